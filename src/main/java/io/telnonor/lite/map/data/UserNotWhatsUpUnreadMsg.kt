package io.telnonor.lite.map.data

/**
 * How many unread messages other than what's-up messages the user [userId] has sent me.
 */
data class UserNotWhatsUpUnreadMsg(val userId: Long, val num: Int)
