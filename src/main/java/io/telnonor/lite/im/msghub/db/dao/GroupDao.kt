/*
 * Defines the Room data-access interface for groups, group members and group read and ack state.
 * Member views are built by joining GroupMembers with user rows and, where needed, with Contact
 * rows. Most methods are one-shot suspend calls, while getGroupMembersFlow and getGroupContractNum
 * return Flows that Room emits again when the tables they read change. Read-receipt queries
 * left-join messages to group_msg_read_pointer and keep rows by whether a pointer matched.
 * updateMemberAckTransaction writes a batch of ack pointers inside one transaction.
 */
package io.telnonor.lite.im.msghub.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.module.model.GroupMemberInfo
import io.telnonor.lite.im.module.model.SearchGroupMemberInfo
import io.telnonor.lite.im.module.model.SyncLastAckMessage
import io.telnonor.lite.im.msghub.db.entity.ContactEntity
import io.telnonor.lite.im.msghub.db.entity.GroupEntity
import io.telnonor.lite.im.msghub.db.entity.GroupMembers
import kotlinx.coroutines.flow.Flow

@Dao
interface GroupDao {

    /**
     * c holds only relationship-1 contacts, so a member who is not such a contact has a null
     * c.mute and the first CASE gives 0, the same key as muted ones. Example: non-contact X gets 0
     * and unmuted contact Y gets 3, so X lists before Y. Ties then put role 1 first and follow
     * gm.index ascending.
     */
    @Query(
        "SELECT u.*, gm.mute AS mute, gm.status AS status, gm.index AS `index`, gm.role AS role, c.relationship FROM user u LEFT JOIN GroupMembers gm ON u.id = gm.userId LEFT JOIN (SELECT * FROM Contact WHERE relationship = 1) c ON gm.userId = c.userId WHERE gm.groupId=:groupId ORDER BY  CASE WHEN c.mute = 0 THEN 3 ELSE 0 END , c.mute = 1 ,gm.role != 1, gm.index ASC, gm.role = '1' DESC, CASE WHEN gm.role = '1' THEN (CASE WHEN c.last_open_time = 0 THEN 2 ELSE 0 END) ELSE 3 END, c.remarkName COLLATE UNICODE_CH asc"
    )
    suspend fun getGroupMemberList(groupId: Long): List<GroupMemberInfo>

    /**
     * Filtering on gm.groupId drops users with no membership row, so the LEFT JOIN behaves like an
     * inner join here.
     */
    @Query("SELECT u.*, gm.* FROM user u LEFT JOIN GroupMembers gm ON u.id = gm.userId WHERE gm.groupId=:groupId")
    suspend fun getGroupMembers(groupId: Long): List<GroupMembers>

    @Query("SELECT u.*, gm.* FROM user u LEFT JOIN GroupMembers gm ON u.id = gm.userId WHERE gm.groupId=:groupId AND gm.userId=:userId ")
    suspend fun getGroupMemberInfoByUserId(groupId: Long, userId: Long): GroupMembers

    /**
     * The ack pointer is matched on user id alone; a member without a pointer row gets a null
     * last_ack_time.
     */
    @Query("SELECT gm.userId, gm.nickName, gr.last_ack_time FROM groupmembers AS gm LEFT JOIN group_rd_ack_pointer AS gr ON gm.userId = gr.user_id WHERE gm.groupId=:groupId AND gm.userId=:userId ")
    suspend fun getGroupMemberByUserId(groupId: Long, userId: Long): GroupMemberInfo

    /**
     * No group filter applies, so members of every group match the nickname; unmuted
     * relationship-1 contacts (key 2) sort after everyone else.
     */
    @Query("SELECT u.*, gm.mute AS mute, gm.status AS status, gm.index AS `index`, gm.role AS role, c.relationship FROM user u LEFT JOIN GroupMembers gm ON u.id = gm.userId LEFT JOIN (SELECT * FROM Contact WHERE relationship = 1) c ON gm.userId = c.userId WHERE nickName like '%' || :nickname || '%' ORDER BY CASE WHEN c.mute = 0 THEN 2 ELSE 0 END, c.remarkName COLLATE UNICODE_CH asc")
    suspend fun getSearchGroupMemberList(nickname: String): List<SearchGroupMemberInfo>

    /**
     * Same rows as getGroupMembers, but the Flow emits again whenever the user or GroupMembers
     * tables change.
     */
    @Query("SELECT u.*, gm.* FROM user u LEFT JOIN GroupMembers gm ON u.id = gm.userId WHERE gm.groupId=:groupId")
    fun getGroupMembersFlow(groupId: Long): Flow<List<GroupMembers>>

    /**
     * group is an SQL keyword, hence the backticks around the table name.
     */
    @Query("select * from `group` where sessionId = :sessionId limit 1")
    suspend fun getGroupBySessionId(sessionId: String): GroupEntity?

    @Query("select * from `group` where id = :groupId limit 1")
    suspend fun getGroupById(groupId: Long): GroupEntity?

    @Query("delete from `group` where id = :groupId")
    suspend fun deleteGroupById(groupId: Long): Int

    /**
     * Only group_status 0 to 3 is listed: contract groups first, then by now_status, then newest
     * create_time.
     */
    @Query("SELECT * FROM `group` where group_status in (0, 1, 2, 3) order by `contract` DESC, now_status DESC, create_time DESC")
    suspend fun getGroupList(): List<GroupEntity>

    @Query("select * from `group` where group_name like '%' || :name || '%'")
    suspend fun searchGroupByName(name: String): List<GroupEntity>

    /**
     * The stored change time lets the contract lists sort groups by when the flag changed.
     */
    @Query("update `group` set contract = :contract, contract_channge_time = :changeTime where id = :groupId")
    suspend fun saveGroupContractById(groupId: Long, contract: Boolean, changeTime: Long)

    @Query("SELECT * FROM `group` where contract = 1 order by contract_channge_time ASC")
    suspend fun getGroupContractList(): List<GroupEntity>

    @Query(" select * from `group` where contract = 1 and returned = 0 and owner_id = :userId order by contract_channge_time ASC")
    suspend fun getGroupContractListByUserId(userId: Long): List<GroupEntity>

    @Query("select count(*) from `group` where contract = 1")
    fun getGroupContractNum(): Flow<Int>

    /**
     * REPLACE removes a conflicting row and inserts the new one in its place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertGroup(vararg group: GroupEntity)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateGroup(vararg group: GroupEntity)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateGroup(group: GroupEntity)

    /**
     * Both inner joins require a user row and a contact row, so a member lacking either is left
     * out; gm.leave = 0 also skips members who have left.
     */
    @Query("select u.id, u.icon, c.relationship, c.locationShowTime, gm.index, gm.userId " +
            "from groupmembers gm inner join user u on gm.userId = u.id " +
            "inner join contact c on gm.userId = c.userId " +
            "where gm.groupId =:groupId and gm.leave = 0 order by gm.index ASC")
    suspend fun getGroupMembersContact(groupId: Long): List<ContactEntity>

    @Query("select * from groupmembers " +
            "where groupId = :groupId and leave = 0 " +
            "and add_member_tips = 1 and last_open_location = -1 ")
    suspend fun getGroupNotFriendOpenLocationMembers(groupId: Long): List<GroupMembers>

    /**
     * Only members with a positive last_open_location who have not left are returned, highest
     * locationWorn first.
     */
    @Query(
        "SELECT u.id, u.icon, c.relationship,c.locationShowTime, gm.userId, gm.groupId " +
                "FROM groupmembers gm " +
                "INNER JOIN user u ON gm.userId = u.id " +
                "INNER JOIN contact c ON gm.userId = c.userId " +
                "WHERE gm.groupId = :groupId AND gm.last_open_location > 0 AND gm.leave = 0 " +
                "ORDER BY gm.locationWorn DESC"
    )
    suspend fun getGroupMembersOpenLocation(groupId: Long): List<ContactEntity>

    /**
     * Takes messages sent by userId after joinTime, excluding types 0, 1, 2, 6 and 99, and keeps
     * those with no read pointer in this group newer than messageTime for the same user. Every row
     * shares one sender, so GROUP BY returns at most one row.
     */
    @Query(
        "SELECT u.* FROM (select * from message where sender=:userId and type NOT IN (0,1,2,6,99) and receive_time >:joinTime) AS u LEFT JOIN (select * from group_msg_read_pointer where message_time >:messageTime and group_id =:groupId) AS g on u.sender = g.user_id where g.user_id is null group by u.sender"
    )
    suspend fun getUnReadMessageMemberList(
        groupId: Long, userId: Long, joinTime: Long, messageTime: Long
    ): List<GroupMemberInfo>

    /**
     * Counts the same unmatched rows without grouping. Example: 3 qualifying messages and no
     * matching pointer give 3; one matching pointer row excludes all of them and gives 0.
     */
    @Query(
        "SELECT count(u.id) FROM (select * from message where sender=:userId and type NOT IN (0,1,2,6,99) and receive_time >:joinTime) AS u LEFT JOIN (select * from group_msg_read_pointer where message_time >:messageTime and group_id =:groupId) AS g on u.sender = g.user_id where g.user_id is null"
    )
    suspend fun getGroupReadMessageNum(
        groupId: Long, userId: Long, joinTime: Long, messageTime: Long
    ): Int

    /**
     * Same count, but any pointer in the group matches, whatever its message_time.
     */
    @Query(
        "SELECT count(u.id) FROM (select * from message where sender=:userId and type NOT IN (0,1,2,6,99) and receive_time >:joinTime) AS u LEFT JOIN (select * from group_msg_read_pointer where group_id =:groupId) AS g on u.sender = g.user_id where g.user_id is null"
    )
    suspend fun getGroupAllReadMessageNum(
        groupId: Long, userId: Long, joinTime: Long
    ): Int

    /**
     * Inverse of getUnReadMessageMemberList: only rows where a pointer did match are kept.
     */
    @Query(
        "SELECT u.* FROM (select * from message where sender=:userId and type NOT IN (0,1,2,6,99) and receive_time >:joinTime) AS u LEFT JOIN (select * from group_msg_read_pointer where message_time >:messageTime and group_id =:groupId) AS g on u.sender = g.user_id where g.user_id is not null group by u.sender"

    )
    suspend fun getReadMessageMemberList(
        groupId: Long, userId: Long, joinTime: Long, messageTime: Long
    ): List<GroupMemberInfo>

    @Query("UPDATE `group` SET group_status = :groupStatus WHERE id = :groupId")
    suspend fun updateGroupStatus(groupId: Long, groupStatus: Int)

    @Query("UPDATE GROUP_TABLE SET group_name = :groupName WHERE group_id = :groupId")
    suspend fun updateGroupName(groupId: Long, groupName: String?)

    @Query("UPDATE `group` SET dissolution = :dissolution ,now_status = '@DISSOLUTION',`contract` = 0 WHERE id = :groupId")
    suspend fun updateGroupDissolution(groupId: Long, dissolution: Boolean)

    @Query("UPDATE `group` SET group_user_status = :userStatus WHERE id = :groupId")
    suspend fun updateGroupUserStatus(groupId: Long, userStatus: Int)

    /**
     * Only updates an existing pointer; it changes nothing when no row matches the group and user.
     */
    @Query("UPDATE group_member_ack_pointer SET last_ack_msg_id = :lastAckMsgId, updated_at = :time where group_id = :groupId and user_id = :userId")
    suspend fun updateMemberAck(time: Long, lastAckMsgId: Long, groupId: Long, userId: Long)

    /**
     * The whole batch commits or rolls back together; an empty list runs no statement.
     */
    @Transaction
    suspend fun updateMemberAckTransaction(list: List<SyncLastAckMessage>, groupId: Long) {
        list.forEach {
            // Each entry supplies its own time, message id and user, and they all share the
            // groupId passed in.
            IMMgr.db.groupDao()
                .updateMemberAck(it.updateTime, it.lastAckMsgId, groupId, it.userId)
        }
    }
}
