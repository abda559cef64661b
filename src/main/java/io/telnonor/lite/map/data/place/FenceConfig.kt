/*
 * Holds limits on fence count and selected users, with separate open and user counts for member
 * and VIP cases. Each field defaults to a companion constant: 1 for member limits, 6 otherwise.
 */
package io.telnonor.lite.map.data.place

data class FenceConfig(
    val maxFenceNum: Int = LIST_MAX_LIMIT,
    val maxUserNum: Int = MAX_SELECT_USER_LIMIT,
    val maxOpenNumForMember: Int = DEFAULT_OPEN_LIMIT,// 1
    val maxUserNumForMember: Int = DEFAULT_OPEN_MSG_LIMIT,// 1
    val maxOpenNumForVip: Int = VIP_OPEN_LIMIT,// 6
    val maxUserNumForVip: Int = VIP_OPEN_MSG_LIMIT // 6
) {
    companion object {
        const val DEFAULT_OPEN_LIMIT = 1
        const val VIP_OPEN_LIMIT = 6
        const val DEFAULT_OPEN_MSG_LIMIT = 1
        const val VIP_OPEN_MSG_LIMIT = 6

        const val LIST_MAX_LIMIT = 6
        const val MAX_SELECT_USER_LIMIT = 6
    }
}
