/*
 * Event with no payload, identified only by its "device_add_msg" tag.
 */
package com.lorralix.hcz.citrontool.eventbus

class DeviceAddEvent (override val msg :String = DEVICE_ADD_MSG): BaseEvent(msg) {
    companion object {
        const val DEVICE_ADD_MSG = "device_add_msg"
    }
}
