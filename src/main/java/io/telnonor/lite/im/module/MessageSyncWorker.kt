package io.telnonor.lite.im.module

import io.telnonor.lite.im.conn.UTIMRepo
import io.telnonor.lite.im.conn.data.AckMessageRet
import io.telnonor.lite.im.conn.data.ChatData
import io.telnonor.lite.im.conn.data.OfflineMsgRet
import io.cybezo.core.log.CTLog
import io.cybezo.core.net.http.ApiResult

/**
 * Pulls the messages that arrived while the IM connection was down (single chats, groups, the
 * robot, emoji messages, resumed history) and acknowledges group messages, over IMService.
 * A failed request gives null (or an empty list), so callers can tell it from an empty page.
 */
object MessageSyncWorker {

    private val log = CTLog("MessageSyncWorker")

    /**
     * Offline single-chat messages after the local sequence localSeq.
     */
    suspend fun getOfflineMsg(localSeq: Long): List<ChatData> {
        val result = UTIMRepo.api.getOfflineMsg(hashMapOf("msgSeq" to localSeq))
        if (result is ApiResult.Success) return result.data
        log.e("getOfflineMsg: $result")
        return emptyList()
    }

    suspend fun getRobotOfflineMsg(lastMsgId: Long, robotId: Long): OfflineMsgRet? {
        val result =
            UTIMRepo.api.getRobotOfflineMsg(hashMapOf("lastMsgId" to lastMsgId, "robotId" to robotId))
        if (result is ApiResult.Success) return result.data
        log.e("getRobotOfflineMsg: $result")
        return null
    }

    suspend fun getGroupOfflineMsg(groupId: Long, lastMsgId: Long): OfflineMsgRet? {
        val result =
            UTIMRepo.api.getGroupOfflineMsg(hashMapOf("groupId" to groupId, "lastMsgId" to lastMsgId))
        if (result is ApiResult.Success) return result.data
        log.e("getGroupOfflineMsg: $result")
        return null
    }

    /**
     * Tells the server that group groupId is read up to msgSeq.
     */
    suspend fun ackGroupMsg(msgSeq: Long, groupId: Long) {
        val result = UTIMRepo.api.ackGroupMsg(AckMessageRet(msgSeq, groupId))
        if (result !is ApiResult.Success) {
            log.e("ackGroupMsg: $result")
        }
    }

    /**
     * One page of the history of the chat with partnerId over period, from lastMsgId on.
     */
    suspend fun resumeMsg(
        partnerId: Long,
        sessionType: Int,
        period: Int,
        type: Int,
        lastMsgId: Long
    ): ApiResult.Success<List<ChatData>>? {
        val result = UTIMRepo.api.resumeMsg(
            hashMapOf(
                "partnerId" to partnerId,
                "sessionType" to sessionType,
                "period" to period,
                "type" to type,
                "lastMsgId" to lastMsgId
            )
        )
        if (result is ApiResult.Success) return result
        log.e("resumeMsg: $result")
        return null
    }

    /**
     * Offline emoji messages sent after lastMsgTime.
     */
    suspend fun fetchOfflineEmojiMsg(lastMsgTime: Long): List<ChatData> {
        val result = UTIMRepo.api.getEmojiOfflineMsg(hashMapOf("lastMsgTime" to lastMsgTime))
        if (result is ApiResult.Success) return result.data
        log.e("fetchOfflineEmojiMsg: $result")
        return emptyList()
    }
}
