// Stand-in for the BLE mesh library and its lights: a test/run double, not the real radio.
package com.lorralix.telinkblemeshlib;

import android.app.Application;

/**
 * Pairs the accessories (remote, sensor, transmitter, peripheral, rfPa, customPanel, bridge) in
 * range on the factory network, and those placed later, until stop(): each gets the lowest free
 * address of the target network and moves there.
 */
public class AccessoryPairingManager {
    static final long START_MS = 100;   // first accessory handled after startPairing (or after being placed)
    static final long STEP_MS = 100;    // each further accessory

    /** Pairing reports. Every method does nothing until overridden. */
    public static class Callback {
        public void didAddNode(AccessoryPairingManager manager, MeshNode node, int newAddress) {
        }

        /** Pairing stops. */
        public void terminalWithNoMoreNewAddresses(AccessoryPairingManager manager) {
        }
    }

    private static AccessoryPairingManager instance;
    private Callback callback;
    private MeshNetwork network;
    private int token;

    private AccessoryPairingManager() {
    }

    public static synchronized AccessoryPairingManager getInstance() {
        if (instance == null) instance = new AccessoryPairingManager();
        return instance;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void startPairing(MeshNetwork network, Application application) {
        if (application != null) MeshManager.appContext = application;
        this.network = network;
        final int t = ++token;
        int i = 0;
        for (MeshRadio.Light l : MeshRadio.reachable()) {
            if (pairable(l)) MeshManager.post(START_MS + STEP_MS * i++, () -> pair(t, l));
        }
    }

    /** No more callbacks; pending work is dropped. */
    public void stop() {
        token++;
        network = null;
    }

    private static boolean pairable(MeshRadio.Light l) {
        if (!MeshRadio.inRange(l) || l.state == MeshDevice.State.offline || !MeshNetwork.factory.owns(l)) return false;
        switch (l.deviceType.getCategory()) {
            case remote:
            case sensor:
            case transmitter:
            case peripheral:
            case rfPa:
            case customPanel:
            case bridge:
                return true;
            default:
                return false;
        }
    }

    private void pair(int t, MeshRadio.Light l) {
        if (t != token || network == null || !pairable(l)) return;
        Integer address = MeshManager.freeAddress(network);
        if (address == null) {
            stop();
            if (callback != null) callback.terminalWithNoMoreNewAddresses(this);
            return;
        }
        MeshManager.getInstance().join(l, network, address);
        if (callback != null) callback.didAddNode(this, l.node, address);
    }

    void lightPlaced(MeshRadio.Light l) {
        if (network == null || !pairable(l)) return;
        final int t = token;
        MeshManager.post(START_MS, () -> pair(t, l));
    }

    void reset() {
        stop();
        callback = null;
    }
}
