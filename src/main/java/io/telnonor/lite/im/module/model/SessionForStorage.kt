/*
 * Holds one chat session's id, group flag, display name and avatars as a single value.
 */
package io.telnonor.lite.im.module.model

import io.telnonor.lite.im.msghub.db.entity.GroupAvatarEntity
import java.io.Serializable

/**
 * Java serialization of this class succeeds only if the avatar list and each GroupAvatarEntity are
 * serializable too.
 */
data class SessionForStorage(
    val sessionId: String,
    val isGroup: Boolean,
    val name: String,
    val singleAvatar: String,
    val groupAvatar: List<GroupAvatarEntity>
) : Serializable
