// Stand-in for the BLE mesh library and its lights: a test/run double, not the real radio.
package com.lorralix.telinkblemeshlib.mqttdeviceevent;

import java.util.ArrayList;
import java.util.HashMap;

/** A device event as sent over MQTT: its type and a list of key/value payload entries. */
public abstract class AbstractMqttDeviceEvent {
    public enum EventType { state }

    public abstract EventType getEventType();

    public abstract ArrayList<HashMap<String, Object>> getPayloadValue();
}
