/*
 * Applies the delete, update and insert lists from newDataDiffHelper to the view model's marker
 * lists, then passes the same three lists to updateTypeDataMain on the main thread. For cluster
 * types, deletes and updates try originalClusterList first and fall back to originalShowList;
 * non-cluster types only touch originalNotClusterList.
 */
package io.telnonor.lite.map.main.viewmodel

import io.telnonor.lite.map.ICameraPosition
import io.telnonor.lite.map.data.MarkerDataNew

internal suspend fun MapViewModel.updateTypeDataBody(
    isClusterType: Boolean,
    cameraPosition: ICameraPosition?,
) {
    // toMutableList makes a new list, and that list is both walked here and handed to
    // updateTypeDataMain at the end.
    val deleteList = newDataDiffHelper.deleteList.toMutableList()
    deleteList.forEach { mdn ->
        if (isClusterType) {
            if (!mdn.removeFromList(originalClusterList)) {
                mdn.removeFromList(originalShowList)
            } else {
                // The item leaves the map only when it came out of originalClusterList and
                // clustering is active; a fallback removal from originalShowList touches no
                // cluster item.
                if (needCluster()) {
                    mapInterface.removeItem(mdn)
                }
            }
        } else {
            mdn.removeFromList(originalNotClusterList)
        }
    }
    val updateList = newDataDiffHelper.updateList.toMutableList()
    updateList.forEach { mdn ->
        if (isClusterType) {
            val data = mdn.updateFromList(originalClusterList)
            if (data == null) {
                mdn.updateFromList(originalShowList)
            } else {
                // A null result means the marker came from originalShowList, so only markers found
                // in originalClusterList refresh their cluster item.
                if (needCluster()) {
                    // Users without a location are not part of the cluster
                    if (noLocationUserList.none { it.simpleEquals(data) }) {
                        updateClusterItem(data)
                    }
                }
            }
        } else {
            mdn.updateFromList(originalNotClusterList)
        }
    }
    val insertList = newDataDiffHelper.insertList.toMutableList()
    insertList.forEach { mdn ->
        if (isClusterType) {
            mdn.insertFromList(originalClusterList)
            if (needCluster()) {
                if (noLocationUserList.none { it.simpleEquals(mdn) }) {
                    addClusterItem(mdn, false)
                }
            }
        } else {
            // Non-cluster inserts are appended as they are, with no check for an entry that is
            // already there.
            originalNotClusterList.add(mdn)
        }
    }
    // All list changes finish before the main-thread step runs.
    switchMainThread {
        updateTypeDataMain(
            deleteList, insertList, updateList, isClusterType, cameraPosition
        )
    }
}
