/*
 * Event with no payload, identified only by its "update_short_msg" tag.
 */
package com.lorralix.hcz.citrontool.eventbus

class UpdateShortEvent(override val msg :String = UPDATE_SHORT_MSG): BaseEvent(msg) {
    companion object {
        const val UPDATE_SHORT_MSG = "update_short_msg"
    }
}
