/*
 * Adds or refreshes the current-location marker on the map. If a zoom request is pending with
 * marker id -1 and type 3, it clears that request and focuses the marker once the camera position
 * is known.
 */
package io.telnonor.lite.map.main

import io.telnonor.lite.map.data.IBaseMarkerData
import io.telnonor.lite.map.data.interfaces.IMapMarkerData
import io.telnonor.lite.now.data.NowLocationResult

suspend fun MapMainFragment.addNowMarker(nowData: NowLocationResult) {
    (nowData as IBaseMarkerData).initLatLng(nowData.latitude, nowData.longitude)
    mapMarkerManager.addOrUpdateDataItem(nowData as IMapMarkerData)
    if (viewModel.zoomInMarkerData?.markerId == -1L && viewModel.zoomInMarkerData?.markerType == 3) {
        // The clear and the focus run only inside the camera callback, so both use the same camera
        // position value.
        mapCameraPositionInvoke {
            viewModel.clearZoomInData(-1L, 3)
            viewModel.showNowMarker(
                nowData,
                it,
                mBinding.focusMarkerLayer
            )
        }
    }
}
