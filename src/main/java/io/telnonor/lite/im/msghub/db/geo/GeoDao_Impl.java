package io.telnonor.lite.im.msghub.db.geo;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

// The statements address the GEO_LOCATION and GEO_LOCATION_SYNC_TIME tables as IMDataBase_Impl
// creates them.
@SuppressWarnings({"unchecked", "deprecation"})
public final class GeoDao_Impl implements GeoDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<GeoEntity> __insertionAdapterOfGeoEntity;

  private final EntityInsertionAdapter<GeoSyncTimeEntity> __insertionAdapterOfGeoSyncTimeEntity;

  private final SharedSQLiteStatement __preparedStmtOfRemoveAllGeoDataByUid;

  private final SharedSQLiteStatement __preparedStmtOfUpdateSyncTime;

  private final SharedSQLiteStatement __preparedStmtOfRemoveSyncTime;

  public GeoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGeoEntity = new EntityInsertionAdapter<GeoEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `GEO_LOCATION` (`id`,`uid`,`geohash`,`offset_geohash`,`type`,`time`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, GeoEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUid());
        stmt.bindString(3, value.getGeoHash());
        stmt.bindString(4, value.getOffsetGeoHash());
        stmt.bindLong(5, value.getType());
        stmt.bindLong(6, value.getTime());
      }
    };
    this.__insertionAdapterOfGeoSyncTimeEntity = new EntityInsertionAdapter<GeoSyncTimeEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `GEO_LOCATION_SYNC_TIME` (`uid`,`sync_time`,`sync_ver`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, GeoSyncTimeEntity value) {
        stmt.bindLong(1, value.getUid());
        stmt.bindLong(2, value.getSyncTime());
        if (value.getSyncVer() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getSyncVer());
        }
      }
    };
    this.__preparedStmtOfRemoveAllGeoDataByUid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM GEO_LOCATION WHERE uid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSyncTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE GEO_LOCATION_SYNC_TIME SET sync_time = ? WHERE uid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveSyncTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM GEO_LOCATION_SYNC_TIME WHERE uid = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insertGeo(final List<GeoEntity> geo, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfGeoEntity.insert(geo);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertSyncData(final GeoSyncTimeEntity geoSyncTime, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfGeoSyncTimeEntity.insert(geoSyncTime);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object removeAllGeoDataByUid(final long uid, final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveAllGeoDataByUid.acquire();
        int _argIndex;
        _argIndex = 1;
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
          __preparedStmtOfRemoveAllGeoDataByUid.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object updateSyncTime(final long time, final long uid, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSyncTime.acquire();
        int _argIndex;
        _argIndex = 1;
        _stmt.bindLong(_argIndex, time);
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

  @Override
  public Object removeSyncTime(final long uid, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveSyncTime.acquire();
        int _argIndex;
        _argIndex = 1;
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
          __preparedStmtOfRemoveSyncTime.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getGeoByUid(final long uid, final Continuation<? super List<GeoEntity>> continuation) {
    final String _sql = "SELECT * FROM GEO_LOCATION WHERE uid = ? ORDER BY time ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex;
    _argIndex = 1;
    _statement.bindLong(_argIndex, uid);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<GeoEntity>>() {
      @Override
      public List<GeoEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfGeoHash = CursorUtil.getColumnIndexOrThrow(_cursor, "geohash");
          final int _cursorIndexOfOffsetGeoHash = CursorUtil.getColumnIndexOrThrow(_cursor, "offset_geohash");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final List<GeoEntity> _result = new ArrayList<GeoEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final GeoEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpUid;
            _tmpUid = _cursor.getLong(_cursorIndexOfUid);
            final String _tmpGeoHash;
            _tmpGeoHash = _cursor.getString(_cursorIndexOfGeoHash);
            final String _tmpOffsetGeoHash;
            _tmpOffsetGeoHash = _cursor.getString(_cursorIndexOfOffsetGeoHash);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            _item = new GeoEntity(_tmpId,_tmpUid,_tmpGeoHash,_tmpOffsetGeoHash,_tmpType,_tmpTime);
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

  @Override
  public Object getGeoByUidWithEndTime(final long uid, final long endTime, final Continuation<? super List<GeoEntity>> continuation) {
    final String _sql = "SELECT * FROM GEO_LOCATION WHERE uid = ? AND time > ? ORDER BY time ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex;
    _argIndex = 1;
    _statement.bindLong(_argIndex, uid);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<GeoEntity>>() {
      @Override
      public List<GeoEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfGeoHash = CursorUtil.getColumnIndexOrThrow(_cursor, "geohash");
          final int _cursorIndexOfOffsetGeoHash = CursorUtil.getColumnIndexOrThrow(_cursor, "offset_geohash");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final List<GeoEntity> _result = new ArrayList<GeoEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final GeoEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpUid;
            _tmpUid = _cursor.getLong(_cursorIndexOfUid);
            final String _tmpGeoHash;
            _tmpGeoHash = _cursor.getString(_cursorIndexOfGeoHash);
            final String _tmpOffsetGeoHash;
            _tmpOffsetGeoHash = _cursor.getString(_cursorIndexOfOffsetGeoHash);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            _item = new GeoEntity(_tmpId,_tmpUid,_tmpGeoHash,_tmpOffsetGeoHash,_tmpType,_tmpTime);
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

  @Override
  public Object hasSyncData(final long uid, final Continuation<? super Integer> continuation) {
    final String _sql = "SELECT COUNT(*) FROM GEO_LOCATION_SYNC_TIME WHERE uid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex;
    _argIndex = 1;
    _statement.bindLong(_argIndex, uid);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            final int _tmp;
            _tmp = _cursor.getInt(0);
            _result = _tmp;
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

  @Override
  public Object getGeoSyncDataByUid(final long uid, final Continuation<? super GeoSyncTimeEntity> continuation) {
    final String _sql = "SELECT * FROM GEO_LOCATION_SYNC_TIME WHERE uid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex;
    _argIndex = 1;
    _statement.bindLong(_argIndex, uid);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<GeoSyncTimeEntity>() {
      @Override
      public GeoSyncTimeEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_time");
          final int _cursorIndexOfSyncVer = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_ver");
          final GeoSyncTimeEntity _result;
          if(_cursor.moveToFirst()) {
            final long _tmpUid;
            _tmpUid = _cursor.getLong(_cursorIndexOfUid);
            final long _tmpSyncTime;
            _tmpSyncTime = _cursor.getLong(_cursorIndexOfSyncTime);
            final Integer _tmpSyncVer;
            if (_cursor.isNull(_cursorIndexOfSyncVer)) {
              _tmpSyncVer = null;
            } else {
              _tmpSyncVer = _cursor.getInt(_cursorIndexOfSyncVer);
            }
            _result = new GeoSyncTimeEntity(_tmpUid,_tmpSyncTime,_tmpSyncVer);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
