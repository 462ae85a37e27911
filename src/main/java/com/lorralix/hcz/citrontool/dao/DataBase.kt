/*
 * Holds the single shared AppDatabase; assign it before any read, or lateinit throws.
 */
package com.lorralix.hcz.citrontool.dao

object DataBase {
    lateinit var appDatabase :AppDatabase
}
