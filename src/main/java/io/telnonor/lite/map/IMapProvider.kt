/*
 * Initialises a map backend with a context and creates IMapView instances for a given map id.
 */
package io.telnonor.lite.map

import android.content.Context

interface IMapProvider {

    /**
     * 初始化地图方法。
     */
    fun init(context: Context)

    /**
     * 获取地图View。
     */
    fun getMapView(context: Context, mapId: String): IMapView
}
