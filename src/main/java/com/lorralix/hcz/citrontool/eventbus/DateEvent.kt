/*
 * Event carrying a Date; its default tag is the string "DateEvent".
 */
package com.lorralix.hcz.citrontool.eventbus

import java.util.Date

class DateEvent(val date: Date, override val msg: String = DateEvent): BaseEvent(msg) {
    companion object {
        const val DateEvent = "DateEvent"
    }
}
