/*
 * Debounced click handler that logs an analytics event and opens the group expansion flow. It does
 * nothing until the fragment has loaded groupInfo.
 */
package io.telnonor.lite.im.group

import android.view.View
import android.widget.Checkable
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.utils.ex.lastClickTime
import io.cybezo.ui.im.GroupExpansionAnimateFra

class GroupExpandClickListener(private val clickView: View, private val time: Long,private val fragment: IMGroupSettingFragment) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // Ignore repeated clicks within the interval, except on checkable views
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - clickView.lastClickTime > time || clickView is Checkable) {
            clickView.lastClickTime = currentTimeMillis
            val info = fragment.groupInfo
            if (info != null) {
                Analyze.event("group_expand_click")
                // Passes the group id, the current member count and the configured member limit; a
                // missing config or uplimit is sent as 0.
                GroupExpansionAnimateFra.toGroupExpand(fragment,info.groupId,info.userCount,info.groupConfig?.uplimit?:0)
            }
        }
    }
}
