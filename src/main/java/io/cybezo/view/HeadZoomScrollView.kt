package io.cybezo.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView

/**
 * A scroll view whose first child's first view (the header) grows while the content is pulled
 * down at the top, and springs back when released.
 */
class HeadZoomScrollView @JvmOverloads constructor(
    c: Context, attr: AttributeSet? = null, def: Int = 0
) : NestedScrollView(c, attr, def) {

    private var headView: View? = null
    private var headHeight = 0
    private var startY = 0f
    private var zooming = false
    private var onScrollListener: ((scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) -> Unit)? = null

    fun setOnScrollListener(listener: (scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) -> Unit) {
        onScrollListener = listener
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        onScrollListener?.invoke(l, t, oldl, oldt)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        overScrollMode = OVER_SCROLL_NEVER
        val content = getChildAt(0)
        if (content is ViewGroup && content.childCount > 0) {
            headView = content.getChildAt(0)
        }
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        val head = headView ?: return super.onTouchEvent(ev)
        if (headHeight <= 0) headHeight = head.height
        when (ev.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                if (!zooming) {
                    if (scrollY == 0) {
                        zooming = true
                        startY = ev.y
                    }
                } else {
                    // Half of the finger's travel goes into the header height.
                    val distance = ((ev.y - startY) * 0.5f).toInt()
                    if (distance > 0) {
                        setHeadHeight(head, headHeight + distance)
                        return true
                    }
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                zooming = false
                if (head.layoutParams.height > headHeight) {
                    setHeadHeight(head, headHeight)
                }
            }
        }
        return super.onTouchEvent(ev)
    }

    private fun setHeadHeight(head: View, height: Int) {
        val lp = head.layoutParams
        lp.height = height
        head.layoutParams = lp
    }
}
