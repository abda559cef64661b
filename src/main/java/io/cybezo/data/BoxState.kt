/*
 * Pairs a task id with an award id, both defaulting to -1.
 */
package io.cybezo.data

data class BoxState(val taskId: Long = -1L, val awardId: Long = -1L)
