/*
 * Ranking result whose fields are all nullable; rankUsers defaults to an empty list, the others to
 * null.
 */
package io.telnonor.lite.data

data class CompetitionRanking(

    val rankUsers: ArrayList<RankUser>? = ArrayList(),

    val currentUserRank: CurrentUserRank? = null,

    val nextRank: NextRank? = null,

    val hasNext: Boolean? = null,

    val nextIndex: Int? = null,

)
