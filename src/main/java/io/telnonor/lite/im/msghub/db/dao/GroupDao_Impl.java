/*
 * Implements GroupDao on a Room database, storing groups in GROUP_TABLE and members in
 * GROUP_MEMBERS, and reading related rows from CONTACT. Writes go through prebuilt insert/update
 * adapters or reusable single-statement updates. Each write is wrapped in beginTransaction,
 * setTransactionSuccessful and endTransaction, then handed to CoroutinesRoom.execute so suspend
 * callers resume through their Continuation. Reads bind arguments into a pooled RoomSQLiteQuery
 * and copy cursor columns into entities: 0/1 integers become booleans, and avatar text becomes a
 * list via GroupAvatarConverter. Relation queries walk the cursor twice, batch-loading linked
 * CONTACT or GROUP_TABLE rows between passes, and two queries are exposed as Flows that re-run on
 * table changes.
 */
package io.telnonor.lite.im.msghub.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.collection.LongSparseArray;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.telnonor.lite.im.module.model.GroupMemberInfo;
import io.telnonor.lite.im.module.model.SearchGroupMemberInfo;
import io.telnonor.lite.im.module.model.SyncLastAckMessage;
import io.telnonor.lite.im.msghub.db.GroupAvatarConverter;
import io.telnonor.lite.im.msghub.db.entity.ContactEntity;
import io.telnonor.lite.im.msghub.db.entity.GroupAvatarEntity;
import io.telnonor.lite.im.msghub.db.entity.GroupEntity;
import io.telnonor.lite.im.msghub.db.entity.GroupMembers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Silences unchecked and deprecation warnings for the whole class; the annotation has no effect on
 * behaviour at runtime.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class GroupDao_Impl implements GroupDao {
  // Database handle passed in once and shared by every adapter, shared statement, pooled query and
  // transaction in the class, so all begin/end pairs below open and close transactions on this one
  // object.
  private final RoomDatabase __db;

  // Writes a whole GroupEntity as one row with INSERT OR REPLACE: when the new row clashes with an
  // existing one on a uniqueness constraint, the old row is deleted and the new values take its
  // place instead of the insert failing.
  private final EntityInsertionAdapter<GroupEntity> __insertionAdapterOfGroupEntity;

  // One converter instance serves both directions: toData turns the List<GroupAvatarEntity> into
  // the single group_avatar string when binding, and fromData turns the stored string, possibly
  // null, back into a list when reading. The two must stay symmetric for a row to survive a write
  // followed by a read.
  private final GroupAvatarConverter __groupAvatarConverter = new GroupAvatarConverter();

  // Full-row update used by the single-entity updateGroup. Its UPDATE OR ABORT clause makes a
  // constraint violation abort the statement and throw, so the surrounding transaction is rolled
  // back because setTransactionSuccessful is never reached.
  private final EntityDeletionOrUpdateAdapter<GroupEntity> __updateAdapterOfGroupEntity;

  // Second full-row update adapter, identical to the one above except for its UPDATE OR REPLACE
  // clause. It backs the array form of updateGroup, where a constraint conflict deletes the
  // clashing row instead of failing the batch.
  private final EntityDeletionOrUpdateAdapter<GroupEntity> __updateAdapterOfGroupEntity_1;

  // Reusable compiled DELETE keyed on group_id. deleteGroupById acquires it, binds the id,
  // executes it and hands it back with release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteGroupById;

  // Compiled update of user_status alone for one group; unlike the full-row adapters it leaves
  // every other column untouched.
  private final SharedSQLiteStatement __preparedStmtOfUpdateGroupUserStatus;

  // Compiled update of group_status for a single group, acquired and released by updateGroupStatus
  // on each call.
  private final SharedSQLiteStatement __preparedStmtOfUpdateGroupStatus;

  // Compiled rename statement; updateGroupName binds a null name as SQL NULL rather than skipping
  // the write.
  private final SharedSQLiteStatement __preparedStmtOfUpdateGroupName;

  // Compiled update of the dissolution flag, which callers always write as integer 1 or 0.
  private final SharedSQLiteStatement __preparedStmtOfUpdateGroupDissolution;

  // Compiled statement that writes contract and contract_change_time together, so the flag and its
  // timestamp change in the same statement.
  private final SharedSQLiteStatement __preparedStmtOfSaveGroupContractById;

  // Compiled statement that moves a member's acknowledgement position; it is the only prepared
  // write statement here aimed at GROUP_MEMBERS rather than GROUP_TABLE.
  private final SharedSQLiteStatement __preparedStmtOfUpdateMemberAck;

  // Builds every adapter and shared statement up front against the given database. Each anonymous
  // subclass supplies only SQL text through createQuery; the entity adapters also supply a bind
  // method that fills the placeholders from a GroupEntity.
  public GroupDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // Insertion adapter: for each element passed to insert, it binds the entity with bind below
    // and executes the SQL from createQuery once.
    this.__insertionAdapterOfGroupEntity = new EntityInsertionAdapter<GroupEntity>(__db) {
      @Override
      protected String createQuery() {
        // Column order in this list fixes the placeholder numbers used in bind below. A column
        // added here must also get a bind call at the matching index, and the same change is
        // needed in both update adapters and every reader.
        return "INSERT OR REPLACE INTO `GROUP_TABLE` (`group_id`,`group_name`,`group_avatar`,`session_id`,`user_count`,`full`,`intro`,`owner_id`,`is_mute`,`is_open_Location`,`sync_time`,`group_status`,`user_status`,`dissolution`,`custom_avatar`,`group_notice`,`contract`,`contract_change_time`,`longitude`,`latitude`,`address_data`,`auto_play_voice`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills the 22 placeholders in column order. Non-null primitives bind directly, nullable
      // strings and numbers bind SQL NULL when absent, and booleans become 1 or 0.
      @Override
      protected void bind(final SupportSQLiteStatement stmt, final GroupEntity value) {
        stmt.bindLong(1, value.getGroupId());
        if (value.getGroupName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGroupName());
        }
        // The avatar list is serialised by the converter before binding. Whatever string the
        // converter returns lands in group_avatar, and a null result is stored as SQL NULL.
        final String _tmp = __groupAvatarConverter.toData(value.getGroupAvatar());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        if (value.getSessionId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSessionId());
        }
        // user_count here and owner_id in slot 8 are primitive numbers bound unconditionally, so
        // this adapter never stores NULL in either column.
        stmt.bindLong(5, value.getUserCount());
        // SQLite has no boolean type, so full is stored as integer 1 for true and 0 for false; the
        // readers below turn it back with a non-zero test.
        final int _tmp_1 = value.getFull() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        if (value.getIntro() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getIntro());
        }
        stmt.bindLong(8, value.getOwnerId());
        final int _tmp_2 = value.isMute() ? 1 : 0;
        stmt.bindLong(9, _tmp_2);
        final int _tmp_3 = value.isOpenLocation() ? 1 : 0;
        stmt.bindLong(10, _tmp_3);
        // sync_time, group_status and user_status are bound as longs straight from their getters,
        // with no null branch, unlike the boxed contract_change_time below.
        stmt.bindLong(11, value.getSyncTime());
        stmt.bindLong(12, value.getGroupStatus());
        stmt.bindLong(13, value.getGroupUserStatus());
        final int _tmp_4 = value.getDissolution() ? 1 : 0;
        stmt.bindLong(14, _tmp_4);
        if (value.getCustomAvatar() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getCustomAvatar());
        }
        if (value.getGroupNotice() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getGroupNotice());
        }
        // contract is flattened to 1 or 0 here. The contract list and count queries later filter
        // on contract=1, so only groups written with true appear in them.
        final int _tmp_5 = value.getContract() ? 1 : 0;
        stmt.bindLong(17, _tmp_5);
        // contract_change_time is a boxed Long and may be missing; null is stored as SQL NULL. The
        // contract queries that sort descending by this column then place such rows after every
        // row that has a time, since SQLite ranks NULL below any value.
        if (value.getContractChangeTime() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getContractChangeTime());
        }
        // Longitude and latitude are boxed doubles bound as REAL. Each is checked on its own, so a
        // row can hold one coordinate and NULL for the other.
        if (value.getLongitude() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindDouble(19, value.getLongitude());
        }
        if (value.getLatitude() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindDouble(20, value.getLatitude());
        }
        // address_data receives whatever string getAddressDataJson returns, stored as text without
        // parsing or checking.
        if (value.getAddressDataJson() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getAddressDataJson());
        }
        // auto_play_voice fills slot 22, the last placeholder; the 22 bind calls correspond
        // one-to-one with the 22 question marks in createQuery.
        final int _tmp_6 = value.getAutoPlayVoice() ? 1 : 0;
        stmt.bindLong(22, _tmp_6);
      }
    };
    // Abort-strategy update adapter; it reuses the same binding as the insertion adapter and adds
    // one more slot for the WHERE key.
    this.__updateAdapterOfGroupEntity = new EntityDeletionOrUpdateAdapter<GroupEntity>(__db) {
      @Override
      protected String createQuery() {
        // Rewrites all 22 columns and selects the target row by group_id through a 23rd
        // placeholder. Slot 1 and slot 23 both come from getGroupId, so the row keeps its id while
        // every other column is overwritten, including nullable ones reset to NULL when the entity
        // holds null.
        return "UPDATE OR ABORT `GROUP_TABLE` SET `group_id` = ?,`group_name` = ?,`group_avatar` = ?,`session_id` = ?,`user_count` = ?,`full` = ?,`intro` = ?,`owner_id` = ?,`is_mute` = ?,`is_open_Location` = ?,`sync_time` = ?,`group_status` = ?,`user_status` = ?,`dissolution` = ?,`custom_avatar` = ?,`group_notice` = ?,`contract` = ?,`contract_change_time` = ?,`longitude` = ?,`latitude` = ?,`address_data` = ?,`auto_play_voice` = ? WHERE `group_id` = ?";
      }

      // Binding mirrors the insertion adapter for slots 1 to 22, then adds the WHERE key. A change
      // to the column list must be made in this adapter, the insertion adapter and the
      // replace-strategy adapter alike.
      @Override
      protected void bind(final SupportSQLiteStatement stmt, final GroupEntity value) {
        stmt.bindLong(1, value.getGroupId());
        if (value.getGroupName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGroupName());
        }
        final String _tmp = __groupAvatarConverter.toData(value.getGroupAvatar());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        if (value.getSessionId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSessionId());
        }
        stmt.bindLong(5, value.getUserCount());
        final int _tmp_1 = value.getFull() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        if (value.getIntro() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getIntro());
        }
        stmt.bindLong(8, value.getOwnerId());
        final int _tmp_2 = value.isMute() ? 1 : 0;
        stmt.bindLong(9, _tmp_2);
        final int _tmp_3 = value.isOpenLocation() ? 1 : 0;
        stmt.bindLong(10, _tmp_3);
        stmt.bindLong(11, value.getSyncTime());
        stmt.bindLong(12, value.getGroupStatus());
        stmt.bindLong(13, value.getGroupUserStatus());
        final int _tmp_4 = value.getDissolution() ? 1 : 0;
        stmt.bindLong(14, _tmp_4);
        if (value.getCustomAvatar() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getCustomAvatar());
        }
        if (value.getGroupNotice() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getGroupNotice());
        }
        final int _tmp_5 = value.getContract() ? 1 : 0;
        stmt.bindLong(17, _tmp_5);
        if (value.getContractChangeTime() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getContractChangeTime());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindDouble(19, value.getLongitude());
        }
        if (value.getLatitude() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindDouble(20, value.getLatitude());
        }
        if (value.getAddressDataJson() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getAddressDataJson());
        }
        final int _tmp_6 = value.getAutoPlayVoice() ? 1 : 0;
        stmt.bindLong(22, _tmp_6);
        // Slot 23 is the WHERE key. If no stored row has this group_id, the update matches
        // nothing, nothing is written, and handle reports 0 changed rows instead of throwing.
        stmt.bindLong(23, value.getGroupId());
      }
    };
    // Replace-strategy update adapter, referenced only by the array overload of updateGroup.
    this.__updateAdapterOfGroupEntity_1 = new EntityDeletionOrUpdateAdapter<GroupEntity>(__db) {
      @Override
      protected String createQuery() {
        // Same statement as the abort-strategy adapter except for OR REPLACE: when the new values
        // would break a uniqueness constraint, SQLite deletes the conflicting existing row and
        // then completes the update.
        return "UPDATE OR REPLACE `GROUP_TABLE` SET `group_id` = ?,`group_name` = ?,`group_avatar` = ?,`session_id` = ?,`user_count` = ?,`full` = ?,`intro` = ?,`owner_id` = ?,`is_mute` = ?,`is_open_Location` = ?,`sync_time` = ?,`group_status` = ?,`user_status` = ?,`dissolution` = ?,`custom_avatar` = ?,`group_notice` = ?,`contract` = ?,`contract_change_time` = ?,`longitude` = ?,`latitude` = ?,`address_data` = ?,`auto_play_voice` = ? WHERE `group_id` = ?";
      }

      // Identical binding to the adapter above, including the trailing WHERE key in slot 23; the
      // two update adapters differ only in conflict handling.
      @Override
      protected void bind(final SupportSQLiteStatement stmt, final GroupEntity value) {
        stmt.bindLong(1, value.getGroupId());
        if (value.getGroupName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGroupName());
        }
        final String _tmp = __groupAvatarConverter.toData(value.getGroupAvatar());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        if (value.getSessionId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSessionId());
        }
        stmt.bindLong(5, value.getUserCount());
        final int _tmp_1 = value.getFull() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        if (value.getIntro() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getIntro());
        }
        stmt.bindLong(8, value.getOwnerId());
        final int _tmp_2 = value.isMute() ? 1 : 0;
        stmt.bindLong(9, _tmp_2);
        final int _tmp_3 = value.isOpenLocation() ? 1 : 0;
        stmt.bindLong(10, _tmp_3);
        stmt.bindLong(11, value.getSyncTime());
        stmt.bindLong(12, value.getGroupStatus());
        stmt.bindLong(13, value.getGroupUserStatus());
        final int _tmp_4 = value.getDissolution() ? 1 : 0;
        stmt.bindLong(14, _tmp_4);
        if (value.getCustomAvatar() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getCustomAvatar());
        }
        if (value.getGroupNotice() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getGroupNotice());
        }
        final int _tmp_5 = value.getContract() ? 1 : 0;
        stmt.bindLong(17, _tmp_5);
        if (value.getContractChangeTime() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getContractChangeTime());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindDouble(19, value.getLongitude());
        }
        if (value.getLatitude() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindDouble(20, value.getLatitude());
        }
        if (value.getAddressDataJson() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getAddressDataJson());
        }
        final int _tmp_6 = value.getAutoPlayVoice() ? 1 : 0;
        stmt.bindLong(22, _tmp_6);
        // The trailing key repeats group_id from slot 1, so this adapter can only rewrite a row in
        // place under its current id, never move it to a new id.
        stmt.bindLong(23, value.getGroupId());
      }
    };
    // The shared statements below hold only SQL text. The placeholder values are bound by the
    // calling method each time it acquires the statement, and cleared for reuse when it is
    // released.
    this.__preparedStmtOfDeleteGroupById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes only from GROUP_TABLE; member rows in GROUP_MEMBERS carrying the same group id
        // are not touched by this statement.
        final String _query = "DELETE FROM GROUP_TABLE where group_id=?";
        return _query;
      }
    };
    // Shared statement for updateGroupUserStatus.
    this.__preparedStmtOfUpdateGroupUserStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is the new user_status and placeholder 2 the group id. That is the reverse
        // of the parameter order of updateGroupUserStatus, which binds accordingly.
        final String _query = "UPDATE GROUP_TABLE SET user_status = ? WHERE group_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateGroupStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same shape as the user_status update: the new value in slot 1, group_id in slot 2.
        final String _query = "UPDATE GROUP_TABLE SET group_status = ? WHERE group_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateGroupName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // group_name is the only column changed. A group id with no matching row leaves the table
        // as it was, and the update affects zero rows.
        final String _query = "UPDATE GROUP_TABLE SET group_name = ? WHERE group_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateGroupDissolution = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // dissolution receives 1 or 0 from updateGroupDissolution, and every reader treats any
        // non-zero value as true.
        final String _query = "UPDATE GROUP_TABLE SET dissolution = ? WHERE group_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSaveGroupContractById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Three placeholders in order: contract flag, change time, group id. saveGroupContractById
        // binds them in exactly that sequence.
        final String _query = "update GROUP_TABLE SET contract = ? , contract_change_time = ?   WHERE group_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMemberAck = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The two ack values come first, then the pair group_id and user_id that together pick one
        // member row. A user who belongs to several groups is updated only in the named group.
        final String _query = "update GROUP_MEMBERS SET last_ack_msg_time = ? , last_ack_msg_id = ?   WHERE group_id = ? AND user_id=?";
        return _query;
      }
    };
  }

  // Inserts every entity in the array inside one transaction, so either all rows are written or,
  // if any insert throws, none are. An empty array still opens and commits an empty transaction.
  @Override
  public Object insertGroup(final GroupEntity[] group,
      final Continuation<? super Unit> arg1) {
    // Passing true marks the block as a transaction, so CoroutinesRoom runs it on Room's
    // transaction executor. The caller is resumed through arg1 with Unit once the block finishes.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The success mark is set only after insert returns. An exception skips it, and
        // endTransaction in finally then rolls back any rows already inserted from the array.
        __db.beginTransaction();
        try {
          __insertionAdapterOfGroupEntity.insert(group);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Rewrites one stored group from the given entity with the abort-on-conflict adapter. The result
  // is Unit, so the caller cannot tell whether a matching row existed.
  @Override
  public Object updateGroup(final GroupEntity group,
      final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds the entity and executes the update once; its changed-row count is
          // discarded here.
          __updateAdapterOfGroupEntity.handle(group);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Array overload: runs the replace-on-conflict adapter for each entity inside a single
  // transaction, so a failure on any element undoes the updates already applied to earlier
  // elements.
  @Override
  public Object updateGroup(final GroupEntity[] group,
      final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handleMultiple loops over the array, binding and executing the update once per element
          // in array order.
          __updateAdapterOfGroupEntity_1.handleMultiple(group);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Runs GroupDao's default updateMemberAckTransaction body, with this DAO as receiver, inside
  // RoomDatabaseKt.withTransaction. Every database call that body makes therefore shares one
  // transaction and commits or rolls back together.
  @Override
  public Object updateMemberAckTransaction(final List<SyncLastAckMessage> list, final long groupId,
      final Continuation<? super Unit> arg2) {
    // The lambda receives the transaction's continuation and forwards list and groupId unchanged;
    // arg2 is the caller's continuation, resumed when the transaction completes.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> GroupDao.DefaultImpls.updateMemberAckTransaction(GroupDao_Impl.this, list, groupId, __cont), arg2);
  }

  // Deletes the group row with this id and returns how many rows were removed. For example, the
  // result is 1 when the group existed and 0 when it did not.
  @Override
  public Object deleteGroupById(final long groupId, final Continuation<? super Integer> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The shared statement is acquired and bound before the transaction starts. The outer
        // finally releases it even if begin, execute or end throws, so it can be acquired again
        // later.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteGroupById.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, groupId);
        try {
          __db.beginTransaction();
          try {
            // executeUpdateDelete yields the affected-row count; it is boxed and returned only
            // after the success mark has been set.
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteGroupById.release(_stmt);
        }
      }
    }, arg1);
  }

  // Sets user_status for one group; returns Unit whether or not the group existed.
  @Override
  public Object updateGroupUserStatus(final long groupId, final int userStatus,
      final Continuation<? super Unit> arg2) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // acquire hands back the shared compiled statement when it is free, or a fresh one if
        // another caller still holds it, so concurrent calls do not block each other here.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateGroupUserStatus.acquire();
        int _argIndex = 1;
        // userStatus goes into slot 1 although groupId is the method's first parameter; the
        // binding follows the SET-then-WHERE order of the SQL.
        _stmt.bindLong(_argIndex, userStatus);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, groupId);
        try {
          __db.beginTransaction();
          try {
            // The changed-row count is ignored, so updating a group that is not stored does
            // nothing and reports nothing.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateGroupUserStatus.release(_stmt);
        }
      }
    }, arg2);
  }

  // Sets group_status for one group, with the same acquire, bind, transaction and release sequence
  // as the other single-column updates.
  @Override
  public Object updateGroupStatus(final long groupId, final int groupStatus,
      final Continuation<? super Unit> arg2) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateGroupStatus.acquire();
        int _argIndex = 1;
        // Value before key, as in the SQL: groupStatus goes in slot 1 and groupId in slot 2.
        _stmt.bindLong(_argIndex, groupStatus);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, groupId);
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
          // Release sits in the outer finally, so the shared statement is handed back even when
          // the transaction fails.
          __preparedStmtOfUpdateGroupStatus.release(_stmt);
        }
      }
    }, arg2);
  }

  // Renames one group; a null groupName clears the stored name rather than leaving it unchanged.
  @Override
  public Object updateGroupName(final long groupId, final String groupName,
      final Continuation<? super Unit> arg2) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateGroupName.acquire();
        int _argIndex = 1;
        // SupportSQLiteStatement takes a missing string through bindNull, so null is routed there
        // explicitly instead of being passed to bindString.
        if (groupName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, groupName);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, groupId);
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
          __preparedStmtOfUpdateGroupName.release(_stmt);
        }
      }
    }, arg2);
  }

  // Sets the dissolution flag of one group; true is stored as 1 and false as 0.
  @Override
  public Object updateGroupDissolution(final long groupId, final boolean dissolution,
      final Continuation<? super Unit> arg2) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateGroupDissolution.acquire();
        int _argIndex = 1;
        final int _tmp = dissolution ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, groupId);
        try {
          __db.beginTransaction();
          try {
            // The write runs inside a transaction even though it is a single statement, matching
            // every other write in the class.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateGroupDissolution.release(_stmt);
        }
      }
    }, arg2);
  }

  // Records the contract flag and its change time for one group in one statement, so no reader
  // sees the flag updated without the time.
  @Override
  public Object saveGroupContractById(final long groupId, final boolean contract,
      final long changeTime, final Continuation<? super Unit> arg3) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSaveGroupContractById.acquire();
        int _argIndex = 1;
        final int _tmp = contract ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        // changeTime is a primitive long here, so this path always writes a time. Only the
        // full-row adapters can store NULL in contract_change_time.
        _stmt.bindLong(_argIndex, changeTime);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, groupId);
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
          __preparedStmtOfSaveGroupContractById.release(_stmt);
        }
      }
    }, arg3);
  }

  // Moves one member's acknowledgement mark: time goes to last_ack_msg_time and lastAckMsgId to
  // last_ack_msg_id, for the row matching groupId and userId. The read and unread member queries
  // further down compare against last_ack_msg_time.
  @Override
  public Object updateMemberAck(final long time, final long lastAckMsgId, final long groupId,
      final long userId, final Continuation<? super Unit> arg4) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMemberAck.acquire();
        int _argIndex = 1;
        // Binding order follows the SQL, not the parameter names: time, lastAckMsgId, groupId and
        // userId fill slots 1 to 4.
        _stmt.bindLong(_argIndex, time);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, lastAckMsgId);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, groupId);
        _argIndex = 4;
        _stmt.bindLong(_argIndex, userId);
        try {
          __db.beginTransaction();
          try {
            // A pair that matches no member row updates nothing; the count is not returned.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateMemberAck.release(_stmt);
        }
      }
    }, arg4);
  }

  // Loads the group with this id, or null when none exists. The query is prepared and bound on the
  // calling thread, then run on Room's query executor because the transaction flag is false.
  @Override
  public Object getGroupById(final long groupId,
      final Continuation<? super GroupEntity> arg1) {
    final String _sql = "SELECT * FROM GROUP_TABLE where group_id=?";
    // The pooled query is acquired with room for one argument and released in the finally inside
    // call, so each invocation of the method owns its own query object.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, groupId);
    // Cancelling the calling coroutine triggers this signal, which Room uses to abort the query if
    // it is still running.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<GroupEntity>() {
      @Override
      public GroupEntity call() throws Exception {
        // The false argument tells DBUtil not to copy the cursor, since it is read once in a
        // single forward pass.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up by column name because SELECT * leaves column order to the table
          // definition. getColumnIndexOrThrow fails immediately if a column the entity needs is
          // missing from the result.
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
          final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "group_name");
          final int _cursorIndexOfGroupAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "group_avatar");
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
          final int _cursorIndexOfUserCount = CursorUtil.getColumnIndexOrThrow(_cursor, "user_count");
          final int _cursorIndexOfFull = CursorUtil.getColumnIndexOrThrow(_cursor, "full");
          final int _cursorIndexOfIntro = CursorUtil.getColumnIndexOrThrow(_cursor, "intro");
          final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_id");
          final int _cursorIndexOfIsMute = CursorUtil.getColumnIndexOrThrow(_cursor, "is_mute");
          final int _cursorIndexOfIsOpenLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "is_open_Location");
          final int _cursorIndexOfSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_time");
          final int _cursorIndexOfGroupStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "group_status");
          final int _cursorIndexOfGroupUserStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "user_status");
          final int _cursorIndexOfDissolution = CursorUtil.getColumnIndexOrThrow(_cursor, "dissolution");
          final int _cursorIndexOfCustomAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_avatar");
          final int _cursorIndexOfGroupNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "group_notice");
          final int _cursorIndexOfContract = CursorUtil.getColumnIndexOrThrow(_cursor, "contract");
          final int _cursorIndexOfContractChangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "contract_change_time");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfAddressDataJson = CursorUtil.getColumnIndexOrThrow(_cursor, "address_data");
          final int _cursorIndexOfAutoPlayVoice = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_play_voice");
          final GroupEntity _result;
          // Only the first row is read; if more than one row carried this group_id, the others
          // would be ignored.
          if(_cursor.moveToFirst()) {
            final long _tmpGroupId;
            _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
            final String _tmpGroupName;
            if (_cursor.isNull(_cursorIndexOfGroupName)) {
              _tmpGroupName = null;
            } else {
              _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
            }
            // The avatar column is read as raw text, possibly null, and handed to the converter,
            // which produces the list stored on the entity.
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfGroupAvatar)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfGroupAvatar);
            }
            final List<GroupAvatarEntity> _tmpGroupAvatar;
            _tmpGroupAvatar = __groupAvatarConverter.fromData(_tmp);
            final String _tmpSessionId;
            if (_cursor.isNull(_cursorIndexOfSessionId)) {
              _tmpSessionId = null;
            } else {
              _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
            }
            final int _tmpUserCount;
            _tmpUserCount = _cursor.getInt(_cursorIndexOfUserCount);
            final boolean _tmpFull;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfFull);
            // Booleans come back from integer columns with a non-zero test: a stored 1 gives true
            // and a stored 0 gives false.
            _tmpFull = _tmp_1 != 0;
            final String _tmpIntro;
            if (_cursor.isNull(_cursorIndexOfIntro)) {
              _tmpIntro = null;
            } else {
              _tmpIntro = _cursor.getString(_cursorIndexOfIntro);
            }
            final long _tmpOwnerId;
            _tmpOwnerId = _cursor.getLong(_cursorIndexOfOwnerId);
            final boolean _tmpIsMute;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsMute);
            _tmpIsMute = _tmp_2 != 0;
            final boolean _tmpIsOpenLocation;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsOpenLocation);
            _tmpIsOpenLocation = _tmp_3 != 0;
            final long _tmpSyncTime;
            _tmpSyncTime = _cursor.getLong(_cursorIndexOfSyncTime);
            // The constructor takes the first eleven columns. The remaining eleven are applied
            // through setters afterwards, so the entity is fully populated only after the last
            // setter call.
            _result = new GroupEntity(_tmpGroupId,_tmpGroupName,_tmpGroupAvatar,_tmpSessionId,_tmpUserCount,_tmpFull,_tmpIntro,_tmpOwnerId,_tmpIsMute,_tmpIsOpenLocation,_tmpSyncTime);
            _result.setGroupStatus(_cursor.getInt(_cursorIndexOfGroupStatus));
            _result.setGroupUserStatus(_cursor.getInt(_cursorIndexOfGroupUserStatus));
            final boolean _tmpDissolution;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfDissolution);
            _tmpDissolution = _tmp_4 != 0;
            _result.setDissolution(_tmpDissolution);
            final String _tmpCustomAvatar;
            if (_cursor.isNull(_cursorIndexOfCustomAvatar)) {
              _tmpCustomAvatar = null;
            } else {
              _tmpCustomAvatar = _cursor.getString(_cursorIndexOfCustomAvatar);
            }
            _result.setCustomAvatar(_tmpCustomAvatar);
            final String _tmpGroupNotice;
            if (_cursor.isNull(_cursorIndexOfGroupNotice)) {
              _tmpGroupNotice = null;
            } else {
              _tmpGroupNotice = _cursor.getString(_cursorIndexOfGroupNotice);
            }
            _result.setGroupNotice(_tmpGroupNotice);
            final boolean _tmpContract;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfContract);
            _tmpContract = _tmp_5 != 0;
            _result.setContract(_tmpContract);
            // contract_change_time keeps its absence: a NULL column becomes a null Long, not zero,
            // matching how the adapters store a missing time.
            final Long _tmpContractChangeTime;
            if (_cursor.isNull(_cursorIndexOfContractChangeTime)) {
              _tmpContractChangeTime = null;
            } else {
              _tmpContractChangeTime = _cursor.getLong(_cursorIndexOfContractChangeTime);
            }
            _result.setContractChangeTime(_tmpContractChangeTime);
            // Coordinates are read into boxed Doubles, so a NULL longitude or latitude stays null
            // instead of becoming 0.0.
            final Double _tmpLongitude;
            if (_cursor.isNull(_cursorIndexOfLongitude)) {
              _tmpLongitude = null;
            } else {
              _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            }
            _result.setLongitude(_tmpLongitude);
            final Double _tmpLatitude;
            if (_cursor.isNull(_cursorIndexOfLatitude)) {
              _tmpLatitude = null;
            } else {
              _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            }
            _result.setLatitude(_tmpLatitude);
            final String _tmpAddressDataJson;
            if (_cursor.isNull(_cursorIndexOfAddressDataJson)) {
              _tmpAddressDataJson = null;
            } else {
              _tmpAddressDataJson = _cursor.getString(_cursorIndexOfAddressDataJson);
            }
            _result.setAddressDataJson(_tmpAddressDataJson);
            final boolean _tmpAutoPlayVoice;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfAutoPlayVoice);
            _tmpAutoPlayVoice = _tmp_6 != 0;
            _result.setAutoPlayVoice(_tmpAutoPlayVoice);
          } else {
            // With no matching row, the method resolves to null rather than throwing.
            _result = null;
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the query both happen in finally, so an exception
          // during mapping still returns the query to the pool.
          _cursor.close();
          _statement.release();
        }
      }
    }, arg1);
  }

  // Looks up a group by its session_id text instead of its numeric id. Otherwise it behaves like
  // getGroupById, including returning null when nothing matches.
  @Override
  public Object getGroupBySessionId(final String sessionId,
      final Continuation<? super GroupEntity> arg1) {
    final String _sql = "SELECT * FROM GROUP_TABLE where session_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The session id is bound as a parameter, so its characters are compared literally by '=' and
    // no quoting of the value is needed.
    _statement.bindString(_argIndex, sessionId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<GroupEntity>() {
      @Override
      public GroupEntity call() throws Exception {
        // Plain single-pass read: no transaction and no cursor copy.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
          final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "group_name");
          final int _cursorIndexOfGroupAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "group_avatar");
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
          final int _cursorIndexOfUserCount = CursorUtil.getColumnIndexOrThrow(_cursor, "user_count");
          final int _cursorIndexOfFull = CursorUtil.getColumnIndexOrThrow(_cursor, "full");
          final int _cursorIndexOfIntro = CursorUtil.getColumnIndexOrThrow(_cursor, "intro");
          final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_id");
          final int _cursorIndexOfIsMute = CursorUtil.getColumnIndexOrThrow(_cursor, "is_mute");
          final int _cursorIndexOfIsOpenLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "is_open_Location");
          final int _cursorIndexOfSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_time");
          final int _cursorIndexOfGroupStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "group_status");
          final int _cursorIndexOfGroupUserStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "user_status");
          final int _cursorIndexOfDissolution = CursorUtil.getColumnIndexOrThrow(_cursor, "dissolution");
          final int _cursorIndexOfCustomAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_avatar");
          final int _cursorIndexOfGroupNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "group_notice");
          final int _cursorIndexOfContract = CursorUtil.getColumnIndexOrThrow(_cursor, "contract");
          final int _cursorIndexOfContractChangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "contract_change_time");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfAddressDataJson = CursorUtil.getColumnIndexOrThrow(_cursor, "address_data");
          final int _cursorIndexOfAutoPlayVoice = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_play_voice");
          final GroupEntity _result;
          // If several groups share a session_id, whichever row SQLite returns first is the one
          // mapped; the query has no ORDER BY to fix which row that is.
          if(_cursor.moveToFirst()) {
            final long _tmpGroupId;
            _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
            final String _tmpGroupName;
            if (_cursor.isNull(_cursorIndexOfGroupName)) {
              _tmpGroupName = null;
            } else {
              _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfGroupAvatar)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfGroupAvatar);
            }
            final List<GroupAvatarEntity> _tmpGroupAvatar;
            // Same converter call as in the other readers, so a null column reaches fromData as
            // null.
            _tmpGroupAvatar = __groupAvatarConverter.fromData(_tmp);
            final String _tmpSessionId;
            if (_cursor.isNull(_cursorIndexOfSessionId)) {
              _tmpSessionId = null;
            } else {
              _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
            }
            final int _tmpUserCount;
            _tmpUserCount = _cursor.getInt(_cursorIndexOfUserCount);
            final boolean _tmpFull;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfFull);
            _tmpFull = _tmp_1 != 0;
            final String _tmpIntro;
            if (_cursor.isNull(_cursorIndexOfIntro)) {
              _tmpIntro = null;
            } else {
              _tmpIntro = _cursor.getString(_cursorIndexOfIntro);
            }
            final long _tmpOwnerId;
            _tmpOwnerId = _cursor.getLong(_cursorIndexOfOwnerId);
            final boolean _tmpIsMute;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsMute);
            _tmpIsMute = _tmp_2 != 0;
            final boolean _tmpIsOpenLocation;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsOpenLocation);
            _tmpIsOpenLocation = _tmp_3 != 0;
            final long _tmpSyncTime;
            _tmpSyncTime = _cursor.getLong(_cursorIndexOfSyncTime);
            // Eleven constructor fields first, then setters for status, flags, notice, contract
            // data, coordinates, address and voice setting.
            _result = new GroupEntity(_tmpGroupId,_tmpGroupName,_tmpGroupAvatar,_tmpSessionId,_tmpUserCount,_tmpFull,_tmpIntro,_tmpOwnerId,_tmpIsMute,_tmpIsOpenLocation,_tmpSyncTime);
            _result.setGroupStatus(_cursor.getInt(_cursorIndexOfGroupStatus));
            _result.setGroupUserStatus(_cursor.getInt(_cursorIndexOfGroupUserStatus));
            final boolean _tmpDissolution;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfDissolution);
            _tmpDissolution = _tmp_4 != 0;
            _result.setDissolution(_tmpDissolution);
            final String _tmpCustomAvatar;
            if (_cursor.isNull(_cursorIndexOfCustomAvatar)) {
              _tmpCustomAvatar = null;
            } else {
              _tmpCustomAvatar = _cursor.getString(_cursorIndexOfCustomAvatar);
            }
            _result.setCustomAvatar(_tmpCustomAvatar);
            final String _tmpGroupNotice;
            if (_cursor.isNull(_cursorIndexOfGroupNotice)) {
              _tmpGroupNotice = null;
            } else {
              _tmpGroupNotice = _cursor.getString(_cursorIndexOfGroupNotice);
            }
            _result.setGroupNotice(_tmpGroupNotice);
            final boolean _tmpContract;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfContract);
            _tmpContract = _tmp_5 != 0;
            _result.setContract(_tmpContract);
            final Long _tmpContractChangeTime;
            if (_cursor.isNull(_cursorIndexOfContractChangeTime)) {
              _tmpContractChangeTime = null;
            } else {
              _tmpContractChangeTime = _cursor.getLong(_cursorIndexOfContractChangeTime);
            }
            _result.setContractChangeTime(_tmpContractChangeTime);
            final Double _tmpLongitude;
            if (_cursor.isNull(_cursorIndexOfLongitude)) {
              _tmpLongitude = null;
            } else {
              _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            }
            _result.setLongitude(_tmpLongitude);
            final Double _tmpLatitude;
            if (_cursor.isNull(_cursorIndexOfLatitude)) {
              _tmpLatitude = null;
            } else {
              _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            }
            _result.setLatitude(_tmpLatitude);
            final String _tmpAddressDataJson;
            if (_cursor.isNull(_cursorIndexOfAddressDataJson)) {
              _tmpAddressDataJson = null;
            } else {
              _tmpAddressDataJson = _cursor.getString(_cursorIndexOfAddressDataJson);
            }
            _result.setAddressDataJson(_tmpAddressDataJson);
            final boolean _tmpAutoPlayVoice;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfAutoPlayVoice);
            _tmpAutoPlayVoice = _tmp_6 != 0;
            _result.setAutoPlayVoice(_tmpAutoPlayVoice);
          } else {
            // No group with this session id: the caller receives null.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg1);
  }

  // Finds groups whose name contains the given text, limited to rows with contract=1 and with
  // user_status, dissolution and group_status all 0. For example, searching "ab" matches a stored
  // name "Lab crew" but not "Lb".
  @Override
  public Object searchGroupByName(final String name,
      final Continuation<? super List<GroupEntity>> arg1) {
    // The pattern is built in SQL as '%' || ? || '%', so the argument is wrapped in wildcards on
    // both sides. An empty string matches every non-null name, and a % or _ inside the argument
    // acts as a LIKE wildcard itself.
    final String _sql = "SELECT * FROM GROUP_TABLE where contract=1 and user_status=0 and   dissolution=0 and group_status=0 and group_name   like '%' || ?  || '%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, name);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // A read with a cancellation signal: abandoning the search coroutine cancels the running LIKE
    // scan.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<GroupEntity>>() {
      @Override
      public List<GroupEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
          final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "group_name");
          final int _cursorIndexOfGroupAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "group_avatar");
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
          final int _cursorIndexOfUserCount = CursorUtil.getColumnIndexOrThrow(_cursor, "user_count");
          final int _cursorIndexOfFull = CursorUtil.getColumnIndexOrThrow(_cursor, "full");
          final int _cursorIndexOfIntro = CursorUtil.getColumnIndexOrThrow(_cursor, "intro");
          final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_id");
          final int _cursorIndexOfIsMute = CursorUtil.getColumnIndexOrThrow(_cursor, "is_mute");
          final int _cursorIndexOfIsOpenLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "is_open_Location");
          final int _cursorIndexOfSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_time");
          final int _cursorIndexOfGroupStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "group_status");
          final int _cursorIndexOfGroupUserStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "user_status");
          final int _cursorIndexOfDissolution = CursorUtil.getColumnIndexOrThrow(_cursor, "dissolution");
          final int _cursorIndexOfCustomAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_avatar");
          final int _cursorIndexOfGroupNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "group_notice");
          final int _cursorIndexOfContract = CursorUtil.getColumnIndexOrThrow(_cursor, "contract");
          final int _cursorIndexOfContractChangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "contract_change_time");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfAddressDataJson = CursorUtil.getColumnIndexOrThrow(_cursor, "address_data");
          final int _cursorIndexOfAutoPlayVoice = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_play_voice");
          // The list is presized to the cursor's row count, and rows are appended in the order
          // SQLite returns them; with no ORDER BY, that order is not fixed.
          final List<GroupEntity> _result = new ArrayList<GroupEntity>(_cursor.getCount());
          // Each matching row becomes a new entity; no match yields an empty list, never null.
          while(_cursor.moveToNext()) {
            final GroupEntity _item;
            final long _tmpGroupId;
            _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
            final String _tmpGroupName;
            if (_cursor.isNull(_cursorIndexOfGroupName)) {
              _tmpGroupName = null;
            } else {
              _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfGroupAvatar)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfGroupAvatar);
            }
            final List<GroupAvatarEntity> _tmpGroupAvatar;
            _tmpGroupAvatar = __groupAvatarConverter.fromData(_tmp);
            final String _tmpSessionId;
            if (_cursor.isNull(_cursorIndexOfSessionId)) {
              _tmpSessionId = null;
            } else {
              _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
            }
            final int _tmpUserCount;
            _tmpUserCount = _cursor.getInt(_cursorIndexOfUserCount);
            final boolean _tmpFull;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfFull);
            _tmpFull = _tmp_1 != 0;
            final String _tmpIntro;
            if (_cursor.isNull(_cursorIndexOfIntro)) {
              _tmpIntro = null;
            } else {
              _tmpIntro = _cursor.getString(_cursorIndexOfIntro);
            }
            final long _tmpOwnerId;
            _tmpOwnerId = _cursor.getLong(_cursorIndexOfOwnerId);
            final boolean _tmpIsMute;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsMute);
            _tmpIsMute = _tmp_2 != 0;
            final boolean _tmpIsOpenLocation;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsOpenLocation);
            _tmpIsOpenLocation = _tmp_3 != 0;
            final long _tmpSyncTime;
            _tmpSyncTime = _cursor.getLong(_cursorIndexOfSyncTime);
            // Entity construction follows the same field split as the single-row readers, so every
            // returned group carries all 22 columns.
            _item = new GroupEntity(_tmpGroupId,_tmpGroupName,_tmpGroupAvatar,_tmpSessionId,_tmpUserCount,_tmpFull,_tmpIntro,_tmpOwnerId,_tmpIsMute,_tmpIsOpenLocation,_tmpSyncTime);
            _item.setGroupStatus(_cursor.getInt(_cursorIndexOfGroupStatus));
            _item.setGroupUserStatus(_cursor.getInt(_cursorIndexOfGroupUserStatus));
            final boolean _tmpDissolution;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfDissolution);
            _tmpDissolution = _tmp_4 != 0;
            _item.setDissolution(_tmpDissolution);
            final String _tmpCustomAvatar;
            if (_cursor.isNull(_cursorIndexOfCustomAvatar)) {
              _tmpCustomAvatar = null;
            } else {
              _tmpCustomAvatar = _cursor.getString(_cursorIndexOfCustomAvatar);
            }
            _item.setCustomAvatar(_tmpCustomAvatar);
            final String _tmpGroupNotice;
            if (_cursor.isNull(_cursorIndexOfGroupNotice)) {
              _tmpGroupNotice = null;
            } else {
              _tmpGroupNotice = _cursor.getString(_cursorIndexOfGroupNotice);
            }
            _item.setGroupNotice(_tmpGroupNotice);
            final boolean _tmpContract;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfContract);
            _tmpContract = _tmp_5 != 0;
            _item.setContract(_tmpContract);
            final Long _tmpContractChangeTime;
            if (_cursor.isNull(_cursorIndexOfContractChangeTime)) {
              _tmpContractChangeTime = null;
            } else {
              _tmpContractChangeTime = _cursor.getLong(_cursorIndexOfContractChangeTime);
            }
            _item.setContractChangeTime(_tmpContractChangeTime);
            final Double _tmpLongitude;
            if (_cursor.isNull(_cursorIndexOfLongitude)) {
              _tmpLongitude = null;
            } else {
              _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            }
            _item.setLongitude(_tmpLongitude);
            final Double _tmpLatitude;
            if (_cursor.isNull(_cursorIndexOfLatitude)) {
              _tmpLatitude = null;
            } else {
              _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            }
            _item.setLatitude(_tmpLatitude);
            final String _tmpAddressDataJson;
            if (_cursor.isNull(_cursorIndexOfAddressDataJson)) {
              _tmpAddressDataJson = null;
            } else {
              _tmpAddressDataJson = _cursor.getString(_cursorIndexOfAddressDataJson);
            }
            _item.setAddressDataJson(_tmpAddressDataJson);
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
    }, arg1);
  }

  // Returns all groups whose user_status is 0, in no declared order, mapped from an explicit
  // column list instead of SELECT *.
  @Override
  public Object getGroupList(final Continuation<? super List<GroupEntity>> arg0) {
    // Every column is named and aliased, so positions 0 to 21 are fixed by this text. The loop
    // below reads by position and must be changed together with this list.
    final String _sql = "SELECT `GROUP_TABLE`.`group_id` AS `group_id`, `GROUP_TABLE`.`group_name` AS `group_name`, `GROUP_TABLE`.`group_avatar` AS `group_avatar`, `GROUP_TABLE`.`session_id` AS `session_id`, `GROUP_TABLE`.`user_count` AS `user_count`, `GROUP_TABLE`.`full` AS `full`, `GROUP_TABLE`.`intro` AS `intro`, `GROUP_TABLE`.`owner_id` AS `owner_id`, `GROUP_TABLE`.`is_mute` AS `is_mute`, `GROUP_TABLE`.`is_open_Location` AS `is_open_Location`, `GROUP_TABLE`.`sync_time` AS `sync_time`, `GROUP_TABLE`.`group_status` AS `group_status`, `GROUP_TABLE`.`user_status` AS `user_status`, `GROUP_TABLE`.`dissolution` AS `dissolution`, `GROUP_TABLE`.`custom_avatar` AS `custom_avatar`, `GROUP_TABLE`.`group_notice` AS `group_notice`, `GROUP_TABLE`.`contract` AS `contract`, `GROUP_TABLE`.`contract_change_time` AS `contract_change_time`, `GROUP_TABLE`.`longitude` AS `longitude`, `GROUP_TABLE`.`latitude` AS `latitude`, `GROUP_TABLE`.`address_data` AS `address_data`, `GROUP_TABLE`.`auto_play_voice` AS `auto_play_voice` FROM GROUP_TABLE WHERE user_status=0";
    // Zero arguments: the statement has no placeholders to bind.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<GroupEntity>>() {
      @Override
      public List<GroupEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // An empty result gives an empty list; the capacity comes from the cursor's row count.
          final List<GroupEntity> _result = new ArrayList<GroupEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final GroupEntity _item;
            final long _tmpGroupId;
            // Position 0 is group_id, 1 group_name, 2 group_avatar and so on, following the SELECT
            // list exactly; no name lookup is performed.
            _tmpGroupId = _cursor.getLong(0);
            final String _tmpGroupName;
            if (_cursor.isNull(1)) {
              _tmpGroupName = null;
            } else {
              _tmpGroupName = _cursor.getString(1);
            }
            final String _tmp;
            if (_cursor.isNull(2)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(2);
            }
            final List<GroupAvatarEntity> _tmpGroupAvatar;
            // The avatar text at position 2 is converted the same way as in the by-name readers.
            _tmpGroupAvatar = __groupAvatarConverter.fromData(_tmp);
            final String _tmpSessionId;
            if (_cursor.isNull(3)) {
              _tmpSessionId = null;
            } else {
              _tmpSessionId = _cursor.getString(3);
            }
            final int _tmpUserCount;
            _tmpUserCount = _cursor.getInt(4);
            final boolean _tmpFull;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(5);
            _tmpFull = _tmp_1 != 0;
            final String _tmpIntro;
            if (_cursor.isNull(6)) {
              _tmpIntro = null;
            } else {
              _tmpIntro = _cursor.getString(6);
            }
            final long _tmpOwnerId;
            _tmpOwnerId = _cursor.getLong(7);
            final boolean _tmpIsMute;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(8);
            _tmpIsMute = _tmp_2 != 0;
            final boolean _tmpIsOpenLocation;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(9);
            _tmpIsOpenLocation = _tmp_3 != 0;
            final long _tmpSyncTime;
            // Position 10 (sync_time) is the last constructor argument; positions 11 to 21 are
            // applied through setters.
            _tmpSyncTime = _cursor.getLong(10);
            _item = new GroupEntity(_tmpGroupId,_tmpGroupName,_tmpGroupAvatar,_tmpSessionId,_tmpUserCount,_tmpFull,_tmpIntro,_tmpOwnerId,_tmpIsMute,_tmpIsOpenLocation,_tmpSyncTime);
            // Positions 11 and 12 hold group_status and user_status; every row here has
            // user_status 0 because of the WHERE clause.
            _item.setGroupStatus(_cursor.getInt(11));
            _item.setGroupUserStatus(_cursor.getInt(12));
            final boolean _tmpDissolution;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(13);
            _tmpDissolution = _tmp_4 != 0;
            _item.setDissolution(_tmpDissolution);
            final String _tmpCustomAvatar;
            if (_cursor.isNull(14)) {
              _tmpCustomAvatar = null;
            } else {
              _tmpCustomAvatar = _cursor.getString(14);
            }
            _item.setCustomAvatar(_tmpCustomAvatar);
            final String _tmpGroupNotice;
            if (_cursor.isNull(15)) {
              _tmpGroupNotice = null;
            } else {
              _tmpGroupNotice = _cursor.getString(15);
            }
            _item.setGroupNotice(_tmpGroupNotice);
            final boolean _tmpContract;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(16);
            _tmpContract = _tmp_5 != 0;
            _item.setContract(_tmpContract);
            final Long _tmpContractChangeTime;
            if (_cursor.isNull(17)) {
              _tmpContractChangeTime = null;
            } else {
              _tmpContractChangeTime = _cursor.getLong(17);
            }
            _item.setContractChangeTime(_tmpContractChangeTime);
            final Double _tmpLongitude;
            if (_cursor.isNull(18)) {
              _tmpLongitude = null;
            } else {
              _tmpLongitude = _cursor.getDouble(18);
            }
            _item.setLongitude(_tmpLongitude);
            final Double _tmpLatitude;
            if (_cursor.isNull(19)) {
              _tmpLatitude = null;
            } else {
              _tmpLatitude = _cursor.getDouble(19);
            }
            _item.setLatitude(_tmpLatitude);
            final String _tmpAddressDataJson;
            if (_cursor.isNull(20)) {
              _tmpAddressDataJson = null;
            } else {
              _tmpAddressDataJson = _cursor.getString(20);
            }
            _item.setAddressDataJson(_tmpAddressDataJson);
            final boolean _tmpAutoPlayVoice;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(21);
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
    }, arg0);
  }

  // Returns every member row of one group as GroupMembers objects, without any contact data; an
  // unknown group gives an empty list.
  @Override
  public Object getGroupMembers(final long groupId,
      final Continuation<? super List<GroupMembers>> arg1) {
    // GROUP_MEMBERS.* keeps the member table's own column order, so indexes are resolved by name
    // below.
    final String _sql = "SELECT GROUP_MEMBERS.* FROM GROUP_MEMBERS  where group_id=? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, groupId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<GroupMembers>>() {
      @Override
      public List<GroupMembers> call() throws Exception {
        // Single forward pass, so no cursor copy is requested.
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
          final List<GroupMembers> _result = new ArrayList<GroupMembers>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final GroupMembers _item;
            final long _tmpGroupId;
            _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final String _tmpNickname;
            if (_cursor.isNull(_cursorIndexOfNickname)) {
              _tmpNickname = null;
            } else {
              _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
            }
            final int _tmpRole;
            _tmpRole = _cursor.getInt(_cursorIndexOfRole);
            final String _tmpAvatar;
            if (_cursor.isNull(_cursorIndexOfAvatar)) {
              _tmpAvatar = null;
            } else {
              _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
            }
            final boolean _tmpIsMute;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsMute);
            _tmpIsMute = _tmp != 0;
            final boolean _tmpIsOpenLocation;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsOpenLocation);
            _tmpIsOpenLocation = _tmp_1 != 0;
            // GroupMembers is built from seven columns; join time, ack fields, label fields,
            // school list, gender, status and expire time follow through setters.
            _item = new GroupMembers(_tmpGroupId,_tmpUserId,_tmpNickname,_tmpRole,_tmpAvatar,_tmpIsMute,_tmpIsOpenLocation);
            // join_group_time is the value the read and unread queries compare against their
            // joinTime argument.
            _item.setJoinGroupTime(_cursor.getLong(_cursorIndexOfJoinGroupTime));
            _item.setLastAckMsgId(_cursor.getLong(_cursorIndexOfLastAckMsgId));
            // last_ack_msg_time, written by updateMemberAck, is what separates read from unread
            // members in the queries further down.
            _item.setLastAckMsgTime(_cursor.getLong(_cursorIndexOfLastAckMsgTime));
            final String _tmpLabelColor;
            if (_cursor.isNull(_cursorIndexOfLabelColor)) {
              _tmpLabelColor = null;
            } else {
              _tmpLabelColor = _cursor.getString(_cursorIndexOfLabelColor);
            }
            _item.setLabelColor(_tmpLabelColor);
            // Label id and category id are boxed Integers, so a NULL column stays null instead of
            // turning into 0.
            final Integer _tmpLabelId;
            if (_cursor.isNull(_cursorIndexOfLabelId)) {
              _tmpLabelId = null;
            } else {
              _tmpLabelId = _cursor.getInt(_cursorIndexOfLabelId);
            }
            _item.setLabelId(_tmpLabelId);
            final String _tmpLabelIcon;
            if (_cursor.isNull(_cursorIndexOfLabelIcon)) {
              _tmpLabelIcon = null;
            } else {
              _tmpLabelIcon = _cursor.getString(_cursorIndexOfLabelIcon);
            }
            _item.setLabelIcon(_tmpLabelIcon);
            final String _tmpLabelName;
            if (_cursor.isNull(_cursorIndexOfLabelName)) {
              _tmpLabelName = null;
            } else {
              _tmpLabelName = _cursor.getString(_cursorIndexOfLabelName);
            }
            _item.setLabelName(_tmpLabelName);
            final Integer _tmpLabelCategoryId;
            if (_cursor.isNull(_cursorIndexOfLabelCategoryId)) {
              _tmpLabelCategoryId = null;
            } else {
              _tmpLabelCategoryId = _cursor.getInt(_cursorIndexOfLabelCategoryId);
            }
            _item.setLabelCategoryId(_tmpLabelCategoryId);
            final String _tmpSchoolList;
            if (_cursor.isNull(_cursorIndexOfSchoolList)) {
              _tmpSchoolList = null;
            } else {
              _tmpSchoolList = _cursor.getString(_cursorIndexOfSchoolList);
            }
            // school_list_json is passed on as raw text; this DAO does not parse it.
            _item.setSchoolList(_tmpSchoolList);
            _item.setUserGender(_cursor.getInt(_cursorIndexOfUserGender));
            final boolean _tmpGroupMemberStatus;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfGroupMemberStatus);
            // group_member_status is stored as an integer and exposed as a boolean, with any
            // non-zero value meaning true.
            _tmpGroupMemberStatus = _tmp_2 != 0;
            _item.setGroupMemberStatus(_tmpGroupMemberStatus);
            _item.setGroupMemberExpireTime(_cursor.getLong(_cursorIndexOfGroupMemberExpireTime));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg1);
  }

  // Same query as getGroupMembers, exposed as a Flow. Collecting it runs the query once; Room then
  // re-runs it and emits a fresh list each time GROUP_MEMBERS is reported changed.
  @Override
  public Flow<List<GroupMembers>> getGroupMembersFlow(final long groupId) {
    final String _sql = "SELECT GROUP_MEMBERS.* FROM GROUP_MEMBERS  where group_id=? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, groupId);
    // The table-name array tells Room's invalidation tracking which table to watch, so changes to
    // CONTACT or GROUP_TABLE alone do not cause a new emission.
    return CoroutinesRoom.createFlow(__db, true, new String[]{"GROUP_MEMBERS"}, new Callable<List<GroupMembers>>() {
      @Override
      public List<GroupMembers> call() throws Exception {
        // Each run reads inside its own transaction. The success mark is set after the list is
        // fully built, and endTransaction in finally closes the transaction either way.
        __db.beginTransaction();
        try {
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
            // Every emission builds a new list from a new cursor; earlier emitted lists are not
            // modified.
            final List<GroupMembers> _result = new ArrayList<GroupMembers>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final GroupMembers _item;
              final long _tmpGroupId;
              _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
              final long _tmpUserId;
              _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
              final String _tmpNickname;
              if (_cursor.isNull(_cursorIndexOfNickname)) {
                _tmpNickname = null;
              } else {
                _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
              }
              final int _tmpRole;
              _tmpRole = _cursor.getInt(_cursorIndexOfRole);
              final String _tmpAvatar;
              if (_cursor.isNull(_cursorIndexOfAvatar)) {
                _tmpAvatar = null;
              } else {
                _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
              }
              final boolean _tmpIsMute;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsMute);
              _tmpIsMute = _tmp != 0;
              final boolean _tmpIsOpenLocation;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsOpenLocation);
              _tmpIsOpenLocation = _tmp_1 != 0;
              _item = new GroupMembers(_tmpGroupId,_tmpUserId,_tmpNickname,_tmpRole,_tmpAvatar,_tmpIsMute,_tmpIsOpenLocation);
              _item.setJoinGroupTime(_cursor.getLong(_cursorIndexOfJoinGroupTime));
              _item.setLastAckMsgId(_cursor.getLong(_cursorIndexOfLastAckMsgId));
              _item.setLastAckMsgTime(_cursor.getLong(_cursorIndexOfLastAckMsgTime));
              final String _tmpLabelColor;
              if (_cursor.isNull(_cursorIndexOfLabelColor)) {
                _tmpLabelColor = null;
              } else {
                _tmpLabelColor = _cursor.getString(_cursorIndexOfLabelColor);
              }
              _item.setLabelColor(_tmpLabelColor);
              final Integer _tmpLabelId;
              if (_cursor.isNull(_cursorIndexOfLabelId)) {
                _tmpLabelId = null;
              } else {
                _tmpLabelId = _cursor.getInt(_cursorIndexOfLabelId);
              }
              _item.setLabelId(_tmpLabelId);
              final String _tmpLabelIcon;
              if (_cursor.isNull(_cursorIndexOfLabelIcon)) {
                _tmpLabelIcon = null;
              } else {
                _tmpLabelIcon = _cursor.getString(_cursorIndexOfLabelIcon);
              }
              _item.setLabelIcon(_tmpLabelIcon);
              final String _tmpLabelName;
              if (_cursor.isNull(_cursorIndexOfLabelName)) {
                _tmpLabelName = null;
              } else {
                _tmpLabelName = _cursor.getString(_cursorIndexOfLabelName);
              }
              _item.setLabelName(_tmpLabelName);
              final Integer _tmpLabelCategoryId;
              if (_cursor.isNull(_cursorIndexOfLabelCategoryId)) {
                _tmpLabelCategoryId = null;
              } else {
                _tmpLabelCategoryId = _cursor.getInt(_cursorIndexOfLabelCategoryId);
              }
              _item.setLabelCategoryId(_tmpLabelCategoryId);
              final String _tmpSchoolList;
              if (_cursor.isNull(_cursorIndexOfSchoolList)) {
                _tmpSchoolList = null;
              } else {
                _tmpSchoolList = _cursor.getString(_cursorIndexOfSchoolList);
              }
              _item.setSchoolList(_tmpSchoolList);
              _item.setUserGender(_cursor.getInt(_cursorIndexOfUserGender));
              final boolean _tmpGroupMemberStatus;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfGroupMemberStatus);
              _tmpGroupMemberStatus = _tmp_2 != 0;
              _item.setGroupMemberStatus(_tmpGroupMemberStatus);
              _item.setGroupMemberExpireTime(_cursor.getLong(_cursorIndexOfGroupMemberExpireTime));
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // Only the cursor is closed per run; the query object stays bound for reuse by the
            // next emission.
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // Because every re-run reuses the same bound query, it is released here, when the callable
      // itself is finalized, rather than at the end of each call.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns members of the group who have is_open_Location set to 1 and also a CONTACT row whose
  // relation is neither 2 nor 99. Members with no CONTACT row are left out by the inner join.
  @Override
  public Object getGroupNotFriendOpenLocationMembers(final long groupId,
      final Continuation<? super List<GroupMembers>> arg1) {
    // Selecting GROUP_MEMBERS.* returns member columns only; CONTACT is used just to filter, so no
    // contact field reaches the result.
    final String _sql = "SELECT GROUP_MEMBERS.* FROM GROUP_MEMBERS INNER JOIN CONTACT  ON  GROUP_MEMBERS.user_id = CONTACT.uid  where group_id=? AND is_open_Location = 1 AND CONTACT.relation != 2 AND CONTACT.relation != 99";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, groupId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<GroupMembers>>() {
      @Override
      public List<GroupMembers> call() throws Exception {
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
          // Result order is whatever the join produces; no ORDER BY is given.
          final List<GroupMembers> _result = new ArrayList<GroupMembers>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final GroupMembers _item;
            final long _tmpGroupId;
            _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final String _tmpNickname;
            if (_cursor.isNull(_cursorIndexOfNickname)) {
              _tmpNickname = null;
            } else {
              _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
            }
            final int _tmpRole;
            _tmpRole = _cursor.getInt(_cursorIndexOfRole);
            final String _tmpAvatar;
            if (_cursor.isNull(_cursorIndexOfAvatar)) {
              _tmpAvatar = null;
            } else {
              _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
            }
            final boolean _tmpIsMute;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsMute);
            _tmpIsMute = _tmp != 0;
            final boolean _tmpIsOpenLocation;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsOpenLocation);
            _tmpIsOpenLocation = _tmp_1 != 0;
            // Mapping of each row is the same as in getGroupMembers, so both methods return fully
            // populated GroupMembers objects.
            _item = new GroupMembers(_tmpGroupId,_tmpUserId,_tmpNickname,_tmpRole,_tmpAvatar,_tmpIsMute,_tmpIsOpenLocation);
            _item.setJoinGroupTime(_cursor.getLong(_cursorIndexOfJoinGroupTime));
            _item.setLastAckMsgId(_cursor.getLong(_cursorIndexOfLastAckMsgId));
            _item.setLastAckMsgTime(_cursor.getLong(_cursorIndexOfLastAckMsgTime));
            final String _tmpLabelColor;
            if (_cursor.isNull(_cursorIndexOfLabelColor)) {
              _tmpLabelColor = null;
            } else {
              _tmpLabelColor = _cursor.getString(_cursorIndexOfLabelColor);
            }
            _item.setLabelColor(_tmpLabelColor);
            final Integer _tmpLabelId;
            if (_cursor.isNull(_cursorIndexOfLabelId)) {
              _tmpLabelId = null;
            } else {
              _tmpLabelId = _cursor.getInt(_cursorIndexOfLabelId);
            }
            _item.setLabelId(_tmpLabelId);
            final String _tmpLabelIcon;
            if (_cursor.isNull(_cursorIndexOfLabelIcon)) {
              _tmpLabelIcon = null;
            } else {
              _tmpLabelIcon = _cursor.getString(_cursorIndexOfLabelIcon);
            }
            _item.setLabelIcon(_tmpLabelIcon);
            final String _tmpLabelName;
            if (_cursor.isNull(_cursorIndexOfLabelName)) {
              _tmpLabelName = null;
            } else {
              _tmpLabelName = _cursor.getString(_cursorIndexOfLabelName);
            }
            _item.setLabelName(_tmpLabelName);
            final Integer _tmpLabelCategoryId;
            if (_cursor.isNull(_cursorIndexOfLabelCategoryId)) {
              _tmpLabelCategoryId = null;
            } else {
              _tmpLabelCategoryId = _cursor.getInt(_cursorIndexOfLabelCategoryId);
            }
            _item.setLabelCategoryId(_tmpLabelCategoryId);
            final String _tmpSchoolList;
            if (_cursor.isNull(_cursorIndexOfSchoolList)) {
              _tmpSchoolList = null;
            } else {
              _tmpSchoolList = _cursor.getString(_cursorIndexOfSchoolList);
            }
            _item.setSchoolList(_tmpSchoolList);
            _item.setUserGender(_cursor.getInt(_cursorIndexOfUserGender));
            final boolean _tmpGroupMemberStatus;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfGroupMemberStatus);
            _tmpGroupMemberStatus = _tmp_2 != 0;
            _item.setGroupMemberStatus(_tmpGroupMemberStatus);
            _item.setGroupMemberExpireTime(_cursor.getLong(_cursorIndexOfGroupMemberExpireTime));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg1);
  }

  // Returns the CONTACT rows of a group's members instead of the member rows. Members without a
  // CONTACT row produce nothing, and a contact appears once for each member row that joins to it.
  @Override
  public Object getGroupMembersContact(final long groupId,
      final Continuation<? super List<ContactEntity>> arg1) {
    // Only CONTACT columns are selected, so the cursor has the shape of ContactEntity and indexes
    // are resolved by name.
    final String _sql = "SELECT CONTACT.* FROM GROUP_MEMBERS INNER JOIN CONTACT  ON  GROUP_MEMBERS.user_id =CONTACT.uid  where group_id=? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, groupId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ContactEntity>>() {
      @Override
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
          final int _cursorIndexOfReqId = CursorUtil.getColumnIndexOrThrow(_cursor, "req_id");
          final int _cursorIndexOfBlockType = CursorUtil.getColumnIndexOrThrow(_cursor, "block_type");
          final int _cursorIndexOfStar = CursorUtil.getColumnIndexOrThrow(_cursor, "star");
          final int _cursorIndexOfRemarkName = CursorUtil.getColumnIndexOrThrow(_cursor, "remark_name");
          final int _cursorIndexOfHasUnReadImgNow = CursorUtil.getColumnIndexOrThrow(_cursor, "has_unread_now");
          final int _cursorIndexOfIsMute = CursorUtil.getColumnIndexOrThrow(_cursor, "is_mute");
          final int _cursorIndexOfUserSysStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "user_sys_status");
          final int _cursorIndexOfSayHi = CursorUtil.getColumnIndexOrThrow(_cursor, "say_hi");
          final int _cursorIndexOfPassSchoolListJson = CursorUtil.getColumnIndexOrThrow(_cursor, "pass_school_list_json");
          final int _cursorIndexOfMemberStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "member_status");
          final int _cursorIndexOfMemberExpireTime = CursorUtil.getColumnIndexOrThrow(_cursor, "member_expire_time");
          final int _cursorIndexOfRelationShip = CursorUtil.getColumnIndexOrThrow(_cursor, "relation_ship");
          final int _cursorIndexOfImgBackgroundPath = CursorUtil.getColumnIndexOrThrow(_cursor, "im_background_pic_path");
          final int _cursorIndexOfSetTempFence = CursorUtil.getColumnIndexOrThrow(_cursor, "set_temp_fence");
          final int _cursorIndexOfOfflineInviteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "offline_invite_time");
          final int _cursorIndexOfNotLocationInviteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "not_location_invite_time");
          final int _cursorIndexOfAutoPlayVoice = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_play_voice");
          // One entry per joined row, in join order.
          final List<ContactEntity> _result = new ArrayList<ContactEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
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
            final long _tmpReqId;
            _tmpReqId = _cursor.getLong(_cursorIndexOfReqId);
            // ContactEntity is built from nine columns, and the other sixteen follow through
            // setters.
            _item = new ContactEntity(_tmpUid,_tmpUserType,_tmpNickname,_tmpAvatar,_tmpIntro,_tmpOnline,_tmpGender,_tmpRelation,_tmpReqId);
            _item.setBlockType(_cursor.getInt(_cursorIndexOfBlockType));
            _item.setStar(_cursor.getInt(_cursorIndexOfStar));
            _item.setRemarkName(_cursor.getString(_cursorIndexOfRemarkName));
            final boolean _tmpHasUnReadImgNow;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHasUnReadImgNow);
            _tmpHasUnReadImgNow = _tmp_1 != 0;
            // has_unread_now, is_mute, say_hi, member_status, set_temp_fence and auto_play_voice
            // are all integer flags turned into booleans by a non-zero test.
            _item.setHasUnReadImgNow(_tmpHasUnReadImgNow);
            final boolean _tmpIsMute;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsMute);
            _tmpIsMute = _tmp_2 != 0;
            _item.setMute(_tmpIsMute);
            _item.setUserSysStatus(_cursor.getInt(_cursorIndexOfUserSysStatus));
            final boolean _tmpSayHi;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfSayHi);
            _tmpSayHi = _tmp_3 != 0;
            _item.setSayHi(_tmpSayHi);
            final String _tmpPassSchoolList;
            if (_cursor.isNull(_cursorIndexOfPassSchoolListJson)) {
              _tmpPassSchoolList = null;
            } else {
              _tmpPassSchoolList = _cursor.getString(_cursorIndexOfPassSchoolListJson);
            }
            _item.setPassSchoolList(_tmpPassSchoolList);
            final boolean _tmpMemberStatus;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfMemberStatus);
            _tmpMemberStatus = _tmp_4 != 0;
            _item.setMemberStatus(_tmpMemberStatus);
            _item.setMemberExpireTime(_cursor.getLong(_cursorIndexOfMemberExpireTime));
            // relation_ship is a separate integer column from relation; both are copied as plain
            // ints.
            _item.setRelationShip(_cursor.getInt(_cursorIndexOfRelationShip));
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
            _item.setOfflineInviteTime(_cursor.getLong(_cursorIndexOfOfflineInviteTime));
            _item.setNotLocationInviteTime(_cursor.getLong(_cursorIndexOfNotLocationInviteTime));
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
    }, arg1);
  }

  // Like getGroupMembersContact, but restricted to members with is_open_Location = 1 and using a
  // LEFT JOIN. A qualifying member without a CONTACT row still yields a row, with every CONTACT
  // column NULL.
  @Override
  public Object getGroupMembersOpenLocation(final long groupId,
      final Continuation<? super List<ContactEntity>> arg1) {
    // The filter qualifies is_open_Location with GROUP_MEMBERS, since the result columns come from
    // CONTACT. The join direction keeps every matching member row.
    final String _sql = "SELECT CONTACT.* FROM GROUP_MEMBERS LEFT JOIN CONTACT  ON  GROUP_MEMBERS.user_id =CONTACT.uid  where group_id=? and GROUP_MEMBERS.is_open_Location = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, groupId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ContactEntity>>() {
      @Override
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
          final int _cursorIndexOfReqId = CursorUtil.getColumnIndexOrThrow(_cursor, "req_id");
          final int _cursorIndexOfBlockType = CursorUtil.getColumnIndexOrThrow(_cursor, "block_type");
          final int _cursorIndexOfStar = CursorUtil.getColumnIndexOrThrow(_cursor, "star");
          final int _cursorIndexOfRemarkName = CursorUtil.getColumnIndexOrThrow(_cursor, "remark_name");
          final int _cursorIndexOfHasUnReadImgNow = CursorUtil.getColumnIndexOrThrow(_cursor, "has_unread_now");
          final int _cursorIndexOfIsMute = CursorUtil.getColumnIndexOrThrow(_cursor, "is_mute");
          final int _cursorIndexOfUserSysStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "user_sys_status");
          final int _cursorIndexOfSayHi = CursorUtil.getColumnIndexOrThrow(_cursor, "say_hi");
          final int _cursorIndexOfPassSchoolListJson = CursorUtil.getColumnIndexOrThrow(_cursor, "pass_school_list_json");
          final int _cursorIndexOfMemberStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "member_status");
          final int _cursorIndexOfMemberExpireTime = CursorUtil.getColumnIndexOrThrow(_cursor, "member_expire_time");
          final int _cursorIndexOfRelationShip = CursorUtil.getColumnIndexOrThrow(_cursor, "relation_ship");
          final int _cursorIndexOfImgBackgroundPath = CursorUtil.getColumnIndexOrThrow(_cursor, "im_background_pic_path");
          final int _cursorIndexOfSetTempFence = CursorUtil.getColumnIndexOrThrow(_cursor, "set_temp_fence");
          final int _cursorIndexOfOfflineInviteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "offline_invite_time");
          final int _cursorIndexOfNotLocationInviteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "not_location_invite_time");
          final int _cursorIndexOfAutoPlayVoice = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_play_voice");
          // Capacity equals the joined row count, one ContactEntity per qualifying member row.
          final List<ContactEntity> _result = new ArrayList<ContactEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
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
            final long _tmpReqId;
            _tmpReqId = _cursor.getLong(_cursorIndexOfReqId);
            _item = new ContactEntity(_tmpUid,_tmpUserType,_tmpNickname,_tmpAvatar,_tmpIntro,_tmpOnline,_tmpGender,_tmpRelation,_tmpReqId);
            _item.setBlockType(_cursor.getInt(_cursorIndexOfBlockType));
            _item.setStar(_cursor.getInt(_cursorIndexOfStar));
            _item.setRemarkName(_cursor.getString(_cursorIndexOfRemarkName));
            final boolean _tmpHasUnReadImgNow;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHasUnReadImgNow);
            _tmpHasUnReadImgNow = _tmp_1 != 0;
            _item.setHasUnReadImgNow(_tmpHasUnReadImgNow);
            final boolean _tmpIsMute;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsMute);
            _tmpIsMute = _tmp_2 != 0;
            _item.setMute(_tmpIsMute);
            _item.setUserSysStatus(_cursor.getInt(_cursorIndexOfUserSysStatus));
            final boolean _tmpSayHi;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfSayHi);
            _tmpSayHi = _tmp_3 != 0;
            _item.setSayHi(_tmpSayHi);
            final String _tmpPassSchoolList;
            if (_cursor.isNull(_cursorIndexOfPassSchoolListJson)) {
              _tmpPassSchoolList = null;
            } else {
              _tmpPassSchoolList = _cursor.getString(_cursorIndexOfPassSchoolListJson);
            }
            _item.setPassSchoolList(_tmpPassSchoolList);
            final boolean _tmpMemberStatus;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfMemberStatus);
            _tmpMemberStatus = _tmp_4 != 0;
            _item.setMemberStatus(_tmpMemberStatus);
            _item.setMemberExpireTime(_cursor.getLong(_cursorIndexOfMemberExpireTime));
            _item.setRelationShip(_cursor.getInt(_cursorIndexOfRelationShip));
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
            _item.setOfflineInviteTime(_cursor.getLong(_cursorIndexOfOfflineInviteTime));
            _item.setNotLocationInviteTime(_cursor.getLong(_cursorIndexOfNotLocationInviteTime));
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
    }, arg1);
  }

  // Builds one GroupMemberInfo per member of the group, pairing the member row with its CONTACT
  // entity, or with null when the user has no contact row. A transaction spans the member query
  // and the contact lookup, so both read the same data.
  @Override
  public Object getGroupMemberList(final long groupId,
      final Continuation<? super List<GroupMemberInfo>> arg1) {
    // The member nickname and avatar are selected twice, once under the aliases gnickname and
    // gavatar, so GroupMemberInfo receives them as separate fields next to the embedded
    // GroupMembers.
    final String _sql = "SELECT GROUP_MEMBERS.nickname as gnickname ,GROUP_MEMBERS.avatar as gavatar ,* FROM GROUP_MEMBERS   where group_id=? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, groupId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Transaction flag true: the work runs on Room's transaction executor because the body opens a
    // transaction of its own.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<GroupMemberInfo>>() {
      @Override
      public List<GroupMemberInfo> call() throws Exception {
        __db.beginTransaction();
        try {
          // true allows DBUtil to return an in-memory copy of the rows; this cursor is walked
          // twice, with another query run in between.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            // The alias columns are resolved by name like the rest; they hold the same text as
            // nickname and avatar from the same row.
            final int _cursorIndexOfGnickname = CursorUtil.getColumnIndexOrThrow(_cursor, "gnickname");
            final int _cursorIndexOfGavatar = CursorUtil.getColumnIndexOrThrow(_cursor, "gavatar");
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
            // First pass: every user_id becomes a key with a null value. Duplicates collapse to
            // one key, so each contact is fetched once however many rows share it.
            final LongSparseArray<ContactEntity> _collectionContactEntity = new LongSparseArray<ContactEntity>();
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfUserId);
              _collectionContactEntity.put(_tmpKey, null);
            }
            // Rewinds to before the first row, so the second loop, which starts with moveToNext,
            // sees row 0 again.
            _cursor.moveToPosition(-1);
            // Replaces the null placeholders with ContactEntity objects for every user_id found in
            // CONTACT; ids with no contact keep null.
            __fetchRelationshipCONTACTAsioTelnonorLiteImMsghubDbEntityContactEntity(_collectionContactEntity);
            // The result list is sized by the same cursor count as the first pass, one
            // GroupMemberInfo per member row.
            final List<GroupMemberInfo> _result = new ArrayList<GroupMemberInfo>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final GroupMemberInfo _item;
              final GroupMembers _tmpGroupMembers;
              final long _tmpGroupId;
              _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
              final long _tmpUserId;
              _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
              final String _tmpNickname;
              if (_cursor.isNull(_cursorIndexOfNickname)) {
                _tmpNickname = null;
              } else {
                _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
              }
              final int _tmpRole;
              _tmpRole = _cursor.getInt(_cursorIndexOfRole);
              final String _tmpAvatar;
              if (_cursor.isNull(_cursorIndexOfAvatar)) {
                _tmpAvatar = null;
              } else {
                _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
              }
              final boolean _tmpIsMute;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsMute);
              _tmpIsMute = _tmp != 0;
              final boolean _tmpIsOpenLocation;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsOpenLocation);
              _tmpIsOpenLocation = _tmp_1 != 0;
              _tmpGroupMembers = new GroupMembers(_tmpGroupId,_tmpUserId,_tmpNickname,_tmpRole,_tmpAvatar,_tmpIsMute,_tmpIsOpenLocation);
              _tmpGroupMembers.setJoinGroupTime(_cursor.getLong(_cursorIndexOfJoinGroupTime));
              _tmpGroupMembers.setLastAckMsgId(_cursor.getLong(_cursorIndexOfLastAckMsgId));
              _tmpGroupMembers.setLastAckMsgTime(_cursor.getLong(_cursorIndexOfLastAckMsgTime));
              final String _tmpLabelColor;
              if (_cursor.isNull(_cursorIndexOfLabelColor)) {
                _tmpLabelColor = null;
              } else {
                _tmpLabelColor = _cursor.getString(_cursorIndexOfLabelColor);
              }
              _tmpGroupMembers.setLabelColor(_tmpLabelColor);
              final Integer _tmpLabelId;
              if (_cursor.isNull(_cursorIndexOfLabelId)) {
                _tmpLabelId = null;
              } else {
                _tmpLabelId = _cursor.getInt(_cursorIndexOfLabelId);
              }
              _tmpGroupMembers.setLabelId(_tmpLabelId);
              final String _tmpLabelIcon;
              if (_cursor.isNull(_cursorIndexOfLabelIcon)) {
                _tmpLabelIcon = null;
              } else {
                _tmpLabelIcon = _cursor.getString(_cursorIndexOfLabelIcon);
              }
              _tmpGroupMembers.setLabelIcon(_tmpLabelIcon);
              final String _tmpLabelName;
              if (_cursor.isNull(_cursorIndexOfLabelName)) {
                _tmpLabelName = null;
              } else {
                _tmpLabelName = _cursor.getString(_cursorIndexOfLabelName);
              }
              _tmpGroupMembers.setLabelName(_tmpLabelName);
              final Integer _tmpLabelCategoryId;
              if (_cursor.isNull(_cursorIndexOfLabelCategoryId)) {
                _tmpLabelCategoryId = null;
              } else {
                _tmpLabelCategoryId = _cursor.getInt(_cursorIndexOfLabelCategoryId);
              }
              _tmpGroupMembers.setLabelCategoryId(_tmpLabelCategoryId);
              final String _tmpSchoolList;
              if (_cursor.isNull(_cursorIndexOfSchoolList)) {
                _tmpSchoolList = null;
              } else {
                _tmpSchoolList = _cursor.getString(_cursorIndexOfSchoolList);
              }
              _tmpGroupMembers.setSchoolList(_tmpSchoolList);
              _tmpGroupMembers.setUserGender(_cursor.getInt(_cursorIndexOfUserGender));
              final boolean _tmpGroupMemberStatus;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfGroupMemberStatus);
              _tmpGroupMemberStatus = _tmp_2 != 0;
              _tmpGroupMembers.setGroupMemberStatus(_tmpGroupMemberStatus);
              _tmpGroupMembers.setGroupMemberExpireTime(_cursor.getLong(_cursorIndexOfGroupMemberExpireTime));
              final ContactEntity _tmpContactEntity;
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfUserId);
              // The contact is looked up with the same user_id used as a key in the first pass;
              // null here means no CONTACT row exists for this member.
              _tmpContactEntity = _collectionContactEntity.get(_tmpKey_1);
              _item = new GroupMemberInfo(_tmpContactEntity,_tmpGroupMembers);
              // gnickname and gavatar are copied with an inline null check, so a NULL member
              // nickname or avatar stays null.
              _item.setGnickname(_cursor.isNull(_cursorIndexOfGnickname) ? null : _cursor.getString(_cursorIndexOfGnickname));
              _item.setGavatar(_cursor.isNull(_cursorIndexOfGavatar) ? null : _cursor.getString(_cursorIndexOfGavatar));
              _result.add(_item);
            }
            // The transaction only reads; it is marked successful once the full list is built and
            // then ended in the outer finally.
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
    }, arg1);
  }

  // Same mapping as getGroupMemberList, narrowed to one user in one group; resolves to null when
  // the user is not a member.
  @Override
  public Object getGroupMemberByUserId(final long groupId, final long userId,
      final Continuation<? super GroupMemberInfo> arg2) {
    final String _sql = "SELECT GROUP_MEMBERS.nickname as gnickname ,GROUP_MEMBERS.avatar as gavatar ,* FROM GROUP_MEMBERS   where group_id=? and GROUP_MEMBERS.user_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, groupId);
    _argIndex = 2;
    // Slot 2 narrows the member rows to this user within the group bound in slot 1.
    _statement.bindLong(_argIndex, userId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<GroupMemberInfo>() {
      @Override
      public GroupMemberInfo call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfGnickname = CursorUtil.getColumnIndexOrThrow(_cursor, "gnickname");
            final int _cursorIndexOfGavatar = CursorUtil.getColumnIndexOrThrow(_cursor, "gavatar");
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
            final LongSparseArray<ContactEntity> _collectionContactEntity = new LongSparseArray<ContactEntity>();
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfUserId);
              _collectionContactEntity.put(_tmpKey, null);
            }
            // The key pass walks every row even though only the first is mapped; moveToFirst below
            // then jumps straight back to that row.
            _cursor.moveToPosition(-1);
            __fetchRelationshipCONTACTAsioTelnonorLiteImMsghubDbEntityContactEntity(_collectionContactEntity);
            final GroupMemberInfo _result;
            // If the first pass found no row, moveToFirst fails and the result is null while the
            // contact map stays empty.
            if(_cursor.moveToFirst()) {
              final ContactEntity _tmpContactEntity;
              final GroupMembers _tmpGroupMembers;
              final long _tmpGroupId;
              _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
              final long _tmpUserId;
              _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
              final String _tmpNickname;
              if (_cursor.isNull(_cursorIndexOfNickname)) {
                _tmpNickname = null;
              } else {
                _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
              }
              final int _tmpRole;
              _tmpRole = _cursor.getInt(_cursorIndexOfRole);
              final String _tmpAvatar;
              if (_cursor.isNull(_cursorIndexOfAvatar)) {
                _tmpAvatar = null;
              } else {
                _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
              }
              final boolean _tmpIsMute;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsMute);
              _tmpIsMute = _tmp != 0;
              final boolean _tmpIsOpenLocation;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsOpenLocation);
              _tmpIsOpenLocation = _tmp_1 != 0;
              _tmpGroupMembers = new GroupMembers(_tmpGroupId,_tmpUserId,_tmpNickname,_tmpRole,_tmpAvatar,_tmpIsMute,_tmpIsOpenLocation);
              _tmpGroupMembers.setJoinGroupTime(_cursor.getLong(_cursorIndexOfJoinGroupTime));
              _tmpGroupMembers.setLastAckMsgId(_cursor.getLong(_cursorIndexOfLastAckMsgId));
              _tmpGroupMembers.setLastAckMsgTime(_cursor.getLong(_cursorIndexOfLastAckMsgTime));
              final String _tmpLabelColor;
              if (_cursor.isNull(_cursorIndexOfLabelColor)) {
                _tmpLabelColor = null;
              } else {
                _tmpLabelColor = _cursor.getString(_cursorIndexOfLabelColor);
              }
              _tmpGroupMembers.setLabelColor(_tmpLabelColor);
              final Integer _tmpLabelId;
              if (_cursor.isNull(_cursorIndexOfLabelId)) {
                _tmpLabelId = null;
              } else {
                _tmpLabelId = _cursor.getInt(_cursorIndexOfLabelId);
              }
              _tmpGroupMembers.setLabelId(_tmpLabelId);
              final String _tmpLabelIcon;
              if (_cursor.isNull(_cursorIndexOfLabelIcon)) {
                _tmpLabelIcon = null;
              } else {
                _tmpLabelIcon = _cursor.getString(_cursorIndexOfLabelIcon);
              }
              _tmpGroupMembers.setLabelIcon(_tmpLabelIcon);
              final String _tmpLabelName;
              if (_cursor.isNull(_cursorIndexOfLabelName)) {
                _tmpLabelName = null;
              } else {
                _tmpLabelName = _cursor.getString(_cursorIndexOfLabelName);
              }
              _tmpGroupMembers.setLabelName(_tmpLabelName);
              final Integer _tmpLabelCategoryId;
              if (_cursor.isNull(_cursorIndexOfLabelCategoryId)) {
                _tmpLabelCategoryId = null;
              } else {
                _tmpLabelCategoryId = _cursor.getInt(_cursorIndexOfLabelCategoryId);
              }
              _tmpGroupMembers.setLabelCategoryId(_tmpLabelCategoryId);
              final String _tmpSchoolList;
              if (_cursor.isNull(_cursorIndexOfSchoolList)) {
                _tmpSchoolList = null;
              } else {
                _tmpSchoolList = _cursor.getString(_cursorIndexOfSchoolList);
              }
              _tmpGroupMembers.setSchoolList(_tmpSchoolList);
              _tmpGroupMembers.setUserGender(_cursor.getInt(_cursorIndexOfUserGender));
              final boolean _tmpGroupMemberStatus;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfGroupMemberStatus);
              _tmpGroupMemberStatus = _tmp_2 != 0;
              _tmpGroupMembers.setGroupMemberStatus(_tmpGroupMemberStatus);
              _tmpGroupMembers.setGroupMemberExpireTime(_cursor.getLong(_cursorIndexOfGroupMemberExpireTime));
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfUserId);
              _tmpContactEntity = _collectionContactEntity.get(_tmpKey_1);
              // The contact may be null even when the member exists, when CONTACT has no row for
              // the user id.
              _result = new GroupMemberInfo(_tmpContactEntity,_tmpGroupMembers);
              _result.setGnickname(_cursor.isNull(_cursorIndexOfGnickname) ? null : _cursor.getString(_cursorIndexOfGnickname));
              _result.setGavatar(_cursor.isNull(_cursorIndexOfGavatar) ? null : _cursor.getString(_cursorIndexOfGavatar));
            } else {
              _result = null;
            }
            // Reached both when a member was found and when the result is null; an empty result
            // still commits the read transaction normally.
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
    }, arg2);
  }

  // Plain member row for one user in one group, with no contact join and no transaction; null when
  // no row matches.
  @Override
  public Object getGroupMemberInfoByUserId(final long groupId, final long userId,
      final Continuation<? super GroupMembers> arg2) {
    final String _sql = "SELECT * FROM GROUP_MEMBERS WHERE group_id=? AND user_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, groupId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, userId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<GroupMembers>() {
      @Override
      public GroupMembers call() throws Exception {
        // Single forward read, so no cursor copy and no relation pass are needed.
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
          // Only the first matching row is mapped.
          if(_cursor.moveToFirst()) {
            final long _tmpGroupId;
            _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final String _tmpNickname;
            if (_cursor.isNull(_cursorIndexOfNickname)) {
              _tmpNickname = null;
            } else {
              _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
            }
            final int _tmpRole;
            _tmpRole = _cursor.getInt(_cursorIndexOfRole);
            final String _tmpAvatar;
            if (_cursor.isNull(_cursorIndexOfAvatar)) {
              _tmpAvatar = null;
            } else {
              _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
            }
            final boolean _tmpIsMute;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsMute);
            _tmpIsMute = _tmp != 0;
            final boolean _tmpIsOpenLocation;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsOpenLocation);
            _tmpIsOpenLocation = _tmp_1 != 0;
            _result = new GroupMembers(_tmpGroupId,_tmpUserId,_tmpNickname,_tmpRole,_tmpAvatar,_tmpIsMute,_tmpIsOpenLocation);
            _result.setJoinGroupTime(_cursor.getLong(_cursorIndexOfJoinGroupTime));
            _result.setLastAckMsgId(_cursor.getLong(_cursorIndexOfLastAckMsgId));
            _result.setLastAckMsgTime(_cursor.getLong(_cursorIndexOfLastAckMsgTime));
            final String _tmpLabelColor;
            if (_cursor.isNull(_cursorIndexOfLabelColor)) {
              _tmpLabelColor = null;
            } else {
              _tmpLabelColor = _cursor.getString(_cursorIndexOfLabelColor);
            }
            _result.setLabelColor(_tmpLabelColor);
            final Integer _tmpLabelId;
            if (_cursor.isNull(_cursorIndexOfLabelId)) {
              _tmpLabelId = null;
            } else {
              _tmpLabelId = _cursor.getInt(_cursorIndexOfLabelId);
            }
            _result.setLabelId(_tmpLabelId);
            final String _tmpLabelIcon;
            if (_cursor.isNull(_cursorIndexOfLabelIcon)) {
              _tmpLabelIcon = null;
            } else {
              _tmpLabelIcon = _cursor.getString(_cursorIndexOfLabelIcon);
            }
            _result.setLabelIcon(_tmpLabelIcon);
            final String _tmpLabelName;
            if (_cursor.isNull(_cursorIndexOfLabelName)) {
              _tmpLabelName = null;
            } else {
              _tmpLabelName = _cursor.getString(_cursorIndexOfLabelName);
            }
            _result.setLabelName(_tmpLabelName);
            final Integer _tmpLabelCategoryId;
            if (_cursor.isNull(_cursorIndexOfLabelCategoryId)) {
              _tmpLabelCategoryId = null;
            } else {
              _tmpLabelCategoryId = _cursor.getInt(_cursorIndexOfLabelCategoryId);
            }
            _result.setLabelCategoryId(_tmpLabelCategoryId);
            final String _tmpSchoolList;
            if (_cursor.isNull(_cursorIndexOfSchoolList)) {
              _tmpSchoolList = null;
            } else {
              _tmpSchoolList = _cursor.getString(_cursorIndexOfSchoolList);
            }
            _result.setSchoolList(_tmpSchoolList);
            _result.setUserGender(_cursor.getInt(_cursorIndexOfUserGender));
            final boolean _tmpGroupMemberStatus;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfGroupMemberStatus);
            _tmpGroupMemberStatus = _tmp_2 != 0;
            _result.setGroupMemberStatus(_tmpGroupMemberStatus);
            _result.setGroupMemberExpireTime(_cursor.getLong(_cursorIndexOfGroupMemberExpireTime));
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

  // Searches member nicknames across groups with contract=1 and returns one SearchGroupMemberInfo
  // per group that has a match. Each result pairs a member row from that group with the group
  // entity and a comma-joined list of the matching nicknames.
  @Override
  public Object getSearchGroupMemberList(final String nickname,
      final Continuation<? super List<SearchGroupMemberInfo>> arg1) {
    // group by a.group_id collapses each group's matches to one row. For example, searching "ab"
    // in a group where "ab1" and "xab" match gives names "ab1,xab", in an order SQLite does not
    // guarantee. The other selected columns come from one of those matching rows.
    final String _sql = " SELECT * ,group_concat(a.nickname,',') as names FROM GROUP_MEMBERS as a ,GROUP_TABLE as b   where a.group_id=b.group_id  and  b.contract=1 and a.nickname like '%' || ?  || '%'  group by a.group_id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The nickname fragment is bound once and wrapped in % on both sides by the SQL, so it matches
    // anywhere inside a nickname.
    _statement.bindString(_argIndex, nickname);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Runs in its own transaction, so the grouped search and the following GROUP_TABLE batch
    // lookup see the same data.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<SearchGroupMemberInfo>>() {
      @Override
      public List<SearchGroupMemberInfo> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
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
            // names is the group_concat result; it is looked up like any other column and copied
            // as text.
            final int _cursorIndexOfNames = CursorUtil.getColumnIndexOrThrow(_cursor, "names");
            // Group keys for the batch lookup; this relation loads GROUP_TABLE entities instead of
            // contacts.
            final LongSparseArray<GroupEntity> _collectionGroupEntity = new LongSparseArray<GroupEntity>();
            while (_cursor.moveToNext()) {
              // The key is read as a nullable Long: a NULL group_id is skipped rather than turned
              // into 0, so it never triggers a lookup.
              final Long _tmpKey;
              if (_cursor.isNull(_cursorIndexOfGroupId)) {
                _tmpKey = null;
              } else {
                _tmpKey = _cursor.getLong(_cursorIndexOfGroupId);
              }
              if (_tmpKey != null) {
                _collectionGroupEntity.put(_tmpKey, null);
              }
            }
            // Rewind before the mapping pass, as in the member-info queries.
            _cursor.moveToPosition(-1);
            // Fills each collected group_id with its GroupEntity, or leaves null where GROUP_TABLE
            // holds no such row.
            __fetchRelationshipGROUPTABLEAsioTelnonorLiteImMsghubDbEntityGroupEntity(_collectionGroupEntity);
            final List<SearchGroupMemberInfo> _result = new ArrayList<SearchGroupMemberInfo>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final SearchGroupMemberInfo _item;
              final GroupMembers _tmpGroupMembers;
              // If every member column in the row is NULL, the embedded GroupMembers is set to
              // null instead of being built from default values.
              if (_cursor.isNull(_cursorIndexOfGroupId) && _cursor.isNull(_cursorIndexOfUserId) && _cursor.isNull(_cursorIndexOfNickname) && _cursor.isNull(_cursorIndexOfRole) && _cursor.isNull(_cursorIndexOfAvatar) && _cursor.isNull(_cursorIndexOfIsMute) && _cursor.isNull(_cursorIndexOfIsOpenLocation) && _cursor.isNull(_cursorIndexOfJoinGroupTime) && _cursor.isNull(_cursorIndexOfLastAckMsgId) && _cursor.isNull(_cursorIndexOfLastAckMsgTime) && _cursor.isNull(_cursorIndexOfLabelColor) && _cursor.isNull(_cursorIndexOfLabelId) && _cursor.isNull(_cursorIndexOfLabelIcon) && _cursor.isNull(_cursorIndexOfLabelName) && _cursor.isNull(_cursorIndexOfLabelCategoryId) && _cursor.isNull(_cursorIndexOfSchoolList) && _cursor.isNull(_cursorIndexOfUserGender) && _cursor.isNull(_cursorIndexOfGroupMemberStatus) && _cursor.isNull(_cursorIndexOfGroupMemberExpireTime)) {
                _tmpGroupMembers = null;
              } else {
                final long _tmpGroupId;
                _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
                final long _tmpUserId;
                _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                final String _tmpNickname;
                if (_cursor.isNull(_cursorIndexOfNickname)) {
                  _tmpNickname = null;
                } else {
                  _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
                }
                final int _tmpRole;
                _tmpRole = _cursor.getInt(_cursorIndexOfRole);
                final String _tmpAvatar;
                if (_cursor.isNull(_cursorIndexOfAvatar)) {
                  _tmpAvatar = null;
                } else {
                  _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
                }
                final boolean _tmpIsMute;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsMute);
                _tmpIsMute = _tmp != 0;
                final boolean _tmpIsOpenLocation;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsOpenLocation);
                _tmpIsOpenLocation = _tmp_1 != 0;
                _tmpGroupMembers = new GroupMembers(_tmpGroupId,_tmpUserId,_tmpNickname,_tmpRole,_tmpAvatar,_tmpIsMute,_tmpIsOpenLocation);
                _tmpGroupMembers.setJoinGroupTime(_cursor.getLong(_cursorIndexOfJoinGroupTime));
                _tmpGroupMembers.setLastAckMsgId(_cursor.getLong(_cursorIndexOfLastAckMsgId));
                _tmpGroupMembers.setLastAckMsgTime(_cursor.getLong(_cursorIndexOfLastAckMsgTime));
                final String _tmpLabelColor;
                if (_cursor.isNull(_cursorIndexOfLabelColor)) {
                  _tmpLabelColor = null;
                } else {
                  _tmpLabelColor = _cursor.getString(_cursorIndexOfLabelColor);
                }
                _tmpGroupMembers.setLabelColor(_tmpLabelColor);
                final Integer _tmpLabelId;
                if (_cursor.isNull(_cursorIndexOfLabelId)) {
                  _tmpLabelId = null;
                } else {
                  _tmpLabelId = _cursor.getInt(_cursorIndexOfLabelId);
                }
                _tmpGroupMembers.setLabelId(_tmpLabelId);
                final String _tmpLabelIcon;
                if (_cursor.isNull(_cursorIndexOfLabelIcon)) {
                  _tmpLabelIcon = null;
                } else {
                  _tmpLabelIcon = _cursor.getString(_cursorIndexOfLabelIcon);
                }
                _tmpGroupMembers.setLabelIcon(_tmpLabelIcon);
                final String _tmpLabelName;
                if (_cursor.isNull(_cursorIndexOfLabelName)) {
                  _tmpLabelName = null;
                } else {
                  _tmpLabelName = _cursor.getString(_cursorIndexOfLabelName);
                }
                _tmpGroupMembers.setLabelName(_tmpLabelName);
                final Integer _tmpLabelCategoryId;
                if (_cursor.isNull(_cursorIndexOfLabelCategoryId)) {
                  _tmpLabelCategoryId = null;
                } else {
                  _tmpLabelCategoryId = _cursor.getInt(_cursorIndexOfLabelCategoryId);
                }
                _tmpGroupMembers.setLabelCategoryId(_tmpLabelCategoryId);
                final String _tmpSchoolList;
                if (_cursor.isNull(_cursorIndexOfSchoolList)) {
                  _tmpSchoolList = null;
                } else {
                  _tmpSchoolList = _cursor.getString(_cursorIndexOfSchoolList);
                }
                _tmpGroupMembers.setSchoolList(_tmpSchoolList);
                _tmpGroupMembers.setUserGender(_cursor.getInt(_cursorIndexOfUserGender));
                final boolean _tmpGroupMemberStatus;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfGroupMemberStatus);
                _tmpGroupMemberStatus = _tmp_2 != 0;
                _tmpGroupMembers.setGroupMemberStatus(_tmpGroupMemberStatus);
                _tmpGroupMembers.setGroupMemberExpireTime(_cursor.getLong(_cursorIndexOfGroupMemberExpireTime));
              }
              final GroupEntity _tmpGroupEntity;
              final Long _tmpKey_1;
              if (_cursor.isNull(_cursorIndexOfGroupId)) {
                _tmpKey_1 = null;
              } else {
                _tmpKey_1 = _cursor.getLong(_cursorIndexOfGroupId);
              }
              // Rows without a group_id get a null group. Otherwise the group comes from the batch
              // map, which holds null if GROUP_TABLE had no row for that id.
              if (_tmpKey_1 != null) {
                _tmpGroupEntity = _collectionGroupEntity.get(_tmpKey_1);
              } else {
                _tmpGroupEntity = null;
              }
              // Pairs the group with the member row; either side may be null according to the
              // checks above.
              _item = new SearchGroupMemberInfo(_tmpGroupEntity,_tmpGroupMembers);
              // names is null only when the column itself is NULL; otherwise it is the
              // comma-joined nickname text.
              _item.setNames(_cursor.isNull(_cursorIndexOfNames) ? null : _cursor.getString(_cursorIndexOfNames));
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
    }, arg1);
  }

  // Returns groups with contract=1 whose user_status, dissolution and group_status are all 0,
  // newest contract_change_time first. Rows whose time is NULL come after every dated row.
  @Override
  public Object getGroupContractList(final Continuation<? super List<GroupEntity>> arg0) {
    // Explicit aliased columns fix positions 0 to 21, so the mapping reads by position exactly as
    // getGroupList does.
    final String _sql = "SELECT `GROUP_TABLE`.`group_id` AS `group_id`, `GROUP_TABLE`.`group_name` AS `group_name`, `GROUP_TABLE`.`group_avatar` AS `group_avatar`, `GROUP_TABLE`.`session_id` AS `session_id`, `GROUP_TABLE`.`user_count` AS `user_count`, `GROUP_TABLE`.`full` AS `full`, `GROUP_TABLE`.`intro` AS `intro`, `GROUP_TABLE`.`owner_id` AS `owner_id`, `GROUP_TABLE`.`is_mute` AS `is_mute`, `GROUP_TABLE`.`is_open_Location` AS `is_open_Location`, `GROUP_TABLE`.`sync_time` AS `sync_time`, `GROUP_TABLE`.`group_status` AS `group_status`, `GROUP_TABLE`.`user_status` AS `user_status`, `GROUP_TABLE`.`dissolution` AS `dissolution`, `GROUP_TABLE`.`custom_avatar` AS `custom_avatar`, `GROUP_TABLE`.`group_notice` AS `group_notice`, `GROUP_TABLE`.`contract` AS `contract`, `GROUP_TABLE`.`contract_change_time` AS `contract_change_time`, `GROUP_TABLE`.`longitude` AS `longitude`, `GROUP_TABLE`.`latitude` AS `latitude`, `GROUP_TABLE`.`address_data` AS `address_data`, `GROUP_TABLE`.`auto_play_voice` AS `auto_play_voice` FROM GROUP_TABLE WHERE user_status=0 and contract=1  and dissolution=0 and group_status=0 order by contract_change_time desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Plain read on the query executor, with no transaction and a cancellation signal tied to the
    // caller.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<GroupEntity>>() {
      @Override
      public List<GroupEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The list keeps the descending contract_change_time order produced by the SQL.
          final List<GroupEntity> _result = new ArrayList<GroupEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final GroupEntity _item;
            final long _tmpGroupId;
            _tmpGroupId = _cursor.getLong(0);
            final String _tmpGroupName;
            if (_cursor.isNull(1)) {
              _tmpGroupName = null;
            } else {
              _tmpGroupName = _cursor.getString(1);
            }
            final String _tmp;
            if (_cursor.isNull(2)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(2);
            }
            final List<GroupAvatarEntity> _tmpGroupAvatar;
            _tmpGroupAvatar = __groupAvatarConverter.fromData(_tmp);
            final String _tmpSessionId;
            if (_cursor.isNull(3)) {
              _tmpSessionId = null;
            } else {
              _tmpSessionId = _cursor.getString(3);
            }
            final int _tmpUserCount;
            _tmpUserCount = _cursor.getInt(4);
            final boolean _tmpFull;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(5);
            _tmpFull = _tmp_1 != 0;
            final String _tmpIntro;
            if (_cursor.isNull(6)) {
              _tmpIntro = null;
            } else {
              _tmpIntro = _cursor.getString(6);
            }
            final long _tmpOwnerId;
            _tmpOwnerId = _cursor.getLong(7);
            final boolean _tmpIsMute;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(8);
            _tmpIsMute = _tmp_2 != 0;
            final boolean _tmpIsOpenLocation;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(9);
            _tmpIsOpenLocation = _tmp_3 != 0;
            final long _tmpSyncTime;
            _tmpSyncTime = _cursor.getLong(10);
            _item = new GroupEntity(_tmpGroupId,_tmpGroupName,_tmpGroupAvatar,_tmpSessionId,_tmpUserCount,_tmpFull,_tmpIntro,_tmpOwnerId,_tmpIsMute,_tmpIsOpenLocation,_tmpSyncTime);
            _item.setGroupStatus(_cursor.getInt(11));
            _item.setGroupUserStatus(_cursor.getInt(12));
            final boolean _tmpDissolution;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(13);
            _tmpDissolution = _tmp_4 != 0;
            _item.setDissolution(_tmpDissolution);
            final String _tmpCustomAvatar;
            if (_cursor.isNull(14)) {
              _tmpCustomAvatar = null;
            } else {
              _tmpCustomAvatar = _cursor.getString(14);
            }
            _item.setCustomAvatar(_tmpCustomAvatar);
            final String _tmpGroupNotice;
            if (_cursor.isNull(15)) {
              _tmpGroupNotice = null;
            } else {
              _tmpGroupNotice = _cursor.getString(15);
            }
            _item.setGroupNotice(_tmpGroupNotice);
            final boolean _tmpContract;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(16);
            _tmpContract = _tmp_5 != 0;
            // Every row here has contract 1 because of the WHERE clause, so this setter always
            // receives true.
            _item.setContract(_tmpContract);
            final Long _tmpContractChangeTime;
            if (_cursor.isNull(17)) {
              _tmpContractChangeTime = null;
            } else {
              _tmpContractChangeTime = _cursor.getLong(17);
            }
            _item.setContractChangeTime(_tmpContractChangeTime);
            final Double _tmpLongitude;
            if (_cursor.isNull(18)) {
              _tmpLongitude = null;
            } else {
              _tmpLongitude = _cursor.getDouble(18);
            }
            _item.setLongitude(_tmpLongitude);
            final Double _tmpLatitude;
            if (_cursor.isNull(19)) {
              _tmpLatitude = null;
            } else {
              _tmpLatitude = _cursor.getDouble(19);
            }
            _item.setLatitude(_tmpLatitude);
            final String _tmpAddressDataJson;
            if (_cursor.isNull(20)) {
              _tmpAddressDataJson = null;
            } else {
              _tmpAddressDataJson = _cursor.getString(20);
            }
            _item.setAddressDataJson(_tmpAddressDataJson);
            final boolean _tmpAutoPlayVoice;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(21);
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
    }, arg0);
  }

  // Live count of the same groups that getGroupContractList returns. The Flow emits once on
  // collection and again after each change to GROUP_TABLE.
  @Override
  public Flow<Integer> getGroupContractNum() {
    final String _sql = "SELECT COUNT(1) FROM GROUP_TABLE WHERE user_status=0 and contract=1  and dissolution=0 and group_status=0 order by contract_change_time desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Only GROUP_TABLE is watched, which is the only table the count reads.
    return CoroutinesRoom.createFlow(__db, true, new String[]{"GROUP_TABLE"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // Each re-run counts inside its own transaction, ended in finally whether or not the read
        // succeeds.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final Integer _result;
            // COUNT returns one row even when nothing matches, giving 0; the fallback to 0 also
            // covers a cursor with no rows at all.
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

      // The query is shared by all re-runs of this flow, so it is released only when the callable
      // is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Same filters and ordering as getGroupContractList, limited to groups whose owner_id equals
  // userId. Columns are read by name because the SQL uses SELECT *.
  @Override
  public Object getGroupContractListByUserId(final long userId,
      final Continuation<? super List<GroupEntity>> arg1) {
    final String _sql = "SELECT * FROM GROUP_TABLE WHERE owner_id =? and user_status=0 and contract=1  and dissolution=0 and group_status=0 order by contract_change_time desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // userId is bound against owner_id, so the result lists groups owned by that user, not groups
    // the user belongs to.
    _statement.bindLong(_argIndex, userId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<GroupEntity>>() {
      @Override
      public List<GroupEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
          final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "group_name");
          final int _cursorIndexOfGroupAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "group_avatar");
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
          final int _cursorIndexOfUserCount = CursorUtil.getColumnIndexOrThrow(_cursor, "user_count");
          final int _cursorIndexOfFull = CursorUtil.getColumnIndexOrThrow(_cursor, "full");
          final int _cursorIndexOfIntro = CursorUtil.getColumnIndexOrThrow(_cursor, "intro");
          final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_id");
          final int _cursorIndexOfIsMute = CursorUtil.getColumnIndexOrThrow(_cursor, "is_mute");
          final int _cursorIndexOfIsOpenLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "is_open_Location");
          final int _cursorIndexOfSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_time");
          final int _cursorIndexOfGroupStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "group_status");
          final int _cursorIndexOfGroupUserStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "user_status");
          final int _cursorIndexOfDissolution = CursorUtil.getColumnIndexOrThrow(_cursor, "dissolution");
          final int _cursorIndexOfCustomAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_avatar");
          final int _cursorIndexOfGroupNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "group_notice");
          final int _cursorIndexOfContract = CursorUtil.getColumnIndexOrThrow(_cursor, "contract");
          final int _cursorIndexOfContractChangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "contract_change_time");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfAddressDataJson = CursorUtil.getColumnIndexOrThrow(_cursor, "address_data");
          final int _cursorIndexOfAutoPlayVoice = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_play_voice");
          // Rows arrive newest contract_change_time first and are appended in that order.
          final List<GroupEntity> _result = new ArrayList<GroupEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final GroupEntity _item;
            final long _tmpGroupId;
            _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
            final String _tmpGroupName;
            if (_cursor.isNull(_cursorIndexOfGroupName)) {
              _tmpGroupName = null;
            } else {
              _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfGroupAvatar)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfGroupAvatar);
            }
            final List<GroupAvatarEntity> _tmpGroupAvatar;
            _tmpGroupAvatar = __groupAvatarConverter.fromData(_tmp);
            final String _tmpSessionId;
            if (_cursor.isNull(_cursorIndexOfSessionId)) {
              _tmpSessionId = null;
            } else {
              _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
            }
            final int _tmpUserCount;
            _tmpUserCount = _cursor.getInt(_cursorIndexOfUserCount);
            final boolean _tmpFull;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfFull);
            _tmpFull = _tmp_1 != 0;
            final String _tmpIntro;
            if (_cursor.isNull(_cursorIndexOfIntro)) {
              _tmpIntro = null;
            } else {
              _tmpIntro = _cursor.getString(_cursorIndexOfIntro);
            }
            final long _tmpOwnerId;
            _tmpOwnerId = _cursor.getLong(_cursorIndexOfOwnerId);
            final boolean _tmpIsMute;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsMute);
            _tmpIsMute = _tmp_2 != 0;
            final boolean _tmpIsOpenLocation;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsOpenLocation);
            _tmpIsOpenLocation = _tmp_3 != 0;
            final long _tmpSyncTime;
            _tmpSyncTime = _cursor.getLong(_cursorIndexOfSyncTime);
            _item = new GroupEntity(_tmpGroupId,_tmpGroupName,_tmpGroupAvatar,_tmpSessionId,_tmpUserCount,_tmpFull,_tmpIntro,_tmpOwnerId,_tmpIsMute,_tmpIsOpenLocation,_tmpSyncTime);
            _item.setGroupStatus(_cursor.getInt(_cursorIndexOfGroupStatus));
            _item.setGroupUserStatus(_cursor.getInt(_cursorIndexOfGroupUserStatus));
            final boolean _tmpDissolution;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfDissolution);
            _tmpDissolution = _tmp_4 != 0;
            _item.setDissolution(_tmpDissolution);
            final String _tmpCustomAvatar;
            if (_cursor.isNull(_cursorIndexOfCustomAvatar)) {
              _tmpCustomAvatar = null;
            } else {
              _tmpCustomAvatar = _cursor.getString(_cursorIndexOfCustomAvatar);
            }
            _item.setCustomAvatar(_tmpCustomAvatar);
            final String _tmpGroupNotice;
            if (_cursor.isNull(_cursorIndexOfGroupNotice)) {
              _tmpGroupNotice = null;
            } else {
              _tmpGroupNotice = _cursor.getString(_cursorIndexOfGroupNotice);
            }
            _item.setGroupNotice(_tmpGroupNotice);
            final boolean _tmpContract;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfContract);
            _tmpContract = _tmp_5 != 0;
            _item.setContract(_tmpContract);
            final Long _tmpContractChangeTime;
            if (_cursor.isNull(_cursorIndexOfContractChangeTime)) {
              _tmpContractChangeTime = null;
            } else {
              _tmpContractChangeTime = _cursor.getLong(_cursorIndexOfContractChangeTime);
            }
            _item.setContractChangeTime(_tmpContractChangeTime);
            final Double _tmpLongitude;
            if (_cursor.isNull(_cursorIndexOfLongitude)) {
              _tmpLongitude = null;
            } else {
              _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            }
            _item.setLongitude(_tmpLongitude);
            final Double _tmpLatitude;
            if (_cursor.isNull(_cursorIndexOfLatitude)) {
              _tmpLatitude = null;
            } else {
              _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            }
            _item.setLatitude(_tmpLatitude);
            final String _tmpAddressDataJson;
            if (_cursor.isNull(_cursorIndexOfAddressDataJson)) {
              _tmpAddressDataJson = null;
            } else {
              _tmpAddressDataJson = _cursor.getString(_cursorIndexOfAddressDataJson);
            }
            _item.setAddressDataJson(_tmpAddressDataJson);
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
    }, arg1);
  }

  // Counts members of groupId, other than userId, who joined no later than joinTime and whose
  // last_ack_msg_time is at or after messageTime. For example, with joinTime 100 and messageTime
  // 500, a member who joined at 90 with ack 600 counts, while one who joined at 120 or acked at
  // 400 does not.
  @Override
  public Object getGroupReadMessageNum(final long groupId, final long userId, final long joinTime,
      final long messageTime, final Continuation<? super Integer> arg4) {
    // Placeholder order is user, group, join time, message time, which differs from the parameter
    // order; the binds below follow the SQL.
    final String _sql = "SELECT COUNT(1) FROM GROUP_MEMBERS  WHERE  user_id!=? AND  group_id=?  AND join_group_time<=? AND last_ack_msg_time>=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, groupId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, joinTime);
    _argIndex = 4;
    _statement.bindLong(_argIndex, messageTime);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // A plain read with no relation pass, so no transaction is opened.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT yields exactly one row, so the first column of the first row is the count.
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
    }, arg4);
  }

  // Counts the same member set as getGroupReadMessageNum but without the acknowledgement
  // condition, so for equal arguments its result is at least as large. For example, 5 here and 3
  // there leaves 2 members whose ack time is before messageTime or NULL.
  @Override
  public Object getGroupAllReadMessageNum(final long groupId, final long userId,
      final long joinTime, final Continuation<? super Integer> arg3) {
    // Three placeholders: excluded user, group, and the latest accepted join time.
    final String _sql = "SELECT COUNT(1) FROM GROUP_MEMBERS  WHERE user_id!=? AND  group_id=?  AND join_group_time<=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, groupId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, joinTime);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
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
    }, arg3);
  }

  // Lists the members counted by getGroupReadMessageNum, each paired with its CONTACT entity. It
  // uses the same arguments and comparisons, so for unchanged data its size equals that count.
  @Override
  public Object getReadMessageMemberList(final long groupId, final long userId, final long joinTime,
      final long messageTime, final Continuation<? super List<GroupMemberInfo>> arg4) {
    // Adds the gnickname and gavatar aliases on top of the read-count filter, giving the same row
    // shape as getGroupMemberList.
    final String _sql = "SELECT GROUP_MEMBERS.nickname as gnickname ,GROUP_MEMBERS.avatar as gavatar ,* FROM GROUP_MEMBERS  WHERE  user_id!=? AND group_id=?  AND join_group_time<=? AND last_ack_msg_time>=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, groupId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, joinTime);
    _argIndex = 4;
    _statement.bindLong(_argIndex, messageTime);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // true: the body runs inside its own transaction, so the member query and the contact batch
    // see the same data.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<GroupMemberInfo>>() {
      @Override
      public List<GroupMemberInfo> call() throws Exception {
        __db.beginTransaction();
        try {
          // A copied cursor may be returned because it is traversed twice around the contact
          // fetch.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfGnickname = CursorUtil.getColumnIndexOrThrow(_cursor, "gnickname");
            final int _cursorIndexOfGavatar = CursorUtil.getColumnIndexOrThrow(_cursor, "gavatar");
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
            // First pass gathers the user ids of the matching members for a single batched CONTACT
            // lookup.
            final LongSparseArray<ContactEntity> _collectionContactEntity = new LongSparseArray<ContactEntity>();
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfUserId);
              _collectionContactEntity.put(_tmpKey, null);
            }
            // Rewinds so the mapping loop starts again from the first matching member.
            _cursor.moveToPosition(-1);
            __fetchRelationshipCONTACTAsioTelnonorLiteImMsghubDbEntityContactEntity(_collectionContactEntity);
            final List<GroupMemberInfo> _result = new ArrayList<GroupMemberInfo>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final GroupMemberInfo _item;
              final GroupMembers _tmpGroupMembers;
              final long _tmpGroupId;
              _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
              final long _tmpUserId;
              _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
              final String _tmpNickname;
              if (_cursor.isNull(_cursorIndexOfNickname)) {
                _tmpNickname = null;
              } else {
                _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
              }
              final int _tmpRole;
              _tmpRole = _cursor.getInt(_cursorIndexOfRole);
              final String _tmpAvatar;
              if (_cursor.isNull(_cursorIndexOfAvatar)) {
                _tmpAvatar = null;
              } else {
                _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
              }
              final boolean _tmpIsMute;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsMute);
              _tmpIsMute = _tmp != 0;
              final boolean _tmpIsOpenLocation;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsOpenLocation);
              _tmpIsOpenLocation = _tmp_1 != 0;
              _tmpGroupMembers = new GroupMembers(_tmpGroupId,_tmpUserId,_tmpNickname,_tmpRole,_tmpAvatar,_tmpIsMute,_tmpIsOpenLocation);
              _tmpGroupMembers.setJoinGroupTime(_cursor.getLong(_cursorIndexOfJoinGroupTime));
              _tmpGroupMembers.setLastAckMsgId(_cursor.getLong(_cursorIndexOfLastAckMsgId));
              _tmpGroupMembers.setLastAckMsgTime(_cursor.getLong(_cursorIndexOfLastAckMsgTime));
              final String _tmpLabelColor;
              if (_cursor.isNull(_cursorIndexOfLabelColor)) {
                _tmpLabelColor = null;
              } else {
                _tmpLabelColor = _cursor.getString(_cursorIndexOfLabelColor);
              }
              _tmpGroupMembers.setLabelColor(_tmpLabelColor);
              final Integer _tmpLabelId;
              if (_cursor.isNull(_cursorIndexOfLabelId)) {
                _tmpLabelId = null;
              } else {
                _tmpLabelId = _cursor.getInt(_cursorIndexOfLabelId);
              }
              _tmpGroupMembers.setLabelId(_tmpLabelId);
              final String _tmpLabelIcon;
              if (_cursor.isNull(_cursorIndexOfLabelIcon)) {
                _tmpLabelIcon = null;
              } else {
                _tmpLabelIcon = _cursor.getString(_cursorIndexOfLabelIcon);
              }
              _tmpGroupMembers.setLabelIcon(_tmpLabelIcon);
              final String _tmpLabelName;
              if (_cursor.isNull(_cursorIndexOfLabelName)) {
                _tmpLabelName = null;
              } else {
                _tmpLabelName = _cursor.getString(_cursorIndexOfLabelName);
              }
              _tmpGroupMembers.setLabelName(_tmpLabelName);
              final Integer _tmpLabelCategoryId;
              if (_cursor.isNull(_cursorIndexOfLabelCategoryId)) {
                _tmpLabelCategoryId = null;
              } else {
                _tmpLabelCategoryId = _cursor.getInt(_cursorIndexOfLabelCategoryId);
              }
              _tmpGroupMembers.setLabelCategoryId(_tmpLabelCategoryId);
              final String _tmpSchoolList;
              if (_cursor.isNull(_cursorIndexOfSchoolList)) {
                _tmpSchoolList = null;
              } else {
                _tmpSchoolList = _cursor.getString(_cursorIndexOfSchoolList);
              }
              _tmpGroupMembers.setSchoolList(_tmpSchoolList);
              _tmpGroupMembers.setUserGender(_cursor.getInt(_cursorIndexOfUserGender));
              final boolean _tmpGroupMemberStatus;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfGroupMemberStatus);
              _tmpGroupMemberStatus = _tmp_2 != 0;
              _tmpGroupMembers.setGroupMemberStatus(_tmpGroupMemberStatus);
              _tmpGroupMembers.setGroupMemberExpireTime(_cursor.getLong(_cursorIndexOfGroupMemberExpireTime));
              final ContactEntity _tmpContactEntity;
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfUserId);
              // Contact lookup by user_id; null when the reader has no CONTACT row.
              _tmpContactEntity = _collectionContactEntity.get(_tmpKey_1);
              _item = new GroupMemberInfo(_tmpContactEntity,_tmpGroupMembers);
              _item.setGnickname(_cursor.isNull(_cursorIndexOfGnickname) ? null : _cursor.getString(_cursorIndexOfGnickname));
              _item.setGavatar(_cursor.isNull(_cursorIndexOfGavatar) ? null : _cursor.getString(_cursorIndexOfGavatar));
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
    }, arg4);
  }

  // Complement of getReadMessageMemberList: the same members, but with last_ack_msg_time strictly
  // before messageTime. For equal arguments, a member with a non-null ack time is in exactly one
  // of the two lists; for example, ack 499 against messageTime 500 lands here, and 500 lands in
  // the read list.
  @Override
  public Object getUnReadMessageMemberList(final long groupId, final long userId,
      final long joinTime, final long messageTime,
      final Continuation<? super List<GroupMemberInfo>> arg4) {
    // The strict < here against >= in the read query keeps the two lists disjoint; changing either
    // comparison would let a member appear in both or in neither.
    final String _sql = "SELECT GROUP_MEMBERS.nickname as gnickname ,GROUP_MEMBERS.avatar as gavatar ,* FROM GROUP_MEMBERS  WHERE user_id!=? AND  group_id=?  AND join_group_time<=? AND last_ack_msg_time<?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, groupId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, joinTime);
    _argIndex = 4;
    _statement.bindLong(_argIndex, messageTime);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Transaction flag true, as in the other queries that batch-load contacts.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<GroupMemberInfo>>() {
      @Override
      public List<GroupMemberInfo> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfGnickname = CursorUtil.getColumnIndexOrThrow(_cursor, "gnickname");
            final int _cursorIndexOfGavatar = CursorUtil.getColumnIndexOrThrow(_cursor, "gavatar");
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
            // Keys for the unread members' contacts, collected before any GroupMemberInfo is
            // built.
            final LongSparseArray<ContactEntity> _collectionContactEntity = new LongSparseArray<ContactEntity>();
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfUserId);
              _collectionContactEntity.put(_tmpKey, null);
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipCONTACTAsioTelnonorLiteImMsghubDbEntityContactEntity(_collectionContactEntity);
            final List<GroupMemberInfo> _result = new ArrayList<GroupMemberInfo>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final GroupMemberInfo _item;
              final GroupMembers _tmpGroupMembers;
              final long _tmpGroupId;
              _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
              final long _tmpUserId;
              _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
              final String _tmpNickname;
              if (_cursor.isNull(_cursorIndexOfNickname)) {
                _tmpNickname = null;
              } else {
                _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
              }
              final int _tmpRole;
              _tmpRole = _cursor.getInt(_cursorIndexOfRole);
              final String _tmpAvatar;
              if (_cursor.isNull(_cursorIndexOfAvatar)) {
                _tmpAvatar = null;
              } else {
                _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
              }
              final boolean _tmpIsMute;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsMute);
              _tmpIsMute = _tmp != 0;
              final boolean _tmpIsOpenLocation;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsOpenLocation);
              _tmpIsOpenLocation = _tmp_1 != 0;
              _tmpGroupMembers = new GroupMembers(_tmpGroupId,_tmpUserId,_tmpNickname,_tmpRole,_tmpAvatar,_tmpIsMute,_tmpIsOpenLocation);
              _tmpGroupMembers.setJoinGroupTime(_cursor.getLong(_cursorIndexOfJoinGroupTime));
              _tmpGroupMembers.setLastAckMsgId(_cursor.getLong(_cursorIndexOfLastAckMsgId));
              _tmpGroupMembers.setLastAckMsgTime(_cursor.getLong(_cursorIndexOfLastAckMsgTime));
              final String _tmpLabelColor;
              if (_cursor.isNull(_cursorIndexOfLabelColor)) {
                _tmpLabelColor = null;
              } else {
                _tmpLabelColor = _cursor.getString(_cursorIndexOfLabelColor);
              }
              _tmpGroupMembers.setLabelColor(_tmpLabelColor);
              final Integer _tmpLabelId;
              if (_cursor.isNull(_cursorIndexOfLabelId)) {
                _tmpLabelId = null;
              } else {
                _tmpLabelId = _cursor.getInt(_cursorIndexOfLabelId);
              }
              _tmpGroupMembers.setLabelId(_tmpLabelId);
              final String _tmpLabelIcon;
              if (_cursor.isNull(_cursorIndexOfLabelIcon)) {
                _tmpLabelIcon = null;
              } else {
                _tmpLabelIcon = _cursor.getString(_cursorIndexOfLabelIcon);
              }
              _tmpGroupMembers.setLabelIcon(_tmpLabelIcon);
              final String _tmpLabelName;
              if (_cursor.isNull(_cursorIndexOfLabelName)) {
                _tmpLabelName = null;
              } else {
                _tmpLabelName = _cursor.getString(_cursorIndexOfLabelName);
              }
              _tmpGroupMembers.setLabelName(_tmpLabelName);
              final Integer _tmpLabelCategoryId;
              if (_cursor.isNull(_cursorIndexOfLabelCategoryId)) {
                _tmpLabelCategoryId = null;
              } else {
                _tmpLabelCategoryId = _cursor.getInt(_cursorIndexOfLabelCategoryId);
              }
              _tmpGroupMembers.setLabelCategoryId(_tmpLabelCategoryId);
              final String _tmpSchoolList;
              if (_cursor.isNull(_cursorIndexOfSchoolList)) {
                _tmpSchoolList = null;
              } else {
                _tmpSchoolList = _cursor.getString(_cursorIndexOfSchoolList);
              }
              _tmpGroupMembers.setSchoolList(_tmpSchoolList);
              _tmpGroupMembers.setUserGender(_cursor.getInt(_cursorIndexOfUserGender));
              final boolean _tmpGroupMemberStatus;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfGroupMemberStatus);
              _tmpGroupMemberStatus = _tmp_2 != 0;
              _tmpGroupMembers.setGroupMemberStatus(_tmpGroupMemberStatus);
              _tmpGroupMembers.setGroupMemberExpireTime(_cursor.getLong(_cursorIndexOfGroupMemberExpireTime));
              final ContactEntity _tmpContactEntity;
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfUserId);
              // Same contact lookup as in the read list; a member without a CONTACT row gets null.
              _tmpContactEntity = _collectionContactEntity.get(_tmpKey_1);
              _item = new GroupMemberInfo(_tmpContactEntity,_tmpGroupMembers);
              _item.setGnickname(_cursor.isNull(_cursorIndexOfGnickname) ? null : _cursor.getString(_cursorIndexOfGnickname));
              _item.setGavatar(_cursor.isNull(_cursorIndexOfGavatar) ? null : _cursor.getString(_cursorIndexOfGavatar));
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
    }, arg4);
  }

  // Reports that this DAO needs no converter instances supplied from outside; GroupAvatarConverter
  // is instantiated directly in a field instead.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Fills the values of _map in place with ContactEntity objects whose uid equals the key. Keys
  // with no CONTACT row keep their null value, and an empty map returns without running any query.
  private void __fetchRelationshipCONTACTAsioTelnonorLiteImMsghubDbEntityContactEntity(
      final LongSparseArray<ContactEntity> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // More than 999 keys are split by RelationUtil into maps of at most 999 keys, each passed back
    // into this method, so every IN list built below stays at or under 999 placeholders.
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchLongSparseArray(_map, false, (_tmpMap) -> {
        __fetchRelationshipCONTACTAsioTelnonorLiteImMsghubDbEntityContactEntity(_tmpMap);
        return Unit.INSTANCE;
      });
      return;
    }
    // Builds SELECT ... WHERE uid IN (?,?,...) with one placeholder per key; for example, three
    // keys produce IN (?,?,?) and three bound arguments.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `uid`,`user_type`,`nickname`,`avatar`,`intro`,`online`,`gender`,`relation`,`req_id`,`block_type`,`star`,`remark_name`,`has_unread_now`,`is_mute`,`user_sys_status`,`say_hi`,`pass_school_list_json`,`member_status`,`member_expire_time`,`relation_ship`,`im_background_pic_path`,`set_temp_fence`,`offline_invite_time`,`not_location_invite_time`,`auto_play_voice` FROM `CONTACT` WHERE `uid` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the key count because the query has no other placeholders.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in the map's own index order, from keyAt(0) upward; the order does not matter
    // for IN.
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // This query opens no transaction of its own; the callers above already hold one while calling
    // it.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // If uid is not among the result columns, the method returns with every value still null.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uid");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Fixed positions mirror the explicit column list in the SQL above, so uid is position 0 and
      // auto_play_voice position 24.
      final int _cursorIndexOfUid = 0;
      final int _cursorIndexOfUserType = 1;
      final int _cursorIndexOfNickname = 2;
      final int _cursorIndexOfAvatar = 3;
      final int _cursorIndexOfIntro = 4;
      final int _cursorIndexOfOnline = 5;
      final int _cursorIndexOfGender = 6;
      final int _cursorIndexOfRelation = 7;
      final int _cursorIndexOfReqId = 8;
      final int _cursorIndexOfBlockType = 9;
      final int _cursorIndexOfStar = 10;
      final int _cursorIndexOfRemarkName = 11;
      final int _cursorIndexOfHasUnReadImgNow = 12;
      final int _cursorIndexOfIsMute = 13;
      final int _cursorIndexOfUserSysStatus = 14;
      final int _cursorIndexOfSayHi = 15;
      final int _cursorIndexOfPassSchoolListJson = 16;
      final int _cursorIndexOfMemberStatus = 17;
      final int _cursorIndexOfMemberExpireTime = 18;
      final int _cursorIndexOfRelationShip = 19;
      final int _cursorIndexOfImgBackgroundPath = 20;
      final int _cursorIndexOfSetTempFence = 21;
      final int _cursorIndexOfOfflineInviteTime = 22;
      final int _cursorIndexOfNotLocationInviteTime = 23;
      final int _cursorIndexOfAutoPlayVoice = 24;
      // One pass over the contact rows; each row is matched back to its key rather than relying on
      // the order of the IN list.
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Only rows whose uid was asked for are mapped, so the put below cannot add keys the
        // caller did not request.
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
          final long _tmpReqId;
          _tmpReqId = _cursor.getLong(_cursorIndexOfReqId);
          // Same nine-column constructor and setter split as the contact readers above.
          _item_1 = new ContactEntity(_tmpUid,_tmpUserType,_tmpNickname,_tmpAvatar,_tmpIntro,_tmpOnline,_tmpGender,_tmpRelation,_tmpReqId);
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
          final boolean _tmpIsMute;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsMute);
          _tmpIsMute = _tmp_2 != 0;
          _item_1.setMute(_tmpIsMute);
          final int _tmpUserSysStatus;
          _tmpUserSysStatus = _cursor.getInt(_cursorIndexOfUserSysStatus);
          _item_1.setUserSysStatus(_tmpUserSysStatus);
          final boolean _tmpSayHi;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfSayHi);
          _tmpSayHi = _tmp_3 != 0;
          _item_1.setSayHi(_tmpSayHi);
          final String _tmpPassSchoolList;
          if (_cursor.isNull(_cursorIndexOfPassSchoolListJson)) {
            _tmpPassSchoolList = null;
          } else {
            _tmpPassSchoolList = _cursor.getString(_cursorIndexOfPassSchoolListJson);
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
          // put overwrites the null placeholder for this key, which is how callers later get the
          // entity by user_id.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Same batch-loading scheme for GROUP_TABLE: fills each group_id key of _map with its
  // GroupEntity, leaving null where no group row exists; an empty map runs no query.
  private void __fetchRelationshipGROUPTABLEAsioTelnonorLiteImMsghubDbEntityGroupEntity(
      final LongSparseArray<GroupEntity> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Oversized key sets are split and processed chunk by chunk through this same method.
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchLongSparseArray(_map, false, (_tmpMap) -> {
        __fetchRelationshipGROUPTABLEAsioTelnonorLiteImMsghubDbEntityGroupEntity(_tmpMap);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The explicit column list fixes positions 0 to 21 for the entity fields read below.
    _stringBuilder.append("SELECT `group_id`,`group_name`,`group_avatar`,`session_id`,`user_count`,`full`,`intro`,`owner_id`,`is_mute`,`is_open_Location`,`sync_time`,`group_status`,`user_status`,`dissolution`,`custom_avatar`,`group_notice`,`contract`,`contract_change_time`,`longitude`,`latitude`,`address_data`,`auto_play_voice` FROM `GROUP_TABLE` WHERE `group_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    // One bound argument per requested group id, bound in keyAt order below.
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // Runs inside the caller's transaction; the cursor is closed in finally.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // group_id is the key column; if it cannot be found, the map is left unfilled.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "group_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfGroupId = 0;
      final int _cursorIndexOfGroupName = 1;
      final int _cursorIndexOfGroupAvatar = 2;
      final int _cursorIndexOfSessionId = 3;
      final int _cursorIndexOfUserCount = 4;
      final int _cursorIndexOfFull = 5;
      final int _cursorIndexOfIntro = 6;
      final int _cursorIndexOfOwnerId = 7;
      final int _cursorIndexOfIsMute = 8;
      final int _cursorIndexOfIsOpenLocation = 9;
      final int _cursorIndexOfSyncTime = 10;
      final int _cursorIndexOfGroupStatus = 11;
      final int _cursorIndexOfGroupUserStatus = 12;
      final int _cursorIndexOfDissolution = 13;
      final int _cursorIndexOfCustomAvatar = 14;
      final int _cursorIndexOfGroupNotice = 15;
      final int _cursorIndexOfContract = 16;
      final int _cursorIndexOfContractChangeTime = 17;
      final int _cursorIndexOfLongitude = 18;
      final int _cursorIndexOfLatitude = 19;
      final int _cursorIndexOfAddressDataJson = 20;
      final int _cursorIndexOfAutoPlayVoice = 21;
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Skips rows whose group_id was not among the requested keys.
        if (_map.containsKey(_tmpKey)) {
          final GroupEntity _item_1;
          final long _tmpGroupId;
          _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
          final String _tmpGroupName;
          if (_cursor.isNull(_cursorIndexOfGroupName)) {
            _tmpGroupName = null;
          } else {
            _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
          }
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfGroupAvatar)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfGroupAvatar);
          }
          final List<GroupAvatarEntity> _tmpGroupAvatar;
          // Avatar text is converted with the same converter instance used by every other read.
          _tmpGroupAvatar = __groupAvatarConverter.fromData(_tmp);
          final String _tmpSessionId;
          if (_cursor.isNull(_cursorIndexOfSessionId)) {
            _tmpSessionId = null;
          } else {
            _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
          }
          final int _tmpUserCount;
          _tmpUserCount = _cursor.getInt(_cursorIndexOfUserCount);
          final boolean _tmpFull;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfFull);
          _tmpFull = _tmp_1 != 0;
          final String _tmpIntro;
          if (_cursor.isNull(_cursorIndexOfIntro)) {
            _tmpIntro = null;
          } else {
            _tmpIntro = _cursor.getString(_cursorIndexOfIntro);
          }
          final long _tmpOwnerId;
          _tmpOwnerId = _cursor.getLong(_cursorIndexOfOwnerId);
          final boolean _tmpIsMute;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsMute);
          _tmpIsMute = _tmp_2 != 0;
          final boolean _tmpIsOpenLocation;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsOpenLocation);
          _tmpIsOpenLocation = _tmp_3 != 0;
          final long _tmpSyncTime;
          _tmpSyncTime = _cursor.getLong(_cursorIndexOfSyncTime);
          // Same eleven-column constructor and setter split as the other group readers, so
          // entities from this lookup match those from the direct queries.
          _item_1 = new GroupEntity(_tmpGroupId,_tmpGroupName,_tmpGroupAvatar,_tmpSessionId,_tmpUserCount,_tmpFull,_tmpIntro,_tmpOwnerId,_tmpIsMute,_tmpIsOpenLocation,_tmpSyncTime);
          final int _tmpGroupStatus;
          _tmpGroupStatus = _cursor.getInt(_cursorIndexOfGroupStatus);
          _item_1.setGroupStatus(_tmpGroupStatus);
          final int _tmpGroupUserStatus;
          _tmpGroupUserStatus = _cursor.getInt(_cursorIndexOfGroupUserStatus);
          _item_1.setGroupUserStatus(_tmpGroupUserStatus);
          final boolean _tmpDissolution;
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfDissolution);
          _tmpDissolution = _tmp_4 != 0;
          _item_1.setDissolution(_tmpDissolution);
          final String _tmpCustomAvatar;
          if (_cursor.isNull(_cursorIndexOfCustomAvatar)) {
            _tmpCustomAvatar = null;
          } else {
            _tmpCustomAvatar = _cursor.getString(_cursorIndexOfCustomAvatar);
          }
          _item_1.setCustomAvatar(_tmpCustomAvatar);
          final String _tmpGroupNotice;
          if (_cursor.isNull(_cursorIndexOfGroupNotice)) {
            _tmpGroupNotice = null;
          } else {
            _tmpGroupNotice = _cursor.getString(_cursorIndexOfGroupNotice);
          }
          _item_1.setGroupNotice(_tmpGroupNotice);
          final boolean _tmpContract;
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(_cursorIndexOfContract);
          _tmpContract = _tmp_5 != 0;
          _item_1.setContract(_tmpContract);
          final Long _tmpContractChangeTime;
          if (_cursor.isNull(_cursorIndexOfContractChangeTime)) {
            _tmpContractChangeTime = null;
          } else {
            _tmpContractChangeTime = _cursor.getLong(_cursorIndexOfContractChangeTime);
          }
          _item_1.setContractChangeTime(_tmpContractChangeTime);
          final Double _tmpLongitude;
          if (_cursor.isNull(_cursorIndexOfLongitude)) {
            _tmpLongitude = null;
          } else {
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
          }
          _item_1.setLongitude(_tmpLongitude);
          final Double _tmpLatitude;
          if (_cursor.isNull(_cursorIndexOfLatitude)) {
            _tmpLatitude = null;
          } else {
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
          }
          _item_1.setLatitude(_tmpLatitude);
          final String _tmpAddressDataJson;
          if (_cursor.isNull(_cursorIndexOfAddressDataJson)) {
            _tmpAddressDataJson = null;
          } else {
            _tmpAddressDataJson = _cursor.getString(_cursorIndexOfAddressDataJson);
          }
          _item_1.setAddressDataJson(_tmpAddressDataJson);
          final boolean _tmpAutoPlayVoice;
          final int _tmp_6;
          _tmp_6 = _cursor.getInt(_cursorIndexOfAutoPlayVoice);
          _tmpAutoPlayVoice = _tmp_6 != 0;
          _item_1.setAutoPlayVoice(_tmpAutoPlayVoice);
          // The group entity replaces the null value stored for its id during
          // getSearchGroupMemberList's first pass.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
