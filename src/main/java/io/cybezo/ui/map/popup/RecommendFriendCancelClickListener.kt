/*
 * Debounced cancel action for the delete-confirm popup. After the same time check as the other
 * listeners, it runs onCancel and then dismisses, so onCancel still sees the current select state
 * before onDismiss resets it.
 */
package io.cybezo.ui.map.popup

import android.view.View
import android.widget.Checkable
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime

class RecommendFriendCancelClickListener(val clickView: View, val time: Long, val popup: RecommendFriendDelConfirmPopup) : View.OnClickListener {
    override fun onClick(view: View?) {
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - clickView.getLastClickTime() > time || clickView is Checkable) {
            clickView.setLastClickTime(currentTimeMillis)
            popup.onCancel.invoke()
            popup.dismiss()
        }
    }
}
