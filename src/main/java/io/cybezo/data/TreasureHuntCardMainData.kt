/*
 * Holds card counts, acquire limits, share code and state flags for one treasure hunt card view.
 */
package io.cybezo.data

/**
 * isBlackUser gives true only for captureBlack == true; null counts as false.
 */
data class TreasureHuntCardMainData(
    val cardNum: Int,
    val vipAcquired: Boolean,
    val postState: Int,
    val vipCanAcquireNum: Int,
    val inviteCanAcquireNum: Int,
    val postCanAcquireMinNum: Int,
    val postCanAcquireMaxNum: Int,
    val shareCode: String,
    val assistFlag: Boolean,
    val todayInviteCount: Int,
    val extData: ExtData?,
    val buttonState: Boolean,
    val signInAcquired: Boolean,
    val signInCanAcquireNum: Int,
    val captureBlack: Boolean? = false
) {
    /**
     * Whether current user is black user.
     */
    fun isBlackUser() = captureBlack == true
}
