/*
 * Debounced click handler for adding members from the group settings fragment. When the group
 * requires audit, only the group owner adds friends directly and everyone else sees the invite
 * dialog. Otherwise anyone adds friends directly.
 */
package io.telnonor.lite.im.group

import android.view.View
import android.widget.Checkable
import io.telnonor.lite.utils.KVUser
import io.telnonor.lite.utils.ex.lastClickTime

class AddFriendClickListener(private val clickView: View, private val time: Long,private val fragment: IMGroupSettingFragment) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // Ignore repeated clicks within the interval, except on checkable views
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - clickView.lastClickTime > time || clickView is Checkable) {
            clickView.lastClickTime = currentTimeMillis
            if(fragment.groupInfo?.groupConfig?.openAudit==true){
                // The owner is found by comparing the stored user id with groupInfo.ownerId; a
                // missing groupInfo counts as not the owner.
                if (fragment.groupInfo==null || KVUser.getUserId()!=fragment.groupInfo!!.ownerId){
                    //提示需要邀请
                    fragment.showInviteDialog()
                }else{
                    /**
                     * 群主拉人
                     */
                    fragment.addFriendToGroup()
                }

            }else{
                fragment.addFriendToGroup()
            }
        }
    }
}
