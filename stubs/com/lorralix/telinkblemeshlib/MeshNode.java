// Stand-in for the BLE mesh library and its lights: a test/run double, not the real radio.
package com.lorralix.telinkblemeshlib;

/**
 * A light as seen while scanning. Each light keeps one MeshNode; the getters read the light's
 * current values. Two nodes are equal when they have the same MAC.
 */
public class MeshNode {
    final MeshRadio.Light light;

    MeshNode(MeshRadio.Light light) {
        this.light = light;
    }

    /** The network name the light advertises. */
    public String getName() {
        return light.networkName;
    }

    /** Taken from the last two bytes of the MAC. */
    public int getMeshUuid() {
        byte[] mac = light.macBytes;
        return ((mac[4] & 0xFF) << 8) | (mac[5] & 0xFF);
    }

    public int getShortAddress() {
        return light.shortAddress;
    }

    public MeshDeviceType getDeviceType() {
        return light.deviceType;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MeshNode && ((MeshNode) o).light.mac.equals(light.mac);
    }

    @Override
    public int hashCode() {
        return light.mac.hashCode();
    }

    @Override
    public String toString() {
        return "MeshNode(" + light.mac + ", " + light.networkName + ", " + light.shortAddress + ")";
    }
}
