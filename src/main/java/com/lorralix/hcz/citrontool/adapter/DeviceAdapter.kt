/*
 * Renders each Device as a grid cell whose height comes from the screen width. The cell shows a
 * name from Contents.deviceNameMap, or the device's own name when there is none. The offline badge
 * and the selected state of the icon and name follow the mesh state. The icon is chosen by device
 * category, and two of those icons are selector drawables, so the selected flag set earlier in
 * convert decides how they look.
 */
package com.lorralix.hcz.citrontool.adapter

import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorralix.hcz.citrontool.R
import com.lorralix.hcz.citrontool.bean.Contents
import com.lorralix.hcz.citrontool.bean.Device
import com.lorralix.telinkblemeshlib.MeshDevice
import com.lorralix.telinkblemeshlib.MeshDeviceType

class DeviceAdapter(layoutResId: Int, data: MutableList<Device>) :
    BaseQuickAdapter<Device, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: Device) {
        // 3 per row, height scaled from the item width plus a bottom margin
        val layoutParams = helper.itemView.layoutParams
        // Integer division happens before the float multiply. On a 1080px screen at density 3 this
        // gives (1080 - 72) / 3 = 336, then 336 * 0.8181818 ≈ 274.9.
        val itemWidth = (ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(12f) * 2) / 3 * 0.8181818f
        // Continuing the example: 274 + 48 = 322px of row height.
        layoutParams.height = itemWidth.toInt() + ConvertUtils.dp2px(16f)
        helper.itemView.layoutParams = layoutParams
        val name: String? = Contents.deviceNameMap[item.mac]
        // An empty override counts as missing, so the device's own name is shown.
        if (name.isNullOrEmpty()) {
            helper.setText(R.id.name, item.name)
        } else {
            helper.setText(R.id.name, name)
        }
        val ivLight: ImageView = helper.getView(R.id.icon)
        val tvName: TextView = helper.getView(R.id.name)
        val state: MeshDevice.State? = item.meshDevice.state
        // meshType must be non-null here, because the !! throws otherwise. The later icon lookup
        // uses ?. and just skips a null category.
        when (item.meshType!!.category) {
            // For lights, selected means switched on, so the selector icon shows the lit look only
            // in the on state.
            MeshDeviceType.Category.light -> {
                when (state) {
                    MeshDevice.State.on -> {
                        helper.setVisible(R.id.ivOffline, false)
                        ivLight.isSelected = true
                        tvName.isSelected = true
                    }
                    MeshDevice.State.off -> {
                        helper.setVisible(R.id.ivOffline, false)
                        ivLight.isSelected = false
                        tvName.isSelected = false
                    }
                    // Offline shows the badge and clears selection. Any state not listed leaves
                    // the badge and selection as they were last set on this recycled view.
                    MeshDevice.State.offline -> {
                        helper.setVisible(R.id.ivOffline, true)
                        ivLight.isSelected = false
                        tvName.isSelected = false
                    }
                    else -> {}
                }
            }
            else -> {
                when (state) {
                    // Non-light devices look active whenever they are reachable, whether on or
                    // off.
                    MeshDevice.State.on, MeshDevice.State.off -> {
                        helper.setVisible(R.id.ivOffline, false)
                        ivLight.isSelected = true
                        tvName.isSelected = true
                    }
                    MeshDevice.State.offline -> {
                        helper.setVisible(R.id.ivOffline, true)
                        ivLight.isSelected = false
                        tvName.isSelected = false
                    }
                    else -> {}
                }
            }
        }
        when (item.meshType?.category) {
            // Light and bridge use selector drawables that react to isSelected. Every other
            // category gets a fixed image, with transmitter, peripheral and unsupported sharing
            // one icon.
            MeshDeviceType.Category.light -> ivLight.setImageResource(R.drawable.device_light_selector)
            MeshDeviceType.Category.remote -> ivLight.setImageResource(R.mipmap.device_remote)
            MeshDeviceType.Category.sensor -> ivLight.setImageResource(R.mipmap.device_sensor)
            MeshDeviceType.Category.transmitter -> ivLight.setImageResource(R.mipmap.device_other)
            MeshDeviceType.Category.peripheral -> ivLight.setImageResource(R.mipmap.device_other)
            MeshDeviceType.Category.curtain -> ivLight.setImageResource(R.mipmap.device_curtain)
            MeshDeviceType.Category.outlet -> ivLight.setImageResource(R.mipmap.device_outlet)
            MeshDeviceType.Category.rfPa -> ivLight.setImageResource(R.mipmap.device_amplifier)
            MeshDeviceType.Category.customPanel -> ivLight.setImageResource(R.mipmap.device_panel)
            MeshDeviceType.Category.bridge -> ivLight.setImageResource(R.drawable.device_bridge_selector)
            MeshDeviceType.Category.unsupported -> ivLight.setImageResource(R.mipmap.device_other)
            else -> {}
        }
    }
}
