/*
 * Optional gaps to the next level in score and ranking, plus coin award.
 */
package io.telnonor.lite.data

data class NextRank(
    val score: Int? = null,                //距下一级积分
    val ranking: Int? = null,              //距下一级名次
    val award: Double? = null              //奖励金币
)
