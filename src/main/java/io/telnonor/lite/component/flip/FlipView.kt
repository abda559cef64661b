/*
 * Hosts a view flipper that cycles through FlipData views with slide-in and slide-out animations.
 * A coroutine in this view's own lifecycleScope drives the cycling, and the flipper's auto-start
 * is not used. The view is its own LifecycleOwner. Attaching moves it to CREATED. Detaching
 * destroys it, which cancels the loop, then clears the children and installs a fresh registry for
 * the next attach. startFlipper replaces all items. With more than one item it loops, and with
 * exactly one item it reports that item once.
 */
package io.telnonor.lite.component.flip

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.lifecycleScope
import io.telnonor.lite.modules.common.R
import io.telnonor.lite.modules.common.databinding.FlipLayoutBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FlipView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs), LifecycleOwner {
    private var flipListener: FlipListener? = null
    private var dataList: List<FlipData>? = null
    private lateinit var binding: FlipLayoutBinding
    private var job: Job? = null
    private lateinit var lifecycleRegistry: LifecycleRegistry

    init {
        initUI()
    }

    private fun initUI() {
        binding = FlipLayoutBinding.inflate(LayoutInflater.from(context), this)
        initLifecycle()
        binding.viewFlipper.inAnimation =
            AnimationUtils.loadAnimation(context, R.anim.slide_in_bottom)
        binding.viewFlipper.outAnimation =
            AnimationUtils.loadAnimation(context, R.anim.slide_out_top)
        // Auto-start is off, and startFlipping is never called here, so only flipperLoop advances
        // the views.
        binding.viewFlipper.isAutoStart = false
    }

    private fun initLifecycle() {
        lifecycleRegistry = LifecycleRegistry(this)
    }

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // lifecycleScope belongs to this registry and is cancelled once the registry reaches
        // DESTROYED.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        releaseResources()
        // A destroyed registry and its cancelled scope cannot be used again, so a new registry
        // gives the next attach a working lifecycleScope.
        initLifecycle()
    }

    fun setListener(flipListener: FlipListener?) {
        this.flipListener = flipListener
    }

    /**
     * duration is in milliseconds and serves both as flipInterval and as the delay between steps
     * of the loop. The old loop is cancelled before its views are removed. Each view must have no
     * parent other than this flipper's previous contents, because addView rejects a view that
     * already has a parent.
     */
    fun startFlipper(dataList: ArrayList<FlipData>, duration: Int) {
        this.dataList = dataList
        job?.cancel()
        job = null
        binding.viewFlipper.removeAllViews()
        binding.viewFlipper.flipInterval = duration
        // An empty list leaves the flipper empty and makes no callback.
        if (dataList.isEmpty()) return
        for (index in 0 until dataList.size) {
            val data = dataList[index]
            data.view.run {
                // Each listener captures its own index, so a click reports the item's position in
                // dataList.
                setOnClickListener {
                    flipListener?.onItemClick(this, index)
                }
                binding.viewFlipper.addView(this)
            }
        }
        if (dataList.size > 1) {
            flipperLoop(duration)
        } else {
            val data = dataList[0]
            // The whole FlipData is passed as data, not its data field, and the looping path does
            // the same.
            flipListener?.onSelected(data.view, data)
            job?.cancel()
            job = null
        }
    }

    private fun flipperLoop(duration: Int) {
        // 先停止上一次的轮播，避免多个循环同时切换
        job?.cancel()
        job = lifecycleScope.launch {
            // Reports the current item, waits, then advances, and runs until the job is cancelled.
            // Example with 3 items and 3000 ms: item 0 is reported at 0 ms, item 1 at about 3000
            // ms, item 2 at about 6000 ms, and showNext then wraps back to item 0.
            while (true) {
                dataList?.let {
                    val currentIndex = binding.viewFlipper.displayedChild
                    // This relies on the flipper's children matching dataList in order, one to
                    // one, as startFlipper added them.
                    val data = it[currentIndex]
                    flipListener?.onSelected(data.view, data)
                }
                delay(duration.toLong())
                binding.viewFlipper.showNext()
            }
        }
    }

    private fun releaseResources() {
        job?.cancel()
        job = null
        binding.viewFlipper.run {
            stopFlipping()
            removeAllViews()
        }
    }
}
