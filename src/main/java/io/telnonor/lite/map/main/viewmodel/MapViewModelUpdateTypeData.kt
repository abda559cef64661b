/*
 * Applies a batch of marker changes. Any insert or delete triggers a full recalculation. Pure
 * updates first post the matching collision-list entries and then recalculate positions.
 */
package io.telnonor.lite.map.main.viewmodel

import io.telnonor.lite.map.ICameraPosition
import io.telnonor.lite.map.data.MarkerDataNew

/**
 * 更新类型类型数据
 */
internal suspend fun MapViewModel.updateTypeData(
    deleteList: ArrayList<MarkerDataNew>,
    insertList: ArrayList<MarkerDataNew>,
    updateList: ArrayList<MarkerDataNew>,
    isClusterType: Boolean, cameraPosition: ICameraPosition?
) {
    //只要增加或删除都需要重新计算位置和状态
    if (deleteList.isNotEmpty() || insertList.isNotEmpty()) {
        recalculate(isClusterType, cameraPosition)
    } else {    //只有更新数据时，直接更新当前碰撞列表中对应的数据
        val changedList = arrayListOf<MarkerDataNew>()
        for (updateData in updateList) {
            val isExistIndex = MarkerDataNew.findCollisionIndexByMarkerId(
                currCollisionList,
                updateData.markerId, updateData.markerType
            )
            // Updates for markers not in the current collision list (index -1) are skipped.
            if (isExistIndex != -1) {
                // The entry taken from the collision list is posted, not the incoming updateData.
                changedList.add(currCollisionList[isExistIndex])
            }
        }
        updateListLiveData.value = changedList
        // 计算位置
        recalculate(isClusterType, cameraPosition)
    }
}
