package io.telnonor.lite.map.location.geofence

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.os.PowerManager
import com.baidu.geofence.GeoFence
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.geofence.test.utils.toLocation
import io.telnonor.lite.map.data.LocMode
import io.telnonor.lite.map.data.LocModeStorage
import io.telnonor.lite.map.location.LocationManage
import io.telnonor.lite.map.location.LocationNotifyUtils
import io.telnonor.lite.map.location.LocationRepo
import io.telnonor.lite.map.location.LongTimeLocWorker
import io.cybezo.core.log.CTLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class GeofenceBroadcastReceiver : BroadcastReceiver() {

    internal val log = CTLog("BaiduGeofenceBroadcastReceiver")

    private lateinit var ctx: Context

    private val geofenceManager by lazy {
        GeofenceManager.getInstance(ctx)
    }


    override fun onReceive(context: Context?, intent: Intent?) {

        if (context == null) return

        // ctx is set only from the first broadcast, so the lazy geofenceManager always uses that
        // first context and later contexts are ignored.
        if (!::ctx.isInitialized)
            ctx = context

        val action: String? = intent?.getAction()
        if (action == null || action != GeofenceManager.GEOFENCE_BROADCAST_ACTION) {
            return
        }
        val bundle: Bundle? = intent.getExtras()
        if (bundle == null) {
            return
        }

        // fence status
        val status: Int = bundle.getInt("3")
        // Only statuses 15 and 16 get past here. A missing key reads as 0 from getInt and also
        // ends the broadcast.
        if (status !in arrayListOf(15, 16)) {
            return
        }

        log.d("Geofence received context:" + context)
        log.d("receive on status:" + status)

        val customId: String? = bundle.getString("2") // custom_id
        log.d("receive on custom_id:" + customId)

        val geoFence = bundle.getParcelable<GeoFence>("5") // fence

        // The rest runs on Dispatchers.Default, so onReceive returns before the lookup, upload and
        // re-adding finish.
        CoroutineScope(Dispatchers.Default).launch {
            // The fence's own current location is used first. getCurrentLoc is called only when
            // the fence or its location is absent.
            val location = geoFence?.currentLocation?.toLocation()
                ?: LocationManage.getInstance(context).getCurrentLoc(0, false)

            if (location != null) {
                log.d("trigger on loc:${location.latitude},${location.longitude} time:" + location.time)

                LiveEventBus.get<Location>(GEOFENCE_EVENT_KEY).post(location)

                // While LongTimeLocWorker runs, upload and fence re-adding are skipped, but the
                // event above is still posted.
                if (!LongTimeLocWorker.isWorkerRunning(context)) {
                    LocationRepo.uploadLocation(
                        context,
                        location
                    )


                    //trigger 持续定位时,又触发了，这时重新添加一次围栏
                    log.d("add geofence:" + location.latitude + "," + location.longitude)
                    MainScope().launch {
                        geofenceManager.addGeoFence(location, from = "geofence")
                    }
                }
            }

            // This branch runs even when no location was found.
            val pm = context.getSystemService(Context.POWER_SERVICE) as PowerManager
            if (LocModeStorage.locModeSP != LocMode.Battery_Save &&
                !pm.isDeviceIdleMode
            ) {
                LongTimeLocWorker.startLongTimeLocWorker(
                    context,
                    180000
                )
            } else {
                LocationNotifyUtils.showMoveNotifyInBatterySaveMode(context)
            }
        }


    }


    companion object {
        const val GEOFENCE_EVENT_KEY = "geo_location"
    }
}
