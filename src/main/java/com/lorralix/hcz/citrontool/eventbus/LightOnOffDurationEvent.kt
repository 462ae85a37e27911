/*
 * Event carrying an Int duration together with the Int address it refers to, tagged
 * "LightOnOffDurationEvent".
 */
package com.lorralix.hcz.citrontool.eventbus

class LightOnOffDurationEvent(val duration: Int, val address: Int, override val msg: String = LightOnOffDurationEvent):BaseEvent(msg) {
    companion object {
        const val LightOnOffDurationEvent = "LightOnOffDurationEvent"
    }
}
