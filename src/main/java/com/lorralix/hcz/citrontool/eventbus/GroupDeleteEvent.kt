/*
 * Event with no payload, tagged "GroupDeleteEvent" by default.
 */
package com.lorralix.hcz.citrontool.eventbus

class GroupDeleteEvent(override val msg: String = GroupDeleteEvent): BaseEvent(msg) {
    companion object {
        const val GroupDeleteEvent = "GroupDeleteEvent"
    }
}
