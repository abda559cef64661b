package io.telnonor.lite.im.msghub.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.paging.DataSource;
import androidx.paging.PagingSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import io.telnonor.lite.im.msghub.db.GroupAvatarConverter;
import io.telnonor.lite.im.msghub.db.entity.GroupAvatarEntity;
import io.telnonor.lite.im.msghub.db.entity.SessionEntity;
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
import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SessionDao_Impl implements SessionDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SessionEntity> __insertionAdapterOfSessionEntity;

  private final EntityDeletionOrUpdateAdapter<SessionEntity> __updateAdapterOfSessionEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSession;

  private final SharedSQLiteStatement __preparedStmtOfSetAllMsgIsReadInSession;

  private final SharedSQLiteStatement __preparedStmtOfSetEmojiMsgIsReadInSession;

  private final SharedSQLiteStatement __preparedStmtOfUpdateUnReadImgNow;

  private final SharedSQLiteStatement __preparedStmtOfUpdateTime;

  private final SharedSQLiteStatement __preparedStmtOfUpdateTipsFlag;

  private final SharedSQLiteStatement __preparedStmtOfUpdateSessionName;

  private final SharedSQLiteStatement __preparedStmtOfUpdateSessionAvatarUrl;

  private final SharedSQLiteStatement __preparedStmtOfUpdateSessionDraft;

  private final SharedSQLiteStatement __preparedStmtOfUpdateSessionMute;

  private final SharedSQLiteStatement __preparedStmtOfUpdateDescMsg;

  private final SharedSQLiteStatement __preparedStmtOfUpdateDescMsgAndTime;

  private final SharedSQLiteStatement __preparedStmtOfUpdateDescMsgTime;

  private final SharedSQLiteStatement __preparedStmtOfSetAllSynMsgStatusFail;

  private final SharedSQLiteStatement __preparedStmtOfUpdateSynMsgStatus;

  private final SharedSQLiteStatement __preparedStmtOfUpdateSessionNoticeReadId;

  private final SharedSQLiteStatement __preparedStmtOfUpdateLastAckMsgTime;

  private final GroupAvatarConverter __groupAvatarConverter = new GroupAvatarConverter();

  public SessionDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSessionEntity = new EntityInsertionAdapter<SessionEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `SESSION` (`id`,`session_id`,`session_type`,`group_id`,`name`,`create_at`,`avatar_url`,`draft`,`state`,`update_at`,`desc_msg_id`,`group_avatar`,`is_mute`,`tips_flag`,`is_read_now`,`last_read_notice`,`syn_msg_status`,`last_ack_msg_time`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final SessionEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getSessionId());
        stmt.bindLong(3, value.getSessionType());
        stmt.bindLong(4, value.getGroupId());
        stmt.bindString(5, value.getName());
        stmt.bindLong(6, value.getCreateAt());
        if (value.getAvatarUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAvatarUrl());
        }
        if (value.getDraft() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDraft());
        }
        stmt.bindLong(9, value.getState());
        stmt.bindLong(10, value.getUpdateAt());
        if (value.getDescMsgId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getDescMsgId());
        }
        final String _tmp = __groupAvatarConverter.toData(value.getGroupAvatar());
        if (_tmp == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp);
        }
        final int _tmp_1 = value.isMute() ? 1 : 0;
        stmt.bindLong(13, _tmp_1);
        stmt.bindLong(14, value.getTipsFlag());
        final int _tmp_2 = value.isReadNow() ? 1 : 0;
        stmt.bindLong(15, _tmp_2);
        if (value.getLastReadNotice() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getLastReadNotice());
        }
        stmt.bindLong(17, value.getSynMsgStatus());
        stmt.bindLong(18, value.getLastAckMsgTime());
      }
    };
    this.__updateAdapterOfSessionEntity = new EntityDeletionOrUpdateAdapter<SessionEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR REPLACE `SESSION` SET `id` = ?,`session_id` = ?,`session_type` = ?,`group_id` = ?,`name` = ?,`create_at` = ?,`avatar_url` = ?,`draft` = ?,`state` = ?,`update_at` = ?,`desc_msg_id` = ?,`group_avatar` = ?,`is_mute` = ?,`tips_flag` = ?,`is_read_now` = ?,`last_read_notice` = ?,`syn_msg_status` = ?,`last_ack_msg_time` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final SessionEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getSessionId());
        stmt.bindLong(3, value.getSessionType());
        stmt.bindLong(4, value.getGroupId());
        stmt.bindString(5, value.getName());
        stmt.bindLong(6, value.getCreateAt());
        if (value.getAvatarUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAvatarUrl());
        }
        if (value.getDraft() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDraft());
        }
        stmt.bindLong(9, value.getState());
        stmt.bindLong(10, value.getUpdateAt());
        if (value.getDescMsgId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getDescMsgId());
        }
        final String _tmp = __groupAvatarConverter.toData(value.getGroupAvatar());
        if (_tmp == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp);
        }
        final int _tmp_1 = value.isMute() ? 1 : 0;
        stmt.bindLong(13, _tmp_1);
        stmt.bindLong(14, value.getTipsFlag());
        final int _tmp_2 = value.isReadNow() ? 1 : 0;
        stmt.bindLong(15, _tmp_2);
        if (value.getLastReadNotice() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getLastReadNotice());
        }
        stmt.bindLong(17, value.getSynMsgStatus());
        stmt.bindLong(18, value.getLastAckMsgTime());
        stmt.bindLong(19, value.getId());
      }
    };
    this.__preparedStmtOfDeleteSession = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM SESSION WHERE session_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetAllMsgIsReadInSession = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE MESSAGE SET is_read = 1 WHERE session_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetEmojiMsgIsReadInSession = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE MESSAGE SET is_read = 1 WHERE session_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateUnReadImgNow = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE SESSION SET is_read_now = NOT ? WHERE session_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateTime = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE SESSION SET update_at = ? WHERE session_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateTipsFlag = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE SESSION SET tips_flag = ? WHERE session_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSessionName = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE SESSION SET name = ? WHERE session_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSessionAvatarUrl = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE SESSION SET avatar_url = ? WHERE session_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSessionDraft = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE SESSION SET draft = ? WHERE session_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSessionMute = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE SESSION SET is_mute = ? WHERE session_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDescMsg = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE SESSION SET desc_msg_id = NULL WHERE session_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDescMsgAndTime = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE SESSION SET desc_msg_id = ?, update_at = ? WHERE session_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDescMsgTime = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE SESSION SET update_at = ? WHERE session_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetAllSynMsgStatusFail = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE SESSION SET syn_msg_status = 0 WHERE syn_msg_status = 1";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSynMsgStatus = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE SESSION SET syn_msg_status = ? WHERE session_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSessionNoticeReadId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE SESSION SET last_read_notice = ? WHERE session_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateLastAckMsgTime = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE SESSION SET last_ack_msg_time = ? WHERE session_id = ?";
        return _query;
      }
    };
  }

  @Override
  public Flow<List<SessionEntity>> getAllSession() {
    final String _sql = "SELECT * FROM SESSION WHERE session_id != '1' ORDER BY update_at DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"SESSION"}, new Callable<List<SessionEntity>>() {
      @Override
      @Nullable
      public List<SessionEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
          final int _cursorIndexOfSessionType = CursorUtil.getColumnIndexOrThrow(_cursor, "session_type");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "create_at");
          final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_url");
          final int _cursorIndexOfDraft = CursorUtil.getColumnIndexOrThrow(_cursor, "draft");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "update_at");
          final int _cursorIndexOfDescMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "desc_msg_id");
          final int _cursorIndexOfGroupAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "group_avatar");
          final int _cursorIndexOfIsMute = CursorUtil.getColumnIndexOrThrow(_cursor, "is_mute");
          final int _cursorIndexOfTipsFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "tips_flag");
          final int _cursorIndexOfIsReadNow = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read_now");
          final int _cursorIndexOfLastReadNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "last_read_notice");
          final int _cursorIndexOfSynMsgStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syn_msg_status");
          final int _cursorIndexOfLastAckMsgTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_ack_msg_time");
          final List<SessionEntity> _result = new ArrayList<SessionEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SessionEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpSessionId;
            _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
            final int _tmpSessionType;
            _tmpSessionType = _cursor.getInt(_cursorIndexOfSessionType);
            final long _tmpGroupId;
            _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final long _tmpCreateAt;
            _tmpCreateAt = _cursor.getLong(_cursorIndexOfCreateAt);
            final String _tmpAvatarUrl;
            if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
              _tmpAvatarUrl = null;
            } else {
              _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
            }
            final String _tmpDraft;
            if (_cursor.isNull(_cursorIndexOfDraft)) {
              _tmpDraft = null;
            } else {
              _tmpDraft = _cursor.getString(_cursorIndexOfDraft);
            }
            final int _tmpState;
            _tmpState = _cursor.getInt(_cursorIndexOfState);
            final long _tmpUpdateAt;
            _tmpUpdateAt = _cursor.getLong(_cursorIndexOfUpdateAt);
            final Long _tmpDescMsgId;
            if (_cursor.isNull(_cursorIndexOfDescMsgId)) {
              _tmpDescMsgId = null;
            } else {
              _tmpDescMsgId = _cursor.getLong(_cursorIndexOfDescMsgId);
            }
            final List<GroupAvatarEntity> _tmpGroupAvatar;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfGroupAvatar)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfGroupAvatar);
            }
            _tmpGroupAvatar = __groupAvatarConverter.fromData(_tmp);
            final boolean _tmpIsMute;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsMute);
            _tmpIsMute = _tmp_1 != 0;
            final int _tmpTipsFlag;
            _tmpTipsFlag = _cursor.getInt(_cursorIndexOfTipsFlag);
            _item = new SessionEntity(_tmpId,_tmpSessionId,_tmpSessionType,_tmpGroupId,_tmpName,_tmpCreateAt,_tmpAvatarUrl,_tmpDraft,_tmpState,_tmpUpdateAt,_tmpDescMsgId,_tmpGroupAvatar,_tmpIsMute,_tmpTipsFlag);
            final boolean _tmpIsReadNow;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsReadNow);
            _tmpIsReadNow = _tmp_2 != 0;
            _item.setReadNow(_tmpIsReadNow);
            final String _tmpLastReadNotice;
            if (_cursor.isNull(_cursorIndexOfLastReadNotice)) {
              _tmpLastReadNotice = null;
            } else {
              _tmpLastReadNotice = _cursor.getString(_cursorIndexOfLastReadNotice);
            }
            _item.setLastReadNotice(_tmpLastReadNotice);
            final int _tmpSynMsgStatus;
            _tmpSynMsgStatus = _cursor.getInt(_cursorIndexOfSynMsgStatus);
            _item.setSynMsgStatus(_tmpSynMsgStatus);
            final long _tmpLastAckMsgTime;
            _tmpLastAckMsgTime = _cursor.getLong(_cursorIndexOfLastAckMsgTime);
            _item.setLastAckMsgTime(_tmpLastAckMsgTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public PagingSource<Integer, SessionEntity> getAllSessionList() {
    final String _sql = "SELECT * FROM SESSION WHERE session_id != '1' ORDER BY update_at DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, SessionEntity>() {
      @Override
      @NonNull
      public LimitOffsetDataSource<SessionEntity> create() {
        return new LimitOffsetDataSource<SessionEntity>(__db, _statement, false, true, "SESSION") {
          @Override
          @NonNull
          protected List<SessionEntity> convertRows(@NonNull final Cursor _cursor) {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
            final int _cursorIndexOfSessionType = CursorUtil.getColumnIndexOrThrow(_cursor, "session_type");
            final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "create_at");
            final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_url");
            final int _cursorIndexOfDraft = CursorUtil.getColumnIndexOrThrow(_cursor, "draft");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "update_at");
            final int _cursorIndexOfDescMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "desc_msg_id");
            final int _cursorIndexOfGroupAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "group_avatar");
            final int _cursorIndexOfIsMute = CursorUtil.getColumnIndexOrThrow(_cursor, "is_mute");
            final int _cursorIndexOfTipsFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "tips_flag");
            final int _cursorIndexOfIsReadNow = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read_now");
            final int _cursorIndexOfLastReadNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "last_read_notice");
            final int _cursorIndexOfSynMsgStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syn_msg_status");
            final int _cursorIndexOfLastAckMsgTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_ack_msg_time");
            final List<SessionEntity> _result = new ArrayList<SessionEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final SessionEntity _item;
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              final String _tmpSessionId;
              _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
              final int _tmpSessionType;
              _tmpSessionType = _cursor.getInt(_cursorIndexOfSessionType);
              final long _tmpGroupId;
              _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
              final String _tmpName;
              _tmpName = _cursor.getString(_cursorIndexOfName);
              final long _tmpCreateAt;
              _tmpCreateAt = _cursor.getLong(_cursorIndexOfCreateAt);
              final String _tmpAvatarUrl;
              if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
                _tmpAvatarUrl = null;
              } else {
                _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
              }
              final String _tmpDraft;
              if (_cursor.isNull(_cursorIndexOfDraft)) {
                _tmpDraft = null;
              } else {
                _tmpDraft = _cursor.getString(_cursorIndexOfDraft);
              }
              final int _tmpState;
              _tmpState = _cursor.getInt(_cursorIndexOfState);
              final long _tmpUpdateAt;
              _tmpUpdateAt = _cursor.getLong(_cursorIndexOfUpdateAt);
              final Long _tmpDescMsgId;
              if (_cursor.isNull(_cursorIndexOfDescMsgId)) {
                _tmpDescMsgId = null;
              } else {
                _tmpDescMsgId = _cursor.getLong(_cursorIndexOfDescMsgId);
              }
              final List<GroupAvatarEntity> _tmpGroupAvatar;
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfGroupAvatar)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfGroupAvatar);
              }
              _tmpGroupAvatar = __groupAvatarConverter.fromData(_tmp);
              final boolean _tmpIsMute;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsMute);
              _tmpIsMute = _tmp_1 != 0;
              final int _tmpTipsFlag;
              _tmpTipsFlag = _cursor.getInt(_cursorIndexOfTipsFlag);
              _item = new SessionEntity(_tmpId,_tmpSessionId,_tmpSessionType,_tmpGroupId,_tmpName,_tmpCreateAt,_tmpAvatarUrl,_tmpDraft,_tmpState,_tmpUpdateAt,_tmpDescMsgId,_tmpGroupAvatar,_tmpIsMute,_tmpTipsFlag);
              final boolean _tmpIsReadNow;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsReadNow);
              _tmpIsReadNow = _tmp_2 != 0;
              _item.setReadNow(_tmpIsReadNow);
              final String _tmpLastReadNotice;
              if (_cursor.isNull(_cursorIndexOfLastReadNotice)) {
                _tmpLastReadNotice = null;
              } else {
                _tmpLastReadNotice = _cursor.getString(_cursorIndexOfLastReadNotice);
              }
              _item.setLastReadNotice(_tmpLastReadNotice);
              final int _tmpSynMsgStatus;
              _tmpSynMsgStatus = _cursor.getInt(_cursorIndexOfSynMsgStatus);
              _item.setSynMsgStatus(_tmpSynMsgStatus);
              final long _tmpLastAckMsgTime;
              _tmpLastAckMsgTime = _cursor.getLong(_cursorIndexOfLastAckMsgTime);
              _item.setLastAckMsgTime(_tmpLastAckMsgTime);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    }.asPagingSourceFactory().invoke();
  }

  @Override
  public Object getAllSessionNoFlow(final Continuation<? super List<SessionEntity>> $completion) {
    final String _sql = "SELECT * FROM SESSION WHERE session_id != '1'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SessionEntity>>() {
      @Override
      @Nullable
      public List<SessionEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
          final int _cursorIndexOfSessionType = CursorUtil.getColumnIndexOrThrow(_cursor, "session_type");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "create_at");
          final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_url");
          final int _cursorIndexOfDraft = CursorUtil.getColumnIndexOrThrow(_cursor, "draft");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "update_at");
          final int _cursorIndexOfDescMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "desc_msg_id");
          final int _cursorIndexOfGroupAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "group_avatar");
          final int _cursorIndexOfIsMute = CursorUtil.getColumnIndexOrThrow(_cursor, "is_mute");
          final int _cursorIndexOfTipsFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "tips_flag");
          final int _cursorIndexOfIsReadNow = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read_now");
          final int _cursorIndexOfLastReadNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "last_read_notice");
          final int _cursorIndexOfSynMsgStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syn_msg_status");
          final int _cursorIndexOfLastAckMsgTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_ack_msg_time");
          final List<SessionEntity> _result = new ArrayList<SessionEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SessionEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpSessionId;
            _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
            final int _tmpSessionType;
            _tmpSessionType = _cursor.getInt(_cursorIndexOfSessionType);
            final long _tmpGroupId;
            _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final long _tmpCreateAt;
            _tmpCreateAt = _cursor.getLong(_cursorIndexOfCreateAt);
            final String _tmpAvatarUrl;
            if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
              _tmpAvatarUrl = null;
            } else {
              _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
            }
            final String _tmpDraft;
            if (_cursor.isNull(_cursorIndexOfDraft)) {
              _tmpDraft = null;
            } else {
              _tmpDraft = _cursor.getString(_cursorIndexOfDraft);
            }
            final int _tmpState;
            _tmpState = _cursor.getInt(_cursorIndexOfState);
            final long _tmpUpdateAt;
            _tmpUpdateAt = _cursor.getLong(_cursorIndexOfUpdateAt);
            final Long _tmpDescMsgId;
            if (_cursor.isNull(_cursorIndexOfDescMsgId)) {
              _tmpDescMsgId = null;
            } else {
              _tmpDescMsgId = _cursor.getLong(_cursorIndexOfDescMsgId);
            }
            final List<GroupAvatarEntity> _tmpGroupAvatar;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfGroupAvatar)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfGroupAvatar);
            }
            _tmpGroupAvatar = __groupAvatarConverter.fromData(_tmp);
            final boolean _tmpIsMute;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsMute);
            _tmpIsMute = _tmp_1 != 0;
            final int _tmpTipsFlag;
            _tmpTipsFlag = _cursor.getInt(_cursorIndexOfTipsFlag);
            _item = new SessionEntity(_tmpId,_tmpSessionId,_tmpSessionType,_tmpGroupId,_tmpName,_tmpCreateAt,_tmpAvatarUrl,_tmpDraft,_tmpState,_tmpUpdateAt,_tmpDescMsgId,_tmpGroupAvatar,_tmpIsMute,_tmpTipsFlag);
            final boolean _tmpIsReadNow;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsReadNow);
            _tmpIsReadNow = _tmp_2 != 0;
            _item.setReadNow(_tmpIsReadNow);
            final String _tmpLastReadNotice;
            if (_cursor.isNull(_cursorIndexOfLastReadNotice)) {
              _tmpLastReadNotice = null;
            } else {
              _tmpLastReadNotice = _cursor.getString(_cursorIndexOfLastReadNotice);
            }
            _item.setLastReadNotice(_tmpLastReadNotice);
            final int _tmpSynMsgStatus;
            _tmpSynMsgStatus = _cursor.getInt(_cursorIndexOfSynMsgStatus);
            _item.setSynMsgStatus(_tmpSynMsgStatus);
            final long _tmpLastAckMsgTime;
            _tmpLastAckMsgTime = _cursor.getLong(_cursorIndexOfLastAckMsgTime);
            _item.setLastAckMsgTime(_tmpLastAckMsgTime);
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
  public Object insertSession(final SessionEntity conv, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfSessionEntity.insertAndReturnId(conv);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateSession(final SessionEntity conv, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfSessionEntity.handle(conv);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteSession(final String id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSession.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, id);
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
          __preparedStmtOfDeleteSession.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getSessionByUid(final long uid, final Continuation<? super SessionEntity> $completion) {
    final String _sql = "SELECT * FROM SESSION WHERE group_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uid);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<SessionEntity>() {
      @Override
      @Nullable
      public SessionEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
          final int _cursorIndexOfSessionType = CursorUtil.getColumnIndexOrThrow(_cursor, "session_type");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "create_at");
          final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_url");
          final int _cursorIndexOfDraft = CursorUtil.getColumnIndexOrThrow(_cursor, "draft");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "update_at");
          final int _cursorIndexOfDescMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "desc_msg_id");
          final int _cursorIndexOfGroupAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "group_avatar");
          final int _cursorIndexOfIsMute = CursorUtil.getColumnIndexOrThrow(_cursor, "is_mute");
          final int _cursorIndexOfTipsFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "tips_flag");
          final int _cursorIndexOfIsReadNow = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read_now");
          final int _cursorIndexOfLastReadNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "last_read_notice");
          final int _cursorIndexOfSynMsgStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syn_msg_status");
          final int _cursorIndexOfLastAckMsgTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_ack_msg_time");
          final SessionEntity _result;
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpSessionId;
            _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
            final int _tmpSessionType;
            _tmpSessionType = _cursor.getInt(_cursorIndexOfSessionType);
            final long _tmpGroupId;
            _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final long _tmpCreateAt;
            _tmpCreateAt = _cursor.getLong(_cursorIndexOfCreateAt);
            final String _tmpAvatarUrl;
            if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
              _tmpAvatarUrl = null;
            } else {
              _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
            }
            final String _tmpDraft;
            if (_cursor.isNull(_cursorIndexOfDraft)) {
              _tmpDraft = null;
            } else {
              _tmpDraft = _cursor.getString(_cursorIndexOfDraft);
            }
            final int _tmpState;
            _tmpState = _cursor.getInt(_cursorIndexOfState);
            final long _tmpUpdateAt;
            _tmpUpdateAt = _cursor.getLong(_cursorIndexOfUpdateAt);
            final Long _tmpDescMsgId;
            if (_cursor.isNull(_cursorIndexOfDescMsgId)) {
              _tmpDescMsgId = null;
            } else {
              _tmpDescMsgId = _cursor.getLong(_cursorIndexOfDescMsgId);
            }
            final List<GroupAvatarEntity> _tmpGroupAvatar;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfGroupAvatar)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfGroupAvatar);
            }
            _tmpGroupAvatar = __groupAvatarConverter.fromData(_tmp);
            final boolean _tmpIsMute;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsMute);
            _tmpIsMute = _tmp_1 != 0;
            final int _tmpTipsFlag;
            _tmpTipsFlag = _cursor.getInt(_cursorIndexOfTipsFlag);
            _result = new SessionEntity(_tmpId,_tmpSessionId,_tmpSessionType,_tmpGroupId,_tmpName,_tmpCreateAt,_tmpAvatarUrl,_tmpDraft,_tmpState,_tmpUpdateAt,_tmpDescMsgId,_tmpGroupAvatar,_tmpIsMute,_tmpTipsFlag);
            final boolean _tmpIsReadNow;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsReadNow);
            _tmpIsReadNow = _tmp_2 != 0;
            _result.setReadNow(_tmpIsReadNow);
            final String _tmpLastReadNotice;
            if (_cursor.isNull(_cursorIndexOfLastReadNotice)) {
              _tmpLastReadNotice = null;
            } else {
              _tmpLastReadNotice = _cursor.getString(_cursorIndexOfLastReadNotice);
            }
            _result.setLastReadNotice(_tmpLastReadNotice);
            final int _tmpSynMsgStatus;
            _tmpSynMsgStatus = _cursor.getInt(_cursorIndexOfSynMsgStatus);
            _result.setSynMsgStatus(_tmpSynMsgStatus);
            final long _tmpLastAckMsgTime;
            _tmpLastAckMsgTime = _cursor.getLong(_cursorIndexOfLastAckMsgTime);
            _result.setLastAckMsgTime(_tmpLastAckMsgTime);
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
  public Object getSessionById(final int id, final Continuation<? super SessionEntity> $completion) {
    final String _sql = "SELECT * FROM SESSION WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<SessionEntity>() {
      @Override
      @Nullable
      public SessionEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
          final int _cursorIndexOfSessionType = CursorUtil.getColumnIndexOrThrow(_cursor, "session_type");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "create_at");
          final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_url");
          final int _cursorIndexOfDraft = CursorUtil.getColumnIndexOrThrow(_cursor, "draft");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "update_at");
          final int _cursorIndexOfDescMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "desc_msg_id");
          final int _cursorIndexOfGroupAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "group_avatar");
          final int _cursorIndexOfIsMute = CursorUtil.getColumnIndexOrThrow(_cursor, "is_mute");
          final int _cursorIndexOfTipsFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "tips_flag");
          final int _cursorIndexOfIsReadNow = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read_now");
          final int _cursorIndexOfLastReadNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "last_read_notice");
          final int _cursorIndexOfSynMsgStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syn_msg_status");
          final int _cursorIndexOfLastAckMsgTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_ack_msg_time");
          final SessionEntity _result;
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpSessionId;
            _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
            final int _tmpSessionType;
            _tmpSessionType = _cursor.getInt(_cursorIndexOfSessionType);
            final long _tmpGroupId;
            _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final long _tmpCreateAt;
            _tmpCreateAt = _cursor.getLong(_cursorIndexOfCreateAt);
            final String _tmpAvatarUrl;
            if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
              _tmpAvatarUrl = null;
            } else {
              _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
            }
            final String _tmpDraft;
            if (_cursor.isNull(_cursorIndexOfDraft)) {
              _tmpDraft = null;
            } else {
              _tmpDraft = _cursor.getString(_cursorIndexOfDraft);
            }
            final int _tmpState;
            _tmpState = _cursor.getInt(_cursorIndexOfState);
            final long _tmpUpdateAt;
            _tmpUpdateAt = _cursor.getLong(_cursorIndexOfUpdateAt);
            final Long _tmpDescMsgId;
            if (_cursor.isNull(_cursorIndexOfDescMsgId)) {
              _tmpDescMsgId = null;
            } else {
              _tmpDescMsgId = _cursor.getLong(_cursorIndexOfDescMsgId);
            }
            final List<GroupAvatarEntity> _tmpGroupAvatar;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfGroupAvatar)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfGroupAvatar);
            }
            _tmpGroupAvatar = __groupAvatarConverter.fromData(_tmp);
            final boolean _tmpIsMute;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsMute);
            _tmpIsMute = _tmp_1 != 0;
            final int _tmpTipsFlag;
            _tmpTipsFlag = _cursor.getInt(_cursorIndexOfTipsFlag);
            _result = new SessionEntity(_tmpId,_tmpSessionId,_tmpSessionType,_tmpGroupId,_tmpName,_tmpCreateAt,_tmpAvatarUrl,_tmpDraft,_tmpState,_tmpUpdateAt,_tmpDescMsgId,_tmpGroupAvatar,_tmpIsMute,_tmpTipsFlag);
            final boolean _tmpIsReadNow;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsReadNow);
            _tmpIsReadNow = _tmp_2 != 0;
            _result.setReadNow(_tmpIsReadNow);
            final String _tmpLastReadNotice;
            if (_cursor.isNull(_cursorIndexOfLastReadNotice)) {
              _tmpLastReadNotice = null;
            } else {
              _tmpLastReadNotice = _cursor.getString(_cursorIndexOfLastReadNotice);
            }
            _result.setLastReadNotice(_tmpLastReadNotice);
            final int _tmpSynMsgStatus;
            _tmpSynMsgStatus = _cursor.getInt(_cursorIndexOfSynMsgStatus);
            _result.setSynMsgStatus(_tmpSynMsgStatus);
            final long _tmpLastAckMsgTime;
            _tmpLastAckMsgTime = _cursor.getLong(_cursorIndexOfLastAckMsgTime);
            _result.setLastAckMsgTime(_tmpLastAckMsgTime);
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
  public Flow<SessionEntity> getSessionBySessionIdFlow(final String id) {
    final String _sql = "SELECT * FROM SESSION WHERE session_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"SESSION"}, new Callable<SessionEntity>() {
      @Override
      @Nullable
      public SessionEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
          final int _cursorIndexOfSessionType = CursorUtil.getColumnIndexOrThrow(_cursor, "session_type");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "create_at");
          final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_url");
          final int _cursorIndexOfDraft = CursorUtil.getColumnIndexOrThrow(_cursor, "draft");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "update_at");
          final int _cursorIndexOfDescMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "desc_msg_id");
          final int _cursorIndexOfGroupAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "group_avatar");
          final int _cursorIndexOfIsMute = CursorUtil.getColumnIndexOrThrow(_cursor, "is_mute");
          final int _cursorIndexOfTipsFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "tips_flag");
          final int _cursorIndexOfIsReadNow = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read_now");
          final int _cursorIndexOfLastReadNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "last_read_notice");
          final int _cursorIndexOfSynMsgStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syn_msg_status");
          final int _cursorIndexOfLastAckMsgTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_ack_msg_time");
          final SessionEntity _result;
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpSessionId;
            _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
            final int _tmpSessionType;
            _tmpSessionType = _cursor.getInt(_cursorIndexOfSessionType);
            final long _tmpGroupId;
            _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final long _tmpCreateAt;
            _tmpCreateAt = _cursor.getLong(_cursorIndexOfCreateAt);
            final String _tmpAvatarUrl;
            if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
              _tmpAvatarUrl = null;
            } else {
              _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
            }
            final String _tmpDraft;
            if (_cursor.isNull(_cursorIndexOfDraft)) {
              _tmpDraft = null;
            } else {
              _tmpDraft = _cursor.getString(_cursorIndexOfDraft);
            }
            final int _tmpState;
            _tmpState = _cursor.getInt(_cursorIndexOfState);
            final long _tmpUpdateAt;
            _tmpUpdateAt = _cursor.getLong(_cursorIndexOfUpdateAt);
            final Long _tmpDescMsgId;
            if (_cursor.isNull(_cursorIndexOfDescMsgId)) {
              _tmpDescMsgId = null;
            } else {
              _tmpDescMsgId = _cursor.getLong(_cursorIndexOfDescMsgId);
            }
            final List<GroupAvatarEntity> _tmpGroupAvatar;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfGroupAvatar)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfGroupAvatar);
            }
            _tmpGroupAvatar = __groupAvatarConverter.fromData(_tmp);
            final boolean _tmpIsMute;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsMute);
            _tmpIsMute = _tmp_1 != 0;
            final int _tmpTipsFlag;
            _tmpTipsFlag = _cursor.getInt(_cursorIndexOfTipsFlag);
            _result = new SessionEntity(_tmpId,_tmpSessionId,_tmpSessionType,_tmpGroupId,_tmpName,_tmpCreateAt,_tmpAvatarUrl,_tmpDraft,_tmpState,_tmpUpdateAt,_tmpDescMsgId,_tmpGroupAvatar,_tmpIsMute,_tmpTipsFlag);
            final boolean _tmpIsReadNow;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsReadNow);
            _tmpIsReadNow = _tmp_2 != 0;
            _result.setReadNow(_tmpIsReadNow);
            final String _tmpLastReadNotice;
            if (_cursor.isNull(_cursorIndexOfLastReadNotice)) {
              _tmpLastReadNotice = null;
            } else {
              _tmpLastReadNotice = _cursor.getString(_cursorIndexOfLastReadNotice);
            }
            _result.setLastReadNotice(_tmpLastReadNotice);
            final int _tmpSynMsgStatus;
            _tmpSynMsgStatus = _cursor.getInt(_cursorIndexOfSynMsgStatus);
            _result.setSynMsgStatus(_tmpSynMsgStatus);
            final long _tmpLastAckMsgTime;
            _tmpLastAckMsgTime = _cursor.getLong(_cursorIndexOfLastAckMsgTime);
            _result.setLastAckMsgTime(_tmpLastAckMsgTime);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object getSessionBySessionId(final String id, final Continuation<? super SessionEntity> $completion) {
    final String _sql = "SELECT * FROM SESSION WHERE session_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<SessionEntity>() {
      @Override
      @Nullable
      public SessionEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
          final int _cursorIndexOfSessionType = CursorUtil.getColumnIndexOrThrow(_cursor, "session_type");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "create_at");
          final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_url");
          final int _cursorIndexOfDraft = CursorUtil.getColumnIndexOrThrow(_cursor, "draft");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "update_at");
          final int _cursorIndexOfDescMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "desc_msg_id");
          final int _cursorIndexOfGroupAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "group_avatar");
          final int _cursorIndexOfIsMute = CursorUtil.getColumnIndexOrThrow(_cursor, "is_mute");
          final int _cursorIndexOfTipsFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "tips_flag");
          final int _cursorIndexOfIsReadNow = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read_now");
          final int _cursorIndexOfLastReadNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "last_read_notice");
          final int _cursorIndexOfSynMsgStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syn_msg_status");
          final int _cursorIndexOfLastAckMsgTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_ack_msg_time");
          final SessionEntity _result;
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpSessionId;
            _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
            final int _tmpSessionType;
            _tmpSessionType = _cursor.getInt(_cursorIndexOfSessionType);
            final long _tmpGroupId;
            _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final long _tmpCreateAt;
            _tmpCreateAt = _cursor.getLong(_cursorIndexOfCreateAt);
            final String _tmpAvatarUrl;
            if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
              _tmpAvatarUrl = null;
            } else {
              _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
            }
            final String _tmpDraft;
            if (_cursor.isNull(_cursorIndexOfDraft)) {
              _tmpDraft = null;
            } else {
              _tmpDraft = _cursor.getString(_cursorIndexOfDraft);
            }
            final int _tmpState;
            _tmpState = _cursor.getInt(_cursorIndexOfState);
            final long _tmpUpdateAt;
            _tmpUpdateAt = _cursor.getLong(_cursorIndexOfUpdateAt);
            final Long _tmpDescMsgId;
            if (_cursor.isNull(_cursorIndexOfDescMsgId)) {
              _tmpDescMsgId = null;
            } else {
              _tmpDescMsgId = _cursor.getLong(_cursorIndexOfDescMsgId);
            }
            final List<GroupAvatarEntity> _tmpGroupAvatar;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfGroupAvatar)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfGroupAvatar);
            }
            _tmpGroupAvatar = __groupAvatarConverter.fromData(_tmp);
            final boolean _tmpIsMute;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsMute);
            _tmpIsMute = _tmp_1 != 0;
            final int _tmpTipsFlag;
            _tmpTipsFlag = _cursor.getInt(_cursorIndexOfTipsFlag);
            _result = new SessionEntity(_tmpId,_tmpSessionId,_tmpSessionType,_tmpGroupId,_tmpName,_tmpCreateAt,_tmpAvatarUrl,_tmpDraft,_tmpState,_tmpUpdateAt,_tmpDescMsgId,_tmpGroupAvatar,_tmpIsMute,_tmpTipsFlag);
            final boolean _tmpIsReadNow;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsReadNow);
            _tmpIsReadNow = _tmp_2 != 0;
            _result.setReadNow(_tmpIsReadNow);
            final String _tmpLastReadNotice;
            if (_cursor.isNull(_cursorIndexOfLastReadNotice)) {
              _tmpLastReadNotice = null;
            } else {
              _tmpLastReadNotice = _cursor.getString(_cursorIndexOfLastReadNotice);
            }
            _result.setLastReadNotice(_tmpLastReadNotice);
            final int _tmpSynMsgStatus;
            _tmpSynMsgStatus = _cursor.getInt(_cursorIndexOfSynMsgStatus);
            _result.setSynMsgStatus(_tmpSynMsgStatus);
            final long _tmpLastAckMsgTime;
            _tmpLastAckMsgTime = _cursor.getLong(_cursorIndexOfLastAckMsgTime);
            _result.setLastAckMsgTime(_tmpLastAckMsgTime);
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
  public Object getSingleSessionByUid(final long uid, final Continuation<? super SessionEntity> $completion) {
    final String _sql = "SELECT * FROM SESSION WHERE group_id = ? AND session_id NOT LIKE '%_g' ORDER BY session_id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uid);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<SessionEntity>() {
      @Override
      @Nullable
      public SessionEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
          final int _cursorIndexOfSessionType = CursorUtil.getColumnIndexOrThrow(_cursor, "session_type");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "create_at");
          final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_url");
          final int _cursorIndexOfDraft = CursorUtil.getColumnIndexOrThrow(_cursor, "draft");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "update_at");
          final int _cursorIndexOfDescMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "desc_msg_id");
          final int _cursorIndexOfGroupAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "group_avatar");
          final int _cursorIndexOfIsMute = CursorUtil.getColumnIndexOrThrow(_cursor, "is_mute");
          final int _cursorIndexOfTipsFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "tips_flag");
          final int _cursorIndexOfIsReadNow = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read_now");
          final int _cursorIndexOfLastReadNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "last_read_notice");
          final int _cursorIndexOfSynMsgStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syn_msg_status");
          final int _cursorIndexOfLastAckMsgTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_ack_msg_time");
          final SessionEntity _result;
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpSessionId;
            _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
            final int _tmpSessionType;
            _tmpSessionType = _cursor.getInt(_cursorIndexOfSessionType);
            final long _tmpGroupId;
            _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final long _tmpCreateAt;
            _tmpCreateAt = _cursor.getLong(_cursorIndexOfCreateAt);
            final String _tmpAvatarUrl;
            if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
              _tmpAvatarUrl = null;
            } else {
              _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
            }
            final String _tmpDraft;
            if (_cursor.isNull(_cursorIndexOfDraft)) {
              _tmpDraft = null;
            } else {
              _tmpDraft = _cursor.getString(_cursorIndexOfDraft);
            }
            final int _tmpState;
            _tmpState = _cursor.getInt(_cursorIndexOfState);
            final long _tmpUpdateAt;
            _tmpUpdateAt = _cursor.getLong(_cursorIndexOfUpdateAt);
            final Long _tmpDescMsgId;
            if (_cursor.isNull(_cursorIndexOfDescMsgId)) {
              _tmpDescMsgId = null;
            } else {
              _tmpDescMsgId = _cursor.getLong(_cursorIndexOfDescMsgId);
            }
            final List<GroupAvatarEntity> _tmpGroupAvatar;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfGroupAvatar)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfGroupAvatar);
            }
            _tmpGroupAvatar = __groupAvatarConverter.fromData(_tmp);
            final boolean _tmpIsMute;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsMute);
            _tmpIsMute = _tmp_1 != 0;
            final int _tmpTipsFlag;
            _tmpTipsFlag = _cursor.getInt(_cursorIndexOfTipsFlag);
            _result = new SessionEntity(_tmpId,_tmpSessionId,_tmpSessionType,_tmpGroupId,_tmpName,_tmpCreateAt,_tmpAvatarUrl,_tmpDraft,_tmpState,_tmpUpdateAt,_tmpDescMsgId,_tmpGroupAvatar,_tmpIsMute,_tmpTipsFlag);
            final boolean _tmpIsReadNow;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsReadNow);
            _tmpIsReadNow = _tmp_2 != 0;
            _result.setReadNow(_tmpIsReadNow);
            final String _tmpLastReadNotice;
            if (_cursor.isNull(_cursorIndexOfLastReadNotice)) {
              _tmpLastReadNotice = null;
            } else {
              _tmpLastReadNotice = _cursor.getString(_cursorIndexOfLastReadNotice);
            }
            _result.setLastReadNotice(_tmpLastReadNotice);
            final int _tmpSynMsgStatus;
            _tmpSynMsgStatus = _cursor.getInt(_cursorIndexOfSynMsgStatus);
            _result.setSynMsgStatus(_tmpSynMsgStatus);
            final long _tmpLastAckMsgTime;
            _tmpLastAckMsgTime = _cursor.getLong(_cursorIndexOfLastAckMsgTime);
            _result.setLastAckMsgTime(_tmpLastAckMsgTime);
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
  public Object getGroupSessionByGroupId(final long groupId, final Continuation<? super SessionEntity> $completion) {
    final String _sql = "SELECT * FROM SESSION WHERE group_id = ? AND session_id LIKE '%_g'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, groupId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<SessionEntity>() {
      @Override
      @Nullable
      public SessionEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
          final int _cursorIndexOfSessionType = CursorUtil.getColumnIndexOrThrow(_cursor, "session_type");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "create_at");
          final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_url");
          final int _cursorIndexOfDraft = CursorUtil.getColumnIndexOrThrow(_cursor, "draft");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "update_at");
          final int _cursorIndexOfDescMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "desc_msg_id");
          final int _cursorIndexOfGroupAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "group_avatar");
          final int _cursorIndexOfIsMute = CursorUtil.getColumnIndexOrThrow(_cursor, "is_mute");
          final int _cursorIndexOfTipsFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "tips_flag");
          final int _cursorIndexOfIsReadNow = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read_now");
          final int _cursorIndexOfLastReadNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "last_read_notice");
          final int _cursorIndexOfSynMsgStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syn_msg_status");
          final int _cursorIndexOfLastAckMsgTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_ack_msg_time");
          final SessionEntity _result;
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpSessionId;
            _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
            final int _tmpSessionType;
            _tmpSessionType = _cursor.getInt(_cursorIndexOfSessionType);
            final long _tmpGroupId;
            _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final long _tmpCreateAt;
            _tmpCreateAt = _cursor.getLong(_cursorIndexOfCreateAt);
            final String _tmpAvatarUrl;
            if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
              _tmpAvatarUrl = null;
            } else {
              _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
            }
            final String _tmpDraft;
            if (_cursor.isNull(_cursorIndexOfDraft)) {
              _tmpDraft = null;
            } else {
              _tmpDraft = _cursor.getString(_cursorIndexOfDraft);
            }
            final int _tmpState;
            _tmpState = _cursor.getInt(_cursorIndexOfState);
            final long _tmpUpdateAt;
            _tmpUpdateAt = _cursor.getLong(_cursorIndexOfUpdateAt);
            final Long _tmpDescMsgId;
            if (_cursor.isNull(_cursorIndexOfDescMsgId)) {
              _tmpDescMsgId = null;
            } else {
              _tmpDescMsgId = _cursor.getLong(_cursorIndexOfDescMsgId);
            }
            final List<GroupAvatarEntity> _tmpGroupAvatar;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfGroupAvatar)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfGroupAvatar);
            }
            _tmpGroupAvatar = __groupAvatarConverter.fromData(_tmp);
            final boolean _tmpIsMute;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsMute);
            _tmpIsMute = _tmp_1 != 0;
            final int _tmpTipsFlag;
            _tmpTipsFlag = _cursor.getInt(_cursorIndexOfTipsFlag);
            _result = new SessionEntity(_tmpId,_tmpSessionId,_tmpSessionType,_tmpGroupId,_tmpName,_tmpCreateAt,_tmpAvatarUrl,_tmpDraft,_tmpState,_tmpUpdateAt,_tmpDescMsgId,_tmpGroupAvatar,_tmpIsMute,_tmpTipsFlag);
            final boolean _tmpIsReadNow;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsReadNow);
            _tmpIsReadNow = _tmp_2 != 0;
            _result.setReadNow(_tmpIsReadNow);
            final String _tmpLastReadNotice;
            if (_cursor.isNull(_cursorIndexOfLastReadNotice)) {
              _tmpLastReadNotice = null;
            } else {
              _tmpLastReadNotice = _cursor.getString(_cursorIndexOfLastReadNotice);
            }
            _result.setLastReadNotice(_tmpLastReadNotice);
            final int _tmpSynMsgStatus;
            _tmpSynMsgStatus = _cursor.getInt(_cursorIndexOfSynMsgStatus);
            _result.setSynMsgStatus(_tmpSynMsgStatus);
            final long _tmpLastAckMsgTime;
            _tmpLastAckMsgTime = _cursor.getLong(_cursorIndexOfLastAckMsgTime);
            _result.setLastAckMsgTime(_tmpLastAckMsgTime);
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
  public Object getRobotSessionByUid(final long uid, final Continuation<? super SessionEntity> $completion) {
    final String _sql = "SELECT * FROM SESSION WHERE group_id = ? ORDER BY session_id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uid);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<SessionEntity>() {
      @Override
      @Nullable
      public SessionEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
          final int _cursorIndexOfSessionType = CursorUtil.getColumnIndexOrThrow(_cursor, "session_type");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "create_at");
          final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_url");
          final int _cursorIndexOfDraft = CursorUtil.getColumnIndexOrThrow(_cursor, "draft");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "update_at");
          final int _cursorIndexOfDescMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "desc_msg_id");
          final int _cursorIndexOfGroupAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "group_avatar");
          final int _cursorIndexOfIsMute = CursorUtil.getColumnIndexOrThrow(_cursor, "is_mute");
          final int _cursorIndexOfTipsFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "tips_flag");
          final int _cursorIndexOfIsReadNow = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read_now");
          final int _cursorIndexOfLastReadNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "last_read_notice");
          final int _cursorIndexOfSynMsgStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syn_msg_status");
          final int _cursorIndexOfLastAckMsgTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_ack_msg_time");
          final SessionEntity _result;
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpSessionId;
            _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
            final int _tmpSessionType;
            _tmpSessionType = _cursor.getInt(_cursorIndexOfSessionType);
            final long _tmpGroupId;
            _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final long _tmpCreateAt;
            _tmpCreateAt = _cursor.getLong(_cursorIndexOfCreateAt);
            final String _tmpAvatarUrl;
            if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
              _tmpAvatarUrl = null;
            } else {
              _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
            }
            final String _tmpDraft;
            if (_cursor.isNull(_cursorIndexOfDraft)) {
              _tmpDraft = null;
            } else {
              _tmpDraft = _cursor.getString(_cursorIndexOfDraft);
            }
            final int _tmpState;
            _tmpState = _cursor.getInt(_cursorIndexOfState);
            final long _tmpUpdateAt;
            _tmpUpdateAt = _cursor.getLong(_cursorIndexOfUpdateAt);
            final Long _tmpDescMsgId;
            if (_cursor.isNull(_cursorIndexOfDescMsgId)) {
              _tmpDescMsgId = null;
            } else {
              _tmpDescMsgId = _cursor.getLong(_cursorIndexOfDescMsgId);
            }
            final List<GroupAvatarEntity> _tmpGroupAvatar;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfGroupAvatar)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfGroupAvatar);
            }
            _tmpGroupAvatar = __groupAvatarConverter.fromData(_tmp);
            final boolean _tmpIsMute;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsMute);
            _tmpIsMute = _tmp_1 != 0;
            final int _tmpTipsFlag;
            _tmpTipsFlag = _cursor.getInt(_cursorIndexOfTipsFlag);
            _result = new SessionEntity(_tmpId,_tmpSessionId,_tmpSessionType,_tmpGroupId,_tmpName,_tmpCreateAt,_tmpAvatarUrl,_tmpDraft,_tmpState,_tmpUpdateAt,_tmpDescMsgId,_tmpGroupAvatar,_tmpIsMute,_tmpTipsFlag);
            final boolean _tmpIsReadNow;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsReadNow);
            _tmpIsReadNow = _tmp_2 != 0;
            _result.setReadNow(_tmpIsReadNow);
            final String _tmpLastReadNotice;
            if (_cursor.isNull(_cursorIndexOfLastReadNotice)) {
              _tmpLastReadNotice = null;
            } else {
              _tmpLastReadNotice = _cursor.getString(_cursorIndexOfLastReadNotice);
            }
            _result.setLastReadNotice(_tmpLastReadNotice);
            final int _tmpSynMsgStatus;
            _tmpSynMsgStatus = _cursor.getInt(_cursorIndexOfSynMsgStatus);
            _result.setSynMsgStatus(_tmpSynMsgStatus);
            final long _tmpLastAckMsgTime;
            _tmpLastAckMsgTime = _cursor.getLong(_cursorIndexOfLastAckMsgTime);
            _result.setLastAckMsgTime(_tmpLastAckMsgTime);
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
  public Object setAllMsgIsReadInSession(final String id, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetAllMsgIsReadInSession.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, id);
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
          __preparedStmtOfSetAllMsgIsReadInSession.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object setEmojiMsgIsReadInSession(final String id, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetEmojiMsgIsReadInSession.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, id);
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
          __preparedStmtOfSetEmojiMsgIsReadInSession.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object updateUnReadImgNow(final String id, final boolean hasUnReadImgNow, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUnReadImgNow.acquire();
        int _argIndex = 1;
        final int _tmp_hasUnReadImgNow = hasUnReadImgNow ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp_hasUnReadImgNow);
        _argIndex = 2;
        _stmt.bindString(_argIndex, id);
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
          __preparedStmtOfUpdateUnReadImgNow.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object updateTime(final String id, final long time, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTime.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, time);
        _argIndex = 2;
        _stmt.bindString(_argIndex, id);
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
          __preparedStmtOfUpdateTime.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object updateTipsFlag(final String id, final int flag, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTipsFlag.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, flag);
        _argIndex = 2;
        _stmt.bindString(_argIndex, id);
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
          __preparedStmtOfUpdateTipsFlag.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object updateSessionName(final String name, final String sessionId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSessionName.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, name);
        _argIndex = 2;
        _stmt.bindString(_argIndex, sessionId);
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
          __preparedStmtOfUpdateSessionName.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object updateSessionAvatarUrl(final String avatarUrl, final String sessionId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSessionAvatarUrl.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, avatarUrl);
        _argIndex = 2;
        _stmt.bindString(_argIndex, sessionId);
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
          __preparedStmtOfUpdateSessionAvatarUrl.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteSessionBySid(final String sid, final Continuation<? super Unit> $completion) {
    return SessionDao.DefaultImpls.deleteSessionBySid(SessionDao_Impl.this, sid, $completion);
  }

  @Override
  public Object updateSessionDraft(final String id, final String draft, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSessionDraft.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, draft);
        _argIndex = 2;
        _stmt.bindString(_argIndex, id);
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
          __preparedStmtOfUpdateSessionDraft.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object updateSessionMute(final String id, final boolean isMute, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSessionMute.acquire();
        int _argIndex = 1;
        final int _tmp_isMute = isMute ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp_isMute);
        _argIndex = 2;
        _stmt.bindString(_argIndex, id);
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
          __preparedStmtOfUpdateSessionMute.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object updateDescMsg(final String id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDescMsg.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, id);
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
          __preparedStmtOfUpdateDescMsg.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object updateDescMsgAndTime(final String id, final long msgId, final long time, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDescMsgAndTime.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, msgId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, time);
        _argIndex = 3;
        _stmt.bindString(_argIndex, id);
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
          __preparedStmtOfUpdateDescMsgAndTime.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object updateDescMsgTime(final String id, final long time, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDescMsgTime.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, time);
        _argIndex = 2;
        _stmt.bindString(_argIndex, id);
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
          __preparedStmtOfUpdateDescMsgTime.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getRecentSession(final int size, final Continuation<? super List<SessionEntity>> $completion) {
    final String _sql = "SELECT * FROM SESSION ORDER BY update_at DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, size);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SessionEntity>>() {
      @Override
      @Nullable
      public List<SessionEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
          final int _cursorIndexOfSessionType = CursorUtil.getColumnIndexOrThrow(_cursor, "session_type");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "create_at");
          final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_url");
          final int _cursorIndexOfDraft = CursorUtil.getColumnIndexOrThrow(_cursor, "draft");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "update_at");
          final int _cursorIndexOfDescMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "desc_msg_id");
          final int _cursorIndexOfGroupAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "group_avatar");
          final int _cursorIndexOfIsMute = CursorUtil.getColumnIndexOrThrow(_cursor, "is_mute");
          final int _cursorIndexOfTipsFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "tips_flag");
          final int _cursorIndexOfIsReadNow = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read_now");
          final int _cursorIndexOfLastReadNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "last_read_notice");
          final int _cursorIndexOfSynMsgStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syn_msg_status");
          final int _cursorIndexOfLastAckMsgTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_ack_msg_time");
          final List<SessionEntity> _result = new ArrayList<SessionEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SessionEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpSessionId;
            _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
            final int _tmpSessionType;
            _tmpSessionType = _cursor.getInt(_cursorIndexOfSessionType);
            final long _tmpGroupId;
            _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final long _tmpCreateAt;
            _tmpCreateAt = _cursor.getLong(_cursorIndexOfCreateAt);
            final String _tmpAvatarUrl;
            if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
              _tmpAvatarUrl = null;
            } else {
              _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
            }
            final String _tmpDraft;
            if (_cursor.isNull(_cursorIndexOfDraft)) {
              _tmpDraft = null;
            } else {
              _tmpDraft = _cursor.getString(_cursorIndexOfDraft);
            }
            final int _tmpState;
            _tmpState = _cursor.getInt(_cursorIndexOfState);
            final long _tmpUpdateAt;
            _tmpUpdateAt = _cursor.getLong(_cursorIndexOfUpdateAt);
            final Long _tmpDescMsgId;
            if (_cursor.isNull(_cursorIndexOfDescMsgId)) {
              _tmpDescMsgId = null;
            } else {
              _tmpDescMsgId = _cursor.getLong(_cursorIndexOfDescMsgId);
            }
            final List<GroupAvatarEntity> _tmpGroupAvatar;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfGroupAvatar)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfGroupAvatar);
            }
            _tmpGroupAvatar = __groupAvatarConverter.fromData(_tmp);
            final boolean _tmpIsMute;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsMute);
            _tmpIsMute = _tmp_1 != 0;
            final int _tmpTipsFlag;
            _tmpTipsFlag = _cursor.getInt(_cursorIndexOfTipsFlag);
            _item = new SessionEntity(_tmpId,_tmpSessionId,_tmpSessionType,_tmpGroupId,_tmpName,_tmpCreateAt,_tmpAvatarUrl,_tmpDraft,_tmpState,_tmpUpdateAt,_tmpDescMsgId,_tmpGroupAvatar,_tmpIsMute,_tmpTipsFlag);
            final boolean _tmpIsReadNow;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsReadNow);
            _tmpIsReadNow = _tmp_2 != 0;
            _item.setReadNow(_tmpIsReadNow);
            final String _tmpLastReadNotice;
            if (_cursor.isNull(_cursorIndexOfLastReadNotice)) {
              _tmpLastReadNotice = null;
            } else {
              _tmpLastReadNotice = _cursor.getString(_cursorIndexOfLastReadNotice);
            }
            _item.setLastReadNotice(_tmpLastReadNotice);
            final int _tmpSynMsgStatus;
            _tmpSynMsgStatus = _cursor.getInt(_cursorIndexOfSynMsgStatus);
            _item.setSynMsgStatus(_tmpSynMsgStatus);
            final long _tmpLastAckMsgTime;
            _tmpLastAckMsgTime = _cursor.getLong(_cursorIndexOfLastAckMsgTime);
            _item.setLastAckMsgTime(_tmpLastAckMsgTime);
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
  public Object setAllSynMsgStatusFail(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetAllSynMsgStatusFail.acquire();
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
          __preparedStmtOfSetAllSynMsgStatusFail.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object updateSynMsgStatus(final String sessionId, final int status, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSynMsgStatus.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, status);
        _argIndex = 2;
        _stmt.bindString(_argIndex, sessionId);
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
          __preparedStmtOfUpdateSynMsgStatus.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object updateSessionNoticeReadId(final String sessionId, final String noticeId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSessionNoticeReadId.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, noticeId);
        _argIndex = 2;
        _stmt.bindString(_argIndex, sessionId);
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
          __preparedStmtOfUpdateSessionNoticeReadId.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getRecentGroupSession(final int size, final Continuation<? super List<SessionEntity>> $completion) {
    final String _sql = "SELECT * FROM SESSION WHERE session_type = 1 ORDER BY update_at DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, size);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SessionEntity>>() {
      @Override
      @Nullable
      public List<SessionEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
          final int _cursorIndexOfSessionType = CursorUtil.getColumnIndexOrThrow(_cursor, "session_type");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "create_at");
          final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_url");
          final int _cursorIndexOfDraft = CursorUtil.getColumnIndexOrThrow(_cursor, "draft");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "update_at");
          final int _cursorIndexOfDescMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "desc_msg_id");
          final int _cursorIndexOfGroupAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "group_avatar");
          final int _cursorIndexOfIsMute = CursorUtil.getColumnIndexOrThrow(_cursor, "is_mute");
          final int _cursorIndexOfTipsFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "tips_flag");
          final int _cursorIndexOfIsReadNow = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read_now");
          final int _cursorIndexOfLastReadNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "last_read_notice");
          final int _cursorIndexOfSynMsgStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syn_msg_status");
          final int _cursorIndexOfLastAckMsgTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_ack_msg_time");
          final List<SessionEntity> _result = new ArrayList<SessionEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SessionEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpSessionId;
            _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
            final int _tmpSessionType;
            _tmpSessionType = _cursor.getInt(_cursorIndexOfSessionType);
            final long _tmpGroupId;
            _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final long _tmpCreateAt;
            _tmpCreateAt = _cursor.getLong(_cursorIndexOfCreateAt);
            final String _tmpAvatarUrl;
            if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
              _tmpAvatarUrl = null;
            } else {
              _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
            }
            final String _tmpDraft;
            if (_cursor.isNull(_cursorIndexOfDraft)) {
              _tmpDraft = null;
            } else {
              _tmpDraft = _cursor.getString(_cursorIndexOfDraft);
            }
            final int _tmpState;
            _tmpState = _cursor.getInt(_cursorIndexOfState);
            final long _tmpUpdateAt;
            _tmpUpdateAt = _cursor.getLong(_cursorIndexOfUpdateAt);
            final Long _tmpDescMsgId;
            if (_cursor.isNull(_cursorIndexOfDescMsgId)) {
              _tmpDescMsgId = null;
            } else {
              _tmpDescMsgId = _cursor.getLong(_cursorIndexOfDescMsgId);
            }
            final List<GroupAvatarEntity> _tmpGroupAvatar;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfGroupAvatar)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfGroupAvatar);
            }
            _tmpGroupAvatar = __groupAvatarConverter.fromData(_tmp);
            final boolean _tmpIsMute;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsMute);
            _tmpIsMute = _tmp_1 != 0;
            final int _tmpTipsFlag;
            _tmpTipsFlag = _cursor.getInt(_cursorIndexOfTipsFlag);
            _item = new SessionEntity(_tmpId,_tmpSessionId,_tmpSessionType,_tmpGroupId,_tmpName,_tmpCreateAt,_tmpAvatarUrl,_tmpDraft,_tmpState,_tmpUpdateAt,_tmpDescMsgId,_tmpGroupAvatar,_tmpIsMute,_tmpTipsFlag);
            final boolean _tmpIsReadNow;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsReadNow);
            _tmpIsReadNow = _tmp_2 != 0;
            _item.setReadNow(_tmpIsReadNow);
            final String _tmpLastReadNotice;
            if (_cursor.isNull(_cursorIndexOfLastReadNotice)) {
              _tmpLastReadNotice = null;
            } else {
              _tmpLastReadNotice = _cursor.getString(_cursorIndexOfLastReadNotice);
            }
            _item.setLastReadNotice(_tmpLastReadNotice);
            final int _tmpSynMsgStatus;
            _tmpSynMsgStatus = _cursor.getInt(_cursorIndexOfSynMsgStatus);
            _item.setSynMsgStatus(_tmpSynMsgStatus);
            final long _tmpLastAckMsgTime;
            _tmpLastAckMsgTime = _cursor.getLong(_cursorIndexOfLastAckMsgTime);
            _item.setLastAckMsgTime(_tmpLastAckMsgTime);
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
  public Object getUserRecentGroupSession(final long userId, final Continuation<? super List<SessionEntity>> $completion) {
    final String _sql = "SELECT * FROM SESSION WHERE group_id = ? AND session_id LIKE '%_g' ORDER BY update_at DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SessionEntity>>() {
      @Override
      @Nullable
      public List<SessionEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
          final int _cursorIndexOfSessionType = CursorUtil.getColumnIndexOrThrow(_cursor, "session_type");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "create_at");
          final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_url");
          final int _cursorIndexOfDraft = CursorUtil.getColumnIndexOrThrow(_cursor, "draft");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "update_at");
          final int _cursorIndexOfDescMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "desc_msg_id");
          final int _cursorIndexOfGroupAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "group_avatar");
          final int _cursorIndexOfIsMute = CursorUtil.getColumnIndexOrThrow(_cursor, "is_mute");
          final int _cursorIndexOfTipsFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "tips_flag");
          final int _cursorIndexOfIsReadNow = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read_now");
          final int _cursorIndexOfLastReadNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "last_read_notice");
          final int _cursorIndexOfSynMsgStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syn_msg_status");
          final int _cursorIndexOfLastAckMsgTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_ack_msg_time");
          final List<SessionEntity> _result = new ArrayList<SessionEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SessionEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpSessionId;
            _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
            final int _tmpSessionType;
            _tmpSessionType = _cursor.getInt(_cursorIndexOfSessionType);
            final long _tmpGroupId;
            _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final long _tmpCreateAt;
            _tmpCreateAt = _cursor.getLong(_cursorIndexOfCreateAt);
            final String _tmpAvatarUrl;
            if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
              _tmpAvatarUrl = null;
            } else {
              _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
            }
            final String _tmpDraft;
            if (_cursor.isNull(_cursorIndexOfDraft)) {
              _tmpDraft = null;
            } else {
              _tmpDraft = _cursor.getString(_cursorIndexOfDraft);
            }
            final int _tmpState;
            _tmpState = _cursor.getInt(_cursorIndexOfState);
            final long _tmpUpdateAt;
            _tmpUpdateAt = _cursor.getLong(_cursorIndexOfUpdateAt);
            final Long _tmpDescMsgId;
            if (_cursor.isNull(_cursorIndexOfDescMsgId)) {
              _tmpDescMsgId = null;
            } else {
              _tmpDescMsgId = _cursor.getLong(_cursorIndexOfDescMsgId);
            }
            final List<GroupAvatarEntity> _tmpGroupAvatar;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfGroupAvatar)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfGroupAvatar);
            }
            _tmpGroupAvatar = __groupAvatarConverter.fromData(_tmp);
            final boolean _tmpIsMute;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsMute);
            _tmpIsMute = _tmp_1 != 0;
            final int _tmpTipsFlag;
            _tmpTipsFlag = _cursor.getInt(_cursorIndexOfTipsFlag);
            _item = new SessionEntity(_tmpId,_tmpSessionId,_tmpSessionType,_tmpGroupId,_tmpName,_tmpCreateAt,_tmpAvatarUrl,_tmpDraft,_tmpState,_tmpUpdateAt,_tmpDescMsgId,_tmpGroupAvatar,_tmpIsMute,_tmpTipsFlag);
            final boolean _tmpIsReadNow;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsReadNow);
            _tmpIsReadNow = _tmp_2 != 0;
            _item.setReadNow(_tmpIsReadNow);
            final String _tmpLastReadNotice;
            if (_cursor.isNull(_cursorIndexOfLastReadNotice)) {
              _tmpLastReadNotice = null;
            } else {
              _tmpLastReadNotice = _cursor.getString(_cursorIndexOfLastReadNotice);
            }
            _item.setLastReadNotice(_tmpLastReadNotice);
            final int _tmpSynMsgStatus;
            _tmpSynMsgStatus = _cursor.getInt(_cursorIndexOfSynMsgStatus);
            _item.setSynMsgStatus(_tmpSynMsgStatus);
            final long _tmpLastAckMsgTime;
            _tmpLastAckMsgTime = _cursor.getLong(_cursorIndexOfLastAckMsgTime);
            _item.setLastAckMsgTime(_tmpLastAckMsgTime);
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
  public Object getUnReadCountBySessionId(final String id, final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT COUNT(*) FROM MESSAGE WHERE session_id = ? AND is_read = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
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
    }, $completion);
  }

  @Override
  public Object updateLastAckMsgTime(final String sessionId, final long time, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLastAckMsgTime.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, time);
        _argIndex = 2;
        _stmt.bindString(_argIndex, sessionId);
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
          __preparedStmtOfUpdateLastAckMsgTime.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getAllSessionOrderByMessageSize(final Continuation<? super List<SessionEntity>> $completion) {
    final String _sql = "SELECT * FROM SESSION WHERE group_id > 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SessionEntity>>() {
      @Override
      @Nullable
      public List<SessionEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
          final int _cursorIndexOfSessionType = CursorUtil.getColumnIndexOrThrow(_cursor, "session_type");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "create_at");
          final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_url");
          final int _cursorIndexOfDraft = CursorUtil.getColumnIndexOrThrow(_cursor, "draft");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "update_at");
          final int _cursorIndexOfDescMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "desc_msg_id");
          final int _cursorIndexOfGroupAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "group_avatar");
          final int _cursorIndexOfIsMute = CursorUtil.getColumnIndexOrThrow(_cursor, "is_mute");
          final int _cursorIndexOfTipsFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "tips_flag");
          final int _cursorIndexOfIsReadNow = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read_now");
          final int _cursorIndexOfLastReadNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "last_read_notice");
          final int _cursorIndexOfSynMsgStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syn_msg_status");
          final int _cursorIndexOfLastAckMsgTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_ack_msg_time");
          final List<SessionEntity> _result = new ArrayList<SessionEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SessionEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpSessionId;
            _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
            final int _tmpSessionType;
            _tmpSessionType = _cursor.getInt(_cursorIndexOfSessionType);
            final long _tmpGroupId;
            _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final long _tmpCreateAt;
            _tmpCreateAt = _cursor.getLong(_cursorIndexOfCreateAt);
            final String _tmpAvatarUrl;
            if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
              _tmpAvatarUrl = null;
            } else {
              _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
            }
            final String _tmpDraft;
            if (_cursor.isNull(_cursorIndexOfDraft)) {
              _tmpDraft = null;
            } else {
              _tmpDraft = _cursor.getString(_cursorIndexOfDraft);
            }
            final int _tmpState;
            _tmpState = _cursor.getInt(_cursorIndexOfState);
            final long _tmpUpdateAt;
            _tmpUpdateAt = _cursor.getLong(_cursorIndexOfUpdateAt);
            final Long _tmpDescMsgId;
            if (_cursor.isNull(_cursorIndexOfDescMsgId)) {
              _tmpDescMsgId = null;
            } else {
              _tmpDescMsgId = _cursor.getLong(_cursorIndexOfDescMsgId);
            }
            final List<GroupAvatarEntity> _tmpGroupAvatar;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfGroupAvatar)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfGroupAvatar);
            }
            _tmpGroupAvatar = __groupAvatarConverter.fromData(_tmp);
            final boolean _tmpIsMute;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsMute);
            _tmpIsMute = _tmp_1 != 0;
            final int _tmpTipsFlag;
            _tmpTipsFlag = _cursor.getInt(_cursorIndexOfTipsFlag);
            _item = new SessionEntity(_tmpId,_tmpSessionId,_tmpSessionType,_tmpGroupId,_tmpName,_tmpCreateAt,_tmpAvatarUrl,_tmpDraft,_tmpState,_tmpUpdateAt,_tmpDescMsgId,_tmpGroupAvatar,_tmpIsMute,_tmpTipsFlag);
            final boolean _tmpIsReadNow;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsReadNow);
            _tmpIsReadNow = _tmp_2 != 0;
            _item.setReadNow(_tmpIsReadNow);
            final String _tmpLastReadNotice;
            if (_cursor.isNull(_cursorIndexOfLastReadNotice)) {
              _tmpLastReadNotice = null;
            } else {
              _tmpLastReadNotice = _cursor.getString(_cursorIndexOfLastReadNotice);
            }
            _item.setLastReadNotice(_tmpLastReadNotice);
            final int _tmpSynMsgStatus;
            _tmpSynMsgStatus = _cursor.getInt(_cursorIndexOfSynMsgStatus);
            _item.setSynMsgStatus(_tmpSynMsgStatus);
            final long _tmpLastAckMsgTime;
            _tmpLastAckMsgTime = _cursor.getLong(_cursorIndexOfLastAckMsgTime);
            _item.setLastAckMsgTime(_tmpLastAckMsgTime);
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
  public Object getAllSessionOrderByMessageSizeAndTime(final long startTime, final long endTime, final Continuation<? super List<SessionEntity>> $completion) {
    final String _sql = "SELECT * FROM SESSION WHERE  create_at BETWEEN ? AND ? AND group_id > 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SessionEntity>>() {
      @Override
      @Nullable
      public List<SessionEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
          final int _cursorIndexOfSessionType = CursorUtil.getColumnIndexOrThrow(_cursor, "session_type");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "create_at");
          final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_url");
          final int _cursorIndexOfDraft = CursorUtil.getColumnIndexOrThrow(_cursor, "draft");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "update_at");
          final int _cursorIndexOfDescMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "desc_msg_id");
          final int _cursorIndexOfGroupAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "group_avatar");
          final int _cursorIndexOfIsMute = CursorUtil.getColumnIndexOrThrow(_cursor, "is_mute");
          final int _cursorIndexOfTipsFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "tips_flag");
          final int _cursorIndexOfIsReadNow = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read_now");
          final int _cursorIndexOfLastReadNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "last_read_notice");
          final int _cursorIndexOfSynMsgStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syn_msg_status");
          final int _cursorIndexOfLastAckMsgTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_ack_msg_time");
          final List<SessionEntity> _result = new ArrayList<SessionEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SessionEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpSessionId;
            _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
            final int _tmpSessionType;
            _tmpSessionType = _cursor.getInt(_cursorIndexOfSessionType);
            final long _tmpGroupId;
            _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final long _tmpCreateAt;
            _tmpCreateAt = _cursor.getLong(_cursorIndexOfCreateAt);
            final String _tmpAvatarUrl;
            if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
              _tmpAvatarUrl = null;
            } else {
              _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
            }
            final String _tmpDraft;
            if (_cursor.isNull(_cursorIndexOfDraft)) {
              _tmpDraft = null;
            } else {
              _tmpDraft = _cursor.getString(_cursorIndexOfDraft);
            }
            final int _tmpState;
            _tmpState = _cursor.getInt(_cursorIndexOfState);
            final long _tmpUpdateAt;
            _tmpUpdateAt = _cursor.getLong(_cursorIndexOfUpdateAt);
            final Long _tmpDescMsgId;
            if (_cursor.isNull(_cursorIndexOfDescMsgId)) {
              _tmpDescMsgId = null;
            } else {
              _tmpDescMsgId = _cursor.getLong(_cursorIndexOfDescMsgId);
            }
            final List<GroupAvatarEntity> _tmpGroupAvatar;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfGroupAvatar)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfGroupAvatar);
            }
            _tmpGroupAvatar = __groupAvatarConverter.fromData(_tmp);
            final boolean _tmpIsMute;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsMute);
            _tmpIsMute = _tmp_1 != 0;
            final int _tmpTipsFlag;
            _tmpTipsFlag = _cursor.getInt(_cursorIndexOfTipsFlag);
            _item = new SessionEntity(_tmpId,_tmpSessionId,_tmpSessionType,_tmpGroupId,_tmpName,_tmpCreateAt,_tmpAvatarUrl,_tmpDraft,_tmpState,_tmpUpdateAt,_tmpDescMsgId,_tmpGroupAvatar,_tmpIsMute,_tmpTipsFlag);
            final boolean _tmpIsReadNow;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsReadNow);
            _tmpIsReadNow = _tmp_2 != 0;
            _item.setReadNow(_tmpIsReadNow);
            final String _tmpLastReadNotice;
            if (_cursor.isNull(_cursorIndexOfLastReadNotice)) {
              _tmpLastReadNotice = null;
            } else {
              _tmpLastReadNotice = _cursor.getString(_cursorIndexOfLastReadNotice);
            }
            _item.setLastReadNotice(_tmpLastReadNotice);
            final int _tmpSynMsgStatus;
            _tmpSynMsgStatus = _cursor.getInt(_cursorIndexOfSynMsgStatus);
            _item.setSynMsgStatus(_tmpSynMsgStatus);
            final long _tmpLastAckMsgTime;
            _tmpLastAckMsgTime = _cursor.getLong(_cursorIndexOfLastAckMsgTime);
            _item.setLastAckMsgTime(_tmpLastAckMsgTime);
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
