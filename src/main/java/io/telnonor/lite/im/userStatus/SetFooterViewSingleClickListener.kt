/*
 * Debounces taps on a button, using the same timing rule as the screen listener. On an accepted
 * tap, it logs an apply event with the fragment's userId and from. It then opens the fragment's
 * permission-request dialog for that user and nickname.
 */
package io.telnonor.lite.im.userStatus

import android.view.View
import android.widget.Checkable
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.utils.ex.lastClickTime
import io.cybezo.utwidget.UTButton

class SetFooterViewSingleClickListener(
    private val singleClickView: View,
    private val time: Long,
    private val fragment: UserStatusHistoryFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - (singleClickView.lastClickTime) > time || singleClickView is Checkable) {
            singleClickView.lastClickTime = currentTime
            // The view must be a UTButton, or this cast throws.
            val currentView = singleClickView as UTButton
            val map = HashMap<String, Any?>()
            map["upal_id"] = fragment.userId
            map["from"] = fragment.from
            Analyze.event("im_status_apply", map)
            fragment.showRequestPermissionDialog(
                fragment.userId,
                fragment.nikeName
            )
        }
    }
}
