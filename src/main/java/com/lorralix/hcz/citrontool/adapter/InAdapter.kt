/*
 * Binds devices to rows with a delete icon. The name shown comes from Contents.deviceNameMap by
 * MAC address, falling back to the device's own name.
 */
package com.lorralix.hcz.citrontool.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorralix.hcz.citrontool.R
import com.lorralix.hcz.citrontool.bean.Contents
import com.lorralix.hcz.citrontool.bean.Device

class InAdapter(layoutResId: Int, datas: ArrayList<Device>) :
    BaseQuickAdapter<Device, BaseViewHolder>(layoutResId, datas) {

    override fun convert(holder: BaseViewHolder, item: Device) {
        val name = Contents.deviceNameMap[item.mac]
        // Both a missing entry and an empty string fall back to item.name.
        if (name.isNullOrEmpty()) {
            holder.setText(R.id.name, item.name)
        } else {
            holder.setText(R.id.name, name)
        }
        holder.setImageResource(R.id.ivAdd, R.mipmap.delete)
    }
}
