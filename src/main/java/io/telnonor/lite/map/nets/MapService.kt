/*
 * Declares the map feature's HTTP endpoints as a Retrofit interface whose suspend functions become
 * requests through the proxy that MapRepo builds. In each method, @Query arguments go into the
 * URL, @Body maps or data classes are serialized by the converter on the shared Retrofit instance,
 * and @Header sets a request header. Every call wraps its payload in ApiResult, so callers unwrap
 * success and failure the same way. The calls do not depend on each other's state. The
 * running-track endpoints are linked only in that getRunningState and getRunningDetails each take
 * a runningId.
 */
package io.telnonor.lite.map.nets

import io.telnonor.lite.appwidget.AppWidgetNowFriend
import io.telnonor.lite.data.StopRunningData
import io.telnonor.lite.data.UploadRunningData
import io.telnonor.lite.im.conn.data.SuccessRet
import io.telnonor.lite.im.conn.data.resp.UserStatusRequestPermissionRet
import io.telnonor.lite.map.data.CasingData
import io.telnonor.lite.map.data.FenceDataResponse
import io.telnonor.lite.map.data.FriendPhoneInfo
import io.telnonor.lite.map.data.SearchedAreaResult
import io.telnonor.lite.map.data.VisitorInfo
import io.telnonor.lite.map.data.ad.TopAdData
import io.telnonor.lite.map.data.discover.DiscoverGroupData
import io.telnonor.lite.map.data.footstep.FootstepInfo
import io.telnonor.lite.map.data.place.FenceData
import io.telnonor.lite.map.data.place.IdData
import io.telnonor.lite.map.data.place.PlaceInfo
import io.telnonor.lite.map.data.place.PlaceNameCheckResult
import io.telnonor.lite.map.data.place.PlaceRankData
import io.telnonor.lite.map.data.place.TempFenceData
import io.telnonor.lite.map.data.planet.JoinPlanetResult
import io.telnonor.lite.map.data.planet.StudentInfoResult
import io.telnonor.lite.map.data.result.CashCoinResult
import io.telnonor.lite.map.data.result.CashReviewResult
import io.telnonor.lite.map.data.result.CatchVirtualCoinResult
import io.telnonor.lite.map.data.result.ClueResult
import io.telnonor.lite.map.data.result.CommonResult
import io.telnonor.lite.map.data.result.IntegralCashReviewResult
import io.telnonor.lite.map.data.result.PlatformReview
import io.telnonor.lite.map.data.result.UseCardResult
import io.telnonor.lite.map.data.running.RunningData
import io.telnonor.lite.map.data.running.RunningDataResult
import io.telnonor.lite.map.data.running.RunningHistoryData
import io.telnonor.lite.map.data.running.RunningIdResult
import io.telnonor.lite.map.data.treasureHunt.CashRecord
import io.telnonor.lite.map.data.treasureHunt.CoinBaseData
import io.telnonor.lite.map.data.treasureHunt.CoinData
import io.telnonor.lite.map.data.treasureHunt.CouponListData
import io.telnonor.lite.map.data.treasureHunt.CreditsDataRet
import io.telnonor.lite.map.data.treasureHunt.VirtualImageData
import io.telnonor.lite.map.data.treasureHunt.WaitThrowCoinData
import io.telnonor.lite.map.data.treasureHunt.WithdrawalAccountData
import io.telnonor.lite.school.data.SchoolAuthInfo
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.data.SuccessIntimacyRet
import io.cybezo.data.footstep.ResultSuccessData

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Without this annotation, Kotlin would compile parameter types such as Map<String, Any?> to
 * Map<String, ? extends Object> in the JVM signature. Retrofit rejects wildcard types when it
 * parses method parameters, so the first call to such a method would fail.
 */
@JvmSuppressWildcards
interface MapService {

    @POST("/app/coin/manage/list")
    suspend fun getCoinList(@Body body: Map<String, String>): ApiResult<ArrayList<CoinData>>

    @GET("/app/coin/manage/abandon/list")
    suspend fun getAbandonCoinList(@Query("groupId") groupId: Long): ApiResult<ArrayList<CoinData>>

    /**
     * Sends the reservation as a GET, with coinId and type always present in the query string
     * because neither is nullable.
     */
    @GET("/app/coin/action/reserve")
    suspend fun subscribeCoin(
        @Query("coinId") coinId: Long, @Query("type") type: Int
    ): ApiResult<CommonResult>

    @GET("/app/map/server/fence/list")
    suspend fun getFenceList(@Query("lastId") id: Long?): ApiResult<ArrayList<FenceData>>

    @GET("/app/coin/thread/acquire/by/vip")
    suspend fun getClueByMember(@Query("coinId") coinId: Long): ApiResult<ClueResult>

    /**
     * queryDate is sent as a plain string, so the caller owns its format. The result is a
     * read-only List rather than the ArrayList most list endpoints here return.
     */
    @GET("/app/lbs/footstep/server/place/footsteps/range")
    suspend fun fetchFootsteps(
        @Query("userId") userId: Long,
        @Query("queryDate") queryDate: String
    ): ApiResult<List<FootstepInfo>>

    /**
     * Kotlin default arguments apply only to Kotlin callers, and Retrofit still receives an
     * explicit value. Leaving out needData therefore sends needData=false rather than dropping the
     * parameter.
     */
    @GET("/app/im/biz/school/auth")
    suspend fun getSchoolAuthState(
        @Query("schoolId") schoolId: Long,
        @Query("needData") needData: Boolean = false,
    ): ApiResult<SchoolAuthInfo>

    /**
     * All ids travel as one query value, so the caller must join several ids into that string
     * itself. Retrofit URL-encodes the string as given.
     */
    @GET("/app/lbs/footstep/server/place/footstep/multi")
    suspend fun fetchFootstepByIds(
        @Query("userId") userId: Long,
        @Query("ids") ids: String
    ): ApiResult<List<FootstepInfo>>

    @GET("/app/cybezo-biz/top-announcement/list")
    suspend fun getTopAdList(): ApiResult<ArrayList<TopAdData>>

    /**
     * The element type comes from the app widget package, so changes to AppWidgetNowFriend change
     * how this response is parsed.
     */
    @POST("/app/im/web/social/now/map/place-nearby")
    suspend fun getPlaceNowList(@Body body: Map<String, Any?>): ApiResult<ArrayList<AppWidgetNowFriend>>

    @POST("/app/coin/horse-light/get-by-coin")
    suspend fun getMarquee(@Body body: Map<String, Any?>): ApiResult<ArrayList<String>>

    /**
     * fetchCoinFence, fetchGoldenCoinArea and fetchLocationFence all decode into
     * FenceDataResponse. They are keyed by coin id, activity group id and a latitude/longitude
     * pair respectively.
     */
    @GET("/app/mapi/server/maindata/osm/location/fence")
    suspend fun fetchCoinFence(@Query("coinId") coinId: Long): ApiResult<FenceDataResponse>

    @POST("/app/coin/drop-review/white/list")
    suspend fun getWaitThrowCoinList(@Body body: Map<String, Any?>): ApiResult<ArrayList<WaitThrowCoinData>>

    @POST("/app/coin/manage/verify")
    suspend fun cashCoin(@Body body: Map<String, Any?>): ApiResult<CashCoinResult>

    @POST("/app/coin/user-coin-video-review/addV2")
    suspend fun integralSubmitMedia(@Body body: Map<String, Any?>): ApiResult<IntegralCashReviewResult>

    @POST("/app/coin/manage/verify-virtual")
    suspend fun catchVirtualCoin(@Body body: Map<String, Any?>): ApiResult<CatchVirtualCoinResult>

    /**
     * This add path returns only a Boolean, whereas the addV2 path used by integralSubmitMedia
     * returns an IntegralCashReviewResult.
     */
    @POST("/app/coin/user-coin-video-review/add")
    suspend fun submitMedia(@Body body: Map<String, Any?>): ApiResult<Boolean>

    @POST("/app/coin/card/use")
    suspend fun useTHCard(@Body body: Map<String, Any?>): ApiResult<UseCardResult>

    @POST("/app/coin/virtual-coin-item/list-searched-areas")
    suspend fun fetchSearedAreas(@Body body: Map<String, Any?>): ApiResult<SearchedAreaResult>

    @GET("/app/coin/verify/record")
    suspend fun cashRecords(): ApiResult<ArrayList<CashRecord>>

    @GET("/app/coin/coinActivityGroup/coin/fence")
    suspend fun fetchGoldenCoinArea(@Query("activityGroupId") groupId: Long): ApiResult<FenceDataResponse>

    @GET("/app/coin/coinVirtualTemplate/creditsId")
    suspend fun getVirtualImage(@Query("creditsId") creditsId: Long): ApiResult<VirtualImageData>

    @GET("/app/coin/manage/id")
    suspend fun getCoinDetails(@Query("coinId") coinId: Long): ApiResult<CoinBaseData>

    @GET("/app/coin/credits/records")
    suspend fun creditsRecords(@Query("groupCreditsId") groupCreditsId: Long): ApiResult<CreditsDataRet>

    /**
     * Follows the same ids-as-one-string convention as fetchFootstepByIds, but the result is a
     * single RunningDataResult rather than a list.
     */
    @GET("/app/lbs/footstep/server/running/user/track/list")
    suspend fun fetchRunningDataByIds(
        @Query("userId") userId: Long, @Query("ids") ids: String
    ): ApiResult<RunningDataResult>

    // 开始跑步轨迹记录
    @POST("/app/lbs/footstep/server/running/user/track/start")
    suspend fun startRunning(): ApiResult<CasingData<Long?>>

    // 跑步 轨迹上报
    @POST("/app/lbs/footstep/server/running/user/track/upload")
    suspend fun uploadRunningData(@Body body: UploadRunningData): ApiResult<CasingData<Boolean?>>

    // 结束跑步记录
    @POST("/app/lbs/footstep/server/running/user/track/stop")
    suspend fun stopRunning(@Body body: StopRunningData): ApiResult<CasingData<Boolean?>>

    // 获取跑步 状态
    @GET("/app/lbs/footstep/server/running/user/track/state")
    suspend fun getRunningState(@Query("runningId") runningId: Long): ApiResult<CasingData<Boolean?>>

    // 获取跑步 历史
    @GET("/app/lbs/footstep/server/running/user/track/page")
    suspend fun getRunningHistory(
        @Query("page") page: Int, @Query("size") size: Int
    ): ApiResult<CasingData<RunningHistoryData>>

    // 跑步 轨迹 ids
    @GET("/app/lbs/footstep/server/running/user/track/list/ids")
    suspend fun fetchRunningIds(@Query("userId") userId: Long): ApiResult<RunningIdResult>

    // 跑步 数据详情
    @GET("/app/lbs/footstep/server/running/user/track/info")
    suspend fun getRunningDetails(
        @Query("runningId") runningId: Long, @Query("userId") uid: Long
    ): ApiResult<CasingData<RunningData>>

    /**
     * params is Map<String, Any> with non-null values, unlike the Map<String, Any?> bodies
     * elsewhere, so the caller cannot put null entries in it.
     */
    @POST("/app/im/biz/plant/join-2")
    suspend fun joinPlanet(@Body params: Map<String, Any>): ApiResult<JoinPlanetResult>

    /**
     * The payload type is nullable, so a successful ApiResult may still carry no temporary fence
     * for this user.
     */
    @GET("/app/map/server/fence/temp/list")
    suspend fun getTempFenceByUserId(
        @Query("userId") userId: Long,
    ): ApiResult<TempFenceData?>


    /**
     * With the defaults, the Kotlin call getPlaceRank(id) requests page=0&size=200, which returns
     * up to the first 200 rank entries in one request. Pass page explicitly to read further pages.
     */
    @GET("/app/map/server/place/rank/page")
    suspend fun getPlaceRank(
        @Query("placeId") id: Long,
        @Query("page") page: Int = 0,
        @Query("size") size: Int = 200
    ): ApiResult<ArrayList<PlaceRankData>>

    @GET("/app/map/server/place/rank/detail")
    suspend fun getPlaceInfo(
        @Query("placeId") id: Long,
        @Query("placeType") placeType: Int,
    ): ApiResult<PlaceInfo>

    @GET("/app/im/biz/plant/get/joinPlantInfo")
    suspend fun getStudentInfo(@Query("plantId") planetId: Long): ApiResult<StudentInfoResult>

    /**
     * The payload is typed Any, so no model class is applied. Whatever the converter produces for
     * an untyped target is passed through unchecked.
     */
    @POST("/app/im/biz/plant/update/joinPlantInfo")
    suspend fun saveStudentInfo(@Body params: Map<String, Any?>): ApiResult<Any>

    @GET("/app/map/server/fence/places")
    suspend fun fenceRecommendPlaceList(): ApiResult<ArrayList<PlaceInfo>>

    /**
     * The nullable FenceData lets a successful response report that the place has no fence.
     */
    @GET("/app/map/server/fence/place/query")
    suspend fun getFenceByPlaceId(@Query("placeId") id: Long): ApiResult<FenceData?>

    /**
     * Shares the /app/map/server/fence path with createFence, so only the HTTP method separates
     * delete from create.
     */
    @DELETE("/app/map/server/fence")
    suspend fun deleteFenceById(@Query("id") id: Long): ApiResult<Boolean?>

    @POST("/app/map/server/fence")
    suspend fun createFence(@Body body: Map<String, Any?>): ApiResult<FenceData>

    @POST("/app/map/server/fence/temp")
    suspend fun createTempFence(@Body body: Map<String, Any?>): ApiResult<IdData?>

    /**
     * A POST to this path adds a bookmark, and cancelCollect sends a DELETE to the same path with
     * placeId in the query.
     */
    @POST("/app/map/server/place/bookmark")
    suspend fun collectPlace(@Body body: Map<String, Any?>): ApiResult<Any?>

    /**
     * The default Content-Type is attached as a header even though this DELETE carries no body. A
     * caller can override it by passing another value.
     */
    @DELETE("/app/map/server/place/bookmark")
    suspend fun cancelCollect(
        @Query("placeId") id: Long, @Header("Content-Type") contentType: String = "application/x-www-form-urlencoded"
    ): ApiResult<Any?>

    @DELETE("/app/map/server/place")
    suspend fun deletePlace(
        @Query("id") id: Long, @Header("Content-Type") contentType: String = "application/x-www-form-urlencoded"
    ): ApiResult<ResultSuccessData?>


    /**
     * Uses the same header default as cancelCollect and deletePlace. All three DELETE calls put
     * the id in the query string rather than in a body.
     */
    @DELETE("/app/map/server/place/public/foot/sign")
    suspend fun deletePublicSignPlace(
        @Query("id") id: Long, @Header("Content-Type") contentType: String = "application/x-www-form-urlencoded"
    ): ApiResult<ResultSuccessData?>

    /**
     * strategyId is a String, while most other ids in this interface are Long, so it is sent
     * exactly as the caller formats it.
     */
    @GET("/app/map/server/place/check")
    suspend fun checkPlaceName(
        @Query("name") placeName: String,
        @Query("strategyId") strategyId: String
    ): ApiResult<PlaceNameCheckResult>

    @GET("/app/im/web/friend/friend-phone-number")
    suspend fun checkHasPhone(@Query("friendId") friendId: Long): ApiResult<FriendPhoneInfo>

    @GET("/app/im/biz/visit/list-not-read")
    suspend fun fetchNewVisitors(): ApiResult<ArrayList<VisitorInfo>>

    @POST("/app/im/web/group/list-by-position")
    suspend fun getPlaceGroups(@Body body: Map<String, Any?>): ApiResult<List<DiscoverGroupData>>

    /**
     * Retrofit converts the Doubles to text with toString. For example, 31.23 and 121.47 give
     * ?lat=31.23&lon=121.47.
     */
    @GET("/app/mapi/server/maindata/osm/location/fence/lonAndLat")
    suspend fun fetchLocationFence(@Query("lat") lat: Double, @Query("lon") lon: Double): ApiResult<FenceDataResponse>

    /**
     * The nullable payload means a successful call may return no coupon list at all, so callers
     * must handle null as well as an empty list.
     */
    @POST("/app/coin/prize/record/my-prizes")
    suspend fun getMineCouponList(@Body body: Map<String, Any?>): ApiResult<CouponListData?>

    /**
     * This method and recallUserStatusPermissionRequest form a send/withdraw pair. Both take
     * free-form maps, so their expected keys are not checked at compile time.
     */
    @POST("/app/im/web/friend/timeline-status-request")
    suspend fun sendUserStatusPermissionRequest(@Body body: Map<String, Any?>): ApiResult<UserStatusRequestPermissionRet>

    @POST("/app/im/web/friend/withdraw-timeline-status-request")
    suspend fun recallUserStatusPermissionRequest(@Body body: Map<String, Any?>): ApiResult<SuccessRet>

    @POST("/app/coin/platform-review/withdrawal-progress")
    suspend fun reviewDetailByIntegralPlatform(@Body body: Map<String, Any?>): ApiResult<PlatformReview>

    /**
     * reviewDetails and reviewDetailsByIntegral decode the same CashReviewResult type from
     * different paths.
     */
    @POST("/app/coin/platform-review/detail")
    suspend fun reviewDetails(@Body body: Map<String, Any?>): ApiResult<CashReviewResult>

    @POST("/app/coin/user-coin-video-review/detail-for-credits")
    suspend fun reviewDetailsByIntegral(@Body body: Map<String, Any?>): ApiResult<CashReviewResult>

    @GET("/app/cybezo-biz/activity/user-withdrawal-account/list")
    suspend fun getWithdrawalAccount(): ApiResult<ArrayList<WithdrawalAccountData>>

    /**
     * The payload is nullable, so callers must handle a success with no SuccessIntimacyRet body.
     */
    @POST("/app/im/web/friend/intimacy/save")
    suspend fun saveIntimacyV2(@Body body: Map<String, Any?>): ApiResult<SuccessIntimacyRet?>
}
