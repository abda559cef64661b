/*
 * Wraps the Baidu location SDK in a single instance that serves both continuous updates and
 * one-shot fixes, and hands results out through lastLoc and locationFlow. startLocation configures
 * the shared client and registers locationCallback. That callback keeps only GPS, offline and
 * network results, converts each to a Location, stores it in lastLoc and emits it. stopLocation
 * unregisters the callback and stops the shared client. getCurrentLoc builds a separate once-only
 * client per call, suspends until its first result, and feeds the same lastLoc and flow,
 * optionally uploading the fix.
 */
package io.telnonor.lite.map.location

import android.content.Context
import android.location.Location
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import io.telnonor.geofence.test.utils.toLocation
import io.telnonor.lite.map.data.LocMode
import io.telnonor.lite.map.data.LocModeStorage
import io.telnonor.lite.map.location.geofence.GeofenceManager
import io.cybezo.core.log.CTLog
import io.cybezo.core.utils.SingletonHolder
import java.util.UUID
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 百度地图定位管理器
 */
class LocationManage private constructor(var context: Context) :
    ILocationManage {
    companion object :
        SingletonHolder<LocationManage, Context>(
            ::LocationManage
        ) {
        private val log: CTLog =
            CTLog("BaiduLocationManager")

        /**
         * Runs when the companion is first initialized, which happens before getInstance can build
         * an instance, so the privacy flag is set before any LocationClient is constructed.
         */
        init {
            // 百度地图SDK隐私合规
            LocationClient.setAgreePrivacy(true)
        }
    }

    /**
     * Guards startLocation so the callback is not registered twice on the shared client;
     * stopLocation resets it.
     */
    private var isLocationStart = false
    /**
     * The JvmName annotations rename the generated accessors so they do not clash with the JVM
     * signature of the overriding getLastLoc below.
     */
    @get:JvmName("lastLocValue")
    @set:JvmName("lastLocValue")
    var lastLoc: Location? = null

    override fun getLastLoc(): Location? = lastLoc

    private val mLocationProviderClient: LocationClient = LocationClient(context.applicationContext)
    /**
     * With replay 0, new collectors see only later fixes. With no collectors, emit returns at once
     * and the fix is dropped; the one-slot buffer lets emit return without waiting for a slow
     * collector.
     */
    val locationFlow = MutableSharedFlow<Location>(
        replay = 0,
        extraBufferCapacity = 1
    )

    override fun locFlow(): Flow<Location> {
        return locationFlow
    }

    override fun startLocationInApp() {
        // Returns at once; the fix and geofence registration happen later on the main thread, and
        // nothing happens if getCurrentLoc yields null.
        CoroutineScope(Dispatchers.Main).launch {
            val loc = getCurrentLoc()
            if (loc != null) {
                GeofenceManager.getInstance(context).addGeoFence(loc)
            }
        }
    }

    override fun startLocation() {
        log.d("start location called")
        if (isLocationStart) {
            log.d("location started skip")
            return
        }
        if (!LocationPermissionUtils.hasLocationPermission(context)) {
            log.d("no location permission, skip")
            return
        }
        isLocationStart = true
        val option = LocationClientOption()
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy)
        option.firstLocType = LocationClientOption.FirstLocType.SPEED_IN_FIRST_LOC //首次定位速度优先
        option.setOpenGnss(true)

        // Interval in milliseconds: 3000 when the stored mode is High_Accuracy, otherwise 5000.
        option.setScanSpan(if (LocModeStorage.locModeSP== LocMode.High_Accuracy) 3000 else 5*1000)
        option.setNeedDeviceDirect(true)
        option.setIsNeedAltitude(true)
        option.setCoorType("gcj02")
        option.setEnableSimulateGnss(true)
        option.setIgnoreKillProcess(true)
        mLocationProviderClient.setLocOption(option)
        mLocationProviderClient.registerLocationListener(locationCallback)
        mLocationProviderClient.start()
    }

    private var locationCallback: BDAbstractLocationListener =
        object : BDAbstractLocationListener() {
            // SupervisorJob keeps one failed launch from cancelling the scope, so later callbacks
            // can still launch.
            private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
            override fun onReceiveLocation(result: BDLocation?) {
                scope.launch {
                    //1. 判断是否定位成功
                    if (result?.locType != BDLocation.TypeGpsLocation
                        && result?.locType != BDLocation.TypeOffLineLocation
                        && result?.locType != BDLocation.TypeNetWorkLocation
                    ) {
                        // A null result also ends here, because result?.locType is then null and
                        // matches none of the three types; past this check result is non-null.
                        return@launch
                    }
                    //2. 转为Location：
                    val loc = result.toLocation()
                    val time = loc.time
                    // Results whose converted time is zero or negative are neither stored nor
                    // emitted.
                    if (time > 0) {
                        log.d("on location result in thread:" + Thread.currentThread())
                        log.d("timeStamp:" + result.timeStamp + " time:" + result.time + " locType:" + result?.locType + " networkType:" + result?.networkLocationType)
                        lastLoc = loc
                        //3. 数据分发emit
                        locationFlow.emit(loc)
                    }
                }
            }
        }

    /**
     * Switches the shared client to foreground mode with notification id 1, built from
     * cancelIntentId.
     */
    fun enableNotification(cancelIntentId: UUID) {
        mLocationProviderClient.enableLocInForeground(
            1,
            LocationNotifyUtils.getLocationRunningNotify(context, cancelIntentId)
        )
    }

    fun disableNotification() {
        mLocationProviderClient.disableLocInForeground(true)
    }


    override suspend fun getCurrentLoc(timeout: Int, autoSubmit: Boolean): Location? {
        // Yields null without touching the SDK when permission is missing.
        return if (LocationPermissionUtils.hasLocationPermission(context)) {
            getCurrentLocInternal(
                timeout,
                autoSubmit
            )
        } else null
    }

    private suspend fun getCurrentLocInternal(
        timeOut: Int = 5000,
        submit: Boolean,
        locationMode: LocationClientOption.LocationMode = LocationClientOption.LocationMode.Hight_Accuracy,
        firstLocType: LocationClientOption.FirstLocType = LocationClientOption.FirstLocType.SPEED_IN_FIRST_LOC
    ): Location? = suspendCancellableCoroutine<Location?> { continuation ->
        log.d("get current loc called")
        if (!LocationPermissionUtils.hasLocationPermission(context)) {
            log.d("no location permission, skip")
            continuation.resume(null)
            return@suspendCancellableCoroutine
        }
        val option = LocationClientOption()
        // A fresh client per call, so the once-only options never replace the continuous options
        // on the shared client.
        val locationClient = LocationClient(context)
        option.setLocationMode(locationMode)//可选，设置定位模式，默认高精度
        option.setOnceLocation(true)//可选，设置是否是获取当前位置，默认false
        option.setCoorType("gcj02")  // 国测局加密 百度加密 wgs84 gps坐标
        option.setFirstLocType(firstLocType)
        option.setIgnoreKillProcess(true)
        option.timeOut = timeOut
        locationClient.setLocOption(option)
        locationClient.registerLocationListener(object : BDAbstractLocationListener() {
            override fun onReceiveLocation(result: BDLocation?) {
                // Stopped first, so the single-use client does no further work after its one
                // result.
                locationClient.stop()
                log.d("get current loc success timeStamp:" + result?.timeStamp + " time:" + result?.time)
                if (result?.locType == BDLocation.TypeGpsLocation
                    || result?.locType == BDLocation.TypeOffLineLocation
                    || result?.locType == BDLocation.TypeNetWorkLocation
                ) {
                    val loc = result.toLocation()
                    val time = loc.time
                    if (time <= 0) {
                        continuation.resume(null)
                        return
                    } else {
                        val currMillis = System.currentTimeMillis()
                        // One hour is 3,600,000 ms; for example, a fix stamped two hours ago gets
                        // the current time instead, while one stamped ten minutes ago keeps its
                        // time.
                        if (currMillis - time > 60 * 60 * 1000) {
                            //修正错误的连续定位时间
                            loc.time = currMillis
                        }
                        lastLoc = loc
                        // Emitting and uploading run in their own coroutine, so the caller is
                        // resumed without waiting for them. The upload happens only when submit is
                        // true and LongTimeLocWorker reports it is not running.
                        CoroutineScope(Dispatchers.Default).launch {
                            locationFlow.emit(loc)
                            if (submit && !LongTimeLocWorker.isWorkerRunning(context)) {
                                LocationRepo.uploadLocation(context, loc)
                                log.d("upload current location by http")
                            }

                        }
                    }
                    // Resumes only while the caller is still waiting, for example not after it was
                    // cancelled.
                    if (continuation.isActive) {
                        continuation.resume(loc)
                    }
                } else {
                    // Any other result type, or a null result, resumes the caller with null.
                    continuation.resume(null)
                }

            }
        })
        locationClient.start()
    }

    override fun stopLocation() {
        log.d("stop location called")
        // Resetting the flag lets a later startLocation register the callback and start the client
        // again.
        isLocationStart = false
        mLocationProviderClient.unRegisterLocationListener(locationCallback)
        mLocationProviderClient.stop()
    }

    override suspend fun getLastKnownLoc(): Location? {
        if (!LocationPermissionUtils.hasLocationPermission(context)) {
            log.d("no location permission, skip")
            return null
        }
        // Prefers the SDK's cached location and falls back to the last fix stored in lastLoc,
        // which may also be null.
        return mLocationProviderClient.lastKnownLocation?.toLocation() ?: lastLoc
    }

    override fun changeInterval(interval: Long) {
    }

}
