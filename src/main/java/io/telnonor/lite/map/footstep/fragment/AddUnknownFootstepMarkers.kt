/*
 * Builds marker data for the unknown footsteps at the given camera position and appends it to the
 * caller's list. It then inserts that whole list into the marker window adapter, if one exists.
 */
package io.telnonor.lite.map.footstep.fragment

import io.telnonor.lite.map.ICameraPosition
import io.telnonor.lite.map.data.MarkerDataNew
import io.telnonor.lite.map.data.footstep.FootstepInfo

internal suspend fun FootstepFragment.addUnknownFootstepMarkers(
    list: ArrayList<MarkerDataNew>,
    unknownFootstepList: ArrayList<FootstepInfo>,
    cameraPosition: ICameraPosition
) {
    val unknownMarkerList = genFootstepMarkerDataList(unknownFootstepList, cameraPosition)
    list.addAll(unknownMarkerList)
    binding.markerWindowLayer.getAdapter()?.insertItems(list)
}
