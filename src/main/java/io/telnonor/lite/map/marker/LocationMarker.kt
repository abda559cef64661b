/*
 * Shows the user's location marker with a direction indicator that rotates to the device heading
 * reported by an OrientationListener. The listener is created in onCreated and runs only while
 * isResume is true. onResumeChanged starts or stops it, and onDestroy stops it. visibleUI picks
 * the large or small location image from currData's locationData flag, and taps on either image
 * report CLICK_TYPE_LOCATION.
 */
package io.telnonor.lite.map.marker

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import io.telnonor.lite.ext.dp
import io.telnonor.lite.map.data.MarkerDataNew
import io.telnonor.lite.modules.map.databinding.MarkerLocationBinding
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.singleClick
import io.cybezo.core.utils.ext.toPX
import io.cybezo.utils.location.OrientationListener

class LocationMarker(
    context: Context,
    attrs: AttributeSet? = null
) : BaseMarkerNew(context, attrs, 0) {
    private lateinit var binding: MarkerLocationBinding
    /**
     * Nullable because it is built in onCreated, not at construction, so uses before then do
     * nothing.
     */
    private var orientationListener: OrientationListener? = null
    private lateinit var views: Array<View>

    override fun loadContentView() {
        val binding = MarkerLocationBinding.inflate(LayoutInflater.from(context), this, true)
        this.binding = binding
        this.views = arrayOf(binding.imgLocation, binding.directionIv)
        binding.imgLocation.apply {
            forbidSimulateClick()
            singleClick {
                onMarkerClick(ViewMarkerClickType.CLICK_TYPE_LOCATION)
            }
        }
        // The small image gets the same click handling, so taps still register while the marker is
        // in its small form.
        binding.imgLocationSmall.apply {
            forbidSimulateClick()
            singleClick {
                onMarkerClick(ViewMarkerClickType.CLICK_TYPE_LOCATION)
            }
        }
    }

    override fun onCreated() {
        super.onCreated()
        orientationListener = OrientationListener(context).apply { setOffSet(5.0f) }
        // Rotate the direction indicator with the device heading
        orientationListener?.setOnOrientationListener { degree ->
            binding.directionIv.rotation = degree
        }
        // If the marker is already resumed when it is created, the listener starts here; otherwise
        // onResumeChanged starts it later.
        if (isResume) {
            orientationListener?.start()
        }
        // Rotation turns about this pivot: X is 41.5dp halved, about 20.75dp, and Y is 80dp, both
        // converted to pixels.
        binding.directionIv.pivotY = 80.0f.dp
        binding.directionIv.pivotX = 41.5f.dp / 2.0f
    }

    override fun onResumeChanged() {
        super.onResumeChanged()
        if (isResume) {
            orientationListener?.start()
        } else {
            orientationListener?.stop()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        orientationListener?.stop()
    }

    override fun visibleUI() {
        super.visibleUI()
        // A missing currData or locationData counts as not small, so the large image shows.
        val small = currData?.locationData?.isSmall == true
        binding.imgLocation.apply {
            if (!small != isVisible) {
                isVisible = !small
            }
        }
        binding.imgLocationSmall.apply {
            if (small != isVisible) {
                isVisible = small
            }
        }
        // The direction indicator is shown in both sizes.
        binding.directionIv.apply {
            if (!isVisible) {
                isVisible = true
            }
        }
    }

    override fun getSmallView(): View {
        return binding.markerSmallIv
    }

    override fun getVisibleChangeViews(): Array<View> {
        return views
    }

    /**
     * The offset is a constant 14 converted with toPX, whatever currState is.
     */
    override fun getOffsetY(currState: Int): Int {
        return 14.0f.toPX
    }

    override fun updateUI(markerData: MarkerDataNew) {
        // The location marker has no per-state content to update
    }

}
