package io.telnonor.lite.map.personal

import android.graphics.Bitmap
import android.view.View
import android.widget.FrameLayout
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.map.callback.OnCameraChangeCallback
import io.telnonor.lite.map.callback.OnMapReadyCallback
import io.telnonor.lite.map.callback.OnMarkerClickCallback
import io.telnonor.lite.map.data.MapMarkerType
import io.telnonor.lite.map.data.MapRouteInfo
import io.telnonor.lite.map.data.MarkerDataNew
import io.telnonor.lite.map.data.footstep.FootstepInfo
import io.telnonor.lite.map.data.place.PlaceInfo
import io.telnonor.lite.map.footstep.listener.IQuickSign
import io.telnonor.lite.map.interfaces.MapConstVal
import io.telnonor.lite.map.main.utils.MapHelper
import io.telnonor.lite.map.main.utils.MapOffsetUtil
import io.telnonor.lite.map.main.utils.SingleTouchHelper
import io.telnonor.lite.map.model.IUTTileOverlay
import io.telnonor.lite.map.operate.IMapMarker
import io.telnonor.lite.map.operate.IMapNavi
import io.telnonor.lite.map.operate.IMapOffset
import io.telnonor.lite.map.operate.IMapSnapshot
import io.telnonor.lite.map.operate.IPlaceManagerProvider
import io.telnonor.lite.map.personal.viewmodel.FootstepDataManager
import io.telnonor.lite.map.personal.viewmodel.PersonalWorldFilterType
import io.telnonor.lite.modules.map.databinding.MapFragmentPersonalWorldBinding
import io.telnonor.lite.router.annotations.FragmentProvider
import io.cybezo.ui.footsetp.utils.FootstepPageAnim
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@FragmentProvider(link = ["map/personalWorld"])
class PersonalWorldFragment :
    BaseBindFragment<MapFragmentPersonalWorldBinding>(), OnMapReadyCallback,
    MapHelper.OnMapStyleChangeCallback, OnCameraChangeCallback, FootstepPageAnim.IPageAnimView,
    SingleTouchHelper.SingleTouchListener, IQuickSign, IMapMarker, IMapNavi, IMapOffset,
    OnMarkerClickCallback, IMapSnapshot, IPlaceManagerProvider, FootstepDataManager.IFootstepDataCallback {

    var mapHelper: MapHelper? = null

    private var tileOverlay: IUTTileOverlay? = null

    private val mapOffsetUtil: MapOffsetUtil by lazy { MapOffsetUtil() }

    /**
     * This is built lazily on first use from mBinding, so it must not be read before the binding
     * exists. The same list is then reused for every offset.
     */
    private val followMoveViews: List<FrameLayout> by lazy {
        mBinding.let { binding ->
            mutableListOf<FrameLayout>().apply {
                add(binding.layoutUi.layoutMarkerInfo)
                add(binding.placeLayout)
                add(binding.focusMarkerLayer)
                add(binding.gatherInfoLayer)
                add(binding.naviLayer)
                add(binding.selfInfoLayout)
            }
        }
    }

    private fun showMapTitleInfo() {
        val layoutAddressInfo = mBinding.layoutUi.layoutAddressInfo
        if (layoutAddressInfo.visibility != View.VISIBLE) {
            layoutAddressInfo.visibility = View.VISIBLE
        }
        showMapFuncBtn()
    }

    private fun showMapFuncBtn() {
        val imgFilter = mBinding.layoutUi.imgFilter
        if (imgFilter.visibility != View.VISIBLE) {
            imgFilter.visibility = View.VISIBLE
        }
        val mapShare = mBinding.layoutUi.mapShare
        val selfWorld = viewModel.isSelfWorld()
        // Visibility is written only when it differs. Share and self-place buttons show only in
        // the user's own world.
        if (selfWorld != (mapShare.visibility == View.VISIBLE)) {
            mapShare.visibility = if (selfWorld) View.VISIBLE else View.GONE
        }
        val imgSelfPlace = mBinding.layoutUi.imgSelfPlace
        val selfWorldForPlace = viewModel.isSelfWorld()
        if (selfWorldForPlace != (imgSelfPlace.visibility == View.VISIBLE)) {
            imgSelfPlace.visibility = if (selfWorldForPlace) View.VISIBLE else View.GONE
        }
    }

    override fun showNaviLoading(
        mineMarkerData: MarkerDataNew,
        targetMarkerData: MarkerDataNew,
        needDelay: Boolean
    ) {
        mapNaviViewModel.drawNaviLoading(
            mBinding.naviLoading,
            mineMarkerData,
            targetMarkerData,
            needDelay
        )
    }

    override fun showNaviRoad(
        mineMarkerData: MarkerDataNew,
        targetMarkerData: MarkerDataNew,
        routeInfo: MapRouteInfo
    ) {
        // The camera is fitted to both endpoints and the polyline only in the callback, after the
        // route has been drawn.
        mapNaviViewModel.showNaviRoad(mapHelper?.getMap(), routeInfo) {
            mapHelper?.moveCameraShowRoute(
                mineMarkerData.latLng,
                targetMarkerData.latLng,
                routeInfo.polyline
            )
        }
    }

    /**
     * Navigation is cleared and the title shown again before markers and circles are restored. The
     * focus-marker click handler is then registered again so clicks go back through
     * dealMarkerClick().
     */
    override fun clearFocusMarker() {
        viewModel.naving = false
        showMapTitleInfo()
        mapCameraPositionInvoke { cameraPosition ->
            mapViewModel.clearFocusMarker(cameraPosition)
        }
        mapNaviViewModel.removeMapThings()
        mapMarkerManager.reshowAllMarkers(true)
        mapViewModel.partyManager.setVisibleCircle(true)
        mapNaviViewModel.dealFocusMarkerClickInvoke { markerData, clickValue ->
            val clickType = clickValue
            dealMarkerClick(markerData, clickType)
        }
    }

    /**
     * Moves the overlay layers in followMoveViews by the same offset as the map, so they stay
     * aligned with it.
     */
    override fun offsetY(offset: Float, isStart: Boolean) {
        mapOffsetUtil.mapMove(offset, isStart, followMoveViews)
    }

    /**
     * Returns false only when the id has no marker data. Every other click is consumed, including
     * transparent markers, which get no further action.
     */
    override fun onMarkerClickCallback(markerId: String, lat: Double, lng: Double): Boolean {
        val markerData = mapMarkerManager.getMarkerData(markerId) ?: return false
        // 判断marker是否可点击
        if (MapMarkerType.isTransparent(markerData.markerType)) {
            return true
        }
        mapMarkerManager.onMarkerNormal()
        // 缩小地图
        mapViewModel.mockZoomOut()
        if (markerData is PlaceInfo) {
            // 如果点击的是地点图标,优先处理
            mapMarkerManager.hideAllMarkers()
            mapViewModel.showPlaceMarkerInFocus(
                markerData,
                mBinding.focusMarkerLayer
            )
        } else {
            zoom2AtLeastThirdLevel(markerData.latLng)
        }
        // Type 1700 footsteps open the sign flow and skip onMarkerClicked().
        if (markerData is FootstepInfo && markerData.markerType == 1700) {
            openFootstepSign(markerData)
            return true
        }
        mapMarkerManager.onMarkerClicked(mapHelper?.getMap(), markerData)
        return true
    }

    override suspend fun getPlaceList(): ArrayList<PlaceInfo> {
        return mapMarkerManager.getPlaceData()
    }

    override suspend fun showAllPlaceMarker(placeList: List<PlaceInfo>) {
        // When no farthest place is found, nothing is shown. The task is switched to Main because
        // it updates the map.
        val farthest = viewModel.findFarthestPlace(placeList)
        farthest?.run {
            withContext(Dispatchers.Main) {
                showAllPlaceMarkerTask(farthest, this@PersonalWorldFragment)
            }
        }
    }

    override fun zoomInPlaceMarker(placeInfo: PlaceInfo) {
        // Type 1203 is shown in place, without hiding other markers or using the focus layer.
        if (placeInfo.markerType == 1203) {
            mapMarkerManager.onMarkerNormal()
            mapCameraPositionInvoke { cameraPosition ->
                mapViewModel.showPlaceMarker(placeInfo, cameraPosition)
            }
            return
        }
        mapViewModel.mockZoomOut()
        mapMarkerManager.hideAllMarkers()
        mapMarkerManager.onMarkerZoomIn(mapHelper?.getMap(), placeInfo, false)
        mapViewModel.showPlaceMarkerInFocus(
            placeInfo,
            mBinding.focusMarkerLayer
        )
    }

    override fun closePlaceManager() {
        showMapFuncBtn()
        restoreData()
    }

    /**
     * Must run before restoreData(). The current chooseType is saved to backupChooseType before it
     * is replaced with 16, and restoreData() reads that backup to decide what to show again.
     */
    private fun hideOtherMarker() {
        viewModel.showPlaceManager = true
        viewModel.backupChooseType = viewModel.chooseType
        mapViewModel.mockZoomOut()
        // The avatar filter covers two groups, so both marker group 1 and map markers of type 1000
        // are hidden together.
        if (PersonalWorldFilterType.hasAvatar(viewModel.chooseType)) {
            showOrHideMarker(1, false)
            showOrHideMapMarker(1000, false)
        }
        if (PersonalWorldFilterType.hasFootstep(viewModel.chooseType)) {
            mBinding.footstepMapLayer.showOrHideFootstep(false)
            tileOverlay?.visible(false)
        }
        if (PersonalWorldFilterType.hasNow(viewModel.chooseType)) {
            showOrHideMapMarker(1300, false)
        }
        if (PersonalWorldFilterType.hasGather(viewModel.chooseType)) {
            showOrHideMapMarker(1500, false)
        }
        if (PersonalWorldFilterType.hasChatBoard(viewModel.chooseType)) {
            showOrHideMapMarker(1600, false)
        }
        if (PersonalWorldFilterType.hasRunning(viewModel.chooseType)) {
            showOrHideMapMarker(1900, false)
        }
        // This is set last because each check above reads the filter that was active before the
        // place manager opened.
        viewModel.chooseType = 16
    }

    /**
     * This uses whatever backupChooseType holds. Without a prior hideOtherMarker(), it restores a
     * stale or default filter.
     */
    private fun restoreData() {
        viewModel.showPlaceManager = false
        viewModel.chooseType = viewModel.backupChooseType // 恢复隐藏前的点
        if (PersonalWorldFilterType.hasAvatar(viewModel.chooseType)) {
            showOrHideMarker(1, true)
            showOrHideMapMarker(1000, true)
        }
        if (PersonalWorldFilterType.hasFootstep(viewModel.chooseType)) {
            mBinding.footstepMapLayer.showOrHideFootstep(true)
            if (MapConstVal.useBaidu) {
                // 百度地图下手动触发一次足迹图层的相机空闲回调
                mapCameraPositionInvoke {
                    mBinding.footstepMapLayer.onCameraIdle(it)
                }
            }
            tileOverlay?.visible(true)
        }
        if (PersonalWorldFilterType.hasNow(viewModel.chooseType)) {
            showOrHideMapMarker(1300, true)
        }
        if (PersonalWorldFilterType.hasGather(viewModel.chooseType)) {
            showOrHideMapMarker(1500, true)
        }
        if (PersonalWorldFilterType.hasChatBoard(viewModel.chooseType)) {
            showOrHideMapMarker(1600, true)
        }
        if (PersonalWorldFilterType.hasRunning(viewModel.chooseType)) {
            showOrHideMapMarker(1900, true)
        }
    }

    /**
     * Markers are hidden unless one is in focus, and the 50 ms pause gives the map time to redraw
     * without them before the capture. Focus is checked again after the capture, so markers are
     * reshown only when they were hidden.
     */
    override fun snapshot(callback: (bitmap: Bitmap, path: String?) -> Unit) {
        launch {
            if (!mapMarkerManager.hasMarkerInFocus()) {
                mapMarkerManager.hideAllMarkers()
                delay(50)
            }
            mapHelper?.snapshotPath { bitmap, path ->
                if (!mapMarkerManager.hasMarkerInFocus()) {
                    mapMarkerManager.reshowAllMarkers(true)
                }
                callback(bitmap, path)
            }
        }
    }

}
