/*
 * Shows, in a modal, the replies to one message named by the clientMsgId route parameter, and lets
 * the user pick one. handleData fetches the replies from the MessageModule registered in
 * IMMgr.moduleMap and sets each one's VIP flag. For group replies it also attaches the sender's
 * group member info. It then fills the adapter and shows the reply count. Tapping a child view in
 * a row posts that message on the "im_to_reply_message" bus channel and closes the modal.
 */
package io.telnonor.lite.im

import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.im.adapter.IMChatReplyAdapter
import io.telnonor.lite.im.conn.data.SessionType
import io.telnonor.lite.im.module.MessageModule
import io.telnonor.lite.im.module.SessionModule
import io.telnonor.lite.im.module.model.Message
import io.telnonor.lite.modules.im.R
import io.telnonor.lite.modules.im.databinding.FragmentImChatReplyListBinding
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.cybezo.core.base.BaseApplication
import io.cybezo.core.log.CTLog
import io.cybezo.core.user.UserCenter
import io.cybezo.utwidget.utils.i18nArgs
import io.cybezo.widget.BottomCloseItemDecoration
import com.jeremyliao.liveeventbus.LiveEventBus

@FragmentProvider(link = ["im/chat-replay-list"])
class IMChatReplayListFragment : BaseBindModalFragment<FragmentImChatReplyListBinding>() {
    override val mBaseModalStyle: Int = 4
    override fun getLayout(): Int = R.layout.fragment_im_chat_reply_list

    override var isShowRainbowView = true

    private val mIMChatReplyAdapter: IMChatReplyAdapter by lazy { IMChatReplyAdapter() }

    /**
     * Filled from the route parameter of the same name; it stays empty if the link carries none.
     */
    @Param(name = "clientMsgId")
    private var clientMsgId = ""

    override fun initView() {
        super.initView()
        binding.rvImReply.addItemDecoration(BottomCloseItemDecoration(16))
        binding.rvImReply.adapter = mIMChatReplyAdapter
    }

    override fun initListener() {
        super.initListener()
        mIMChatReplyAdapter.setOnItemChildClickListener { _, _, position ->
            val msg = mIMChatReplyAdapter.data[position]
            LiveEventBus.get<Message>("im_to_reply_message")
                .post(msg)
            finish()
        }
    }

    override suspend fun handleData() {
        super.handleData()
        val messageModuleClass = MessageModule::class
        // A missing module is logged and thrown, so the screen fails rather than showing an empty
        // list.
        if (!IMMgr.moduleMap.containsKey(messageModuleClass)) {
            CTLog.e("GETModule", "no module:$messageModuleClass")
            throw RuntimeException("no module:$messageModuleClass reg")
        }
        var replyList = (IMMgr.moduleMap[messageModuleClass] as MessageModule)
            .getReplyMessageList(this.clientMsgId)
        replyList?.forEach {
            if (it.message.sessionType == SessionType.GROUP) {
                val sessionModuleClass = SessionModule::class
                if (!IMMgr.moduleMap.containsKey(sessionModuleClass)) {
                    CTLog.e("GETModule", "no module:$sessionModuleClass")
                    throw RuntimeException("no module:$sessionModuleClass reg")
                }
                val member =
                    (IMMgr.moduleMap[sessionModuleClass] as SessionModule).getSessionBySessionId(it.message.sessionId)
                        ?: return@forEach
                val user = it.user ?: return@forEach

                // The member record is looked up by the session's groupId and the sender's uid.
                val member2 = IMMgr.db.groupDao().getGroupMemberInfoByUserId(member.groupId, user.uid)
                it.groupMemberInfo = member2
                // A message already flagged VIP stays VIP. Otherwise your own messages take your
                // current membership, and others take the sender's group membership, where a null
                // record gives false.
                it.message.isVipMessage = if (it.message.isVipMessage) {
                    it.message.isVipMessage
                } else if (it.message.senderId.equals(UserCenter.currUid)) {
                    UserCenter.getInstance(BaseApplication.appContext).currUser?.profile?.member?.isMember() == true
                } else {
                    it.groupMemberInfo?.isMember() == true
                }
            } else {
                // This follows the group rule, except that other senders' status comes from the
                // user attached to the reply.
                it.message.isVipMessage = if (it.message.isVipMessage) {
                    it.message.isVipMessage
                } else if (it.message.senderId.equals(UserCenter.currUid)) {
                    UserCenter.getInstance(BaseApplication.appContext).currUser?.profile?.member?.isMember() == true
                } else {
                    it.user?.isMember() == true
                }
            }
        }
        mIMChatReplyAdapter.setNewInstance(replyList?.toMutableList())
        // A null reply list leaves the adapter empty and shows a count of 0.
        binding.tvReplyCount.text = "im_reply_count".i18nArgs(replyList?.size ?: 0)
    }

}
