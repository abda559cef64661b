/*
 * Debounces taps on a view, then hides the chat input keyboard and opens group settings for the
 * view model's group id.
 */
package io.cybezo.ui.im

import android.view.View
import android.widget.Checkable
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.utils.ex.lastClickTime
import io.cybezo.core.utils.KeyboardUtils

internal class InitListenerGroupSettingClick(
    private val singleClickView: View,
    private val time: Long,
    private val fragment: IMGroupChatFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        val t = System.currentTimeMillis()
        // Taps within time ms of the last accepted one are ignored, but Checkable views skip this
        // check.
        if (t - singleClickView.lastClickTime > time || singleClickView is Checkable) {
            singleClickView.lastClickTime = t
            KeyboardUtils.hideKeyboard(fragment.mBinding.chatInputView.mEtInput)
            fragment.mChatViewModel.groupId?.let { NavService.imNav.openGroupSettingFragment("", it) }
        }
    }
}
