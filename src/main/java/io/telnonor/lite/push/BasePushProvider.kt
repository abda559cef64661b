/*
 * Serves as the base for push providers: it holds notification state, looks up mute settings and
 * posts system notifications with launcher badge counts. init must supply the context first,
 * because showNotify and checkAppInForeground do nothing without it. getSessionMute reads contact
 * or group settings from modules registered in IMMgr on the IO dispatcher and hands the result
 * back on the main thread. showNotify adds up unread counts from the session, friend-request and
 * notify modules, then builds the notification and updates the badge. The Uri extensions add query
 * parameters to notification links.
 */
package io.telnonor.lite.push

import android.app.ActivityManager
import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.net.Uri
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.module.AbsModule
import io.telnonor.lite.im.module.ContactModule
import io.telnonor.lite.im.module.GroupModule
import io.telnonor.lite.im.module.NotifyModule
import io.telnonor.lite.im.module.SessionModule
import io.telnonor.lite.im.msghub.db.entity.ContactEntity
import io.telnonor.lite.im.msghub.db.entity.GroupEntity
import io.cybezo.core.log.CTLog
import io.cybezo.core.user.UserCenter

import java.util.HashMap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import me.leolin.shortcutbadger.ShortcutBadger

abstract class BasePushProvider : IPushProvider {

    /**
     * Result passed to the getSessionMute callback; an entity field stays null when its lookup
     * finds nothing.
     */
    data class NotifyRetDate(
        var mute: Boolean,
        var contactEntity: ContactEntity? = null,
        var groupEntity: GroupEntity? = null,
        var autoPlayVoice: Boolean
    )

    /**
     * Set by init; until then showNotify and checkAppInForeground return without doing anything.
     */
    var applicationContext: Context? = null
        protected set

    /**
     * Channel id given to every NotificationCompat.Builder created here.
     */
    val CHANNEL_ID = "IM_CHANNEL"      // 通知栏ID号

    /**
     * Stays empty until setCurrSessionId is called.
     */
    protected var mCurrSessionId: String = ""  // 当前会话
    protected var isShowNotification = true        // 是否显示通知
    var isShowNotificationBackGround = true   // 是否显示后台通知


    override fun init(context: Context) {
        applicationContext = context
    }

    override fun setCurrSessionId(sessionId: String) {
        mCurrSessionId = sessionId
    }

    override fun isShowNotification(isShowNotification: Boolean) {
        this.isShowNotification = isShowNotification
    }

    override fun isShowNotificationBackGround(isShowNotificationBackGround: Boolean) {
        this.isShowNotificationBackGround = isShowNotificationBackGround
    }

    fun getCurrSessionId() = mCurrSessionId

    /**
     * 从 IMMgr 取已注册的模块，未注册时记录日志并抛出异常
     */
    private inline fun <reified T : AbsModule> getModule(): T {
        // Modules are looked up by KClass, and reified lets the type argument choose the key; an
        // unregistered module throws, so modules must be registered in IMMgr before these calls.
        val clazz = T::class
        if (!IMMgr.moduleMap.containsKey(clazz)) {
            CTLog.e("GETModule", "no module:$clazz")
            throw RuntimeException("no module:$clazz reg")
        }
        return IMMgr.moduleMap[clazz] as T
    }

    /**
     * 获取会话免打扰
     */

    fun getSessionMute(sessionType: Int, userId: Long, groupId: Long?, ret: (data: NotifyRetDate) -> Unit) {
        // Lookups run on IO and the callback runs on Main; if a module lookup throws, the callback
        // is not invoked.
        MainScope().launch(Dispatchers.IO) {
            val retData = NotifyRetDate(autoPlayVoice = false, mute = false)
            val contactEntity = getModule<ContactModule>().getContactById(userId)
            retData.contactEntity = contactEntity
            // Group settings apply only when sessionType is 1 and groupId is given; otherwise the
            // contact's settings apply. The defaults differ: a missing group gives autoPlayVoice
            // false, while a missing contact gives true.
            if (sessionType == 1 && groupId != null) {
                val groupEntity = getModule<GroupModule>().getGroupById(groupId)
                retData.groupEntity = groupEntity
                retData.mute = groupEntity?.isMute ?: false
                retData.autoPlayVoice = groupEntity?.autoPlayVoice ?: false
            } else {
                retData.mute = contactEntity?.isMute ?: false
                retData.autoPlayVoice = contactEntity?.autoPlayVoice ?: true
            }
            withContext(Dispatchers.Main) {
                ret(retData)
            }
        }
    }

    protected fun showNotify(title: String, content: String, id: Long, pendingIntent: PendingIntent?) {
        val context = applicationContext ?: return
        val userCenter = UserCenter.getInstance(context)
        val isLogined = userCenter.isLogin()
        // Nothing is posted or badged while logged out.
        if (!isLogined) {
            // 未登录，直接退出
            return
        }
        MainScope().launch {
            // Falls back to 1 if any count lookup throws. Example: 3 unread messages, 2 friend
            // requests and 1 notify unread give 6.
            var unread = 1
            try {
                unread = getModule<SessionModule>().getAllUnReadCount().toInt() +
                    (getModule<ContactModule>().friendRequestLiveData.value?.size ?: 0) +
                    (getModule<NotifyModule>().notifyInfoLiveData.value?.unread ?: 0)
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // Built in finally, so the notification still shows when counting fails.
                val mBuilder: NotificationCompat.Builder = NotificationCompat.Builder(applicationContext!!, CHANNEL_ID).setSmallIcon(R.mipmap.ic_launcher)
                    .setPriority(4)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setAutoCancel(true)
                // Default sound, vibration and lights and the full-screen intent are set only when
                // there is an intent to open.
                if (pendingIntent != null) {

                    mBuilder.setDefaults(Notification.DEFAULT_ALL)
                    mBuilder.setContentIntent(pendingIntent)
                    mBuilder.setFullScreenIntent(pendingIntent, true)
                }
                val notificationManager = NotificationManagerCompat.from(applicationContext!!)
                // On Xiaomi the count is attached to the notification itself; other devices get
                // the badge count set directly.
                if (Build.MANUFACTURER.equals("Xiaomi", ignoreCase = true)) {
                    mBuilder.setNumber(unread)
                    ShortcutBadger.applyNotification(applicationContext, mBuilder.build(), unread)
                } else {
                    ShortcutBadger.applyCount(applicationContext, unread)
                }
                // The Long id is cut to Int, so ids with the same low 32 bits replace each other's
                // notification.
                notificationManager.notify(id.toInt(), mBuilder.build())
            }
        }
    }

    /**
     * 判断应用是否在前台
     */
    protected fun checkAppInForeground(): Boolean {
        if (applicationContext == null) {
            return false
        }
        val am = applicationContext!!.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val runningTaskInfos: List<ActivityManager.RunningAppProcessInfo> = am.runningAppProcesses
        // Only the first entry of the process list is checked; it counts as foreground only if it
        // is this package with IMPORTANCE_FOREGROUND.
        val topRunningTaskInfo = runningTaskInfos[0]
        val topActivityClassName = topRunningTaskInfo.processName
        // 进程名匹配且处于前台时才算在前台
        return topActivityClassName == applicationContext!!.packageName &&
            topRunningTaskInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
    }

    fun Uri.appendQueryParams(params: HashMap<String, String>): Uri {
        // Clears the query, re-adds every existing value including repeated keys, then appends
        // params. Existing keys are not replaced, so "a?x=1" with x=2 becomes "a?x=1&x=2".
        val builder = this.buildUpon().clearQuery()
        this.queryParameterNames.forEach { key ->
            this.getQueryParameters(key).forEach { value ->
                builder.appendQueryParameter(key, value)
            }
        }
        for ((k, v) in params) {
            builder.appendQueryParameter(k, v)
        }
        return builder.build()
    }

    fun Uri.addPushTypeQueryParams(): Uri {
        // Marks the link as opened from a notification with pushType=notification_open.
        return this.appendQueryParams(hashMapOf("pushType" to "notification_open"))
    }

    fun Uri.addPushLabel(label: String?): Uri {
        // A null or empty label returns the same Uri unchanged.
        if (!label.isNullOrEmpty()) {
            return this.appendQueryParams(hashMapOf("label" to label))
        }
        return this
    }


}
