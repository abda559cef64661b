/*
 * Debounces taps on an image view and opens the user-status screen dialog, seeded with the
 * fragment's three screen flags. Any changed selection is copied back into those flags. The screen
 * view is redrawn and the list reloaded only when at least one flag actually changed.
 */
package io.telnonor.lite.im.userStatus

import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import io.telnonor.lite.im.dialog.UserStatusScreenDialog
import io.telnonor.lite.utils.ex.lastClickTime
import kotlinx.coroutines.launch

class InitViewSingleClickListener(
    private val singleClickView: View,
    private val time: Long,
    private val fragment: UserStatusHistoryFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        val currentTime = System.currentTimeMillis()
        // A tap passes only when strictly more than time milliseconds have elapsed since the last
        // accepted tap; for example, with time 500, a tap 300 ms later is ignored. Checkable views
        // always pass.
        if (currentTime - (singleClickView.lastClickTime) > time || singleClickView is Checkable) {
            singleClickView.lastClickTime = currentTime
            // The view must be an ImageView, or this cast throws ClassCastException.
            val currentView = singleClickView as ImageView
            val screenDialog = UserStatusScreenDialog.showUserStatusScreenDialog(
                fragment,
                fragment.screenItem1IsChecked == 1,
                fragment.screenItem2IsChecked == 1, fragment.screenItem3IsChecked == 1
            )
            screenDialog.setItemSelectCallBack { select ->
                var isLage = false
                // Each selection is compared in its getBooleanNum form, so re-picking the current
                // state leaves isLage false.
                if (fragment.screenItem1IsChecked != fragment.getBooleanNum(select.first)) {
                    fragment.screenItem1IsChecked = fragment.getBooleanNum(select.first)
                    isLage = true
                }


                if (fragment.screenItem2IsChecked != fragment.getBooleanNum(select.second)) {
                    fragment.screenItem2IsChecked = fragment.getBooleanNum(select.second)
                    isLage = true
                }


                if (fragment.screenItem3IsChecked != fragment.getBooleanNum(select.third)) {
                    fragment.screenItem3IsChecked = fragment.getBooleanNum(select.third)
                    isLage = true
                }
                // For example, flags 1,0,0 and a selection converting to 1,1,0 change only item 2,
                // so the view is redrawn and getInitList runs once.
                if (isLage) {
                    fragment.setScreenView()
                    fragment.launch {
                        fragment.getInitList()
                    }
                }

            }

        }
    }
}
