/*
 * Keeps the context passed to init, starts the registered map provider, and checks for or launches
 * external navigation apps. Each launcher maps a DRIVE, WALK or BIKE mode string onto the target
 * app's own mode value and builds a route URI from the coordinates. It then pins the intent to one
 * package and returns whether startActivity completed without throwing. openMapNavi picks between
 * two launchers using MapConstVal.isNotCN, and the other two launchers are called directly.
 * isInstallGoogleFramework only gives a real answer after init has run.
 */
package io.telnonor.lite.map

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.interfaces.IMapManager
import io.telnonor.lite.map.interfaces.MapConstVal
import io.cybezo.core.utils.DeviceUtils

@SuppressLint("StaticFieldLeak")
object MapManager : IMapManager {

    /**
     * Set only by init, and until then isInstallGoogleFramework returns false. The object holds
     * this reference for the life of the process, and the lint check for that is suppressed on the
     * object.
     */
    private var applicationContext: Context? = null

    override fun init(context: Context) {
        applicationContext = context
        //map
        initMapProvider(context)
    }

    //初始化地图服务
    private fun initMapProvider(context: Context) {
        // If no IMapProvider is registered, init stops here without error and no provider init
        // runs.
        val mapProvider = MapProviderService.getSingleService(IMapProvider::class.java) ?: return
        mapProvider.init(context)
    }


    /**
     * 检查手机上是否安装了地图APP（高德、谷歌）
     * @param context 上下文对象Context
     */
    @Throws(PackageManager.NameNotFoundException::class)
    override fun hasMap(context: Context) {
        // Checks Google Maps when isNotCN is true and the other navigation package otherwise. The
        // result reaches the caller only through the exception thrown by the overload below.
        val packageName = if (MapConstVal.isNotCN) {
            "com.google.android.apps.maps"
        } else {
            "com.autonavi.minimap"
        }

        this.hasMap(context, packageName)
    }

    /**
     * 检查手机上是否安装了地图APP
     * @param packageName 比如：com.autonavi.minimap
     */
    @Throws(PackageManager.NameNotFoundException::class)
    override fun hasMap(context: Context, packageName: String) {
        // Returns normally when the package is installed and throws NameNotFoundException when it
        // is not, so callers must catch that exception to learn the result.
        context.packageManager.getApplicationInfo(packageName, 0)
    }

    /**
     * 启动第三方应用进行导航（国外谷歌地图，国内高德地图）
     *
     * @param currNaviType String 导航方式，如：DRIVE、WALK、BIKE
     * @param to 目的地
     * @param context 上下文对象Context
     */
    override fun openMapNavi(
        context: Context,
        to: LatAndLng,
        currNaviType: String
    ): Boolean {
        // MapConstVal.isNotCN alone decides which launcher runs, and the other app is not tried
        // when the chosen launcher returns false.
        return if (MapConstVal.isNotCN) {
            openGoogle(context, to, currNaviType)
        } else {
            openAMapNavi(context, to, currNaviType)
        }
    }

    fun isInstallGoogleFramework(): Boolean {
        val context = applicationContext ?: return false
        return DeviceUtils.hasGoogleService(context)
    }

    /**
     * 启动谷歌地图
     */
    private fun openGoogle(context: Context, latLng: LatAndLng, naviType: String): Boolean {
        // An unknown mode gives an empty flag, and the dirflg parameter is then left out of the
        // URI.
        val dirflg = when (naviType) {
            "DRIVE" -> "d" // 驾车
            "WALK" -> "w" // 步行
            "BIKE" -> "b" // 骑行
            else -> "" // 根据输入的网址解析结果（默认）
        }

        val googleNavigaStringBuilder = StringBuilder()
        googleNavigaStringBuilder.append("http://maps.google.com/maps?")
            .append("daddr=")
            .append(latLng.lat)
            .append(",")
            .append(latLng.lng)

        if (dirflg.isNotEmpty()) googleNavigaStringBuilder.append("&dirflg=").append(dirflg)

        val uri = Uri.parse(googleNavigaStringBuilder.toString())
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // With the package pinned, Android resolves the intent only within that app, so
        // startActivity throws if the app is absent.
        intent.setPackage("com.google.android.apps.maps")
        var isTarget = false
        // Any exception from startActivity, such as the target app not being installed, is
        // swallowed and reported as false.
        try {
            context.startActivity(intent)
            isTarget = true
        } catch (e: Exception) {

        }
        return isTarget
    }

    /**
     * 启动高德地图
     */
    private fun openAMapNavi(context: Context, to: LatAndLng, naviType: String): Boolean {
        //t = 0（驾车）= 1（公交）= 2（步行）= 3（骑行）= 4（火车）= 5（长途客车）
        val amapAutoType = when (naviType) {
            "DRIVE" -> "0" // 驾车
            "WALK" -> "2" // 步行
            "BIKE" -> "3" // 骑行
            else -> "" // 根据输入的网址解析结果（默认）
        }

        // Example: WALK to lat 31.2, lng 121.5 gives a URI ending ?dlat=31.2&dlon=121.5&t=2. An
        // unmatched mode drops the t parameter.
        val amapStringBuilder = StringBuilder()
        amapStringBuilder.append("amapuri://route/plan/")
            .append("?dlat=")
            .append(to.lat)
            .append("&dlon=")
            .append(to.lng)

        if (amapAutoType.isNotEmpty()) amapStringBuilder.append("&t=").append(amapAutoType)

        val uri = Uri.parse(amapStringBuilder.toString())
        val intent = Intent(Intent.ACTION_VIEW, uri)
        intent.setPackage("com.autonavi.minimap")
        var isTarget = false
        try {
            context.startActivity(intent)
            isTarget = true
        } catch (e: Exception) {

        }
        return isTarget
    }

    /**
     * 启动腾讯地图导航
     * @param currNaviType String 导航方式，如：DRIVE、WALK、BIKE
     * @param from 出发地点
     * @param to 目的地
     * @param context 上下文对象Context
     */
    override fun openTencentMapNavi(
        context: Context,
        from: LatAndLng,
        to: LatAndLng,
        currNaviType: String
    ): Boolean {
        // This app uses its own mode words. An unmatched mode leaves out the type parameter
        // entirely, so the query starts directly with fromcoord.
        val mode = when (currNaviType) {
            "DRIVE" -> "drive"
            "WALK" -> "walk"
            "BIKE" -> "bike"
            else -> ""
        }

        val stringBuilder = StringBuilder()
        stringBuilder.append("qqmap://map/routeplan?")

        if (mode.isNotEmpty()) {
            stringBuilder.append("type=")
                .append(mode)
                .append("&")
        }

        // Example: BIKE from (31.2, 121.5) to (31.3, 121.6) gives
        // routeplan?type=bike&fromcoord=31.2,121.5&tocoord=31.3,121.6, with latitude before
        // longitude in each pair.
        stringBuilder.append("fromcoord=")
            .append(from.lat)
            .append(",")
            .append(from.lng)
            .append("&tocoord=")
            .append(to.lat)
            .append(",")
            .append(to.lng)

        val uri = Uri.parse(stringBuilder.toString())
        val intent = Intent(Intent.ACTION_VIEW, uri)
        intent.setPackage("com.tencent.map")
        var isTarget = false
        try {
            context.startActivity(intent)
            isTarget = true
        } catch (e: Exception) {

        }
        return isTarget
    }

    /**
     * 启动百度地图导航
     * @param currNaviType String 导航方式，如：DRIVE、WALK、BIKE
     * @param from 出发地点
     * @param to 目的地
     * @param context 上下文对象Context
     */
    override fun openBaiduMapNavi(
        context: Context,
        from: LatAndLng,
        to: LatAndLng,
        currNaviType: String
    ): Boolean {
        // Same mapping scheme using this app's words driving, walking and riding, with an empty
        // value for anything else.
        val mode = when (currNaviType) {
            "DRIVE" -> "driving"
            "WALK" -> "walking"
            "BIKE" -> "riding"
            else -> ""
        }

        val stringBuilder = StringBuilder()
        stringBuilder.append("baidumap://map/direction?")

        if (mode.isNotEmpty()) {
            stringBuilder.append("mode=")
                .append(mode)
                .append("&")
        }

        // Example: DRIVE from (31.2, 121.5) to (31.3, 121.6) gives
        // direction?mode=driving&origin=31.2,121.5&destination=31.3,121.6.
        stringBuilder.append("origin=")
            .append(from.lat)
            .append(",")
            .append(from.lng)
            .append("&destination=")
            .append(to.lat)
            .append(",")
            .append(to.lng)

        val uri = Uri.parse(stringBuilder.toString())
        val intent = Intent(Intent.ACTION_VIEW, uri)
        intent.setPackage("com.baidu.BaiduMap")
        // Becomes true only if startActivity returns, and any thrown exception leaves it false.
        var isTarget = false
        try {
            context.startActivity(intent)
            isTarget = true
        } catch (e: Exception) {

        }
        return isTarget
    }
}
