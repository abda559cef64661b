package io.telnonor.lite.map.personal

import android.view.View
import android.view.ViewGroup
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.map.callback.OnCameraChangeCallback
import io.telnonor.lite.map.callback.OnMapReadyCallback
import io.telnonor.lite.map.callback.OnMarkerClickCallback
import io.telnonor.lite.map.data.MarkerDataNew
import io.telnonor.lite.map.data.PointD
import io.telnonor.lite.map.data.footstep.FootstepInfo
import io.telnonor.lite.map.data.place.PlaceInfo
import io.telnonor.lite.map.footstep.listener.IQuickSign
import io.telnonor.lite.map.footstep.view.FootstepQuickSignLayout
import io.telnonor.lite.map.main.utils.MapHelper
import io.telnonor.lite.map.main.utils.SingleTouchHelper
import io.telnonor.lite.map.model.IUTTileOverlay
import io.telnonor.lite.map.operate.IMapMarker
import io.telnonor.lite.map.operate.IMapNavi
import io.telnonor.lite.map.operate.IMapOffset
import io.telnonor.lite.map.operate.IMapSnapshot
import io.telnonor.lite.map.operate.IPlaceManagerProvider
import io.telnonor.lite.map.personal.viewmodel.FootstepDataManager
import io.telnonor.lite.map.utils.MapUtils
import io.telnonor.lite.modules.map.databinding.MapFragmentPersonalWorldBinding
import io.telnonor.lite.router.annotations.FragmentProvider
import io.cybezo.ui.common.AppScoreCheck
import io.cybezo.ui.footsetp.utils.FootstepPageAnim
import io.cybezo.utils.SoundPoolHelper
import io.cybezo.utwidget.UTFrameAnimView
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@FragmentProvider(link = ["map/personalWorld"])
class PersonalWorldFragment : BaseBindFragment<MapFragmentPersonalWorldBinding>(),
    OnMapReadyCallback, MapHelper.OnMapStyleChangeCallback,
    OnCameraChangeCallback, FootstepPageAnim.IPageAnimView,
    SingleTouchHelper.SingleTouchListener, IQuickSign,
    IMapMarker, IMapNavi, IMapOffset, OnMarkerClickCallback,
    IMapSnapshot, IPlaceManagerProvider, FootstepDataManager.IFootstepDataCallback {

    private lateinit var layoutQuickSign: FootstepQuickSignLayout

    private var mapHelper: MapHelper? = null
    private var soundPoolHelper: SoundPoolHelper? = null
    private var tileOverlay: IUTTileOverlay? = null

    /**
     * 生命周期协程
     */
    private var lifeJob: Job? = null

    override fun centerFootstep(footstepInfo: FootstepInfo) {
        launch {
            centerFootstepTask(footstepInfo, this@PersonalWorldFragment)
        }
    }

    override fun ignoreItem(footstepInfo: FootstepInfo, isIgnore: Boolean) {
        val ignoreFootstepInfo = layoutQuickSign.ignoreItem(this, footstepInfo, isIgnore)
        // Only an item that is being ignored and that the layout hands back is deleted.
        // Un-ignoring deletes nothing.
        if (isIgnore && ignoreFootstepInfo != null) {
            deleteFootstep(ignoreFootstepInfo)
        }
    }

    private fun deleteFootstep(ignoreFootstepInfo: FootstepInfo) {
        // A footstep without an id is neither deleted nor broadcast.
        ignoreFootstepInfo.id?.let { id ->
            launch {
                // 忽略以后直接删除数据
                footstepInfoViewModel.deleteFootstep(id) {
                    // The id is posted on "delete_footstep" only from the delete's completion
                    // callback.
                    LiveEventBus.get<Long>("delete_footstep").post(id)
                }
            }
        }
    }

    override fun getAllUnknownFootstep(): ArrayList<FootstepInfo> {
        return layoutQuickSign.getUnknownFootstepList()
    }

    override fun signSuccess(footstepInfo: FootstepInfo, callback: () -> Unit) {
        // With no context the method returns here and the callback is never called.
        val context = context ?: return
        val signSuccessAnimView = UTFrameAnimView(context)
        // Index 0 puts the animation view beneath the layer's existing children.
        layoutQuickSign.layoutAnim.addView(
            signSuccessAnimView,
            0,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
            )
        )
        footstepSignViewModelProvider.playSignSuccessAnim(
            layoutQuickSign.tvSignSuccess,
            signSuccessAnimView,
            footstepInfo.newPlace ?: false
        ) {
            // The view may already be detached, so its parent is checked rather than assumed. The
            // callback runs only after the view is removed.
            val parent = signSuccessAnimView.parent
            if (parent is ViewGroup) {
                parent.removeView(signSuccessAnimView)
            }
            callback()
        }
    }

    override fun closeQuickSign() {
        layoutQuickSign.closeQuickSign()
        // After the quick sign closes, markers are recalculated for the current camera, all
        // markers are shown again, and the map moves to the user's own position.
        mapCameraPositionInvoke { mapCameraPosition ->
            mapViewModel.mockZoomOut()
            mapViewModel.recalculate(false, mapCameraPosition)
        }
        mapMarkerManager.reshowAllMarkers(true)
        launch {
            // If no mine info is found, the map is not moved.
            findMineInfo()?.let { mineInfo ->
                mapHelper?.moveMap(
                    MapUtils.getShowLatAndLng(
                        latitude = mineInfo.latitude,
                        longitude = mineInfo.longitude
                    )
                )
            }
        }
    }

    override fun footstepDataCallback(data: ArrayList<PointD>) {
        // An empty batch leaves the tile provider and the overlay cache untouched.
        if (data.isEmpty()) return
        tileProvider.addPoints(data)
        // Cached tiles are dropped so the newly added points get drawn.
        tileOverlay?.clearCache()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The footstep data listener is removed only when this is the self world.
        if (viewModel.isSelfWorld()) {
            FootstepDataManager.mine.removeListener(this)
        }
        tileOverlay?.remove()
        viewModel.eventExit()
        soundPoolHelper?.release()
        AppScoreCheck.checkMyWorld(requireContext())
    }

    override fun onPause() {
        super.onPause()
        lifeJob?.cancel()
    }

    /**
     * userId is not used. The focus layer's zoom-in user marker is returned whatever id is passed.
     */
    override fun findZoomInMarkerByUserId(userId: Long): View? {
        return mBinding.focusMarkerLayer.findZoomInUserMarker()
    }

    override suspend fun findMarkerDataByUserId(userId: Long): MarkerDataNew? {
        return mapViewModel.findUserMarkerData(userId)
    }

    override suspend fun findMarkerDataByIdType(markerId: Long, markerType: Int): MarkerDataNew? {
        val findMarkerData = mapViewModel.findMarkerDataByIdType(markerId, markerType)
        if (findMarkerData != null) {
            return findMarkerData
        }
        // 找不到时从地点标记中查找
        return when (val data = mapMarkerManager.getDataByIdType(markerId, 1200)) {
            is PlaceInfo -> {
                // createPlaceData may return null, and that null is returned as is.
                MarkerDataNew.createPlaceData(data, data.latLng)?.apply {
                    this.mapType = 2
                    if (data.iconType == 1) {
                        this.markerType = 7
                    }
                }
            }

            else -> null
        }
    }

    override fun showFocusMarker(mineMarkerData: MarkerDataNew, targetMarkerData: MarkerDataNew) {
        hideMapTitleInfo()
        mapViewModel.showFocusMarker(arrayListOf(mineMarkerData, targetMarkerData), mBinding.focusMarkerLayer)
        viewModel.setNaving(true)

        // Markers are set back to normal and then hidden, so only the focus layer's pair stays on
        // the map.
        mapMarkerManager.onMarkerNormal()
        mapMarkerManager.hideAllMarkers()
        // 关闭中心虚线圆
        mapViewModel.partyManager.setVisibleCircle(false)

        mapHelper?.apply {
            // If the camera cannot fit both points, the navigation loading state is shown instead
            // of the circle.
            moveCameraBoundByNavi(mineMarkerData.latLng, targetMarkerData.latLng, 2) { success ->
                if (success) {
                    mapNaviViewModel.drawCircle(mapHelper?.map, mineMarkerData)
                } else {
                    showNaviLoading(mineMarkerData, targetMarkerData, true)
                }
            }
        }
    }

    // 隐藏地图上标题信息
    private fun hideMapTitleInfo() {
        val layoutAddressInfo = mBinding.layoutUi.layoutAddressInfo
        // Only VISIBLE views are changed. An INVISIBLE view keeps its state.
        if (layoutAddressInfo.visibility == View.VISIBLE) {
            layoutAddressInfo.visibility = View.GONE
        }
        hideMapFuncBtn()
    }

    // 隐藏地图功能按钮
    private fun hideMapFuncBtn() {
        val imgFilter = mBinding.layoutUi.imgFilter
        if (imgFilter.visibility == View.VISIBLE) {
            imgFilter.visibility = View.GONE
        }
        val mapShare = mBinding.layoutUi.mapShare
        if (mapShare.visibility == View.VISIBLE) {
            mapShare.visibility = View.GONE
        }
        val imgSelfPlace = mBinding.layoutUi.imgSelfPlace
        if (imgSelfPlace.visibility == View.VISIBLE) {
            imgSelfPlace.visibility = View.GONE
        }
    }

}
