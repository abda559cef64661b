/*
 * Merges a member's group record with an optional contact record, plus group-level nickname and
 * avatar fallbacks, to pick display values. For friends the contact's names come first; otherwise
 * the group record's names do.
 */
package io.telnonor.lite.im.module.model

import io.telnonor.lite.im.msghub.db.entity.ContactEntity
import io.telnonor.lite.im.msghub.db.entity.GroupMembers
import io.cybezo.core.user.data.UserRelation

class GroupMemberInfo constructor(
    val contactEntity: ContactEntity? = null,
    val groupMember: GroupMembers,
) {

    var gavatar: String? = null
    var gnickname: String? = null
    var selectStatus: Int? = 0

    fun getShowUserName(): String {
        // A friend's empty contact shortUserName falls back to the member's; a null one stays null
        // and reaches the nickname step below.
        var nick = if (contactEntity != null && contactEntity.relation == UserRelation.Friend.value) {
            contactEntity.shortUserName?.ifEmpty { groupMember.shortUserName }
        } else {
            groupMember.shortUserName?: contactEntity?.shortUserName
        }
        if (nick.isNullOrEmpty()) {
            nick = groupMember.nickname ?: gnickname ?: ""
        }
        return nick
    }

    fun getShortUserName(): String {
        var nick = if (contactEntity != null && contactEntity.relation == UserRelation.Friend.value) {
            contactEntity.shortUserName?.ifEmpty { groupMember.shortUserName }
        } else {
            groupMember.shortUserName?: contactEntity?.shortUserName
        }
        if (nick.isNullOrEmpty()) {
            // Unlike getShowUserName, this skips groupMember.nickname.
            nick = gnickname ?: ""
            // Only this fallback is shortened: a 12-character gnickname becomes its first 10
            // characters plus "...".
            if (nick.length > 10) {
                nick = nick.substring(0, 10) + "..."
            }
        }
        return nick
    }

    fun getAvatar(): String? {
        // Ends in an empty string, so it never returns null.
        return contactEntity?.avatar ?: groupMember.avatar ?: gavatar ?: ""
    }

    fun getNickname(): String? {
        return if (contactEntity != null && contactEntity.relation == UserRelation.Friend.value) {
            contactEntity.nickname ?: groupMember.nickname ?: gnickname ?: ""
        } else {
            groupMember.nickname ?: gnickname ?: (contactEntity?.nickname ?: "")
        }
    }

    fun getStar(): Boolean {
        return contactEntity?.star == 1
    }

    fun getUid(): Long {
        return contactEntity?.uid ?: groupMember.userId
    }

    fun getRelation(): Int {
        // Returns -1 when there is no contact record.
        return contactEntity?.relation ?: -1
    }

    fun setRelation(relation: Int) {
        // Does nothing without a contact record, so getRelation stays -1.
        contactEntity?.relation = relation
    }
}
