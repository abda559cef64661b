/*
 * Stores and updates group member rows keyed by group_id and user_id in Room. Inserts replace a
 * row that conflicts on a key. synGroupMembers runs in one transaction: it looks up each incoming
 * member, inserts it when absent, and otherwise issues two updates, one for member fields and one
 * for label fields. Stored members missing from the incoming list stay untouched; removal goes
 * through the delete queries. Label columns can be reset for a whole group.
 */
package io.telnonor.lite.im.msghub.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import io.telnonor.lite.im.msghub.db.entity.GroupMembers

@Dao
interface GroupMembersDao {

    /**
     * With REPLACE, a conflicting row is deleted and inserted again, so every column takes its
     * value from the passed object, label columns included.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertGroupMembers(groupMembers: Array<GroupMembers>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertGroupMembers(groupMembers: List<GroupMembers>)

    /**
     * The expression role=1 yields 1 or 0, so sorting it descending puts role-1 rows first and
     * ties go to the lowest id. Room returns the first row. For roles [2 (id 5), 1 (id 9)] it
     * returns id 9. With no role-1 member it returns the smallest id, and null for an empty group.
     */
    @Query("select * from group_members where group_id =:groupId order by role=1 desc,id asc")
    suspend fun getGroupByOwner(groupId: Long): GroupMembers?

    /**
     * Inserts members that are not stored yet; for the others updates the member data and the label.
     */
    @Transaction
    suspend fun synGroupMembers(groupId: Long, list: List<GroupMembers>) {
        // Members are handled in list order. If the same userId appears twice, the second pass
        // finds the row the first pass inserted and updates it.
        for (mem in list) {
            // The existence check uses the groupId argument, while the insert and updates use the
            // values carried by mem.
            val m = getGroupMemberInfoByUserId(groupId, mem.userId)
            if (m == null) {
                // Only reached when no row matched, so REPLACE only matters if another unique key
                // collides.
                insertGroupMembers(arrayOf(mem))
            } else {
                // Rewrites the member fields of the existing row but leaves the label columns
                // alone; those are handled by the next call.
                updateGroupMember(
                    mem.groupId,
                    mem.userId,
                    mem.nickname,
                    mem.role,
                    mem.avatar,
                    mem.isMute,
                    mem.isOpenLocation,
                    mem.userGender,
                    mem.schoolList,
                    mem.groupMemberStatus,
                    mem.groupMemberExpireTime
                )

                // Null label values are written as SQL NULL, so a member sent without a label
                // loses its stored one.
                updateGroupMemberLabel(
                    mem.groupId,
                    mem.userId,
                    mem.labelCategoryId,
                    mem.labelId,
                    mem.labelName,
                    mem.labelColor,
                    mem.labelIcon,
                )
            }
        }
    }

    /**
     * Removes every member row of the group. An unknown groupId deletes nothing and raises no
     * error.
     */
    @Transaction
    @Query("delete from group_members where group_id=:groupId")
    suspend fun deleteGroupMembers(groupId: Long)

    /**
     * Runs the same statement as deleteGroupMembers.
     */
    @Transaction
    @Query("delete from group_members where group_id=:groupId")
    suspend fun deleteGroupMembersByGroupId(groupId: Long)

    /**
     * Only rows in this group whose user_id is in userIds are removed, so the same users stay in
     * other groups.
     */
    @Transaction
    @Query("delete from group_members where group_id=:groupId and user_id in (:userIds)")
    suspend fun deleteGroupMembersByUserId(groupId: Long, userIds: List<Long>)


    /**
     * Sets all five label columns of one member in one statement. Any null argument stores NULL in
     * its column.
     */
    @Query("update group_members set google_label_category_id=:labelCategoryId,google_label_id=:labelId," +
            "google_label_name=:labelName,google_label_color=:labelColor,google_label_icon=:labelIcon where group_id=:groupId and user_id=:userId")
    suspend fun updateGroupMemberLabel(groupId: Long, userId: Long, labelCategoryId: Int?, labelId: Int?, labelName: String?, labelColor: String?, labelIcon: String?)

    /**
     * Clears the label of every member in the group by writing 0 to the id columns and empty
     * strings to the text columns, not NULL.
     */
    @Query("update group_members set google_label_category_id=0,google_label_id=0,google_label_name='',google_label_color=''," +
            "google_label_icon='' where group_id=:groupId")
    suspend fun cancelGroupMemberLabel(groupId: Long)

    /**
     * Returns null when the member is not stored. synGroupMembers relies on this to choose between
     * insert and update.
     */
    @Query("select * from group_members where group_id=:groupId and user_id=:userId")
    suspend fun getGroupMemberInfoByUserId(groupId: Long, userId: Long):GroupMembers?

    @Query("update group_members set nickname=:nickname,role=:role,avatar=:avatar,is_mute=:isMute,is_location=:isOpenLocation,user_gender=:userGender, user_schools=:schoolList,is_user_status=:memberStatus,user_expire_time=:memberExpireTime" +
            " where group_id=:groupId and user_id=:userId")
    /**
     * Updates member fields for one (groupId, userId) pair only. A missing row is silently left as
     * is.
     */
    suspend fun updateGroupMember(
        groupId: Long,
        userId: Long,
        nickname: String?,
        role: Int,
        avatar: String?,
        isMute: Boolean,
        isOpenLocation: Boolean,
        userGender: Int,
        schoolList: String?,
        memberStatus: Boolean?,
        memberExpireTime: Long?
    )

    /**
     * Has no group_id filter, so the status and expire time change for this user in every group
     * they belong to.
     */
    @Query("update group_members set is_user_status=:memberStatus,user_expire_time=:memberExpireTime" +
            " where user_id=:userId")
    suspend fun updateGroupMemberMemberStatus(userId:Long,memberStatus: Boolean?,memberExpireTime: Long?)

}
