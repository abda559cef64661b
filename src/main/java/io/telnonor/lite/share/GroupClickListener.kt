package io.telnonor.lite.share

import android.os.Bundle
import android.view.View
import android.view.View.OnClickListener
import android.widget.Checkable
import android.widget.ImageView
import io.telnonor.lite.im.msghub.db.entity.GroupEntity
import io.telnonor.lite.modules.share.R
import io.telnonor.lite.nav.ex.setFragmentResult
import io.telnonor.lite.utils.ex.lastClickTime
import io.cybezo.core.log.CTLog

/**
 * A group tile of the share row: toggles the group in and out of the popup's chosen groups, as
 * FriendChoiceClickListener does for a contact tile.
 */
class GroupClickListener(
    private val clickedView: View,
    private val minInterval: Long,
    private val popup: ShareFragmentPopup
) : OnClickListener {
    override fun onClick(v: View) {
        val currentClickTime = System.currentTimeMillis()
        val elapsedTime: Long = currentClickTime - clickedView.lastClickTime
        if (elapsedTime > minInterval || clickedView is Checkable) {
            clickedView.lastClickTime = currentClickTime
            try {
                // The item's tag holds the group it represents
                val groupTag = clickedView.tag as GroupEntity
                val itemChoiceUI = clickedView.findViewById<ImageView>(R.id.choiceHint)
                if (itemChoiceUI.visibility == View.VISIBLE) {
                    itemChoiceUI.visibility = View.INVISIBLE
                    popup.choiceGroupList.remove(groupTag)
                } else {
                    itemChoiceUI.visibility = View.VISIBLE
                    popup.choiceGroupList.add(groupTag)
                }
                if (popup.choiceFriendList.isEmpty() && popup.choiceGroupList.isEmpty()) {
                    popup.shareBtnLay.visibility = View.INVISIBLE
                } else {
                    popup.shareBtnLay.visibility = View.VISIBLE
                }
                val bundle = Bundle()
                bundle.putBoolean("SUCCESS", true)
                popup.setFragmentResult(bundle)
            } catch (e: Exception) {
                CTLog.e("item tag is null")
            }
        }
    }
}
