/*
 * Event carrying a BLE status flag, tagged "ble_msg" by default.
 */
package com.lorralix.hcz.citrontool.eventbus

class BleEvent(val bleStatus: Boolean,  override val msg: String = BLE_MSG) : BaseEvent(msg) {
    companion object {
        const val BLE_MSG = "ble_msg"
    }
}
