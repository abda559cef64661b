package io.telnonor.lite.im.module

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.google.gson.JsonObject
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.conn.UTIMRepo
import io.telnonor.lite.im.conn.data.MsgType
import io.telnonor.lite.im.conn.data.NotificationInfo
import io.cybezo.core.log.CTLog
import io.cybezo.core.net.http.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Notifications that arrive on the IM connection (msgType NOTIFICATION, data.contentType one of
 * NotifyType), handed to collectors by content type, and the unread state of the notice centre.
 */
class NotifyModule(context: Context) : AbsModule(context) {

    companion object {
        private const val TAG = "NotifyModule"
        const val BUSINESS_TYPE_SYSTEM = 0
        const val BUSINESS_TYPE_INTERACTIVE = 2
        const val BUSINESS_TYPE_EVENT = 1
    }

    /**
     * The notice-centre entry last fetched or updated; observers refresh the notice rows from it.
     */
    val notifyInfoLiveData = MutableLiveData<NotificationInfo>()
    val sysNotifyInfoLiveData = MutableLiveData<NotificationInfo>()
    val interactiveNotifyInfoLiveData = MutableLiveData<NotificationInfo>()
    val eventNotifyInfoLiveData = MutableLiveData<NotificationInfo>()

    /**
     * Notification frames whose data.contentType is type (0: every type).
     */
    fun notifyFrames(type: Int): Flow<JsonObject> {
        return IMMgr.msgHub.msgFlow().filter {
            it.has("msgType") && it["msgType"].asInt == MsgType.NOTIFICATION.type &&
                    it.has("data") && (type == 0 || it["data"].asJsonObject["contentType"].asInt == type)
        }
    }

    /**
     * The content of each notification of the given type, parsed as T.
     */
    inline fun <reified T> regFlow(type: Int): Flow<T> {
        return notifyFrames(type).map {
            Gson().fromJson(it["data"].asJsonObject["content"], T::class.java)
        }
    }

    /**
     * Like regFlow; type 0 takes the content of every notification.
     */
    inline fun <reified T> regNotifyDataFlow(type: Int): Flow<T> = regFlow(type)

    /**
     * Loads the unread counts and latest items of the notice centre from the server.
     */
    fun fetchLastNotify() {
        lifecycleScope.launch(Dispatchers.IO) {
            val result = UTIMRepo.api.getSystemMsUnread(hashMapOf())
            if (result is ApiResult.Success) {
                result.data.forEach { postInfo(it) }
            } else {
                CTLog.e(TAG, "fetchLastNotify: $result")
            }
        }
    }

    private fun postInfo(info: NotificationInfo) {
        when (info.businessType) {
            BUSINESS_TYPE_SYSTEM -> sysNotifyInfoLiveData.postValue(info)
            BUSINESS_TYPE_INTERACTIVE -> interactiveNotifyInfoLiveData.postValue(info)
            BUSINESS_TYPE_EVENT -> eventNotifyInfoLiveData.postValue(info)
        }
        notifyInfoLiveData.postValue(info)
    }

    /**
     * The user opened the notices of info's kind: its unread count is cleared.
     */
    fun updateNotifyUnread(info: NotificationInfo) {
        info.unread = 0
        postInfo(info)
    }

    suspend fun updateNoticeRead(businessType: Int) {
        val live = when (businessType) {
            BUSINESS_TYPE_SYSTEM -> sysNotifyInfoLiveData
            BUSINESS_TYPE_INTERACTIVE -> interactiveNotifyInfoLiveData
            BUSINESS_TYPE_EVENT -> eventNotifyInfoLiveData
            else -> return
        }
        live.value?.let { updateNotifyUnread(it) }
    }
}
