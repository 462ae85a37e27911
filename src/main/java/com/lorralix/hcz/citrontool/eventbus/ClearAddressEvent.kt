/*
 * Event with no payload, identified only by its "clear_address_msg" tag.
 */
package com.lorralix.hcz.citrontool.eventbus

class ClearAddressEvent(override val msg :String = CLEAR_ADDRESS_MSG): BaseEvent(msg) {
    companion object {
        const val CLEAR_ADDRESS_MSG = "clear_address_msg"
    }
}
