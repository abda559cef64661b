/*
 * Immutable record of one session's achievement entry: interrupted and lit flags, light time,
 * count and type.
 */
package io.telnonor.lite.im.data

data class SparkAchievementList(
    val interrupted: Boolean,
    val light: Boolean,
    val lightTime: Long,
    val num: Int,
    val sessionId: String,
    val type: Int
)
