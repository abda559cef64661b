/*
 * Declares the Retrofit endpoints for group tags, notices and group info, product lists, place
 * bookmarks, timeline status notifications and viewing permissions, spark achievements, and 30-day
 * reports. Retrofit builds the implementation at runtime from these annotations, and IMRepo holds
 * that instance. Every method is a suspend function, so it must be called from a coroutine, and
 * each one returns the decoded response wrapped in ApiResult. @Query values go into the URL, and
 * @Body values are serialized by the converter on the Retrofit instance.
 */
package io.telnonor.lite.im.net

import io.telnonor.lite.im.conn.data.SuccessRet
import io.telnonor.lite.im.conn.data.resp.UserStatusRequestPermissionRet
import io.telnonor.lite.im.data.CoupMemorialEntity
import io.telnonor.lite.im.data.DailyReportData
import io.telnonor.lite.im.data.SparkAchievementList
import io.telnonor.lite.im.data.UserStatusSetting
import io.cybezo.core.net.http.ApiResult
import io.cybezo.data.ProductInfo
import io.cybezo.data.UpdateGroupInfoRequest
import io.cybezo.data.UpdateGroupInfoResult
import io.cybezo.data.UserHistoryStatusResult
import io.cybezo.data.im.GroupTagItem
import io.cybezo.data.im.GroupTagType
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface IMApiService {

    /**
     * 获取群聊成员标签列表
     */
    @GET("/app/im/web/group-tag/info-list")
    suspend fun getGroupTagList(
        @Query("categoryId") categoryId: Long
    ): ApiResult<List<GroupTagItem>>

    /**
     * 获取群标签的类型列表
     */
    @GET("/app/im/web/group-tag/category-list")
    suspend fun getGroupTagType(
        @Query("lastId") categoryId: Long?
    ): ApiResult<List<GroupTagType>>

    /**
     * 设置群标签
     */
    @POST(" /app/im/web/group-tag/set-tag")
    suspend fun setGroupMemberLabel(@Body param: Map<String, @JvmSuppressWildcards Any?>): ApiResult<String>

    /**
     * 设置群标签分类
     */
    @POST("/app/im/web/group-tag/set-category")
    suspend fun setGroupLabel(@Body param: Map<String, @JvmSuppressWildcards Any?>): ApiResult<String>

    /**
     * Sends the caller's timezone string as the only query parameter and decodes the payload as
     * CoupMemorialEntity. Retrofit URL-encodes the value because encoded=true is not set.
     */
    @GET("/app/im/biz/commenration/isBirthday")
    suspend fun isBirthday(
        @Query("timezone") timezone: String
    ): ApiResult<CoupMemorialEntity>

    /**
     * 设置群通告
     */
    @POST("/app/im/web/group/setting-notice")
    suspend fun setGroupNotice(@Body param: Map<String, @JvmSuppressWildcards Any>): ApiResult<String>

    /**
     * This is the only POST here that takes a typed request class instead of a map. Its body shape
     * therefore comes from how UpdateGroupInfoRequest serializes, not from keys chosen per call,
     * and the reply decodes into UpdateGroupInfoResult.
     */
    @POST("/app/im/web/group/update-info")
    suspend fun updateGroupInfo(@Body param: UpdateGroupInfoRequest): ApiResult<UpdateGroupInfoResult>

    /**
     * 获取产品列表
     */
    @GET("/app/trade-center/inapp/product/list")
    suspend fun getProductList(
        @Query("resourceId") resourceId: Long,
        @Query("resourceType") resourceType: Int
    ): ApiResult<List<ProductInfo>>

    /**
     * 收藏
     */
    @POST("/app/map/server/place/bookmark")
    suspend fun collectPlace(
        @Body body: MutableMap<String, @JvmSuppressWildcards Any>
    ): ApiResult<Any>

    /**
     * 取消收藏
     */
    @DELETE("/app/map/server/place/bookmark")
    suspend fun cancelCollect(
        @Query("placeId") id: Long, @Header("Content-Type") contentType: String = "application/x-www-form-urlencoded"
    ): ApiResult<Any>

    /**
     * 设置用户时间轴状态通知设置
     */
    @POST("/app/state/timeline-status/notify/setting")
    suspend fun setUserStatusNotifySetting(@Body param: Map<String, @JvmSuppressWildcards Any>): ApiResult<SuccessRet>

    /**
     * 获取用户时间轴状态通知设置
     */
    @GET("/app/state/timeline-status/aggregation/switch")
    suspend fun getUserStatusNotifySetting(@Query("userId") userId: Long): ApiResult<UserStatusSetting>

    /**
     * 设置用户时间轴状态通知开关
     */
    @POST("/app/state/timeline-status/notify/switch")
    suspend fun setUserStatusNotifySwitch(@Body param: Map<String, @JvmSuppressWildcards Any>): ApiResult<SuccessRet>

    /**
     * 获取与用户历史时间轴状态
     */
    @POST("/app/state/list-timeline-status-v3")
    suspend fun getUserHistoryStatus(@Body param: Map<String, @JvmSuppressWildcards Any>):
            ApiResult<UserHistoryStatusResult>

    /**
     * 查询用户访问手机记录
     */
    @POST("/app/state/timeline-status-sub-use-phone")
    suspend fun getUsePhoneHideList(@Body param: Map<String, @JvmSuppressWildcards Any>):
            ApiResult<UserHistoryStatusResult>

    /**
     * 获取修订用户列表数据
     */
    @POST("/app/state/timeline-status-revised-data")
    suspend fun getUserRevisedStatusList(@Body param: Map<String, @JvmSuppressWildcards Any>):
            ApiResult<UserHistoryStatusResult>

    /**
     * 获取有权限用户时间轴状态的用户列表
     */
    @GET("/app/im/web/friend/list-timeline-status-perm")
    suspend fun getUserStatusPermissionList ():
            ApiResult<MutableList<Long>>

    /**
     * 发起用户时间轴状态查看权申请
     */
    @POST("/app/im/web/friend/timeline-status-request")
    suspend fun sendUserStatusPermissionRequest (@Body param: Map<String, @JvmSuppressWildcards Any>):
            ApiResult<UserStatusRequestPermissionRet>

    /**
     * 处理用户时间轴状态查看权申请
     */
    @POST("/app/im/web/friend/handle-timeline-status-request")
    suspend fun handleUserStatusPermission (@Body param: Map<String, @JvmSuppressWildcards Any>):
            ApiResult<SuccessRet>

    /**
     * 主动放弃用户时间轴权限
     */
    @POST("/app/im/web/friend/close-timeline-status-perm")
    suspend fun closeUserStatusPermission (@Body param: Map<String, @JvmSuppressWildcards Any>):
            ApiResult<SuccessRet>

    /**
     * 获取用户的成就详情
     */
    @GET("/app/im/web/friend/spark/achievement")
    suspend fun getSparkAchievementDetail (@Query("friendId") friendId: Long , @Query("type") type: Int):
            ApiResult<SparkAchievementList>

    /**
     * 获取用户的成就列表
     */
    @GET("/app/im/web/friend/spark/achievement-list")
    suspend fun getSparkAchievementList (@Query("friendId") friendId: Long):
            ApiResult<MutableList<SparkAchievementList>>

    /**
     * 获取我的统计日报和月报
     */
    @GET("/app/state/report/my-30-day-report")
    suspend fun getMyDailyReport (@Query("day") day: Long):
                ApiResult<DailyReportData>

    /**
     * 获取好友的统计日报和月报
     */
    @GET("/app/state/report/my-friend-30-day-report")
    suspend fun getOtherDailyReport (@Query("day") day: Long, @Query("friendId") friendId: Long):
            ApiResult<DailyReportData>
}
