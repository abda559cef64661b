/*
 * Prepares one chat message for display while a page of messages is mapped, and sets the previous
 * message's time label from the gap to the current one. A shared Ref carries the last item from
 * one call to the next, so calls must come in list order. Each call fills in the sender from the
 * contact module and runs the reply and distance handlers. It then branches on session type for
 * group info, remark names, the VIP flag and the read count.
 */
package io.cybezo.ui.im

import com.google.gson.Gson

import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.data.msg.IMIntimacyMessageInfo
import io.telnonor.lite.im.module.ContactModule
import io.telnonor.lite.im.module.model.Message
import io.cybezo.core.base.BaseApplication
import io.cybezo.core.log.CTLog
import io.cybezo.core.user.UserCenter
import io.cybezo.core.utils.TimeUtils
import io.cybezo.ui.im.viewmodel.BaseChatViewModel
import io.cybezo.ui.im.viewmodel.IMChatViewModel
import io.cybezo.ui.im.viewmodel.IMGroupViewModel

import kotlin.jvm.internal.Ref

/**
 * Returns the same instance it receives, changed in place; lastItemRef must stay the same object
 * across consecutive items of one pass.
 */
internal suspend fun BaseChatFragment.chatMessageHelperStep(input: Message, lastItemRef: Ref.ObjectRef<Message?>): Message {
    val item = input
    val lastItem = lastItemRef.element
    // The first item has no predecessor, so nothing is updated; an item's own time flag is set
    // only when a later item arrives.
    if (lastItem != null) {
        lastItem.isShowTime =
            TimeUtils.isShowChatTime(lastItem.message.createAt, item.message.createAt)
        lastItem.timeStr = TimeUtils.formatChatTime(lastItem.message.createAt)
    }
    lastItemRef.element = item
    item.showNickname = isShowNickname()
    //handle user
    if (item.user == null) {
        val moduleClass = ContactModule::class
        // Throws if the contact module is not registered in IMMgr, instead of going on without a
        // sender.
        if (!IMMgr.moduleMap.containsKey(moduleClass)) {
            CTLog.e("GETModule", "no module:$moduleClass")
            throw RuntimeException("no module:$moduleClass reg")
        }
        val module = IMMgr.moduleMap[moduleClass] as ContactModule
        item.user = module.getContactById(item.message.senderId)
    }
    if (item.message.msgType == 1015) {
        //handle group system message
        IMGroupViewModel.handleGroupSystemMessage(item)
    }
    //handle reply message
    BaseChatViewModel.handleReplyMessage(item)
    BaseChatViewModel.handEventDistance(item)
    // group and unknown session types return here, without the VIP flag or read count
    when (item.message.sessionType) {
        1 -> {
            val viewModel = mBaseViewModel
            if (viewModel is IMGroupViewModel) {
                viewModel.handleGroupLabelInfo(item)
                viewModel.handleGroupMemberDistance(item)
            }
            return item
        }

        0 -> {
            // Only messages of this type sent by the current user get the receiver's remark name
            // written back into their JSON content.
            if (item.message.msgType == 1055 && item.message.senderId == UserCenter.currUid) {
                val info = Gson().fromJson<IMIntimacyMessageInfo>(
                    item.message.content,
                    IMIntimacyMessageInfo::class.java
                )
                val moduleClass = ContactModule::class
                if (!IMMgr.moduleMap.containsKey(moduleClass)) {
                    CTLog.e("GETModule", "no module:$moduleClass")
                    throw RuntimeException("no module:$moduleClass reg")
                }
                val module = IMMgr.moduleMap[moduleClass] as ContactModule
                // A missing contact leaves the remark name null.
                val contact = module.getContact(info.receiverId)
                info.receiverRemarkName = contact?.remarkName
                item.message.content = Gson().toJson(info)
            }
        }

        else -> return item
    }
    // A message already flagged VIP keeps the flag; otherwise the current user's own messages use
    // their membership and other messages use the sender's, with false when any link in the chain
    // is null.
    val isMember =
        if (item.message.isVipMessage) {
            item.message.isVipMessage
        } else if (item.message.senderId == UserCenter.currUid) {
            UserCenter.getInstance(BaseApplication.appContext).currUser?.profile?.member?.isMember()
                ?: false
        } else {
            item.user?.isMember() ?: false
        }
    item.message.isVipMessage = isMember
    val viewModel = mBaseViewModel
    // Read counts are handled only when the fragment's view model is an IMChatViewModel.
    if (viewModel is IMChatViewModel) {
        viewModel.handleReadMessageNum(item)
    }
    return item
}
