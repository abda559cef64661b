/*
 * Toggles one contact in the share popup's friend selection when its list item is clicked,
 * ignoring clicks that come too soon after the last one. Each accepted click flips the item's
 * choiceHint image, adds or removes the item's ContactEntity in the popup's choiceFriendList, and
 * shows the share button layout only while friend or group choices are non-empty. It then posts a
 * fragment result with SUCCESS set to true.
 */
package io.telnonor.lite.share

import android.os.Bundle
import android.view.View
import android.view.View.OnClickListener
import android.widget.Checkable
import android.widget.ImageView
import io.telnonor.lite.im.msghub.db.entity.ContactEntity
import io.telnonor.lite.modules.share.R
import io.telnonor.lite.nav.ex.setFragmentResult
import io.telnonor.lite.utils.ex.lastClickTime
import io.cybezo.core.log.CTLog

class FriendChoiceClickListener(
    private val clickedView: View,
    private val minInterval: Long,
    private val popup: ShareFragmentPopup
) : OnClickListener {
    override fun onClick(v: View) {

        val currentClickTime = System.currentTimeMillis()
        val elapsedTime: Long = currentClickTime - clickedView.lastClickTime
        // A click within minInterval of the last recorded one is dropped unless the view is
        // Checkable; with minInterval 500, a click 300 ms after the previous does nothing.
        if (elapsedTime > minInterval || clickedView is Checkable) {
            clickedView.lastClickTime = currentClickTime

            val itemView = clickedView
            try {
                // The item's tag holds the friend it represents
                val friendTag = itemView.tag as ContactEntity
                val itemChoiceUI = itemView.findViewById<ImageView>(R.id.choiceHint)
                // The hint's visibility is the selection state, so VISIBLE means the friend is
                // currently chosen and this click removes it.
                if (itemChoiceUI.visibility == View.VISIBLE) {
                    itemChoiceUI.visibility = View.INVISIBLE
                    popup.choiceFriendList.remove(friendTag)
                } else {
                    itemChoiceUI.visibility = View.VISIBLE
                    popup.choiceFriendList.add(friendTag)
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
                // Any exception in the block, such as a failed cast of the tag, is only logged,
                // and the selection stays as far as it got.
                CTLog.e("item tag is null")
            }
        }
    }
}
