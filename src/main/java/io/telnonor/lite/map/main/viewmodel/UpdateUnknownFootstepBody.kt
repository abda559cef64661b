/*
 * Turns each FootstepInfo into a MarkerDataNew stamped with the current mapType, then sends the
 * whole list to updateTypeData with type code 6.
 */
package io.telnonor.lite.map.main.viewmodel

import io.telnonor.lite.map.ICameraPosition
import io.telnonor.lite.map.data.MarkerDataNew
import io.telnonor.lite.map.data.footstep.FootstepInfo

internal suspend fun MapViewModel.updateUnknownFootstepBody(
    footstepInfoList: List<FootstepInfo>,
    cameraPosition: ICameraPosition,
) {
    updateTypeData(
        footstepInfoList.map {
            val md = MarkerDataNew.createUnknownFootstepData(it)
            md.mapType = mapType
            md
        },
        6,
        cameraPosition
    )
}
