/*
 * Suspends until the main map fragment's planet map reports ready, checking every 16 ms, then
 * opens the OCat invite for the inviter and planet style.
 */
package io.cybezo.manager

import io.telnonor.lite.map.data.MapStyleInfo
import io.telnonor.lite.map.operate.IMapMain
import io.telnonor.lite.map.operate.IMapPlanetOperate
import io.telnonor.lite.nav.NavService
import kotlinx.coroutines.delay

suspend fun awaitMapReadyAndOpenOCatInvite(
    mapMainFragment: IMapMain,
    inviterId: Long?,
    planetInfo: MapStyleInfo
) {
    // 每 16ms 轮询一次，直到星球地图就绪
    delay(16)
    // There is no timeout: the loop ends only when the map is ready or the coroutine is cancelled
    // at a delay.
    while (true) {
        // The cast throws if the fragment is not also an IMapPlanetOperate, while a null mapPlanet
        // just keeps waiting.
        val mapPlanet = (mapMainFragment as IMapPlanetOperate).mapPlanet
        if (mapPlanet != null && mapPlanet.planetMapIsReady()) {
            break
        }
        delay(16)
    }
    NavService.mapNav.openOCatInvite(inviterId, planetInfo)
}
