package io.telnonor.lite.map.main.view.maptitle

import io.telnonor.lite.map.data.MapStyleInfo

/**
 * A tap in the planet title: which part was tapped ([clickType]) and on which planet.
 */
data class MapStyleJoinClick(
    val clickType: Int,
    val mapStyleInfo: MapStyleInfo?
) {
    companion object {
        const val CLICK_TYPE_JOIN = 1
        const val CLICK_TYPE_INFO = 2
        const val CLICK_TYPE_MEMBER = 3
    }
}
