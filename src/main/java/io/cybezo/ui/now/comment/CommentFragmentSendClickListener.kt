/*
 * Handles the send click with a debounce. An accepted click passes the edit view's current text to
 * the view model's addComment, together with the adapter, edit view, comment list, source, fixed
 * page name, fragment type and a CommentFragmentSubmitCallback wrapping the fragment.
 */
package io.cybezo.ui.now.comment

import io.telnonor.lite.utils.ex.lastClickTime
import android.view.View
import android.widget.Checkable
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime

class CommentFragmentSendClickListener(
    private val thisSingleClick: View,
    private val time: Long,
    private val fragment: CommentFragment,
) : View.OnClickListener {
    override fun onClick(v: View) {
        val currentClickTime = System.currentTimeMillis()
        if (currentClickTime - thisSingleClick.lastClickTime > time || thisSingleClick is Checkable) {
            thisSingleClick.lastClickTime = currentClickTime
            // The text is read at click time; a null fragment.from is sent as an empty string, and
            // the page name is always now_detail.
            fragment.viewModel.addComment(
                fragment.adapter,
                fragment.editView.text.toString(),
                fragment.editView,
                fragment.binding.commentList,
                fragment.from ?: "",
                "now_detail",
                fragment.type,
                CommentFragmentSubmitCallback(fragment)
            )
        }
    }
}
