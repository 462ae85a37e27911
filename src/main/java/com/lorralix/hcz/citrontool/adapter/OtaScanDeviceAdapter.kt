/*
 * Binds each scanned MeshNode to a row with a name and an icon from DeviceUtils, both based on the
 * node's device type (and its short address for the name), plus a fixed right-arrow image.
 */
package com.lorralix.hcz.citrontool.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorralix.hcz.citrontool.R
import com.lorralix.hcz.citrontool.utils.DeviceUtils
import com.lorralix.telinkblemeshlib.MeshNode

class OtaScanDeviceAdapter(layout: Int, data: MutableList<MeshNode>) : BaseQuickAdapter<MeshNode, BaseViewHolder>(layout, data) {

    override fun convert(holder: BaseViewHolder, item: MeshNode) {
        holder.setText(R.id.name, DeviceUtils.getDeviceName(context, item.deviceType, item.shortAddress))
        // setImageResource returns the holder, so the arrow call chains onto it, and every row
        // gets the same arrow whatever the item.
        holder.setImageResource(R.id.icon, DeviceUtils.getDeviceIcon(context, item.deviceType))
            .setImageResource(R.id.added, R.mipmap.arrow_right)
    }
}
