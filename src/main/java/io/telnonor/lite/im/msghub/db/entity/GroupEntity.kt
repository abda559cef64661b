/*
 * Describes a group or team: its name, member avatars, size, owner, mute and location flags, plus
 * status, notice, dissolution and map fields held in the class body. isBanned folds the
 * dissolution flag and both status codes into one check. equals, hashCode and toString are written
 * by hand and use only the eleven constructor properties. They ignore every field declared in the
 * body.
 */
package io.telnonor.lite.im.msghub.db.entity

data class GroupEntity(
    val groupId: Long,
    var groupName: String?,
    var groupAvatar: List<GroupAvatarEntity>?,
    val sessionId: String?,
    var userCount: Int = 0,        // 总人数
    var full: Boolean = false,     // 是否人数已满
    val intro: String?,
    var ownerId: Long,
    var isMute: Boolean = false,        // 是否禁言
    var isOpenLocation: Boolean = false,   // 是否允许上传坐标
    var syncTime: Long = 0         // 同步时间
): BaseEntity() {

    /**
     * 群组状态
     */
    var groupStatus:Int = GroupStatus.NORMAL.status
    /**
     * 群成员状态
     */
    var groupUserStatus:Int = 0

    /**
     * 是否解散构群(true:已经解散)
     */
    var dissolution: Boolean = false

    /**
     * 自定义群头像
     */
    var customAvatar: String? = null

    /**
     * 群公告
     */
    var groupNotice: String? = null

    /**
     * 加入队伍(true:队伍;false:普通群组)
     */
    var contract = false

    /**
     * 队伍解散时间
     */
    var contractChangeTime: Long? = null

    /********************** 队伍所依赖的频道经纬度数据 **********************/
    var longitude:Double? = null
    var latitude:Double? = null
    /**
     * Kept as a raw JSON string; this class never parses it.
     */
    var addressDataJson:String? = null   // 频道所依赖的地址信息

    /**
     * 是否开启语音待朗
     */
    var autoPlayVoice:Boolean = false


    /**
     * Returns true if any one of these holds: the group is dissolved, groupStatus differs from
     * GroupStatus.NORMAL, or groupUserStatus differs from GroupUserStatus.NORMAL. A dissolved
     * group counts as banned even when both statuses are normal.
     */
    fun isBanned():Boolean{
        return dissolution || groupStatus != GroupStatus.NORMAL.status || groupUserStatus != GroupUserStatus.NORMAL.status
    }

    /**
     * Two groups that differ only in body fields such as groupStatus, dissolution, groupNotice or
     * customAvatar compare equal. groupAvatar is compared with List equality, so it is checked
     * element by element through GroupAvatarEntity's data-class equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GroupEntity) return false
        if (groupId != other.groupId) return false
        if (groupName != other.groupName) return false
        if (groupAvatar != other.groupAvatar) return false
        if (sessionId != other.sessionId) return false
        if (userCount != other.userCount) return false
        if (full != other.full) return false
        if (intro != other.intro) return false
        if (ownerId != other.ownerId) return false
        if (isMute != other.isMute) return false
        if (isOpenLocation != other.isOpenLocation) return false
        if (syncTime != other.syncTime) return false

        return true
    }

    /**
     * Uses the same eleven fields as equals, in the same order, so equal groups always hash alike.
     * A null field adds 0 before the next multiply by 31.
     */
    override fun hashCode(): Int {
        var result = groupId.hashCode()
        result = 31 * result + (groupName?.hashCode() ?: 0)
        result = 31 * result + (groupAvatar?.hashCode() ?: 0)
        result = 31 * result + (sessionId?.hashCode() ?: 0)
        result = 31 * result + userCount.hashCode()
        result = 31 * result + full.hashCode()
        result = 31 * result + (intro?.hashCode() ?: 0)
        result = 31 * result + ownerId.hashCode()
        result = 31 * result + isMute.hashCode()
        result = 31 * result + isOpenLocation.hashCode()
        result = 31 * result + syncTime.hashCode()
        return result
    }

    /**
     * Lists only the constructor properties, so status, notice and location values do not appear
     * in logs.
     */
    override fun toString(): String {
        return "GroupEntity(groupId=$groupId, groupName=$groupName, groupAvatar=$groupAvatar, sessionId=$sessionId, userCount=$userCount, full=$full, intro=$intro, ownerId=$ownerId, isMute=$isMute, isOpenLocation=$isOpenLocation, syncTime=$syncTime)"
    }


}
