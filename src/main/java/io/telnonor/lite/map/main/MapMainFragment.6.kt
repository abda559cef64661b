package io.telnonor.lite.map.main

import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.dialog.DialogUtils
import io.telnonor.lite.map.callback.OnCameraChangeCallback
import io.telnonor.lite.map.callback.OnMapLongClickCallback
import io.telnonor.lite.map.callback.OnMapReadyCallback
import io.telnonor.lite.map.callback.OnMarkerClickCallback
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.data.MapStyleInfo
import io.telnonor.lite.map.footstep.listener.IQuickSign
import io.telnonor.lite.map.guide.GuideListener
import io.telnonor.lite.map.main.utils.MapHelper
import io.telnonor.lite.map.main.utils.SingleTouchHelper
import io.telnonor.lite.map.main.view.MapTitleFuncLayout
import io.telnonor.lite.map.main.viewmodel.MapMainAnalyzeEvent
import io.telnonor.lite.map.operate.IMapMain
import io.telnonor.lite.map.utils.AtlasTitleStore
import io.telnonor.lite.modules.map.databinding.MapFragmentMapMainBinding
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.school.data.School
import io.telnonor.lite.utils.ConfigUtil
import io.telnonor.lite.utils.PermissionHelper
import io.cybezo.core.utils.ext.phoneCall
import io.cybezo.ui.footsetp.utils.FootstepPageAnim
import io.cybezo.ui.planet.certificate.AuthenticationFragment
import kotlinx.coroutines.launch

// This file is one part of the fragment class. It holds the listener setup for the map title,
// tab switching, planet events and share, plus the helpers those listeners call.
// Members used here but declared in other parts:
//   val viewModel: MapViewModel
//   val mapMainViewModel: MapMainViewModel
//   val locationAndInfoViewModel: MapLocationAndInfoViewModel
//   private val mapTitleInfoViewModel: MapTitleInfoViewModel
//   private val mapTitleFuncViewModel: MapTitleFuncViewModel
//   val ghostViewModel: GhostViewModel
//   private val locModeUtil: LocModeMapCircleUtil
//   private fun isFriendsTab(): Boolean
//   private fun dealTreasureSwitch(isOpenTreasure: Boolean)
//   private fun openMapShare()
//   fun showMapPlanet(info: MapStyleInfo, s: String, result: NowLocationResult? = null)
//   private fun navToMeOrUserFragment()
//   private fun showOrHideMarker(type: Int, hasType: Boolean)
//   fun closeTopWin(needExcept: Boolean, needChooseMap: Boolean)
//   fun closeEmojiKeyboard(closeByMove: Boolean, needCallback: Boolean)
//   fun mapCameraPositionInvoke(callback: (ICameraPosition) -> Unit)
//   private fun mockMoveToZoomOut(isCloseByMove: Boolean)
//   private fun loadScreenCenterAddress(cameraPosition: ICameraPosition)
@FragmentProvider(link = ["map/main"])
class MapMainFragment : BaseBindFragment<MapFragmentMapMainBinding>(),
    OnMapReadyCallback, MapHelper.OnMapStyleChangeCallback, OnCameraChangeCallback,
    FootstepPageAnim.IPageAnimView, SingleTouchHelper.SingleTouchListener, IMapMain,
    IQuickSign, GuideListener, OnMarkerClickCallback, OnMapLongClickCallback {

    private fun initMapTitleInfoListener() {

        mBinding.layoutMapTitleInfo.onTabSwitched.observe(this) {
            // 数据的切换
            val isFriendTab: Boolean = isFriendsTab()
            // Before the new tab state is set, the zoom is reset and every transient overlay is
            // removed: circles, the temp fence and the ghost fence view.
            mockMoveToZoomOut(false)
            locModeUtil.removeCircle()
            mBinding.layoutMapBottomFunc.showFilter(!isFriendTab)
            locationAndInfoViewModel.setFriendTab(isFriendTab)
            viewModel.setFriendTab(isFriendTab)
            viewModel.fuzzyUtils.clearCircle()
            mapMainViewModel.clearTempFence()
            ghostViewModel.hideFenceView(mBinding.ghostView)
            // The stranger config check runs only when switching away from the friends tab.
            if (!isFriendTab)
                mapMainViewModel.checkNeedShowStrangerConfig()
            mBinding.layoutMapTitleFunc.checkAndShowTreasure(isFriendTab)
            MapMainAnalyzeEvent.mapModeSwitch(isFriendTab,mapMainViewModel.isShowNearbySwitch)
            // The coroutine starts only after the synchronous state above has been updated for the
            // new tab.
            launch {
                tabSwitchCoroutine(isFriendTab)
            }
        }

        mBinding.layoutMapTitleInfo.onPlaceTitleClick.observe(this) {
            // In CN without the permission, the click only posts a permission request. No
            // analytics or navigation happens.
            if (PermissionHelper.isCNAndNoPerm(requireContext())) {
                LiveEventBus.get<Boolean>("key_cn_perm_req").post(true)
                return@observe
            }
            MapMainAnalyzeEvent.clickPlace()
            // With no current location the click does nothing more, though the click has already
            // been logged.
            val currLoc = locationAndInfoViewModel.currLocation ?: return@observe
            // The rank map opens at the camera centre and zoom. The user's own location is passed
            // separately as the known point.
            mapCameraPositionInvoke {
                val center = it.centerLatLng()
                NavService.mapNav.openRankMap(
                    latAndLng = LatAndLng(center.lat, center.lng),
                    knownLatAndLng = LatAndLng(currLoc.latitude, currLoc.longitude),
                    zoom = it.zoom()
                )
            }
        }

        /**
         * 即将切换的星球
         */
        LiveEventBus.get<MapStyleInfo>("key_switch_planet").observe(this) {
            // 关闭之前的显示
            if (it == null) {
                closeTopWin(false, true)
            } else {
                showMapPlanet(it, "planet_list_new")
            }
        }

        LiveEventBus.get("key_planet_join", JoinPlanetSuccessEvent::class.java).observe(this) {
            MapMainAnalyzeEvent.analyzeJoinPlanet(it.from, it.planetInfo)
            // The join is always logged, but a dialog appears only when requested. A passed auth
            // gets the success dialog, and anything else gets the auth prompt.
            if (it.showJoinDialog) {
                if (it.authPass) {
                    DialogUtils.showPlanetJoinedSucceedDialog(requireContext(), this)
                } else {
                    showAuthDialog(it.planetInfo)
                }
            }
        }

        LiveEventBus.get("key_planet_quit", Long::class.java).observe(this) {
            // Quitting a planet stores false for that planet id.
            AtlasTitleStore.get().save(it, false)
        }

        LiveEventBus.get<Boolean>("home_is_friends").observe(this) {
            mBinding.layoutMapTitleInfo.hideWelcome()
            // 切换tab
            val titleStrategy = mBinding.layoutMapTitleInfo.getMainNormalStrategy()
            titleStrategy?.showChangeTabAnim(mBinding.animSwitchTab)
            titleStrategy?.changeSelectTab()
            titleStrategy?.changeTabText()
            titleStrategy?.switch2Tab0()
        }
    }

    private fun showAuthDialog(planetInfo: MapStyleInfo) {
        DialogUtils.showPlanetJoinAuthDialog(requireContext(), this) {
            val schoolInfo = School().apply {
                // A missing school id becomes 0 and a missing name becomes an empty string.
                schoolId = planetInfo.schoolId?.toInt() ?: 0
                schoolName = planetInfo.schoolName ?: ""
            }
            AuthenticationFragment.open(this, schoolInfo, "join_planet")
        }
    }

    private fun initMapTitleDataObserver() {
        mapTitleInfoViewModel.welcomeLiveData.observe(this) {
            mapTitleInfoViewModel.showWelcome(this, mBinding.layoutMapTitleInfo, it)
        }

        mapTitleInfoViewModel.loadScreenCenterAddressLiveData.observe(this) {
            mapCameraPositionInvoke {
                loadScreenCenterAddress(it)
            }
        }

        mapMainViewModel.nearbyDataLiveData.observe(this) {
            // The loading indicator is hidden before the nearby data is drawn against the current
            // camera position.
            mBinding.layoutMapTitleInfo.getMainNormalStrategy()?.hideNearbyLoading()
            mapCameraPositionInvoke { cameraPosition ->
                viewModel.showNearbyData(it, cameraPosition)
            }
        }

        mapMainViewModel.nearbyPlaceLiveData.observe(this) {
            mapCameraPositionInvoke { cameraPosition ->
                viewModel.showNearbyPlace(it, cameraPosition)
            }
        }

        mapMainViewModel.cacheAdsLiveData.observe(this) {
            mapCameraPositionInvoke { cameraPosition ->
                viewModel.showNearbyAds(it, cameraPosition)
            }
        }

        LiveEventBus.get("IS_SHARE_STRANGER", Boolean::class.java).observe(this) {
            shareStrangerChanged(it, "map")
        }

        LiveEventBus.get("IS_SHARE_STRANGER_SETTING", Boolean::class.java).observe(this) {
            shareStrangerChanged(it, "setting")
        }

        LiveEventBus.get("SYNC_IS_SHARE_STRANGER", Boolean::class.java).observe(this) {
            // A sync event only mirrors a change made elsewhere, so the local state is updated
            // without calling the API again.
            shareStrangerChanged(it, from = "setting", needCallApi = false)
        }
    }


    private fun shareStrangerChanged(isOpen: Boolean, from: String, needCallApi: Boolean = true) {
        // Nothing happens when the value already matches. The same change can arrive through the
        // map, setting and sync events, and this check stops repeat API calls and marker toggles.
        if (mapMainViewModel.isShareStranger != isOpen) {
            mapMainViewModel.changeNearbyStranger(isOpen, from, needCallApi)
            // On the friends tab only the view model state changes. The type 2 markers are shown
            // or hidden only when they are on screen.
            if (!isFriendsTab()) {
                showOrHideMarker(2, isOpen)
            }
        }
    }

    /**
     * The layout is returned after its click observers are registered.
     */
    private fun initMapTitleFuncListener(): MapTitleFuncLayout =
        mBinding.layoutMapTitleFunc.apply {

            onUserClick.observe(this@MapMainFragment) {
                navToMeOrUserFragment()
            }

            onMapShareClick.observe(this@MapMainFragment) {
                MapMainAnalyzeEvent.clickShare()
                openMapShare()
            }

            onTreasureSwitchClick.observe(this@MapMainFragment) {
                dealTreasureSwitch(it)
            }

            onTreasureIconClick.observe(this@MapMainFragment) {
                NavService.mapNav.openTreasureHuntActivityNaim(
                    ConfigUtil.getTreasureActivityId(),
                    from = "setting"
                )
            }

            onTreasureRankClick.observe(this@MapMainFragment) {
                // Without competition info or an id, the click is ignored and nothing is logged.
                ConfigUtil.getThCompetitionInfo()?.id?.let {
                    Analyze.clickBtn("coin_point_map", "")
                    NavService.mapNav.openTreasureHuntIntegralMain(it, "")
                }
            }

            onLocationSettingClick.observe(this@MapMainFragment) {
                Analyze.clickBtn("positioning", "")
                NavService.commonNav.openPowerMode("map")
            }

            onFenceClick.observe(this@MapMainFragment) {
                viewModel.zoomInUserMarker?.let { zoomInUserMarker ->
                    // marker type 1 is the current user's own marker
                    val selfData = zoomInUserMarker.markerType == 1
                    val locData = if (selfData) zoomInUserMarker.mineData else zoomInUserMarker.userData
                    locData?.let {
                        NavService.mapNav.openHomeFence(
                            userId = it.userId,
                            homeLocation = if (selfData) null else it.let { it1 -> LatAndLng(it1.latitude, it1.longitude) }
                        )
                    }
                }
            }

            onNaviUserClick.observe(this@MapMainFragment) {
                if (PermissionHelper.isCNAndNoPerm(requireContext())) {
                    LiveEventBus.get<Boolean>("key_cn_perm_req").post(true)
                    return@observe
                }
                closeTopWin(false, false)
                closeEmojiKeyboard(false, false)
                // The focused marker is read before clearUserMarker runs, so navigation still gets
                // the marker that was focused when the button was tapped.
                val focusUserInfo = viewModel.zoomInUserMarker
                viewModel.clearUserMarker(mBinding.focusMarkerLayer)
                focusUserInfo?.let {
                    NavService.mapNav.openNavi(it.markerId, it.markerType, "friend", "map_main")
                }
            }

            onPhoneUserClick.observe(this@MapMainFragment) {
                MapMainAnalyzeEvent.phoneCall()
                mapTitleFuncViewModel.getCurrPhoneNum()?.let {
                    it.phoneCall()
                }
            }
        }
}
