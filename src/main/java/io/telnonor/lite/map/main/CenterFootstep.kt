/*
 * Builds footstep marker data from an already fetched FootstepInfo, tags it for the main map and
 * shows it as the single focused marker.
 */
package io.telnonor.lite.map.main

import io.telnonor.lite.map.data.MapType
import io.telnonor.lite.map.data.MarkerDataNew
import io.telnonor.lite.map.data.footstep.FootstepInfo

/**
 * 加载已经拿到的footstep，在地图上中心到画面中
 * @param footstepInfo FootstepInfo
 */
internal suspend fun MapMainFragment.centerFootstep(footstepInfo: FootstepInfo) {
    val mdn = MarkerDataNew.createUnknownFootstepData(footstepInfo)
    mdn.mapType = MapType.MAP_MAIN
    viewModel.showSingleMarker(mdn, mBinding.focusMarkerLayer)
}
