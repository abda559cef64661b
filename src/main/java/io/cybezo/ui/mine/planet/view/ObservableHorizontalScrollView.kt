/*
 * Passes each scroll position change to one registered listener and also signals whenever the
 * visible area reaches the right end of its content. Setting a listener replaces the previous one,
 * and nothing is reported until one is set.
 */
package io.cybezo.ui.mine.planet.view

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView

class ObservableHorizontalScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : HorizontalScrollView(context, attrs) {

    private var listener: OnScrollChangedListener? = null

    fun setOnScrollChangedListener(listener: OnScrollChangedListener) {
        this.listener = listener
    }

    override fun onScrollChanged(x: Int, y: Int, oldX: Int, oldY: Int) {
        super.onScrollChanged(x, y, oldX, oldY)
        // Notify listener of scroll change
        listener?.onScrollChanged( this, x, y, oldX, oldY)

        // Check if the view has stopped scrolling at the right edge
        if (x + width >= getChildAt(0).width) {
            // Fires on every scroll step that ends at or past the right end, not just once. For
            // example, with width 400 and a child 700 wide, x=300 gives 300+400 >= 700.
            listener?.onScrollStoppedAtRightEdge()
        }
    }

    interface OnScrollChangedListener {
        fun onScrollChanged(scrollView: ObservableHorizontalScrollView, x: Int, y: Int, oldX: Int, oldY: Int)
        fun onScrollStoppedAtRightEdge()
    }
}
