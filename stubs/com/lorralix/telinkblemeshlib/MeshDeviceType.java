// Stand-in for the BLE mesh library and its lights: a test/run double, not the real radio.
package com.lorralix.telinkblemeshlib;

/**
 * A device's type as its two raw bytes. rawValue1 picks the category; for lights rawValue2 is a
 * capability bit set (CAPABILITY_* below; on/off is always present).
 */
public class MeshDeviceType {
    public enum Category {
        light, remote, sensor, transmitter, peripheral, curtain, outlet, rfPa, customPanel, bridge, unsupported
    }

    public static final int CAPABILITY_ON_OFF = 0x01;
    public static final int CAPABILITY_BRIGHTNESS = 0x02;
    public static final int CAPABILITY_CCT = 0x04;
    public static final int CAPABILITY_RGB = 0x08;

    private final int rawValue1;
    private final int rawValue2;

    public MeshDeviceType(int rawValue1, int rawValue2) {
        this.rawValue1 = rawValue1 & 0xFF;
        this.rawValue2 = rawValue2 & 0xFF;
    }

    public int getRawValue1() {
        return rawValue1;
    }

    public int getRawValue2() {
        return rawValue2;
    }

    /** The one table from rawValue1 to category. */
    public Category getCategory() {
        switch (rawValue1) {
            case 0x01: return Category.light;
            case 0x02: return Category.remote;
            case 0x03: return Category.sensor;
            case 0x04: return Category.transmitter;
            case 0x05: return Category.peripheral;
            case 0x06: return Category.curtain;
            case 0x07: return Category.outlet;
            case 0x08: return Category.rfPa;
            case 0x09: return Category.customPanel;
            case 0x0A: return Category.bridge;
            default: return Category.unsupported;
        }
    }

    /** For lights, CAPABILITY_ON_OFF plus the CAPABILITY_* bits set in rawValue2; 0 for others. */
    public int getCapabilities() {
        if (getCategory() != Category.light) return 0;
        return CAPABILITY_ON_OFF | (rawValue2 & 0x0F);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MeshDeviceType
                && ((MeshDeviceType) o).rawValue1 == rawValue1
                && ((MeshDeviceType) o).rawValue2 == rawValue2;
    }

    @Override
    public int hashCode() {
        return (rawValue1 << 8) | rawValue2;
    }

    @Override
    public String toString() {
        return "MeshDeviceType(" + getCategory() + String.format(", 0x%02x%02x)", rawValue1, rawValue2);
    }
}
