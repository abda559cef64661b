/*
 * Wraps a single success flag that is false unless set.
 */
package io.cybezo.data.footstep

data class ResultSuccessData(
    val result:Boolean = false
)
