/*
 * Identifies a completed task by user, type and item; couple user optional.
 */
package io.cybezo.data

data class CompleteBonus(
    val userId: Long,
    val coupleUserId: Long? = null,
    val taskType: Int,
    val taskItem: Int
)
