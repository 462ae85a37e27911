// Stand-in for the BLE mesh library and its lights: a test/run double, not the real radio.
package com.lorralix.telinkblemeshlib.callback;

import com.lorralix.telinkblemeshlib.MeshDevice;
import com.lorralix.telinkblemeshlib.MeshDeviceType;
import com.lorralix.telinkblemeshlib.MeshManager;

import java.util.ArrayList;
import java.util.Date;

/** Replies of the lights of the logged-in network. Every method does nothing until overridden. */
public class DeviceCallback {
    public void didUpdateMeshDevices(MeshManager manager, ArrayList<MeshDevice> meshDevices) {
    }

    public void didUpdateDeviceType(MeshManager manager, int deviceAddress, MeshDeviceType deviceType, byte[] macData) {
    }

    public void didGetDeviceAddress(MeshManager manager, int address) {
    }

    public void didGetDate(MeshManager manager, int address, Date date) {
    }

    public void didGetLightOnOffDuration(MeshManager manager, int address, int duration) {
    }

    public void didGetFirmwareVersion(MeshManager manager, int address, String version) {
    }

    public void didGetGroups(MeshManager manager, int address, ArrayList<Integer> groups) {
    }
}
