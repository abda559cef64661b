/*
 * Debounced click handler on the group name text that opens the nickname editor. When ownerChange
 * is set, only the owner reaches it and others see the edit hint.
 */
package io.telnonor.lite.im.group

import android.view.View
import android.widget.Checkable
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.utils.KVUser
import io.telnonor.lite.utils.ex.lastClickTime

class GroupNicknameTextClickListener(private val clickView: View, private val time: Long, private val fragment: IMGroupSettingFragment) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // Ignore repeated clicks within the interval, except on checkable views
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - clickView.lastClickTime > time || clickView is Checkable) {
            clickView.lastClickTime = currentTimeMillis
            // A click before group info has loaded does nothing, though it still resets the
            // debounce timer.
            if (fragment.groupInfo == null) {
                return
            }
            // A null or false ownerChange lets every member edit.
            if (fragment.groupInfo?.groupConfig?.ownerChange == true && (fragment.groupInfo == null || fragment.groupInfo?.ownerId != KVUser.getUserId())) {
                fragment.showEditNameHint()
                return
            }
            NavService.imNav.openGroupEditNicknameFragment("", fragment.groupInfo!!)

        }
    }
}
