/*
 * Debounced click handler for the group avatar. With no custom avatar set, it opens the avatar
 * edit dialog. The exception is when ownerChange is enabled and the user is not the owner; then it
 * shows the edit hint instead. With a custom avatar, it navigates to the group avatar screen.
 */
package io.telnonor.lite.im.group

import android.view.View
import android.widget.Checkable
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.utils.KVUser
import io.telnonor.lite.utils.ex.lastClickTime

class GroupAvatarClickListener(private val clickView: View, private val time: Long, private val fragment: IMGroupSettingFragment) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // Ignore repeated clicks within the interval, except on checkable views
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - clickView.lastClickTime > time || clickView is Checkable) {
            clickView.lastClickTime = currentTimeMillis
            if (fragment.groupInfo?.customAvatar.isNullOrBlank()){
                if (fragment.groupInfo?.groupConfig?.ownerChange == true && (fragment.groupInfo == null || fragment.groupInfo?.ownerId != KVUser.getUserId())) {
                    fragment.showEditNameHint()
                } else {
                    fragment.showAvatarModifyDialog()
                }
            } else{
                // Reaching this branch with groupInfo null makes !! throw.
                NavService.imNav.openGroupAvatarFragment("", fragment.groupInfo!!)
            }
        }
    }
}
