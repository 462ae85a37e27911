/*
 * Record tying a device name and MAC to a net id.
 */
package com.lorralix.hcz.citrontool.bean

data class DeviceNameBean(
    var primaryKey: Int,
    var netId: String,
    var name: String,
    var mac: String
) {
}
