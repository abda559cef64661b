/*
 * Holds one user's coordinates and status, plus an optional PlaceInfoForUser that defaults to
 * null.
 */
package io.telnonor.lite.im.conn.data

import io.telnonor.lite.im.location.PlaceInfoForUser

data class FreezeInfo(
    val userId: Long,
    // 经度
    val longitude: Double,
    // 纬度
    val latitude: Double,
    val status: Int,
    val placeInfoIconRes: PlaceInfoForUser? = null
)
