/*
 * Stores a message's voice-to-text display flag through the message DAO, returning the DAO's Int
 * result.
 */
package io.telnonor.lite.im.module

import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.module.model.Message

// 更新消息是否显示语音转文字
suspend fun MessageModule.updateMessageVoiceIsShowText(isShowTex: Boolean, message: Message):Int {
    // Flag is written as 1 or 0, matched by clientMsgId.
    return IMMgr.db.messageDao().updateMessageIsShowText(if (isShowTex) 1 else 0,message.message.clientMsgId )

}
