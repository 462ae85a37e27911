/*
 * Event carrying an Int device address, tagged "DeviceAddressEvent" by default.
 */
package com.lorralix.hcz.citrontool.eventbus

class DeviceAddressEvent(val deviceAddress: Int, override val msg: String = DeviceAddressEvent): BaseEvent(msg) {
    companion object {
        const val DeviceAddressEvent = "DeviceAddressEvent"
    }
}
