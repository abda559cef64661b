/*
 * Reacts to device idle and power-save broadcasts. When auto battery-save is on, entering either
 * mode stops the long-time location worker, and leaving it restarts the worker with argument
 * 20000. Every broadcast, whatever its action, then pushes the current location mode to the user
 * profile on the main coroutine scope.
 */
package io.telnonor.lite.im.location

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.PowerManager
import io.telnonor.lite.map.data.LocModeStorage
import io.telnonor.lite.map.location.LongTimeLocWorker
import io.cybezo.core.base.BaseApplication
import io.cybezo.core.log.CTLog
import io.cybezo.core.user.UserCenter
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class PowerSaverReceiver : BroadcastReceiver() {
    private val log = CTLog("PowerSaverReceiver")
    override fun onReceive(context: Context?, intent: Intent?) {
        // Both context and intent are force-unwrapped, so a null for either throws before any
        // branch runs.
        val action = intent!!.action
        val powerManager = context!!.getSystemService(Context.POWER_SERVICE) as PowerManager
        if (PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED == action) {
            val isDeviceIdleMode = powerManager.isDeviceIdleMode
            log.d("Device Idle Mode Changed: $isDeviceIdleMode")
            if (LocModeStorage.autoBatterySaveMode) {
                if (isDeviceIdleMode) LongTimeLocWorker.callEndLongTimeLocWorker(context) else LongTimeLocWorker.startLongTimeLocWorker(context, 20000)
            }
        }
        if (PowerManager.ACTION_POWER_SAVE_MODE_CHANGED == action) {
            val isPowerSaveMode = powerManager.isPowerSaveMode
            log.d("Power Save Mode Changed: $isPowerSaveMode")
            if (LocModeStorage.autoBatterySaveMode) {
                if (isPowerSaveMode) LongTimeLocWorker.callEndLongTimeLocWorker(context) else LongTimeLocWorker.startLongTimeLocWorker(context, 20000)
            }
        }

        // Runs for any action, including ones matching neither branch above.
        MainScope().launch {
            val map = HashMap<String, Any?>()
            val configDataMap = HashMap<String, Any?>()
            // The update map nests the mode under configData, e.g. {configData: {locMode: value}}.
            configDataMap["locMode"] = LocModeStorage.locModeSP.value
            map["configData"] = configDataMap
            UserCenter.getInstance(BaseApplication.appContext).update(map)
        }
    }
}
