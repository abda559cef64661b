/*
 * Declares the suspend HTTP endpoints behind the "mine" screens as a Retrofit interface. They
 * cover pops rankings, drawer and location data, friends and contact behaviour, effects, intimacy
 * relations, mood, SOS handling, visitors, treasure boxes, appearance coins and robot friends.
 * Each call returns the server payload inside ApiResult. Most request bodies are untyped maps, so
 * the caller builds every key the server expects. The interface keeps no state, and no call
 * depends on another having run first, except where callers chain them.
 */
package io.cybezo.ui.mine.data

import io.telnonor.lite.data.DrawerData
import io.telnonor.lite.data.Pops
import io.telnonor.lite.data.intimacy.IntimacyData
import io.telnonor.lite.data.intimacy.IntimacyUser
import io.telnonor.lite.data.intimacy.RelationId
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.data.SuccessIntimacyRet
import io.cybezo.core.user.data.SuccessRet
import io.cybezo.core.user.data.UserFriends
import io.cybezo.data.IsSuccessData
import io.cybezo.ui.mine.treasure.TreasureBox
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Applies to the whole interface, so parameters such as Map<String, Any> compile to Map<String,
 * Object> and not to a wildcard type. Retrofit rejects wildcard parameter types when it reads
 * method signatures.
 */
@JvmSuppressWildcards
interface MineService {
    /**
     * 排行榜
     */
    @GET("/app/im/web/pops/leaderboard")
    suspend fun leaderboard(@Query("page") page: Int): ApiResult<List<Pops>>

    /**
     * 获取首个 Pops
     */
    @GET("/app/im/web/pops/first-pops")
    suspend fun firstPops(): ApiResult<Pops>

    /**
     * 算命首次引导文案标识已消费
     */
    @POST("/app/im/web/pops/sub-first")
    suspend fun subFirst(): ApiResult<String>

    /**
     * 算命接口A
     */
    @GET("/app/im/web/pops/list")
    suspend fun popsList(@Query("page") page: Int): ApiResult<List<Pops>>

    /**
     * 用户抽屉消息
     */
    @GET("/app/mapi/server/user/additional-info")
    suspend fun additionalInfo(@Query("userId") id: Long): ApiResult<DrawerData>

    /**
     * 获取用户定位
     */
    @POST("/app/map/server/user/position")
    suspend fun getUserLocation(@Body param: HashMap<String, Any>): ApiResult<List<UserLocation>>

    /**
     * 算命排行榜
     */
    @GET("/app/im/web/pops/rank")
    suspend fun popsRank(): ApiResult<Pops>

    /**
     * 算命接口B
     */
    @GET("/app/im/web/pops/rank")
    suspend fun popsRank(@Query("userId") userId: Long): ApiResult<Pops>

    /**
     * 好友列表
     */
    @GET("/app/im/web/social/friends-by-user")
    suspend fun friendsByUser(@Query("userId") userId: Long, @Query("page") page: Int = 0): ApiResult<UserFriends>

    /**
     * 更新手机通讯录好友
     */
    @POST("/app/im/web/social/submit-behavior")
    suspend fun submitBehavior(@Body param: HashMap<String, Any>): ApiResult<SuccessRet>

    /**
     * 更新余留在局 （系统消息，剔除假设好友）
     */
    @POST("/app/im/web/social/clear-behavior")
    suspend fun clearBehavior(@Body param: HashMap<String, Any>): ApiResult<SuccessRet>

    /**
     * 设置特效
     */
    @POST("/app/map/server/effect/set")
    suspend fun setEffect(@Body param: HashMap<String, Int>): ApiResult<String>

    /**
     * 获取自己的特效
     */
    @GET("/app/map/server/effect/self-effect")
    suspend fun getSelfEffect(): ApiResult<MineEffect>

    /**
     * 查询好友亲密度是否达到开启好友分区
     */
    @GET("/app/im/web/friend/intimacy/list")
    suspend fun intimacy(@Query("userId") userId: Long): ApiResult<IntimacyData>

    /**
     * 更新至密状态
     */
    @POST("/app/im/web/friend/intimacy/status")
    suspend fun updateIntimacyStatus(@Body param: Map<String, Any>): ApiResult<SuccessRet>

    /**
     * 解除至密
     */
    @POST("/app/im/web/friend/intimacy/dissolve")
    suspend fun dissolveIntimacy(@Body param: Map<String, Any>): ApiResult<List<UserLocation>>

    /**
     * 保存亲密好友
     */
    @POST("/app/im/web/friend/intimacy")
    suspend fun saveIntimacy(@Body param: ArrayList<Map<String, Any>>): ApiResult<SuccessRet>

    /**
     * 单侧撤回亲密申请：userId 为对方，param 带 relationship
     */
    @POST("/app/im/web/friend/intimacy/retract")
    suspend fun relationUnbind(
        @Query("userId") userId: Long,
        @Body param: Map<String, @JvmSuppressWildcards Any>
    ): ApiResult<IsSuccessData>

    /**
     * 保存亲密好友
     */
    @POST("/app/im/web/friend/intimacy/save")
    suspend fun saveIntimacyV2(@Body param: Map<String, Any>): ApiResult<SuccessIntimacyRet>

    /**
     * 获取亲密详情
     */
    @GET("/app/im/web/friend/intimacy/detail")
    suspend fun relationDetail(@Query("id") id: Long): ApiResult<List<IntimacyUser>>

    /**
     * 保存星标好友
     */
    @POST("/app/im/web/friend/save-star")
    suspend fun saveStar(@Body param: HashMap<String, Any>): ApiResult<SuccessRet>

    /**
     * 新赛季
     */
    @POST("/app/im/web/friend/intimacy/switch")
    suspend fun switchIntimacy(): ApiResult<SuccessRet>

    /**
     * 获取跨赛季的关系ID
     */
    @GET("/app/im/web/friend/intimacy/get-relate-id")
    suspend fun getRelateById(@Query("userId") id: Long): ApiResult<RelationId>

    /**
     * 当前用户开启心情
     */
    @POST("/app/user/emotion")
    suspend fun updateMood(@Body param: Map<String, @JvmSuppressWildcards Any?>): ApiResult<SuccessRet>

    /**
     * 当前用户关闭心情
     */
    @POST("/app/user/emotion/close")
    suspend fun endMood(): ApiResult<SuccessRet>

    /**
     * 处理 SOS 请求
     */
    @POST("/app/im/web/friend/sos/handle-reqeust")
    suspend fun updateSosRequestStatus(
        @Body param: Map<String, Any>
    ): ApiResult<SuccessRet?>?
    @GET("/app/cybezo-biz/gift/record/popularity-list")
    suspend fun getPopularityList(): ApiResult<String>
    /**
     * Shares its path with setVisitorConfig: GET reads the current visibility config and POST
     * writes it.
     */
    @GET("/app/im/web/friend/visitor/config")
    suspend fun visitorConfig(): ApiResult<VisitorConfig>
    /**
     * Retrofit turns each map entry into a query parameter, so paging and filter keys come
     * entirely from the caller's map.
     */
    @GET("/app/im/biz/visit/list")
    suspend fun visitorList(@QueryMap param: Map<String, Any> ): ApiResult<VisitorListRet>
    /**
     * Posts a visibility config map and returns only a Boolean result, so callers re-read
     * visitorConfig to see the stored values.
     */
    @POST("/app/im/web/friend/visitor/config")
    suspend fun setVisitorConfig(@Body param: Map<String, Any>): ApiResult<Boolean>
    /**
     * Opens an award box with caller-supplied parameters and returns the box contents.
     */
    @POST("/app/im/biz/awardBox/open")
    suspend fun openTreasureBox(@Body param: Map<String, Any> ): ApiResult<TreasureBox>
    /**
     * Same path as getAppearanceCoinState, but POST claims the coin while GET only queries. Both
     * return raw strings for the caller to interpret.
     */
    @POST("/app/user/share/appearance/coin")
    suspend fun getAppearanceCoin(): ApiResult<String>
    /**
     * Reads the current coin-claim state without claiming anything.
     */
    @GET("/app/user/share/appearance/coin")
    suspend fun getAppearanceCoinState(): ApiResult<String>
    /**
     * The payload type is nullable, so a successful result can still carry no visitor and callers
     * must check for null.
     */
    @GET("/app/im/biz/visit/getFirstVisit")
    suspend fun getFirstVisit(): ApiResult<FirstVisit?>
    /**
     * Adds a robot friend from caller-built parameters and returns a raw string result.
     */
    @POST("/app/im/web/friend/add/robot")
    suspend fun addRobot(@Body param: Map<String, Any> ): ApiResult<String>

}
