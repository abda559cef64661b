/*
 * Serializable pair of a status code and user id, both required.
 */
package io.telnonor.lite.im.location

import kotlinx.serialization.Serializable

@Serializable
data class RunningState(
    val status: Int,
    val userId: Long
)
