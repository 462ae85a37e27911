/*
 * Shows each integer address as its decimal value followed by its uppercase hex form.
 */
package com.lorralix.hcz.citrontool.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorralix.hcz.citrontool.R

class AddrAdapter(layoutResId: Int, datas: ArrayList<Int>) :
    BaseQuickAdapter<Int, BaseViewHolder>(layoutResId, datas) {

    override fun convert(holder: BaseViewHolder, item: Int) {
        // %02x pads to at least two digits, so 10 gives "10(0x0A)" but 300 gives "300(0x12C)".
        val addrhex = String.format("%02x", item)
        holder.setText(R.id.addr,"$item(0x${addrhex.uppercase()})")
    }
}
