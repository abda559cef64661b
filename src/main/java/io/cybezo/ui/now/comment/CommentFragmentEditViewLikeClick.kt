/*
 * Handles like clicks with a debounce. An accepted click passes the stored first value, the
 * fragment and the fragment's type to the view model's like call.
 */
package io.cybezo.ui.now.comment

import io.telnonor.lite.utils.ex.lastClickTime
import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatImageView
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime

class CommentFragmentEditViewLikeClick(
    private val thisSingleClick: View,
    private val time: Long,
    private val fragment: CommentFragment,
    private val first: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        val currentClickTime = System.currentTimeMillis()
        if (currentClickTime - thisSingleClick.lastClickTime > time || thisSingleClick is Checkable) {
            thisSingleClick.lastClickTime = currentClickTime
            val addDraftNowImg = thisSingleClick as AppCompatImageView
            val count = first
            // The value sent is the constructor's first argument, fixed when the listener was
            // built, not read from the view at click time.
            fragment.viewModel.like( count, fragment, type = fragment.type)
        }
    }
}
