/*
 * Captures the map asynchronously and passes a nullable bitmap and string to the callback.
 */
package io.telnonor.lite.map.operate

import android.graphics.Bitmap

/**
 * 地图截图操作
 */
interface IMapSnapshot {
    fun snapshot(callback: (Bitmap?, String?) -> Unit)
}
