/*
 * Pairs an optional day and time string; either may be null.
 */
package io.cybezo.data.plantrank

data class RefreshTime(
    val day: String?,
    val time: String?,
)
