/*
 * Bottom sheet offering to add a device or a bridge. The host sets listener, and each choice
 * closes the dialog before calling the matching callback; cancel only closes it.
 */
package com.lorralix.hcz.citrontool.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import com.lorralix.hcz.citrontool.R

class AddDialog(ctx: Context?) : Dialog(ctx!!, R.style.DialogStyle) {
    var listener: DialogClickListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setContentView, because Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_add)
        // Stretches the window across the bottom edge and clears the default frame, so only the
        // layout's own background shows.
        window!!.apply {
            val params = attributes
            params.gravity = Gravity.BOTTOM
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            attributes = params
        }
    }

    override fun onStart() {
        super.onStart()
        findViewById<TextView>(R.id.addDevice).setOnClickListener {
            dismiss()
            // With a null listener, the tap only dismisses the dialog.
            listener?.onAddDevice()
        }

        findViewById<TextView>(R.id.addBridge).setOnClickListener {
            dismiss()
            listener?.onAddBridge()
        }

        findViewById<TextView>(R.id.cancel).setOnClickListener {
            dismiss()
        }
    }

    interface DialogClickListener {
        fun onAddDevice()

        fun onAddBridge()
    }
}
