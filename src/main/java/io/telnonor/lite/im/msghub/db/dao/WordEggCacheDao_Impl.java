package io.telnonor.lite.im.msghub.db.dao;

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

import io.telnonor.lite.im.msghub.db.entity.WordEggCacheEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

// The statements address the WordEggCacheEntity table as IMDataBase_Impl creates it.
@SuppressWarnings({"unchecked", "deprecation"})
public final class WordEggCacheDao_Impl implements WordEggCacheDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<WordEggCacheEntity> __insertionAdapterOfWordEggCacheEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteItemByIndexId;

  public WordEggCacheDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWordEggCacheEntity = new EntityInsertionAdapter<WordEggCacheEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `WordEggCacheEntity` (`indexId`,`url`,`cachePath`,`cacheTime`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, WordEggCacheEntity value) {
        stmt.bindLong(1, value.getIndexId());
        stmt.bindString(2, value.getUrl());
        stmt.bindString(3, value.getCachePath());
        stmt.bindLong(4, value.getCacheTime());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM WordEggCacheEntity";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteItemByIndexId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM WordEggCacheEntity WHERE url = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final WordEggCacheEntity item,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfWordEggCacheEntity.insert(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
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
    }, continuation);
  }

  @Override
  public Object deleteItemByIndexId(final String url,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteItemByIndexId.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, url);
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
          __preparedStmtOfDeleteItemByIndexId.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getAll(final Continuation<? super List<WordEggCacheEntity>> continuation) {
    final String _sql = "SELECT * FROM WordEggCacheEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<WordEggCacheEntity>>() {
      @Override
      public List<WordEggCacheEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIndexId = CursorUtil.getColumnIndexOrThrow(_cursor, "indexId");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfCachePath = CursorUtil.getColumnIndexOrThrow(_cursor, "cachePath");
          final int _cursorIndexOfCacheTime = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheTime");
          final List<WordEggCacheEntity> _result = new ArrayList<WordEggCacheEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final WordEggCacheEntity _item;
              final int _tmpIndexId;
              _tmpIndexId = _cursor.getInt(_cursorIndexOfIndexId);
              final String _tmpUrl;
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
              final String _tmpCachePath;
              _tmpCachePath = _cursor.getString(_cursorIndexOfCachePath);
              final long _tmpCacheTime;
              _tmpCacheTime = _cursor.getLong(_cursorIndexOfCacheTime);
            _item = new WordEggCacheEntity(_tmpIndexId,_tmpUrl,_tmpCachePath,_tmpCacheTime);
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
  public Object getItem(final String url, final Continuation<? super WordEggCacheEntity> continuation) {
    final String _sql = "SELECT * FROM WordEggCacheEntity WHERE url = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex;
    _argIndex = 1;
    _statement.bindString(_argIndex, url);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<WordEggCacheEntity>() {
      @Override
      public WordEggCacheEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIndexId = CursorUtil.getColumnIndexOrThrow(_cursor, "indexId");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfCachePath = CursorUtil.getColumnIndexOrThrow(_cursor, "cachePath");
          final int _cursorIndexOfCacheTime = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheTime");
          final WordEggCacheEntity _result;
          if(_cursor.moveToFirst()) {
            final int _tmpIndexId;
            _tmpIndexId = _cursor.getInt(_cursorIndexOfIndexId);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            final String _tmpCachePath;
            _tmpCachePath = _cursor.getString(_cursorIndexOfCachePath);
            final long _tmpCacheTime;
            _tmpCacheTime = _cursor.getLong(_cursorIndexOfCacheTime);
            _result = new WordEggCacheEntity(_tmpIndexId,_tmpUrl,_tmpCachePath,_tmpCacheTime);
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
