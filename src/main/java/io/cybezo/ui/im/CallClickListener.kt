/*
 * Click handler that places a phone call to the chat partner after the shared click throttle. It
 * acts only when the view model is an IMChatViewModel whose user has a non-empty phone number.
 */
package io.cybezo.ui.im

import android.view.View
import android.widget.Checkable
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.utils.ex.lastClickTime
import io.cybezo.core.utils.KeyboardUtils
import io.cybezo.core.utils.ext.phoneCall
import io.cybezo.ui.im.viewmodel.IMChatViewModel

class CallClickListener(
    private val targetView: View,
    private val time: Long,
    private val fragment: BaseChatFragment
) : View.OnClickListener {

    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - targetView.lastClickTime > time || targetView is Checkable) {
            targetView.lastClickTime = currentTime
            val mBaseViewModel = fragment.mBaseViewModel
            if (mBaseViewModel is IMChatViewModel && !mBaseViewModel.mUserInfo?.phoneNumber.isNullOrEmpty()) {
                Analyze.clickBtn("im_call", "im")
                fragment.moreViewVisible(false)
                KeyboardUtils.hideKeyboard(fragment.mBinding.chatInputView.mEtInput)
                // The !! relies on the non-empty check above. Analytics, closing the panel and
                // hiding the keyboard all happen before the call starts.
                mBaseViewModel.mUserInfo?.phoneNumber!!.phoneCall()
            }
        }
    }
}
