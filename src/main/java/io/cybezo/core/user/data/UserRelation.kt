/*
 * Maps numeric relation codes to named relations between two users.
 */
package io.cybezo.core.user.data

enum class UserRelation(val value: Int) {
    Stranger(0),
    FriendRequest(1),
    Friend(2),
    COMMON_MUTUAL(98),
    SELF(99),
    Self_send_FriendRequest(-100);

    companion object {
        /**
         * Throws NoSuchElementException when no constant has the given code, for example 3.
         */
        fun fromInt(value: Int) = UserRelation.values().first { it.value == value }

        /**
         * Anything but Friend counts as a stranger, so isStranger(99) is true.
         */
        fun isStranger(relation: Int?): Boolean {
            return relation == null || relation != Friend.value
        }
    }
}
