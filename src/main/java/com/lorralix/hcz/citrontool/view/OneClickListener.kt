package com.lorralix.hcz.citrontool.view

/**
 * The callback has an empty default body, so implementers override it only when they need it.
 */
interface OneClickListener {
    fun onOkClick(value: Int) {

    }
}
