/*
 * Fetches one user's movement track for one day from the server and turns it into a
 * LocalTrackResult for map screens. Subclasses call initBase first, because getTracks returns null
 * while context is null. getCurrDayStr builds the queryDate string. getTracks then runs a blocking
 * OkHttp call on the IO dispatcher, decodes the protobuf body and converts each point to display
 * coordinates. Failed responses become an empty result that carries an error code, and onCleared
 * drops the context.
 */
package io.telnonor.lite.map.movetrack.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.GsonUtils
import io.telnonor.lite.base.viewmodel.BaseViewModel
import io.telnonor.lite.map.db.entity.LocalTrackResult
import io.telnonor.lite.map.db.entity.TrackEntity
import io.telnonor.lite.map.db.entity.TrackErrorResult
import io.telnonor.lite.map.db.entity.TrackResult
import io.telnonor.lite.map.utils.MapUtils
import io.telnonor.lite.utils.TelnonorDateUtil
import io.telnonor.utils.toHex
import io.cybezo.core.BuildConfig
import io.cybezo.core.log.CTLog
import io.cybezo.core.net.http.MainRepository
import io.cybezo.core.user.UserCenter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromByteArray
import kotlinx.serialization.protobuf.ProtoBuf
import okhttp3.OkHttpClient
import okhttp3.Request

abstract class BaseTrackMapViewModel: BaseViewModel() {

   companion object {
      const val CODE_PART_FUZZY = 10001
      /**
       * When a failed response's JSON body carries one of these three codes, getTracks returns an
       * empty result tagged with that code instead of the HTTP status.
       */
      const val CODE_PART_NO_PERMISSION = 10006
      const val CODE_PART_DATA_TOO_OLD = 40014
      const val CODE_PART_NOT_VIP = 10012
   }

   private val log = CTLog("okhttp.OkHttpClient")
   /**
    * Anonymous subclass, created on first use; it supplies the base URL and builds the HTTP
    * client.
    */
   private val repository by lazy { object : MainRepository() {} }
   protected var context: Context? = null
   val startLoadLiveData by lazy { MutableLiveData<Boolean>() }

   protected var uid = 0L
   protected var currDayStr = ""
   private var httpClient: OkHttpClient? = null

   /**
    * Must run before getTracks, which reads both context and uid.
    */
   protected fun initBase(context: Context?, uid: Long) {
      this.context = context
      this.uid = uid
   }

   /**
    * Pads month and day to two digits but not the year, so year Y, month 3, day 5 gives "Y-03-05".
    * A null argument falls back to the current day.
    */
   protected fun getCurrDayStr(telnonorDay: TelnonorDateUtil.TelnonorDay?): String {
      val currTelnonorDay = telnonorDay ?: TelnonorDateUtil.getNowDay()
      val day = if (currTelnonorDay.day < 10) "0${currTelnonorDay.day}" else "${currTelnonorDay.day}"
      val month = if (currTelnonorDay.yearAndMonth.month < 10) "0${currTelnonorDay.yearAndMonth.month}" else "${currTelnonorDay.yearAndMonth.month}"
      return "${currTelnonorDay.yearAndMonth.year}-$month-$day"
   }

   /**
    * Returns null when context is null, no user is logged in, or a successful response has no
    * body. Any other outcome yields a result.
    */
   protected suspend fun getTracks(currDayStr: String, startTime: Long? = null, endTime: Long? = null,
                                   needTrajectory: Boolean = true): LocalTrackResult? {
      return context?.let { con ->
         withContext(Dispatchers.IO) {
            val user = UserCenter.getInstance(con).currUser ?: return@withContext null
            val builder = StringBuilder("userId=$uid")
            builder.append("&queryDate=$currDayStr")
            builder.append("&needTrajectory=$needTrajectory")
            if (startTime != null) {
               builder.append("&startTime=$startTime")
            }
            if (endTime != null) {
               builder.append("&endTime=$endTime")
            }
            // Built once with the value 300L and reused by later calls on this instance.
            if (httpClient == null) {
               httpClient = repository.buildHttpClient(300L)
            }
            val client = httpClient!!
            val request = Request.Builder()
               .url("${repository.getUrl()}/app/lbs/footstep/server/trajectory/list?$builder")
            request.addHeader("Authorization", "Bearer ${user.token.accessToken}")
            val response =  client.newCall(request.build()).execute()
            val code = response.code
            // The range is inclusive, so status 300 also takes the decode path.
            if (code in 200..300) {
               val bytes = response.body?.bytes() ?: return@withContext null
               if (BuildConfig.Log) {
                  log.d("bytes:${bytes.toHex()}")
               }
               response.close()
               val result = ProtoBuf.decodeFromByteArray<TrackResult>(bytes)
               val trackArray = arrayListOf<TrackEntity>()
               // With needTrajectory false, no points are added, but timezone, speed and distance
               // totals are still copied.
               for (info in result.trajectories.takeIf { needTrajectory } ?: emptyList()) {
                  // ds[1] goes where the raw longitude sits and ds[0] where the raw latitude sits
                  // in the TrackEntity arguments.
                  val ds = MapUtils.getShowLatLng(info.latitude, info.longitude)
                  trackArray.add(TrackEntity(0L, uid, info.longitude, info.latitude,
                     ds[1], ds[0], info.speed, info.dataTime))
               }
               return@withContext LocalTrackResult(trackArray, result.timezone,
                  result.maxSpeed, result.moveDistance, result.completelyReturn)
            } else {
               // 请求不成功
               val content = response.body?.bytes()
               response.close()

               // Falls back to the HTTP status below when the body is missing, is not valid JSON,
               // or holds a code outside the three listed.
               var errResult: LocalTrackResult? = null
               content?.let {
                  val errContent = String(it)
                  try {
                     val bean =
                        GsonUtils.fromJson(errContent, TrackErrorResult::class.java)
                     when (bean.code) {
                        // 判断部分的接口返回，默认返回空数据
                        CODE_PART_NO_PERMISSION, CODE_PART_DATA_TOO_OLD, CODE_PART_NOT_VIP -> {
                           errResult = LocalTrackResult(arrayListOf(), code = bean.code)
                        }
                     }
                  } catch (e: Exception) {
                     log.d("error content:$errContent")
                  }
               }

               if (errResult == null) {
                  errResult = LocalTrackResult(arrayListOf(), code = code)
               }
               return@withContext errResult
            }
         }
      }
   }

   override fun onCleared() {
      super.onCleared()
      // Releasing the context means any later getTracks call returns null.
      context = null
   }

}
