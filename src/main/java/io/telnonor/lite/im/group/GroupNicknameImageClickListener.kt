/*
 * Debounced click handler on the group name image that opens the nickname editor. When the group
 * lets only the owner change it, non-owners get a hint instead.
 */
package io.telnonor.lite.im.group

import android.view.View
import android.widget.Checkable
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.utils.KVUser
import io.telnonor.lite.utils.ex.lastClickTime

class GroupNicknameImageClickListener(private val clickView: View, private val time: Long, private val fragment: IMGroupSettingFragment) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // Ignore repeated clicks within the interval, except on checkable views
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - clickView.lastClickTime > time || clickView is Checkable) {
            clickView.lastClickTime = currentTimeMillis
            // Without loaded group info there is nothing to edit, so the click is dropped
            // silently.
            if (fragment.groupInfo == null) {
                return
            }
            // If ownerChange is false or absent, any member may edit.
            if (fragment.groupInfo?.groupConfig?.ownerChange == true && (fragment.groupInfo == null || fragment.groupInfo?.ownerId != KVUser.getUserId())) {
                fragment.showEditNameHint()
                return
            }
            NavService.imNav.openGroupEditNicknameFragment("", fragment.groupInfo!!)
        }
    }
}
