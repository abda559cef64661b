/*
 * Renders a map marker for a place. updateUI first decides whether the whole marker is visible at
 * the current zoom, then loads the circular icon and restyles the label container for the
 * focus-derived state. Tapping the container reports a place click through onMarkerClick.
 * visibleUI swaps between the small icon and the full layout, and shows the label text only when
 * zoomed in.
 */
package io.telnonor.lite.map.marker

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import io.telnonor.lite.map.data.MapLevel
import io.telnonor.lite.map.data.MarkerDataNew
import io.telnonor.lite.map.utils.PlaceUtil
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.MarkerPlaceBinding
import io.telnonor.lite.utils.ex.singleClick
import io.telnonor.lite.utils.ex.url
import io.cybezo.core.log.CTLog
import io.cybezo.core.utils.ext.toPX

class PlaceMarker(
    context: Context, attrs: AttributeSet? = null,
) : BaseMarkerNew(context, attrs, 0) {
    private val log = CTLog("Map_PlaceMarker：")
    private lateinit var binding: MarkerPlaceBinding
    private lateinit var views: Array<View>

    override fun loadContentView() {
        val inflater = LayoutInflater.from(context)
        binding = MarkerPlaceBinding.inflate(inflater, this, true)
        // These are returned by getVisibleChangeViews. They are set here so they exist before that
        // getter runs.
        views = arrayOf(binding.placeLayout, binding.pointView)
        binding.placeLayout.singleClick {
            onMarkerClick(ViewMarkerClickType.CLICK_TYPE_PLACE)
        }
    }

    override fun updateUI(markerData: MarkerDataNew) {
        // The whole marker is hidden when needShow rejects it, and it is shown again once the zoom
        // qualifies.
        val show = needShow(markerData)
        if (show != (visibility == VISIBLE)) {
            visibility = if (show) VISIBLE else GONE
        }
        // With no placeData, only the visibility above is applied.
        markerData.placeData?.also {
            binding.placeIv.url(loadUrl = it.icon, isCircle = true)
            // State 1 gets wide padding, a name and the r8 background. State 2 only narrows the
            // padding and switches to the r4 background, leaving the earlier text in place. Any
            // other state changes nothing.
            when (getNewStateByFocus(markerData.currState)) {
                1 -> {
                    // 添加padding, 修改背景和文字内容
                    binding.placeLayout.setPadding(8f.toPX, 2f.toPX, 8f.toPX, 2f.toPX)
                    binding.placeTv.text =
                        if (it.placeType == 1) PlaceUtil.getNameByLanguage(it.name) else it.userPathName
                    binding.placeLayout.setBackgroundResource(R.drawable.shape_white_r8)
                }

                2 -> {
                    // 修改padding、背景
                    binding.placeLayout.setPadding(2f.toPX, 2f.toPX, 2f.toPX, 2f.toPX)
                    binding.placeLayout.setBackgroundResource(R.drawable.shape_white_r4)
                }
            }
        }
    }

    /**
     * 控制显示
     */
    private fun needShow(
        markerData: MarkerDataNew,
    ): Boolean {
        // Markers in the focus layer are always shown. Other markers can be hidden by the zoom
        // threshold below.
        if (!isInFocusMarkerLayer) {
            markerData.placeData?.also {
                val showTier = it.showTier
                // A type-1 place with a valid showTier is hidden while the map zoom is below that
                // tier's zoom for the current map type. For example, if the tier's zoom were 12,
                // the marker would be hidden at zoom 10 and shown at zoom 12.
                if (it.placeType == 1 && showTier != null && MapLevel.isValidLevel(
                        showTier
                    ) && markerData.mapZoom < MapLevel.getZoomByLevel(
                        showTier, getCurrShowMapType(markerData.mapType)
                    )
                ) return false
            }
        }
        return true
    }

    override fun getSmallView(): View {
        return binding.markerSmallIv
    }

    override fun getVisibleChangeViews(): Array<View> {
        return views
    }

    override fun visibleUI() {
        super.visibleUI()
        binding.markerSmallIv.apply {
            val show = isSmall()
            if (show != (visibility == VISIBLE)) {
                visibility = if (show) VISIBLE else GONE
            }
        }
        binding.placeLayout.apply {
            val show = !isSmall()
            if (show != (visibility == VISIBLE)) {
                visibility = if (show) VISIBLE else GONE
            }
        }
        binding.placeTv.apply {
            // The label text depends only on zoom, so it can be hidden while its container is
            // still visible.
            val show = isZoomIn()
            if (show != (visibility == VISIBLE)) {
                visibility = if (show) VISIBLE else GONE
            }
        }
        binding.pointView.apply {
            val show = !isSmall()
            if (show != (visibility == VISIBLE)) {
                visibility = if (show) VISIBLE else GONE
            }
        }
    }
}
