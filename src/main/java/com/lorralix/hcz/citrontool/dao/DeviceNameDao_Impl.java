/*
 * Implements DeviceNameDao on top of a Room database, turning DeviceNameBean objects into rows of
 * device_name_table and back. The constructor builds one reusable statement helper per write:
 * insert-or-replace, delete by key, full-row update by key, and a name-only update matched on
 * netId and mac. Each write method runs its helper inside its own database transaction.
 * getAllDevices returns LiveData that re-runs its query whenever device_name_table changes. All
 * column bindings follow the same column order: primaryKey, netId, name, mac.
 */
package com.lorralix.hcz.citrontool.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lorralix.hcz.citrontool.bean.DeviceNameBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DeviceNameDao_Impl implements DeviceNameDao {
    // Shared by every adapter and method, which use it to open transactions and run queries.
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<DeviceNameBean> __insertionAdapterOfDeviceNameBean;
    private final EntityDeletionOrUpdateAdapter<DeviceNameBean> __deletionAdapterOfDeviceNameBean;
    private final EntityDeletionOrUpdateAdapter<DeviceNameBean> __updateAdapterOfDeviceNameBean;
    private final SharedSQLiteStatement __preparedStmtOfUpdateDeviceName;

    public DeviceNameDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDeviceNameBean = new EntityInsertionAdapter<DeviceNameBean>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns a key of 0 into NULL; for example, a new bean with primaryKey
                // 0 binds 0 and is written with a NULL key. OR REPLACE means a bean whose key
                // already exists overwrites that row instead of failing.
                return "INSERT OR REPLACE INTO `device_name_table` (`primaryKey`,`netId`,`name`,`mac`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DeviceNameBean value) {
                // Placeholder indices must match the column list above: 1 key, 2 netId, 3 name, 4
                // mac. Each string binds NULL explicitly when the getter returns null.
                stmt.bindLong(1, value.getPrimaryKey());
                if (value.getNetId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getNetId());
                }
                if (value.getName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getName());
                }
                if (value.getMac() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getMac());
                }
            }
        };
        this.__deletionAdapterOfDeviceNameBean = new EntityDeletionOrUpdateAdapter<DeviceNameBean>(__db) {
            @Override
            public String createQuery() {
                // Only the key matters for deletion, so beans need a correct primaryKey and their
                // other fields are ignored.
                return "DELETE FROM `device_name_table` WHERE `primaryKey` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DeviceNameBean value) {
                stmt.bindLong(1, value.getPrimaryKey());
            }
        };
        this.__updateAdapterOfDeviceNameBean = new EntityDeletionOrUpdateAdapter<DeviceNameBean>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation fail the statement rather than replace
                // rows. The key is set to itself, so only netId, name and mac actually change.
                return "UPDATE OR ABORT `device_name_table` SET `primaryKey` = ?,`netId` = ?,`name` = ?,`mac` = ? WHERE `primaryKey` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DeviceNameBean value) {
                stmt.bindLong(1, value.getPrimaryKey());
                if (value.getNetId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getNetId());
                }
                if (value.getName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getName());
                }
                if (value.getMac() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getMac());
                }
                // Fifth placeholder feeds the WHERE clause; it must be the same key as index 1, or
                // the update would move the row to a new key.
                stmt.bindLong(5, value.getPrimaryKey());
            }
        };
        this.__preparedStmtOfUpdateDeviceName = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Matches on both netId and mac, so a device with the same mac under another netId
                // is left untouched.
                final String _query = "Update  device_name_table set name=? WHERE netId=? AND mac=?";
                return _query;
            }
        };
    }

    @Override
    public void insertDevice(final DeviceNameBean... deviceNameBeans) {
        // Checks that the call is not inside a suspending transaction before starting this
        // blocking one.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // All beans go in one transaction, so if any insert throws, none of them are kept.
            __insertionAdapterOfDeviceNameBean.insert(deviceNameBeans);
            // Must come before endTransaction; if an exception skips it, endTransaction rolls
            // back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteDevice(final DeviceNameBean... deviceNameBeans) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handleMultiple returns the total row count, which this void method drops.
            __deletionAdapterOfDeviceNameBean.handleMultiple(deviceNameBeans);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int updateDevice(final DeviceNameBean... deviceNameBeans) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Sum of rows changed across all beans; a bean whose key has no row adds 0.
            int _result = __updateAdapterOfDeviceNameBean.handleMultiple(deviceNameBeans);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int updateDeviceName(final String name, final String netId, final String mac) {
        __db.assertNotSuspendingTransaction();
        // Borrows the shared compiled statement; it is handed back by the release call in the
        // finally block so later calls can reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDeviceName.acquire();
        int _argIndex = 1;
        if (name == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, name);
        }
        _argIndex = 2;
        // Binding NULL here makes netId=NULL in SQL, which matches no row, so a null netId or mac
        // updates nothing and returns 0.
        if (netId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, netId);
        }
        _argIndex = 3;
        if (mac == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, mac);
        }
        __db.beginTransaction();
        try {
            // Returns how many rows had their name set; for example, one matching netId and mac
            // pair gives 1.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            // Released after the transaction ends, whether or not the update threw.
            __preparedStmtOfUpdateDeviceName.release(_stmt);
        }
    }

    @Override
    public LiveData<List<DeviceNameBean>> getAllDevices(final String netId) {
        final String _sql = "SELECT * FROM device_name_table WHERE netId=?";
        // The query is bound once here and reused by every run of the callable below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (netId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, netId);
        }
        // Room re-runs the callable whenever device_name_table is invalidated and posts the fresh
        // list to observers. The false flag runs the query without wrapping it in a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"device_name_table"}, false, new Callable<List<DeviceNameBean>>() {
            @Override
            public List<DeviceNameBean> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Looks up column positions by name once per run; a missing column throws
                    // instead of reading the wrong data.
                    final int _cursorIndexOfPrimaryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryKey");
                    final int _cursorIndexOfNetId = CursorUtil.getColumnIndexOrThrow(_cursor, "netId");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
                    // Sized to the row count; no matching rows, including a null netId, gives an
                    // empty list rather than null.
                    final List<DeviceNameBean> _result = new ArrayList<DeviceNameBean>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final DeviceNameBean _item;
                        final int _tmpPrimaryKey;
                        _tmpPrimaryKey = _cursor.getInt(_cursorIndexOfPrimaryKey);
                        final String _tmpNetId;
                        // Checks each string column for SQL NULL so the bean gets null rather than
                        // a converted value.
                        if (_cursor.isNull(_cursorIndexOfNetId)) {
                            _tmpNetId = null;
                        } else {
                            _tmpNetId = _cursor.getString(_cursorIndexOfNetId);
                        }
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpMac;
                        if (_cursor.isNull(_cursorIndexOfMac)) {
                            _tmpMac = null;
                        } else {
                            _tmpMac = _cursor.getString(_cursorIndexOfMac);
                        }
                        _item = new DeviceNameBean(_tmpPrimaryKey,_tmpNetId,_tmpName,_tmpMac);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closes the cursor even when reading a row throws.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The bound query belongs to this callable, so it is only released when the
                // callable itself is garbage-collected.
                _statement.release();
            }
        });
    }

    public static List<Class<?>> getRequiredConverters() {
        // Empty because every column maps directly to an int or String, so no type converters are
        // needed.
        return Collections.emptyList();
    }
}
