package io.telnonor.lite.boot

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import io.telnonor.lite.map.location.LocationManage
import io.telnonor.lite.map.location.LongTimeLocWorker
import io.telnonor.lite.map.location.geofence.GeofenceManager
import io.cybezo.core.log.CTLog

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class BootReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        CTLog("BootReceiver").d("bootReceiver receive event")
        context?.let {
            // Skipped while the worker is already running.
            val isRunning = LongTimeLocWorker.isWorkerRunning(it)
            if (!isRunning) {
                // Keeps the broadcast, and so the process, alive until the lookup ends.
                val pendingResult = goAsync()
                MainScope().launch {
                    val loc = LocationManage.getInstance(it).getCurrentLoc()
                    if (loc != null) {
                        // Otherwise a geofence is added at the current location, tagged
                        // "bootReceiver"; a null location adds nothing.
                        GeofenceManager.getInstance(it).addGeoFence(loc, "bootReceiver")
                    }
                }.invokeOnCompletion { pendingResult.finish() }
            }
        }

    }
}
