/*
 * Pairs a user ID with coordinates that may be null.
 */
package io.cybezo.ui.mine.data

data class UserLocation(
    var userId: Long,
    var longitude: Double?,
    var latitude: Double?
)
