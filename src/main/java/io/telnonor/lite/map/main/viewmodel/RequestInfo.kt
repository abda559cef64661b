/*
 * Holds the center, zoom and range captured when a map request was made.
 */
package io.telnonor.lite.map.main.viewmodel

import io.telnonor.lite.map.data.LatAndLng

class RequestInfo(
    var requestLatLng: LatAndLng? = null,
    var requestZoom: Float = 0f,// 保存请求时地图的缩放等级
    var requestDistance: Int = 0,// 保存请求时地图请求范围的大小
)
