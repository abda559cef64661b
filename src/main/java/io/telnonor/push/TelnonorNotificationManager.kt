/*
 * Singleton that holds the application context, the current session id and two display flags, and
 * passes each change on to the IPushProvider that PushProviderService returns. When no provider is
 * registered, the forwarding calls do nothing. init must run before the other members: it stores
 * the context, then initialises the provider, then builds the notification channel from that
 * context. The foreground check and both cancel methods also read the stored context, and they
 * return false or do nothing while it is null.
 */
package io.telnonor.push

import android.app.ActivityManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.ContentResolver
import android.content.Context
import android.media.AudioAttributes
import android.net.Uri
import io.telnonor.lite.push.IPushProvider
import io.telnonor.lite.push.PushProviderService
import io.telnonor.lite.push.R

object TelnonorNotificationManager: INotificationManager {
    const val CHANNEL_ID = "IM_CHANNEL"
    // need to look if make sense to make it nullable
    private var applicationContext: Context? = null
    /**
     * An empty string means no session, and clearSessionId resets it to that value.
     */
    private var mCurrSessionId = ""

    override fun init(context: Context) {
        applicationContext = context
        initPushProvider(context)
        createNotificationChannel()
    }

    override fun getToken(ret: (String) -> Unit) {
        // If no provider is registered, ret is never called, so callers waiting on the token get
        // no answer.
        when (val provider = getPushProvider()) {
            null -> {}
            else -> provider.getToken(ret)
        }
    }

    private fun initPushProvider(context: Context) {
        when (val provider = getPushProvider()) {
            null -> {}
            else -> provider.init(context)
        }
    }

    private fun createNotificationChannel() {
        val sound= Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE
                + "://"+ applicationContext?.packageName
                +"/"+ R.raw.notification_sound)
        val audioAttributes = AudioAttributes.Builder()
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
            .build();
        // The id, name and description all use CHANNEL_ID. The sound is set before the channel is
        // created because Android ignores later sound changes by the app to an existing channel.
        val channel =
            NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_DEFAULT)
        channel.description = CHANNEL_ID
        channel.setSound(sound, audioAttributes)
        val notificationManager = applicationContext!!
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(channel)
    }

    fun setCurrSessionId(sid: String) {
        mCurrSessionId = sid;
        when (val provider = getPushProvider()) {
            null -> {}
            else -> provider.setCurrSessionId(mCurrSessionId)
        }
    }

    fun getCurrSessionId():String {
        return mCurrSessionId
    }

    fun clearSessionId() {
        mCurrSessionId = "";
        when (val provider = getPushProvider()) {
            null -> {}
            else -> provider.setCurrSessionId(mCurrSessionId)
        }
    }

    /**
     * Setting stores the flag and forwards it to the provider, if one is registered.
     */
    var isShowNotification = true
        set(shouldShow) {
            field = shouldShow
            when (val provider = getPushProvider()) {
                null -> {}
                else -> provider.isShowNotification(shouldShow)
            }
        }

    /**
     * Works like isShowNotification, but for the background display flag.
     */
    var isShowNotificationBackGround = true
        set(shouldShow) {
            field = shouldShow
            when (val provider = getPushProvider()) {
                null -> {}
                else -> provider.isShowNotificationBackGround(shouldShow)
            }
        }

    /**
     * The provider is looked up on every call and not cached, so a provider registered after init
     * is still found by later calls.
     */
    private fun getPushProvider():IPushProvider? {
        return PushProviderService.getSingleService(IPushProvider::class.java)
    }

    fun checkAppInForeground(): Boolean {
        when (val context = applicationContext) {
            null -> {
                return false
            }
            else -> {
                val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                val runningProcesses = activityManager.runningAppProcesses
                // Only the first running-process entry is checked. The app counts as foreground
                // only if that entry is this package's process and has IMPORTANCE_FOREGROUND.
                val isBackground = runningProcesses[0].processName != context.packageName
                        || runningProcesses[0].importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                return !isBackground
            }
        }
    }

    fun cancelNotify(id: Int) {
        // The nullable cast keeps the chain null-safe, so a null context skips cancel without
        // throwing.
        val notificationManager  =
            applicationContext?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
        notificationManager?.cancel(id)
    }

    fun cancelAllNotify() {
        val notificationManager  =
            applicationContext?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
        notificationManager?.cancelAll()
    }
}
