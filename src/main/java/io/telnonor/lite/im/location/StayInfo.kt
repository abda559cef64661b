/*
 * Serializable stay record; id and stopTime default to 0, temporaryPlace to null.
 */
package io.telnonor.lite.im.location

import kotlinx.serialization.Serializable

@Serializable
data class StayInfo(
    val id: Long = 0,
    val stopTime: Long = 0,
    val temporaryPlace: TemporaryPlace? = null
)
