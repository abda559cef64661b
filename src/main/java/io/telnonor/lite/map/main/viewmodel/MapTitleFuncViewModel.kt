/*
 * Drives which buttons, banners and tips the map title layout shows as the map moves between its
 * overview and a zoomed view of the user's own marker, another user's marker or a coin marker.
 * Marker-click methods set the shared currZoom flag and hide overview controls; zoomOut and
 * coinMarkerZoomOut clear it and restore them. While currZoom is set, a banner config reply keeps
 * the banner hidden and checkCoinSwitch does nothing. Network requests run in coroutines started
 * by launch and write their results back into the views or into fields read through getters. Each
 * method expects the same MapTitleFuncLayout instance that the screen shows.
 */
package io.telnonor.lite.map.main.viewmodel

import kotlinx.coroutines.launch
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.FrameLayout
import io.telnonor.lite.base.viewmodel.BaseViewModel
import io.telnonor.lite.map.data.FriendLocationInfoResult
import io.telnonor.lite.map.location.LocationTools
import io.telnonor.lite.map.main.view.ImportantAdsView
import io.telnonor.lite.map.main.view.MapTitleFuncLayout
import io.telnonor.lite.map.manager.UserLocationManager
import io.telnonor.lite.map.nets.MapRepo
import io.telnonor.lite.modules.map.databinding.MapLayoutUserNaviTipsBinding
import io.telnonor.lite.utils.ConfigUtil
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserRepo
import io.cybezo.core.utils.MetersUnitUtils
import io.cybezo.core.utils.ext.getToPX
import io.cybezo.net.TelnonorRepo
import kotlinx.coroutines.Job

class MapTitleFuncViewModel: BaseViewModel() {

    /**
     * True while the map is zoomed into a marker: mineMarkerClicked, userMarkerClicked and
     * coinMarkerClicked set it, and zoomOut and coinMarkerZoomOut clear it.
     */
    private var currZoom = false
    /**
     * Set only by userMarkerClicked and reset only by zoomOut.
     */
    private var isUserZoomIn = false

    /**
     * The selected user's phone number, filled only when checkHasPhone gets a non-empty number
     * back; otherwise it stays null.
     */
    private var currUserPhone: String? = null

    /**
     * Kept so that a new selection or zoomOut can cancel a lookup still in flight, and a late
     * reply for an earlier user cannot show the phone button.
     */
    private var checkHasPhoneJob: Job? = null

    /**
     * -1 until a config request succeeds in requestPersonalWorldIsUnlock.
     */
    private var worldUnlockEndTime = -1L

    /**
     * Inflated at most once, on the first call where the tip can show, then reused; released in
     * onCleared.
     */
    private var userNaviTipsBinding: MapLayoutUserNaviTipsBinding? = null

    /**
     * Runs three setup steps in order; the two request methods only start coroutines, so init
     * returns before any reply arrives.
     */
    fun init(layoutMapTitleFunc: MapTitleFuncLayout) {
        checkUnknownFootstepCount(layoutMapTitleFunc)

        requestPersonalWorldIsUnlock(layoutMapTitleFunc)

        requestMainEntranceConfig(layoutMapTitleFunc)

    }

    fun initImportantAds(importantAdsView: ImportantAdsView) {
        launch {
            // A failed result leaves the ads view unchanged.
            val adsResponse = TelnonorRepo.api.getImportantAds()
            if (adsResponse is ApiResult.Success) {
                importantAdsView.initAds(adsResponse.data)
            }
        }
    }

    fun requestPersonalWorldIsUnlock(mapTitleFuncLayout: MapTitleFuncLayout, callback: (() -> Unit)? = null) {
        // Fetches only when the current user's personal world is locked; a null manager or an
        // unlocked world does nothing and the callback never runs.
        if (UserLocationManager.get()?.currUserCenter?.personalWorldIsLock() == true) {
            launch {
                val user = UserRepo.api.configInfo()
                if (user is ApiResult.Success) {
                    worldUnlockEndTime = user.data.worldUnlockTime
                    startCheck(mapTitleFuncLayout)
                    // The callback runs only after success, once worldUnlockEndTime is updated, so
                    // it can read getWorldUnlockTime.
                    callback?.invoke()
                }
            }
        }
    }

    private fun requestMainEntranceConfig(layoutMapTitleFunc: MapTitleFuncLayout) {
        val bannerView = layoutMapTitleFunc.binding.bannerView
        launch {
            // The banner is hidden first so stale entries are not shown while the request is
            // pending; if the request fails it stays hidden.
            if (bannerView.visibility == View.VISIBLE) {
                bannerView.visibility = View.GONE
            }
            val configResponse = TelnonorRepo.api.getMainEntranceConfig()
            if (configResponse is ApiResult.Success) {
                bannerView.setData(configResponse.data)
                val configSize = configResponse.data.size
                // For example, three entries with no zoom make it visible, while zero entries or
                // an active zoom keep it gone.
                val canShow = configSize > 0 && !currZoom
                if (canShow != (bannerView.visibility == View.VISIBLE)) {
                    bannerView.visibility = if (canShow) { View.VISIBLE } else { View.GONE }
                }
                val lParams = bannerView.layoutParams
                if (lParams is ViewGroup.MarginLayoutParams) {
                    // A single entry gets the smaller 2F bottom margin and two or more get 16F,
                    // both converted through getToPX.
                    lParams.bottomMargin = if (configSize == 1) { 2F.getToPX() } else { 16F.getToPX() }
                    bannerView.layoutParams = lParams
                }
            }
        }
    }

    /**
     * Returns -1 until a config request has succeeded.
     */
    fun getWorldUnlockTime(): Long {
        return worldUnlockEndTime
    }

    fun setUnlockPersonalWorldCount(layoutMapTitleFunc: MapTitleFuncLayout, isShow: Boolean) {
        setTipsCount(layoutMapTitleFunc)
    }

    /**
     * Own-marker view: shows share and location settings, hides the other-user button and the
     * menu, then hides the overview controls through hideElseFunc.
     */
    fun mineMarkerClicked(layoutMapTitleFunc: MapTitleFuncLayout, isFriendsMap: Boolean) {
        currZoom = true

        val viewBinding = layoutMapTitleFunc.binding

        viewBinding.mapShare.apply {
            if (visibility != View.VISIBLE) {
                visibility = View.VISIBLE
            }
        }
        viewBinding.imgLocationSetting.apply {
            if (visibility != View.VISIBLE) {
                visibility = View.VISIBLE
            }
        }
        viewBinding.mapUser.apply {
            if (visibility == View.VISIBLE) {
                visibility = View.GONE
            }
        }
        viewBinding.layoutInfoAndMenu.apply {
            setMenuVisible(View.GONE)
        }
        viewBinding.imgLocationFence.apply {
            // Shown only on the friends map with fences enabled in config; for example,
            // isFriendsMap true with isShowFence false hides it.
            val showIt = isFriendsMap && ConfigUtil.isShowFence()
            if (showIt != (visibility == View.VISIBLE)) {
                visibility = if (showIt) View.VISIBLE else View.GONE
            }
        }
        hideElseFunc(layoutMapTitleFunc)
    }

    /**
     * Other-user view. Without userInfo or a tips container, the navigation tip and the phone
     * lookup are skipped, but the phone button and number are still reset.
     */
    fun userMarkerClicked(
        layoutMapTitleFunc: MapTitleFuncLayout,
        isFriendsMap: Boolean,
        canShowNav: Boolean = true,
        userInfo: FriendLocationInfoResult? = null,
        layoutMapTitleFuncTips: FrameLayout? = null
    ) {
        currZoom = true
        isUserZoomIn = true

        val viewBinding = layoutMapTitleFunc.binding

        viewBinding.mapUser.apply {
            if (visibility != View.VISIBLE) {
                visibility = View.VISIBLE
            }
        }
        viewBinding.layoutInfoAndMenu.apply {
           if (visibility == View.VISIBLE) {
               visibility = View.GONE
           }
        }
        viewBinding.imgLocationFence.apply {
            val showIt = isFriendsMap && ConfigUtil.isShowFence()
            // return@apply leaves only this block, so the later steps still run.
            if (showIt == (visibility == View.VISIBLE)) return@apply
            visibility = if (showIt) View.VISIBLE else View.GONE
        }
        viewBinding.imgNaviUser.apply {
            val showIt = isFriendsMap && canShowNav
            if (showIt == (visibility == View.VISIBLE)) return@apply
            visibility = if (showIt) View.VISIBLE else View.GONE
        }

        // The navigation tip uses the same condition as imgNaviUser, so the tip and the button
        // appear together.
        setTitleFuncTips(layoutMapTitleFunc, layoutMapTitleFuncTips, userInfo, isFriendsMap && canShowNav)

        checkHasPhone(layoutMapTitleFunc, userInfo)

        hideElseFunc(layoutMapTitleFunc)
    }

    private fun checkHasPhone(layoutMapTitleFunc: MapTitleFuncLayout, userInfo: FriendLocationInfoResult?) {
        // Phone state is cleared and the button hidden before anything else, so a previous user's
        // number never carries over; a null userInfo stops after this reset.
        currUserPhone = null
        val imgPhoneUser = layoutMapTitleFunc.binding.imgPhoneUser
        if (imgPhoneUser.visibility == View.VISIBLE) {
            imgPhoneUser.visibility = View.GONE
        }
        checkHasPhoneJob?.cancel()
        if (userInfo == null) {
            return
        }
        checkHasPhoneJob = launch {
            val friendPhone = MapRepo.api.checkHasPhone(userInfo.userId)
            if (friendPhone is ApiResult.Success) {
                val phoneNum = friendPhone.data.phoneNumber
                // A null or empty number, like a failed request, leaves the button hidden and
                // currUserPhone null.
                if (phoneNum.isNullOrEmpty()) {
                    return@launch
                }
                val imgPhone = layoutMapTitleFunc.binding.imgPhoneUser
                if (imgPhone.visibility != View.VISIBLE) {
                    imgPhone.visibility = View.VISIBLE
                }
                currUserPhone = phoneNum
            }
        }
    }

    /**
     * Null until a lookup succeeds; cleared again by the next user selection or by zoomOut.
     */
    fun getCurrPhoneNum(): String? {
        return currUserPhone
    }

    private fun setTitleFuncTips(
        layoutMapTitleFunc: MapTitleFuncLayout,
        layoutMapTitleFuncTips: FrameLayout?,
        userInfo: FriendLocationInfoResult?,
        isShowNav: Boolean
    ) {
        // Returning here leaves the container's visibility as it was.
        if (layoutMapTitleFuncTips == null) return
        if (userInfo == null) return
        val context = layoutMapTitleFuncTips.context
        // Needs navigation allowed, a known current location, and neither the selected user nor
        // the current user moving. A null isMove counts as not moving.
        val canShow = isShowNav && userInfo.isMove != true && UserLocationManager.get()?.mineCacheData?.isMove != true &&
            UserLocationManager.get()?.currentLocation != null
        // The container is made visible even when canShow is false; only the inner tip is hidden
        // in that case.
        layoutMapTitleFuncTips.apply {
            if (visibility != View.VISIBLE) {
                visibility = View.VISIBLE
            }
        }
        if (canShow) {
            // Created and added to the container passed on this first call; later calls only
            // update its visibility and distance text.
            if (userNaviTipsBinding == null) {
                userNaviTipsBinding = MapLayoutUserNaviTipsBinding.inflate(LayoutInflater.from(context))
                val lParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                lParams.gravity = Gravity.RIGHT
                lParams.topMargin = 88F.getToPX()
                lParams.rightMargin = 56F.getToPX()
                layoutMapTitleFuncTips.addView(userNaviTipsBinding!!.root, lParams)
                val tipsRoot = userNaviTipsBinding!!.root
                tipsRoot.forbidSimulateClick()
                // ignore repeated clicks within 800 ms
                tipsRoot.setOnClickListener {
                    val currentTimeMillis = System.currentTimeMillis()
                    // Checkable views skip the time gap. Clicks at 1000 and 1500 ms: the second is
                    // ignored and lastClickTime stays 1000, so a click at 1900 ms (900 ms later)
                    // is accepted.
                    if (currentTimeMillis - tipsRoot.lastClickTime > 800L || tipsRoot is Checkable) {
                        tipsRoot.lastClickTime = currentTimeMillis
                        // Publishes the tip view through onNaviUserClick for whoever observes it.
                        layoutMapTitleFunc.onNaviUserClick.value = tipsRoot
                    }
                }
            }
            userNaviTipsBinding?.root?.apply {
                if (visibility != View.VISIBLE) {
                    visibility = View.VISIBLE
                }
            }
            val currUserLocation = UserLocationManager.get()?.currentLocation
            // Each point is passed as longitude then latitude: first the selected user, then the
            // current user.
            val distance = LocationTools.getGreatCircleDistance(
                userInfo.longitude, userInfo.latitude,
                currUserLocation?.longitude ?: 0.0,
                currUserLocation?.latitude ?: 0.0
            )
            userNaviTipsBinding?.tvUserNaviDistance?.apply {
                text = MetersUnitUtils.getShowDistance(distance)
            }
        } else {
            // If the tip was never inflated there is nothing to hide.
            userNaviTipsBinding?.root?.apply {
                if (visibility == View.VISIBLE) {
                    visibility = View.GONE
                }
            }
        }
    }

    /**
     * Hides the banner, the map settings button and the three treasure controls; both the
     * own-marker and user-marker clicks call it.
     */
    private fun hideElseFunc(layoutMapTitleFunc: MapTitleFuncLayout) {
        val viewBinding = layoutMapTitleFunc.binding

        viewBinding.bannerView.apply {
            if (visibility == View.VISIBLE) {
                visibility = View.GONE
            }
        }
        viewBinding.imgMapSetting.apply {
            if (visibility == View.VISIBLE) {
                visibility = View.GONE
            }
        }
        viewBinding.imgTreasureSwitch.apply {
            if (visibility == View.VISIBLE) {
                visibility = View.GONE
            }
        }
        viewBinding.imgTreasureIcon.apply {
            if (visibility == View.VISIBLE) {
                visibility = View.GONE
            }
        }
        viewBinding.imgTreasureRank.apply {
            if (visibility == View.VISIBLE) {
                visibility = View.GONE
            }
        }
    }

    /**
     * Reverses both marker-click methods: clears the flags and phone state, hides the per-user
     * buttons and the tips container, and restores the menu and settings. The banner returns only
     * if it already holds data; no new request is made.
     */
    fun zoomOut(layoutMapTitleFunc: MapTitleFuncLayout, isFriendsMap: Boolean, layoutMapTitleFuncTips: FrameLayout) {
        currZoom = false
        isUserZoomIn = false
        currUserPhone = null
        // Cancelled so that a late reply cannot show the phone button after zooming out.
        checkHasPhoneJob?.cancel()
        val viewBinding = layoutMapTitleFunc.binding

        viewBinding.mapUser.apply {
            if (visibility == View.VISIBLE) {
                visibility = View.GONE
            }
        }
        viewBinding.layoutInfoAndMenu.apply {
            if (visibility != View.VISIBLE) {
                visibility = View.VISIBLE
            }
            setMenuVisible(View.VISIBLE)
        }
        viewBinding.mapShare.apply {
            if (visibility == View.VISIBLE) {
                visibility = View.GONE
            }
        }
        viewBinding.imgLocationSetting.apply {
            if (visibility == View.VISIBLE) {
                visibility = View.GONE
            }
        }
        viewBinding.imgLocationFence.apply {
            if (visibility == View.VISIBLE) {
                visibility = View.GONE
            }
        }
        viewBinding.imgNaviUser.apply {
            if (visibility == View.VISIBLE) {
                visibility = View.GONE
            }
        }
        viewBinding.imgPhoneUser.apply {
            if (visibility == View.VISIBLE) {
                visibility = View.GONE
            }
        }
        layoutMapTitleFuncTips.apply {
            if (visibility == View.VISIBLE) {
                visibility = View.GONE
            }
        }

        viewBinding.imgMapSetting.apply {
            if (visibility != View.VISIBLE) {
                visibility = View.VISIBLE
            }
        }

        viewBinding.bannerView.apply {
            val hasData = viewBinding.bannerView.hasData()
            if (hasData != (visibility == View.VISIBLE)) {
                visibility = if (hasData) { View.VISIBLE } else { View.GONE }
            }
        }

        // The layout decides whether the treasure controls come back, based on isFriendsMap.
        layoutMapTitleFunc.checkAndShowTreasure(isFriendsMap)
    }

    fun onResume(layoutMapTitleFunc: MapTitleFuncLayout) {
        layoutMapTitleFunc.onResume()
        // The banner config is requested again on each resume, and the banner stays hidden until
        // the reply arrives.
        requestMainEntranceConfig(layoutMapTitleFunc)
    }

    fun onPause(layoutMapTitleFunc: MapTitleFuncLayout) {
        layoutMapTitleFunc.onPause()
    }

    /**
     * Coin view: hides layoutMine, settings, banner and the treasure switch, but unlike
     * hideElseFunc it leaves the treasure icon and rank as they are.
     */
    fun coinMarkerClicked(layoutMapTitleFunc: MapTitleFuncLayout) {
        currZoom = true

        val viewBinding = layoutMapTitleFunc.binding

        viewBinding.layoutMine.apply {
            if (visibility == View.VISIBLE) {
                visibility = View.GONE
            }
        }
        viewBinding.imgMapSetting.apply {
            if (visibility == View.VISIBLE) {
                visibility = View.GONE
            }
        }
        viewBinding.bannerView.apply {
            if (visibility == View.VISIBLE) {
                visibility = View.GONE
            }
        }
        viewBinding.imgTreasureSwitch.apply {
            if (visibility == View.VISIBLE) {
                visibility = View.GONE
            }
        }
    }

    /**
     * Restores what coinMarkerClicked hid; it does not touch isUserZoomIn or the phone state.
     */
    fun coinMarkerZoomOut(layoutMapTitleFunc: MapTitleFuncLayout, isFriendsMap: Boolean) {
        currZoom = false
        val viewBinding = layoutMapTitleFunc.binding
        viewBinding.layoutMine.apply {
            if (visibility != View.VISIBLE) {
                visibility = View.VISIBLE
            }
        }
        viewBinding.imgMapSetting.apply {
            if (visibility != View.VISIBLE) {
                visibility = View.VISIBLE
            }
        }
        viewBinding.bannerView.apply {
            val hasData = viewBinding.bannerView.hasData()
            if (hasData != (visibility == View.VISIBLE)) {
                visibility = if (hasData) { View.VISIBLE } else { View.GONE }
            }
        }
        layoutMapTitleFunc.checkAndShowTreasure(isFriendsMap)
    }

    fun checkCoinSwitch(layoutMapTitleFunc: MapTitleFuncLayout, isFriendsMap: Boolean) {
        // While zoomed, the check is skipped so that the treasure controls stay as the zoom left
        // them.
        if (currZoom) return
        layoutMapTitleFunc.checkAndShowTreasure(isFriendsMap, true)
    }

    private var isBackground = false

    private fun startCheck(layoutMapTitleFunc: MapTitleFuncLayout) {
    }

    override fun onCleared() {
        super.onCleared()
        // Drops the tip binding so the ViewModel no longer references its views.
        userNaviTipsBinding = null
    }

    private fun setTipsCount(
        layoutMapTitleFunc: MapTitleFuncLayout,
        requestCount: Int = -1
    ) {
    }

    fun checkUnknownFootstepCount(layoutMapTitleFunc: MapTitleFuncLayout) {
    }
}
