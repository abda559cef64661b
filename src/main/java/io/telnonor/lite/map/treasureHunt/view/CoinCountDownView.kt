/*
 * Shows a horizontal hours, minutes and seconds countdown to a coin's reserveThrowTime, and acts
 * as its own LifecycleOwner so the countdown coroutine runs in a scope tied to window attachment.
 * Attaching moves the registry to CREATED. Detaching destroys it, which cancels its
 * lifecycleScope, and then swaps in a fresh registry for a later attach. setData cancels any
 * earlier countdown before it starts a new one.
 */
package io.telnonor.lite.map.treasureHunt.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.lifecycleScope
import io.telnonor.lite.component.kxt.countDown
import io.telnonor.lite.map.data.treasureHunt.CoinData
import io.telnonor.lite.modules.map.databinding.ViewCoinCountDownBinding
import kotlinx.coroutines.Job

class CoinCountDownView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayoutCompat(context, attrs, 0), LifecycleOwner {

    /**
     * Replaced on every detach, so lifecycle and lifecycleScope point at a new registry after each
     * detach.
     */
    private lateinit var lifecycleRegistry: LifecycleRegistry
    private lateinit var binding: ViewCoinCountDownBinding
    /**
     * Handle to the running countdown; it is cancelled before a new one starts and on detach.
     */
    private var job: Job? = null

    init {
        binding =
            ViewCoinCountDownBinding.inflate(LayoutInflater.from(context), this)
        initLifecycle()
        initUI()
    }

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
        // A destroyed registry cannot return to CREATED, so the next attach needs a new one.
        initLifecycle()
        job?.cancel()
        job = null
    }

    private fun initUI() {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }

    fun setData(item: CoinData, end: () -> Unit) {
        job?.cancel()
        job = null
        // When this is null, no countdown starts, and the digits keep whatever text they last had.
        val dT = item.reserveThrowTime
        if (dT != null) {
            // This is the remaining milliseconds. If it is zero or negative, nothing new is
            // started.
            val djTime = dT - System.currentTimeMillis()
            if (djTime <= 0) {
                return
            }
            // Whole seconds by truncation, e.g. 3,725,400 ms left gives 3725. The digits change
            // only when the tick string splits into exactly three colon-separated parts.
            job = (djTime / 1000).countDown(lifecycleScope, next = {
                val timeList = it.split(":")
                if (timeList.size == 3) {
                    binding.tvHour.text = timeList[0]
                    binding.tvMinute.text = timeList[1]
                    binding.tvSecond.text = timeList[2]
                }
            }, end = {
                binding.tvHour.text = "00"
                binding.tvMinute.text = "00"
                binding.tvSecond.text = "00"
                end.invoke()
            })
        }
    }
}
