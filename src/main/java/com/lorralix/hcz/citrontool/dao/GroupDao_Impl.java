/*
 * Implements GroupDao with Room over the table group_name_table, mapping each row to a GroupBean
 * with five columns: primaryKey, netId, name, groupId and groupType. The constructor builds
 * reusable statements for insert, delete, full update and a name-only update. The write methods
 * run these inside a transaction that commits only when the whole call succeeds. Two reads select
 * every row for one netId: getAll wraps the query in LiveData that reruns when the table changes,
 * while getAllGroup runs it once on the calling thread. All instance methods work through the one
 * RoomDatabase passed in.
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

import com.lorralix.hcz.citrontool.bean.GroupBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class GroupDao_Impl implements GroupDao {
  private final RoomDatabase __db;

  // Insert statement and its bind rules, built once here and reused by every insertGroup call.
  private final EntityInsertionAdapter<GroupBean> __insertionAdapterOfGroupBean;

  private final EntityDeletionOrUpdateAdapter<GroupBean> __deletionAdapterOfGroupBean;

  private final EntityDeletionOrUpdateAdapter<GroupBean> __updateAdapterOfGroupBean;

  // Shared statement for updateGroupName; each acquire must be paired with a release so the
  // compiled statement can be reused.
  private final SharedSQLiteStatement __preparedStmtOfUpdateGroupName;

  public GroupDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGroupBean = new EntityInsertionAdapter<GroupBean>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends NULL instead of a key of 0, so a bean with key 0 is inserted without
        // an explicit key. OR REPLACE makes a bean whose key already exists overwrite that row
        // instead of failing.
        return "INSERT OR REPLACE INTO `group_name_table` (`primaryKey`,`netId`,`name`,`groupId`,`groupType`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GroupBean value) {
        // Parameters follow the column order in the SQL: 1 key, 2 netId, 3 name, 4 groupId, 5
        // groupType. String fields bind NULL when the getter returns null.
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
        stmt.bindLong(4, value.getGroupId());
        stmt.bindLong(5, value.getGroupType());
      }
    };
    this.__deletionAdapterOfGroupBean = new EntityDeletionOrUpdateAdapter<GroupBean>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by primary key alone, so only the bean's key matters and its other
        // fields are ignored.
        return "DELETE FROM `group_name_table` WHERE `primaryKey` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GroupBean value) {
        stmt.bindLong(1, value.getPrimaryKey());
      }
    };
    this.__updateAdapterOfGroupBean = new EntityDeletionOrUpdateAdapter<GroupBean>(__db) {
      @Override
      public String createQuery() {
        // The key is both set and used in WHERE. Because both get the same value, the key never
        // changes, and a bean whose key matches no row updates nothing.
        return "UPDATE OR ABORT `group_name_table` SET `primaryKey` = ?,`netId` = ?,`name` = ?,`groupId` = ?,`groupType` = ? WHERE `primaryKey` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GroupBean value) {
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
        stmt.bindLong(4, value.getGroupId());
        stmt.bindLong(5, value.getGroupType());
        // Parameter 6 feeds the WHERE clause. Example: a bean with key 7 rewrites all columns of
        // row 7 and counts 1; a bean with key 99 and no such row counts 0.
        stmt.bindLong(6, value.getPrimaryKey());
      }
    };
    this.__preparedStmtOfUpdateGroupName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Both netId and groupId must match. A null netId binds NULL, and netId=NULL is never true
        // in SQL, so no row is changed.
        final String _query = "Update  group_name_table set name=? WHERE netId=? AND groupId=?";
        return _query;
      }
    };
  }

  @Override
  public void insertGroup(final GroupBean... data) {
    // Room's guard against running this blocking write from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfGroupBean.insert(data);
      // This is reached only after every bean is written. If insert throws, endTransaction in
      // finally rolls back the whole batch, so the array is stored all or nothing.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteGroup(final GroupBean... data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once per bean; a bean whose key is absent simply deletes
      // nothing.
      __deletionAdapterOfGroupBean.handleMultiple(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateGroup(final GroupBean... data) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handleMultiple returns the changed-row counts summed over all beans. For example, three
      // beans of which two exist give 2.
      _total += __updateAdapterOfGroupBean.handleMultiple(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
    return _total;
  }

  @Override
  public int updateGroupName(final String groupName, final String netId, final int id) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement, and release in finally returns it even when
    // the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateGroupName.acquire();
    int _argIndex = 1;
    if (groupName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, groupName);
    }
    _argIndex = 2;
    if (netId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, netId);
    }
    _argIndex = 3;
    // The int id fills the groupId condition.
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // The count of rows whose name changed, which is 0 when none match.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateGroupName.release(_stmt);
    }
  }

  @Override
  public LiveData<List<GroupBean>> getAll(final String netId) {
    final String _sql = "SELECT * FROM group_name_table WHERE netId=?";
    // Takes a pooled query with room for one argument. A null netId matches no row, so the list
    // comes back empty.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (netId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, netId);
    }
    // The callable reruns each time group_name_table is invalidated while the LiveData is active,
    // so observers get a fresh list after any write to the table. The false flag means the query
    // is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"group_name_table"}, false, new Callable<List<GroupBean>>() {
      @Override
      public List<GroupBean> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once before the loop; getColumnIndexOrThrow throws if
          // the result lacks any of the five names.
          final int _cursorIndexOfPrimaryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryKey");
          final int _cursorIndexOfNetId = CursorUtil.getColumnIndexOrThrow(_cursor, "netId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final int _cursorIndexOfGroupType = CursorUtil.getColumnIndexOrThrow(_cursor, "groupType");
          // Sized from the row count so the list does not grow while it fills.
          final List<GroupBean> _result = new ArrayList<GroupBean>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final GroupBean _item;
            final int _tmpPrimaryKey;
            _tmpPrimaryKey = _cursor.getInt(_cursorIndexOfPrimaryKey);
            final String _tmpNetId;
            // Nullable text columns are checked first and read as null instead of being passed
            // through getString.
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
            final int _tmpGroupId;
            _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
            final int _tmpGroupType;
            _tmpGroupType = _cursor.getInt(_cursorIndexOfGroupType);
            // The constructor arguments must stay in GroupBean's order, with the key first.
            _item = new GroupBean(_tmpPrimaryKey,_tmpNetId,_tmpName,_tmpGroupId,_tmpGroupType);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Every rerun of the callable uses the same bound query, so the query goes back to the
        // pool only when the callable is collected, not after each call.
        _statement.release();
      }
    });
  }

  @Override
  public List<GroupBean> getAllGroup(final String netId) {
    final String _sql = "SELECT * FROM group_name_table WHERE netId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (netId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, netId);
    }
    // Runs synchronously on the caller's thread, unlike getAll.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPrimaryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryKey");
      final int _cursorIndexOfNetId = CursorUtil.getColumnIndexOrThrow(_cursor, "netId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfGroupType = CursorUtil.getColumnIndexOrThrow(_cursor, "groupType");
      final List<GroupBean> _result = new ArrayList<GroupBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final GroupBean _item;
        final int _tmpPrimaryKey;
        _tmpPrimaryKey = _cursor.getInt(_cursorIndexOfPrimaryKey);
        final String _tmpNetId;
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
        final int _tmpGroupId;
        _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
        final int _tmpGroupType;
        _tmpGroupType = _cursor.getInt(_cursorIndexOfGroupType);
        _item = new GroupBean(_tmpPrimaryKey,_tmpNetId,_tmpName,_tmpGroupId,_tmpGroupType);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement returns to the pool, on success and on failure
      // alike.
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed, because every column maps to an int or a String.
    return Collections.emptyList();
  }
}
