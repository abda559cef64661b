package io.cybezo.core.utils

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager

/**
 * The phone's battery state, read from the system's sticky battery broadcast at call time.
 */
object UTBatteryManager {

    private fun batteryStatus(context: Context): Intent? =
        context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))

    /**
     * Whole percent, 0 to 100; 0 when the level can't be read.
     */
    fun getPhoneBattery(context: Context): Int {
        val intent = batteryStatus(context) ?: return 0
        val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
        val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
        if (level < 0 || scale <= 0) return 0
        return level * 100 / scale
    }

    /**
     * True while the battery is charging or already full on power.
     */
    fun getIsCharging(context: Context): Boolean {
        val status = batteryStatus(context)?.getIntExtra(BatteryManager.EXTRA_STATUS, -1) ?: -1
        return status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL
    }
}
