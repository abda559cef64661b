package io.telnonor.lite.map.main

import android.view.View
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.dialog.DialogUtils
import io.telnonor.lite.map.callback.OnCameraChangeCallback
import io.telnonor.lite.map.callback.OnMapLongClickCallback
import io.telnonor.lite.map.callback.OnMapReadyCallback
import io.telnonor.lite.map.callback.OnMarkerClickCallback
import io.telnonor.lite.map.footstep.listener.IQuickSign
import io.telnonor.lite.map.guide.GuideListener
import io.telnonor.lite.map.main.utils.MapHelper
import io.telnonor.lite.map.main.utils.SingleTouchHelper
import io.telnonor.lite.map.main.viewmodel.MapMainAnalyzeEvent
import io.telnonor.lite.map.manager.UserLocationManager
import io.telnonor.lite.map.operate.IMapMain
import io.telnonor.lite.map.running.utils.RunningAnalyzeUtils
import io.telnonor.lite.modules.map.databinding.MapFragmentMapMainBinding
import io.telnonor.lite.modules.map.databinding.MapLayoutUserStateBinding
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.ex.setFragmentResultListener
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.utils.KVUser
import io.telnonor.lite.utils.PermissionHelper
import io.cybezo.core.user.UserCenter
import io.cybezo.ui.footsetp.utils.FootstepPageAnim
import kotlinx.coroutines.launch

@FragmentProvider(link = ["map/main"])
class MapMainFragment() : BaseBindFragment<MapFragmentMapMainBinding>(), OnMapReadyCallback,
    MapHelper.OnMapStyleChangeCallback, OnCameraChangeCallback, FootstepPageAnim.IPageAnimView,
    SingleTouchHelper.SingleTouchListener, IMapMain, IQuickSign, GuideListener, OnMarkerClickCallback,
    OnMapLongClickCallback {

    private lateinit var userStateBinding: MapLayoutUserStateBinding
    private fun navToMeOrUserFragment() {
        // The lateinit binding throws if read before it is set, so this check must come before any
        // use of userStateBinding.
        if (hasInitUserStateLayout()) {
            if (userStateBinding.noShareLocationView.visibility == View.VISIBLE) {
                (userStateBinding.noShareLocationView.tag as? Long)?.let {
                    NavService.userNav.openUserInfo("", it, "", "")
                }
                // Returns even when the tag is not a Long, so a visible no-share view never falls
                // through to the Me page.
                return
            }
        }
        val zoomInUserMarker = viewModel.zoomInUserMarker
        // Only a marker the user zoomed into by hand, of marker type 2 or 17, opens that user's
        // profile; an auto-zoomed marker or any other type opens the Me page.
        if (zoomInUserMarker != null && !zoomInUserMarker.isAutoZoomIn && (zoomInUserMarker.markerType == 2 || zoomInUserMarker.markerType == 17)) {
            NavService.userNav.openUserInfo("map_upal_right_cornor", zoomInUserMarker.markerId, "", "map_upal_right_cornor")
        } else {
            MapMainAnalyzeEvent.clickPersonalCenter()
            NavService.appNav.startMe("map_upal_right_cornor")
        }
    }

    private fun initMapBottomListener() {
        mBinding.layoutMapBottomFunc.apply {
            // Read once when the listeners are set up; the filter button is shown only outside the
            // friends tab.
            var isFriendsTab = isFriendsTab()
            MapMainAnalyzeEvent.mapModeSwitch(isFriendsTab, mapMainViewModel.isShowNearbySwitch)
            showFilter(!isFriendsTab)
            onContactClick.observe(this@MapMainFragment) {
                chooseChatMsg()
            }
            onExploreClick.observe(this@MapMainFragment) {
                chooseDiscover()
            }
            onFriendsClick.observe(this@MapMainFragment) {
                NavService.discoverFriendsNav.openDiscoverFr("map_main", "")
            }
            onExploreDoubleClick.observe(this@MapMainFragment) {
                hideInviteAnim()
                tabDoubleClicked()
            }
            onSendNowClick.observe(this@MapMainFragment) {
                hideInviteAnim()
                // Review or teen mode opens the release-now page instead of the common post page.
                if(PermissionHelper.isReviewModeOrTeen()){
                    NavService.appNav.startReleaseNow(0L, "map")
                }else{
                    NavService.appNav.startCommonPost("map", 1)
                }
            }
            onFootPrintClick.observe(this@MapMainFragment) {view ->
                if(PermissionHelper.isCNAndNoPerm(context)){
                    LiveEventBus.get<Boolean>("key_cn_perm_req").post(true)
                    return@observe
                }
                hideInviteAnim()
                // The user's own marker is shown on the focus layer before the footstep view is
                // created.
                viewModel.showMineMarker(mBinding.focusMarkerLayer)
                mapMainViewModel.loadMood(UserCenter.getCurrUid())
                MapMainAnalyzeEvent.clickFootPrint()
                createFootstep(view, 1)
            }
            onMapLocationClick.observe(this@MapMainFragment) {view ->
                if(PermissionHelper.isCNAndNoPerm(context)){
                    LiveEventBus.get<Boolean>("key_cn_perm_req").post(true)
                    return@observe
                }
                mapMainViewModel.showHWPermBoot()
                MapMainAnalyzeEvent.clickFocusSelf()
                // Markers are restored before focusing, so focusMineMarker starts from the
                // recovered marker set.
                recoverMapMarker()
                focusMineMarker()
            }
            onFootPrintClick1.observe(this@MapMainFragment) { view ->
                if(PermissionHelper.isCNAndNoPerm(context)){
                    LiveEventBus.get<Boolean>("key_cn_perm_req").post(true)
                    return@observe
                }
                hideInviteAnim()
                MapMainAnalyzeEvent.clickFootPrint1()
                createFootstep(view)
            }
            onFilterClick.observe(this@MapMainFragment) {
                hideInviteAnim()
                // Nearby 筛选点击
                MapMainAnalyzeEvent.nearbyFilterClicked()
                openNearbyDayaFilter()
            }
            onMineStatusHistoryClick.observe(this@MapMainFragment) {
                if(PermissionHelper.isCNAndNoPerm(context)) {
                    LiveEventBus.get<Boolean>("key_cn_perm_req").post(true)
                    return@observe
                }
                hideInviteAnim()
                Analyze.clickBtn("im_status_map", "map")
                UserLocationManager.get()?.mineCacheData?.let {
                    NavService.imNav.openUserHistoryStatusFragment(
                        "map_status",
                        it.userId,
                        it.nickname
                    )
                }
            }
            onFetchCoinFenceClick.observe(this@MapMainFragment) {
                // The location fence is fetched only if the tips dialog invokes its callback.
                DialogUtils.showFetchLocationFenceTips(context, this@MapMainFragment) {
                    coinFenceViewModel.fetchLocationFence()
                }
            }
            onRunningClick.observe(this@MapMainFragment) {
                RunningAnalyzeUtils.clickMapEntry()
                // Until running info has been edited, the health-info edit page opens instead of
                // the running page.
                if (KVUser.isEditRunningInfo) {
                    NavService.mapNav.openRunningMain("", true)
                } else {
                    NavService.userNav.openUserHealthInfoEdit(true, "map_main")
                }
            }
        }
    }

    private fun focusMineMarker() {
        hideInviteAnim()
        hideUserStateView()
        // The reset runs only once a camera position is handed to the callback.
        mapCameraPositionInvoke {
            viewModel.resetMarkerWithMine(it)
        }
        locationAndInfoViewModel.getCurrentLoc(context)
    }

    private fun openNearbyDayaFilter() {
        // The result listener is registered before navigating so the filter page's result under
        // "result_nearby_filter" is delivered back here.
        setFragmentResultListener("result_nearby_filter") {
            setFilterType(it.getInt("totalType"), it.getInt("currType"))
        }
        NavService.mapNav.openNearbyDataFilter(
            mapMainViewModel.chooseType,
            mapMainViewModel.isShowNearbySwitch,
            mapMainViewModel.isShareStranger
        )
    }

    private fun setFilterType(totalType: Int, currType: Int) {
        // The full filter set is stored so the next openNearbyDayaFilter call passes it back as
        // the current selection.
        mapMainViewModel.chooseType = totalType
        val showOrHide = NearbyDataFilterFragment.hasType(totalType, currType)
        // Filter type 16 is handled by the place-marker path; every other type goes through
        // showOrHideMarker.
        if (currType == 16) {
            showOrHidePlaceMarker(showOrHide)
        } else {
            showOrHideMarker(currType, showOrHide)
        }
    }

    private fun showOrHidePlaceMarker(show: Boolean) {
        // Returns without effect when the filter type maps to no marker type.
        val type = mapMainViewModel.getMarkerTypeByFilterType(16) ?: return
        mapCameraPositionInvoke { cameraPosition ->
            launch {
                show?.let {
                    viewModel.showOrHideMarkerView(
                        currentLoc = it,
                        lifecycleCoroutineScope = this,
                        filterType = type,
                        cameraPosition = cameraPosition,
                        iFilterType = 16
                    )
                }
            }
        }
    }

    private fun showOrHideMarker(type: Int, show: Boolean) {
        val markerType = mapMainViewModel.getMarkerTypeByFilterType(type) ?: return
        mapCameraPositionInvoke { cameraPosition ->
            launch {
                show?.let {
                    viewModel.showOrHideMarkerView(
                        currentLoc = it,
                        lifecycleCoroutineScope = this,
                        filterType = markerType,
                        cameraPosition = cameraPosition,
                        iFilterType = type
                    )
                }
            }
        }
    }

    private fun tabDoubleClicked() {
        val currentTabIndex = mBinding.layoutMapBottomFunc.getTabIndex()
        // The current tab index is broadcast so subscribers of "event_main_tab_double_clicked" can
        // react to the double click.
        LiveEventBus.get<Int>("event_main_tab_double_clicked").post(currentTabIndex)
    }

}
