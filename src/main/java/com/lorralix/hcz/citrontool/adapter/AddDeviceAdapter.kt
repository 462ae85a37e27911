/*
 * Binds each MeshNode to a list row, filling the name and icon views from the node's deviceType
 * through DeviceUtils, so any two nodes of the same type show identical rows.
 */
package com.lorralix.hcz.citrontool.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorralix.hcz.citrontool.R
import com.lorralix.hcz.citrontool.utils.DeviceUtils
import com.lorralix.telinkblemeshlib.MeshNode

class AddDeviceAdapter(layoutResId: Int, data: MutableList<MeshNode>) :
    BaseQuickAdapter<MeshNode, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: MeshNode) {
        helper.setText(R.id.name, DeviceUtils.getDeviceNameWithoutAddress(context, item.deviceType))
            .setImageResource(R.id.icon, DeviceUtils.getDeviceIcon(context, item.deviceType))
    }
}
