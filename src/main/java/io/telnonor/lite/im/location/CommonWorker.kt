/*
 * Periodic background job that, for a logged-in user, either hands location tracking to
 * LongTimeLocWorker or takes one location fix itself. runCommonWorkerPeriodic schedules it as
 * unique periodic work named "CommonWorker", and doWork then branches on the stored location mode.
 */
package io.telnonor.lite.im.location

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import io.telnonor.lite.map.data.LocMode
import io.telnonor.lite.map.data.LocModeStorage
import io.telnonor.lite.map.location.ILocationManage
import io.telnonor.lite.map.location.LocationManage
import io.telnonor.lite.map.location.LocationRepo
import io.telnonor.lite.map.location.LongTimeLocWorker
import io.telnonor.lite.map.location.geofence.GeofenceManager
import io.cybezo.core.log.CTLog
import io.cybezo.core.user.UserCenter
import java.util.concurrent.TimeUnit

class CommonWorker(
  val context: Context,
  params: WorkerParameters
) : CoroutineWorker(context, params) {

  companion object {
    private val log = CTLog("CommonWorker")

    fun runCommonWorkerPeriodic(app: Context) {
      // 15 * 60 * 1000 = 900000 ms, or 15 minutes, which is WorkManager's minimum periodic
      // interval.
      val request = PeriodicWorkRequestBuilder<CommonWorker>(15 * 60 * 1000L,
          TimeUnit.MILLISECONDS).build()
      val r = WorkManager.getInstance(app)
          .enqueueUniquePeriodicWork("CommonWorker",
              ExistingPeriodicWorkPolicy.KEEP, request)
      log.d("start common worker re:${r.result}")
    }

  }

  private val geofenceManager: GeofenceManager by lazy {
    GeofenceManager.getInstance(context)
  }

  override suspend fun doWork(): Result {
    log.d("commonWorker doWork")
    if (UserCenter.getInstance(context).currUser == null) {
      UserCenter.getInstance(context).init()
    }
    if (!UserCenter.getInstance(context).isLogin()) {
      return Result.success()
    }
    // 高精度和普通模式交给 LongTimeLocWorker 定位
    if (LocModeStorage.locModeSP == LocMode.High_Accuracy) {
      // High_Accuracy passes 180000 here, while Normal passes 10000 below.
      LongTimeLocWorker.startLongTimeLocWorker(context, 3 * 60 * 1000)
      return Result.success()
    }
    if (LocModeStorage.locModeSP == LocMode.Normal) {
      LongTimeLocWorker.startLongTimeLocWorker(context, 10 * 1000)
      return Result.success()
    }
    // 其他模式在此 worker 中定位一次并上传
    val loc: ILocationManage = LocationManage.getInstance(context)
    // A null fix adds no geofence and uploads nothing, but the run still succeeds.
    loc.forceGetOneLoc()?.let {
      geofenceManager.addGeoFence(it, "worker")
      LocationRepo.uploadLocation(context, it)
    }
    // Every path returns success, so WorkManager never retries a run.
    return Result.success()
  }
}
