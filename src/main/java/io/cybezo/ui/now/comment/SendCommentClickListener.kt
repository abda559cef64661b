/*
 * Sends the text typed in the comment fragment when its send button is clicked, with the same
 * per-view click throttle keyed on the view's stored last-click time. The view model adds the
 * comment and calls back with a success flag. Only on success are the draft entry and text
 * cleared, the keyboard hidden and the now id posted.
 */
package io.cybezo.ui.now.comment

import android.view.View
import android.widget.Checkable

import com.blankj.utilcode.util.KeyboardUtils
import com.jeremyliao.liveeventbus.LiveEventBus

import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime
import io.cybezo.utwidget.UTButton

class SendCommentClickListener(
    private val clickedView: View,
    private val time: Long,
    private val fragment: CommentWithEmojiAndTextFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val currentClickTime: Long = System.currentTimeMillis()

        // Checkable views skip the time check.
        if (currentClickTime - clickedView.getLastClickTime() > time || clickedView is Checkable) {
            clickedView.setLastClickTime(currentClickTime)
            // 处理点击逻辑
            var button: UTButton = clickedView as UTButton
            val comment: String = fragment.editView.text.toString()
            // A null fragment.from is passed as an empty string.
            fragment.viewModel.addComment(
                fragment.adapter,
                comment,
                fragment.editView,
                fragment.binding.commentList,
                fragment.from ?: "",
                "now_timeline_detail") {
                if (it) {
                    // Clears the surname entry for the most specific target that is set: parent id
                    // first, then root id, otherwise key -1. For example, with a null parent and
                    // root 42, key 42 is cleared.
                    if (fragment.viewModel.clickParentId != null) {
                        CommentWithEmojiAndTextFragment.surname[fragment.viewModel.clickParentId!!] = ""
                    } else if (fragment.viewModel.clickRootId != null) {
                        CommentWithEmojiAndTextFragment.surname[fragment.viewModel.clickRootId!!] = ""
                    }  else {
                        CommentWithEmojiAndTextFragment.surname[-1L] = ""
                    }
                    fragment.editView.setText("")
                    KeyboardUtils.hideSoftInput(fragment.requireActivity())
                    LiveEventBus.get<Long>("ADD_NOW_COMMENT").post(fragment.nowId)
                }
            }

        }
    }
}
