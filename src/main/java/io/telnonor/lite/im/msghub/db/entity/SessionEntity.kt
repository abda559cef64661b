package io.telnonor.lite.im.msghub.db.entity

/**
 * A row of the SESSION table: one conversation, single (sessionType 0) or group (sessionType 1).
 * sessionId is unique. groupId holds the group id, or in a single chat the partner's uid (the DAO's uid queries).
 */
data class SessionEntity(
    val id: Long = 0,
    var sessionId: String,
    var sessionType: Int,
    var groupId: Long,
    var name: String,
    var createAt: Long,
    var avatarUrl: String?,
    var draft: String?,
    var state: Int,
    var updateAt: Long,
    var descMsgId: Long?,
    var groupAvatar: List<GroupAvatarEntity>?,
    var isMute: Boolean,
    var tipsFlag: Int
) : BaseEntity() {

    var isReadNow: Boolean = false

    var lastReadNotice: String? = null

    var synMsgStatus: Int = 0

    var lastAckMsgTime: Long = 0

    // Shown-state of the list row, kept in memory only: pinned, an unread Now image from the
    // partner, and a word-egg clock notice pending in the group.
    var top: Boolean = false

    var hasUnReadImgNow: Boolean = false

    var isShowClockNotice: Boolean = false
}
