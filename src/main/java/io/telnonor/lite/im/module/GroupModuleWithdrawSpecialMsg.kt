/*
 * Handles the recall of a group notice message: when the recalled notice is also the session's
 * unread group notice, the session's tips flag goes back to NORMAL. Failures inside the try are
 * logged, not thrown.
 */
package io.telnonor.lite.im.module

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.conn.data.NotifyDataModel
import io.telnonor.lite.im.conn.data.RecallMsgData
import io.telnonor.lite.im.conn.data.SessionType
import io.telnonor.lite.im.conn.data.resp.GroupRet
import io.telnonor.lite.im.msghub.db.entity.TipsFlag
import io.cybezo.core.log.CTLog

internal suspend fun GroupModule.handleWithdrawSpecialMsg(msg: JsonObject) {
    val type = object : TypeToken<NotifyDataModel<RecallMsgData>>() {}.type
    // Parsing of the data object happens outside the try, so a missing or malformed data object
    // fails to the caller.
    val message = Gson().fromJson<NotifyDataModel<RecallMsgData>>(msg.get("data").asJsonObject, type)
    val clientMsgId = message.content.clientMsgId
    // An unknown clientMsgId ends the handling quietly.
    val msgEntity = IMMgr.db.messageDao().getMsgByMId(clientMsgId) ?: return
    // only group sessions (session type 1) carry group notices
    if (msgEntity.sessionType != SessionType.GROUP) {
        return
    }
    try {
        val oldEntity = Gson().fromJson<GroupRet.GroupNoticeData>(msgEntity.content, GroupRet.GroupNoticeData::class.java)
        val moduleClass = SessionModule::class
        if (!IMMgr.moduleMap.containsKey(moduleClass)) {
            CTLog.e("GETModule", "no module:$moduleClass")
            // Thrown only to reach the catch below, which logs it.
            throw RuntimeException("no module:$moduleClass reg")
        }
        val sessionModule = IMMgr.moduleMap[moduleClass] as SessionModule
        val groupNotice = sessionModule.getUnreadGroupNoticeMsg(msgEntity.sessionId)
        if (groupNotice != null) {
            val newEntity = Gson().fromJson<GroupRet.GroupNoticeData>(groupNotice.content, GroupRet.GroupNoticeData::class.java)
            // Matching noticeIds, for example both 7, clear the flag; a different unread notice
            // leaves it as it was.
            if (oldEntity.noticeId == newEntity.noticeId) {
                IMMgr.db.sessionDao().updateTipsFlag(msgEntity.sessionId, TipsFlag.NORMAL.flag)
            }
        }
    } catch (ex: Exception) {
        CTLog.e("WITHDRAW_SPECIAL_MSG is error " + ex.message)
    }

}
