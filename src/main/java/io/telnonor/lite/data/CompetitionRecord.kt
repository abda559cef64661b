/*
 * One competition record whose fields are all nullable and default to null.
 */
package io.telnonor.lite.data

data class CompetitionRecord(

    val creditsInfo: CreditsInfo? = null,

    val awardState: Int? = null,

    val award: Double? = null,

    val withdrawState: Int? = null,

    val score: Int? = null,

    val ranking: Int? = null,
)
