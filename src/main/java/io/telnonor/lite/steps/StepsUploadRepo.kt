/*
 * Uploads today's step count to the server at regular intervals while the user is fully logged in.
 * init starts StepsManage and a loop on the IO dispatcher that uploads at once and then every 30
 * minutes. The loop ends when the login check fails or when destroy cancels the job.
 * uploadCurrentSteps reads the count through StepsManage and posts it with a Retrofit service
 * created lazily from the inherited retrofit.
 */
package io.telnonor.lite.steps

import android.content.Context
import io.telnonor.lite.utils.ex.logi
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.net.http.MainRepository
import io.cybezo.core.user.UserCenter
import io.cybezo.data.IsSuccessData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import retrofit2.http.Body
import retrofit2.http.POST

object StepsUploadRepo : MainRepository() {
    private var isInit = false
    private var uploadJob: Job? = null

    private const val UPLOAD_INTERVAL = 30 * 60 * 1000L //30分钟

    private val api by lazy {
        retrofit.create(UploadStepsService::class.java)
    }

    interface UploadStepsService {
        @POST("/app/im/biz/walk-steps")
        suspend fun uploadStep(
            @Body param: Map<String, @JvmSuppressWildcards Any?>
        ): ApiResult<IsSuccessData>
    }

    fun init(context: Context) {
        // A repeat call is ignored only while the loop is still running. After a logout ends the
        // loop, init starts a new one.
        if (isInit && uploadJob?.isActive == true) return
        isInit = true
        StepsManage.init()

        uploadJob = CoroutineScope(Dispatchers.IO).launch {
            while (isActive) {
                // The login state is checked before each upload, so a logout stops the loop at the
                // next wake-up.
                if (!UserCenter.getInstance(context).isFullLogin())
                    break
                uploadCurrentSteps()
                delay(UPLOAD_INTERVAL)
            }
        }
    }

    fun destroy() {
        uploadJob?.cancel()
        // Clearing the flag lets the next init run the full setup again.
        isInit = false
        StepsManage.destroy()
    }

    suspend fun uploadCurrentSteps() {
        val count = StepsManage.readTodaySteps()
        // A count of zero sends nothing.
        if (count == 0) return
        val params = mapOf(
            "userId" to UserCenter.currUid,
            "numSteps" to count,
            "recordTime" to System.currentTimeMillis(),
        )
        // The result is only logged; a failed upload is not retried before the next interval.
        val isSuccess = api.uploadStep(params)

        logi("上传步数 count = $count IsSuccess = $isSuccess", "StepsUploadRepo")
    }

}
