package io.cybezo.ui.im.view

import android.animation.ValueAnimator
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import io.cybezo.core.log.CTLog
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Drag-down-to-close for a preview: the child view follows the finger, shrinking down to minScale
 * while the parent's background fades; released past the exit distance the preview closes,
 * otherwise it springs back.
 */
class DragCloseHelper(context: Context) {

    interface DragCloseListener {
        /** True keeps the gesture for the content (for example a zoomed photo). */
        fun intercept(): Boolean

        fun dragStart()

        /** percent runs from 1 (at rest) down to 0 (at the exit distance). */
        fun dragging(percent: Float)

        fun dragCancel()

        fun dragClose(isShareElementMode: Boolean)
    }

    var dragCloseListener: DragCloseListener? = null

    /** The smallest scale the child shrinks to while dragged. */
    var minScale = 0.4f

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private val exitDistance = context.resources.displayMetrics.heightPixels / 5f
    private var isShareElementMode = false
    private var isDebug = false
    private var parentView: View? = null
    private var childView: View? = null
    private var downX = 0f
    private var downY = 0f
    private var isDragging = false
    private var isResetting = false

    fun setShareElementMode(shareElementMode: Boolean) {
        isShareElementMode = shareElementMode
    }

    fun setDebug(debug: Boolean) {
        isDebug = debug
    }

    fun setDragCloseViews(parent: View, child: View) {
        parentView = parent
        childView = child
    }

    /**
     * Returns true when the event belongs to the drag, so the caller keeps it from the children.
     */
    fun handleEvent(event: MotionEvent): Boolean {
        val child = childView ?: return false
        val listener = dragCloseListener
        if (isResetting) return true
        // A second finger (pinch zoom) ends any drag and is left to the content.
        if (event.pointerCount > 1) {
            if (isDragging) {
                reset(child)
                listener?.dragCancel()
            }
            return false
        }
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.rawX
                downY = event.rawY
                isDragging = false
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = event.rawX - downX
                val dy = event.rawY - downY
                if (!isDragging) {
                    // Only a downward move past the slop that is steeper than it is wide starts a drag.
                    if (dy > touchSlop && abs(dy) > abs(dx) && listener?.intercept() != true) {
                        isDragging = true
                        downX = event.rawX
                        downY = event.rawY
                        log("drag start")
                        listener?.dragStart()
                    }
                    return isDragging
                }
                val percent = 1f - max(0f, dy) / exitDistance
                follow(child, dx, dy, percent)
                listener?.dragging(percent.coerceIn(0f, 1f))
                return true
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (!isDragging) return false
                isDragging = false
                val dy = event.rawY - downY
                if (dy > exitDistance && event.actionMasked == MotionEvent.ACTION_UP) {
                    log("drag close")
                    if (!isShareElementMode) {
                        parentView?.background?.mutate()?.alpha = 0
                    }
                    listener?.dragClose(isShareElementMode)
                } else {
                    log("drag cancel")
                    reset(child)
                    listener?.dragCancel()
                }
                return true
            }
        }
        return isDragging
    }

    private fun follow(child: View, dx: Float, dy: Float, percent: Float) {
        val scale = min(1f, max(minScale, percent))
        child.translationX = dx
        child.translationY = dy
        child.scaleX = scale
        child.scaleY = scale
        parentView?.background?.mutate()?.alpha = (255 * percent.coerceIn(0f, 1f)).toInt()
    }

    /** Animates the child back to rest and the background back to opaque. */
    private fun reset(child: View) {
        isDragging = false
        isResetting = true
        val startX = child.translationX
        val startY = child.translationY
        val startScale = child.scaleX
        val startAlpha = parentView?.background?.alpha ?: 255
        ValueAnimator.ofFloat(1f, 0f).apply {
            duration = 200L
            addUpdateListener {
                val f = it.animatedValue as Float
                child.translationX = startX * f
                child.translationY = startY * f
                val scale = 1f - (1f - startScale) * f
                child.scaleX = scale
                child.scaleY = scale
                parentView?.background?.mutate()?.alpha = (255 - (255 - startAlpha) * f).toInt()
                if (f == 0f) isResetting = false
            }
            start()
        }
    }

    private fun log(msg: String) {
        if (isDebug) CTLog.d("DragCloseHelper", msg)
    }
}
