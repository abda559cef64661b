/*
 * Turns touches on this view into onClick, onLongClick and onCancel calls on a GuideClickListener.
 * The view is its own LifecycleOwner so that it can run the long-press timer in lifecycleScope.
 * ACTION_DOWN records the start time and starts a timer that fires onLongClick after the
 * threshold. ACTION_UP or ACTION_CANCEL stops that timer, then reports either a click or a cancel.
 * The lifecycle is created on attach and destroyed on detach, which also stops any pending timer.
 */
package io.telnonor.lite.map.guide

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class GuideClickView :
    View, LifecycleOwner {
    /**
     * Replaced with a new registry on every detach, so lifecycleScope and the lifecycle state
     * start fresh on each attach.
     */
    private lateinit var lifecycleRegistry: LifecycleRegistry
    private var listener: GuideClickListener? = null
    private var startX = 0f
    private var startY = 0f
    private var startTime: Long = 0L
    private var job: Job? = null

    constructor(context: Context) : super(context) {
        initLifecycle()
    }
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initLifecycle()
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
        // A later attach then moves a new registry to CREATED instead of reusing the one that was
        // just destroyed.
        initLifecycle()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val touchX = event.x
        val touchY = event.y

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = touchX
                startY = touchY
                down()
            }

            MotionEvent.ACTION_UP -> {
                val currentTime = System.currentTimeMillis()
                job?.cancel()
                job = null
                // Example: down at 1000 ms and up at 1150 ms gives 1150 < 1200, so onClick fires.
                // An up at 1250 ms gives onCancel, because the timer has already sent onLongClick
                // near 1200 ms.
                if (currentTime < (startTime + TAP_TIME_THRESHOLD)) {
                    listener?.onClick()
                } else {
                    listener?.onCancel()
                }
            }

            MotionEvent.ACTION_CANCEL -> {
                job?.cancel()
                job = null
                listener?.onCancel()
            }
        }
        // Consuming every event keeps the rest of the gesture coming to this view.
        return true
    }

    // A press held past the tap threshold is reported as a long click
    private fun down() {
        startTime = System.currentTimeMillis()
        // job is cleared only when the gesture ends, so a repeated down does not start a second timer.
        if (job == null) {
            // The job runs in lifecycleScope, so the ON_DESTROY sent on detach cancels a long
            // click that has not fired yet.
            job = lifecycleScope.launch {
                delay(TAP_TIME_THRESHOLD)
                listener?.onLongClick()
            }
        }
    }

    fun setListener(listener: GuideClickListener?) {
        this.listener = listener
    }

    companion object {
        private const val TAP_TIME_THRESHOLD = 200L
    }
}
