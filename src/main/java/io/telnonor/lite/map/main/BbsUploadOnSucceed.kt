/*
 * After a successful upload, puts the new chatboard on the map; if the replaced post is the
 * zoomed-in marker, the focus moves to the new data.
 */
package io.telnonor.lite.map.main

import io.telnonor.lite.bbs.release.BbsTask

/**
 *  更新新的chatboard到地图上
 * @param bbsTask BbsTask
 */
internal suspend fun MapMainFragment.bbsUploadOnSucceed(bbsTask: BbsTask) {
    val data = bbsTask.model
    data.initLatLng(data.lat, data.lon)
    mapMarkerManager.addOrUpdateDataItem(data)
    // Without oldModel only the map update happens; the focus swap needs zoom-in data whose id
    // equals the old post id and whose marker type is 15.
    bbsTask.oldModel?.let { oldMk ->
        // 是否是当前显示的zoomInData
        viewModel.zoomInMarkerData?.let { mpData ->
            if (mpData.markerId == oldMk.postId
                && mpData.markerType == 15
            ) {
                viewModel.clearZoomInData(oldMk.postId, 15)
                viewModel.showChatBoardMarker(data, mBinding.focusMarkerLayer)
            }
        }
    }
}
