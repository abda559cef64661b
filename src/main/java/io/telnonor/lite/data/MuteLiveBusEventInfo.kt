/*
 * Immutable payload of session type, id and boolean status; equality compares all three.
 */
package io.telnonor.lite.data

data class MuteLiveBusEventInfo(
    val sessionType: Int,
    val id: Long,
    val status: Boolean
)
