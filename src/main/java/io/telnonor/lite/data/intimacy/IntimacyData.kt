package io.telnonor.lite.data.intimacy

/**
 * Couple is always present and both lists start empty, never null.
 */
class IntimacyData {

    val enabled: Boolean = false

    val couple = Couple()

    val girlFriends: MutableList<IntimacyUser> = ArrayList<IntimacyUser>()

    val family: MutableList<IntimacyUser> = ArrayList<IntimacyUser>()
}
