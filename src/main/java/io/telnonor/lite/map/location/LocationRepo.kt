/*
 * Sends device locations to the map server. uploadCurrLocation gets one fix from ILocationManage
 * and passes it to uploadLocation. uploadLocation filters out poor fixes, requires a full login,
 * encodes LocData as protobuf and posts it as an octet-stream body. When the call does not
 * succeed, a fresh LocData is added to unUploadLoc under a lock on this object.
 */
package io.telnonor.lite.map.location

import android.content.Context
import android.location.Location
import io.telnonor.lite.map.location.LocSubmitter.LocData
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.net.http.MainRepository
import io.cybezo.core.user.UserCenter
import kotlinx.serialization.encodeToByteArray
import kotlinx.serialization.protobuf.ProtoBuf
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.http.Body
import retrofit2.http.POST

object LocationRepo : MainRepository() {


    @JvmSuppressWildcards
    interface LocationService {

        @POST("/app/map/server/user/path/report")
        suspend fun postLocation(@Body bytes: RequestBody): ApiResult<String>

        @POST("/app/map/server/user/health/report")
        suspend fun postHealth(@Body param: Map<String, Any>): ApiResult<String>

    }

    /**
     * Built from MainRepository's retrofit the first time it is used.
     */
    val api by lazy {
        retrofit.create(LocationService::class.java)
    }

    private var lastUploadTime = 0L

    @Volatile
    var unUploadLoc = arrayListOf<LocData>()



    suspend fun uploadCurrLocation(
        context: Context,
        locationManage: ILocationManage
    ) {
        val userCenter = UserCenter.getInstance(context)
        if (!userCenter.isFullLogin()) {
            return
        }
        // A null fix ends the call without uploading.
        val location = locationManage.forceGetOneLoc()
        location?.let {
            uploadLocation(context, location)
        }

    }

    suspend fun uploadLocation(
        context: Context,
        loc: Location,
        force:Boolean = false
    ) {
        val acc = loc.accuracy
        // Accuracy is a radius in meters. A 350 m fix is dropped unless force is true, and a
        // Location with no accuracy set reports 0 and passes.
        if (acc > 300F && !force) {
            return
        }
        val userCenter = UserCenter.getInstance(context)
        // The login check is repeated here because uploadLocation is public and can be called
        // without going through uploadCurrLocation.
        if (!userCenter.isFullLogin()) {
            return
        }
        val locData = LocData.createByLocation(context, loc)
        val bytes = ProtoBuf.encodeToByteArray(locData)
        val body = bytes.toRequestBody(
            "application/octet-stream".toMediaTypeOrNull()
        )
        val result = api.postLocation(body)
        when (result) {
            is ApiResult.Success -> {}
            else -> {
                // Only failures while logging or queueing are swallowed. An exception thrown by
                // postLocation itself is outside this try and reaches the caller.
                try {
                    log.d("api upload location failed, e:${result}")
                    val queued = LocData.createByLocation(context, loc)
                    // @Volatile covers only swaps of the list reference, so adding to the list
                    // needs this lock.
                    synchronized(this) {
                        unUploadLoc.add(queued)
                    }
                } catch (e: Exception) {
                    //ignore
                }
            }
        }

    }


}
