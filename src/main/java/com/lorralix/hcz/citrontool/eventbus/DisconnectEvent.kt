/*
 * Event with no payload, identified only by its "disconnect_msg" tag.
 */
package com.lorralix.hcz.citrontool.eventbus

class DisconnectEvent(override val msg :String = DISCONNECT_MSG): BaseEvent(msg) {
    companion object {
        const val DISCONNECT_MSG = "disconnect_msg"
    }
}
