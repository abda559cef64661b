/*
 * Receives the friends picked in the share selector and records the confirm event. It then hides
 * the last-shared list, replaces the adapter contents with the picks and refreshes the selection
 * UI.
 */
package io.cybezo.ui.now.takeNow

import android.view.View
import io.telnonor.lite.im.module.model.Session
import io.cybezo.data.LastNowShareFriendList
import io.cybezo.ui.im.selectFriend.FriendSelectListener

//选择Now Share Friends
class NowEditFriendSelectListener(val editFragment: NowEditFragment) :FriendSelectListener {
    override fun onResult(result: ArrayList<Session>) {
        editFragment.viewModel.analyzeShareToChatConfirm()
        editFragment.mBinding.shareFriendLastList.visibility = View.GONE
        editFragment.selectFriendAdapter.setList(result.map {
            // Null names and show names become empty strings.
            LastNowShareFriendList(
                it.getId(), it.getName() ?: "", it.getAvatar(), it.getShowName() ?: ""
            )
        })
        editFragment.changeSelectedUI()
    }
}
