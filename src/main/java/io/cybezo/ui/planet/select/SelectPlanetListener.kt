/*
 * Callback that receives the planets chosen on the selection screen.
 */
package io.cybezo.ui.planet.select

import io.telnonor.lite.map.data.MapStyleInfo

/** 选中回调监听 */
interface SelectPlanetListener {
    fun result(results: ArrayList<MapStyleInfo>)
}
