/*
 * Shows devices in a step-by-step progress list driven by currentPosition. Rows before it show a
 * done icon and their group count from deviceGroupMap, the row at it shows a black MyProgressbar
 * spinner, and later rows hide both views. updateCurrentPosition moves the marker forward and
 * redraws the affected rows.
 */
package com.lorralix.hcz.citrontool.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorralix.hcz.citrontool.R
import com.lorralix.hcz.citrontool.bean.Device
import com.lorralix.hcz.citrontool.view.MyProgressbar

class DeviceGroupAdapter(
    layoutResId: Int, data: MutableList<Device>, var currentPosition: Int, var deviceGroupMap: HashMap<Int, ArrayList<Int>>
) : BaseQuickAdapter<Device, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: Device) {
        helper.setText(R.id.name, item.name)
        when {
            helper.adapterPosition < currentPosition -> {
                helper.setVisible(R.id.added, true)
                    .setImageResource(R.id.added, R.mipmap.device_add)
                    .setVisible(R.id.groups, true)
                    .setText(R.id.groups, context.getString(R.string.groups_size, deviceGroupMap[item.meshAddress]?.size ?: 0))
            }
            helper.adapterPosition == currentPosition -> {
                // Each bind of the current row creates a new spinner drawable.
                val myProgressbar = MyProgressbar()
                myProgressbar.setColor(Color.BLACK)
                helper.setVisible(R.id.added, true)
                    .setImageDrawable(R.id.added, myProgressbar)
                    .setGone(R.id.groups, true)
            }
            else -> {
                helper.setGone(R.id.added, true)
                    .setGone(R.id.groups, true)
            }
        }
    }

    fun updateCurrentPosition(position: Int) {
        // Moving from 2 to 3 redraws row 3, which becomes the spinner, and row 2, which switches
        // from spinner to done. Other rows are not redrawn.
        currentPosition = position
        notifyItemChanged(position)
        // This check skips the previous-row refresh when position is 0.
        if (position - 1 >= 0)
            notifyItemChanged(position - 1)
    }
}
