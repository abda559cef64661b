/*
 * Meets IPlanetInterfaceProvider by passing each call straight to TelnonorRepo.api and returning
 * its ApiResult unchanged.
 */
package io.cybezo.utils

import io.telnonor.lite.map.data.MapStyleInfo
import io.telnonor.lite.map.data.planet.JoinPlanetResult
import io.telnonor.lite.nav.map.IPlanetInterfaceProvider
import io.cybezo.core.net.http.ApiResult
import io.cybezo.net.TelnonorRepo

class DefaultPlanetInterfaceProvider : IPlanetInterfaceProvider {
    override suspend fun getPlanetInfoById(planetId: Long): ApiResult<MapStyleInfo> {
        return TelnonorRepo.api.getPlanetInfoById(planetId)
    }

    /**
     * Both joining and quitting go through the API's joinPlanet, with params passed through
     * untouched.
     */
    override suspend fun joinQuitPlanet(params: Map<String, Any>): ApiResult<JoinPlanetResult> {
        return TelnonorRepo.api.joinPlanet(params)
    }
}
