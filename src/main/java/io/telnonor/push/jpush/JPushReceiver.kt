/*
 * Receives JPush SDK callbacks. Each override first calls the SDK base method and then logs the
 * event. For custom messages, the JSON extras are parsed, their "custom" field is read as a
 * string, and that string goes to the registered IPushProvider through
 * JGuangPush.handlePushMessage. For opened notifications, the extras are parsed the same way and
 * the "custom" string is parsed again as JSON. Parse and delivery errors are logged, not thrown.
 */
package io.telnonor.push.jpush

import android.content.Context
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.JPushMessage
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver
import com.google.gson.Gson
import com.google.gson.JsonObject
import io.telnonor.lite.push.IPushProvider
import io.telnonor.lite.push.PushProviderService
import io.cybezo.core.log.CTLog

class JPushReceiver : JPushMessageReceiver() {
    companion object {
        private const val TAG: String = "JPushReceiver"
    }

    override fun onTagOperatorResult(context: Context?, jPushMessage: JPushMessage?) {
        super.onTagOperatorResult(context, jPushMessage)

        CTLog.d(TAG, "onTagOperatorResult:$jPushMessage")
    }

    override fun onCheckTagOperatorResult(context: Context?, jPushMessage: JPushMessage?) {
        super.onCheckTagOperatorResult(context, jPushMessage)

        CTLog.d(TAG, "onCheckTagOperatorResult:$jPushMessage")
    }

    override fun onAliasOperatorResult(context: Context?, jPushMessage: JPushMessage?) {
        super.onAliasOperatorResult(context, jPushMessage)

        CTLog.d(TAG, "onAliasOperatorResult:$jPushMessage")
    }

    override fun onMobileNumberOperatorResult(context: Context?, jPushMessage: JPushMessage?) {
        super.onMobileNumberOperatorResult(context, jPushMessage)

        CTLog.d(TAG, "onMobileNumberOperatorResult:$jPushMessage")
    }

    override fun onMessage(context: Context?, customMessage: CustomMessage?) {
        super.onMessage(context, customMessage)

        CTLog.d(TAG, "onMessage:$customMessage")
        customMessage?.extra?.let {
            try {
                // For extras like {"custom":"..."}, asString returns the inner string. If "custom"
                // is missing, get returns null, asString throws, and the catch below logs the
                // error.
                val pushMsg = Gson().fromJson(it, JsonObject::class.java)["custom"].asString
                // A null context skips delivery without an error.
                context?.apply {
                    sendNotification(this,pushMsg)
                }
            } catch (e:Exception) {
                CTLog.e(TAG, e)
            }
        }
    }

    override fun onNotifyMessageArrived(context: Context?, notificationMessage: NotificationMessage?) {
        super.onNotifyMessageArrived(context, notificationMessage)

        CTLog.d(TAG, "onNotifyMessageArrived:$notificationMessage")
    }

    override fun onNotifyMessageOpened(context: Context?, notificationMessage: NotificationMessage?) {
        super.onNotifyMessageOpened(context, notificationMessage)

        CTLog.d(TAG, "onNotifyMessageOpened:$notificationMessage")
        notificationMessage?.notificationExtras?.let {
            try {
                // "custom" holds JSON encoded as a string, so it is parsed twice: once inside the
                // extras and once on its own.
                val pushCustom = Gson().fromJson(it, JsonObject::class.java)["custom"]
                val pushMessage = Gson().fromJson(pushCustom.asString, JsonObject::class.java)
            } catch (e:Exception) {
                CTLog.e(TAG, e)
            }
        }
    }

    override fun onNotifyMessageDismiss(context: Context?, notificationMessage: NotificationMessage?) {
        super.onNotifyMessageDismiss(context, notificationMessage)

        CTLog.d(TAG, "onNotifyMessageDismiss:$notificationMessage")
    }

    override fun onRegister(context: Context?, s: String?) {
        super.onRegister(context, s)

        CTLog.d(TAG, "onRegister:$s")
    }

    override fun onConnected(context: Context?, b: Boolean) {
        super.onConnected(context, b)

        CTLog.d(TAG, "onConnected:$b")
    }

    /**
     * The provider is cast to JGuangPush. Any other provider type throws ClassCastException, and
     * the try block in onMessage catches and logs it.
     */
    private fun sendNotification(context:Context, pushMsg:String) {
        when (val provider = PushProviderService.getSingleService(IPushProvider::class.java) ) {
            null -> {
                CTLog.e(TAG,"mJGuangPush is null")
                return
            }
            else -> (provider as JGuangPush).handlePushMessage(context,pushMsg)
        }
    }
}
