/*
 * Handles a broadcast for a fully logged-in user by posting a health record that marks sleep as
 * decided on the phone, along with the device's current time zone ID. The companion builds the
 * PendingIntent that delivers such broadcasts explicitly to this receiver. Posting runs in a
 * coroutine, so onReceive returns before the request completes.
 */
package io.telnonor.lite.map.location.useractivity

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import io.cybezo.core.log.CTLog
import io.cybezo.core.user.UserCenter
import io.telnonor.lite.map.location.LocationRepo
import java.util.TimeZone
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class SleepReceiver : BroadcastReceiver() {

    companion object {
        const val BROADCAST_INTENT_KEY = "io.telnonor.lite.SleepUpdate"

        private val log = CTLog("SleepReceiver")

        private val FROM_SLEEP = 3
        /**
         * FLAG_CANCEL_CURRENT cancels any earlier PendingIntent with the same request code 0 and
         * matching intent before making a new one, and FLAG_IMMUTABLE stops senders from altering
         * the intent.
         */
        fun createSleepReceiverPendingIntent(context: Context): PendingIntent {
            val intent = Intent(context, SleepReceiver::class.java)
            val flag = PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
            return PendingIntent.getBroadcast(context, 0, intent, flag)
        }
    }

    /**
     * A sleep update: the phone has decided its user sleeps, which a fully logged-in user reports,
     * as WakeupReceiver reports the wake-up.
     */
    override fun onReceive(context: Context, intent: Intent) {
        // Not fully logged in means no log line and no network call.
        if (!UserCenter.getInstance(context).isFullLogin()) return
        log.d("sleep update")
        MainScope().launch {
            LocationRepo.api.postHealth(
                mapOf(
                    "platform" to 2,
                    "zoneId" to TimeZone.getDefault().id,
                    "mobileDecisionSleep" to true
                )
            )
        }
    }
}
