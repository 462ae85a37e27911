/*
 * Event carrying a login status flag, tagged "login_msg" by default.
 */
package com.lorralix.hcz.citrontool.eventbus

class LoginEvent(val loginStatus: Boolean,override val msg :String = LOGIN_MSG) : BaseEvent(msg) {
    companion object {
        const val LOGIN_MSG = "login_msg"
    }
}
