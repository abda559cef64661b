/*
 * Stores and reads per-user location rows in the USER_LOCATION table through Room, converting
 * between UserLocationEntity objects and its 24 SQL columns. Writes come in three forms: whole-row
 * insert-or-replace and delete adapters, a delete by uid, and single-purpose UPDATE statements
 * that each change one to four columns of the row matched by uid. Every write runs inside a
 * transaction on Room's coroutine executor. Reads rebuild entities from cursor columns, turning
 * NULL columns back into null and 0/1 integers back into booleans. Each method works through the
 * one RoomDatabase held in __db, and each shared statement is acquired and released around a
 * single execution.
 */
package io.telnonor.lite.im.msghub.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.telnonor.lite.im.msghub.db.entity.UserLocationEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Implements UserLocationDao for Kotlin callers. Every method that takes a Continuation returns
 * Object, because under Kotlin's suspend calling convention CoroutinesRoom.execute hands back
 * either the finished result or a suspension marker. Callers in Kotlin see an ordinary suspend
 * function returning Unit, Integer, an entity or a list. getInApp is the exception: it returns a
 * cold Flow and takes no Continuation.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserLocationDao_Impl implements UserLocationDao {
  // The database that every adapter, shared statement and query below is created against.
  // Transactions begun here scope the writes, and reads go through its query path, so one DAO
  // instance is tied to one open database for its lifetime.
  private final RoomDatabase __db;

  // Holds the 24-column INSERT OR REPLACE used by addUserLocation. The adapter compiles the
  // statement once and reuses it, rebinding it for each entity of an array rather than preparing
  // new SQL per row.
  private final EntityInsertionAdapter<UserLocationEntity> __insertionAdapterOfUserLocationEntity;

  // Deletes rows by uid alone. The WHERE clause reads no other field of the entity passed in, so
  // an entity whose other values are stale still removes the stored row with the same uid.
  private final EntityDeletionOrUpdateAdapter<UserLocationEntity> __deletionAdapterOfUserLocationEntity;

  // Each SharedSQLiteStatement below compiles its SQL on first use and hands the same compiled
  // statement back on acquire while it is free, creating a fresh one only if another caller still
  // holds it. Every acquire must therefore be paired with release; otherwise later callers keep
  // compiling new statements.
  private final SharedSQLiteStatement __preparedStmtOfDeleteUserLocationByUserId;

  // Writes latitude, longitude, timestamp and timezone together in one statement, so a position
  // and its zone are always stored as a set.
  private final SharedSQLiteStatement __preparedStmtOfUpdateUserLocation;

  // Same update as the field above, but it leaves the timezone column untouched. A position update
  // that carries no zone keeps whatever zone was stored before.
  private final SharedSQLiteStatement __preparedStmtOfUpdateUserLocationWithoutTimeZone;

  // Changes only the timestamp, refreshing the time of a location without moving its coordinates.
  private final SharedSQLiteStatement __preparedStmtOfUpdateUserLocationTime;

  private final SharedSQLiteStatement __preparedStmtOfUpdateBattery;

  // Sets stay_id, stay_time and temp_place in one statement, so the three columns are always
  // written as a unit rather than one at a time.
  private final SharedSQLiteStatement __preparedStmtOfUpdateStayId;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePlaceInfo;

  private final SharedSQLiteStatement __preparedStmtOfUpdateInApp;

  // Writes position_state and sleep_time together in one statement.
  private final SharedSQLiteStatement __preparedStmtOfUpdatePositionState;

  private final SharedSQLiteStatement __preparedStmtOfUpdateCharging;

  private final SharedSQLiteStatement __preparedStmtOfUpdateAllow;

  private final SharedSQLiteStatement __preparedStmtOfUpdateFreeze;

  private final SharedSQLiteStatement __preparedStmtOfUpdateMoveEffect;

  private final SharedSQLiteStatement __preparedStmtOfUpdateSyncTime;

  // Writes not_share_location_to_me together with share_location_invite_time.
  private final SharedSQLiteStatement __preparedStmtOfUpdateNotShareLocationToMe;

  // Writes only not_share_location_to_me and keeps the stored invite time.
  private final SharedSQLiteStatement __preparedStmtOfUpdateNotShareLocationToMeOnly;

  private final SharedSQLiteStatement __preparedStmtOfUpdateLocMode;

  private final SharedSQLiteStatement __preparedStmtOfUpdateOnlineTime;

  private final SharedSQLiteStatement __preparedStmtOfUpdateRunningState;

  private final SharedSQLiteStatement __preparedStmtOfUpdateInAppSwitchState;

  // Builds every adapter and shared statement up front. None of their SQL is compiled here,
  // because createQuery is only asked for when a statement is first acquired. The database passed
  // in must already be configured with the USER_LOCATION schema these strings name; a mismatch
  // shows up as an SQL error on first use rather than during construction.
  public UserLocationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserLocationEntity = new EntityInsertionAdapter<UserLocationEntity>(__db) {
      @Override
      protected String createQuery() {
        // Column order here must match bind indexes 1 through 24 below. On a conflict with an
        // existing row, OR REPLACE removes the old row and inserts the new one, so every column is
        // taken from the entity. Inserting an older entity therefore overwrites values written
        // since by partial updates such as updateBattery or updateSyncTime.
        return "INSERT OR REPLACE INTO `USER_LOCATION` (`uid`,`latitude`,`longitude`,`timestamp`,`battery`,`allow`,`move_effect`,`freeze`,`stay_id`,`stay_time`,`temp_place`,`place_info`,`in_app`,`charging`,`position_state`,`sleep_time`,`sync_time`,`timezone`,`not_share_location_to_me`,`share_location_invite_time`,`loc_mode`,`online_time`,`running_state`,`inapp_switch_state`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills the placeholders positionally from the entity's getters. Index n here is column n of
      // the INSERT list, so inserting a column anywhere but the end shifts every later index.
      @Override
      protected void bind(SupportSQLiteStatement stmt, UserLocationEntity value) {
        // The first five values are bound with no null branch: uid, latitude, longitude, timestamp
        // and battery are always written as numbers, and an entity must supply all five.
        stmt.bindLong(1, value.getUid());
        stmt.bindDouble(2, value.getLatitude());
        stmt.bindDouble(3, value.getLongitude());
        stmt.bindLong(4, value.getTimestamp());
        stmt.bindLong(5, value.getBattery());
        // allow is stored in three states: null becomes SQL NULL, true becomes 1 and false becomes
        // 0. For example, allow=false is stored as 0, not NULL, so a stored row can tell "denied"
        // apart from "never set".
        final Integer _tmp;
        if (value.getAllow() == null) {
          _tmp = null;
        } else {
          _tmp = value.getAllow() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
        // Nullable integer and long fields bind NULL when absent instead of 0. This keeps "no
        // value yet" distinct from a real zero, and the readers below restore the null.
        if (value.getMoveEffect() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getMoveEffect());
        }
        // freeze follows the same null/1/0 mapping as allow and goes into placeholder 8.
        final Integer _tmp_1;
        if (value.getFreeze() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getFreeze() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_1);
        }
        if (value.getStayId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getStayId());
        }
        if (value.getStayTime() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getStayTime());
        }
        // temp_place and place_info are bound as text, or as NULL when the entity holds none.
        if (value.getTempPlace() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getTempPlace());
        }
        if (value.getPlaceInfo() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPlaceInfo());
        }
        if (value.getInApp() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getInApp());
        }
        // charging uses the same three-state mapping, into placeholder 14.
        final Integer _tmp_2;
        if (value.getCharging() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.getCharging() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_2);
        }
        if (value.getPositionState() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getPositionState());
        }
        if (value.getSleepTime() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getSleepTime());
        }
        if (value.getSyncTime() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getSyncTime());
        }
        // Here timezone may be null and is stored as NULL. updateUserLocation, by contrast, binds
        // its zone with no null branch.
        if (value.getTimeZone() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getTimeZone());
        }
        if (value.getNotShareLocationToMe() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getNotShareLocationToMe());
        }
        if (value.getShareLocationInviteTime() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getShareLocationInviteTime());
        }
        if (value.getLocMode() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, value.getLocMode());
        }
        if (value.getOnlineTime() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getOnlineTime());
        }
        if (value.getRunningState() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, value.getRunningState());
        }
        // Placeholder 24 is the last. Adding a column means extending the INSERT column list, the
        // placeholder count and this binding sequence together, plus every reader below.
        if (value.getInAppSwitchState() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindLong(24, value.getInAppSwitchState());
        }
      }
    };
    // Only the uid is bound into the DELETE. handleMultiple in deleteUserLocation runs this
    // statement once per entity and adds up the affected row counts.
    this.__deletionAdapterOfUserLocationEntity = new EntityDeletionOrUpdateAdapter<UserLocationEntity>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `USER_LOCATION` WHERE `uid` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, UserLocationEntity value) {
        stmt.bindLong(1, value.getUid());
      }
    };
    // Has the same effect as the deletion adapter but takes the raw id, so a caller can delete
    // without first loading or building an entity.
    this.__preparedStmtOfDeleteUserLocationByUserId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE  FROM  USER_LOCATION where uid=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateUserLocation = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder order is latitude, longitude, timestamp, timezone, uid. This differs from
        // the method's parameter order, which puts timeZone before timestamp, so the binding code
        // in updateUserLocation follows this string rather than the signature.
        final String _query = "UPDATE USER_LOCATION SET latitude = ?, longitude = ?,timestamp= ?, timezone = ? WHERE uid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateUserLocationWithoutTimeZone = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE USER_LOCATION SET latitude = ?, longitude = ?,timestamp= ? WHERE uid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateUserLocationTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE USER_LOCATION SET timestamp= ? WHERE uid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateBattery = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE USER_LOCATION SET battery = ? where uid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateStayId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholders run stay_id, stay_time, temp_place, then uid last. updateStayId binds them
        // in that order.
        final String _query = "UPDATE USER_LOCATION SET stay_id = ?, stay_time = ?,temp_place=? where uid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePlaceInfo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE USER_LOCATION SET place_info = ? where uid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateInApp = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE USER_LOCATION SET in_app = ? WHERE uid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePositionState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // position_state comes first, sleep_time second and uid third.
        final String _query = "UPDATE USER_LOCATION SET position_state = ?, sleep_time = ? WHERE uid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateCharging = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE USER_LOCATION SET charging = ? WHERE uid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAllow = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE USER_LOCATION SET allow = ? WHERE uid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateFreeze = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE USER_LOCATION SET freeze = ? WHERE uid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMoveEffect = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE USER_LOCATION SET move_effect = ? WHERE uid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSyncTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE USER_LOCATION SET sync_time = ? WHERE uid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateNotShareLocationToMe = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Three placeholders: flag, invite time, uid. Only the three-argument
        // updateNotShareLocationToMe uses this statement.
        final String _query = "UPDATE USER_LOCATION SET not_share_location_to_me = ?, share_location_invite_time =? WHERE uid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateNotShareLocationToMeOnly = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE USER_LOCATION SET not_share_location_to_me = ? WHERE uid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateLocMode = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE USER_LOCATION SET loc_mode = ? WHERE uid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateOnlineTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE USER_LOCATION SET online_time = ? WHERE uid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateRunningState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE USER_LOCATION SET running_state = ? WHERE uid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateInAppSwitchState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE USER_LOCATION SET inapp_switch_state = ? WHERE uid = ?";
        return _query;
      }
    };
  }

  // Inserts or replaces every entity of the array in one transaction. If any insert throws,
  // setTransactionSuccessful is skipped and endTransaction rolls back, so none of the array is
  // kept. An empty array opens and commits a transaction that changes nothing. The true flag asks
  // CoroutinesRoom to run the block in a transaction context.
  @Override
  public Object addUserLocation(final UserLocationEntity[] userLocationEntity,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The transaction begins before the first insert, so the whole array commits once instead
        // of each row being committed alone.
        __db.beginTransaction();
        try {
          __insertionAdapterOfUserLocationEntity.insert(userLocationEntity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Deletes each entity's row by uid and returns the total number of rows removed. For example,
  // entities with uids 1, 2 and 9, where no row has uid 9, return 2. Like the insert, the whole
  // array succeeds or rolls back together.
  @Override
  public Object deleteUserLocation(final UserLocationEntity[] userLocationEntity,
      final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          // handleMultiple binds each entity's uid, runs the DELETE and sums the affected counts.
          // An entity with no stored row adds 0 rather than failing.
          final Integer _result = __deletionAdapterOfUserLocationEntity.handleMultiple(userLocationEntity);
          _total +=_result;
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Deletes by raw id and returns the number of rows removed. The result is 0 when no row had that
  // uid, which is not an error.
  @Override
  public Object deleteUserLocationByUserId(final long userid,
      final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The statement is acquired and bound before the transaction opens. The outer finally
        // below then guarantees it is released even if beginTransaction itself throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUserLocationByUserId.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, userid);
        // The nesting is deliberate: the inner finally ends the transaction, then the outer
        // finally releases the statement. The statement is thus handed back only after the
        // transaction is closed, and release must stay outermost.
        try {
          __db.beginTransaction();
          try {
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteUserLocationByUserId.release(_stmt);
        }
      }
    }, continuation);
  }

  // Updates coordinates, timestamp and zone of an existing row and returns how many rows changed.
  // A result of 0 means no row with that uid existed; nothing is inserted in that case, so a
  // caller that needs the row must call addUserLocation first.
  @Override
  public Object updateUserLocation(final long uid, final double latitude, final double longitude,
      final String timeZone, final long timestamp, final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUserLocation.acquire();
        int _argIndex = 1;
        _stmt.bindDouble(_argIndex, latitude);
        _argIndex = 2;
        _stmt.bindDouble(_argIndex, longitude);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, timestamp);
        _argIndex = 4;
        // timeZone is bound as text with no NULL branch, so a non-null zone is required here. To
        // leave the stored zone as it is, call the overload without timeZone.
        _stmt.bindString(_argIndex, timeZone);
        _argIndex = 5;
        _stmt.bindLong(_argIndex, uid);
        try {
          __db.beginTransaction();
          try {
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateUserLocation.release(_stmt);
        }
      }
    }, continuation);
  }

  // Same as the overload above but leaves the timezone column unchanged. It returns the number of
  // rows updated, 0 when uid has no row.
  @Override
  public Object updateUserLocation(final long uid, final double latitude, final double longitude,
      final long timestamp, final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUserLocationWithoutTimeZone.acquire();
        int _argIndex = 1;
        _stmt.bindDouble(_argIndex, latitude);
        _argIndex = 2;
        _stmt.bindDouble(_argIndex, longitude);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, timestamp);
        _argIndex = 4;
        _stmt.bindLong(_argIndex, uid);
        try {
          __db.beginTransaction();
          try {
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateUserLocationWithoutTimeZone.release(_stmt);
        }
      }
    }, continuation);
  }

  // Changes only the timestamp column for uid and returns the affected row count. Latitude,
  // longitude and every other column keep their stored values.
  @Override
  public Object updateUserLocationTime(final long uid, final long timestamp,
      final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUserLocationTime.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, timestamp);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, uid);
        try {
          __db.beginTransaction();
          try {
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateUserLocationTime.release(_stmt);
        }
      }
    }, continuation);
  }

  // Sets battery for uid. The count from executeUpdateDelete is discarded and Unit returned, so a
  // missing row goes unnoticed; a caller that must know whether the row exists can check with
  // hasUserLocation first.
  @Override
  public Object updateBattery(final long uid, final int battery,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBattery.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, battery);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, uid);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateBattery.release(_stmt);
        }
      }
    }, continuation);
  }

  // Writes stayId, stayTime and tempPlace for uid in one statement. stayId and stayTime are
  // primitives, so they always store numbers; tempPlace may be null. Returns Unit whether or not a
  // row matched.
  @Override
  public Object updateStayId(final long uid, final long stayId, final long stayTime,
      final String tempPlace, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStayId.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, stayId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, stayTime);
        _argIndex = 3;
        // A null tempPlace stores NULL and so clears the column. getUserLocationByUserId then
        // reads it back as null.
        if (tempPlace == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, tempPlace);
        }
        _argIndex = 4;
        _stmt.bindLong(_argIndex, uid);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateStayId.release(_stmt);
        }
      }
    }, continuation);
  }

  // Replaces place_info for uid. A null placeInfo clears the column rather than leaving it
  // unchanged. The affected count is not returned.
  @Override
  public Object updatePlaceInfo(final long uid, final String placeInfo,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePlaceInfo.acquire();
        int _argIndex = 1;
        if (placeInfo == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, placeInfo);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, uid);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdatePlaceInfo.release(_stmt);
        }
      }
    }, continuation);
  }

  // Stores inApp as the given int with no range check, so any integer the caller passes is written
  // as is.
  @Override
  public Object updateInApp(final long uid, final int inApp,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateInApp.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, inApp);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, uid);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateInApp.release(_stmt);
        }
      }
    }, continuation);
  }

  // Sets position_state and sleep_time for uid together. Both come from primitives, so this method
  // can never set either column to NULL; only a whole-row insert can do that.
  @Override
  public Object updatePositionState(final long uid, final int positionState, final long sleepTime,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePositionState.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, positionState);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, sleepTime);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, uid);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdatePositionState.release(_stmt);
        }
      }
    }, continuation);
  }

  // Converts the boolean to 1 or 0 before binding. Because the parameter is primitive, this method
  // cannot put charging back to NULL; only addUserLocation with a null charging can. The affected
  // count is discarded.
  @Override
  public Object updateCharging(final long uid, final boolean charging,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCharging.acquire();
        int _argIndex = 1;
        final int _tmp = charging ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, uid);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateCharging.release(_stmt);
        }
      }
    }, continuation);
  }

  // Stores allow as 1 or 0 and, unlike updateCharging, returns the number of rows changed, so
  // callers can detect a uid with no row (result 0).
  @Override
  public Object updateAllow(final long uid, final boolean allow,
      final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAllow.acquire();
        int _argIndex = 1;
        final int _tmp = allow ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, uid);
        try {
          __db.beginTransaction();
          try {
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateAllow.release(_stmt);
        }
      }
    }, continuation);
  }

  // Stores freeze as 1 or 0 and returns the affected row count. For example, a call for a uid with
  // no row returns 0.
  @Override
  public Object updateFreeze(final long uid, final boolean freeze,
      final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFreeze.acquire();
        int _argIndex = 1;
        final int _tmp = freeze ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, uid);
        try {
          __db.beginTransaction();
          try {
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateFreeze.release(_stmt);
        }
      }
    }, continuation);
  }

  // Writes move_effect for uid and returns the affected row count. The int is stored without
  // translation.
  @Override
  public Object updateMoveEffect(final long uid, final int moveEffect,
      final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMoveEffect.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, moveEffect);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, uid);
        try {
          __db.beginTransaction();
          try {
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateMoveEffect.release(_stmt);
        }
      }
    }, continuation);
  }

  // Records syncTime for uid. The value is stored as given, with no comparison against the current
  // sync_time, so an older time can overwrite a newer one.
  @Override
  public Object updateSyncTime(final long uid, final long syncTime,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSyncTime.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, syncTime);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, uid);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateSyncTime.release(_stmt);
        }
      }
    }, continuation);
  }

  // Parameter order is flag, inviteTime, uid, with uid last. inviteTime and uid are both longs, so
  // swapping them still compiles and silently updates the wrong row. Binding follows the SQL: 1 =
  // flag, 2 = invite time, 3 = uid.
  @Override
  public Object updateNotShareLocationToMe(final int notShareLocation, final long inviteTime,
      final long uid, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateNotShareLocationToMe.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, notShareLocation);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, inviteTime);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, uid);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateNotShareLocationToMe.release(_stmt);
        }
      }
    }, continuation);
  }

  // Two-argument overload: it writes only the flag and leaves share_location_invite_time as
  // stored. Here uid is the second argument.
  @Override
  public Object updateNotShareLocationToMe(final int notShareLocation, final long uid,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateNotShareLocationToMeOnly.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, notShareLocation);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, uid);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateNotShareLocationToMeOnly.release(_stmt);
        }
      }
    }, continuation);
  }

  // Writes loc_mode for uid. The int is stored as given and the affected count is discarded.
  @Override
  public Object updateLocMode(final long uid, final int locMode,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLocMode.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, locMode);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, uid);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateLocMode.release(_stmt);
        }
      }
    }, continuation);
  }

  // Stores onlineTime for uid as given. No check that it is newer than the stored value.
  @Override
  public Object updateOnlineTime(final long uid, final long onlineTime,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOnlineTime.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, onlineTime);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, uid);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateOnlineTime.release(_stmt);
        }
      }
    }, continuation);
  }

  // Writes running_state for uid from the int state. Returns Unit regardless of whether a row
  // matched.
  @Override
  public Object updateRunningState(final long uid, final int state,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRunningState.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, state);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, uid);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateRunningState.release(_stmt);
        }
      }
    }, continuation);
  }

  // Writes inapp_switch_state for uid; the column is separate from in_app, which updateInApp sets.
  // The count is discarded.
  @Override
  public Object updateInAppSwitchState(final long uid, final int state,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateInAppSwitchState.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, state);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, uid);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateInAppSwitchState.release(_stmt);
        }
      }
    }, continuation);
  }

  // Returns the number of rows with that uid, not a boolean; callers treat any positive value as
  // present. The query is built and bound on the calling thread, then run off it with no
  // transaction, since the false flag marks this call as a read.
  @Override
  public Object hasUserLocation(final long userid,
      final Continuation<? super Integer> continuation) {
    final String _sql = "SELECT COUNT(1) FROM USER_LOCATION WHERE uid=?";
    // RoomSQLiteQuery.acquire takes a query object from Room's shared pool, sized by the argument
    // count of 1. It must be released after use, which the finally below does once the cursor is
    // closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userid);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The false flag reads straight from the database cursor rather than first copying the
        // rows into memory.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT returns exactly one row, so moveToFirst succeeds and the result is the count.
          // The 0 fallback only covers a cursor that comes back without a row.
          if(_cursor.moveToFirst()) {
            _result = _cursor.getInt(0);
          } else {
            _result = 0;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Loads the full row for userid, or null when none exists. If several rows matched, only the
  // first the cursor returns is mapped.
  @Override
  public Object getUserLocationByUserId(final long userid,
      final Continuation<? super UserLocationEntity> continuation) {
    final String _sql = "SELECT * FROM USER_LOCATION where uid=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userid);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<UserLocationEntity>() {
      @Override
      public UserLocationEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // SELECT * returns columns in table-definition order, so each position is looked up by
          // name. getColumnIndexOrThrow throws IllegalArgumentException if a column is missing
          // from the table, for example against a schema without inapp_switch_state.
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "battery");
          final int _cursorIndexOfAllow = CursorUtil.getColumnIndexOrThrow(_cursor, "allow");
          final int _cursorIndexOfMoveEffect = CursorUtil.getColumnIndexOrThrow(_cursor, "move_effect");
          final int _cursorIndexOfFreeze = CursorUtil.getColumnIndexOrThrow(_cursor, "freeze");
          final int _cursorIndexOfStayId = CursorUtil.getColumnIndexOrThrow(_cursor, "stay_id");
          final int _cursorIndexOfStayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "stay_time");
          final int _cursorIndexOfTempPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "temp_place");
          final int _cursorIndexOfPlaceInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "place_info");
          final int _cursorIndexOfInApp = CursorUtil.getColumnIndexOrThrow(_cursor, "in_app");
          final int _cursorIndexOfCharging = CursorUtil.getColumnIndexOrThrow(_cursor, "charging");
          final int _cursorIndexOfPositionState = CursorUtil.getColumnIndexOrThrow(_cursor, "position_state");
          final int _cursorIndexOfSleepTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_time");
          final int _cursorIndexOfSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_time");
          final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
          final int _cursorIndexOfNotShareLocationToMe = CursorUtil.getColumnIndexOrThrow(_cursor, "not_share_location_to_me");
          final int _cursorIndexOfShareLocationInviteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "share_location_invite_time");
          final int _cursorIndexOfLocMode = CursorUtil.getColumnIndexOrThrow(_cursor, "loc_mode");
          final int _cursorIndexOfOnlineTime = CursorUtil.getColumnIndexOrThrow(_cursor, "online_time");
          final int _cursorIndexOfRunningState = CursorUtil.getColumnIndexOrThrow(_cursor, "running_state");
          final int _cursorIndexOfInAppSwitchState = CursorUtil.getColumnIndexOrThrow(_cursor, "inapp_switch_state");
          final UserLocationEntity _result;
          if(_cursor.moveToFirst()) {
            final long _tmpUid;
            _tmpUid = _cursor.getLong(_cursorIndexOfUid);
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            // The constructor takes the four always-present values. Every other field is then set
            // from the cursor, overwriting whatever defaults the entity constructor gave it.
            _result = new UserLocationEntity(_tmpUid,_tmpLatitude,_tmpLongitude,_tmpTimestamp);
            final int _tmpBattery;
            // battery is read without an isNull check, matching the insert binding, which always
            // writes a number for it.
            _tmpBattery = _cursor.getInt(_cursorIndexOfBattery);
            _result.setBattery(_tmpBattery);
            final Boolean _tmpAllow;
            final Integer _tmp;
            // Booleans are restored in two steps: NULL becomes null, 0 becomes false, and any
            // other integer becomes true. For example, a stored 2 in allow reads back as true.
            if (_cursor.isNull(_cursorIndexOfAllow)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfAllow);
            }
            if (_tmp == null) {
              _tmpAllow = null;
            } else {
              _tmpAllow = _tmp != 0;
            }
            _result.setAllow(_tmpAllow);
            final Integer _tmpMoveEffect;
            // Nullable numeric columns are checked with isNull first, so NULL comes back as null
            // instead of 0. A stored 0 comes back as 0.
            if (_cursor.isNull(_cursorIndexOfMoveEffect)) {
              _tmpMoveEffect = null;
            } else {
              _tmpMoveEffect = _cursor.getInt(_cursorIndexOfMoveEffect);
            }
            _result.setMoveEffect(_tmpMoveEffect);
            final Boolean _tmpFreeze;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfFreeze)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfFreeze);
            }
            if (_tmp_1 == null) {
              _tmpFreeze = null;
            } else {
              _tmpFreeze = _tmp_1 != 0;
            }
            _result.setFreeze(_tmpFreeze);
            final Long _tmpStayId;
            if (_cursor.isNull(_cursorIndexOfStayId)) {
              _tmpStayId = null;
            } else {
              _tmpStayId = _cursor.getLong(_cursorIndexOfStayId);
            }
            _result.setStayId(_tmpStayId);
            final Long _tmpStayTime;
            if (_cursor.isNull(_cursorIndexOfStayTime)) {
              _tmpStayTime = null;
            } else {
              _tmpStayTime = _cursor.getLong(_cursorIndexOfStayTime);
            }
            _result.setStayTime(_tmpStayTime);
            final String _tmpTempPlace;
            if (_cursor.isNull(_cursorIndexOfTempPlace)) {
              _tmpTempPlace = null;
            } else {
              _tmpTempPlace = _cursor.getString(_cursorIndexOfTempPlace);
            }
            _result.setTempPlace(_tmpTempPlace);
            final String _tmpPlaceInfo;
            if (_cursor.isNull(_cursorIndexOfPlaceInfo)) {
              _tmpPlaceInfo = null;
            } else {
              _tmpPlaceInfo = _cursor.getString(_cursorIndexOfPlaceInfo);
            }
            _result.setPlaceInfo(_tmpPlaceInfo);
            final Integer _tmpInApp;
            if (_cursor.isNull(_cursorIndexOfInApp)) {
              _tmpInApp = null;
            } else {
              _tmpInApp = _cursor.getInt(_cursorIndexOfInApp);
            }
            _result.setInApp(_tmpInApp);
            final Boolean _tmpCharging;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCharging)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfCharging);
            }
            if (_tmp_2 == null) {
              _tmpCharging = null;
            } else {
              _tmpCharging = _tmp_2 != 0;
            }
            _result.setCharging(_tmpCharging);
            final Integer _tmpPositionState;
            if (_cursor.isNull(_cursorIndexOfPositionState)) {
              _tmpPositionState = null;
            } else {
              _tmpPositionState = _cursor.getInt(_cursorIndexOfPositionState);
            }
            _result.setPositionState(_tmpPositionState);
            final Long _tmpSleepTime;
            if (_cursor.isNull(_cursorIndexOfSleepTime)) {
              _tmpSleepTime = null;
            } else {
              _tmpSleepTime = _cursor.getLong(_cursorIndexOfSleepTime);
            }
            _result.setSleepTime(_tmpSleepTime);
            final Long _tmpSyncTime;
            if (_cursor.isNull(_cursorIndexOfSyncTime)) {
              _tmpSyncTime = null;
            } else {
              _tmpSyncTime = _cursor.getLong(_cursorIndexOfSyncTime);
            }
            _result.setSyncTime(_tmpSyncTime);
            final String _tmpTimeZone;
            if (_cursor.isNull(_cursorIndexOfTimeZone)) {
              _tmpTimeZone = null;
            } else {
              _tmpTimeZone = _cursor.getString(_cursorIndexOfTimeZone);
            }
            _result.setTimeZone(_tmpTimeZone);
            final Integer _tmpNotShareLocationToMe;
            if (_cursor.isNull(_cursorIndexOfNotShareLocationToMe)) {
              _tmpNotShareLocationToMe = null;
            } else {
              _tmpNotShareLocationToMe = _cursor.getInt(_cursorIndexOfNotShareLocationToMe);
            }
            _result.setNotShareLocationToMe(_tmpNotShareLocationToMe);
            final Long _tmpShareLocationInviteTime;
            if (_cursor.isNull(_cursorIndexOfShareLocationInviteTime)) {
              _tmpShareLocationInviteTime = null;
            } else {
              _tmpShareLocationInviteTime = _cursor.getLong(_cursorIndexOfShareLocationInviteTime);
            }
            _result.setShareLocationInviteTime(_tmpShareLocationInviteTime);
            final Integer _tmpLocMode;
            if (_cursor.isNull(_cursorIndexOfLocMode)) {
              _tmpLocMode = null;
            } else {
              _tmpLocMode = _cursor.getInt(_cursorIndexOfLocMode);
            }
            _result.setLocMode(_tmpLocMode);
            final Long _tmpOnlineTime;
            if (_cursor.isNull(_cursorIndexOfOnlineTime)) {
              _tmpOnlineTime = null;
            } else {
              _tmpOnlineTime = _cursor.getLong(_cursorIndexOfOnlineTime);
            }
            _result.setOnlineTime(_tmpOnlineTime);
            final Integer _tmpRunningState;
            if (_cursor.isNull(_cursorIndexOfRunningState)) {
              _tmpRunningState = null;
            } else {
              _tmpRunningState = _cursor.getInt(_cursorIndexOfRunningState);
            }
            _result.setRunningState(_tmpRunningState);
            final Integer _tmpInAppSwitchState;
            if (_cursor.isNull(_cursorIndexOfInAppSwitchState)) {
              _tmpInAppSwitchState = null;
            } else {
              _tmpInAppSwitchState = _cursor.getInt(_cursorIndexOfInAppSwitchState);
            }
            _result.setInAppSwitchState(_tmpInAppSwitchState);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed before the query returns to the pool, so a pooled query is never
          // reused while its cursor is open.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns every row of the table, or an empty list when it is empty. The SELECT has no ORDER BY,
  // so row order is whatever SQLite returns, and callers must not rely on it.
  @Override
  public Object getUserLocationAll(
      final Continuation<? super List<UserLocationEntity>> continuation) {
    // The columns are listed and aliased explicitly in a fixed order. This is what allows the
    // constant indexes below in place of name lookups; reordering this list requires renumbering
    // them.
    final String _sql = "SELECT `USER_LOCATION`.`uid` AS `uid`, `USER_LOCATION`.`latitude` AS `latitude`, `USER_LOCATION`.`longitude` AS `longitude`, `USER_LOCATION`.`timestamp` AS `timestamp`, `USER_LOCATION`.`battery` AS `battery`, `USER_LOCATION`.`allow` AS `allow`, `USER_LOCATION`.`move_effect` AS `move_effect`, `USER_LOCATION`.`freeze` AS `freeze`, `USER_LOCATION`.`stay_id` AS `stay_id`, `USER_LOCATION`.`stay_time` AS `stay_time`, `USER_LOCATION`.`temp_place` AS `temp_place`, `USER_LOCATION`.`place_info` AS `place_info`, `USER_LOCATION`.`in_app` AS `in_app`, `USER_LOCATION`.`charging` AS `charging`, `USER_LOCATION`.`position_state` AS `position_state`, `USER_LOCATION`.`sleep_time` AS `sleep_time`, `USER_LOCATION`.`sync_time` AS `sync_time`, `USER_LOCATION`.`timezone` AS `timezone`, `USER_LOCATION`.`not_share_location_to_me` AS `not_share_location_to_me`, `USER_LOCATION`.`share_location_invite_time` AS `share_location_invite_time`, `USER_LOCATION`.`loc_mode` AS `loc_mode`, `USER_LOCATION`.`online_time` AS `online_time`, `USER_LOCATION`.`running_state` AS `running_state`, `USER_LOCATION`.`inapp_switch_state` AS `inapp_switch_state` FROM USER_LOCATION";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<UserLocationEntity>>() {
      @Override
      public List<UserLocationEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Positions 0 to 23 follow the SELECT list above, one per column, in the same order as
          // the INSERT bindings minus one.
          final int _cursorIndexOfUid = 0;
          final int _cursorIndexOfLatitude = 1;
          final int _cursorIndexOfLongitude = 2;
          final int _cursorIndexOfTimestamp = 3;
          final int _cursorIndexOfBattery = 4;
          final int _cursorIndexOfAllow = 5;
          final int _cursorIndexOfMoveEffect = 6;
          final int _cursorIndexOfFreeze = 7;
          final int _cursorIndexOfStayId = 8;
          final int _cursorIndexOfStayTime = 9;
          final int _cursorIndexOfTempPlace = 10;
          final int _cursorIndexOfPlaceInfo = 11;
          final int _cursorIndexOfInApp = 12;
          final int _cursorIndexOfCharging = 13;
          final int _cursorIndexOfPositionState = 14;
          final int _cursorIndexOfSleepTime = 15;
          final int _cursorIndexOfSyncTime = 16;
          final int _cursorIndexOfTimeZone = 17;
          final int _cursorIndexOfNotShareLocationToMe = 18;
          final int _cursorIndexOfShareLocationInviteTime = 19;
          final int _cursorIndexOfLocMode = 20;
          final int _cursorIndexOfOnlineTime = 21;
          final int _cursorIndexOfRunningState = 22;
          final int _cursorIndexOfInAppSwitchState = 23;
          // The list is sized to the cursor's row count up front, so it does not grow while rows
          // are added.
          final List<UserLocationEntity> _result = new ArrayList<UserLocationEntity>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits each row once and stops
          // after the last.
          while(_cursor.moveToNext()) {
            final UserLocationEntity _item;
            final long _tmpUid;
            _tmpUid = _cursor.getLong(_cursorIndexOfUid);
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _item = new UserLocationEntity(_tmpUid,_tmpLatitude,_tmpLongitude,_tmpTimestamp);
            final int _tmpBattery;
            _tmpBattery = _cursor.getInt(_cursorIndexOfBattery);
            _item.setBattery(_tmpBattery);
            final Boolean _tmpAllow;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfAllow)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfAllow);
            }
            if (_tmp == null) {
              _tmpAllow = null;
            } else {
              _tmpAllow = _tmp != 0;
            }
            _item.setAllow(_tmpAllow);
            final Integer _tmpMoveEffect;
            if (_cursor.isNull(_cursorIndexOfMoveEffect)) {
              _tmpMoveEffect = null;
            } else {
              _tmpMoveEffect = _cursor.getInt(_cursorIndexOfMoveEffect);
            }
            _item.setMoveEffect(_tmpMoveEffect);
            final Boolean _tmpFreeze;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfFreeze)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfFreeze);
            }
            if (_tmp_1 == null) {
              _tmpFreeze = null;
            } else {
              _tmpFreeze = _tmp_1 != 0;
            }
            _item.setFreeze(_tmpFreeze);
            final Long _tmpStayId;
            if (_cursor.isNull(_cursorIndexOfStayId)) {
              _tmpStayId = null;
            } else {
              _tmpStayId = _cursor.getLong(_cursorIndexOfStayId);
            }
            _item.setStayId(_tmpStayId);
            final Long _tmpStayTime;
            if (_cursor.isNull(_cursorIndexOfStayTime)) {
              _tmpStayTime = null;
            } else {
              _tmpStayTime = _cursor.getLong(_cursorIndexOfStayTime);
            }
            _item.setStayTime(_tmpStayTime);
            final String _tmpTempPlace;
            if (_cursor.isNull(_cursorIndexOfTempPlace)) {
              _tmpTempPlace = null;
            } else {
              _tmpTempPlace = _cursor.getString(_cursorIndexOfTempPlace);
            }
            _item.setTempPlace(_tmpTempPlace);
            final String _tmpPlaceInfo;
            if (_cursor.isNull(_cursorIndexOfPlaceInfo)) {
              _tmpPlaceInfo = null;
            } else {
              _tmpPlaceInfo = _cursor.getString(_cursorIndexOfPlaceInfo);
            }
            _item.setPlaceInfo(_tmpPlaceInfo);
            final Integer _tmpInApp;
            if (_cursor.isNull(_cursorIndexOfInApp)) {
              _tmpInApp = null;
            } else {
              _tmpInApp = _cursor.getInt(_cursorIndexOfInApp);
            }
            _item.setInApp(_tmpInApp);
            final Boolean _tmpCharging;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCharging)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfCharging);
            }
            if (_tmp_2 == null) {
              _tmpCharging = null;
            } else {
              _tmpCharging = _tmp_2 != 0;
            }
            _item.setCharging(_tmpCharging);
            final Integer _tmpPositionState;
            if (_cursor.isNull(_cursorIndexOfPositionState)) {
              _tmpPositionState = null;
            } else {
              _tmpPositionState = _cursor.getInt(_cursorIndexOfPositionState);
            }
            _item.setPositionState(_tmpPositionState);
            final Long _tmpSleepTime;
            if (_cursor.isNull(_cursorIndexOfSleepTime)) {
              _tmpSleepTime = null;
            } else {
              _tmpSleepTime = _cursor.getLong(_cursorIndexOfSleepTime);
            }
            _item.setSleepTime(_tmpSleepTime);
            final Long _tmpSyncTime;
            if (_cursor.isNull(_cursorIndexOfSyncTime)) {
              _tmpSyncTime = null;
            } else {
              _tmpSyncTime = _cursor.getLong(_cursorIndexOfSyncTime);
            }
            _item.setSyncTime(_tmpSyncTime);
            final String _tmpTimeZone;
            if (_cursor.isNull(_cursorIndexOfTimeZone)) {
              _tmpTimeZone = null;
            } else {
              _tmpTimeZone = _cursor.getString(_cursorIndexOfTimeZone);
            }
            _item.setTimeZone(_tmpTimeZone);
            final Integer _tmpNotShareLocationToMe;
            if (_cursor.isNull(_cursorIndexOfNotShareLocationToMe)) {
              _tmpNotShareLocationToMe = null;
            } else {
              _tmpNotShareLocationToMe = _cursor.getInt(_cursorIndexOfNotShareLocationToMe);
            }
            _item.setNotShareLocationToMe(_tmpNotShareLocationToMe);
            final Long _tmpShareLocationInviteTime;
            if (_cursor.isNull(_cursorIndexOfShareLocationInviteTime)) {
              _tmpShareLocationInviteTime = null;
            } else {
              _tmpShareLocationInviteTime = _cursor.getLong(_cursorIndexOfShareLocationInviteTime);
            }
            _item.setShareLocationInviteTime(_tmpShareLocationInviteTime);
            final Integer _tmpLocMode;
            if (_cursor.isNull(_cursorIndexOfLocMode)) {
              _tmpLocMode = null;
            } else {
              _tmpLocMode = _cursor.getInt(_cursorIndexOfLocMode);
            }
            _item.setLocMode(_tmpLocMode);
            final Long _tmpOnlineTime;
            if (_cursor.isNull(_cursorIndexOfOnlineTime)) {
              _tmpOnlineTime = null;
            } else {
              _tmpOnlineTime = _cursor.getLong(_cursorIndexOfOnlineTime);
            }
            _item.setOnlineTime(_tmpOnlineTime);
            final Integer _tmpRunningState;
            if (_cursor.isNull(_cursorIndexOfRunningState)) {
              _tmpRunningState = null;
            } else {
              _tmpRunningState = _cursor.getInt(_cursorIndexOfRunningState);
            }
            _item.setRunningState(_tmpRunningState);
            final Integer _tmpInAppSwitchState;
            if (_cursor.isNull(_cursorIndexOfInAppSwitchState)) {
              _tmpInAppSwitchState = null;
            } else {
              _tmpInAppSwitchState = _cursor.getInt(_cursorIndexOfInAppSwitchState);
            }
            _item.setInAppSwitchState(_tmpInAppSwitchState);
            // Each row becomes a separate entity appended in cursor order. No deduplication by uid
            // happens here.
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns a Flow of the whole row for uid, emitting null while no row exists. It re-runs the
  // query whenever Room invalidates USER_LOCATION, which includes writes to other uids, so the
  // same row may be emitted again unchanged.
  @Override
  public Flow<UserLocationEntity> getInApp(final long uid) {
    final String _sql = "SELECT * From USER_LOCATION  WHERE uid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uid);
    // The table-name array tells Room's invalidation tracker which table to watch. false means
    // each re-run is a plain read outside a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"USER_LOCATION"}, new Callable<UserLocationEntity>() {
      @Override
      public UserLocationEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "battery");
          final int _cursorIndexOfAllow = CursorUtil.getColumnIndexOrThrow(_cursor, "allow");
          final int _cursorIndexOfMoveEffect = CursorUtil.getColumnIndexOrThrow(_cursor, "move_effect");
          final int _cursorIndexOfFreeze = CursorUtil.getColumnIndexOrThrow(_cursor, "freeze");
          final int _cursorIndexOfStayId = CursorUtil.getColumnIndexOrThrow(_cursor, "stay_id");
          final int _cursorIndexOfStayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "stay_time");
          final int _cursorIndexOfTempPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "temp_place");
          final int _cursorIndexOfPlaceInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "place_info");
          final int _cursorIndexOfInApp = CursorUtil.getColumnIndexOrThrow(_cursor, "in_app");
          final int _cursorIndexOfCharging = CursorUtil.getColumnIndexOrThrow(_cursor, "charging");
          final int _cursorIndexOfPositionState = CursorUtil.getColumnIndexOrThrow(_cursor, "position_state");
          final int _cursorIndexOfSleepTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_time");
          final int _cursorIndexOfSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_time");
          final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
          final int _cursorIndexOfNotShareLocationToMe = CursorUtil.getColumnIndexOrThrow(_cursor, "not_share_location_to_me");
          final int _cursorIndexOfShareLocationInviteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "share_location_invite_time");
          final int _cursorIndexOfLocMode = CursorUtil.getColumnIndexOrThrow(_cursor, "loc_mode");
          final int _cursorIndexOfOnlineTime = CursorUtil.getColumnIndexOrThrow(_cursor, "online_time");
          final int _cursorIndexOfRunningState = CursorUtil.getColumnIndexOrThrow(_cursor, "running_state");
          final int _cursorIndexOfInAppSwitchState = CursorUtil.getColumnIndexOrThrow(_cursor, "inapp_switch_state");
          final UserLocationEntity _result;
          // Each run maps at most the first matching row. Otherwise the mapping is the same as in
          // getUserLocationByUserId, including the null-and-boolean handling.
          if(_cursor.moveToFirst()) {
            final long _tmpUid;
            _tmpUid = _cursor.getLong(_cursorIndexOfUid);
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _result = new UserLocationEntity(_tmpUid,_tmpLatitude,_tmpLongitude,_tmpTimestamp);
            final int _tmpBattery;
            _tmpBattery = _cursor.getInt(_cursorIndexOfBattery);
            _result.setBattery(_tmpBattery);
            final Boolean _tmpAllow;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfAllow)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfAllow);
            }
            if (_tmp == null) {
              _tmpAllow = null;
            } else {
              _tmpAllow = _tmp != 0;
            }
            _result.setAllow(_tmpAllow);
            final Integer _tmpMoveEffect;
            if (_cursor.isNull(_cursorIndexOfMoveEffect)) {
              _tmpMoveEffect = null;
            } else {
              _tmpMoveEffect = _cursor.getInt(_cursorIndexOfMoveEffect);
            }
            _result.setMoveEffect(_tmpMoveEffect);
            final Boolean _tmpFreeze;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfFreeze)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfFreeze);
            }
            if (_tmp_1 == null) {
              _tmpFreeze = null;
            } else {
              _tmpFreeze = _tmp_1 != 0;
            }
            _result.setFreeze(_tmpFreeze);
            final Long _tmpStayId;
            if (_cursor.isNull(_cursorIndexOfStayId)) {
              _tmpStayId = null;
            } else {
              _tmpStayId = _cursor.getLong(_cursorIndexOfStayId);
            }
            _result.setStayId(_tmpStayId);
            final Long _tmpStayTime;
            if (_cursor.isNull(_cursorIndexOfStayTime)) {
              _tmpStayTime = null;
            } else {
              _tmpStayTime = _cursor.getLong(_cursorIndexOfStayTime);
            }
            _result.setStayTime(_tmpStayTime);
            final String _tmpTempPlace;
            if (_cursor.isNull(_cursorIndexOfTempPlace)) {
              _tmpTempPlace = null;
            } else {
              _tmpTempPlace = _cursor.getString(_cursorIndexOfTempPlace);
            }
            _result.setTempPlace(_tmpTempPlace);
            final String _tmpPlaceInfo;
            if (_cursor.isNull(_cursorIndexOfPlaceInfo)) {
              _tmpPlaceInfo = null;
            } else {
              _tmpPlaceInfo = _cursor.getString(_cursorIndexOfPlaceInfo);
            }
            _result.setPlaceInfo(_tmpPlaceInfo);
            final Integer _tmpInApp;
            if (_cursor.isNull(_cursorIndexOfInApp)) {
              _tmpInApp = null;
            } else {
              _tmpInApp = _cursor.getInt(_cursorIndexOfInApp);
            }
            _result.setInApp(_tmpInApp);
            final Boolean _tmpCharging;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCharging)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfCharging);
            }
            if (_tmp_2 == null) {
              _tmpCharging = null;
            } else {
              _tmpCharging = _tmp_2 != 0;
            }
            _result.setCharging(_tmpCharging);
            final Integer _tmpPositionState;
            if (_cursor.isNull(_cursorIndexOfPositionState)) {
              _tmpPositionState = null;
            } else {
              _tmpPositionState = _cursor.getInt(_cursorIndexOfPositionState);
            }
            _result.setPositionState(_tmpPositionState);
            final Long _tmpSleepTime;
            if (_cursor.isNull(_cursorIndexOfSleepTime)) {
              _tmpSleepTime = null;
            } else {
              _tmpSleepTime = _cursor.getLong(_cursorIndexOfSleepTime);
            }
            _result.setSleepTime(_tmpSleepTime);
            final Long _tmpSyncTime;
            if (_cursor.isNull(_cursorIndexOfSyncTime)) {
              _tmpSyncTime = null;
            } else {
              _tmpSyncTime = _cursor.getLong(_cursorIndexOfSyncTime);
            }
            _result.setSyncTime(_tmpSyncTime);
            final String _tmpTimeZone;
            if (_cursor.isNull(_cursorIndexOfTimeZone)) {
              _tmpTimeZone = null;
            } else {
              _tmpTimeZone = _cursor.getString(_cursorIndexOfTimeZone);
            }
            _result.setTimeZone(_tmpTimeZone);
            final Integer _tmpNotShareLocationToMe;
            if (_cursor.isNull(_cursorIndexOfNotShareLocationToMe)) {
              _tmpNotShareLocationToMe = null;
            } else {
              _tmpNotShareLocationToMe = _cursor.getInt(_cursorIndexOfNotShareLocationToMe);
            }
            _result.setNotShareLocationToMe(_tmpNotShareLocationToMe);
            final Long _tmpShareLocationInviteTime;
            if (_cursor.isNull(_cursorIndexOfShareLocationInviteTime)) {
              _tmpShareLocationInviteTime = null;
            } else {
              _tmpShareLocationInviteTime = _cursor.getLong(_cursorIndexOfShareLocationInviteTime);
            }
            _result.setShareLocationInviteTime(_tmpShareLocationInviteTime);
            final Integer _tmpLocMode;
            if (_cursor.isNull(_cursorIndexOfLocMode)) {
              _tmpLocMode = null;
            } else {
              _tmpLocMode = _cursor.getInt(_cursorIndexOfLocMode);
            }
            _result.setLocMode(_tmpLocMode);
            final Long _tmpOnlineTime;
            if (_cursor.isNull(_cursorIndexOfOnlineTime)) {
              _tmpOnlineTime = null;
            } else {
              _tmpOnlineTime = _cursor.getLong(_cursorIndexOfOnlineTime);
            }
            _result.setOnlineTime(_tmpOnlineTime);
            final Integer _tmpRunningState;
            if (_cursor.isNull(_cursorIndexOfRunningState)) {
              _tmpRunningState = null;
            } else {
              _tmpRunningState = _cursor.getInt(_cursorIndexOfRunningState);
            }
            _result.setRunningState(_tmpRunningState);
            final Integer _tmpInAppSwitchState;
            if (_cursor.isNull(_cursorIndexOfInAppSwitchState)) {
              _tmpInAppSwitchState = null;
            } else {
              _tmpInAppSwitchState = _cursor.getInt(_cursorIndexOfInAppSwitchState);
            }
            _result.setInAppSwitchState(_tmpInAppSwitchState);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run. The query stays bound and is reused by every
          // later re-run of this flow.
          _cursor.close();
        }
      }

      // The pooled query is released only when this Callable is garbage-collected, that is, after
      // the flow is no longer referenced. Releasing it after the first run would hand back a query
      // that later runs still need.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns all rows whose not_share_location_to_me equals state, or an empty list. Rows where
  // that column is NULL never match, because NULL = ? is not true in SQL.
  @Override
  public Object getNotShareLocationToMe(final int state,
      final Continuation<? super List<UserLocationEntity>> continuation) {
    final String _sql = "SELECT * FROM USER_LOCATION WHERE not_share_location_to_me = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, state);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<UserLocationEntity>>() {
      @Override
      public List<UserLocationEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "battery");
          final int _cursorIndexOfAllow = CursorUtil.getColumnIndexOrThrow(_cursor, "allow");
          final int _cursorIndexOfMoveEffect = CursorUtil.getColumnIndexOrThrow(_cursor, "move_effect");
          final int _cursorIndexOfFreeze = CursorUtil.getColumnIndexOrThrow(_cursor, "freeze");
          final int _cursorIndexOfStayId = CursorUtil.getColumnIndexOrThrow(_cursor, "stay_id");
          final int _cursorIndexOfStayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "stay_time");
          final int _cursorIndexOfTempPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "temp_place");
          final int _cursorIndexOfPlaceInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "place_info");
          final int _cursorIndexOfInApp = CursorUtil.getColumnIndexOrThrow(_cursor, "in_app");
          final int _cursorIndexOfCharging = CursorUtil.getColumnIndexOrThrow(_cursor, "charging");
          final int _cursorIndexOfPositionState = CursorUtil.getColumnIndexOrThrow(_cursor, "position_state");
          final int _cursorIndexOfSleepTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_time");
          final int _cursorIndexOfSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_time");
          final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
          final int _cursorIndexOfNotShareLocationToMe = CursorUtil.getColumnIndexOrThrow(_cursor, "not_share_location_to_me");
          final int _cursorIndexOfShareLocationInviteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "share_location_invite_time");
          final int _cursorIndexOfLocMode = CursorUtil.getColumnIndexOrThrow(_cursor, "loc_mode");
          final int _cursorIndexOfOnlineTime = CursorUtil.getColumnIndexOrThrow(_cursor, "online_time");
          final int _cursorIndexOfRunningState = CursorUtil.getColumnIndexOrThrow(_cursor, "running_state");
          final int _cursorIndexOfInAppSwitchState = CursorUtil.getColumnIndexOrThrow(_cursor, "inapp_switch_state");
          // The list capacity comes from the cursor count. Each row is then mapped by the same
          // name-based indexes and null checks as the single-row readers.
          final List<UserLocationEntity> _result = new ArrayList<UserLocationEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final UserLocationEntity _item;
            final long _tmpUid;
            _tmpUid = _cursor.getLong(_cursorIndexOfUid);
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _item = new UserLocationEntity(_tmpUid,_tmpLatitude,_tmpLongitude,_tmpTimestamp);
            final int _tmpBattery;
            _tmpBattery = _cursor.getInt(_cursorIndexOfBattery);
            _item.setBattery(_tmpBattery);
            final Boolean _tmpAllow;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfAllow)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfAllow);
            }
            if (_tmp == null) {
              _tmpAllow = null;
            } else {
              _tmpAllow = _tmp != 0;
            }
            _item.setAllow(_tmpAllow);
            final Integer _tmpMoveEffect;
            if (_cursor.isNull(_cursorIndexOfMoveEffect)) {
              _tmpMoveEffect = null;
            } else {
              _tmpMoveEffect = _cursor.getInt(_cursorIndexOfMoveEffect);
            }
            _item.setMoveEffect(_tmpMoveEffect);
            final Boolean _tmpFreeze;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfFreeze)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfFreeze);
            }
            if (_tmp_1 == null) {
              _tmpFreeze = null;
            } else {
              _tmpFreeze = _tmp_1 != 0;
            }
            _item.setFreeze(_tmpFreeze);
            final Long _tmpStayId;
            if (_cursor.isNull(_cursorIndexOfStayId)) {
              _tmpStayId = null;
            } else {
              _tmpStayId = _cursor.getLong(_cursorIndexOfStayId);
            }
            _item.setStayId(_tmpStayId);
            final Long _tmpStayTime;
            if (_cursor.isNull(_cursorIndexOfStayTime)) {
              _tmpStayTime = null;
            } else {
              _tmpStayTime = _cursor.getLong(_cursorIndexOfStayTime);
            }
            _item.setStayTime(_tmpStayTime);
            final String _tmpTempPlace;
            if (_cursor.isNull(_cursorIndexOfTempPlace)) {
              _tmpTempPlace = null;
            } else {
              _tmpTempPlace = _cursor.getString(_cursorIndexOfTempPlace);
            }
            _item.setTempPlace(_tmpTempPlace);
            final String _tmpPlaceInfo;
            if (_cursor.isNull(_cursorIndexOfPlaceInfo)) {
              _tmpPlaceInfo = null;
            } else {
              _tmpPlaceInfo = _cursor.getString(_cursorIndexOfPlaceInfo);
            }
            _item.setPlaceInfo(_tmpPlaceInfo);
            final Integer _tmpInApp;
            if (_cursor.isNull(_cursorIndexOfInApp)) {
              _tmpInApp = null;
            } else {
              _tmpInApp = _cursor.getInt(_cursorIndexOfInApp);
            }
            _item.setInApp(_tmpInApp);
            final Boolean _tmpCharging;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCharging)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfCharging);
            }
            if (_tmp_2 == null) {
              _tmpCharging = null;
            } else {
              _tmpCharging = _tmp_2 != 0;
            }
            _item.setCharging(_tmpCharging);
            final Integer _tmpPositionState;
            if (_cursor.isNull(_cursorIndexOfPositionState)) {
              _tmpPositionState = null;
            } else {
              _tmpPositionState = _cursor.getInt(_cursorIndexOfPositionState);
            }
            _item.setPositionState(_tmpPositionState);
            final Long _tmpSleepTime;
            if (_cursor.isNull(_cursorIndexOfSleepTime)) {
              _tmpSleepTime = null;
            } else {
              _tmpSleepTime = _cursor.getLong(_cursorIndexOfSleepTime);
            }
            _item.setSleepTime(_tmpSleepTime);
            final Long _tmpSyncTime;
            if (_cursor.isNull(_cursorIndexOfSyncTime)) {
              _tmpSyncTime = null;
            } else {
              _tmpSyncTime = _cursor.getLong(_cursorIndexOfSyncTime);
            }
            _item.setSyncTime(_tmpSyncTime);
            final String _tmpTimeZone;
            if (_cursor.isNull(_cursorIndexOfTimeZone)) {
              _tmpTimeZone = null;
            } else {
              _tmpTimeZone = _cursor.getString(_cursorIndexOfTimeZone);
            }
            _item.setTimeZone(_tmpTimeZone);
            final Integer _tmpNotShareLocationToMe;
            if (_cursor.isNull(_cursorIndexOfNotShareLocationToMe)) {
              _tmpNotShareLocationToMe = null;
            } else {
              _tmpNotShareLocationToMe = _cursor.getInt(_cursorIndexOfNotShareLocationToMe);
            }
            _item.setNotShareLocationToMe(_tmpNotShareLocationToMe);
            final Long _tmpShareLocationInviteTime;
            if (_cursor.isNull(_cursorIndexOfShareLocationInviteTime)) {
              _tmpShareLocationInviteTime = null;
            } else {
              _tmpShareLocationInviteTime = _cursor.getLong(_cursorIndexOfShareLocationInviteTime);
            }
            _item.setShareLocationInviteTime(_tmpShareLocationInviteTime);
            final Integer _tmpLocMode;
            if (_cursor.isNull(_cursorIndexOfLocMode)) {
              _tmpLocMode = null;
            } else {
              _tmpLocMode = _cursor.getInt(_cursorIndexOfLocMode);
            }
            _item.setLocMode(_tmpLocMode);
            final Long _tmpOnlineTime;
            if (_cursor.isNull(_cursorIndexOfOnlineTime)) {
              _tmpOnlineTime = null;
            } else {
              _tmpOnlineTime = _cursor.getLong(_cursorIndexOfOnlineTime);
            }
            _item.setOnlineTime(_tmpOnlineTime);
            final Integer _tmpRunningState;
            if (_cursor.isNull(_cursorIndexOfRunningState)) {
              _tmpRunningState = null;
            } else {
              _tmpRunningState = _cursor.getInt(_cursorIndexOfRunningState);
            }
            _item.setRunningState(_tmpRunningState);
            final Integer _tmpInAppSwitchState;
            if (_cursor.isNull(_cursorIndexOfInAppSwitchState)) {
              _tmpInAppSwitchState = null;
            } else {
              _tmpInAppSwitchState = _cursor.getInt(_cursorIndexOfInAppSwitchState);
            }
            _item.setInAppSwitchState(_tmpInAppSwitchState);
            // Rows are appended in cursor order with no sorting or filtering beyond the WHERE
            // clause.
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns an empty list because every conversion this DAO needs, booleans to 0/1 and nullable
  // boxing, is done inline above rather than through type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
