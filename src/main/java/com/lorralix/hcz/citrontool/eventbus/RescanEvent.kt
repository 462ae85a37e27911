/*
 * Rescan event tagged RESCAN_MSG by default; callers can pass RESCAN_MSG_LOGIN as the other tag.
 */
package com.lorralix.hcz.citrontool.eventbus

class RescanEvent (override val msg :String = RESCAN_MSG): BaseEvent(msg) {
    companion object {
        const val RESCAN_MSG = "rescan_msg"
        const val RESCAN_MSG_LOGIN = "rescan_login_msg"
    }
}
