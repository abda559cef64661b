/*
 * Focuses a single friend marker for a guide jump, looked up by user id with type 2. Returns false
 * without side effects when no such marker exists.
 */
package io.telnonor.lite.map.main

import io.telnonor.lite.map.data.FriendLocationInfoResult

suspend fun MapMainFragment.showGuideMarker(jumpData: FriendLocationInfoResult): Boolean {
    val mdn = findMarkerDataByIdType(jumpData.userId, 2) ?: return false
    isGuideMapMoveOneMore = true

    viewModel.showSingleMarker(mdn, mBinding.focusMarkerLayer, true)
    return true
}
