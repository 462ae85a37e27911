package com.lorralix.hcz.citrontool.view

/**
 * Both callbacks have empty default bodies, so implementers override only what they need.
 */
interface OneClickListener {
    fun onOkClick(value: Int) {

    }
}
