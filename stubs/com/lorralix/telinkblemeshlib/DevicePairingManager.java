// Stand-in for the BLE mesh library and its lights: a test/run double, not the real radio.
package com.lorralix.telinkblemeshlib;

import android.app.Application;

import java.util.ArrayList;

/**
 * Pairs the lights, outlets and curtains in range that are on the factory network: one at a time,
 * each gets the lowest free address of the target network and moves there.
 */
public class DevicePairingManager {
    static final long START_MS = 100;   // first device handled after startPairing
    static final long STEP_MS = 100;    // each further device

    /** Pairing reports. Every method does nothing until overridden. */
    public static class Callback {
        public void terminalWithNoMoreNewAddresses(DevicePairingManager manager) {
        }

        /** No factory-network device of these kinds in range. */
        public void failToConnect(DevicePairingManager manager) {
        }

        public void didFinish(DevicePairingManager manager) {
        }

        /** A factory-network device of unknown type was met; pairing stops. */
        public void terminalWithUnsupportedDevice(DevicePairingManager manager, int address, MeshDeviceType deviceType, byte[] macData) {
        }
    }

    private static DevicePairingManager instance;
    private Callback callback;
    private int token;

    private DevicePairingManager() {
    }

    public static synchronized DevicePairingManager getInstance() {
        if (instance == null) instance = new DevicePairingManager();
        return instance;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void startPairing(MeshNetwork network, Application application) {
        if (application != null) MeshManager.appContext = application;
        final int t = ++token;
        MeshManager.post(START_MS, () -> {
            if (t != token) return;
            ArrayList<MeshRadio.Light> candidates = new ArrayList<>();
            for (MeshRadio.Light l : MeshRadio.reachable()) {
                if (MeshNetwork.factory.owns(l) && takes(l)) candidates.add(l);
            }
            if (candidates.isEmpty()) {
                token++;
                if (callback != null) callback.failToConnect(this);
                return;
            }
            step(t, network, candidates, 0);
        });
    }

    /** No more callbacks; pending work is dropped. */
    public void stop() {
        token++;
    }

    private static boolean takes(MeshRadio.Light l) {
        switch (l.deviceType.getCategory()) {
            case light:
            case outlet:
            case curtain:
            case unsupported:
                return true;
            default:
                return false;
        }
    }

    private void step(int t, MeshNetwork network, ArrayList<MeshRadio.Light> candidates, int index) {
        if (t != token) return;
        if (index >= candidates.size()) {
            token++;
            if (callback != null) callback.didFinish(this);
            return;
        }
        MeshRadio.Light l = candidates.get(index);
        if (MeshRadio.inRange(l) && l.state != MeshDevice.State.offline && MeshNetwork.factory.owns(l)) {
            if (l.deviceType.getCategory() == MeshDeviceType.Category.unsupported) {
                token++;
                if (callback != null) callback.terminalWithUnsupportedDevice(this, l.shortAddress, l.deviceType, l.macBytes.clone());
                return;
            }
            Integer address = MeshManager.freeAddress(network);
            if (address == null) {
                token++;
                if (callback != null) callback.terminalWithNoMoreNewAddresses(this);
                return;
            }
            MeshManager.getInstance().join(l, network, address);
        }
        MeshManager.post(STEP_MS, () -> step(t, network, candidates, index + 1));
    }

    void reset() {
        token++;
        callback = null;
    }
}
