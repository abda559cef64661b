package io.cybezo.core.utils

import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.widget.TextView

/**
 * 只处理 ClickableSpan 的点击：a tap released on a clickable span runs its onClick; touches
 * anywhere else are not consumed, so the TextView's own click and its parent still get them.
 */
class LinkMovementClickMethod : LinkMovementMethod() {

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        val action = event.action
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            val x = event.x.toInt() - widget.totalPaddingLeft + widget.scrollX
            val y = event.y.toInt() - widget.totalPaddingTop + widget.scrollY
            val layout = widget.layout ?: return false
            val line = layout.getLineForVertical(y)
            val offset = layout.getOffsetForHorizontal(line, x.toFloat())
            val links = buffer.getSpans(offset, offset, ClickableSpan::class.java)
            if (links.isNotEmpty()) {
                if (action == MotionEvent.ACTION_UP) {
                    links[0].onClick(widget)
                }
                return true
            }
            Selection.removeSelection(buffer)
        }
        return false
    }

    companion object {
        private var instance: LinkMovementClickMethod? = null

        fun getInstance(): LinkMovementClickMethod =
            instance ?: LinkMovementClickMethod().also { instance = it }
    }
}
