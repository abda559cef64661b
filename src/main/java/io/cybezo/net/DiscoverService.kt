/*
 * Declares Retrofit suspend endpoints for discover data, banners, emotion posts with their emoji
 * replies and likes, albums and planets. Every call returns an ApiResult. Many wrap a raw String
 * that the caller parses, while the rest use typed beans. Bodies typed Map<String, Int> need no
 * @JvmSuppressWildcards because Int is final, whereas the Map<String, Any> bodies carry it so
 * Retrofit sees the exact type. Paged lists take a pageBreak string that the caller supplies.
 */
package io.cybezo.net

import io.telnonor.lite.data.Album
import io.telnonor.lite.data.JoinPlants
import io.telnonor.lite.data.ListJoinPlanets
import io.telnonor.lite.data.PlanetAlbum
import io.telnonor.lite.data.PlanetTaskProcess
import io.telnonor.lite.data.Plant
import io.telnonor.lite.data.TagAlbum
import io.telnonor.lite.im.conn.data.SuccessRet
import io.cybezo.core.net.http.ApiResult
import io.cybezo.data.EmojiReply
import io.cybezo.data.LikeKey
import io.cybezo.data.LikesBean
import io.cybezo.data.NowCommentEmoji
import io.cybezo.data.PlantNowResult

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface DiscoverService {

    /**
     * Returns the payload as a raw String; parsing is left to the caller.
     */
    @POST("/app/im/web/pg/emotion-recommend")
    suspend fun getNowData(@Body param: Map<String, Int>): ApiResult<String>

    //获取推荐页相关数据
    @GET("/app/scene-support/space/discover-data")
    suspend fun getRecommendData(
        @Query("flush") flush: Boolean = true
    ): ApiResult<String>

    //获取广告位数据
    @GET("/app/scene-support/banner/banner-list")
    suspend fun getSpaceBanner(): ApiResult<String>

    //获取推荐位数据
    @GET("/app/scene-support/group-recommend/list")
    suspend fun getSpaceRecommend(@Query("target") target: Int = 0): ApiResult<String>

    //点赞与取消
    @POST("/app/im/web/pg/emotion-like-repeat")
    suspend fun like(@Body param: Map<String, Int>): ApiResult<String>

    //波纹列表
    @GET("/app/im/biz/pg/list-plant-now")
    suspend fun getPlantNow(
        @Query("userId") userId: Long,
        @Query("plantId") plantId: Int,
        @Query("pageBreak") pageBreak: String
    ): ApiResult<PlantNowResult>

    //波纹举报
    @POST("/app/im/web/pg/emotion-report")
    suspend fun report(@Body param: Map<String, @JvmSuppressWildcards Any>): ApiResult<Any?>

    //波纹回复表情
    @POST("/app/im/web/pg/reply-emoji")
    suspend fun replyEmoji(@Body param: Map<String, @JvmSuppressWildcards Any>): ApiResult<SuccessRet>

    /**
     * Takes no parameters, and the fast emoji set comes back as an unparsed String.
     */
    @GET("/app/im/web/emoji/get-fast-emoji")
    suspend fun getFastEmoji(): ApiResult<String>

    @POST("/app/im/web/pg/list-reply-emoji")
    suspend fun getNowLikes(@Body param: Map<String, @JvmSuppressWildcards Any>): ApiResult<EmojiReply>

    /**
     * type and dataId together select which item's emoji reply counts are returned.
     */
    @GET("/app/im/biz/pg/reply-emoji-count")
    suspend fun getNowCommentEmojiList(
        @Query("type") type: Int,
        @Query("dataId") dataId: Long
    ): ApiResult<NowCommentEmoji>

    @POST("/app/im/web/pg/likes")
    suspend fun getLikes(@Body param: Map<String, Int>): ApiResult<LikesBean>

    /**
     * Uses the same like-list endpoint as getLikeList. This variant leaves the body as a String,
     * while getLikeList parses it into LikeKey.
     */
    @POST("/app/im/web/pg/like-list")
    suspend fun getLikesData(@Body param: Map<String, Int>): ApiResult<String>

    @POST("/app/im/web/pg/like-list")
    suspend fun getLikeList(@Body param: Map<String, Int>): ApiResult<LikeKey>

    /**
     * pageBreak has a default, so callers may omit it.
     */
    @GET("/app/im/biz/album/list-join-plants")
    suspend fun listJoinPlanets(
        @Query("userId") userId: Long,
        @Query("pageBreak") pageBreak: String = ""
    ): ApiResult<ListJoinPlanets>

    @GET("/app/im/biz/album/list-tag-album")
    suspend fun listTagAlbum(
        @Query("userId") userId: Long,
        @Query("plantId") plantId: Int
    ): ApiResult<PlanetAlbum>

    /**
     * Albums are narrowed by user, planet and tag, and paged by the pageBreak the caller passes.
     */
    @GET("/app/im/biz/album/list-album")
    suspend fun listAlbum(
        @Query("userId") userId: Long,
        @Query("plantId") plantId: Int,
        @Query("tagId") tagId: Int,
        @Query("pageBreak") pageBreak: String
    ): ApiResult<TagAlbum>


    @GET("/app/im/biz/album/detail")
    suspend fun albumDetail(
        @Query("id") id: Int
    ): ApiResult<Album>

    @GET("/app/im/biz/album/join-plants")
    suspend fun getJoinPlanets(
        @Query("userId") userId: Long
    ): ApiResult<JoinPlants>

    /**
     * Upload, delete and top all post a map body and return the raw String response.
     */
    @POST("/app/im/biz/album/upload")
    suspend fun albumUpload(@Body param: Map<String, @JvmSuppressWildcards Any>): ApiResult<String>

    @POST("/app/im/biz/album/delete")
    suspend fun albumDelete(@Body param: Map<String, @JvmSuppressWildcards Any>): ApiResult<String>

    @POST("/app/im/biz/album/top")
    suspend fun albumTop(@Body param: Map<String, @JvmSuppressWildcards Any>): ApiResult<String>

    @GET("/app/im/biz/album/task-process")
    suspend fun albumTaskProcess(
        @Query("plantId") plantId: Int
    ): ApiResult<PlanetTaskProcess>

    /**
     * Returns the joined planets as a typed List directly, with no wrapper bean.
     */
    @GET("/app/im/biz/plant/list-all-join-plants")
    suspend fun listAllJoinPlanets(): ApiResult<List<Plant>>

    /**
     * Settings are posted as a free-form map, and the response is a raw String.
     */
    @POST("/app/im/biz/plant/settings")
    suspend fun plantSetting(@Body param: Map<String, @JvmSuppressWildcards Any>): ApiResult<String>

}
