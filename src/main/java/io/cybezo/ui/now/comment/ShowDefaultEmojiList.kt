package io.cybezo.ui.now.comment

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Hides the emoji list and shows the default emoji view instead.
 */
suspend fun showDefaultEmojiList(
    mEmojiList: RecyclerView?,
    emojiDefRootView: View?
) {
    // Both views must be non-null; a null either one throws here.
    mEmojiList!!.visibility = View.GONE
    emojiDefRootView!!.visibility = View.VISIBLE
}
