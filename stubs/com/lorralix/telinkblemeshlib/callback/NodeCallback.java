// Stand-in for the BLE mesh library and its lights: a test/run double, not the real radio.
package com.lorralix.telinkblemeshlib.callback;

import android.bluetooth.BluetoothGatt;

import com.lorralix.telinkblemeshlib.MeshManager;
import com.lorralix.telinkblemeshlib.MeshNode;

/** Scan, connection and login reports from MeshManager. Every method does nothing until overridden. */
public class NodeCallback {
    public void didDiscoverNode(MeshManager manager, MeshNode node) {
    }

    public void didConnectNode(MeshManager manager, MeshNode node) {
    }

    /** isActiveDisConnected is TRUE after disconnect(), FALSE when the light was lost; gatt is always null here. */
    public void didDisconnectNode(MeshManager manager, Boolean isActiveDisConnected, MeshNode node, BluetoothGatt gatt) {
    }

    public void didFailToConnectNode(MeshManager manager, MeshNode node) {
    }

    public void didLoginNode(MeshManager manager, MeshNode node) {
    }

    public void didFailToLoginNode(MeshManager manager) {
    }

    public void didConfirmNewNetwork(MeshManager manager, Boolean isSuccess) {
    }

    public void didGetFirmware(MeshManager manager, String firmware) {
    }

    public void didGetDeviceAddress(MeshManager manager, int address) {
    }
}
