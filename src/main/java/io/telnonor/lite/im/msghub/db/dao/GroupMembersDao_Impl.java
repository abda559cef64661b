package io.telnonor.lite.im.msghub.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.telnonor.lite.im.msghub.db.entity.GroupMembers;

import java.lang.StringBuilder;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

// The statements address the GROUP_MEMBERS table as IMDataBase_Impl creates it (primary key
// group_id, user_id; the label, school and membership fields in their group_label_*, school_list_json
// and group_member_* columns).
@SuppressWarnings({"unchecked", "deprecation"})
public final class GroupMembersDao_Impl implements GroupMembersDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<GroupMembers> __insertionAdapterOfGroupMembers;

  private final SharedSQLiteStatement __preparedStmtOfDeleteGroupMembers;

  private final SharedSQLiteStatement __preparedStmtOfDeleteGroupMembersByGroupId;

  private final SharedSQLiteStatement __preparedStmtOfUpdateGroupMemberLabel;

  private final SharedSQLiteStatement __preparedStmtOfCancelGroupMemberLabel;

  private final SharedSQLiteStatement __preparedStmtOfUpdateGroupMember;

  private final SharedSQLiteStatement __preparedStmtOfUpdateGroupMemberMemberStatus;

  public GroupMembersDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGroupMembers = new EntityInsertionAdapter<GroupMembers>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `GROUP_MEMBERS` (`group_id`,`user_id`,`nickname`,`role`,`avatar`,`is_mute`,`is_open_Location`,`join_group_time`,`last_ack_msg_id`,`last_ack_msg_time`,`group_label_color`,`group_label_tag_id`,`group_label_icon`,`group_label_name`,`group_label_categoryId`,`school_list_json`,`user_gender`,`group_member_status`,`group_member_expire_time`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, GroupMembers value) {
        stmt.bindLong(1, value.getGroupId());
        stmt.bindLong(2, value.getUserId());
        if (value.getNickname() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNickname());
        }
        stmt.bindLong(4, value.getRole());
        if (value.getAvatar() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAvatar());
        }
        final int _tmp6 = value.isMute() ? 1 : 0;
        stmt.bindLong(6, _tmp6);
        final int _tmp7 = value.isOpenLocation() ? 1 : 0;
        stmt.bindLong(7, _tmp7);
        stmt.bindLong(8, value.getJoinGroupTime());
        stmt.bindLong(9, value.getLastAckMsgId());
        stmt.bindLong(10, value.getLastAckMsgTime());
        if (value.getLabelColor() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLabelColor());
        }
        if (value.getLabelId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getLabelId());
        }
        if (value.getLabelIcon() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getLabelIcon());
        }
        if (value.getLabelName() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getLabelName());
        }
        if (value.getLabelCategoryId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getLabelCategoryId());
        }
        if (value.getSchoolList() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getSchoolList());
        }
        stmt.bindLong(17, value.getUserGender());
        final int _tmp18 = value.getGroupMemberStatus() ? 1 : 0;
        stmt.bindLong(18, _tmp18);
        stmt.bindLong(19, value.getGroupMemberExpireTime());
      }
    };
    this.__preparedStmtOfDeleteGroupMembers = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM GROUP_MEMBERS WHERE group_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteGroupMembersByGroupId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM GROUP_MEMBERS WHERE group_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateGroupMemberLabel = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE GROUP_MEMBERS SET group_label_categoryId = ?, group_label_tag_id = ?, group_label_name = ?, group_label_color = ?, group_label_icon = ? WHERE group_id = ? AND user_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfCancelGroupMemberLabel = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE GROUP_MEMBERS SET group_label_categoryId = 0, group_label_tag_id = 0, group_label_name = '', group_label_color = '', group_label_icon = '' WHERE group_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateGroupMember = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE GROUP_MEMBERS SET nickname = ?, role = ?, avatar = ?, is_mute = ?, is_open_Location = ?, user_gender = ?, school_list_json = ?, group_member_status = ?, group_member_expire_time = ? WHERE group_id = ? AND user_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateGroupMemberMemberStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE GROUP_MEMBERS SET group_member_status = ?, group_member_expire_time = ? WHERE user_id = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insertGroupMembers(final GroupMembers[] groupMembers,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfGroupMembers.insert(groupMembers);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertGroupMembers(final List<GroupMembers> groupMembers,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfGroupMembers.insert(groupMembers);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object synGroupMembers(final long groupId, final List<GroupMembers> list,
      final Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> GroupMembersDao.DefaultImpls.synGroupMembers(GroupMembersDao_Impl.this, groupId, list, __cont), continuation);
  }

  @Override
  public Object deleteGroupMembers(final long groupId, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteGroupMembers.acquire();
        _stmt.bindLong(1, groupId);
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
          __preparedStmtOfDeleteGroupMembers.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteGroupMembersByGroupId(final long groupId, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteGroupMembersByGroupId.acquire();
        _stmt.bindLong(1, groupId);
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
          __preparedStmtOfDeleteGroupMembersByGroupId.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object updateGroupMemberLabel(final long groupId, final long userId, final Integer labelCategoryId, final Integer labelId, final String labelName, final String labelColor, final String labelIcon, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateGroupMemberLabel.acquire();
        if (labelCategoryId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindLong(1, labelCategoryId);
        }
        if (labelId == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindLong(2, labelId);
        }
        if (labelName == null) {
          _stmt.bindNull(3);
        } else {
          _stmt.bindString(3, labelName);
        }
        if (labelColor == null) {
          _stmt.bindNull(4);
        } else {
          _stmt.bindString(4, labelColor);
        }
        if (labelIcon == null) {
          _stmt.bindNull(5);
        } else {
          _stmt.bindString(5, labelIcon);
        }
        _stmt.bindLong(6, groupId);
        _stmt.bindLong(7, userId);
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
          __preparedStmtOfUpdateGroupMemberLabel.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object cancelGroupMemberLabel(final long groupId, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfCancelGroupMemberLabel.acquire();
        _stmt.bindLong(1, groupId);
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
          __preparedStmtOfCancelGroupMemberLabel.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object updateGroupMember(final long groupId, final long userId, final String nickname, final int role, final String avatar, final boolean isMute, final boolean isOpenLocation, final int userGender, final String schoolList, final Boolean memberStatus, final Long memberExpireTime, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateGroupMember.acquire();
        if (nickname == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, nickname);
        }
        _stmt.bindLong(2, role);
        if (avatar == null) {
          _stmt.bindNull(3);
        } else {
          _stmt.bindString(3, avatar);
        }
        final int _tmp4 = isMute ? 1 : 0;
        _stmt.bindLong(4, _tmp4);
        final int _tmp5 = isOpenLocation ? 1 : 0;
        _stmt.bindLong(5, _tmp5);
        _stmt.bindLong(6, userGender);
        if (schoolList == null) {
          _stmt.bindNull(7);
        } else {
          _stmt.bindString(7, schoolList);
        }
        final Integer _tmp8 = memberStatus == null ? null : (memberStatus ? 1 : 0);
        if (_tmp8 == null) {
          _stmt.bindNull(8);
        } else {
          _stmt.bindLong(8, _tmp8);
        }
        if (memberExpireTime == null) {
          _stmt.bindNull(9);
        } else {
          _stmt.bindLong(9, memberExpireTime);
        }
        _stmt.bindLong(10, groupId);
        _stmt.bindLong(11, userId);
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
          __preparedStmtOfUpdateGroupMember.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object updateGroupMemberMemberStatus(final long userId, final Boolean memberStatus, final Long memberExpireTime, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateGroupMemberMemberStatus.acquire();
        final Integer _tmp1 = memberStatus == null ? null : (memberStatus ? 1 : 0);
        if (_tmp1 == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindLong(1, _tmp1);
        }
        if (memberExpireTime == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindLong(2, memberExpireTime);
        }
        _stmt.bindLong(3, userId);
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
          __preparedStmtOfUpdateGroupMemberMemberStatus.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteGroupMembersByUserId(final long groupId, final List<Long> userIds,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM GROUP_MEMBERS WHERE group_id = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND user_id IN (");
        final int _inputSize = userIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, groupId);
        _argIndex = 2;
        for (Long _item : userIds) {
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
    }, continuation);
  }

  @Override
  public Object getGroupByOwner(final long groupId, final Continuation<? super GroupMembers> continuation) {
    final String _sql = "SELECT * FROM GROUP_MEMBERS WHERE group_id = ? ORDER BY role = 1 DESC, rowid ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex;
    _argIndex = 1;
    _statement.bindLong(_argIndex, groupId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<GroupMembers>() {
      @Override
      public GroupMembers call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
          final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfIsMute = CursorUtil.getColumnIndexOrThrow(_cursor, "is_mute");
          final int _cursorIndexOfIsOpenLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "is_open_Location");
          final int _cursorIndexOfJoinGroupTime = CursorUtil.getColumnIndexOrThrow(_cursor, "join_group_time");
          final int _cursorIndexOfLastAckMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "last_ack_msg_id");
          final int _cursorIndexOfLastAckMsgTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_ack_msg_time");
          final int _cursorIndexOfLabelColor = CursorUtil.getColumnIndexOrThrow(_cursor, "group_label_color");
          final int _cursorIndexOfLabelId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_label_tag_id");
          final int _cursorIndexOfLabelIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "group_label_icon");
          final int _cursorIndexOfLabelName = CursorUtil.getColumnIndexOrThrow(_cursor, "group_label_name");
          final int _cursorIndexOfLabelCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_label_categoryId");
          final int _cursorIndexOfSchoolList = CursorUtil.getColumnIndexOrThrow(_cursor, "school_list_json");
          final int _cursorIndexOfUserGender = CursorUtil.getColumnIndexOrThrow(_cursor, "user_gender");
          final int _cursorIndexOfGroupMemberStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "group_member_status");
          final int _cursorIndexOfGroupMemberExpireTime = CursorUtil.getColumnIndexOrThrow(_cursor, "group_member_expire_time");
          final GroupMembers _result;
          if(_cursor.moveToFirst()) {
            final long _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
            final long _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final String _tmpNickname = _cursor.isNull(_cursorIndexOfNickname) ? null : _cursor.getString(_cursorIndexOfNickname);
            final int _tmpRole = _cursor.getInt(_cursorIndexOfRole);
            final String _tmpAvatar = _cursor.isNull(_cursorIndexOfAvatar) ? null : _cursor.getString(_cursorIndexOfAvatar);
            final boolean _tmpIsMute = _cursor.getInt(_cursorIndexOfIsMute) != 0;
            final boolean _tmpIsOpenLocation = _cursor.getInt(_cursorIndexOfIsOpenLocation) != 0;
            final long _tmpJoinGroupTime = _cursor.getLong(_cursorIndexOfJoinGroupTime);
            final long _tmpLastAckMsgId = _cursor.getLong(_cursorIndexOfLastAckMsgId);
            final long _tmpLastAckMsgTime = _cursor.getLong(_cursorIndexOfLastAckMsgTime);
            final String _tmpLabelColor = _cursor.isNull(_cursorIndexOfLabelColor) ? null : _cursor.getString(_cursorIndexOfLabelColor);
            final Integer _tmpLabelId = _cursor.isNull(_cursorIndexOfLabelId) ? null : _cursor.getInt(_cursorIndexOfLabelId);
            final String _tmpLabelIcon = _cursor.isNull(_cursorIndexOfLabelIcon) ? null : _cursor.getString(_cursorIndexOfLabelIcon);
            final String _tmpLabelName = _cursor.isNull(_cursorIndexOfLabelName) ? null : _cursor.getString(_cursorIndexOfLabelName);
            final Integer _tmpLabelCategoryId = _cursor.isNull(_cursorIndexOfLabelCategoryId) ? null : _cursor.getInt(_cursorIndexOfLabelCategoryId);
            final String _tmpSchoolList = _cursor.isNull(_cursorIndexOfSchoolList) ? null : _cursor.getString(_cursorIndexOfSchoolList);
            final int _tmpUserGender = _cursor.getInt(_cursorIndexOfUserGender);
            final boolean _tmpGroupMemberStatus = _cursor.getInt(_cursorIndexOfGroupMemberStatus) != 0;
            final long _tmpGroupMemberExpireTime = _cursor.getLong(_cursorIndexOfGroupMemberExpireTime);
            _result = new GroupMembers(_tmpGroupId, _tmpUserId, _tmpNickname, _tmpRole, _tmpAvatar, _tmpIsMute, _tmpIsOpenLocation);
            _result.setJoinGroupTime(_tmpJoinGroupTime);
            _result.setLastAckMsgId(_tmpLastAckMsgId);
            _result.setLastAckMsgTime(_tmpLastAckMsgTime);
            _result.setLabelColor(_tmpLabelColor);
            _result.setLabelId(_tmpLabelId);
            _result.setLabelIcon(_tmpLabelIcon);
            _result.setLabelName(_tmpLabelName);
            _result.setLabelCategoryId(_tmpLabelCategoryId);
            _result.setSchoolList(_tmpSchoolList);
            _result.setUserGender(_tmpUserGender);
            _result.setGroupMemberStatus(_tmpGroupMemberStatus);
            _result.setGroupMemberExpireTime(_tmpGroupMemberExpireTime);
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

  @Override
  public Object getGroupMemberInfoByUserId(final long groupId, final long userId, final Continuation<? super GroupMembers> continuation) {
    final String _sql = "SELECT * FROM GROUP_MEMBERS WHERE group_id = ? AND user_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex;
    _argIndex = 1;
    _statement.bindLong(_argIndex, groupId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, userId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<GroupMembers>() {
      @Override
      public GroupMembers call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
          final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfIsMute = CursorUtil.getColumnIndexOrThrow(_cursor, "is_mute");
          final int _cursorIndexOfIsOpenLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "is_open_Location");
          final int _cursorIndexOfJoinGroupTime = CursorUtil.getColumnIndexOrThrow(_cursor, "join_group_time");
          final int _cursorIndexOfLastAckMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "last_ack_msg_id");
          final int _cursorIndexOfLastAckMsgTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_ack_msg_time");
          final int _cursorIndexOfLabelColor = CursorUtil.getColumnIndexOrThrow(_cursor, "group_label_color");
          final int _cursorIndexOfLabelId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_label_tag_id");
          final int _cursorIndexOfLabelIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "group_label_icon");
          final int _cursorIndexOfLabelName = CursorUtil.getColumnIndexOrThrow(_cursor, "group_label_name");
          final int _cursorIndexOfLabelCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_label_categoryId");
          final int _cursorIndexOfSchoolList = CursorUtil.getColumnIndexOrThrow(_cursor, "school_list_json");
          final int _cursorIndexOfUserGender = CursorUtil.getColumnIndexOrThrow(_cursor, "user_gender");
          final int _cursorIndexOfGroupMemberStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "group_member_status");
          final int _cursorIndexOfGroupMemberExpireTime = CursorUtil.getColumnIndexOrThrow(_cursor, "group_member_expire_time");
          final GroupMembers _result;
          if(_cursor.moveToFirst()) {
            final long _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
            final long _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final String _tmpNickname = _cursor.isNull(_cursorIndexOfNickname) ? null : _cursor.getString(_cursorIndexOfNickname);
            final int _tmpRole = _cursor.getInt(_cursorIndexOfRole);
            final String _tmpAvatar = _cursor.isNull(_cursorIndexOfAvatar) ? null : _cursor.getString(_cursorIndexOfAvatar);
            final boolean _tmpIsMute = _cursor.getInt(_cursorIndexOfIsMute) != 0;
            final boolean _tmpIsOpenLocation = _cursor.getInt(_cursorIndexOfIsOpenLocation) != 0;
            final long _tmpJoinGroupTime = _cursor.getLong(_cursorIndexOfJoinGroupTime);
            final long _tmpLastAckMsgId = _cursor.getLong(_cursorIndexOfLastAckMsgId);
            final long _tmpLastAckMsgTime = _cursor.getLong(_cursorIndexOfLastAckMsgTime);
            final String _tmpLabelColor = _cursor.isNull(_cursorIndexOfLabelColor) ? null : _cursor.getString(_cursorIndexOfLabelColor);
            final Integer _tmpLabelId = _cursor.isNull(_cursorIndexOfLabelId) ? null : _cursor.getInt(_cursorIndexOfLabelId);
            final String _tmpLabelIcon = _cursor.isNull(_cursorIndexOfLabelIcon) ? null : _cursor.getString(_cursorIndexOfLabelIcon);
            final String _tmpLabelName = _cursor.isNull(_cursorIndexOfLabelName) ? null : _cursor.getString(_cursorIndexOfLabelName);
            final Integer _tmpLabelCategoryId = _cursor.isNull(_cursorIndexOfLabelCategoryId) ? null : _cursor.getInt(_cursorIndexOfLabelCategoryId);
            final String _tmpSchoolList = _cursor.isNull(_cursorIndexOfSchoolList) ? null : _cursor.getString(_cursorIndexOfSchoolList);
            final int _tmpUserGender = _cursor.getInt(_cursorIndexOfUserGender);
            final boolean _tmpGroupMemberStatus = _cursor.getInt(_cursorIndexOfGroupMemberStatus) != 0;
            final long _tmpGroupMemberExpireTime = _cursor.getLong(_cursorIndexOfGroupMemberExpireTime);
            _result = new GroupMembers(_tmpGroupId, _tmpUserId, _tmpNickname, _tmpRole, _tmpAvatar, _tmpIsMute, _tmpIsOpenLocation);
            _result.setJoinGroupTime(_tmpJoinGroupTime);
            _result.setLastAckMsgId(_tmpLastAckMsgId);
            _result.setLastAckMsgTime(_tmpLastAckMsgTime);
            _result.setLabelColor(_tmpLabelColor);
            _result.setLabelId(_tmpLabelId);
            _result.setLabelIcon(_tmpLabelIcon);
            _result.setLabelName(_tmpLabelName);
            _result.setLabelCategoryId(_tmpLabelCategoryId);
            _result.setSchoolList(_tmpSchoolList);
            _result.setUserGender(_tmpUserGender);
            _result.setGroupMemberStatus(_tmpGroupMemberStatus);
            _result.setGroupMemberExpireTime(_tmpGroupMemberExpireTime);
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
