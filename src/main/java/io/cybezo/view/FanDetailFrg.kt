package io.cybezo.view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils
import io.telnonor.lite.base.BaseModalFragment
import io.telnonor.lite.component.utils.BusinessUtils
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.module.MessageModule
import io.telnonor.lite.im.module.SessionModule
import io.telnonor.lite.map.data.FriendLocationInfoResult
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.singleClick
import io.telnonor.lite.widget.AvatarOnlineImageView
import io.cybezo.ui.im.IMChatFragment
import io.cybezo.utwidget.UTButton
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs
import kotlinx.coroutines.launch

/**
 * A friend's card over the map, opened from the keyboard: avatar and name, the close-friend mark,
 * and the way into the chat with the friend, carrying the unread count when asked to.
 * Arguments: [PARAM_KEY] the friend's FriendLocationInfoResult, "offline_tie" true for a close
 * friend, "show_un_read" to show the unread count, "from_type" the from type the chat opens with.
 */
class FanDetailFrg : BaseModalFragment() {

    override val mBaseModalStyle: Int = 4

    override fun getLayout(): Int = R.layout.fragment_fan_detail

    /**
     * Opens this card from the top activity with the arguments [extras] puts in.
     */
    fun start(extras: Bundle.() -> Unit) {
        val activity = ActivityUtils.getTopActivity() as? FragmentActivity ?: return
        navToFrag(activity, this, extras)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val marker = arguments?.getParcelable<FriendLocationInfoResult>(PARAM_KEY) ?: return
        val offlineTie = arguments?.getBoolean("offline_tie", false) ?: false
        val showUnRead = arguments?.getBoolean("show_un_read", false) ?: false
        val fromType = arguments?.getInt("from_type", 0) ?: 0

        val avatar = view.findViewById<AvatarOnlineImageView>(R.id.fanAvatar)
        val name = view.findViewById<UTTextView>(R.id.fanName)
        val tie = view.findViewById<UTTextView>(R.id.fanOfflineTie)
        val chat = view.findViewById<UTButton>(R.id.fanChat)

        avatar.setData(marker.userId, marker.avatar, marker.nickname, false, false, 10f, isStar = marker.isStarFriend)
        val showName = BusinessUtils.getUserName(marker.nickname, marker.remark)
        name.text = showName
        tie.text = i18n("circle_tag_close")
        tie.visibility = if (offlineTie) View.VISIBLE else View.GONE
        chat.textView.text = i18nArgs("common_message_send_placeholder", showName)
        if (showUnRead) {
            launch {
                val count = messageModule().getNoWhatUpMessageUnRead(marker.userId)
                if (count > 0) {
                    chat.textView.text = i18nArgs("im_unread_note", count)
                }
            }
        }
        chat.forbidSimulateClick()
        chat.singleClick {
            launch {
                val info = sessionModule().querySingleConv(marker.userId, marker.nickname, marker.avatar)
                if (info != null) {
                    finish()
                    IMChatFragment.startChatFragment(info.session.sessionId, fromType)
                }
            }
        }
    }

    private fun messageModule(): MessageModule {
        val moduleClass = MessageModule::class
        if (!IMMgr.moduleMap.containsKey(moduleClass)) {
            throw RuntimeException("no module:$moduleClass reg")
        }
        return IMMgr.moduleMap[moduleClass] as MessageModule
    }

    private fun sessionModule(): SessionModule {
        val moduleClass = SessionModule::class
        if (!IMMgr.moduleMap.containsKey(moduleClass)) {
            throw RuntimeException("no module:$moduleClass reg")
        }
        return IMMgr.moduleMap[moduleClass] as SessionModule
    }

    companion object {
        const val PARAM_KEY = "fan_detail_friend"
    }
}
