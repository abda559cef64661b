package io.telnonor.lite.im.module

class MessageModule: AbsModule() {

    private val sessionModule = SessionModule()
    private var lastMsgTime: Long = 0

    private suspend fun handleSynchronizeResumeMsg(
        sessionId: String,
        partnerId: Long,
        period: Int,
        sessionType: Int,
        lastMsgId: Long,
        page: Int = 0
    ) : Int{
        val session = sessionModule.getSessionBySessionId(sessionId)
        // Returns 0 without fetching when the session exists with synMsgStatus 0; otherwise pages
        // until an empty page (1) or a null response (-1).
        if (session == null || session.synMsgStatus != 0) {
            val ret = MessageSyncWorker.resumeMsg(partnerId, sessionType, period, 0, lastMsgId) ?: return -1
            if(ret.data.isEmpty()){
                return 1
            }
            ret.data.forEach { chatData ->
                handleReceiveMsg(chatData, false, true)
            }
            // Continue from the last received message on the next page
            val curMsgId = ret.data.last().currentMsgId
            // Each page returns its successor's result, so a full walk ends with 1.
            return handleSynchronizeResumeMsg(sessionId, partnerId, period, sessionType, curMsgId, page + 1)
        } else {
            return 0
        }
    }

    private suspend fun fetchOfflineEmojiMsg() {
        var offlineEmojiMsgRet = MessageSyncWorker.fetchOfflineEmojiMsg(lastMsgTime)
        while (true) {
            if (offlineEmojiMsgRet.isEmpty()) break
            offlineEmojiMsgRet.forEach { chatData ->
                handleReceiveMsg(chatData, true)
            }
            lastMsgTime = offlineEmojiMsgRet.last().timestamp
            offlineEmojiMsgRet = MessageSyncWorker.fetchOfflineEmojiMsg(lastMsgTime)
        }
        // Resets the cursor so the next call starts from timestamp zero.
        lastMsgTime = 0
    }
}
