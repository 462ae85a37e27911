/*
 * Forwards device-level callbacks from the mesh library's MeshManager to the rest of the app
 * through the default EventBus. Device lists, device types with MAC bytes, addresses, on/off
 * durations and group lists each become an event object for subscribers such as
 * DeviceGroupsActivity. The object holds no state of its own. The date and firmware-version
 * callbacks only call the base class and post nothing.
 */
package com.lorralix.hcz.citrontool.meshListener

import com.lorralix.hcz.citrontool.eventbus.DeviceAddressEvent
import com.lorralix.hcz.citrontool.eventbus.DeviceTypeEvent
import com.lorralix.hcz.citrontool.eventbus.DevicesEvent
import com.lorralix.hcz.citrontool.eventbus.GetGroupsEvent
import com.lorralix.hcz.citrontool.eventbus.LightOnOffDurationEvent
import com.lorralix.hcz.citrontool.utils.HexUtil
import com.lorralix.telinkblemeshlib.MeshDevice
import com.lorralix.telinkblemeshlib.MeshDeviceType
import com.lorralix.telinkblemeshlib.MeshManager
import com.lorralix.telinkblemeshlib.callback.DeviceCallback

import java.util.ArrayList
import java.util.Date

import org.greenrobot.eventbus.EventBus

object MeshDeviceListener:DeviceCallback() {

    override fun didUpdateMeshDevices(manager: MeshManager?, meshDevices: ArrayList<MeshDevice>?) {
        println("didUpdateMeshDevices")
        // The list is asserted non-null before it is wrapped in DevicesEvent.
        EventBus.getDefault().post(DevicesEvent(meshDevices!!))
    }

    override fun didUpdateDeviceType(
        manager: MeshManager?,
        deviceAddress: Int,
        deviceType: MeshDeviceType?,
        macData: ByteArray?
    ) {
        println("didUpdateDeviceType ---" + deviceAddress)
        // The MAC bytes are posted in two forms: as the hex string from HexUtil.encodeHexStr and
        // as the raw array. Both deviceType and macData are asserted non-null.
        EventBus.getDefault().post(DeviceTypeEvent(deviceAddress,deviceType!!, HexUtil.encodeHexStr(macData),macData!!))
    }

    override fun didGetDeviceAddress(manager: MeshManager?, address: Int) {
        super.didGetDeviceAddress(manager, address)
        EventBus.getDefault().post(DeviceAddressEvent(address))
    }

    override fun didGetDate(manager: MeshManager?, address: Int, date: Date?) {
        super.didGetDate(manager, address, date)
    }

    override fun didGetLightOnOffDuration(manager: MeshManager?, address: Int, duration: Int) {
        super.didGetLightOnOffDuration(manager, address, duration)
        println("didGetLightOnOffDuration")
        // LightOnOffDurationEvent takes the duration first and the address second, the reverse of
        // this callback's parameter order.
        EventBus.getDefault().post(LightOnOffDurationEvent(duration,address))
    }

    override fun didGetFirmwareVersion(manager: MeshManager?, address: Int, version: String?) {
        super.didGetFirmwareVersion(manager, address, version)

    }

    override fun didGetGroups(manager: MeshManager?, address: Int, groups: ArrayList<Int>?) {
        super.didGetGroups(manager, address, groups)
        // The groups list may be null and is posted unchanged; DeviceGroupsActivity.getEvent
        // stores a null list as an empty one.
        EventBus.getDefault().post(GetGroupsEvent(address,groups))
    }

}
