/*
 * Retrofit suspend endpoints for convener groups: a detail lookup by id query, plus near-list and
 * cancel calls that take free-form map bodies.
 */
package io.cybezo.net

import io.telnonor.lite.im.conn.data.SuccessRet
import io.telnonor.lite.im.conn.data.resp.ConvenerGroup
import io.telnonor.lite.im.conn.data.resp.RetConvenerGroupListObj
import io.cybezo.core.net.http.ApiResult

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ConvenerGroupService {
    @GET("/app/map/server/convenerGroup/detail")
    suspend fun getConvenerGroupDetail(
        @Query("id") eventId: Long
    ): ApiResult<ConvenerGroup>

    @POST("/app/map/server/convener/near/list")
    suspend fun convenerList(@Body body: Map<String, @JvmSuppressWildcards Any>): ApiResult<RetConvenerGroupListObj>

    @POST("/app/map/server/convener/cancel")
    suspend fun convenerCancel(@Body body: Map<String, @JvmSuppressWildcards Any>): ApiResult<SuccessRet>

}
