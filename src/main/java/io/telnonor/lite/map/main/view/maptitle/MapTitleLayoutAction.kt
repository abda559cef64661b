package io.telnonor.lite.map.main.view.maptitle

/**
 * Taps inside the map title that the page acts on, posted on MapTitleInfoLayout.onViewAction.
 */
// 点击 GPS 弱信号提示
const val LAYOUT_ACTION_CLICK_GPS = 1

// 点击天气标题里的地址，询问该地区状态
const val LAYOUT_ACTION_ASK_ZONE = 2
