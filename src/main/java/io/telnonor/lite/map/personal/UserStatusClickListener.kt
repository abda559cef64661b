/*
 * Click handler for the status history card, with debouncing. An accepted click logs an analytics
 * event that says whether the world is the user's own. Then, if the view model has a user
 * location, it focuses that user on the map and opens that user's status history screen.
 */
package io.telnonor.lite.map.personal

import android.content.Context
import android.view.View
import android.widget.Checkable

import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.component.utils.BusinessUtils
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.utils.ex.lastClickTime
import io.telnonor.lite.utils.ex.vibrate
import io.cybezo.ui.footsetp.widget.StatusHistoryCardView

class UserStatusClickListener(private val clickView: View, private val time: Long, private val needVibrate: Boolean, private val context: Context?,private val fragment:PersonalWorldFragment) : View.OnClickListener {
    override fun onClick(p0: View?) {
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - clickView.lastClickTime > time || clickView is Checkable) {
            if (needVibrate) {
                context?.vibrate()
            }
            clickView.lastClickTime = currentTimeMillis
            (clickView as StatusHistoryCardView?)?.let {
                Analyze.clickBtn(if (fragment.viewModel.isSelfWorld) "im_status_myworld" else "im_status_otherworld", "myworld")
                // When userLocation is null nothing opens, but the analytics event has already
                // been logged and the click time recorded.
                fragment.viewModel.userLocation?.let {
                    fragment.focusUser()
                    // The name shown is built from the location's nickname and remark by
                    // BusinessUtils.getUserName, and the screen is keyed by that location's
                    // userId.
                    NavService.imNav.openUserHistoryStatusFragment("my_world_status", it.userId, BusinessUtils.getUserName(it.nickname, it.remark),true)
                }
            }
        }
    }
}
