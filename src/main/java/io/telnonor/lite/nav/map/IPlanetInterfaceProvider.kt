/*
 * Declares suspend calls that fetch a planet's map style by id and join or quit one, wrapped in
 * ApiResult.
 */
package io.telnonor.lite.nav.map

import io.telnonor.lite.map.data.MapStyleInfo
import io.telnonor.lite.map.data.planet.JoinPlanetResult
import io.cybezo.core.net.http.ApiResult

interface IPlanetInterfaceProvider {
    suspend fun getPlanetInfoById(planetId: Long): ApiResult<MapStyleInfo>

    suspend fun joinQuitPlanet(params: Map<String, Any>): ApiResult<JoinPlanetResult>
}
