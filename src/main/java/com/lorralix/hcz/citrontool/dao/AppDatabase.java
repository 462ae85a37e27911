/*
 * Room database that hands out the device-name and group DAOs.
 */
package com.lorralix.hcz.citrontool.dao;

import androidx.room.RoomDatabase;

public abstract class AppDatabase extends RoomDatabase {
    public abstract DeviceNameDao deviceNameDao();

    public abstract GroupDao groupDao();
}
