/*
 * Stores and reads the user's map-style choice among three fixed styles. Each key is scoped per
 * user through UserCenter.joinKey and kept in UTSPStore; the map type itself is delegated to
 * MapTypeStore.
 */
package io.cybezo.ui.mine.dress

import io.telnonor.lite.map.core.MapTypeStore
import io.telnonor.lite.sinkmodule.R
import io.cybezo.core.base.BaseApplication
import io.cybezo.core.log.CTLog
import io.cybezo.core.user.UserCenter
import io.cybezo.core.utils.UTSPStore

object DressMapStyle {

    const val SP_KEY_DRESS_MAP = "sp_key_dress_map"
    const val SP_KEY_LAST_STYLE = "sp_key_last_style"

    /**
     * getData edits the inUse and select flags on these shared instances, so lists returned by
     * earlier calls reflect the most recent call.
     */
    private val list = arrayListOf<MapStyle>().apply {
        add(MapStyle(1, R.drawable.ic_dress_map_01, "setting_map_light_title", R.drawable.bg_dress_map_01))
        add(MapStyle(2, R.drawable.ic_dress_map_02, "setting_map_dark_title", R.drawable.bg_dress_map_02))
        add(MapStyle(3, R.drawable.ic_dress_map_03, "setting_map_satellite_title", R.drawable.bg_dress_map_03))
    }

    fun getData(): List<MapStyle> {
        // The default is 1 when nothing is stored. Example: a stored 2 marks only the second
        // style; a value that is not an Int marks none.
        val selected = UTSPStore.get(
            UserCenter.getInstance(BaseApplication.appContext).joinKey(SP_KEY_DRESS_MAP), 1
        )

        val list = arrayListOf<MapStyle>()
        this.list.forEach {
            it.also { ty ->
                ty.inUse = false
                ty.select = false
                val style = ty.id
                if (selected is Int) {
                    if (style == selected) {
                        ty.inUse = true
                        ty.select = true
                    }
                }
                list.add(ty)
            }
        }
        return list
    }

    /**
     * Writes the same per-user key that getData, getMapStyle and setMapStyle use.
     */
    fun set(styleId: Int) {
        UTSPStore.put(
            UserCenter.getInstance(BaseApplication.appContext).joinKey(SP_KEY_DRESS_MAP), styleId
        )
    }

    fun getMapType(): String {
        return MapTypeStore.getCurrMapType()
    }

    fun setMapType(mapType: String) {
        MapTypeStore.saveMapType(mapType)
    }

    /**
     * Reads the same key as getData, with a default of 1.
     */
    fun getMapStyle(): Int{
       val key = UserCenter.getInstance(BaseApplication.appContext).joinKey(SP_KEY_DRESS_MAP)
        CTLog.d(" KEY+++ $key ")
        return   UTSPStore.getInt(key, 1)
    }

    fun setMapStyle(mapStyle: Int)  {
        UTSPStore.put(
            UserCenter.getInstance(BaseApplication.appContext).joinKey(SP_KEY_DRESS_MAP), mapStyle
        )
    }

    /**
     * Stored under its own key, separate from the selected style, with a default of 1.
     */
    fun getLastStyle(): Int {
        return UTSPStore.getInt(
            UserCenter.getInstance(BaseApplication.appContext).joinKey(SP_KEY_LAST_STYLE), 1
        )
    }

    fun setLastStyle(mapStyle: Int) {
        UTSPStore.put(
            UserCenter.getInstance(BaseApplication.appContext).joinKey(SP_KEY_LAST_STYLE), mapStyle
        )
    }
}
