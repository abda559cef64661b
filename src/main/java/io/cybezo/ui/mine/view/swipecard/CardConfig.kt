package io.cybezo.ui.mine.view.swipecard

/**
 * Geometry of the card stack shared by [CardLayoutManager] and [CardItemTouchHelperCallback].
 */
internal object CardConfig {
    /** Cards laid out at once: the top card and the ones peeking below it. */
    const val MAX_SHOW_COUNT = 3

    /** Each card below the top is this much smaller. */
    const val SCALE_GAP = 0.05f

    /** Each card below the top sits this many dp lower. */
    const val TRANS_Y_GAP_DP = 8f
}
