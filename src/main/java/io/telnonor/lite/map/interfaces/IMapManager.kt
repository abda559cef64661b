/*
 * Declares the contract for a map integration: init, checks that a map app is installed, and
 * starting navigation to a LatAndLng. The companion holds string keys for travel modes (TYPE_*),
 * Android package names of external map apps (MAP_PKG_*) and map provider identifiers
 * (MAP_TYPE_*). Both hasMap overloads declare PackageManager.NameNotFoundException. The Baidu and
 * Tencent variants take an explicit start point, while openMapNavi takes only the destination.
 */
package io.telnonor.lite.map.interfaces

import android.content.Context
import android.content.pm.PackageManager
import io.telnonor.lite.map.data.LatAndLng

interface IMapManager {
    companion object {
        const val TYPE_CAR = "DRIVE"
        const val TYPE_BIKE = "BIKE"
        const val TYPE_WALK = "WALK"
        const val TYPE_ALL = "ALL"

        const val MAP_PKG_GOOGLE = "com.google.android.apps.maps"
        const val MAP_PKG_BAIDU = "com.baidu.BaiduMap"
        const val MAP_PKG_AMAP = "com.autonavi.minimap"
        const val MAP_PKG_TENCENT = "com.tencent.map"

        const val MAP_TYPE_GOOGLE = "google"
        const val MAP_TYPE_BAIDU = "baidu"
        const val MAP_TYPE_MAPBOX = "mapbox"
        const val MAP_TYPE_NONE = "none"
    }

    fun init(context: Context)

    @Throws(PackageManager.NameNotFoundException::class)
    fun hasMap(context: Context)

    fun openMapNavi(
        context: Context,
        to: LatAndLng,
        currNaviType: String
    ): Boolean

    @Throws(PackageManager.NameNotFoundException::class)
    fun hasMap(context: Context, packageName: String)

    fun openBaiduMapNavi(
        context: Context,
        from: LatAndLng,
        to: LatAndLng,
        currNaviType: String
    ): Boolean

    fun openTencentMapNavi(
        context: Context,
        from: LatAndLng,
        to: LatAndLng,
        currNaviType: String
    ): Boolean

}
