/*
 * Shows a single target (an address, an event, a now-location entry or a place) on a full-screen
 * map, and can open navigation or an info panel for it. initView builds the marker adapter and the
 * MapHelper. When the map reports ready, onMapReady seeds the view models, and initData fetches
 * markers. Once that fetch completes, observers are attached, the target is focused, and either
 * navigation or an info panel opens. Several steps poll MapViewModel every 50 ms until the needed
 * marker exists in its data. The marker, navigation and snapshot interfaces are served by
 * delegating to MapViewModel, MapNaviViewModel and MapHelper.
 */
package io.telnonor.lite.map.main

import android.graphics.Bitmap
import android.location.Location
import android.view.View
import androidx.fragment.app.viewModels
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.base.BaseSceneFragment
import io.telnonor.lite.ext.dp
import io.telnonor.lite.map.ICameraPosition
import io.telnonor.lite.map.IMap
import io.telnonor.lite.map.callback.OnCameraChangeCallback
import io.telnonor.lite.map.callback.OnMapReadyCallback
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.data.MapLevel
import io.telnonor.lite.map.data.MapRouteInfo
import io.telnonor.lite.map.data.MarkerDataNew
import io.telnonor.lite.map.data.place.PlaceInfo
import io.telnonor.lite.map.interfaces.MapConstVal
import io.telnonor.lite.map.main.listener.ITargetInfo
import io.telnonor.lite.map.main.utils.MapHelper
import io.telnonor.lite.map.main.utils.SingleTouchHelper
import io.telnonor.lite.map.main.view.marker.MarkerAdapter
import io.telnonor.lite.map.main.viewmodel.MapLocationAndInfoViewModel
import io.telnonor.lite.map.main.viewmodel.MapNaviViewModel
import io.telnonor.lite.map.main.viewmodel.MapViewModel
import io.telnonor.lite.map.main.viewmodel.ShowTargetMapViewModel
import io.telnonor.lite.map.operate.IMapMarker
import io.telnonor.lite.map.operate.IMapNavi
import io.telnonor.lite.map.operate.IMapSnapshot
import io.telnonor.lite.map.utils.MapUtils
import io.telnonor.lite.mine.event.EventDetail
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.MapFragmentShowTargetBinding
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.nav.ex.finishAllFragmentAbove
import io.telnonor.lite.now.data.NowLocationResult
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.utils.ex.initStatusBarHeight
import io.telnonor.lite.utils.ex.singleClick
import io.cybezo.core.utils.ScreenUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@FragmentProvider(link = ["map/showSingleMarker"])
class ShowTargetMapFragment : BaseBindFragment<MapFragmentShowTargetBinding>(),
    OnMapReadyCallback,
    OnCameraChangeCallback,
    SingleTouchHelper.SingleTouchListener,
    IMapMarker,
    IMapNavi,
    IMapSnapshot {

    /**
     * Selects the flow. 0 and 1 can open navigation or an info panel, 2 focuses a now-location
     * marker, and 3 focuses a place and shows its info. Any other value only loads the markers.
     */
    @Param(name = "openType")
    private var openType: Int = 0

    /**
     * Required: onMapReady returns before any initialisation when this is null, so no markers are
     * ever fetched.
     */
    @Param(name = "latlng")
    private var targetLatLng: LatAndLng? = null

    @Param(name = "nowInfo")
    private var nowInfo: NowLocationResult? = null

    @Param(name = "eventData")
    private var targetEventInfo: EventDetail? = null

    @Param(name = "address")
    private var address: String? = null

    @Param(name = "placeId")
    private var placeId: Long? = null

    @Param(name = "placeType")
    private var placeType: Int? = null

    /**
     * When true, navigation opens after the markers load instead of an info panel. Only openType 0
     * and 1 act on it.
     */
    @Param(name = "isOpenNav")
    private var isOpenNaviRightNow: Boolean = false

    /**
     * Forwarded unchanged to openPlaceInfo when the place panel is opened.
     */
    @Param(name = "isSelf")
    private var isSelfPlace = false

    /**
     * Created in initMap, so every use goes through ?. in case a callback arrives before initView
     * or after it failed.
     */
    internal var mapHelper: MapHelper? = null
    private var singleTouchHelper: SingleTouchHelper? = null
    private var markerAdapter: MarkerAdapter? = null

    internal val viewModel: ShowTargetMapViewModel by viewModels()
    private val mapViewModel: MapViewModel by viewModels()
    private val mapNaviViewModel: MapNaviViewModel by viewModels()
    private val locationAndInfoViewModel: MapLocationAndInfoViewModel by viewModels()

    override var sceneType: BaseSceneFragment.SceneType = BaseSceneFragment.SceneType.FullScreenAnimate

    override fun getLayout() = R.layout.map_fragment_show_target

    /**
     * Set in initView. findAndFocusMarker waits until at least 300 ms have passed since then
     * before zooming to the target.
     */
    private var startFragmentTime = 0L
    override fun initView() {
        super.initView()
        startFragmentTime = System.currentTimeMillis()
        mBinding.layoutUi.statusBar.initStatusBarHeight()
        initMarkerAdapter()
        initMap()
    }

    private fun initMarkerAdapter() {
        markerAdapter = MarkerAdapter().also { mapMarkerAdapter ->
            mBinding.markerWindowLayer.setAdapter(mapMarkerAdapter)
            // Both branches zoom to the clicked marker; the else branch also dispatches on the
            // marker type. For example, a non-focus marker of type 104 zooms in and then opens a
            // route.
            mapMarkerAdapter.markerClickCallback = { markerData, type ->
                if (mapViewModel.checkIsFocusMarker(markerData)) {
                    mapCameraPositionInvoke { cameraPosition ->
                        mapViewModel.markerZoomIn(markerData, cameraPosition)
                    }
                } else {
                    mapCameraPositionInvoke { cameraPosition ->
                        mapViewModel.markerZoomIn(markerData, cameraPosition)
                    }
                    // Types 4, 6, 7, 10 and 11 open the info panel, while 103, 104 and 106 are 3D
                    // place actions. Any other type only zooms.
                    when (type) {
                        4, 6, 7, 10, 11 -> {
                            showTargetInfo()
                        }
                        103 -> {
                            placeMarker3DClickedSetting(markerData)
                        }
                        104 -> {
                            placeMarker3DClickedRoute(markerData)
                        }
                        106 -> {
                            placeMarker3DClickedShare(markerData)
                        }
                    }
                }
            }
        }
        initMarkerAdapterObserver()
    }

    /**
     * Feeds MapViewModel's update, insert and delete streams into the adapter. An update list
     * equal to ALL_POS makes the adapter reposition every item from currCollisionList instead of
     * updating the listed ones.
     */
    private fun initMarkerAdapterObserver() = mapViewModel.run {
        updateListLiveData.observe(this@ShowTargetMapFragment) { list ->
            if (list == MapViewModel.ALL_POS) {
                markerAdapter?.updateAllPosition(currCollisionList)
            } else {
                markerAdapter?.updateItems(list)
            }
        }
        insertListLiveData.observe(this@ShowTargetMapFragment) { list ->
            markerAdapter?.insertItems(list)
        }
        deleteListLiveData.observe(this@ShowTargetMapFragment) { list ->
            markerAdapter?.deleteItems(list)
        }
    }

    private fun initMap() {
        mapHelper = MapHelper(mBinding.mapView, this,
            mapConfig = MapHelper.MapConfig().apply {
                // With Mapbox the map opens already centred on the target at zoomII. Otherwise
                // onMapReady moves the camera once the map exists.
                if (MapConstVal.useMapbox) {
                    initLocation = targetLatLng
                    initZoom = MapLevel.zoomII().toDouble()
                }
            })
            .also {
                it.mapReadyCallback = this
                it.cameraChangeCallback = this
            }
        singleTouchHelper = SingleTouchHelper(mBinding.touchView, this)
    }

    override fun initListener() {
        super.initListener()
        mBinding.layoutUi.imgBack.singleClick {
            closeShowTargetMap()
        }
        // Recentres on the user's own position at zoomIII, and does nothing while that position is
        // unknown.
        mBinding.layoutUi.imgResetLocation.singleClick {
            viewModel.mineLatLng?.let { latLng ->
                mapHelper?.moveCamera(latLng, MapLevel.zoomIII())
            }
        }

        // An edited place is pushed into MapViewModel together with the current camera, so its
        // marker is redrawn in place.
        LiveEventBus.get<PlaceInfo>("update_place")
            .observe(this@ShowTargetMapFragment) { placeInfo: PlaceInfo? ->
                mapCameraPositionInvoke { cameraPosition ->
                    mapViewModel.updatePlaceInfo(placeInfo!!, cameraPosition)
                }
            }
        LiveEventBus.get<Any>("delete_place")
            .observe(this@ShowTargetMapFragment) {
                closeShowTargetMap()
            }
    }

    /**
     * Fragments stacked above this one, such as info or navigation panels, are finished first,
     * then this one.
     */
    internal fun closeShowTargetMap() {
        finishAllFragmentAbove(this@ShowTargetMapFragment)
        finish()
    }


    override fun onMapReady(map: IMap) {
        // Both the user's own position and the target must be known; if either is missing, the map
        // stays empty.
        val latLng = viewModel.mineLatLng ?: return
        val focusLatLng = targetLatLng ?: return
        viewModel.init(openType, focusLatLng, targetEventInfo, nowInfo)
        viewModel.initPlaceInfo(placeId, placeType)
        launch {
            if (!MapConstVal.useMapbox) {
                mapHelper?.moveCamera(
                    MapUtils.getShowLatAndLng(focusLatLng.lat, focusLatLng.lng),
                    MapLevel.zoomIII()
                )
            }
            // fetchMarkerData takes an android Location, so the stored own coordinates are copied
            // into one.
            val location = Location("").also {
                it.latitude = latLng.lat
                it.longitude = latLng.lng
            }
            initData(location)
        }
    }

    private fun initData(location: Location) {
        mapNaviViewModel.preInit()
        // Projection setup reads the map view's width and height, so it depends on the view being
        // laid out by the time the map is ready. The completion callback fixes the order:
        // observers, then focus, then info or navigation.
        mapViewModel.init(viewModel, 8)
        mapCameraPositionInvoke { cameraPosition ->
            mapViewModel.initMapProjection(
                cameraPosition, mBinding.mapView.width, mBinding.mapView.height, resources
            )
            mapViewModel.fetchMarkerData(location, cameraPosition) {
                initDataObserver()
                initMapMoveObserver()
                focusTarget()
                showInfoOrNavi()
            }
        }
    }

    private fun showInfoOrNavi() {
        //直接打开导航
        if (isOpenNaviRightNow) {
            // openType 1 opens navigation for the event id with type 9 straight from the
            // parameter. openType 0 has to wait for marker -1001/10 to exist first.
            when (openType) {
                //打开event
                1 -> {
                    targetEventInfo?.let { info ->
                        NavService.mapNav.openNavi(
                            info.id,
                            9,
                            "from_show_place_map",
                            "from_show_place_map"
                        )
                    }
                }
                //打开place
                0 -> {
                    openPlaceNavi()
                }
            }
        } else {
            //不自动打开导航,就检查显示详情
            if (openType != 3) {
                //不直接打开导航 place 不需要显示info
                showTargetInfo()
            }
        }
    }

    /**
     * openType 2 focuses the marker whose id is the now entry's emotionDataId (type 3). openType 3
     * focuses the place marker (type 4), then shows its info 200 ms later, which is why
     * showInfoOrNavi skips that type.
     */
    private fun focusTarget() {
        launch {
            when (openType) {
                2 -> {
                    nowInfo?.let {
                        findAndFocusMarker(it.emotionDataId, 3)
                    }
                }
                //打开place
                3 -> {
                    placeId?.let {
                        findAndFocusMarker(it, 4)
                        delay(200)
                        showTargetInfo()
                    }
                }
            }
        }
    }

    //根据对应id和type找到marker
    //再可视状态下,移动到视窗中间
    private suspend fun findAndFocusMarker(id: Long, type: Int) {
        // Polls every 50 ms until the marker appears among the collision markers. It then waits
        // until 300 ms have passed since initView: a marker found at 180 ms leads to three more 50
        // ms waits before the zoom.
        delay(50)
        var markerData = mapViewModel.findMarkerInCollision(id, type)
        while (markerData == null) {
            delay(50)
            markerData = mapViewModel.findMarkerInCollision(id, type)
        }
        while (System.currentTimeMillis() - startFragmentTime < 300) {
            delay(50)
        }
        mapCameraPositionInvoke { cameraPosition ->
            mapViewModel.markerZoomIn(markerData, cameraPosition)
        }
    }

    /**
     * Polls every 50 ms for marker -1001 of type 10, the same pair showTargetAddressInfo waits
     * for, then opens navigation to its id with type 10.
     */
    private fun openPlaceNavi() {
        launch {
            delay(50)
            var sRDataNew = mapViewModel.findMarkerDataByIdType(
                -1001L,
                10
            )
            while (sRDataNew == null) {
                delay(50)
                sRDataNew = mapViewModel.findMarkerDataByIdType(
                    -1001L,
                    10
                )
            }
            sRDataNew?.simpleMarkerInfo?.let {
                NavService.mapNav.openNavi(
                    it.id,
                    10,
                    "from_show_place_map",
                    "from_show_place_map"
                )
            }
        }
    }

    private fun showTargetInfo() {
        // Only one panel at a time. Nothing opens while a panel is already open, while the
        // activity is gone, or while a navigation fragment is present.
        val hasInfoFragment = targetInfoFragment != null
        if (hasInfoFragment) return
        if (viewModel.hasNaviFragment(activity ?: return)) return
        // Cancelling the previous job keeps two waiting lookups from both opening a panel.
        showTargetInfoJob?.cancel()
        showTargetInfoJob = launch {
            when (openType) {
                //地址
                0 -> showTargetAddressInfo()
                //事件
                1 -> showTargetEventInfo()
                //地点
                3 -> showTargetPlaceInfo()
            }
            targetInfoFragment?.apply {
                heightChangeCallback = { height ->
                    (height.toFloat() - ScreenUtils.screenHeight + 26f.dp)
                        .coerceAtMost(0f).also {
                            mBinding.layoutUi.imgResetLocation.translationY = it
                        }
                }
                // Clearing the reference lets the next showTargetInfo call open a panel again.
                closeCallback = {
                    mBinding.layoutUi.imgResetLocation.translationY = 0f
                    targetInfoFragment = null
                }
            }
        }
    }

    /**
     * Waits for marker -1001/10, then opens the address panel on its marker info with the address
     * parameter, or an empty string when that is missing.
     */
    private suspend fun showTargetAddressInfo() {
        delay(50)
        var sRDataNew =
            mapViewModel.findMarkerDataByIdType(
                -1001L,
                10
            )
        while (sRDataNew == null) {
            delay(50)
            sRDataNew =
                mapViewModel.findMarkerDataByIdType(
                    -1001L,
                    10
                )
        }
        sRDataNew?.simpleMarkerInfo?.run {
            targetInfoFragment =
                TargetPlaceInfoFragment.open(
                    this@ShowTargetMapFragment, this, this@ShowTargetMapFragment.address ?: ""
                )
        }
    }

    /**
     * Needs no polling, because the event data arrives as a parameter.
     */
    private fun showTargetEventInfo() {
        targetEventInfo?.let {
            targetInfoFragment =
                TargetEventInfoFragment.open(this@ShowTargetMapFragment, it)
        }
    }

    /**
     * Waits for place marker type 4 among the collision markers. Markers of markerType 5 open
     * nothing; otherwise the place info opens with isSelfPlace.
     */
    private suspend fun showTargetPlaceInfo() {
        val placeId = placeId ?: return
        delay(50)
        var markerData = mapViewModel.findMarkerInCollision(placeId, 4)
        while (markerData == null) {
            delay(50)
            markerData = mapViewModel.findMarkerInCollision(placeId, 4)
        }
        if (markerData?.markerType == 5) return
        markerData?.placeData?.let {
            NavService.mapNav.openPlaceInfo(
                it, isSelfPlace, true, true, true, from = "footmark_map"
            )
        }
    }

    private fun placeMarker3DClickedSetting(markerData: MarkerDataNew) {
        NavService.mapNav.openPlaceInfo3D(markerData.placeData!!, "footmark_map")
    }

    private fun placeMarker3DClickedRoute(markerData: MarkerDataNew) {
        val placeData = markerData.placeData ?: return
        NavService.mapNav.openNavi(
            placeData.id, 4, placeData.eventType,
            "footmark_map"
        )
    }

    private fun placeMarker3DClickedShare(markerData: MarkerDataNew) {
        val placeData = markerData.placeData ?: return
        // The share target receives the place and the saved snapshot's file path.
        snapshot { _, imgPath ->
            NavService.imNav.openIMShareSelectSendMessageFragment(
                placeData, imgPath!!, "footmark_map"
            )
        }
    }

    private fun initDataObserver() = locationAndInfoViewModel.run {
        // Starts location updates, then forwards each new own position to MapViewModel with the
        // current camera, so the user's marker follows the device.
        startLocationAndInfo()
        mineLocationLiveData.observe(this@ShowTargetMapFragment) { location ->
            mapCameraPositionInvoke { cameraPosition ->
                mapViewModel.mineLocationChanged(
                    location, cameraPosition
                )
            }
        }
    }

    private fun initMapMoveObserver() = mapViewModel.run {
        // People and stranger markers that were not auto-zoomed jump to the third zoom level.
        // Every other marker zooms to at least the third level, so a closer current zoom is kept.
        markerClickMapMoveLatLng.observe(this@ShowTargetMapFragment) { markerData ->
            if ((MarkerDataNew.isPeopleMarker(markerData.markerType) || MarkerDataNew.isStranger(
                    markerData.markerType
                )) && !markerData.isAutoZoomIn
            ) {
                mapHelper?.zoom2ThirdLevel(markerData.latLng)
            } else {
                mapCameraPositionInvoke { cameraPosition ->
                    mapHelper?.zoom2AtLeastThirdLevel(
                        markerData.latLng, cameraPosition.zoom()
                    )
                }
            }
        }
    }

    //region: 地图操作
    override fun onCameraMoveStarted(reason: Int, cameraPosition: ICameraPosition) {
        // A move start is handled exactly like a move.
        onCameraMove(reason, cameraPosition)
    }

    override fun onCameraMove(reason: Int, cameraPosition: ICameraPosition) {
        // Keeps the touch helper's zoom in step with the map, so single-finger zoom gestures start
        // from the real level.
        singleTouchHelper?.setCurrentZoom(cameraPosition)
        mapViewModel.onCameraMove(reason, cameraPosition)
    }

    override fun onCameraIdle(reason: Int, cameraPosition: ICameraPosition) {
        singleTouchHelper?.setCurrentZoom(cameraPosition)
        mapViewModel.onCameraIdle(reason, cameraPosition)
    }

    override suspend fun findMarkerDataByIdType(markerId: Long, markerType: Int): MarkerDataNew? {
        return mapViewModel.findMarkerDataByIdType(markerId, markerType)
    }

    /**
     * Lookups by user id return null here and in findZoomInMarkerByUserId; only id/type lookups
     * reach MapViewModel.
     */
    override suspend fun findMarkerDataByUserId(userId: Long): MarkerDataNew? {
        return null
    }

    override fun findZoomInMarkerByUserId(userId: Long): View? {
        return null
    }

    //end region: 地图操作
    //region: 导航操作
    override fun showFocusMarker(mineMarkerData: MarkerDataNew, targetMarkerData: MarkerDataNew) {
        // Shows both markers and fits the camera around them. On success a circle is drawn at the
        // user's marker; on failure the loading animation shows with a delay.
        mapViewModel.showFocusMarker(arrayListOf(mineMarkerData, targetMarkerData), null)
        mapHelper?.moveCameraBoundByNavi(
            mineMarkerData.latLng,
            targetMarkerData.latLng,
            8
        ) { success ->
            if (success) {
                mapNaviViewModel.drawCircle(mapHelper?.map, mineMarkerData)
            } else {
                showNaviLoading(mineMarkerData, targetMarkerData, true)
            }
        }
    }

    override fun showNaviLoading(
        mineMarkerData: MarkerDataNew,
        targetMarkerData: MarkerDataNew,
        needDelay: Boolean
    ) {
        mapNaviViewModel.drawNaviLoading(
            mBinding.naviLoading, mineMarkerData, targetMarkerData, needDelay
        )
    }

    override fun showNaviRoad(
        mineMarkerData: MarkerDataNew,
        targetMarkerData: MarkerDataNew,
        routeInfo: MapRouteInfo
    ) {
        // The camera is fitted to the route's polyline only after the road has been drawn.
        mapNaviViewModel.showNaviRoad(mapHelper?.map, routeInfo) {
            mapHelper?.moveCameraShowRoute(
                mineMarkerData.latLng,
                targetMarkerData.latLng,
                routeInfo.polyline
            )
        }
    }

    override fun clearFocusMarker() {
        // Clears the focus state through the camera and removes navigation drawings from the map.
        mapCameraPositionInvoke { cameraPosition ->
            mapViewModel.clearFocusMarker(cameraPosition)
        }
        mapNaviViewModel.removeMapThings()
    }
    //end region: 导航操作

    private fun mapCameraPositionInvoke(callback: (ICameraPosition) -> Unit) {
        // When there is no helper or camera position yet, the callback is skipped silently, so
        // each view-model call routed through here is dropped.
        mapHelper?.getCameraPosition()?.let {
            callback.invoke(it)
        }
    }

    // Without a camera position from the touch, fall back to the map's current zoom, or -1
    private fun getCameraZoom(
        zoom: Float, cameraPosition: ICameraPosition?
    ) = zoom.takeIf {
        // With a camera position, a zoom of 14 is used as is. Without one, a map at zoom 12 yields
        // 12, and a missing map yields −1.
        cameraPosition != null
    } ?: mapHelper?.run {
        this.getCameraPosition()?.zoom() ?: -1f
    } ?: -1f

    private var centerMarkerData: MarkerDataNew? = null
    override fun onSingleTouch(
        zoom: Float, cameraPosition: ICameraPosition?, before: Boolean
    ) {
        val realZoom = getCameraZoom(zoom, cameraPosition)
        // Before the gesture, the marker nearest the centre is looked up and stored.
        if (before) {
            launch {
                centerMarkerData = mapViewModel.findNearestToCenterMarkerBySingleTouch()
            }
        }
        // A stored centre marker makes the camera move onto it at the new zoom, and it is cleared
        // so it is used once. Otherwise the zoom changes around the current centre.
        centerMarkerData?.run {
            mapHelper?.moveCamera(latLng, realZoom)
            centerMarkerData = null
        } ?: mapHelper?.moveCameraZoomTo(realZoom)
    }

    private var showTargetInfoJob: Job? = null
    /**
     * Non-null while an info panel is open. showTargetInfo uses it to avoid opening a second one.
     */
    private var targetInfoFragment: ITargetInfo? = null
    override fun snapshot(callback: (Bitmap?, String?) -> Unit) {
        // Forwards the snapshot's bitmap and saved path unchanged to the caller.
        mapHelper?.snapshotPath { bitmap, path ->
            callback.invoke(bitmap, path)
        }
    }
}
