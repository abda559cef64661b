/*
 * Applies the user's saved dress map style to an IMap. The style is read per user with a default
 * of 1. initMapStyle first seeds HomeIndexUtils' newMapStyle from the saved style if it is unset,
 * then chooses style 3 or the saved style. The seeding must come first because the choice reads
 * newMapStyle.
 */
package io.telnonor.lite.map.main.utils

import android.content.Context
import io.telnonor.lite.map.IMap
import io.telnonor.lite.map.core.MapTypeStore
import io.telnonor.lite.map.data.MapLevel
import io.telnonor.lite.utils.HomeIndexUtils
import io.cybezo.core.base.BaseApplication
import io.cybezo.core.user.UserCenter
import io.cybezo.core.utils.UTSPStore

object MapStyleUtils {

    /**
     * 设置裝扮地图样式
     */
    private fun setMapStyle(context: Context, map: IMap, mapStyle: Int = 1) {
        map.setMapStyle(context, mapStyle)
    }

    fun initMapStyle(context: Context, map: IMap) {
        val mapStyle = UTSPStore.getInt(
            UserCenter.getInstance(BaseApplication.appContext).joinKey("sp_key_dress_map"), 1
        )

        handleMapStyle(mapStyle)

        // Style 3 is used only when newMapStyle is 1 and the camera zoom is at or above the switch
        // zoom for the current map type; otherwise the saved style is used.
        setMapStyle(
            context,
            map,
            if (HomeIndexUtils.getNewMapStyle() == 1
                && map.cameraPosition().zoom() >= MapLevel.switchZoom(MapTypeStore.getCurrMapType())
            )
                3 else mapStyle
        )
    }

    /**
     * Uses the same per-user key and default as initMapStyle.
     */
    fun getMapStyle(): Int {
        return UTSPStore.getInt(
            UserCenter.getInstance(BaseApplication.appContext).joinKey("sp_key_dress_map"), 1
        )
    }

    /**
     * newMapStyle 未设置时，根据当前样式初始化
     */
    private fun handleMapStyle(mapStyle: Int) {
        // A value of 0 means unset; a satellite saved style seeds 3, and any other style seeds 1.
        if (HomeIndexUtils.getNewMapStyle() == 0) {
            if (mapStyle == IMap.MapStyle.SATELLITE) {
                HomeIndexUtils.setNewMapStyle(3)
            } else {
                HomeIndexUtils.setNewMapStyle(1)
            }
        }
    }
}
