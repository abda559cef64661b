/*
 * Registers the footstep-rank place text and tips icon with the skin manager for map type 4, each
 * with a pair of resources, and passes camera zoom to it. It clears that manager when the
 * ViewModel is cleared. All three paths use the shared mapType, so initFootstepRank must run first
 * or they use type 0.
 */
package io.telnonor.lite.map.main.viewmodel

import io.telnonor.lite.base.viewmodel.BaseViewModel
import io.telnonor.lite.map.ICameraPosition
import io.telnonor.lite.map.core.MapTypeStore
import io.telnonor.lite.map.interfaces.MapConstVal
import io.telnonor.lite.map.main.manager.MapUISkinManager
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.LayoutFootstepRankUiBinding

class MapUIViewModel : BaseViewModel() {

    private var mapType = 0

    /// footstep rank

    fun initFootstepRank(layoutUi: LayoutFootstepRankUiBinding) {
        // mapType is set before the Mapbox check, so later calls use type 4 even when no views
        // were added.
        mapType = 4
        if (!MapConstVal.useMapbox) {
            return
        }
        MapUISkinManager.get(mapType).apply {
            addView(
                layoutUi.rankView.tvPlace,
                1,
                R.color.dark_100,
                R.color.light_100
            )
            addView(
                layoutUi.rankView.imgTips,
                2,
                R.drawable.icon_rank_illustrate,
                R.drawable.icon_rank_illustrate_light
            )
        }
    }

    fun onCameraChange(cameraPosition: ICameraPosition, isIdle: Boolean) {

        MapUISkinManager.get(mapType).apply {
            // isIdle is ignored, so every camera change passes its zoom along.
            changeZoom(cameraPosition.zoom())
        }
    }

    override fun onCleared() {
        super.onCleared()

        // The clear is skipped whenever isRestart(false) returns true.
        if (!MapTypeStore.isRestart(false)) {
            MapUISkinManager.get(mapType).apply {
                clear()
            }
        }
    }
}
