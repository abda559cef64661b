/*
 * Defines a singleton repository over MainRepository that exposes the user and social HTTP
 * endpoints as a Retrofit interface, plus an OkHttp client for them. Paths under /public/ cover
 * signup, login, captchas, token refresh and anonymous login, and go out without a bearer token.
 * The /app/ paths get the current user's access token added by the client's interceptor. Most
 * endpoints are suspend functions returning ApiResult wrappers, while refreshToken returns a plain
 * Call. The client stacks default headers, the token, a timeout interceptor, a custom TLS socket
 * factory and optional body logging on top of the shared default client.
 */
package io.cybezo.core.user

import io.cybezo.core.BuildConfig
import io.cybezo.core.base.BaseApplication
import io.cybezo.core.net.configs.TrustFactory
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.net.http.MainRepository
import io.cybezo.core.net.http.base.BaseRepository
import io.cybezo.core.user.data.CaptchaData
import io.cybezo.core.user.data.ConfigInfo
import io.cybezo.core.user.data.FriendInfo
import io.cybezo.core.user.data.LastDetail
import io.cybezo.core.user.data.LoginTokenVerify
import io.cybezo.core.user.data.ReportType
import io.cybezo.core.user.data.RiskData
import io.cybezo.core.user.data.SuccessRet
import io.cybezo.core.user.data.Token
import io.cybezo.core.user.data.UnknownPlaceCount
import io.cybezo.core.user.data.User
import io.cybezo.core.user.data.UserAnonLoginReq
import io.cybezo.core.user.data.UserInfoBean
import io.cybezo.core.user.data.UserPlace
import io.cybezo.core.user.data.UserProfile
import io.cybezo.core.user.data.VerifiedInfo

import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

object UserRepo : MainRepository() {
    /**
     * Built on first access from MainRepository's retrofit, so that instance must be configured
     * before api is touched.
     */
    val api by lazy { retrofit.create(UserService::class.java) }
    /**
     * Computed once when the object is initialised, so later changes to getUrl() are not reflected
     * here.
     */
    val logoutUrl = getUrl() + "/app/user/logout"

    interface UserService {
        @GET("/app/user-asset/social-profile/info")
        suspend fun getUser(): User

        @Deprecated("")
        @GET("/public/user/jpush-phone")
        suspend fun autoPhone(@Query("loginToken") loginToken: String): ApiResult<LoginTokenVerify>

        @POST("/public/user/signup")
        suspend fun reg(
            @Body param: HashMap<String, String>,
        ): ApiResult<Token>

        @POST("/public/user/login")
        suspend fun login(
            @Body param: HashMap<String, String>,
        ): ApiResult<Token>

        /**
         * Same path as getUserInfo() below; this variant sends a body map, the other sends none.
         */
        @POST("/app/user/get-info")
        suspend fun getUserInfoByUserId(
            @Body param: HashMap<String, String>,
        ): ApiResult<Token>

        @POST("/app/user/get-info")
        suspend fun getUserInfo(): ApiResult<Token>

        @POST("/app/user/update-info")
        suspend fun updateUserInfo(
            @Body data: UserInfoBean
        ): ApiResult<Token>

        @POST("/app/user/cancellation")
        suspend fun deleteAccount(): ApiResult<String>

        @POST("/public/user/recoveryAccount")
        suspend fun recoveryAccount(
            @Body param: Map<String, @JvmSuppressWildcards Any>,
        ): ApiResult<String>

        /**
         * Same path as updateUserInfo, but the map lets callers send any subset of fields,
         * including nulls.
         */
        @POST("/app/user/update-info")
        suspend fun update(
            @Body param: Map<String, @JvmSuppressWildcards Any?>,
        ): ApiResult<Token>

        @POST("/app/user/logout")
        suspend fun logout(@Body param: HashMap<String, Long>): ApiResult<Boolean>

        @POST("/app/user/send-captcha")
        suspend fun sendBindCaptcha(@Body param: Map<String, @JvmSuppressWildcards Any>): ApiResult<CaptchaData>

        @POST("/app/user/binding")
        suspend fun bind(@Body param: Map<String, @JvmSuppressWildcards Any>): ApiResult<SuccessRet>

        @POST("/app/user/cancel/binding")
        suspend fun unbind(@Body param: Map<String, @JvmSuppressWildcards Any>): ApiResult<SuccessRet>

        @POST("/app/user/real-auth")
        suspend fun verified(@Body param: Map<String, @JvmSuppressWildcards Any>): ApiResult<CaptchaData>

        @POST("/app/user/get-real-info")
        suspend fun verifiedInfo(): ApiResult<VerifiedInfo>

        @POST("/public/user/send-captcha")
        suspend fun sendCaptcha(@Body param: Map<String, @JvmSuppressWildcards Any>): ApiResult<CaptchaData>

        @POST("/app/user/info")
        suspend fun fetchUserInfo(): ApiResult<UserProfile>

        /**
         * Not suspend: it returns a Call, which the caller can run with execute() from blocking
         * code or enqueue.
         */
        @POST("/public/user/refresh-token")
        fun refreshToken(@Body token: Map<String, String>): Call<Token>

        /**
         * The device id travels as a request header, separate from the JSON body.
         */
        @POST("/public/user/anon-login")
        suspend fun anonLogin(
            @Header("device_id") deviceId: String,
            @Body data: UserAnonLoginReq,
        ): ApiResult<Token>

        @POST("/public/user/authorize-login")
        suspend fun authorizeLogin(
            @Body param: Map<String, @JvmSuppressWildcards Any>,
        ): ApiResult<Token>

        @GET("/app/map/server/place/user/count")
        suspend fun userPlaces(@Query("userId") userId: Long): ApiResult<UserPlace>

        /**
         * Same URL as userPlaces; the one response is parsed into a different model.
         */
        @GET("/app/map/server/place/user/count")
        suspend fun unknownPlaceCount(@Query("userId") userId: Long): ApiResult<UnknownPlaceCount>

        @GET("/app/user/last/detail")
        suspend fun lastDetail(@Query("userId") userId: Long): ApiResult<LastDetail>

        @GET("/app/user/alert/unlock")
        suspend fun unlockWorld(@Query("remindedUserId") remindedUserId: Long): ApiResult<SuccessRet>

        @POST("/app/im/web/friend/add")
        suspend fun addFriendByUserId(@Body param: Map<String, @JvmSuppressWildcards Any>): ApiResult<FriendInfo>

        @POST("/app/cybezo-biz/report")
        suspend fun report(@Body param: Map<String, @JvmSuppressWildcards Any>): ApiResult<SuccessRet>

        /**
         * Called with no argument, Kotlin's default fills in the map {"tabooType": [VIDEO, AUDIO,
         * PUBLIC_IM, PRIVATE_IM, INTERDICTION]}, so all five risk kinds are requested.
         */
        @POST("/app/user/risk")
        suspend fun userRisk(
            @Body param: HashMap<String, List<String>> = hashMapOf(
                "tabooType" to listOf(
                    "VIDEO",
                    "AUDIO",
                    "PUBLIC_IM",
                    "PRIVATE_IM",
                    "INTERDICTION",
                )
            )
        ): ApiResult<List<RiskData>>

        @GET("/app/cybezo-biz/report/list-report-reason")
        suspend fun reportReason(@Query("reportScene") reportScene: Long): ApiResult<List<ReportType>>

        @POST("/app/im/web/friend/delete")
        suspend fun deleteFriend(@Body param: HashMap<String, String>): ApiResult<FriendInfo>

        @POST("/app/im/web/friend/add-remark")
        suspend fun addRemark(@Body param: Map<String, @JvmSuppressWildcards Any>): ApiResult<SuccessRet>

        @POST("/app/scene-support/space/user-role-change")
        suspend fun userRoleChange(@Body param: HashMap<String, String>): ApiResult<Boolean>

        @POST("/app/user/add-by-share")
        suspend fun autoRelation(@Body param: HashMap<String, String>): ApiResult<String>

        /**
         * Overloads getUserInfo: with a body map it hits the friend endpoint and returns a list.
         */
        @POST("/app/im/web/friend/list-user-info")
        suspend fun getUserInfo(@Body param: HashMap<String, @JvmSuppressWildcards Any>): ApiResult<List<FriendInfo>>

        @GET("/app/user/config/info")
        suspend fun configInfo(): ApiResult<ConfigInfo>
    }

    /**
     * timeout is in seconds and applies to connect, read and write alike, so the default gives 30
     * s for each phase.
     */
    fun getNoTokenAuthenticatorClient(timeout: Long = 30): OkHttpClient {
        // newBuilder keeps defaultHttpClient's settings, pool and existing interceptors, and the
        // interceptors below are appended after them.
        val builder = defaultHttpClient.newBuilder().addInterceptor(object : Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {
                val requestBuild = chain.request().newBuilder()
                addDefaultHeader(requestBuild)
                // Tests the whole URL string, so any URL containing "/public/" skips the token.
                // For example, /public/user/login goes without it, while /app/user/get-info gets
                // "Bearer <accessToken>" when a current user has a token. A request with no user
                // or token is sent with no Authorization header.
                if (!chain.request().url.toString().contains("/public/")) {
                    UserCenter.getInstance(BaseApplication.appContext).currUser?.token?.run {
                        requestBuild.addHeader("Authorization", "Bearer ${this.accessToken}")
                    }
                }
                return chain.proceed(requestBuild.build())
            }
        }).addInterceptor(TimeOutInterceptor()).connectTimeout(timeout, TimeUnit.SECONDS)
            .readTimeout(timeout, TimeUnit.SECONDS).writeTimeout(timeout, TimeUnit.SECONDS)
            .protocols(listHttpProtocols)
        builder.sslSocketFactory(
            TrustFactory.getSocketFactory(BaseApplication.appContext),
            TrustFactory.systemDefaultTrustManager()
        )
        // The logger is added after the header interceptor, so it sees the Authorization header;
        // redactHeader masks its value in the logged output.
        if (BuildConfig.Log) {
            builder.addInterceptor(HttpLoggingInterceptor().apply { redactHeader("Authorization") }
                .setLevel(HttpLoggingInterceptor.Level.BODY))
        }
        return builder.build()
    }
}
