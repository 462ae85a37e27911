/*
 * Wraps a list of mesh devices as a state-type event whose payload holds one map per device, built
 * by each device's getItemValue in list order.
 */
package com.lorralix.telinkblemeshlib.mqttdeviceevent;

import com.lorralix.telinkblemeshlib.MeshDevice;

import java.util.ArrayList;
import java.util.HashMap;

public class StateEvent extends AbstractMqttDeviceEvent {
    /**
     * Private, so instances come only through the list constructor.
     */
    private StateEvent() {
    }

    public StateEvent(ArrayList<MeshDevice>meshDevices) {
        this.meshDevices = meshDevices;
    }

    private ArrayList<MeshDevice> meshDevices = new ArrayList<>();

    public ArrayList<MeshDevice> getMeshDevices() {
        return meshDevices;
    }

    public void setMeshDevices(ArrayList<MeshDevice> meshDevices) {
        this.meshDevices = meshDevices;
    }

    @Override
    public EventType getEventType() {
        return EventType.state;
    }
    @Override
    public ArrayList<HashMap<String, Object>> getPayloadValue() {
        // Builds a new list on each call; an empty device list gives an empty payload.
        ArrayList<HashMap<String, Object>> map = new ArrayList<>();
        for (MeshDevice item : meshDevices) {
            map.add(item.getItemValue());
        }
        return map;
    }
}
