/*
 * Runs once a comment submit reports its result, and does nothing on failure. On success it clears
 * the reply prefix saved in `CommentFragment.surname`, empties the input, hides the keyboard and
 * posts the post id on the bus.
 */
package io.cybezo.ui.now.comment

import com.blankj.utilcode.util.KeyboardUtils
import com.jeremyliao.liveeventbus.LiveEventBus

internal class CommentFragmentSubmitCallback(val fragment: CommentFragment) : Function1<Boolean, Unit> {
    override fun invoke(success: Boolean) {
        if (success) {
            // Clear the stored reply prefix for the comment being answered
            if (fragment.viewModel.clickParentId != null) {
                val clickParentId = fragment.viewModel.clickParentId
                CommentFragment.surname.put(clickParentId!!, "")
            } else {
                if (fragment.viewModel.clickRootId != null) {
                    val clickRootId = fragment.viewModel.clickRootId
                    CommentFragment.surname.put(clickRootId!!, "")
                } else {
                    CommentFragment.surname.put(-1L, "")
                }
            }
            fragment.editView.setText("")
            KeyboardUtils.hideSoftInput(fragment.requireActivity())
            // Listeners of this event receive the id of the post that just gained a comment.
            LiveEventBus.get<Long>("ADD_NOW_COMMENT").post(fragment.nowId)
        }
    }
}
