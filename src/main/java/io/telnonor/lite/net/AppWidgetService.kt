/*
 * Declares suspend Retrofit endpoints that supply app widget data: the friend list, per-friend
 * now, spark and location details, an event day and memorial days. Each call returns its payload
 * wrapped in ApiResult. The interface holds no state, so its calls may run in any order.
 */
package io.telnonor.lite.net

import io.telnonor.lite.appwidget.AppWidgetDayListData
import io.telnonor.lite.appwidget.AppWidgetDayUIData
import io.telnonor.lite.appwidget.AppWidgetFriendData
import io.telnonor.lite.appwidget.AppWidgetFriendLocationData
import io.telnonor.lite.appwidget.AppWidgetNowData
import io.telnonor.lite.appwidget.AppWidgetSparkData
import io.cybezo.core.net.http.ApiResult

import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The first query methods take nullable ids; Retrofit leaves a null query parameter out of the
 * URL. getFriendLocation requires all four values. getMemorialDay sends no parameters yet decodes
 * the same location type as getFriendLocation.
 */
interface AppWidgetService {

    /**
     * 获取滑片信息
     */
    @GET("/app/im/web/widget/friends")
    suspend fun getFriends(): ApiResult<ArrayList<AppWidgetFriendData>>

    /**
     * 获取滑片详情
     */
    @GET("/app/im/web/widget/friend-now")
    suspend fun getFriendNowByUserId(@Query("friendId") friendId: Long?): ApiResult<AppWidgetNowData>

    /**
     * 获取滑片详情
     */
    @GET("/app/im/biz/widget/friend-event-day")
    suspend fun getImportantDay(@Query("eventDayId") eventDayId: Long?): ApiResult<AppWidgetDayUIData>

    /**
     * 获取滑片详情
     */
    @GET("/app/im/web/friend/spark/widget-interaction-day")
    suspend fun getSparkByUserId(@Query("friendId") userId: Long?): ApiResult<AppWidgetSparkData>

    /**
     * 获取好友位置信息
     */
    @GET("/app/im/web/widget/friend-position")
    suspend fun getFriendLocation(
        @Query("friendId") friendId: Long,
        @Query("widgetType") widgetType: Int,
        @Query("nowType") nowType: Int,
        @Query("startTime") startTime: Long
    ): ApiResult<AppWidgetFriendLocationData>

    /**
     * 获取节日列表
     */
    @GET("/app/im/biz/commenration/home")
    suspend fun getMemorialDayList(@Query("relateId") relateId: Long): ApiResult<AppWidgetDayListData>


    /**
     * 获取TA的详情
     */
    @GET("/app/im/biz/widget/friend-cp")
    suspend fun getMemorialDay(): ApiResult<AppWidgetFriendLocationData>


}
