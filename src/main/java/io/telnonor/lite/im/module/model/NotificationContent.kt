/*
 * Holds the text, extension, jump targets, image, ids, send time and reward values of one
 * notification; silence and showInForeground default to false.
 */
package io.telnonor.lite.im.module.model

data class NotificationContent(
    val content: String,
    val ext: NotificationExt?,
    val clickBarToJumpPage: String?,
    val jumpPage: String?,
    val image: String?,
    val messageId: Int,
    val messageType: String?,
    val sendTime: Long,
    val title: String?,
    val pid: Int,
    val rewardId: Int,
    val coins: Int,
    val silence:Boolean = false,
    val showInForeground:Boolean = false,
)
