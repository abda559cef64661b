/*
 * Serializable pair of background and selected image URLs, plus an optional conversation id.
 */
package io.cybezo.core.user.data

import java.io.Serializable

data class BackgroundInfo(
    var backgroundUrl: String?, // 背景图地址
    var selectedUrl: String?, // 选中图地址
    var conversationId: Long? = null, // 背景所属会话的好友 id（通知中）
) : Serializable
