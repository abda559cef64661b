package io.telnonor.lite.map.personal

import android.view.View
import androidx.core.view.isVisible
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.map.ICameraPosition
import io.telnonor.lite.map.callback.OnCameraChangeCallback
import io.telnonor.lite.map.callback.OnMapReadyCallback
import io.telnonor.lite.map.callback.OnMarkerClickCallback
import io.telnonor.lite.map.data.MapLevel
import io.telnonor.lite.map.data.MarkerDataNew
import io.telnonor.lite.map.data.footstep.FootstepInfo
import io.telnonor.lite.map.footstep.listener.IQuickSign
import io.telnonor.lite.map.footstep.view.FootstepQuickSignLayout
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
import io.telnonor.lite.map.personal.viewmodel.PersonalWorldFilterType
import io.telnonor.lite.modules.map.databinding.MapFragmentPersonalWorldBinding
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.utils.ex.isTouchView
import io.telnonor.lite.utils.ex.setTouchView
import io.cybezo.core.base.BaseFragment
import io.cybezo.ui.footsetp.utils.FootstepPageAnim
import kotlinx.coroutines.launch

@FragmentProvider(link = ["map/personalWorld"])
class PersonalWorldFragment : BaseBindFragment<MapFragmentPersonalWorldBinding>(), OnMapReadyCallback,
    MapHelper.OnMapStyleChangeCallback, OnCameraChangeCallback, FootstepPageAnim.IPageAnimView,
    SingleTouchHelper.SingleTouchListener, IQuickSign, IMapMarker, IMapNavi, IMapOffset, OnMarkerClickCallback,
    IMapSnapshot, IPlaceManagerProvider, FootstepDataManager.IFootstepDataCallback {

    private var tileOverlay: IUTTileOverlay? = null

    private lateinit var layoutQuickSign: FootstepQuickSignLayout


    internal var mapHelper: MapHelper? = null
    private var singleTouchHelper: SingleTouchHelper? = null


    private var centerMarkerData: MarkerDataNew? = null

    // Each filter bit toggles its own set of marker types.
    private fun choose(total: Int, key: Int){
        viewModel.setChooseType(total)
        // total is the full filter mask and key is the single bit being changed. enable tells
        // whether that bit is set in total.
        val enable = PersonalWorldFilterType.hasType(total, key)
        when (key) {
            1 -> {
                showOrHideMapMarker(1900, enable)
            }

            2 -> {
                showOrHideMapMarker(1000, enable)
                // Your own world uses cached marker group 1. Anyone else's world uses group 2.
                if(viewModel.isSelfWorld()){
                    showOrHideMarker(1, enable)
                }else{
                    showOrHideMarker(2, enable)
                }
            }

            4 -> {
                showOrHideMapMarker(1700, enable)
                if (enable != (mBinding.layoutUi.listFootStep.isVisible)) {
                    mBinding.layoutUi.listFootStep.isVisible = enable
                }
            }

            8 -> {
                showOrHideMapMarker(1600, enable)
            }

            16 -> {
                showOrHideMarker(4, enable)

                showOrHideMapMarker(1200, enable)
                showOrHideMapMarker(1201, enable)
                showOrHideMapMarker(1202, enable)
                showOrHideMapMarker(1203, enable)
                showOrHideMapMarker(1100, enable)

                // imgSelfPlace is only changed in your own world. In other worlds it keeps its
                // current visibility.
                if (viewModel.isSelfWorld()) {
                    if (enable != (mBinding.layoutUi.imgSelfPlace.isVisible)) {
                        mBinding.layoutUi.imgSelfPlace.isVisible = enable
                    }
                }
            }

            32 -> {
                showOrHideMapMarker(1500, enable)
            }

            64 -> {
                showOrHideMapMarker(1300, enable)
            }

            // On Baidu the footstep layer is toggled. Otherwise the tile overlay is toggled, and
            // nothing happens if it is null.
            128 -> {
                if (MapConstVal.useBaidu) {
                    mBinding.footstepMapLayer.showOrHideFootstep(enable)
                } else {
                    tileOverlay?.visible(enable)
                }
            }
        }
    }

    private fun showOrHideMarker(type: Int, show: Boolean) {
        val mapFragment = this
        mapCameraPositionInvoke {
            launch {
                val markerDataList = if (show) {
                    // A new ArrayList is handed over, so the manager's list and the cached list
                    // are separate objects. Hiding passes an empty list instead.
                    mapFragment.viewModel.getCacheMarkerData()[type]?.let { ArrayList(it) }
                } else {
                    null
                }
                mapFragment.mapMarkerManager.resetDataList(type, markerDataList ?: arrayListOf())
            }
        }
    }

    private fun showOrHideMapMarker(type: Int, show: Boolean) {
        if (show) {
            // Showing takes the hidden list out of the cache, so a later hide can store a fresh
            // one. If nothing was cached, null is passed on.
            val list = viewModel.getCacheData().remove(type) as ArrayList<MarkerDataNew>?
            mapMarkerManager.resetDataList(type, list)
        } else {
            launch {
                val markerList = mapMarkerManager.getDataByType(type)
                mapMarkerManager.resetDataList(type, arrayListOf())
                // An existing cached list is kept rather than overwritten, so hiding twice in a
                // row cannot replace the saved markers with the empty list left by the first hide.
                if (viewModel.getCacheData()[type].isNullOrEmpty()) {
                    viewModel.getCacheData()[type] = markerList
                }
            }
        }
    }

    private fun findMarkerFromCache(markerId: Long, type: Int): MarkerDataNew? {
        return viewModel.getCacheMarkerData()[type]?.find { it.markerId == markerId }
    }

    override fun onMapStyleChanged() {
        if (MapConstVal.useBaidu) {
            mBinding.footstepMapLayer.mapStyleChanged()
        }
    }

    /**
     * A move that starts is handled the same way as any other move.
     */
    override fun onCameraMoveStarted(reason: Int, cameraPosition: ICameraPosition) {
        onCameraMove(reason, cameraPosition)
    }

    override fun onCameraMove(reason: Int, cameraPosition: ICameraPosition) {
        singleTouchHelper?.setCurrentZoom(cameraPosition)
        mapViewModel.onCameraMove(reason, cameraPosition)

        // A camera move with reason 0 or a touch-view flag restores focused markers and hides the
        // no-location and ghost views.
        val isSelect = reason == 0
        if (isSelect || isTouchView()) {
            recoverMapMarker()
        }
        mapMarkerManager.onCameraMove(cameraPosition)

        if (MapConstVal.useBaidu) {
            mBinding.footstepMapLayer.onCameraMove(cameraPosition)
        }

        if (isSelect) {
            if (mBinding.noLocationView.visibility == View.VISIBLE) {
                mBinding.noLocationView.visibility = View.GONE
            }
            if (mBinding.ghostView.visibility == View.VISIBLE) {
                mBinding.ghostView.visibility = View.GONE
            }
        }
        mapOutlineViewModel.onCameraMove(cameraPosition)
    }

    override fun onCameraIdle(reason: Int, cameraPosition: ICameraPosition) {
        singleTouchHelper?.setCurrentZoom(cameraPosition)
        mapViewModel.onCameraIdle(reason, cameraPosition)
        // The marker manager gets the idle update only when the touch has been released.
        if (singleTouchHelper?.isTouchUp() == true) {
            mapMarkerManager.onCameraIdle(cameraPosition)
        }
        mapOutlineViewModel.onCameraIdle(cameraPosition)
        if (MapConstVal.useBaidu) {
            mBinding.footstepMapLayer.onCameraIdle(cameraPosition)
        }
        updateAddressAndWeatherData()

        // Clears the touch flag, so later camera moves only restore markers when reason is 0 or
        // the flag is set again.
        setTouchView(false)
    }

    private fun updateAddressAndWeatherData() {
        mapCameraPositionInvoke {
            viewModel.showWeatherData(
                mBinding.layoutUi.mapTitleView,
                mBinding.layoutUi.weatherLayout,
                it
            )
        }
    }


    // Finishes every BaseFragment added after this one.
    private fun closeAllTopWin() {
        // Relies on the manager's fragment order: only BaseFragments listed after this one are
        // finished.
        val fragments = requireActivity().supportFragmentManager.fragments
        val finishList = arrayListOf<BaseFragment>()
        var find = false
        fragments.forEach {
            if (it == this) {
                find = true
            } else {
                if (find && it is BaseFragment) {
                    finishList.add(it)
                }
            }
        }
        // Fragments are finished only after the scan is complete, not while the list is being
        // walked.
        finishList.forEach {
            it.finish()
        }
    }




    override fun getPageAnimView(viewType: Int, index: Int, isSelf: Boolean): View? {
        return when(viewType){
            // View types 4 to 7 come from the footstep list children. Any other type has no
            // animation view.
            4, 5, 6, 7 -> {
                val listFootStep = mBinding.layoutUi.listFootStep
                if(listFootStep.childCount >= index){
                    listFootStep.getChildAt(index)
                }else{
                    null
                }
            }
            else -> {
                null
            }
        }
    }

    private fun recoverMapMarker() {
        // The mock zoom-out runs only when a marker holds focus, and before the markers are
        // restored.
        if (mapMarkerManager.hasMarkerInFocus()) {
            mapViewModel.mockZoomOut()
        }
        mapMarkerManager.recoverMapMarker()
    }

    override fun onSingleTouch(zoom: Float, cameraPosition: ICameraPosition?, before: Boolean) {
        var currCameraPosition = cameraPosition
        // With no position supplied, the zoom is read from the current camera, or -1f when none is
        // available.
        val targetZoom = if (cameraPosition == null) {
            currCameraPosition = mapHelper?.getCameraPosition()
            currCameraPosition?.zoom() ?: -1f
        } else {
            zoom
        }

        if (before) {
            val autoZoomInMarker = mapViewModel.getZoomInMarkerData()
            // A zoom-in marker that was not zoomed automatically is zoomed back out before the
            // markers are restored.
            if (autoZoomInMarker != null && !autoZoomInMarker.isAutoZoomIn()) {
                mapViewModel.mockZoomOut()
            }
            mapMarkerManager.recoverMapMarker()
            launch {
                val nearestMarkerData = autoZoomInMarker ?: mapViewModel.findNearestToCenterMarkerBySingleTouch()
                centerMarkerData = nearestMarkerData
            }
        }

        // A centre marker is used once: the camera moves to its position and the field is cleared.
        if (centerMarkerData == null) {
            mapHelper?.moveCameraZoomTo(targetZoom)
            if (MapConstVal.useBaidu) {
                updateAddressAndWeatherData()
            } else {
                if (targetZoom == MapLevel.MAX_ZOOM || targetZoom == MapLevel.MIN_ZOOM) {
                    currCameraPosition?.also { mapMarkerManager.onCameraIdle(it) }
                }
            }
        } else {
            mapHelper?.moveCamera(centerMarkerData!!.latLng, targetZoom)
            centerMarkerData = null
        }
    }


    internal fun showNeedSignInfo(footsteps: List<FootstepInfo>) {
        // An empty list returns early, so markers stay visible.
        if (footsteps.isEmpty()) {
            return
        }
        layoutQuickSign.showQuickSignFragment(this, footsteps)
        mapMarkerManager.hideAllMarkers()
    }
}
