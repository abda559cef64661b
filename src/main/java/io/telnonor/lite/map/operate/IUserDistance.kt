package io.telnonor.lite.map.operate

/**
 * A map page that can show the distance marker to a user and remove it again.
 */
interface IUserDistance {
    fun clearShowDistanceMarker()
}
