/*
 * Record of a named group with its id and type within a net.
 */
package com.lorralix.hcz.citrontool.bean

data class GroupBean(
    var primaryKey: Int,
    var netId: String,
    var name: String,
    var groupId: Int,
    var groupType: Int
) {
}
