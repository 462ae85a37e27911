/*
 * Event with no payload, identified only by its "group_add_msg" tag.
 */
package com.lorralix.hcz.citrontool.eventbus

class GroupAddEvent(override val msg :String = GROUP_ADD_MSG): BaseEvent(msg) {
    companion object {
        const val GROUP_ADD_MSG = "group_add_msg"
    }
}
