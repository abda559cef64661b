/*
 * Holds the state and actions behind a chat screen: the open conversation id (mCid), session type,
 * group, unread position and send methods that pass each kind of message to IMSendMessageHelper
 * together with mCid. As a lifecycle observer it tracks whether the screen is shown: onResume sets
 * the flag and sends the last-message ack, onPause clears it, and onStop marks the conversation
 * read without an ack. The companion functions fill in extra fields on a Message (event distances,
 * the replied-to message, group member info) and return the same object. Companion fields such as
 * the @-mention list and lastAckMsgTime are shared by every instance. Module lookups go through
 * moduleOf, so the IM modules must be registered before these methods run.
 */
package io.cybezo.ui.im.viewmodel

import kotlinx.coroutines.launch
import android.graphics.Bitmap

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.luck.picture.lib.entity.LocalMedia

import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.viewmodel.BaseViewModel
import io.telnonor.lite.data.sticker.StickerInfo
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.conn.data.ReplyMessageData
import io.telnonor.lite.im.conn.data.resp.ConvenerGroup
import io.telnonor.lite.im.module.AbsModule
import io.telnonor.lite.im.module.ContactModule
import io.telnonor.lite.im.module.MessageModule
import io.telnonor.lite.im.module.SessionModule
import io.telnonor.lite.im.module.model.Message
import io.telnonor.lite.im.module.model.Session
import io.telnonor.lite.im.msghub.db.entity.GroupMembers
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.data.place.PlaceInfo
import io.telnonor.lite.map.location.LocationManage
import io.telnonor.lite.map.location.LocationTools
import io.telnonor.lite.map.location.MapUtil
import io.telnonor.lite.map.manager.UserLocationManager
import io.cybezo.core.base.BaseApplication
import io.cybezo.core.log.CTLog
import io.cybezo.core.utils.MetersUnitUtils
import io.cybezo.data.im.message.EventMessageInfo
import io.cybezo.ui.im.IMSendMessageHelper

import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

// Looks up a registered IM module; a missing module is logged and fails.
private inline fun <reified T : AbsModule> moduleOf(): T {
    val moduleClass = T::class
    if (!IMMgr.moduleMap.containsKey(moduleClass)) {
        CTLog.e("GETModule", "no module:$moduleClass")
        throw RuntimeException("no module:$moduleClass reg")
    }
    // With a reified T this cast is checked at runtime, so a wrongly typed entry throws
    // ClassCastException here.
    return IMMgr.moduleMap[moduleClass] as T
}

open class BaseChatViewModel : BaseViewModel(), DefaultLifecycleObserver {

    companion object {
        const val spaceBar = "\u2005"
        const val atRegex = "@.+?(:|\\$spaceBar)"
        const val TYPING_INTERVAL_TIME = 10000L
        /**
         * Lives in the companion, so it is shared across all chat view models until
         * clearAtUserList empties it.
         */
        var mAtUserList = mutableListOf<GroupMembers>()
        fun clearAtUserList() {
            mAtUserList.clear()
        }
        /**
         * Read on every access. It can be null, which skips the distance calculation.
         */
        val mMyLatAndLng get() = LocationManage.getInstance(BaseApplication.appContext).lastLoc
        /**
         * Shared by all instances; only updateSingleLastAckTime writes it, and only for session
         * type 0.
         */
        var lastAckMsgTime = 0L
        suspend fun handEventDistance(msg: Message): Message {
            // Only this message type is handled, and only when a last known location exists;
            // anything else returns unchanged.
            if (
                msg.message.msgType == 1046
                && mMyLatAndLng != null
            ) {
                val itemInfo = Gson().fromJson(msg.message.content, EventMessageInfo::class.java)
                // Distance from the current location to the event; arguments go longitude first,
                // then latitude.
                val distance = LocationTools.getGreatCircleDistance(
                    mMyLatAndLng!!.longitude,
                    mMyLatAndLng!!.latitude,
                    itemInfo.eventsLon,
                    itemInfo.eventsLat
                )

                msg.eventDistance = MetersUnitUtils.getShowDistance(distance)

                // Second distance, from the current location to the user position carried in the
                // same event content.
                val distance2 = LocationTools.getGreatCircleDistance(
                    mMyLatAndLng!!.longitude,
                    mMyLatAndLng!!.latitude,
                    itemInfo.userLon,
                    itemInfo.userLat
                )
                msg.userDistance = MetersUnitUtils.getShowDistance(distance2)
            }
            return msg
        }

        suspend fun handleReplyMessage(msg: Message): Message {
            // An empty replyClientMsgId means the message is not a reply, so no lookup is done.
            if (msg.message.replyClientMsgId.isNotEmpty()) {
                val replyMessage = moduleOf<MessageModule>().getMsgByClientMsgId(msg.message.replyClientMsgId)
                // Set to whatever the module returns, which may be null if the original is not
                // stored locally.
                msg.replyMessage = replyMessage
            }
            return msg
        }

        suspend fun handleGroupInfo(msg: Message): Message {
            // Group member info is only looked up for session type 1; a missing session or sender
            // also leaves the message unchanged.
            if (msg.message.sessionType != 1) {
                return msg
            }
            val session = moduleOf<SessionModule>().getSessionBySessionId(msg.message.sessionId) ?: return msg
            val user = msg.user ?: return msg
            msg.groupMemberInfo = IMMgr.db.groupDao().getGroupMemberInfoByUserId(session.groupId, user.uid)
            return msg
        }
    }

    var mSessionType = 0
    var groupId: Long? = null
    var isToWhatsUp = false
    private var isFragmentShow = false
    var mConversation: Session? = null
    var groupConvener: ConvenerGroup? = null
    val mConvLiveData = MutableLiveData<Session?>()
    //时间更新
    val mTimeUpdate = MutableLiveData<Boolean>()
    /**
     * Posts true every 60 000 ms so observers can refresh displayed times; the loop only ends when
     * the view model scope is cancelled.
     */
    fun updateTime() {
        launch {
            repeat(Int.MAX_VALUE) {
                delay(60 * 1000)
                mTimeUpdate.value = true
            }
        }
    }

    val unReadMsgLiveData = MutableLiveData<Pair<Int, Int>>()
    /**
     * Read from the location manager on every access.
     */
    private val myLocation get() = UserLocationManager.get()?.currentLocation

    var mCid = ""
    /**
     * Stays -1 until getLastNewMeMsgIndexInConversation receives a non-null index.
     */
    var unReadIndex = -1

    private fun getMessageByType(sessionId: String) {
        launch {
            // Fetches at most 50 messages of this type; only whether any exist matters, to fire
            // the analytics event.
            val orderedMessageList = moduleOf<MessageModule>().getMessageByType(
                sessionId,
                msgType = 302,
                limit = 50,
            )
            if (!orderedMessageList.isNullOrEmpty()) {
                Analyze.event("im_vip_bubble_trigger")
            }
        }
    }

    suspend fun updateSingleLastAckTime() {
        if (mSessionType == 0) {
            // A missing session resets the shared value to 0.
            lastAckMsgTime = IMMgr.db.sessionDao()
                .getSessionBySessionId(mCid)?.lastAckMsgTime ?: 0L
        }
    }

    suspend fun getUserDistance(userId: Long): Double {
        var locationInfo: LatAndLng? = null
        val localCacheUserData = UserLocationManager.get()?.getLocalCacheUserData(userId)
        // Prefers the location cached by UserLocationManager and falls back to ContactModule's
        // stored location.
        locationInfo = if (localCacheUserData != null) {
            LatAndLng(localCacheUserData.latitude, localCacheUserData.longitude)
        } else {
            val info = moduleOf<ContactModule>().getLocalLocationData(userId) ?: run {
                CTLog.w("getUserDistance userId = $userId location is null")
                // A result of 0.0 therefore means either a true zero distance or an unknown
                // location on either side.
                return 0.0
            }
            LatAndLng(
                info.latitude,
                info.longitude
            )
        }
        val current = myLocation ?: return 0.0
        val myLatAndLng = LatAndLng(current.latitude, current.longitude)
        return MapUtil.getGreatCircleDistance(myLatAndLng, locationInfo)
    }

    fun markMessageRead(isSendAck: Boolean = true) {
        launch {
            try {
                val sessionModule = moduleOf<SessionModule>()
                // Written even when the screen closes right after its stop, as the scope ends.
                withContext(Dispatchers.IO + NonCancellable) { sessionModule.setMsgIsRead(mCid) }
                // The ack needs the screen to be shown; onStop passes false, and onPause has
                // already cleared the flag by then.
                if (isFragmentShow && isSendAck) {
                    sendLastMessageAckId()
                }
            } catch (e: Exception) {
                // Any exception, including a missing module, ends the coroutine without reporting.
                return@launch
            }
        }
    }

    fun getLastNewMeMsgIndexInConversation(ret: (Boolean) -> Unit) {

        launch {
            // Both lookups run concurrently and both are awaited before the live data is updated.
            val newSync = async {
                moduleOf<MessageModule>().getLastNewMeMsgIndexInConversation(mCid)
            }
            val unReadSync = async {
                moduleOf<SessionModule>().getUnReadCount(mCid)
            }
            val new = newSync.await()
            val unRead = unReadSync.await()
            // With a null index the live data and unReadIndex keep their old values, yet the
            // conversation is still marked read below.
            new?.let {
                unReadMsgLiveData.value = Pair(new, unRead)
                unReadIndex = new
            }
            markMessageRead()

        }

    }


    private fun sendLastMessageAckId() {
        //单聊需要
        if (mSessionType == 0) {
            IMSendMessageHelper.sendLastMessageAckId(mCid)
        }
    }


    open fun sendMessage(message: String, ownerId: Long?, referenceMsg: Any?) {
        //reply
        val replyMessageData = if (referenceMsg is Message) {
            ReplyMessageData(referenceMsg.message.clientMsgId)
        } else null
        IMSendMessageHelper.sendTextMessage(message, replyMessageData, mCid, groupId, ownerId) {

        }
    }

    open fun sendVoice(localMedia: LocalMedia, ret: (String) -> Unit) {
        IMSendMessageHelper.sendVoiceMessage(mCid, localMedia, ret)
    }

    open fun sendStickerMessage(stickerInfo: StickerInfo, ret: (String) -> Unit) {
        IMSendMessageHelper.sendStickerMessage(stickerInfo, mCid, ret)
    }

    open fun sendConvenerGroup(groupConvener: ConvenerGroup, ret: (String) -> Unit) {
        IMSendMessageHelper.sendConvenerGroup(groupConvener, mCid, ret)
    }

    open fun sendMissMessage(message: String, referenceMsg: Any?, ret: (String) -> Unit) {

        val replyMessageData = if (referenceMsg is Message) {
            ReplyMessageData(referenceMsg.message.clientMsgId)
        } else null
        IMSendMessageHelper.sendMissMessage(message, replyMessageData, mCid, ret)

    }


    open fun sendPhoto(list: List<LocalMedia>?, ret: (String) -> Unit) {
        // A null list sends nothing; otherwise ret is called once per sent item, so several times
        // for a multi-item list.
        list?.let {
            it.forEach { media ->
                if (media.mimeType.startsWith("image")) {
                    IMSendMessageHelper.sendPhoto(mCid, media) { msgId ->
                        ret.invoke(msgId)
                    }
                } else if (media.mimeType.startsWith("video")) {
                    IMSendMessageHelper.sendVideo(mCid, media) { msgId ->
                        ret.invoke(msgId)
                    }
                }

            }

        }
    }


    open fun sendPositionMessage(
        choosePlaceInfo: PlaceInfo,
        locationSource: String,
        bitmap: Bitmap,
        url: String,
        ret: (String) -> Unit
    ) {
        IMSendMessageHelper.sendPositionMessage(choosePlaceInfo, bitmap, url, mCid, ret)
        //送分析
        val analyzeMap = mutableMapOf<String, Any>().apply {
            put("location_type", choosePlaceInfo.getSharePlaceType())
            put("from", "im")
            put("text", "no")
            // location_sort is added only when the place has a category id.
            choosePlaceInfo.categoryId?.let { id ->
                put("location_sort", id.toString())
            }
            put("location_source", locationSource)
        }
        Analyze.event("position_share", analyzeMap)
    }

    fun analyzeUpal(userId: Long) {
        val map = mutableMapOf<String, Any>().apply {
            put("upal_id", userId)
            put("friend_type", Analyze.getAnalyzeFriendType())
        }
        Analyze.event("launch_upal_chats", map = map)
    }

    fun sendMessageAnalyze(userId: Long, msgType: Int, friendType: String, acquireWay: Int? = -1) {
        // Unlisted types are reported with an empty type string rather than skipped.
        val typeString = when (msgType) {
            1001 -> "text"
            1002 -> "image"
            1003 -> "voice_inapp"
            1004 -> "video"

            1012 -> "sticker"
            1057 -> "couple_miss"
            else -> {
                ""
            }
        }
        val map = mutableMapOf<String, Any>().apply {
            put("upal_id", userId)
            put("upal_message_type", typeString)
            put("friend_type", friendType)
            put("from", "im")
            // The default -1 omits status; 0 gives "unlocked", and any other value, null included,
            // gives "limited_time_offer".
            if (acquireWay != -1) {
                put("status", if (acquireWay != 0) "limited_time_offer" else "unlocked")
            }
        }
        Analyze.event("send_message_upal", map = map)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        isFragmentShow = false
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        // Marks the conversation read when the screen stops, without sending an ack.
        markMessageRead(false)
    }


    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // The flag is set before the ack, which only single chats (session type 0) send.
        isFragmentShow = true
        sendLastMessageAckId()
    }

    open suspend fun fetchConversation(cid: String) {
        moduleOf<SessionModule>().updateLastMsgAckTime(cid)
        // getMessageByType launches its own coroutine, so this returns without waiting for that
        // lookup.
        getMessageByType(cid)
    }

}
