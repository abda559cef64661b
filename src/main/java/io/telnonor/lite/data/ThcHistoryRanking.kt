/*
 * Ranked users plus credits info; rankUsers is empty by default but may be null.
 */
package io.telnonor.lite.data

data class ThcHistoryRanking(
    val rankUsers: ArrayList<RankUser>? = arrayListOf(),
    val creditsInfo: CreditsInfo
)
