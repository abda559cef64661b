/*
 * Holds per-task boolean flags, a claim status code, and the task and award box ids.
 */
package io.cybezo.data

data class DailyTask(
    val login: Boolean,
    val position: Boolean,
    val whatsup: Boolean,
    val now: Boolean,
    val place: Boolean,
    val claimStatus: Int,
    val taskId: Long,
    val awardBoxId: Long
)
