package io.telnonor.lite.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import io.telnonor.lite.db.entity.RunningLocationEntity;
import java.lang.Boolean;
import java.lang.Class;
import java.lang.Exception;
import java.lang.Integer;
import java.lang.Long;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.lang.StringBuilder;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import javax.annotation.processing.Generated;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class RunningLocationDao_Impl implements RunningLocationDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RunningLocationEntity> __insertionAdapterOfRunningLocationEntity;

  private final EntityDeletionOrUpdateAdapter<RunningLocationEntity> __updateAdapterOfRunningLocationEntity;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public RunningLocationDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRunningLocationEntity = new EntityInsertionAdapter<RunningLocationEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR ABORT INTO `running_location` (`id`,`latitude`,`longitude`,`show_latitude`,`show_longitude`,`timestamp`,`speed`,`serial`,`running_id`,`start_running_osm_id`,`is_upload`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RunningLocationEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindDouble(2, entity.getLatitude());
        statement.bindDouble(3, entity.getLongitude());
        statement.bindDouble(4, entity.getShowLatitude());
        statement.bindDouble(5, entity.getShowLongitude());
        statement.bindLong(6, entity.getTimestamp());
        statement.bindLong(7, entity.getSpeed());
        statement.bindLong(8, entity.getSerial());
        statement.bindLong(9, entity.getRunningId());
        statement.bindLong(10, entity.getStartRunningOsmId());
        final int _tmp = entity.isUpload() ? 1 : 0;
        statement.bindLong(11, _tmp);
      }
    };
    this.__updateAdapterOfRunningLocationEntity = new EntityDeletionOrUpdateAdapter<RunningLocationEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `running_location` SET `id` = ?,`latitude` = ?,`longitude` = ?,`show_latitude` = ?,`show_longitude` = ?,`timestamp` = ?,`speed` = ?,`serial` = ?,`running_id` = ?,`start_running_osm_id` = ?,`is_upload` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RunningLocationEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindDouble(2, entity.getLatitude());
        statement.bindDouble(3, entity.getLongitude());
        statement.bindDouble(4, entity.getShowLatitude());
        statement.bindDouble(5, entity.getShowLongitude());
        statement.bindLong(6, entity.getTimestamp());
        statement.bindLong(7, entity.getSpeed());
        statement.bindLong(8, entity.getSerial());
        statement.bindLong(9, entity.getRunningId());
        statement.bindLong(10, entity.getStartRunningOsmId());
        final int _tmp = entity.isUpload() ? 1 : 0;
        statement.bindLong(11, _tmp);
        statement.bindLong(12, entity.getId());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM running_location";
        return _query;
      }
    };
  }

  @Override
  public Object insertLocation(final RunningLocationEntity location,
      final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfRunningLocationEntity.insertAndReturnId(location);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertLocations(final List<RunningLocationEntity> locations,
      final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          final List<Long> _result = __insertionAdapterOfRunningLocationEntity.insertAndReturnIdsList(locations);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateLocation(final RunningLocationEntity location,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfRunningLocationEntity.handle(location);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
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
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getLast(final Continuation<? super RunningLocationEntity> $completion) {
    final String _sql = "SELECT * FROM running_location ORDER BY timestamp DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<RunningLocationEntity>() {
      @Override
      @Nullable
      public RunningLocationEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfShowLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "show_latitude");
          final int _cursorIndexOfShowLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "show_longitude");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
          final int _cursorIndexOfSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "serial");
          final int _cursorIndexOfRunningId = CursorUtil.getColumnIndexOrThrow(_cursor, "running_id");
          final int _cursorIndexOfStartRunningOsmId = CursorUtil.getColumnIndexOrThrow(_cursor, "start_running_osm_id");
          final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "is_upload");
          final RunningLocationEntity _result;
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final double _tmpShowLatitude;
            _tmpShowLatitude = _cursor.getDouble(_cursorIndexOfShowLatitude);
            final double _tmpShowLongitude;
            _tmpShowLongitude = _cursor.getDouble(_cursorIndexOfShowLongitude);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final int _tmpSpeed;
            _tmpSpeed = _cursor.getInt(_cursorIndexOfSpeed);
            final int _tmpSerial;
            _tmpSerial = _cursor.getInt(_cursorIndexOfSerial);
            final long _tmpRunningId;
            _tmpRunningId = _cursor.getLong(_cursorIndexOfRunningId);
            final long _tmpStartRunningOsmId;
            _tmpStartRunningOsmId = _cursor.getLong(_cursorIndexOfStartRunningOsmId);
            final boolean _tmpIsUpload;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsUpload);
            _tmpIsUpload = _tmp != 0;
            _result = new RunningLocationEntity(_tmpId,_tmpLatitude,_tmpLongitude,_tmpShowLatitude,_tmpShowLongitude,_tmpTimestamp,_tmpSpeed,_tmpSerial,_tmpRunningId,_tmpStartRunningOsmId,_tmpIsUpload);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getRunningLocationList(final long runningId,
      final Continuation<? super List<RunningLocationEntity>> $completion) {
    final String _sql = "SELECT * FROM running_location WHERE running_id LIKE ? ORDER BY id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, runningId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<RunningLocationEntity>>() {
      @Override
      @NonNull
      public List<RunningLocationEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfShowLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "show_latitude");
          final int _cursorIndexOfShowLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "show_longitude");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
          final int _cursorIndexOfSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "serial");
          final int _cursorIndexOfRunningId = CursorUtil.getColumnIndexOrThrow(_cursor, "running_id");
          final int _cursorIndexOfStartRunningOsmId = CursorUtil.getColumnIndexOrThrow(_cursor, "start_running_osm_id");
          final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "is_upload");
          final List<RunningLocationEntity> _result = new ArrayList<RunningLocationEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RunningLocationEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final double _tmpShowLatitude;
            _tmpShowLatitude = _cursor.getDouble(_cursorIndexOfShowLatitude);
            final double _tmpShowLongitude;
            _tmpShowLongitude = _cursor.getDouble(_cursorIndexOfShowLongitude);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final int _tmpSpeed;
            _tmpSpeed = _cursor.getInt(_cursorIndexOfSpeed);
            final int _tmpSerial;
            _tmpSerial = _cursor.getInt(_cursorIndexOfSerial);
            final long _tmpRunningId;
            _tmpRunningId = _cursor.getLong(_cursorIndexOfRunningId);
            final long _tmpStartRunningOsmId;
            _tmpStartRunningOsmId = _cursor.getLong(_cursorIndexOfStartRunningOsmId);
            final boolean _tmpIsUpload;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsUpload);
            _tmpIsUpload = _tmp != 0;
            _item = new RunningLocationEntity(_tmpId,_tmpLatitude,_tmpLongitude,_tmpShowLatitude,_tmpShowLongitude,_tmpTimestamp,_tmpSpeed,_tmpSerial,_tmpRunningId,_tmpStartRunningOsmId,_tmpIsUpload);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getUnuploadedLocations(
      final Continuation<? super List<RunningLocationEntity>> $completion) {
    final String _sql = "SELECT * FROM running_location WHERE is_upload LIKE 0 ORDER BY id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<RunningLocationEntity>>() {
      @Override
      @NonNull
      public List<RunningLocationEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfShowLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "show_latitude");
          final int _cursorIndexOfShowLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "show_longitude");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
          final int _cursorIndexOfSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "serial");
          final int _cursorIndexOfRunningId = CursorUtil.getColumnIndexOrThrow(_cursor, "running_id");
          final int _cursorIndexOfStartRunningOsmId = CursorUtil.getColumnIndexOrThrow(_cursor, "start_running_osm_id");
          final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "is_upload");
          final List<RunningLocationEntity> _result = new ArrayList<RunningLocationEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RunningLocationEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final double _tmpShowLatitude;
            _tmpShowLatitude = _cursor.getDouble(_cursorIndexOfShowLatitude);
            final double _tmpShowLongitude;
            _tmpShowLongitude = _cursor.getDouble(_cursorIndexOfShowLongitude);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final int _tmpSpeed;
            _tmpSpeed = _cursor.getInt(_cursorIndexOfSpeed);
            final int _tmpSerial;
            _tmpSerial = _cursor.getInt(_cursorIndexOfSerial);
            final long _tmpRunningId;
            _tmpRunningId = _cursor.getLong(_cursorIndexOfRunningId);
            final long _tmpStartRunningOsmId;
            _tmpStartRunningOsmId = _cursor.getLong(_cursorIndexOfStartRunningOsmId);
            final boolean _tmpIsUpload;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsUpload);
            _tmpIsUpload = _tmp != 0;
            _item = new RunningLocationEntity(_tmpId,_tmpLatitude,_tmpLongitude,_tmpShowLatitude,_tmpShowLongitude,_tmpTimestamp,_tmpSpeed,_tmpSerial,_tmpRunningId,_tmpStartRunningOsmId,_tmpIsUpload);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getUnuploadedLocationsCount(final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT COUNT(*) FROM running_location WHERE is_upload LIKE 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object hasUnuploadedLocations(final Continuation<? super Boolean> $completion) {
    final String _sql = "SELECT EXISTS(select * from running_location where is_upload LIKE 0 limit 1)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Boolean>() {
      @Override
      @NonNull
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp == null ? null : _tmp != 0;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateLocationsUploadStatus(final List<Long> ids, final boolean isUploaded,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("UPDATE running_location SET is_upload = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" WHERE id IN (");
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        final int _tmp = isUploaded ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        for (Long _item : ids) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
