/*
 * Builds a marker for a single footstep and tags it for the personal world map. It then asks the
 * fragment's map view model to show it alone on the focus marker layer.
 */
package io.telnonor.lite.map.personal

import io.telnonor.lite.map.data.MapType
import io.telnonor.lite.map.data.MarkerDataNew
import io.telnonor.lite.map.data.footstep.FootstepInfo

class CenterFootstepTask(private val footstepInfo: FootstepInfo,private val fragment: PersonalWorldFragment){

    suspend fun run(){
        val markerDataNew = MarkerDataNew.createUnknownFootstepData(footstepInfo)
        markerDataNew.mapType = MapType.MAP_PERSONAL_WORLD
        fragment.mapViewModel.showSingleMarker(markerDataNew,fragment.mBinding.focusMarkerLayer)
    }
}
