/*
 * Switches between the friends and nearby tabs. Friends cancels nearby loading, restores
 * mapMainViewModel.cacheData at the camera position and reshows the markers. Nearby cancels friend
 * loading, saves the friend markers into that cache, hides them and loads nearby data at the
 * camera position.
 */
package io.telnonor.lite.map.main

import io.telnonor.lite.map.data.CacheFriendData
import io.telnonor.lite.utils.HomeIndexUtils

internal suspend fun MapMainFragment.switchMapTab(isFriendsTab: Boolean) {
    coinFenceViewModel.friendTabChanged(isFriendsTab)
    if (isFriendsTab) {
        // 朋友地图数据加载
        mapMainViewModel.cancelNearbyDataJob()
        mapCameraPositionInvoke {
            val loadRangeData = viewModel.clearAndSetCacheData(
                cacheData = mapMainViewModel.cacheData,
                hasFenceUpdate = mapMainDataProvider.hasUpdateFence,
                cameraPosition = it
            )
            mapMarkerManager.reshowAllMarkers(true)
            // If restoring returned false, range lists are loaded at a freshly read camera
            // position.
            if (!loadRangeData) {
                mapCameraPositionInvoke {
                    coinLoadRangeViewModel.checkAndLoadRangeList(it, true)
                }
            }
        }
    } else {
        coinFenceViewModel.hideLocationFence()
        HomeIndexUtils.switch2Nearby()
        viewModel.cancelSwitchTabJob()
        coinLoadRangeViewModel.cancelLoad()
        // The snapshot is taken before hideAllMarkers, and the friends branch later restores it.
        val cacheData = viewModel.cacheMarkerData() as CacheFriendData
        mapMarkerManager.hideAllMarkers()
        mapMainViewModel.setCacheData(cacheData)
        mBinding.layoutMapTitleInfo.getMainNormalStrategy()?.showNearbyLoading()
        val loadData = true
        mapCameraPositionInvoke {
            viewModel.clearData(it)
            mapMainViewModel.loadNearbyCommonData()
            mapMainViewModel.checkAndLoadNearbyData(it, loadData)
        }
    }
}
