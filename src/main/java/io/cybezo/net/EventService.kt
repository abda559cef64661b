/*
 * Declares Retrofit suspend endpoints for events, gathers, and nearby or owned groups, each
 * returning a typed ApiResult. Most event calls sit under the map server path, while the group
 * lookups use the IM web path. The post bodies for new events and gathers are typed Map<String,
 * Any?>, so their entries may be null. The other map bodies require non-null values.
 */
package io.cybezo.net

import io.telnonor.lite.im.conn.data.SuccessRet
import io.telnonor.lite.im.conn.data.resp.GroupRet.GroupInfoResult
import io.telnonor.lite.mine.active.ActiveData
import io.telnonor.lite.mine.event.EventDetail
import io.telnonor.lite.mine.event.EventListRes
import io.cybezo.core.net.http.ApiResult
import io.cybezo.ui.event.data.JoinGroupRet
import io.cybezo.ui.mine.active.ActiveTitle
import io.cybezo.ui.mine.active.PostCheck
import io.cybezo.ui.mine.active.TittleCheck
import io.cybezo.ui.mine.active.gather.GatherCreateBean

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface EventService {
    @GET("/app/map/server/events/detail")
    suspend fun getEventDetail(
        @Query("eventsId") eventId: Long
    ): ApiResult<EventDetail>

    @POST("/app/map/server/events/master/confirm")
    suspend fun confirmEventUser(@Body body: Map<String, @JvmSuppressWildcards Any>): ApiResult<GroupInfoResult>

    @POST("/app/map/server/events/master/manager")
    suspend fun eventManager(@Body body: Map<String, @JvmSuppressWildcards Any>): ApiResult<SuccessRet>

    /**
     * Both overloads share one endpoint: this one adds strategyId, and the other sends only the
     * text.
     */
    @GET("/app/map/server/events/text/check")
    suspend fun checkText(
        @Query("text") text: String,
        @Query("strategyId") strategyId: String
    ): ApiResult<TittleCheck>

    @GET("/app/map/server/events/text/check")
    suspend fun checkText(@Query("text") text: String): ApiResult<TittleCheck>

    /**
     * type defaults to 0 when the caller gives none.
     */
    @GET("/app/map/server/events/status")
    suspend fun eventStatus(@Query("type") type: Int = 0): ApiResult<PostCheck>

    @POST("/app/map/server/convener/pub")
    suspend fun postGather(@Body body: Map<String, @JvmSuppressWildcards Any?>): ApiResult<GatherCreateBean>

    /**
     * Parameter names differ from the names sent in the query: startPage goes out as page and
     * pageSize as size.
     */
    @GET("/app/map/server/events/title")
    suspend fun recommendedTitle(
        @Query("page") startPage: Int,
        @Query("size") pageSize: Int,
        @Query("type") type: Int = 0,

        ): ApiResult<List<ActiveTitle>>

    @POST("/app/map/server/events/add")
    suspend fun postEvent(@Body body: Map<String, @JvmSuppressWildcards Any?>): ApiResult<ActiveData>

    /**
     * Returns a list of GroupInfoResult directly rather than a wrapper bean.
     */
    @POST("/app/im/web/group/nearby-my-friend-groups")
    suspend fun getMainMapGroups(@Body body: Map<String, @JvmSuppressWildcards Any>): ApiResult<List<GroupInfoResult>>

    @POST("/app/map/server/events/list")
    suspend fun getEventList(@Body body: Map<String, @JvmSuppressWildcards Any>): ApiResult<List<EventListRes>>

    /**
     * Joining an event's group returns JoinGroupRet, unlike the SuccessRet returned by
     * eventManager.
     */
    @POST("/app/map/server/events/join-group")
    suspend fun joinEventGroup(@Body body: Map<String, @JvmSuppressWildcards Any>): ApiResult<JoinGroupRet>

    /**
     * userId is sent as a query parameter on a GET, so no body is built.
     */
    @GET("/app/im/web/group/my-owner-groups")
    suspend fun getPersonalGroups(@Query("userId") userId: Long): ApiResult<List<GroupInfoResult>>


    @POST(" /app/map/server/events/guest/want-go")
    suspend fun wantGoEvent(@Body body: Map<String, @JvmSuppressWildcards Any>): ApiResult<SuccessRet>


}
