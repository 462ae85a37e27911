/*
 * Event carrying an ArrayList of MeshDevice; the constructor keeps the list it is given and makes
 * no copy.
 */
package com.lorralix.hcz.citrontool.eventbus

import com.lorralix.telinkblemeshlib.MeshDevice

class DevicesEvent(val devices :ArrayList<MeshDevice>, override val msg :String = DEVICES_MSG) :BaseEvent(msg) {
    companion object {
        const val DEVICES_MSG = "devices_msg"
    }
}
