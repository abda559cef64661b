package io.telnonor.lite.map.location.geofence

import android.content.Context
import android.content.IntentFilter
import android.location.Location
import android.os.Build
import com.baidu.geofence.GeoFence
import com.baidu.geofence.GeoFenceClient
import com.baidu.geofence.GeoFenceListener
import com.baidu.geofence.model.DPoint
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.location.geometry.utils.LocGeometryUtils
import io.cybezo.core.log.CTLog
import io.cybezo.core.utils.SingletonHolder
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Built only through SingletonHolder. The receiver is registered on the application context, so it
 * is not tied to the caller's lifecycle.
 */
class GeofenceManager private constructor(val context: Context) {

    private var geoFenceClient: GeoFenceClient? = null

    init {
        regReceiver()
    }

    private var isRegReceiver = false
    fun regReceiver() {
        if (isRegReceiver) return
        isRegReceiver = true
        // 注册广播
        val filter = IntentFilter()
        filter.addAction(GEOFENCE_BROADCAST_ACTION)
        // From API 33, RECEIVER_NOT_EXPORTED keeps the receiver to broadcasts from inside this
        // app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.applicationContext.registerReceiver(
                GeofenceBroadcastReceiver(),
                filter, Context.RECEIVER_NOT_EXPORTED
            )
        } else {
            context.applicationContext.registerReceiver(
                GeofenceBroadcastReceiver(),
                filter
            )
        }
    }


    private val log = CTLog("GeofenceManager")

    private fun genCycleBaiduGeofenceLoc(location: Location): List<DPoint> {
        val circleLatLngList: MutableList<DPoint> = ArrayList()

        getAdjacentPos(LatAndLng(location.latitude, location.longitude)).forEach {
            circleLatLngList.add(DPoint(it.lat, it.lng))
        }

        return circleLatLngList
    }


    /**
     * Synchronized so that the lastLocationTime check-and-set and the client swap happen together
     * for concurrent callers.
     */
    @Synchronized
    fun addGeoFence(
        location: Location,
        from: String = "",
    ): Boolean {
        try {
            log.d("add geofence from:${from} locTime:${location.time}")
            // Only a strictly newer time passes, and an equal time is rejected. Since
            // lastLocationTime starts at 0, the first location passes whenever its time is above
            // 0.
            if (location.time > lastLocationTime) {
                lastLocationTime = location.time
            } else {
                log.d("location is old, skip")
                return false
            }

            // The old client is captured as _client before geoFenceClient is replaced, so its
            // pause and removal on the main scope act on the old fences only.
            @Suppress("OPT_IN_USAGE")
            geoFenceClient?.also { _client ->
                MainScope().launch {
                    _client.pauseGeoFence()
                    _client.removeGeoFence()
                }
            }

            geoFenceClient = GeoFenceClient(context.applicationContext)

            geoFenceClient?.setActivateAction(2)
            geoFenceClient?.isHighAccuracyLoc(false)//是否启动高精度模式
            // 创建PendingIntent
            geoFenceClient?.createPendingIntent(GEOFENCE_BROADCAST_ACTION)

            geoFenceClient?.setGeoFenceListener(object : GeoFenceListener {
                override fun onGeoFenceCreateFinished(
                    fenceList: MutableList<GeoFence>?,
                    errorCode: Int,
                    customId: String?
                ) {
                    log.d("add geofence success")
                }
            })



            val geoPoint = DPoint(
                location.latitude,
                location.longitude
            )

            // Six circles share one centre. Each id is built from the radius, e.g. 300F gives
            // "Circle_300".
            val radiusList = arrayListOf(
                300F,500F, 1000F,3000F, 5000F, 10000F,
            )

            radiusList.forEach {
                // "wgs84" matches the coordinates of an Android Location, which are passed
                // unconverted.
                geoFenceClient?.addGeoFence(
                    geoPoint,
                    "wgs84",
                    it,
                    "Circle_" + it.toInt()
                )
            }

            // Posted as soon as the fences are requested, without waiting for
            // onGeoFenceCreateFinished.
            LiveEventBus.get<Location>("geofence_location_add").post(location)

            return true

        } catch (e: Exception) {
            // lastLocationTime may already hold this location's time, so retrying the same
            // location is rejected as old.
            log.e(e)
            return false
        }
    }

    companion object :
        SingletonHolder<GeofenceManager, Context>(::GeofenceManager) {
        const val GEOFENCE_BROADCAST_ACTION = "io.telnonor.geofenceReceiver"
        /**
         * Kept in the companion, so it holds for the whole process.
         */
        private var lastLocationTime: Long = 0
        const val FENCE_RADIUS = 65
        /**
         * Returns eight points 130 (FENCE_RADIUS * 2) away on each axis: first the four along one
         * axis, then the four diagonals.
         */
        fun getAdjacentPos(currLoc: LatAndLng): List<LatAndLng> {
            val adjacentPos = mutableListOf<LatAndLng>()

            val location_0 = LocGeometryUtils.getOffsetPos(currLoc, FENCE_RADIUS * 2, 0)
            adjacentPos.add(location_0)
            val location_1 = LocGeometryUtils.getOffsetPos(currLoc, -FENCE_RADIUS * 2, 0)
            adjacentPos.add(location_1)
            val location_2 = LocGeometryUtils.getOffsetPos(currLoc, 0, FENCE_RADIUS * 2)
            adjacentPos.add(location_2)
            val location_3 = LocGeometryUtils.getOffsetPos(currLoc, 0, -FENCE_RADIUS * 2)
            adjacentPos.add(location_3)

            val location_4 = LocGeometryUtils.getOffsetPos(currLoc, FENCE_RADIUS * 2, FENCE_RADIUS * 2)
            adjacentPos.add(location_4)
            val location_5 = LocGeometryUtils.getOffsetPos(currLoc, -FENCE_RADIUS * 2, FENCE_RADIUS * 2)
            adjacentPos.add(location_5)
            val location_6 = LocGeometryUtils.getOffsetPos(currLoc, FENCE_RADIUS * 2, -FENCE_RADIUS * 2)
            adjacentPos.add(location_6)
            val location_7 = LocGeometryUtils.getOffsetPos(currLoc, -FENCE_RADIUS * 2, -FENCE_RADIUS * 2)
            adjacentPos.add(location_7)


            return adjacentPos
        }

        const val GEOFENCE_ADD_EVENT_KEY = "geofence_location_add"


    }
}
