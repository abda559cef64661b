/*
 * Holds an optional start and end time, either of which may be null.
 */
package io.cybezo.data.footstep

data class FootStepStatusChangeResult(
    val startTime: Long?,
    val endTime: Long?,
)
