/*
 * Click handler for the chat background entry. After a per-view throttle it closes the more panel,
 * hides the keyboard and logs the click. Only when the fragment is an IMChatFragment backed by an
 * IMChatViewModel does it go on to open background settings for the chat partner.
 */
package io.cybezo.ui.im

import android.view.View
import android.widget.Checkable
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.utils.ex.lastClickTime
import io.cybezo.core.utils.KeyboardUtils
import io.cybezo.ui.im.viewmodel.IMChatViewModel

class BackgroundClickListener(
    private val targetView: View,
    private val time: Long,
    private val fragment: BaseChatFragment
) : View.OnClickListener {

    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        // Throttle: with time 500 and a last click at 1000, a click at 1400 (gap 400) is dropped.
        // Checkable views always pass.
        if (currentTime - targetView.lastClickTime > time || targetView is Checkable) {
            targetView.lastClickTime = currentTime
            fragment.moreViewVisible(false)
            KeyboardUtils.hideKeyboard(fragment.mBinding.chatInputView.mEtInput)
            Analyze.clickBtn("im_background_change", "")
            if (fragment is IMChatFragment) {
                val mBaseViewModel = fragment.mBaseViewModel
                if (mBaseViewModel is IMChatViewModel) {
                    // Prefers backgroundUrl and falls back to selectedUrl, so the URL passed on
                    // may still be null. A missing userId is sent as 0L.
                    val backgroundUrl =
                        mBaseViewModel.mUserInfo?.backgroundInfo?.backgroundUrl ?: mBaseViewModel.mUserInfo?.backgroundInfo?.selectedUrl
                    NavService.imNav.openBackgroundSettingFragment(
                        mBaseViewModel.mUserInfo?.userId ?: 0L,
                        backgroundUrl,
                        "IM"
                    )
                }
            }
        }
    }
}
