/*
 * Shared preference key names, default network credentials and mutable app-wide state.
 */
package com.lorralix.hcz.citrontool.bean

object Contents {
    const val NET_NAME = "netName"
    const val NET_PWD = "nerPassword"
    const val DEFAULT_NET_NAME = "Srm@7478@a"
    const val DEFAULT_NET_PWD = "475869"
    const val AUTO_LOGIN = "auto_login"

    val deviceNameMap = HashMap<String, String>()

    var currentNetId = ""
}
