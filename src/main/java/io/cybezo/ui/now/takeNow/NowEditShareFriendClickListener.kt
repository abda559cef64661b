/*
 * Opens the friend selector for sharing on a throttled click, passing in the friends already in
 * the fragment's adapter. Picks return through NowEditFriendSelectListener, which replaces the
 * adapter list.
 */
package io.cybezo.ui.now.takeNow

import android.view.View
import android.widget.Checkable
import android.widget.LinearLayout
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime
import io.telnonor.lite.utils.ex.toArrayList
import io.telnonor.lite.utils.ex.toast
import io.cybezo.ui.im.selectFriend.SelectFriendManage
import io.cybezo.utwidget.utils.i18n

class NowEditShareFriendClickListener(val clickedView: View, val time: Long, val editFragment: NowEditFragment) :
    View.OnClickListener {

    override fun onClick(view: View) {
        val nowTime = System.currentTimeMillis()
        if (nowTime - clickedView.getLastClickTime() > time || clickedView is Checkable) {
            clickedView.setLastClickTime(nowTime)

            val selectShareFriendList = clickedView as LinearLayout
            // The share analytics event is sent before the visibility check, so it is counted even
            // when sharing is then refused.
            editFragment.viewModel.analyzeShareToChat()

            // With visibleType 2, sharing is refused with a toast and the selector never opens.
            if (editFragment.visibleType == 2) {
                "now_edit_share_fail_toast".i18n().toast()
                return
            }
            val emptyTip = editFragment.mBinding.shareFriendLastList
            emptyTip.visibility = View.GONE

            // User ids of the friends already chosen are collected so the selector receives the
            // current choice.
            val mPermissionFriend =  ArrayList<Long>()
            editFragment.selectFriendAdapter.data.forEach {
                mPermissionFriend.add(it.userId)
            }
            // setShowLatelyCount and setMaxSelectFriendCount are both 10, groups are not shown,
            // and now_share_limit_toast supplies the over-limit hint.
            SelectFriendManage.create(editFragment)
                .setSelectedFriendList(mPermissionFriend.toArrayList())
                .setShowLatelyCount(10)
                .isNeedShowGroup(false)
                .setIsShowSoftKeyboard(true)
                .isTagFriends(false)
                .isShareNow(true)
                .setIsShowRainbow(true)
                .setMaxSelectHintString("now_share_limit_toast".i18n())
                .setTitleName("")
                .setMaxSelectFriendCount(10)
                .setAddButtonText("now_share_button")
                .startSelect(NowEditFriendSelectListener(editFragment))

        }
    }
}
