/*
 * Keeps the map's marker data as one list per marker type, and supports replacing, adding,
 * deleting and looking up entries. addDataItem uses deleteDataItem to drop any earlier entry that
 * areSame matches before it appends the new one. When the dropped entry was a cluster, its cluster
 * details carry over to the new one. Id lookups go through getDataByIdType, which widens the
 * search over several place types for TYPE_PLACE.
 */
package io.telnonor.lite.map.main.viewmodel.mapmarker

import android.util.SparseArray
import io.telnonor.lite.map.data.MapMarkerType
import io.telnonor.lite.map.data.interfaces.IMapMarkerData

class MapMarkerDataManager {

    /**
     * getDataByType hands out these stored lists themselves, so changes made through them show up
     * here.
     */
    val originalDataMap = SparseArray<ArrayList<out IMapMarkerData>>()

    fun resetDataList(type: Int, list: ArrayList<out IMapMarkerData>?) {
        // Replaces the whole list for the type, and a null list leaves the type with no entries
        // for lookups.
        originalDataMap.put(type, list)
    }

    fun addDataItem(item: IMapMarkerData) {
        // Delete old data add new data
        val oldData = deleteDataItem(item)
        val dataList = (originalDataMap[item.markerType] as? ArrayList<IMapMarkerData>)
            ?: ArrayList<IMapMarkerData>().also { dataList ->
                originalDataMap.put(item.markerType, dataList)
            }
        // Cluster size and members are copied from the replaced entry, so a refreshed item keeps
        // its cluster.
        if (oldData != null && MapMarkerType.isCluster(oldData.markerType)) {
            item.clusterSize = oldData.clusterSize
            item.clusterList = oldData.clusterList
        }
        // The item is appended at the end, so a replaced item moves to the end of its list.
        dataList.add(item)
    }

    fun deleteDataItem(item: IMapMarkerData): IMapMarkerData? {
        var oldItem: IMapMarkerData? = null
        originalDataMap[item.markerType]?.firstOrNull {
            if (it.areSame(item)) {
                oldItem = it
                true
            } else {
                false
            }
        }

        oldItem?.apply {
            // ArrayList.remove(Object) removes the first element equal to the match found above.
            originalDataMap[item.markerType]?.remove(this)
        }
        return oldItem
    }

    fun deleteDataItem(dataId: Long, dataType: Int) {
        var oldItem: IMapMarkerData? = null
        originalDataMap[dataType]?.firstOrNull {
            if (it.markerId == dataId) {
                oldItem = it
                true
            } else {
                false
            }
        }
        oldItem?.apply {
            originalDataMap[dataType]?.remove(this)
        }
    }

    fun getDataByType(type: Int): ArrayList<out IMapMarkerData>? {
        return originalDataMap.get(type)
    }

    fun getDataByIdType(dataId: Long, dataType: Int): IMapMarkerData? {
        if (MapMarkerType.TYPE_PLACE == dataType) {
            return getPlaceData(dataId)
        }
        return getDataByType(dataType)?.firstOrNull { it.markerId == dataId }
    }

    // place markers are looked up across types 1200 to 1203
    private fun getPlaceData(dataId: Long): IMapMarkerData? {
        // The types are checked in this order and the first match wins, so an id present in two
        // place types resolves to the earlier one.
        var data = getDataByType(MapMarkerType.TYPE_PLACE)?.firstOrNull { it.markerId == dataId }
        if (data == null) {
            data = getDataByType(MapMarkerType.TYPE_PLACE_NORMAL)?.firstOrNull { it.markerId == dataId }
        }
        if (data == null) {
            data = getDataByType(MapMarkerType.TYPE_PLACE_STICKY)?.firstOrNull { it.markerId == dataId }
        }
        if (data == null) {
            data = getDataByType(MapMarkerType.TYPE_PLACE_SPECIAL)?.firstOrNull { it.markerId == dataId }
        }
        return data
    }
}
