/*
 * Shows a map marker for a location post, either as a small icon or as a circular image over
 * layered backgrounds. loadContentView must run first: it inflates the layout, fills the views
 * array and forwards background taps; updateUI then loads the image and visibleUI picks the mode
 * from isSmall().
 */
package io.telnonor.lite.map.marker

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import io.telnonor.lite.map.data.MarkerDataNew
import io.telnonor.lite.modules.map.databinding.MarkerClusterNowBinding
import io.telnonor.lite.now.data.NowLocationResult
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.singleClick
import io.telnonor.lite.utils.ex.url

class ClusterNowMarker(context: Context, attrs: AttributeSet? = null) : BaseMarkerNew(context, attrs, 0) {

    private lateinit var binding: MarkerClusterNowBinding
    /**
     * Set in loadContentView; reading it earlier throws.
     */
    private lateinit var views:Array<View>

    override fun loadContentView() {
        binding = MarkerClusterNowBinding.inflate(
            LayoutInflater.from(context), this, true
        )
        views = arrayOf(binding.nowBg, binding.nowBg1, binding.nowBg2, binding.nowIv)

        binding.nowBg.forbidSimulateClick()
        // Forwards background taps to the marker itself, so listeners set on the marker receive
        // them.
        binding.nowBg.singleClick {
            this@ClusterNowMarker.performClick()
        }
    }

    override fun updateUI(markerData: MarkerDataNew) {
        binding.run {
            // With null nowData the current image stays as it is.
            markerData.nowData?.let {
                nowIv.url(getImageUrl(it), sizeMultiplier = 1.0f, isCircle = true)
            }
        }

    }

    private fun getImageUrl(now: NowLocationResult): String {
        // Videos use their cover image, other posts the background image, and a null URL becomes
        // empty.
        val value = if (now.isVideo) now.videoCoverImgUrl.orEmpty() else now.bgImg.orEmpty()
        // Remote images get a 98x98 resize suffix
        return if (value.startsWith("http")) "$value\$h_98,w_98" else value
    }

    override fun getSmallView(): View = binding.markerSmallIv

    override fun getVisibleChangeViews(): Array<View> = views

    override fun visibleUI() {
        super.visibleUI()
        binding.run {

            // Only one mode is visible: the small icon when isSmall() is true, otherwise the three
            // backgrounds and the image.
            markerSmallIv.isVisible  = isSmall()
            nowBg.isVisible  = !isSmall()
            nowBg1.isVisible  = !isSmall()
            nowBg2.isVisible  = !isSmall()
            nowIv.isVisible  = !isSmall()
        }



    }

}
