/*
 * Holds global map flags: the mutable switches useBaidu and useMapbox, and a region flag fixed at
 * build time.
 */
package io.telnonor.lite.map.interfaces

import android.graphics.Color
import io.cybezo.core.BuildConfig

object MapConstVal {
    var useBaidu = false
    var useMapbox = false
    @JvmField val isNotCN: Boolean = BuildConfig.isNotCN
    const val DEFAULT_COLOR = Color.WHITE

    fun isNotCN(): Boolean = isNotCN
}
