/*
 * Opens the friend-select screen from the share popup, with the same minimum-interval click guard
 * as the other share listeners. It first registers FriendSelectResultListener under
 * FRIEND_SELECT_RESULT, so the chosen friends and groups flow back into the popup. The screen's
 * options depend on popup.shareToType, and friends already chosen are passed in as preselected.
 */
package io.telnonor.lite.share

import android.view.View
import android.view.View.OnClickListener
import android.widget.Checkable
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.data.FriendSelect
import io.telnonor.lite.nav.ex.setFragmentResultListener
import io.telnonor.lite.utils.ex.lastClickTime
import io.telnonor.lite.utils.ex.toArrayList

class FriendWayClickListener(
    private val clickedView: View,
    private val minInterval: Long,
    private val popup: ShareFragmentPopup
) : OnClickListener {
    override fun onClick(v: View) {
        val currentClickTime = System.currentTimeMillis()
        val elapsedTime: Long = currentClickTime - clickedView.lastClickTime
        if (elapsedTime > minInterval || clickedView is Checkable) {
            clickedView.lastClickTime = currentClickTime

            val choiceList = popup.choiceFriendList.map {
                // A null entry in choiceFriendList is sent as uid 0.
                it?.uid ?: 0L
            }

            // The listener is registered before the screen opens so its result has a receiver.
            popup.setFragmentResultListener(
                "FRIEND_SELECT_RESULT",
                FriendSelectResultListener(popup)
            )

            // For shareToType 1 only groups are offered, for 2 both friends and groups, and for
            // any other value only friends, with isHintGroup set.
            val friendSelect = FriendSelect.Builder()
                .isSingleSelection(false).isHintGroup(popup.shareToType !in 1..2).isHintFriend(false)
                .hasAffinity(false).hasConversation(false).maxSelectCount(10000)
                .hasFriend(popup.shareToType != 1).hasGroup(popup.shareToType in 1..2)
                .isShowSoftKeyboard(false).selectedFriendList(choiceList.toArrayList())
                .selectedFriendListUnCancel(arrayListOf())
                .notOptionalList(arrayListOf())
                .maxSelectHint("The maximum number of selections has been reached")
                .build()
            NavService.commonNav.openFriendSelect(friendSelect)
        }
    }
}
