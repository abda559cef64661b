/*
 * Shows the map planet that a now-location result points to.
 */
package io.telnonor.lite.map.main

import io.telnonor.lite.map.data.MapStyleInfo
import io.telnonor.lite.now.data.NowLocationResult

suspend fun MapMainFragment.nowInfoPlanet(nowData: NowLocationResult) {
    val planet: MapStyleInfo =
        getPlanetInfoById(nowData.plantId ?: return) ?: return
    showMapPlanet(planet, "view_now", nowData)
}
