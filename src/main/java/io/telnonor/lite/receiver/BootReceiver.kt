/*
 * Logs the action of each received broadcast and does nothing else with it. onReceive calls
 * neither private helper. subscribeToSleepSegmentUpdates only logs.
 * activityRecognitionPermissionApproved reports whether ACTIVITY_RECOGNITION is granted.
 */
package io.telnonor.lite.receiver

import android.Manifest
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.util.Log

import androidx.core.content.ContextCompat

import kotlinx.coroutines.MainScope

class BootReceiver : BroadcastReceiver() {

    /**
     * MainScope dispatches launched coroutines on the main thread.
     */
    private val scope = MainScope()


    override fun onReceive(context: Context, intent: Intent) {
        Log.d(TAG, "onReceive action: ${intent.action}")
    }

    private fun subscribeToSleepSegmentUpdates(context: Context, pendingIntent: PendingIntent) {
        Log.d(TAG, "subscribeToSleepSegmentUpdates()")
    }

    /**
     * True only when checkSelfPermission returns PERMISSION_GRANTED; a denied permission gives
     * false.
     */
    private fun activityRecognitionPermissionApproved(context: Context): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACTIVITY_RECOGNITION
        ) == PackageManager.PERMISSION_GRANTED
    }

    companion object {
        const val TAG = "BootReceiver"
    }

}
