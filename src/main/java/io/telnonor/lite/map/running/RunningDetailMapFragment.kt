/*
 * Shows a finished run's track on a map beneath a sliding detail panel and can share a map
 * snapshot of it. Once the map is ready, the view model fetches the run by id. The observed result
 * fills the panel, draws the track and keeps its points, so the camera can be fitted to them with
 * padding taken from the map's current vertical offset. Panel movement shifts the map view, and
 * the camera callbacks keep the single-touch helper's zoom current.
 */
package io.telnonor.lite.map.running

import android.graphics.Rect
import androidx.fragment.app.viewModels
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.map.ICameraPosition
import io.telnonor.lite.map.IMap
import io.telnonor.lite.map.callback.OnCameraChangeCallback
import io.telnonor.lite.map.callback.OnMapReadyCallback
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.main.utils.MapHelper
import io.telnonor.lite.map.main.utils.SingleTouchHelper
import io.telnonor.lite.map.running.utils.RunningAnalyzeUtils
import io.telnonor.lite.map.running.viewmodel.RunningDetailMapViewModel
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.MapFragmentRunningDetailMapBinding
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.view.ViewLoading
import io.cybezo.core.utils.ScreenUtils
import io.cybezo.core.utils.ext.toPX
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.abs

@FragmentProvider(
    link = ["map/running_detail"],
)
class RunningDetailMapFragment : BaseBindFragment<MapFragmentRunningDetailMapBinding>(),
    OnMapReadyCallback, SingleTouchHelper.SingleTouchListener,
    OnCameraChangeCallback {

    private val binding: MapFragmentRunningDetailMapBinding by lazy {
        mBinding
    }

    private val viewmodel: RunningDetailMapViewModel by viewModels()
    /**
     * 40dp converted to pixels once; it is the side padding and the unit for top and bottom
     * padding.
     */
    private val dp40: Int by lazy { 40F.toPX }

    @Param(name = "userId")
    var uid: Long? = null

    @Param(name = "id")
    private var runningId: Long = 0L

    /**
     * Track points returned by the view model; while null, resetPosition only hides the loading
     * view.
     */
    private var boundsList: ArrayList<LatAndLng>? = null
    /**
     * Built on the first fit and reused after that, with only its top and bottom updated, so left
     * and right stay at dp40.
     */
    private var boundsPadding: Rect? = null


    private lateinit var mapHelper: MapHelper
    private lateinit var singleTouchHelper: SingleTouchHelper

    override fun getLayout(): Int {
        return R.layout.map_fragment_running_detail_map
    }

    override fun initView() {
        super.initView()

        initMap()
        initViewModel()
        initDetailView()
        // The loading view stays up until the first camera fit finishes or resetPosition finds no
        // track.
        mBinding.layoutLoading.show()
        RunningAnalyzeUtils.openRunningDetails(autoFrom ?: "")
    }

    private fun initViewModel() {
        viewmodel.init(this.context, uid)
    }

    private fun initMap() {
        mapHelper = MapHelper(mBinding.mapView, this)
        mapHelper.mapReadyCallback = this
        mapHelper.cameraChangeCallback = this
        singleTouchHelper = SingleTouchHelper(mBinding.touchView, this)
    }

    private fun initDetailView() {
        with(binding.detailView) {
            onClickBack = {
                finish()
            }
            onClickShare = {
                RunningAnalyzeUtils.clickRunningShare()
                shareRunning()
            }
            onClickLocation = {
                resetPosition()
            }
            onClickLoading = {
                viewmodel.fetchRunningData(runningId)
            }
            // Example: with screen height 2000 px, old 0 and new 100, transY = -(320 + 100) / 2 =
            // -210, which lifts the map.
            transYCallback = { old, new ->
                val transY = -(ScreenUtils.getScreenHeight() * 0.16f + new - old) / 2
                mBinding.mapView.translationY = transY
            }
        }
    }

    override fun onMapReady(map: IMap) {
        // Fetching waits for the map so the track can be drawn on mapHelper.map as soon as data
        // arrives.
        viewmodel.fetchRunningData(runningId)
    }

    override fun initListener() {
        super.initListener()


        viewmodel.runningDataLiveData.observe(this) {
            // The userId route parameter is copied onto the data before the panel receives it.
            it?.uid = uid
            binding.detailView.setData(it)
            // These points are kept so the location button and sharing can refit the camera later.
            boundsList = viewmodel.showRunningTrack(mapHelper.map, it)
            resetPosition()
        }
    }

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
     * With no camera position, the map's current zoom is reused, or -1 if that is also unknown;
     * otherwise the given zoom is applied.
     */
    override fun onSingleTouch(zoom: Float, cameraPosition: ICameraPosition?, before: Boolean) {
        val finalZoom = if (cameraPosition == null) {
            mapHelper.getCameraPosition()?.zoom() ?: -1f
        } else {
            zoom
        }
        mapHelper.moveCameraZoomTo(finalZoom)
    }


    private fun shareRunning() {
        val data = binding.detailView.getData() ?: return
        ViewLoading.show(context)
        launch {
            // 先进行地图的位置变更
            val detailTransY = resetSharePosition()
            // Gives the camera move started by resetSharePosition 400 ms to settle before the
            // snapshot is taken.
            delay(400)
            mapHelper.snapshotPath { _, addr ->
                ViewLoading.dismiss(context)
                data.tempMapPath = addr
                // detailTransY goes to the share screen together with the snapshot path.
                NavService.mapNav.openShareRunning(data, detailTransY, "run_data")
            }
        }
    }

    private fun resetPosition() {
        val boundsList = boundsList
        if (boundsList == null) {
            mBinding.layoutLoading.hide()
            return
        }
        val boundsPadding = boundsPadding
        val transY = abs(mBinding.mapView.translationY)
        // Example: translationY -210 and dp40 = 120 give top padding 450 and bottom padding 330,
        // which keeps the track clear of the panel and the shifted map.
        val detailTransY = (transY + (dp40 * 2)).toInt()
        val bottom = (transY + dp40).toInt()
        val localPadding = if (boundsPadding == null) {
            Rect(dp40, detailTransY, dp40, bottom).apply {
                this@RunningDetailMapFragment.boundsPadding = this
            }
        } else {
            boundsPadding.top = detailTransY
            boundsPadding.bottom = bottom
            boundsPadding
        }

        mapHelper.moveBounds(boundsList, localPadding) {
            mBinding.layoutLoading.hide()
        }
    }

    private fun resetSharePosition(): Float {
        val boundsList = boundsList ?: return 0f
        val detailTransY = abs(mBinding.mapView.translationY)
        val height = dp40 * 2
        // ratio compares the full screen width with the width less 64dp; h * 1.4 is a height based
        // on that narrower width.
        val ratio = ScreenUtils.getScreenWidth().toFloat() / (ScreenUtils.getScreenWidth() - 64f.toPX)

        val h = ScreenUtils.getScreenWidth() - 64f.toPX
        val realHeight = h * 1.4f
        val topOffset = ScreenUtils.getScreenHeight() - realHeight * ratio / 2f
        // Top padding is the same as in resetPosition; bottom padding is topOffset less the map's
        // offset.
        val localPadding = Rect(dp40, (abs(detailTransY) + height).toInt(), dp40, (topOffset - detailTransY).toInt())

        mapHelper.moveBounds(boundsList, localPadding)
        // Returns 0 without moving the camera when there is no track.
        return detailTransY
    }
}
