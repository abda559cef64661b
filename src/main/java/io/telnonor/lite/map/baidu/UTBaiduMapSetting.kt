/*
 * Forwards the shared gesture switches to Baidu UiSettings.
 */
package io.telnonor.lite.map.baidu

import com.baidu.mapapi.map.UiSettings
import io.telnonor.lite.map.IMapSetting

class UTBaiduMapSetting(
    private val mapSetting: UiSettings
) : IMapSetting {
    override fun setRotateGesturesEnabled(enable: Boolean) {
        mapSetting.setRotateGesturesEnabled(enable)
    }

    override fun setTiltGesturesEnabled(enable: Boolean) {
        // Baidu calls tilting the overlooking gesture.
        mapSetting.setOverlookingGesturesEnabled(enable)
    }

    override fun setAllGesturesEnabled(enable: Boolean) {
        mapSetting.setAllGesturesEnabled(enable)
    }
}
