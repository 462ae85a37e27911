/*
 * Event carrying a group name string, tagged "GroupNameEvent" by default.
 */
package com.lorralix.hcz.citrontool.eventbus

class GroupNameEvent(val name: String, override val msg: String = GroupNameEvent): BaseEvent(msg) {
    companion object {
        const val GroupNameEvent = "GroupNameEvent"
    }
}
