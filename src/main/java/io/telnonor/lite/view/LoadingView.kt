/*
 * Wraps an inflated loading layout in a FrameLayout and drives its animation: start() plays the
 * func_loading animation at 15 fps, stop() halts it, and detaching from the window also stops it.
 */
package io.telnonor.lite.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import io.telnonor.lite.modules.common.databinding.LayoutLoadingBinding

class LoadingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated without a parent, so the init block must add its root or nothing would show.
     */
    private val binding =
        LayoutLoadingBinding.inflate(LayoutInflater.from(context))

    init {
        addView(binding.root)
    }

    fun start() {
        binding.animFuncLoading.apply {
            setAnimName("func_loading", true)
            fps = 15
            cacheMode = 0
            play(1)
        }
    }

    fun stop() {
        binding.animFuncLoading.stop()
    }

    /**
     * Stops the animation so it does not keep running after the view leaves the screen.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stop()
    }
}
