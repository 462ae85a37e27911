/*
 * Room access to the group table, where each query is scoped to one net_id. The table name is
 * backquoted because group is an SQL keyword.
 */
package com.lorralix.hcz.citrontool.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.lorralix.hcz.citrontool.bean.GroupBean

@Dao
interface GroupDao {
    @Query("SELECT * FROM `group` WHERE net_id = :netId")
    fun getAll(netId :String) :LiveData<List<GroupBean>>

    /**
     * This is the same query as getAll, but it returns the list directly and blocks the caller, so
     * Room rejects it on the main thread by default.
     */
    @Query("SELECT * FROM `group` WHERE net_id = :netId")
    fun getAllGroup(netId :String) :List<GroupBean>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertGroup(vararg beans: GroupBean)

    @Update
    fun updateGroup(vararg beans: GroupBean) :Int

    /**
     * Renames a group by net_id and group_address and returns the number of rows changed, which is
     * 0 when none match.
     */
    @Query("update `group` set name = :name where net_id = :netId and group_address = :addr")
    fun updateGroupName(name :String, netId :String, addr :Int) :Int

    @Delete
    fun deleteGroup(vararg beans: GroupBean)
}
