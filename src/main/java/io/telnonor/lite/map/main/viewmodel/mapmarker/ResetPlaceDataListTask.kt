/*
 * Splits place data into four lists by marker type on the Default dispatcher, then resets each
 * type's list in the marker manager in a fixed order: special, sticky, normal, and last the
 * catch-all group under TYPE_PLACE. A null input still runs all four resets, each with an empty
 * list.
 */
package io.telnonor.lite.map.main.viewmodel.mapmarker

import io.telnonor.lite.map.data.MapMarkerType
import io.telnonor.lite.map.data.place.PlaceInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun resetPlaceDataListTask(
    mapMarkerManager: MapMarkerManager,
    dataList: java.util.ArrayList<PlaceInfo>?
) {
    // The caller suspends until all four resets have finished.
    withContext(Dispatchers.Default) {
        val sortPartnerList = java.util.ArrayList<PlaceInfo>()
        val sortNearbyList = java.util.ArrayList<PlaceInfo>()
        val sortNoteList = java.util.ArrayList<PlaceInfo>()
        val sortUserList = java.util.ArrayList<PlaceInfo>()

        // Split places by marker type; unknown types are treated as user markers (1200)
        if (dataList != null) {
            dataList.forEach { placeInfo ->
                when (placeInfo.markerType) {
                    MapMarkerType.TYPE_PLACE_SPECIAL -> sortPartnerList.add(
                        placeInfo
                    )
                    MapMarkerType.TYPE_PLACE_STICKY -> sortNearbyList.add(
                        placeInfo
                    )
                    MapMarkerType.TYPE_PLACE_NORMAL -> sortNoteList.add(
                        placeInfo
                    )
                    else -> sortUserList.add(
                        placeInfo
                    )
                }
            }
        }


        // Normal places get the clearing flag only when the catch-all group holds more than 1000
        // entries, so 1001 gives true and exactly 1000 gives false.
        val isClearNote = sortUserList.size > 1000
        mapMarkerManager.resetDataList(
            MapMarkerType.TYPE_PLACE_SPECIAL,
            sortPartnerList,
            false
        )
        mapMarkerManager.resetDataList(
            MapMarkerType.TYPE_PLACE_STICKY,
            sortNearbyList,
            false
        )
        mapMarkerManager.resetDataList(
            MapMarkerType.TYPE_PLACE_NORMAL,
            sortNoteList,
            isClearNote
        )
        // Unlike the three calls above, this one passes no flag argument.
        mapMarkerManager.resetDataList(
            MapMarkerType.TYPE_PLACE,
            sortUserList
        )
    }
}
