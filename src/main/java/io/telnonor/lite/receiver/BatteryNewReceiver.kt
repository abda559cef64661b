/*
 * Tracks the battery percentage and charging state across broadcasts and posts them as a (percent,
 * charging) pair on the "battery_change" LiveEventBus channel. Power connect and disconnect also
 * act on the stored location mode. In battery-save mode they upload the current location from a
 * MainScope coroutine, and connect also shows a notification. Otherwise they start
 * LongTimeLocWorker with 10000. Both fields are seeded by init before every action is handled.
 */
package io.telnonor.lite.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.BatteryManager

import com.jeremyliao.liveeventbus.LiveEventBus

import io.telnonor.lite.map.data.LocMode
import io.telnonor.lite.map.data.LocModeStorage
import io.telnonor.lite.map.location.LocationManage
import io.telnonor.lite.map.location.LocationNotifyUtils
import io.telnonor.lite.map.location.LocationRepo
import io.telnonor.lite.map.location.LongTimeLocWorker
import io.cybezo.core.log.CTLog
import io.cybezo.core.utils.UTBatteryManager

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class BatteryNewReceiver : BroadcastReceiver() {
    private val log = CTLog(this::class.java.simpleName)
    /**
     * -1 means not yet seeded; init replaces it on the first onReceive of this instance.
     */
    private var battery = -1
    private var isChange = false
    override fun onReceive(context: Context, intent: Intent) {
        init(context)
        when (intent.action) {

            Intent.ACTION_POWER_CONNECTED -> {
                isChange = true
                // Posts the cached percent with the new charging flag, without re-reading the
                // level.
                LiveEventBus.get<Pair<Float, Boolean>>("battery_change").post(Pair(battery.toFloat(), isChange))
                log.d("power connected")
                if (LocModeStorage.locModeSP == LocMode.Battery_Save) {
                    log.d("is battery save mode")
                    log.d("show notification called")
                    LocationNotifyUtils.showChargingInBatterySaveMode(context)
                    MainScope().launch {
                        LocationRepo.uploadCurrLocation(context, LocationManage.getInstance(context))
                    }
                } else {
                    LongTimeLocWorker.startLongTimeLocWorker(context, 10000)
                }
            }
            Intent.ACTION_BATTERY_CHANGED -> {
                val level = intent?.extras?.getInt(BatteryManager.EXTRA_LEVEL)
                val scale  = intent?.extras?.getInt(BatteryManager.EXTRA_SCALE)
                if(level == null || scale==null){
                    return
                }
                // Integer division truncates, e.g. level 57 and scale 200 give 5700 / 200 = 28.
                val percent = level * 100 / scale
                // Posts only when the percent differs, so repeated broadcasts at the same level
                // send nothing.
                if(battery!=percent){
                    battery = percent
                    LiveEventBus.get<Pair<Float, Boolean>>("battery_change").post(Pair(battery.toFloat(), isChange))
                }

            }
            Intent.ACTION_POWER_DISCONNECTED -> {
                // Re-reads the level from UTBatteryManager, since this intent carries no level
                // extras here.
                battery = UTBatteryManager.getPhoneBattery(context)
                isChange = false
                LiveEventBus.get<Pair<Float, Boolean>>("battery_change").post(Pair(battery.toFloat(), isChange))
                if (LocModeStorage.locModeSP == LocMode.Battery_Save) {
                    MainScope().launch {
                        LocationRepo.uploadCurrLocation(context, LocationManage.getInstance(context))
                    }
                } else {
                    LongTimeLocWorker.startLongTimeLocWorker(context, 10000)
                }
            }
        }
    }

    private fun init(context: Context ){
        // Guarded by the -1 sentinel so later broadcasts keep the tracked values instead of
        // re-querying.
        if (battery == -1){
            isChange = UTBatteryManager.getIsCharging(context)
            battery = UTBatteryManager.getPhoneBattery(context)
        }
    }
}
