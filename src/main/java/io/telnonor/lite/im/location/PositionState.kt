/*
 * Serializable user id, state code and sleep time, each defaulting to zero.
 */
package io.telnonor.lite.im.location

import kotlinx.serialization.Serializable

@Serializable
data class PositionState(
    val userId: Long = 0L,
    val userState: Int = 0,
    val sleepTime: Long = 0
    )
