/*
 * Event reporting one mesh device's Int address, its MeshDeviceType, its MAC as a string and as
 * raw bytes; the default tag is "devices_type_msg".
 */
package com.lorralix.hcz.citrontool.eventbus

import com.lorralix.telinkblemeshlib.MeshDeviceType

class DeviceTypeEvent(val deviceAddr :Int, val deviceType: MeshDeviceType, val mac :String, val macData: ByteArray,
                      override val msg :String = DEVICE_TYPE_MSG) :BaseEvent(msg) {
    companion object {
        const val DEVICE_TYPE_MSG = "devices_type_msg"
    }
}
