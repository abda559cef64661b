package io.telnonor.lite.map.main

import androidx.constraintlayout.widget.ConstraintLayout
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.map.callback.OnCameraChangeCallback
import io.telnonor.lite.map.callback.OnMapLongClickCallback
import io.telnonor.lite.map.callback.OnMapReadyCallback
import io.telnonor.lite.map.callback.OnMarkerClickCallback
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.data.MapMarkerType
import io.telnonor.lite.map.data.footstep.FootstepInfo
import io.telnonor.lite.map.data.interfaces.IMapMarkerData
import io.telnonor.lite.map.data.place.PlaceInfo
import io.telnonor.lite.map.data.treasureHunt.CoinData
import io.telnonor.lite.map.footstep.listener.IQuickSign
import io.telnonor.lite.map.guide.GuideListener
import io.telnonor.lite.map.guide.GuideView
import io.telnonor.lite.map.main.utils.MapHelper
import io.telnonor.lite.map.main.utils.SingleTouchHelper
import io.telnonor.lite.map.main.viewmodel.MapMainPopManager
import io.telnonor.lite.map.manager.UserLocationManager
import io.telnonor.lite.map.operate.IMapMain
import io.telnonor.lite.modules.map.databinding.MapFragmentMapMainBinding
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.utils.KVUser
import io.telnonor.lite.utils.ex.setGuideTouch
import io.cybezo.core.user.UserCenter
import io.cybezo.ui.footsetp.utils.FootstepPageAnim
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// This file holds one part of the fragment that drives the map main page: guide
// callbacks, marker click routing and place or coin marker focusing. The members
// below belong to other parts and are only used here:
//   fun getViewModel(): MapViewModel
//   fun getMapMainViewModel(): MapMainViewModel
//   fun getMapMarkerManager(): MapMarkerManager
//   fun getEmojiKeyboardViewModel(): EmojiKeyboardViewModel
//   fun getCoinFenceViewModel(): MapLocationFenceViewModel
//   private fun chooseFriendTab(): Boolean
//   private fun openFootstepSign(footstepInfo: FootstepInfo)
//   fun zoom2AtLeastThirdLevel(latLng: LatAndLng)
//   fun closeAllWin(needExcept: Boolean, closeByMove: Boolean)
//   fun closeEmojiKeyboard(closeByMove: Boolean, needCallback: Boolean)
//   fun mapCameraPositionInvoke(callback: (ICameraPosition) -> Unit)
//   suspend fun findMarkerDataByUserId(userId: Long): MarkerDataNew?
//   suspend fun findMarkerDataByIdType(markerId: Long, markerType: Int): MarkerDataNew?
//   fun userMarkerClicked(mdn: MarkerDataNew, ..., close: Boolean)
@FragmentProvider(link = ["map/main"])
class MapMainFragment : BaseBindFragment<MapFragmentMapMainBinding>(),
    OnMapReadyCallback, MapHelper.OnMapStyleChangeCallback,
    OnCameraChangeCallback, FootstepPageAnim.IPageAnimView,
    SingleTouchHelper.SingleTouchListener, IMapMain, IQuickSign, GuideListener,
    OnMarkerClickCallback, OnMapLongClickCallback {

    private var guideView: GuideView? = null

    private var isGuideMapMove = false

    var mapHelper: MapHelper? = null

    private var mapMainPopManager: MapMainPopManager? = null

    private var singleTouchHelper: SingleTouchHelper? = null

    // Guide related methods

    override fun onGuideExist(start: Boolean) {
        KVUser.setShowGuide(true)

        // The pop manager only advances when a guide view was actually shown. The show-guide flag
        // is stored either way.
        guideView?.let {
            (mBinding.root as ConstraintLayout).removeView(it)
            mapMainPopManager?.setAppGuideFinish()
            mapMainPopManager?.next()
        }
        // Clearing the reference makes a repeated call skip the removal and the extra next().
        guideView = null

        if (start) {
            closeEmojiKeyboard(false, needCallback = false)
            launch {
                val markerData = findMarkerDataByUserId(UserCenter.getCurrUid())
                markerData?.let {
                    viewModel.showSingleMarker(it, mBinding.focusMarkerLayer, true)
                }
            }
        }
    }

    override fun onGuideStartTouch() {
        launch {
            singleTouchHelper?.guideTouch()

            // If no robot or no marker for it is found, the coroutine stops here, so
            // hideAngelTouchImg and onTouchEnd are not called for this touch.
            val robotInfo = UserLocationManager.get()?.findRobot() ?: return@launch
            val markerData = findMarkerDataByIdType(robotInfo.userId, 2) ?: return@launch

            isGuideMapMove = true
            viewModel.showSingleMarker(markerData, mBinding.focusMarkerLayer, true)

            mapCameraPositionInvoke {
                guideView?.showAngelTouchImg(
                    it.centerLatLng(), LatAndLng(robotInfo.latitude, robotInfo.longitude)
                )
            }

            // The angel touch image stays visible for 2 s. The guide gets onTouchEnd 300 ms after
            // the second guideTouch call.
            delay(2000)
            guideView?.hideAngelTouchImg()

            // The guide touch flag is set only for the guideTouch(false) call and is cleared right
            // after it.
            setGuideTouch(true)
            singleTouchHelper?.guideTouch(false)
            setGuideTouch(false)

            delay(300)
            guideView?.onTouchEnd()
        }
    }

    override fun onGuideClickMarker() {
        launch {
            val robotInfo = UserLocationManager.get()?.findRobot() ?: return@launch
            val markerData = findMarkerDataByIdType(robotInfo.userId, 2)
            markerData?.let {
                userMarkerClicked(it, close = true)
            }
        }
    }

    override fun onGuideClickEmoji(isLongClick: Boolean) {
        emojiKeyboardViewModel.sendGuideEmoji(isLongClick)
    }

    override fun onGuideCancelEmoji() {
        emojiKeyboardViewModel.cancelGuideEmoji()
    }

    override fun onGuideClickInput() {
        Analyze.event("guide_finish")
        emojiKeyboardViewModel.clickInputView()
    }

    // MARK: marker click related

    override fun onMarkerClickCallback(markerId: String, lat: Double, lng: Double): Boolean {
        // An unknown marker id returns false so the click is not consumed. Transparent markers
        // consume the click and do nothing.
        val iData = mapMarkerManager.getMarkerData(markerId) ?: return false
        if (MapMarkerType.isTransparent(iData.markerType)) {
            return true
        }

        onMapMarkerClicked(iData)

        return true
    }

    private fun onMapMarkerClicked(data: IMapMarkerData) {
        // Markers are reset to normal and mockZoomOut runs before the new marker is routed.
        mapMarkerManager.apply {
            onMarkerNormal()
            viewModel.mockZoomOut()

            if (dealMapMarkerClicked(data)) {
                return
            }

            onMarkerClicked(mapHelper?.map, data)
        }
    }

    // MARK: focus related

    private fun switchCoinMarker(data: IMapMarkerData) {
        // This matches onMapMarkerClicked except that the last step is onMarkerZoomIn with false
        // rather than onMarkerClicked.
        mapMarkerManager.apply {
            onMarkerNormal()
            viewModel.mockZoomOut()

            if (dealMapMarkerClicked(data)) {
                return
            }

            onMarkerZoomIn(mapHelper?.map, data, false)
        }
    }

    /**
     * Returns true only for FootstepInfo, which opens its sign page and skips the caller's default
     * marker handling. Place and coin data set up the focus layer here but return false, so the
     * caller still runs its click or zoom step.
     */
    private fun dealMapMarkerClicked(data: IMapMarkerData): Boolean {
        when (data) {
            is PlaceInfo -> {
                viewModel.getPartyManager().setVisibleCircle(false)
                mapMarkerManager.hideAllMarkers()
                viewModel.showPlaceMarkerInFocus(data, mBinding.focusMarkerLayer)
            }

            is CoinData -> {
                viewModel.getPartyManager().setVisibleCircle(false)
                mapMarkerManager.hideAllMarkers()
                mapMarkerManager.showZoomInCoinCircle(data)
                viewModel.showCoinMarkerInFocus(data, mBinding.focusMarkerLayer)

                zoom2AtLeastThirdLevel(data.latLng)
                coinFenceViewModel.fetchCoinFence(data)
            }
            is FootstepInfo -> {
                zoom2AtLeastThirdLevel(data.latLng)

                openFootstepSign(data)
                return true
            }

            else -> {
                zoom2AtLeastThirdLevel(data.latLng)
            }
        }

        return false
    }

    // MARK: Map long click listener
    override fun onMapLongClicked(lat: Double, lng: Double) {
        // The pin opens with the camera zoom at the moment of the long press.
        mapCameraPositionInvoke {
            NavService.mapNav.openPlacePin(LatAndLng(lat, lng), it.zoom())
        }
    }

    // MARK: Map task related

    override suspend fun getPlaceList(): ArrayList<PlaceInfo> {
        return mapMarkerManager.getPlaceData()
    }

    override suspend fun showAllPlaceMarker(placeList: List<PlaceInfo>) {
    }

    override fun zoomInPlaceMarker(placeInfo: PlaceInfo) {
        launch {
            closeAllWin(false, false)
            if (chooseFriendTab()) {
                // The 300 ms wait happens only when chooseFriendTab returns true.
                delay(300)
            }
            // Type 1203 bypasses click routing. Markers are reset and only the focus layer is
            // shown, with no zoom and no coin or footstep handling.
            if (placeInfo.markerType == 1203) {
                mapMarkerManager.onMarkerNormal()
                mapMainViewModel.focusMarker {
                    viewModel.showPlaceMarkerInFocus(placeInfo, mBinding.focusMarkerLayer)
                }
                return@launch
            }
            onMapMarkerClicked(placeInfo)
        }
    }

    override fun showCoinMarker(coinData: CoinData) {
        // A marker already in focus is flagged for reshow, and markers are recovered at the
        // current camera before the coin is handled.
        if (mapMarkerManager.hasMarkerInFocus()) {
            mapMarkerManager.setReshowFocusMarker(reshow = true)
            mapCameraPositionInvoke {
                viewModel.recoverMapMarker(mapMarkerManager.getZoomInData(), it)
            }
        }
        closeAllWin(false, false)
        onMapMarkerClicked(coinData)
    }
}
