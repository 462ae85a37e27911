/*
 * Bottom sheet for choosing whether to update paired or unpaired devices. It reuses the dialog_add
 * layout and relabels its two buttons, and each choice closes the dialog before calling the
 * matching listener method.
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

class OtaSelectDialog(ctx: Context?) : Dialog(ctx!!, R.style.DialogStyle) {
    var listener: DialogClickListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The layout's addDevice and addBridge views serve as the paired and unpaired buttons;
        // their text is replaced in onStart.
        setContentView(R.layout.dialog_add)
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
        // Labels are set each time the dialog is shown, overwriting whatever text the shared
        // layout defines.
        findViewById<TextView>(R.id.addDevice).setText(R.string.update_paired_devices)

        findViewById<TextView>(R.id.addDevice).setOnClickListener {
            dismiss()
            // With no listener set, the tap only closes the dialog.
            listener?.updatePaired()
        }

        findViewById<TextView>(R.id.addBridge).setText(R.string.update_unpaired_devices)
        findViewById<TextView>(R.id.addBridge).setOnClickListener {
            dismiss()
            listener?.updateUnpaired()
        }

        findViewById<TextView>(R.id.cancel).setOnClickListener {
            dismiss()
        }
    }

    interface DialogClickListener {
        fun updatePaired()

        fun updateUnpaired()
    }
}
