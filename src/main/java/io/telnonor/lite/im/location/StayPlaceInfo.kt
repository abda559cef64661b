/*
 * Serializable record tying a stay id to place info and a change time.
 */
package io.telnonor.lite.im.location

import kotlinx.serialization.Serializable

@Serializable
data class StayPlaceInfo(
    val stayId: Long = 0,
    val placeInfo: PlaceInfoForUser,
    val changeTime: Long = 0
) {
    /**
     * stayId 与当前一致且不为 999 时才显示地点信息
     */
    fun needShowPlaceInfo(stayId: Long?): Boolean {
        // Null yields false; 999 against 999 still yields false.
        return stayId != null && stayId == this.stayId && stayId != 999L
    }
}
