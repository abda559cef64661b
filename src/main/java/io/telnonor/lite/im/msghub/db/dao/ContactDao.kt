/*
 * Defines the Room data-access interface for the Contact table and its contact_ext side table.
 * Room generates the implementation, and each annotated method runs one insert, update, delete or
 * query as a suspend call, so callers must use a coroutine. Contact rows are matched by userId and
 * filtered by relationship and user type. The contact_ext rows hold per-user counters, spark
 * fields and timestamps keyed by user_id. The two @Transaction methods first read contact_ext and
 * then either update the row or insert a new one, so the check and the write happen in one
 * database transaction.
 */
package io.telnonor.lite.im.msghub.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import io.telnonor.lite.im.module.model.Contact
import io.telnonor.lite.im.msghub.db.entity.ContactEntity
import io.telnonor.lite.im.msghub.db.entity.ContactExtensionEntity
import io.cybezo.core.user.data.UserType

@Dao
interface ContactDao {

    /**
     * IGNORE skips any entity whose key already exists, so this call never overwrites a stored
     * contact; changes go through updateContact.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun addContact(vararg contactEntity: ContactEntity)

    /**
     * Rows are matched by the entity primary key and the return value counts the changed rows; an
     * entity with no stored row is not inserted, so the count can be lower than the number of
     * arguments.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateContact(vararg contactEntity: ContactEntity): Int

    /**
     * Also IGNORE, so an existing contact_ext row is kept as is, which is why
     * addOrUpdateFriendScore and addOrUpdateSpark look the row up before choosing to insert.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun addContactExt(vararg contactExt: ContactExtensionEntity)

    @Delete
    suspend fun deleteContact(vararg contactEntity: ContactEntity): Int

    /**
     * Clears every Contact row and returns how many were removed; the statement names only
     * Contact, so contact_ext rows stay.
     */
    @Query("DELETE FROM Contact")
    suspend fun deleteAll(): Int

    @Query("DELETE FROM Contact WHERE relationship = :relation")
    suspend fun deleteAllFriendByRelation(relation: Int): Int

    /**
     * Both userId and type must match, so a row with the same id under another type survives;
     * returns the deleted count.
     */
    @Query("DELETE FROM Contact WHERE userId =:userid AND type=:userType")
    suspend fun deleteContactByUserId(userid: Long, userType: Int): Int

    @Query("DELETE FROM Contact WHERE userId =:userid AND type=:userType")
    suspend fun deleteContactByUserIdForSuspend(userid: Long, userType: Int): Int

    @Query("DELETE FROM contact_ext WHERE user_id =:userId")
    suspend fun deleteContactExtension(userId: Long)

    /**
     * Sort trace: rows with non-zero last_open_location come first (the test last_open_location =
     * 0 yields 0 for them), highest value first; among rows at 0, those with a last_open_time sort
     * before those with time 0, newest first; then relationShipOrder other than 255 before 255,
     * ascending; then name by UNICODE_CH. Example: A(location 5), B(location 0, time 100),
     * C(location 0, time 0) returns A, B, C.
     */
    @Query("SELECT * FROM Contact WHERE relationship=:relation AND userType=:userType ORDER BY  contact.last_open_location = 0 ,contact.last_open_location DESC,CASE WHEN contact.last_open_location_show = 0 THEN 0 ELSE 0 END , CASE WHEN contact.last_open_location = 0 THEN (CASE WHEN contact.last_open_time = 0 THEN 2 ELSE 0 END) ELSE 3 END , contact.last_open_time DESC, Contact.relationShipOrder = 255, Contact.relationShipOrder ASC, Contact.name COLLATE UNICODE_CH asc")
    suspend fun getAllContact(relation: Int, userType: Int = UserType.USER.value): List<ContactEntity>

    /**
     * Overload with no userType filter and no ORDER BY, so SQLite decides the row order.
     */
    @Query("SELECT * FROM Contact WHERE relationship=:relation")
    suspend fun getAllContact(relation: Int): List<ContactEntity>


    /**
     * Users without a contact of this relationship get nulls in the c columns, and WHERE
     * relationship >= 1 rejects a null. The first sort key maps mute 0 to 3 and anything else to
     * 0, so muted contacts come ahead of unmuted ones; later keys follow getAllContact's order.
     */
    @Query("SELECT u.*, c.* FROM user u LEFT JOIN (SELECT * FROM Contact WHERE relationship =:relation) c ON u.id = c.userid WHERE userType =:userType and relationship >= 1 ORDER BY  CASE WHEN c.mute = 0 THEN 3 ELSE 0 END , c.mute = 1 ,c.last_open_location = 0 ,c.last_open_location DESC,CASE WHEN c.last_open_location_show = 0 THEN 0 ELSE 0 END , CASE WHEN c.last_open_location = 0 THEN (CASE WHEN c.last_open_time = 0 THEN 2 ELSE 0 END) ELSE 3 END , c.last_open_time DESC, c.relationShipOrder = 255, c.relationShipOrder ASC, c.name COLLATE UNICODE_CH asc")
    suspend fun getUserAllContact(relation: Int, userType: Int = UserType.USER.value): List<Contact>

    /**
     * INNER JOIN keeps only users that have a contact row with this relationship; rows come back
     * unordered.
     */
    @Query("SELECT u.*, c.* FROM user u INNER JOIN Contact c ON u.id = c.userid WHERE c.relationship = :relation")
    suspend fun getUserAllContact(relation: Int): List<Contact>

    /**
     * Maps the row into the Contact model; with several rows for one userId, Room returns the
     * first one read.
     */
    @Query("SELECT * FROM Contact WHERE userId =:userid")
    suspend fun getContactByUserId(userid: Long): Contact?

    @Query("SELECT * FROM Contact WHERE userType =:userType")
    suspend fun getContactByUserType(userType: Int): List<ContactEntity>

    /**
     * Room stores the Boolean as 1 or 0; every row with this userId changes, whatever its type.
     */
    @Query("UPDATE Contact SET mute = :mute WHERE userId = :userid")
    suspend fun updateMute(mute: Boolean, userid: Long): Int

    @Query("UPDATE Contact SET blacklist = :blockType WHERE userId = :userid")
    suspend fun updateBlockType(userid: Long, blockType: Int): Int

    @Query("UPDATE Contact SET star = :star WHERE userId = :userid")
    suspend fun updateStar(star: Int, userid: Long): Int

    /**
     * Relationship is fixed at 3 here, unlike the parameterised queries.
     */
    @Query("select * from contact where relationship = 3")
    suspend fun getRelationShipList(): List<ContactEntity>

    @Query("SELECT * FROM Contact WHERE userId =:userid ")
    suspend fun getUserContactByUserId(userid: Long): ContactEntity?

    @Query("SELECT * FROM Contact WHERE userId in (:ids) and userType = 0")
    suspend fun getUserContactByUserIds(ids: List<Long>): List<ContactEntity>

    /**
     * LIMIT caps the count without any ORDER BY; in SQLite a negative size removes the cap.
     */
    @Query("SELECT * FROM contact WHERE relationship = 0 LIMIT :size")
    suspend fun getRecentContact(size: Int): List<ContactEntity>?

    @Query("SELECT * FROM (SELECT * FROM contact WHERE relationship = 0 AND status = 1) WHERE relationship = 0 AND status = 1 LIMIT :size")
    suspend fun getRecentOnlineNotCloseFriendContact(size: Int): List<ContactEntity>?

    @Query("select * from contact where relationship = 1 and (nickName like '%' || :name || '%' or remarkname like '%' || :name || '%') order by `order` asc")
    suspend fun searchContactByName(name: String): List<ContactEntity>


    /**
     * Overwrites name, icon, star and remarkName together for every row with this userId.
     */
    @Query("UPDATE Contact SET remarkName = :remarkName ,name = :nickname,icon = :avatar, star = :star WHERE userId = :userId")
    suspend fun updateSyncContact(nickname: String, avatar: String, star: Int, remarkName: String, userId: Long)

    @Query("UPDATE contact_ext SET friend_score_open = :time WHERE user_id =:userId")
    suspend fun updateOfflineInviteTime(time: Long, userId: Long)

    /**
     * Yields null when the user has no contact_ext row or the column holds NULL.
     */
    @Query("SELECT friend_score_open FROM contact_ext WHERE user_id =:userId")
    suspend fun getOfflineInviteTime(userId: Long): Long?

    @Query("UPDATE contact_ext SET not_in_location = :userSysStatus WHERE user_id =:userid")
    suspend fun updateUserSysStatus(userid: Long, userSysStatus: Int): Int

    /**
     * Touches nothing when the user has no contact_ext row; there is no insert fallback here.
     */
    @Query("UPDATE contact_ext SET add_member_status = :time WHERE user_id =:userId")
    suspend fun updateNotLocationInviteTime(time: Long, userId: Long)

    @Query("SELECT add_member_status FROM contact_ext WHERE user_id =:userId")
    suspend fun getNotLocationInviteTime(userId: Long): Long

    @Query("UPDATE contact_ext SET user_status = :hasUnreadNow WHERE user_id =:userid")
    suspend fun updateUserNowStatus(hasUnreadNow: Boolean, userid: Long): Int

    /**
     * The increment runs inside SQL, so no value is read into Kotlin; with no contact_ext row it
     * changes 0 rows, the case addOrUpdateFriendScore handles by inserting.
     */
    @Query("UPDATE contact_ext SET friend_score = friend_score+1 WHERE user_id =:userid")
    suspend fun updateFriendScore(userid: Long): Int

    /**
     * The vararg ids expand into the IN list, and the return value counts every row set to the new
     * relationship.
     */
    @Query("UPDATE contact SET relationship = :relationShip WHERE userId IN (:userIds)")
    suspend fun updateRelationShip(relationShip: Int, vararg userIds: Long): Int

    @Query("UPDATE contact SET relationship = :relation WHERE userId = :userid")
    suspend fun updateRelation(relation: Int, userid: Long): Int

    /**
     * Rows at 0, 1 or 2 all become 2; any other value, such as 3, is kept.
     */
    @Query("UPDATE contact SET relationship = 2 WHERE relationship IN (0, 1, 2)")
    suspend fun resetAttRelationShip(): Int

    @Query("UPDATE contact SET name = :nickname WHERE user_id = :userId")
    suspend fun updateUserName(userId: Long, nickname: String): Int

    /**
     * Check-then-write inside one transaction: the first call for a user inserts friendScore = 1,
     * and every later call adds 1, so the second call leaves 2.
     */
    @Transaction
    suspend fun addOrUpdateFriendScore(userid: Long) {
        // Only whether the row exists matters; its fields are not used.
        val id = getContactExtension(userid)
        if (id != null) {
            updateFriendScore(userid)
        } else {
            addContactExt(ContactExtensionEntity(userid, friendScore = 1))
        }
    }

    @Query("SELECT * FROM contact_ext WHERE user_id =:userId")
    suspend fun getContactExtension(userId: Long): ContactExtensionEntity?

    @Transaction
    suspend fun addOrUpdateSpark(userid: Long, interrupted: Boolean, type: Int, num: Int) {
        // Same pattern as addOrUpdateFriendScore: an existing row gets spark, spark_type and
        // spark_num overwritten, otherwise a new row carrying the three values is inserted.
        val userExt = getContactExtension(userid)
        if (userExt != null) {
            updateSpark(userid, interrupted, type, num)
        } else {
            // The constructor receives only the id here; apply sets the spark fields before the
            // insert runs.
            addContactExt(
                ContactExtensionEntity(userid).apply {
                    sparkInterrupted = interrupted
                    sparkType = type
                    sparkNum = num
                }
            )
        }
    }

    @Query("UPDATE contact_ext SET spark = :interrupted, spark_type = :type, spark_num = :num WHERE user_id =:userid")
    suspend fun updateSpark(userid: Long, interrupted: Boolean, type: Int, num: Int): Int

    @Query("UPDATE contact_ext SET spark_num = :num WHERE user_id =:userid")
    suspend fun updateSparkNum(userid: Long, num: Int): Int

    /**
     * Returns any one contact with star = 1, or null when none exists, so a null check answers
     * whether a starred contact is stored.
     */
    @Query("SELECT * FROM contact WHERE star = 1 LIMIT 1")
    suspend fun isThereStar(): ContactEntity?

    @Query("SELECT * FROM contact WHERE relationship = :relationShip LIMIT 1")
    suspend fun getCoupleRelation(relationShip: Int): ContactEntity?

    @Query("select count(*) from contact where relationShip = 0 and type=0")
    suspend fun getFriendsCount(): Int

    @Query("select take_temp_fence from contact where userId = :userId")
    suspend fun getTempFence(userId: Long): Boolean

    @Query("update contact set take_temp_fence = :isSet where userId=:userId ")
    suspend fun updateTempFence(isSet: Boolean, userId: Long)

    @Query("update contact set auto_play_voice = :autoPlay where userId=:userId ")
    suspend fun updateAutoPlayVoice(userId: Long, autoPlay: Boolean)

    @Query("SELECT remarkName FROM contact WHERE userId = :userId")
    suspend fun getRemarkByUid(userId: Long): String?

    @Query("update contact set bgUrl = :bgUrl where userId=:userid ")
    suspend fun updateChatBg(userid: Long, bgUrl: String): Int

    @Query("update contact set say_hi = :sayHi where userId=:userid ")
    suspend fun updateSayHi(userid: Long, sayHi: Boolean): Int

    @Query("update contact set remarkName = :remarkName,name = :name, icon = :avatar where userId=:userid ")
    suspend fun updateContactInfo(userid: Long, avatar: String, name: String, remarkName: String): Int

    /**
     * Nullable parameters bind as SQL NULL, so passing null clears member_status or
     * member_expire_time.
     */
    @Query("update contact set member_status = :memberStatus, member_expire_time = :memberExpireTime where userId=:userId")
    suspend fun updateUserMemberStatus(
        userId: Long,
        memberStatus: Boolean?,
        memberExpireTime: Long?
    )

    /**
     * Overload taking non-null Int and Long values for the same two columns.
     */
    @Query("update contact set member_status = :memberStatus, member_expire_time = :memberExpireTime where userId=:userid")
    suspend fun updateUserMemberStatus(
        userid: Long,
        memberStatus: Int,
        memberExpireTime: Long,
    )

}
