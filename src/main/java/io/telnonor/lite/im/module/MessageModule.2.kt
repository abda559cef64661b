package io.telnonor.lite.im.module

import androidx.lifecycle.lifecycleScope
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.conn.UTIMRepo
import io.telnonor.lite.im.conn.data.CheckOfflineMsg
import io.telnonor.lite.im.conn.data.ReqChatData
import io.cybezo.core.log.CTLog
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserCenter
import kotlinx.coroutines.launch

class MessageModule : AbsModule() {

    companion object

    /**
     * 获取离线机器人消息
     * @param sessionId 会话id
     * @param robotId 机器人id
     * @param lastMsgId 最后一条消息id
     * @return 0表示同步失败，1表示同步成功，2表示消息同步已同步完
     */
    private suspend fun handleRobotOfflineMsg( sessionId: String, robotId: Long, lastMsgId: Long
    ): Int {
        val byRobot = MessageSyncWorker.getRobotOfflineMsg( lastMsgId, robotId )
        return if (byRobot == null) {
            0
        } else if (byRobot.data.isEmpty()){
            //当data的数量为0时，则表示没有离线消息下载，直接使用用了转态，且该会话无未读
            2
        } else {
            for (msg in byRobot.data){
                handleReceiveMsg(msg,true)
            }
            // The last message's lastMsgId is the cursor for the next page request.
            val thisLastMsgId = byRobot.data[byRobot.data.size - 1].lastMsgId
            // A full page means more messages may remain, so the next page is fetched from
            // thisLastMsgId; this call returns 1 whatever the later pages return.
            if (byRobot.data.size == byRobot.size){//返回消息数等于请求大小，则还有新的消息
                handleRobotOfflineMsg( sessionId,robotId, thisLastMsgId )
                1
            } else if (byRobot.data.size < byRobot.size){//返回消息数小于请求大小，则已同步完
                2
            } else {
                2
            }
        }
    }


    /**
     * 获取离线群组消息
     */
    fun getGroupOfflineMsg(){
        this.lifecycleScope.launch {
            // State 1 marks a sync already running, so repeated calls return without starting a
            // second one.
            if (offlineMsgState.value == 1){
                return@launch
            }
            offlineMsgState.postValue( 1 )
            //get group list
            val moduleClass = GroupModule::class
            if (!IMMgr.moduleMap.containsKey(moduleClass)) {
                CTLog.e( "GETModule", "no module:$moduleClass" )
                // GroupModule must be registered in IMMgr.moduleMap before this runs.
                throw RuntimeException( "no module:$moduleClass reg" )
            }
            val groupModule = IMMgr.moduleMap[moduleClass] as GroupModule
            val groupList = groupModule.getGroupList()
            val checkList = arrayListOf<CheckOfflineMsg>()
            groupList?.forEach {
                val groupId = it.groupId
                // Type 1 builds a group session id; with no current user, 0 is used as the user
                // id.
                val groupSessionId = ReqChatData.getSessionId( 1,groupId,
                    UserCenter.getInstance( context ).currUser?.id?:0L )
                val dbMsgSeq = IMMgr.db.messageDao().queryGroupMsgSeq( groupSessionId )
                // A group with no stored message is checked from sequence 0.
                checkList.add( CheckOfflineMsg( dbMsgSeq?.msgSeq?:0L,it.groupId ) )
            }
            // With no groups there is nothing to check, so the sync is marked finished without a
            // network call.
            if (checkList.size == 0){
                offlineMsgState.postValue( 2 )
                return@launch
            }
            var hasZeroResult = false
            val reqBody = hashMapOf<String,List<CheckOfflineMsg>>().also {
                it["list"] = checkList
            }
            val result = UTIMRepo.getApi().checkGroupOfflineMsg( reqBody )
            if (result !is ApiResult.Success){
                CTLog.e( "getGroupOfflineMsg: $result" )
                hasZeroResult = true
            } else {
                // Only the groups returned here are synced; the rest keep their stored state.
                val groupIds = result.data
                groupIds.forEach {
                    val groupId = it.toLong()
                    val groupSessionId = ReqChatData.getSessionId( 1,groupId,
                        UserCenter.getInstance( context ).currUser?.id?:0L )
                    val lastMsgId = checkList.firstOrNull { checkItem -> checkItem.groupId == groupId }?.lastMsgId ?: 0L
                    val syncResult = handleGroupOfflineMsg( groupSessionId,groupId,lastMsgId )
                    // One failed group, or a failed check request, leaves the final state at 0
                    // instead of 2.
                    if (syncResult == 0 && !hasZeroResult){
                        hasZeroResult = true
                    }
                }
            }
            if (hasZeroResult){
                offlineMsgState.postValue( 0 )
            } else {
                offlineMsgState.postValue( 2 )
            }
        }
    }

    /**
     * @return 0表示同步失败，1表示同步成功，2表示消息同步已同步完
     */
    private suspend fun handleGroupOfflineMsg( sessionId: String, groupId: Long, lastMsgId: Long ): Int {
        val byGroup = MessageSyncWorker.getGroupOfflineMsg( groupId, lastMsgId )
        return if (byGroup == null) {
            0
        } else if (byGroup.data.isEmpty()){
            //当data的数量为0时，则表示该群没有离线消息下载，需要获取dbLast进行ack
            val dbLastMsg = IMMgr.db.messageDao().getLastMsgBySid(sessionId)
            // With no new messages, the newest stored message is acked; nothing is acked if the
            // session has none.
            dbLastMsg?.let {
                //有消息的ack操作
                MessageSyncWorker.ackGroupMsg(it.msgSeq,groupId)
            }
            //do nothing,无消息未读
            2
        } else {
            for (msg in byGroup.data){
                handleReceiveMsg(msg,true)
            }
            val thisLastMsgId = byGroup.data[byGroup.data.size-1].lastMsgId
            if (byGroup.data.size == byGroup.size){//返回消息数等于请求大小，则还有新的消息
                handleGroupOfflineMsg( sessionId,groupId,thisLastMsgId )
                1
            } else if (byGroup.data.size < byGroup.size){//返回消息数小于请求大小，则已同步完，ack最后一条消息
                MessageSyncWorker.ackGroupMsg(thisLastMsgId,groupId)
                2
            } else {
                2
            }
        }
    }

    fun synchronizeResumeMsg(
        partnerId: Long,
        period: Int,
        sessionType: Int,
        ret: (result: Int) -> Unit
    ) {
        this.lifecycleScope.launch {
             // The arguments are passed in a different order than this method's parameters.
             runResumeMsgSync( sessionType,partnerId,this@MessageModule,ret,period)
        }
    }

}
