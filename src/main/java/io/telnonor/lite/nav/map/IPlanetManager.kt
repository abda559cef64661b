/*
 * Declares the contract for keeping the current and last planet, fetching one by id, and joining
 * or quitting with optional callbacks; the companion supplies a per-user storage key plus join and
 * quit keys.
 */
package io.telnonor.lite.nav.map

import io.telnonor.lite.map.data.MapStyleInfo
import io.telnonor.lite.map.data.StudentInfoEditParam
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.user.UserCenter

/**
 * <p>Description  : 地图维护</p>
 */
interface IPlanetManager {
    companion object {
        private const val KEY_CURR_PLANET = "KEY_CURR_PLANET"

        fun getCurrPlanetKey(): String {
            // Scopes the key to the current user, for example uid 42 gives KEY_CURR_PLANET_42.
            return KEY_CURR_PLANET + "_" + UserCenter.currUid
        }

        // 加入
        const val KEY_PLANET_JOIN = "key_planet_join"

        //退出
        const val KEY_PLANET_QUIT = "key_planet_quit"
    }

    //获取最近一次进入的地图
    fun getLastPlanetInfo(): MapStyleInfo?
    //获取当前地图
    fun getCurrPlanetInfo(): MapStyleInfo?
    //设置最近一次
    fun savePlanet(planetInfo: MapStyleInfo?)
    suspend fun getPlanetInfoById(planetId: Long): MapStyleInfo?

    suspend fun joinPlanet(fragment: BaseFragment, planetInfo: MapStyleInfo, from: String, needChangePlanet: Boolean = true, callback: ((MapStyleInfo) -> Unit)? = null)

    suspend fun quitPlanet(planetId: Long, callback: (() -> Unit)? = null)

    fun joinPlanetSuccess(params: StudentInfoEditParam, from: String)
    fun onDestroy()
}
