// Stand-in for the BLE mesh library and its lights: a test/run double, not the real radio.
package com.lorralix.telinkblemeshlib;

import java.util.HashMap;

/**
 * A snapshot of one light's state, built when the mesh reports it. Changing it does not change
 * the light; only commands sent through MeshManager do.
 */
public class MeshDevice {
    public enum State { on, off, offline }

    private final int address;
    private State state;
    private int brightness;

    public MeshDevice(int address, State state, int brightness) {
        this.address = address;
        this.state = state;
        this.brightness = brightness;
    }

    public int getAddress() {
        return address;
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
    }

    public int getBrightness() {
        return brightness;
    }

    public void setBrightness(int brightness) {
        this.brightness = brightness;
    }

    /** Keys "address" (Integer), "state" (the state's name, e.g. "on") and "brightness" (Integer). */
    public HashMap<String, Object> getItemValue() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("address", address);
        map.put("state", state == null ? null : state.name());
        map.put("brightness", brightness);
        return map;
    }

    @Override
    public String toString() {
        return "MeshDevice(" + address + ", " + state + ", " + brightness + ")";
    }
}
