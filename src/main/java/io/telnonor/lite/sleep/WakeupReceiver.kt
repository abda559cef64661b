/*
 * On any broadcast, posts a health record only when the user is fully logged in, sending platform
 * 2, the device's default time zone id and mobileDecisionSleep false.
 */
package io.telnonor.lite.sleep

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import io.telnonor.lite.map.location.LocationRepo
import io.cybezo.core.user.UserCenter

import java.util.TimeZone

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class WakeupReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        context?.let {
            if (!UserCenter.getInstance(it).isFullLogin()) return
            // The post runs in a new MainScope coroutine, so onReceive returns before the request
            // completes.
            MainScope().launch {
                LocationRepo.api.postHealth(
                    mapOf(
                        "platform" to 2,
                        "zoneId" to TimeZone.getDefault().id,
                        "mobileDecisionSleep" to false
                    )
                )

            }
        }

    }

}
