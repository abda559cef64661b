package io.cybezo.ui.now.v110

import io.telnonor.lite.now.data.NowLocationResult
import io.cybezo.core.net.http.ApiResult
import io.cybezo.data.IsSuccessData
import io.cybezo.data.UpdateNowPermission
import io.cybezo.net.DiscoverService
import io.cybezo.net.TelnonorRepo
import io.cybezo.net.TelnonorService
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The now lists the preview opens from the map: the nows at a map point (by its tag id) and the
 * nows of a planet (by its tag id).
 */
interface NowPreviewMapService {
    @GET("/app/im/web/pg/img-now/points")
    suspend fun getPointsNowsV2(@Query("tagId") tagId: Long): ApiResult<ArrayList<NowLocationResult>>

    @GET("/app/im/web/pg/img-now/tag")
    suspend fun getTagNowsV2(@Query("tagId") tagId: Long): ApiResult<ArrayList<NowLocationResult>>
}

private val nowPreviewMapService: NowPreviewMapService by lazy {
    TelnonorRepo.retrofit.create(NowPreviewMapService::class.java)
}

/**
 * The map-side now lists, on the app server's connection.
 */
val TelnonorRepo.mapApi: NowPreviewMapService
    get() = nowPreviewMapService

/**
 * The nows a user has posted, newest first.
 */
suspend fun TelnonorService.getNow4User(userId: Long): ApiResult<ArrayList<NowLocationResult>> =
    requestHistoryNow(userId)

/**
 * Sets who may see the now with this id: visibleType 0 friends, 1 everyone, 2 only the poster.
 */
suspend fun DiscoverService.emotionPrivacy(id: Int, visibleType: Int): ApiResult<IsSuccessData> =
    TelnonorRepo.api.updateNowPermission(UpdateNowPermission(id.toLong(), visibleType))
