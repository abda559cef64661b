package io.telnonor.lite.im.module

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.conn.data.ChatContentType
import io.telnonor.lite.im.conn.data.ChatData
import io.telnonor.lite.im.conn.data.NotifyExtDataGroupUser
import io.telnonor.lite.im.conn.data.NotifyGroupChangData
import io.telnonor.lite.im.conn.data.body.BlockType
import io.telnonor.lite.im.conn.data.resp.GroupRet
import io.telnonor.lite.im.conn.data.resp.GroupSysMsgType
import io.telnonor.lite.im.msghub.db.entity.MessageEntity
import io.telnonor.lite.im.msghub.db.entity.TipsFlag
import io.cybezo.core.log.CTLog
import io.cybezo.core.user.UserCenter
import java.util.UUID

class MessageModule : AbsModule() {

    companion object

    private fun handIsRead(chatData: ChatData): Boolean {
        // Because && binds tighter than ||, the sender clause is one term: the current user's own
        // messages count as read unless the type is 1041.
        return ChatContentType.SYS_MSG_LIST.contains(chatData.contentType) ||
                chatData.contentType == 1018 ||
                chatData.contentType == 1051 ||
                chatData.contentType == 1053 ||
                chatData.contentType == 1056 || chatData.sender.userId == UserCenter.currUid  && chatData.contentType != 1041
                || chatData.contentType == 1061|| chatData.contentType == 1069
    }

    /**
     * 动态更新 tipsShowFlag
     */
    private suspend fun handIsShowMsg(chatData: ChatData): Boolean {
        var isShowMsg = true
        if (1015 == chatData.contentType) {
            val data = Gson().fromJson<NotifyGroupChangData>(chatData.content,
                object : TypeToken<NotifyGroupChangData>() {}.type)
            val sysMsgType = data.sysMsgType
            if (sysMsgType == GroupSysMsgType.ADD_OR_QUIT_GROUP.type) {
                //退群或者入群
                val extData: NotifyExtDataGroupUser? = data.extData as NotifyExtDataGroupUser?
                if (extData != null && !extData.join) {
                    val user = UserCenter.getInstance(context).getCurrUser()
                    if (user != null && user.id == chatData.sender.userId) {
                        return true
                    }
                } else {
                    return true
                }
            } else if (sysMsgType == GroupSysMsgType.REMOVE_GROUP_MEMBERS.type) {
                //踢人，入出群信息通知
                val operator = data.operator
                if (operator != null) {
                    if (UserCenter.currUid == operator.userId) {
                        return true
                    }
                }
                // Maps the affected users by id so the current user's membership can be checked; a
                // missing extData or users list means not shown.
                val names: MutableMap<Long, String> = LinkedHashMap()
                val extData: NotifyExtDataGroupUser? = data.extData as NotifyExtDataGroupUser?
                if (extData != null) {
                    val users: List<GroupRet.GroupUserDetails>? = extData.users
                    if (users != null) {
                        for (user in users) {
                            names[user.userId] = user.showName
                        }
                    }
                }
                if(names.containsKey(UserCenter.currUid)){
                    return true
                }else{
                   return  false
                }

            } else if (sysMsgType != GroupSysMsgType.JOIN_GROUP_REQUEST.type) {
                // 申请类型的群系统消息，直接不显示
                return true
            }
            // Reached for join requests, and for a leave notice whose sender is not the current
            // user; both stay hidden.
            return false
        } else if (1018 == chatData.contentType) {
            // The content carries the target message; without its clientMsgId there is nothing to
            // update, so the notice is only hidden.
            val acostMsgEntity= Gson().fromJson<ChatData>(chatData.content, ChatData::class.java)
            if(acostMsgEntity==null|| acostMsgEntity.clientMsgId.isEmpty()){

                return false
            }
            IMMgr.db.messageDao().updateMsgState(acostMsgEntity.clientMsgId, 11)
            updateMsgReadByClientMsgId(acostMsgEntity.clientMsgId)
            IMMgr.db.sessionDao().updateTipsFlag(chatData.sessionId, TipsFlag.NORMAL.flag)
            // Type 1018 is never shown itself; it sets the target to state 11, marks it read and
            // resets the session tips flag.
            return false
        }
        return isShowMsg
    }

    private suspend fun handStrangerMsg(chatData: ChatData) {
        if (chatData.contentType != 1016) return
        if (UserCenter.getInstance(context).getCurrUser()?.profile?.member?.isMember == true){
            return
        }
        try {
            // A missing noticeType throws here and is caught below, so no tip is inserted and no
            // event is logged.
            val noticeType = chatData.content.get("noticeType").asInt
            if(noticeType!=1){
                return
            }
            val messageEntity = MessageEntity.createByChatData(chatData)
            // A new id without dashes keeps the inserted tip from clashing with the incoming
            // message's id.
            messageEntity.clientMsgId = UUID.randomUUID().toString().replace("-", "")
            messageEntity.msgSeq = 0
            messageEntity.read = true
            messageEntity.show = true
            messageEntity.msgType = 303
            // Placed 30 units after the triggering message so it sorts just behind it.
            messageEntity.createAt = chatData.timestamp + 30
            IMMgr.db.messageDao().insertMsg(messageEntity)
        } catch (e: Exception) {
            return
        }
        // Analytics failures are swallowed so they never affect message handling.
        try {
            Analyze.event("im_stranger_vip_trigger")
        }catch (e:Exception){

        }
    }

    private suspend fun handOperationMsg(chatData: ChatData, exitMsg: MessageEntity) {
        // When the state is already 3, type 1027 falls through to the when, which has no branch
        // for it, so nothing changes.
        if (chatData.contentType == 1027 && exitMsg.state != 3) {
            IMMgr.db.messageDao().updateMsgState(chatData.operationMsgId, 3)
            return
        }
        when (chatData.contentType) {
            1026 -> IMMgr.db.messageDao()
                .updateMsgState(chatData.operationMsgId, 5)
            1025 -> {
                // Without userBlockType, or with another block type, the state is 7.
                val msgState: Int = if (chatData.content.has("userBlockType") &&
                    chatData.content.get("userBlockType").asInt == BlockType.BLOCK_BY_OTHER.code)
                    4 else 7
                IMMgr.db.messageDao().updateMsgState(chatData.operationMsgId, msgState)
            }
            1017 -> {
                // State 2 applies when there is no failedMsg or its businessType is not 9, 10 or
                // 11.
                var msgState = 2
                if (chatData.failedMsg != null) {
                    if (chatData.failedMsg.businessType == 9) {
                        if (chatData.sender.userId == UserCenter.currUid) {
                            msgState = 13
                        } else {
                            updateMessageType(
                                exitMsg.clientMsgId,
                                300
                            )
                            // For others' type 9 failures the message type becomes 300 and the
                            // existing state is kept.
                            msgState = exitMsg.state
                        }
                    } else if (chatData.failedMsg.businessType == 10) {
                        msgState = 15
                    } else if (chatData.failedMsg.businessType == 11) {
                        msgState = 16
                    }
                }
                IMMgr.db.messageDao().updateMsgState(chatData.operationMsgId, msgState)
            }
            else ->{

            }

        }

    }

    //消息发送结果
    private suspend fun msgSendRespReceiver(msg: JsonObject) {
        val dao = IMMgr.db.messageDao()
        var createTime = System.currentTimeMillis()
        val errorCode = msg.get("errorCode").asInt
        if (errorCode == 200) {
            val clientId = msg.get("clientMsgId").asString
            val timestamp = msg.get("timestamp").asLong
            if (createTime > 0) {
                createTime = timestamp
            }
            IMMgr.db.messageDao().updateMsgTime(clientId, createTime)
            val tmp = dao.getMsgByMId(clientId)
            /**
             * 给朋友发消息提升朋友score
             */
            if (tmp != null && tmp.sessionType == 0) {
                val moduleClass = ContactModule::class
                if (!IMMgr.moduleMap.containsKey(moduleClass)) {
                    CTLog.e("GETModule", "no module:$moduleClass")
                    // A missing ContactModule aborts here, before the state becomes normal and
                    // before the session time update.
                    throw RuntimeException("no module:$moduleClass reg")
                }
                (IMMgr.moduleMap[moduleClass] as ContactModule).updateFriendScore(tmp.receiverId)
            }

            dao.updateMsgStateNormal(clientId)
        } else {
            val clientId = msg.get("clientMsgId").asString
            dao.updateMsgState(clientId, 2)
        }
        // Runs for both outcomes: on failure createTime is still the local current time, so the
        // session moves to now.
        val clientMsgId = msg.get("clientMsgId").asString
        val tmp1 = dao.getMsgByMId(clientMsgId)
        if (tmp1 != null) {
            // 这里需要使用改变时间来更新session
            IMMgr.db.sessionDao().updateTime(tmp1.sessionId, createTime)
        }

    }

}
