/*
 * Holds one user's reported position together with profile fields. It converts that into a
 * FriendLocationInfoResult that is marked as coming from the planet source, and it does the
 * conversion on the IO dispatcher.
 */
package io.telnonor.lite.map.data

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

data class PlanetUserLocation(
    val userId: Long,
    val reportTime: Long,
    val nickname: String,
    val avatar: String?,
    val lon: Double,
    val lat: Double,
    val zoneId: String?,
    val angle: Double? = null,
    val distance: Int? = null
) {
    suspend fun createUser(): FriendLocationInfoResult {
        return withContext(Dispatchers.IO) {
            FriendLocationInfoResult(
                userId = userId,
                nickname = nickname,
                avatar = avatar ?: "",
                timestamp = reportTime,
                zoneId = zoneId,
                isFromPlanet = true
            ).apply {
                // The coordinates are set after construction, and they are marked as not fuzzy.
                // The angle and distance are not passed on to the result.
                isFuzzyLatLng = false
                latitude = lat
                longitude = lon
            }
        }
    }
}
