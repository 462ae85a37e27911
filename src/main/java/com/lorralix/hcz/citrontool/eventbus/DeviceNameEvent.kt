/*
 * Event carrying a device name string, tagged "DeviceNameEvent" by default.
 */
package com.lorralix.hcz.citrontool.eventbus

class DeviceNameEvent(val name: String, override val msg: String = DeviceNameEvent): BaseEvent(msg) {
    companion object {
        const val DeviceNameEvent = "DeviceNameEvent"
    }
}
