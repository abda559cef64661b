package io.telnonor.lite.data.emoji

import java.io.Serializable

/**
 * locked, expireTime and expireCountDownSecond are vars, so changing them alters equals and
 * hashCode.
 */
data class EmojiBean(
    val emojis: MutableList<Emoji>,
    val slotId: Int,
    var locked: Boolean,
    val showAnimation: Boolean, val unlockProgress: Int, val unlockType: Int, val unlockCondition: Int, val vipCanUse: Int, val jumpType: Int?, val jumpTarget: String?, var expireTime: Long?,
    var expireCountDownSecond: Long?, var showInterPhone: Boolean = false,
    // The event's title and business id for event unlocks; the title is empty when the set has none.
    val title: String = "", val bizId: Long = 0L
) : Serializable
