/*
 * Holds one mesh device's name, mesh handle, MAC as text and bytes, mesh type and mesh address.
 */
package com.lorralix.hcz.citrontool.bean

import com.lorralix.telinkblemeshlib.MeshDevice
import com.lorralix.telinkblemeshlib.MeshDeviceType

data class Device(var name: String, var meshDevice: MeshDevice, var mac: String, var macData: ByteArray, var meshType: MeshDeviceType?, var meshAddress: Int) {
    companion object {
        /**
         * Integer type codes from -1 (UNKNOWN) to 5 (DIM); the type stored on a Device is
         * MeshDeviceType instead.
         */
        const val UNKNOWN = -1
        const val OnOff = 0
        const val RGB = 1
        const val RGBCCT = 2
        const val RGBW = 3
        const val CCT = 4
        const val DIM = 5
    }
}
