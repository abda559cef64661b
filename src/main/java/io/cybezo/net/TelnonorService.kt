/*
 * Declares the app's backend HTTP API as a Retrofit interface. Each suspend method maps to one
 * endpoint, and Retrofit turns its annotations into a request whose response body is converted
 * into ApiResult of the declared payload type. The interface holds no state, and no method here
 * depends on another having been called first. Most paths begin with a slash, so Retrofit resolves
 * them against the host root of the base URL, not against any path the base URL has. Several
 * methods share an endpoint and differ only in the query or body they send or in the type they
 * parse the answer into.
 */
package io.cybezo.net

import io.telnonor.lite.appwidget.AppWidgetNowFriend
import io.telnonor.lite.bbs.ChatBoardData
import io.telnonor.lite.bbs.PostRequest
import io.telnonor.lite.bbs.PostResult
import io.telnonor.lite.bbs.TopicData
import io.telnonor.lite.common.CheckVersionResult
import io.telnonor.lite.common.UpdateInfo
import io.telnonor.lite.data.CommonBootPowerData
import io.telnonor.lite.data.CompetitionInfo
import io.telnonor.lite.data.CompetitionRanking
import io.telnonor.lite.data.CompetitionRankingReq
import io.telnonor.lite.data.CompetitionRecordRoot
import io.telnonor.lite.data.FriendMemorial
import io.telnonor.lite.data.HealthInfo
import io.telnonor.lite.data.ThcHistoryRankingContent
import io.telnonor.lite.data.TreasureHuntBanner
import io.telnonor.lite.data.TreasureHuntSignIn
import io.telnonor.lite.data.emoji.UnlockEmojiBody
import io.telnonor.lite.discover.RecommendFriendResult
import io.telnonor.lite.im.conn.data.SuccessRet
import io.telnonor.lite.im.conn.data.resp.GroupRet
import io.telnonor.lite.location.Loc2String
import io.telnonor.lite.map.data.CasingData
import io.telnonor.lite.map.data.FriendLocationInfoResult
import io.telnonor.lite.map.data.GroupForMapRequest
import io.telnonor.lite.map.data.GroupForMapResult
import io.telnonor.lite.map.data.HasLocationPermission
import io.telnonor.lite.map.data.LoveTrackInfo
import io.telnonor.lite.map.data.MapRouteInfo
import io.telnonor.lite.map.data.MapStyleInfo
import io.telnonor.lite.map.data.MarkerAdsInfo
import io.telnonor.lite.map.data.NowListFromUser
import io.telnonor.lite.map.data.NowLocationRequest
import io.telnonor.lite.map.data.PlanetCategory
import io.telnonor.lite.map.data.SchoolBean
import io.telnonor.lite.map.data.VisitUserInfo
import io.telnonor.lite.map.data.WeatherBean
import io.telnonor.lite.map.data.WelcomeString
import io.telnonor.lite.map.data.address.OsmIdBean
import io.telnonor.lite.map.data.discover.DiscoverGroupData
import io.telnonor.lite.map.data.footstep.FootstepInfo
import io.telnonor.lite.map.data.footstep.LifeFootstepKeyBean
import io.telnonor.lite.map.data.footstep.LifeFootstepMsgBean
import io.telnonor.lite.map.data.footstep.LifeFootstepProgressBean
import io.telnonor.lite.map.data.footstep.MediaBean
import io.telnonor.lite.map.data.fuzzy.FuzzyInfo
import io.telnonor.lite.map.data.place.FenceConfig
import io.telnonor.lite.map.data.place.FenceData
import io.telnonor.lite.map.data.place.PlaceInfo
import io.telnonor.lite.map.data.place.PlaceLookupResult
import io.telnonor.lite.map.data.place.PlaceNameCheckResult
import io.telnonor.lite.map.data.place.PlaceRankData
import io.telnonor.lite.map.data.place.PlaceTypeInfo
import io.telnonor.lite.map.data.planet.JoinPlanetResult
import io.telnonor.lite.map.data.planet.PlanetMemberResult
import io.telnonor.lite.map.data.planet.StudentInfoResult
import io.telnonor.lite.map.data.result.CommonResult
import io.telnonor.lite.map.data.treasureHunt.THConfigData
import io.telnonor.lite.now.data.NowLocationResult
import io.telnonor.lite.school.data.AuditSchoolData
import io.telnonor.lite.school.data.AuthSchool
import io.telnonor.lite.school.data.Dict
import io.telnonor.lite.school.data.EmailResult
import io.telnonor.lite.school.data.School
import io.telnonor.lite.school.data.SchoolAuthInfo
import io.telnonor.lite.school.data.SchoolType
import io.cybezo.core.net.http.ApiResult
import io.cybezo.data.AckNow
import io.cybezo.data.AdItemInfo
import io.cybezo.data.AddCommentRequest
import io.cybezo.data.AddCommentResult
import io.cybezo.data.AddTreasureHuntLabel
import io.cybezo.data.AddTreasureHuntLabelData
import io.cybezo.data.AddressBook
import io.cybezo.data.AnnouncementInfo
import io.cybezo.data.AtlasTitleResult
import io.cybezo.data.AwardData
import io.cybezo.data.BoxState
import io.cybezo.data.CheckString
import io.cybezo.data.CommentRequest
import io.cybezo.data.CommentResult
import io.cybezo.data.CompleteBonus
import io.cybezo.data.CouplesBonusData
import io.cybezo.data.DelRecommendFriend
import io.cybezo.data.FcmInfo
import io.cybezo.data.FriendCheersReq
import io.cybezo.data.FriendCheersRes
import io.cybezo.data.GoldReleaseData
import io.cybezo.data.GoldReleaseRecordData
import io.cybezo.data.HelpTreasureHuntRequest
import io.cybezo.data.HelpTreasureHuntResult
import io.cybezo.data.IsSuccessData
import io.cybezo.data.LastNowShareFriendList
import io.cybezo.data.LikeNowRequest
import io.cybezo.data.NearbyCheersReq
import io.cybezo.data.NearbyCheersRes
import io.cybezo.data.NewInviteInfo
import io.cybezo.data.NowFeedRequest
import io.cybezo.data.NowFeedResult
import io.cybezo.data.PersistentTask
import io.cybezo.data.PlanetHeatmapResult
import io.cybezo.data.PlanetOnlineBean
import io.cybezo.data.RegionInfo
import io.cybezo.data.PlanetRegionDataResult
import io.cybezo.data.PlantClockRecord
import io.cybezo.data.PlantClockRecordList
import io.cybezo.data.ReleaseGoldData
import io.cybezo.data.ReplyComment
import io.cybezo.data.StepsData
import io.cybezo.data.TotalSizeData
import io.cybezo.data.TreasureHuntActivityMainData
import io.cybezo.data.TreasureHuntActivityMainRequest
import io.cybezo.data.TreasureHuntActivityMainRuleLink
import io.cybezo.data.TreasureHuntCardAD
import io.cybezo.data.TreasureHuntCardBuy
import io.cybezo.data.TreasureHuntCardByVipData
import io.cybezo.data.TreasureHuntCardMainData
import io.cybezo.data.TreasureHuntCardRecordData
import io.cybezo.data.TreasureHuntCodeRequest
import io.cybezo.data.TreasureHuntCodeResult
import io.cybezo.data.TreasureHuntCover
import io.cybezo.data.TreasureHuntLabel
import io.cybezo.data.TreasureHuntLabelRequest
import io.cybezo.data.UpdateNowPermission
import io.cybezo.data.config.ImportantAdsInfo
import io.cybezo.data.config.MainEntranceBean
import io.cybezo.data.discover.DiscoverCampusData
import io.cybezo.data.footstep.FootStepStatusChangeResult
import io.cybezo.data.footstep.FootstepRequest
import io.cybezo.data.footstep.ResultSuccessData
import io.cybezo.data.map.FootstepRankBean
import io.cybezo.data.map.InviteTimeData
import io.cybezo.data.map.PlanetNowBean
import io.cybezo.data.plantrank.ListPlantRank
import io.cybezo.data.plantrank.PlantRank
import io.cybezo.ui.planet.certificate.AuthResult

import java.util.ArrayList
import java.util.HashMap

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface TelnonorService {
    //region ================================================== 基础公共部分 ==================================================

    //校验更新信息
    @GET("/app/cybezo-biz/check/update")
    suspend fun checkVersion(
        @Query("installFrom") installFrom: String
    ): ApiResult<CheckVersionResult>

    //获取更新配置
    @GET("/public/cybezo-biz/updateConfig/get")
    suspend fun getUpdateInfo(
        @Header("country") country: String,
        @Header("installFrom") from: String
    ): ApiResult<UpdateInfo>

    //获取国家
    @GET("/app/map/server/location/country-code")
    suspend fun countryCode(
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double
    ): ApiResult<String>

    //获取欢迎语
    @GET("/app/cybezo-biz/config/greetings")
    suspend fun getWelcomeString(): ApiResult<WelcomeString>

    //获取引导配置
    @GET("/app/cybezo-biz/config/guide")
    suspend fun requestCommonBootPowerData(): ApiResult<ArrayList<CommonBootPowerData>>

    //获取通讯录授权信息
    @GET("/app/user/contacts/auth/info")
    suspend fun requestAddressBook(): ApiResult<HashMap<String, AddressBook>>

    //上报手机基础信息
    @POST("/app/user/report-info")
    suspend fun reportSysInfo(@Body params: Map<String, @JvmSuppressWildcards Any>): ApiResult<Boolean>

    /**
     * 获取跑步基础数据
     */
    @GET("/app/lbs/footstep/server/running/user/info")
    suspend fun getHealthInfo(): ApiResult<CasingData<HealthInfo>>

    /**
     * 更新跑步基础数据
     */
    @POST("/app/lbs/footstep/server/running/user/info")
    suspend fun updateHealthInfo(
        @Body info:HealthInfo
    ): ApiResult<Boolean>

    /**
     * Fetches the announcement list with a plain GET that adds no query, header or body. Nothing
     * in the request scopes the result to a user or a region, so any such choice is made outside
     * this declaration. The payload is a read-only Kotlin List, so callers that want to reorder or
     * filter it must copy it first.
     */
    @GET("/app/cybezo-biz/announcement/list")
    suspend fun announcementList(): ApiResult<List<AnnouncementInfo>>

    /**
     * Has the same shape as announcementList, under the ad path: a GET with no arguments whose
     * body is converted into AdItemInfo items inside ApiResult. Each call sends a new request.
     * Whether a response can come from an HTTP cache depends on the client this interface is
     * created with.
     */
    @GET("/app/cybezo-biz/ad/list")
    suspend fun adList(): ApiResult<List<AdItemInfo>>

    /**
     * Reads the list under the floating-announcement path and converts it into ImportantAdsInfo
     * items. That path sits beside the plain announcement list used by announcementList. Like the
     * two calls above, it takes no arguments, so it needs no request object prepared first.
     */
    @GET("/app/cybezo-biz/floating-announcement/list")
    suspend fun getImportantAds(): ApiResult<List<ImportantAdsInfo>>

    /**
     * Posts a free-form map to the IM notify endpoint as the request body. Keys and value types
     * are not checked here, so the caller must build exactly what the server expects. A value the
     * configured converter cannot serialize makes the call fail while the request is built, before
     * anything is sent. The answer is parsed as CommonResult, not the IsSuccessData that most of
     * the other IM write calls in this interface return.
     */
    @POST("/app/im/web/notify/msg")
    suspend fun wakeUpMsg(@Body event: Map<String, @JvmSuppressWildcards Any>): ApiResult<CommonResult>

    /**
     * 更新Now的可见权限
     */
    @POST("/app/im/biz/pg/update-visible")
    suspend fun updateNowPermission(
        @Body info: UpdateNowPermission
    ): ApiResult<IsSuccessData>

    /**
     * 校验字符串
     * 昵称个性签名等
     */
    @POST("/app/im/web/social/check-sensitive")
    suspend fun checkString(
        @Body info: CheckString
    ): ApiResult<IsSuccessData>

    /**
     * 扫码登录，参数型构造
     */
    @POST("/app/user/access-qr-login")
    suspend fun accessQrLogin(
        @Body info: Map<String, @JvmSuppressWildcards String>
    ): ApiResult<Boolean>

    /**
     * Discover - Recommended for you
     * 获取推荐用户列表
     */
    @GET("/app/im/web/social/friends-recommend")
    suspend fun loadRecommend(
        @Query("page") page: Int
    ): ApiResult<ArrayList<RecommendFriendResult>>

    /**
     * Discover - Recommended for you
     * 获取附近的用户列表
     */
    @GET("/app/im/web/social/nearby-strangers")
    suspend fun getNearbyStranger(
        @Query("lon") longitude: Double,
        @Query("lat") latitude: Double,
        @Query("screenCenterLon") screenCenterLon: Double,
        @Query("screenCenterLat") screenCenterLat: Double,
        @Query("distance") distance: Int,
    ): ApiResult<List<RecommendFriendResult>>

    /**
     * Discover - Recommended for you
     * 删除推荐中的好友
     */
    @POST("/app/im/web/social/remove-recommend")
    suspend fun delRecommendFriend(
        @Body user: DelRecommendFriend
    ): ApiResult<IsSuccessData>

    //endregion

    //region ================================================== 地图相关 ==================================================
    /**
     * 更新位置共享权限
     */
    @POST("/app/im/web/social/update-allow")
    suspend fun updateLocationPermission(@Body hasPermission: HasLocationPermission): ApiResult<IsSuccessData>

    /**
     * 上传位置信息
     */
    @POST("/app/im/biz/plant/user/path")
    suspend fun uploadLocation(
        @Body location: Map<String, @JvmSuppressWildcards Any>
    ): ApiResult<Any>

    /*
    邀请分享位置
     */
    @GET("/app/im/biz/position/invite")
    suspend fun inviteShareLocationByUid(
        @Query("userId") userId: Long
    ): ApiResult<InviteTimeData>

    /*
    获取地图上用户的位置
     */
    @POST("/app/im/web/social/list-position")
    suspend fun getUserLocation(
        @Body param: Map<String, @JvmSuppressWildcards Array<String>>,
        @Header("Content-Type") type: String = "application/json",
    ): ApiResult<List<FriendLocationInfoResult>>

    /*
     * 获取足迹的访客信息
     */
    @GET("/app/im/web/friend/visitor/footstep")
    suspend fun getVisitUserInfo(
        @Query("userId") userId: Long,
        @Query("footstepId") footstepId: Long
    ): ApiResult<List<VisitUserInfo>>

    /*
    获取模糊位置配置
     */
    @GET("/app/im/web/social/location/fuzzy/config")
    suspend fun getFuzzyList(): ApiResult<FuzzyInfo>

    /*
    获取模糊位置的时间
     */
    @GET("/app/im/web/social/location/fuzzy/time")
    suspend fun getFuzzyMeTime(
        @Query("userId") userId: Long
    ): ApiResult<Long>

    /*
    立即获取用户准确位置信息
     */
    @POST("/app/im/web/social/location/fuzzy/relieve")
    suspend fun getAccurateLocation(
        @Body param: Map<String, @JvmSuppressWildcards Any>
    ): ApiResult<Boolean>

    /**
     * 获取地图上的地点
     * 地点收藏
     */
    @GET("/app/map/server/places")
    suspend fun fetchPlace(
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double,
        @Query("selfView") selfView: Boolean = true,
    ): ApiResult<List<PlaceInfo>>

    /**
     * 获取附近收藏的地点
     */
    @GET("/app/map/server/places/public")
    suspend fun getNearbyPlace(
        @Query("longitude") longitude: Double,
        @Query("latitude") latitude: Double,
        @Query("selfView") selfView: Boolean = false,
    ): ApiResult<List<PlaceInfo>>

    /**
     * 创建自定义地点
     */
    @POST("/app/map/server/place/create-place")
    suspend fun createPlace(
        @Body createParams: Map<String, @JvmSuppressWildcards Any>
    ): ApiResult<PlaceInfo>

    /**
     * 更新现有的地点
     */
    @POST("/app/map/server/place/update-place")
    suspend fun updatePlace(
        @Body createParams: Map<String, @JvmSuppressWildcards Any>
    ): ApiResult<PlaceInfo>

    /**
     * 更新暂住地
     */
    @POST("/app/map/server/place/update-lodging-place")
    suspend fun updateLodgingPlace(
        @Body createParams: Map<String, @JvmSuppressWildcards Any>
    ): ApiResult<PlaceInfo>

    /**
     * 转换地点
     */
    @GET("/app/map/server/place/user/convert")
    suspend fun changePlace(
        @Query("placeId") placeId: Long
    ): ApiResult<PlaceInfo>

    /**
     * 删除地点
     */
    @DELETE("/app/map/server/place")
    suspend fun deletePlace(
        @Query("id") placeId: Long,
        @Header("Content-Type") contentType : String = "application/x-www-form-urlencoded",
    ): ApiResult<ResultSuccessData>

    /**
     * 删除公共打卡地点
     */
    @DELETE("/app/map/server/place/public/foot/sign")
    suspend fun deletePublicSignPlace(
        @Query("id") id: Long,
        @Header("Content-Type") contentType : String = "application/x-www-form-urlencoded",
    ): ApiResult<ResultSuccessData>

    /**
     * 检查名字
     * 添加地点的时候检查名字是否合法，是否有敏感词汇
     */
    @GET("/app/map/server/place/check")
    suspend fun checkPlaceName(
        @Query("name") placeName: String,
        @Query("strategyId") strategyId: String
    ): ApiResult<PlaceNameCheckResult>

    /**
     * 获取打卡地点列表
     */
    @GET("/app/map/server/place/user/sign")
    suspend fun fetchSignPlace(
        @Query("friendRelation") friendRelation: Boolean,
        @Query("userId") userId: Long?
    ): ApiResult<List<PlaceInfo>>

    /**
     * 获取住宿地点列表
     */
    @GET("/app/map/server/place/user/night")
    suspend fun fetchHomestayPlace(
        @Query("userId") userId: Long?
    ): ApiResult<List<PlaceInfo>>

    /**
     * The places at a point (reverse lookup), the best match first.
     */
    @GET("/app/map/server/place/lookup")
    suspend fun placeLookup(
        @Query("longitude") longitude: Double,
        @Query("latitude") latitude: Double
    ): ApiResult<PlaceLookupResult>

    /**
     * 获取附近的地点
     */
    @GET("/app/map/server/place/near")
    suspend fun fetchNearPlace(
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double,
        @Query("keyword") keyword: String
    ): ApiResult<List<PlaceInfo>>

    /**
     * 搜索附近的地点
     */
    @POST("/app/map/server/place/near/search")
    @Deprecated(message = "使用searchPlace代替")
    suspend fun searchNearPlace(
        @Body placeSearch: Map<String, @JvmSuppressWildcards Any>
    ): ApiResult<List<PlaceInfo>>

    /**
     * 根据关键字搜索地点
     */
    @POST("/app/map/server/place/keyword/search")
    suspend fun searchPlace(
        @Body placeSearch: Map<String, @JvmSuppressWildcards Any>
    ): ApiResult<List<PlaceInfo>>

    /**
     * 获取星球上的地点列表
     */
    @POST("/app/map/server/place/public/by-plant")
    suspend fun fetchPlanetPlace(
        @Body placeSearch: Map<String, @JvmSuppressWildcards Any>
    ): ApiResult<List<PlaceInfo>>

    /**
     * 触点足迹
     */
    @POST("/app/map/server/place")
    suspend fun addFootstep(
        @Body position: FootstepRequest
    ): ApiResult<FootstepInfo>

    /**
     * 在选点页中搜索地点
     */
    @POST("/app/lbs/footstep/server/place/near/search/v2")
    suspend fun searchPlaceInPlacePin(
        @Body searchInfo: Map<String, @JvmSuppressWildcards Any>
    ): ApiResult<List<PlaceInfo>>

    /**
     * 获取地点分类
     */
    @GET("/public/map/server/place/categories/page")
    suspend fun fetchPlaceType(
        @Query("page") page : Int = 0,
        @Query("size") size : Int = 20,
        @Query("keyword") keyword : String
    ): ApiResult<List<PlaceTypeInfo>>

    /**
     * 获取全部地点分类
     */
    @GET("/public/map/server/place/categories/all")
    suspend fun fetchAllPlaceType() : ApiResult<List<PlaceTypeInfo>>

    /**
     * 上报足迹访问
     */
    @POST("/app/map/server/place/footstep/visit")
    suspend fun postVisit(
        @Body placeSearch: Map<String, @JvmSuppressWildcards Any>
    ): ApiResult<Any>

    /*
     * 获取未打卡的足迹列表
     */
    @GET("/app/map/server/place/unknown")
    suspend fun fetchUnknownFootstep(
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double
    ): ApiResult<List<FootstepInfo>>

    /**
     * 获取地点排行榜
     */
    @GET("/app/map/server/place/rank/page")
    suspend fun loadPlaceRank(
        @Query("placeId") id: Long,
        @Query("page") page: Int = 0,
        @Query("size") size: Int = 200
    ): ApiResult<ArrayList<PlaceRankData>>

    /**
     * 获取地点详情
     */
    @GET("/app/map/server/place/rank/detail")
    suspend fun loadPlaceDetails(
        @Query("placeId") id: Long,
        @Query("placeType") placeType: Int
    ): ApiResult<PlaceInfo>

    /*
     *  获取历史足迹列表
     */
    @GET("/app/map/server/place/footsteps")
    suspend fun fetchFootsteps(
        @Query("userId") userId:Long?
    ): ApiResult<List<FootstepInfo>>

    /*
     *  获取历史足迹详情
     */
    @GET("/app/map/server/place/footstep")
    suspend fun fetchFootstepDetails(@Query("id") id: Long): ApiResult<FootstepInfo>

    /*
     *  删除足迹
     */
    @DELETE("/app/map/server/place/foot")
    suspend fun deleteFootstep(
        @Query("id") id: Long,
        @Header("Content-Type") type: String = "application/x-www-form-urlencoded"
    ): ApiResult<ResultSuccessData>

    /**
     * 停留结束
     */
    @GET("/app/map/server/place/footstep/has-end")
    suspend fun footstepIsEnd(
        @Query("id") footstepId: Long
    ): ApiResult<FootStepStatusChangeResult>

    /**
     * 是否能够创建足迹
     */
    @GET("/app/map/server/place/on-off")
    suspend fun checkCreateFootstep(): ApiResult<ResultSuccessData>

    //星球热力图数据
    @POST("/app/im/biz/plant/map")
    suspend fun getNowHeatmapData(
        @Body params: Map<String, Long>,
    ): ApiResult<PlanetHeatmapResult>

    /**
     * 获取星球区域数据
     */
    @POST("/app/im/biz/plant/distance-list")
    suspend fun getPlanetRegionData(
        @Body params: Map<String, @JvmSuppressWildcards Any>,
    ): ApiResult<PlanetRegionDataResult>

    /**
     * 根据id获取Now和活动信息
     */
    @POST("/app/im/biz/plant/map/info")
    suspend fun getNowAndEventInfoByIds(
        @Body ids: Map<String, @JvmSuppressWildcards ArrayList<Long>>,
    ): ApiResult<PlanetRegionDataResult>

    /**
     * 星球打卡
     */
    @POST("/app/im/biz/plant/clock")
    suspend fun plantClock(
        @Body params: Map<String, @JvmSuppressWildcards Any>,
    ): ApiResult<PlantClockRecord>

    /*
     * 打卡记录获取
     */
    @POST("/app/im/biz/plant/clock-record")
    suspend fun getPlantClockRecord(
        @Body params: Map<String, @JvmSuppressWildcards Any>,
    ): ApiResult<PlantClockRecordList>

    /**
     * 检测一个经纬度的国家
     */
    @POST("/app/map/server/user/point/exploration/osm")
    suspend fun fetchArrivedCountry(
        @Body params: Map<String, @JvmSuppressWildcards Any>,
    ): ApiResult<OsmIdBean>

    /**
     * 进入别人的世界
     */
    @GET("/app/map/server/personal-world/enter")
    suspend fun enterOthersWorld(
        @Query("userId") userId: Long,
    ): ApiResult<Any>

    /**
     * 足迹排行榜获取
     */
    @POST("app/map/server/user/point/exploration/rank")
    suspend fun requestFootstepRank(
        @Body params: Map<String, @JvmSuppressWildcards String>,
    ): ApiResult<FootstepRankBean>

    /**
     * 获取爱情轨迹数据
     */
    @GET("/app/map/server/couple/tracks")
    suspend fun getLoveTrackData(
        @Query("userId") userId: Long,
    ): ApiResult<LoveTrackInfo>

    /**
     * 撤回亲密关系
     */
    @POST("/app/im/web/friend/intimacy/retract")
    suspend fun revocationLoveLove(
        @Body params: Map<String, @JvmSuppressWildcards Any>,
    ): ApiResult<IsSuccessData>

    /**
     * 爱情轨迹，发送邀请
     */
    @POST("/app/map/server/couple/tracks/send-notice")
    suspend fun sendLoveTrackNotice(
        @Body params: Map<String, @JvmSuppressWildcards Long>,
    ): ApiResult<Any>

    /**
     * 订阅睡眠状态
     */
    @GET("/app/map/server/user/sleep/subscribe")
    suspend fun subscribeSleepStatus(
        @Query("userId") userId: Long,
    ): ApiResult<Boolean>

    /**
     * 规划路径
     * 根据经纬度数组，得到规划轨迹
     */
    @POST("/app/map/server/route/line")
    suspend fun fetchRouteInfo(
        @Body params: Map<String, @JvmSuppressWildcards Any>,
    ): ApiResult<MapRouteInfo>

    /**
     * 获取生活足迹进度
     */
    @GET("/app/map/server/user/life-footprint")
    suspend fun getLifeFootstep(
        @Query("parseId") parseId: String,
    ): ApiResult<LifeFootstepProgressBean>

    /**
     * 生活足迹，批量上传
     */
    @POST("/app/map/server/user/life-footprint/upload")
    suspend fun uploadLifeFootstep(
        @Body params: List<@JvmSuppressWildcards MediaBean>,
        @Header("Content-Type") type: String = "application/json",
    ): ApiResult<LifeFootstepKeyBean>

    /**
     * 生活足迹，分享说明
     */
    @GET("/app/map/server/user/life-footprint/share-scheme")
    suspend fun getShareFootstep(): ApiResult<LifeFootstepMsgBean>

    /**
     * 保存爱情足迹
     */
    @POST("/app/map/server/user/life-footprint/couple/save")
    suspend fun saveLifeLoveTrackFootstep(
        @Body params: List<@JvmSuppressWildcards MediaBean>,
    ): ApiResult<Any>

    /**
     * 保存生活足迹
     */
    @POST("/app/map/server/user/life-footprint/save")
    suspend fun saveLifeFootstep(
        @Body params: List<@JvmSuppressWildcards MediaBean>,
    ): ApiResult<Any>

    /**
     * 取消已有的生活足迹
     */
    @DELETE("/app/map/server/user/life-footprint/cancel")
    suspend fun cancelLifeFootstep(
        @QueryMap params: Map<String, @JvmSuppressWildcards String>,
        @Header("Content-Type") type: String = "application/x-www-form-urlencoded",
    ): ApiResult<Any>
    //endregion

    //region ================================================== IM ==================================================

    /**
     * 发送Push 类型的Token给服务器
     */
    @POST("/app/notify-server/sync/notify/token")
    suspend fun uploadFcmToken(@Body body: FcmInfo): ApiResult<String>

    /**
     * 发送Push 类型的Token给服务器
     */
    @POST("/app/notify-server/sync/notify/token")
    suspend fun uploadFcmToken(@Body body: Map<String, @JvmSuppressWildcards Any>): ApiResult<String>

    /**
     * Reads invitation counts into a NewInviteInfo with a GET that takes no arguments. The request
     * carries no user id, so which account's counts come back is decided outside these arguments.
     * The two uploadFcmToken overloads just above post to one shared path: one takes a typed
     * FcmInfo and the other a raw map. Both parse the reply as a String, so either overload can be
     * used without changing how the result is read.
     */
    @GET("/app/im/web/user/invite-nums")
    suspend fun inviteNums(): ApiResult<NewInviteInfo>

    /**
     * 获取活动头图
     */
    @POST("/app/coin/banner/list")
    suspend fun getTreasureHuntImageBanner(
        @Body params: Map<String, @JvmSuppressWildcards Any>,
    ): ApiResult<ArrayList<TreasureHuntBanner>>

    /**
     * 获取附近的留言板
     */
    @POST("/app/bbs/content/post/nearby-list")
    suspend fun getNearbyChatBoard(
        @Body params: Map<String, @JvmSuppressWildcards Any>,
    ): ApiResult<List<ChatBoardData>>

    /**
     * 获取附近的公开群组
     */
    @POST("/app/im/web/group/nearby-public-groups")
    suspend fun getNearbyGroup(
        @Body params: Map<String, @JvmSuppressWildcards Any>,
    ): ApiResult<List<GroupRet.GroupInfoResult>>

    /**
     * 获取附近的Now
     */
    @POST("/app/im/web/social/now/nearby-list")
    suspend fun getNearbyNow(
        @Body params: Map<String, @JvmSuppressWildcards Any>,
    ): ApiResult<List<NowLocationResult>>

    /**
     * 获取个人世界的留言板
     */
    @POST("/app/bbs/content/post/world-list")
    suspend fun getPersonalChatBoard(
        @Body params: Map<String, @JvmSuppressWildcards Any>,
    ): ApiResult<List<ChatBoardData>>
    //endregion

    //region ================================================== NOW相关 ==================================================

    @GET("/app/im/web/pg/history/img-now")
    suspend fun requestHistoryNow(
        @Query("userId") userId: Long,
        @Query("maxId") maxId: Long = 0L,
        @Query("size") size: Int = 200
    ): ApiResult<ArrayList<NowLocationResult>>

    /**
     * Fetches one Now by its id and returns a single NowLocationResult. The argument is written as
     * the id query parameter, with the Long sent as decimal text. NowLocationResult is also the
     * element type returned by the list calls, such as requestHistoryNow, getNearbyNow and
     * requestNowLocationInfo. Changing that class therefore changes how the single and list
     * responses are parsed.
     */
    @GET("/app/im/web/pg/img-now/info")
    suspend fun requestNowInfoById(
        @Query("id") nowId: Long
    ): ApiResult<NowLocationResult>

    /**
     * Loads the Nows of one user. Although the argument is declared as nowId, it is written to the
     * userId query parameter, so the server receives it as a user id. The response is a
     * NowListFromUser wrapper, not a bare list. requestHistoryNow, which also sends a userId
     * query, returns a plain ArrayList and pages with maxId (default 0) and size (default 200).
     */
    @GET("/app/im/web/pg/img-now/list")
    suspend fun requestNowInfoByUserId(
        @Query("userId") nowId: Long
    ): ApiResult<NowListFromUser>

    //确认已收到Now
    @POST("/app/im/web/pg/img-now/ack")
    suspend fun ackNow(
        @Body nowIds: AckNow
    ): ApiResult<IsSuccessData>

    /**
     * Posts a NowLocationRequest to the stranger list-now path and returns the matching Nows as
     * NowLocationResult items. requestNowLocationInfoAboutMe below sends the same request type to
     * the region list-now path. One request object can therefore drive either query, and only the
     * path decides which set the server answers with.
     */
    @POST("/app/im/web/social/stranger/list-now")
    suspend fun requestNowLocationInfo(
        @Body body: NowLocationRequest
    ): ApiResult<List<NowLocationResult>>

    //上报Now浏览
    @GET("/app/im/biz/pg/now-views")
    suspend fun addNowLook(
        @Query("nowId") nowId: Long
    ): ApiResult<IsSuccessData>

    /**
     * This is the region counterpart of requestNowLocationInfo, with the same body type and result
     * type but a different path. Both endpoints are fed from one NowLocationRequest class. Adding,
     * renaming or removing a field there changes the JSON sent to both endpoints at once.
     */
    @POST("/app/im/web/social/region/list-now")
    suspend fun requestNowLocationInfoAboutMe(@Body body: NowLocationRequest): ApiResult<List<NowLocationResult>>

    /**
     * Posts a GroupForMapRequest to the self list-group path and returns GroupForMapResult items.
     * requestGroupForMap below sends the same body to the distance-limit path. The two calls share
     * their request and result classes, so any field added to either class is serialized or parsed
     * for both endpoints.
     */
    @POST("/app/im/web/social/self/list-group")
    suspend fun requestGroupForMapAboutMe(@Body body: GroupForMapRequest): ApiResult<List<GroupForMapResult>>

    /**
     * This is the distance-limited counterpart of requestGroupForMapAboutMe. The interface sets no
     * distance of its own: whatever limit applies is either carried in the GroupForMapRequest body
     * or decided by the server. Because the filter travels in the POST body, it never appears in
     * the URL.
     */
    @POST("/app/im/web/social/distance-limit/list-group")
    suspend fun requestGroupForMap(@Body body: GroupForMapRequest): ApiResult<List<GroupForMapResult>>

    /**
     * 添加评论
     */
    @POST("/app/im/web/pg/send-comment")
    suspend fun addComment(@Body body: AddCommentRequest): ApiResult<AddCommentResult>

    /**
     * Lists the comments of a Now as a CommentResult. getChildComment sends the same
     * CommentRequest type to the reply-comment path and parses a ReplyComment instead, so
     * top-level comments and replies are queried with one request shape. New comments go through
     * addComment with its own AddCommentRequest. Deletion goes through delNowComment, which takes
     * a raw map checked only by the server.
     */
    @POST("/app/im/web/pg/list-comment")
    suspend fun getNowComment(@Body body: CommentRequest): ApiResult<CommentResult>

    /**
     * 获取回复评论
     */
    @POST("/app/im/web/pg/list-reply-comment")
    suspend fun getChildComment(@Body body: CommentRequest): ApiResult<ReplyComment>
    /**
     * 删除评论
     */
    @POST("/app/im/web/pg/del-comment")
    suspend fun delNowComment(@Body body: Map<String, @JvmSuppressWildcards Any>): ApiResult<IsSuccessData>

    /**
     * now 中的表情
     */
    @POST("/app/im/web/pg/emotion-like")
    suspend fun likeNow(@Body like: LikeNowRequest): ApiResult<Any>

    /*
     * 删除now
     */
    @POST("/app/im/web/pg/delete-emotion-img")
    suspend fun delNow(
        @Body map: Map<String, @JvmSuppressWildcards Any>
    ): ApiResult<IsSuccessData>

    /**
     * 获取Now瀑布流
     */
    @POST("/app/im/web/pg/timelines")
    suspend fun getNowFeed(@Body body: NowFeedRequest): ApiResult<NowFeedResult>


    /**
     * 主地图的now流数据加载
     */
    @POST("/app/im/biz/pg/map-timelines")
    suspend fun loadFeedNowByMainMap(
        @Body params: Map<String, @JvmSuppressWildcards Any>,
    ): ApiResult<NowFeedResult>

    /**
     * 星球内的now流加载
     */
    @POST("/app/im/biz/plant/now/region/list")
    suspend fun loadPlanetNowList(
        @Body body: Map<String, @JvmSuppressWildcards Any>,
    ): ApiResult<PlanetNowBean>

    /**
     * 星球内的now流加载
     * 点位加载
     */
    @POST("/app/im/biz/plant/now/region/line-list")
    suspend fun loadPlanetNowLineList(
        @Body body: Map<String, @JvmSuppressWildcards Any>,
    ): ApiResult<PlanetNowBean>
    //endregion

    //region ================================================== 侧滑菜单相关 ==================================================

    /**
     * 获取最近分享Now的好友列表
     */
    @GET("/app/im/biz/pg/list-latest-share-friends")
    suspend fun getLastNowShareFriendList(): ApiResult<MutableList<LastNowShareFriendList>>

    /**
     * 解锁表情
     */
    @POST("/app/im/web/emoji/unlock-slot")
    suspend fun unlockEmoji(
        @Body info: UnlockEmojiBody
    ): ApiResult<IsSuccessData>

    //获取纪念册列表
    @GET("/app/im/biz/commenration/home")
    suspend fun getFriendMemorialData(
        @Query("relateId") relateId: Long
    ): ApiResult<FriendMemorial>

    //删除纪念
    @DELETE("/app/im/biz/commenration/delete")
    suspend fun delMemorial(
        @Query("id") id: Long,
        @Header("Content-Type") type: String = "application/x-www-form-urlencoded",
    ): ApiResult<IsSuccessData>

    //添加记忆信息
    @POST("/app/im/biz/commenration/add")
    suspend fun addNewMemorial(
        @Body params: Map<String, @JvmSuppressWildcards Any>,
    ): ApiResult<IsSuccessData>

    //更新记忆信息
    @POST("/app/im/biz/commenration/update")
    suspend fun updateMemorial(
        @Body params: Map<String, @JvmSuppressWildcards Any>,
    ): ApiResult<IsSuccessData>

    //通过分享发送纪念请求
    @POST("/app/avatar/memorial/send-request-by-share")
    suspend fun sendRequestByShare(
        @Body body: Map<String, @JvmSuppressWildcards Any>,
    ): ApiResult<Any>

    //解除亲密关系
    @POST("/app/im/web/friend/intimacy/dissolve")
    suspend fun unBindRelation(
        @Body params: Map<String, @JvmSuppressWildcards Any>,
    ): ApiResult<IsSuccessData>

    //领取团队奖励
    @POST("/app/coin/credits/team/get/award")
    suspend fun getCardAward(
        @Body params: Map<String, @JvmSuppressWildcards String>,
    ): ApiResult<Any>

    //获取宝箱状态是可领还是不可领
    @GET("/app/im/web/couple/task/list-award")
    suspend fun getBoxState(): ApiResult<BoxState>

    //获取用户的积分，金币，绿植
    @POST("/app/coin/overview/coin-verify-list")
    suspend fun getAwardList(
        @Body params: Map<String, @JvmSuppressWildcards Any>,
    ): ApiResult<AwardData>


    //获取福利列表
    @POST("/app/coin/overview/coin-verify-list-welfare")
    suspend fun getBenefitList(
        @Body params: Map<String, @JvmSuppressWildcards Any>,
    ): ApiResult<AwardData>
    //endregion

    //region ================================================== 积分赛 ==================================================
    //获取积分赛信息
    @GET("/app/coin/group-credits/last")
    suspend fun getCompetitionInfo(
        @Query("groupId") id: Long
    ): ApiResult<CompetitionInfo>

    //获取积分赛的信息，用来判断入口是否还存在
    @GET("/app/coin/group-credits/status")
    suspend fun getCompetitionInfoById(
        @Query("id") id: Long
    ): ApiResult<CompetitionInfo>

    //获取积分赛某一页的排行榜
    @POST("/app/coin/credits/rank")
    suspend fun getCompetitionRanking(
        @Body competitionRankingReq: CompetitionRankingReq
    ): ApiResult<CompetitionRanking>

    //获取积分赛团队排行榜
    @POST("/app/coin/credits/team/rank")
    suspend fun getCompetitionTeamRanking(
        @Body competitionRankingReq: CompetitionRankingReq
    ): ApiResult<CompetitionRanking>

    //获取参与排行榜
    @GET("/app/coin/credits/attend/rank")
    suspend fun getCompetitionRecord(
        @Query("groupId") id: Long,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
    ): ApiResult<CompetitionRecordRoot>

    //获取历史排行榜
    @GET("/app/coin/credits/his/rank")
    suspend fun loadThcHistoryRanking(
        @Query("groupId") id: Long,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
    ): ApiResult<ThcHistoryRankingContent>


    //获取图鉴任务进度
    @GET("/app/im/biz/album/task-process")
    suspend fun getMineAtlasTitle(
        @Query("plantId") planetId: Long
    ): ApiResult<AtlasTitleResult>
    //endregion

    //region ================================================== now发布的接口 ==================================================
    //提交金币投放
    @POST("/app/coin/drop-review/add")
    suspend fun releaseGold(@Body release: ReleaseGoldData): ApiResult<Boolean>

    //获取金币投放记录
    @GET("/app/coin/drop-review/list")
    suspend fun getGoldReleaseRecord(): ApiResult<ArrayList<GoldReleaseRecordData>>

    //获取金币投放详情
    @GET("/app/coin/drop-review/detail")
    suspend fun getGoldReleaseData(
        @Query("id") id: Long
    ): ApiResult<GoldReleaseData>
    //endregion

    //region ================================================== 粉猴菜单页 ==================================================

    /**
     * 获取今日步数排行
     */
    @GET("/app/im/biz/walk-steps")
    suspend fun getTodayStepsRanking(@Query("isQueryAll") isQueryAll: Boolean? = true): ApiResult<StepsData>
    //endregion

    //region ================================================== 「广场」页 ==================================================
    //活动入口配置
    @GET("/app/cybezo-biz/activity/entrance/list")
    suspend fun getMainEntranceConfig(): ApiResult<ArrayList<MainEntranceBean>>
    //endregion

    //region ================================================== Discover相关 ==================================================
    /**
     * Discover - 获取好友Nows列表
     */
    @GET("/app/im/biz/social/recommend/nows")
    suspend fun discoverNowList(
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("limitId") id: Long?,
        @Query("limitTime") timestamp: Long?,
    ): ApiResult<ArrayList<AppWidgetNowFriend>>

    /**
     * Discover - 获取推荐的广场Group列表
     */
    @GET("/app/im/biz/social/recommend/groups")
    suspend fun discoverGroupList(
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("recommend") recommend: Int,
        @Query("audit_status") auditStatus: Int
    ): ApiResult<ArrayList<DiscoverGroupData>>

    /**
     * Discover - 获取推荐的广场Nows列表
     */
    @GET("/app/im/biz/social/recommend/plants")
    suspend fun discoverCampusList(
        @Query("page") page: Int,
        @Query("size") size: Int
    ): ApiResult<ArrayList<DiscoverCampusData>>

    /**
     * Discover-supporter
     * 获取所有的星球
     */
    @GET("/app/im/biz/plant/discover-list")
    suspend fun getDiscoverPlanetList(
        @Query("page") page: Int,
    ): ApiResult<ArrayList<MapStyleInfo>>
    //endregion

    //region ================================================== planet相关 ==================================================
    /**
     * planet Recommend-for-you
     */
    @GET("/app/im/biz/plant/recommend-list")
    suspend fun getRecommendPlanetList(
        @Query("page") page: Int,
    ): ApiResult<ArrayList<MapStyleInfo>>

    /**
     * planet Recommend-for-you 2
     * 根据分类获取星球
     */
    @GET("/app/im/biz/plant/by-category")
    suspend fun getPlanetListByCategory(
        @Query("page") page: Int,
        @Query("categoryId") categoryId: Long,
    ): ApiResult<ArrayList<MapStyleInfo>>


    /**
     * planet 学校的可以认证的星球
     */
    @GET("/app/im/biz/plant/school/auth-list")
    suspend fun plantAuthList(
        @Query("page") page: Long = 0,
    ): ApiResult<ArrayList<MapStyleInfo>>

    /**
     * Returns all planet categories in one GET that takes no arguments, unlike the planet list
     * calls around it, which each take a page argument. The result is not paged, so the whole list
     * arrives in a single ApiResult. getPlanetListByCategory takes a categoryId Long together with
     * its page.
     */
    @GET("/app/im/biz/plant/category-list")
    suspend fun getPlanetCategoryList(): ApiResult<ArrayList<PlanetCategory>>

    /**
     * planet Recommend-for-you
     * 学校星球推荐
     */
    @GET("/app/im/biz/plant/school/recommend-list")
    suspend fun getSchoolRecommendPlanetList(
        @Query("lat") lat: Double,
        @Query("lon") lon: Double,
        @Query("page") page: Int,
    ): ApiResult<ArrayList<MapStyleInfo>>

    /**
     * 获取已加入的星球
     */
    @GET("/app/im/biz/plant/join-list")
    suspend fun getJoinedPlanetList(
        @Query("page") page: Int
    ): ApiResult<ArrayList<MapStyleInfo>>

    /**
     * 搜索星球
     */
    @GET("/app/im/biz/plant/search")
    suspend fun searchPlanetList(
        @Query("name") name: String,
        @Query("schoolPlant") schoolPlant: Boolean
    ): ApiResult<ArrayList<MapStyleInfo>>

    /**
     * 加入星球
     */
    @POST("/app/im/biz/plant/join-2")
    suspend fun joinPlanet(
        @Body params: Map<String, @JvmSuppressWildcards Any>
    ): ApiResult<JoinPlanetResult>

    /**
     * 获取星球成员列表
     */
    @GET("/app/im/biz/plant/join/users/page")
    suspend fun getPlanetMemberList(
        @Query("plantId") planetId: Long,
        @Query("page") page: Int,
        @Query("lat") lat: Double,
        @Query("lon") lon: Double,
    ): ApiResult<PlanetMemberResult>

    /**
     * 获取星球在线人数
     */
    @GET("/app/im/biz/plant/online")
    suspend fun getPlanetOnlineCount(
        @Query("plantId") plantId: Long
    ): ApiResult<PlanetOnlineBean>

    /**
     * 获取星球天气
     */
    @POST("/app/im/biz/plant/weather")
    suspend fun loadWeatherData(
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): ApiResult<WeatherBean>

    /**
     * 获取城市的名字
     */
    @GET("/app/map/server/location/nearby-place")
    suspend fun nearbyPlace(
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double,
        @Query("radius") radius: Int
    ): ApiResult<Loc2String>

    //设置认证信息不可见
    @GET("/app/im/biz/school/query/auth/inVisible")
    suspend fun authVisible(
        @Query("auditId") auditId: Int
    ): ApiResult<ResultSuccessData>

    /**
     * 获取学生信息
     */
    @GET("/app/im/biz/plant/get/joinPlantInfo")
    suspend fun getStudentInfo(
        @Query("plantId") planetId: Long,
    ): ApiResult<StudentInfoResult>

    /**
     * 根据学校获取学生信息
     */
    @GET("/app/im/biz/plant/get/joinPlantInfo")
    suspend fun getStudentInfoBySchoolId(
        @Query("schoolId") schoolId: Long,
    ): ApiResult<StudentInfoResult>

    /**
     * 保存校园数据
     */
    @POST("/app/im/biz/plant/update/studenInfo")
    suspend fun saveStudentInfo(
        @Body params: Map<String, @JvmSuppressWildcards Any>
    ): ApiResult<Any>

    //发送认证邮件
    @GET("/app/im/biz/school/send/email")
    suspend fun sendEmail(
        @Query("auditId") planetId: Int
    ): ApiResult<EmailResult>
    //endregion

    //region ================================================== 校园认证 ==================================================

    //根据经纬度搜索的学校信息列表
    @GET("/app/im/biz/school/list")
    suspend fun schoolList(
        @Query("distance") distance: Boolean = false,
        @Query("page") page: Int = 0,
        @Query("lon") ln: Double = 0.0,
        @Query("lat") la: Double = 0.0,
    ): ApiResult<MutableList<School?>?>?

    //根据搜索内容返回的精准数据
    @GET("/app/im/biz/school/list")
    suspend fun schoolList(
        @Query("keyword") word: String,
        @Query("distance") distance: Boolean = false,
        @Query("page") page: Int = 0,
        @Query("lon") ln: Double = 0.0,
        @Query("lat") la: Double = 0.0,
    ): ApiResult<MutableList<School?>?>?

    //根据搜索内容返回的精准数据
    @GET("/app/im/biz/school/list")
    suspend fun schoolList(
        @Query("keyword") word: String,
        @Query("page") page: Int = 0
    ): ApiResult<MutableList<School?>?>?

    @GET("/app/im/biz/school/query/auth/list")
    suspend fun authSchools(
        @Query("userId") userId: Long,
    ): ApiResult<MutableList<AuditSchoolData>>

    //获取我的学生认证信息
    @POST("/app/im/biz/school/pass/list")
    suspend fun authedSchool(@Body params: Map<String, @JvmSuppressWildcards Any?>): ApiResult<AuthSchool>

    //获取学校认证信息
    @GET("/app/im/biz/school/auth")
    suspend fun checkSchoolAuth(
        @Query("schoolId") userId: Long,
        @Query("needData") needData: Boolean = false
    ): ApiResult<SchoolAuthInfo>

    //学校的字典
    @GET("/app/im/biz/dicts")
    suspend fun dictList(
        @Query("type") id: Int
    ): ApiResult<MutableList<Dict?>?>?

    //提交学生认证
    @POST("/app/im/biz/school/submit/student-auth")
    suspend fun submitSchoolAuth(@Body params: Map<String, @JvmSuppressWildcards Any?>): ApiResult<AuthResult>

    //提交学校认证
    @POST("/app/im/biz/school/submit/school-auth")
    suspend fun submitStudentSchoolAuth(@Body params: Map<String, @JvmSuppressWildcards Any?>): ApiResult<SuccessRet>

    //获取认证通过的学校
    @POST("/app/im/biz/school/pass/list")
    suspend fun getAuthPassSchool(@Body params: Map<String, @JvmSuppressWildcards Any?>): ApiResult<SchoolBean>

    //获取学校的类型的列表
    @GET("/app/im/biz/school/type/list")
    suspend fun getSchoolTypeList(): ApiResult<MutableList<SchoolType>>

    //获取学校所在地区的列表
    @GET("/app/im/biz/school/region/list")
    suspend fun getSchoolRegionList(): ApiResult<MutableList<RegionInfo>>
    //endregion

    //region ================================================== 绑定身份 ==================================================

    @GET("/app/im/web/couple/task/daily/list")
    suspend fun getCouplesBonuss(): ApiResult<CouplesBonusData>

    /**
     * Reads the couple task list under the persistent path into PersistentTask items.
     * getCouplesBonuss, above, reads the daily path into a CouplesBonusData. The payload type here
     * is a nullable ArrayList, so the value inside ApiResult may be null, and callers must handle
     * that case as well as an empty list. Finishing a task goes through completeBonus with a
     * CompleteBonus body.
     */
    @GET("/app/im/web/couple/task/persistent/list")
    suspend fun getDailyBonusList(): ApiResult<ArrayList<PersistentTask>?>

    /**
     * 完成情侣任务
     */
    @POST("/app/im/web/couple/task/finish")
    suspend fun completeBonus(@Body params: CompleteBonus): ApiResult<IsSuccessData>


    //endregion

    //region ================================================== 且听风说 ==================================================
    @POST("/app/cybezo-biz/common-announcement/list")
    suspend fun getMarkerAdsInfoList(@Body map: Map<String, @JvmSuppressWildcards Any>): ApiResult<List<MarkerAdsInfo>?>
    //endregion

    @GET("/app/map/server/fence/list")
    suspend fun getFenceList(@Query("highlighted") highlighted : Boolean): ApiResult<java.util.ArrayList<FenceData>>

    /**
     * Fetches the fence configuration as a single FenceConfig. This is separate from getFenceList
     * above, which returns the fences themselves and requires a highlighted flag as a query
     * parameter. The config call takes no arguments and does not depend on the list call, so the
     * two can be issued in either order.
     */
    @GET("/app/map/server/fence/config")
    suspend fun getFenceConfig(): ApiResult<FenceConfig>

    /**
     * Fetches the cover of a treasure hunt activity group, keyed by the groupId query parameter.
     * getTreasureHuntMain, getTreasureHuntCardBuyList, getTreasureHuntCardAD, treasureHuntCheckIn
     * and treasureHuntAdCheck also write their Long as groupId. getTHConfig and
     * getTreasureHuntActivityMainRuleLink write theirs under id instead. Check which query name
     * each method uses before passing a value to it.
     */
    @GET("/app/coin/coinActivityGroup/cover")
    suspend fun getTreasureHuntCover(@Query("groupId") id: Long): ApiResult<TreasureHuntCover>

    //获取活动配置
    @GET("/app/coin/coinActivityGroup/detail")
    suspend fun getTHConfig(@Query("id") id: Long): ApiResult<THConfigData>

    //获取活动主页信息
    @POST("/app/coin/overview/info")
    suspend fun getTreasureHuntActivityMain(
        @Body params: TreasureHuntActivityMainRequest
    ): ApiResult<TreasureHuntActivityMainData>

    //获取活动规则链接
    @GET("/app/coin/coinActivityGroup/get-rule")
    suspend fun getTreasureHuntActivityMainRuleLink(
        @Query("id") id: Long
    ): ApiResult<TreasureHuntActivityMainRuleLink>

    //寻宝卡片主页
    @GET("/app/coin/card/home")
    suspend fun getTreasureHuntMain(@Query("groupId") groupId: Long): ApiResult<TreasureHuntCardMainData>

    //获取卡片记录
    @GET("/app/coin/card/records")
    suspend fun getTreasureHuntCardRecord():  ApiResult<ArrayList<TreasureHuntCardRecordData>>

    //获取product列表
    @GET("/app/coin/card/getProduct/byGroupId")
    suspend fun getTreasureHuntCardBuyList(
        @Query("groupId") id: Long
    ):  ApiResult<ArrayList<TreasureHuntCardBuy>>

    //根据活动组id获取广告任务信息
    @GET("/app/coin/user-card-task/find-ads-task-info")
    suspend fun getTreasureHuntCardAD(@Query("groupId") id: Long): ApiResult<TreasureHuntCardAD>

    //完成任务
    @POST("/app/coin/user-card-task/exec-finish-task")
    suspend fun completeShowAd(@Body body: Map<String, @JvmSuppressWildcards Any?>): ApiResult<Boolean>

    //获取vip可领取星星数量
    @GET("/app/coin/card/acquire/by/vip")
    suspend fun getTreasureHuntCardByVip(): ApiResult<TreasureHuntCardByVipData>

    //周期签到
    @GET("/app/coin/card/acquire/by/signIn")
    suspend fun treasureHuntCheckIn(@Query("groupId") id: Long): ApiResult<TreasureHuntSignIn>

    //邀请好友
    @POST("/app/coin/card/acquire/by/invite")
    suspend fun helpTreasureHunt(@Body body: HelpTreasureHuntRequest): ApiResult<HelpTreasureHuntResult>

    //提交口令
    @POST("/app/coin/card/acquire/by/shareCode")
    suspend fun commitTreasureHuntCode(@Body body: TreasureHuntCodeRequest): ApiResult<TreasureHuntCodeResult>

    //获取标签列表
    @POST("/app/coin/label/list")
    suspend fun getTreasureHuntLabel(@Body body: TreasureHuntLabelRequest): ApiResult<ArrayList<TreasureHuntLabel>>

    //添加标签
    @POST("/app/coin/label/add")
    suspend fun addTreasureHuntLabel(@Body body: AddTreasureHuntLabel): ApiResult<AddTreasureHuntLabelData>

    //每日看广告上限
    @GET("/app/coin/card/limit/find")
    suspend fun treasureHuntAdCheck(@Query("groupId") id: Long): ApiResult<Boolean>


    //星球行星详情
    @GET("/app/im/biz/plant/status")
    suspend fun getPlanetInfoById(@Query("plantId") id: Long, @Query("needSchool") needSchool: Boolean = false): ApiResult<MapStyleInfo>

    //发布帖子
    @POST("/app/bbs/content/post/publish")
    suspend fun releasePost(@Body release: PostRequest): ApiResult<PostResult>

    //获取星球排行榜
    @GET("/app/im/biz/plant/rank/query")
    suspend fun getPlantRank(@Query("plantId") planetId: Long, @Query("rankId") rankId: Int?): ApiResult<PlantRank>

    //获取星球排行榜列表
    @GET("/app/im/biz/plant/rank/list-query")
    suspend fun getPlantListRank(@Query("plantId") planetId: Long, @Query("rankId") rankId: Int?): ApiResult<ListPlantRank>

    //region ================================================== 话题页面 ==================================================

    @GET("/app/bbs/content/topic/list")
    suspend fun getTopicList(): ApiResult<ArrayList<TopicData>>

    /**
     * Reads the post count of the given user, sent as the userId query parameter, wrapped in
     * TotalSizeData. It shares the bbs content prefix with getTopicList above and with
     * releasePost, which publishes a PostRequest and returns a PostResult. This call only reads
     * and sends no body.
     */
    @GET("/app/bbs/content/post/count")
    suspend fun postCount(@Query("userId") userId: Long): ApiResult<TotalSizeData>
    //endregion

    //region ================================================== 好友页面情侣模块 ==================================================

    @POST("/app/im/web/friend/friend-cheers")
    suspend fun friendCheers(@Body body: FriendCheersReq): ApiResult<FriendCheersRes>

    /**
     * Posts a NearbyCheersReq and parses a NearbyCheersRes. friendCheers, above, has its own
     * FriendCheersReq and FriendCheersRes types under the friend-cheers path. Each endpoint has
     * its own pair of request and response classes, so editing one pair changes only the call that
     * uses it.
     */
    @POST("/app/im/web/friend/nearby-cheers")
    suspend fun nearbyCheers(@Body body: NearbyCheersReq): ApiResult<NearbyCheersRes>

    //endregion

}
