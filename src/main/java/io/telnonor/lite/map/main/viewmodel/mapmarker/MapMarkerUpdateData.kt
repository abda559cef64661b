/*
 * Applies the diff held by manager.dataDiffHelper to oldList in three passes: delete, then update,
 * then insert. After each pass it switches to the main thread to apply that pass to the map. Each
 * diff list is copied first, so the edits to oldList and the main-thread call work from the same
 * fixed snapshot.
 */
package io.telnonor.lite.map.main.viewmodel.mapmarker

import io.telnonor.lite.map.data.interfaces.IMapMarkerData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 更新originData
 */
internal suspend fun updateMarkerData(
    manager: MapMarkerManager,
    oldList: ArrayList<IMapMarkerData>,
    newList: ArrayList<IMapMarkerData>
) {
    val deleteDataArray = manager.dataDiffHelper.deleteList.toList()
    deleteDataArray.forEach { removeData ->
        oldList.remove(removeData)
    }
    withContext(Dispatchers.Main) {
        deleteOldList(
            manager,
            ArrayList(deleteDataArray)
        )
    }

    val updateDataArray = manager.dataDiffHelper.updateList.toList()
    // An update replaces only the first old entry for which areSame holds; if none matches, that
    // update leaves oldList unchanged.
    updateDataArray.forEach { updateData ->
        val oldDataSize = oldList.size

        for (i in 0 until oldDataSize) {
            val oldData = oldList[i]
            if (oldData.areSame(updateData)) {
                oldList[i] = updateData
                break
            }
        }
    }
    withContext(Dispatchers.Main) {
        updateChangedList(
            manager,
            ArrayList(updateDataArray)
        )
    }

    val insertDataArray = manager.dataDiffHelper.insertList.toList()
    oldList.addAll(insertDataArray)
    withContext(Dispatchers.Main) {
        insertNewList(
            manager,
            newList
        )
    }
}
