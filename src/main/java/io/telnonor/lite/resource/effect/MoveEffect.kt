/*
 * Record of one move effect: files, invite, friend and publish progress counters, expiry,
 * availability. Only expireCountDownSecond can change after construction.
 */
package io.telnonor.lite.resource.effect

/**
 * Every field has a default, so no-argument construction works; jumpType defaults to -1.
 */
data class MoveEffect(
    val effectId: Int = 0,
    val effectFile: String = "",
    val audioFile: String = "",
    val inUse: Boolean = false,
    val newFlag: Boolean = false,
    val needInviteUser: Int = 0,
    val totalNeedInviteUser: Int = 0,
    val needFriendCount: Int = 0,
    val totalNeedFriendCount: Int = 0,
    val needPubNowCount: Int = 0,
    val totalPubNowCount: Int = 0,
    val activity: Boolean = false,
    val targetPage: String = "",
    val jumpType: Int = -1,
    val expireTime: Long = 0,
    var expireCountDownSecond: Long? = null,
    val isAvailable: Boolean = true,
    val vipCanUse: Int? = null,
)
