/*
 * Turns a sourceType code into a localized label saying where a friend request came from. For
 * GROUP, place, and FRIEND_FRIEND it puts sourceContent into the message. For PLANET it returns
 * sourceContent itself, untranslated.
 */
package io.cybezo.core.user.data

import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs
import java.io.Serializable

data class FriendRequestSource(
    var sourceType: String?,
    var sourceId: Long?,
    var sourceContent: String? = null
) : Serializable {
    /**
     * Returns null for a null or unrecognized sourceType, so callers must handle a missing label.
     * The match is exact and case-sensitive.
     */
    fun getFriendRequestSourceStr(): String? {
        return when (sourceType) {
            "SEARCH_ID" -> {
                i18n("add_friends_from_id")
            }
            "GROUP" -> {
                // A null sourceContent becomes an empty string, so the label is still built, just
                // with an empty argument.
                i18nArgs("add_friends_from_group", (sourceContent ?: ""))
            }
            "STRANGER" -> {
                i18n("add_friends_from_chats")
            }
            "PLACE_USER", "PLACE_PUBLIC" -> {
                // PLACE_USER and PLACE_PUBLIC share one label and format.
                i18nArgs("add_friends_from_location", (sourceContent ?: ""))
            }
            "PLANET" -> {
                (sourceContent ?: "")
            }
            "FRIEND_FRIEND" -> {
                i18nArgs("add_friends_from_friends", (sourceContent ?: ""))
            }
            "FRIEND_PHONE" -> {
                i18n("add_friends_from_phone")
            }
            "RECOMMEND" -> {
                i18n("add_friends_from_suggest")
            }
            "NOW" -> {
                i18n("add_friends_from_now")
            }
            "SCAN" -> {
                i18n("add_friends_from_qrcode")
            }
            "HOME_PAGE" -> {
                i18n("add_friends_from_profile")
            }
            "CHEERS" -> {
                i18n("add_friends_from_cheers")
            }
            "FRIEND_SHARE_LINK" -> {
                i18n("add_friends_from_link")
            }
            else -> null
        }
    }
}
