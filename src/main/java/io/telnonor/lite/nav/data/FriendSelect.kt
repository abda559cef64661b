/*
 * Holds the options for a friend-selection screen as read-only properties that can only be created
 * through the nested Builder. Builder keeps every option nullable until build, so an unset option
 * is told apart from a set one, and build then fills each unset option with a fixed default. Calls
 * chain because every setter returns the same builder instance.
 */
package io.telnonor.lite.nav.data

import io.telnonor.lite.data.BaseBean

class FriendSelect private constructor(
    val maxSelectCount: Int,
    val hasAffinity: Boolean,
    val hasConversation: Boolean,
    val hasFriend: Boolean,
    val hasGroup: Boolean,
    val isShowSoftKeyboard: Boolean,
    val maxSelectHint: String,
    val notOptionalList: ArrayList<Long>,
    val selectedFriendList: ArrayList<Long>,
    val selectedFriendListUnCancel: ArrayList<Long>,
    val isSingleSelection: Boolean,
    val isHintGroup: Boolean,
    val isHintFriend: Boolean,
) : BaseBean() {

    /**
     * Options can also be preset through this constructor's named arguments instead of the
     * setters; both routes write the same nullable fields.
     */
    class Builder(
        private var maxSelectCount: Int? = null,
        private var hasAffinity: Boolean? = null,
        private var hasConversation: Boolean? = null,
        private var hasFriend: Boolean? = null,
        private var hasGroup: Boolean? = null,
        private var isShowSoftKeyboard: Boolean? = null,
        private var maxSelectHint: String? = null,
        private var notOptionalList: ArrayList<Long>? = null,
        private var selectedFriendList: ArrayList<Long>? = null,
        private var selectedFriendListUnCancel: ArrayList<Long>? = null,
        private var isSingleSelection: Boolean? = null,
        private var isHintGroup: Boolean? = null,
        private var isHintFriend: Boolean? = null,
    ) {
        /**
         * Each setter uses apply to store its value and return this builder; setting an option
         * twice keeps the last value.
         */
        fun maxSelectCount(maxSelectCount: Int) = apply {
            this.maxSelectCount = maxSelectCount
        }

        fun hasAffinity(hasAffinity: Boolean) = apply {
            this.hasAffinity = hasAffinity
        }

        fun hasConversation(hasConversation: Boolean) = apply {
            this.hasConversation = hasConversation
        }

        fun hasFriend(hasFriend: Boolean) = apply {
            this.hasFriend = hasFriend
        }

        fun hasGroup(hasGroup: Boolean) = apply {
            this.hasGroup = hasGroup
        }

        fun isShowSoftKeyboard(isShowSoftKeyboard: Boolean) = apply {
            this.isShowSoftKeyboard = isShowSoftKeyboard
        }

        fun maxSelectHint(maxSelectHint: String) = apply {
            this.maxSelectHint = maxSelectHint
        }

        /**
         * The caller's list is stored by reference and handed unchanged to FriendSelect, so
         * changes made to that list after build show up in the built object.
         */
        fun notOptionalList(notOptionalList: ArrayList<Long>) = apply {
            this.notOptionalList = notOptionalList
        }

        fun selectedFriendList(selectedFriendList: ArrayList<Long>) = apply {
            this.selectedFriendList = selectedFriendList
        }

        fun selectedFriendListUnCancel(selectedFriendListUnCancel: ArrayList<Long>) = apply {
            this.selectedFriendListUnCancel = selectedFriendListUnCancel
        }

        fun isSingleSelection(isSingleSelection: Boolean) = apply {
            this.isSingleSelection = isSingleSelection
        }

        fun isHintGroup(isHintGroup: Boolean) = apply {
            this.isHintGroup = isHintGroup
        }

        fun isHintFriend(isHintFriend: Boolean) = apply {
            this.isHintFriend = isHintFriend
        }

        /**
         * Example: Builder().maxSelectCount(9).hasGroup(false).build() gives maxSelectCount 9 and
         * hasGroup false, while affinity, conversation and friend default to true, keyboard,
         * single selection and both hint flags to false, the hint to an empty string, and the
         * three lists to new empty lists. Each build call creates fresh empty lists for unset
         * options, so separate builds never share them.
         */
        fun build() =
            FriendSelect(
                maxSelectCount ?: 1,
                hasAffinity ?: true,
                hasConversation ?: true,
                hasFriend ?: true,
                hasGroup ?: true,
                isShowSoftKeyboard ?: false,
                maxSelectHint ?: "",
                notOptionalList ?: arrayListOf(),
                selectedFriendList ?: arrayListOf(),
                selectedFriendListUnCancel ?: arrayListOf(),
                isSingleSelection ?: false,
                isHintGroup ?: false,
                isHintFriend ?: false,
            )
    }
}
