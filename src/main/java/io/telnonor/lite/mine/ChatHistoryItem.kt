/*
 * One chat history entry with id, avatar, name, size and selection flag, plus an optional group
 * avatar list and its messages.
 */
package io.telnonor.lite.mine

import io.telnonor.lite.im.module.model.Message
import io.telnonor.lite.im.msghub.db.entity.GroupAvatarEntity

/**
 * isGroup defaults to true, so callers must pass false for other entries.
 */
data class ChatHistoryItem(
    val id: String,
    val avatar: String,
    val name: String,
    val size: Long,
    var isSelected:Boolean = false,
    var isGroup:Boolean = true,
    var avatarList: List<GroupAvatarEntity>? = null,
    var messages:List<Message> = emptyList()
)
