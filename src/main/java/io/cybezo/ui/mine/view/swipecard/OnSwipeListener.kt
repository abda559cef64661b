package io.cybezo.ui.mine.view.swipecard

import androidx.recyclerview.widget.RecyclerView
import io.cybezo.ui.mine.view.WorldCardData

/**
 * Follows the top card of a card stack while it is dragged and once it is swiped away.
 */
interface OnSwipeListener {

    /** ratio is the drag distance over half the list width, signed by side, -1..1 at most. */
    fun onSwiping(viewHolder: RecyclerView.ViewHolder, ratio: Float, direction: Int)

    /** t is the card swiped away (it goes to the back of the stack). */
    fun onSwiped(viewHolder: RecyclerView.ViewHolder, t: WorldCardData?, direction: Int)

    /** The stack has no card left. */
    fun onSwipedClear()
}
