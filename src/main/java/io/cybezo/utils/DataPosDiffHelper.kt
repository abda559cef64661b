/*
 * Sorts marker data into insert, delete and update lists by comparing an old list with a new list
 * by key(). submitList fills the three public lists, which the caller reads after it returns.
 */
package io.cybezo.utils

import io.telnonor.lite.map.data.IBaseMarkerData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DataPosDiffHelper<T : IBaseMarkerData> {
    val insertList = arrayListOf<T>()
    val deleteList = arrayListOf<T>()
    val updateList = arrayListOf<T>()

    suspend fun submitList(oldList: List<T>, newList: List<T>) {
        // The lists are cleared before the empty check, so two empty inputs leave all three lists
        // empty.
        insertList.clear()
        deleteList.clear()
        updateList.clear()
        if (oldList.isEmpty() && newList.isEmpty()) {
            return
        }
        // Builds key maps so that each lookup is a map access rather than a scan of the list.
        withContext(Dispatchers.IO) {
            val oldMap = linkedMapOf<String, T>()
            oldList.forEach {
                oldMap[it.key()] = it
            }
            val newMap = linkedMapOf<String, T>()
            newList.forEach {
                newMap[it.key()] = it
            }
            // Each new item with a key already in the old list goes to updateList, even when its
            // contents are the same. Old [A,B] and new [B,C] give insert [C], update [B] and
            // delete [A].
            newList.forEach {
                if (oldMap[it.key()] == null) {
                    insertList.add(it)
                } else {
                    updateList.add(it)
                }
            }
            oldList.forEach {
                if (!newMap.containsKey(it.key())) {
                    deleteList.add(it)
                }
            }
        }
    }
}
