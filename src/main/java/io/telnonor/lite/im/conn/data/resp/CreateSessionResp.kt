/*
 * Response describing a created chat session: session and conversation ids, the partner's profile
 * and type, block and mute state, and group avatar entries.
 */
package io.telnonor.lite.im.conn.data.resp

import io.telnonor.lite.im.msghub.db.entity.GroupAvatarEntity

data class CreateSessionResp(
    val sessionId: String,
    val clientConversationId: String,
    val partnerId: Long,
    val partnerNickname: String,
    val partnerAvatar: String,
    val partnerType: Int,
    val userId: Long,
    val groupOwnerId: Long = 0,
    val userBlockType: Int,
    val conversationType: Int,
    val conversationTypeName: String,
    val groupAvatar: List<GroupAvatarEntity>,
    val sessionType: Int,
    val mute: Boolean
)
