/*
 * RecyclerView that gives up a touch gesture once it turns mostly vertical. Otherwise it passes
 * the gesture to normal RecyclerView handling.
 */
package io.telnonor.lite.usercenter

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration

import androidx.recyclerview.widget.RecyclerView

import kotlin.math.abs

class WorldCardRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
    constructor(context: Context) : this(context, null)

    private var startX = 0f
    private var startY = 0f
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    // Mostly vertical drags beyond the touch slop are not consumed here.
    override fun onTouchEvent(e: MotionEvent): Boolean {
        when(e.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = e.x
                startY = e.y
            }
        }
        // Offsets are measured from the last ACTION_DOWN. With a slop of 8, a move of dx 3, dy 20
        // returns false, while dx 20, dy 10 goes to super.
        val offsetX = e.x - startX
        val offsetY = e.y - startY
        if (abs(offsetY) > touchSlop && abs(offsetY) > abs(offsetX)) {
            return false
        }
        return super.onTouchEvent(e)
    }
}
