package io.telnonor.lite.map.personal

import android.location.Location
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.map.IMap
import io.telnonor.lite.map.UTMapView
import io.telnonor.lite.map.callback.OnCameraChangeCallback
import io.telnonor.lite.map.callback.OnMapReadyCallback
import io.telnonor.lite.map.callback.OnMarkerClickCallback
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.data.MapLevel
import io.telnonor.lite.map.data.MarkerDataNew
import io.telnonor.lite.map.footstep.listener.IQuickSign
import io.telnonor.lite.map.interfaces.MapConstVal
import io.telnonor.lite.map.main.utils.MapHelper
import io.telnonor.lite.map.main.utils.SingleTouchHelper
import io.telnonor.lite.map.model.IUTTileOverlay
import io.telnonor.lite.map.operate.IMapMarker
import io.telnonor.lite.map.operate.IMapNavi
import io.telnonor.lite.map.operate.IMapOffset
import io.telnonor.lite.map.operate.IMapSnapshot
import io.telnonor.lite.map.operate.IPlaceManagerProvider
import io.telnonor.lite.map.personal.viewmodel.FootstepDataManager
import io.telnonor.lite.modules.map.databinding.MapFragmentPersonalWorldBinding
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.utils.ex.vibrate
import io.cybezo.ui.footsetp.utils.FootstepPageAnim
import kotlinx.coroutines.launch

@FragmentProvider(link = ["map/personalWorld"])
class PersonalWorldFragment : BaseBindFragment<MapFragmentPersonalWorldBinding>(),
    OnMapReadyCallback,
    MapHelper.OnMapStyleChangeCallback,
    OnCameraChangeCallback,
    FootstepPageAnim.IPageAnimView,
    SingleTouchHelper.SingleTouchListener,
    IQuickSign,
    IMapMarker,
    IMapNavi,
    IMapOffset,
    OnMarkerClickCallback,
    IMapSnapshot,
    IPlaceManagerProvider,
    FootstepDataManager.IFootstepDataCallback {

    // ========== 基础数据 ==========
    @Param(name = "id")
    private var userId: Long? = null

    @JvmField
    @Param(name = "param_is_need_sign")
    var needSign: Boolean = false

    @Param(name = "param_is_show_place_manager")
    private var showPlaceManager: Boolean = false

    private var isMapReady: Boolean = false

    @JvmField
    var mapHelper: MapHelper? = null

    override fun onMapReady(map: IMap) {
        isMapReady = true
        if (MapConstVal.useBaidu) {
            // Only the Baidu path binds the footstep layer here. loadFootstepData later passes
            // that same layer to fetchFootstepData.
            mBinding.footstepMapLayer.bindMap(map)
        }
        mapOutlineViewModel.init(map, 2)
        moveToUserLocation()
    }

    private fun moveToUserLocation() {
        viewModel.userLocation?.let {
            val location = Location("")
            location.latitude = it.latitude
            location.longitude = it.longitude

            // Only the user's own world feeds this position into the current-location state. A
            // visited world just centres on it.
            if (viewModel.isSelfWorld) {
                locationAndInfoViewModel.setCurrLocation(location)
            }

            launch {
                // If mapHelper is not set yet, the move is skipped and initData is never reached
                // from this path.
                val helper = mapHelper ?: return@launch
                val latLngII = mapViewModel.getMapLocation(location)
                val zoomLevel = MapLevel.zoomII()
                helper.moveMap(latLngII, zoomLevel) {
                    initData(location)
                }
            }
        }
    }

    //初始化数据
    fun initData(location: Location) {
        // The callback can fire before the camera reaches zoomII. In that case the map is moved
        // again and initData runs again. Loading only happens once the reported zoom equals
        // zoomII, so the projections below are always built at that level.
        mapCameraPositionInvoke { cameraPosition ->
            if (cameraPosition.zoom() != MapLevel.zoomII()) {
                // 尚未到达目标缩放级别，重新移动后再初始化
                launch {
                    val latLngII = mapViewModel.getMapLocation(location)
                    mapHelper?.moveMap(latLngII, MapLevel.zoomII()) {
                        initData(location)
                    }
                }
            } else {
                if (showPlaceManager) {
                    viewModel.setShowPlaceManager(true)
                    openSelfPlace("user_card")
                }
                // 不需要签到时，隐藏loading
                if (!needSign) {
                    // When signing is needed, the loading view stays up here and is left to the
                    // sign flow.
                    hideLoadingView()
                }
                //回到中心点，初始化标点
                val map = mBinding.mapView
                // The marker manager and mapViewModel each get a projection from the same camera
                // and view size, so both map coordinates the same way.
                mapMarkerManager.initMapProjection(
                    cameraPosition,
                    map.width,
                    map.height,
                    resources
                )
                mapNaviViewModel.preInit()
                mapViewModel.initMapProjection(
                    cameraPosition,
                    map.width,
                    map.height,
                    resources
                )
                mapViewModel.fetchMarkerData(
                    location,
                    cameraPosition
                ) {
                    // Marker observers are registered only after the first marker fetch completes,
                    // so move and zoom events are not handled against empty marker data.
                    initDataObserver()
                    initMapMoveObserver()
                }
                //加载当前用户的足迹
                loadFootstepData(map)
                //访客足迹列表
                fetchFootstepList()
                //打卡
                mapOutlineViewModel.fetchArrivedCountry(location, viewModel.userId, viewModel.isSelfWorld)
                loadRunningData()
                updateAddressAndWeatherData()
            }
        }
    }

    private fun loadRunningData() {
        runningViewModel.loadRunningData(viewModel.userId)
    }


    //初始化足迹（两种方式）
    private fun loadFootstepData(map: UTMapView) {
        if (MapConstVal.useBaidu) {
            mapHelper?.map?.let { m ->
                mapViewModel.fetchFootstepData(
                    mBinding.mapView, mBinding.footstepMapLayer, m, viewModel.userId
                )
            }
        } else {
            // The non-Baidu path draws footsteps through a tile overlay. The reference is kept so
            // it can be reached later.
            tileOverlay = mapHelper?.map?.addTileOverlay(tileProvider)
            if (viewModel.isSelfWorld) {
                FootstepDataManager.getMine()
                    .init(map.context, this, this)
            } else {
                // Another user's footsteps need getFuzzyMeTime first, so the manager is created
                // inside a coroutine. The outer this would refer to the coroutine scope.
                launch {
                    val longValue = viewModel.getFuzzyMeTime(viewModel.userId)
                    FootstepDataManager.get(viewModel.userId, longValue)
                        .init(map.context, this@PersonalWorldFragment, this@PersonalWorldFragment)
                }
            }
        }
    }


    //获取访客足迹数据列表
    private fun fetchFootstepList() {
        // Your own world passes null. Friends pass their id. Strangers fetch nothing.
        if (viewModel.isSelfWorld) {
            footstepInfoViewModel.fetchFriendFootsteps(null)
        } else if (!viewModel.isStranger()) {
            // 陌生人访客，不需要获取足迹列表
            footstepInfoViewModel.fetchFriendFootsteps(viewModel.userId)
        }
    }

    private var tileOverlay: IUTTileOverlay? = null

    //初始化地图监听
    private fun initMapMoveObserver() {
        // Both window layers share one touch handler, so touching either restores the markers.
        val function: () -> Unit = {
            recoverMapMarker()
        }
        mBinding.markerWindowLayer.setWindowTouch(function)
        mBinding.focusMarkerLayer.setWindowTouch(function)


        mapViewModel.autoZoomInMarkerLiveData.observe(this) {
            context?.vibrate(30L)
            if (it.markerType == 2) {
                //在迷雾中浏览 显示迷雾圆
                mapViewModel.fuzzyUtils.addCircle(mapHelper?.map, it)
                locModeUtil.addCircle(mapHelper?.map, it)
            }
        }

        mapViewModel.zoomInMarkerLiveData.observe(this) {
            //在迷雾中浏览 显示迷雾圆
            if (it == null) {
                // Unlike the auto zoom-in stream, this one can emit null, and null skips the
                // vibration.
                return@observe
            }
            context?.vibrate(30L)
            if (it.markerType == 2) {
                mapViewModel.fuzzyUtils.addCircle(mapHelper?.map, it)
                locModeUtil.addCircle(mapHelper?.map, it)
            }
        }

        mapViewModel.zoomOutMarkerLiveData.observe(this) {
            //移除迷雾圆
            if (it.markerType == 2) {
                mapViewModel.fuzzyUtils.removeCircle(it)
                locModeUtil.removeCircle()
            }
        }

        mapViewModel.zoomInMarkerMapMoveLatLng.observe(this) {
            //移动缩放更新迷雾圆
            mapHelper?.zoomInMoveMap(it.latLng)
            mapViewModel.fuzzyUtils.updateCircle(mapHelper?.map, it)
            locModeUtil.updateCircle(mapHelper?.map, it)
        }

        mapViewModel.markerClickMapMoveLatLng.observe(this) {
            val type = it.markerType
            // These markers, and clusters holding your own or user data, zoom in to at least the
            // third level. Everything else only pans at the current zoom.
            if (MarkerDataNew.isPerson(type)
                || MarkerDataNew.isNow(type)
                || MarkerDataNew.isSingleMarker(type)
            ) {
                zoom2AtLeastThirdLevel(it.latLng)
            } else if (MarkerDataNew.isClusterMarker(type)
                && (it.mineData != null || it.userData != null)
            ) {
                //点击聚合点的要判断内部是否有 个人marker 和 人群
                zoom2AtLeastThirdLevel(it.latLng)
            } else {
                mapHelper?.moveMap(it.latLng)
            }
        }
    }

    private fun zoom2AtLeastThirdLevel(latLng: LatAndLng) {
        mapCameraPositionInvoke { cameraPosition ->
            mapHelper?.zoom2AtLeastThirdLevel(latLng,cameraPosition.zoom())
        }
    }

}
