/*
 * Shows toasts centered on screen over the dialog_bg background; one overload takes text, the
 * other a string resource id.
 */
package com.lorralix.hcz.citrontool.utils

import android.view.Gravity
import com.blankj.utilcode.util.ToastUtils
import com.lorralix.hcz.citrontool.R

object ToastUtil {
    fun showToast(msg: String) {
        ToastUtils.make().setBgResource(R.drawable.dialog_bg)
            .setGravity(Gravity.CENTER, 0, 0).show(msg)
    }

    fun showToast(id: Int) {
        ToastUtils.make().setBgResource(R.drawable.dialog_bg)
            .setGravity(Gravity.CENTER, 0, 0).show(id)
    }
}
