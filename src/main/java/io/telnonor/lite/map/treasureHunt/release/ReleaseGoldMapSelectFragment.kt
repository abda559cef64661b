/*
 * Lets the user pick a spot on a map and returns it to the caller. The map sits under a fixed pin,
 * so the picked spot is the camera centre. initView builds mapHelper and registers this fragment
 * as its map-ready callback. When the map is ready, the camera moves to the user's current
 * location at zoom 15, and coin fences may be fetched. The fences arrive through the view model's
 * LiveData, and the observer set in initListener draws them. Commit sends the centre coordinates
 * back as a fragment result and closes the screen.
 */
package io.telnonor.lite.map.treasureHunt.release

import android.os.Bundle
import android.widget.Checkable
import androidx.lifecycle.ViewModelProvider
import io.telnonor.lite.base.BaseTelnonorFragment
import io.telnonor.lite.map.IMap
import io.telnonor.lite.map.callback.OnMapReadyCallback
import io.telnonor.lite.map.main.utils.MapHelper
import io.telnonor.lite.map.main.viewmodel.MapLocationFenceViewModel
import io.telnonor.lite.map.manager.UserLocationManager
import io.telnonor.lite.map.utils.MapUtils
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.MapFragmentReleaseGlodSelectMapLayoutBinding
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.nav.ex.setFragmentResult
import io.telnonor.lite.utils.ConfigUtil
import io.telnonor.lite.utils.HomeIndexUtils
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime
import kotlinx.coroutines.launch

/**
 * 选择位置
 */
class ReleaseGoldMapSelectFragment :
    BaseTelnonorFragment<MapFragmentReleaseGlodSelectMapLayoutBinding>(),
    OnMapReadyCallback {

    /**
     * DATA_KEY names the bundle entry that holds the chosen coordinates. RESULT_KEY is passed to
     * setFragmentResult along with that bundle.
     */
    companion object {
        const val DATA_KEY = "ReleaseGoldMapSelectFragment_DATA_KEY"
        const val RESULT_KEY = "ReleaseGoldMapSelectFragment_RESULT_KEY"
    }

    /**
     * Assigned in initView, so onMapReady, restoration and the commit handler all depend on
     * initView having run first.
     */
    private lateinit var mapHelper: MapHelper

    override fun getLayout(): Int {
        return R.layout.map_fragment_release_glod_select_map_layout
    }

    override fun initView() {
        super.initView()
        mapHelper = MapHelper(mBinding.mapView, this)
        // The icon's height is still 0 before layout, so it is read after a short delay. It is
        // then raised by half: an 80 px icon moves up 40 px.
        mBinding.iconMap.postDelayed({
            mBinding.iconMap.translationY = -(mBinding.iconMap.height / 2f)
        }, 10)
        mapHelper.mapReadyCallback = this
    }

    override fun onMapReady(map: IMap) {
        // With no current location, nothing happens: the camera is not moved and no fences are
        // fetched.
        UserLocationManager.get()?.currentLocation?.let { location ->
            launch {
                val latLng = MapUtils.getShowLatAndLng(
                    location.latitude,
                    location.longitude
                )
                mapHelper.moveCamera(latLng, 15f)

                // Fences are fetched only when config and auth are both non-null, auth contains
                // 0b100, and isShowCoinFence returns true.
                ConfigUtil.config?.let { config ->
                    config.auth?.let { auth ->
                        if (auth.contains(0b100)&&HomeIndexUtils.isShowCoinFence()) {
                            // 金币围栏
                            coinFenceViewManager.fetchLocationFence()
                        }
                    }
                }
            }
        }
    }

    /**
     * Re-centres on the current location at zoom 15, like onMapReady, but does not fetch fences.
     */
    private fun restoration() {
        UserLocationManager.get()?.currentLocation?.let { location ->
            launch {
                val latLng = MapUtils.getShowLatAndLng(
                    location.latitude,
                    location.longitude
                )
                mapHelper.moveCamera(latLng, 15f)
            }
        }
    }
    override fun initListener() {
        super.initListener()

        val restorationBnt= mBinding.restorationBnt
        restorationBnt.forbidSimulateClick()
        // A Checkable view skips the gap check. Otherwise a click at t=1300 after one at t=1000 is
        // dropped, because 300 is not above 800.
        restorationBnt.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // ignore repeated clicks within 800 ms
            if (currentTimeMillis - restorationBnt.getLastClickTime() > 800 || restorationBnt is Checkable) {
                restorationBnt.setLastClickTime(currentTimeMillis)
                restoration()
            }
        }

        val backBnt= mBinding.backBnt
        backBnt.forbidSimulateClick()
        backBnt.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - backBnt.getLastClickTime() > 800 || backBnt is Checkable) {
                backBnt.setLastClickTime(currentTimeMillis)
                finish()
            }
        }

        val commitBnt= mBinding.commitBnt
        commitBnt.forbidSimulateClick()
        commitBnt.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - commitBnt.getLastClickTime() > 800 || commitBnt is Checkable) {
                commitBnt.setLastClickTime(currentTimeMillis)
                // The centre is the point under the pin. If getCameraPosition returns null, the
                // bundle stores null.
                val latlng= mapHelper.getCameraPosition()?.centerLatLng()
                val bundle = Bundle().apply {
                    putParcelable(DATA_KEY, latlng)
                }
                // The result is set before finish(), so it is in place when the screen closes.
                setFragmentResult(bundle, RESULT_KEY)
                finish()
            }
        }

        // The observer follows this fragment's lifecycle. Each emitted value is drawn onto
        // mapHelper.map.
        coinFenceViewManager.locationFenceLiveData.observe(this) {
            coinFenceViewManager.addLocationFence(mapHelper.map, it)
        }
    }

    /**
     * Scoped to this fragment and created on first access, which can be the observer setup or a
     * fence fetch.
     */
    private val coinFenceViewManager: MapLocationFenceViewModel by lazy {
        ViewModelProvider(this)[MapLocationFenceViewModel::class.java]
    }
}
