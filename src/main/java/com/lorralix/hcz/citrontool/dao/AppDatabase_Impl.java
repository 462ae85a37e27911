/*
 * Backs AppDatabase with two tables, device names and group names, each keyed by an autoincrement
 * primaryKey and tagged with a netId. createOpenHelper builds a RoomOpenHelper whose delegate
 * creates the tables in a new file and checks the file's columns against the expected ones on
 * open. The delegate also forwards create, open and destructive-migration events to any registered
 * callbacks. createInvalidationTracker names both tables, so observers of either are told about
 * writes. Each DAO getter builds its implementation once, on first use, and returns that same
 * instance afterwards.
 */
package com.lorralix.hcz.citrontool.dao;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // volatile makes sure the unlocked read in deviceNameDao sees the instance only after it has
  // been fully built inside the lock.
  private volatile DeviceNameDao _deviceNameDao;

  private volatile GroupDao _groupDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 1 is the schema version that RoomOpenHelper records in the file and compares on later opens.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Columns as the DAOs read and bind them; a primary key of 0 is turned into a new rowid.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `device_name_table` (`primaryKey` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `netId` TEXT NOT NULL, `name` TEXT NOT NULL, `mac` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `group_name_table` (`primaryKey` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `netId` TEXT NOT NULL, `name` TEXT NOT NULL, `groupId` INTEGER NOT NULL, `groupType` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id makes INSERT OR REPLACE overwrite one row instead of adding a row on each
        // create.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3b67676d5f052e0b374da38a87f0c012')");
      }

      // Drops only the two app tables and leaves room_master_table. The callbacks are then told
      // that data was lost to a destructive migration.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `device_name_table`");
        _db.execSQL("DROP TABLE IF EXISTS `group_name_table`");
        // mCallbacks is checked for null before looping. The builder in MeshApplication adds no
        // callbacks.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open database is stored first, so the invalidation tracker and the callbacks after
        // it work against this handle.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Compares each table's name, type, not-null flag and primary-key position with what is in
      // the file. The first mismatch returns a failure whose message lists what was expected and
      // what was found, and RoomOpenHelper raises it as an error on open.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsDeviceNameTable = new HashMap<String, TableInfo.Column>(4);
        // The fourth argument is the primary-key position: 1 for primaryKey and 0 for every other
        // column. No column expects a default value.
        _columnsDeviceNameTable.put("primaryKey", new TableInfo.Column("primaryKey", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceNameTable.put("netId", new TableInfo.Column("netId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceNameTable.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceNameTable.put("mac", new TableInfo.Column("mac", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoDeviceNameTable = new TableInfo("device_name_table", _columnsDeviceNameTable, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingDeviceNameTable = TableInfo.read(_db, "device_name_table");
        if (! _infoDeviceNameTable.equals(_existingDeviceNameTable)) {
          return new RoomOpenHelper.ValidationResult(false, "device_name_table(com.lorralix.hcz.citrontool.bean.DeviceNameBean).\n"
                  + " Expected:\n" + _infoDeviceNameTable + "\n"
                  + " Found:\n" + _existingDeviceNameTable);
        }
        final HashMap<String, TableInfo.Column> _columnsGroupNameTable = new HashMap<String, TableInfo.Column>(5);
        _columnsGroupNameTable.put("primaryKey", new TableInfo.Column("primaryKey", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupNameTable.put("netId", new TableInfo.Column("netId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupNameTable.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupNameTable.put("groupId", new TableInfo.Column("groupId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupNameTable.put("groupType", new TableInfo.Column("groupType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoGroupNameTable = new TableInfo("group_name_table", _columnsGroupNameTable, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingGroupNameTable = TableInfo.read(_db, "group_name_table");
        if (! _infoGroupNameTable.equals(_existingGroupNameTable)) {
          return new RoomOpenHelper.ValidationResult(false, "group_name_table(com.lorralix.hcz.citrontool.bean.GroupBean).\n"
                  + " Expected:\n" + _infoGroupNameTable + "\n"
                  + " Found:\n" + _existingGroupNameTable);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "3b67676d5f052e0b374da38a87f0c012", "0f5a1b2f0c3e07d9c6bd0d9f5b2e4c11");
    // The factory from the builder's configuration opens the file named there, which
    // MeshApplication sets to citron_tool.db.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so only the two named tables are tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "device_name_table","group_name_table");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Deletes the rows but keeps the tables, so the schema check still passes on the next open.
      // AUTOINCREMENT keys keep counting: if the last row had primaryKey 7, the next insert gets
      // 8.
      _db.execSQL("DELETE FROM `device_name_table`");
      _db.execSQL("DELETE FROM `group_name_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The full WAL checkpoint and VACUUM run after the transaction has ended, to shrink the
      // file. VACUUM cannot run inside a transaction, hence the check for an outer transaction
      // that is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Reports each DAO's list of required type converters, keyed by DAO interface, so Room can
    // match them against the converters given to the builder.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(DeviceNameDao.class, DeviceNameDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(GroupDao.class, GroupDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Uses double-checked locking. The fast path skips the lock once the DAO exists, and the second
  // null check inside the lock stops two threads that both saw null from building two instances.
  @Override
  public DeviceNameDao deviceNameDao() {
    if (_deviceNameDao != null) {
      return _deviceNameDao;
    } else {
      synchronized(this) {
        if(_deviceNameDao == null) {
          _deviceNameDao = new DeviceNameDao_Impl(this);
        }
        return _deviceNameDao;
      }
    }
  }

  // Uses the same lazy single-instance pattern as deviceNameDao and locks on the same object.
  @Override
  public GroupDao groupDao() {
    if (_groupDao != null) {
      return _groupDao;
    } else {
      synchronized(this) {
        if(_groupDao == null) {
          _groupDao = new GroupDao_Impl(this);
        }
        return _groupDao;
      }
    }
  }
}
