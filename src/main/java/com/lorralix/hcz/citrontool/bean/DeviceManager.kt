/*
 * Keeps one process-wide device registry as an ordered list plus a map keyed by mesh address,
 * which addDevice, deleteDevice and clear update together.
 */
package com.lorralix.hcz.citrontool.bean

object DeviceManager {
    val devices = ArrayList<Device>()
    val deviceMap = HashMap<Int, Device>()

    /** Adds the device if its mesh address is new; otherwise refreshes the known device's mesh handle. */
    fun addDevice(device: Device): Boolean {
        val existing = deviceMap[device.meshAddress]
        if (existing == null) {
            devices.add(device)
            deviceMap[device.meshAddress] = device
            return true
        } else {
            // On a duplicate address only the mesh handle is replaced, and the first entry's name,
            // MAC and type stay.
            existing.meshDevice = device.meshDevice
        }
        return false
    }

    fun getDeviceByAddress(meshAddress: Int): Device? {
        return deviceMap[meshAddress]
    }

    fun getAll(): ArrayList<Device> {
        // Returns the live list, so callers' edits bypass deviceMap.
        return devices
    }

    fun deleteDevice(meshAddress: Int) {
        val device = deviceMap[meshAddress]
        if (device != null) {
            deviceMap.remove(meshAddress)
            devices.remove(device)
        }

    }

    fun clear() {
        devices.clear()
        deviceMap.clear()
    }

}
