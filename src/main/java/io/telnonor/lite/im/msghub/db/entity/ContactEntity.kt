/*
 * Room entity for one row of contact_list, keyed by uid, holding a contact's profile, relation,
 * membership and chat settings. The constructor parameters are the required columns, and the class
 * body adds columns with defaults plus one field that is not stored. Display names are derived
 * from the remark name and the nickname. The companion builds an entity from a FriendInfo,
 * remapping its sex codes and friend-relation values.
 */
package io.telnonor.lite.im.msghub.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.google.gson.Gson
import io.telnonor.lite.im.conn.data.PassSchoolNew
import io.cybezo.core.user.data.FriendInfo
import io.cybezo.core.user.data.UserRelation
import io.cybezo.core.user.data.UserSex

@Entity(tableName = "contact_list")
data class ContactEntity(
    @PrimaryKey @ColumnInfo(name = "uid") val uid: Long,
    @ColumnInfo(name = "user_type") var userType: Int,
    @ColumnInfo(name = "nick_name") var nickname: String?,
    @ColumnInfo(name = "avatar_url") var avatar: String?,
    @ColumnInfo(name = "intro") val intro: String?,
    @ColumnInfo(name = "online") var online: Boolean,
    @ColumnInfo(name = "gender") var gender: Int = 0,
    @ColumnInfo(name = "relation") var relation: Int,
    @ColumnInfo(name = "friend_req_id") var friendReqId: Long
) {
    /**
     * 用户在线状态
     */
    @ColumnInfo(name = "user_status")
    var userStatus: Int = 0

    @ColumnInfo(name = "block_type")
    var blockType: Int = 0

    /**
     * 离线定位消息受邀请时间
     */
    @ColumnInfo(name = "offline_invite_time")
    var offlineInviteTime: Long = 0

    /**
     * 备注名
     */
    @ColumnInfo(name = "remark_name")
    var remarkName: String = ""

    /**
     * set temp fence
     * true：设置了
     * false：没有设置
     */
    @ColumnInfo(name = "set_temp_fence")
    var setTempFence: Boolean = false

    /**
     * 账号是否已注销 (1:已注销)
     */
    @ColumnInfo(name = "user_sys_status", defaultValue = "0")
    var userSysStatus: Int = 0

    /**
     * Stored as 1 or 0; userInfoToContactEntity fills it from FriendInfo.star.
     */
    @ColumnInfo(name = "is_star")
    var star: Int = 0

    /**
     * 不可获取被拒绝方地理位置时间
     */
    @ColumnInfo(name = "not_location_invite_time")
    var notLocationInviteTime = 0L


    /**
     * -1 means no relationship value; userInfoToContactEntity also falls back to -1 when
     * FriendInfo.intimacy is null.
     */
    @ColumnInfo(name = "relationShip")
    var relationShip: Int = -1
    // false 会员已过期   true 当前会员有效
    @ColumnInfo(name = "memberStatus")
    var memberStatus: Boolean = false

    /**
     * Epoch milliseconds, compared with System.currentTimeMillis() in isMember.
     */
    @ColumnInfo(name = "ExpireTime")
    var memberExpireTime: Long = 0

    // 距离
    @ColumnInfo(name = "distance")
    var distance: Double? = null

    @ColumnInfo(name = "passSchool")
    var passSchool: PassSchoolNew? = null

    @ColumnInfo(name = "passSchoolList")
    var passSchoolList: String? = null

    @ColumnInfo(name = "sayHi")
    var sayHi: Boolean = false

    /**
     * Parses passSchoolList as JSON with a new Gson on every call; Gson returns null when the
     * string is null.
     */
    fun getSchoolPassList(): PassSchoolNew? {
        return Gson().fromJson(this.passSchoolList, PassSchoolNew::class.java)
    }

    @ColumnInfo(name = "auto_play_voice")
    var autoPlayVoice: Boolean = false

    @ColumnInfo(name = "is_has_unread_img_now")
    var hasUnReadImgNow: Boolean = false

    /**
     * Time of the last update seen for this contact; not stored, null until set.
     */
    @Ignore
    var updateTime: Long? = null

    @ColumnInfo(name = "is_mute")
    var isMute = false

    /**
     * The column default covers rows written without this column; objects built in code start with
     * null.
     */
    @ColumnInfo(defaultValue = "", name = "img_background_path")
    var imgBackgroundPath: String? = null

    /**
     * The remark name wins when it is non-empty; otherwise the nickname is used, and an empty
     * string when the nickname is also null.
     */
    val showUserName: String get() {
        if (remarkName.isEmpty()) {
            return nickname ?: return ""
        }

        return remarkName
    }

    /**
     * Names longer than 10 characters are cut to the first 10 plus "...", so a 12-character name
     * becomes 13 characters; a name of exactly 10 is kept as is.
     */
    val shortUserName: String get() {
        var name = showUserName
        if (name.length > 10) {
            name = name.substring(0, 10)
            name += "..."
        }
        return name
    }

    /**
     * True only when memberStatus is set and the expiry is still in the future; an expired
     * memberExpireTime gives false even when memberStatus is true.
     */
    fun isMember(): Boolean {
        return memberStatus && (memberExpireTime > System.currentTimeMillis())
    }

    companion object {
        /**
         * intro falls back to an empty string and friendReqId starts at 0; the apply block then
         * overwrites relation and fills in the body fields.
         */
        fun userInfoToContactEntity(user: FriendInfo) = ContactEntity(
            user.userId,
            user.userType,
            user.nickname,
            user.avatar,
            user.introduction ?: "",
            user.online,
            when (user.sex) {
                // Maps UserSex codes to the stored gender: male 1, female 2, other 3, and 0 for
                // anything else.
                UserSex.MALE.sex -> 1
                UserSex.FEMALE.sex -> 2
                UserSex.OTHER.sex -> 3
                else -> 0
            },

            user.friendRelation,
            0
        ).apply {
            userSysStatus = if (user.cancellation) 1 else 0
            remarkName = user.remark ?: ""
            // Branches are checked in order: a stranger with a friendRequestId becomes
            // FriendRequest, a FriendRequest becomes Self_send_FriendRequest, and any other value
            // passes through unchanged.
            relation = when {
                user.friendRelation == UserRelation.Stranger.value
                        && user.friendRequestId != null -> {
                    UserRelation.FriendRequest.value
                }
                user.friendRelation == UserRelation.FriendRequest.value -> {
                    UserRelation.Self_send_FriendRequest.value
                }

                else -> user.friendRelation
            }
            this.relationShip = user.intimacy?.getValidRelationship() ?: -1
            this.relation = relation
            this.userStatus = user.userStatus
            this.blockType = user.userBlockType
            this.star = if (user.star) 1 else 0
        }

    }

}
