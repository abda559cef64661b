/*
 * Collects the markers in the current collision list that hold any of the given user ids, keeps
 * each marker only once, and posts them to the update LiveData.
 */
package io.telnonor.lite.map.main.viewmodel

import io.telnonor.lite.map.data.MarkerDataNew
import io.telnonor.lite.utils.ex.logi

/**
 *  需要加油的更新
 */
internal suspend fun MapViewModel.updateNeedCheerMarker(ids: List<Long>) {
    val updateList = arrayListOf<MarkerDataNew>()
    for (id in ids) {
        val data = MarkerDataNew.findUserInCluster(currCollisionList, id)
        // A group marker can hold several of the ids, so the contains check keeps it from being
        // posted twice.
        if (data != null && !updateList.contains(data)) {
            updateList.add(data)
            // markerType 101 为打组 marker
            logi(
                "是否打组marker=${data.markerType == 101} userList= ${data.userDataList} "
                , "updateNeedCheerMarker"
            )
        }
    }
    updateListLiveData.value = updateList
    logi("${updateList.size}", "updateNeedCheerMarker")
}
