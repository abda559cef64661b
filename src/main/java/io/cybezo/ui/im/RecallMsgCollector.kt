package io.cybezo.ui.im

import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.conn.data.NotifyDataModel
import io.telnonor.lite.im.conn.data.RecallMsgData
import io.telnonor.lite.im.module.MessageModule
import io.telnonor.lite.player.im.AutoPlayScheduler
import io.telnonor.lite.sinkmodule.databinding.FragmentChatBinding
import io.telnonor.lite.nav.ex.finish
import io.cybezo.core.log.CTLog
import kotlinx.coroutines.flow.FlowCollector

/**
 * The private constructor is only reached through the two secondary constructors, and each of them
 * sets exactly one of the two fragments.
 */
class RecallMsgCollector private constructor(
    private val chatFragment: BaseChatFragment?,
    private val previewFragment: IMWhatsUpPreviewFragment?
) : FlowCollector<NotifyDataModel<RecallMsgData>> {

    constructor(fragment: BaseChatFragment) : this(fragment, null)

    internal constructor(fragment: IMWhatsUpPreviewFragment) : this(null, fragment)

    /**
     * Handles recall notifications for either a chat screen or a preview screen. In chat mode it
     * finds the recalled message through the MessageModule registered in IMMgr.moduleMap. It tells
     * the fragment, lets the input view handle a reply to that message, and stops auto-play if the
     * message is audio. In preview mode it closes the preview when the preview shows the recalled
     * message.
     */
    override suspend fun emit(recallMsg: NotifyDataModel<RecallMsgData>) {
        // With no chat fragment, the preview fragment was set by the other constructor, so the !!
        // there holds.
        val fragment = chatFragment ?: return emitPreview(recallMsg, previewFragment!!)
        val moduleClass = MessageModule::class
        // An unregistered MessageModule throws, and the exception leaves emit and ends the
        // collection that called it.
        if (!IMMgr.moduleMap.containsKey(moduleClass)) {
            CTLog.e("GETModule", "no module:$moduleClass")
            throw RuntimeException("no module:$moduleClass reg")
        }
        val module = IMMgr.moduleMap[moduleClass] as MessageModule
        val msg = module.getMsgByClientMsgId(recallMsg.content.clientMsgId)
        if (msg != null) {
            fragment.onRecallMessage(msg)
            // mBinding is cast to FragmentChatBinding, so a fragment with any other binding type
            // throws ClassCastException here.
            val _b = fragment.mBinding as FragmentChatBinding
            _b.chatInputView.handRecallReplyMessage(msg)
            // 1003: audio message
            if (msg.message.msgType == 1003) {
                AutoPlayScheduler.getInstance()
                    .stopByClientMsgId(msg.message.clientMsgId)
            }
        }
    }

    private suspend fun emitPreview(it: NotifyDataModel<RecallMsgData>, fragment: IMWhatsUpPreviewFragment) {
        val moduleClass = MessageModule::class
        if (!IMMgr.moduleMap.containsKey(moduleClass)) {
            CTLog.e("GETModule", "no module:$moduleClass")
            throw RuntimeException("no module:$moduleClass reg")
        }
        val messageModule = IMMgr.moduleMap[moduleClass] as MessageModule
        val message = messageModule.getMsgByClientMsgId(it.content.clientMsgId)
        // Close the preview when the recalled message is the one being shown
        if (message != null) {
            // A preview with no message gives null on the right, which never equals a found
            // message's id, unless that id is null as well.
            if ((message.message.clientMsgId == fragment.message?.message?.clientMsgId)
                && fragment.isSelfFragment
            ) {
                fragment.finish()
            }
        }
    }
}
