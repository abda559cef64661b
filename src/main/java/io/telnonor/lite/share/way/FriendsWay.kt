/*
 * Shares to in-app chats. share(fragment, shareData) opens the friend picker, and its result
 * callback sorts the picked sessions into group sessions and contacts. It then sends one text
 * message to all of them from a coroutine. The Context overload required by IShareWay does
 * nothing, so callers must hold a BaseFragment and use the fragment overload for this way to send
 * anything.
 */
package io.telnonor.lite.share.way

import android.content.Context
import io.telnonor.lite.im.module.model.Session
import io.telnonor.lite.im.msghub.db.entity.ContactEntity
import io.telnonor.lite.im.msghub.db.entity.SessionEntity
import io.telnonor.lite.modules.share.way.R
import io.telnonor.lite.router.annotations.ServiceProvider
import io.telnonor.lite.share.ShareWaySource
import io.telnonor.lite.share.base.IShareWay
import io.telnonor.lite.share.base.ShareData
import io.telnonor.lite.share.base.ShareWayInfo
import io.telnonor.lite.utils.ex.toast
import io.cybezo.core.base.BaseFragment
import io.cybezo.ui.im.IMSendMessageHelper
import io.cybezo.ui.im.selectFriend.FriendSelectListener
import io.cybezo.ui.im.selectFriend.SelectFriendManage
import io.cybezo.utwidget.utils.i18n
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * 好友分享
 */
@ServiceProvider(IShareWay::class)
class FriendsWay : IShareWay {

    override fun shareWayInfo(): ShareWayInfo {
        return ShareWayInfo(
            "common_upal_title",
            ShareWaySource.FRIENDS.sourceName,
            R.mipmap.ic_share_friends,
            5
        )
    }

    /**
     * Configures the picker with an unlimited recent list and empty excluded and preselected
     * lists. Nothing is sent until the user confirms, at which point onResult runs.
     */
    fun share(fragment: BaseFragment, shareData: ShareData<*>) {
        SelectFriendManage.create(fragment)
            .setShowLatelyCount(Int.MAX_VALUE)                 //最近会话最多展示数量
            .setUnSelectFriend(ArrayList())            //不可选朋友列表
            .setSelectedFriendList(ArrayList())        // 已选择好友
            .isShowFriendStar(true)
            .isShareNow(true)
            .isNeedShowGroup(true)
            .setIsShowSoftKeyboard(true)
            .startSelect(object : FriendSelectListener{
                override fun onResult(result: ArrayList<Session>) {
                    val sessionList = ArrayList<SessionEntity>()
                    val contactList = ArrayList<ContactEntity>()
                    result.forEach {
                        val session = it
                        // Group picks contribute their SessionEntity and all others their owner
                        // contact. owner is asserted non-null, so a non-group Session without an
                        // owner throws here before anything is sent.
                        if (session.isGroup()) {
                            sessionList.add(session.session)
                        } else {
                            contactList.add(session.owner!!)
                        }
                    }
                    // The send runs as a coroutine on a fresh MainScope, and the toast shows only
                    // after sendShareTextMessage returns normally.
                    MainScope().launch {
                        IMSendMessageHelper.sendShareTextMessage(
                            "${shareData.content} ${shareData.sharePath}",
                            sessionList,
                            contactList
                        )
                        toast(i18n("common_shared_toast"))
                    }

                }
            })
    }

    // 好友分享通过 share(fragment, shareData) 进行
    override fun share(context: Context, shareData: ShareData<*>) {
    }

    override fun isShow(context: Context): Boolean {
        return true
    }
}
