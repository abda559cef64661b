/*
 * Removes a place from the map. It drops the place's marker using the current camera position,
 * then deletes its data item, updates the footstep list for that place id, and finally deletes its
 * fence.
 */
package io.telnonor.lite.map.personal

import io.telnonor.lite.map.data.place.PlaceInfo

internal suspend fun deletePlaceInfo(placeInfo: PlaceInfo, fragment: PersonalWorldFragment) {
    fragment.mapCameraPositionInvoke {
        fragment.mapViewModel.removePlaceMarker(placeInfo, it)
    }
    fragment.mapMarkerManager.deleteDataItem(placeInfo)
    fragment.footstepInfoViewModel.dealPlaceDelete(
        fragment.mBinding.layoutUi.listFootStep,
        placeInfo.id
    )
    fragment.mapMarkerManager.deleteFence(placeInfo)
}
