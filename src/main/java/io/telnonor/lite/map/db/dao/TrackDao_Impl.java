/*
 * Stores location track points and track sync records in the SQLite tables TRACK and TRACK_SYNC
 * through Room, and reads them back. Every operation goes through CoroutinesRoom.execute, so
 * Kotlin callers suspend until it finishes. Inserts and deletes run inside a transaction that is
 * only committed after the write succeeds. Reads bind their arguments first, map each cursor row
 * to a new entity, and close the cursor and release the pooled query in finally. The insert
 * adapters and the two delete statements are built once in the constructor and reused by every
 * call.
 */
package io.telnonor.lite.map.db.dao;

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

import io.telnonor.lite.map.db.entity.TrackEntity;
import io.telnonor.lite.map.db.entity.TrackSyncEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TrackDao_Impl implements TrackDao {
  private final RoomDatabase __db;

  // Built once, so insert(list) reuses one compiled statement for every row.
  private final EntityInsertionAdapter<TrackEntity> __insertionAdapterOfTrackEntity;

  private final EntityInsertionAdapter<TrackSyncEntity> __insertionAdapterOfTrackSyncEntity;

  // Room pools this compiled statement. Each use must acquire it and then release it, even when
  // the update throws.
  private final SharedSQLiteStatement __preparedStmtOfDeleteLongTimeTrackList;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOldTrackSync;

  public TrackDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTrackEntity = new EntityInsertionAdapter<TrackEntity>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) binds an id of 0 as NULL, which lets SQLite pick the row id for an INTEGER
        // PRIMARY KEY. Under OR IGNORE, a row that breaks a constraint, such as an existing id, is
        // skipped silently instead of raising.
        return "INSERT OR IGNORE INTO `TRACK` (`id`,`uid`,`lng`,`lat`,`show_lng`,`show_lat`,`speed`,`dataTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, TrackEntity value) {
        // Bind positions 1–8 follow the column order in the query above, so changing one means
        // changing the other.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUid());
        stmt.bindDouble(3, value.getLng());
        stmt.bindDouble(4, value.getLat());
        stmt.bindDouble(5, value.getShowLng());
        stmt.bindDouble(6, value.getShowLat());
        stmt.bindDouble(7, value.getSpeed());
        stmt.bindLong(8, value.getDataTime());
      }
    };
    this.__insertionAdapterOfTrackSyncEntity = new EntityInsertionAdapter<TrackSyncEntity>(__db) {
      @Override
      protected String createQuery() {
        // Under OR REPLACE, a row that conflicts (for example on the same id) is deleted and the
        // new one written. Re-saving a sync record with its id therefore overwrites it.
        return "INSERT OR REPLACE INTO `TRACK_SYNC` (`id`,`uid`,`time`,`completelyReturn`,`minTime`,`maxTime`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, TrackSyncEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUid());
        stmt.bindString(3, value.getTime());
        final int _tmp;
        // Booleans are stored as 1 or 0. The readers below turn any nonzero value back into true.
        _tmp = value.getCompletelyReturn() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        // minTime and maxTime are nullable Longs. Null is written as SQL NULL rather than 0, so
        // readers can tell an unset value from zero.
        if (value.getMinTime() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getMinTime());
        }
        if (value.getMaxTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getMaxTime());
        }
      }
    };
    this.__preparedStmtOfDeleteLongTimeTrackList = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes every track point whose dataTime is at or before the bound value, for all uids
        // at once.
        final String _query = "delete from track where dataTime<=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteOldTrackSync = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // date('now','-30 days') yields UTC text in YYYY-MM-DD form. Because time is compared as
        // text, rows are selected by age only when time is stored in that same form.
        final String _query = "delete from track_sync where time < date('now','-30 days')";
        return _query;
      }
    };
  }

  @Override
  public Object insertList(final List<TrackEntity> list,
      Continuation<? super Unit> arg1) {
    // The true flag tells Room that the callable runs inside a transaction.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The whole list goes in one transaction. If any row throws, endTransaction runs without
          // setTransactionSuccessful and rolls back every row in the list.
          __insertionAdapterOfTrackEntity.insert(list);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object insert(final TrackSyncEntity entity,
      Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // One record per transaction. A failure rolls it back and the exception reaches the
          // suspended caller.
          __insertionAdapterOfTrackSyncEntity.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object deleteLongTimeTrackList(final long time, Continuation<? super Integer> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The cutoff is bound before the transaction opens. The outer finally returns the
        // statement to the pool even if the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLongTimeTrackList.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, time);
        try {
          __db.beginTransaction();
          try {
            // executeUpdateDelete returns the number of rows removed, and that count becomes the
            // suspend result; it is 0 when nothing matches.
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteLongTimeTrackList.release(_stmt);
        }
      }
    }, arg1);
  }

  @Override
  public Object deleteOldTrackSync(Continuation<? super Integer> arg0) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // There is nothing to bind, because SQLite computes the cutoff date when the statement
        // runs.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOldTrackSync.acquire();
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
          __preparedStmtOfDeleteOldTrackSync.release(_stmt);
        }
      }
    }, arg0);
  }

  @Override
  public Object selectTracksByTime(final long uid, final long beginTime, final long endTime,
      Continuation<? super List<TrackEntity>> arg3) {
    // Both time bounds are inclusive and results come back in ascending dataTime order. For
    // example, begin 1000 and end 2000 also return points stamped exactly 1000 and 2000.
    final String _sql = "select * from track where uid=? and dataTime>=? and dataTime<=? order by dataTime";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uid);
    _argIndex = 2;
    _statement.bindLong(_argIndex, beginTime);
    _argIndex = 3;
    _statement.bindLong(_argIndex, endTime);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag runs this read without a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<TrackEntity>>() {
      @Override
      public List<TrackEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once, before the loop. A missing column makes the
          // lookup throw instead of reading the wrong data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfShowLng = CursorUtil.getColumnIndexOrThrow(_cursor, "show_lng");
          final int _cursorIndexOfShowLat = CursorUtil.getColumnIndexOrThrow(_cursor, "show_lat");
          final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
          final int _cursorIndexOfDataTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dataTime");
          // getCount sizes the list in advance. A query with no matches returns an empty list,
          // never null.
          final List<TrackEntity> _result = new ArrayList<TrackEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TrackEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpUid;
            _tmpUid = _cursor.getLong(_cursorIndexOfUid);
            final double _tmpLng;
            _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
            final double _tmpLat;
            _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
            final double _tmpShowLng;
            _tmpShowLng = _cursor.getDouble(_cursorIndexOfShowLng);
            final double _tmpShowLat;
            _tmpShowLat = _cursor.getDouble(_cursorIndexOfShowLat);
            final double _tmpSpeed;
            _tmpSpeed = _cursor.getDouble(_cursorIndexOfSpeed);
            final long _tmpDataTime;
            _tmpDataTime = _cursor.getLong(_cursorIndexOfDataTime);
            // Constructor arguments follow the column order above; keep them aligned with
            // TrackEntity's parameter order.
            _item = new TrackEntity(_tmpId,_tmpUid,_tmpLng,_tmpLat,_tmpShowLng,_tmpShowLat,_tmpSpeed,_tmpDataTime);
            _result.add(_item);
          }
          return (List<TrackEntity>)_result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg3);
  }

  @Override
  public Object selectTrackSyncInfo(final long uid, final String time,
      Continuation<? super TrackSyncEntity> arg2) {
    // Only the row the cursor yields first is used; if no row matches uid and time, the result is
    // null.
    final String _sql = "select * from track_sync where uid=? and time=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uid);
    _argIndex = 2;
    _statement.bindString(_argIndex, time);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<TrackSyncEntity>() {
      @Override
      public TrackSyncEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfCompletelyReturn = CursorUtil.getColumnIndexOrThrow(_cursor, "completelyReturn");
          final int _cursorIndexOfMinTime = CursorUtil.getColumnIndexOrThrow(_cursor, "minTime");
          final int _cursorIndexOfMaxTime = CursorUtil.getColumnIndexOrThrow(_cursor, "maxTime");
          final TrackSyncEntity _result;
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpUid;
            _tmpUid = _cursor.getLong(_cursorIndexOfUid);
            final String _tmpTime;
            _tmpTime = _cursor.getString(_cursorIndexOfTime);
            final boolean _tmpCompletelyReturn;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfCompletelyReturn);
            _tmpCompletelyReturn = _tmp != 0;
            final Long _tmpMinTime;
            // The isNull check is needed because getLong would read a NULL as 0 and lose the
            // difference between unset and zero.
            if (_cursor.isNull(_cursorIndexOfMinTime)) {
              _tmpMinTime = null;
            } else {
              _tmpMinTime = _cursor.getLong(_cursorIndexOfMinTime);
            }
            final Long _tmpMaxTime;
            if (_cursor.isNull(_cursorIndexOfMaxTime)) {
              _tmpMaxTime = null;
            } else {
              _tmpMaxTime = _cursor.getLong(_cursorIndexOfMaxTime);
            }
            _result = new TrackSyncEntity(_tmpId,_tmpUid,_tmpTime,_tmpCompletelyReturn,_tmpMinTime,_tmpMaxTime);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg2);
  }

  @Override
  public Object selectLongTimeTrackSyncList(
      Continuation<? super List<TrackSyncEntity>> arg0) {
    // Uses the same 30-day cutoff as deleteOldTrackSync, so it lists the rows that call removes
    // under the same cutoff.
    final String _sql = "select `track_sync`.`id` AS `id`, `track_sync`.`uid` AS `uid`, `track_sync`.`time` AS `time`, `track_sync`.`completelyReturn` AS `completelyReturn`, `track_sync`.`minTime` AS `minTime`, `track_sync`.`maxTime` AS `maxTime` from track_sync where time < date('now','-30 days')";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<TrackSyncEntity>>() {
      @Override
      public List<TrackSyncEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<TrackSyncEntity> _result = new ArrayList<TrackSyncEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TrackSyncEntity _item;
            final long _tmpId;
            // Columns are read by fixed positions 0–5, matching the order of the aliased select
            // list, instead of by name. Reordering that list breaks this mapping.
            _tmpId = _cursor.getLong(0);
            final long _tmpUid;
            _tmpUid = _cursor.getLong(1);
            final String _tmpTime;
            _tmpTime = _cursor.getString(2);
            final boolean _tmpCompletelyReturn;
            final int _tmp;
            _tmp = _cursor.getInt(3);
            _tmpCompletelyReturn = _tmp != 0;
            final Long _tmpMinTime;
            if (_cursor.isNull(4)) {
              _tmpMinTime = null;
            } else {
              _tmpMinTime = _cursor.getLong(4);
            }
            final Long _tmpMaxTime;
            if (_cursor.isNull(5)) {
              _tmpMaxTime = null;
            } else {
              _tmpMaxTime = _cursor.getLong(5);
            }
            _item = new TrackSyncEntity(_tmpId,_tmpUid,_tmpTime,_tmpCompletelyReturn,_tmpMinTime,_tmpMaxTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg0);
  }

  // No type converters are needed, since every column maps directly to a primitive, a String or a
  // Long.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
