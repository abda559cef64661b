/*
 * Throttled click handler that asks the view model to like, passing first, the fragment and its
 * from value. The emoji id in the result is then shown in the fragment's face view.
 */
package io.cybezo.ui.now.comment

import android.view.View
import android.widget.Checkable
import io.telnonor.lite.utils.ex.lastClickTime

class LikeClickListener(
    private val target: View,
    private val time: Long,
    private val fragment: CommentWithEmojiAndTextFragment,
    private val first: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        val curClickTime = System.currentTimeMillis()
        if (curClickTime - target.lastClickTime > time || target is Checkable) {
            target.lastClickTime = curClickTime
            fragment.viewModel.like(
                first, fragment, fragment.from ?: "", onResult = {
                    fragment.binding.mFaceShowView.showEmoji(it.emojiId)
                }
            )
        }
    }

}
