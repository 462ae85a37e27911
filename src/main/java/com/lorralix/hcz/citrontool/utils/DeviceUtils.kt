/*
 * Turns a mesh device's category into display text and an icon resource. Each method switches on
 * MeshDeviceType.category and looks labels up through the given Context, so the text follows the
 * app's string resources. The name variant adds the mesh address, and the type string adds the two
 * raw type bytes packed into one hex code. Categories without their own branch fall back to the
 * shared "other" label or icon.
 */
package com.lorralix.hcz.citrontool.utils

import android.content.Context
import com.lorralix.hcz.citrontool.R
import com.lorralix.telinkblemeshlib.MeshDeviceType
import com.lorralix.telinkblemeshlib.MeshDeviceType.Category

object DeviceUtils {

    /**
     * Builds the label, one space, then the address in decimal. For example, a light at mesh
     * address 5 gives the light label followed by " 5".
     */
    fun getDeviceName(context: Context, deviceType: MeshDeviceType, meshAddr: Int): String {
        return when (deviceType.category) {
            Category.light -> "${context.getString(R.string.light)} ${meshAddr}"
            Category.bridge -> "${context.getString(R.string.bridge)} ${meshAddr}"
            Category.outlet -> "${context.getString(R.string.outlet)} ${meshAddr}"
            Category.curtain -> "${context.getString(R.string.curtain)} ${meshAddr}"
            Category.remote -> "${context.getString(R.string.remote)} ${meshAddr}"
            Category.rfPa -> "${context.getString(R.string.rf_pa)} ${meshAddr}"
            Category.sensor -> "${context.getString(R.string.sensor)} ${meshAddr}"
            Category.customPanel -> "${context.getString(R.string.panel)} ${meshAddr}"
            Category.unsupported -> "${context.getString(R.string.unsupported)} ${meshAddr}"
            else -> "${context.getString(R.string.other)} ${meshAddr}"
        }
    }


    /**
     * Makes the same label choice as getDeviceName but returns only the resource string, with no
     * address.
     */
    fun getDeviceNameWithoutAddress(context: Context, deviceType: MeshDeviceType): String {
        return context.getString(
            when (deviceType.category) {
                Category.light -> R.string.light
                Category.bridge -> R.string.bridge
                Category.outlet -> R.string.outlet
                Category.curtain -> R.string.curtain
                Category.remote -> R.string.remote
                Category.rfPa -> R.string.rf_pa
                Category.sensor -> R.string.sensor
                Category.customPanel -> R.string.panel
                Category.unsupported -> R.string.unsupported
                else -> R.string.other
            }
        )
    }

    /**
     * Returns a mipmap resource id, not a drawable, and never reads the Context. Unsupported
     * devices have no icon of their own and share device_other with unknown categories.
     */
    fun getDeviceIcon(context: Context, deviceType: MeshDeviceType): Int {
        return when (deviceType.category) {
            Category.light -> R.mipmap.device_light
            Category.bridge -> R.mipmap.device_bridge
            Category.outlet -> R.mipmap.device_outlet
            Category.curtain -> R.mipmap.device_curtain
            Category.remote -> R.mipmap.device_remote
            Category.rfPa -> R.mipmap.device_amplifier
            Category.sensor -> R.mipmap.device_sensor
            Category.customPanel -> R.mipmap.device_panel
            else -> R.mipmap.device_other
        }
    }

    fun getDeviceTypeString(context: Context, deviceType: MeshDeviceType): String {
        println("deviceType.rawValue1 =${deviceType.rawValue1}")
        println("deviceType.rawValue2 =${deviceType.rawValue2}")

        // Packs rawValue1 as the high byte and rawValue2 as the low byte, so 0x01 and 0x02 give
        // 0x0102. A rawValue2 above 0xFF would OR its upper bits into the high byte's range.
        val type =
            (deviceType.rawValue1 shl 8) or deviceType.rawValue2
        println("deviceType  type ==$type")
        // Lowercase hex padded to at least four digits, so 0x12 prints as 0x0012; wider values
        // print more digits.
        val deviceTypeHex = String.format("0x%04x", type)
        // Light, bridge, unsupported and other wrap the code in parentheses; the remaining
        // categories append it after a space without them.
        return when (deviceType.category) {
            Category.light -> context.getString(R.string.light) + " ($deviceTypeHex)"
            Category.bridge -> context.getString(R.string.bridge) + " ($deviceTypeHex)"
            Category.outlet -> context.getString(R.string.outlet) + " $deviceTypeHex"
            Category.curtain -> context.getString(R.string.curtain) + " $deviceTypeHex"
            Category.remote -> context.getString(R.string.remote) + " $deviceTypeHex"
            Category.rfPa -> context.getString(R.string.rf_pa) + " $deviceTypeHex"
            Category.sensor -> context.getString(R.string.sensor) + " $deviceTypeHex"
            Category.customPanel -> context.getString(R.string.panel) + " $deviceTypeHex"
            Category.unsupported -> context.getString(R.string.unsupported) + " ($deviceTypeHex)"
            else -> context.getString(R.string.other) + " ($deviceTypeHex)"
        }
    }


    fun getDeviceType(context: Context, deviceType: MeshDeviceType, meshAddr: Int): Int {
        if (deviceType.category == Category.light) {
            val deviceTypeInt = deviceType.capabilities
        }
        return -1
    }
}
