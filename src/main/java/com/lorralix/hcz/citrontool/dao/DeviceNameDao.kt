/*
 * Room access to the device table, where every read and rename is scoped to one net_id. Reads
 * return LiveData that updates when the table changes, while the writes are ordinary blocking
 * calls.
 */
package com.lorralix.hcz.citrontool.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.lorralix.hcz.citrontool.bean.DeviceNameBean

@Dao
interface DeviceNameDao {
    @Query("SELECT * FROM device WHERE net_id = :netId")
    fun getAllDevices(netId :String) :LiveData<List<DeviceNameBean>>

    /**
     * With REPLACE, a row that conflicts on a key is overwritten rather than causing an error.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertDevice(vararg beans: DeviceNameBean)

    @Update
    fun updateDevice(vararg beans: DeviceNameBean) :Int

    /**
     * Changes only the name column and returns how many rows changed, so 0 means no device matched
     * that net_id and mac.
     */
    @Query("update device set name = :name where net_id = :netId and mac = :mac")
    fun updateDeviceName(name :String, netId :String, mac :String) :Int

    @Delete
    fun deleteDevice(vararg beans: DeviceNameBean)
}
