package io.telnonor.lite.map.planet.vm

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserCenter
import io.cybezo.data.PlantClockRecord
import io.cybezo.net.TelnonorRepo
import io.cybezo.utwidget.utils.i18n
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.analyze.AnalyzeEventKey
import io.telnonor.lite.base.viewmodel.BaseViewModel
import io.telnonor.lite.map.data.MapStyleInfo
import io.telnonor.lite.map.main.view.MapTitleInfoLayout
import io.telnonor.lite.pop.TipsPopup
import io.telnonor.lite.utils.PlanetManager
import io.telnonor.lite.utils.ToastUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The planet shown on the map and its title bar: name, member count and joined state, the
 * joined / quit changes, the daily clock-in, and the planet's status fetched from the server.
 */
class PlanetInfoViewModel : BaseViewModel() {

    var planetInfo: MapStyleInfo? = null
        private set

    /**
     * A refused status check or join: the server's message, and true for a status check, false
     * for a join.
     */
    val joinAuthErrorStatusLiveData = MutableLiveData<Pair<String?, Boolean>?>()

    private var resumeJob: Job? = null

    fun init(layout: MapTitleInfoLayout, info: MapStyleInfo) {
        changePlanetInfo(layout, info)
    }

    fun changePlanetInfo(layout: MapTitleInfoLayout, info: MapStyleInfo) {
        planetInfo = info
        PlanetManager.get().savePlanet(info)
        layout.planetInfoData.value = info
        layout.getPlanetNormalStrategy()?.showPlanetInfo(info)
    }

    /**
     * Fetches the planet's current status. A refusal is posted to joinAuthErrorStatusLiveData
     * (while the fragment is still added) and gives null, as does a failed request.
     */
    suspend fun checkPlanetStatusAndCallback(planetId: Long, context: Context?, fragment: Fragment?): MapStyleInfo? {
        return when (val result = TelnonorRepo.api.getPlanetInfoById(planetId, true)) {
            is ApiResult.Success -> {
                val data = result.data
                // The server's count leaves out the asking user.
                if (data.joined) {
                    data.joinCount++
                }
                data
            }
            is ApiResult.ApiError -> {
                if (fragment == null || fragment.isAdded) {
                    joinAuthErrorStatusLiveData.postValue(Pair(result.msg, true))
                }
                null
            }
            else -> {
                if (context != null) {
                    ToastUtils.showNetWorkError()
                }
                null
            }
        }
    }

    /**
     * Once the switch was used, the title bar stops pointing at it.
     */
    fun planetSwitchClicked(context: Context) {
        UserCenter.getInstance(context).changePlanetTipsClicked()
    }

    fun showSchoolPlanetAuthErrorDialog(context: Context?, msg: String?, operDesc: String) {
        context ?: return
        TipsPopup(context, null).apply {
            setType(1)
            setTitle(i18n("common_tips"))
            setContent(if (msg.isNullOrEmpty()) "$operDesc: ${i18n("common_network_error")}" else msg)
            setOk(i18n("common_button_ok"))
            setOkClick { it.dismiss() }
            showPopupWindow()
        }
    }

    /**
     * Updates the shown planet after a join (count up) or a quit (count down).
     */
    fun joinOrQuitPlanet(layout: MapTitleInfoLayout, join: Boolean, info: MapStyleInfo) {
        info.joinCount = (info.joinCount + if (join) 1 else -1).coerceAtLeast(0)
        info.joined = join
        if (join) {
            info.joinTime = System.currentTimeMillis()
        }
        planetInfo = info
        PlanetManager.get().savePlanet(info)
        layout.planetInfoData.value = info
        layout.getPlanetNormalStrategy()?.apply {
            setJoinStatus(join)
            setPlanetMemberCount(info)
        }
    }

    fun receiveJoinPlanet(layout: MapTitleInfoLayout) {
        layout.getPlanetNormalStrategy()?.showJoinAnim()
    }

    fun receiveExistPlanet(layout: MapTitleInfoLayout) {
        layout.getPlanetNormalStrategy()?.setJoinStatus(false)
    }

    /**
     * Clock-in on the shown planet: -1 when not joined, 1 when already clocked in today, 2 with
     * the new record after clocking in now. Nothing happens without a planet or on a failed
     * request (a network error toast).
     */
    fun checkPlantClock(owner: LifecycleOwner, context: Context?, callback: (status: Int, record: PlantClockRecord?) -> Unit) {
        val info = planetInfo ?: return
        if (!info.joined) {
            callback(-1, null)
            return
        }
        if (info.isClock) {
            callback(1, null)
            return
        }
        owner.lifecycleScope.launch {
            val result = TelnonorRepo.api.plantClock(mapOf("plantId" to info.plantId))
            if (result is ApiResult.Success) {
                info.isClock = true
                info.signed = true
                // A status answer read meanwhile may have replaced the planet held: the one held now is clocked in too.
                planetInfo?.takeIf { it.plantId == info.plantId }?.apply { isClock = true; signed = true }
                val record = result.data
                record.plantName = info.name
                record.icon = info.icon
                Analyze.event(AnalyzeEventKey.EVENT_KEY_PLANET_CHECK_IN, mapOf("plant_id" to info.plantId))
                callback(2, record)
            } else if (context != null) {
                ToastUtils.showNetWorkError()
            }
        }
    }

    /**
     * Tells that clocking in needs joining; onJoin runs when the user chooses to join.
     */
    fun showPlanetNotJoinTips(context: Context?, owner: LifecycleOwner, onJoin: () -> Unit) {
        context ?: return
        TipsPopup(context, owner).apply {
            setType(2)
            setTitle(i18n("common_tips"))
            setContent(i18n("planet_clock_need_join"))
            setLeftText(i18n("common_cancel_button"))
            setLeftClick { it.dismiss() }
            setRightText(i18n("common_join_now_button"))
            setRightClick {
                onJoin()
                it.dismiss()
            }
            showPopupWindow()
        }
    }

    /**
     * Back on the page the planet is fetched again (it may have changed meanwhile); the callback
     * gets null when it can no longer be shown.
     */
    fun onResume(context: Context?, owner: LifecycleOwner, callback: (MapStyleInfo?) -> Unit) {
        val planetId = planetInfo?.plantId ?: return
        resumeJob?.cancel()
        resumeJob = owner.lifecycleScope.launch {
            callback(checkPlanetStatusAndCallback(planetId, context, null))
        }
    }

    fun onPause() {
        resumeJob?.cancel()
        resumeJob = null
    }

    /**
     * Records the planet the user is on (none: empty) among the user's analytics properties.
     */
    fun changeUserPropertiesAboutPlanet(context: Context, info: MapStyleInfo?) {
        Analyze.setUserProperties(USER_PROPERTY_PLANET, info?.plantId?.toString() ?: "")
        Analyze.setUserProperties(USER_PROPERTY_PLANET_JOINED, (info?.joined == true).toString())
    }

    companion object {
        private const val USER_PROPERTY_PLANET = "curr_planet"
        private const val USER_PROPERTY_PLANET_JOINED = "curr_planet_joined"
    }
}
