/*
 * Renders a map marker for an unknown footstep that shows how long a stay lasted, using an outer
 * and an inner layout picked by zoom. loadContentView inflates the binding and wires both layouts
 * to the same click type; it must run first because binding is lateinit. updateUI decides marker
 * visibility from map type and zoom level, then writes the time text, and visibleUI switches
 * between the inner and outer layouts.
 */
package io.telnonor.lite.map.marker

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.blankj.utilcode.util.SpanUtils
import io.telnonor.lite.map.data.MapType
import io.telnonor.lite.map.data.MarkerDataNew
import io.telnonor.lite.modules.common.R
import io.telnonor.lite.modules.map.databinding.MarkerUnknownFootstepBinding
import io.telnonor.lite.utils.StandingTimeTools
import io.telnonor.lite.utils.ex.singleClick

class UnknownFootstepMarker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseMarkerNew(context, attrs, 0) {
    private lateinit var binding: MarkerUnknownFootstepBinding
    private lateinit var views: Array<View>

    override fun loadContentView() {
        binding = MarkerUnknownFootstepBinding.inflate(LayoutInflater.from(context),this,true)
        // Only placeLayout is returned by getVisibleChangeViews; placeInLayout is not in this
        // array.
        views = arrayOf(binding.placeLayout)
        binding.placeLayout.singleClick {
            onMarkerClick(ViewMarkerClickType.CLICK_TYPE_UNKNOWN_FOOTSTEP)
        }
        binding.placeInLayout.singleClick {
            onMarkerClick(ViewMarkerClickType.CLICK_TYPE_UNKNOWN_FOOTSTEP)
        }
    }

    override fun updateUI(markerData: MarkerDataNew) {
        // 地图类型，地图等级
        val visible = if (markerData.mapType == MapType.MAP_MAIN) {
            // On the main map the marker shows only at zoom level II; any other map type always
            // shows it.
            isZoomLevelII()
        }else{
            true
        }
        setVisible(visible)
        setRemainTime(markerData)
    }

    override fun visibleUI() {
        super.visibleUI()
        binding.placeInLayout.setVisible(isZoomIn()) // 方法会触发onVisibilityChanged
        // The inner layout follows isZoomIn and the outer follows isZoomOut separately, so these
        // two flags alone decide whether both, one or neither shows.
        binding.placeLayout.setVisible(isZoomOut())
    }

    // Only touches the visibility when it actually changes
    private fun View.setVisible(visible: Boolean) {
        if (visible != (visibility == View.VISIBLE)) {
            visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    override fun getSmallView(): View {
        return binding.markerSmallIv
    }

    override fun getVisibleChangeViews(): Array<View> {
        return views
    }

    private fun setRemainTime(markerData: MarkerDataNew) {
        markerData.unknownFootstepData?.let {
            // Missing times fall back to now: no start means one second before now and no end
            // means now, so a record with neither formats a one-second span.
            val startTime = it.startTime ?: (System.currentTimeMillis() - 1000)
            val endTime = it.endTime ?: System.currentTimeMillis()
            val time = StandingTimeTools.formatTime(startTime, true, endTime)
            // The formatted text is split at newlines; with two or more parts, the first is white
            // and the second is black on its own line, and any further parts are dropped.
            val times = time.split("\n")
            if (times.size >= 2){
                val day = times[0]
                val hour = times[1]
                // A font size of 14 with true is given in sp.
                SpanUtils.with(binding.timeTv)
                    .append(day)
                    .setForegroundColor(context.getColor(R.color.white))
                    .setFontSize(14,true)
                    .setBold()
                    .append("\n"+hour)
                    .setForegroundColor(context.getColor(R.color.black))
                    .setFontSize(14,true)
                    .setBold()
                    .create()
            }else{
                // split always yields at least one element, so times[0] exists even for text with
                // no newline; it is shown alone in white.
                val day = times[0]
                SpanUtils.with(binding.timeTv)
                    .append(day)
                    .setForegroundColor(context.getColor(R.color.white))
                    .setFontSize(14,true)
                    .setBold()
                    .create()
            }
        }
    }
}
