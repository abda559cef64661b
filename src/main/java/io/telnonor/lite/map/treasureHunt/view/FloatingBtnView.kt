/*
 * Floating button that switches between a playing Lottie loading animation and a static image for
 * a completed or failed result, and that slides its inner layout aside and fades it while
 * dragging. setData stores the status, and the image click handler reads that status later to pick
 * clickCompleted or clickFail, so the callback follows the last status set. setAnim starts a new
 * slide only when the dragging flag changes, and it reuses one lazily created FloatingActionAnim.
 * The view is its own LifecycleOwner: attaching moves it to CREATED, and detaching moves it to
 * DESTROYED and cancels both the Lottie and the slide animation.
 */
package io.telnonor.lite.map.treasureHunt.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import io.telnonor.lite.ext.getDp
import io.telnonor.lite.map.discover.anim.FloatingActionAnim
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.ViewVirtualFloatingBinding
import io.telnonor.lite.utils.ex.singleClick
import io.cybezo.core.log.CTLog

class FloatingBtnView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) :
    ConstraintLayout(context, attrs), LifecycleOwner {

    private val log = CTLog("FloatingBtnView-> ")
    /**
     * Last flag passed to setAnim; it is compared first, so repeated calls with the same flag
     * start no new animation.
     */
    private var lastDragging = false
    private var floatingActionAnim: FloatingActionAnim? = null
    private val binding = ViewVirtualFloatingBinding.inflate(LayoutInflater.from(context), this)

    companion object {
        // Status codes for setData and currStatus; any value other than LOADING or COMPLETED is
        // displayed the same way as FAIL.
        const val LOADING = 1
        const val COMPLETED = 2
        const val FAIL = 3
    }

    private lateinit var lifecycleRegistry: LifecycleRegistry
    private fun initLifecycle() {
        lifecycleRegistry = LifecycleRegistry(this)
    }

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        binding.lottieView.cancelAnimation()
        floatingActionAnim?.stop()
    }


    var clickFail: (() -> Unit)? = null
    var clickCompleted: (() -> Unit)? = null

    init {
        initLifecycle()
        initUI()
    }

    private fun initUI() {
        binding.ivImg.run {
            singleClick {
                // The image is hidden while LOADING, so this fires in a result state, and every
                // status other than COMPLETED goes to clickFail.
                if (currStatus == COMPLETED) clickCompleted?.invoke() else clickFail?.invoke()
            }
        }

        binding.lottieView.run {
            singleClick {

            }
        }
    }

    /**
     * Read by the image click handler; it stays LOADING until setData stores another status.
     */
    var currStatus = LOADING

    fun setData(status: Int) {
        currStatus = status
        when (status) {
            COMPLETED -> {
                stopLottieAnim()
                if (!binding.ivImg.isVisible) {
                    binding.ivImg.isVisible = true
                }
                binding.ivImg.setImageResource(R.drawable.icon_th_virtual_3)
            }

            // Hides the image, and starts the Lottie only if it is not already playing, so
            // repeated LOADING calls leave a running animation alone.
            LOADING -> {
                if (binding.ivImg.visibility == View.VISIBLE) {
                    binding.ivImg.visibility = View.GONE
                }
                if (!binding.lottieView.isAnimating) {
                    binding.lottieView.playAnimation()
                }
                if (!binding.lottieView.isVisible) {
                    binding.lottieView.isVisible = true
                }
            }

            else -> {
                stopLottieAnim()
                if (!binding.ivImg.isVisible) {
                    binding.ivImg.isVisible = true
                }
                binding.ivImg.setImageResource(R.drawable.icon_th_virtual_2)
            }
        }
    }

    private fun startAnim(translationX: FloatArray, alpha: FloatArray) {
        if (floatingActionAnim == null) {
            floatingActionAnim = FloatingActionAnim(binding.layoutFloating)
        }
        floatingActionAnim?.startAnim(translationX, alpha)
    }

    /**
     * Each array pairs the layout's current value with the target, so reversing mid-slide starts
     * from where the layout is. Example: dragging true moves translationX to 40dp and alpha to
     * 0.15, and false returns them to 0 and 1.
     */
    fun setAnim(dragging: Boolean) {
        if (lastDragging == dragging) return
        lastDragging = dragging

        if (dragging) {
            startAnim(
                floatArrayOf(binding.layoutFloating.translationX, getDp(40f)),
                floatArrayOf(binding.layoutFloating.alpha, .15f)
            )
        } else {
            startAnim(
                floatArrayOf(binding.layoutFloating.translationX, 0.0f),
                floatArrayOf(binding.layoutFloating.alpha, 1f)
            )
        }
    }

    /**
     * Shared by both result states: it cancels a running Lottie and hides it, so only the image
     * shows.
     */
    private fun stopLottieAnim() {
        if (binding.lottieView.isAnimating) {
            binding.lottieView.cancelAnimation()
        }
        if (binding.lottieView.isVisible) {
            binding.lottieView.isVisible = false
        }
    }
}
