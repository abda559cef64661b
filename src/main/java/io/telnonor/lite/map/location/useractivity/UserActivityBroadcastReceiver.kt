/*
 * Declares a broadcast receiver whose onReceive ignores the context and intent it is given.
 */
package io.telnonor.lite.map.location.useractivity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import io.cybezo.core.log.CTLog

class UserActivityBroadcastReceiver : BroadcastReceiver(){

    private val log = CTLog("UserActivityBroadcastReceiver")

    override fun onReceive(context: Context?, intent: Intent?) {
    }
}
