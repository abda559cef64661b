/*
 * Extends the offset contract with a read-only center coordinate.
 */
package io.telnonor.lite.map.operate

import io.telnonor.lite.map.data.LatAndLng

/**
 * 寻宝地图使用的功能
 */
interface IVirtualCoinCatch : IMapOffset {
    val centerLatLng: LatAndLng
}
