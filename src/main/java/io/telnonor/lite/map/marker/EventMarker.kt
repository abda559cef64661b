/*
 * Shows an event marker as a tappable fireworks image with an anchor, or as a small image when
 * isSmall() is true, and plays a one-shot fireworks frame animation when the marker's state
 * changes to 1. loadContentView fills the lateinit binding and views, so it must run before
 * updateUI, visibleUI or onDestroy touch them. The animation view is shown before playing and
 * hidden again from its finish callback. onDestroy hides it, drops the callback and stops it.
 */
package io.telnonor.lite.map.marker

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import io.telnonor.lite.map.data.MarkerDataNew
import io.telnonor.lite.modules.map.databinding.MarkerEventBinding
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.singleClick
import kotlinx.coroutines.launch

class EventMarker(context: Context, attrs: AttributeSet? = null) : BaseMarkerNew(context, attrs, 0) {
    private lateinit var binding: MarkerEventBinding
    private lateinit var views: Array<View>

    override fun loadContentView() {
        val binding = MarkerEventBinding.inflate(LayoutInflater.from(context), this, true)
        this.binding = binding
        // Only the full-size views are handed to getVisibleChangeViews; the small image is
        // returned separately by getSmallView.
        this.views = arrayOf(binding.imgFireworks, binding.vAnchor)
        binding.imgFireworks.apply {
            forbidSimulateClick()
            singleClick {
                onMarkerClick(ViewMarkerClickType.CLICK_TYPE_EVENT)
            }
        }
    }

    override fun updateUI(markerData: MarkerDataNew) {
        val lastState = markerData.lastState
        val currState = markerData.currState

        val frameAnimView = binding.frameAnimView

        // Only a change into state 1 plays the animation: lastState 0 with currState 1 plays,
        // while 1 followed by 1 does nothing, so repeated updates with the same state do not
        // replay it.
        if (lastState != currState && currState == 1) {
            // A visible animation view means a run is still in progress, so it is not restarted.
            if (!frameAnimView.isVisible) {
                frameAnimView.fps = 15
                frameAnimView.setAnimName("event_fireworks", true)
                frameAnimView.setFinishCallback {
                    // Hiding the view when the run ends makes the check above pass again, so the
                    // next change into state 1 can play.
                    launch {
                        if (frameAnimView.isVisible) {
                            frameAnimView.visibility = View.GONE
                        }
                    }
                }
                if (!frameAnimView.isVisible) {
                    frameAnimView.visibility = View.VISIBLE
                }
                frameAnimView.play(0)
            }
        }
    }

    override fun visibleUI() {
        super.visibleUI()
        binding.imgFireworks.apply {
            // Visibility is written only when it differs, and the full-size views and the small
            // image take opposite values, so exactly one form shows.
            if (!isSmall() != isVisible) {
                isVisible = !isSmall()
            }
        }
        binding.vAnchor.apply {
            if (!isSmall() != isVisible) {
                isVisible = !isSmall()
            }
        }
        binding.markerSmallIv.apply {
            if (isSmall() != isVisible) {
                isVisible = isSmall()
            }
        }
    }

    override fun getSmallView(): View {
        return binding.markerSmallIv
    }

    override fun getVisibleChangeViews(): Array<View> {
        return views
    }

    override fun onDestroy() {
        super.onDestroy()

        val frameAnimView = binding.frameAnimView
        if (frameAnimView.isVisible) {
            frameAnimView.visibility = View.GONE
        }
        // With the callback cleared, no hide is launched for this marker after it is destroyed.
        frameAnimView.setFinishCallback(null)
        frameAnimView.stop()
    }

}
