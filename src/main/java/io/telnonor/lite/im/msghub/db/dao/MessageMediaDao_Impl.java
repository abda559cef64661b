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

import io.telnonor.lite.im.msghub.db.entity.MessageMediaEntity;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

// The statements address the MESSAGE_MEDIA table as IMDataBase_Impl creates it: the message's
// client id is the mid column and the media state the state column.
@SuppressWarnings({"unchecked", "deprecation"})
public final class MessageMediaDao_Impl implements MessageMediaDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MessageMediaEntity> __insertionAdapterOfMessageMediaEntity;

  private final SharedSQLiteStatement __preparedStmtOfUpdateMediaState;

  private final SharedSQLiteStatement __preparedStmtOfUpdateMediaWHUrl;

  public MessageMediaDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMessageMediaEntity = new EntityInsertionAdapter<MessageMediaEntity>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) lets SQLite assign the id of a new row whose id is still 0.
        return "INSERT OR REPLACE INTO `MESSAGE_MEDIA` (`id`,`mid`,`url`,`type`,`local_path`,`compress_path`,`thumbnail_url`,`length`,`size`,`width`,`height`,`upload_size`,`state`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, MessageMediaEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getMid());
        stmt.bindString(3, value.getUrl());
        stmt.bindLong(4, value.getType());
        stmt.bindString(5, value.getLocalPath());
        stmt.bindString(6, value.getCompressPath());
        stmt.bindString(7, value.getThumbnailUrl());
        stmt.bindLong(8, value.getLength());
        stmt.bindLong(9, value.getSize());
        stmt.bindLong(10, value.getWidth());
        stmt.bindLong(11, value.getHeight());
        stmt.bindLong(12, value.getUploadSize());
        stmt.bindLong(13, value.getState());
      }
    };
    this.__preparedStmtOfUpdateMediaState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE MESSAGE_MEDIA SET state = ? WHERE mid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMediaWHUrl = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE MESSAGE_MEDIA SET width = ?, height = ?, compress_path = ? WHERE mid = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insertMedia(final MessageMediaEntity media,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfMessageMediaEntity.insert(media);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object updateMediaState(final int state, final String mid,
      final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMediaState.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, state);
        _argIndex = 2;
        _stmt.bindString(_argIndex, mid);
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
          __preparedStmtOfUpdateMediaState.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object updateMediaWHUrl(final int width, final int height, final String compressPath,
      final String mid, final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMediaWHUrl.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, width);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, height);
        _argIndex = 3;
        _stmt.bindString(_argIndex, compressPath);
        _argIndex = 4;
        _stmt.bindString(_argIndex, mid);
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
          __preparedStmtOfUpdateMediaWHUrl.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getMediaByMid(final String mid,
      final Continuation<? super MessageMediaEntity> continuation) {
    final String _sql = "SELECT * FROM MESSAGE_MEDIA WHERE mid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, mid);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<MessageMediaEntity>() {
      @Override
      public MessageMediaEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "local_path");
          final int _cursorIndexOfCompressPath = CursorUtil.getColumnIndexOrThrow(_cursor, "compress_path");
          final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_url");
          final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "length");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
          final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
          final int _cursorIndexOfUploadSize = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_size");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final MessageMediaEntity _result;
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpMid;
            _tmpMid = _cursor.getString(_cursorIndexOfMid);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final String _tmpLocalPath;
            _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
            final String _tmpCompressPath;
            _tmpCompressPath = _cursor.getString(_cursorIndexOfCompressPath);
            final String _tmpThumbnailUrl;
            _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
            final long _tmpLength;
            _tmpLength = _cursor.getLong(_cursorIndexOfLength);
            final long _tmpSize;
            _tmpSize = _cursor.getLong(_cursorIndexOfSize);
            final int _tmpWidth;
            _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
            final int _tmpHeight;
            _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
            final long _tmpUploadSize;
            _tmpUploadSize = _cursor.getLong(_cursorIndexOfUploadSize);
            final int _tmpState;
            _tmpState = _cursor.getInt(_cursorIndexOfState);
            _result = new MessageMediaEntity(_tmpId,_tmpMid,_tmpUrl,_tmpType,_tmpLocalPath,_tmpCompressPath,_tmpThumbnailUrl,_tmpLength,_tmpSize,_tmpWidth,_tmpHeight,_tmpUploadSize,_tmpState);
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
