package io.telnonor.lite.map.main

import android.view.View
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.map.ICameraPosition
import io.telnonor.lite.map.callback.OnCameraChangeCallback
import io.telnonor.lite.map.callback.OnMapLongClickCallback
import io.telnonor.lite.map.callback.OnMapReadyCallback
import io.telnonor.lite.map.callback.OnMarkerClickCallback
import io.telnonor.lite.map.data.MarkerDataNew
import io.telnonor.lite.map.data.place.PlaceInfo
import io.telnonor.lite.map.footstep.listener.IQuickSign
import io.telnonor.lite.map.guide.GuideListener
import io.telnonor.lite.map.interfaces.MapConstVal
import io.telnonor.lite.map.main.utils.MapHelper
import io.telnonor.lite.map.main.utils.SingleTouchHelper
import io.telnonor.lite.map.main.viewmodel.MapMainAnalyzeEvent
import io.telnonor.lite.map.main.viewmodel.MapMainPopManager
import io.telnonor.lite.map.operate.IMapMain
import io.telnonor.lite.modules.map.databinding.MapFragmentMapMainBinding
import io.telnonor.lite.modules.map.databinding.MapLayoutHwPermBinding
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.utils.PermissionHelper
import io.telnonor.lite.utils.ToastUtils
import io.telnonor.lite.utils.ex.isTouchView
import io.telnonor.lite.utils.ex.setTouchView
import io.cybezo.core.user.UserCenter
import io.cybezo.ui.footsetp.utils.FootstepPageAnim
import io.cybezo.ui.mapnew.util.SoundHelper
import io.cybezo.utwidget.utils.i18n
import kotlinx.coroutines.launch

/*
 * This part of the MapMainFragment class holds the map camera callbacks,
 * marker lookup and selection, and the quick-sign and mine-marker actions.
 * The members below are declared in other parts and are used here:
 *
 * val viewModel: MapViewModel
 * val mapMainViewModel: MapMainViewModel
 * val mapMainDataProvider: MapMainDataProvider
 * val mapMarkerManager: MapMarkerManager
 * val coinLoadRangeViewModel: CoinLoadRangeViewModel
 * val locationAndInfoViewModel: MapLocationAndInfoViewModel
 * private val mapTitleInfoViewModel: MapTitleInfoViewModel
 * private val mapTitleFuncViewModel: MapTitleFuncViewModel
 * private val footstepInfoViewModel: FootstepInfoViewModel
 * val emojiKeyboardViewModel: EmojiKeyboardViewModel
 * private fun chooseFriendTab(): Boolean
 * private fun isFriendsTab(): Boolean
 * private fun changeMineMarkerState(zoom: Boolean)
 * private fun mineMarkerClicked(markerData: MarkerDataNew)
 * private fun userMarkerClicked(markerData: MarkerDataNew, zoom: Boolean = ..., from: String, needChoose: Boolean = ...)
 * fun hideUserStateView()
 * private fun hideGhostView()
 * private fun recoverMapMarker()
 * fun closeTopWin(needExcept: Boolean, needChooseMap: Boolean)
 * fun hideInviteAnim(delay: Long = ...)
 * private fun mockMoveToZoomOut(needAnim: Boolean = ...)
 * private fun loadScreenCenterAddress(cameraPosition: ICameraPosition)
 * fun foldFuncByMapMove(cameraPosition: ICameraPosition)
 */
@FragmentProvider(link = ["map/main"])
class MapMainFragment : BaseBindFragment<MapFragmentMapMainBinding>(),
    OnMapReadyCallback,
    MapHelper.OnMapStyleChangeCallback,
    OnCameraChangeCallback,
    FootstepPageAnim.IPageAnimView,
    SingleTouchHelper.SingleTouchListener,
    IMapMain,
    IQuickSign,
    GuideListener,
    OnMarkerClickCallback,
    OnMapLongClickCallback {

    private var mapHelper: MapHelper? = null
    private var singleTouchHelper: SingleTouchHelper? = null
    private var mSoundHelper: SoundHelper? = null
    private var mapMainPopManager: MapMainPopManager? = null

    private lateinit var hwPermBinding: MapLayoutHwPermBinding

    override fun closeEmojiKeyboard(closeByMove: Boolean, needCallback: Boolean) {
        emojiKeyboardViewModel.onMapMove(closeByMove, needCallback)
    }

    override fun showQuickSignFootstep(footstepId: Long) {
        closeEmojiKeyboard(false, false)
        mockMoveToZoomOut()
        closeTopWin(false, true)
        mapMainPopManager?.showQuickSign = true
        // Set before either branch, so it is in place both for the direct reload and after the tab
        // switch.
        mapMainDataProvider.needFocusUnknownFootstepId = footstepId
        if (isFriendsTab()) {
            // With no current location, no unknown footstep update is requested.
            locationAndInfoViewModel.currLocation?.let { location ->
                mapCameraPositionInvoke {
                    viewModel.updateUnknownFootstep(location, it)
                }
            }
        } else {
            //清空地球数据，重新加载
            mapMainViewModel.clearCacheData()
            chooseFriendTab()
        }
    }

    fun isMapTab(): Boolean = mBinding.layoutMapBottomFunc.tabIndex == 1

    private fun mineMarkerZoom(isZoom: Boolean = true) {
        mBinding.layoutMapBottomFunc.mineMarkerClicked(isZoom)
        changeMineMarkerState(isZoom)
        // With isZoom false, only the bottom bar and marker state change; titles, footsteps, sound
        // and markers are left as they are.
        if (isZoom) {
            mapCameraPositionInvoke {
                mapTitleInfoViewModel.mineMarkerClicked(
                    mBinding.layoutMapTitleInfo,
                    it
                )
            }
            mapTitleFuncViewModel.mineMarkerClicked(
                mBinding.layoutMapTitleFunc,
                isFriendsTab()
            )
            MapMainAnalyzeEvent.clickUserMarker(
                "map_main",
                UserCenter.getCurrUid()
            )
            footstepInfoViewModel.fetchMineFootsteps(mBinding.layoutMapBottomFunc.bottomFootStep)
            // The sound flag copies zoomInUserMarker at click time and is cleared again on the
            // next reason 0 move.
            mSoundHelper?.needPlaySoundMarker = viewModel.zoomInUserMarker
            mapMarkerManager.hideAllMarkers()
        }
    }

    private fun clusterMarkerStateChange(userMarkerData: MarkerDataNew, zoomIn: Boolean = true) {
        // Only data carrying mineData changes state; other cluster markers are ignored.
        if (userMarkerData.mineData != null) {
            changeMineMarkerState(zoomIn)
        }
    }

    override fun onCameraMoveStarted(reason: Int, cameraPosition: ICameraPosition) {
        // Start of a move is handled exactly like a move step.
        onCameraMove(reason, cameraPosition)
    }

    override fun onCameraMove(reason: Int, cameraPosition: ICameraPosition) {
        singleTouchHelper?.setCurrentZoom(cameraPosition)
        viewModel.onCameraMove(reason, cameraPosition)
        // Markers are restored on reason 0 or while a view is touched; the extra cleanup below
        // runs only for reason 0.
        if (reason == 0 || isTouchView()) {
            recoverMapMarker()
        }
        mapMarkerManager.onCameraMove(cameraPosition)
        if (reason == 0) {
            closeEmojiKeyboard(true, true)
            // Drops any pending marker sound so a later idle does not play it after this move.
            if (mSoundHelper?.needPlaySoundMarker != null) {
                mSoundHelper?.needPlaySoundMarker = null
            }
            hideUserStateView()
            hideGhostView()
        }
        foldFuncByMapMove(cameraPosition)
    }

    override fun onCameraIdle(reason: Int, cameraPosition: ICameraPosition) {
        singleTouchHelper?.setCurrentZoom(cameraPosition)
        viewModel.onCameraIdle(reason, cameraPosition)
        // Markers refresh on idle only after the finger is lifted, or on every idle when
        // MapConstVal.useBaidu is set.
        if (singleTouchHelper?.isTouchUp() == true || MapConstVal.useBaidu) {
            mapMarkerManager.onCameraIdle(cameraPosition)
        }
        loadScreenCenterAddress(cameraPosition)

        // Cleared after each idle so the next move's isTouchView check reflects only touches made
        // since.
        setTouchView(false)

        val friend = viewModel.isFriendTab()
        if (!friend) {
            mapMainViewModel.checkAndLoadNearbyData(cameraPosition)
        } else {
            coinLoadRangeViewModel.checkAndLoadRangeList(cameraPosition)
        }
        if (reason == 0) {
            if (PermissionHelper.isHwOrHonor()) {
                // hwPermBinding is lateinit; without this guard an idle before it is set would
                // throw UninitializedPropertyAccessException.
                if (::hwPermBinding.isInitialized) {
                    hwPermBinding.apply {
                        if (layoutPermissionTips.visibility == View.VISIBLE) {
                            ToastUtils.showAppToast(i18n("huawei_permissions_toast"))
                        }
                    }
                }
            }
        }
    }

    /**
     * Does nothing when mapHelper or its camera position is null, so callers' blocks can be
     * skipped silently.
     */
    fun mapCameraPositionInvoke(callback: (ICameraPosition) -> Unit) {
        mapHelper?.cameraPosition?.let {
            callback.invoke(it)
        }
    }

    override fun getPageAnimView(viewType: Int, index: Int, isSelf: Boolean): View? {
        return when (viewType) {
            // View type 3 never has an animation target; 4 to 7 use a footstep list child (own
            // list when isSelf, else the emoji one); every other type falls back to the footprint
            // button.
            3 -> null
            4, 5, 6, 7 -> {
                val rvFootSteps = if (isSelf) {
                    mBinding.layoutMapBottomFunc.listFootStep
                } else {
                    emojiKeyboardViewModel.emojiFootstepList
                }
                // Elvis binds tighter than >=, so a null list compares -1 with index and, for any
                // non-negative index, yields null.
                if (rvFootSteps?.childCount ?: -1 >= index) {
                    rvFootSteps?.getChildAt(index)
                } else {
                    null
                }
            }
            else -> mBinding.layoutMapBottomFunc.footprintBnt
        }
    }

    override fun findZoomInMarkerByUserId(userId: Long): View? {
        // userId is not used; this returns whichever user marker the focus layer holds zoomed in.
        return mBinding.focusMarkerLayer.findZoomInUserMarker()
    }

    override suspend fun findMarkerDataByUserId(userId: Long): MarkerDataNew? {
        return viewModel.findUserMarkerData(userId)
    }

    override suspend fun findMarkerDataByIdType(markerId: Long, markerType: Int): MarkerDataNew? {
        // Falls back to the place data held by the marker manager
        return viewModel.findMarkerDataByIdType(markerId, markerType) ?: run {
            (mapMarkerManager.getDataByIdType(markerId, 1200) ?: return null).let {
                if (it is PlaceInfo) {
                    // Only PlaceInfo results become marker data, with mapType 1 and markerType 7
                    // when iconType is 1; createPlaceData may still give null.
                    MarkerDataNew.createPlaceData(it, it.latLng)?.apply {
                        mapType = 1
                        if (it.iconType == 1) {
                            this.markerType = 7
                        }
                    }
                } else {
                    null
                }
            }
        }
    }

    override fun showMarkerByMarkerData(
        markerData: MarkerDataNew,
        from: String?
    ) {
        // A null source is reported as "map_main".
        userMarkerClicked(markerData, from = from ?: "map_main")
    }

    override fun showFriendMarker(userId: Long, from: String?) {
        hideUserStateView()
        closeTopWin(false, true)
        chooseFriendTab()
        launch {
            mapMainViewModel.focusMarker {
                findMarkerDataByUserId(userId)?.let { showMarkerByMarkerData(it, from) }
            }
        }
    }

    override fun showMineMarker() {
        hideInviteAnim()
        closeTopWin(false, true)
        closeEmojiKeyboard(false, false)
        mockMoveToZoomOut()
        launch {
            // If the current user has no marker data, nothing is shown.
            viewModel.findUserMarkerData(UserCenter.getCurrUid())?.let { data ->
                mineMarkerClicked(data)
            }
        }
    }
}
