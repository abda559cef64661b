/*
 * Declares shared app endpoints as suspend Retrofit calls: config and entrances, icons, update
 * info, effects, file uploads, emoji and sticker lists, widget and ad reports, and a location pull
 * request. The three upload methods post multipart forms to one path and differ only in their
 * extra parts. Each upload needs a timeStamp header and a sign part, both supplied by the caller.
 */
package io.telnonor.lite.net

import io.telnonor.lite.common.UpdateInfo
import io.telnonor.lite.common.data.ImageRet
import io.telnonor.lite.data.AppConfigInfo
import io.telnonor.lite.data.AppIcon
import io.telnonor.lite.data.emoji.EmojiRe
import io.telnonor.lite.data.sticker.StickerObjRet
import io.telnonor.lite.resource.effect.EffectData
import io.telnonor.lite.resource.effect.MoveEffectSingle
import io.cybezo.core.net.http.ApiResult

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * @Description app通用公共请求
 */
@JvmSuppressWildcards
interface CommonService {

    /**
     * 获取App配置
     */
    @GET("/public/cybezo-biz/config")
    suspend fun getConfig(): ApiResult<AppConfigInfo>

    /**
     * 请求主页app入口配置
     */
    @GET("/public/cybezo-biz/config/entrances")
    suspend fun getConfigEntrances(): ApiResult<String>

    /**
     * 获取App系统图标
     */
    @GET("/app/cybezo-biz/config/app-icon")
    suspend fun getIconConfig(): ApiResult<List<AppIcon>>

    /**
     * 更新信息
     */
    @GET("/public/cybezo-biz/updateConfig/get")
    suspend fun getUpdateInfo(
        @Header("country") country: String,
        @Header("installFrom") from: String
    ): ApiResult<UpdateInfo>

    /**
     * 获取特效列表
     *
     * @param quality 特效质量
     */
    @GET("/app/map/server/effect/get")
    suspend fun effectList(@Query("quality") quality: String = "low"): ApiResult<EffectData>

    /**
     * Overloads the GET effectList above. This form posts a map body and decodes a list of single
     * effects, while the GET form sends only quality, which defaults to low.
     */
    @POST("/app/map/server/effect/get-effect-by-id")
    suspend fun effectList(@Body body: Map<String, Any>): ApiResult<List<MoveEffectSingle>>


    /**
     * Asks the server for an uncompressed response and to close the connection afterwards, so this
     * call does not leave a connection open for reuse.
     */
    @Headers(
        "Accept-Encoding:identity",
        "Connection:close"
    )
    @Multipart
    @POST("/app/resource/file/upload")
    suspend fun uploadFile(
        @Header("timeStamp") timeStamp: Long,
        @Part("type") type: RequestBody,
        @Part file: MultipartBody.Part,
        @Part("sign") sign: RequestBody,
        @Part("width") width: RequestBody,
        @Part("height") height: RequestBody
    ): ApiResult<ImageRet>

    @Headers(
        "Accept-Encoding:identity",
        "Connection:close"
    )
    /**
     * Sends the same parts as uploadFile, plus video.size and video.duration.
     */
    @Multipart
    @POST("/app/resource/file/upload")
    suspend fun uploadVideoFile(
        @Header("timeStamp") timeStamp: Long,
        @Part("type") type: RequestBody,
        @Part file: MultipartBody.Part,
        @Part("sign") sign: RequestBody,
        @Part("video.size") size: RequestBody,
        @Part("video.duration") duration: RequestBody,
        @Part("width") width: RequestBody,
        @Part("height") height: RequestBody,
    ): ApiResult<ImageRet>

    @Headers(
        "Accept-Encoding:identity",
        "Connection:close"
    )
    @Multipart
    @POST("/app/resource/file/upload")
    suspend fun uploadVoiceFile(
        @Header("timeStamp") timeStamp: Long,
        @Part("type") type: RequestBody,
        @Part file: MultipartBody.Part,
        @Part("sign") sign: RequestBody
    ): ApiResult<ImageRet>

    @POST("/app/im/web/emoji/list-slot")
    suspend fun emojiList(): ApiResult<EmojiRe>

    @GET("/app/im/web/sticker/list-sticker-v2")
    suspend fun stickerList(): ApiResult<StickerObjRet>

    @POST("/app/cybezo-biz/activity/task/open-by-widgets")
    suspend fun openByWidgets(@Body param: Map<String, Any>): ApiResult<String>

    @POST("/app/cybezo-biz/ads/list")
    suspend fun screenAds(@Body param: Map<String, Any>): ApiResult<String>


    /**
     * Retrofit turns the list into one userIds parameter per element, so ids 1 and 2 become
     * userIds=1&userIds=2. limit is sent as false unless the caller sets it.
     */
    @GET("/app/avstream/user/path/report/maker")
    suspend fun sendLocPullRequest(
        @Query("userIds") uids: List<Long>, @Query("limit") limit: Boolean = false
    ): ApiResult<String>
}
