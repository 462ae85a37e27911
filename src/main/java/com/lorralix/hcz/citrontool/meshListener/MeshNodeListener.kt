/*
 * Relays node connection and login outcomes from the mesh library to the app through the default
 * EventBus. A disconnect posts DisconnectEvent, and a login success or failure posts LoginEvent
 * with true or false. Discovery, connection, connect failure and new-network confirmation are only
 * printed to standard output. The firmware and device-address callbacks only call the base class,
 * so subscribers hear nothing of them from here.
 */
package com.lorralix.hcz.citrontool.meshListener

import android.bluetooth.BluetoothGatt

import com.lorralix.hcz.citrontool.eventbus.DisconnectEvent
import com.lorralix.hcz.citrontool.eventbus.LoginEvent
import com.lorralix.telinkblemeshlib.MeshManager
import com.lorralix.telinkblemeshlib.MeshNode
import com.lorralix.telinkblemeshlib.callback.NodeCallback

import org.greenrobot.eventbus.EventBus

object MeshNodeListener: NodeCallback() {

    override fun didDiscoverNode(manager: MeshManager?, node: MeshNode?) {
        println("didDiscoverNode")
    }

    override fun didConnectNode(manager: MeshManager?, node: MeshNode?) {
        println("didConnectNode")
    }

    override fun didDisconnectNode(manager: MeshManager?, isActiveDisConnected: Boolean?, node: MeshNode?, gatt: BluetoothGatt?) {
        println("didDisconnectNode")
        // DisconnectEvent carries no data, so subscribers cannot tell an active disconnect from
        // any other; the node and GATT handle are not passed on.
        EventBus.getDefault().post(DisconnectEvent())
    }

    override fun didFailToConnectNode(manager: MeshManager?, node: MeshNode?) {
    println("didFailToConnectNode")
    }

    override fun didLoginNode(manager: MeshManager?, node: MeshNode?) {
        println("didLoginNode")
        EventBus.getDefault().post(LoginEvent(true))
    }

    override fun didFailToLoginNode(manager: MeshManager?) {
        println("didFailToLoginNode")
        // Both login outcomes share LoginEvent, and only its boolean tells them apart; neither
        // outcome carries the node.
        EventBus.getDefault().post(LoginEvent(false))
    }

    override fun didConfirmNewNetwork(manager: MeshManager?, isSuccess: Boolean?) {
    println("didConfirmNewNetwork")
    }

    override fun didGetFirmware(manager: MeshManager?, firmware: String?) {
        super.didGetFirmware(manager, firmware)

    }

    override fun didGetDeviceAddress(manager: MeshManager?, address: Int) {
        super.didGetDeviceAddress(manager, address)
    }

}
