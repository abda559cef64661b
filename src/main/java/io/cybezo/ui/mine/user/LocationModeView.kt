/*
 * A settings row that controls location sharing: an on/off switch, three mode images with preview
 * texts, and a tips icon. `setUserName` fills the preview texts. `onModeChange` routes the switch
 * and image taps to one callback as mode numbers from `LocationModeFragment`. `setModeState` is
 * the way the caller reflects a mode back into the UI: it sets the switch, animates the options
 * container open or shut, and marks the selected image. Taps do not change the display by
 * themselves, so the caller is expected to answer the callback with `setModeState`.
 */
package io.cybezo.ui.mine.user

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import androidx.core.animation.addListener
import androidx.core.view.isGone
import androidx.core.view.isVisible
import io.telnonor.lite.pop.TipsPopup
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.ViewLocationModeBinding
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.telnonor.lite.view.BaseView
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs

class LocationModeView(
    context: Context,
    attributeSet: AttributeSet?,
) : BaseView(context, attributeSet) {

    constructor(context: Context) : this(context, null)

    /**
     * The view is inflated with itself as parent and attached at once, so the binding's views are
     * children of this view from construction.
     */
    internal val binding = ViewLocationModeBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Only three preview texts are set; the unshared mode has no preview here.
     */
    fun setUserName(name: String) {
        binding.tvPrecise.text = i18nArgs("setting_precise_preview", name)
        binding.tvBlurred.text = i18nArgs("setting_blurred_preview", name)
        binding.tvFrozen.text = i18nArgs("setting_frozen_preview", name)
    }

    fun onModeChange(callback: (Int) -> Unit) {
        // Turning the switch on reports `MODE_PRECISE` and turning it off reports `MODE_UNSHARED`,
        // whatever mode was chosen before.
        binding.switchLocationMode.addStateCallback { _state ->
            if (_state) {
                callback(LocationModeFragment.MODE_PRECISE)
            } else {
               callback(LocationModeFragment.MODE_UNSHARED)
            }
        }

        // Clicks within 800 ms of the previous one are ignored
        val imgPrecise: View = binding.imgPrecise
        imgPrecise.forbidSimulateClick()
        imgPrecise.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // As in the fragment, a `Checkable` view bypasses the 800 ms gate.
            if (currentTimeMillis - imgPrecise.lastClickTime > 800L || imgPrecise is Checkable) {
                imgPrecise.lastClickTime = currentTimeMillis
                callback(LocationModeFragment.MODE_PRECISE)
            }
        }
        val imgBlurred: View = binding.imgBlurred
        imgBlurred.forbidSimulateClick()
        imgBlurred.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - imgBlurred.lastClickTime > 800L || imgBlurred is Checkable) {
                imgBlurred.lastClickTime = currentTimeMillis
                callback(LocationModeFragment.MODE_BLURRED)
            }
        }
        val imgFrozen: View = binding.imgFrozen
        imgFrozen.forbidSimulateClick()
        imgFrozen.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - imgFrozen.lastClickTime > 800L || imgFrozen is Checkable) {
                imgFrozen.lastClickTime = currentTimeMillis
                callback(LocationModeFragment.MODE_FROZEN)
            }
        }

        val imgTips: View = binding.imgTips
        imgTips.forbidSimulateClick()
        imgTips.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - imgTips.lastClickTime > 800L || imgTips is Checkable) {
                imgTips.lastClickTime = currentTimeMillis
                // Each accepted tap builds a new popup, which the user can cancel or close with
                // the OK button.
                val popup = TipsPopup(context, this@LocationModeView).setType(1)
                popup.setCancelable(true)
                popup.setTitle("share_my_location".i18n())
                popup.setContent("share_my_location_tips".i18n())
                popup.setOk("common_gotIt_button".i18n())
                popup.setOkClick { tp ->
                    tp.dismiss()
                }
                popup.showPopupWindow()
            }
        }
    }

    /**
     * Full expanded height of the options container in pixels, cached once it is first measured as
     * non-zero. Later calls need the cache because after a collapse the container's measured
     * height is 0.
     */
    private var containerHeight = 0
    /**
     * `ignore` hides the container at once with no animation, even when the mode is shared.
     */
    fun setModeState(locationMode: Int, ignore: Boolean = false) {

        // Posting defers the work until the container has been laid out, so `height` holds a
        // measured value instead of 0 on the first call.
        binding.modeContainer.post {
            if (containerHeight == 0) {
                containerHeight = binding.modeContainer.height
            }

            // Unshared closes the switch and collapses the options. For example, with a cached
            // height of 300, the height animates from 300 to 0 over 200 ms.
            if (locationMode == LocationModeFragment.MODE_UNSHARED) {
                binding.switchLocationMode.close(false)

                // The collapse runs only when the container is visible; if it is already hidden,
                // only the switch changes.
                if (binding.modeContainer.isVisible) {
                    val scaleAnimator = ValueAnimator.ofFloat(containerHeight.toFloat(), 0f)
                    scaleAnimator.duration = 200
                    scaleAnimator.addUpdateListener { valueAnimator ->
                        val animatedVal = valueAnimator.animatedValue as Float
                        binding.modeContainer.layoutParams =
                            binding.modeContainer.layoutParams.apply {
                                this.height = animatedVal.toInt()
                            }
                    }

                    // Hiding the container at the end keeps it gone from layout after its height
                    // has shrunk to 0.
                    scaleAnimator.addListener(onEnd = {
                        binding.modeContainer.isVisible = false
                    })
                    scaleAnimator.start()

                }
            } else {
                binding.switchLocationMode.open()

                if (ignore) {
                    binding.modeContainer.isVisible = false
                } else if (binding.modeContainer.isGone) {
                    binding.modeContainer.isVisible = true
                    val scaleAnimator = ValueAnimator.ofFloat(0f, containerHeight.toFloat())
                    scaleAnimator.duration = 200
                    scaleAnimator.addUpdateListener { valueAnimator ->
                        val animatedVal = valueAnimator.animatedValue as Float
                        binding.modeContainer.layoutParams =
                            binding.modeContainer.layoutParams.apply {
                                this.height = animatedVal.toInt()
                            }
                    }
                    scaleAnimator.start()
                }
            }
        }
        // The image states are set immediately, outside the posted block, so they update before
        // the container animation starts. For `MODE_UNSHARED`, all three images show as
        // unselected.
        binding.imgPrecise.setImageResource(if (locationMode == LocationModeFragment.MODE_PRECISE) R.drawable.ic_location_mode_selected else R.drawable.ic_location_mode_unselected)
        binding.imgBlurred.setImageResource(if (locationMode == LocationModeFragment.MODE_BLURRED) R.drawable.ic_location_mode_selected else R.drawable.ic_location_mode_unselected)
        binding.imgFrozen.setImageResource(if (locationMode == LocationModeFragment.MODE_FROZEN) R.drawable.ic_location_mode_selected else R.drawable.ic_location_mode_unselected)

    }
}
