package io.telnonor.lite.utils.ex

import android.graphics.Rect
import androidx.recyclerview.widget.RecyclerView

/**
 * Reports each adapter position when it comes into view (true) and when it leaves it (false), as
 * the list scrolls or is laid out again. An item counts as in view while any part of it shows.
 */
fun RecyclerView.setItemExposeListener(listener: (visible: Boolean, position: Int) -> Unit) {
    val shown = HashSet<Int>()
    val rect = Rect()
    fun check() {
        val now = HashSet<Int>()
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val position = getChildAdapterPosition(child)
            if (position != RecyclerView.NO_POSITION && child.getLocalVisibleRect(rect)) {
                now.add(position)
            }
        }
        now.filter { it !in shown }.forEach { listener(true, it) }
        shown.filter { it !in now }.forEach { listener(false, it) }
        shown.clear()
        shown.addAll(now)
    }
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            check()
        }
    })
    viewTreeObserver.addOnGlobalLayoutListener { check() }
}
