/*
 * Immutable event payload: session type, id and a boolean status, compared by value.
 */
package io.telnonor.lite.data

data class InterPhoneLiveBusEventInfo(
    val sessionType: Int,
    val id: Long,
    val status: Boolean
)
