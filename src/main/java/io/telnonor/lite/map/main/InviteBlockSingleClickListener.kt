/*
 * Debounced click handler for the invite button. When a click passes the time gate, it logs an
 * analytics event and starts the invite animation, but only while the map tab is shown. It then
 * loads the invite friend list into the invite view on the fragment's coroutine scope. The
 * last-click time is kept on the clicked view, as in the hide-animation listener.
 */
package io.telnonor.lite.map.main

import android.view.View
import android.widget.Checkable
import android.widget.FrameLayout
import io.telnonor.lite.map.main.viewmodel.MapMainAnalyzeEvent
import io.telnonor.lite.map.views.InviteFriendToTelnonorView
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime
import kotlinx.coroutines.launch

class InviteBlockSingleClickListener(
    private val thisSingleClick: View,
    private val time: Long,
    private val fragment: MapMainFragment,
    private val inviteBtn: FrameLayout,
    private val inviteLay: InviteFriendToTelnonorView
) : View.OnClickListener {

    override fun onClick(view: View) {
        val now = System.currentTimeMillis()
        val lastClickTime = thisSingleClick.getLastClickTime()
        // Ignore repeated clicks within [time] ms, except on checkable views
        if (now - lastClickTime > time || thisSingleClick is Checkable) {
            thisSingleClick.setLastClickTime(now)

            @Suppress("NAME_SHADOWING", "UNUSED_VARIABLE")
            val thisSingleClick = thisSingleClick as FrameLayout
            // Outside the map tab, the event and the animation are both skipped, but the friend
            // list below still loads.
            if (fragment.isMapTab()) {
                MapMainAnalyzeEvent.inviteFriend()
                fragment.shareViewModel.showInviteAnim(
                    fragment.mBinding.layoutMapBottomFunc,
                    inviteBtn,
                    inviteLay
                )
            }
            // This runs for every accepted click, whatever the tab, so the list is fetched again
            // each time.
            fragment.launch {
                loadInviteFriends(inviteLay)
            }
        }
    }
}
