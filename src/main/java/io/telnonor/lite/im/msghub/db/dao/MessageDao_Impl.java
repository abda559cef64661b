package io.telnonor.lite.im.msghub.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;
import androidx.paging.DataSource;
import androidx.paging.PagingSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import io.telnonor.lite.im.module.model.Message;
import io.telnonor.lite.im.msghub.db.entity.ContactEntity;
import io.telnonor.lite.im.msghub.db.entity.LinkDataEntity;
import io.telnonor.lite.im.msghub.db.entity.MessageEntity;
import io.telnonor.lite.im.msghub.db.entity.MessageMediaEntity;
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
public final class MessageDao_Impl implements MessageDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MessageEntity> __insertionAdapterOfMessageEntity;

  private final SharedSQLiteStatement __preparedStmtOfSetAllSendingMsgFailed;

  private final SharedSQLiteStatement __preparedStmtOfUpdateAllMsgState;

  private final SharedSQLiteStatement __preparedStmtOfUpdateReplyMessageCount;

  private final SharedSQLiteStatement __preparedStmtOfUpdateReplyMsgId;

  private final SharedSQLiteStatement __preparedStmtOfUpdateIsShow;

  private final SharedSQLiteStatement __preparedStmtOfUpdateShareLocationContent;

  private final SharedSQLiteStatement __preparedStmtOfSetHasShowWordEgg;

  private final SharedSQLiteStatement __preparedStmtOfSetNoticeMsgIsRead;

  private final SharedSQLiteStatement __preparedStmtOfUpdateMsgState;

  private final SharedSQLiteStatement __preparedStmtOfUpdateVoiceIsPlayed;

  private final SharedSQLiteStatement __preparedStmtOfUpdateMsgSeqId;

  private final SharedSQLiteStatement __preparedStmtOfUpdateMessageIsAutoPlay;

  private final SharedSQLiteStatement __preparedStmtOfUpdateMessageIsShowText;

  private final SharedSQLiteStatement __preparedStmtOfUpdateMsgStateNormal;

  private final SharedSQLiteStatement __preparedStmtOfUpdateMsgTime;

  private final SharedSQLiteStatement __preparedStmtOfUpdateMsgReadByClientMsgId;

  private final SharedSQLiteStatement __preparedStmtOfUpdateAllVoiceMsgIsNotAutoPlay;

  private final SharedSQLiteStatement __preparedStmtOfUpdateAllVoiceMsgIsNotAutoPlayBySession;

  private final SharedSQLiteStatement __preparedStmtOfUpdateMsgType;

  private final SharedSQLiteStatement __preparedStmtOfUpdateContent;

  private final SharedSQLiteStatement __preparedStmtOfDeleteMsg;

  private final SharedSQLiteStatement __preparedStmtOfDeleteMsgInSession;

  private final SharedSQLiteStatement __preparedStmtOfUpdateMessageType;

  public MessageDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMessageEntity = new EntityInsertionAdapter<MessageEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `MESSAGE` (`id`,`client_msg_id`,`session_id`,`msg_seq`,`msg_type`,`content`,`sender_id`,`receiver_id`,`session_type`,`create_at`,`is_read`,`state`,`has_at_me`,`is_show`,`reply_client_msg_id`,`reply_msg_count`,`has_show_word_egg`,`is_vip_message`,`voice_is_played`,`voice_is_auto_play`,`voice_is_show_text`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final MessageEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getClientMsgId());
        stmt.bindString(3, value.getSessionId());
        stmt.bindLong(4, value.getMsgSeq());
        stmt.bindLong(5, value.getMsgType());
        stmt.bindString(6, value.getContent());
        stmt.bindLong(7, value.getSenderId());
        stmt.bindLong(8, value.getReceiverId());
        stmt.bindLong(9, value.getSessionType());
        stmt.bindLong(10, value.getCreateAt());
        final int _tmp = value.isRead() ? 1 : 0;
        stmt.bindLong(11, _tmp);
        stmt.bindLong(12, value.getState());
        stmt.bindLong(13, value.getHasAtMe());
        final int _tmp_1 = value.isShow() ? 1 : 0;
        stmt.bindLong(14, _tmp_1);
        stmt.bindString(15, value.getReplyClientMsgId());
        stmt.bindLong(16, value.getReplyMessageCount());
        final int _tmp_2 = value.getHasShowWordEgg() ? 1 : 0;
        stmt.bindLong(17, _tmp_2);
        final int _tmp_3 = value.isVipMessage() ? 1 : 0;
        stmt.bindLong(18, _tmp_3);
        final int _tmp_4 = value.getVoiceIsPlayed() ? 1 : 0;
        stmt.bindLong(19, _tmp_4);
        final int _tmp_5 = value.getVoiceIsAutoPlay() ? 1 : 0;
        stmt.bindLong(20, _tmp_5);
        final int _tmp_6 = value.getVoiceIsShowText() ? 1 : 0;
        stmt.bindLong(21, _tmp_6);
      }
    };
    this.__preparedStmtOfSetAllSendingMsgFailed = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update MESSAGE set state = 5 where state < 3";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAllMsgState = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update MESSAGE set state = ? where state = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateReplyMessageCount = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update MESSAGE set reply_msg_count=? where client_msg_id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateReplyMsgId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update MESSAGE set reply_client_msg_id=? where client_msg_id=? and sender_id=-1 ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateIsShow = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update MESSAGE set is_show = ? where client_msg_id = ? and sender_id =-1";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateShareLocationContent = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update MESSAGE set content=? where session_id=? and msg_type=7 ";
        return _query;
      }
    };
    this.__preparedStmtOfSetHasShowWordEgg = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update MESSAGE set has_show_word_egg=1 where client_msg_id=?";
        return _query;
      }
    };
    this.__preparedStmtOfSetNoticeMsgIsRead = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update MESSAGE set is_read=1 where client_msg_id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMsgState = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update MESSAGE set state = ? where client_msg_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateVoiceIsPlayed = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update MESSAGE set voice_is_played = ? where client_msg_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMsgSeqId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update MESSAGE set msg_seq = ? where client_msg_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMessageIsAutoPlay = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update MESSAGE set voice_is_auto_play = ? where client_msg_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMessageIsShowText = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update MESSAGE set voice_is_show_text = ? where client_msg_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMsgStateNormal = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update MESSAGE set state = 3 where client_msg_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMsgTime = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update MESSAGE set create_at = ? where client_msg_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMsgReadByClientMsgId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update MESSAGE set is_read = 1 where client_msg_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAllVoiceMsgIsNotAutoPlay = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update MESSAGE set voice_is_auto_play = 0 where msg_type = 4";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAllVoiceMsgIsNotAutoPlayBySession = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update MESSAGE set voice_is_auto_play = 0 where session_id=? and msg_type = 4";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMsgType = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update MESSAGE set msg_type = ? where client_msg_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateContent = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update MESSAGE set content =? where client_msg_id =?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteMsg = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from MESSAGE where client_msg_id=? ";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteMsgInSession = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from MESSAGE where session_id IN (?) ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMessageType = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update MESSAGE set msg_type=? where client_msg_id=?";
        return _query;
      }
    };
  }

  @Override
  public Object insertMsg(final MessageEntity msg, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfMessageEntity.insertAndReturnId(msg);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public PagingSource<Integer, Message> queryMsgBysessionId(final String sid) {
    final String _sql = "select * from MESSAGE where session_id = ? ORDER BY client_msg_id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, sid);
    return new DataSource.Factory<Integer, Message>() {
      @Override
      @NonNull
      public LimitOffsetDataSource<Message> create() {
        return new LimitOffsetDataSource<Message>(__db, _statement, true, true, "CONTACT", "LINK_DATA", "MESSAGE", "MESSAGE_MEDIA") {
          @Override
          @NonNull
          protected List<Message> convertRows(@NonNull final Cursor _cursor) {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfClientMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "client_msg_id");
            final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
            final int _cursorIndexOfMsgSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_seq");
            final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_type");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_id");
            final int _cursorIndexOfReceiverId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiver_id");
            final int _cursorIndexOfSessionType = CursorUtil.getColumnIndexOrThrow(_cursor, "session_type");
            final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "create_at");
            final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfHasAtMe = CursorUtil.getColumnIndexOrThrow(_cursor, "has_at_me");
            final int _cursorIndexOfIsShow = CursorUtil.getColumnIndexOrThrow(_cursor, "is_show");
            final int _cursorIndexOfReplyClientMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_client_msg_id");
            final int _cursorIndexOfReplyMessageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_msg_count");
            final int _cursorIndexOfHasShowWordEgg = CursorUtil.getColumnIndexOrThrow(_cursor, "has_show_word_egg");
            final int _cursorIndexOfIsVipMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "is_vip_message");
            final int _cursorIndexOfVoiceIsPlayed = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_is_played");
            final int _cursorIndexOfVoiceIsAutoPlay = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_is_auto_play");
            final int _cursorIndexOfVoiceIsShowText = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_is_show_text");
            final LongSparseArray<ContactEntity> _collectionUser = new LongSparseArray<ContactEntity>();
            final ArrayMap<String, MessageMediaEntity> _collectionMediaData = new ArrayMap<String, MessageMediaEntity>();
            final ArrayMap<String, LinkDataEntity> _collectionLinkData = new ArrayMap<String, LinkDataEntity>();
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfSenderId);
              _collectionUser.put(_tmpKey, null);
              final String _tmpKey_1;
              _tmpKey_1 = _cursor.getString(_cursorIndexOfClientMsgId);
              _collectionMediaData.put(_tmpKey_1, null);
              final String _tmpKey_2;
              _tmpKey_2 = _cursor.getString(_cursorIndexOfClientMsgId);
              _collectionLinkData.put(_tmpKey_2, null);
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipCONTACTAsioTelnonorLiteImMsghubDbEntityContactEntity(_collectionUser);
            __fetchRelationshipMESSAGEMEDIAAsioTelnonorLiteImMsghubDbEntityMessageMediaEntity(_collectionMediaData);
            __fetchRelationshipLINKDATAAsioTelnonorLiteImMsghubDbEntityLinkDataEntity(_collectionLinkData);
            final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final Message _item;
              final MessageEntity _tmpMessage;
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              final String _tmpClientMsgId;
              _tmpClientMsgId = _cursor.getString(_cursorIndexOfClientMsgId);
              final String _tmpSessionId;
              _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
              final long _tmpMsgSeq;
              _tmpMsgSeq = _cursor.getLong(_cursorIndexOfMsgSeq);
              final int _tmpMsgType;
              _tmpMsgType = _cursor.getInt(_cursorIndexOfMsgType);
              final String _tmpContent;
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
              final long _tmpSenderId;
              _tmpSenderId = _cursor.getLong(_cursorIndexOfSenderId);
              final long _tmpReceiverId;
              _tmpReceiverId = _cursor.getLong(_cursorIndexOfReceiverId);
              final int _tmpSessionType;
              _tmpSessionType = _cursor.getInt(_cursorIndexOfSessionType);
              final long _tmpCreateAt;
              _tmpCreateAt = _cursor.getLong(_cursorIndexOfCreateAt);
              final boolean _tmpIsRead;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsRead);
              _tmpIsRead = _tmp != 0;
              final int _tmpState;
              _tmpState = _cursor.getInt(_cursorIndexOfState);
              final int _tmpHasAtMe;
              _tmpHasAtMe = _cursor.getInt(_cursorIndexOfHasAtMe);
              _tmpMessage = new MessageEntity(_tmpId,_tmpClientMsgId,_tmpSessionId,_tmpMsgSeq,_tmpMsgType,_tmpContent,_tmpSenderId,_tmpReceiverId,_tmpSessionType,_tmpCreateAt,_tmpIsRead,_tmpState,_tmpHasAtMe);
              final boolean _tmpIsShow;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsShow);
              _tmpIsShow = _tmp_1 != 0;
              _tmpMessage.setShow(_tmpIsShow);
              final String _tmpReplyClientMsgId;
              _tmpReplyClientMsgId = _cursor.getString(_cursorIndexOfReplyClientMsgId);
              _tmpMessage.setReplyClientMsgId(_tmpReplyClientMsgId);
              final int _tmpReplyMessageCount;
              _tmpReplyMessageCount = _cursor.getInt(_cursorIndexOfReplyMessageCount);
              _tmpMessage.setReplyMessageCount(_tmpReplyMessageCount);
              final boolean _tmpHasShowWordEgg;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfHasShowWordEgg);
              _tmpHasShowWordEgg = _tmp_2 != 0;
              _tmpMessage.setHasShowWordEgg(_tmpHasShowWordEgg);
              final boolean _tmpIsVipMessage;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsVipMessage);
              _tmpIsVipMessage = _tmp_3 != 0;
              _tmpMessage.setVipMessage(_tmpIsVipMessage);
              final boolean _tmpVoiceIsPlayed;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfVoiceIsPlayed);
              _tmpVoiceIsPlayed = _tmp_4 != 0;
              _tmpMessage.setVoiceIsPlayed(_tmpVoiceIsPlayed);
              final boolean _tmpVoiceIsAutoPlay;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfVoiceIsAutoPlay);
              _tmpVoiceIsAutoPlay = _tmp_5 != 0;
              _tmpMessage.setVoiceIsAutoPlay(_tmpVoiceIsAutoPlay);
              final boolean _tmpVoiceIsShowText;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfVoiceIsShowText);
              _tmpVoiceIsShowText = _tmp_6 != 0;
              _tmpMessage.setVoiceIsShowText(_tmpVoiceIsShowText);
              final ContactEntity _tmpUser;
              final long _tmpKey_3;
              _tmpKey_3 = _cursor.getLong(_cursorIndexOfSenderId);
              _tmpUser = _collectionUser.get(_tmpKey_3);
              final MessageMediaEntity _tmpMediaData;
              final String _tmpKey_4;
              _tmpKey_4 = _cursor.getString(_cursorIndexOfClientMsgId);
              _tmpMediaData = _collectionMediaData.get(_tmpKey_4);
              final LinkDataEntity _tmpLinkData;
              final String _tmpKey_5;
              _tmpKey_5 = _cursor.getString(_cursorIndexOfClientMsgId);
              _tmpLinkData = _collectionLinkData.get(_tmpKey_5);
              _item = new Message(_tmpMessage,_tmpUser,_tmpMediaData,_tmpLinkData);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    }.asPagingSourceFactory().invoke();
  }

  @Override
  public Object getPicAndVideoMessageList(final String sessionId, final Continuation<? super List<Message>> $completion) {
    final String _sql = "select * from MESSAGE where (msg_type=2 or msg_type=8 or msg_type=9) and session_id=? order by client_msg_id asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, sessionId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<Message>>() {
      @Override
      @Nullable
      public List<Message> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfClientMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "client_msg_id");
            final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
            final int _cursorIndexOfMsgSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_seq");
            final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_type");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_id");
            final int _cursorIndexOfReceiverId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiver_id");
            final int _cursorIndexOfSessionType = CursorUtil.getColumnIndexOrThrow(_cursor, "session_type");
            final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "create_at");
            final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfHasAtMe = CursorUtil.getColumnIndexOrThrow(_cursor, "has_at_me");
            final int _cursorIndexOfIsShow = CursorUtil.getColumnIndexOrThrow(_cursor, "is_show");
            final int _cursorIndexOfReplyClientMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_client_msg_id");
            final int _cursorIndexOfReplyMessageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_msg_count");
            final int _cursorIndexOfHasShowWordEgg = CursorUtil.getColumnIndexOrThrow(_cursor, "has_show_word_egg");
            final int _cursorIndexOfIsVipMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "is_vip_message");
            final int _cursorIndexOfVoiceIsPlayed = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_is_played");
            final int _cursorIndexOfVoiceIsAutoPlay = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_is_auto_play");
            final int _cursorIndexOfVoiceIsShowText = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_is_show_text");
            final LongSparseArray<ContactEntity> _collectionUser = new LongSparseArray<ContactEntity>();
            final ArrayMap<String, MessageMediaEntity> _collectionMediaData = new ArrayMap<String, MessageMediaEntity>();
            final ArrayMap<String, LinkDataEntity> _collectionLinkData = new ArrayMap<String, LinkDataEntity>();
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfSenderId);
              _collectionUser.put(_tmpKey, null);
              final String _tmpKey_1;
              _tmpKey_1 = _cursor.getString(_cursorIndexOfClientMsgId);
              _collectionMediaData.put(_tmpKey_1, null);
              final String _tmpKey_2;
              _tmpKey_2 = _cursor.getString(_cursorIndexOfClientMsgId);
              _collectionLinkData.put(_tmpKey_2, null);
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipCONTACTAsioTelnonorLiteImMsghubDbEntityContactEntity(_collectionUser);
            __fetchRelationshipMESSAGEMEDIAAsioTelnonorLiteImMsghubDbEntityMessageMediaEntity(_collectionMediaData);
            __fetchRelationshipLINKDATAAsioTelnonorLiteImMsghubDbEntityLinkDataEntity(_collectionLinkData);
            final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final Message _item;
              final MessageEntity _tmpMessage;
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              final String _tmpClientMsgId;
              _tmpClientMsgId = _cursor.getString(_cursorIndexOfClientMsgId);
              final String _tmpSessionId;
              _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
              final long _tmpMsgSeq;
              _tmpMsgSeq = _cursor.getLong(_cursorIndexOfMsgSeq);
              final int _tmpMsgType;
              _tmpMsgType = _cursor.getInt(_cursorIndexOfMsgType);
              final String _tmpContent;
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
              final long _tmpSenderId;
              _tmpSenderId = _cursor.getLong(_cursorIndexOfSenderId);
              final long _tmpReceiverId;
              _tmpReceiverId = _cursor.getLong(_cursorIndexOfReceiverId);
              final int _tmpSessionType;
              _tmpSessionType = _cursor.getInt(_cursorIndexOfSessionType);
              final long _tmpCreateAt;
              _tmpCreateAt = _cursor.getLong(_cursorIndexOfCreateAt);
              final boolean _tmpIsRead;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsRead);
              _tmpIsRead = _tmp != 0;
              final int _tmpState;
              _tmpState = _cursor.getInt(_cursorIndexOfState);
              final int _tmpHasAtMe;
              _tmpHasAtMe = _cursor.getInt(_cursorIndexOfHasAtMe);
              _tmpMessage = new MessageEntity(_tmpId,_tmpClientMsgId,_tmpSessionId,_tmpMsgSeq,_tmpMsgType,_tmpContent,_tmpSenderId,_tmpReceiverId,_tmpSessionType,_tmpCreateAt,_tmpIsRead,_tmpState,_tmpHasAtMe);
              final boolean _tmpIsShow;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsShow);
              _tmpIsShow = _tmp_1 != 0;
              _tmpMessage.setShow(_tmpIsShow);
              final String _tmpReplyClientMsgId;
              _tmpReplyClientMsgId = _cursor.getString(_cursorIndexOfReplyClientMsgId);
              _tmpMessage.setReplyClientMsgId(_tmpReplyClientMsgId);
              final int _tmpReplyMessageCount;
              _tmpReplyMessageCount = _cursor.getInt(_cursorIndexOfReplyMessageCount);
              _tmpMessage.setReplyMessageCount(_tmpReplyMessageCount);
              final boolean _tmpHasShowWordEgg;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfHasShowWordEgg);
              _tmpHasShowWordEgg = _tmp_2 != 0;
              _tmpMessage.setHasShowWordEgg(_tmpHasShowWordEgg);
              final boolean _tmpIsVipMessage;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsVipMessage);
              _tmpIsVipMessage = _tmp_3 != 0;
              _tmpMessage.setVipMessage(_tmpIsVipMessage);
              final boolean _tmpVoiceIsPlayed;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfVoiceIsPlayed);
              _tmpVoiceIsPlayed = _tmp_4 != 0;
              _tmpMessage.setVoiceIsPlayed(_tmpVoiceIsPlayed);
              final boolean _tmpVoiceIsAutoPlay;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfVoiceIsAutoPlay);
              _tmpVoiceIsAutoPlay = _tmp_5 != 0;
              _tmpMessage.setVoiceIsAutoPlay(_tmpVoiceIsAutoPlay);
              final boolean _tmpVoiceIsShowText;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfVoiceIsShowText);
              _tmpVoiceIsShowText = _tmp_6 != 0;
              _tmpMessage.setVoiceIsShowText(_tmpVoiceIsShowText);
              final ContactEntity _tmpUser;
              final long _tmpKey_3;
              _tmpKey_3 = _cursor.getLong(_cursorIndexOfSenderId);
              _tmpUser = _collectionUser.get(_tmpKey_3);
              final MessageMediaEntity _tmpMediaData;
              final String _tmpKey_4;
              _tmpKey_4 = _cursor.getString(_cursorIndexOfClientMsgId);
              _tmpMediaData = _collectionMediaData.get(_tmpKey_4);
              final LinkDataEntity _tmpLinkData;
              final String _tmpKey_5;
              _tmpKey_5 = _cursor.getString(_cursorIndexOfClientMsgId);
              _tmpLinkData = _collectionLinkData.get(_tmpKey_5);
              _item = new Message(_tmpMessage,_tmpUser,_tmpMediaData,_tmpLinkData);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getMsgByClientMsgId(final String clientMsgId, final Continuation<? super Message> $completion) {
    final String _sql = "select * from MESSAGE where client_msg_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (clientMsgId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, clientMsgId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<Message>() {
      @Override
      @Nullable
      public Message call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfClientMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "client_msg_id");
            final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
            final int _cursorIndexOfMsgSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_seq");
            final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_type");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_id");
            final int _cursorIndexOfReceiverId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiver_id");
            final int _cursorIndexOfSessionType = CursorUtil.getColumnIndexOrThrow(_cursor, "session_type");
            final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "create_at");
            final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfHasAtMe = CursorUtil.getColumnIndexOrThrow(_cursor, "has_at_me");
            final int _cursorIndexOfIsShow = CursorUtil.getColumnIndexOrThrow(_cursor, "is_show");
            final int _cursorIndexOfReplyClientMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_client_msg_id");
            final int _cursorIndexOfReplyMessageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_msg_count");
            final int _cursorIndexOfHasShowWordEgg = CursorUtil.getColumnIndexOrThrow(_cursor, "has_show_word_egg");
            final int _cursorIndexOfIsVipMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "is_vip_message");
            final int _cursorIndexOfVoiceIsPlayed = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_is_played");
            final int _cursorIndexOfVoiceIsAutoPlay = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_is_auto_play");
            final int _cursorIndexOfVoiceIsShowText = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_is_show_text");
            final LongSparseArray<ContactEntity> _collectionUser = new LongSparseArray<ContactEntity>();
            final ArrayMap<String, MessageMediaEntity> _collectionMediaData = new ArrayMap<String, MessageMediaEntity>();
            final ArrayMap<String, LinkDataEntity> _collectionLinkData = new ArrayMap<String, LinkDataEntity>();
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfSenderId);
              _collectionUser.put(_tmpKey, null);
              final String _tmpKey_1;
              _tmpKey_1 = _cursor.getString(_cursorIndexOfClientMsgId);
              _collectionMediaData.put(_tmpKey_1, null);
              final String _tmpKey_2;
              _tmpKey_2 = _cursor.getString(_cursorIndexOfClientMsgId);
              _collectionLinkData.put(_tmpKey_2, null);
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipCONTACTAsioTelnonorLiteImMsghubDbEntityContactEntity(_collectionUser);
            __fetchRelationshipMESSAGEMEDIAAsioTelnonorLiteImMsghubDbEntityMessageMediaEntity(_collectionMediaData);
            __fetchRelationshipLINKDATAAsioTelnonorLiteImMsghubDbEntityLinkDataEntity(_collectionLinkData);
            final Message _result;
            if (_cursor.moveToFirst()) {
              final MessageEntity _tmpMessage;
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              final String _tmpClientMsgId;
              _tmpClientMsgId = _cursor.getString(_cursorIndexOfClientMsgId);
              final String _tmpSessionId;
              _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
              final long _tmpMsgSeq;
              _tmpMsgSeq = _cursor.getLong(_cursorIndexOfMsgSeq);
              final int _tmpMsgType;
              _tmpMsgType = _cursor.getInt(_cursorIndexOfMsgType);
              final String _tmpContent;
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
              final long _tmpSenderId;
              _tmpSenderId = _cursor.getLong(_cursorIndexOfSenderId);
              final long _tmpReceiverId;
              _tmpReceiverId = _cursor.getLong(_cursorIndexOfReceiverId);
              final int _tmpSessionType;
              _tmpSessionType = _cursor.getInt(_cursorIndexOfSessionType);
              final long _tmpCreateAt;
              _tmpCreateAt = _cursor.getLong(_cursorIndexOfCreateAt);
              final boolean _tmpIsRead;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsRead);
              _tmpIsRead = _tmp != 0;
              final int _tmpState;
              _tmpState = _cursor.getInt(_cursorIndexOfState);
              final int _tmpHasAtMe;
              _tmpHasAtMe = _cursor.getInt(_cursorIndexOfHasAtMe);
              _tmpMessage = new MessageEntity(_tmpId,_tmpClientMsgId,_tmpSessionId,_tmpMsgSeq,_tmpMsgType,_tmpContent,_tmpSenderId,_tmpReceiverId,_tmpSessionType,_tmpCreateAt,_tmpIsRead,_tmpState,_tmpHasAtMe);
              final boolean _tmpIsShow;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsShow);
              _tmpIsShow = _tmp_1 != 0;
              _tmpMessage.setShow(_tmpIsShow);
              final String _tmpReplyClientMsgId;
              _tmpReplyClientMsgId = _cursor.getString(_cursorIndexOfReplyClientMsgId);
              _tmpMessage.setReplyClientMsgId(_tmpReplyClientMsgId);
              final int _tmpReplyMessageCount;
              _tmpReplyMessageCount = _cursor.getInt(_cursorIndexOfReplyMessageCount);
              _tmpMessage.setReplyMessageCount(_tmpReplyMessageCount);
              final boolean _tmpHasShowWordEgg;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfHasShowWordEgg);
              _tmpHasShowWordEgg = _tmp_2 != 0;
              _tmpMessage.setHasShowWordEgg(_tmpHasShowWordEgg);
              final boolean _tmpIsVipMessage;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsVipMessage);
              _tmpIsVipMessage = _tmp_3 != 0;
              _tmpMessage.setVipMessage(_tmpIsVipMessage);
              final boolean _tmpVoiceIsPlayed;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfVoiceIsPlayed);
              _tmpVoiceIsPlayed = _tmp_4 != 0;
              _tmpMessage.setVoiceIsPlayed(_tmpVoiceIsPlayed);
              final boolean _tmpVoiceIsAutoPlay;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfVoiceIsAutoPlay);
              _tmpVoiceIsAutoPlay = _tmp_5 != 0;
              _tmpMessage.setVoiceIsAutoPlay(_tmpVoiceIsAutoPlay);
              final boolean _tmpVoiceIsShowText;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfVoiceIsShowText);
              _tmpVoiceIsShowText = _tmp_6 != 0;
              _tmpMessage.setVoiceIsShowText(_tmpVoiceIsShowText);
              final ContactEntity _tmpUser;
              final long _tmpKey_3;
              _tmpKey_3 = _cursor.getLong(_cursorIndexOfSenderId);
              _tmpUser = _collectionUser.get(_tmpKey_3);
              final MessageMediaEntity _tmpMediaData;
              final String _tmpKey_4;
              _tmpKey_4 = _cursor.getString(_cursorIndexOfClientMsgId);
              _tmpMediaData = _collectionMediaData.get(_tmpKey_4);
              final LinkDataEntity _tmpLinkData;
              final String _tmpKey_5;
              _tmpKey_5 = _cursor.getString(_cursorIndexOfClientMsgId);
              _tmpLinkData = _collectionLinkData.get(_tmpKey_5);
              _result = new Message(_tmpMessage,_tmpUser,_tmpMediaData,_tmpLinkData);
            } else {
              _result = null;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getMsgByMId(final String mid, final Continuation<? super MessageEntity> $completion) {
    final String _sql = "select * from MESSAGE where client_msg_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, mid);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<MessageEntity>() {
      @Override
      @Nullable
      public MessageEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfClientMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "client_msg_id");
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
          final int _cursorIndexOfMsgSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_seq");
          final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_type");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_id");
          final int _cursorIndexOfReceiverId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiver_id");
          final int _cursorIndexOfSessionType = CursorUtil.getColumnIndexOrThrow(_cursor, "session_type");
          final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "create_at");
          final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfHasAtMe = CursorUtil.getColumnIndexOrThrow(_cursor, "has_at_me");
          final int _cursorIndexOfIsShow = CursorUtil.getColumnIndexOrThrow(_cursor, "is_show");
          final int _cursorIndexOfReplyClientMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_client_msg_id");
          final int _cursorIndexOfReplyMessageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_msg_count");
          final int _cursorIndexOfHasShowWordEgg = CursorUtil.getColumnIndexOrThrow(_cursor, "has_show_word_egg");
          final int _cursorIndexOfIsVipMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "is_vip_message");
          final int _cursorIndexOfVoiceIsPlayed = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_is_played");
          final int _cursorIndexOfVoiceIsAutoPlay = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_is_auto_play");
          final int _cursorIndexOfVoiceIsShowText = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_is_show_text");
          final MessageEntity _result;
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpClientMsgId;
            _tmpClientMsgId = _cursor.getString(_cursorIndexOfClientMsgId);
            final String _tmpSessionId;
            _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
            final long _tmpMsgSeq;
            _tmpMsgSeq = _cursor.getLong(_cursorIndexOfMsgSeq);
            final int _tmpMsgType;
            _tmpMsgType = _cursor.getInt(_cursorIndexOfMsgType);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            final long _tmpSenderId;
            _tmpSenderId = _cursor.getLong(_cursorIndexOfSenderId);
            final long _tmpReceiverId;
            _tmpReceiverId = _cursor.getLong(_cursorIndexOfReceiverId);
            final int _tmpSessionType;
            _tmpSessionType = _cursor.getInt(_cursorIndexOfSessionType);
            final long _tmpCreateAt;
            _tmpCreateAt = _cursor.getLong(_cursorIndexOfCreateAt);
            final boolean _tmpIsRead;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsRead);
            _tmpIsRead = _tmp != 0;
            final int _tmpState;
            _tmpState = _cursor.getInt(_cursorIndexOfState);
            final int _tmpHasAtMe;
            _tmpHasAtMe = _cursor.getInt(_cursorIndexOfHasAtMe);
            _result = new MessageEntity(_tmpId,_tmpClientMsgId,_tmpSessionId,_tmpMsgSeq,_tmpMsgType,_tmpContent,_tmpSenderId,_tmpReceiverId,_tmpSessionType,_tmpCreateAt,_tmpIsRead,_tmpState,_tmpHasAtMe);
            final boolean _tmpIsShow;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsShow);
            _tmpIsShow = _tmp_1 != 0;
            _result.setShow(_tmpIsShow);
            final String _tmpReplyClientMsgId;
            _tmpReplyClientMsgId = _cursor.getString(_cursorIndexOfReplyClientMsgId);
            _result.setReplyClientMsgId(_tmpReplyClientMsgId);
            final int _tmpReplyMessageCount;
            _tmpReplyMessageCount = _cursor.getInt(_cursorIndexOfReplyMessageCount);
            _result.setReplyMessageCount(_tmpReplyMessageCount);
            final boolean _tmpHasShowWordEgg;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfHasShowWordEgg);
            _tmpHasShowWordEgg = _tmp_2 != 0;
            _result.setHasShowWordEgg(_tmpHasShowWordEgg);
            final boolean _tmpIsVipMessage;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsVipMessage);
            _tmpIsVipMessage = _tmp_3 != 0;
            _result.setVipMessage(_tmpIsVipMessage);
            final boolean _tmpVoiceIsPlayed;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfVoiceIsPlayed);
            _tmpVoiceIsPlayed = _tmp_4 != 0;
            _result.setVoiceIsPlayed(_tmpVoiceIsPlayed);
            final boolean _tmpVoiceIsAutoPlay;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfVoiceIsAutoPlay);
            _tmpVoiceIsAutoPlay = _tmp_5 != 0;
            _result.setVoiceIsAutoPlay(_tmpVoiceIsAutoPlay);
            final boolean _tmpVoiceIsShowText;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfVoiceIsShowText);
            _tmpVoiceIsShowText = _tmp_6 != 0;
            _result.setVoiceIsShowText(_tmpVoiceIsShowText);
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
  public Object getMsgById(final int id, final Continuation<? super MessageEntity> $completion) {
    final String _sql = "select * from MESSAGE where id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<MessageEntity>() {
      @Override
      @Nullable
      public MessageEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfClientMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "client_msg_id");
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
          final int _cursorIndexOfMsgSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_seq");
          final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_type");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_id");
          final int _cursorIndexOfReceiverId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiver_id");
          final int _cursorIndexOfSessionType = CursorUtil.getColumnIndexOrThrow(_cursor, "session_type");
          final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "create_at");
          final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfHasAtMe = CursorUtil.getColumnIndexOrThrow(_cursor, "has_at_me");
          final int _cursorIndexOfIsShow = CursorUtil.getColumnIndexOrThrow(_cursor, "is_show");
          final int _cursorIndexOfReplyClientMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_client_msg_id");
          final int _cursorIndexOfReplyMessageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_msg_count");
          final int _cursorIndexOfHasShowWordEgg = CursorUtil.getColumnIndexOrThrow(_cursor, "has_show_word_egg");
          final int _cursorIndexOfIsVipMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "is_vip_message");
          final int _cursorIndexOfVoiceIsPlayed = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_is_played");
          final int _cursorIndexOfVoiceIsAutoPlay = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_is_auto_play");
          final int _cursorIndexOfVoiceIsShowText = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_is_show_text");
          final MessageEntity _result;
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpClientMsgId;
            _tmpClientMsgId = _cursor.getString(_cursorIndexOfClientMsgId);
            final String _tmpSessionId;
            _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
            final long _tmpMsgSeq;
            _tmpMsgSeq = _cursor.getLong(_cursorIndexOfMsgSeq);
            final int _tmpMsgType;
            _tmpMsgType = _cursor.getInt(_cursorIndexOfMsgType);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            final long _tmpSenderId;
            _tmpSenderId = _cursor.getLong(_cursorIndexOfSenderId);
            final long _tmpReceiverId;
            _tmpReceiverId = _cursor.getLong(_cursorIndexOfReceiverId);
            final int _tmpSessionType;
            _tmpSessionType = _cursor.getInt(_cursorIndexOfSessionType);
            final long _tmpCreateAt;
            _tmpCreateAt = _cursor.getLong(_cursorIndexOfCreateAt);
            final boolean _tmpIsRead;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsRead);
            _tmpIsRead = _tmp != 0;
            final int _tmpState;
            _tmpState = _cursor.getInt(_cursorIndexOfState);
            final int _tmpHasAtMe;
            _tmpHasAtMe = _cursor.getInt(_cursorIndexOfHasAtMe);
            _result = new MessageEntity(_tmpId,_tmpClientMsgId,_tmpSessionId,_tmpMsgSeq,_tmpMsgType,_tmpContent,_tmpSenderId,_tmpReceiverId,_tmpSessionType,_tmpCreateAt,_tmpIsRead,_tmpState,_tmpHasAtMe);
            final boolean _tmpIsShow;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsShow);
            _tmpIsShow = _tmp_1 != 0;
            _result.setShow(_tmpIsShow);
            final String _tmpReplyClientMsgId;
            _tmpReplyClientMsgId = _cursor.getString(_cursorIndexOfReplyClientMsgId);
            _result.setReplyClientMsgId(_tmpReplyClientMsgId);
            final int _tmpReplyMessageCount;
            _tmpReplyMessageCount = _cursor.getInt(_cursorIndexOfReplyMessageCount);
            _result.setReplyMessageCount(_tmpReplyMessageCount);
            final boolean _tmpHasShowWordEgg;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfHasShowWordEgg);
            _tmpHasShowWordEgg = _tmp_2 != 0;
            _result.setHasShowWordEgg(_tmpHasShowWordEgg);
            final boolean _tmpIsVipMessage;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsVipMessage);
            _tmpIsVipMessage = _tmp_3 != 0;
            _result.setVipMessage(_tmpIsVipMessage);
            final boolean _tmpVoiceIsPlayed;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfVoiceIsPlayed);
            _tmpVoiceIsPlayed = _tmp_4 != 0;
            _result.setVoiceIsPlayed(_tmpVoiceIsPlayed);
            final boolean _tmpVoiceIsAutoPlay;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfVoiceIsAutoPlay);
            _tmpVoiceIsAutoPlay = _tmp_5 != 0;
            _result.setVoiceIsAutoPlay(_tmpVoiceIsAutoPlay);
            final boolean _tmpVoiceIsShowText;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfVoiceIsShowText);
            _tmpVoiceIsShowText = _tmp_6 != 0;
            _result.setVoiceIsShowText(_tmpVoiceIsShowText);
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
  public Object queryLastChatMessage(final Continuation<? super MessageEntity> $completion) {
    final String _sql = "select * from MESSAGE order by create_at desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<MessageEntity>() {
      @Override
      @Nullable
      public MessageEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfClientMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "client_msg_id");
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
          final int _cursorIndexOfMsgSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_seq");
          final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_type");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_id");
          final int _cursorIndexOfReceiverId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiver_id");
          final int _cursorIndexOfSessionType = CursorUtil.getColumnIndexOrThrow(_cursor, "session_type");
          final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "create_at");
          final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfHasAtMe = CursorUtil.getColumnIndexOrThrow(_cursor, "has_at_me");
          final int _cursorIndexOfIsShow = CursorUtil.getColumnIndexOrThrow(_cursor, "is_show");
          final int _cursorIndexOfReplyClientMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_client_msg_id");
          final int _cursorIndexOfReplyMessageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_msg_count");
          final int _cursorIndexOfHasShowWordEgg = CursorUtil.getColumnIndexOrThrow(_cursor, "has_show_word_egg");
          final int _cursorIndexOfIsVipMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "is_vip_message");
          final int _cursorIndexOfVoiceIsPlayed = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_is_played");
          final int _cursorIndexOfVoiceIsAutoPlay = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_is_auto_play");
          final int _cursorIndexOfVoiceIsShowText = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_is_show_text");
          final MessageEntity _result;
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpClientMsgId;
            _tmpClientMsgId = _cursor.getString(_cursorIndexOfClientMsgId);
            final String _tmpSessionId;
            _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
            final long _tmpMsgSeq;
            _tmpMsgSeq = _cursor.getLong(_cursorIndexOfMsgSeq);
            final int _tmpMsgType;
            _tmpMsgType = _cursor.getInt(_cursorIndexOfMsgType);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            final long _tmpSenderId;
            _tmpSenderId = _cursor.getLong(_cursorIndexOfSenderId);
            final long _tmpReceiverId;
            _tmpReceiverId = _cursor.getLong(_cursorIndexOfReceiverId);
            final int _tmpSessionType;
            _tmpSessionType = _cursor.getInt(_cursorIndexOfSessionType);
            final long _tmpCreateAt;
            _tmpCreateAt = _cursor.getLong(_cursorIndexOfCreateAt);
            final boolean _tmpIsRead;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsRead);
            _tmpIsRead = _tmp != 0;
            final int _tmpState;
            _tmpState = _cursor.getInt(_cursorIndexOfState);
            final int _tmpHasAtMe;
            _tmpHasAtMe = _cursor.getInt(_cursorIndexOfHasAtMe);
            _result = new MessageEntity(_tmpId,_tmpClientMsgId,_tmpSessionId,_tmpMsgSeq,_tmpMsgType,_tmpContent,_tmpSenderId,_tmpReceiverId,_tmpSessionType,_tmpCreateAt,_tmpIsRead,_tmpState,_tmpHasAtMe);
            final boolean _tmpIsShow;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsShow);
            _tmpIsShow = _tmp_1 != 0;
            _result.setShow(_tmpIsShow);
            final String _tmpReplyClientMsgId;
            _tmpReplyClientMsgId = _cursor.getString(_cursorIndexOfReplyClientMsgId);
            _result.setReplyClientMsgId(_tmpReplyClientMsgId);
            final int _tmpReplyMessageCount;
            _tmpReplyMessageCount = _cursor.getInt(_cursorIndexOfReplyMessageCount);
            _result.setReplyMessageCount(_tmpReplyMessageCount);
            final boolean _tmpHasShowWordEgg;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfHasShowWordEgg);
            _tmpHasShowWordEgg = _tmp_2 != 0;
            _result.setHasShowWordEgg(_tmpHasShowWordEgg);
            final boolean _tmpIsVipMessage;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsVipMessage);
            _tmpIsVipMessage = _tmp_3 != 0;
            _result.setVipMessage(_tmpIsVipMessage);
            final boolean _tmpVoiceIsPlayed;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfVoiceIsPlayed);
            _tmpVoiceIsPlayed = _tmp_4 != 0;
            _result.setVoiceIsPlayed(_tmpVoiceIsPlayed);
            final boolean _tmpVoiceIsAutoPlay;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfVoiceIsAutoPlay);
            _tmpVoiceIsAutoPlay = _tmp_5 != 0;
            _result.setVoiceIsAutoPlay(_tmpVoiceIsAutoPlay);
            final boolean _tmpVoiceIsShowText;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfVoiceIsShowText);
            _tmpVoiceIsShowText = _tmp_6 != 0;
            _result.setVoiceIsShowText(_tmpVoiceIsShowText);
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
  public Object getUnReadCount(final Continuation<? super Long> $completion) {
    final String _sql = "select COUNT(*) from MESSAGE where is_read=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Long>() {
      @Override
      @Nullable
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          if (_cursor.moveToFirst()) {
            final long _tmp;
            _tmp = _cursor.getLong(0);
            _result = _tmp;
          } else {
            _result = 0L;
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
  public Object getMessageTotal(final String sessionId, final Continuation<? super Integer> $completion) {
    final String _sql = "select COUNT(*) from MESSAGE where session_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, sessionId);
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
  public Object getNotificationEmojiMessage(final String cId, final long createAt, final Continuation<? super List<Message>> $completion) {
    final String _sql = "select * from MESSAGE where msg_type=6 and session_id=? and is_read=0 and create_at>? order by create_at asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, cId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, createAt);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<Message>>() {
      @Override
      @Nullable
      public List<Message> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfClientMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "client_msg_id");
            final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
            final int _cursorIndexOfMsgSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_seq");
            final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_type");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_id");
            final int _cursorIndexOfReceiverId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiver_id");
            final int _cursorIndexOfSessionType = CursorUtil.getColumnIndexOrThrow(_cursor, "session_type");
            final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "create_at");
            final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfHasAtMe = CursorUtil.getColumnIndexOrThrow(_cursor, "has_at_me");
            final int _cursorIndexOfIsShow = CursorUtil.getColumnIndexOrThrow(_cursor, "is_show");
            final int _cursorIndexOfReplyClientMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_client_msg_id");
            final int _cursorIndexOfReplyMessageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_msg_count");
            final int _cursorIndexOfHasShowWordEgg = CursorUtil.getColumnIndexOrThrow(_cursor, "has_show_word_egg");
            final int _cursorIndexOfIsVipMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "is_vip_message");
            final int _cursorIndexOfVoiceIsPlayed = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_is_played");
            final int _cursorIndexOfVoiceIsAutoPlay = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_is_auto_play");
            final int _cursorIndexOfVoiceIsShowText = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_is_show_text");
            final LongSparseArray<ContactEntity> _collectionUser = new LongSparseArray<ContactEntity>();
            final ArrayMap<String, MessageMediaEntity> _collectionMediaData = new ArrayMap<String, MessageMediaEntity>();
            final ArrayMap<String, LinkDataEntity> _collectionLinkData = new ArrayMap<String, LinkDataEntity>();
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfSenderId);
              _collectionUser.put(_tmpKey, null);
              final String _tmpKey_1;
              _tmpKey_1 = _cursor.getString(_cursorIndexOfClientMsgId);
              _collectionMediaData.put(_tmpKey_1, null);
              final String _tmpKey_2;
              _tmpKey_2 = _cursor.getString(_cursorIndexOfClientMsgId);
              _collectionLinkData.put(_tmpKey_2, null);
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipCONTACTAsioTelnonorLiteImMsghubDbEntityContactEntity(_collectionUser);
            __fetchRelationshipMESSAGEMEDIAAsioTelnonorLiteImMsghubDbEntityMessageMediaEntity(_collectionMediaData);
            __fetchRelationshipLINKDATAAsioTelnonorLiteImMsghubDbEntityLinkDataEntity(_collectionLinkData);
            final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final Message _item;
              final MessageEntity _tmpMessage;
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              final String _tmpClientMsgId;
              _tmpClientMsgId = _cursor.getString(_cursorIndexOfClientMsgId);
              final String _tmpSessionId;
              _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
              final long _tmpMsgSeq;
              _tmpMsgSeq = _cursor.getLong(_cursorIndexOfMsgSeq);
              final int _tmpMsgType;
              _tmpMsgType = _cursor.getInt(_cursorIndexOfMsgType);
              final String _tmpContent;
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
              final long _tmpSenderId;
              _tmpSenderId = _cursor.getLong(_cursorIndexOfSenderId);
              final long _tmpReceiverId;
              _tmpReceiverId = _cursor.getLong(_cursorIndexOfReceiverId);
              final int _tmpSessionType;
              _tmpSessionType = _cursor.getInt(_cursorIndexOfSessionType);
              final long _tmpCreateAt;
              _tmpCreateAt = _cursor.getLong(_cursorIndexOfCreateAt);
              final boolean _tmpIsRead;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsRead);
              _tmpIsRead = _tmp != 0;
              final int _tmpState;
              _tmpState = _cursor.getInt(_cursorIndexOfState);
              final int _tmpHasAtMe;
              _tmpHasAtMe = _cursor.getInt(_cursorIndexOfHasAtMe);
              _tmpMessage = new MessageEntity(_tmpId,_tmpClientMsgId,_tmpSessionId,_tmpMsgSeq,_tmpMsgType,_tmpContent,_tmpSenderId,_tmpReceiverId,_tmpSessionType,_tmpCreateAt,_tmpIsRead,_tmpState,_tmpHasAtMe);
              final boolean _tmpIsShow;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsShow);
              _tmpIsShow = _tmp_1 != 0;
              _tmpMessage.setShow(_tmpIsShow);
              final String _tmpReplyClientMsgId;
              _tmpReplyClientMsgId = _cursor.getString(_cursorIndexOfReplyClientMsgId);
              _tmpMessage.setReplyClientMsgId(_tmpReplyClientMsgId);
              final int _tmpReplyMessageCount;
              _tmpReplyMessageCount = _cursor.getInt(_cursorIndexOfReplyMessageCount);
              _tmpMessage.setReplyMessageCount(_tmpReplyMessageCount);
              final boolean _tmpHasShowWordEgg;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfHasShowWordEgg);
              _tmpHasShowWordEgg = _tmp_2 != 0;
              _tmpMessage.setHasShowWordEgg(_tmpHasShowWordEgg);
              final boolean _tmpIsVipMessage;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsVipMessage);
              _tmpIsVipMessage = _tmp_3 != 0;
              _tmpMessage.setVipMessage(_tmpIsVipMessage);
              final boolean _tmpVoiceIsPlayed;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfVoiceIsPlayed);
              _tmpVoiceIsPlayed = _tmp_4 != 0;
              _tmpMessage.setVoiceIsPlayed(_tmpVoiceIsPlayed);
              final boolean _tmpVoiceIsAutoPlay;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfVoiceIsAutoPlay);
              _tmpVoiceIsAutoPlay = _tmp_5 != 0;
              _tmpMessage.setVoiceIsAutoPlay(_tmpVoiceIsAutoPlay);
              final boolean _tmpVoiceIsShowText;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfVoiceIsShowText);
              _tmpVoiceIsShowText = _tmp_6 != 0;
              _tmpMessage.setVoiceIsShowText(_tmpVoiceIsShowText);
              final ContactEntity _tmpUser;
              final long _tmpKey_3;
              _tmpKey_3 = _cursor.getLong(_cursorIndexOfSenderId);
              _tmpUser = _collectionUser.get(_tmpKey_3);
              final MessageMediaEntity _tmpMediaData;
              final String _tmpKey_4;
              _tmpKey_4 = _cursor.getString(_cursorIndexOfClientMsgId);
              _tmpMediaData = _collectionMediaData.get(_tmpKey_4);
              final LinkDataEntity _tmpLinkData;
              final String _tmpKey_5;
              _tmpKey_5 = _cursor.getString(_cursorIndexOfClientMsgId);
              _tmpLinkData = _collectionLinkData.get(_tmpKey_5);
              _item = new Message(_tmpMessage,_tmpUser,_tmpMediaData,_tmpLinkData);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object nonEmojiMessageIsReadByCid(final String cId, final Continuation<? super List<Message>> $completion) {
    final String _sql = "select * from MESSAGE where msg_type!=6 and session_id=? and is_read=0 order by create_at desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, cId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<Message>>() {
      @Override
      @Nullable
      public List<Message> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfClientMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "client_msg_id");
            final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
            final int _cursorIndexOfMsgSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_seq");
            final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_type");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_id");
            final int _cursorIndexOfReceiverId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiver_id");
            final int _cursorIndexOfSessionType = CursorUtil.getColumnIndexOrThrow(_cursor, "session_type");
            final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "create_at");
            final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfHasAtMe = CursorUtil.getColumnIndexOrThrow(_cursor, "has_at_me");
            final int _cursorIndexOfIsShow = CursorUtil.getColumnIndexOrThrow(_cursor, "is_show");
            final int _cursorIndexOfReplyClientMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_client_msg_id");
            final int _cursorIndexOfReplyMessageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_msg_count");
            final int _cursorIndexOfHasShowWordEgg = CursorUtil.getColumnIndexOrThrow(_cursor, "has_show_word_egg");
            final int _cursorIndexOfIsVipMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "is_vip_message");
            final int _cursorIndexOfVoiceIsPlayed = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_is_played");
            final int _cursorIndexOfVoiceIsAutoPlay = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_is_auto_play");
            final int _cursorIndexOfVoiceIsShowText = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_is_show_text");
            final LongSparseArray<ContactEntity> _collectionUser = new LongSparseArray<ContactEntity>();
            final ArrayMap<String, MessageMediaEntity> _collectionMediaData = new ArrayMap<String, MessageMediaEntity>();
            final ArrayMap<String, LinkDataEntity> _collectionLinkData = new ArrayMap<String, LinkDataEntity>();
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfSenderId);
              _collectionUser.put(_tmpKey, null);
              final String _tmpKey_1;
              _tmpKey_1 = _cursor.getString(_cursorIndexOfClientMsgId);
              _collectionMediaData.put(_tmpKey_1, null);
              final String _tmpKey_2;
              _tmpKey_2 = _cursor.getString(_cursorIndexOfClientMsgId);
              _collectionLinkData.put(_tmpKey_2, null);
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipCONTACTAsioTelnonorLiteImMsghubDbEntityContactEntity(_collectionUser);
            __fetchRelationshipMESSAGEMEDIAAsioTelnonorLiteImMsghubDbEntityMessageMediaEntity(_collectionMediaData);
            __fetchRelationshipLINKDATAAsioTelnonorLiteImMsghubDbEntityLinkDataEntity(_collectionLinkData);
            final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final Message _item;
              final MessageEntity _tmpMessage;
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              final String _tmpClientMsgId;
              _tmpClientMsgId = _cursor.getString(_cursorIndexOfClientMsgId);
              final String _tmpSessionId;
              _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
              final long _tmpMsgSeq;
              _tmpMsgSeq = _cursor.getLong(_cursorIndexOfMsgSeq);
              final int _tmpMsgType;
              _tmpMsgType = _cursor.getInt(_cursorIndexOfMsgType);
              final String _tmpContent;
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
              final long _tmpSenderId;
              _tmpSenderId = _cursor.getLong(_cursorIndexOfSenderId);
              final long _tmpReceiverId;
              _tmpReceiverId = _cursor.getLong(_cursorIndexOfReceiverId);
              final int _tmpSessionType;
              _tmpSessionType = _cursor.getInt(_cursorIndexOfSessionType);
              final long _tmpCreateAt;
              _tmpCreateAt = _cursor.getLong(_cursorIndexOfCreateAt);
              final boolean _tmpIsRead;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsRead);
              _tmpIsRead = _tmp != 0;
              final int _tmpState;
              _tmpState = _cursor.getInt(_cursorIndexOfState);
              final int _tmpHasAtMe;
              _tmpHasAtMe = _cursor.getInt(_cursorIndexOfHasAtMe);
              _tmpMessage = new MessageEntity(_tmpId,_tmpClientMsgId,_tmpSessionId,_tmpMsgSeq,_tmpMsgType,_tmpContent,_tmpSenderId,_tmpReceiverId,_tmpSessionType,_tmpCreateAt,_tmpIsRead,_tmpState,_tmpHasAtMe);
              final boolean _tmpIsShow;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsShow);
              _tmpIsShow = _tmp_1 != 0;
              _tmpMessage.setShow(_tmpIsShow);
              final String _tmpReplyClientMsgId;
              _tmpReplyClientMsgId = _cursor.getString(_cursorIndexOfReplyClientMsgId);
              _tmpMessage.setReplyClientMsgId(_tmpReplyClientMsgId);
              final int _tmpReplyMessageCount;
              _tmpReplyMessageCount = _cursor.getInt(_cursorIndexOfReplyMessageCount);
              _tmpMessage.setReplyMessageCount(_tmpReplyMessageCount);
              final boolean _tmpHasShowWordEgg;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfHasShowWordEgg);
              _tmpHasShowWordEgg = _tmp_2 != 0;
              _tmpMessage.setHasShowWordEgg(_tmpHasShowWordEgg);
              final boolean _tmpIsVipMessage;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsVipMessage);
              _tmpIsVipMessage = _tmp_3 != 0;
              _tmpMessage.setVipMessage(_tmpIsVipMessage);
              final boolean _tmpVoiceIsPlayed;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfVoiceIsPlayed);
              _tmpVoiceIsPlayed = _tmp_4 != 0;
              _tmpMessage.setVoiceIsPlayed(_tmpVoiceIsPlayed);
              final boolean _tmpVoiceIsAutoPlay;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfVoiceIsAutoPlay);
              _tmpVoiceIsAutoPlay = _tmp_5 != 0;
              _tmpMessage.setVoiceIsAutoPlay(_tmpVoiceIsAutoPlay);
              final boolean _tmpVoiceIsShowText;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfVoiceIsShowText);
              _tmpVoiceIsShowText = _tmp_6 != 0;
              _tmpMessage.setVoiceIsShowText(_tmpVoiceIsShowText);
              final ContactEntity _tmpUser;
              final long _tmpKey_3;
              _tmpKey_3 = _cursor.getLong(_cursorIndexOfSenderId);
              _tmpUser = _collectionUser.get(_tmpKey_3);
              final MessageMediaEntity _tmpMediaData;
              final String _tmpKey_4;
              _tmpKey_4 = _cursor.getString(_cursorIndexOfClientMsgId);
              _tmpMediaData = _collectionMediaData.get(_tmpKey_4);
              final LinkDataEntity _tmpLinkData;
              final String _tmpKey_5;
              _tmpKey_5 = _cursor.getString(_cursorIndexOfClientMsgId);
              _tmpLinkData = _collectionLinkData.get(_tmpKey_5);
              _item = new Message(_tmpMessage,_tmpUser,_tmpMediaData,_tmpLinkData);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getNotificationEmojiMessageList(final String cId, final Continuation<? super List<Message>> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> MessageDao.DefaultImpls.getNotificationEmojiMessageList(MessageDao_Impl.this, cId, __cont), $completion);
  }

  @Override
  public Object getMsgIndex(final String clientMsgId, final String sessionId, final Continuation<? super Integer> $completion) {
    final String _sql = "select count(*) from MESSAGE where session_id=? and client_msg_id>?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, sessionId);
    _argIndex = 2;
    _statement.bindString(_argIndex, clientMsgId);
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
  public Object getLastNewMeMsgIndexInSession(final String sessionId, final Continuation<? super Integer> $completion) {
    final String _sql = "select client_msg_id from MESSAGE where session_id=? order by id desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, sessionId);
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
  public Object countMsgInSession(final String sessionId, final Continuation<? super Integer> $completion) {
    final String _sql = "select count(*) from MESSAGE where session_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, sessionId);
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
  public Object getLastMsgInSession(final int id, final Continuation<? super Message> $completion) {
    final String _sql = "select * from MESSAGE where client_msg_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<Message>() {
      @Override
      @Nullable
      public Message call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfClientMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "client_msg_id");
            final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
            final int _cursorIndexOfMsgSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_seq");
            final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_type");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_id");
            final int _cursorIndexOfReceiverId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiver_id");
            final int _cursorIndexOfSessionType = CursorUtil.getColumnIndexOrThrow(_cursor, "session_type");
            final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "create_at");
            final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfHasAtMe = CursorUtil.getColumnIndexOrThrow(_cursor, "has_at_me");
            final int _cursorIndexOfIsShow = CursorUtil.getColumnIndexOrThrow(_cursor, "is_show");
            final int _cursorIndexOfReplyClientMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_client_msg_id");
            final int _cursorIndexOfReplyMessageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_msg_count");
            final int _cursorIndexOfHasShowWordEgg = CursorUtil.getColumnIndexOrThrow(_cursor, "has_show_word_egg");
            final int _cursorIndexOfIsVipMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "is_vip_message");
            final int _cursorIndexOfVoiceIsPlayed = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_is_played");
            final int _cursorIndexOfVoiceIsAutoPlay = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_is_auto_play");
            final int _cursorIndexOfVoiceIsShowText = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_is_show_text");
            final LongSparseArray<ContactEntity> _collectionUser = new LongSparseArray<ContactEntity>();
            final ArrayMap<String, MessageMediaEntity> _collectionMediaData = new ArrayMap<String, MessageMediaEntity>();
            final ArrayMap<String, LinkDataEntity> _collectionLinkData = new ArrayMap<String, LinkDataEntity>();
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfSenderId);
              _collectionUser.put(_tmpKey, null);
              final String _tmpKey_1;
              _tmpKey_1 = _cursor.getString(_cursorIndexOfClientMsgId);
              _collectionMediaData.put(_tmpKey_1, null);
              final String _tmpKey_2;
              _tmpKey_2 = _cursor.getString(_cursorIndexOfClientMsgId);
              _collectionLinkData.put(_tmpKey_2, null);
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipCONTACTAsioTelnonorLiteImMsghubDbEntityContactEntity(_collectionUser);
            __fetchRelationshipMESSAGEMEDIAAsioTelnonorLiteImMsghubDbEntityMessageMediaEntity(_collectionMediaData);
            __fetchRelationshipLINKDATAAsioTelnonorLiteImMsghubDbEntityLinkDataEntity(_collectionLinkData);
            final Message _result;
            if (_cursor.moveToFirst()) {
              final MessageEntity _tmpMessage;
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              final String _tmpClientMsgId;
              _tmpClientMsgId = _cursor.getString(_cursorIndexOfClientMsgId);
              final String _tmpSessionId;
              _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
              final long _tmpMsgSeq;
              _tmpMsgSeq = _cursor.getLong(_cursorIndexOfMsgSeq);
              final int _tmpMsgType;
              _tmpMsgType = _cursor.getInt(_cursorIndexOfMsgType);
              final String _tmpContent;
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
              final long _tmpSenderId;
              _tmpSenderId = _cursor.getLong(_cursorIndexOfSenderId);
              final long _tmpReceiverId;
              _tmpReceiverId = _cursor.getLong(_cursorIndexOfReceiverId);
              final int _tmpSessionType;
              _tmpSessionType = _cursor.getInt(_cursorIndexOfSessionType);
              final long _tmpCreateAt;
              _tmpCreateAt = _cursor.getLong(_cursorIndexOfCreateAt);
              final boolean _tmpIsRead;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsRead);
              _tmpIsRead = _tmp != 0;
              final int _tmpState;
              _tmpState = _cursor.getInt(_cursorIndexOfState);
              final int _tmpHasAtMe;
              _tmpHasAtMe = _cursor.getInt(_cursorIndexOfHasAtMe);
              _tmpMessage = new MessageEntity(_tmpId,_tmpClientMsgId,_tmpSessionId,_tmpMsgSeq,_tmpMsgType,_tmpContent,_tmpSenderId,_tmpReceiverId,_tmpSessionType,_tmpCreateAt,_tmpIsRead,_tmpState,_tmpHasAtMe);
              final boolean _tmpIsShow;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsShow);
              _tmpIsShow = _tmp_1 != 0;
              _tmpMessage.setShow(_tmpIsShow);
              final String _tmpReplyClientMsgId;
              _tmpReplyClientMsgId = _cursor.getString(_cursorIndexOfReplyClientMsgId);
              _tmpMessage.setReplyClientMsgId(_tmpReplyClientMsgId);
              final int _tmpReplyMessageCount;
              _tmpReplyMessageCount = _cursor.getInt(_cursorIndexOfReplyMessageCount);
              _tmpMessage.setReplyMessageCount(_tmpReplyMessageCount);
              final boolean _tmpHasShowWordEgg;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfHasShowWordEgg);
              _tmpHasShowWordEgg = _tmp_2 != 0;
              _tmpMessage.setHasShowWordEgg(_tmpHasShowWordEgg);
              final boolean _tmpIsVipMessage;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsVipMessage);
              _tmpIsVipMessage = _tmp_3 != 0;
              _tmpMessage.setVipMessage(_tmpIsVipMessage);
              final boolean _tmpVoiceIsPlayed;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfVoiceIsPlayed);
              _tmpVoiceIsPlayed = _tmp_4 != 0;
              _tmpMessage.setVoiceIsPlayed(_tmpVoiceIsPlayed);
              final boolean _tmpVoiceIsAutoPlay;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfVoiceIsAutoPlay);
              _tmpVoiceIsAutoPlay = _tmp_5 != 0;
              _tmpMessage.setVoiceIsAutoPlay(_tmpVoiceIsAutoPlay);
              final boolean _tmpVoiceIsShowText;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfVoiceIsShowText);
              _tmpVoiceIsShowText = _tmp_6 != 0;
              _tmpMessage.setVoiceIsShowText(_tmpVoiceIsShowText);
              final ContactEntity _tmpUser;
              final long _tmpKey_3;
              _tmpKey_3 = _cursor.getLong(_cursorIndexOfSenderId);
              _tmpUser = _collectionUser.get(_tmpKey_3);
              final MessageMediaEntity _tmpMediaData;
              final String _tmpKey_4;
              _tmpKey_4 = _cursor.getString(_cursorIndexOfClientMsgId);
              _tmpMediaData = _collectionMediaData.get(_tmpKey_4);
              final LinkDataEntity _tmpLinkData;
              final String _tmpKey_5;
              _tmpKey_5 = _cursor.getString(_cursorIndexOfClientMsgId);
              _tmpLinkData = _collectionLinkData.get(_tmpKey_5);
              _result = new Message(_tmpMessage,_tmpUser,_tmpMediaData,_tmpLinkData);
            } else {
              _result = null;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getLastAtMeMsgIndexInSession(final String sessionId, final Continuation<? super Integer> $completion) {
    final String _sql = "select client_msg_id from MESSAGE where session_id=? order by client_msg_id desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, sessionId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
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
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object setAllSendingMsgFailed(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetAllSendingMsgFailed.acquire();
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
          __preparedStmtOfSetAllSendingMsgFailed.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object updateAllMsgState(final int state, final int newState, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAllMsgState.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, newState);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, state);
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
          __preparedStmtOfUpdateAllMsgState.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public PagingSource<Integer, Message> querySelectMsgByCid(final String sid) {
    final String _sql = "select * from MESSAGE where session_id=? ORDER BY client_msg_id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, sid);
    return new DataSource.Factory<Integer, Message>() {
      @Override
      @NonNull
      public LimitOffsetDataSource<Message> create() {
        return new LimitOffsetDataSource<Message>(__db, _statement, true, true, "CONTACT", "LINK_DATA", "MESSAGE", "MESSAGE_MEDIA") {
          @Override
          @NonNull
          protected List<Message> convertRows(@NonNull final Cursor _cursor) {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfClientMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "client_msg_id");
            final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
            final int _cursorIndexOfMsgSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_seq");
            final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_type");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_id");
            final int _cursorIndexOfReceiverId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiver_id");
            final int _cursorIndexOfSessionType = CursorUtil.getColumnIndexOrThrow(_cursor, "session_type");
            final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "create_at");
            final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfHasAtMe = CursorUtil.getColumnIndexOrThrow(_cursor, "has_at_me");
            final int _cursorIndexOfIsShow = CursorUtil.getColumnIndexOrThrow(_cursor, "is_show");
            final int _cursorIndexOfReplyClientMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_client_msg_id");
            final int _cursorIndexOfReplyMessageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_msg_count");
            final int _cursorIndexOfHasShowWordEgg = CursorUtil.getColumnIndexOrThrow(_cursor, "has_show_word_egg");
            final int _cursorIndexOfIsVipMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "is_vip_message");
            final int _cursorIndexOfVoiceIsPlayed = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_is_played");
            final int _cursorIndexOfVoiceIsAutoPlay = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_is_auto_play");
            final int _cursorIndexOfVoiceIsShowText = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_is_show_text");
            final LongSparseArray<ContactEntity> _collectionUser = new LongSparseArray<ContactEntity>();
            final ArrayMap<String, MessageMediaEntity> _collectionMediaData = new ArrayMap<String, MessageMediaEntity>();
            final ArrayMap<String, LinkDataEntity> _collectionLinkData = new ArrayMap<String, LinkDataEntity>();
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfSenderId);
              _collectionUser.put(_tmpKey, null);
              final String _tmpKey_1;
              _tmpKey_1 = _cursor.getString(_cursorIndexOfClientMsgId);
              _collectionMediaData.put(_tmpKey_1, null);
              final String _tmpKey_2;
              _tmpKey_2 = _cursor.getString(_cursorIndexOfClientMsgId);
              _collectionLinkData.put(_tmpKey_2, null);
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipCONTACTAsioTelnonorLiteImMsghubDbEntityContactEntity(_collectionUser);
            __fetchRelationshipMESSAGEMEDIAAsioTelnonorLiteImMsghubDbEntityMessageMediaEntity(_collectionMediaData);
            __fetchRelationshipLINKDATAAsioTelnonorLiteImMsghubDbEntityLinkDataEntity(_collectionLinkData);
            final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final Message _item;
              final MessageEntity _tmpMessage;
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              final String _tmpClientMsgId;
              _tmpClientMsgId = _cursor.getString(_cursorIndexOfClientMsgId);
              final String _tmpSessionId;
              _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
              final long _tmpMsgSeq;
              _tmpMsgSeq = _cursor.getLong(_cursorIndexOfMsgSeq);
              final int _tmpMsgType;
              _tmpMsgType = _cursor.getInt(_cursorIndexOfMsgType);
              final String _tmpContent;
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
              final long _tmpSenderId;
              _tmpSenderId = _cursor.getLong(_cursorIndexOfSenderId);
              final long _tmpReceiverId;
              _tmpReceiverId = _cursor.getLong(_cursorIndexOfReceiverId);
              final int _tmpSessionType;
              _tmpSessionType = _cursor.getInt(_cursorIndexOfSessionType);
              final long _tmpCreateAt;
              _tmpCreateAt = _cursor.getLong(_cursorIndexOfCreateAt);
              final boolean _tmpIsRead;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsRead);
              _tmpIsRead = _tmp != 0;
              final int _tmpState;
              _tmpState = _cursor.getInt(_cursorIndexOfState);
              final int _tmpHasAtMe;
              _tmpHasAtMe = _cursor.getInt(_cursorIndexOfHasAtMe);
              _tmpMessage = new MessageEntity(_tmpId,_tmpClientMsgId,_tmpSessionId,_tmpMsgSeq,_tmpMsgType,_tmpContent,_tmpSenderId,_tmpReceiverId,_tmpSessionType,_tmpCreateAt,_tmpIsRead,_tmpState,_tmpHasAtMe);
              final boolean _tmpIsShow;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsShow);
              _tmpIsShow = _tmp_1 != 0;
              _tmpMessage.setShow(_tmpIsShow);
              final String _tmpReplyClientMsgId;
              _tmpReplyClientMsgId = _cursor.getString(_cursorIndexOfReplyClientMsgId);
              _tmpMessage.setReplyClientMsgId(_tmpReplyClientMsgId);
              final int _tmpReplyMessageCount;
              _tmpReplyMessageCount = _cursor.getInt(_cursorIndexOfReplyMessageCount);
              _tmpMessage.setReplyMessageCount(_tmpReplyMessageCount);
              final boolean _tmpHasShowWordEgg;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfHasShowWordEgg);
              _tmpHasShowWordEgg = _tmp_2 != 0;
              _tmpMessage.setHasShowWordEgg(_tmpHasShowWordEgg);
              final boolean _tmpIsVipMessage;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsVipMessage);
              _tmpIsVipMessage = _tmp_3 != 0;
              _tmpMessage.setVipMessage(_tmpIsVipMessage);
              final boolean _tmpVoiceIsPlayed;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfVoiceIsPlayed);
              _tmpVoiceIsPlayed = _tmp_4 != 0;
              _tmpMessage.setVoiceIsPlayed(_tmpVoiceIsPlayed);
              final boolean _tmpVoiceIsAutoPlay;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfVoiceIsAutoPlay);
              _tmpVoiceIsAutoPlay = _tmp_5 != 0;
              _tmpMessage.setVoiceIsAutoPlay(_tmpVoiceIsAutoPlay);
              final boolean _tmpVoiceIsShowText;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfVoiceIsShowText);
              _tmpVoiceIsShowText = _tmp_6 != 0;
              _tmpMessage.setVoiceIsShowText(_tmpVoiceIsShowText);
              final ContactEntity _tmpUser;
              final long _tmpKey_3;
              _tmpKey_3 = _cursor.getLong(_cursorIndexOfSenderId);
              _tmpUser = _collectionUser.get(_tmpKey_3);
              final MessageMediaEntity _tmpMediaData;
              final String _tmpKey_4;
              _tmpKey_4 = _cursor.getString(_cursorIndexOfClientMsgId);
              _tmpMediaData = _collectionMediaData.get(_tmpKey_4);
              final LinkDataEntity _tmpLinkData;
              final String _tmpKey_5;
              _tmpKey_5 = _cursor.getString(_cursorIndexOfClientMsgId);
              _tmpLinkData = _collectionLinkData.get(_tmpKey_5);
              _item = new Message(_tmpMessage,_tmpUser,_tmpMediaData,_tmpLinkData);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    }.asPagingSourceFactory().invoke();
  }

  @Override
  public Object queryEmojiMsgBySessionId(final String sid, final Continuation<? super List<Message>> $completion) {
    final String _sql = "select * from MESSAGE where session_id=? and sender_id=-1 ORDER BY client_msg_id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, sid);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<Message>>() {
      @Override
      @Nullable
      public List<Message> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfClientMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "client_msg_id");
            final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
            final int _cursorIndexOfMsgSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_seq");
            final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_type");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_id");
            final int _cursorIndexOfReceiverId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiver_id");
            final int _cursorIndexOfSessionType = CursorUtil.getColumnIndexOrThrow(_cursor, "session_type");
            final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "create_at");
            final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfHasAtMe = CursorUtil.getColumnIndexOrThrow(_cursor, "has_at_me");
            final int _cursorIndexOfIsShow = CursorUtil.getColumnIndexOrThrow(_cursor, "is_show");
            final int _cursorIndexOfReplyClientMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_client_msg_id");
            final int _cursorIndexOfReplyMessageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_msg_count");
            final int _cursorIndexOfHasShowWordEgg = CursorUtil.getColumnIndexOrThrow(_cursor, "has_show_word_egg");
            final int _cursorIndexOfIsVipMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "is_vip_message");
            final int _cursorIndexOfVoiceIsPlayed = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_is_played");
            final int _cursorIndexOfVoiceIsAutoPlay = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_is_auto_play");
            final int _cursorIndexOfVoiceIsShowText = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_is_show_text");
            final LongSparseArray<ContactEntity> _collectionUser = new LongSparseArray<ContactEntity>();
            final ArrayMap<String, MessageMediaEntity> _collectionMediaData = new ArrayMap<String, MessageMediaEntity>();
            final ArrayMap<String, LinkDataEntity> _collectionLinkData = new ArrayMap<String, LinkDataEntity>();
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfSenderId);
              _collectionUser.put(_tmpKey, null);
              final String _tmpKey_1;
              _tmpKey_1 = _cursor.getString(_cursorIndexOfClientMsgId);
              _collectionMediaData.put(_tmpKey_1, null);
              final String _tmpKey_2;
              _tmpKey_2 = _cursor.getString(_cursorIndexOfClientMsgId);
              _collectionLinkData.put(_tmpKey_2, null);
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipCONTACTAsioTelnonorLiteImMsghubDbEntityContactEntity(_collectionUser);
            __fetchRelationshipMESSAGEMEDIAAsioTelnonorLiteImMsghubDbEntityMessageMediaEntity(_collectionMediaData);
            __fetchRelationshipLINKDATAAsioTelnonorLiteImMsghubDbEntityLinkDataEntity(_collectionLinkData);
            final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final Message _item;
              final MessageEntity _tmpMessage;
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              final String _tmpClientMsgId;
              _tmpClientMsgId = _cursor.getString(_cursorIndexOfClientMsgId);
              final String _tmpSessionId;
              _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
              final long _tmpMsgSeq;
              _tmpMsgSeq = _cursor.getLong(_cursorIndexOfMsgSeq);
              final int _tmpMsgType;
              _tmpMsgType = _cursor.getInt(_cursorIndexOfMsgType);
              final String _tmpContent;
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
              final long _tmpSenderId;
              _tmpSenderId = _cursor.getLong(_cursorIndexOfSenderId);
              final long _tmpReceiverId;
              _tmpReceiverId = _cursor.getLong(_cursorIndexOfReceiverId);
              final int _tmpSessionType;
              _tmpSessionType = _cursor.getInt(_cursorIndexOfSessionType);
              final long _tmpCreateAt;
              _tmpCreateAt = _cursor.getLong(_cursorIndexOfCreateAt);
              final boolean _tmpIsRead;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsRead);
              _tmpIsRead = _tmp != 0;
              final int _tmpState;
              _tmpState = _cursor.getInt(_cursorIndexOfState);
              final int _tmpHasAtMe;
              _tmpHasAtMe = _cursor.getInt(_cursorIndexOfHasAtMe);
              _tmpMessage = new MessageEntity(_tmpId,_tmpClientMsgId,_tmpSessionId,_tmpMsgSeq,_tmpMsgType,_tmpContent,_tmpSenderId,_tmpReceiverId,_tmpSessionType,_tmpCreateAt,_tmpIsRead,_tmpState,_tmpHasAtMe);
              final boolean _tmpIsShow;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsShow);
              _tmpIsShow = _tmp_1 != 0;
              _tmpMessage.setShow(_tmpIsShow);
              final String _tmpReplyClientMsgId;
              _tmpReplyClientMsgId = _cursor.getString(_cursorIndexOfReplyClientMsgId);
              _tmpMessage.setReplyClientMsgId(_tmpReplyClientMsgId);
              final int _tmpReplyMessageCount;
              _tmpReplyMessageCount = _cursor.getInt(_cursorIndexOfReplyMessageCount);
              _tmpMessage.setReplyMessageCount(_tmpReplyMessageCount);
              final boolean _tmpHasShowWordEgg;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfHasShowWordEgg);
              _tmpHasShowWordEgg = _tmp_2 != 0;
              _tmpMessage.setHasShowWordEgg(_tmpHasShowWordEgg);
              final boolean _tmpIsVipMessage;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsVipMessage);
              _tmpIsVipMessage = _tmp_3 != 0;
              _tmpMessage.setVipMessage(_tmpIsVipMessage);
              final boolean _tmpVoiceIsPlayed;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfVoiceIsPlayed);
              _tmpVoiceIsPlayed = _tmp_4 != 0;
              _tmpMessage.setVoiceIsPlayed(_tmpVoiceIsPlayed);
              final boolean _tmpVoiceIsAutoPlay;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfVoiceIsAutoPlay);
              _tmpVoiceIsAutoPlay = _tmp_5 != 0;
              _tmpMessage.setVoiceIsAutoPlay(_tmpVoiceIsAutoPlay);
              final boolean _tmpVoiceIsShowText;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfVoiceIsShowText);
              _tmpVoiceIsShowText = _tmp_6 != 0;
              _tmpMessage.setVoiceIsShowText(_tmpVoiceIsShowText);
              final ContactEntity _tmpUser;
              final long _tmpKey_3;
              _tmpKey_3 = _cursor.getLong(_cursorIndexOfSenderId);
              _tmpUser = _collectionUser.get(_tmpKey_3);
              final MessageMediaEntity _tmpMediaData;
              final String _tmpKey_4;
              _tmpKey_4 = _cursor.getString(_cursorIndexOfClientMsgId);
              _tmpMediaData = _collectionMediaData.get(_tmpKey_4);
              final LinkDataEntity _tmpLinkData;
              final String _tmpKey_5;
              _tmpKey_5 = _cursor.getString(_cursorIndexOfClientMsgId);
              _tmpLinkData = _collectionLinkData.get(_tmpKey_5);
              _item = new Message(_tmpMessage,_tmpUser,_tmpMediaData,_tmpLinkData);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object queryEmojiMsgByUserId(final long userId, final Continuation<? super List<Message>> $completion) {
    final String _sql = "select * from MESSAGE where msg_type=6 and sender_id=? ORDER BY client_msg_id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<Message>>() {
      @Override
      @Nullable
      public List<Message> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfClientMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "client_msg_id");
            final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
            final int _cursorIndexOfMsgSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_seq");
            final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_type");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_id");
            final int _cursorIndexOfReceiverId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiver_id");
            final int _cursorIndexOfSessionType = CursorUtil.getColumnIndexOrThrow(_cursor, "session_type");
            final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "create_at");
            final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfHasAtMe = CursorUtil.getColumnIndexOrThrow(_cursor, "has_at_me");
            final int _cursorIndexOfIsShow = CursorUtil.getColumnIndexOrThrow(_cursor, "is_show");
            final int _cursorIndexOfReplyClientMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_client_msg_id");
            final int _cursorIndexOfReplyMessageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_msg_count");
            final int _cursorIndexOfHasShowWordEgg = CursorUtil.getColumnIndexOrThrow(_cursor, "has_show_word_egg");
            final int _cursorIndexOfIsVipMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "is_vip_message");
            final int _cursorIndexOfVoiceIsPlayed = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_is_played");
            final int _cursorIndexOfVoiceIsAutoPlay = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_is_auto_play");
            final int _cursorIndexOfVoiceIsShowText = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_is_show_text");
            final LongSparseArray<ContactEntity> _collectionUser = new LongSparseArray<ContactEntity>();
            final ArrayMap<String, MessageMediaEntity> _collectionMediaData = new ArrayMap<String, MessageMediaEntity>();
            final ArrayMap<String, LinkDataEntity> _collectionLinkData = new ArrayMap<String, LinkDataEntity>();
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfSenderId);
              _collectionUser.put(_tmpKey, null);
              final String _tmpKey_1;
              _tmpKey_1 = _cursor.getString(_cursorIndexOfClientMsgId);
              _collectionMediaData.put(_tmpKey_1, null);
              final String _tmpKey_2;
              _tmpKey_2 = _cursor.getString(_cursorIndexOfClientMsgId);
              _collectionLinkData.put(_tmpKey_2, null);
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipCONTACTAsioTelnonorLiteImMsghubDbEntityContactEntity(_collectionUser);
            __fetchRelationshipMESSAGEMEDIAAsioTelnonorLiteImMsghubDbEntityMessageMediaEntity(_collectionMediaData);
            __fetchRelationshipLINKDATAAsioTelnonorLiteImMsghubDbEntityLinkDataEntity(_collectionLinkData);
            final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final Message _item;
              final MessageEntity _tmpMessage;
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              final String _tmpClientMsgId;
              _tmpClientMsgId = _cursor.getString(_cursorIndexOfClientMsgId);
              final String _tmpSessionId;
              _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
              final long _tmpMsgSeq;
              _tmpMsgSeq = _cursor.getLong(_cursorIndexOfMsgSeq);
              final int _tmpMsgType;
              _tmpMsgType = _cursor.getInt(_cursorIndexOfMsgType);
              final String _tmpContent;
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
              final long _tmpSenderId;
              _tmpSenderId = _cursor.getLong(_cursorIndexOfSenderId);
              final long _tmpReceiverId;
              _tmpReceiverId = _cursor.getLong(_cursorIndexOfReceiverId);
              final int _tmpSessionType;
              _tmpSessionType = _cursor.getInt(_cursorIndexOfSessionType);
              final long _tmpCreateAt;
              _tmpCreateAt = _cursor.getLong(_cursorIndexOfCreateAt);
              final boolean _tmpIsRead;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsRead);
              _tmpIsRead = _tmp != 0;
              final int _tmpState;
              _tmpState = _cursor.getInt(_cursorIndexOfState);
              final int _tmpHasAtMe;
              _tmpHasAtMe = _cursor.getInt(_cursorIndexOfHasAtMe);
              _tmpMessage = new MessageEntity(_tmpId,_tmpClientMsgId,_tmpSessionId,_tmpMsgSeq,_tmpMsgType,_tmpContent,_tmpSenderId,_tmpReceiverId,_tmpSessionType,_tmpCreateAt,_tmpIsRead,_tmpState,_tmpHasAtMe);
              final boolean _tmpIsShow;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsShow);
              _tmpIsShow = _tmp_1 != 0;
              _tmpMessage.setShow(_tmpIsShow);
              final String _tmpReplyClientMsgId;
              _tmpReplyClientMsgId = _cursor.getString(_cursorIndexOfReplyClientMsgId);
              _tmpMessage.setReplyClientMsgId(_tmpReplyClientMsgId);
              final int _tmpReplyMessageCount;
              _tmpReplyMessageCount = _cursor.getInt(_cursorIndexOfReplyMessageCount);
              _tmpMessage.setReplyMessageCount(_tmpReplyMessageCount);
              final boolean _tmpHasShowWordEgg;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfHasShowWordEgg);
              _tmpHasShowWordEgg = _tmp_2 != 0;
              _tmpMessage.setHasShowWordEgg(_tmpHasShowWordEgg);
              final boolean _tmpIsVipMessage;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsVipMessage);
              _tmpIsVipMessage = _tmp_3 != 0;
              _tmpMessage.setVipMessage(_tmpIsVipMessage);
              final boolean _tmpVoiceIsPlayed;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfVoiceIsPlayed);
              _tmpVoiceIsPlayed = _tmp_4 != 0;
              _tmpMessage.setVoiceIsPlayed(_tmpVoiceIsPlayed);
              final boolean _tmpVoiceIsAutoPlay;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfVoiceIsAutoPlay);
              _tmpVoiceIsAutoPlay = _tmp_5 != 0;
              _tmpMessage.setVoiceIsAutoPlay(_tmpVoiceIsAutoPlay);
              final boolean _tmpVoiceIsShowText;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfVoiceIsShowText);
              _tmpVoiceIsShowText = _tmp_6 != 0;
              _tmpMessage.setVoiceIsShowText(_tmpVoiceIsShowText);
              final ContactEntity _tmpUser;
              final long _tmpKey_3;
              _tmpKey_3 = _cursor.getLong(_cursorIndexOfSenderId);
              _tmpUser = _collectionUser.get(_tmpKey_3);
              final MessageMediaEntity _tmpMediaData;
              final String _tmpKey_4;
              _tmpKey_4 = _cursor.getString(_cursorIndexOfClientMsgId);
              _tmpMediaData = _collectionMediaData.get(_tmpKey_4);
              final LinkDataEntity _tmpLinkData;
              final String _tmpKey_5;
              _tmpKey_5 = _cursor.getString(_cursorIndexOfClientMsgId);
              _tmpLinkData = _collectionLinkData.get(_tmpKey_5);
              _item = new Message(_tmpMessage,_tmpUser,_tmpMediaData,_tmpLinkData);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getReplyMessageList(final String clientMsgId, final Continuation<? super List<Message>> $completion) {
    final String _sql = "select * from MESSAGE where reply_client_msg_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, clientMsgId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<Message>>() {
      @Override
      @Nullable
      public List<Message> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfClientMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "client_msg_id");
            final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
            final int _cursorIndexOfMsgSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_seq");
            final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_type");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_id");
            final int _cursorIndexOfReceiverId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiver_id");
            final int _cursorIndexOfSessionType = CursorUtil.getColumnIndexOrThrow(_cursor, "session_type");
            final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "create_at");
            final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfHasAtMe = CursorUtil.getColumnIndexOrThrow(_cursor, "has_at_me");
            final int _cursorIndexOfIsShow = CursorUtil.getColumnIndexOrThrow(_cursor, "is_show");
            final int _cursorIndexOfReplyClientMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_client_msg_id");
            final int _cursorIndexOfReplyMessageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_msg_count");
            final int _cursorIndexOfHasShowWordEgg = CursorUtil.getColumnIndexOrThrow(_cursor, "has_show_word_egg");
            final int _cursorIndexOfIsVipMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "is_vip_message");
            final int _cursorIndexOfVoiceIsPlayed = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_is_played");
            final int _cursorIndexOfVoiceIsAutoPlay = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_is_auto_play");
            final int _cursorIndexOfVoiceIsShowText = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_is_show_text");
            final LongSparseArray<ContactEntity> _collectionUser = new LongSparseArray<ContactEntity>();
            final ArrayMap<String, MessageMediaEntity> _collectionMediaData = new ArrayMap<String, MessageMediaEntity>();
            final ArrayMap<String, LinkDataEntity> _collectionLinkData = new ArrayMap<String, LinkDataEntity>();
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfSenderId);
              _collectionUser.put(_tmpKey, null);
              final String _tmpKey_1;
              _tmpKey_1 = _cursor.getString(_cursorIndexOfClientMsgId);
              _collectionMediaData.put(_tmpKey_1, null);
              final String _tmpKey_2;
              _tmpKey_2 = _cursor.getString(_cursorIndexOfClientMsgId);
              _collectionLinkData.put(_tmpKey_2, null);
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipCONTACTAsioTelnonorLiteImMsghubDbEntityContactEntity(_collectionUser);
            __fetchRelationshipMESSAGEMEDIAAsioTelnonorLiteImMsghubDbEntityMessageMediaEntity(_collectionMediaData);
            __fetchRelationshipLINKDATAAsioTelnonorLiteImMsghubDbEntityLinkDataEntity(_collectionLinkData);
            final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final Message _item;
              final MessageEntity _tmpMessage;
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              final String _tmpClientMsgId;
              _tmpClientMsgId = _cursor.getString(_cursorIndexOfClientMsgId);
              final String _tmpSessionId;
              _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
              final long _tmpMsgSeq;
              _tmpMsgSeq = _cursor.getLong(_cursorIndexOfMsgSeq);
              final int _tmpMsgType;
              _tmpMsgType = _cursor.getInt(_cursorIndexOfMsgType);
              final String _tmpContent;
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
              final long _tmpSenderId;
              _tmpSenderId = _cursor.getLong(_cursorIndexOfSenderId);
              final long _tmpReceiverId;
              _tmpReceiverId = _cursor.getLong(_cursorIndexOfReceiverId);
              final int _tmpSessionType;
              _tmpSessionType = _cursor.getInt(_cursorIndexOfSessionType);
              final long _tmpCreateAt;
              _tmpCreateAt = _cursor.getLong(_cursorIndexOfCreateAt);
              final boolean _tmpIsRead;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsRead);
              _tmpIsRead = _tmp != 0;
              final int _tmpState;
              _tmpState = _cursor.getInt(_cursorIndexOfState);
              final int _tmpHasAtMe;
              _tmpHasAtMe = _cursor.getInt(_cursorIndexOfHasAtMe);
              _tmpMessage = new MessageEntity(_tmpId,_tmpClientMsgId,_tmpSessionId,_tmpMsgSeq,_tmpMsgType,_tmpContent,_tmpSenderId,_tmpReceiverId,_tmpSessionType,_tmpCreateAt,_tmpIsRead,_tmpState,_tmpHasAtMe);
              final boolean _tmpIsShow;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsShow);
              _tmpIsShow = _tmp_1 != 0;
              _tmpMessage.setShow(_tmpIsShow);
              final String _tmpReplyClientMsgId;
              _tmpReplyClientMsgId = _cursor.getString(_cursorIndexOfReplyClientMsgId);
              _tmpMessage.setReplyClientMsgId(_tmpReplyClientMsgId);
              final int _tmpReplyMessageCount;
              _tmpReplyMessageCount = _cursor.getInt(_cursorIndexOfReplyMessageCount);
              _tmpMessage.setReplyMessageCount(_tmpReplyMessageCount);
              final boolean _tmpHasShowWordEgg;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfHasShowWordEgg);
              _tmpHasShowWordEgg = _tmp_2 != 0;
              _tmpMessage.setHasShowWordEgg(_tmpHasShowWordEgg);
              final boolean _tmpIsVipMessage;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsVipMessage);
              _tmpIsVipMessage = _tmp_3 != 0;
              _tmpMessage.setVipMessage(_tmpIsVipMessage);
              final boolean _tmpVoiceIsPlayed;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfVoiceIsPlayed);
              _tmpVoiceIsPlayed = _tmp_4 != 0;
              _tmpMessage.setVoiceIsPlayed(_tmpVoiceIsPlayed);
              final boolean _tmpVoiceIsAutoPlay;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfVoiceIsAutoPlay);
              _tmpVoiceIsAutoPlay = _tmp_5 != 0;
              _tmpMessage.setVoiceIsAutoPlay(_tmpVoiceIsAutoPlay);
              final boolean _tmpVoiceIsShowText;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfVoiceIsShowText);
              _tmpVoiceIsShowText = _tmp_6 != 0;
              _tmpMessage.setVoiceIsShowText(_tmpVoiceIsShowText);
              final ContactEntity _tmpUser;
              final long _tmpKey_3;
              _tmpKey_3 = _cursor.getLong(_cursorIndexOfSenderId);
              _tmpUser = _collectionUser.get(_tmpKey_3);
              final MessageMediaEntity _tmpMediaData;
              final String _tmpKey_4;
              _tmpKey_4 = _cursor.getString(_cursorIndexOfClientMsgId);
              _tmpMediaData = _collectionMediaData.get(_tmpKey_4);
              final LinkDataEntity _tmpLinkData;
              final String _tmpKey_5;
              _tmpKey_5 = _cursor.getString(_cursorIndexOfClientMsgId);
              _tmpLinkData = _collectionLinkData.get(_tmpKey_5);
              _item = new Message(_tmpMessage,_tmpUser,_tmpMediaData,_tmpLinkData);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getReplyMessageCount(final String clientMsgId, final Continuation<? super Integer> $completion) {
    final String _sql = "select count(client_msg_id) from MESSAGE where reply_client_msg_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, clientMsgId);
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
  public Object updateReplyMessageCount(final String clientMsgId, final int replyCount, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateReplyMessageCount.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, replyCount);
        _argIndex = 2;
        _stmt.bindString(_argIndex, clientMsgId);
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
          __preparedStmtOfUpdateReplyMessageCount.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object updateReplyMsgId(final String id, final String replyClientMsgId, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateReplyMsgId.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, replyClientMsgId);
        _argIndex = 2;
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
          __preparedStmtOfUpdateReplyMsgId.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteMsgByByIds(final List<String> clientMsgIds, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("delete from MESSAGE where client_msg_id IN (");
        final int _inputSize = clientMsgIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : clientMsgIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item);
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

  @Override
  public Object updateIsShow(final String msgId, final int isShow, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateIsShow.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, isShow);
        _argIndex = 2;
        _stmt.bindString(_argIndex, msgId);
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
          __preparedStmtOfUpdateIsShow.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object queryNoticeMsgBySid(final String sid, final Continuation<? super MessageEntity> $completion) {
    final String _sql = "select * from MESSAGE where msg_type=10 and sender_id=-11 and session_id=? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, sid);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<MessageEntity>() {
      @Override
      @Nullable
      public MessageEntity call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfClientMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "client_msg_id");
            final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
            final int _cursorIndexOfMsgSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_seq");
            final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_type");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_id");
            final int _cursorIndexOfReceiverId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiver_id");
            final int _cursorIndexOfSessionType = CursorUtil.getColumnIndexOrThrow(_cursor, "session_type");
            final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "create_at");
            final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfHasAtMe = CursorUtil.getColumnIndexOrThrow(_cursor, "has_at_me");
            final int _cursorIndexOfIsShow = CursorUtil.getColumnIndexOrThrow(_cursor, "is_show");
            final int _cursorIndexOfReplyClientMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_client_msg_id");
            final int _cursorIndexOfReplyMessageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_msg_count");
            final int _cursorIndexOfHasShowWordEgg = CursorUtil.getColumnIndexOrThrow(_cursor, "has_show_word_egg");
            final int _cursorIndexOfIsVipMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "is_vip_message");
            final int _cursorIndexOfVoiceIsPlayed = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_is_played");
            final int _cursorIndexOfVoiceIsAutoPlay = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_is_auto_play");
            final int _cursorIndexOfVoiceIsShowText = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_is_show_text");
            final MessageEntity _result;
            if (_cursor.moveToFirst()) {
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              final String _tmpClientMsgId;
              _tmpClientMsgId = _cursor.getString(_cursorIndexOfClientMsgId);
              final String _tmpSessionId;
              _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
              final long _tmpMsgSeq;
              _tmpMsgSeq = _cursor.getLong(_cursorIndexOfMsgSeq);
              final int _tmpMsgType;
              _tmpMsgType = _cursor.getInt(_cursorIndexOfMsgType);
              final String _tmpContent;
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
              final long _tmpSenderId;
              _tmpSenderId = _cursor.getLong(_cursorIndexOfSenderId);
              final long _tmpReceiverId;
              _tmpReceiverId = _cursor.getLong(_cursorIndexOfReceiverId);
              final int _tmpSessionType;
              _tmpSessionType = _cursor.getInt(_cursorIndexOfSessionType);
              final long _tmpCreateAt;
              _tmpCreateAt = _cursor.getLong(_cursorIndexOfCreateAt);
              final boolean _tmpIsRead;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsRead);
              _tmpIsRead = _tmp != 0;
              final int _tmpState;
              _tmpState = _cursor.getInt(_cursorIndexOfState);
              final int _tmpHasAtMe;
              _tmpHasAtMe = _cursor.getInt(_cursorIndexOfHasAtMe);
              _result = new MessageEntity(_tmpId,_tmpClientMsgId,_tmpSessionId,_tmpMsgSeq,_tmpMsgType,_tmpContent,_tmpSenderId,_tmpReceiverId,_tmpSessionType,_tmpCreateAt,_tmpIsRead,_tmpState,_tmpHasAtMe);
              final boolean _tmpIsShow;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsShow);
              _tmpIsShow = _tmp_1 != 0;
              _result.setShow(_tmpIsShow);
              final String _tmpReplyClientMsgId;
              _tmpReplyClientMsgId = _cursor.getString(_cursorIndexOfReplyClientMsgId);
              _result.setReplyClientMsgId(_tmpReplyClientMsgId);
              final int _tmpReplyMessageCount;
              _tmpReplyMessageCount = _cursor.getInt(_cursorIndexOfReplyMessageCount);
              _result.setReplyMessageCount(_tmpReplyMessageCount);
              final boolean _tmpHasShowWordEgg;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfHasShowWordEgg);
              _tmpHasShowWordEgg = _tmp_2 != 0;
              _result.setHasShowWordEgg(_tmpHasShowWordEgg);
              final boolean _tmpIsVipMessage;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsVipMessage);
              _tmpIsVipMessage = _tmp_3 != 0;
              _result.setVipMessage(_tmpIsVipMessage);
              final boolean _tmpVoiceIsPlayed;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfVoiceIsPlayed);
              _tmpVoiceIsPlayed = _tmp_4 != 0;
              _result.setVoiceIsPlayed(_tmpVoiceIsPlayed);
              final boolean _tmpVoiceIsAutoPlay;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfVoiceIsAutoPlay);
              _tmpVoiceIsAutoPlay = _tmp_5 != 0;
              _result.setVoiceIsAutoPlay(_tmpVoiceIsAutoPlay);
              final boolean _tmpVoiceIsShowText;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfVoiceIsShowText);
              _tmpVoiceIsShowText = _tmp_6 != 0;
              _result.setVoiceIsShowText(_tmpVoiceIsShowText);
            } else {
              _result = null;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getUnreadNoticeMsg(final String sessionId, final Continuation<? super MessageEntity> $completion) {
    final String _sql = "select * from MESSAGE where session_id=? and sender_id=-11 and msg_type=10 order by msg_seq desc, client_msg_id desc LIMIT 1 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, sessionId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<MessageEntity>() {
      @Override
      @Nullable
      public MessageEntity call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfClientMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "client_msg_id");
            final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
            final int _cursorIndexOfMsgSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_seq");
            final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_type");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_id");
            final int _cursorIndexOfReceiverId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiver_id");
            final int _cursorIndexOfSessionType = CursorUtil.getColumnIndexOrThrow(_cursor, "session_type");
            final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "create_at");
            final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfHasAtMe = CursorUtil.getColumnIndexOrThrow(_cursor, "has_at_me");
            final int _cursorIndexOfIsShow = CursorUtil.getColumnIndexOrThrow(_cursor, "is_show");
            final int _cursorIndexOfReplyClientMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_client_msg_id");
            final int _cursorIndexOfReplyMessageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_msg_count");
            final int _cursorIndexOfHasShowWordEgg = CursorUtil.getColumnIndexOrThrow(_cursor, "has_show_word_egg");
            final int _cursorIndexOfIsVipMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "is_vip_message");
            final int _cursorIndexOfVoiceIsPlayed = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_is_played");
            final int _cursorIndexOfVoiceIsAutoPlay = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_is_auto_play");
            final int _cursorIndexOfVoiceIsShowText = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_is_show_text");
            final MessageEntity _result;
            if (_cursor.moveToFirst()) {
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              final String _tmpClientMsgId;
              _tmpClientMsgId = _cursor.getString(_cursorIndexOfClientMsgId);
              final String _tmpSessionId;
              _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
              final long _tmpMsgSeq;
              _tmpMsgSeq = _cursor.getLong(_cursorIndexOfMsgSeq);
              final int _tmpMsgType;
              _tmpMsgType = _cursor.getInt(_cursorIndexOfMsgType);
              final String _tmpContent;
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
              final long _tmpSenderId;
              _tmpSenderId = _cursor.getLong(_cursorIndexOfSenderId);
              final long _tmpReceiverId;
              _tmpReceiverId = _cursor.getLong(_cursorIndexOfReceiverId);
              final int _tmpSessionType;
              _tmpSessionType = _cursor.getInt(_cursorIndexOfSessionType);
              final long _tmpCreateAt;
              _tmpCreateAt = _cursor.getLong(_cursorIndexOfCreateAt);
              final boolean _tmpIsRead;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsRead);
              _tmpIsRead = _tmp != 0;
              final int _tmpState;
              _tmpState = _cursor.getInt(_cursorIndexOfState);
              final int _tmpHasAtMe;
              _tmpHasAtMe = _cursor.getInt(_cursorIndexOfHasAtMe);
              _result = new MessageEntity(_tmpId,_tmpClientMsgId,_tmpSessionId,_tmpMsgSeq,_tmpMsgType,_tmpContent,_tmpSenderId,_tmpReceiverId,_tmpSessionType,_tmpCreateAt,_tmpIsRead,_tmpState,_tmpHasAtMe);
              final boolean _tmpIsShow;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsShow);
              _tmpIsShow = _tmp_1 != 0;
              _result.setShow(_tmpIsShow);
              final String _tmpReplyClientMsgId;
              _tmpReplyClientMsgId = _cursor.getString(_cursorIndexOfReplyClientMsgId);
              _result.setReplyClientMsgId(_tmpReplyClientMsgId);
              final int _tmpReplyMessageCount;
              _tmpReplyMessageCount = _cursor.getInt(_cursorIndexOfReplyMessageCount);
              _result.setReplyMessageCount(_tmpReplyMessageCount);
              final boolean _tmpHasShowWordEgg;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfHasShowWordEgg);
              _tmpHasShowWordEgg = _tmp_2 != 0;
              _result.setHasShowWordEgg(_tmpHasShowWordEgg);
              final boolean _tmpIsVipMessage;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsVipMessage);
              _tmpIsVipMessage = _tmp_3 != 0;
              _result.setVipMessage(_tmpIsVipMessage);
              final boolean _tmpVoiceIsPlayed;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfVoiceIsPlayed);
              _tmpVoiceIsPlayed = _tmp_4 != 0;
              _result.setVoiceIsPlayed(_tmpVoiceIsPlayed);
              final boolean _tmpVoiceIsAutoPlay;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfVoiceIsAutoPlay);
              _tmpVoiceIsAutoPlay = _tmp_5 != 0;
              _result.setVoiceIsAutoPlay(_tmpVoiceIsAutoPlay);
              final boolean _tmpVoiceIsShowText;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfVoiceIsShowText);
              _tmpVoiceIsShowText = _tmp_6 != 0;
              _result.setVoiceIsShowText(_tmpVoiceIsShowText);
            } else {
              _result = null;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getLastMsgBySid(final String sid, final Continuation<? super MessageEntity> $completion) {
    final String _sql = "select * from MESSAGE where session_id=? and msg_type!=10 and sender_id!=-11 order by client_msg_id desc LIMIT 1 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, sid);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<MessageEntity>() {
      @Override
      @Nullable
      public MessageEntity call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfClientMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "client_msg_id");
            final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
            final int _cursorIndexOfMsgSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_seq");
            final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_type");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_id");
            final int _cursorIndexOfReceiverId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiver_id");
            final int _cursorIndexOfSessionType = CursorUtil.getColumnIndexOrThrow(_cursor, "session_type");
            final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "create_at");
            final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfHasAtMe = CursorUtil.getColumnIndexOrThrow(_cursor, "has_at_me");
            final int _cursorIndexOfIsShow = CursorUtil.getColumnIndexOrThrow(_cursor, "is_show");
            final int _cursorIndexOfReplyClientMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_client_msg_id");
            final int _cursorIndexOfReplyMessageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_msg_count");
            final int _cursorIndexOfHasShowWordEgg = CursorUtil.getColumnIndexOrThrow(_cursor, "has_show_word_egg");
            final int _cursorIndexOfIsVipMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "is_vip_message");
            final int _cursorIndexOfVoiceIsPlayed = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_is_played");
            final int _cursorIndexOfVoiceIsAutoPlay = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_is_auto_play");
            final int _cursorIndexOfVoiceIsShowText = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_is_show_text");
            final MessageEntity _result;
            if (_cursor.moveToFirst()) {
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              final String _tmpClientMsgId;
              _tmpClientMsgId = _cursor.getString(_cursorIndexOfClientMsgId);
              final String _tmpSessionId;
              _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
              final long _tmpMsgSeq;
              _tmpMsgSeq = _cursor.getLong(_cursorIndexOfMsgSeq);
              final int _tmpMsgType;
              _tmpMsgType = _cursor.getInt(_cursorIndexOfMsgType);
              final String _tmpContent;
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
              final long _tmpSenderId;
              _tmpSenderId = _cursor.getLong(_cursorIndexOfSenderId);
              final long _tmpReceiverId;
              _tmpReceiverId = _cursor.getLong(_cursorIndexOfReceiverId);
              final int _tmpSessionType;
              _tmpSessionType = _cursor.getInt(_cursorIndexOfSessionType);
              final long _tmpCreateAt;
              _tmpCreateAt = _cursor.getLong(_cursorIndexOfCreateAt);
              final boolean _tmpIsRead;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsRead);
              _tmpIsRead = _tmp != 0;
              final int _tmpState;
              _tmpState = _cursor.getInt(_cursorIndexOfState);
              final int _tmpHasAtMe;
              _tmpHasAtMe = _cursor.getInt(_cursorIndexOfHasAtMe);
              _result = new MessageEntity(_tmpId,_tmpClientMsgId,_tmpSessionId,_tmpMsgSeq,_tmpMsgType,_tmpContent,_tmpSenderId,_tmpReceiverId,_tmpSessionType,_tmpCreateAt,_tmpIsRead,_tmpState,_tmpHasAtMe);
              final boolean _tmpIsShow;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsShow);
              _tmpIsShow = _tmp_1 != 0;
              _result.setShow(_tmpIsShow);
              final String _tmpReplyClientMsgId;
              _tmpReplyClientMsgId = _cursor.getString(_cursorIndexOfReplyClientMsgId);
              _result.setReplyClientMsgId(_tmpReplyClientMsgId);
              final int _tmpReplyMessageCount;
              _tmpReplyMessageCount = _cursor.getInt(_cursorIndexOfReplyMessageCount);
              _result.setReplyMessageCount(_tmpReplyMessageCount);
              final boolean _tmpHasShowWordEgg;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfHasShowWordEgg);
              _tmpHasShowWordEgg = _tmp_2 != 0;
              _result.setHasShowWordEgg(_tmpHasShowWordEgg);
              final boolean _tmpIsVipMessage;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsVipMessage);
              _tmpIsVipMessage = _tmp_3 != 0;
              _result.setVipMessage(_tmpIsVipMessage);
              final boolean _tmpVoiceIsPlayed;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfVoiceIsPlayed);
              _tmpVoiceIsPlayed = _tmp_4 != 0;
              _result.setVoiceIsPlayed(_tmpVoiceIsPlayed);
              final boolean _tmpVoiceIsAutoPlay;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfVoiceIsAutoPlay);
              _tmpVoiceIsAutoPlay = _tmp_5 != 0;
              _result.setVoiceIsAutoPlay(_tmpVoiceIsAutoPlay);
              final boolean _tmpVoiceIsShowText;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfVoiceIsShowText);
              _tmpVoiceIsShowText = _tmp_6 != 0;
              _result.setVoiceIsShowText(_tmpVoiceIsShowText);
            } else {
              _result = null;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getLastMsgBySid(final String sid, final int sessionType, final Continuation<? super MessageEntity> $completion) {
    final String _sql = "select * from MESSAGE where session_id=? and session_type=? and msg_type!=10 and sender_id!=-11 order by client_msg_id desc LIMIT 1 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, sid);
    _argIndex = 2;
    _statement.bindLong(_argIndex, sessionType);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<MessageEntity>() {
      @Override
      @Nullable
      public MessageEntity call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfClientMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "client_msg_id");
            final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
            final int _cursorIndexOfMsgSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_seq");
            final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_type");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_id");
            final int _cursorIndexOfReceiverId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiver_id");
            final int _cursorIndexOfSessionType = CursorUtil.getColumnIndexOrThrow(_cursor, "session_type");
            final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "create_at");
            final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfHasAtMe = CursorUtil.getColumnIndexOrThrow(_cursor, "has_at_me");
            final int _cursorIndexOfIsShow = CursorUtil.getColumnIndexOrThrow(_cursor, "is_show");
            final int _cursorIndexOfReplyClientMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_client_msg_id");
            final int _cursorIndexOfReplyMessageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_msg_count");
            final int _cursorIndexOfHasShowWordEgg = CursorUtil.getColumnIndexOrThrow(_cursor, "has_show_word_egg");
            final int _cursorIndexOfIsVipMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "is_vip_message");
            final int _cursorIndexOfVoiceIsPlayed = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_is_played");
            final int _cursorIndexOfVoiceIsAutoPlay = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_is_auto_play");
            final int _cursorIndexOfVoiceIsShowText = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_is_show_text");
            final MessageEntity _result;
            if (_cursor.moveToFirst()) {
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              final String _tmpClientMsgId;
              _tmpClientMsgId = _cursor.getString(_cursorIndexOfClientMsgId);
              final String _tmpSessionId;
              _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
              final long _tmpMsgSeq;
              _tmpMsgSeq = _cursor.getLong(_cursorIndexOfMsgSeq);
              final int _tmpMsgType;
              _tmpMsgType = _cursor.getInt(_cursorIndexOfMsgType);
              final String _tmpContent;
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
              final long _tmpSenderId;
              _tmpSenderId = _cursor.getLong(_cursorIndexOfSenderId);
              final long _tmpReceiverId;
              _tmpReceiverId = _cursor.getLong(_cursorIndexOfReceiverId);
              final int _tmpSessionType;
              _tmpSessionType = _cursor.getInt(_cursorIndexOfSessionType);
              final long _tmpCreateAt;
              _tmpCreateAt = _cursor.getLong(_cursorIndexOfCreateAt);
              final boolean _tmpIsRead;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsRead);
              _tmpIsRead = _tmp != 0;
              final int _tmpState;
              _tmpState = _cursor.getInt(_cursorIndexOfState);
              final int _tmpHasAtMe;
              _tmpHasAtMe = _cursor.getInt(_cursorIndexOfHasAtMe);
              _result = new MessageEntity(_tmpId,_tmpClientMsgId,_tmpSessionId,_tmpMsgSeq,_tmpMsgType,_tmpContent,_tmpSenderId,_tmpReceiverId,_tmpSessionType,_tmpCreateAt,_tmpIsRead,_tmpState,_tmpHasAtMe);
              final boolean _tmpIsShow;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsShow);
              _tmpIsShow = _tmp_1 != 0;
              _result.setShow(_tmpIsShow);
              final String _tmpReplyClientMsgId;
              _tmpReplyClientMsgId = _cursor.getString(_cursorIndexOfReplyClientMsgId);
              _result.setReplyClientMsgId(_tmpReplyClientMsgId);
              final int _tmpReplyMessageCount;
              _tmpReplyMessageCount = _cursor.getInt(_cursorIndexOfReplyMessageCount);
              _result.setReplyMessageCount(_tmpReplyMessageCount);
              final boolean _tmpHasShowWordEgg;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfHasShowWordEgg);
              _tmpHasShowWordEgg = _tmp_2 != 0;
              _result.setHasShowWordEgg(_tmpHasShowWordEgg);
              final boolean _tmpIsVipMessage;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsVipMessage);
              _tmpIsVipMessage = _tmp_3 != 0;
              _result.setVipMessage(_tmpIsVipMessage);
              final boolean _tmpVoiceIsPlayed;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfVoiceIsPlayed);
              _tmpVoiceIsPlayed = _tmp_4 != 0;
              _result.setVoiceIsPlayed(_tmpVoiceIsPlayed);
              final boolean _tmpVoiceIsAutoPlay;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfVoiceIsAutoPlay);
              _tmpVoiceIsAutoPlay = _tmp_5 != 0;
              _result.setVoiceIsAutoPlay(_tmpVoiceIsAutoPlay);
              final boolean _tmpVoiceIsShowText;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfVoiceIsShowText);
              _tmpVoiceIsShowText = _tmp_6 != 0;
              _result.setVoiceIsShowText(_tmpVoiceIsShowText);
            } else {
              _result = null;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getGroupLastMsgBySid(final String sid, final Continuation<? super MessageEntity> $completion) {
    final String _sql = "select * from MESSAGE where session_id=? and sender_id!=-11 order by client_msg_id desc LIMIT 1 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, sid);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<MessageEntity>() {
      @Override
      @Nullable
      public MessageEntity call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfClientMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "client_msg_id");
            final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
            final int _cursorIndexOfMsgSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_seq");
            final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_type");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_id");
            final int _cursorIndexOfReceiverId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiver_id");
            final int _cursorIndexOfSessionType = CursorUtil.getColumnIndexOrThrow(_cursor, "session_type");
            final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "create_at");
            final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfHasAtMe = CursorUtil.getColumnIndexOrThrow(_cursor, "has_at_me");
            final int _cursorIndexOfIsShow = CursorUtil.getColumnIndexOrThrow(_cursor, "is_show");
            final int _cursorIndexOfReplyClientMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_client_msg_id");
            final int _cursorIndexOfReplyMessageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_msg_count");
            final int _cursorIndexOfHasShowWordEgg = CursorUtil.getColumnIndexOrThrow(_cursor, "has_show_word_egg");
            final int _cursorIndexOfIsVipMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "is_vip_message");
            final int _cursorIndexOfVoiceIsPlayed = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_is_played");
            final int _cursorIndexOfVoiceIsAutoPlay = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_is_auto_play");
            final int _cursorIndexOfVoiceIsShowText = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_is_show_text");
            final MessageEntity _result;
            if (_cursor.moveToFirst()) {
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              final String _tmpClientMsgId;
              _tmpClientMsgId = _cursor.getString(_cursorIndexOfClientMsgId);
              final String _tmpSessionId;
              _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
              final long _tmpMsgSeq;
              _tmpMsgSeq = _cursor.getLong(_cursorIndexOfMsgSeq);
              final int _tmpMsgType;
              _tmpMsgType = _cursor.getInt(_cursorIndexOfMsgType);
              final String _tmpContent;
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
              final long _tmpSenderId;
              _tmpSenderId = _cursor.getLong(_cursorIndexOfSenderId);
              final long _tmpReceiverId;
              _tmpReceiverId = _cursor.getLong(_cursorIndexOfReceiverId);
              final int _tmpSessionType;
              _tmpSessionType = _cursor.getInt(_cursorIndexOfSessionType);
              final long _tmpCreateAt;
              _tmpCreateAt = _cursor.getLong(_cursorIndexOfCreateAt);
              final boolean _tmpIsRead;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsRead);
              _tmpIsRead = _tmp != 0;
              final int _tmpState;
              _tmpState = _cursor.getInt(_cursorIndexOfState);
              final int _tmpHasAtMe;
              _tmpHasAtMe = _cursor.getInt(_cursorIndexOfHasAtMe);
              _result = new MessageEntity(_tmpId,_tmpClientMsgId,_tmpSessionId,_tmpMsgSeq,_tmpMsgType,_tmpContent,_tmpSenderId,_tmpReceiverId,_tmpSessionType,_tmpCreateAt,_tmpIsRead,_tmpState,_tmpHasAtMe);
              final boolean _tmpIsShow;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsShow);
              _tmpIsShow = _tmp_1 != 0;
              _result.setShow(_tmpIsShow);
              final String _tmpReplyClientMsgId;
              _tmpReplyClientMsgId = _cursor.getString(_cursorIndexOfReplyClientMsgId);
              _result.setReplyClientMsgId(_tmpReplyClientMsgId);
              final int _tmpReplyMessageCount;
              _tmpReplyMessageCount = _cursor.getInt(_cursorIndexOfReplyMessageCount);
              _result.setReplyMessageCount(_tmpReplyMessageCount);
              final boolean _tmpHasShowWordEgg;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfHasShowWordEgg);
              _tmpHasShowWordEgg = _tmp_2 != 0;
              _result.setHasShowWordEgg(_tmpHasShowWordEgg);
              final boolean _tmpIsVipMessage;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsVipMessage);
              _tmpIsVipMessage = _tmp_3 != 0;
              _result.setVipMessage(_tmpIsVipMessage);
              final boolean _tmpVoiceIsPlayed;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfVoiceIsPlayed);
              _tmpVoiceIsPlayed = _tmp_4 != 0;
              _result.setVoiceIsPlayed(_tmpVoiceIsPlayed);
              final boolean _tmpVoiceIsAutoPlay;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfVoiceIsAutoPlay);
              _tmpVoiceIsAutoPlay = _tmp_5 != 0;
              _result.setVoiceIsAutoPlay(_tmpVoiceIsAutoPlay);
              final boolean _tmpVoiceIsShowText;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfVoiceIsShowText);
              _tmpVoiceIsShowText = _tmp_6 != 0;
              _result.setVoiceIsShowText(_tmpVoiceIsShowText);
            } else {
              _result = null;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getLastMessageByMessageType(final String sessionId, final int messageType, final Continuation<? super MessageEntity> $completion) {
    final String _sql = "select * from MESSAGE where session_id=? and msg_type=? order by client_msg_id desc LIMIT 1 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, sessionId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, messageType);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<MessageEntity>() {
      @Override
      @Nullable
      public MessageEntity call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfClientMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "client_msg_id");
            final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
            final int _cursorIndexOfMsgSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_seq");
            final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_type");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_id");
            final int _cursorIndexOfReceiverId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiver_id");
            final int _cursorIndexOfSessionType = CursorUtil.getColumnIndexOrThrow(_cursor, "session_type");
            final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "create_at");
            final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfHasAtMe = CursorUtil.getColumnIndexOrThrow(_cursor, "has_at_me");
            final int _cursorIndexOfIsShow = CursorUtil.getColumnIndexOrThrow(_cursor, "is_show");
            final int _cursorIndexOfReplyClientMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_client_msg_id");
            final int _cursorIndexOfReplyMessageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_msg_count");
            final int _cursorIndexOfHasShowWordEgg = CursorUtil.getColumnIndexOrThrow(_cursor, "has_show_word_egg");
            final int _cursorIndexOfIsVipMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "is_vip_message");
            final int _cursorIndexOfVoiceIsPlayed = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_is_played");
            final int _cursorIndexOfVoiceIsAutoPlay = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_is_auto_play");
            final int _cursorIndexOfVoiceIsShowText = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_is_show_text");
            final MessageEntity _result;
            if (_cursor.moveToFirst()) {
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              final String _tmpClientMsgId;
              _tmpClientMsgId = _cursor.getString(_cursorIndexOfClientMsgId);
              final String _tmpSessionId;
              _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
              final long _tmpMsgSeq;
              _tmpMsgSeq = _cursor.getLong(_cursorIndexOfMsgSeq);
              final int _tmpMsgType;
              _tmpMsgType = _cursor.getInt(_cursorIndexOfMsgType);
              final String _tmpContent;
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
              final long _tmpSenderId;
              _tmpSenderId = _cursor.getLong(_cursorIndexOfSenderId);
              final long _tmpReceiverId;
              _tmpReceiverId = _cursor.getLong(_cursorIndexOfReceiverId);
              final int _tmpSessionType;
              _tmpSessionType = _cursor.getInt(_cursorIndexOfSessionType);
              final long _tmpCreateAt;
              _tmpCreateAt = _cursor.getLong(_cursorIndexOfCreateAt);
              final boolean _tmpIsRead;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsRead);
              _tmpIsRead = _tmp != 0;
              final int _tmpState;
              _tmpState = _cursor.getInt(_cursorIndexOfState);
              final int _tmpHasAtMe;
              _tmpHasAtMe = _cursor.getInt(_cursorIndexOfHasAtMe);
              _result = new MessageEntity(_tmpId,_tmpClientMsgId,_tmpSessionId,_tmpMsgSeq,_tmpMsgType,_tmpContent,_tmpSenderId,_tmpReceiverId,_tmpSessionType,_tmpCreateAt,_tmpIsRead,_tmpState,_tmpHasAtMe);
              final boolean _tmpIsShow;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsShow);
              _tmpIsShow = _tmp_1 != 0;
              _result.setShow(_tmpIsShow);
              final String _tmpReplyClientMsgId;
              _tmpReplyClientMsgId = _cursor.getString(_cursorIndexOfReplyClientMsgId);
              _result.setReplyClientMsgId(_tmpReplyClientMsgId);
              final int _tmpReplyMessageCount;
              _tmpReplyMessageCount = _cursor.getInt(_cursorIndexOfReplyMessageCount);
              _result.setReplyMessageCount(_tmpReplyMessageCount);
              final boolean _tmpHasShowWordEgg;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfHasShowWordEgg);
              _tmpHasShowWordEgg = _tmp_2 != 0;
              _result.setHasShowWordEgg(_tmpHasShowWordEgg);
              final boolean _tmpIsVipMessage;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsVipMessage);
              _tmpIsVipMessage = _tmp_3 != 0;
              _result.setVipMessage(_tmpIsVipMessage);
              final boolean _tmpVoiceIsPlayed;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfVoiceIsPlayed);
              _tmpVoiceIsPlayed = _tmp_4 != 0;
              _result.setVoiceIsPlayed(_tmpVoiceIsPlayed);
              final boolean _tmpVoiceIsAutoPlay;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfVoiceIsAutoPlay);
              _tmpVoiceIsAutoPlay = _tmp_5 != 0;
              _result.setVoiceIsAutoPlay(_tmpVoiceIsAutoPlay);
              final boolean _tmpVoiceIsShowText;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfVoiceIsShowText);
              _tmpVoiceIsShowText = _tmp_6 != 0;
              _result.setVoiceIsShowText(_tmpVoiceIsShowText);
            } else {
              _result = null;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getNotUserLastMsgBySid(final String sid, final long userId, final Continuation<? super MessageEntity> $completion) {
    final String _sql = "select * from MESSAGE where session_id=? and sender_id!=? and msg_type!=10 order by client_msg_id desc LIMIT 1 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, sid);
    _argIndex = 2;
    _statement.bindLong(_argIndex, userId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<MessageEntity>() {
      @Override
      @Nullable
      public MessageEntity call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfClientMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "client_msg_id");
            final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
            final int _cursorIndexOfMsgSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_seq");
            final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_type");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_id");
            final int _cursorIndexOfReceiverId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiver_id");
            final int _cursorIndexOfSessionType = CursorUtil.getColumnIndexOrThrow(_cursor, "session_type");
            final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "create_at");
            final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfHasAtMe = CursorUtil.getColumnIndexOrThrow(_cursor, "has_at_me");
            final int _cursorIndexOfIsShow = CursorUtil.getColumnIndexOrThrow(_cursor, "is_show");
            final int _cursorIndexOfReplyClientMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_client_msg_id");
            final int _cursorIndexOfReplyMessageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_msg_count");
            final int _cursorIndexOfHasShowWordEgg = CursorUtil.getColumnIndexOrThrow(_cursor, "has_show_word_egg");
            final int _cursorIndexOfIsVipMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "is_vip_message");
            final int _cursorIndexOfVoiceIsPlayed = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_is_played");
            final int _cursorIndexOfVoiceIsAutoPlay = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_is_auto_play");
            final int _cursorIndexOfVoiceIsShowText = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_is_show_text");
            final MessageEntity _result;
            if (_cursor.moveToFirst()) {
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              final String _tmpClientMsgId;
              _tmpClientMsgId = _cursor.getString(_cursorIndexOfClientMsgId);
              final String _tmpSessionId;
              _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
              final long _tmpMsgSeq;
              _tmpMsgSeq = _cursor.getLong(_cursorIndexOfMsgSeq);
              final int _tmpMsgType;
              _tmpMsgType = _cursor.getInt(_cursorIndexOfMsgType);
              final String _tmpContent;
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
              final long _tmpSenderId;
              _tmpSenderId = _cursor.getLong(_cursorIndexOfSenderId);
              final long _tmpReceiverId;
              _tmpReceiverId = _cursor.getLong(_cursorIndexOfReceiverId);
              final int _tmpSessionType;
              _tmpSessionType = _cursor.getInt(_cursorIndexOfSessionType);
              final long _tmpCreateAt;
              _tmpCreateAt = _cursor.getLong(_cursorIndexOfCreateAt);
              final boolean _tmpIsRead;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsRead);
              _tmpIsRead = _tmp != 0;
              final int _tmpState;
              _tmpState = _cursor.getInt(_cursorIndexOfState);
              final int _tmpHasAtMe;
              _tmpHasAtMe = _cursor.getInt(_cursorIndexOfHasAtMe);
              _result = new MessageEntity(_tmpId,_tmpClientMsgId,_tmpSessionId,_tmpMsgSeq,_tmpMsgType,_tmpContent,_tmpSenderId,_tmpReceiverId,_tmpSessionType,_tmpCreateAt,_tmpIsRead,_tmpState,_tmpHasAtMe);
              final boolean _tmpIsShow;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsShow);
              _tmpIsShow = _tmp_1 != 0;
              _result.setShow(_tmpIsShow);
              final String _tmpReplyClientMsgId;
              _tmpReplyClientMsgId = _cursor.getString(_cursorIndexOfReplyClientMsgId);
              _result.setReplyClientMsgId(_tmpReplyClientMsgId);
              final int _tmpReplyMessageCount;
              _tmpReplyMessageCount = _cursor.getInt(_cursorIndexOfReplyMessageCount);
              _result.setReplyMessageCount(_tmpReplyMessageCount);
              final boolean _tmpHasShowWordEgg;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfHasShowWordEgg);
              _tmpHasShowWordEgg = _tmp_2 != 0;
              _result.setHasShowWordEgg(_tmpHasShowWordEgg);
              final boolean _tmpIsVipMessage;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsVipMessage);
              _tmpIsVipMessage = _tmp_3 != 0;
              _result.setVipMessage(_tmpIsVipMessage);
              final boolean _tmpVoiceIsPlayed;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfVoiceIsPlayed);
              _tmpVoiceIsPlayed = _tmp_4 != 0;
              _result.setVoiceIsPlayed(_tmpVoiceIsPlayed);
              final boolean _tmpVoiceIsAutoPlay;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfVoiceIsAutoPlay);
              _tmpVoiceIsAutoPlay = _tmp_5 != 0;
              _result.setVoiceIsAutoPlay(_tmpVoiceIsAutoPlay);
              final boolean _tmpVoiceIsShowText;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfVoiceIsShowText);
              _tmpVoiceIsShowText = _tmp_6 != 0;
              _result.setVoiceIsShowText(_tmpVoiceIsShowText);
            } else {
              _result = null;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getShareLocationLastMsg(final String sessionId, final Continuation<? super MessageEntity> $completion) {
    final String _sql = "select * from MESSAGE where session_id=? and msg_type=7 and sender_id!=-11 order by client_msg_id desc LIMIT 1 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, sessionId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<MessageEntity>() {
      @Override
      @Nullable
      public MessageEntity call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfClientMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "client_msg_id");
            final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
            final int _cursorIndexOfMsgSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_seq");
            final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_type");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_id");
            final int _cursorIndexOfReceiverId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiver_id");
            final int _cursorIndexOfSessionType = CursorUtil.getColumnIndexOrThrow(_cursor, "session_type");
            final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "create_at");
            final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfHasAtMe = CursorUtil.getColumnIndexOrThrow(_cursor, "has_at_me");
            final int _cursorIndexOfIsShow = CursorUtil.getColumnIndexOrThrow(_cursor, "is_show");
            final int _cursorIndexOfReplyClientMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_client_msg_id");
            final int _cursorIndexOfReplyMessageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_msg_count");
            final int _cursorIndexOfHasShowWordEgg = CursorUtil.getColumnIndexOrThrow(_cursor, "has_show_word_egg");
            final int _cursorIndexOfIsVipMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "is_vip_message");
            final int _cursorIndexOfVoiceIsPlayed = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_is_played");
            final int _cursorIndexOfVoiceIsAutoPlay = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_is_auto_play");
            final int _cursorIndexOfVoiceIsShowText = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_is_show_text");
            final MessageEntity _result;
            if (_cursor.moveToFirst()) {
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              final String _tmpClientMsgId;
              _tmpClientMsgId = _cursor.getString(_cursorIndexOfClientMsgId);
              final String _tmpSessionId;
              _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
              final long _tmpMsgSeq;
              _tmpMsgSeq = _cursor.getLong(_cursorIndexOfMsgSeq);
              final int _tmpMsgType;
              _tmpMsgType = _cursor.getInt(_cursorIndexOfMsgType);
              final String _tmpContent;
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
              final long _tmpSenderId;
              _tmpSenderId = _cursor.getLong(_cursorIndexOfSenderId);
              final long _tmpReceiverId;
              _tmpReceiverId = _cursor.getLong(_cursorIndexOfReceiverId);
              final int _tmpSessionType;
              _tmpSessionType = _cursor.getInt(_cursorIndexOfSessionType);
              final long _tmpCreateAt;
              _tmpCreateAt = _cursor.getLong(_cursorIndexOfCreateAt);
              final boolean _tmpIsRead;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsRead);
              _tmpIsRead = _tmp != 0;
              final int _tmpState;
              _tmpState = _cursor.getInt(_cursorIndexOfState);
              final int _tmpHasAtMe;
              _tmpHasAtMe = _cursor.getInt(_cursorIndexOfHasAtMe);
              _result = new MessageEntity(_tmpId,_tmpClientMsgId,_tmpSessionId,_tmpMsgSeq,_tmpMsgType,_tmpContent,_tmpSenderId,_tmpReceiverId,_tmpSessionType,_tmpCreateAt,_tmpIsRead,_tmpState,_tmpHasAtMe);
              final boolean _tmpIsShow;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsShow);
              _tmpIsShow = _tmp_1 != 0;
              _result.setShow(_tmpIsShow);
              final String _tmpReplyClientMsgId;
              _tmpReplyClientMsgId = _cursor.getString(_cursorIndexOfReplyClientMsgId);
              _result.setReplyClientMsgId(_tmpReplyClientMsgId);
              final int _tmpReplyMessageCount;
              _tmpReplyMessageCount = _cursor.getInt(_cursorIndexOfReplyMessageCount);
              _result.setReplyMessageCount(_tmpReplyMessageCount);
              final boolean _tmpHasShowWordEgg;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfHasShowWordEgg);
              _tmpHasShowWordEgg = _tmp_2 != 0;
              _result.setHasShowWordEgg(_tmpHasShowWordEgg);
              final boolean _tmpIsVipMessage;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsVipMessage);
              _tmpIsVipMessage = _tmp_3 != 0;
              _result.setVipMessage(_tmpIsVipMessage);
              final boolean _tmpVoiceIsPlayed;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfVoiceIsPlayed);
              _tmpVoiceIsPlayed = _tmp_4 != 0;
              _result.setVoiceIsPlayed(_tmpVoiceIsPlayed);
              final boolean _tmpVoiceIsAutoPlay;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfVoiceIsAutoPlay);
              _tmpVoiceIsAutoPlay = _tmp_5 != 0;
              _result.setVoiceIsAutoPlay(_tmpVoiceIsAutoPlay);
              final boolean _tmpVoiceIsShowText;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfVoiceIsShowText);
              _tmpVoiceIsShowText = _tmp_6 != 0;
              _result.setVoiceIsShowText(_tmpVoiceIsShowText);
            } else {
              _result = null;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getOpenLabelLastMsg(final String sessionId, final Continuation<? super MessageEntity> $completion) {
    final String _sql = "select * from MESSAGE where session_id=? order by client_msg_id desc LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, sessionId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<MessageEntity>() {
      @Override
      @Nullable
      public MessageEntity call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfClientMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "client_msg_id");
            final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
            final int _cursorIndexOfMsgSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_seq");
            final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_type");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_id");
            final int _cursorIndexOfReceiverId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiver_id");
            final int _cursorIndexOfSessionType = CursorUtil.getColumnIndexOrThrow(_cursor, "session_type");
            final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "create_at");
            final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfHasAtMe = CursorUtil.getColumnIndexOrThrow(_cursor, "has_at_me");
            final int _cursorIndexOfIsShow = CursorUtil.getColumnIndexOrThrow(_cursor, "is_show");
            final int _cursorIndexOfReplyClientMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_client_msg_id");
            final int _cursorIndexOfReplyMessageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_msg_count");
            final int _cursorIndexOfHasShowWordEgg = CursorUtil.getColumnIndexOrThrow(_cursor, "has_show_word_egg");
            final int _cursorIndexOfIsVipMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "is_vip_message");
            final int _cursorIndexOfVoiceIsPlayed = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_is_played");
            final int _cursorIndexOfVoiceIsAutoPlay = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_is_auto_play");
            final int _cursorIndexOfVoiceIsShowText = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_is_show_text");
            final MessageEntity _result;
            if (_cursor.moveToFirst()) {
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              final String _tmpClientMsgId;
              _tmpClientMsgId = _cursor.getString(_cursorIndexOfClientMsgId);
              final String _tmpSessionId;
              _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
              final long _tmpMsgSeq;
              _tmpMsgSeq = _cursor.getLong(_cursorIndexOfMsgSeq);
              final int _tmpMsgType;
              _tmpMsgType = _cursor.getInt(_cursorIndexOfMsgType);
              final String _tmpContent;
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
              final long _tmpSenderId;
              _tmpSenderId = _cursor.getLong(_cursorIndexOfSenderId);
              final long _tmpReceiverId;
              _tmpReceiverId = _cursor.getLong(_cursorIndexOfReceiverId);
              final int _tmpSessionType;
              _tmpSessionType = _cursor.getInt(_cursorIndexOfSessionType);
              final long _tmpCreateAt;
              _tmpCreateAt = _cursor.getLong(_cursorIndexOfCreateAt);
              final boolean _tmpIsRead;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsRead);
              _tmpIsRead = _tmp != 0;
              final int _tmpState;
              _tmpState = _cursor.getInt(_cursorIndexOfState);
              final int _tmpHasAtMe;
              _tmpHasAtMe = _cursor.getInt(_cursorIndexOfHasAtMe);
              _result = new MessageEntity(_tmpId,_tmpClientMsgId,_tmpSessionId,_tmpMsgSeq,_tmpMsgType,_tmpContent,_tmpSenderId,_tmpReceiverId,_tmpSessionType,_tmpCreateAt,_tmpIsRead,_tmpState,_tmpHasAtMe);
              final boolean _tmpIsShow;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsShow);
              _tmpIsShow = _tmp_1 != 0;
              _result.setShow(_tmpIsShow);
              final String _tmpReplyClientMsgId;
              _tmpReplyClientMsgId = _cursor.getString(_cursorIndexOfReplyClientMsgId);
              _result.setReplyClientMsgId(_tmpReplyClientMsgId);
              final int _tmpReplyMessageCount;
              _tmpReplyMessageCount = _cursor.getInt(_cursorIndexOfReplyMessageCount);
              _result.setReplyMessageCount(_tmpReplyMessageCount);
              final boolean _tmpHasShowWordEgg;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfHasShowWordEgg);
              _tmpHasShowWordEgg = _tmp_2 != 0;
              _result.setHasShowWordEgg(_tmpHasShowWordEgg);
              final boolean _tmpIsVipMessage;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsVipMessage);
              _tmpIsVipMessage = _tmp_3 != 0;
              _result.setVipMessage(_tmpIsVipMessage);
              final boolean _tmpVoiceIsPlayed;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfVoiceIsPlayed);
              _tmpVoiceIsPlayed = _tmp_4 != 0;
              _result.setVoiceIsPlayed(_tmpVoiceIsPlayed);
              final boolean _tmpVoiceIsAutoPlay;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfVoiceIsAutoPlay);
              _tmpVoiceIsAutoPlay = _tmp_5 != 0;
              _result.setVoiceIsAutoPlay(_tmpVoiceIsAutoPlay);
              final boolean _tmpVoiceIsShowText;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfVoiceIsShowText);
              _tmpVoiceIsShowText = _tmp_6 != 0;
              _result.setVoiceIsShowText(_tmpVoiceIsShowText);
            } else {
              _result = null;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateShareLocationContent(final String sessionId, final String content, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateShareLocationContent.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, content);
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
          __preparedStmtOfUpdateShareLocationContent.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object setHasShowWordEgg(final String id, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetHasShowWordEgg.acquire();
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
          __preparedStmtOfSetHasShowWordEgg.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object setNoticeMsgIsRead(final String id, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetNoticeMsgIsRead.acquire();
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
          __preparedStmtOfSetNoticeMsgIsRead.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getUnReadWhatsUpMsgIndexInSession(final String sessionId, final Continuation<? super MessageEntity> $completion) {
    final String _sql = "select * from MESSAGE where msg_type=10 and sender_id=-11 and session_id=? and is_read=0 order by create_at asc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, sessionId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<MessageEntity>() {
      @Override
      @Nullable
      public MessageEntity call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfClientMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "client_msg_id");
            final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
            final int _cursorIndexOfMsgSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_seq");
            final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_type");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_id");
            final int _cursorIndexOfReceiverId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiver_id");
            final int _cursorIndexOfSessionType = CursorUtil.getColumnIndexOrThrow(_cursor, "session_type");
            final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "create_at");
            final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfHasAtMe = CursorUtil.getColumnIndexOrThrow(_cursor, "has_at_me");
            final int _cursorIndexOfIsShow = CursorUtil.getColumnIndexOrThrow(_cursor, "is_show");
            final int _cursorIndexOfReplyClientMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_client_msg_id");
            final int _cursorIndexOfReplyMessageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_msg_count");
            final int _cursorIndexOfHasShowWordEgg = CursorUtil.getColumnIndexOrThrow(_cursor, "has_show_word_egg");
            final int _cursorIndexOfIsVipMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "is_vip_message");
            final int _cursorIndexOfVoiceIsPlayed = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_is_played");
            final int _cursorIndexOfVoiceIsAutoPlay = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_is_auto_play");
            final int _cursorIndexOfVoiceIsShowText = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_is_show_text");
            final MessageEntity _result;
            if (_cursor.moveToFirst()) {
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              final String _tmpClientMsgId;
              _tmpClientMsgId = _cursor.getString(_cursorIndexOfClientMsgId);
              final String _tmpSessionId;
              _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
              final long _tmpMsgSeq;
              _tmpMsgSeq = _cursor.getLong(_cursorIndexOfMsgSeq);
              final int _tmpMsgType;
              _tmpMsgType = _cursor.getInt(_cursorIndexOfMsgType);
              final String _tmpContent;
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
              final long _tmpSenderId;
              _tmpSenderId = _cursor.getLong(_cursorIndexOfSenderId);
              final long _tmpReceiverId;
              _tmpReceiverId = _cursor.getLong(_cursorIndexOfReceiverId);
              final int _tmpSessionType;
              _tmpSessionType = _cursor.getInt(_cursorIndexOfSessionType);
              final long _tmpCreateAt;
              _tmpCreateAt = _cursor.getLong(_cursorIndexOfCreateAt);
              final boolean _tmpIsRead;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsRead);
              _tmpIsRead = _tmp != 0;
              final int _tmpState;
              _tmpState = _cursor.getInt(_cursorIndexOfState);
              final int _tmpHasAtMe;
              _tmpHasAtMe = _cursor.getInt(_cursorIndexOfHasAtMe);
              _result = new MessageEntity(_tmpId,_tmpClientMsgId,_tmpSessionId,_tmpMsgSeq,_tmpMsgType,_tmpContent,_tmpSenderId,_tmpReceiverId,_tmpSessionType,_tmpCreateAt,_tmpIsRead,_tmpState,_tmpHasAtMe);
              final boolean _tmpIsShow;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsShow);
              _tmpIsShow = _tmp_1 != 0;
              _result.setShow(_tmpIsShow);
              final String _tmpReplyClientMsgId;
              _tmpReplyClientMsgId = _cursor.getString(_cursorIndexOfReplyClientMsgId);
              _result.setReplyClientMsgId(_tmpReplyClientMsgId);
              final int _tmpReplyMessageCount;
              _tmpReplyMessageCount = _cursor.getInt(_cursorIndexOfReplyMessageCount);
              _result.setReplyMessageCount(_tmpReplyMessageCount);
              final boolean _tmpHasShowWordEgg;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfHasShowWordEgg);
              _tmpHasShowWordEgg = _tmp_2 != 0;
              _result.setHasShowWordEgg(_tmpHasShowWordEgg);
              final boolean _tmpIsVipMessage;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsVipMessage);
              _tmpIsVipMessage = _tmp_3 != 0;
              _result.setVipMessage(_tmpIsVipMessage);
              final boolean _tmpVoiceIsPlayed;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfVoiceIsPlayed);
              _tmpVoiceIsPlayed = _tmp_4 != 0;
              _result.setVoiceIsPlayed(_tmpVoiceIsPlayed);
              final boolean _tmpVoiceIsAutoPlay;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfVoiceIsAutoPlay);
              _tmpVoiceIsAutoPlay = _tmp_5 != 0;
              _result.setVoiceIsAutoPlay(_tmpVoiceIsAutoPlay);
              final boolean _tmpVoiceIsShowText;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfVoiceIsShowText);
              _tmpVoiceIsShowText = _tmp_6 != 0;
              _result.setVoiceIsShowText(_tmpVoiceIsShowText);
            } else {
              _result = null;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateMsgState(final String id, final int state, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMsgState.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, state);
        _argIndex = 2;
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
          __preparedStmtOfUpdateMsgState.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object updateVoiceIsPlayed(final String msgId, final int isPlayed, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateVoiceIsPlayed.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, isPlayed);
        _argIndex = 2;
        _stmt.bindString(_argIndex, msgId);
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
          __preparedStmtOfUpdateVoiceIsPlayed.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object updateMsgSeqId(final long msgSeq, final String clientMsgId, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMsgSeqId.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, msgSeq);
        _argIndex = 2;
        _stmt.bindString(_argIndex, clientMsgId);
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
          __preparedStmtOfUpdateMsgSeqId.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object updateMessageIsAutoPlay(final int autoPlay, final String clientMsgId, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMessageIsAutoPlay.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, autoPlay);
        _argIndex = 2;
        _stmt.bindString(_argIndex, clientMsgId);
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
          __preparedStmtOfUpdateMessageIsAutoPlay.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object updateMessageIsShowText(final int isShowText, final String clientMsgId, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMessageIsShowText.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, isShowText);
        _argIndex = 2;
        _stmt.bindString(_argIndex, clientMsgId);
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
          __preparedStmtOfUpdateMessageIsShowText.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object updateMsgStateNormal(final String id, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMsgStateNormal.acquire();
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
          __preparedStmtOfUpdateMsgStateNormal.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object updateMsgTime(final String clientMsgId, final long createAt, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMsgTime.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, createAt);
        _argIndex = 2;
        _stmt.bindString(_argIndex, clientMsgId);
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
          __preparedStmtOfUpdateMsgTime.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object updateMsgReadByClientMsgId(final String clientMsgId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMsgReadByClientMsgId.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, clientMsgId);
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
          __preparedStmtOfUpdateMsgReadByClientMsgId.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object updateAllVoiceMsgIsNotAutoPlay(final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAllVoiceMsgIsNotAutoPlay.acquire();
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
          __preparedStmtOfUpdateAllVoiceMsgIsNotAutoPlay.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object updateAllVoiceMsgIsNotAutoPlayBySession(final String sessionId, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAllVoiceMsgIsNotAutoPlayBySession.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, sessionId);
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
          __preparedStmtOfUpdateAllVoiceMsgIsNotAutoPlayBySession.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object updateMsgType(final String clientMsgId, final int msgType, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMsgType.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, msgType);
        _argIndex = 2;
        _stmt.bindString(_argIndex, clientMsgId);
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
          __preparedStmtOfUpdateMsgType.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getAllMessageBySession(final String sessionId, final Continuation<? super List<Message>> $completion) {
    final String _sql = "select * from MESSAGE where session_id=? order by create_at asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, sessionId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<Message>>() {
      @Override
      @Nullable
      public List<Message> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfClientMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "client_msg_id");
            final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
            final int _cursorIndexOfMsgSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_seq");
            final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_type");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_id");
            final int _cursorIndexOfReceiverId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiver_id");
            final int _cursorIndexOfSessionType = CursorUtil.getColumnIndexOrThrow(_cursor, "session_type");
            final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "create_at");
            final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfHasAtMe = CursorUtil.getColumnIndexOrThrow(_cursor, "has_at_me");
            final int _cursorIndexOfIsShow = CursorUtil.getColumnIndexOrThrow(_cursor, "is_show");
            final int _cursorIndexOfReplyClientMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_client_msg_id");
            final int _cursorIndexOfReplyMessageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_msg_count");
            final int _cursorIndexOfHasShowWordEgg = CursorUtil.getColumnIndexOrThrow(_cursor, "has_show_word_egg");
            final int _cursorIndexOfIsVipMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "is_vip_message");
            final int _cursorIndexOfVoiceIsPlayed = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_is_played");
            final int _cursorIndexOfVoiceIsAutoPlay = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_is_auto_play");
            final int _cursorIndexOfVoiceIsShowText = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_is_show_text");
            final LongSparseArray<ContactEntity> _collectionUser = new LongSparseArray<ContactEntity>();
            final ArrayMap<String, MessageMediaEntity> _collectionMediaData = new ArrayMap<String, MessageMediaEntity>();
            final ArrayMap<String, LinkDataEntity> _collectionLinkData = new ArrayMap<String, LinkDataEntity>();
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfSenderId);
              _collectionUser.put(_tmpKey, null);
              final String _tmpKey_1;
              _tmpKey_1 = _cursor.getString(_cursorIndexOfClientMsgId);
              _collectionMediaData.put(_tmpKey_1, null);
              final String _tmpKey_2;
              _tmpKey_2 = _cursor.getString(_cursorIndexOfClientMsgId);
              _collectionLinkData.put(_tmpKey_2, null);
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipCONTACTAsioTelnonorLiteImMsghubDbEntityContactEntity(_collectionUser);
            __fetchRelationshipMESSAGEMEDIAAsioTelnonorLiteImMsghubDbEntityMessageMediaEntity(_collectionMediaData);
            __fetchRelationshipLINKDATAAsioTelnonorLiteImMsghubDbEntityLinkDataEntity(_collectionLinkData);
            final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final Message _item;
              final MessageEntity _tmpMessage;
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              final String _tmpClientMsgId;
              _tmpClientMsgId = _cursor.getString(_cursorIndexOfClientMsgId);
              final String _tmpSessionId;
              _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
              final long _tmpMsgSeq;
              _tmpMsgSeq = _cursor.getLong(_cursorIndexOfMsgSeq);
              final int _tmpMsgType;
              _tmpMsgType = _cursor.getInt(_cursorIndexOfMsgType);
              final String _tmpContent;
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
              final long _tmpSenderId;
              _tmpSenderId = _cursor.getLong(_cursorIndexOfSenderId);
              final long _tmpReceiverId;
              _tmpReceiverId = _cursor.getLong(_cursorIndexOfReceiverId);
              final int _tmpSessionType;
              _tmpSessionType = _cursor.getInt(_cursorIndexOfSessionType);
              final long _tmpCreateAt;
              _tmpCreateAt = _cursor.getLong(_cursorIndexOfCreateAt);
              final boolean _tmpIsRead;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsRead);
              _tmpIsRead = _tmp != 0;
              final int _tmpState;
              _tmpState = _cursor.getInt(_cursorIndexOfState);
              final int _tmpHasAtMe;
              _tmpHasAtMe = _cursor.getInt(_cursorIndexOfHasAtMe);
              _tmpMessage = new MessageEntity(_tmpId,_tmpClientMsgId,_tmpSessionId,_tmpMsgSeq,_tmpMsgType,_tmpContent,_tmpSenderId,_tmpReceiverId,_tmpSessionType,_tmpCreateAt,_tmpIsRead,_tmpState,_tmpHasAtMe);
              final boolean _tmpIsShow;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsShow);
              _tmpIsShow = _tmp_1 != 0;
              _tmpMessage.setShow(_tmpIsShow);
              final String _tmpReplyClientMsgId;
              _tmpReplyClientMsgId = _cursor.getString(_cursorIndexOfReplyClientMsgId);
              _tmpMessage.setReplyClientMsgId(_tmpReplyClientMsgId);
              final int _tmpReplyMessageCount;
              _tmpReplyMessageCount = _cursor.getInt(_cursorIndexOfReplyMessageCount);
              _tmpMessage.setReplyMessageCount(_tmpReplyMessageCount);
              final boolean _tmpHasShowWordEgg;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfHasShowWordEgg);
              _tmpHasShowWordEgg = _tmp_2 != 0;
              _tmpMessage.setHasShowWordEgg(_tmpHasShowWordEgg);
              final boolean _tmpIsVipMessage;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsVipMessage);
              _tmpIsVipMessage = _tmp_3 != 0;
              _tmpMessage.setVipMessage(_tmpIsVipMessage);
              final boolean _tmpVoiceIsPlayed;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfVoiceIsPlayed);
              _tmpVoiceIsPlayed = _tmp_4 != 0;
              _tmpMessage.setVoiceIsPlayed(_tmpVoiceIsPlayed);
              final boolean _tmpVoiceIsAutoPlay;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfVoiceIsAutoPlay);
              _tmpVoiceIsAutoPlay = _tmp_5 != 0;
              _tmpMessage.setVoiceIsAutoPlay(_tmpVoiceIsAutoPlay);
              final boolean _tmpVoiceIsShowText;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfVoiceIsShowText);
              _tmpVoiceIsShowText = _tmp_6 != 0;
              _tmpMessage.setVoiceIsShowText(_tmpVoiceIsShowText);
              final ContactEntity _tmpUser;
              final long _tmpKey_3;
              _tmpKey_3 = _cursor.getLong(_cursorIndexOfSenderId);
              _tmpUser = _collectionUser.get(_tmpKey_3);
              final MessageMediaEntity _tmpMediaData;
              final String _tmpKey_4;
              _tmpKey_4 = _cursor.getString(_cursorIndexOfClientMsgId);
              _tmpMediaData = _collectionMediaData.get(_tmpKey_4);
              final LinkDataEntity _tmpLinkData;
              final String _tmpKey_5;
              _tmpKey_5 = _cursor.getString(_cursorIndexOfClientMsgId);
              _tmpLinkData = _collectionLinkData.get(_tmpKey_5);
              _item = new Message(_tmpMessage,_tmpUser,_tmpMediaData,_tmpLinkData);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getAllUnPlayAutoPlayMsg(final Continuation<? super List<Message>> $completion) {
    final String _sql = "select * from MESSAGE where is_read=1 and msg_type = 4 and voice_is_auto_play = 1 and voice_is_played = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<Message>>() {
      @Override
      @Nullable
      public List<Message> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfClientMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "client_msg_id");
            final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
            final int _cursorIndexOfMsgSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_seq");
            final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_type");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_id");
            final int _cursorIndexOfReceiverId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiver_id");
            final int _cursorIndexOfSessionType = CursorUtil.getColumnIndexOrThrow(_cursor, "session_type");
            final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "create_at");
            final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfHasAtMe = CursorUtil.getColumnIndexOrThrow(_cursor, "has_at_me");
            final int _cursorIndexOfIsShow = CursorUtil.getColumnIndexOrThrow(_cursor, "is_show");
            final int _cursorIndexOfReplyClientMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_client_msg_id");
            final int _cursorIndexOfReplyMessageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_msg_count");
            final int _cursorIndexOfHasShowWordEgg = CursorUtil.getColumnIndexOrThrow(_cursor, "has_show_word_egg");
            final int _cursorIndexOfIsVipMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "is_vip_message");
            final int _cursorIndexOfVoiceIsPlayed = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_is_played");
            final int _cursorIndexOfVoiceIsAutoPlay = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_is_auto_play");
            final int _cursorIndexOfVoiceIsShowText = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_is_show_text");
            final LongSparseArray<ContactEntity> _collectionUser = new LongSparseArray<ContactEntity>();
            final ArrayMap<String, MessageMediaEntity> _collectionMediaData = new ArrayMap<String, MessageMediaEntity>();
            final ArrayMap<String, LinkDataEntity> _collectionLinkData = new ArrayMap<String, LinkDataEntity>();
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfSenderId);
              _collectionUser.put(_tmpKey, null);
              final String _tmpKey_1;
              _tmpKey_1 = _cursor.getString(_cursorIndexOfClientMsgId);
              _collectionMediaData.put(_tmpKey_1, null);
              final String _tmpKey_2;
              _tmpKey_2 = _cursor.getString(_cursorIndexOfClientMsgId);
              _collectionLinkData.put(_tmpKey_2, null);
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipCONTACTAsioTelnonorLiteImMsghubDbEntityContactEntity(_collectionUser);
            __fetchRelationshipMESSAGEMEDIAAsioTelnonorLiteImMsghubDbEntityMessageMediaEntity(_collectionMediaData);
            __fetchRelationshipLINKDATAAsioTelnonorLiteImMsghubDbEntityLinkDataEntity(_collectionLinkData);
            final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final Message _item;
              final MessageEntity _tmpMessage;
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              final String _tmpClientMsgId;
              _tmpClientMsgId = _cursor.getString(_cursorIndexOfClientMsgId);
              final String _tmpSessionId;
              _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
              final long _tmpMsgSeq;
              _tmpMsgSeq = _cursor.getLong(_cursorIndexOfMsgSeq);
              final int _tmpMsgType;
              _tmpMsgType = _cursor.getInt(_cursorIndexOfMsgType);
              final String _tmpContent;
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
              final long _tmpSenderId;
              _tmpSenderId = _cursor.getLong(_cursorIndexOfSenderId);
              final long _tmpReceiverId;
              _tmpReceiverId = _cursor.getLong(_cursorIndexOfReceiverId);
              final int _tmpSessionType;
              _tmpSessionType = _cursor.getInt(_cursorIndexOfSessionType);
              final long _tmpCreateAt;
              _tmpCreateAt = _cursor.getLong(_cursorIndexOfCreateAt);
              final boolean _tmpIsRead;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsRead);
              _tmpIsRead = _tmp != 0;
              final int _tmpState;
              _tmpState = _cursor.getInt(_cursorIndexOfState);
              final int _tmpHasAtMe;
              _tmpHasAtMe = _cursor.getInt(_cursorIndexOfHasAtMe);
              _tmpMessage = new MessageEntity(_tmpId,_tmpClientMsgId,_tmpSessionId,_tmpMsgSeq,_tmpMsgType,_tmpContent,_tmpSenderId,_tmpReceiverId,_tmpSessionType,_tmpCreateAt,_tmpIsRead,_tmpState,_tmpHasAtMe);
              final boolean _tmpIsShow;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsShow);
              _tmpIsShow = _tmp_1 != 0;
              _tmpMessage.setShow(_tmpIsShow);
              final String _tmpReplyClientMsgId;
              _tmpReplyClientMsgId = _cursor.getString(_cursorIndexOfReplyClientMsgId);
              _tmpMessage.setReplyClientMsgId(_tmpReplyClientMsgId);
              final int _tmpReplyMessageCount;
              _tmpReplyMessageCount = _cursor.getInt(_cursorIndexOfReplyMessageCount);
              _tmpMessage.setReplyMessageCount(_tmpReplyMessageCount);
              final boolean _tmpHasShowWordEgg;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfHasShowWordEgg);
              _tmpHasShowWordEgg = _tmp_2 != 0;
              _tmpMessage.setHasShowWordEgg(_tmpHasShowWordEgg);
              final boolean _tmpIsVipMessage;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsVipMessage);
              _tmpIsVipMessage = _tmp_3 != 0;
              _tmpMessage.setVipMessage(_tmpIsVipMessage);
              final boolean _tmpVoiceIsPlayed;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfVoiceIsPlayed);
              _tmpVoiceIsPlayed = _tmp_4 != 0;
              _tmpMessage.setVoiceIsPlayed(_tmpVoiceIsPlayed);
              final boolean _tmpVoiceIsAutoPlay;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfVoiceIsAutoPlay);
              _tmpVoiceIsAutoPlay = _tmp_5 != 0;
              _tmpMessage.setVoiceIsAutoPlay(_tmpVoiceIsAutoPlay);
              final boolean _tmpVoiceIsShowText;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfVoiceIsShowText);
              _tmpVoiceIsShowText = _tmp_6 != 0;
              _tmpMessage.setVoiceIsShowText(_tmpVoiceIsShowText);
              final ContactEntity _tmpUser;
              final long _tmpKey_3;
              _tmpKey_3 = _cursor.getLong(_cursorIndexOfSenderId);
              _tmpUser = _collectionUser.get(_tmpKey_3);
              final MessageMediaEntity _tmpMediaData;
              final String _tmpKey_4;
              _tmpKey_4 = _cursor.getString(_cursorIndexOfClientMsgId);
              _tmpMediaData = _collectionMediaData.get(_tmpKey_4);
              final LinkDataEntity _tmpLinkData;
              final String _tmpKey_5;
              _tmpKey_5 = _cursor.getString(_cursorIndexOfClientMsgId);
              _tmpLinkData = _collectionLinkData.get(_tmpKey_5);
              _item = new Message(_tmpMessage,_tmpUser,_tmpMediaData,_tmpLinkData);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateContent(final String mid, final String content, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateContent.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, content);
        _argIndex = 2;
        _stmt.bindString(_argIndex, mid);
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
          __preparedStmtOfUpdateContent.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object whatsUpMessageUnReadBySid(final String sId, final Continuation<? super MessageEntity> $completion) {
    final String _sql = "select * from MESSAGE where session_id=? and msg_type=10 and is_read=0 order by client_msg_id desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, sId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<MessageEntity>() {
      @Override
      @Nullable
      public MessageEntity call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfClientMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "client_msg_id");
            final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
            final int _cursorIndexOfMsgSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_seq");
            final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_type");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_id");
            final int _cursorIndexOfReceiverId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiver_id");
            final int _cursorIndexOfSessionType = CursorUtil.getColumnIndexOrThrow(_cursor, "session_type");
            final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "create_at");
            final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfHasAtMe = CursorUtil.getColumnIndexOrThrow(_cursor, "has_at_me");
            final int _cursorIndexOfIsShow = CursorUtil.getColumnIndexOrThrow(_cursor, "is_show");
            final int _cursorIndexOfReplyClientMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_client_msg_id");
            final int _cursorIndexOfReplyMessageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_msg_count");
            final int _cursorIndexOfHasShowWordEgg = CursorUtil.getColumnIndexOrThrow(_cursor, "has_show_word_egg");
            final int _cursorIndexOfIsVipMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "is_vip_message");
            final int _cursorIndexOfVoiceIsPlayed = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_is_played");
            final int _cursorIndexOfVoiceIsAutoPlay = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_is_auto_play");
            final int _cursorIndexOfVoiceIsShowText = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_is_show_text");
            final MessageEntity _result;
            if (_cursor.moveToFirst()) {
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              final String _tmpClientMsgId;
              _tmpClientMsgId = _cursor.getString(_cursorIndexOfClientMsgId);
              final String _tmpSessionId;
              _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
              final long _tmpMsgSeq;
              _tmpMsgSeq = _cursor.getLong(_cursorIndexOfMsgSeq);
              final int _tmpMsgType;
              _tmpMsgType = _cursor.getInt(_cursorIndexOfMsgType);
              final String _tmpContent;
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
              final long _tmpSenderId;
              _tmpSenderId = _cursor.getLong(_cursorIndexOfSenderId);
              final long _tmpReceiverId;
              _tmpReceiverId = _cursor.getLong(_cursorIndexOfReceiverId);
              final int _tmpSessionType;
              _tmpSessionType = _cursor.getInt(_cursorIndexOfSessionType);
              final long _tmpCreateAt;
              _tmpCreateAt = _cursor.getLong(_cursorIndexOfCreateAt);
              final boolean _tmpIsRead;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsRead);
              _tmpIsRead = _tmp != 0;
              final int _tmpState;
              _tmpState = _cursor.getInt(_cursorIndexOfState);
              final int _tmpHasAtMe;
              _tmpHasAtMe = _cursor.getInt(_cursorIndexOfHasAtMe);
              _result = new MessageEntity(_tmpId,_tmpClientMsgId,_tmpSessionId,_tmpMsgSeq,_tmpMsgType,_tmpContent,_tmpSenderId,_tmpReceiverId,_tmpSessionType,_tmpCreateAt,_tmpIsRead,_tmpState,_tmpHasAtMe);
              final boolean _tmpIsShow;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsShow);
              _tmpIsShow = _tmp_1 != 0;
              _result.setShow(_tmpIsShow);
              final String _tmpReplyClientMsgId;
              _tmpReplyClientMsgId = _cursor.getString(_cursorIndexOfReplyClientMsgId);
              _result.setReplyClientMsgId(_tmpReplyClientMsgId);
              final int _tmpReplyMessageCount;
              _tmpReplyMessageCount = _cursor.getInt(_cursorIndexOfReplyMessageCount);
              _result.setReplyMessageCount(_tmpReplyMessageCount);
              final boolean _tmpHasShowWordEgg;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfHasShowWordEgg);
              _tmpHasShowWordEgg = _tmp_2 != 0;
              _result.setHasShowWordEgg(_tmpHasShowWordEgg);
              final boolean _tmpIsVipMessage;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsVipMessage);
              _tmpIsVipMessage = _tmp_3 != 0;
              _result.setVipMessage(_tmpIsVipMessage);
              final boolean _tmpVoiceIsPlayed;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfVoiceIsPlayed);
              _tmpVoiceIsPlayed = _tmp_4 != 0;
              _result.setVoiceIsPlayed(_tmpVoiceIsPlayed);
              final boolean _tmpVoiceIsAutoPlay;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfVoiceIsAutoPlay);
              _tmpVoiceIsAutoPlay = _tmp_5 != 0;
              _result.setVoiceIsAutoPlay(_tmpVoiceIsAutoPlay);
              final boolean _tmpVoiceIsShowText;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfVoiceIsShowText);
              _tmpVoiceIsShowText = _tmp_6 != 0;
              _result.setVoiceIsShowText(_tmpVoiceIsShowText);
            } else {
              _result = null;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<MessageEntity> getLastWhatsUpMessage(final long senderId) {
    final String _sql = "select * from MESSAGE where sender_id=? order by client_msg_id desc limit 50";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, senderId);
    return CoroutinesRoom.createFlow(__db, true, new String[] {"MESSAGE"}, new Callable<MessageEntity>() {
      @Override
      @Nullable
      public MessageEntity call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfClientMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "client_msg_id");
            final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
            final int _cursorIndexOfMsgSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_seq");
            final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_type");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_id");
            final int _cursorIndexOfReceiverId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiver_id");
            final int _cursorIndexOfSessionType = CursorUtil.getColumnIndexOrThrow(_cursor, "session_type");
            final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "create_at");
            final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfHasAtMe = CursorUtil.getColumnIndexOrThrow(_cursor, "has_at_me");
            final int _cursorIndexOfIsShow = CursorUtil.getColumnIndexOrThrow(_cursor, "is_show");
            final int _cursorIndexOfReplyClientMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_client_msg_id");
            final int _cursorIndexOfReplyMessageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_msg_count");
            final int _cursorIndexOfHasShowWordEgg = CursorUtil.getColumnIndexOrThrow(_cursor, "has_show_word_egg");
            final int _cursorIndexOfIsVipMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "is_vip_message");
            final int _cursorIndexOfVoiceIsPlayed = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_is_played");
            final int _cursorIndexOfVoiceIsAutoPlay = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_is_auto_play");
            final int _cursorIndexOfVoiceIsShowText = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_is_show_text");
            final MessageEntity _result;
            if (_cursor.moveToFirst()) {
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              final String _tmpClientMsgId;
              _tmpClientMsgId = _cursor.getString(_cursorIndexOfClientMsgId);
              final String _tmpSessionId;
              _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
              final long _tmpMsgSeq;
              _tmpMsgSeq = _cursor.getLong(_cursorIndexOfMsgSeq);
              final int _tmpMsgType;
              _tmpMsgType = _cursor.getInt(_cursorIndexOfMsgType);
              final String _tmpContent;
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
              final long _tmpSenderId;
              _tmpSenderId = _cursor.getLong(_cursorIndexOfSenderId);
              final long _tmpReceiverId;
              _tmpReceiverId = _cursor.getLong(_cursorIndexOfReceiverId);
              final int _tmpSessionType;
              _tmpSessionType = _cursor.getInt(_cursorIndexOfSessionType);
              final long _tmpCreateAt;
              _tmpCreateAt = _cursor.getLong(_cursorIndexOfCreateAt);
              final boolean _tmpIsRead;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsRead);
              _tmpIsRead = _tmp != 0;
              final int _tmpState;
              _tmpState = _cursor.getInt(_cursorIndexOfState);
              final int _tmpHasAtMe;
              _tmpHasAtMe = _cursor.getInt(_cursorIndexOfHasAtMe);
              _result = new MessageEntity(_tmpId,_tmpClientMsgId,_tmpSessionId,_tmpMsgSeq,_tmpMsgType,_tmpContent,_tmpSenderId,_tmpReceiverId,_tmpSessionType,_tmpCreateAt,_tmpIsRead,_tmpState,_tmpHasAtMe);
              final boolean _tmpIsShow;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsShow);
              _tmpIsShow = _tmp_1 != 0;
              _result.setShow(_tmpIsShow);
              final String _tmpReplyClientMsgId;
              _tmpReplyClientMsgId = _cursor.getString(_cursorIndexOfReplyClientMsgId);
              _result.setReplyClientMsgId(_tmpReplyClientMsgId);
              final int _tmpReplyMessageCount;
              _tmpReplyMessageCount = _cursor.getInt(_cursorIndexOfReplyMessageCount);
              _result.setReplyMessageCount(_tmpReplyMessageCount);
              final boolean _tmpHasShowWordEgg;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfHasShowWordEgg);
              _tmpHasShowWordEgg = _tmp_2 != 0;
              _result.setHasShowWordEgg(_tmpHasShowWordEgg);
              final boolean _tmpIsVipMessage;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsVipMessage);
              _tmpIsVipMessage = _tmp_3 != 0;
              _result.setVipMessage(_tmpIsVipMessage);
              final boolean _tmpVoiceIsPlayed;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfVoiceIsPlayed);
              _tmpVoiceIsPlayed = _tmp_4 != 0;
              _result.setVoiceIsPlayed(_tmpVoiceIsPlayed);
              final boolean _tmpVoiceIsAutoPlay;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfVoiceIsAutoPlay);
              _tmpVoiceIsAutoPlay = _tmp_5 != 0;
              _result.setVoiceIsAutoPlay(_tmpVoiceIsAutoPlay);
              final boolean _tmpVoiceIsShowText;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfVoiceIsShowText);
              _tmpVoiceIsShowText = _tmp_6 != 0;
              _result.setVoiceIsShowText(_tmpVoiceIsShowText);
            } else {
              _result = null;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<Integer> getNoWhatUpMessageUnReadFlow(final String sessionId) {
    final String _sql = "select count(*) from MESSAGE where session_id=? and msg_type!=10 and is_read=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, sessionId);
    return CoroutinesRoom.createFlow(__db, true, new String[] {"MESSAGE"}, new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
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
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object getNoWhatUpMessageUnRead(final String sessionId, final Continuation<? super Integer> $completion) {
    final String _sql = "select count(*) from MESSAGE where session_id=? and msg_type!=10 and is_read=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, sessionId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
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
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getLastWhatsUpMessageNoFlow(final long senderId, final Continuation<? super MessageEntity> $completion) {
    final String _sql = "select * from MESSAGE where sender_id=? order by client_msg_id desc limit 50";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, senderId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<MessageEntity>() {
      @Override
      @Nullable
      public MessageEntity call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfClientMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "client_msg_id");
            final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
            final int _cursorIndexOfMsgSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_seq");
            final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_type");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_id");
            final int _cursorIndexOfReceiverId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiver_id");
            final int _cursorIndexOfSessionType = CursorUtil.getColumnIndexOrThrow(_cursor, "session_type");
            final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "create_at");
            final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfHasAtMe = CursorUtil.getColumnIndexOrThrow(_cursor, "has_at_me");
            final int _cursorIndexOfIsShow = CursorUtil.getColumnIndexOrThrow(_cursor, "is_show");
            final int _cursorIndexOfReplyClientMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_client_msg_id");
            final int _cursorIndexOfReplyMessageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_msg_count");
            final int _cursorIndexOfHasShowWordEgg = CursorUtil.getColumnIndexOrThrow(_cursor, "has_show_word_egg");
            final int _cursorIndexOfIsVipMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "is_vip_message");
            final int _cursorIndexOfVoiceIsPlayed = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_is_played");
            final int _cursorIndexOfVoiceIsAutoPlay = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_is_auto_play");
            final int _cursorIndexOfVoiceIsShowText = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_is_show_text");
            final MessageEntity _result;
            if (_cursor.moveToFirst()) {
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              final String _tmpClientMsgId;
              _tmpClientMsgId = _cursor.getString(_cursorIndexOfClientMsgId);
              final String _tmpSessionId;
              _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
              final long _tmpMsgSeq;
              _tmpMsgSeq = _cursor.getLong(_cursorIndexOfMsgSeq);
              final int _tmpMsgType;
              _tmpMsgType = _cursor.getInt(_cursorIndexOfMsgType);
              final String _tmpContent;
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
              final long _tmpSenderId;
              _tmpSenderId = _cursor.getLong(_cursorIndexOfSenderId);
              final long _tmpReceiverId;
              _tmpReceiverId = _cursor.getLong(_cursorIndexOfReceiverId);
              final int _tmpSessionType;
              _tmpSessionType = _cursor.getInt(_cursorIndexOfSessionType);
              final long _tmpCreateAt;
              _tmpCreateAt = _cursor.getLong(_cursorIndexOfCreateAt);
              final boolean _tmpIsRead;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsRead);
              _tmpIsRead = _tmp != 0;
              final int _tmpState;
              _tmpState = _cursor.getInt(_cursorIndexOfState);
              final int _tmpHasAtMe;
              _tmpHasAtMe = _cursor.getInt(_cursorIndexOfHasAtMe);
              _result = new MessageEntity(_tmpId,_tmpClientMsgId,_tmpSessionId,_tmpMsgSeq,_tmpMsgType,_tmpContent,_tmpSenderId,_tmpReceiverId,_tmpSessionType,_tmpCreateAt,_tmpIsRead,_tmpState,_tmpHasAtMe);
              final boolean _tmpIsShow;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsShow);
              _tmpIsShow = _tmp_1 != 0;
              _result.setShow(_tmpIsShow);
              final String _tmpReplyClientMsgId;
              _tmpReplyClientMsgId = _cursor.getString(_cursorIndexOfReplyClientMsgId);
              _result.setReplyClientMsgId(_tmpReplyClientMsgId);
              final int _tmpReplyMessageCount;
              _tmpReplyMessageCount = _cursor.getInt(_cursorIndexOfReplyMessageCount);
              _result.setReplyMessageCount(_tmpReplyMessageCount);
              final boolean _tmpHasShowWordEgg;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfHasShowWordEgg);
              _tmpHasShowWordEgg = _tmp_2 != 0;
              _result.setHasShowWordEgg(_tmpHasShowWordEgg);
              final boolean _tmpIsVipMessage;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsVipMessage);
              _tmpIsVipMessage = _tmp_3 != 0;
              _result.setVipMessage(_tmpIsVipMessage);
              final boolean _tmpVoiceIsPlayed;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfVoiceIsPlayed);
              _tmpVoiceIsPlayed = _tmp_4 != 0;
              _result.setVoiceIsPlayed(_tmpVoiceIsPlayed);
              final boolean _tmpVoiceIsAutoPlay;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfVoiceIsAutoPlay);
              _tmpVoiceIsAutoPlay = _tmp_5 != 0;
              _result.setVoiceIsAutoPlay(_tmpVoiceIsAutoPlay);
              final boolean _tmpVoiceIsShowText;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfVoiceIsShowText);
              _tmpVoiceIsShowText = _tmp_6 != 0;
              _result.setVoiceIsShowText(_tmpVoiceIsShowText);
            } else {
              _result = null;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteMsg(final String id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMsg.acquire();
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
          __preparedStmtOfDeleteMsg.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteMsgInSession(final String sessionId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMsgInSession.acquire();
        int _argIndex = 1;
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
          __preparedStmtOfDeleteMsgInSession.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object updateMessageType(final String mid, final int msgType, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMessageType.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, msgType);
        _argIndex = 2;
        _stmt.bindString(_argIndex, mid);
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
          __preparedStmtOfUpdateMessageType.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getUserSendTextMessageTotal(final long senderId, final int messageType, final Continuation<? super Integer> $completion) {
    final String _sql = "select count(*) from MESSAGE where sender_id=? and msg_type=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, senderId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, messageType);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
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
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getMessageByType(final String sessionId, final int msgType, final int limit, final Continuation<? super List<MessageEntity>> $completion) {
    final String _sql = "select * from MESSAGE where session_id=? and msg_type=? limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindString(_argIndex, sessionId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, msgType);
    _argIndex = 3;
    _statement.bindLong(_argIndex, limit);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<MessageEntity>>() {
      @Override
      @Nullable
      public List<MessageEntity> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfClientMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "client_msg_id");
            final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
            final int _cursorIndexOfMsgSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_seq");
            final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_type");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_id");
            final int _cursorIndexOfReceiverId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiver_id");
            final int _cursorIndexOfSessionType = CursorUtil.getColumnIndexOrThrow(_cursor, "session_type");
            final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "create_at");
            final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfHasAtMe = CursorUtil.getColumnIndexOrThrow(_cursor, "has_at_me");
            final int _cursorIndexOfIsShow = CursorUtil.getColumnIndexOrThrow(_cursor, "is_show");
            final int _cursorIndexOfReplyClientMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_client_msg_id");
            final int _cursorIndexOfReplyMessageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_msg_count");
            final int _cursorIndexOfHasShowWordEgg = CursorUtil.getColumnIndexOrThrow(_cursor, "has_show_word_egg");
            final int _cursorIndexOfIsVipMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "is_vip_message");
            final int _cursorIndexOfVoiceIsPlayed = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_is_played");
            final int _cursorIndexOfVoiceIsAutoPlay = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_is_auto_play");
            final int _cursorIndexOfVoiceIsShowText = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_is_show_text");
            final List<MessageEntity> _result = new ArrayList<MessageEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final MessageEntity _item;
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              final String _tmpClientMsgId;
              _tmpClientMsgId = _cursor.getString(_cursorIndexOfClientMsgId);
              final String _tmpSessionId;
              _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
              final long _tmpMsgSeq;
              _tmpMsgSeq = _cursor.getLong(_cursorIndexOfMsgSeq);
              final int _tmpMsgType;
              _tmpMsgType = _cursor.getInt(_cursorIndexOfMsgType);
              final String _tmpContent;
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
              final long _tmpSenderId;
              _tmpSenderId = _cursor.getLong(_cursorIndexOfSenderId);
              final long _tmpReceiverId;
              _tmpReceiverId = _cursor.getLong(_cursorIndexOfReceiverId);
              final int _tmpSessionType;
              _tmpSessionType = _cursor.getInt(_cursorIndexOfSessionType);
              final long _tmpCreateAt;
              _tmpCreateAt = _cursor.getLong(_cursorIndexOfCreateAt);
              final boolean _tmpIsRead;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsRead);
              _tmpIsRead = _tmp != 0;
              final int _tmpState;
              _tmpState = _cursor.getInt(_cursorIndexOfState);
              final int _tmpHasAtMe;
              _tmpHasAtMe = _cursor.getInt(_cursorIndexOfHasAtMe);
              _item = new MessageEntity(_tmpId,_tmpClientMsgId,_tmpSessionId,_tmpMsgSeq,_tmpMsgType,_tmpContent,_tmpSenderId,_tmpReceiverId,_tmpSessionType,_tmpCreateAt,_tmpIsRead,_tmpState,_tmpHasAtMe);
              final boolean _tmpIsShow;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsShow);
              _tmpIsShow = _tmp_1 != 0;
              _item.setShow(_tmpIsShow);
              final String _tmpReplyClientMsgId;
              _tmpReplyClientMsgId = _cursor.getString(_cursorIndexOfReplyClientMsgId);
              _item.setReplyClientMsgId(_tmpReplyClientMsgId);
              final int _tmpReplyMessageCount;
              _tmpReplyMessageCount = _cursor.getInt(_cursorIndexOfReplyMessageCount);
              _item.setReplyMessageCount(_tmpReplyMessageCount);
              final boolean _tmpHasShowWordEgg;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfHasShowWordEgg);
              _tmpHasShowWordEgg = _tmp_2 != 0;
              _item.setHasShowWordEgg(_tmpHasShowWordEgg);
              final boolean _tmpIsVipMessage;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsVipMessage);
              _tmpIsVipMessage = _tmp_3 != 0;
              _item.setVipMessage(_tmpIsVipMessage);
              final boolean _tmpVoiceIsPlayed;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfVoiceIsPlayed);
              _tmpVoiceIsPlayed = _tmp_4 != 0;
              _item.setVoiceIsPlayed(_tmpVoiceIsPlayed);
              final boolean _tmpVoiceIsAutoPlay;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfVoiceIsAutoPlay);
              _tmpVoiceIsAutoPlay = _tmp_5 != 0;
              _item.setVoiceIsAutoPlay(_tmpVoiceIsAutoPlay);
              final boolean _tmpVoiceIsShowText;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfVoiceIsShowText);
              _tmpVoiceIsShowText = _tmp_6 != 0;
              _item.setVoiceIsShowText(_tmpVoiceIsShowText);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<Integer> getUnReadMessageFlow(final String sessionId) {
    final String _sql = "select count(*) from MESSAGE where session_id=? and sender_id!=? and is_read=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, sessionId);
    _argIndex = 2;
    _statement.bindString(_argIndex, sessionId);
    return CoroutinesRoom.createFlow(__db, true, new String[] {"MESSAGE"}, new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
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
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object queryGroupLastChatMessage(final Continuation<? super MessageEntity> $completion) {
    final String _sql = "select * from MESSAGE where sender_id!=-11 order by client_msg_id desc LIMIT 1 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<MessageEntity>() {
      @Override
      @Nullable
      public MessageEntity call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfClientMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "client_msg_id");
            final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
            final int _cursorIndexOfMsgSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_seq");
            final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_type");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_id");
            final int _cursorIndexOfReceiverId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiver_id");
            final int _cursorIndexOfSessionType = CursorUtil.getColumnIndexOrThrow(_cursor, "session_type");
            final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "create_at");
            final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfHasAtMe = CursorUtil.getColumnIndexOrThrow(_cursor, "has_at_me");
            final int _cursorIndexOfIsShow = CursorUtil.getColumnIndexOrThrow(_cursor, "is_show");
            final int _cursorIndexOfReplyClientMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_client_msg_id");
            final int _cursorIndexOfReplyMessageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_msg_count");
            final int _cursorIndexOfHasShowWordEgg = CursorUtil.getColumnIndexOrThrow(_cursor, "has_show_word_egg");
            final int _cursorIndexOfIsVipMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "is_vip_message");
            final int _cursorIndexOfVoiceIsPlayed = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_is_played");
            final int _cursorIndexOfVoiceIsAutoPlay = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_is_auto_play");
            final int _cursorIndexOfVoiceIsShowText = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_is_show_text");
            final MessageEntity _result;
            if (_cursor.moveToFirst()) {
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              final String _tmpClientMsgId;
              _tmpClientMsgId = _cursor.getString(_cursorIndexOfClientMsgId);
              final String _tmpSessionId;
              _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
              final long _tmpMsgSeq;
              _tmpMsgSeq = _cursor.getLong(_cursorIndexOfMsgSeq);
              final int _tmpMsgType;
              _tmpMsgType = _cursor.getInt(_cursorIndexOfMsgType);
              final String _tmpContent;
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
              final long _tmpSenderId;
              _tmpSenderId = _cursor.getLong(_cursorIndexOfSenderId);
              final long _tmpReceiverId;
              _tmpReceiverId = _cursor.getLong(_cursorIndexOfReceiverId);
              final int _tmpSessionType;
              _tmpSessionType = _cursor.getInt(_cursorIndexOfSessionType);
              final long _tmpCreateAt;
              _tmpCreateAt = _cursor.getLong(_cursorIndexOfCreateAt);
              final boolean _tmpIsRead;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsRead);
              _tmpIsRead = _tmp != 0;
              final int _tmpState;
              _tmpState = _cursor.getInt(_cursorIndexOfState);
              final int _tmpHasAtMe;
              _tmpHasAtMe = _cursor.getInt(_cursorIndexOfHasAtMe);
              _result = new MessageEntity(_tmpId,_tmpClientMsgId,_tmpSessionId,_tmpMsgSeq,_tmpMsgType,_tmpContent,_tmpSenderId,_tmpReceiverId,_tmpSessionType,_tmpCreateAt,_tmpIsRead,_tmpState,_tmpHasAtMe);
              final boolean _tmpIsShow;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsShow);
              _tmpIsShow = _tmp_1 != 0;
              _result.setShow(_tmpIsShow);
              final String _tmpReplyClientMsgId;
              _tmpReplyClientMsgId = _cursor.getString(_cursorIndexOfReplyClientMsgId);
              _result.setReplyClientMsgId(_tmpReplyClientMsgId);
              final int _tmpReplyMessageCount;
              _tmpReplyMessageCount = _cursor.getInt(_cursorIndexOfReplyMessageCount);
              _result.setReplyMessageCount(_tmpReplyMessageCount);
              final boolean _tmpHasShowWordEgg;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfHasShowWordEgg);
              _tmpHasShowWordEgg = _tmp_2 != 0;
              _result.setHasShowWordEgg(_tmpHasShowWordEgg);
              final boolean _tmpIsVipMessage;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsVipMessage);
              _tmpIsVipMessage = _tmp_3 != 0;
              _result.setVipMessage(_tmpIsVipMessage);
              final boolean _tmpVoiceIsPlayed;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfVoiceIsPlayed);
              _tmpVoiceIsPlayed = _tmp_4 != 0;
              _result.setVoiceIsPlayed(_tmpVoiceIsPlayed);
              final boolean _tmpVoiceIsAutoPlay;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfVoiceIsAutoPlay);
              _tmpVoiceIsAutoPlay = _tmp_5 != 0;
              _result.setVoiceIsAutoPlay(_tmpVoiceIsAutoPlay);
              final boolean _tmpVoiceIsShowText;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfVoiceIsShowText);
              _tmpVoiceIsShowText = _tmp_6 != 0;
              _result.setVoiceIsShowText(_tmpVoiceIsShowText);
            } else {
              _result = null;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object queryGroupMsgSeq(final String sid, final Continuation<? super MessageEntity> $completion) {
    final String _sql = "select * from MESSAGE where sender_id=-11 and session_id=? order by client_msg_id desc LIMIT 1 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, sid);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<MessageEntity>() {
      @Override
      @Nullable
      public MessageEntity call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfClientMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "client_msg_id");
            final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
            final int _cursorIndexOfMsgSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_seq");
            final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_type");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_id");
            final int _cursorIndexOfReceiverId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiver_id");
            final int _cursorIndexOfSessionType = CursorUtil.getColumnIndexOrThrow(_cursor, "session_type");
            final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "create_at");
            final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfHasAtMe = CursorUtil.getColumnIndexOrThrow(_cursor, "has_at_me");
            final int _cursorIndexOfIsShow = CursorUtil.getColumnIndexOrThrow(_cursor, "is_show");
            final int _cursorIndexOfReplyClientMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_client_msg_id");
            final int _cursorIndexOfReplyMessageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_msg_count");
            final int _cursorIndexOfHasShowWordEgg = CursorUtil.getColumnIndexOrThrow(_cursor, "has_show_word_egg");
            final int _cursorIndexOfIsVipMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "is_vip_message");
            final int _cursorIndexOfVoiceIsPlayed = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_is_played");
            final int _cursorIndexOfVoiceIsAutoPlay = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_is_auto_play");
            final int _cursorIndexOfVoiceIsShowText = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_is_show_text");
            final MessageEntity _result;
            if (_cursor.moveToFirst()) {
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              final String _tmpClientMsgId;
              _tmpClientMsgId = _cursor.getString(_cursorIndexOfClientMsgId);
              final String _tmpSessionId;
              _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
              final long _tmpMsgSeq;
              _tmpMsgSeq = _cursor.getLong(_cursorIndexOfMsgSeq);
              final int _tmpMsgType;
              _tmpMsgType = _cursor.getInt(_cursorIndexOfMsgType);
              final String _tmpContent;
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
              final long _tmpSenderId;
              _tmpSenderId = _cursor.getLong(_cursorIndexOfSenderId);
              final long _tmpReceiverId;
              _tmpReceiverId = _cursor.getLong(_cursorIndexOfReceiverId);
              final int _tmpSessionType;
              _tmpSessionType = _cursor.getInt(_cursorIndexOfSessionType);
              final long _tmpCreateAt;
              _tmpCreateAt = _cursor.getLong(_cursorIndexOfCreateAt);
              final boolean _tmpIsRead;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsRead);
              _tmpIsRead = _tmp != 0;
              final int _tmpState;
              _tmpState = _cursor.getInt(_cursorIndexOfState);
              final int _tmpHasAtMe;
              _tmpHasAtMe = _cursor.getInt(_cursorIndexOfHasAtMe);
              _result = new MessageEntity(_tmpId,_tmpClientMsgId,_tmpSessionId,_tmpMsgSeq,_tmpMsgType,_tmpContent,_tmpSenderId,_tmpReceiverId,_tmpSessionType,_tmpCreateAt,_tmpIsRead,_tmpState,_tmpHasAtMe);
              final boolean _tmpIsShow;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsShow);
              _tmpIsShow = _tmp_1 != 0;
              _result.setShow(_tmpIsShow);
              final String _tmpReplyClientMsgId;
              _tmpReplyClientMsgId = _cursor.getString(_cursorIndexOfReplyClientMsgId);
              _result.setReplyClientMsgId(_tmpReplyClientMsgId);
              final int _tmpReplyMessageCount;
              _tmpReplyMessageCount = _cursor.getInt(_cursorIndexOfReplyMessageCount);
              _result.setReplyMessageCount(_tmpReplyMessageCount);
              final boolean _tmpHasShowWordEgg;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfHasShowWordEgg);
              _tmpHasShowWordEgg = _tmp_2 != 0;
              _result.setHasShowWordEgg(_tmpHasShowWordEgg);
              final boolean _tmpIsVipMessage;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsVipMessage);
              _tmpIsVipMessage = _tmp_3 != 0;
              _result.setVipMessage(_tmpIsVipMessage);
              final boolean _tmpVoiceIsPlayed;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfVoiceIsPlayed);
              _tmpVoiceIsPlayed = _tmp_4 != 0;
              _result.setVoiceIsPlayed(_tmpVoiceIsPlayed);
              final boolean _tmpVoiceIsAutoPlay;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfVoiceIsAutoPlay);
              _tmpVoiceIsAutoPlay = _tmp_5 != 0;
              _result.setVoiceIsAutoPlay(_tmpVoiceIsAutoPlay);
              final boolean _tmpVoiceIsShowText;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfVoiceIsShowText);
              _tmpVoiceIsShowText = _tmp_6 != 0;
              _result.setVoiceIsShowText(_tmpVoiceIsShowText);
            } else {
              _result = null;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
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

  private void __fetchRelationshipCONTACTAsioTelnonorLiteImMsghubDbEntityContactEntity(@NonNull final LongSparseArray<ContactEntity> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchLongSparseArray(_map, false, (map) -> {
        __fetchRelationshipCONTACTAsioTelnonorLiteImMsghubDbEntityContactEntity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `uid`,`user_type`,`nickname`,`avatar`,`intro`,`online`,`gender`,`relation`,`req_id`,`block_type`,`star`,`remark_name`,`has_unread_now`,`is_mute`,`user_sys_status`,`say_hi`,`pass_school_list_json`,`member_status`,`member_expire_time`,`relation_ship`,`im_background_pic_path`,`set_temp_fence`,`offline_invite_time`,`not_location_invite_time`,`auto_play_voice` FROM `CONTACT` WHERE `uid` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uid");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfUid = 0;
      final int _cursorIndexOfUserType = 1;
      final int _cursorIndexOfNickname = 2;
      final int _cursorIndexOfAvatar = 3;
      final int _cursorIndexOfIntro = 4;
      final int _cursorIndexOfOnline = 5;
      final int _cursorIndexOfGender = 6;
      final int _cursorIndexOfRelation = 7;
      final int _cursorIndexOfFriendReqId = 8;
      final int _cursorIndexOfBlockType = 9;
      final int _cursorIndexOfStar = 10;
      final int _cursorIndexOfRemarkName = 11;
      final int _cursorIndexOfHasUnReadImgNow = 12;
      final int _cursorIndexOfMute = 13;
      final int _cursorIndexOfUserSysStatus = 14;
      final int _cursorIndexOfSayHi = 15;
      final int _cursorIndexOfPassSchoolList = 16;
      final int _cursorIndexOfMemberStatus = 17;
      final int _cursorIndexOfMemberExpireTime = 18;
      final int _cursorIndexOfRelationShip = 19;
      final int _cursorIndexOfImgBackgroundPath = 20;
      final int _cursorIndexOfSetTempFence = 21;
      final int _cursorIndexOfOfflineInviteTime = 22;
      final int _cursorIndexOfNotLocationInviteTime = 23;
      final int _cursorIndexOfAutoPlayVoice = 24;
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        if (_map.containsKey(_tmpKey)) {
          final ContactEntity _item_1;
          final long _tmpUid;
          _tmpUid = _cursor.getLong(_cursorIndexOfUid);
          final int _tmpUserType;
          _tmpUserType = _cursor.getInt(_cursorIndexOfUserType);
          final String _tmpNickname;
          if (_cursor.isNull(_cursorIndexOfNickname)) {
            _tmpNickname = null;
          } else {
            _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
          }
          final String _tmpAvatar;
          if (_cursor.isNull(_cursorIndexOfAvatar)) {
            _tmpAvatar = null;
          } else {
            _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
          }
          final String _tmpIntro;
          if (_cursor.isNull(_cursorIndexOfIntro)) {
            _tmpIntro = null;
          } else {
            _tmpIntro = _cursor.getString(_cursorIndexOfIntro);
          }
          final boolean _tmpOnline;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfOnline);
          _tmpOnline = _tmp != 0;
          final int _tmpGender;
          _tmpGender = _cursor.getInt(_cursorIndexOfGender);
          final int _tmpRelation;
          _tmpRelation = _cursor.getInt(_cursorIndexOfRelation);
          final long _tmpFriendReqId;
          _tmpFriendReqId = _cursor.getLong(_cursorIndexOfFriendReqId);
          _item_1 = new ContactEntity(_tmpUid,_tmpUserType,_tmpNickname,_tmpAvatar,_tmpIntro,_tmpOnline,_tmpGender,_tmpRelation,_tmpFriendReqId);
          final int _tmpBlockType;
          _tmpBlockType = _cursor.getInt(_cursorIndexOfBlockType);
          _item_1.setBlockType(_tmpBlockType);
          final int _tmpStar;
          _tmpStar = _cursor.getInt(_cursorIndexOfStar);
          _item_1.setStar(_tmpStar);
          final String _tmpRemarkName;
          _tmpRemarkName = _cursor.getString(_cursorIndexOfRemarkName);
          _item_1.setRemarkName(_tmpRemarkName);
          final boolean _tmpHasUnReadImgNow;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfHasUnReadImgNow);
          _tmpHasUnReadImgNow = _tmp_1 != 0;
          _item_1.setHasUnReadImgNow(_tmpHasUnReadImgNow);
          final boolean _tmpMute;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfMute);
          _tmpMute = _tmp_2 != 0;
          _item_1.setMute(_tmpMute);
          final int _tmpUserSysStatus;
          _tmpUserSysStatus = _cursor.getInt(_cursorIndexOfUserSysStatus);
          _item_1.setUserSysStatus(_tmpUserSysStatus);
          final boolean _tmpSayHi;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfSayHi);
          _tmpSayHi = _tmp_3 != 0;
          _item_1.setSayHi(_tmpSayHi);
          final String _tmpPassSchoolList;
          if (_cursor.isNull(_cursorIndexOfPassSchoolList)) {
            _tmpPassSchoolList = null;
          } else {
            _tmpPassSchoolList = _cursor.getString(_cursorIndexOfPassSchoolList);
          }
          _item_1.setPassSchoolList(_tmpPassSchoolList);
          final boolean _tmpMemberStatus;
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfMemberStatus);
          _tmpMemberStatus = _tmp_4 != 0;
          _item_1.setMemberStatus(_tmpMemberStatus);
          final long _tmpMemberExpireTime;
          _tmpMemberExpireTime = _cursor.getLong(_cursorIndexOfMemberExpireTime);
          _item_1.setMemberExpireTime(_tmpMemberExpireTime);
          final int _tmpRelationShip;
          _tmpRelationShip = _cursor.getInt(_cursorIndexOfRelationShip);
          _item_1.setRelationShip(_tmpRelationShip);
          final String _tmpImgBackgroundPath;
          if (_cursor.isNull(_cursorIndexOfImgBackgroundPath)) {
            _tmpImgBackgroundPath = null;
          } else {
            _tmpImgBackgroundPath = _cursor.getString(_cursorIndexOfImgBackgroundPath);
          }
          _item_1.setImgBackgroundPath(_tmpImgBackgroundPath);
          final boolean _tmpSetTempFence;
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(_cursorIndexOfSetTempFence);
          _tmpSetTempFence = _tmp_5 != 0;
          _item_1.setSetTempFence(_tmpSetTempFence);
          final long _tmpOfflineInviteTime;
          _tmpOfflineInviteTime = _cursor.getLong(_cursorIndexOfOfflineInviteTime);
          _item_1.setOfflineInviteTime(_tmpOfflineInviteTime);
          final long _tmpNotLocationInviteTime;
          _tmpNotLocationInviteTime = _cursor.getLong(_cursorIndexOfNotLocationInviteTime);
          _item_1.setNotLocationInviteTime(_tmpNotLocationInviteTime);
          final boolean _tmpAutoPlayVoice;
          final int _tmp_6;
          _tmp_6 = _cursor.getInt(_cursorIndexOfAutoPlayVoice);
          _tmpAutoPlayVoice = _tmp_6 != 0;
          _item_1.setAutoPlayVoice(_tmpAutoPlayVoice);
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  private void __fetchRelationshipMESSAGEMEDIAAsioTelnonorLiteImMsghubDbEntityMessageMediaEntity(@NonNull final ArrayMap<String, MessageMediaEntity> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
        __fetchRelationshipMESSAGEMEDIAAsioTelnonorLiteImMsghubDbEntityMessageMediaEntity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`mid`,`url`,`type`,`local_path`,`compress_path`,`thumbnail_url`,`length`,`size`,`width`,`height`,`upload_size`,`state` FROM `MESSAGE_MEDIA` WHERE `mid` IN (");
    final int _inputSize = _map.keySet().size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : _map.keySet()) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "mid");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfMid = 1;
      final int _cursorIndexOfUrl = 2;
      final int _cursorIndexOfType = 3;
      final int _cursorIndexOfLocalPath = 4;
      final int _cursorIndexOfCompressPath = 5;
      final int _cursorIndexOfThumbnailUrl = 6;
      final int _cursorIndexOfLength = 7;
      final int _cursorIndexOfSize = 8;
      final int _cursorIndexOfWidth = 9;
      final int _cursorIndexOfHeight = 10;
      final int _cursorIndexOfUploadSize = 11;
      final int _cursorIndexOfState = 12;
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        if (_map.containsKey(_tmpKey)) {
          final MessageMediaEntity _item_1;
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
          _item_1 = new MessageMediaEntity(_tmpId,_tmpMid,_tmpUrl,_tmpType,_tmpLocalPath,_tmpCompressPath,_tmpThumbnailUrl,_tmpLength,_tmpSize,_tmpWidth,_tmpHeight,_tmpUploadSize,_tmpState);
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  private void __fetchRelationshipLINKDATAAsioTelnonorLiteImMsghubDbEntityLinkDataEntity(@NonNull final ArrayMap<String, LinkDataEntity> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
        __fetchRelationshipLINKDATAAsioTelnonorLiteImMsghubDbEntityLinkDataEntity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`mid`,`type`,`link`,`data`,`state`,`update_at` FROM `LINK_DATA` WHERE `mid` IN (");
    final int _inputSize = _map.keySet().size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : _map.keySet()) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "mid");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfMid = 1;
      final int _cursorIndexOfType = 2;
      final int _cursorIndexOfLink = 3;
      final int _cursorIndexOfData = 4;
      final int _cursorIndexOfState = 5;
      final int _cursorIndexOfUpdateAt = 6;
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        if (_map.containsKey(_tmpKey)) {
          final LinkDataEntity _item_1;
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          final String _tmpMid;
          _tmpMid = _cursor.getString(_cursorIndexOfMid);
          final int _tmpType;
          _tmpType = _cursor.getInt(_cursorIndexOfType);
          final String _tmpLink;
          _tmpLink = _cursor.getString(_cursorIndexOfLink);
          final String _tmpData;
          _tmpData = _cursor.getString(_cursorIndexOfData);
          final int _tmpState;
          _tmpState = _cursor.getInt(_cursorIndexOfState);
          final long _tmpUpdateAt;
          _tmpUpdateAt = _cursor.getLong(_cursorIndexOfUpdateAt);
          _item_1 = new LinkDataEntity(_tmpId,_tmpMid,_tmpType,_tmpLink,_tmpData,_tmpState,_tmpUpdateAt);
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

}
