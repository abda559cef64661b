/*
 * Stores the map provider chosen by the current user under a per-user preference key, along with a
 * one-shot restart flag that every save raises. When nothing is stored, reads fall back to Google
 * if MapConstVal.isNotCN() is true and to Baidu otherwise. Integer codes are mapped to provider
 * names, and display names come from i18n keys.
 */
package io.telnonor.lite.map.core

import io.telnonor.lite.map.interfaces.MapConstVal
import io.cybezo.core.user.UserCenter
import io.cybezo.core.utils.UTSPStore
import io.cybezo.utwidget.utils.i18n

object MapTypeStore {

    const val MAP_TYPE_GOOGLE:String = "google"
    const val MAP_TYPE_BAIDU:String = "baidu"
    const val MAP_TYPE_MAPBOX:String = "mapbox"
    const val MAP_TYPE_NONE = "none"
    private const val KEY_IS_RESTART = "key_is_restart"

    fun saveMapType(mapType: String) {
        UTSPStore.saveObject(getKey(), mapType)
        // Saving always raises the restart flag, which isRestart reads and, by default, clears.
        UTSPStore.saveObject(KEY_IS_RESTART, true)
    }


    fun getCurrMapType(): String {
        val defaultType = if (MapConstVal.isNotCN()) MAP_TYPE_GOOGLE else MAP_TYPE_BAIDU
        val mapType = UTSPStore.getString(getKey())
        return if (mapType.isNullOrEmpty()) defaultType else mapType
    }

    /**
     * 获取重启标记位，并按需重置
     */
    fun isRestart(needReset: Boolean = true): Boolean {
        val isRestart = UTSPStore.getBoolean(KEY_IS_RESTART, false)
        if (needReset) {
            // A default call consumes the flag, so a second isRestart() returns false until the
            // next saveMapType.
            UTSPStore.saveObject(KEY_IS_RESTART, false)
        }
        return isRestart
    }

    fun getCurrMapName(): String {
        val name = when (getCurrMapType()) {
            MAP_TYPE_BAIDU -> "common_baidu_map".i18n()
            MAP_TYPE_MAPBOX -> "common_mapbox".i18n()
            MAP_TYPE_GOOGLE -> "common_google_map".i18n()
            else -> ""
        }
        return name
    }

    private fun getKey(): String {
        // The key is per user, so uid 42 gives map_type_42, and switching users reads a different
        // stored type.
        return "map_type_" + UserCenter.currUid
    }

    /**
     * 根据整型值获取地图类型
     */
    fun getMapType(mapTypeIntVal: Int): String {
        return when(mapTypeIntVal) {
            1 -> MAP_TYPE_MAPBOX
            2 -> MAP_TYPE_GOOGLE
            3 -> MAP_TYPE_BAIDU
            else -> {
                // Unmatched values fall back to the saved type (else the region default) and reset
                // the MapConstVal flags; 1 to 3 leave the flags untouched.
                getCurrMapType().apply {
                    MapConstVal.useMapbox = this == MAP_TYPE_MAPBOX
                    MapConstVal.useBaidu = this == MAP_TYPE_BAIDU
                }
            }
        }
    }
}
