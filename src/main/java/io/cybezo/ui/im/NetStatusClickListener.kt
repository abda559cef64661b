/*
 * Click handler for the network status view. After the shared per-view throttle it hides the chat
 * keyboard and opens NetworkConnectionFragment from the chat fragment.
 */
package io.cybezo.ui.im

import android.view.View
import android.widget.Checkable
import io.telnonor.lite.utils.ex.lastClickTime
import io.cybezo.core.utils.KeyboardUtils
import io.cybezo.ui.NetworkConnectionFragment

class NetStatusClickListener(
    private val targetView: View,
    private val time: Long,
    private val fragment: BaseChatFragment
) : View.OnClickListener {

    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - targetView.lastClickTime > time || targetView is Checkable) {
            targetView.lastClickTime = currentTime
            // Unlike the other chat listeners, this one leaves the more panel as it is.
            KeyboardUtils.hideKeyboard(fragment.mBinding.chatInputView.mEtInput)
            NetworkConnectionFragment.openNetworkConnectionFragment(fragment)
        }
    }
}
