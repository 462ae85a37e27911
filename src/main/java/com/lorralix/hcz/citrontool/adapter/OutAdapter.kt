/*
 * Fills each Device row's name, preferring a nickname stored in Contents.deviceNameMap under the
 * device's MAC and otherwise showing the device's own name.
 */
package com.lorralix.hcz.citrontool.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorralix.hcz.citrontool.R
import com.lorralix.hcz.citrontool.bean.Contents
import com.lorralix.hcz.citrontool.bean.Device

class OutAdapter(layout: Int, datas: ArrayList<Device>) : BaseQuickAdapter<Device, BaseViewHolder>(layout, datas) {

    override fun convert(holder: BaseViewHolder, item: Device) {
        //判断是否修改了昵称
        val name = Contents.deviceNameMap[item.mac]
        // isNullOrEmpty covers both a MAC absent from the map and an empty stored nickname, so
        // either falls back to item.name.
        if (name.isNullOrEmpty()) {
            holder.setText(R.id.name, item.name)
        } else {
            holder.setText(R.id.name, name)
        }

    }

}
