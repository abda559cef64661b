/*
 * Integer codes 1 to 4, each naming an emoji unlock type.
 */
package io.telnonor.lite.map.data

object EmojiUnlockType {

    const val INVITE_NEW = 1   // 邀请新用户并接受
    const val ADD_FRIEND = 2    // 新添朋友
    const val ACTIVITY_EMOJI = 3        // 领取限时派发的活动表情
    const val POST_NOW = 4

}
