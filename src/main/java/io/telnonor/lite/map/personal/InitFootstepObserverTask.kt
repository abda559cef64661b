/*
 * Turns the footstep list into marker views with coordinates shown. These replace the
 * unknown-footstep markers held by the fragment's marker manager.
 */
package io.telnonor.lite.map.personal

import io.telnonor.lite.map.data.MapMarkerType
import io.telnonor.lite.map.data.footstep.FootstepInfo

import java.util.ArrayList

class InitFootstepObserverTask(private val fragment: PersonalWorldFragment,private val list: ArrayList<FootstepInfo>){

    suspend fun run(){
        val markerViewList = fragment.footstepInfoViewModel.getUnknownFootstepList(list, needShowLatLng = true)
        fragment.mapMarkerManager.resetDataList(MapMarkerType.TYPE_UNKNOWN_FOOTSTEP, markerViewList)
        // When the fragment needs sign, loading is hidden and the same marker views are passed on
        // to the sign info.
        if (fragment.needSign){
            fragment.hideLoadingView()
            fragment.showNeedSignInfo(markerViewList)
        }
    }
}
