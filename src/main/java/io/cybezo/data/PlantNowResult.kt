/*
 * Holds one page of now timeline data with a nullable page break and a count.
 */
package io.cybezo.data

data class PlantNowResult(
    val pageBreak: String?,
    val count: Long,
    val nowTimeline: NowTimeline
)
