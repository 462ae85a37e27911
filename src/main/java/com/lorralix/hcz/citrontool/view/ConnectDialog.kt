/*
 * Reuses UpdateTipDialog with an empty message to show only a title and the failure image, hiding
 * the message text after the parent has set up its views.
 */
package com.lorralix.hcz.citrontool.view

import android.content.Context
import android.view.View
import com.lorralix.hcz.citrontool.R

class ConnectDialog(
    context: Context,
    title: String
) : UpdateTipDialog(context, title, "") {

    override fun initView() {
        super.initView()
        tipContentTv.visibility = View.GONE
        completed.visibility = View.VISIBLE
        completed.setImageResource(R.mipmap.failed)
    }
}
