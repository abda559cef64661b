/*
 * Holds one member's record within a group: identity, display name and avatar, role, mute and
 * location flags, and extra label, gender and school details. Membership validity is computed from
 * the status flag and the expiry time together.
 */
package io.telnonor.lite.im.msghub.db.entity

import com.google.gson.Gson
import io.telnonor.lite.im.conn.data.PassSchoolNew

data class GroupMembers(
    val groupId: Long,
    val userId: Long,
    var nickname: String?,
    val role: Int = 1, //GroupRole
    var avatar: String?,
    var isMute: Boolean = false, //是否被禁言
    var isOpenLocation: Boolean = false, //群成员是否已开启位置共享信息
) {
    var groupMemberStatus: Boolean = false
    var groupMemberExpireTime: Long = 0  //群成员 过期时间
    var joinGroupTime: Long = 0  //加入群组的时间戳
    var lastAckMsgId: Long = 0  //最后已读的消息id
    var lastAckMsgTime: Long = 0  //最后已读的消息时间
    var distance: Double? = null
    var labelId: Int? = null
    var labelCategoryId: Int? = null
    var labelName: String? = null
    var labelIcon: String? = null
    var labelColor: String? = null
    var labelType: Int? = null  //标签类型，1 为不可自行设置的标签
    var passSchool: PassSchoolNew? = null
    var userGender: Int = 0   //群成员性别
    var schoolList: String? = null

    fun getSchoolPassList(): PassSchoolNew? {
        // Parses the schoolList JSON with a fresh Gson on every call, so a null schoolList gives
        // null and malformed JSON throws.
        return Gson().fromJson(schoolList,PassSchoolNew::class.java)
    }

    val shortUserName get() = nickname?.let {
        if (it.length > 10) {
            // Names over 10 characters keep their first 10 plus "...". A 12-character name becomes
            // 13 characters, and a null nickname stays null.
            it.substring(0, 10) + "..."
        } else {
            it
        }
    }

    fun isMember(): Boolean {
        // Both conditions must hold, and the expiry is compared in epoch milliseconds, so the
        // default expiry of 0 always fails.
        return groupMemberStatus && groupMemberExpireTime > System.currentTimeMillis()
    }
}
