/*
 * Request parameters for a ranking query; teamId is optional and defaults to null.
 */
package io.telnonor.lite.data

data class CompetitionRankingReq(

    val rankIndex: Int,

    val groupCreditsId: Long,

    val teamId: Long? = null,
)
