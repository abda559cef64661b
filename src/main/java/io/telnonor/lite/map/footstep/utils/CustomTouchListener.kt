package io.telnonor.lite.map.footstep.utils

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import kotlin.math.abs

/**
 * Tells a tap from a sideways swipe on a view that also scrolls vertically. When the finger is
 * lifted it reports [ActionEnum.NORMAL] for a tap, [ActionEnum.LEFT] or [ActionEnum.RIGHT] for a
 * swipe in that direction, with the x where the touch went down. Touches stay with the view, so
 * its own scrolling goes on.
 */
class CustomTouchListener {

    enum class ActionEnum {
        NORMAL, LEFT, RIGHT
    }

    companion object {
        val NORMAL = ActionEnum.NORMAL
        val RIGHT = ActionEnum.RIGHT
        val LEFT = ActionEnum.LEFT
    }

    private var downX = 0f
    private var downY = 0f

    @SuppressLint("ClickableViewAccessibility")
    fun setTouch(view: View, callback: (ActionEnum, Float) -> Unit) {
        val touchSlop = ViewConfiguration.get(view.context).scaledTouchSlop
        view.setOnTouchListener { _, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    downX = event.x
                    downY = event.y
                }

                MotionEvent.ACTION_UP -> {
                    val dx = event.x - downX
                    val dy = event.y - downY
                    when {
                        abs(dx) <= touchSlop && abs(dy) <= touchSlop -> callback(ActionEnum.NORMAL, downX)
                        // A mostly vertical move is the view's own scroll, not a swipe.
                        abs(dx) > abs(dy) -> callback(if (dx > 0) ActionEnum.RIGHT else ActionEnum.LEFT, downX)
                    }
                }
            }
            false
        }
    }
}
