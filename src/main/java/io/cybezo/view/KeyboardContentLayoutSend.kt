package io.cybezo.view

import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.data.emoji.Emoji
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.conn.data.ChatContentType
import io.telnonor.lite.im.module.SessionModule
import io.telnonor.lite.im.module.model.Session
import io.telnonor.lite.map.data.FriendLocationInfoResult
import io.cybezo.core.log.CTLog
import io.cybezo.ui.im.IMSendMessageHelper

/**
 * The one-to-one conversation with the user, made when there is none yet. Throws, after
 * logging, when SessionModule is not registered in IMMgr.
 */
private suspend fun singleConv(userId: Long, nickname: String?, avatar: String?): Session? {
    val moduleClass = SessionModule::class
    if (!IMMgr.moduleMap.containsKey(moduleClass)) {
        CTLog.e("GETModule", "no module:$moduleClass")
        throw RuntimeException("no module:$moduleClass reg")
    }
    val mSessionModule = IMMgr.moduleMap[moduleClass] as SessionModule
    return mSessionModule.querySingleConv(userId, nickname ?: "", avatar)
}

/**
 * Lets the user pick pictures and sends them into the conversation with the friend. Nothing is
 * picked when no conversation can be had.
 */
suspend fun KeyboardContentLayout.pickAndSendImages(userId: Long, nickname: String?, avatar: String?) {
    val info = singleConv(userId, nickname, avatar) ?: return
    selectPictureSend(info.session.sessionId) {}
}

/**
 * A tap on an emoji: sends it once to the friend of the page.
 */
suspend fun KeyboardContentLayout.sendEmojiByClick(
    result: FriendLocationInfoResult?,
    item: Emoji,
    typeName: String,
    panelId: Int
) {
    sendEmoji(result, item, 1, typeName, panelId)
}

/**
 * The end of a long press: sends the emoji with the number of times it flew.
 */
suspend fun KeyboardContentLayout.sendEmojiByPress(
    result: FriendLocationInfoResult?,
    item: Emoji,
    count: Int,
    typeName: String,
    panelId: Int
) {
    sendEmoji(result, item, count, typeName, panelId)
}

/**
 * Sends emoji [item] [count] times over as one emoji message to [result], and reports it.
 * Nothing is sent without a recipient or a conversation.
 */
private suspend fun KeyboardContentLayout.sendEmoji(
    result: FriendLocationInfoResult?,
    item: Emoji,
    count: Int,
    typeName: String,
    panelId: Int
) {
    if (result == null) return
    val info = singleConv(result.userId, result.nickname, result.avatar) ?: return
    IMSendMessageHelper.sendEmojiMessage(
        item.id,
        item.code,
        count,
        ChatContentType.EMOJI,
        info.session.sessionId
    ) {}
    Analyze.event(
        "send_emoji", mapOf(
            "emoji_id" to item.id,
            "emoji_name" to item.code,
            "send_type" to if (count == 1) "click" else "Press",
            "recipient_uid" to result.userId,
            "emoji_panel_type" to typeName,
            "emoji_panel_id" to panelId,
            "from" to "map",
            "friend_type" to friendType,
            "choice" to count,
        )
    )
}
