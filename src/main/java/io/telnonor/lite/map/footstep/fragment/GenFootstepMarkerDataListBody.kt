/*
 * Maps each footstep, in order, to unknown-footstep marker data and has the view model's manager
 * set its screen point and size for the camera. It returns the results in a new list.
 */
package io.telnonor.lite.map.footstep.fragment

import io.telnonor.lite.map.ICameraPosition
import io.telnonor.lite.map.data.MarkerDataNew
import io.telnonor.lite.map.data.footstep.FootstepInfo

suspend fun FootstepFragment.genFootstepMarkerDataListBody(
    list: ArrayList<FootstepInfo>, cameraPosition: ICameraPosition
): ArrayList<MarkerDataNew> {
    val result = ArrayList<MarkerDataNew>()
    list.forEach {
        val markerData = MarkerDataNew.createUnknownFootstepData(it)
        viewModel.manager.setScreenPointAndSizeInfo(markerData, cameraPosition)
        result.add(markerData)
    }
    return result
}
