/*
 * On a throttled click, restores the friends shared with last time into the selection. It then
 * swaps the last-shared prompt and the share titles for the friend list.
 */
package io.cybezo.ui.now.takeNow

import android.view.View
import android.widget.Checkable
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime
import io.cybezo.utwidget.UTTextView

class NowEditShareListVisibilityClickListener(val clickedView: View, val time: Long, val editFragment: NowEditFragment) :
    View.OnClickListener {

    override fun onClick(view: View) {
        val nowTime = System.currentTimeMillis()
        if (nowTime - clickedView.getLastClickTime() > time || clickedView is Checkable) {
            clickedView.setLastClickTime(nowTime)
            val listLastFriend = clickedView as UTTextView
            // When the view model's last-share list is null or empty, the click changes nothing,
            // though the click time is still recorded.
            if (!editFragment.viewModel.lastNowShareFriendList.value.isNullOrEmpty()) {
                editFragment.selectFriendAdapter.setList(editFragment.viewModel.lastNowShareFriendList.value)
                editFragment.mBinding.shareFriendLastList.visibility = View.GONE
                // Only the list root becomes visible; the prompt and both title views are hidden.
                editFragment.mBinding.shareFriendListRootView.visibility = View.VISIBLE
                editFragment.mBinding.shareFriendTitle.visibility = View.GONE
                editFragment.mBinding.shareFriendTitleView.visibility = View.GONE
            }
        }
    }
}
