package io.telnonor.lite.map.main.viewmodel.mapmarker

import io.telnonor.lite.map.IMap
import io.telnonor.lite.map.data.interfaces.IMapMarkerData
import io.telnonor.lite.map.model.IUTBaseModel

/**
 * 地图标记策略
 */
interface IMapMarkerStrategy {

    /**
     * 是否需要移动视角到该元素
     */
    fun needZoomIn(item: IMapMarkerData): Boolean {
        // By default no strategy asks to move the view to the item.
        return false
    }

    /**
     * 插入元素到地图上
     * @param map 地图对象
     * @param item 基本数据
     * @param markerList 点标记列表
     * @param marker2DataMap 点标记 和 基本数据 的映射
     */
    fun insert(
        map: IMap, item: IMapMarkerData,
        markerList: ArrayList<IUTBaseModel>,
        marker2DataMap: HashMap<String, IMapMarkerData>
    )

    /**
     * 更新地图上的元素
     * @param map 地图对象
     * @param item 基本数据
     * @param markers 点标记列表
     * @param marker2DataMap 点标记 和 基本数据 的映射
     */
    fun update(
        map: IMap,
        item: IMapMarkerData,
        markers: ArrayList<IUTBaseModel>?,
        marker2DataMap: HashMap<String, IMapMarkerData>
    )


    /**
     * 更新地图上删除一个元素
     */
    fun delete(item: IMapMarkerData)

    /**
     * marker 被点击 的事件
     */
    fun onMarkerClicked(item: IMapMarkerData)


    /**
     * Unchecked cast: T must match the item's real type. A mismatch throws ClassCastException
     * where the result is used, not here.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> getData(item: IMapMarkerData): T {
        return item as T
    }
}
