/*
 * Models an outgoing chat request and turns session ids into and out of underscore-joined strings
 * whose first segment is the session type. getSessionId builds the id from the type and the two
 * user ids, and the companion parsers split it back into a partner, robot, group or type. A
 * segment that is not a number makes toLong throw.
 */
package io.telnonor.lite.im.conn.data

import com.google.gson.JsonParser

import io.telnonor.lite.im.msghub.db.entity.MessageEntity
import io.cybezo.core.user.UserCenter

data class ReqChatData(
    var clientMsgId: String,
    var receiverId: Long,
    var sessionType:Int,
    var contentType:Int,
    var content: Any,
    var senderId:Long,
    var platform: Int = 2
) {
    /**
     * Because it is declared in the body, equals, hashCode, copy and toString ignore it, and
     * createByMessageEntity leaves it null.
     */
    var referenceMsg: Any? = null

    // 单聊或机器人来说 session 会已receiverId 和 senderid 组合, 群来说就是 groupid
    fun getSessionId(): String {
        return getSessionId(sessionType, receiverId, senderId)
    }

    companion object {
        /**
         * Copies the entity's fields and parses content into a Gson JsonObject, so content that is
         * not a JSON object makes this throw; platform keeps its default of 2.
         */
        fun createByMessageEntity(msgData: MessageEntity): ReqChatData {
            return ReqChatData(msgData.clientMsgId, msgData.receiverId, msgData.sessionType,
                msgData.msgType, JsonParser.parseString(msgData.content).asJsonObject, msgData.senderId)
        }

        // 单聊或机器人来说 session 会已receiverId 和 senderid 组合, 群来说就是 groupid
        // 0_最小Id_最大Id
        fun getSessionId(sessionType: Int, receiverId: Long, senderId:Long): String {
            return when (sessionType) {
                // Orders the pair so both sides get the same id: receiverId 9 with senderId 4
                // gives "0_4_9", and 4 with 9 gives the same.
                0 -> {
                    "0_${receiverId.coerceAtMost(senderId)}_${receiverId.coerceAtLeast(senderId)}"
                }

                2 -> {
                    // 2_-1_ 机器人id
                    "2_-1_$receiverId"
                }

                1 -> {
                    //1_群组id
                    "1_$receiverId"
                }

                else -> ""
            }
        }

        fun getSinglePartnerIdBySession(sessionId: String):Long {
            val dataList = sessionId.split("_")
            if (dataList.size == 3 && dataList[0] == "0") {
                // Returns whichever id is not the current user: for "0_4_9" with current uid 4
                // this gives 9, and any other uid gives 4.
                return if (dataList[1] == UserCenter.currUid.toString()) {
                    dataList[2].toLong()
                } else {
                    dataList[1].toLong()
                }
            }
            return 0
        }

        fun getRobotIdBySession(sessionId: String): Long {
            val dataList = sessionId.split("_")
            // For "2_-1_7" this returns 7, and non-robot ids return 0.
            if (dataList.size == 3 && dataList[0] == "2") {
                return dataList[2].toLong()
            }
            return 0
        }

        fun getGroupBySession(sessionId: String):Long {
            val dataList = sessionId.split("_")
            // Matches on segment count alone, so any two-part id such as "1_55" yields 55.
            if (dataList.size == 2) {
                return dataList[1].toLong()
            }
            return 0
        }

        fun getSessionTypeBySessionId(sessionId: String):Int {
            val dataList = sessionId.split("_")
            // An empty id splits into one empty segment and gives -1.
            return when(dataList[0]) {
                "0" -> 0
                "1" -> 1
                "2" -> 2
                else -> -1
            }
        }
    }
}
