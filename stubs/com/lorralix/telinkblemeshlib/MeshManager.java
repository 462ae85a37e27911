// Stand-in for the BLE mesh library and its lights: a test/run double, not the real radio.
package com.lorralix.telinkblemeshlib;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lorralix.telinkblemeshlib.callback.DeviceCallback;
import com.lorralix.telinkblemeshlib.callback.NodeCallback;
import com.lorralix.telinkblemeshlib.db.MeshAddressManager;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Scans for, connects to and logs in to a light, and sends commands through it to the lights of
 * its network. Works on the lights of MeshRadio; every report arrives later on the main looper.
 */
public class MeshManager {
    static final long DISCOVER_MS = 50;       // first discovery after scanNode, +10 ms per further light
    static final long CONNECT_MS = 100;       // didConnectNode / didFailToConnectNode
    static final long LOGIN_MS = 50;          // didLoginNode / didFailToLoginNode, after connect
    static final long FIRMWARE_MS = 50;       // didGetFirmware, after an update
    static final long LOGIN_FIRMWARE_MS = 300; // didGetFirmware, after login (read once the link settles)
    static final long NOT_FOUND_MS = 200;     // didFailToLoginNode when scanNode(net, true) finds nothing
    static final long DISCONNECT_MS = 20;     // didDisconnectNode
    static final long REPLY_MS = 50;          // a command arrives at the lights and they answer
    static final long DEVICES_MS = 100;       // didUpdateMeshDevices after scanMeshDevices

    private static final int ALL = 0xFFFF;

    private static MeshManager instance;
    /** Bumped by MeshRadio.clear(): anything posted before is dropped. */
    private static int epoch;
    /** Application context handed to the pairing managers (the address book needs one). */
    static Context appContext;

    private NodeCallback nodeCallback;
    private DeviceCallback deviceCallback;
    private MeshNetwork scanNetwork;
    private boolean scanning;
    private int scanToken;
    private MeshRadio.Light connected;
    private MeshNetwork loginNetwork;
    /** Bumped whenever the connection starts, ends or is replaced. */
    private int connToken;

    private MeshManager() {
    }

    public static synchronized MeshManager getInstance() {
        if (instance == null) instance = new MeshManager();
        return instance;
    }

    public void setNodeCallback(NodeCallback callback) {
        nodeCallback = callback;
    }

    public void setDeviceCallback(DeviceCallback callback) {
        deviceCallback = callback;
    }

    /** Whether the phone's Bluetooth adapter is on; false when there is none. */
    public boolean isBlueEnable() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) return false;
        try {
            return adapter.isEnabled();
        } catch (SecurityException e) {
            return false;
        }
    }

    /** Reports didDiscoverNode for every powered light in range advertising the network's name, until stopScanNode. */
    public void scanNode(MeshNetwork network) {
        scanNode(network, false);
    }

    /**
     * As scanNode(network); with autoLogin it also connects to the first such light and logs in
     * with the network's password (a current connection is dropped without a report). Nothing
     * found: didFailToLoginNode.
     */
    public void scanNode(MeshNetwork network, boolean autoLogin) {
        if (network == null) return;
        scanNetwork = network;
        scanning = true;
        final int token = ++scanToken;
        ArrayList<MeshRadio.Light> found = new ArrayList<>();
        for (MeshRadio.Light l : MeshRadio.reachable()) {
            if (network.getName().equals(l.networkName)) found.add(l);
        }
        for (int i = 0; i < found.size(); i++) {
            final MeshRadio.Light l = found.get(i);
            post(DISCOVER_MS + 10L * i, () -> discover(token, l));
        }
        if (!autoLogin) return;
        if (found.isEmpty()) {
            dropConnection();
            final int ct = connToken;
            post(NOT_FOUND_MS, () -> {
                if (ct == connToken && nodeCallback != null) nodeCallback.didFailToLoginNode(this);
            });
        } else {
            startConnection(found.get(0), network);
        }
    }

    public void stopScanNode() {
        scanning = false;
        scanToken++;
    }

    /** Connects to the node's light and logs in with the network last scanned. */
    public void connect(MeshNode node) {
        if (node == null) return;
        startConnection(node.light, scanNetwork);
    }

    /** Ends the connection; didDisconnectNode(isActiveDisConnected = TRUE) if there was one. */
    public void disconnect() {
        final MeshRadio.Light l = connected;
        dropConnection();
        if (l != null) {
            post(DISCONNECT_MS, () -> {
                if (nodeCallback != null) nodeCallback.didDisconnectNode(this, Boolean.TRUE, l.node, null);
            });
        }
    }

    /** When logged in: didUpdateMeshDevices with every light in range on the network, offline ones included. */
    public void scanMeshDevices() {
        if (loginNetwork == null) return;
        final int ct = connToken;
        final MeshNetwork net = loginNetwork;
        post(DEVICES_MS, () -> {
            if (ct != connToken) return;
            ArrayList<MeshDevice> list = new ArrayList<>();
            for (MeshRadio.Light l : MeshRadio.getLights()) {
                if (net.owns(l)) list.add(l.snapshot());
            }
            report(net, list);
        });
    }

    /**
     * When logged in: the command reaches the powered lights of the network at its address (or in
     * its group, or all for 0xFFFF), which apply it and answer. Otherwise nothing happens.
     */
    public void send(MeshCommand command) {
        if (command == null || loginNetwork == null) return;
        final int ct = connToken;
        final MeshNetwork net = loginNetwork;
        post(REPLY_MS + command.delay, () -> {
            if (ct == connToken) apply(command, net);
        });
    }

    // ---- the lights answering ----

    private void apply(MeshCommand c, MeshNetwork net) {
        ArrayList<MeshDevice> changed = new ArrayList<>();
        for (MeshRadio.Light l : targets(c.address, net)) {
            switch (c.op) {
                case turnOnOff:
                    l.state = c.value != 0 ? MeshDevice.State.on : MeshDevice.State.off;
                    changed.add(l.snapshot());
                    break;
                case setBrightness:
                    int b = Math.max(0, Math.min(100, c.value));
                    if (b == 0) {
                        l.state = MeshDevice.State.off;
                    } else {
                        l.brightness = b;
                        l.state = MeshDevice.State.on;
                    }
                    changed.add(l.snapshot());
                    break;
                case requestMacDeviceType:
                    if (deviceCallback != null) {
                        deviceCallback.didUpdateDeviceType(this, l.shortAddress, l.deviceType, l.macBytes.clone());
                    }
                    break;
                case addGroup:
                    if (c.value >= 0x8001 && c.value <= 0x80FE && !l.groups.contains(c.value)) {
                        l.groups.add(c.value);
                        Collections.sort(l.groups);
                    }
                    replyGroups(l);
                    break;
                case deleteGroup:
                    l.groups.remove(Integer.valueOf(c.value));
                    replyGroups(l);
                    break;
                case getGroups:
                    replyGroups(l);
                    break;
                case getGroupDevices:
                    if (deviceCallback != null) deviceCallback.didGetDeviceAddress(this, l.shortAddress);
                    break;
                case setLightOnOffDuration:
                    l.onOffDuration = Math.max(0, c.value);
                    replyDuration(l);
                    break;
                case getLightOnOffDuration:
                    replyDuration(l);
                    break;
                case resetNetwork: {
                    l.networkName = MeshNetwork.factory.getName();
                    l.networkPassword = MeshNetwork.factory.getPassword();
                    l.groups.clear();
                    MeshAddressManager am = addresses();
                    if (am != null) am.remove(l.shortAddress, net);
                    networkChanged(l);
                    break;
                }
                case changeAddress: {
                    int newAddress = c.value;
                    if ((c.address & 0x8000) != 0 || newAddress < 1 || newAddress > 255) break;
                    if (addressTaken(newAddress, net)) break;
                    int old = l.shortAddress;
                    l.shortAddress = newAddress;
                    MeshAddressManager am = addresses();
                    if (am != null) {
                        am.remove(old, net);
                        am.add(newAddress, net);
                    }
                    if (deviceCallback != null) deviceCallback.didGetDeviceAddress(this, newAddress);
                    break;
                }
            }
        }
        if (!changed.isEmpty()) report(net, changed);
    }

    private ArrayList<MeshRadio.Light> targets(int address, MeshNetwork net) {
        ArrayList<MeshRadio.Light> list = new ArrayList<>();
        for (MeshRadio.Light l : MeshRadio.reachable()) {
            if (!net.owns(l)) continue;
            boolean hit = address == ALL
                    || ((address & 0x8000) != 0 ? l.groups.contains(address) : l.shortAddress == address);
            if (hit) list.add(l);
        }
        return list;
    }

    private static boolean addressTaken(int address, MeshNetwork net) {
        for (MeshRadio.Light l : MeshRadio.getLights()) {
            if (net.owns(l) && l.shortAddress == address) return true;
        }
        return false;
    }

    private void replyGroups(MeshRadio.Light l) {
        if (deviceCallback != null) deviceCallback.didGetGroups(this, l.shortAddress, new ArrayList<>(l.groups));
    }

    private void replyDuration(MeshRadio.Light l) {
        if (deviceCallback != null) deviceCallback.didGetLightOnOffDuration(this, l.shortAddress, l.onOffDuration);
    }

    /** Records the reported addresses as in use, then didUpdateMeshDevices. */
    private void report(MeshNetwork net, ArrayList<MeshDevice> devices) {
        MeshAddressManager am = addresses();
        if (am != null) {
            for (MeshDevice d : devices) am.add(d.getAddress(), net);
        }
        if (deviceCallback != null) deviceCallback.didUpdateMeshDevices(this, devices);
    }

    // ---- connection ----

    private void discover(int token, MeshRadio.Light l) {
        if (!scanning || token != scanToken || nodeCallback == null) return;
        if (!MeshRadio.inRange(l) || l.state == MeshDevice.State.offline) return;
        if (!scanNetwork.getName().equals(l.networkName)) return;
        nodeCallback.didDiscoverNode(this, l.node);
    }

    private void startConnection(MeshRadio.Light light, MeshNetwork network) {
        dropConnection();
        final int ct = connToken;
        post(CONNECT_MS, () -> {
            if (ct != connToken) return;
            if (!MeshRadio.inRange(light) || light.state == MeshDevice.State.offline) {
                if (nodeCallback != null) nodeCallback.didFailToConnectNode(this, light.node);
                return;
            }
            connected = light;
            if (nodeCallback != null) nodeCallback.didConnectNode(this, light.node);
            post(LOGIN_MS, () -> {
                if (ct != connToken) return;
                if (network != null && network.owns(light)) {
                    loginNetwork = network;
                    if (nodeCallback != null) nodeCallback.didLoginNode(this, light.node);
                    post(LOGIN_FIRMWARE_MS, () -> {
                        if (ct == connToken && nodeCallback != null) nodeCallback.didGetFirmware(this, light.firmwareVersion);
                    });
                } else {
                    dropConnection();
                    if (nodeCallback != null) nodeCallback.didFailToLoginNode(this);
                }
            });
        });
    }

    private void dropConnection() {
        connected = null;
        loginNetwork = null;
        connToken++;
    }

    // ---- used by MeshRadio, the pairing managers and OTA ----

    static void post(long delayMs, Runnable r) {
        final int e = epoch;
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (e == epoch) r.run();
        }, delayMs);
    }

    void reset() {
        epoch++;
        nodeCallback = null;
        deviceCallback = null;
        scanNetwork = null;
        scanning = false;
        scanToken++;
        dropConnection();
        appContext = null;
    }

    void lightPlaced(MeshRadio.Light l) {
        if (scanning && l.state != MeshDevice.State.offline && scanNetwork.getName().equals(l.networkName)) {
            final int token = scanToken;
            post(DISCOVER_MS, () -> discover(token, l));
        }
    }

    /** The light left range or went offline: a connection to it is lost. */
    void lightLost(MeshRadio.Light l) {
        if (l != connected) return;
        dropConnection();
        post(DISCONNECT_MS, () -> {
            if (nodeCallback != null) nodeCallback.didDisconnectNode(this, Boolean.FALSE, l.node, null);
        });
    }

    /** A light of the logged-in network changed by itself: the mesh reports its new state. */
    void stateChanged(MeshRadio.Light l) {
        final MeshNetwork net = loginNetwork;
        if (net == null || !net.owns(l)) return;
        final int ct = connToken;
        post(REPLY_MS, () -> {
            if (ct == connToken) report(net, new ArrayList<>(Collections.singletonList(l.snapshot())));
        });
    }

    /** The light's network changed: if it was the logged-in node, the connection is lost. */
    void networkChanged(MeshRadio.Light l) {
        if (l == connected && loginNetwork != null && !loginNetwork.owns(l)) lightLost(l);
    }

    /** The logged-in light, or null. */
    MeshRadio.Light loggedInLight() {
        return loginNetwork != null ? connected : null;
    }

    int connectionToken() {
        return connToken;
    }

    /** After OTA the light reports its new firmware version. */
    void reportFirmware(MeshRadio.Light l) {
        final int ct = connToken;
        post(FIRMWARE_MS, () -> {
            if (ct != connToken || l != loggedInLight()) return;
            if (nodeCallback != null) nodeCallback.didGetFirmware(this, l.firmwareVersion);
            if (deviceCallback != null) deviceCallback.didGetFirmwareVersion(this, l.shortAddress, l.firmwareVersion);
        });
    }

    /** Moves a light to a network at an address and records the address (pairing). */
    void join(MeshRadio.Light l, MeshNetwork network, int address) {
        l.networkName = network.getName();
        l.networkPassword = network.getPassword();
        l.shortAddress = address;
        MeshAddressManager am = addresses();
        if (am != null) am.add(address, network);
        networkChanged(l);
    }

    /** The lowest address of the network that is neither recorded nor held by a light in range; null if none. */
    static Integer freeAddress(MeshNetwork network) {
        MeshAddressManager am = addresses();
        ArrayList<Integer> free = new ArrayList<>();
        if (am != null) {
            for (MeshRadio.Light l : MeshRadio.getLights()) {
                if (network.owns(l)) am.add(l.shortAddress, network);
            }
            free = am.getAvailableAddressList(network);
        } else {
            for (int a = 1; a <= 255; a++) {
                if (!addressTaken(a, network)) free.add(a);
            }
        }
        return free.isEmpty() ? null : free.get(0);
    }

    /** The address book, bound to the pairing's application or else the running application. */
    static MeshAddressManager addresses() {
        Context c = appContext;
        if (c == null) {
            try {
                c = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            } catch (Throwable ignored) {
                c = null;
            }
        }
        return MeshAddressManager.getInstance(c);
    }
}
