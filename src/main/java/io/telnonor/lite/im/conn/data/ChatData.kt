/*
 * Holds one chat message as an immutable value: ids and sequence, sender, session, type,
 * timestamp, JSON body and an optional referenced message.
 */
package io.telnonor.lite.im.conn.data

import com.google.gson.JsonObject

/**
 * Only failedMsg has a default (null), so every other field must be passed when constructing.
 */
data class ChatData(
    val clientMsgId: String,
    val msgSeq: Long,
    val sender: ChatUser,
    val sessionId: String,
    val operation: Int,
    val operationMsgId: String,
    val sessionType: Int,
    // 消息类型
    val contentType: Int,
    val timestamp: Long,
    // 消息内容
    val content: JsonObject,
    val referenceMsg: JsonObject?,
    val currentMsgId: Long,
    val lastMsgId: Long,
    // 群id
    val groupId: Long,
    val failedMsg: FailedMsg? = null
)
