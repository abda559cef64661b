/*
 * Shows a modal bottom sheet with the distance from the user's cached location to a chosen place
 * and that place's address, and lets the user start navigation to it. The companion's open builds
 * the fragment and passes the marker info and address through navToFrag as arguments. The fragment
 * reads those arguments lazily once its views are set up. Sheet slides and destruction are
 * reported to the host through the two ITargetInfo callbacks, which the caller sets on the
 * instance that open returns.
 */
package io.telnonor.lite.map.main

import android.graphics.Color

import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.map.data.simple.SimpleMarkerInfo
import io.telnonor.lite.map.location.LocationTools
import io.telnonor.lite.map.main.listener.ITargetInfo
import io.telnonor.lite.map.manager.UserLocationManager
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.MapFragmentTargetPlaceInfoBinding
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.singleClick
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.utils.MetersUnitUtils
import io.cybezo.utwidget.utils.i18nArgs

class TargetPlaceInfoFragment :
    BaseBindModalFragment<MapFragmentTargetPlaceInfoBinding>(), ITargetInfo {

    companion object {
        private const val KEY_SIMPLE_MARKER_INFO = "key_simple_marker_info"
        private const val KEY_ADDRESS = "key_address"

        /**
         * Returns the same instance that was handed to navToFrag, so the caller can attach
         * heightChangeCallback and closeCallback to it; the argument keys are the private
         * constants read back below.
         */
        fun open(
            fragment: BaseFragment,
            simpleMarkerInfo: SimpleMarkerInfo,
            address: String
        ): TargetPlaceInfoFragment {
            val targetFragment = TargetPlaceInfoFragment()
            fragment.navToFrag(targetFragment) {
                putParcelable(KEY_SIMPLE_MARKER_INFO, simpleMarkerInfo)
                putString(KEY_ADDRESS, address)
            }
            return targetFragment
        }
    }

    override var heightChangeCallback: ((Int) -> Unit)? = null
    override var closeCallback: (() -> Unit)? = null

    /**
     * Read on first access and null when arguments are missing; then the distance uses 0.0
     * coordinates and the navigation button only closes the sheet.
     */
    private val simpleMarkerInfo by lazy {
        arguments?.getParcelable<SimpleMarkerInfo>(KEY_SIMPLE_MARKER_INFO)
    }

    private val address by lazy { arguments?.getString(KEY_ADDRESS) }

    override val mBaseModalStyle: Int
        get() = 2

    override fun getLayout(): Int {
        return R.layout.map_fragment_target_place_info
    }

    override fun initView() {
        super.initView()
        initBgView()
        // Distance is shown only when a cached own location exists; otherwise tvNaviDistance keeps
        // its layout text. Longitude comes before latitude for both points, and missing target
        // coordinates default to 0.0.
        UserLocationManager.get()?.getMineCacheData()?.let {
            val distance = LocationTools.getGreatCircleDistance(
                it.originalLng,
                it.originalLat,
                simpleMarkerInfo?.lng ?: 0.0,
                simpleMarkerInfo?.lat ?: 0.0
            )
            // The formatted distance from MetersUnitUtils fills the argument of the localized
            // string.
            binding.tvNaviDistance.text = "navigation_location_miles"
                .i18nArgs(MetersUnitUtils.getShowDistance(distance))
        }
        binding.tvTargetInfo.text = address
    }

    /**
     * Clears the backdrop colour behind the sheet so the screen underneath stays visible, and
     * marks the backdrop not clickable.
     */
    private fun initBgView() {
        bgView.setBackgroundColor(Color.TRANSPARENT)
        bgView.isClickable = false
    }

    override fun initListener() {
        super.initListener()
        val imgNavi = binding.imgNavi
        imgNavi.forbidSimulateClick()
        // The sheet is finished before navigation opens, and a null simpleMarkerInfo means a tap
        // only closes it.
        imgNavi.singleClick {
            this.finish()
            simpleMarkerInfo?.let {
                NavService.mapNav.openNavi(it.id, 10, "from_show_place_map", "from_show_place_map")
            }
        }
    }

    /**
     * On every slide, reports the sheet root's top edge in pixels, relative to its parent, to the
     * host.
     */
    override fun onBottomViewSlide(slideOffset: Float) {
        super.onBottomViewSlide(slideOffset)
        heightChangeCallback?.invoke(mClSheetRootView.top)
    }

    /**
     * closeCallback fires on destroy, then both callbacks are cleared so the fragment drops its
     * references to the host lambdas.
     */
    override fun onDestroy() {
        super.onDestroy()
        closeCallback?.invoke()
        closeCallback = null
        heightChangeCallback = null
    }

}
