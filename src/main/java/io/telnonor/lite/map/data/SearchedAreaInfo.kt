package io.telnonor.lite.map.data

import io.telnonor.lite.map.data.treasureHunt.VirtualPropData

/**
 * One searched area: a circle of itemDiameterInMeters around the marked point, drawn in the
 * colour of the prop (capsuleId) that searched it. latLng holds the display coordinate.
 */
data class SearchedAreaInfo(
    val capsuleId: Long = 0L,
    val itemDiameterInMeters: Int = 0,
    val markLatitude: Double = 0.0,
    val markLongitude: Double = 0.0,
    @Transient var latLng: LatAndLng? = null
) {
    companion object {
        /** The area a prop just searched around [center], a display coordinate. */
        fun createByProp(prop: VirtualPropData, center: LatAndLng): SearchedAreaInfo {
            return SearchedAreaInfo(
                capsuleId = prop.id,
                itemDiameterInMeters = prop.itemDiameterInMeters,
                markLatitude = center.lat,
                markLongitude = center.lng,
                latLng = center
            )
        }
    }
}
