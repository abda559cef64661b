package io.telnonor.lite.im.module

import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.conn.data.ReqChatData
import io.cybezo.core.log.CTLog
import io.cybezo.core.user.UserCenter

/**
 * Downloads the history of the chat with partnerId over period. While it runs the session's
 * synMsgStatus is 2 (in progress); it ends as 1 (done) or -1 (failed). ret gets the result, or
 * -101 when the download failed.
 */
internal suspend fun runResumeMsgSync(
    sessionType: Int,
    partnerId: Long,
    module: MessageModule,
    ret: (result: Int) -> Unit,
    period: Int
) {
    val sessionId = ReqChatData.getSessionId(sessionType, partnerId, UserCenter.currUid)
    val sessionDao = IMMgr.db.sessionDao()
    module.synchronizeResumeMap[sessionId] = System.currentTimeMillis()
    sessionDao.updateSynMsgStatus(sessionId, 2)
    val result = try {
        module.handleSynchronizeResumeMsg(sessionId, partnerId, period, sessionType, 0L)
    } catch (e: Exception) {
        CTLog.e("runResumeMsgSync", "error: ${e.message}")
        -1
    }
    module.synchronizeResumeMap.remove(sessionId)
    sessionDao.updateSynMsgStatus(sessionId, if (result == -1) -1 else 1)
    ret(if (result == -1) -101 else result)
}
