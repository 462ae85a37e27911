/*
 * Event pairing a device address with a list of group Ints, and that list may be null.
 */
package com.lorralix.hcz.citrontool.eventbus

class GetGroupsEvent(val deviceAddress: Int, val groups: ArrayList<Int>?, override val msg: String = GetGroupsEvent): BaseEvent(msg) {
    companion object {
        const val GetGroupsEvent = "GetGroupsEvent"
    }
}
