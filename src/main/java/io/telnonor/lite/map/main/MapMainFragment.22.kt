package io.telnonor.lite.map.main

import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.map.ICameraPosition
import io.telnonor.lite.map.callback.OnCameraChangeCallback
import io.telnonor.lite.map.callback.OnMapLongClickCallback
import io.telnonor.lite.map.callback.OnMapReadyCallback
import io.telnonor.lite.map.callback.OnMarkerClickCallback
import io.telnonor.lite.map.data.MarkerDataNew
import io.telnonor.lite.map.data.treasureHunt.CoinData
import io.telnonor.lite.map.footstep.listener.IQuickSign
import io.telnonor.lite.map.guide.GuideListener
import io.telnonor.lite.map.main.utils.MapHelper
import io.telnonor.lite.map.main.utils.SingleTouchHelper
import io.telnonor.lite.map.operate.IMapMain
import io.telnonor.lite.modules.map.databinding.MapFragmentMapMainBinding
import io.telnonor.lite.router.annotations.FragmentProvider
import io.cybezo.ui.footsetp.utils.FootstepPageAnim
import kotlinx.coroutines.launch

/**
 * Exposed to the router under the link "map/main".
 */
@FragmentProvider(link = ["map/main"])
class MapMainFragment : BaseBindFragment<MapFragmentMapMainBinding>(), OnMapReadyCallback,
    MapHelper.OnMapStyleChangeCallback,
    OnCameraChangeCallback, FootstepPageAnim.IPageAnimView,
    SingleTouchHelper.SingleTouchListener, IMapMain, IQuickSign, GuideListener,
    OnMarkerClickCallback, OnMapLongClickCallback {

    override fun showCoinMarkerById(coinId: Long) {
        // The lookup runs inside launch, so this method returns before any marker is shown or any
        // window is closed.
        launch {
            // 1800 is the marker type used to look up coin data
            val data = mapMarkerManager.getDataByIdType(coinId, 1800)
            // An id with no data found calls closeAllWin(false, false) and stops, so nothing is
            // shown for that id.
            if (data == null) {
                closeAllWin(false, false)
                return@launch
            }
            // A result that is not CoinData is dropped silently: no marker is shown and no window
            // is closed.
            if (data is CoinData) {
                showCoinMarker(data)
            }
        }
    }

    private fun initMapOutlineObserver() {
    }

    private fun initWeatherLayout() {
    }

    private fun detachWeatherLayout() {
    }

    override fun foldFuncByMapMove(cameraPosition: ICameraPosition) {
    }

    private fun placeMarker3DClickedFriendHome(markerData: MarkerDataNew?) {
    }

    override fun onMapStyleChanged() {
    }
}
