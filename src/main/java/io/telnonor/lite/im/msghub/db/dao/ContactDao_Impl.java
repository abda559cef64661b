/*
 * Maps the CONTACT table to ContactEntity and CONTACT_EXTENSION to ContactExtensionEntity, and
 * pairs the two into Contact results, implementing ContactDao over a RoomDatabase. Writes go
 * through insertion and update or delete adapters, or through cached single statements, each
 * inside a transaction on Room's coroutine executor. Reads bind a pooled RoomSQLiteQuery, walk a
 * Cursor and rebuild each entity field by field. Every adapter and statement is built once in the
 * constructor and reused on each call, so SQL column order and bind indexes must stay in step.
 * Contact reads collect cursor uids, batch-load matching extension rows through the private fetch
 * helper, then assemble results.
 */
package io.telnonor.lite.im.msghub.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.LongSparseArray;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.telnonor.lite.im.module.model.Contact;
import io.telnonor.lite.im.msghub.db.entity.ContactEntity;
import io.telnonor.lite.im.msghub.db.entity.ContactExtensionEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ContactDao_Impl implements ContactDao {
  // Single database handle behind every operation here: the adapters and shared statements are
  // bound to it, transactions begin and end on it, the cursor queries run against it, and
  // updateRelationShip compiles its per-call statement through it.
  private final RoomDatabase __db;

  // Upsert adapter for CONTACT used by addContact; given an array it binds and executes its one
  // compiled statement once per element, so each entity in the array becomes its own INSERT OR
  // REPLACE.
  private final EntityInsertionAdapter<ContactEntity> __insertionAdapterOfContactEntity;

  // Upsert adapter for CONTACT_EXTENSION used by addContactExt; on a key conflict the REPLACE
  // resolution deletes the old row and inserts the new one instead of failing the call.
  private final EntityInsertionAdapter<ContactExtensionEntity> __insertionAdapterOfContactExtensionEntity;

  // Delete adapter that identifies rows by uid alone; every other field of the passed entity is
  // ignored when matching, so a stale copy of a contact still deletes the stored row.
  private final EntityDeletionOrUpdateAdapter<ContactEntity> __deletionAdapterOfContactEntity;

  // Update adapter that rewrites all twenty-five CONTACT columns of the row whose uid matches the
  // entity, so any field left at a default value on the entity overwrites what is stored.
  private final EntityDeletionOrUpdateAdapter<ContactEntity> __updateAdapterOfContactEntity;

  // Cached statement for updateSyncContact, which rewrites nickname, avatar, star and remark_name
  // of one uid in a single UPDATE.
  private final SharedSQLiteStatement __preparedStmtOfUpdateSyncContact;

  // Cached statement behind the updateUserMemberStatus overload that takes a nullable Boolean and
  // a nullable Long, so either membership column can be set to NULL.
  private final SharedSQLiteStatement __preparedStmtOfUpdateUserMemberStatus;

  // Cached statement behind the updateUserMemberStatus overload taking a primitive int and long;
  // its SQL performs the same update as the field above and differs only in spacing, and each
  // overload acquires only its own statement.
  private final SharedSQLiteStatement __preparedStmtOfUpdateUserMemberStatus_1;

  // Cached statement that empties CONTACT; rows of CONTACT_EXTENSION are not touched by it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllFriendByRelation;

  // Shared by deleteContactByUserId and deleteContactByUserIdForSuspend; both acquire this one
  // statement, and an acquire made while another caller still holds it receives a freshly compiled
  // copy instead of waiting.
  private final SharedSQLiteStatement __preparedStmtOfDeleteContactByUserId;

  private final SharedSQLiteStatement __preparedStmtOfUpdateContactInfo;

  private final SharedSQLiteStatement __preparedStmtOfUpdateBlockType;

  private final SharedSQLiteStatement __preparedStmtOfUpdateChatBg;

  private final SharedSQLiteStatement __preparedStmtOfUpdateSayHi;

  private final SharedSQLiteStatement __preparedStmtOfUpdateUserSysStatus;

  private final SharedSQLiteStatement __preparedStmtOfUpdateRelation;

  // Cached statement with no placeholders that sets relation_ship to -1 on every CONTACT row at
  // once.
  private final SharedSQLiteStatement __preparedStmtOfResetAttRelationShip;

  private final SharedSQLiteStatement __preparedStmtOfUpdateMute;

  private final SharedSQLiteStatement __preparedStmtOfUpdateUserNowStatus;

  private final SharedSQLiteStatement __preparedStmtOfUpdateStar;

  private final SharedSQLiteStatement __preparedStmtOfUpdateUserName;

  // Cached statement that adds one to friend_score inside SQLite itself, so the increment needs no
  // separate read of the current value.
  private final SharedSQLiteStatement __preparedStmtOfUpdateFriendScore;

  private final SharedSQLiteStatement __preparedStmtOfUpdateSpark;

  // Cached statement that removes the CONTACT_EXTENSION row of one user_id; the matching CONTACT
  // row is left in place.
  private final SharedSQLiteStatement __preparedStmtOfDeleteContactExtension;

  private final SharedSQLiteStatement __preparedStmtOfUpdateSparkNum;

  private final SharedSQLiteStatement __preparedStmtOfUpdateAutoPlayVoice;

  private final SharedSQLiteStatement __preparedStmtOfUpdateTempFence;

  private final SharedSQLiteStatement __preparedStmtOfUpdateOfflineInviteTime;

  private final SharedSQLiteStatement __preparedStmtOfUpdateNotLocationInviteTime;

  // Builds every adapter and shared statement up front against the given database. Each anonymous
  // class only supplies SQL text and, for the adapters, a bind routine; the library compiles that
  // text when the object is first used and keeps reusing the compiled form afterwards.
  public ContactDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfContactEntity = new EntityInsertionAdapter<ContactEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Twenty-five columns and twenty-five placeholders; the bind routine below fills them
        // strictly by position, so a column added to this list must be bound at the same index
        // there, and the update adapter's list must change the same way.
        return "INSERT OR REPLACE INTO `CONTACT` (`uid`,`user_type`,`nickname`,`avatar`,`intro`,`online`,`gender`,`relation`,`req_id`,`block_type`,`star`,`remark_name`,`has_unread_now`,`is_mute`,`user_sys_status`,`say_hi`,`pass_school_list_json`,`member_status`,`member_expire_time`,`relation_ship`,`im_background_pic_path`,`set_temp_fence`,`offline_invite_time`,`not_location_invite_time`,`auto_play_voice`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final ContactEntity entity) {
        // Indexes follow the column list above: 1 is uid, 6 is online, 12 is remark_name and 25 is
        // auto_play_voice. Primitive fields bind directly with no null branch, since they cannot
        // hold null.
        stmt.bindLong(1, entity.getUid());
        stmt.bindLong(2, entity.getUserType());
        // Nullable text columns get an explicit bindNull, because the statement's bindString does
        // not accept a null value; nickname, avatar, intro, the school list and the background
        // path all follow this pattern.
        if (entity.getNickname() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getNickname());
        }
        if (entity.getAvatar() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getAvatar());
        }
        if (entity.getIntro() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.getIntro());
        }
        // SQLite has no boolean type, so each flag is stored as an integer: true binds 1 and false
        // binds 0. The read paths turn any non-zero stored value back into true.
        final int _tmp = entity.getOnline() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        stmt.bindLong(7, entity.getGender());
        stmt.bindLong(8, entity.getRelation());
        stmt.bindLong(9, entity.getFriendReqId());
        stmt.bindLong(10, entity.getBlockType());
        stmt.bindLong(11, entity.getStar());
        // Unlike nickname, avatar and intro, the remark name has no null branch, so the entity
        // must hold a non-null string when it is inserted or updated through these adapters.
        stmt.bindString(12, entity.getRemarkName());
        final int _tmp_1 = entity.getHasUnReadImgNow() ? 1 : 0;
        stmt.bindLong(13, _tmp_1);
        final int _tmp_2 = entity.isMute() ? 1 : 0;
        stmt.bindLong(14, _tmp_2);
        stmt.bindLong(15, entity.getUserSysStatus());
        final int _tmp_3 = entity.getSayHi() ? 1 : 0;
        stmt.bindLong(16, _tmp_3);
        // The school list column receives whatever string the entity carries; no JSON parsing or
        // validation happens on this path, and null is stored as SQL NULL.
        if (entity.getPassSchoolList() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, entity.getPassSchoolList());
        }
        final int _tmp_4 = entity.getMemberStatus() ? 1 : 0;
        stmt.bindLong(18, _tmp_4);
        // Expiry time is bound as a full long; the read paths use getLong for this column, so
        // values beyond the int range round-trip unchanged.
        stmt.bindLong(19, entity.getMemberExpireTime());
        stmt.bindLong(20, entity.getRelationShip());
        if (entity.getImgBackgroundPath() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, entity.getImgBackgroundPath());
        }
        final int _tmp_5 = entity.getSetTempFence() ? 1 : 0;
        stmt.bindLong(22, _tmp_5);
        stmt.bindLong(23, entity.getOfflineInviteTime());
        stmt.bindLong(24, entity.getNotLocationInviteTime());
        final int _tmp_6 = entity.getAutoPlayVoice() ? 1 : 0;
        stmt.bindLong(25, _tmp_6);
      }
    };
    // Extension rows bind ten columns in the order of the insert list: the score and spark
    // counters are plain integers and the four spark flags use the same 1 or 0 mapping as the
    // CONTACT flags.
    this.__insertionAdapterOfContactExtensionEntity = new EntityInsertionAdapter<ContactExtensionEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `CONTACT_EXTENSION` (`user_id`,`friend_score`,`spark_num`,`spark_light`,`spark_light_time`,`spark_type`,`spark_interrupted`,`spark_isShow_widgets_tip_day4`,`spark_isShow_widgets_tip_day6`,`spark_isShow_widgets_tip_day8`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final ContactExtensionEntity entity) {
        // user_id is the key the relation fetch later matches against CONTACT.uid, so it must
        // carry the contact's uid for getUserAllContact and getContactByUserId to attach this row
        // to that contact.
        stmt.bindLong(1, entity.getUserId());
        stmt.bindLong(2, entity.getFriendScore());
        stmt.bindLong(3, entity.getSparkNum());
        final int _tmp = entity.getSparkLight() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        stmt.bindLong(5, entity.getSparkLightTime());
        stmt.bindLong(6, entity.getSparkType());
        final int _tmp_1 = entity.getSparkInterrupted() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        final int _tmp_2 = entity.isShowWidgetsTipDay4() ? 1 : 0;
        stmt.bindLong(8, _tmp_2);
        final int _tmp_3 = entity.isShowWidgetsTipDay6() ? 1 : 0;
        stmt.bindLong(9, _tmp_3);
        final int _tmp_4 = entity.isShowWidgetsTipDay8() ? 1 : 0;
        stmt.bindLong(10, _tmp_4);
      }
    };
    this.__deletionAdapterOfContactEntity = new EntityDeletionOrUpdateAdapter<ContactEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Deletes by uid only; handleMultiple runs this once per entity and sums the affected-row
        // counts, so three entities of which one has no stored row give 2.
        return "DELETE FROM `CONTACT` WHERE `uid` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final ContactEntity entity) {
        stmt.bindLong(1, entity.getUid());
      }
    };
    this.__updateAdapterOfContactEntity = new EntityDeletionOrUpdateAdapter<ContactEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // UPDATE OR ABORT means a constraint violation aborts this statement and raises an error.
        // The uid appears both in SET and in WHERE, so the row is matched on the entity's uid and
        // keeps that same uid.
        return "UPDATE OR ABORT `CONTACT` SET `uid` = ?,`user_type` = ?,`nickname` = ?,`avatar` = ?,`intro` = ?,`online` = ?,`gender` = ?,`relation` = ?,`req_id` = ?,`block_type` = ?,`star` = ?,`remark_name` = ?,`has_unread_now` = ?,`is_mute` = ?,`user_sys_status` = ?,`say_hi` = ?,`pass_school_list_json` = ?,`member_status` = ?,`member_expire_time` = ?,`relation_ship` = ?,`im_background_pic_path` = ?,`set_temp_fence` = ?,`offline_invite_time` = ?,`not_location_invite_time` = ?,`auto_play_voice` = ? WHERE `uid` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final ContactEntity entity) {
        stmt.bindLong(1, entity.getUid());
        stmt.bindLong(2, entity.getUserType());
        if (entity.getNickname() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getNickname());
        }
        if (entity.getAvatar() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getAvatar());
        }
        if (entity.getIntro() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.getIntro());
        }
        final int _tmp = entity.getOnline() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        stmt.bindLong(7, entity.getGender());
        stmt.bindLong(8, entity.getRelation());
        stmt.bindLong(9, entity.getFriendReqId());
        stmt.bindLong(10, entity.getBlockType());
        stmt.bindLong(11, entity.getStar());
        stmt.bindString(12, entity.getRemarkName());
        final int _tmp_1 = entity.getHasUnReadImgNow() ? 1 : 0;
        stmt.bindLong(13, _tmp_1);
        final int _tmp_2 = entity.isMute() ? 1 : 0;
        stmt.bindLong(14, _tmp_2);
        stmt.bindLong(15, entity.getUserSysStatus());
        final int _tmp_3 = entity.getSayHi() ? 1 : 0;
        stmt.bindLong(16, _tmp_3);
        if (entity.getPassSchoolList() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, entity.getPassSchoolList());
        }
        final int _tmp_4 = entity.getMemberStatus() ? 1 : 0;
        stmt.bindLong(18, _tmp_4);
        stmt.bindLong(19, entity.getMemberExpireTime());
        stmt.bindLong(20, entity.getRelationShip());
        if (entity.getImgBackgroundPath() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, entity.getImgBackgroundPath());
        }
        final int _tmp_5 = entity.getSetTempFence() ? 1 : 0;
        stmt.bindLong(22, _tmp_5);
        stmt.bindLong(23, entity.getOfflineInviteTime());
        stmt.bindLong(24, entity.getNotLocationInviteTime());
        final int _tmp_6 = entity.getAutoPlayVoice() ? 1 : 0;
        stmt.bindLong(25, _tmp_6);
        // Placeholder 26 is the WHERE uid and binds the same uid as index 1; an entity with uid 42
        // updates only the row whose uid is 42 and writes 42 back into it.
        stmt.bindLong(26, entity.getUid());
      }
    };
    this.__preparedStmtOfUpdateSyncContact = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Placeholders in order are nickname, avatar, star, remark_name, then the uid to match;
        // updateSyncContact binds them in exactly that sequence.
        final String _query = "UPDATE CONTACT SET nickname = ?, avatar = ?, star=?, remark_name=? where uid=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateUserMemberStatus = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Sets both membership columns of one uid; the Boolean overload may bind 1, 0 or NULL into
        // member_status and a long or NULL into member_expire_time.
        final String _query = "UPDATE CONTACT SET  member_status=?,  member_expire_time=? WHERE  uid=? ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateUserMemberStatus_1 = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Same update as the statement above; the int overload binds its raw int into
        // member_status, so a value other than 0 or 1 is stored exactly as given.
        final String _query = "UPDATE CONTACT SET member_status = ?, member_expire_time = ? WHERE uid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // No WHERE clause, so every CONTACT row is removed and executeUpdateDelete reports how
        // many were deleted.
        final String _query = "DELETE  FROM  CONTACT";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllFriendByRelation = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes all rows carrying one relation value; rows with any other relation are kept.
        final String _query = "DELETE  FROM  CONTACT where relation=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteContactByUserId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Both uid and user_type must match, so a row with the right uid but a different user_type
        // survives the delete.
        final String _query = "DELETE  FROM  CONTACT where uid=? and user_type=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateContactInfo = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Bind order is name, avatar, remark name, uid, which differs from the parameter order of
        // updateContactInfo (userid, avatar, name, remarkName).
        final String _query = "UPDATE CONTACT SET nickname = ?, avatar = ?,remark_name= ?  WHERE uid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateBlockType = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Single-column update; like the similar statements below it matches one uid and changes
        // nothing when that uid is not stored.
        final String _query = "UPDATE CONTACT SET block_type = ? WHERE uid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateChatBg = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE CONTACT SET im_background_pic_path = ? WHERE uid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSayHi = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE CONTACT SET say_hi = ? WHERE uid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateUserSysStatus = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE CONTACT SET user_sys_status = ? WHERE uid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateRelation = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE CONTACT SET relation = ? WHERE uid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfResetAttRelationShip = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Resets relation_ship of the whole table at once; -1 is also the value
        // getRecentOnlineNotCloseFriendContact filters on and the value getRelationShipList leaves
        // out.
        final String _query = "UPDATE CONTACT SET relation_ship = -1";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMute = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE CONTACT SET is_mute = ? WHERE uid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateUserNowStatus = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Writes the has_unread_now column, which ContactEntity exposes through get and set
        // HasUnReadImgNow.
        final String _query = "UPDATE CONTACT SET has_unread_now = ? WHERE uid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateStar = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE CONTACT SET star = ? WHERE uid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateUserName = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE CONTACT SET nickname = ? WHERE uid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateFriendScore = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Increments in place: a row with friend_score 5 becomes 6. A user_id with no extension
        // row updates nothing and the call returns 0.
        final String _query = "UPDATE CONTACT_EXTENSION SET friend_score = friend_score+1 WHERE user_id = ?  ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSpark = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Placeholders are the interrupted flag, the spark type, the spark count and then user_id;
        // updateSpark binds them in that order.
        final String _query = "UPDATE CONTACT_EXTENSION SET spark_interrupted =? ,spark_type =?, spark_num=? WHERE user_id = ?  ";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteContactExtension = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE From CONTACT_EXTENSION WHERE user_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSparkNum = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Overwrites spark_num only; the other spark columns of the row keep their values.
        final String _query = "UPDATE CONTACT_EXTENSION SET  spark_num=? WHERE user_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAutoPlayVoice = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Writes one flag column for one uid; updateAutoPlayVoice maps its boolean to 1 or 0
        // before binding.
        final String _query = "UPDATE CONTACT SET  auto_play_voice=? WHERE uid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateTempFence = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // set_temp_fence is read back by getTempFence, which treats a NULL value and a missing row
        // both as false.
        final String _query = "UPDATE CONTACT SET set_temp_fence = ? WHERE uid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateOfflineInviteTime = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // offline_invite_time is read back by getOfflineInviteTime, which returns 0 when the uid
        // has no row.
        final String _query = "UPDATE CONTACT SET offline_invite_time = ? WHERE uid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateNotLocationInviteTime = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Counterpart of the statement above for not_location_invite_time, read back by
        // getNotLocationInviteTime.
        final String _query = "UPDATE CONTACT SET not_location_invite_time = ? WHERE uid = ?";
        return _query;
      }
    };
  }

  // Suspending batch upsert: true as the second argument makes the library run the callable on its
  // transaction executor, and the explicit transaction below makes the whole array commit or roll
  // back together.
  @Override
  public Object addContact(final ContactEntity[] contactEntity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // setTransactionSuccessful is reached only if every insert succeeds; endTransaction in
        // finally then commits, or rolls back when an exception skipped that call, so one failing
        // element undoes the earlier inserts of the same array.
        __db.beginTransaction();
        try {
          __insertionAdapterOfContactEntity.insert(contactEntity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Same all-or-nothing upsert as addContact, applied to CONTACT_EXTENSION rows through the
  // extension adapter.
  @Override
  public Object addContactExt(final ContactExtensionEntity[] contactExt,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfContactExtensionEntity.insert(contactExt);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Returns the total number of CONTACT rows removed, summed over every entity in the array; an
  // entity whose uid has no row contributes 0.
  @Override
  public Object deleteContact(final ContactEntity[] contactEntity,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          final int _result = __deletionAdapterOfContactEntity.handleMultiple(contactEntity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Returns the sum of rows changed over the array; an entity whose uid is not stored changes
  // nothing and is not inserted either, so callers wanting an upsert use addContact.
  @Override
  public Object updateContact(final ContactEntity[] contactEntity,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          final int _result = __updateAdapterOfContactEntity.handleMultiple(contactEntity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Rewrites four display fields for one uid and returns Unit, so the caller cannot tell whether
  // the uid was present.
  @Override
  public Object updateSyncContact(final String nickname, final String avatar, final int star,
      final String remarkName, final long userId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // acquire hands out the cached compiled statement, or a fresh one if another caller holds
        // it; it must be paired with release, which happens in the outer finally below.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSyncContact.acquire();
        int _argIndex = 1;
        // nickname, avatar and remarkName all go through bindString with no null branch, so all
        // three must be non-null.
        _stmt.bindString(_argIndex, nickname);
        _argIndex = 2;
        _stmt.bindString(_argIndex, avatar);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, star);
        _argIndex = 4;
        _stmt.bindString(_argIndex, remarkName);
        _argIndex = 5;
        _stmt.bindLong(_argIndex, userId);
        // Binding happens before the transaction; the outer finally releases the statement even
        // when beginTransaction or the update throws, and the inner finally ends the transaction
        // before that release.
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
          __preparedStmtOfUpdateSyncContact.release(_stmt);
        }
      }
    }, $completion);
  }

  // Overload taking nullable values, so member status or expiry time of one uid can be cleared to
  // NULL.
  @Override
  public Object updateUserMemberStatus(final long userid, final Boolean memberStatus,
      final Long memberExpireTime, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUserMemberStatus.acquire();
        int _argIndex = 1;
        final Integer _tmp;
        // Three-way mapping: Boolean.TRUE gives 1, Boolean.FALSE gives 0, and null stays null so
        // the branch below binds SQL NULL.
        _tmp = memberStatus == null ? null : (memberStatus ? 1 : 0);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, _tmp);
        }
        _argIndex = 2;
        // Expiry time follows the same rule: null becomes NULL, otherwise the Long is unboxed and
        // bound.
        if (memberExpireTime == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, memberExpireTime);
        }
        _argIndex = 3;
        _stmt.bindLong(_argIndex, userid);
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
          __preparedStmtOfUpdateUserMemberStatus.release(_stmt);
        }
      }
    }, $completion);
  }

  // Primitive overload: memberStatus is bound as given, so 2 would be stored as 2, and the readers
  // below treat any non-zero member_status as true.
  @Override
  public Object updateUserMemberStatus(final long userid, final int memberStatus,
      final long memberExpireTime, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUserMemberStatus_1.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, memberStatus);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, memberExpireTime);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, userid);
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
          __preparedStmtOfUpdateUserMemberStatus_1.release(_stmt);
        }
      }
    }, $completion);
  }

  // Clears CONTACT and returns the number of rows deleted, 0 on an already empty table.
  @Override
  public Object deleteAll(final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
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
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  // Returns how many rows held the given relation and were deleted.
  @Override
  public Object deleteAllFriendByRelation(final int relation,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllFriendByRelation.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, relation);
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
          __preparedStmtOfDeleteAllFriendByRelation.release(_stmt);
        }
      }
    }, $completion);
  }

  // Deletes rows matching both uid and userType and returns how many were removed, 0 when nothing
  // matched.
  @Override
  public Object deleteContactByUserId(final long userid, final int userType,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteContactByUserId.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, userid);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, userType);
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
          __preparedStmtOfDeleteContactByUserId.release(_stmt);
        }
      }
    }, $completion);
  }

  // Runs the same shared statement with the same bind order and transaction steps as
  // deleteContactByUserId and returns the same count.
  @Override
  public Object deleteContactByUserIdForSuspend(final long userid, final int userType,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteContactByUserId.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, userid);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, userType);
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
          __preparedStmtOfDeleteContactByUserId.release(_stmt);
        }
      }
    }, $completion);
  }

  // Returns the number of rows changed, 0 when the uid is not stored; all three strings must be
  // non-null since they bind through bindString.
  @Override
  public Object updateContactInfo(final long userid, final String avatar, final String name,
      final String remarkName, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateContactInfo.acquire();
        int _argIndex = 1;
        // Index 1 takes name although avatar comes first in the parameter list; the bind order
        // must follow the SQL, where nickname is the first column set.
        _stmt.bindString(_argIndex, name);
        _argIndex = 2;
        _stmt.bindString(_argIndex, avatar);
        _argIndex = 3;
        _stmt.bindString(_argIndex, remarkName);
        _argIndex = 4;
        _stmt.bindLong(_argIndex, userid);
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
          __preparedStmtOfUpdateContactInfo.release(_stmt);
        }
      }
    }, $completion);
  }

  // Returns rows changed for one uid; blockType is stored as an integer without any range check.
  @Override
  public Object updateBlockType(final long userid, final int blockType,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBlockType.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, blockType);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, userid);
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
          __preparedStmtOfUpdateBlockType.release(_stmt);
        }
      }
    }, $completion);
  }

  // Stores bgUrl in im_background_pic_path for one uid; here the value must be non-null, while the
  // insert and update adapters accept null for this column.
  @Override
  public Object updateChatBg(final long userid, final String bgUrl,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateChatBg.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, bgUrl);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, userid);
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
          __preparedStmtOfUpdateChatBg.release(_stmt);
        }
      }
    }, $completion);
  }

  // Returns rows changed for one uid; the boolean is mapped to 1 or 0 before binding.
  @Override
  public Object updateSayHi(final long userid, final boolean sayHi,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSayHi.acquire();
        int _argIndex = 1;
        final int _tmp = sayHi ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, userid);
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
          __preparedStmtOfUpdateSayHi.release(_stmt);
        }
      }
    }, $completion);
  }

  // Returns rows changed for one uid; userSysStatus is stored exactly as passed.
  @Override
  public Object updateUserSysStatus(final long userid, final int userSysStatus,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUserSysStatus.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, userSysStatus);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, userid);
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
          __preparedStmtOfUpdateUserSysStatus.release(_stmt);
        }
      }
    }, $completion);
  }

  // Parameter order is relation then userid, the reverse of updateBlockType; bind indexes follow
  // the SQL, where relation comes first.
  @Override
  public Object updateRelation(final int relation, final long userid,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRelation.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, relation);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, userid);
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
          __preparedStmtOfUpdateRelation.release(_stmt);
        }
      }
    }, $completion);
  }

  // Returns how many rows were reset, which is the full row count of CONTACT because the update
  // has no filter.
  @Override
  public Object resetAttRelationShip(final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfResetAttRelationShip.acquire();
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
          __preparedStmtOfResetAttRelationShip.release(_stmt);
        }
      }
    }, $completion);
  }

  // mute comes first and userid second in both the parameter list and the placeholders; returns
  // rows changed.
  @Override
  public Object updateMute(final boolean mute, final long userid,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMute.acquire();
        int _argIndex = 1;
        final int _tmp = mute ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, userid);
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
          __preparedStmtOfUpdateMute.release(_stmt);
        }
      }
    }, $completion);
  }

  // Sets the has_unread_now flag for one uid and returns rows changed, 0 for an unknown uid.
  @Override
  public Object updateUserNowStatus(final boolean hasUnreadNow, final long userid,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUserNowStatus.acquire();
        int _argIndex = 1;
        final int _tmp = hasUnreadNow ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, userid);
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
          __preparedStmtOfUpdateUserNowStatus.release(_stmt);
        }
      }
    }, $completion);
  }

  // Returns rows changed; star is stored as an integer, and isThereStar later looks only for the
  // value 1.
  @Override
  public Object updateStar(final int star, final long userid,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStar.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, star);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, userid);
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
          __preparedStmtOfUpdateStar.release(_stmt);
        }
      }
    }, $completion);
  }

  // nickname must be non-null because it binds through bindString; returns rows changed for the
  // uid.
  @Override
  public Object updateUserName(final long userId, final String nickname,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUserName.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, nickname);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, userId);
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
          __preparedStmtOfUpdateUserName.release(_stmt);
        }
      }
    }, $completion);
  }

  // Returns the number of extension rows incremented, 0 when none exists for userid; this
  // statement never creates the row.
  @Override
  public Object updateFriendScore(final long userid,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFriendScore.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, userid);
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
          __preparedStmtOfUpdateFriendScore.release(_stmt);
        }
      }
    }, $completion);
  }

  // Returns rows changed; like updateFriendScore it only touches an already existing
  // CONTACT_EXTENSION row.
  @Override
  public Object updateSpark(final long userid, final boolean interrupted, final int type,
      final int num, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSpark.acquire();
        int _argIndex = 1;
        final int _tmp = interrupted ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, type);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, num);
        _argIndex = 4;
        _stmt.bindLong(_argIndex, userid);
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
          __preparedStmtOfUpdateSpark.release(_stmt);
        }
      }
    }, $completion);
  }

  // Deletes the extension row for one user and returns Unit; deleting an absent row is not an
  // error and simply affects nothing.
  @Override
  public Object deleteContactExtension(final long userId,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteContactExtension.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, userId);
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
          __preparedStmtOfDeleteContactExtension.release(_stmt);
        }
      }
    }, $completion);
  }

  // Returns rows changed in CONTACT_EXTENSION; num replaces the stored count rather than adding to
  // it.
  @Override
  public Object updateSparkNum(final long userid, final int num,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSparkNum.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, num);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, userid);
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
          __preparedStmtOfUpdateSparkNum.release(_stmt);
        }
      }
    }, $completion);
  }

  // Returns Unit; a uid with no CONTACT row simply updates nothing and raises no error.
  @Override
  public Object updateAutoPlayVoice(final long userId, final boolean autoPlay,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAutoPlayVoice.acquire();
        int _argIndex = 1;
        final int _tmp = autoPlay ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, userId);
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
          __preparedStmtOfUpdateAutoPlayVoice.release(_stmt);
        }
      }
    }, $completion);
  }

  // isSet is mapped to 1 or 0; the stored value is read back by getTempFence.
  @Override
  public Object updateTempFence(final boolean isSet, final long userId,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTempFence.acquire();
        int _argIndex = 1;
        final int _tmp = isSet ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, userId);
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
          __preparedStmtOfUpdateTempFence.release(_stmt);
        }
      }
    }, $completion);
  }

  // time is stored as given and getOfflineInviteTime returns it unchanged for that uid.
  @Override
  public Object updateOfflineInviteTime(final long time, final long userId,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOfflineInviteTime.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, time);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, userId);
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
          __preparedStmtOfUpdateOfflineInviteTime.release(_stmt);
        }
      }
    }, $completion);
  }

  // Same shape as updateOfflineInviteTime, applied to the not_location_invite_time column.
  @Override
  public Object updateNotLocationInviteTime(final long time, final long userId,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateNotLocationInviteTime.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, time);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, userId);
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
          __preparedStmtOfUpdateNotLocationInviteTime.release(_stmt);
        }
      }
    }, $completion);
  }

  // Reads every CONTACT row with the given relation as plain entities, with no extension data
  // attached; no matching rows gives an empty list, never null.
  @Override
  public Object getAllContact(final int relation,
      final Continuation<? super List<ContactEntity>> $completion) {
    // The query is prepared and bound on the caller's thread; the callable only opens and reads
    // the cursor, then releases the query.
    final String _sql = "SELECT * FROM CONTACT where relation=? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, relation);
    // The signal is handed to CoroutinesRoom.execute, which ties it to the calling coroutine's
    // cancellation; false in that call means no transaction is opened for this read.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ContactEntity>>() {
      @Override
      @NonNull
      public List<ContactEntity> call() throws Exception {
        // maybeCopy is false on the plain reads, which walk their cursor once from front to back.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are located by name, so the mapping does not depend on table column order;
          // getColumnIndexOrThrow throws IllegalArgumentException if a column is missing from the
          // result.
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfUserType = CursorUtil.getColumnIndexOrThrow(_cursor, "user_type");
          final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfIntro = CursorUtil.getColumnIndexOrThrow(_cursor, "intro");
          final int _cursorIndexOfOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "online");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfRelation = CursorUtil.getColumnIndexOrThrow(_cursor, "relation");
          final int _cursorIndexOfFriendReqId = CursorUtil.getColumnIndexOrThrow(_cursor, "req_id");
          final int _cursorIndexOfBlockType = CursorUtil.getColumnIndexOrThrow(_cursor, "block_type");
          final int _cursorIndexOfStar = CursorUtil.getColumnIndexOrThrow(_cursor, "star");
          final int _cursorIndexOfRemarkName = CursorUtil.getColumnIndexOrThrow(_cursor, "remark_name");
          final int _cursorIndexOfHasUnReadImgNow = CursorUtil.getColumnIndexOrThrow(_cursor, "has_unread_now");
          final int _cursorIndexOfMute = CursorUtil.getColumnIndexOrThrow(_cursor, "is_mute");
          final int _cursorIndexOfUserSysStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "user_sys_status");
          final int _cursorIndexOfSayHi = CursorUtil.getColumnIndexOrThrow(_cursor, "say_hi");
          final int _cursorIndexOfPassSchoolList = CursorUtil.getColumnIndexOrThrow(_cursor, "pass_school_list_json");
          final int _cursorIndexOfMemberStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "member_status");
          final int _cursorIndexOfMemberExpireTime = CursorUtil.getColumnIndexOrThrow(_cursor, "member_expire_time");
          final int _cursorIndexOfRelationShip = CursorUtil.getColumnIndexOrThrow(_cursor, "relation_ship");
          final int _cursorIndexOfImgBackgroundPath = CursorUtil.getColumnIndexOrThrow(_cursor, "im_background_pic_path");
          final int _cursorIndexOfSetTempFence = CursorUtil.getColumnIndexOrThrow(_cursor, "set_temp_fence");
          final int _cursorIndexOfOfflineInviteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "offline_invite_time");
          final int _cursorIndexOfNotLocationInviteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "not_location_invite_time");
          final int _cursorIndexOfAutoPlayVoice = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_play_voice");
          // Presized to the row count so the list does not need to grow while it is filled.
          final List<ContactEntity> _result = new ArrayList<ContactEntity>(_cursor.getCount());
          // moveToNext starts from before the first row, so each row is visited once and the loop
          // ends when it returns false; an empty result leaves the list empty.
          while (_cursor.moveToNext()) {
            final ContactEntity _item;
            final long _tmpUid;
            _tmpUid = _cursor.getLong(_cursorIndexOfUid);
            final int _tmpUserType;
            _tmpUserType = _cursor.getInt(_cursorIndexOfUserType);
            final String _tmpNickname;
            // Nullable text columns are checked with isNull first so SQL NULL becomes a Java null
            // rather than a string.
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
            // Flags are read back as true for any non-zero integer: a stored 1 or 5 gives true, 0
            // gives false.
            _tmp = _cursor.getInt(_cursorIndexOfOnline);
            _tmpOnline = _tmp != 0;
            final int _tmpGender;
            _tmpGender = _cursor.getInt(_cursorIndexOfGender);
            final int _tmpRelation;
            _tmpRelation = _cursor.getInt(_cursorIndexOfRelation);
            final long _tmpFriendReqId;
            _tmpFriendReqId = _cursor.getLong(_cursorIndexOfFriendReqId);
            // Nine fields go through the constructor; the remaining sixteen are applied through
            // the setters that follow.
            _item = new ContactEntity(_tmpUid,_tmpUserType,_tmpNickname,_tmpAvatar,_tmpIntro,_tmpOnline,_tmpGender,_tmpRelation,_tmpFriendReqId);
            final int _tmpBlockType;
            _tmpBlockType = _cursor.getInt(_cursorIndexOfBlockType);
            _item.setBlockType(_tmpBlockType);
            final int _tmpStar;
            _tmpStar = _cursor.getInt(_cursorIndexOfStar);
            _item.setStar(_tmpStar);
            final String _tmpRemarkName;
            _tmpRemarkName = _cursor.getString(_cursorIndexOfRemarkName);
            _item.setRemarkName(_tmpRemarkName);
            final boolean _tmpHasUnReadImgNow;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHasUnReadImgNow);
            _tmpHasUnReadImgNow = _tmp_1 != 0;
            _item.setHasUnReadImgNow(_tmpHasUnReadImgNow);
            final boolean _tmpMute;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfMute);
            _tmpMute = _tmp_2 != 0;
            _item.setMute(_tmpMute);
            final int _tmpUserSysStatus;
            _tmpUserSysStatus = _cursor.getInt(_cursorIndexOfUserSysStatus);
            _item.setUserSysStatus(_tmpUserSysStatus);
            final boolean _tmpSayHi;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfSayHi);
            _tmpSayHi = _tmp_3 != 0;
            _item.setSayHi(_tmpSayHi);
            final String _tmpPassSchoolList;
            if (_cursor.isNull(_cursorIndexOfPassSchoolList)) {
              _tmpPassSchoolList = null;
            } else {
              _tmpPassSchoolList = _cursor.getString(_cursorIndexOfPassSchoolList);
            }
            _item.setPassSchoolList(_tmpPassSchoolList);
            final boolean _tmpMemberStatus;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfMemberStatus);
            _tmpMemberStatus = _tmp_4 != 0;
            _item.setMemberStatus(_tmpMemberStatus);
            final long _tmpMemberExpireTime;
            // Long columns use getLong, so expiry times beyond the int range survive the round
            // trip.
            _tmpMemberExpireTime = _cursor.getLong(_cursorIndexOfMemberExpireTime);
            _item.setMemberExpireTime(_tmpMemberExpireTime);
            final int _tmpRelationShip;
            _tmpRelationShip = _cursor.getInt(_cursorIndexOfRelationShip);
            _item.setRelationShip(_tmpRelationShip);
            final String _tmpImgBackgroundPath;
            if (_cursor.isNull(_cursorIndexOfImgBackgroundPath)) {
              _tmpImgBackgroundPath = null;
            } else {
              _tmpImgBackgroundPath = _cursor.getString(_cursorIndexOfImgBackgroundPath);
            }
            _item.setImgBackgroundPath(_tmpImgBackgroundPath);
            final boolean _tmpSetTempFence;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfSetTempFence);
            _tmpSetTempFence = _tmp_5 != 0;
            _item.setSetTempFence(_tmpSetTempFence);
            final long _tmpOfflineInviteTime;
            _tmpOfflineInviteTime = _cursor.getLong(_cursorIndexOfOfflineInviteTime);
            _item.setOfflineInviteTime(_tmpOfflineInviteTime);
            final long _tmpNotLocationInviteTime;
            _tmpNotLocationInviteTime = _cursor.getLong(_cursorIndexOfNotLocationInviteTime);
            _item.setNotLocationInviteTime(_tmpNotLocationInviteTime);
            final boolean _tmpAutoPlayVoice;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfAutoPlayVoice);
            _tmpAutoPlayVoice = _tmp_6 != 0;
            _item.setAutoPlayVoice(_tmpAutoPlayVoice);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the pooled query run even when mapping throws; once
          // released, the query object goes back to the pool and must not be used again.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Like the one-argument form, but the user_type filter also admits type 4: with userType 0 it
  // returns rows of type 0 or 4 that have the given relation.
  @Override
  public Object getAllContact(final int relation, final int userType,
      final Continuation<? super List<ContactEntity>> $completion) {
    // The parentheses matter: without them AND binds tighter than OR, and every type 4 row would
    // match regardless of relation.
    final String _sql = "SELECT * FROM CONTACT where relation=? and ( user_type=? or user_type=4)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, relation);
    _argIndex = 2;
    _statement.bindLong(_argIndex, userType);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ContactEntity>>() {
      @Override
      @NonNull
      public List<ContactEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfUserType = CursorUtil.getColumnIndexOrThrow(_cursor, "user_type");
          final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfIntro = CursorUtil.getColumnIndexOrThrow(_cursor, "intro");
          final int _cursorIndexOfOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "online");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfRelation = CursorUtil.getColumnIndexOrThrow(_cursor, "relation");
          final int _cursorIndexOfFriendReqId = CursorUtil.getColumnIndexOrThrow(_cursor, "req_id");
          final int _cursorIndexOfBlockType = CursorUtil.getColumnIndexOrThrow(_cursor, "block_type");
          final int _cursorIndexOfStar = CursorUtil.getColumnIndexOrThrow(_cursor, "star");
          final int _cursorIndexOfRemarkName = CursorUtil.getColumnIndexOrThrow(_cursor, "remark_name");
          final int _cursorIndexOfHasUnReadImgNow = CursorUtil.getColumnIndexOrThrow(_cursor, "has_unread_now");
          final int _cursorIndexOfMute = CursorUtil.getColumnIndexOrThrow(_cursor, "is_mute");
          final int _cursorIndexOfUserSysStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "user_sys_status");
          final int _cursorIndexOfSayHi = CursorUtil.getColumnIndexOrThrow(_cursor, "say_hi");
          final int _cursorIndexOfPassSchoolList = CursorUtil.getColumnIndexOrThrow(_cursor, "pass_school_list_json");
          final int _cursorIndexOfMemberStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "member_status");
          final int _cursorIndexOfMemberExpireTime = CursorUtil.getColumnIndexOrThrow(_cursor, "member_expire_time");
          final int _cursorIndexOfRelationShip = CursorUtil.getColumnIndexOrThrow(_cursor, "relation_ship");
          final int _cursorIndexOfImgBackgroundPath = CursorUtil.getColumnIndexOrThrow(_cursor, "im_background_pic_path");
          final int _cursorIndexOfSetTempFence = CursorUtil.getColumnIndexOrThrow(_cursor, "set_temp_fence");
          final int _cursorIndexOfOfflineInviteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "offline_invite_time");
          final int _cursorIndexOfNotLocationInviteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "not_location_invite_time");
          final int _cursorIndexOfAutoPlayVoice = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_play_voice");
          final List<ContactEntity> _result = new ArrayList<ContactEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ContactEntity _item;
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
            _item = new ContactEntity(_tmpUid,_tmpUserType,_tmpNickname,_tmpAvatar,_tmpIntro,_tmpOnline,_tmpGender,_tmpRelation,_tmpFriendReqId);
            final int _tmpBlockType;
            _tmpBlockType = _cursor.getInt(_cursorIndexOfBlockType);
            _item.setBlockType(_tmpBlockType);
            final int _tmpStar;
            _tmpStar = _cursor.getInt(_cursorIndexOfStar);
            _item.setStar(_tmpStar);
            final String _tmpRemarkName;
            _tmpRemarkName = _cursor.getString(_cursorIndexOfRemarkName);
            _item.setRemarkName(_tmpRemarkName);
            final boolean _tmpHasUnReadImgNow;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHasUnReadImgNow);
            _tmpHasUnReadImgNow = _tmp_1 != 0;
            _item.setHasUnReadImgNow(_tmpHasUnReadImgNow);
            final boolean _tmpMute;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfMute);
            _tmpMute = _tmp_2 != 0;
            _item.setMute(_tmpMute);
            final int _tmpUserSysStatus;
            _tmpUserSysStatus = _cursor.getInt(_cursorIndexOfUserSysStatus);
            _item.setUserSysStatus(_tmpUserSysStatus);
            final boolean _tmpSayHi;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfSayHi);
            _tmpSayHi = _tmp_3 != 0;
            _item.setSayHi(_tmpSayHi);
            final String _tmpPassSchoolList;
            if (_cursor.isNull(_cursorIndexOfPassSchoolList)) {
              _tmpPassSchoolList = null;
            } else {
              _tmpPassSchoolList = _cursor.getString(_cursorIndexOfPassSchoolList);
            }
            _item.setPassSchoolList(_tmpPassSchoolList);
            final boolean _tmpMemberStatus;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfMemberStatus);
            _tmpMemberStatus = _tmp_4 != 0;
            _item.setMemberStatus(_tmpMemberStatus);
            final long _tmpMemberExpireTime;
            _tmpMemberExpireTime = _cursor.getLong(_cursorIndexOfMemberExpireTime);
            _item.setMemberExpireTime(_tmpMemberExpireTime);
            final int _tmpRelationShip;
            _tmpRelationShip = _cursor.getInt(_cursorIndexOfRelationShip);
            _item.setRelationShip(_tmpRelationShip);
            final String _tmpImgBackgroundPath;
            if (_cursor.isNull(_cursorIndexOfImgBackgroundPath)) {
              _tmpImgBackgroundPath = null;
            } else {
              _tmpImgBackgroundPath = _cursor.getString(_cursorIndexOfImgBackgroundPath);
            }
            _item.setImgBackgroundPath(_tmpImgBackgroundPath);
            final boolean _tmpSetTempFence;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfSetTempFence);
            _tmpSetTempFence = _tmp_5 != 0;
            _item.setSetTempFence(_tmpSetTempFence);
            final long _tmpOfflineInviteTime;
            _tmpOfflineInviteTime = _cursor.getLong(_cursorIndexOfOfflineInviteTime);
            _item.setOfflineInviteTime(_tmpOfflineInviteTime);
            final long _tmpNotLocationInviteTime;
            _tmpNotLocationInviteTime = _cursor.getLong(_cursorIndexOfNotLocationInviteTime);
            _item.setNotLocationInviteTime(_tmpNotLocationInviteTime);
            final boolean _tmpAutoPlayVoice;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfAutoPlayVoice);
            _tmpAutoPlayVoice = _tmp_6 != 0;
            _item.setAutoPlayVoice(_tmpAutoPlayVoice);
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

  // Reads every row with the given relation and pairs each with its CONTACT_EXTENSION row into a
  // Contact; the extension lookup is done in bulk, not once per row.
  @Override
  public Object getUserAllContact(final int relation,
      final Continuation<? super List<Contact>> $completion) {
    final String _sql = "SELECT * FROM CONTACT where relation=? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, relation);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Contact>>() {
      @Override
      @NonNull
      public List<Contact> call() throws Exception {
        // Unlike the plain reads, maybeCopy is true here, which allows the library to hand back an
        // in-memory copy of the rows; this cursor is walked twice with another query run between
        // the passes.
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfUserType = CursorUtil.getColumnIndexOrThrow(_cursor, "user_type");
          final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfIntro = CursorUtil.getColumnIndexOrThrow(_cursor, "intro");
          final int _cursorIndexOfOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "online");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfRelation = CursorUtil.getColumnIndexOrThrow(_cursor, "relation");
          final int _cursorIndexOfFriendReqId = CursorUtil.getColumnIndexOrThrow(_cursor, "req_id");
          final int _cursorIndexOfBlockType = CursorUtil.getColumnIndexOrThrow(_cursor, "block_type");
          final int _cursorIndexOfStar = CursorUtil.getColumnIndexOrThrow(_cursor, "star");
          final int _cursorIndexOfRemarkName = CursorUtil.getColumnIndexOrThrow(_cursor, "remark_name");
          final int _cursorIndexOfHasUnReadImgNow = CursorUtil.getColumnIndexOrThrow(_cursor, "has_unread_now");
          final int _cursorIndexOfMute = CursorUtil.getColumnIndexOrThrow(_cursor, "is_mute");
          final int _cursorIndexOfUserSysStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "user_sys_status");
          final int _cursorIndexOfSayHi = CursorUtil.getColumnIndexOrThrow(_cursor, "say_hi");
          final int _cursorIndexOfPassSchoolList = CursorUtil.getColumnIndexOrThrow(_cursor, "pass_school_list_json");
          final int _cursorIndexOfMemberStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "member_status");
          final int _cursorIndexOfMemberExpireTime = CursorUtil.getColumnIndexOrThrow(_cursor, "member_expire_time");
          final int _cursorIndexOfRelationShip = CursorUtil.getColumnIndexOrThrow(_cursor, "relation_ship");
          final int _cursorIndexOfImgBackgroundPath = CursorUtil.getColumnIndexOrThrow(_cursor, "im_background_pic_path");
          final int _cursorIndexOfSetTempFence = CursorUtil.getColumnIndexOrThrow(_cursor, "set_temp_fence");
          final int _cursorIndexOfOfflineInviteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "offline_invite_time");
          final int _cursorIndexOfNotLocationInviteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "not_location_invite_time");
          final int _cursorIndexOfAutoPlayVoice = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_play_voice");
          // Keyed by uid; values start as null and are filled by the fetch helper, so each uid
          // maps to at most one extension row.
          final LongSparseArray<ContactExtensionEntity> _collectionContactExtension = new LongSparseArray<ContactExtensionEntity>();
          while (_cursor.moveToNext()) {
            final long _tmpKey;
            _tmpKey = _cursor.getLong(_cursorIndexOfUid);
            // Putting the same uid twice keeps a single key, so duplicate uids need only one
            // lookup.
            _collectionContactExtension.put(_tmpKey, null);
          }
          // Rewinds to before the first row so the second loop below visits every row again.
          _cursor.moveToPosition(-1);
          // Runs one IN query over all collected uids, or several batches when there are too many,
          // replacing each null placeholder in the map with its ContactExtensionEntity.
          __fetchRelationshipCONTACTEXTENSIONAsioTelnonorLiteImMsghubDbEntityContactExtensionEntity(_collectionContactExtension);
          final List<Contact> _result = new ArrayList<Contact>(_cursor.getCount());
          while (_cursor.moveToNext()) {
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
            final ContactExtensionEntity _tmpContactExtension;
            final long _tmpKey_1;
            _tmpKey_1 = _cursor.getLong(_cursorIndexOfUid);
            // Yields null for a uid with no extension row, so a Contact may carry a null
            // extension.
            _tmpContactExtension = _collectionContactExtension.get(_tmpKey_1);
            // Contact wraps the entity and its possibly null extension; results keep the cursor's
            // row order.
            final Contact _item = new Contact(_item_1,_tmpContactExtension);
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

  // Like getUserAllContact(relation) with an exact user_type match; unlike getAllContact(relation,
  // userType) it does not also include type 4.
  @Override
  public Object getUserAllContact(final int relation, final int userType,
      final Continuation<? super List<Contact>> $completion) {
    final String _sql = "SELECT * FROM CONTACT where relation=? and user_type=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, relation);
    _argIndex = 2;
    _statement.bindLong(_argIndex, userType);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Contact>>() {
      @Override
      @NonNull
      public List<Contact> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfUserType = CursorUtil.getColumnIndexOrThrow(_cursor, "user_type");
          final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfIntro = CursorUtil.getColumnIndexOrThrow(_cursor, "intro");
          final int _cursorIndexOfOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "online");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfRelation = CursorUtil.getColumnIndexOrThrow(_cursor, "relation");
          final int _cursorIndexOfFriendReqId = CursorUtil.getColumnIndexOrThrow(_cursor, "req_id");
          final int _cursorIndexOfBlockType = CursorUtil.getColumnIndexOrThrow(_cursor, "block_type");
          final int _cursorIndexOfStar = CursorUtil.getColumnIndexOrThrow(_cursor, "star");
          final int _cursorIndexOfRemarkName = CursorUtil.getColumnIndexOrThrow(_cursor, "remark_name");
          final int _cursorIndexOfHasUnReadImgNow = CursorUtil.getColumnIndexOrThrow(_cursor, "has_unread_now");
          final int _cursorIndexOfMute = CursorUtil.getColumnIndexOrThrow(_cursor, "is_mute");
          final int _cursorIndexOfUserSysStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "user_sys_status");
          final int _cursorIndexOfSayHi = CursorUtil.getColumnIndexOrThrow(_cursor, "say_hi");
          final int _cursorIndexOfPassSchoolList = CursorUtil.getColumnIndexOrThrow(_cursor, "pass_school_list_json");
          final int _cursorIndexOfMemberStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "member_status");
          final int _cursorIndexOfMemberExpireTime = CursorUtil.getColumnIndexOrThrow(_cursor, "member_expire_time");
          final int _cursorIndexOfRelationShip = CursorUtil.getColumnIndexOrThrow(_cursor, "relation_ship");
          final int _cursorIndexOfImgBackgroundPath = CursorUtil.getColumnIndexOrThrow(_cursor, "im_background_pic_path");
          final int _cursorIndexOfSetTempFence = CursorUtil.getColumnIndexOrThrow(_cursor, "set_temp_fence");
          final int _cursorIndexOfOfflineInviteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "offline_invite_time");
          final int _cursorIndexOfNotLocationInviteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "not_location_invite_time");
          final int _cursorIndexOfAutoPlayVoice = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_play_voice");
          final LongSparseArray<ContactExtensionEntity> _collectionContactExtension = new LongSparseArray<ContactExtensionEntity>();
          while (_cursor.moveToNext()) {
            final long _tmpKey;
            _tmpKey = _cursor.getLong(_cursorIndexOfUid);
            _collectionContactExtension.put(_tmpKey, null);
          }
          _cursor.moveToPosition(-1);
          __fetchRelationshipCONTACTEXTENSIONAsioTelnonorLiteImMsghubDbEntityContactExtensionEntity(_collectionContactExtension);
          final List<Contact> _result = new ArrayList<Contact>(_cursor.getCount());
          // Second pass over the same rows, now building results; the extension map is complete by
          // this point.
          while (_cursor.moveToNext()) {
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
            final ContactExtensionEntity _tmpContactExtension;
            final long _tmpKey_1;
            _tmpKey_1 = _cursor.getLong(_cursorIndexOfUid);
            _tmpContactExtension = _collectionContactExtension.get(_tmpKey_1);
            final Contact _item = new Contact(_item_1,_tmpContactExtension);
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

  // Searches only rows with relation 2; case matching follows SQLite LIKE, which ignores case for
  // ASCII letters by default.
  @Override
  public Object searchContactByName(final String name,
      final Continuation<? super List<ContactEntity>> $completion) {
    // The name is wrapped as '%' || ? || '%', so it matches anywhere inside nickname or
    // remark_name: "an" matches "Dan" and "Anna". Any % or _ inside name acts as a LIKE wildcard.
    final String _sql = "SELECT * FROM CONTACT where relation=2 and  (nickname  like '%' || ? || '%'  or  remark_name like '%' || ? ||'%')";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The same name fills both placeholders, one for each column tested.
    _statement.bindString(_argIndex, name);
    _argIndex = 2;
    _statement.bindString(_argIndex, name);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ContactEntity>>() {
      @Override
      @NonNull
      public List<ContactEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfUserType = CursorUtil.getColumnIndexOrThrow(_cursor, "user_type");
          final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfIntro = CursorUtil.getColumnIndexOrThrow(_cursor, "intro");
          final int _cursorIndexOfOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "online");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfRelation = CursorUtil.getColumnIndexOrThrow(_cursor, "relation");
          final int _cursorIndexOfFriendReqId = CursorUtil.getColumnIndexOrThrow(_cursor, "req_id");
          final int _cursorIndexOfBlockType = CursorUtil.getColumnIndexOrThrow(_cursor, "block_type");
          final int _cursorIndexOfStar = CursorUtil.getColumnIndexOrThrow(_cursor, "star");
          final int _cursorIndexOfRemarkName = CursorUtil.getColumnIndexOrThrow(_cursor, "remark_name");
          final int _cursorIndexOfHasUnReadImgNow = CursorUtil.getColumnIndexOrThrow(_cursor, "has_unread_now");
          final int _cursorIndexOfMute = CursorUtil.getColumnIndexOrThrow(_cursor, "is_mute");
          final int _cursorIndexOfUserSysStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "user_sys_status");
          final int _cursorIndexOfSayHi = CursorUtil.getColumnIndexOrThrow(_cursor, "say_hi");
          final int _cursorIndexOfPassSchoolList = CursorUtil.getColumnIndexOrThrow(_cursor, "pass_school_list_json");
          final int _cursorIndexOfMemberStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "member_status");
          final int _cursorIndexOfMemberExpireTime = CursorUtil.getColumnIndexOrThrow(_cursor, "member_expire_time");
          final int _cursorIndexOfRelationShip = CursorUtil.getColumnIndexOrThrow(_cursor, "relation_ship");
          final int _cursorIndexOfImgBackgroundPath = CursorUtil.getColumnIndexOrThrow(_cursor, "im_background_pic_path");
          final int _cursorIndexOfSetTempFence = CursorUtil.getColumnIndexOrThrow(_cursor, "set_temp_fence");
          final int _cursorIndexOfOfflineInviteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "offline_invite_time");
          final int _cursorIndexOfNotLocationInviteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "not_location_invite_time");
          final int _cursorIndexOfAutoPlayVoice = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_play_voice");
          final List<ContactEntity> _result = new ArrayList<ContactEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ContactEntity _item;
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
            _item = new ContactEntity(_tmpUid,_tmpUserType,_tmpNickname,_tmpAvatar,_tmpIntro,_tmpOnline,_tmpGender,_tmpRelation,_tmpFriendReqId);
            final int _tmpBlockType;
            _tmpBlockType = _cursor.getInt(_cursorIndexOfBlockType);
            _item.setBlockType(_tmpBlockType);
            final int _tmpStar;
            _tmpStar = _cursor.getInt(_cursorIndexOfStar);
            _item.setStar(_tmpStar);
            final String _tmpRemarkName;
            _tmpRemarkName = _cursor.getString(_cursorIndexOfRemarkName);
            _item.setRemarkName(_tmpRemarkName);
            final boolean _tmpHasUnReadImgNow;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHasUnReadImgNow);
            _tmpHasUnReadImgNow = _tmp_1 != 0;
            _item.setHasUnReadImgNow(_tmpHasUnReadImgNow);
            final boolean _tmpMute;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfMute);
            _tmpMute = _tmp_2 != 0;
            _item.setMute(_tmpMute);
            final int _tmpUserSysStatus;
            _tmpUserSysStatus = _cursor.getInt(_cursorIndexOfUserSysStatus);
            _item.setUserSysStatus(_tmpUserSysStatus);
            final boolean _tmpSayHi;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfSayHi);
            _tmpSayHi = _tmp_3 != 0;
            _item.setSayHi(_tmpSayHi);
            final String _tmpPassSchoolList;
            if (_cursor.isNull(_cursorIndexOfPassSchoolList)) {
              _tmpPassSchoolList = null;
            } else {
              _tmpPassSchoolList = _cursor.getString(_cursorIndexOfPassSchoolList);
            }
            _item.setPassSchoolList(_tmpPassSchoolList);
            final boolean _tmpMemberStatus;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfMemberStatus);
            _tmpMemberStatus = _tmp_4 != 0;
            _item.setMemberStatus(_tmpMemberStatus);
            final long _tmpMemberExpireTime;
            _tmpMemberExpireTime = _cursor.getLong(_cursorIndexOfMemberExpireTime);
            _item.setMemberExpireTime(_tmpMemberExpireTime);
            final int _tmpRelationShip;
            _tmpRelationShip = _cursor.getInt(_cursorIndexOfRelationShip);
            _item.setRelationShip(_tmpRelationShip);
            final String _tmpImgBackgroundPath;
            if (_cursor.isNull(_cursorIndexOfImgBackgroundPath)) {
              _tmpImgBackgroundPath = null;
            } else {
              _tmpImgBackgroundPath = _cursor.getString(_cursorIndexOfImgBackgroundPath);
            }
            _item.setImgBackgroundPath(_tmpImgBackgroundPath);
            final boolean _tmpSetTempFence;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfSetTempFence);
            _tmpSetTempFence = _tmp_5 != 0;
            _item.setSetTempFence(_tmpSetTempFence);
            final long _tmpOfflineInviteTime;
            _tmpOfflineInviteTime = _cursor.getLong(_cursorIndexOfOfflineInviteTime);
            _item.setOfflineInviteTime(_tmpOfflineInviteTime);
            final long _tmpNotLocationInviteTime;
            _tmpNotLocationInviteTime = _cursor.getLong(_cursorIndexOfNotLocationInviteTime);
            _item.setNotLocationInviteTime(_tmpNotLocationInviteTime);
            final boolean _tmpAutoPlayVoice;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfAutoPlayVoice);
            _tmpAutoPlayVoice = _tmp_6 != 0;
            _item.setAutoPlayVoice(_tmpAutoPlayVoice);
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

  // Returns the row for one uid as a plain entity, or null when no row exists.
  @Override
  public Object getUserContactByUserId(final long userid,
      final Continuation<? super ContactEntity> $completion) {
    final String _sql = "SELECT * FROM CONTACT where uid=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userid);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ContactEntity>() {
      @Override
      @Nullable
      public ContactEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfUserType = CursorUtil.getColumnIndexOrThrow(_cursor, "user_type");
          final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfIntro = CursorUtil.getColumnIndexOrThrow(_cursor, "intro");
          final int _cursorIndexOfOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "online");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfRelation = CursorUtil.getColumnIndexOrThrow(_cursor, "relation");
          final int _cursorIndexOfFriendReqId = CursorUtil.getColumnIndexOrThrow(_cursor, "req_id");
          final int _cursorIndexOfBlockType = CursorUtil.getColumnIndexOrThrow(_cursor, "block_type");
          final int _cursorIndexOfStar = CursorUtil.getColumnIndexOrThrow(_cursor, "star");
          final int _cursorIndexOfRemarkName = CursorUtil.getColumnIndexOrThrow(_cursor, "remark_name");
          final int _cursorIndexOfHasUnReadImgNow = CursorUtil.getColumnIndexOrThrow(_cursor, "has_unread_now");
          final int _cursorIndexOfMute = CursorUtil.getColumnIndexOrThrow(_cursor, "is_mute");
          final int _cursorIndexOfUserSysStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "user_sys_status");
          final int _cursorIndexOfSayHi = CursorUtil.getColumnIndexOrThrow(_cursor, "say_hi");
          final int _cursorIndexOfPassSchoolList = CursorUtil.getColumnIndexOrThrow(_cursor, "pass_school_list_json");
          final int _cursorIndexOfMemberStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "member_status");
          final int _cursorIndexOfMemberExpireTime = CursorUtil.getColumnIndexOrThrow(_cursor, "member_expire_time");
          final int _cursorIndexOfRelationShip = CursorUtil.getColumnIndexOrThrow(_cursor, "relation_ship");
          final int _cursorIndexOfImgBackgroundPath = CursorUtil.getColumnIndexOrThrow(_cursor, "im_background_pic_path");
          final int _cursorIndexOfSetTempFence = CursorUtil.getColumnIndexOrThrow(_cursor, "set_temp_fence");
          final int _cursorIndexOfOfflineInviteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "offline_invite_time");
          final int _cursorIndexOfNotLocationInviteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "not_location_invite_time");
          final int _cursorIndexOfAutoPlayVoice = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_play_voice");
          final ContactEntity _result;
          // Only the first row is read; with no row the result is null, which the @Nullable return
          // tells callers to expect.
          if (_cursor.moveToFirst()) {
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
            _result = new ContactEntity(_tmpUid,_tmpUserType,_tmpNickname,_tmpAvatar,_tmpIntro,_tmpOnline,_tmpGender,_tmpRelation,_tmpFriendReqId);
            final int _tmpBlockType;
            _tmpBlockType = _cursor.getInt(_cursorIndexOfBlockType);
            _result.setBlockType(_tmpBlockType);
            final int _tmpStar;
            _tmpStar = _cursor.getInt(_cursorIndexOfStar);
            _result.setStar(_tmpStar);
            final String _tmpRemarkName;
            _tmpRemarkName = _cursor.getString(_cursorIndexOfRemarkName);
            _result.setRemarkName(_tmpRemarkName);
            final boolean _tmpHasUnReadImgNow;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHasUnReadImgNow);
            _tmpHasUnReadImgNow = _tmp_1 != 0;
            _result.setHasUnReadImgNow(_tmpHasUnReadImgNow);
            final boolean _tmpMute;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfMute);
            _tmpMute = _tmp_2 != 0;
            _result.setMute(_tmpMute);
            final int _tmpUserSysStatus;
            _tmpUserSysStatus = _cursor.getInt(_cursorIndexOfUserSysStatus);
            _result.setUserSysStatus(_tmpUserSysStatus);
            final boolean _tmpSayHi;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfSayHi);
            _tmpSayHi = _tmp_3 != 0;
            _result.setSayHi(_tmpSayHi);
            final String _tmpPassSchoolList;
            if (_cursor.isNull(_cursorIndexOfPassSchoolList)) {
              _tmpPassSchoolList = null;
            } else {
              _tmpPassSchoolList = _cursor.getString(_cursorIndexOfPassSchoolList);
            }
            _result.setPassSchoolList(_tmpPassSchoolList);
            final boolean _tmpMemberStatus;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfMemberStatus);
            _tmpMemberStatus = _tmp_4 != 0;
            _result.setMemberStatus(_tmpMemberStatus);
            final long _tmpMemberExpireTime;
            _tmpMemberExpireTime = _cursor.getLong(_cursorIndexOfMemberExpireTime);
            _result.setMemberExpireTime(_tmpMemberExpireTime);
            final int _tmpRelationShip;
            _tmpRelationShip = _cursor.getInt(_cursorIndexOfRelationShip);
            _result.setRelationShip(_tmpRelationShip);
            final String _tmpImgBackgroundPath;
            if (_cursor.isNull(_cursorIndexOfImgBackgroundPath)) {
              _tmpImgBackgroundPath = null;
            } else {
              _tmpImgBackgroundPath = _cursor.getString(_cursorIndexOfImgBackgroundPath);
            }
            _result.setImgBackgroundPath(_tmpImgBackgroundPath);
            final boolean _tmpSetTempFence;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfSetTempFence);
            _tmpSetTempFence = _tmp_5 != 0;
            _result.setSetTempFence(_tmpSetTempFence);
            final long _tmpOfflineInviteTime;
            _tmpOfflineInviteTime = _cursor.getLong(_cursorIndexOfOfflineInviteTime);
            _result.setOfflineInviteTime(_tmpOfflineInviteTime);
            final long _tmpNotLocationInviteTime;
            _tmpNotLocationInviteTime = _cursor.getLong(_cursorIndexOfNotLocationInviteTime);
            _result.setNotLocationInviteTime(_tmpNotLocationInviteTime);
            final boolean _tmpAutoPlayVoice;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfAutoPlayVoice);
            _tmpAutoPlayVoice = _tmp_6 != 0;
            _result.setAutoPlayVoice(_tmpAutoPlayVoice);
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

  // Single-contact form of getUserAllContact: fetches the row and its extension, returning null
  // when the uid is absent.
  @Override
  public Object getContactByUserId(final long userid,
      final Continuation<? super Contact> $completion) {
    final String _sql = "SELECT * FROM CONTACT where uid=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userid);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Contact>() {
      @Override
      @Nullable
      public Contact call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfUserType = CursorUtil.getColumnIndexOrThrow(_cursor, "user_type");
          final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfIntro = CursorUtil.getColumnIndexOrThrow(_cursor, "intro");
          final int _cursorIndexOfOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "online");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfRelation = CursorUtil.getColumnIndexOrThrow(_cursor, "relation");
          final int _cursorIndexOfFriendReqId = CursorUtil.getColumnIndexOrThrow(_cursor, "req_id");
          final int _cursorIndexOfBlockType = CursorUtil.getColumnIndexOrThrow(_cursor, "block_type");
          final int _cursorIndexOfStar = CursorUtil.getColumnIndexOrThrow(_cursor, "star");
          final int _cursorIndexOfRemarkName = CursorUtil.getColumnIndexOrThrow(_cursor, "remark_name");
          final int _cursorIndexOfHasUnReadImgNow = CursorUtil.getColumnIndexOrThrow(_cursor, "has_unread_now");
          final int _cursorIndexOfMute = CursorUtil.getColumnIndexOrThrow(_cursor, "is_mute");
          final int _cursorIndexOfUserSysStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "user_sys_status");
          final int _cursorIndexOfSayHi = CursorUtil.getColumnIndexOrThrow(_cursor, "say_hi");
          final int _cursorIndexOfPassSchoolList = CursorUtil.getColumnIndexOrThrow(_cursor, "pass_school_list_json");
          final int _cursorIndexOfMemberStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "member_status");
          final int _cursorIndexOfMemberExpireTime = CursorUtil.getColumnIndexOrThrow(_cursor, "member_expire_time");
          final int _cursorIndexOfRelationShip = CursorUtil.getColumnIndexOrThrow(_cursor, "relation_ship");
          final int _cursorIndexOfImgBackgroundPath = CursorUtil.getColumnIndexOrThrow(_cursor, "im_background_pic_path");
          final int _cursorIndexOfSetTempFence = CursorUtil.getColumnIndexOrThrow(_cursor, "set_temp_fence");
          final int _cursorIndexOfOfflineInviteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "offline_invite_time");
          final int _cursorIndexOfNotLocationInviteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "not_location_invite_time");
          final int _cursorIndexOfAutoPlayVoice = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_play_voice");
          // Even for one uid the collect, rewind and fetch steps run, so the extension is loaded
          // through the same shared helper as the list reads.
          final LongSparseArray<ContactExtensionEntity> _collectionContactExtension = new LongSparseArray<ContactExtensionEntity>();
          while (_cursor.moveToNext()) {
            final long _tmpKey;
            _tmpKey = _cursor.getLong(_cursorIndexOfUid);
            _collectionContactExtension.put(_tmpKey, null);
          }
          _cursor.moveToPosition(-1);
          __fetchRelationshipCONTACTEXTENSIONAsioTelnonorLiteImMsghubDbEntityContactExtensionEntity(_collectionContactExtension);
          final Contact _result;
          if (_cursor.moveToFirst()) {
            final ContactEntity _tmpContact;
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
            _tmpContact = new ContactEntity(_tmpUid,_tmpUserType,_tmpNickname,_tmpAvatar,_tmpIntro,_tmpOnline,_tmpGender,_tmpRelation,_tmpFriendReqId);
            final int _tmpBlockType;
            _tmpBlockType = _cursor.getInt(_cursorIndexOfBlockType);
            _tmpContact.setBlockType(_tmpBlockType);
            final int _tmpStar;
            _tmpStar = _cursor.getInt(_cursorIndexOfStar);
            _tmpContact.setStar(_tmpStar);
            final String _tmpRemarkName;
            _tmpRemarkName = _cursor.getString(_cursorIndexOfRemarkName);
            _tmpContact.setRemarkName(_tmpRemarkName);
            final boolean _tmpHasUnReadImgNow;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHasUnReadImgNow);
            _tmpHasUnReadImgNow = _tmp_1 != 0;
            _tmpContact.setHasUnReadImgNow(_tmpHasUnReadImgNow);
            final boolean _tmpMute;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfMute);
            _tmpMute = _tmp_2 != 0;
            _tmpContact.setMute(_tmpMute);
            final int _tmpUserSysStatus;
            _tmpUserSysStatus = _cursor.getInt(_cursorIndexOfUserSysStatus);
            _tmpContact.setUserSysStatus(_tmpUserSysStatus);
            final boolean _tmpSayHi;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfSayHi);
            _tmpSayHi = _tmp_3 != 0;
            _tmpContact.setSayHi(_tmpSayHi);
            final String _tmpPassSchoolList;
            if (_cursor.isNull(_cursorIndexOfPassSchoolList)) {
              _tmpPassSchoolList = null;
            } else {
              _tmpPassSchoolList = _cursor.getString(_cursorIndexOfPassSchoolList);
            }
            _tmpContact.setPassSchoolList(_tmpPassSchoolList);
            final boolean _tmpMemberStatus;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfMemberStatus);
            _tmpMemberStatus = _tmp_4 != 0;
            _tmpContact.setMemberStatus(_tmpMemberStatus);
            final long _tmpMemberExpireTime;
            _tmpMemberExpireTime = _cursor.getLong(_cursorIndexOfMemberExpireTime);
            _tmpContact.setMemberExpireTime(_tmpMemberExpireTime);
            final int _tmpRelationShip;
            _tmpRelationShip = _cursor.getInt(_cursorIndexOfRelationShip);
            _tmpContact.setRelationShip(_tmpRelationShip);
            final String _tmpImgBackgroundPath;
            if (_cursor.isNull(_cursorIndexOfImgBackgroundPath)) {
              _tmpImgBackgroundPath = null;
            } else {
              _tmpImgBackgroundPath = _cursor.getString(_cursorIndexOfImgBackgroundPath);
            }
            _tmpContact.setImgBackgroundPath(_tmpImgBackgroundPath);
            final boolean _tmpSetTempFence;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfSetTempFence);
            _tmpSetTempFence = _tmp_5 != 0;
            _tmpContact.setSetTempFence(_tmpSetTempFence);
            final long _tmpOfflineInviteTime;
            _tmpOfflineInviteTime = _cursor.getLong(_cursorIndexOfOfflineInviteTime);
            _tmpContact.setOfflineInviteTime(_tmpOfflineInviteTime);
            final long _tmpNotLocationInviteTime;
            _tmpNotLocationInviteTime = _cursor.getLong(_cursorIndexOfNotLocationInviteTime);
            _tmpContact.setNotLocationInviteTime(_tmpNotLocationInviteTime);
            final boolean _tmpAutoPlayVoice;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfAutoPlayVoice);
            _tmpAutoPlayVoice = _tmp_6 != 0;
            _tmpContact.setAutoPlayVoice(_tmpAutoPlayVoice);
            final ContactExtensionEntity _tmpContactExtension;
            final long _tmpKey_1;
            _tmpKey_1 = _cursor.getLong(_cursorIndexOfUid);
            // The extension may be null here, exactly as in the list form.
            _tmpContactExtension = _collectionContactExtension.get(_tmpKey_1);
            _result = new Contact(_tmpContact,_tmpContactExtension);
          } else {
            // No CONTACT row means a null result; in that case the helper ran with an empty map
            // and returned at once without querying.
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

  // Returns every row of one user_type regardless of relation, as plain entities.
  @Override
  public Object getContactByUserType(final int userType,
      final Continuation<? super List<ContactEntity>> $completion) {
    final String _sql = "SELECT * FROM CONTACT where user_type=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userType);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ContactEntity>>() {
      @Override
      @NonNull
      public List<ContactEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfUserType = CursorUtil.getColumnIndexOrThrow(_cursor, "user_type");
          final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfIntro = CursorUtil.getColumnIndexOrThrow(_cursor, "intro");
          final int _cursorIndexOfOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "online");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfRelation = CursorUtil.getColumnIndexOrThrow(_cursor, "relation");
          final int _cursorIndexOfFriendReqId = CursorUtil.getColumnIndexOrThrow(_cursor, "req_id");
          final int _cursorIndexOfBlockType = CursorUtil.getColumnIndexOrThrow(_cursor, "block_type");
          final int _cursorIndexOfStar = CursorUtil.getColumnIndexOrThrow(_cursor, "star");
          final int _cursorIndexOfRemarkName = CursorUtil.getColumnIndexOrThrow(_cursor, "remark_name");
          final int _cursorIndexOfHasUnReadImgNow = CursorUtil.getColumnIndexOrThrow(_cursor, "has_unread_now");
          final int _cursorIndexOfMute = CursorUtil.getColumnIndexOrThrow(_cursor, "is_mute");
          final int _cursorIndexOfUserSysStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "user_sys_status");
          final int _cursorIndexOfSayHi = CursorUtil.getColumnIndexOrThrow(_cursor, "say_hi");
          final int _cursorIndexOfPassSchoolList = CursorUtil.getColumnIndexOrThrow(_cursor, "pass_school_list_json");
          final int _cursorIndexOfMemberStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "member_status");
          final int _cursorIndexOfMemberExpireTime = CursorUtil.getColumnIndexOrThrow(_cursor, "member_expire_time");
          final int _cursorIndexOfRelationShip = CursorUtil.getColumnIndexOrThrow(_cursor, "relation_ship");
          final int _cursorIndexOfImgBackgroundPath = CursorUtil.getColumnIndexOrThrow(_cursor, "im_background_pic_path");
          final int _cursorIndexOfSetTempFence = CursorUtil.getColumnIndexOrThrow(_cursor, "set_temp_fence");
          final int _cursorIndexOfOfflineInviteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "offline_invite_time");
          final int _cursorIndexOfNotLocationInviteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "not_location_invite_time");
          final int _cursorIndexOfAutoPlayVoice = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_play_voice");
          final List<ContactEntity> _result = new ArrayList<ContactEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ContactEntity _item;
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
            _item = new ContactEntity(_tmpUid,_tmpUserType,_tmpNickname,_tmpAvatar,_tmpIntro,_tmpOnline,_tmpGender,_tmpRelation,_tmpFriendReqId);
            final int _tmpBlockType;
            _tmpBlockType = _cursor.getInt(_cursorIndexOfBlockType);
            _item.setBlockType(_tmpBlockType);
            final int _tmpStar;
            _tmpStar = _cursor.getInt(_cursorIndexOfStar);
            _item.setStar(_tmpStar);
            final String _tmpRemarkName;
            _tmpRemarkName = _cursor.getString(_cursorIndexOfRemarkName);
            _item.setRemarkName(_tmpRemarkName);
            final boolean _tmpHasUnReadImgNow;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHasUnReadImgNow);
            _tmpHasUnReadImgNow = _tmp_1 != 0;
            _item.setHasUnReadImgNow(_tmpHasUnReadImgNow);
            final boolean _tmpMute;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfMute);
            _tmpMute = _tmp_2 != 0;
            _item.setMute(_tmpMute);
            final int _tmpUserSysStatus;
            _tmpUserSysStatus = _cursor.getInt(_cursorIndexOfUserSysStatus);
            _item.setUserSysStatus(_tmpUserSysStatus);
            final boolean _tmpSayHi;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfSayHi);
            _tmpSayHi = _tmp_3 != 0;
            _item.setSayHi(_tmpSayHi);
            final String _tmpPassSchoolList;
            if (_cursor.isNull(_cursorIndexOfPassSchoolList)) {
              _tmpPassSchoolList = null;
            } else {
              _tmpPassSchoolList = _cursor.getString(_cursorIndexOfPassSchoolList);
            }
            _item.setPassSchoolList(_tmpPassSchoolList);
            final boolean _tmpMemberStatus;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfMemberStatus);
            _tmpMemberStatus = _tmp_4 != 0;
            _item.setMemberStatus(_tmpMemberStatus);
            final long _tmpMemberExpireTime;
            _tmpMemberExpireTime = _cursor.getLong(_cursorIndexOfMemberExpireTime);
            _item.setMemberExpireTime(_tmpMemberExpireTime);
            final int _tmpRelationShip;
            _tmpRelationShip = _cursor.getInt(_cursorIndexOfRelationShip);
            _item.setRelationShip(_tmpRelationShip);
            final String _tmpImgBackgroundPath;
            if (_cursor.isNull(_cursorIndexOfImgBackgroundPath)) {
              _tmpImgBackgroundPath = null;
            } else {
              _tmpImgBackgroundPath = _cursor.getString(_cursorIndexOfImgBackgroundPath);
            }
            _item.setImgBackgroundPath(_tmpImgBackgroundPath);
            final boolean _tmpSetTempFence;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfSetTempFence);
            _tmpSetTempFence = _tmp_5 != 0;
            _item.setSetTempFence(_tmpSetTempFence);
            final long _tmpOfflineInviteTime;
            _tmpOfflineInviteTime = _cursor.getLong(_cursorIndexOfOfflineInviteTime);
            _item.setOfflineInviteTime(_tmpOfflineInviteTime);
            final long _tmpNotLocationInviteTime;
            _tmpNotLocationInviteTime = _cursor.getLong(_cursorIndexOfNotLocationInviteTime);
            _item.setNotLocationInviteTime(_tmpNotLocationInviteTime);
            final boolean _tmpAutoPlayVoice;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfAutoPlayVoice);
            _tmpAutoPlayVoice = _tmp_6 != 0;
            _item.setAutoPlayVoice(_tmpAutoPlayVoice);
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

  // Returns one starred contact with relation 2, or null; the query has no ORDER BY, so which
  // match comes first when several exist is left to SQLite.
  @Override
  public Object isThereStar(final Continuation<? super ContactEntity> $completion) {
    // Columns are listed with explicit aliases in a fixed order, which is what lets the indexes
    // below be constants instead of name lookups.
    final String _sql = "SELECT `CONTACT`.`uid` AS `uid`, `CONTACT`.`user_type` AS `user_type`, `CONTACT`.`nickname` AS `nickname`, `CONTACT`.`avatar` AS `avatar`, `CONTACT`.`intro` AS `intro`, `CONTACT`.`online` AS `online`, `CONTACT`.`gender` AS `gender`, `CONTACT`.`relation` AS `relation`, `CONTACT`.`req_id` AS `req_id`, `CONTACT`.`block_type` AS `block_type`, `CONTACT`.`star` AS `star`, `CONTACT`.`remark_name` AS `remark_name`, `CONTACT`.`has_unread_now` AS `has_unread_now`, `CONTACT`.`is_mute` AS `is_mute`, `CONTACT`.`user_sys_status` AS `user_sys_status`, `CONTACT`.`say_hi` AS `say_hi`, `CONTACT`.`pass_school_list_json` AS `pass_school_list_json`, `CONTACT`.`member_status` AS `member_status`, `CONTACT`.`member_expire_time` AS `member_expire_time`, `CONTACT`.`relation_ship` AS `relation_ship`, `CONTACT`.`im_background_pic_path` AS `im_background_pic_path`, `CONTACT`.`set_temp_fence` AS `set_temp_fence`, `CONTACT`.`offline_invite_time` AS `offline_invite_time`, `CONTACT`.`not_location_invite_time` AS `not_location_invite_time`, `CONTACT`.`auto_play_voice` AS `auto_play_voice` FROM CONTACT where star=1 and relation=2";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ContactEntity>() {
      @Override
      @Nullable
      public ContactEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Constant positions 0 to 24 follow the select list above; changing that list requires
          // renumbering these.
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
          final ContactEntity _result;
          if (_cursor.moveToFirst()) {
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
            _result = new ContactEntity(_tmpUid,_tmpUserType,_tmpNickname,_tmpAvatar,_tmpIntro,_tmpOnline,_tmpGender,_tmpRelation,_tmpFriendReqId);
            final int _tmpBlockType;
            _tmpBlockType = _cursor.getInt(_cursorIndexOfBlockType);
            _result.setBlockType(_tmpBlockType);
            final int _tmpStar;
            _tmpStar = _cursor.getInt(_cursorIndexOfStar);
            _result.setStar(_tmpStar);
            final String _tmpRemarkName;
            _tmpRemarkName = _cursor.getString(_cursorIndexOfRemarkName);
            _result.setRemarkName(_tmpRemarkName);
            final boolean _tmpHasUnReadImgNow;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHasUnReadImgNow);
            _tmpHasUnReadImgNow = _tmp_1 != 0;
            _result.setHasUnReadImgNow(_tmpHasUnReadImgNow);
            final boolean _tmpMute;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfMute);
            _tmpMute = _tmp_2 != 0;
            _result.setMute(_tmpMute);
            final int _tmpUserSysStatus;
            _tmpUserSysStatus = _cursor.getInt(_cursorIndexOfUserSysStatus);
            _result.setUserSysStatus(_tmpUserSysStatus);
            final boolean _tmpSayHi;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfSayHi);
            _tmpSayHi = _tmp_3 != 0;
            _result.setSayHi(_tmpSayHi);
            final String _tmpPassSchoolList;
            if (_cursor.isNull(_cursorIndexOfPassSchoolList)) {
              _tmpPassSchoolList = null;
            } else {
              _tmpPassSchoolList = _cursor.getString(_cursorIndexOfPassSchoolList);
            }
            _result.setPassSchoolList(_tmpPassSchoolList);
            final boolean _tmpMemberStatus;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfMemberStatus);
            _tmpMemberStatus = _tmp_4 != 0;
            _result.setMemberStatus(_tmpMemberStatus);
            final long _tmpMemberExpireTime;
            _tmpMemberExpireTime = _cursor.getLong(_cursorIndexOfMemberExpireTime);
            _result.setMemberExpireTime(_tmpMemberExpireTime);
            final int _tmpRelationShip;
            _tmpRelationShip = _cursor.getInt(_cursorIndexOfRelationShip);
            _result.setRelationShip(_tmpRelationShip);
            final String _tmpImgBackgroundPath;
            if (_cursor.isNull(_cursorIndexOfImgBackgroundPath)) {
              _tmpImgBackgroundPath = null;
            } else {
              _tmpImgBackgroundPath = _cursor.getString(_cursorIndexOfImgBackgroundPath);
            }
            _result.setImgBackgroundPath(_tmpImgBackgroundPath);
            final boolean _tmpSetTempFence;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfSetTempFence);
            _tmpSetTempFence = _tmp_5 != 0;
            _result.setSetTempFence(_tmpSetTempFence);
            final long _tmpOfflineInviteTime;
            _tmpOfflineInviteTime = _cursor.getLong(_cursorIndexOfOfflineInviteTime);
            _result.setOfflineInviteTime(_tmpOfflineInviteTime);
            final long _tmpNotLocationInviteTime;
            _tmpNotLocationInviteTime = _cursor.getLong(_cursorIndexOfNotLocationInviteTime);
            _result.setNotLocationInviteTime(_tmpNotLocationInviteTime);
            final boolean _tmpAutoPlayVoice;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfAutoPlayVoice);
            _tmpAutoPlayVoice = _tmp_6 != 0;
            _result.setAutoPlayVoice(_tmpAutoPlayVoice);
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

  // Returns the rows whose uid is in ids; ids with no row are simply absent, and result order
  // follows SQLite rather than the list.
  @Override
  public Object getUserContactByUserIds(final List<Long> ids,
      final Continuation<? super List<ContactEntity>> $completion) {
    // The SQL is built per call because the placeholder count depends on the list size.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM CONTACT where uid in (");
    final int _inputSize = ids.size();
    // Appends one comma-separated ? per id, so three ids give "uid in (?,?,?)"; an empty list
    // gives "in ()", which SQLite accepts and which matches no row.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One bind slot per id and no other placeholders in the query.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Each Long is unboxed into a long, so a null element throws NullPointerException; ids bind to
    // slots 1 to n in list order.
    for (long _item : ids) {
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ContactEntity>>() {
      @Override
      @NonNull
      public List<ContactEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfUserType = CursorUtil.getColumnIndexOrThrow(_cursor, "user_type");
          final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfIntro = CursorUtil.getColumnIndexOrThrow(_cursor, "intro");
          final int _cursorIndexOfOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "online");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfRelation = CursorUtil.getColumnIndexOrThrow(_cursor, "relation");
          final int _cursorIndexOfFriendReqId = CursorUtil.getColumnIndexOrThrow(_cursor, "req_id");
          final int _cursorIndexOfBlockType = CursorUtil.getColumnIndexOrThrow(_cursor, "block_type");
          final int _cursorIndexOfStar = CursorUtil.getColumnIndexOrThrow(_cursor, "star");
          final int _cursorIndexOfRemarkName = CursorUtil.getColumnIndexOrThrow(_cursor, "remark_name");
          final int _cursorIndexOfHasUnReadImgNow = CursorUtil.getColumnIndexOrThrow(_cursor, "has_unread_now");
          final int _cursorIndexOfMute = CursorUtil.getColumnIndexOrThrow(_cursor, "is_mute");
          final int _cursorIndexOfUserSysStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "user_sys_status");
          final int _cursorIndexOfSayHi = CursorUtil.getColumnIndexOrThrow(_cursor, "say_hi");
          final int _cursorIndexOfPassSchoolList = CursorUtil.getColumnIndexOrThrow(_cursor, "pass_school_list_json");
          final int _cursorIndexOfMemberStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "member_status");
          final int _cursorIndexOfMemberExpireTime = CursorUtil.getColumnIndexOrThrow(_cursor, "member_expire_time");
          final int _cursorIndexOfRelationShip = CursorUtil.getColumnIndexOrThrow(_cursor, "relation_ship");
          final int _cursorIndexOfImgBackgroundPath = CursorUtil.getColumnIndexOrThrow(_cursor, "im_background_pic_path");
          final int _cursorIndexOfSetTempFence = CursorUtil.getColumnIndexOrThrow(_cursor, "set_temp_fence");
          final int _cursorIndexOfOfflineInviteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "offline_invite_time");
          final int _cursorIndexOfNotLocationInviteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "not_location_invite_time");
          final int _cursorIndexOfAutoPlayVoice = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_play_voice");
          final List<ContactEntity> _result = new ArrayList<ContactEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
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
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns up to size contacts of user_type 0 with relation 2, ordered by the update_at of the
  // SESSION row whose group_id equals their uid, newest first.
  @Override
  public Object getRecentContact(final int size,
      final Continuation<? super List<ContactEntity>> $completion) {
    // The inner join drops contacts with no matching session and yields one result row per
    // matching session row.
    final String _sql = "SELECT CONTACT.*  from  CONTACT   INNER JOIN SESSION  ON  SESSION.group_id =CONTACT.uid WHERE CONTACT.user_type=0 and relation= 2 ORDER BY SESSION.update_at DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // size fills LIMIT; SQLite treats a negative limit as no limit at all.
    _statement.bindLong(_argIndex, size);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ContactEntity>>() {
      @Override
      @NonNull
      public List<ContactEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfUserType = CursorUtil.getColumnIndexOrThrow(_cursor, "user_type");
          final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfIntro = CursorUtil.getColumnIndexOrThrow(_cursor, "intro");
          final int _cursorIndexOfOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "online");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfRelation = CursorUtil.getColumnIndexOrThrow(_cursor, "relation");
          final int _cursorIndexOfFriendReqId = CursorUtil.getColumnIndexOrThrow(_cursor, "req_id");
          final int _cursorIndexOfBlockType = CursorUtil.getColumnIndexOrThrow(_cursor, "block_type");
          final int _cursorIndexOfStar = CursorUtil.getColumnIndexOrThrow(_cursor, "star");
          final int _cursorIndexOfRemarkName = CursorUtil.getColumnIndexOrThrow(_cursor, "remark_name");
          final int _cursorIndexOfHasUnReadImgNow = CursorUtil.getColumnIndexOrThrow(_cursor, "has_unread_now");
          final int _cursorIndexOfMute = CursorUtil.getColumnIndexOrThrow(_cursor, "is_mute");
          final int _cursorIndexOfUserSysStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "user_sys_status");
          final int _cursorIndexOfSayHi = CursorUtil.getColumnIndexOrThrow(_cursor, "say_hi");
          final int _cursorIndexOfPassSchoolList = CursorUtil.getColumnIndexOrThrow(_cursor, "pass_school_list_json");
          final int _cursorIndexOfMemberStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "member_status");
          final int _cursorIndexOfMemberExpireTime = CursorUtil.getColumnIndexOrThrow(_cursor, "member_expire_time");
          final int _cursorIndexOfRelationShip = CursorUtil.getColumnIndexOrThrow(_cursor, "relation_ship");
          final int _cursorIndexOfImgBackgroundPath = CursorUtil.getColumnIndexOrThrow(_cursor, "im_background_pic_path");
          final int _cursorIndexOfSetTempFence = CursorUtil.getColumnIndexOrThrow(_cursor, "set_temp_fence");
          final int _cursorIndexOfOfflineInviteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "offline_invite_time");
          final int _cursorIndexOfNotLocationInviteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "not_location_invite_time");
          final int _cursorIndexOfAutoPlayVoice = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_play_voice");
          final List<ContactEntity> _result = new ArrayList<ContactEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ContactEntity _item;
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
            _item = new ContactEntity(_tmpUid,_tmpUserType,_tmpNickname,_tmpAvatar,_tmpIntro,_tmpOnline,_tmpGender,_tmpRelation,_tmpFriendReqId);
            final int _tmpBlockType;
            _tmpBlockType = _cursor.getInt(_cursorIndexOfBlockType);
            _item.setBlockType(_tmpBlockType);
            final int _tmpStar;
            _tmpStar = _cursor.getInt(_cursorIndexOfStar);
            _item.setStar(_tmpStar);
            final String _tmpRemarkName;
            _tmpRemarkName = _cursor.getString(_cursorIndexOfRemarkName);
            _item.setRemarkName(_tmpRemarkName);
            final boolean _tmpHasUnReadImgNow;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHasUnReadImgNow);
            _tmpHasUnReadImgNow = _tmp_1 != 0;
            _item.setHasUnReadImgNow(_tmpHasUnReadImgNow);
            final boolean _tmpMute;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfMute);
            _tmpMute = _tmp_2 != 0;
            _item.setMute(_tmpMute);
            final int _tmpUserSysStatus;
            _tmpUserSysStatus = _cursor.getInt(_cursorIndexOfUserSysStatus);
            _item.setUserSysStatus(_tmpUserSysStatus);
            final boolean _tmpSayHi;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfSayHi);
            _tmpSayHi = _tmp_3 != 0;
            _item.setSayHi(_tmpSayHi);
            final String _tmpPassSchoolList;
            if (_cursor.isNull(_cursorIndexOfPassSchoolList)) {
              _tmpPassSchoolList = null;
            } else {
              _tmpPassSchoolList = _cursor.getString(_cursorIndexOfPassSchoolList);
            }
            _item.setPassSchoolList(_tmpPassSchoolList);
            final boolean _tmpMemberStatus;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfMemberStatus);
            _tmpMemberStatus = _tmp_4 != 0;
            _item.setMemberStatus(_tmpMemberStatus);
            final long _tmpMemberExpireTime;
            _tmpMemberExpireTime = _cursor.getLong(_cursorIndexOfMemberExpireTime);
            _item.setMemberExpireTime(_tmpMemberExpireTime);
            final int _tmpRelationShip;
            _tmpRelationShip = _cursor.getInt(_cursorIndexOfRelationShip);
            _item.setRelationShip(_tmpRelationShip);
            final String _tmpImgBackgroundPath;
            if (_cursor.isNull(_cursorIndexOfImgBackgroundPath)) {
              _tmpImgBackgroundPath = null;
            } else {
              _tmpImgBackgroundPath = _cursor.getString(_cursorIndexOfImgBackgroundPath);
            }
            _item.setImgBackgroundPath(_tmpImgBackgroundPath);
            final boolean _tmpSetTempFence;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfSetTempFence);
            _tmpSetTempFence = _tmp_5 != 0;
            _item.setSetTempFence(_tmpSetTempFence);
            final long _tmpOfflineInviteTime;
            _tmpOfflineInviteTime = _cursor.getLong(_cursorIndexOfOfflineInviteTime);
            _item.setOfflineInviteTime(_tmpOfflineInviteTime);
            final long _tmpNotLocationInviteTime;
            _tmpNotLocationInviteTime = _cursor.getLong(_cursorIndexOfNotLocationInviteTime);
            _item.setNotLocationInviteTime(_tmpNotLocationInviteTime);
            final boolean _tmpAutoPlayVoice;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfAutoPlayVoice);
            _tmpAutoPlayVoice = _tmp_6 != 0;
            _item.setAutoPlayVoice(_tmpAutoPlayVoice);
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

  // Returns up to size contacts of user_type 0 with relation 2 and relation_ship -1, ordered by
  // USER_LOCATION.online_time, most recent first.
  @Override
  public Object getRecentOnlineNotCloseFriendContact(final int size,
      final Continuation<? super List<ContactEntity>> $completion) {
    // Contacts with no USER_LOCATION row are left out by the inner join.
    final String _sql = "SELECT CONTACT.* FROM CONTACT INNER JOIN USER_LOCATION ON CONTACT.uid = USER_LOCATION.uid WHERE CONTACT.user_type=0 AND CONTACT.relation= 2 AND CONTACT.relation_ship = -1 ORDER BY USER_LOCATION.online_time DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, size);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ContactEntity>>() {
      @Override
      @NonNull
      public List<ContactEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfUserType = CursorUtil.getColumnIndexOrThrow(_cursor, "user_type");
          final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfIntro = CursorUtil.getColumnIndexOrThrow(_cursor, "intro");
          final int _cursorIndexOfOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "online");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfRelation = CursorUtil.getColumnIndexOrThrow(_cursor, "relation");
          final int _cursorIndexOfFriendReqId = CursorUtil.getColumnIndexOrThrow(_cursor, "req_id");
          final int _cursorIndexOfBlockType = CursorUtil.getColumnIndexOrThrow(_cursor, "block_type");
          final int _cursorIndexOfStar = CursorUtil.getColumnIndexOrThrow(_cursor, "star");
          final int _cursorIndexOfRemarkName = CursorUtil.getColumnIndexOrThrow(_cursor, "remark_name");
          final int _cursorIndexOfHasUnReadImgNow = CursorUtil.getColumnIndexOrThrow(_cursor, "has_unread_now");
          final int _cursorIndexOfMute = CursorUtil.getColumnIndexOrThrow(_cursor, "is_mute");
          final int _cursorIndexOfUserSysStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "user_sys_status");
          final int _cursorIndexOfSayHi = CursorUtil.getColumnIndexOrThrow(_cursor, "say_hi");
          final int _cursorIndexOfPassSchoolList = CursorUtil.getColumnIndexOrThrow(_cursor, "pass_school_list_json");
          final int _cursorIndexOfMemberStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "member_status");
          final int _cursorIndexOfMemberExpireTime = CursorUtil.getColumnIndexOrThrow(_cursor, "member_expire_time");
          final int _cursorIndexOfRelationShip = CursorUtil.getColumnIndexOrThrow(_cursor, "relation_ship");
          final int _cursorIndexOfImgBackgroundPath = CursorUtil.getColumnIndexOrThrow(_cursor, "im_background_pic_path");
          final int _cursorIndexOfSetTempFence = CursorUtil.getColumnIndexOrThrow(_cursor, "set_temp_fence");
          final int _cursorIndexOfOfflineInviteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "offline_invite_time");
          final int _cursorIndexOfNotLocationInviteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "not_location_invite_time");
          final int _cursorIndexOfAutoPlayVoice = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_play_voice");
          final List<ContactEntity> _result = new ArrayList<ContactEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ContactEntity _item;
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
            _item = new ContactEntity(_tmpUid,_tmpUserType,_tmpNickname,_tmpAvatar,_tmpIntro,_tmpOnline,_tmpGender,_tmpRelation,_tmpFriendReqId);
            final int _tmpBlockType;
            _tmpBlockType = _cursor.getInt(_cursorIndexOfBlockType);
            _item.setBlockType(_tmpBlockType);
            final int _tmpStar;
            _tmpStar = _cursor.getInt(_cursorIndexOfStar);
            _item.setStar(_tmpStar);
            final String _tmpRemarkName;
            _tmpRemarkName = _cursor.getString(_cursorIndexOfRemarkName);
            _item.setRemarkName(_tmpRemarkName);
            final boolean _tmpHasUnReadImgNow;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHasUnReadImgNow);
            _tmpHasUnReadImgNow = _tmp_1 != 0;
            _item.setHasUnReadImgNow(_tmpHasUnReadImgNow);
            final boolean _tmpMute;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfMute);
            _tmpMute = _tmp_2 != 0;
            _item.setMute(_tmpMute);
            final int _tmpUserSysStatus;
            _tmpUserSysStatus = _cursor.getInt(_cursorIndexOfUserSysStatus);
            _item.setUserSysStatus(_tmpUserSysStatus);
            final boolean _tmpSayHi;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfSayHi);
            _tmpSayHi = _tmp_3 != 0;
            _item.setSayHi(_tmpSayHi);
            final String _tmpPassSchoolList;
            if (_cursor.isNull(_cursorIndexOfPassSchoolList)) {
              _tmpPassSchoolList = null;
            } else {
              _tmpPassSchoolList = _cursor.getString(_cursorIndexOfPassSchoolList);
            }
            _item.setPassSchoolList(_tmpPassSchoolList);
            final boolean _tmpMemberStatus;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfMemberStatus);
            _tmpMemberStatus = _tmp_4 != 0;
            _item.setMemberStatus(_tmpMemberStatus);
            final long _tmpMemberExpireTime;
            _tmpMemberExpireTime = _cursor.getLong(_cursorIndexOfMemberExpireTime);
            _item.setMemberExpireTime(_tmpMemberExpireTime);
            final int _tmpRelationShip;
            _tmpRelationShip = _cursor.getInt(_cursorIndexOfRelationShip);
            _item.setRelationShip(_tmpRelationShip);
            final String _tmpImgBackgroundPath;
            if (_cursor.isNull(_cursorIndexOfImgBackgroundPath)) {
              _tmpImgBackgroundPath = null;
            } else {
              _tmpImgBackgroundPath = _cursor.getString(_cursorIndexOfImgBackgroundPath);
            }
            _item.setImgBackgroundPath(_tmpImgBackgroundPath);
            final boolean _tmpSetTempFence;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfSetTempFence);
            _tmpSetTempFence = _tmp_5 != 0;
            _item.setSetTempFence(_tmpSetTempFence);
            final long _tmpOfflineInviteTime;
            _tmpOfflineInviteTime = _cursor.getLong(_cursorIndexOfOfflineInviteTime);
            _item.setOfflineInviteTime(_tmpOfflineInviteTime);
            final long _tmpNotLocationInviteTime;
            _tmpNotLocationInviteTime = _cursor.getLong(_cursorIndexOfNotLocationInviteTime);
            _item.setNotLocationInviteTime(_tmpNotLocationInviteTime);
            final boolean _tmpAutoPlayVoice;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfAutoPlayVoice);
            _tmpAutoPlayVoice = _tmp_6 != 0;
            _item.setAutoPlayVoice(_tmpAutoPlayVoice);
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

  // Counts CONTACT rows with relation 2 and user_type 0.
  @Override
  public Object getFriendsCount(final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT COUNT(1) FROM CONTACT WHERE relation = 2 and user_type=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT always returns exactly one row, so the else branch giving 0 is only a fallback.
          if (_cursor.moveToFirst()) {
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
    }, $completion);
  }

  // Returns one relation-2 contact whose relation_ship equals the argument, or null; LIMIT 1 stops
  // after the first match.
  @Override
  public Object getCoupleRelation(final int relationShip,
      final Continuation<? super ContactEntity> $completion) {
    final String _sql = "SELECT * FROM CONTACT where relation_ship = ? and relation=2 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, relationShip);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ContactEntity>() {
      @Override
      @Nullable
      public ContactEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfUserType = CursorUtil.getColumnIndexOrThrow(_cursor, "user_type");
          final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfIntro = CursorUtil.getColumnIndexOrThrow(_cursor, "intro");
          final int _cursorIndexOfOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "online");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfRelation = CursorUtil.getColumnIndexOrThrow(_cursor, "relation");
          final int _cursorIndexOfFriendReqId = CursorUtil.getColumnIndexOrThrow(_cursor, "req_id");
          final int _cursorIndexOfBlockType = CursorUtil.getColumnIndexOrThrow(_cursor, "block_type");
          final int _cursorIndexOfStar = CursorUtil.getColumnIndexOrThrow(_cursor, "star");
          final int _cursorIndexOfRemarkName = CursorUtil.getColumnIndexOrThrow(_cursor, "remark_name");
          final int _cursorIndexOfHasUnReadImgNow = CursorUtil.getColumnIndexOrThrow(_cursor, "has_unread_now");
          final int _cursorIndexOfMute = CursorUtil.getColumnIndexOrThrow(_cursor, "is_mute");
          final int _cursorIndexOfUserSysStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "user_sys_status");
          final int _cursorIndexOfSayHi = CursorUtil.getColumnIndexOrThrow(_cursor, "say_hi");
          final int _cursorIndexOfPassSchoolList = CursorUtil.getColumnIndexOrThrow(_cursor, "pass_school_list_json");
          final int _cursorIndexOfMemberStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "member_status");
          final int _cursorIndexOfMemberExpireTime = CursorUtil.getColumnIndexOrThrow(_cursor, "member_expire_time");
          final int _cursorIndexOfRelationShip = CursorUtil.getColumnIndexOrThrow(_cursor, "relation_ship");
          final int _cursorIndexOfImgBackgroundPath = CursorUtil.getColumnIndexOrThrow(_cursor, "im_background_pic_path");
          final int _cursorIndexOfSetTempFence = CursorUtil.getColumnIndexOrThrow(_cursor, "set_temp_fence");
          final int _cursorIndexOfOfflineInviteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "offline_invite_time");
          final int _cursorIndexOfNotLocationInviteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "not_location_invite_time");
          final int _cursorIndexOfAutoPlayVoice = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_play_voice");
          final ContactEntity _result;
          if (_cursor.moveToFirst()) {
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
            _result = new ContactEntity(_tmpUid,_tmpUserType,_tmpNickname,_tmpAvatar,_tmpIntro,_tmpOnline,_tmpGender,_tmpRelation,_tmpFriendReqId);
            final int _tmpBlockType;
            _tmpBlockType = _cursor.getInt(_cursorIndexOfBlockType);
            _result.setBlockType(_tmpBlockType);
            final int _tmpStar;
            _tmpStar = _cursor.getInt(_cursorIndexOfStar);
            _result.setStar(_tmpStar);
            final String _tmpRemarkName;
            _tmpRemarkName = _cursor.getString(_cursorIndexOfRemarkName);
            _result.setRemarkName(_tmpRemarkName);
            final boolean _tmpHasUnReadImgNow;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHasUnReadImgNow);
            _tmpHasUnReadImgNow = _tmp_1 != 0;
            _result.setHasUnReadImgNow(_tmpHasUnReadImgNow);
            final boolean _tmpMute;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfMute);
            _tmpMute = _tmp_2 != 0;
            _result.setMute(_tmpMute);
            final int _tmpUserSysStatus;
            _tmpUserSysStatus = _cursor.getInt(_cursorIndexOfUserSysStatus);
            _result.setUserSysStatus(_tmpUserSysStatus);
            final boolean _tmpSayHi;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfSayHi);
            _tmpSayHi = _tmp_3 != 0;
            _result.setSayHi(_tmpSayHi);
            final String _tmpPassSchoolList;
            if (_cursor.isNull(_cursorIndexOfPassSchoolList)) {
              _tmpPassSchoolList = null;
            } else {
              _tmpPassSchoolList = _cursor.getString(_cursorIndexOfPassSchoolList);
            }
            _result.setPassSchoolList(_tmpPassSchoolList);
            final boolean _tmpMemberStatus;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfMemberStatus);
            _tmpMemberStatus = _tmp_4 != 0;
            _result.setMemberStatus(_tmpMemberStatus);
            final long _tmpMemberExpireTime;
            _tmpMemberExpireTime = _cursor.getLong(_cursorIndexOfMemberExpireTime);
            _result.setMemberExpireTime(_tmpMemberExpireTime);
            final int _tmpRelationShip;
            _tmpRelationShip = _cursor.getInt(_cursorIndexOfRelationShip);
            _result.setRelationShip(_tmpRelationShip);
            final String _tmpImgBackgroundPath;
            if (_cursor.isNull(_cursorIndexOfImgBackgroundPath)) {
              _tmpImgBackgroundPath = null;
            } else {
              _tmpImgBackgroundPath = _cursor.getString(_cursorIndexOfImgBackgroundPath);
            }
            _result.setImgBackgroundPath(_tmpImgBackgroundPath);
            final boolean _tmpSetTempFence;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfSetTempFence);
            _tmpSetTempFence = _tmp_5 != 0;
            _result.setSetTempFence(_tmpSetTempFence);
            final long _tmpOfflineInviteTime;
            _tmpOfflineInviteTime = _cursor.getLong(_cursorIndexOfOfflineInviteTime);
            _result.setOfflineInviteTime(_tmpOfflineInviteTime);
            final long _tmpNotLocationInviteTime;
            _tmpNotLocationInviteTime = _cursor.getLong(_cursorIndexOfNotLocationInviteTime);
            _result.setNotLocationInviteTime(_tmpNotLocationInviteTime);
            final boolean _tmpAutoPlayVoice;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfAutoPlayVoice);
            _tmpAutoPlayVoice = _tmp_6 != 0;
            _result.setAutoPlayVoice(_tmpAutoPlayVoice);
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

  // Returns all relation-2 rows whose relation_ship is 0, 1 or 2, so rows holding -1, the value
  // set by resetAttRelationShip, are excluded.
  @Override
  public Object getRelationShipList(final Continuation<? super List<ContactEntity>> $completion) {
    // Explicit aliases fix the column order, so the loop below reads by constant positions 0 to 24
    // without looking up names.
    final String _sql = "SELECT `CONTACT`.`uid` AS `uid`, `CONTACT`.`user_type` AS `user_type`, `CONTACT`.`nickname` AS `nickname`, `CONTACT`.`avatar` AS `avatar`, `CONTACT`.`intro` AS `intro`, `CONTACT`.`online` AS `online`, `CONTACT`.`gender` AS `gender`, `CONTACT`.`relation` AS `relation`, `CONTACT`.`req_id` AS `req_id`, `CONTACT`.`block_type` AS `block_type`, `CONTACT`.`star` AS `star`, `CONTACT`.`remark_name` AS `remark_name`, `CONTACT`.`has_unread_now` AS `has_unread_now`, `CONTACT`.`is_mute` AS `is_mute`, `CONTACT`.`user_sys_status` AS `user_sys_status`, `CONTACT`.`say_hi` AS `say_hi`, `CONTACT`.`pass_school_list_json` AS `pass_school_list_json`, `CONTACT`.`member_status` AS `member_status`, `CONTACT`.`member_expire_time` AS `member_expire_time`, `CONTACT`.`relation_ship` AS `relation_ship`, `CONTACT`.`im_background_pic_path` AS `im_background_pic_path`, `CONTACT`.`set_temp_fence` AS `set_temp_fence`, `CONTACT`.`offline_invite_time` AS `offline_invite_time`, `CONTACT`.`not_location_invite_time` AS `not_location_invite_time`, `CONTACT`.`auto_play_voice` AS `auto_play_voice` FROM CONTACT where ( relation_ship = 0 or  relation_ship =1 or  relation_ship = 2) and relation=2";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ContactEntity>>() {
      @Override
      @NonNull
      public List<ContactEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Positions here must stay in step with the alias list, since no column names are
          // checked on this path.
          final List<ContactEntity> _result = new ArrayList<ContactEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ContactEntity _item;
            final long _tmpUid;
            _tmpUid = _cursor.getLong(0);
            final int _tmpUserType;
            _tmpUserType = _cursor.getInt(1);
            final String _tmpNickname;
            if (_cursor.isNull(2)) {
              _tmpNickname = null;
            } else {
              _tmpNickname = _cursor.getString(2);
            }
            final String _tmpAvatar;
            if (_cursor.isNull(3)) {
              _tmpAvatar = null;
            } else {
              _tmpAvatar = _cursor.getString(3);
            }
            final String _tmpIntro;
            if (_cursor.isNull(4)) {
              _tmpIntro = null;
            } else {
              _tmpIntro = _cursor.getString(4);
            }
            final boolean _tmpOnline;
            final int _tmp;
            _tmp = _cursor.getInt(5);
            _tmpOnline = _tmp != 0;
            final int _tmpGender;
            _tmpGender = _cursor.getInt(6);
            final int _tmpRelation;
            _tmpRelation = _cursor.getInt(7);
            final long _tmpFriendReqId;
            _tmpFriendReqId = _cursor.getLong(8);
            _item = new ContactEntity(_tmpUid,_tmpUserType,_tmpNickname,_tmpAvatar,_tmpIntro,_tmpOnline,_tmpGender,_tmpRelation,_tmpFriendReqId);
            final int _tmpBlockType;
            _tmpBlockType = _cursor.getInt(9);
            _item.setBlockType(_tmpBlockType);
            final int _tmpStar;
            _tmpStar = _cursor.getInt(10);
            _item.setStar(_tmpStar);
            final String _tmpRemarkName;
            _tmpRemarkName = _cursor.getString(11);
            _item.setRemarkName(_tmpRemarkName);
            final boolean _tmpHasUnReadImgNow;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(12);
            _tmpHasUnReadImgNow = _tmp_1 != 0;
            _item.setHasUnReadImgNow(_tmpHasUnReadImgNow);
            final boolean _tmpMute;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(13);
            _tmpMute = _tmp_2 != 0;
            _item.setMute(_tmpMute);
            final int _tmpUserSysStatus;
            _tmpUserSysStatus = _cursor.getInt(14);
            _item.setUserSysStatus(_tmpUserSysStatus);
            final boolean _tmpSayHi;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(15);
            _tmpSayHi = _tmp_3 != 0;
            _item.setSayHi(_tmpSayHi);
            final String _tmpPassSchoolList;
            if (_cursor.isNull(16)) {
              _tmpPassSchoolList = null;
            } else {
              _tmpPassSchoolList = _cursor.getString(16);
            }
            _item.setPassSchoolList(_tmpPassSchoolList);
            final boolean _tmpMemberStatus;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(17);
            _tmpMemberStatus = _tmp_4 != 0;
            _item.setMemberStatus(_tmpMemberStatus);
            final long _tmpMemberExpireTime;
            _tmpMemberExpireTime = _cursor.getLong(18);
            _item.setMemberExpireTime(_tmpMemberExpireTime);
            final int _tmpRelationShip;
            _tmpRelationShip = _cursor.getInt(19);
            _item.setRelationShip(_tmpRelationShip);
            final String _tmpImgBackgroundPath;
            if (_cursor.isNull(20)) {
              _tmpImgBackgroundPath = null;
            } else {
              _tmpImgBackgroundPath = _cursor.getString(20);
            }
            _item.setImgBackgroundPath(_tmpImgBackgroundPath);
            final boolean _tmpSetTempFence;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(21);
            _tmpSetTempFence = _tmp_5 != 0;
            _item.setSetTempFence(_tmpSetTempFence);
            final long _tmpOfflineInviteTime;
            _tmpOfflineInviteTime = _cursor.getLong(22);
            _item.setOfflineInviteTime(_tmpOfflineInviteTime);
            final long _tmpNotLocationInviteTime;
            _tmpNotLocationInviteTime = _cursor.getLong(23);
            _item.setNotLocationInviteTime(_tmpNotLocationInviteTime);
            final boolean _tmpAutoPlayVoice;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(24);
            _tmpAutoPlayVoice = _tmp_6 != 0;
            _item.setAutoPlayVoice(_tmpAutoPlayVoice);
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

  // Returns the remark name of one uid, or null when the uid is absent or the column is NULL.
  @Override
  public Object getRemarkByUid(final long userId, final Continuation<? super String> $completion) {
    final String _sql = "SELECT remark_name FROM CONTACT WHERE uid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<String>() {
      @Override
      @Nullable
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final String _result;
          if (_cursor.moveToFirst()) {
            // The column may be NULL even when the row exists, so this check is needed on top of
            // moveToFirst.
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getString(0);
            }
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

  // Returns the extension row for one user_id, or null when none exists; unlike the relation
  // helper, it locates columns by name.
  @Override
  public Object getContactExtension(final long userId,
      final Continuation<? super ContactExtensionEntity> $completion) {
    final String _sql = "SELECT * FROM CONTACT_EXTENSION WHERE user_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ContactExtensionEntity>() {
      @Override
      @Nullable
      public ContactExtensionEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfFriendScore = CursorUtil.getColumnIndexOrThrow(_cursor, "friend_score");
          final int _cursorIndexOfSparkNum = CursorUtil.getColumnIndexOrThrow(_cursor, "spark_num");
          final int _cursorIndexOfSparkLight = CursorUtil.getColumnIndexOrThrow(_cursor, "spark_light");
          final int _cursorIndexOfSparkLightTime = CursorUtil.getColumnIndexOrThrow(_cursor, "spark_light_time");
          final int _cursorIndexOfSparkType = CursorUtil.getColumnIndexOrThrow(_cursor, "spark_type");
          final int _cursorIndexOfSparkInterrupted = CursorUtil.getColumnIndexOrThrow(_cursor, "spark_interrupted");
          final int _cursorIndexOfIsShowWidgetsTipDay4 = CursorUtil.getColumnIndexOrThrow(_cursor, "spark_isShow_widgets_tip_day4");
          final int _cursorIndexOfIsShowWidgetsTipDay6 = CursorUtil.getColumnIndexOrThrow(_cursor, "spark_isShow_widgets_tip_day6");
          final int _cursorIndexOfIsShowWidgetsTipDay8 = CursorUtil.getColumnIndexOrThrow(_cursor, "spark_isShow_widgets_tip_day8");
          final ContactExtensionEntity _result;
          if (_cursor.moveToFirst()) {
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final long _tmpFriendScore;
            // friend_score is read as a long; updateFriendScore raises it one step at a time.
            _tmpFriendScore = _cursor.getLong(_cursorIndexOfFriendScore);
            final int _tmpSparkNum;
            _tmpSparkNum = _cursor.getInt(_cursorIndexOfSparkNum);
            final boolean _tmpSparkLight;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSparkLight);
            _tmpSparkLight = _tmp != 0;
            final long _tmpSparkLightTime;
            _tmpSparkLightTime = _cursor.getLong(_cursorIndexOfSparkLightTime);
            final int _tmpSparkType;
            _tmpSparkType = _cursor.getInt(_cursorIndexOfSparkType);
            final boolean _tmpSparkInterrupted;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfSparkInterrupted);
            _tmpSparkInterrupted = _tmp_1 != 0;
            final boolean _tmpIsShowWidgetsTipDay4;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsShowWidgetsTipDay4);
            _tmpIsShowWidgetsTipDay4 = _tmp_2 != 0;
            final boolean _tmpIsShowWidgetsTipDay6;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsShowWidgetsTipDay6);
            _tmpIsShowWidgetsTipDay6 = _tmp_3 != 0;
            final boolean _tmpIsShowWidgetsTipDay8;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsShowWidgetsTipDay8);
            _tmpIsShowWidgetsTipDay8 = _tmp_4 != 0;
            // All ten fields go through the constructor; no setters are used for this type.
            _result = new ContactExtensionEntity(_tmpUserId,_tmpFriendScore,_tmpSparkNum,_tmpSparkLight,_tmpSparkLightTime,_tmpSparkType,_tmpSparkInterrupted,_tmpIsShowWidgetsTipDay4,_tmpIsShowWidgetsTipDay6,_tmpIsShowWidgetsTipDay8);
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

  // Returns true only when the row exists and set_temp_fence is non-zero; a NULL value and a
  // missing uid both give false.
  @Override
  public Object getTempFence(final long userId, final Continuation<? super Boolean> $completion) {
    final String _sql = "SELECT set_temp_fence FROM CONTACT WHERE uid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Boolean>() {
      @Override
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
            // A NULL column first becomes null, then false; a stored 1 gives true, while 0 or NULL
            // give false.
            _result = _tmp != null && _tmp != 0;
          } else {
            _result = false;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns offline_invite_time for one uid, or 0 when no row exists, so a stored 0 and a missing
  // contact look the same to callers.
  @Override
  public Object getOfflineInviteTime(final long userId,
      final Continuation<? super Long> $completion) {
    final String _sql = "SELECT offline_invite_time FROM CONTACT WHERE uid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          if (_cursor.moveToFirst()) {
            final long _tmp;
            // Column 0 is the only column selected.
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

  // Same contract as getOfflineInviteTime for not_location_invite_time: 0 when the uid is absent.
  @Override
  public Object getNotLocationInviteTime(final long userId,
      final Continuation<? super Long> $completion) {
    final String _sql = "SELECT not_location_invite_time FROM CONTACT WHERE uid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Long>() {
      @Override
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

  // Sets relation_ship to one value for every uid in userIds and returns the number of rows
  // changed, running on the transaction executor like the other writes.
  @Override
  public Object updateRelationShip(final int relationShip, final long[] userIds,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // Built inside the callable because the placeholder count depends on the array length; the
        // statement is compiled fresh on each call rather than cached.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("UPDATE CONTACT SET relation_ship = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" WHERE uid   in (");
        final int _inputSize = userIds.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // Slot 1 is the new relation_ship and the ids start at slot 2: for userIds {7, 9} the SQL
        // is "... = ? WHERE uid in (?,?)" bound as 1=relationShip, 2=7, 3=9.
        _stmt.bindLong(_argIndex, relationShip);
        _argIndex = 2;
        for (long _item : userIds) {
          _stmt.bindLong(_argIndex, _item);
          _argIndex++;
        }
        // The transaction begins after compile and bind, so only the update itself runs inside it.
        __db.beginTransaction();
        try {
          // Uids in the array with no row add nothing, so {7, 9} with only 7 stored gives 1.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Delegates to the body declared on the ContactDao interface through its DefaultImpls holder,
  // passing this instance so that body can call back into the methods of this class.
  @Override
  public Object addOrUpdateSpark(final long userid, final boolean interrupted, final int type,
      final int num, final Continuation<? super Unit> $completion) {
    return ContactDao.DefaultImpls.addOrUpdateSpark(this, userid, interrupted, type, num, $completion);
  }

  // Same delegation for addOrUpdateFriendScore; its logic lives on the interface, not in this
  // class.
  @Override
  public Object addOrUpdateFriendScore(final long userid,
      final Continuation<? super Unit> $completion) {
    return ContactDao.DefaultImpls.addOrUpdateFriendScore(this, userid, $completion);
  }

  // Returns an empty list: no column here needs a type converter, since every field maps to an
  // integer or text column.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Fills the values of _map with CONTACT_EXTENSION rows whose user_id matches a key; keys without
  // a row keep their null value. Called by the Contact reads between their two cursor passes, on
  // the same thread and database.
  private void __fetchRelationshipCONTACTEXTENSIONAsioTelnonorLiteImMsghubDbEntityContactExtensionEntity(
      @NonNull final LongSparseArray<ContactExtensionEntity> _map) {
    // An empty map means the outer query returned no rows, so no extension query is run.
    if (_map.isEmpty()) {
      return;
    }
    // SQLite limits bind parameters per statement and RoomDatabase.MAX_BIND_PARAMETER_CNT is 999;
    // larger maps are split by RelationUtil into chunks within that limit, each chunk re-enters
    // this method, and the filled values are copied back into _map.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchLongSparseArray(_map, false, (map) -> {
        __fetchRelationshipCONTACTEXTENSIONAsioTelnonorLiteImMsghubDbEntityContactExtensionEntity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Explicit column list in a fixed order, so the constant indexes below match positions 0 to 9.
    _stringBuilder.append("SELECT `user_id`,`friend_score`,`spark_num`,`spark_light`,`spark_light_time`,`spark_type`,`spark_interrupted`,`spark_isShow_widgets_tip_day4`,`spark_isShow_widgets_tip_day6`,`spark_isShow_widgets_tip_day8` FROM `CONTACT_EXTENSION` WHERE `user_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    // Argument count equals key count; the query has no other placeholders.
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // keyAt walks keys in the array's sorted order, so uids 12, 5 and 30 fill slots 1, 2 and 3
    // with 5, 12 and 30.
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // No transaction or copy is requested here; the read runs within whatever context the calling
    // query callable has.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // _cursorIndexOfUserId to match the column in the returned cursor
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "user_id");
      // If the user_id column cannot be found, the method returns without filling anything, so
      // every Contact gets a null extension.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfUserId = 0;
      final int _cursorIndexOfFriendScore = 1;
      final int _cursorIndexOfSparkNum = 2;
      final int _cursorIndexOfSparkLight = 3;
      final int _cursorIndexOfSparkLightTime = 4;
      final int _cursorIndexOfSparkType = 5;
      final int _cursorIndexOfSparkInterrupted = 6;
      final int _cursorIndexOfIsShowWidgetsTipDay4 = 7;
      final int _cursorIndexOfIsShowWidgetsTipDay6 = 8;
      final int _cursorIndexOfIsShowWidgetsTipDay8 = 9;
      while (_cursor.moveToNext()) {
        // The row's user_id is the key used to attach the entity to the map.
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Rows are kept only for keys that were requested; with the IN filter this guards against
        // rows outside the requested set.
        if (_map.containsKey(_tmpKey)) {
          final ContactExtensionEntity _item_1;
          final long _tmpUserId;
          _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
          final long _tmpFriendScore;
          _tmpFriendScore = _cursor.getLong(_cursorIndexOfFriendScore);
          final int _tmpSparkNum;
          _tmpSparkNum = _cursor.getInt(_cursorIndexOfSparkNum);
          final boolean _tmpSparkLight;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfSparkLight);
          _tmpSparkLight = _tmp != 0;
          final long _tmpSparkLightTime;
          _tmpSparkLightTime = _cursor.getLong(_cursorIndexOfSparkLightTime);
          final int _tmpSparkType;
          _tmpSparkType = _cursor.getInt(_cursorIndexOfSparkType);
          final boolean _tmpSparkInterrupted;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfSparkInterrupted);
          _tmpSparkInterrupted = _tmp_1 != 0;
          final boolean _tmpIsShowWidgetsTipDay4;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsShowWidgetsTipDay4);
          _tmpIsShowWidgetsTipDay4 = _tmp_2 != 0;
          final boolean _tmpIsShowWidgetsTipDay6;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsShowWidgetsTipDay6);
          _tmpIsShowWidgetsTipDay6 = _tmp_3 != 0;
          final boolean _tmpIsShowWidgetsTipDay8;
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfIsShowWidgetsTipDay8);
          _tmpIsShowWidgetsTipDay8 = _tmp_4 != 0;
          _item_1 = new ContactExtensionEntity(_tmpUserId,_tmpFriendScore,_tmpSparkNum,_tmpSparkLight,_tmpSparkLightTime,_tmpSparkType,_tmpSparkInterrupted,_tmpIsShowWidgetsTipDay4,_tmpIsShowWidgetsTipDay6,_tmpIsShowWidgetsTipDay8);
          // Replaces the null placeholder for this uid; a second row with the same user_id would
          // overwrite the first.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      // The cursor is closed even if mapping a row throws.
      _cursor.close();
    }
  }
}
