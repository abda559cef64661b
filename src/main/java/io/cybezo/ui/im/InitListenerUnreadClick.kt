/*
 * Debounced unread button click: with a non-negative atMeIndex it hides the button and posts
 * ScrollToAtMeRunnable after 200 ms, otherwise it calls toUpUnReadMessage.
 */
package io.cybezo.ui.im

import android.view.View
import android.widget.Checkable
import io.telnonor.lite.utils.ex.lastClickTime
import io.cybezo.utwidget.UTButton

internal class InitListenerUnreadClick(
    private val singleClickView: View,
    private val time: Long,
    private val fragment: IMGroupChatFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        val currentTimeMillis = System.currentTimeMillis()
        // Taps within time ms of the last accepted one do nothing, unless the view is Checkable.
        if (currentTimeMillis - singleClickView.lastClickTime > time || singleClickView is Checkable) {
            singleClickView.lastClickTime = currentTimeMillis
            // The view must be a UTButton, or this cast throws.
            val unreadView = singleClickView as UTButton
            if (fragment.mChatViewModel.atMeIndex >= 0) {
                unreadView.visibility = View.GONE
                fragment.mBinding.chatTitleView.postDelayed(
                    ScrollToAtMeRunnable(fragment),
                    200
                )
            } else {
                fragment.toUpUnReadMessage(unreadView)
            }
        }
    }
}
