/*
 * Shows a modal sheet of map settings, with stored preferences read from HomeIndexUtils and
 * DressMapStyle and reflected on switches, tabs and radio rows. Every user change is written back
 * to storage at once. Map style changes also post "key_update_map" right away through
 * settingSucceed. The other settings are snapshotted into the init fields when the sheet opens,
 * and onDestroyView compares storage with those snapshots to post change events. initView builds
 * the style and traffic parts, and the suspend handleData adds the coin sections only when the
 * config's auth list contains 4.
 */
package io.telnonor.lite.map.setting

import android.view.View
import android.widget.Checkable
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.ext.dp
import io.telnonor.lite.map.IMap
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.FragmentMapSettingBinding
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.ex.setFragmentResultListener
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.utils.ConfigUtil
import io.telnonor.lite.utils.HomeIndexUtils
import io.telnonor.lite.utils.TelnonorDateUtil
import io.telnonor.lite.utils.TelnonorDateUtil.TelnonorDay
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.telnonor.lite.utils.ex.setRoundRect
import io.telnonor.lite.utils.ex.toast
import io.cybezo.ui.mine.dress.DressMapStyle
import io.cybezo.utwidget.UTSwitchView
import io.cybezo.utwidget.utils.i18n

@FragmentProvider(link = ["map/setting"])
class MapSettingFragment : BaseBindModalFragment<FragmentMapSettingBinding>() {

    /**
     * Filled by the router parameter of the same name; any value other than 1 shows every section.
     */
    @Param(name = "showElement")
    var showElement = 0

    override val mBaseModalStyle: Int = 4
    override fun getLayout() = R.layout.fragment_map_setting
    private var mapType = ""

    /**
     * Current style (an IMap.MapStyle constant) and tab number; the click handlers change both and
     * updateMapUI reads them to mark the selection.
     */
    var mapStyle = 0
    var bottomTab = 0
    /**
     * Values captured when the sheet opens; onDestroyView compares each with the stored value, so
     * a setting toggled and toggled back posts no event.
     */
    private var initTrafficEnable = true
    private var initHideVerified = true
    private var initShowReadyCoin = true
    /**
     * Stays null when the coin filter section is never loaded (no config or no auth 4), which
     * makes onDestroyView skip the filter comparison.
     */
    private var initCoinFilterValue: Int? = null
    private var initShowCoinFence = true

    private var initShowWaitThrowCoin = false
    /**
     * Set by any interaction with the wait-throw controls, even re-picking the same value, and
     * forces a full coin refresh at close.
     */
    var hasChangeWaitThrow = false
    /**
     * Despite the prefix, the date picker handlers overwrite these, so they hold the current
     * selection; a null end day means no end bound.
     */
    var initWaitThrowStartDay: TelnonorDay? = null
    var initWaitThrowEndDay: TelnonorDay? = null
    private var initWaitThrowCoinFilterValue: Int? = null

    /**
     * Year span passed to the date picker; stays 50 until setShowWaitThrowUI recomputes it as the
     * current year minus 1970.
     */
    var maxYearLen = 50
    private var hasCoinActivity = false

    // showElement == 1: only the map style section is shown
    private val isOnlyShowMapStyle: Boolean
        get() = showElement == 1

    override fun initView() {
        super.initView()
        initMapStyle()
        initTraffic()
        initTail()
        // Captured here as well, so onDestroyView has an opening value even when handleData never
        // reaches showCoinFenceUI.
        initShowCoinFence = HomeIndexUtils.isShowCoinFence()
    }

    private fun initMapStyle() {
        mapType = DressMapStyle.getMapType()
        mapStyle = DressMapStyle.getMapStyle()
        val newMapStyle = HomeIndexUtils.getNewMapStyle()
        // A stored 0 means no tab was ever saved; the tab is then derived from the current style
        // (satellite gives tab 3, anything else tab 1) and persisted, so later openings read it
        // directly.
        if (newMapStyle == 0) {
            // tabs: 1 auto, 2 street, 3 satellite; styles: 1 light, 2 dark, 3 satellite
            bottomTab = if (mapStyle == IMap.MapStyle.SATELLITE) {
                3
            } else {
                1
            }
            HomeIndexUtils.setNewMapStyle(bottomTab)
        } else {
            bottomTab = HomeIndexUtils.getNewMapStyle()
        }
        // The light/dark row only applies to the auto and street tabs.
        binding.llTopTab.setVisible(bottomTab != 3)
        binding.imgMap.setRoundRect(12f.dp)
        updateMapUI()
    }

    private fun initTraffic() {
        // Traffic and tail rows are made visible only when the sheet is not limited to map style.
        if (isOnlyShowMapStyle) return
        binding.tvMapSettingTraffic.setVisible(true)
        binding.switchTraffic.setVisible(true)
        initTrafficEnable = HomeIndexUtils.isTrafficEnable()
        changeSwitchUI(binding.switchTraffic, initTrafficEnable)
    }

    private fun initTail() {
        if (isOnlyShowMapStyle) return
        binding.tvTailLabel.setVisible(true)
        binding.layoutTail.setVisible(true)
    }

    override suspend fun handleData() {
        super.handleData()
        if (isOnlyShowMapStyle) return
        // Uses the cached config or fetches it; if both are null no coin section is shown and the
        // coin snapshots keep their defaults.
        val mapDataConfig = ConfigUtil.config ?: ConfigUtil.updateConfig()
        mapDataConfig?.let {
            initHideVerified = HomeIndexUtils.isHideVerified()
            initShowReadyCoin = HomeIndexUtils.isShowReadyCoin()

            setHideVerifiedUI()
            // auth 4 enables the treasure coin settings
            if (it.auth.contains(4)) {
                setShowReadyUI()
                setShowCoinFilter()
                showCoinFenceUI()
                setShowWaitThrowUI()
            }
        }
    }

    private fun setHideVerifiedUI() {
        // Computed here and reused by setShowReadyUI and setShowCoinFilter, so this method has to
        // run before them.
        hasCoinActivity = (ConfigUtil.isOpenTreasure() && ConfigUtil.isShowTreasure())
        binding.switchHideVerified.setVisible(hasCoinActivity)
        binding.tvMapSettingHideVerified.setVisible(hasCoinActivity)
        if (hasCoinActivity) { changeSwitchUI(binding.switchHideVerified, initHideVerified) }
    }

    private fun setShowReadyUI() {
        binding.switchShowReadyCoin.setVisible(hasCoinActivity)
        binding.tvMapSettingShowReadyCoin.setVisible(hasCoinActivity)
        binding.tvMapSettingShowReadyCoinTips.setVisible(hasCoinActivity)
        changeSwitchUI(binding.switchShowReadyCoin, initShowReadyCoin)
    }

    /**
     * The stored value is read even when the rows stay hidden, so onDestroyView still has a
     * baseline for the filter comparison.
     */
    private fun setShowCoinFilter() {
        binding.tvMapSettingCoinFilter.setVisible(hasCoinActivity)
        binding.tvMapSettingCoinFilterTips.setVisible(hasCoinActivity)
        binding.layoutCoinFilterItems.setVisible(hasCoinActivity)
        initCoinFilterValue = HomeIndexUtils.getCoinFilterValue()
        setCoinFilterItems(initCoinFilterValue!!)
    }

    // -1 all, 0 real, 1 virtual
    private fun setCoinFilterItems(coinFilterValue: Int) {
        binding.radioCoinFilterAll.isSelected = coinFilterValue == -1
        binding.radioCoinFilterReal.isSelected = coinFilterValue == 0
        // A value outside -1, 0 and 1 leaves no radio selected.
        binding.radioCoinFilterVirtual.isSelected =
            coinFilterValue == 1
    }

    private fun showCoinFenceUI() {
        initShowCoinFence = HomeIndexUtils.isShowCoinFence()
        // Unlike the other coin rows, the fence switch is shown whenever auth 4 is present,
        // regardless of hasCoinActivity.
        binding.tvMapSettingShowCoinFence.setVisible(true)
        binding.tvMapSettingShowCoinFenceTips.setVisible(true)
        binding.switchShowCoinFence.setVisible(true)
        changeSwitchUI(binding.switchShowCoinFence, initShowCoinFence)
    }

    private fun setShowWaitThrowUI() {
        binding.tvMapSettingShowWaitThrowCoin.setVisible(true)
        binding.tvMapSettingShowWaitThrowCoinTips.setVisible(true)
        binding.switchShowWaitThrowCoin.setVisible(true)
        initShowWaitThrowCoin = HomeIndexUtils.isShowWaitThrowCoin()
        changeSwitchUI(binding.switchShowWaitThrowCoin, initShowWaitThrowCoin)
        changeWaitThrowLayoutVisible(initShowWaitThrowCoin)

        // The picker span reaches back to 1970.
        maxYearLen = (TelnonorDateUtil.getNowDate().first) - 1970

        var filterStart = HomeIndexUtils.getWaitThrowCoinFilterStart()
        // A stored 0 means no start was chosen; the current time is shown instead but not written
        // back, so storage keeps 0 until the user picks a date.
        if (filterStart == 0L) {
            filterStart = System.currentTimeMillis()
        }
        initWaitThrowStartDay = TelnonorDateUtil.getTelnonorDayByTime(filterStart)
        setWaitThrowStartTime(initWaitThrowStartDay!!)

        val filterEnd = HomeIndexUtils.getWaitThrowCoinFilterEnd()
        // A stored 0 means no end bound, which setWaitThrowEndTime shows as a placeholder text.
        initWaitThrowEndDay = if (filterEnd == 0L) null else TelnonorDateUtil.getTelnonorDayByTime(filterEnd)
        setWaitThrowEndTime(initWaitThrowEndDay)

        initWaitThrowCoinFilterValue = HomeIndexUtils.getWaitThrowCoinFilterValue()
        setWaitThrowCoinFilterItems(initWaitThrowCoinFilterValue!!)
    }

    private fun changeWaitThrowLayoutVisible(isShow: Boolean) {
        binding.layoutWaitThrowCoinFilterTime.setVisible(isShow)
        binding.layoutWaitThrowCoinFilterItems.setVisible(isShow)
    }

    fun setWaitThrowStartTime(day: TelnonorDay) {
        binding.tvWaitThrowCoinFilterStart.text = day.YMD
    }

    fun setWaitThrowEndTime(day: TelnonorDay?) {
        binding.tvWaitThrowCoinFilterEnd.text = day?.YMD ?: i18n("treasure_hunting_map_5")
    }

    // 3 all, 0 waiting for review, 2 review failed
    private fun setWaitThrowCoinFilterItems(coinFilterValue: Int) {
        binding.radioWaitThrowCoinFilterAll.isSelected = coinFilterValue == 3
        binding.radioWaitThrowCoinFilterWaitReview.isSelected =
            coinFilterValue == 0
        binding.radioWaitThrowCoinFilterReviewFailed.isSelected =
            coinFilterValue == 2
    }

    override fun initListener() {
        // Each handler writes to storage immediately; closing the sheet never reverts a change.
        super.initListener()

        binding.tvLight.clickThrottle {
            // Picking the already active style does nothing; otherwise the style is remembered as
            // the last one so leaving the satellite tab can restore it.
            if (mapStyle == IMap.MapStyle.LIGHT) return@clickThrottle
            mapStyle = IMap.MapStyle.LIGHT
            DressMapStyle.setLastStyle(mapStyle)
            this.settingSucceed()
        }
        binding.tvDark.clickThrottle {
            if (mapStyle == IMap.MapStyle.DARK) return@clickThrottle
            mapStyle = IMap.MapStyle.DARK
            DressMapStyle.setLastStyle(mapStyle)
            this.settingSucceed()
        }
        binding.tvAuto.clickThrottle {
            if (bottomTab == 1) return@clickThrottle
            bottomTab = 1
            HomeIndexUtils.setNewMapStyle(bottomTab)
            binding.llTopTab.setVisible(true)
            // Restores the last light or dark choice, falling back to light if satellite was
            // stored; for example a user who picked dark, went to satellite and then taps street
            // gets dark again.
            mapStyle = DressMapStyle.getLastStyle()
            if (mapStyle == IMap.MapStyle.SATELLITE) {
                mapStyle = IMap.MapStyle.LIGHT
            }
            this.settingSucceed()
        }
        binding.tvStreet.clickThrottle {
            if (bottomTab == 2) return@clickThrottle
            bottomTab = 2
            HomeIndexUtils.setNewMapStyle(bottomTab)
            binding.llTopTab.setVisible(true)
            mapStyle = DressMapStyle.getLastStyle()
            if (mapStyle == IMap.MapStyle.SATELLITE) {
                mapStyle = IMap.MapStyle.LIGHT
            }
            this.settingSucceed()
        }
        binding.tvSatellite.clickThrottle {
            if (bottomTab == 3) return@clickThrottle
            bottomTab = 3
            HomeIndexUtils.setNewMapStyle(bottomTab)
            binding.llTopTab.setVisible(false)
            // The current style is remembered before being replaced by satellite so the auto and
            // street tabs can bring it back.
            DressMapStyle.setLastStyle(mapStyle)
            mapStyle = IMap.MapStyle.SATELLITE
            this.settingSucceed()
        }
        binding.switchTraffic.addStateCallback {
            // Persisted immediately; the toast and analytics status follow the new switch state.
            HomeIndexUtils.changeTraffic(it)
            val msg = if (it) {
                i18n("map_traffic_toast2")
            } else {
                i18n("map_traffic_toast1")
            }
            val uriMapTrafficStatus = if (it) { "open" } else { "close" }
            msg.toast()

            Analyze.event(
                "road_status_switch",
                hashMapOf("page_name" to "map_setting_detail", "status" to uriMapTrafficStatus),
            )
        }
        binding.switchHideVerified.addStateCallback {
            // These switches only persist; the matching events are posted by onDestroyView.
            HomeIndexUtils.changeHideVerified(it)
        }
        binding.switchShowReadyCoin.addStateCallback {
            HomeIndexUtils.changeShowReadyCoin(it)
        }
        binding.switchShowCoinFence.addStateCallback {
            HomeIndexUtils.changeShowCoinFence(it)
        }
        binding.radioCoinFilterAll.clickThrottle {
            this.changeCoinFilterValue(-1)
        }
        binding.radioCoinFilterReal.clickThrottle {
            this.changeCoinFilterValue(0)
        }
        binding.radioCoinFilterVirtual.clickThrottle {
            this.changeCoinFilterValue(1)
        }
        binding.switchShowWaitThrowCoin.addStateCallback {
            // Persists the flag and shows or hides the date and status filters to match.
            hasChangeWaitThrow = true
            HomeIndexUtils.changeShowWaitThrowCoin(it)
            changeWaitThrowLayoutVisible(it)
        }
        binding.tvWaitThrowCoinFilterStart.clickThrottle {
            // Both date rows use the same result key; each click registers its handler right
            // before opening the picker, and a null day from the picker changes nothing.
            setFragmentResultListener("result_choose_date") { selectedDate ->
                val clickDay = selectedDate.getParcelable<TelnonorDay>("selectDate")
                clickDay?.let {
                    hasChangeWaitThrow = true
                    initWaitThrowStartDay = it
                    HomeIndexUtils.changeWaitThrowCoinFilterStart(TelnonorDateUtil.getTimestamp(it))
                    setWaitThrowStartTime(it)
                }
            }
            // The picker opens on the current start, or on today when none is set.
            val nowDay = initWaitThrowStartDay ?: TelnonorDateUtil.getNowDay()
            NavService.mapNav.openChooseDate(3, maxYearLen, nowDay)
        }
        binding.tvWaitThrowCoinFilterEnd.clickThrottle {
            setFragmentResultListener("result_choose_date") { selectedDate ->
                val clickDay = selectedDate.getParcelable<TelnonorDay>("selectDate")
                clickDay?.let {
                    hasChangeWaitThrow = true
                    initWaitThrowEndDay = it
                    HomeIndexUtils.changeWaitThrowCoinFilterEnd(TelnonorDateUtil.getTimestamp(it))
                    setWaitThrowEndTime(it)
                }
            }
            // With no end bound set, the picker opens on today.
            val nowDay = initWaitThrowEndDay ?: TelnonorDateUtil.getNowDay()
            NavService.mapNav.openChooseDate(3, maxYearLen, nowDay)
        }
        binding.radioWaitThrowCoinFilterAll.clickThrottle {
            hasChangeWaitThrow = true
            this.changeWaitThrowCoinFilterValue(3)
        }
        binding.radioWaitThrowCoinFilterWaitReview.clickThrottle {
            hasChangeWaitThrow = true
            this.changeWaitThrowCoinFilterValue(0)
        }
        binding.radioWaitThrowCoinFilterReviewFailed.clickThrottle {
            hasChangeWaitThrow = true
            this.changeWaitThrowCoinFilterValue(2)
        }
        binding.imgWaitThrowCoinFilterEndClear.clickThrottle {
            hasChangeWaitThrow = true
            initWaitThrowEndDay = null
            // Stores 0, the same value setShowWaitThrowUI reads as no end bound.
            HomeIndexUtils.changeWaitThrowCoinFilterEnd(0)
            setWaitThrowEndTime(initWaitThrowEndDay)
        }
    }

    fun changeCoinFilterValue(coinFilterValue: Int) {
        // Storage first, then the radios; no event is posted here because onDestroyView posts one
        // when the value differs from the snapshot.
        HomeIndexUtils.changeCoinFilterValue(coinFilterValue)
        setCoinFilterItems(coinFilterValue)
    }

    fun changeWaitThrowCoinFilterValue(coinFilterValue: Int) {
        HomeIndexUtils.changeWaitThrowCoinFilterValue(coinFilterValue)
        setWaitThrowCoinFilterItems(coinFilterValue)
    }

    fun settingSucceed() {
        // Analytics labels: tab 3 gives choice "satellite" and an empty status, while tab 1 with
        // dark gives "auto" and "dark".
        val uriMapStyle = when (bottomTab) {
            2 -> "street"
            3 -> "satellite"
            else -> "auto"
        }
        val uriLightType = when {
            bottomTab == 3 -> ""
            mapStyle == IMap.MapStyle.LIGHT -> "light"
            mapStyle == IMap.MapStyle.DARK -> "dark"
            else -> ""
        }

        Analyze.event("map_set_success", hashMapOf("status" to uriLightType, "choice" to uriMapStyle))

        // The style is persisted before the event, so receivers of "key_update_map" can read the
        // new value.
        DressMapStyle.setMapStyle(mapStyle)
        LiveEventBus.get("key_update_map", Boolean::class.java).post(true)
        updateMapUI()
    }

    private fun updateMapUI() {
        binding.tvLight.isSelected = mapStyle == IMap.MapStyle.LIGHT
        binding.tvDark.isSelected = mapStyle == IMap.MapStyle.DARK
        binding.tvAuto.isSelected = bottomTab == 1
        binding.tvStreet.isSelected = bottomTab == 2
        binding.tvSatellite.isSelected = bottomTab == 3

        var bg = R.drawable.bg_map_google_light
        // The light preview stays for any style value not listed.
        when (mapStyle) {
            IMap.MapStyle.DARK -> {
                bg = R.drawable.bg_map_google_dark
            }
            IMap.MapStyle.SATELLITE -> {
                bg = R.drawable.bg_map_google_satellite
            }
            IMap.MapStyle.LIGHT -> {
                bg = R.drawable.bg_map_google_light
            }
        }
        binding.imgMap.setImageResource(bg)
    }

    private fun changeSwitchUI(switchBtn: UTSwitchView, enable: Boolean) {
        if (enable) {
            switchBtn.open()
        } else {
            // Only open and close are used to set the switch from a stored value; no callback
            // logic is run here.
            switchBtn.close(false)
        }
    }

    // Shows the view when visible, otherwise hides it (GONE); only touches it when the state changes
    private fun View.setVisible(visible: Boolean) {
        if (visible != (visibility == View.VISIBLE)) {
            visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    // Click listener that ignores repeated clicks within 800 ms (checkable views are never throttled)
    private inline fun <T : View> T.clickThrottle(crossinline block: (T) -> Unit) {
        forbidSimulateClick()
        setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Example: clicks at 1000 and 1500 ms run once, since 500 is not over 800, and a click
            // at 1900 runs again because 900 is.
            if (currentTimeMillis - lastClickTime > 800L || this is Checkable) {
                lastClickTime = currentTimeMillis
                block(this)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Sheets limited to map style never loaded the other settings, so there is nothing to
        // compare.
        if (isOnlyShowMapStyle) return
        val trafficEnable = HomeIndexUtils.isTrafficEnable()
        if (initTrafficEnable != trafficEnable) {
            LiveEventBus.get<Boolean>("key_traffic_change").post(trafficEnable)
        }
        val hideVerified = HomeIndexUtils.isHideVerified()
        val isChangeHideVerified = initHideVerified != hideVerified
        val showReadyCoin = HomeIndexUtils.isShowReadyCoin()
        val isChangeShowReadyCoin = initShowReadyCoin != showReadyCoin
        // a full coin refresh covers the single hide-verified / ready-coin updates
        if (initCoinFilterValue != null && initCoinFilterValue != HomeIndexUtils.getCoinFilterValue()) {
            LiveEventBus.get<Boolean>("key_coin_change").post(true)
        } else if ((isChangeHideVerified && isChangeShowReadyCoin) || hasChangeWaitThrow) {
            LiveEventBus.get<Boolean>("key_coin_change").post(true)
        } else {
            if (isChangeHideVerified) {
                LiveEventBus.get<Boolean>("key_hide_verified_change").post(hideVerified)
            }
            if (isChangeShowReadyCoin) {
                LiveEventBus.get<Boolean>("key_show_ready_coin_change").post(showReadyCoin)
            }
        }
        val showCoinFence = HomeIndexUtils.isShowCoinFence()
        // The fence event is decided separately from the coin branches above and can be posted
        // together with them.
        if (initShowCoinFence != showCoinFence) {
            LiveEventBus.get<Boolean>("key_show_location_fence_change").post(showCoinFence)
        }
    }
}
