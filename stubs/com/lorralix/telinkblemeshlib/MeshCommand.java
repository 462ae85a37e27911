// Stand-in for the BLE mesh library and its lights: a test/run double, not the real radio.
package com.lorralix.telinkblemeshlib;

/**
 * One command for the mesh: what to do, the destination (a light's short address, a group
 * 0x8001-0x80FE, or 0xFFFF for all) and its parameters. Sent with MeshManager.send.
 */
public class MeshCommand {
    enum Op {
        turnOnOff, setBrightness, requestMacDeviceType, getGroups, addGroup, deleteGroup,
        getGroupDevices, getLightOnOffDuration, setLightOnOffDuration, resetNetwork, changeAddress
    }

    final Op op;
    final int address;
    final int value;
    final int delay;

    private MeshCommand(Op op, int address, int value, int delay) {
        this.op = op;
        this.address = address;
        this.value = value;
        this.delay = delay;
    }

    /** delay: milliseconds before the light switches. */
    public static MeshCommand turnOnOff(int address, boolean on, int delay) {
        return new MeshCommand(Op.turnOnOff, address, on ? 1 : 0, Math.max(0, delay));
    }

    /** brightness 0-100; 0 turns the light off and keeps its last level. */
    public static MeshCommand setBrightness(int address, int brightness) {
        return new MeshCommand(Op.setBrightness, address, brightness, 0);
    }

    public static MeshCommand requestMacDeviceType(int address) {
        return new MeshCommand(Op.requestMacDeviceType, address, 0, 0);
    }

    public static MeshCommand getGroups(int address) {
        return new MeshCommand(Op.getGroups, address, 0, 0);
    }

    public static MeshCommand addGroup(int group, int address) {
        return new MeshCommand(Op.addGroup, address, group, 0);
    }

    public static MeshCommand deleteGroup(int group, int address) {
        return new MeshCommand(Op.deleteGroup, address, group, 0);
    }

    /** Sent to the group address: every member answers with its address. */
    public static MeshCommand getGroupDevices(int group) {
        return new MeshCommand(Op.getGroupDevices, group, 0, 0);
    }

    public static MeshCommand getLightOnOffDuration(int address) {
        return new MeshCommand(Op.getLightOnOffDuration, address, 0, 0);
    }

    public static MeshCommand setLightOnOffDuration(int address, int seconds) {
        return new MeshCommand(Op.setLightOnOffDuration, address, seconds, 0);
    }

    public static MeshCommand resetNetwork(int address) {
        return new MeshCommand(Op.resetNetwork, address, 0, 0);
    }

    public static MeshCommand changeAddress(int address, int newAddress) {
        return new MeshCommand(Op.changeAddress, address, newAddress, 0);
    }

    @Override
    public String toString() {
        return "MeshCommand(" + op + String.format(", 0x%04x, ", address) + value + ")";
    }
}
