/*
 * Declares account and social-setting endpoints as a Retrofit interface: freezing and listing
 * users, location permission modes, profile completion, sharing, app rating, the block list and
 * guide completion. TelnonorRepo builds it once as userApi. Each method suspends and wraps its
 * response in ApiResult. Its SuccessRet comes from the core user package and is a different type
 * from the one IMService uses.
 */
package io.cybezo.net

import io.telnonor.lite.mine.setting.GhostFail
import io.telnonor.lite.mine.setting.GhostInfo
import io.telnonor.lite.mine.setting.GhostList
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.data.ResultRet
import io.cybezo.core.user.data.SuccessRet
import io.cybezo.core.user.data.Token
import io.cybezo.data.ShareBean
import io.cybezo.ui.mine.blacklist.BlackListInfo
import io.telnonor.lite.share.base.SharePath
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface UserService {


    @POST("/app/im/web/social/freeze")
    suspend fun freeze(@Body param: Map<String, @JvmSuppressWildcards Any>): ApiResult<SuccessRet>

    /**
     * There are two location-mode setters under different path prefixes, and both return
     * GhostFail.
     */
    @POST("/app/im/biz/position/set-perm")
    suspend fun setFriendLocationMode(@Body param: Map<String, @JvmSuppressWildcards Any>): ApiResult<GhostFail>

    @POST("/app/im/web/social/unfreeze")
    suspend fun unFreeze(@Body param: Map<String, @JvmSuppressWildcards Any>): ApiResult<SuccessRet>

    @POST("/app/im/web/social/list-precise")
    suspend fun listPrecise(@Body param: Map<String, @JvmSuppressWildcards Any>): ApiResult<GhostInfo>

    @POST("/app/im/web/social/list-freeze")
    suspend fun listFreeze(@Body param: Map<String, @JvmSuppressWildcards Any>): ApiResult<GhostInfo>

    @POST("/app/im/web/social/location/auth/set")
    suspend fun setLocationMode(@Body param: Map<String, @JvmSuppressWildcards Any>): ApiResult<GhostFail>

    /**
     * Reads the current mode through a POST with a body and returns a GhostList.
     */
    @POST("/app/im/web/social/location/auth")
    suspend fun locationMode(@Body param: Map<String, @JvmSuppressWildcards Any>): ApiResult<GhostList>

    /**
     * Only String values fit this body, and the response is a Token.
     */
    @POST("/app/user/complete-info")
    suspend fun registerUserInfo(@Body param: HashMap<String, String>): ApiResult<Token>

    @POST("/app/cybezo-biz/share/get-share-path")
    suspend fun getSharePath(@Body param: Map<String, @JvmSuppressWildcards Any>): ApiResult<SharePath>

    @POST("/app/user/get-share-code")
    suspend fun getShareCode(): ApiResult<ShareBean>

    @POST("/app/user/app-rating")
    suspend fun appRating(@Body param: Map<String, @JvmSuppressWildcards Any>): ApiResult<SuccessRet>

    @POST("/app/im/web/user/list-block")
    suspend fun getBlockList(@Body param: HashMap<String, Int>): ApiResult<BlackListInfo>

    @POST("/app/im/web/user/unblock")
    suspend fun removeFromBlackList(@Body param: HashMap<String, Long>): ApiResult<Boolean>

    /**
     * guideBusiness is sent as a query parameter, while the matching save call sends its data in
     * the request body.
     */
    @GET("/app/cybezo-biz/guide/complete")
    suspend fun getGuideComplete(@Query("guideBusiness") guideBusiness: Long): ApiResult<ResultRet>

    @POST("/app/cybezo-biz/guide/save")
    suspend fun saveGuideComplete(@Body param: Map<String, @JvmSuppressWildcards Any>): ApiResult<SuccessRet>

}
