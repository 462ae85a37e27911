// Stand-in for the BLE mesh library and its lights: a test/run double, not the real radio.
package com.lorralix.telinkblemeshlib;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The lights in radio range: the stand-in's only data. Tests and runs place lights here; every
 * report of the stand-in is computed from these lights and the commands sent to them.
 */
public final class MeshRadio {
    private static final ArrayList<Light> lights = new ArrayList<>();

    private MeshRadio() {
    }

    /**
     * Places a light in range.
     *
     * @param mac "AA:BB:CC:DD:EE:FF" (':' or '-') or 12 hex digits; must not already be in range
     * @param rawValue1 device type byte 1 (category, see MeshDeviceType)
     * @param rawValue2 device type byte 2 (capabilities for lights)
     */
    public static Light place(String mac, int rawValue1, int rawValue2, String networkName,
                              String networkPassword, int shortAddress, MeshDevice.State state, int brightness) {
        Light light = new Light(mac, rawValue1, rawValue2, networkName, networkPassword, shortAddress, state, brightness);
        for (Light l : lights) {
            if (l.mac.equals(light.mac)) throw new IllegalArgumentException("already in range: " + light.mac);
        }
        lights.add(light);
        MeshManager.getInstance().lightPlaced(light);
        AccessoryPairingManager.getInstance().lightPlaced(light);
        return light;
    }

    /** The light leaves range (a connection to it is lost). */
    public static void remove(Light light) {
        if (lights.remove(light)) MeshManager.getInstance().lightLost(light);
    }

    /** Nothing in range; MeshManager, the pairing managers and OTA start clean (no callbacks, nothing pending). */
    public static void clear() {
        lights.clear();
        MeshManager.getInstance().reset();
        DevicePairingManager.getInstance().reset();
        AccessoryPairingManager.getInstance().reset();
        MeshOTAManager.getInstance().reset();
    }

    /** The lights in range, in the order placed. */
    public static List<Light> getLights() {
        return new ArrayList<>(lights);
    }

    static boolean inRange(Light light) {
        return lights.contains(light);
    }

    /** Lights in range that are powered (not offline). */
    static ArrayList<Light> reachable() {
        ArrayList<Light> list = new ArrayList<>();
        for (Light l : lights) {
            if (l.state != MeshDevice.State.offline) list.add(l);
        }
        return list;
    }

    static byte[] parseMac(String mac) {
        String hex = mac == null ? "" : mac.replace(":", "").replace("-", "");
        if (!hex.matches("[0-9a-fA-F]{12}")) throw new IllegalArgumentException("bad MAC: " + mac);
        byte[] bytes = new byte[6];
        for (int i = 0; i < 6; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }

    /** One light: its network, address, state and what it has received. */
    public static final class Light {
        final String mac;
        final byte[] macBytes;
        final MeshDeviceType deviceType;
        final MeshNode node;
        String networkName;
        String networkPassword;
        int shortAddress;
        MeshDevice.State state;
        int brightness;
        final ArrayList<Integer> groups = new ArrayList<>();
        int onOffDuration;
        String firmwareVersion = "V1.0";
        byte[] firmwareReceived;

        Light(String mac, int rawValue1, int rawValue2, String networkName, String networkPassword,
              int shortAddress, MeshDevice.State state, int brightness) {
            this.macBytes = parseMac(mac);
            StringBuilder sb = new StringBuilder();
            for (byte b : macBytes) {
                if (sb.length() > 0) sb.append(':');
                sb.append(String.format(Locale.ROOT, "%02X", b & 0xFF));
            }
            this.mac = sb.toString();
            this.deviceType = new MeshDeviceType(rawValue1, rawValue2);
            this.networkName = networkName == null ? "" : networkName;
            this.networkPassword = networkPassword == null ? "" : networkPassword;
            this.shortAddress = shortAddress;
            this.state = state == null ? MeshDevice.State.off : state;
            this.brightness = Math.max(0, Math.min(100, brightness));
            this.node = new MeshNode(this);
        }

        /** "AA:BB:CC:DD:EE:FF". */
        public String getMac() {
            return mac;
        }

        public MeshDeviceType getDeviceType() {
            return deviceType;
        }

        public MeshNode getNode() {
            return node;
        }

        public String getNetworkName() {
            return networkName;
        }

        public String getNetworkPassword() {
            return networkPassword;
        }

        public int getShortAddress() {
            return shortAddress;
        }

        public MeshDevice.State getState() {
            return state;
        }

        /** Switched by hand or powered off (offline, which drops a connection to it); the mesh reports it. */
        public void setState(MeshDevice.State state) {
            this.state = state == null ? MeshDevice.State.off : state;
            if (this.state == MeshDevice.State.offline) MeshManager.getInstance().lightLost(this);
            MeshManager.getInstance().stateChanged(this);
        }

        public int getBrightness() {
            return brightness;
        }

        /** Group addresses (0x8001-0x80FE) it belongs to, ascending. */
        public ArrayList<Integer> getGroups() {
            return new ArrayList<>(groups);
        }

        /** Seconds. */
        public int getOnOffDuration() {
            return onOffDuration;
        }

        public String getFirmwareVersion() {
            return firmwareVersion;
        }

        public void setFirmwareVersion(String firmwareVersion) {
            this.firmwareVersion = firmwareVersion;
        }

        /** The last image fully received by OTA, or null. */
        public byte[] getFirmwareReceived() {
            return firmwareReceived == null ? null : firmwareReceived.clone();
        }

        /** As the mesh reports it: a light that is off reports brightness 0 (its level is kept for on). */
        MeshDevice snapshot() {
            return new MeshDevice(shortAddress, state, state == MeshDevice.State.off ? 0 : brightness);
        }

        @Override
        public String toString() {
            return "Light(" + mac + ", " + deviceType.getCategory() + ", " + networkName + ", " + shortAddress + ", " + state + ")";
        }
    }
}
