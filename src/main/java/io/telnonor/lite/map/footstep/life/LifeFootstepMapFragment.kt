package io.telnonor.lite.map.footstep.life

import android.view.ViewGroup
import io.cybezo.ui.footsetp.utils.FootstepData
import io.cybezo.ui.footsetp.utils.FootstepDataConverter
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.map.ICameraPosition
import io.telnonor.lite.map.IMap
import io.telnonor.lite.map.UTMapView
import io.telnonor.lite.map.callback.OnCameraChangeCallback
import io.telnonor.lite.map.callback.OnMapReadyCallback
import io.telnonor.lite.map.footstep.view.layer.FootstepMapLayer
import io.telnonor.lite.map.main.utils.MapHelper
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.FragmentLifeFootstepMapBinding
import kotlinx.coroutines.launch

/**
 * The map behind the life footprint import: the imported points drawn as life footsteps.
 */
class LifeFootstepMapFragment : BaseBindFragment<FragmentLifeFootstepMapBinding>(),
    OnMapReadyCallback, OnCameraChangeCallback {

    private lateinit var mapView: UTMapView

    private lateinit var footstepMapLayer: FootstepMapLayer

    private var mapHelper: MapHelper? = null

    private val footstepDataMap = HashMap<Int, FootstepData>()

    /** Points given before the map was ready, shown once it is. */
    private var pendingGeoHash: List<String>? = null

    override fun getLayout(): Int = R.layout.fragment_life_footstep_map

    override fun initView() {
        super.initView()
        val root = mBinding.root as ViewGroup
        mapView = UTMapView(requireContext())
        root.addView(
            mapView,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        footstepMapLayer = FootstepMapLayer(requireContext())
        root.addView(
            footstepMapLayer,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        // Type 3 draws the points as life footsteps.
        footstepMapLayer.changeType(3)
        mapHelper = MapHelper(mapView, this).apply {
            mapReadyCallback = this@LifeFootstepMapFragment
            cameraChangeCallback = this@LifeFootstepMapFragment
        }
    }

    override fun onMapReady(map: IMap) {
        footstepMapLayer.bindMap(map)
        pendingGeoHash?.let {
            pendingGeoHash = null
            showData(it)
        }
    }

    /**
     * Draws the points of [geoHashList], replacing those drawn before.
     */
    fun showData(geoHashList: List<String>) {
        val list = ArrayList(geoHashList)
        val map = mapHelper?.map
        if (map == null) {
            pendingGeoHash = list
            return
        }
        launch {
            FootstepDataConverter.initFootstepDataMap(mapView, footstepDataMap)
            val geoSetLevels = FootstepDataConverter.divideGeoHashSetByLevel(list)
            FootstepDataConverter.dealData(this, map, geoSetLevels, footstepDataMap)
            footstepMapLayer.setFootstepDataMap(footstepDataMap)
            footstepMapLayer.invalidate()
        }
    }

    override fun onCameraMoveStarted(reason: Int, cameraPosition: ICameraPosition) {
        onCameraMove(reason, cameraPosition)
    }

    override fun onCameraMove(reason: Int, cameraPosition: ICameraPosition) {
        footstepMapLayer.onCameraMove(cameraPosition)
    }

    override fun onCameraIdle(reason: Int, cameraPosition: ICameraPosition) {
        footstepMapLayer.onCameraIdle(cameraPosition)
    }
}
