package io.telnonor.lite.data.intimacy

/**
 * Couple is always present and both lists start empty, never null.
 */
class IntimacyData {

    val enabled: Boolean = false

    val couple = Couple()

    val girlFriends: MutableList<IntimacyUser> = ArrayList<IntimacyUser>()

    val family: MutableList<IntimacyUser> = ArrayList<IntimacyUser>()

    /**
     * The couple's request status (IntimacyUser.STATUS_*), -1 when there is no couple.
     */
    fun getCoupleState(): Int = couple.her.requestStatus
}
