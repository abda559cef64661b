/*
 * Shows one user's movement on a map in one of two modes: every track of a day, or a single track
 * segment, chosen by isPartTrack. The UI view models raise LiveData events, and the fragment
 * forwards them to the matching map view models. Those load data and post results back, which the
 * fragment draws on the map and in the no-data layout. Clicking a polyline in day mode switches to
 * segment mode for that segment. Back from a segment opened this way returns to day mode instead
 * of closing the page.
 */
package io.telnonor.lite.map.movetrack

import android.widget.Checkable

import androidx.core.view.isVisible
import androidx.fragment.app.viewModels

import com.jeremyliao.liveeventbus.LiveEventBus

import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.dialog.DialogUtils
import io.telnonor.lite.map.ICameraPosition
import io.telnonor.lite.map.IMap
import io.telnonor.lite.map.callback.OnCameraChangeCallback
import io.telnonor.lite.map.callback.OnMapPolylineClickCallback
import io.telnonor.lite.map.callback.OnMapReadyCallback
import io.telnonor.lite.map.callback.OnMarkerClickCallback
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.data.MapLevel
import io.telnonor.lite.map.data.footstep.FootstepInfo
import io.telnonor.lite.map.main.utils.MapHelper
import io.telnonor.lite.map.main.utils.SingleTouchHelper
import io.telnonor.lite.map.manager.UserLocationManager
import io.telnonor.lite.map.movetrack.data.TrackSegmentInfo
import io.telnonor.lite.map.movetrack.viewmodel.AllTrackMapViewModel
import io.telnonor.lite.map.movetrack.viewmodel.AllTrackUIViewModel
import io.telnonor.lite.map.movetrack.viewmodel.PartTrackMapViewModel
import io.telnonor.lite.map.movetrack.viewmodel.PartTrackUIViewModel
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.MapFragmentMoveTrackBinding
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.nav.ex.setFragmentResultListener
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.utils.TelnonorDateUtil
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.initStatusBarHeight
import io.telnonor.lite.utils.ex.setLastClickTime
import io.telnonor.lite.view.ViewLoading
import io.cybezo.utwidget.utils.i18n

import kotlinx.coroutines.launch

/**
 * MapHelper, SingleTouchHelper and both mode pairs call back into this one object, so each
 * callback checks isPartTrack to pick its mode.
 */
@FragmentProvider(link = ["map/move_track"])
class MoveTrackMapFragment : BaseBindFragment<MapFragmentMoveTrackBinding>(),
        OnMapReadyCallback,
        OnCameraChangeCallback,
        SingleTouchHelper.SingleTouchListener,
        OnMarkerClickCallback,
        OnMapPolylineClickCallback {

    /**
     * Both mode pairs live for the whole fragment; switching mode hides one pair rather than
     * discarding it.
     */
    private val allViewmodel: AllTrackMapViewModel by viewModels()
    private val allTrackUIViewModel: AllTrackUIViewModel by viewModels()

    private val partViewmodel: PartTrackMapViewModel by viewModels()
    private val partTrackUIViewModel: PartTrackUIViewModel by viewModels()

    /**
     * Both are set in initMap, which must run before initTrackUI or any map callback touches them.
     */
    private lateinit var mapHelper: MapHelper
    private lateinit var singleTouchHelper: SingleTouchHelper

    /**
     * openPartTrack and openMoreTrack rewrite this, so it holds the current mode, not only the
     * value the page opened with.
     */
    @Param(name = "param_is_part_track")
    private var isPartTrack = false

    @Param(name = "userId")
    private var userId: Long = 0

    //查看某一天的轨迹
    @Param(name = "param_day")
    private var currDay: TelnonorDateUtil.TelnonorDay? = null

    //查看单段轨迹的起点时间
    @Param(name = "param_start_time")
    private var startTime: Long? = null

    //查看单段轨迹的终点时间
    @Param(name = "param_end_time")
    private var endTime: Long? = null
    /**
     * Segment bounds; openPartTrack overwrites these and the two time fields from the clicked
     * segment.
     */
    @Param(name = "param_start_footstep_id")
    private var startFootstepId: Long? = null
    @Param(name = "param_end_footstep_id")
    private var endFootstepId: Long? = null

    override fun getLayout() = R.layout.map_fragment_move_track

    /**
     * initMap must come before initTrackUI, because initTrackUI reads mapHelper's camera position
     * or passes mapHelper on.
     */
    override fun initView() {
        super.initView()
        //初始化到状态栏高度
        mBinding.statusBar.initStatusBarHeight()
        initMap()
        initTrackUI()
        // A null autoFrom is sent as an empty "from" value.
        Analyze.openPage(
                "single_track",
                mapOf("from" to (autoFrom ?: ""))
        )
    }

    /**
     * Switches the screen to the mode in isPartTrack by hiding the other mode's UI and map items
     * first. When entering segment mode, it caches the day view's camera position before the
     * segment UI is built.
     */
    private fun initTrackUI() {
        if (mBinding.layoutNoData.isVisible) {
            mBinding.layoutNoData.isVisible = false
        }
        if (isPartTrack) {
            allTrackUIViewModel.hideAll(mBinding.viewShadow)
            allViewmodel.hideAll()
            allViewmodel.cacheCameraPosition(mapHelper.getCameraPosition())
            partTrackUIViewModel.initUI(mBinding.layoutPartTrack.viewStub)
        } else {
            partTrackUIViewModel.hideAll()
            partViewmodel.hideAll()
            allViewmodel.reshowAll(mapHelper)
            allTrackUIViewModel.setCurrDay(currDay)
            allTrackUIViewModel.initUI(mBinding.layoutAllTrack.viewStub, mBinding.viewShadow)
        }
    }

    /**
     * The back button ignores repeat taps: taps at 1000 ms and 1500 ms are 500 ms apart, so the
     * second is dropped. A tap at 1900 ms, 900 ms after the last accepted one, goes through. A
     * Checkable view skips this check.
     */
    override fun initListener() {
        super.initListener()
        mBinding.imgBack.run {
            forbidSimulateClick()
            setOnClickListener {
                // ignore repeated clicks within 800 ms
                val currentTime = System.currentTimeMillis()
                if (currentTime - getLastClickTime() > 800L || this is Checkable) {
                    setLastClickTime(currentTime)
                    // The flag is cleared before switching back, so the next back press finishes
                    // the page.
                    if (partViewmodel.isFromMoreTrack) {
                        partViewmodel.isFromMoreTrack = false
                        openMoreTrack()
                    } else {
                        finish()
                    }
                }
            }
        }
        initPartTrackObserver()
        initAllTrackObserver()
    }

    /**
     * Once the segment UI has loaded, the view model is first set up with context and userId, then
     * asked to load the segment by day, times and footstep ids.
     */
    private fun initPartTrackObserver() {
        partTrackUIViewModel.loadFinishedLiveData.observe(this) {
            //调接口查询单段轨迹数据
            partViewmodel.initByPartTrack(context, userId)
            partViewmodel.loadPartTrack(currDay, startTime, endTime, startFootstepId, endFootstepId)
        }

        partTrackUIViewModel.moreTrackClickLiveData.observe(this) {
            Analyze.clickBtn("more_track", "single_track")
            openMoreTrack()
        }

        // The result listener is registered before the cancel dialog opens, so its result reaches
        // cancelCollectPlace with the item and image from this event.
        partTrackUIViewModel.showCancelCollectDialogLiveData.observe(
                this) { (item, imgLike) ->
            setFragmentResultListener("result_callback") {
                partTrackUIViewModel.cancelCollectPlace(item, imgLike)
            }
            NavService.mapNav.openCancelCollect()
        }

        // Before each segment load, the loading view is shown and the old error layout, UI and map
        // items are cleared.
        partViewmodel.startLoadLiveData.observe(this) {
            showLoading()
            if (mBinding.layoutNoData.isVisible) {
                mBinding.layoutNoData.isVisible = false
            }
            partTrackUIViewModel.resetUI()
            partViewmodel.resetMapInfo()
        }

        // Rendering errors are printed and swallowed; hideLoading sits outside the try so the
        // loading view is dismissed even when rendering throws.
        partViewmodel.partTrackResultLiveData.observe(this) {
            try {
                dealEmptyData(it.code)
                partTrackUIViewModel.showFootstepInfo(it, userId)
                partViewmodel.loadMapInfo(mapHelper, it)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            hideLoading()
        }

        partViewmodel.showSelfOpenLiveData.observe(this) {
            DialogUtils.showSelfOpenDialog(context, this) {
                //跳转自助开启页面
                val nickname = UserLocationManager.get()?.getLocalCacheUserData(userId)?.nickname ?: ""
                NavService.imNav.openUserStatusManageFragment("move_track", userId, nickname)
            }
        }

        partViewmodel.showRecallUserStatusLiveData.observe(this) {
            val nickname = UserLocationManager.get()?.getLocalCacheUserData(userId)?.nickname ?: ""
            DialogUtils.showRecallUserStatusDialog(context, this, nickname) {
                partViewmodel.recallUserStatus()
            }
        }
    }

    /**
     * The day view's map data is requested only after the UI has its base info, because the
     * request takes the UI's time scale (secInPerPx) and its current day.
     */
    private fun initAllTrackObserver() {
        allTrackUIViewModel.baseInfoLoadFinishLiveData.observe(this) {

            //请求所有足迹
            allViewmodel.initByAllTrack(requireContext(), userId, allTrackUIViewModel.secInPerPx, allTrackUIViewModel.telnonorDay)
        }

        allTrackUIViewModel.dayChangedLiveData.observe(this) {
            allViewmodel.changeDay(it)
        }

        allTrackUIViewModel.syncPositionLiveData.observe(this) {
            allViewmodel.moveUserPosition(it)
        }

        allTrackUIViewModel.syncFootstepLiveData.observe(this) {
            allViewmodel.syncFootstepState(mapHelper.map, it)
        }

        //收到删除足迹广播
        LiveEventBus.get<Any>("delete_footstep").observe(this) {
            allViewmodel.forceRefreshTrackData()
        }

        //收到更新足迹广播
        LiveEventBus.get<FootstepInfo>("update_footstep_list").observe(this) {
            allViewmodel.updateFootstep(it)
        }

        allViewmodel.startLoadLiveData.observe(this) {
            showLoading()
            if (mBinding.layoutNoData.isVisible) {
                mBinding.layoutNoData.isVisible = false
            }
            allTrackUIViewModel.resetUI()
            allViewmodel.resetMapInfo()
        }

        // A null result shows the empty-history layout, yet it is still handed to showPath and
        // loadMapInfo.
        allViewmodel.trackSegmentLiveData.observe(this) {
            dealAllTrackEmptyData(it == null)
            allTrackUIViewModel.showPath(it)

            allViewmodel.loadMapInfo(mapHelper, it)
            hideLoading()
        }
    }

    /**
     * Code 10006 opens the permission dialog and leaves the layout unchanged. A null code hides
     * the error layout, but its text is still set to the generic failure message. Code 40014 shows
     * the 30-limit message; 10001 and 10012 show the blurred message; any other code shows the
     * generic message.
     */
    private fun dealEmptyData(code: Int? = null) {
        if (code == 10006) {
            showNoPermissionDialog()
        } else {
            val haveError = code != null
            // Visibility is written only when it differs from the wanted state.
            if (mBinding.layoutNoData.isVisible != haveError) {
                mBinding.layoutNoData.isVisible = haveError
            }
            mBinding.tvNoData.text = when (code) {
                40014 -> i18n("track_error_max_30")

                10001, 10012 -> i18n("track_error_blurred")

                else -> i18n("common_operation_failed_toast")
            }
        }
    }

    /**
     * The text is set even when isEmpty is false, while the layout itself stays hidden.
     */
    private fun dealAllTrackEmptyData(isEmpty: Boolean) {
        if (mBinding.layoutNoData.isVisible != isEmpty) {
            mBinding.layoutNoData.isVisible = isEmpty
        }
        //无任何足迹
        mBinding.tvNoData.text = i18n("track_history_empty")
    }

    /**
     * Agreeing sends a permission request through the segment view model; declining closes the
     * page.
     */
    private fun showNoPermissionDialog() {
        DialogUtils.showNoTrackPermissionDialog(context, this) {
            if (it) {
                partViewmodel.sendUserStatusPermissionRequest()
            } else {
                finish()
            }
        }
    }

    /**
     * One MapHelper on mapView is built here, with this fragment as all four of its callbacks;
     * single touches on touchView go to onSingleTouch.
     */
    private fun initMap() {
        mapHelper = MapHelper(mBinding.mapView, this)
        mapHelper.mapReadyCallback = this
        mapHelper.cameraChangeCallback = this
        mapHelper.onMarkerClickCallback = this
        mapHelper.onMapPolylineClickCallback = this
        singleTouchHelper = SingleTouchHelper(mBinding.touchView, this)
    }

    /**
     * Centers the map on the user's cached location at MapLevel.zoomIII(). initLatLng runs first
     * inside the coroutine because the camera move reads latLng. The camera does not move when
     * there is no manager or no cached user.
     */
    override fun onMapReady(map: IMap) {
        //定位好友
        UserLocationManager.get()?.getLocalCacheUserData(userId)?.let {
            launch {
                it.initLatLng(it.latitude, it.longitude)
                mapHelper.moveCamera(it.latLng, MapLevel.zoomIII())
            }
        }

    }

    /**
     * Move start, move and idle all feed the current zoom to singleTouchHelper.
     */
    override fun onCameraMoveStarted(reason: Int, cameraPosition: ICameraPosition) {
        onCameraMove(reason, cameraPosition)
    }


    override fun onCameraMove(reason: Int, cameraPosition: ICameraPosition) {
        singleTouchHelper.setCurrentZoom(cameraPosition)
    }

    override fun onCameraIdle(reason: Int, cameraPosition: ICameraPosition) {
        singleTouchHelper.setCurrentZoom(cameraPosition)
    }

    /**
     * When no camera position is passed, the map's current zoom is used instead, or -1 if the map
     * has no camera position.
     */
    override fun onSingleTouch(zoom: Float, cameraPosition: ICameraPosition?, before: Boolean) {
        var targetZoom = zoom
        if (null == cameraPosition) {
            targetZoom = mapHelper.getCameraPosition()?.zoom() ?: -1F
        }
        mapHelper.moveCameraZoomTo(targetZoom)
    }

    /**
     * In segment mode every marker click recenters the map. In day mode the view model gets the
     * first chance, and the map recenters only when it returns false. Returning true marks the
     * click as consumed.
     */
    override fun onMarkerClickCallback(markerId: String, lat: Double, lng: Double): Boolean {
        if (isPartTrack) {
            mapHelper.moveMap(LatAndLng(lat, lng))
        } else {
            if (!allViewmodel.onMapMarkerClicked(markerId)) {
                mapHelper.moveMap(LatAndLng(lat, lng))
            }
        }

        return true
    }

    /**
     * Polylines are ignored in segment mode and when the view model finds no segment for the id.
     */
    override fun onMapPolylineClicked(polylineId: String) {
        if (isPartTrack) return

        val segmentInfo = allViewmodel.onMapPolylineClicked(polylineId) ?: return
        openPartTrack(segmentInfo)
    }

    /**
     * Copies the segment's bounds and the day from the day UI into the page fields, then sets
     * isFromMoreTrack so back returns to the day view. The segment's footsteps and tracks are
     * cached in the view model before initTrackUI switches modes.
     */
    private fun openPartTrack(segmentInfo: TrackSegmentInfo) {
        Analyze.event("track_click")
        isPartTrack = true
        startTime = segmentInfo.startTime
        endTime = segmentInfo.endTime
        startFootstepId = segmentInfo.startFootstep?.id
        endFootstepId = segmentInfo.endFootstep?.id
        currDay = allTrackUIViewModel.telnonorDay
        partViewmodel.isFromMoreTrack = true
        partViewmodel.setCacheFootstep(segmentInfo.startFootstep, segmentInfo.endFootstep, segmentInfo.tracks)

        initTrackUI()
    }

    /**
     * Used by the back button and the "more track" button to return to the day view.
     */
    fun openMoreTrack() {
        isPartTrack = false
        initTrackUI()
    }

    /**
     * Shows and dismisses the loading view with the same context; loads in both modes call these
     * in pairs.
     */
    private fun showLoading() {
        ViewLoading.show(context, i18n("common_loading_title"))
    }

    private fun hideLoading() {
        ViewLoading.dismiss(context)
    }
}
