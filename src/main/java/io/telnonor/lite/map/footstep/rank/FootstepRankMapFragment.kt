/*
 * Fragment that shows the footstep ranking on a map, opened by route with a target point, the
 * user's own location and an optional zoom. initView builds a MapHelper and the marker adapter.
 * When the map is ready, the camera moves to the target and initData waits until that zoom is
 * reached. It then computes the projection and loads markers, footsteps, the current city and
 * country outlines. MapViewModel emits marker insert, update and delete lists that feed the
 * MarkerAdapter. Camera callbacks fan out to the view models and the footstep layer, and the rank
 * view model drives navigation to the ranking lists.
 */
package io.telnonor.lite.map.footstep.rank

import android.location.Location
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.map.ICameraPosition
import io.telnonor.lite.map.IMap
import io.telnonor.lite.map.callback.OnCameraChangeCallback
import io.telnonor.lite.map.callback.OnMapReadyCallback
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.data.MapLevel
import io.telnonor.lite.map.data.MapPlaceBean
import io.telnonor.lite.map.data.MarkerDataNew
import io.telnonor.lite.map.data.place.PlaceInfo
import io.telnonor.lite.map.footstep.viewmodel.FootstepRankMapViewModel
import io.telnonor.lite.map.footstep.viewmodel.FootstepRankViewModel
import io.telnonor.lite.map.interfaces.MapConstVal
import io.telnonor.lite.map.main.utils.MapHelper
import io.telnonor.lite.map.main.utils.SingleTouchHelper
import io.telnonor.lite.map.main.view.marker.MarkerAdapter
import io.telnonor.lite.map.main.viewmodel.MapMainAnalyzeEvent
import io.telnonor.lite.map.main.viewmodel.MapOutlineViewModel
import io.telnonor.lite.map.main.viewmodel.MapViewModel
import io.telnonor.lite.map.utils.MapUtils
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.FragmentFootstepRankMapBinding
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.nav.ex.navToFragWithAnimate
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.utils.ex.vibrate
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.log.CTLog
import io.cybezo.core.user.UserCenter
import io.cybezo.webview.WebViewFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.abs

/**
 * 足迹-排行榜-地图页面
 */
@FragmentProvider(link = ["map/footstep_rank_map"])
class FootstepRankMapFragment :
    BaseBindFragment<FragmentFootstepRankMapBinding>(),
    OnMapReadyCallback,
    MapHelper.OnMapStyleChangeCallback,
    OnCameraChangeCallback,
    SingleTouchHelper.SingleTouchListener {
    private val log = CTLog("Map_Footstep_Rank_MapFragment：")

    @Param(name = "latlng")
    private var currLatLng: LatAndLng? = null // 当前点击进来想要去的地点

    @Param(name = "data_location")
    private var mineLatLng: LatAndLng? = null // 系统定位拿到的地址

    @Param(name = "map_zoom")
    private var defaultZoomLevel: Float? = null // 位置默认缩放层级

    /**
     * Created in initMap, so every use goes through a safe call and does nothing before then.
     */
    private var mapHelper: MapHelper? = null
    private var markerAdapter: MarkerAdapter? = null

    /**
     * Each of the four view models is scoped to this fragment and created lazily on first access.
     */
    private val viewModel by lazy {
        ViewModelProvider(this)[FootstepRankMapViewModel::class.java]
    }

    private val mapViewModel by lazy {
        ViewModelProvider(this)[MapViewModel::class.java]
    }

    private val mapOutlineViewModel by lazy {
        ViewModelProvider(this)[MapOutlineViewModel::class.java]
    }

    private val rankViewModel by lazy {
        ViewModelProvider(this)[FootstepRankViewModel::class.java]
    }

    override fun getLayout(): Int = R.layout.fragment_footstep_rank_map

    override fun initView() {
        super.initView()

        if (defaultZoomLevel == null) {
            defaultZoomLevel = MapLevel.zoomII() // 默认缩放级别
        }

        // With Mapbox the footstep layer is hidden, and every later footstep-layer call is skipped
        // by the same flag check.
        if (MapConstVal.useMapbox) {
            mBinding.footstepMapLayer.showOrHideFootstep(false)
        } else {
            mBinding.footstepMapLayer.changeType(3)
        }

        initMap()
        initMarkerAdapter()
    }

    private fun initMap() {
        // The helper reports map readiness, style changes and camera changes back to this
        // fragment, and onMapReady starts all data loading.
        mapHelper = MapHelper(mBinding.mapView, this).apply {
            mapReadyCallback = this@FootstepRankMapFragment
            mapStyleChangeCallback = this@FootstepRankMapFragment
            cameraChangeCallback = this@FootstepRankMapFragment
        }

        mapViewModel.init(viewModel, 4)
        rankViewModel.init(mBinding.layoutUi)
        // Watches touchView and calls onSingleTouch with zoom information for the single-touch
        // zoom gesture.
        singleTouchHelper = SingleTouchHelper(mBinding.touchView,this)
    }

    private var singleTouchHelper: SingleTouchHelper? = null
    private var centerMarkerData: MarkerDataNew? = null // 单击跳转前取到的中心点Marker，跳转时移动到它的位置

    private fun initMarkerAdapter() {
        val adapter = MarkerAdapter().apply {
            // Click codes select the handler: 1 is the user's avatar, 4, 6 and 7 are places, and
            // 103 and 104 are 3D places. The when has no else branch, so any other code is
            // ignored.
            markerClickCallback = { markerData, click ->
                when (click) {
                    1 -> mineMarkerClicked(markerData)// 单击头像
                    4,
                    6,
                    7 -> placeMarkerClicked(markerData)  // 单击地点
                    103 -> placeMarker3DClickedSetting(markerData) // 3D地点，默认打开设置
                    104 -> placeMarker3DClickedRoute(markerData) // 3D地点，直达路线规划

                }
            }
        }
        markerAdapter = adapter

        mBinding.markerWindowLayer.setAdapter(adapter)
    }

    override fun initListener() {
        super.initListener()
        // Only these observers are set up at listener time. Place delete and change events, city
        // outlines and marker-move observers are attached later, once the first marker fetch
        // completes.
        initMarkerAdapterObserver()
        initRankListener()
        initPlaceInfoObserver()
    }

    // 接受其它页面触发的Place变化信息
    private fun initPlaceInfoObserver() {
        // The update is dropped when no camera position is available, because
        // mapCameraPositionInvoke then skips the callback.
        LiveEventBus.get<PlaceInfo>("update_place").observe(viewLifecycleOwner) { info ->
            mapCameraPositionInvoke {
                mapViewModel.updatePlaceInfo(info, it)
            }
        }
    }

    private fun initRankListener() {
        // These observers use the fragment's own lifecycle, whereas the event-bus observers use
        // viewLifecycleOwner.
        rankViewModel.onCloseClick.observe(this) {
            finish()
        }
        rankViewModel.onMapLocationClick.observe(this) {
            toMineLocation()
        }
        rankViewModel.onRankClick.observe(this) {
            val zoom = rankViewModel.getCacheDataZoom()

            rankViewModel.eventClickRank(zoom)

            // The checks below are separate ifs rather than else-if, so each true flag starts its
            // own navigation. A null rankData opens only the world list, since every later check
            // compares against true.
            val rankData = rankViewModel.getRankBeanByOsmId()

            if (rankData == null || rankData.isShowWorld()) {
                routerRankList(FootstepRankWorldFragment())
            }
            if (rankData?.isShowCountry() == true) {
                routerRankList(FootstepRankCountryFragment())
            }
            if (rankData?.isShowProvince() == true) {
                routerRankList(FootstepRankCityFragment())
            }
            if (rankData?.isShowUser() == true) {
                routerRankList(FootstepRankFriendsFragment())
            }
        }
        rankViewModel.onIllustrateClick.observe(this) {
            navToFragWithAnimate(WebViewFragment()) {
                putString("url", "https://api.vendor.example/page/img-h5/75fdb0c1-0bd6-4378-8135-f16179f6ebae/")
                putBoolean("autoTitle", true)
            }
        }

        rankViewModel.rankData.observe(this) {
            mBinding.layoutUi.rankView.setData(it)
        }
    }

    /**
     * Cached display coordinates, computed on first use from mineLatLng and never recomputed for
     * this fragment instance.
     */
    private lateinit var showLatLng: LatAndLng

    // 首次使用时根据定位计算展示用的坐标，之后复用
    private suspend fun getMineShowLatLng(): LatAndLng {
        if (!::showLatLng.isInitialized) {
            showLatLng = MapUtils.getShowLatAndLng(
                mineLatLng?.lat ?: 0.0,
                mineLatLng?.lng ?: 0.0
            )
        }
        return showLatLng
    }

    /**
     * Passes the current place name and rank data to the list page. Either value can be null if
     * the LiveData has not emitted yet.
     */
    private fun routerRankList(fragment: BaseFragment) {
        navToFragWithAnimate(fragment) {
            putString(
                "key_location",
                rankViewModel.placeData.value?.placeName
            )
            putParcelable(
                "key_rank_data",
                rankViewModel.rankData.value
            )
        }
    }

    private fun initMarkerAdapterObserver() {
        mapViewModel.updateListLiveData.observe(this) {
            // ALL_POS is a sentinel meaning the camera moved, so every marker is repositioned from
            // currCollisionList. Any other value is the list of changed markers.
            if (it == MapViewModel.ALL_POS) { // 考虑到地图移动产生的更新，可以直接把所有Marker更新位置
                markerAdapter?.updateAllPosition(mapViewModel.currCollisionList) // 更新所有的点位置
            } else {
                markerAdapter?.updateItems(it) // 部分Marker需要更新
            }
        }

        mapViewModel.insertListLiveData.observe(this) {
            markerAdapter?.insertItems(it) // 插入Marker
        }

        mapViewModel.deleteListLiveData.observe(this) {
            markerAdapter?.deleteItems(it) // 删除Makrer
        }
    }

    override fun onMapReady(map: IMap) {
        // The footstep layer is bound only on the non-Mapbox path. The footstep zoom and outline
        // setup apply to both paths, and the camera move comes last.
        if (!MapConstVal.useMapbox) {
            mBinding.footstepMapLayer.bindMap(map)
        }

        map.setFootstepShowZoom(MapLevel.RANK_ZOOM_III) // 足迹图层使用排行榜独立的显示层级

        mapOutlineViewModel.init(map, 4)

        moveToUserLocation()
    }

    private fun moveToUserLocation() {
        // 显示用户定位点，有则用，没有拉倒
        val latlng = currLatLng ?: return
        // Wraps the destination coordinates in a Location because initData and getMineLocation
        // take that type.
        val location = Location("").apply {
            latitude = latlng.lat
            longitude = latlng.lng
        }

        defaultZoomLevel?.apply {
            // This camera move is started before initData, so initData's zoom check sees the map
            // moving toward defaultZoomLevel and retries until it arrives.
            mapHelper?.moveCamera(latlng, this)
        }

        initData(location)
    }

    /**
     * 地图准备好之后，才初始化各个图层数据
     * 1、获取当前地图缩放层级
     * 2、是否显示足迹图层
     * 3、是否显示Marker
     * 4、是否显示地图边框
     */
    fun initData(location: Location) {
        mapCameraPositionInvoke { cameraPosition ->
            val zoom = cameraPosition.zoom()
            rankViewModel.eventEnter(zoom)
            // The map may not have reached the default zoom yet when this runs. Retry about once
            // per frame (16 ms) until the camera reports defaultZoomLevel (within 0.01) or the
            // user has moved it by a gesture. Projection and marker data depend on the camera, so
            // nothing below runs early. eventEnter is recorded on every attempt.
            if (abs(zoom - (defaultZoomLevel ?: zoom)) > 0.01f &&
                mapHelper?.map?.cameraMoveReason != IMap.CAMERA_MOVE_REASON_USER
            ) { // 缩放层级尚未到位，稍后重试
                launch {
                    delay(16)
                    initData(location)
                }
                return@mapCameraPositionInvoke
            }

            //------------ Marker Start
            val mapView = mBinding.mapView
            val width = mapView.width
            val height = mapView.height
            // The projection needs the current camera and the view's pixel size, and it must exist
            // before markers are fetched.
            mapViewModel.initMapProjection(cameraPosition, width, height, resources) // 先把Rect算出来

            // This resolved point is shared by the marker fetch, the city lookup and the outline
            // request.
            val latLng = viewModel.getMineLocation(location, mineLatLng)
            // The data and move observers are registered only in this completion callback, so
            // events emitted before the first fetch finishes are not handled.
            mapViewModel.fetchMarkerData(latLng, cameraPosition) {
                initDataObserver()
                initMapMoveObserver()
            }
            //------------ Marker End

            //------------ Footstep Start

            if (!MapConstVal.useMapbox) {
                val map = mapHelper?.map
                if (map != null) {
                    // Footstep data is fetched only on the non-Mapbox path, and only once the
                    // helper holds a map.
                    mapViewModel.fetchFootstepData(
                        lifecycleScope,
                        mapView,
                        mBinding.footstepMapLayer,
                        map,
                        null
                    )
                }
            }

            viewModel.fetchCurrCity(latLng) // 获取Rank region id
            //------------ Footstep End

            //------------ Outline Start
            mapOutlineViewModel.fetchArrivedCountry(latLng, UserCenter.currUid, true)
            //------------ Outline End
        }
    }

    private fun initDataObserver() {
        LiveEventBus.get<PlaceInfo>("delete_place").observe(viewLifecycleOwner) {
            // Deletions of placeType 1 are ignored. A null info still reaches removePlaceMarker.
            if (it != null && it.placeType == 1) {
                return@observe
            }
            mapCameraPositionInvoke { map ->
                mapViewModel.removePlaceMarker(it, map)
            }
        }

        LiveEventBus.get<MutableList<PlaceInfo>>("change_place").observe(viewLifecycleOwner) { list ->
            mapViewModel.placeChange(list)
        }

        // Outline pairs from the fragment's view model are drawn by the outline view model as
        // country and state shading.
        viewModel.cityOutlineLiveData.observe(this) { pair ->
            // 国家区域、州阴影
            mapOutlineViewModel.showOutline(pair)
        }
    }

    /**
     * 地图图标移动
     */
    private fun initMapMoveObserver() {
        // 点击头像、自己头像后，放大地图到三级地图
        mapViewModel.markerClickMapMoveLatLng.observe(this) {
            val markerType = it.markerType
            // Only person, now and single markers trigger the zoom-in. Other marker types leave
            // the camera unchanged here.
            if (MarkerDataNew.isPerson(markerType) ||
                MarkerDataNew.isNow(markerType) ||
                MarkerDataNew.isSingleMarker(markerType)
            ) {
                zoom2AtLeastThirdLevel(it)
            }
        }

        // 地图自动放大到Marker时，震动反馈提示
        mapViewModel.autoZoomInMarkerLiveData.observe(this) {
            context?.vibrate(30L)
        }

        // 放大到Marker时，震动反馈提示
        mapViewModel.zoomInMarkerLiveData.observe(this) {
            // A null emission is skipped, so no vibration happens.
            it ?: return@observe
            context?.vibrate(30L)
        }
    }

    /**
     * 单击自己头像，回到自己的位置
     */
    private fun mineMarkerClicked(markerData: MarkerDataNew) {
        toMineLocation()
    }

    /**
     * Runs in a coroutine because getMineShowLatLng suspends, and it then zooms to the third level
     * at the cached position.
     */
    private fun toMineLocation() {
        launch {
            mapHelper?.zoom2ThirdLevel(getMineShowLatLng())
        }
    }

    private fun placeMarkerClicked(markerData: MarkerDataNew) {
        // The zoom-in runs even when placeData is null. Only the follow-up action below needs it.
        mapCameraPositionInvoke {
            mapViewModel.markerZoomIn(markerData, it) // 气泡打开情况下，放大地图，触发最近的气泡的自动关闭
        }
        val placeData = markerData.placeData ?: return
        // A null categoryType counts as 0. For example, lodging false with categoryType null opens
        // place info, while categoryType 2 only records an analytics event and opens nothing.
        if (placeData.lodging == true || (placeData.categoryType ?: 0) > 0) {
            MapMainAnalyzeEvent.specialPlaceClicked("other", placeData.eventType)
        } else {
            NavService.mapNav.openPlaceInfo(placeData)
        }
    }

    /**
     * 单击3D地点，默认展示设置，点击后跳转地点详情
     */
    private fun placeMarker3DClickedSetting(markerData: MarkerDataNew) {
        // A marker without placeData returns silently.
        NavService.mapNav.openPlaceInfo3D(markerData.placeData ?: return, "rank")
    }

    /**
     * 单击3D地点，直达路线规划
     */
    private fun placeMarker3DClickedRoute(markerData: MarkerDataNew) {
        val placeData = markerData.placeData ?: return

        NavService.mapNav.openNavi(
            placeData.id,
            4,
            placeData.eventType
        )
    }

    override fun onMapStyleChanged() {
        if (!MapConstVal.useMapbox) {
            mBinding.footstepMapLayer.mapStyleChanged()
        }
    }

    override fun onCameraMoveStarted(reason: Int, cameraPosition: ICameraPosition) {
        // A camera move start is handled exactly like a move.
        onCameraMove(reason, cameraPosition)
    }

    override fun onCameraMove(reason: Int, cameraPosition: ICameraPosition) {
        singleTouchHelper?.setCurrentZoom(cameraPosition)

        mapViewModel.onCameraMove(reason, cameraPosition)

        mapOutlineViewModel.onCameraMove(cameraPosition)
        if (!MapConstVal.useMapbox) {
            mBinding.footstepMapLayer.onCameraMove(cameraPosition)
        }
    }

    // 仅在能拿到当前相机位置时执行回调
    private fun mapCameraPositionInvoke(cameraPosition: (ICameraPosition) -> Unit) {
        // If there is no helper or no camera position, the callback is skipped silently, and
        // callers get no error or retry.
        mapHelper?.cameraPosition?.let {
            cameraPosition(it)
        }
    }

    override fun onCameraIdle(reason: Int, cameraPosition: ICameraPosition) {
        singleTouchHelper?.setCurrentZoom(cameraPosition)

        mapViewModel.onCameraIdle(reason, cameraPosition)
        mapOutlineViewModel.onCameraIdle(cameraPosition)
        if (!MapConstVal.useMapbox) {
            mBinding.footstepMapLayer.onCameraIdle(cameraPosition)
        }

        // Only the idle event refreshes the rank data, so the ranking updates once movement stops
        // rather than on every frame.
        rankViewModel.updateData(cameraPosition)
    }

    private fun zoom2AtLeastThirdLevel(markerData: MarkerDataNew) {
        mapCameraPositionInvoke {
            mapHelper?.zoom2AtLeastThirdLevel(markerData.latLng, it.zoom())
        }
    }

    override fun onSingleTouch(
        zoom: Float,
        cameraPosition: ICameraPosition?,
        before: Boolean,
    ) {
        if (before) { // 跳转前，先去把当前中心点Marker拿到
            // The nearest-to-center marker lookup runs in a coroutine and is stored in
            // centerMarkerData. A call that finds it set moves the camera to that marker and then
            // clears it.
            launch {
                centerMarkerData = mapViewModel.findNearestToCenterMarkerBySingleTouch()
            }
        }

        // Without a camera position from the helper, the zoom falls back to the map's current
        // zoom, or to -1F if that is unavailable too.
        val singleTouchCurrentZoom = if (cameraPosition == null) {
            mapHelper?.cameraPosition?.zoom() ?: -1F
        } else {
            zoom
        }

        val centerMarker = centerMarkerData
        if (centerMarker == null) { // 没有Marker，那么跳转到指定层级即可
            mapHelper?.moveCameraZoomTo(singleTouchCurrentZoom)
        } else { // 有Marker，那么跳到Marker的指定层级即可
            mapHelper?.moveCamera(centerMarker.latLng, singleTouchCurrentZoom)
            centerMarkerData = null // 清理中心点Marker
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
