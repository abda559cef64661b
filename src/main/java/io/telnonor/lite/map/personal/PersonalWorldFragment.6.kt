package io.telnonor.lite.map.personal

import android.view.View
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.component.utils.BusinessUtils
import io.telnonor.lite.map.callback.OnCameraChangeCallback
import io.telnonor.lite.map.callback.OnMapReadyCallback
import io.telnonor.lite.map.callback.OnMarkerClickCallback
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.data.MarkerDataNew
import io.telnonor.lite.map.data.interfaces.IMapMarkerData
import io.telnonor.lite.map.data.place.FenceData
import io.telnonor.lite.map.footstep.listener.IQuickSign
import io.telnonor.lite.map.main.utils.MapHelper
import io.telnonor.lite.map.main.utils.SingleTouchHelper
import io.telnonor.lite.map.main.viewmodel.MapMainAnalyzeEvent
import io.telnonor.lite.map.main.viewmodel.mapmarker.MapMarkerManager
import io.telnonor.lite.map.operate.IMapMarker
import io.telnonor.lite.map.operate.IMapNavi
import io.telnonor.lite.map.operate.IMapOffset
import io.telnonor.lite.map.operate.IMapSnapshot
import io.telnonor.lite.map.operate.IPlaceManagerProvider
import io.telnonor.lite.map.personal.viewmodel.FootstepDataManager
import io.telnonor.lite.map.personal.viewmodel.PersonalWorldFilterType
import io.telnonor.lite.modules.map.databinding.MapFragmentPersonalWorldBinding
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.pop.SingleButtonPop
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.cybezo.ui.footsetp.utils.FootstepPageAnim
import io.cybezo.utils.NotificationUtils
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs
import io.cybezo.view.SendAddFriendView
import kotlinx.coroutines.launch

@FragmentProvider(link = ["map/personalWorld"])
class PersonalWorldFragment : BaseBindFragment<MapFragmentPersonalWorldBinding>(),
    OnMapReadyCallback, MapHelper.OnMapStyleChangeCallback, OnCameraChangeCallback,
    FootstepPageAnim.IPageAnimView,
    SingleTouchHelper.SingleTouchListener,
    IQuickSign, IMapMarker, IMapNavi,
    IMapOffset, OnMarkerClickCallback, IMapSnapshot, IPlaceManagerProvider, FootstepDataManager.IFootstepDataCallback {

    var mapHelper: MapHelper? = null

    @Param(name = "id")
    private var userId: Long? = null

    private fun initMapMarkerInfoObserver() {
        mapMarkerManager.dataCallback = object : MapMarkerManager.DataCallback {
            override fun insertList(list: ArrayList<IMapMarkerData>) {
                // If mapHelper is null, a null map is passed on, so markers may be inserted or
                // updated with no map attached.
                mapMarkerManager.insertMarker(mapHelper?.map, list)
            }

            override fun updateList(list: ArrayList<IMapMarkerData>) {
                mapMarkerManager.updateMarker(mapHelper?.map, list)
            }

            override fun deleteList(list: ArrayList<IMapMarkerData>) {
                mapMarkerManager.deleteMarker(list)
            }
        }
        // The numeric keys are the marker data type ids used by MapMarkerManager and the view model's cache
        mapViewModel.allUserListLiveData.observe(this) {
            mapMarkerManager.resetDataList(1000, it)
        }
        mapViewModel.fenceListLiveData.observe(this) {
            // A chooseType of -1 shows every marker type; otherwise fences are drawn only if the
            // filter includes places.
            if (viewModel.chooseType == -1 || PersonalWorldFilterType.hasPlace(viewModel.chooseType)) {
                mapMarkerManager.resetDataList(1100, it)
            } else {
                // A null fence list is neither drawn nor cached, so any earlier cached value under
                // 1100 stays in place.
                it?.apply {
                    viewModel.cacheData.put(1100, this)
                }
            }
        }
        viewModel.mapNowListLiveData.observe(this) {
            mapMarkerManager.resetDataList(1300, it)
        }
        viewModel.mapPlaceListLiveData.observe(this) {
            // When the active filter excludes places, the list is not drawn; it is split into four
            // caches under 1200 to 1203 so the markers can be restored later without a reload.
            if (viewModel.chooseType == -1 || PersonalWorldFilterType.hasPlace(viewModel.chooseType)) {
                mapMarkerManager.resetPlaceDataList(it)
            } else {
                // Personal and public places are chosen using the current camera zoom, so the
                // cached subsets match the zoom at the moment the data arrived; sticky and special
                // places do not depend on zoom.
                mapCameraPositionInvoke { cp ->
                    val mapLevel = cp.zoom()
                    viewModel.getPlacePersonal(it, mapLevel)
                        ?.apply {
                            viewModel.cacheData.put(1200, this)
                        }
                    viewModel.getPlacePub(it, mapLevel)
                        ?.apply {
                            viewModel.cacheData.put(1201, this)
                        }
                    viewModel.getPlaceSticky(it)
                        ?.apply {
                            viewModel.cacheData.put(1202, this)
                        }
                    viewModel.getPlaceSpecial(it)
                        ?.apply {
                            viewModel.cacheData.put(1203, this)
                        }
                }
            }
        }
        viewModel.mapGroupListLiveData.observe(this) {
            mapMarkerManager.resetDataList(1500, it)
        }
        viewModel.mapChatBoardListLiveData.observe(this) {
            mapMarkerManager.resetDataList(1600, it)

        }
        runningViewModel.runningDataLiveData.observe(this) {
            // Running data hidden by the current state is parked in cacheData under its type id
            // instead of being drawn.
            if (viewModel.notShowRunningData()) {
                viewModel.cacheData.put(1900, it)
            } else {
                mapMarkerManager.resetDataList(1900, it)
            }
        }
    }

    private fun mineMarkerClicked(markerData: MarkerDataNew) {
        markerZoomIn(markerData)
        viewModel.loadMood(markerData.markerId)
    }

    private fun userMarkerClicked(markerData: MarkerDataNew) {
        markerZoomIn(markerData)
        showNoLocationView(markerData)
        viewModel.loadMood(markerData.markerId)
        markerData.userData?.let {
            ghostViewModel.showGhostView(this,it,getMBinding().ghostView)
        }
        NotificationUtils.checkNotice(this@PersonalWorldFragment, "popup")
    }

    private fun showNoLocationView(markerData: MarkerDataNew) {
           markerData.userData?.let { els ->
              if (!els.allowed) {
                  getMBinding().noLocationView.takeIf {
                      it.visibility != View.VISIBLE
                  }?.visibility = View.VISIBLE
                  getMBinding().noLocationView.setText(els.nickname)
              }
           }
    }

    private fun userMarkerFuzzyClicked(markerData: MarkerDataNew) {
        context?.apply {
            // Computed once before the popup is built, so the text and the confirm action always
            // agree.
            val frequentlyRequest = fuzzyAccurateLocationUtils.isFrequentlyRequest(markerData.markerId)
            SingleButtonPop(this) {
                // Confirm sends a precise-location request only for frequent requesters; otherwise
                // it just dismisses the popup.
                if (frequentlyRequest) {
                    launch {
                        userMarkerFuzzyClickedAction(this@PersonalWorldFragment, markerData)
                    }
                }
            }.apply {
                if (frequentlyRequest) {
                    content = i18nArgs("lbs_ghost_blurred_remind", BusinessUtils.getUserName(markerData.userData?.nickname ?: "", markerData.userData?.remark))
                    confirm = i18n("lbs_ghost_precise_request")
                } else {
                    content = i18n("lbs_precise_request_label")
                    confirm = i18n("common_ok_button")
                }
                title = ""
            }.showPopupWindow()
        }
    }

    internal fun showPreciseRequestPop() {
        context?.apply {
            SingleButtonPop(this) {

            }.apply {
                content = i18n("lbs_precise_request_label")
                confirm = i18n("common_ok_button")
                title = ""
            }.showPopupWindow()
        }
    }

    private fun nowMarkerClicked(markerData: MarkerDataNew) {
        markerZoomIn(markerData)
        routeFeedNow(markerData)

    }

    private fun placeMarkerClicked(markerData: MarkerDataNew) {
        closeAllTopWin()
        markerZoomIn(markerData)
        val placeData = markerData.placeData ?: return
        // Lodging places and places with a positive category only log an analytics event and skip
        // the marker manager's click handling; a null category counts as 0.
        if(placeData.lodging == true || ((placeData.categoryType ?: 0) > 0)) {
            MapMainAnalyzeEvent.specialPlaceClicked(getFromPage(), placeData.eventType)
            return
        }
        mapMarkerManager.onMarkerClicked(mapHelper?.map, placeData)
    }

    private fun placeMarker3DClickedFence(markerData: MarkerDataNew) {
        val placeData = markerData.placeData ?: return
        val fenceData = FenceData()
        // Without fenceRes, the id, distance and highlight keep FenceData's defaults, and the
        // place is still attached.
        placeData.fenceRes?.also { fence ->
            fenceData.id = fence.id
            fenceData.distance = fence.distance
            fenceData.highlighted = fence.highlighted
        }
        fenceData.placeRes = placeData
        NavService.mapNav.openChoosePlaceFenceMapFragment(fenceData,
            LatAndLng(placeData.latitude, placeData.longitude), fromPage = "myworld")
    }

    private fun placeMarker3DClickedSetting(markerData: MarkerDataNew) {
        NavService.mapNav.openPlaceInfo3D(markerData.placeData, "myworld")
    }

    private fun placeMarker3DClickedRoute(markerData: MarkerDataNew) {
        val placeData = markerData.placeData ?: return
        val fromPage = getFromPage()
        NavService.mapNav.openNavi(placeData.id, 4, placeData.eventType, fromPage)
    }

    private fun getFromPage(): String {
        // Tags the source page for navigation and analytics, depending on whether this is the
        // viewer's own world or another user's.
        return if (viewModel.isSelfWorld) "myworld" else "myworld_other"
    }

    private fun placeMarker3DClickedFriendHome(markerData: MarkerDataNew) {
        route3DFriendHome("location")
    }

    private fun route3DFriendHome(from: String) {
        context?.also {
            unityUtils.route3DFriendHome(it, viewModel.userId, viewModel.userLocation?.nickname ?: "", from)
        }
    }

    private fun sleepClicked(markerData: MarkerDataNew) {
        val user = markerData.userData ?: return
        context?.also {
            val pop = SingleButtonPop(it) {
                subscribeSleepStatus(user.userId)
            }
            pop.title = i18nArgs("map_sleep_toast", user.nickname)
            pop.confirm = i18n("map_sleep_button")
            pop.showPopupWindow()
        }                //预约提醒
    }

    private fun subscribeSleepStatus(userId: Long) {
        launch {
            // These run in order inside one coroutine, so wake-up notification is requested before
            // the sleep status subscription.
            viewModel.wakeupNotification()
            viewModel.subscribeSleepStatus(userId)
            SendAddFriendView.showFriendView(2)
        }
    }

    private fun unknownFootstepMarkerClicked(markerData: MarkerDataNew) {
        markerZoomIn(markerData)
        // The zoom happens even when there is no unknown footstep data; only the sign panel is
        // skipped.
        openFootstepSign(markerData.unknownFootstepData ?: return)
    }
}
