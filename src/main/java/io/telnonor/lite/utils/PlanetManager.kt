/*
 * Keeps the current planet in memory, saves it as JSON in UTSPStore, and passes join and quit
 * requests to an injected provider. initPlanetProvider must run before the suspend calls: with no
 * provider the fetch returns null, and join or quit treat the null result as a failure and show a
 * network error toast. Successful joins and quits are posted on LiveEventBus under
 * "key_planet_join" and "key_planet_quit" so other screens can react. School planets first open
 * the student info editor and post the join only when that editor's fragment result arrives.
 */
package io.telnonor.lite.utils

import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.map.data.JoinInfo
import io.telnonor.lite.map.data.MapStyleInfo
import io.telnonor.lite.map.data.StudentInfoEditParam
import io.telnonor.lite.map.data.planet.JoinPlanetData
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.ex.setFragmentResultListener
import io.telnonor.lite.nav.map.IPlanetInterfaceProvider
import io.telnonor.lite.nav.map.IPlanetManager
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.utils.UTSPStore

class PlanetManager : IPlanetManager {
    companion object {
        /**
         * Created eagerly; get() returns this one instance, so currPlanetInfo and provider are
         * shared by every caller.
         */
        private val instance: PlanetManager = PlanetManager()
        fun get(): PlanetManager {
            return instance
        }
    }

    private val gson = Gson()
    /**
     * Set only by savePlanet and cleared by onDestroy; getLastPlanetInfo reads the saved copy
     * instead, which outlives onDestroy.
     */
    private var currPlanetInfo: MapStyleInfo? = null
    private var provider: IPlanetInterfaceProvider? = null

    fun initPlanetProvider(provider: IPlanetInterfaceProvider) {
        this.provider = provider
    }

    override fun getCurrPlanetInfo(): MapStyleInfo? {
        return this.currPlanetInfo
    }

    /**
     * Returns null if there is no provider or the call fails; when the planet is already joined
     * its joinCount is raised by one, so a server value of 5 comes back as 6.
     */
    override suspend fun getPlanetInfoById(planetId: Long): MapStyleInfo? {
        val planetInfoResult = provider?.getPlanetInfoById(planetId)
        var planetInfo: MapStyleInfo? = null
        if (planetInfoResult is ApiResult.Success) {
            planetInfo = planetInfoResult.data
            if (planetInfo?.joined ?: false) {
                planetInfo?.joinCount = planetInfo?.joinCount!!+1
            }
        }
        return planetInfo
    }


    /**
     * Saving null writes an empty string, which getLastPlanetInfo reads back as null.
     */
    override fun savePlanet(planetInfo: MapStyleInfo?) {
        this.currPlanetInfo = planetInfo
        if (planetInfo == null) {
            UTSPStore.saveObject(IPlanetManager.getCurrPlanetKey(), "")
        } else {
            UTSPStore.saveObject(IPlanetManager.getCurrPlanetKey(), gson.toJson(planetInfo))
        }
    }

    /**
     * A missing or empty entry yields null; otherwise the JSON written by savePlanet is parsed
     * back.
     */
    override fun getLastPlanetInfo(): MapStyleInfo? {
        val lastPlanetStr = UTSPStore.getString(IPlanetManager.getCurrPlanetKey())
        return if (lastPlanetStr.isNullOrEmpty()) null else {
            gson.fromJson(lastPlanetStr, MapStyleInfo::class.java)
        }
    }

    /**
     * Sends id with join=false; only on success is planetId posted and the callback run, otherwise
     * a toast is shown and the callback is skipped.
     */
    override suspend fun quitPlanet(planetId: Long, callback: (() -> Unit)?) {
        val paramMap = hashMapOf(Pair("id", planetId), Pair("join", false))
        val joinResult: ApiResult<Any>? = provider?.joinQuitPlanet(paramMap)
        if (joinResult is ApiResult.Success) {
            LiveEventBus.get<Long>("key_planet_quit")
                .post(planetId)
            callback?.invoke()
        } else {
            //显示异常
            ToastUtils.showNetWorkError()
        }
    }

    override suspend fun joinPlanet(
        fragment: BaseFragment,
        planetInfo: MapStyleInfo,
        from: String,
        needChangePlanet: Boolean,
        callback: ((planetInfo: MapStyleInfo) -> Unit)?,
    ) {
        // The listener is registered before the editor opens so its result is caught. This path
        // sends no join request itself; the join event is built from the editor result.
        if (planetInfo.isSchoolPlanet()) {
            //校园星球
            fragment.setFragmentResultListener(
                "result_student_info",
                { result ->
                    val studentInfoParam =
                        result.getParcelable("studentInfo") as StudentInfoEditParam?
                    val needShowJoinDialog = studentInfoParam?.authPass ?: false
                    // Copies the editor's year and class into joinInfo, creating it if absent; a
                    // missing result leaves both null.
                    if (planetInfo.joinInfo == null) {
                        planetInfo.joinInfo = JoinInfo(
                            studentInfoParam?.enterYear,
                            studentInfoParam?.majorClass
                        )
                    } else {
                        planetInfo.joinInfo?.entryYear = studentInfoParam?.enterYear
                        planetInfo.joinInfo?.majorClass = studentInfoParam?.majorClass
                    }
                    // Passed by position: the editor's authPass (false when missing) fills
                    // authPass, and showJoinDialog is true.
                    joinPlanetCallback(
                        planetInfo,
                        from,
                        needChangePlanet,
                        needShowJoinDialog,
                        true,
                        callback
                    )
                })
            // Opens the editor in add mode, prefilled from any existing joinInfo.
            NavService.mapNav.openStudentInfoEdit(
                StudentInfoEditParam(
                    isAddMode = true,
                    planetId = planetInfo.plantId,
                    schoolId = planetInfo.schoolId,
                    schoolName = planetInfo.getShowSchoolName(),
                    enterYear = planetInfo.joinInfo?.entryYear,
                    majorClass = planetInfo.joinInfo?.majorClass,
                ),
                from
            )
        }else {
            joinNormalPlanet(planetInfo, from, needChangePlanet, callback)
        }
    }

    /**
     * 加入普通星球
     *
     * @param planetInfo
     * @param from
     * @param needChangePlanet
     * @param callback
     */
    private suspend fun joinNormalPlanet(
        planetInfo: MapStyleInfo,
        from: String,
        needChangePlanet: Boolean = false,
        callback: ((planetInfo: MapStyleInfo) -> Unit)? = null,
    ) {
        // Same request as quitPlanet with join=true; on success the planet is marked joined and
        // posted with authPass and showJoinDialog both true.
        val paramMap = hashMapOf(Pair("id", planetInfo.plantId), Pair("join", true))
        val joinResult: ApiResult<Any>? = provider?.joinQuitPlanet(paramMap)
        if (joinResult is ApiResult.Success) {
            planetInfo.joined = true
            joinPlanetCallback(
                planetInfo,
                from,
                needChangePlanet,
                authPass = true,
                showJoinDialog = true,
                callback = callback
            )
        } else {
            //显示异常
            ToastUtils.showNetWorkError()
        }
    }

    private fun joinPlanetCallback(
        planetInfo: MapStyleInfo,
        from: String,
        needChangePlanet: Boolean = false,
        authPass: Boolean = false,
        showJoinDialog: Boolean = true,
        callback: ((planetInfo: MapStyleInfo) -> Unit)? = null
    ) {
        // The event is posted before the callback runs.
        LiveEventBus.get<JoinPlanetData>("key_planet_join")
            .post(
                JoinPlanetData(
                    planetInfo,
                    from,
                    needChangePlanet,
                    authPass,
                    showJoinDialog
                )
            )
        callback?.invoke(planetInfo)
    }

    override fun joinPlanetSuccess(params: StudentInfoEditParam, from: String) {
        // Builds a minimal planet from the editor params: a null planetId becomes 0 and the other
        // constructor fields are empty strings.
        val planetInfo = MapStyleInfo(params.planetId ?: 0, "", "", "", "", "", "")
        planetInfo.schoolId = params.schoolId
        planetInfo.schoolName = params.schoolName
        planetInfo.joined = true
        planetInfo.joinInfo = JoinInfo(params.enterYear, params.majorClass)
        // Unlike the listener in joinPlanet, a missing authPass counts as true here; no callback
        // is passed and needChangePlanet is false.
        val needShowJoinDialog = params.authPass ?: true
        joinPlanetCallback(
            planetInfo,
            from,
            needChangePlanet = false,
            authPass = needShowJoinDialog,
            params.showJoinDialog,
            null
        )
    }

    override fun onDestroy() {
        // Clears only the in-memory planet; the copy saved by savePlanet stays readable through
        // getLastPlanetInfo.
        this.currPlanetInfo = null
    }
}
