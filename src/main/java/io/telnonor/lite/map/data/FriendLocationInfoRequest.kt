/*
 * Request body carrying a nullable longitude and latitude for a friend's location.
 */
package io.telnonor.lite.map.data

data class FriendLocationInfoRequest (
    val longitude: Double?,
    val latitude: Double?,
        )
