/*
 * Shows a single icon marker from the marker data's simple info. loadContentView inflates the
 * layout and maps a tap on the icon to the simple click type. updateUI sets the icon image and
 * size, and getOffsetY takes the vertical offset from the same info. loadContentView must run
 * first because binding and views are lateinit.
 */
package io.telnonor.lite.map.marker

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import io.telnonor.lite.map.data.MarkerDataNew
import io.telnonor.lite.modules.map.databinding.MarkerSimpleBinding
import io.telnonor.lite.utils.ex.singleClick

/**
 * 单个的资源样式.
 */
class SimpleMarker(context: Context, attr: AttributeSet? = null) : BaseMarkerNew(context, attr, 0) {

    private lateinit var binding: MarkerSimpleBinding

    private lateinit var views: Array<View>

    override fun loadContentView() {
        binding = MarkerSimpleBinding.inflate(LayoutInflater.from(context), this, true)

        views = arrayOf(binding.imgSimple)

        binding.imgSimple.singleClick {
            onMarkerClick(ViewMarkerClickType.CLICK_TYPE_SIMPLE)
        }
    }

    override fun updateUI(markerData: MarkerDataNew) {
        // Without simple info the image is left as it was, but the size below is still reset.
        markerData.simpleMarkerInfo?.run {
            binding.imgSimple.setImageResource(icon)
        }

        val lp = binding.imgSimple.layoutParams
        // A null info makes both comparisons true, so the params are reassigned on every update;
        // -2 is the value of WRAP_CONTENT. For example, an info size of 48 by 48 against
        // wrap_content params sets both to 48.
        if (markerData.simpleMarkerInfo?.width != lp.width || markerData.simpleMarkerInfo?.height != lp.height) {
            lp.width = markerData.simpleMarkerInfo?.width ?: -2
            lp.height = markerData.simpleMarkerInfo?.height ?: -2
            binding.imgSimple.layoutParams = lp
        }
    }

    override fun visibleUI() {
        super.visibleUI()
        // The icon is made visible whatever the size state.
        if (binding.imgSimple.visibility != View.VISIBLE) {
            binding.imgSimple.visibility = View.VISIBLE
        }
    }

    override fun getSmallView(): View = binding.markerSmallIv

    /**
     * Y轴上的偏移量.
     */
    override fun getOffsetY(currState: Int): Int {
        // currState is ignored, and no info gives an offset of 0.
        return currData?.simpleMarkerInfo?.offsetY ?: 0
    }

    override fun getVisibleChangeViews() = views
}
