package io.telnonor.lite.im.msghub.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import io.telnonor.lite.im.msghub.db.entity.WordEggConfigEntity;
import java.lang.Class;
import java.lang.Exception;
import java.lang.Integer;
import java.lang.Long;
import java.lang.Override;
import java.lang.String;
import java.lang.StringBuilder;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WordEggConfigDao_Impl implements WordEggConfigDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<WordEggConfigEntity> __insertionAdapterOfWordEggConfigEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public WordEggConfigDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWordEggConfigEntity = new EntityInsertionAdapter<WordEggConfigEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `WordEggConfigEntity` (`indexId`,`id`,`type`,`timeType`,`dayStartTime`,`dayEndTime`,`startTime`,`endTime`,`animationType`,`langKeywords`,`resources`,`updateTime`,`langKey`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final WordEggConfigEntity value) {
        stmt.bindLong(1, value.getIndexId());
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getId());
        }
        if (value.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getType());
        }
        if (value.getTimeType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getTimeType());
        }
        if (value.getDayStartTime() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getDayStartTime());
        }
        if (value.getDayEndTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getDayEndTime());
        }
        if (value.getStartTime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getStartTime());
        }
        if (value.getEndTime() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getEndTime());
        }
        if (value.getAnimationType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getAnimationType());
        }
        if (value.getLangKeywords() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLangKeywords());
        }
        if (value.getResources() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getResources());
        }
        if (value.getUpdateTime() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getUpdateTime());
        }
        if (value.getLangKey() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getLangKey());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM WordEggConfigEntity";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final WordEggConfigEntity item, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfWordEggConfigEntity.insert(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getAll(final Continuation<? super List<WordEggConfigEntity>> $completion) {
    final String _sql = "select * from WordEggConfigEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<WordEggConfigEntity>>() {
      @Override
      @Nullable
      public List<WordEggConfigEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIndexId = CursorUtil.getColumnIndexOrThrow(_cursor, "indexId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "timeType");
          final int _cursorIndexOfDayStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dayStartTime");
          final int _cursorIndexOfDayEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dayEndTime");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
          final int _cursorIndexOfAnimationType = CursorUtil.getColumnIndexOrThrow(_cursor, "animationType");
          final int _cursorIndexOfLangKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "langKeywords");
          final int _cursorIndexOfResources = CursorUtil.getColumnIndexOrThrow(_cursor, "resources");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
          final int _cursorIndexOfLangKey = CursorUtil.getColumnIndexOrThrow(_cursor, "langKey");
          final List<WordEggConfigEntity> _result = new ArrayList<WordEggConfigEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final WordEggConfigEntity _item;
            final int _tmpIndexId;
            _tmpIndexId = _cursor.getInt(_cursorIndexOfIndexId);
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final Integer _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getInt(_cursorIndexOfType);
            }
            final Integer _tmpTimeType;
            if (_cursor.isNull(_cursorIndexOfTimeType)) {
              _tmpTimeType = null;
            } else {
              _tmpTimeType = _cursor.getInt(_cursorIndexOfTimeType);
            }
            final Long _tmpDayStartTime;
            if (_cursor.isNull(_cursorIndexOfDayStartTime)) {
              _tmpDayStartTime = null;
            } else {
              _tmpDayStartTime = _cursor.getLong(_cursorIndexOfDayStartTime);
            }
            final Long _tmpDayEndTime;
            if (_cursor.isNull(_cursorIndexOfDayEndTime)) {
              _tmpDayEndTime = null;
            } else {
              _tmpDayEndTime = _cursor.getLong(_cursorIndexOfDayEndTime);
            }
            final Long _tmpStartTime;
            if (_cursor.isNull(_cursorIndexOfStartTime)) {
              _tmpStartTime = null;
            } else {
              _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
            }
            final Long _tmpEndTime;
            if (_cursor.isNull(_cursorIndexOfEndTime)) {
              _tmpEndTime = null;
            } else {
              _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
            }
            final Integer _tmpAnimationType;
            if (_cursor.isNull(_cursorIndexOfAnimationType)) {
              _tmpAnimationType = null;
            } else {
              _tmpAnimationType = _cursor.getInt(_cursorIndexOfAnimationType);
            }
            final String _tmpLangKeywords;
            if (_cursor.isNull(_cursorIndexOfLangKeywords)) {
              _tmpLangKeywords = null;
            } else {
              _tmpLangKeywords = _cursor.getString(_cursorIndexOfLangKeywords);
            }
            final String _tmpResources;
            if (_cursor.isNull(_cursorIndexOfResources)) {
              _tmpResources = null;
            } else {
              _tmpResources = _cursor.getString(_cursorIndexOfResources);
            }
            final Long _tmpUpdateTime;
            if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
              _tmpUpdateTime = null;
            } else {
              _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
            }
            final String _tmpLangKey;
            if (_cursor.isNull(_cursorIndexOfLangKey)) {
              _tmpLangKey = null;
            } else {
              _tmpLangKey = _cursor.getString(_cursorIndexOfLangKey);
            }
            _item = new WordEggConfigEntity(_tmpIndexId,_tmpId,_tmpType,_tmpTimeType,_tmpDayStartTime,_tmpDayEndTime,_tmpStartTime,_tmpEndTime,_tmpAnimationType,_tmpLangKeywords,_tmpResources,_tmpUpdateTime,_tmpLangKey);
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
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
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
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getClockList(final Continuation<? super List<WordEggConfigEntity>> $completion) {
    final String _sql = "SELECT * FROM WordEggConfigEntity WHERE (type = 2 OR type = 0) and langKeywords like '![[a-zA-Z]%' UNION SELECT * FROM WordEggConfigEntity WHERE type = 1 and (timeType = 1 OR (timeType = 0 and langKeywords like '[[a-zA-Z]%'))";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<WordEggConfigEntity>>() {
      @Override
      @Nullable
      public List<WordEggConfigEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIndexId = CursorUtil.getColumnIndexOrThrow(_cursor, "indexId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "timeType");
          final int _cursorIndexOfDayStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dayStartTime");
          final int _cursorIndexOfDayEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dayEndTime");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
          final int _cursorIndexOfAnimationType = CursorUtil.getColumnIndexOrThrow(_cursor, "animationType");
          final int _cursorIndexOfLangKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "langKeywords");
          final int _cursorIndexOfResources = CursorUtil.getColumnIndexOrThrow(_cursor, "resources");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
          final int _cursorIndexOfLangKey = CursorUtil.getColumnIndexOrThrow(_cursor, "langKey");
          final List<WordEggConfigEntity> _result = new ArrayList<WordEggConfigEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final WordEggConfigEntity _item;
            final int _tmpIndexId;
            _tmpIndexId = _cursor.getInt(_cursorIndexOfIndexId);
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final Integer _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getInt(_cursorIndexOfType);
            }
            final Integer _tmpTimeType;
            if (_cursor.isNull(_cursorIndexOfTimeType)) {
              _tmpTimeType = null;
            } else {
              _tmpTimeType = _cursor.getInt(_cursorIndexOfTimeType);
            }
            final Long _tmpDayStartTime;
            if (_cursor.isNull(_cursorIndexOfDayStartTime)) {
              _tmpDayStartTime = null;
            } else {
              _tmpDayStartTime = _cursor.getLong(_cursorIndexOfDayStartTime);
            }
            final Long _tmpDayEndTime;
            if (_cursor.isNull(_cursorIndexOfDayEndTime)) {
              _tmpDayEndTime = null;
            } else {
              _tmpDayEndTime = _cursor.getLong(_cursorIndexOfDayEndTime);
            }
            final Long _tmpStartTime;
            if (_cursor.isNull(_cursorIndexOfStartTime)) {
              _tmpStartTime = null;
            } else {
              _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
            }
            final Long _tmpEndTime;
            if (_cursor.isNull(_cursorIndexOfEndTime)) {
              _tmpEndTime = null;
            } else {
              _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
            }
            final Integer _tmpAnimationType;
            if (_cursor.isNull(_cursorIndexOfAnimationType)) {
              _tmpAnimationType = null;
            } else {
              _tmpAnimationType = _cursor.getInt(_cursorIndexOfAnimationType);
            }
            final String _tmpLangKeywords;
            if (_cursor.isNull(_cursorIndexOfLangKeywords)) {
              _tmpLangKeywords = null;
            } else {
              _tmpLangKeywords = _cursor.getString(_cursorIndexOfLangKeywords);
            }
            final String _tmpResources;
            if (_cursor.isNull(_cursorIndexOfResources)) {
              _tmpResources = null;
            } else {
              _tmpResources = _cursor.getString(_cursorIndexOfResources);
            }
            final Long _tmpUpdateTime;
            if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
              _tmpUpdateTime = null;
            } else {
              _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
            }
            final String _tmpLangKey;
            if (_cursor.isNull(_cursorIndexOfLangKey)) {
              _tmpLangKey = null;
            } else {
              _tmpLangKey = _cursor.getString(_cursorIndexOfLangKey);
            }
            _item = new WordEggConfigEntity(_tmpIndexId,_tmpId,_tmpType,_tmpTimeType,_tmpDayStartTime,_tmpDayEndTime,_tmpStartTime,_tmpEndTime,_tmpAnimationType,_tmpLangKeywords,_tmpResources,_tmpUpdateTime,_tmpLangKey);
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

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
