/*
 * Single-method contract for moving a map view to a given coordinate.
 */
package io.telnonor.lite.map.operate

import io.telnonor.lite.map.data.LatAndLng

/**
 * 地图移动功能
 */
interface IMapMove {
    fun move(location: LatAndLng)
}
