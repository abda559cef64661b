package io.cybezo.ui.now.takeNow

import io.cybezo.core.base.BaseFragment
import io.cybezo.data.LastNowShareFriendList
import io.cybezo.ui.im.selectFriend.FriendSelectListener
import io.cybezo.ui.im.selectFriend.SelectFriendManage
import io.cybezo.utwidget.utils.i18n
import io.telnonor.lite.im.module.model.Session

/**
 * Picks the friends a new now is shared with: opens the friend picker (at most 10, no groups)
 * starting from [selected], and hands the picked friends to the result.
 */
object SelectFriendsForActionSheetFragment {

    fun start(
        fragment: BaseFragment,
        selected: List<LastNowShareFriendList>,
        onResult: (List<LastNowShareFriendList>) -> Unit
    ) {
        SelectFriendManage.create(fragment)
            .setSelectedFriendList(ArrayList(selected.map { it.userId }))
            .setShowLatelyCount(10)
            .isNeedShowGroup(false)
            .setIsShowSoftKeyboard(true)
            .isTagFriends(false)
            .isShareNow(true)
            .setIsShowRainbow(true)
            .setMaxSelectHintString(i18n("now_share_limit_toast"))
            .setTitleName("")
            .setMaxSelectFriendCount(10)
            .setAddButtonText("now_share_button")
            .startSelect(object : FriendSelectListener {
                override fun onResult(result: ArrayList<Session>) {
                    onResult(result.map {
                        LastNowShareFriendList(it.getId(), it.getName() ?: "", it.getAvatar(), it.getShowName() ?: "")
                    })
                }
            })
    }
}
