/*
 * Builds the Retrofit and OkHttp setup shared by the app's API repositories. getUrl picks the base
 * host, and createRetrofit wires it to a client from buildHttpClient, which stamps each request
 * with device headers and any bearer token. A 401 goes to AccessTokenAuthenticator, which asks the
 * user's token refresh manager for a new token and retries once, marking the retry with
 * X-Token-Refreshed. The companion holds shared state: isSysChinese steers host choice, and
 * errorHandler receives results handed out by ApiResultAdapterFactory.
 */
package io.cybezo.core.net.http

import android.os.Build
import io.cybezo.core.BuildConfig
import io.cybezo.core.base.BaseApplication
import io.cybezo.core.common.LanguageMgr
import io.cybezo.core.net.configs.TrustFactory
import io.cybezo.core.net.http.base.BaseRepository
import io.cybezo.core.user.UserCenter
import io.cybezo.core.utils.DeviceUtils
import io.cybezo.core.utils.PackageUtils
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import okhttp3.Authenticator
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit

abstract class MainRepository :BaseRepository() {

    override fun getUrl(): String {
        // A system property overrides the host. The base URL is captured when BaseRepository
        // builds retrofit, so later changes to the property or to isSysChinese leave an existing
        // repository unchanged.
        System.getProperty("telnonor.server")?.let { return it }
        // 测试版本
        return when ("PROD") {
            "DEV" -> "https://apiv2.dev.service-a.example:3080"
            "TEST" -> "https://apiv2.test.service-a.example:32080"
            "BETA" -> "https://apiv2.beta.service-b.example"
            else -> {
                //正式版本
                if (BuildConfig.isNotCN && !isSysChinese) {
                    "https://apiv2.lite.service-b.example"
                } else {
                    "https://api.service-c.example"
                }
            }
        }
    }

    fun getWssUrl(): String {
        // Returns host:port with no scheme, unlike getUrl. It uses the same property override and
        // flag logic.
        System.getProperty("telnonor.broker")?.let { return it }
        // 测试版本
        return when ("PROD") {
            "DEV" -> "172.16.2.3:1883"
            "TEST" -> "broker.test.service-a.example:1884"
            "BETA" -> "broker.beta.service-b.example:443"
            else -> {
                //正式版本
                if (BuildConfig.isNotCN && !isSysChinese) {
                    "broker.service-b.example:443"
                } else {
                    "broker.service-c.example:443"
                }
            }
        }
    }

    override fun createRetrofit(): Retrofit.Builder {
        // The adapter lambda reads errorHandler each time it runs, so a handler assigned after
        // construction is still used. Scalars is registered before Gson, so String and primitive
        // bodies go to it and other types fall through to Gson.
        val retrofitBuilder =
            Retrofit.Builder()
                .baseUrl(getUrl())
                .client(getHttpClient())
                .addCallAdapterFactory(ApiResultAdapterFactory { errorHandler?.invoke(it) }) //  直接解析 ApiResult
                .addConverterFactory(scalarsFactory)
                .addConverterFactory(BaseRepository.gsonFactory)
        return retrofitBuilder
    }

    override fun getHttpClient(): OkHttpClient {
        // Ten seconds applies to connect, read and write alike.
        return buildHttpClient(10L)
    }

    fun buildHttpClient(timeout:Long): OkHttpClient {
        // Application interceptors run in the order added: headers and token first, then the
        // upload timeout override, then logging last so it shows the final headers.
        val builder = defaultHttpClient.newBuilder()
            .addInterceptor(object : Interceptor{
                override fun intercept(chain: Interceptor.Chain): Response {
                    val original = chain.request()
                    val requestBuilder = original.newBuilder()
                    addDefaultHeader(requestBuilder)
                    // The user is read on every request, so a token stored by a refresh is sent on
                    // later calls. With no user or token, the request goes out without
                    // Authorization.
                    val user = UserCenter.getInstance(BaseApplication.appContext).currUser
                    user?.token?.apply {
                        requestBuilder.addHeader(
                            "Authorization",
                            "Bearer ${accessToken}"
                        )
                    }
                    return chain.proceed(requestBuilder.build())
                }
            })
            .authenticator(AccessTokenAuthenticator())
            .addInterceptor(TimeOutInterceptor())
            .connectTimeout(timeout, TimeUnit.SECONDS)
            .readTimeout(timeout, TimeUnit.SECONDS)
            .writeTimeout(timeout, TimeUnit.SECONDS)
            .protocols(listHttpProtocols)
        // Replaces the default TLS socket setup for every call made through this client.
        builder.sslSocketFactory(
            TrustFactory.getSocketFactory(BaseApplication.appContext),
            TrustFactory.systemDefaultTrustManager()
        )
        if (BuildConfig.Log) {
            builder.addInterceptor(
                HttpLoggingInterceptor()
                    .setLevel(HttpLoggingInterceptor.Level.BODY)
            )
        }
        return builder.build()
    }

    //超时拦截器
    inner class TimeOutInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            var request = chain.request()
            // This is a substring match on the full URL, so any URL containing the upload path
            // gets 60 seconds for all three timeouts instead of the client's value.
            if (request.url.toString().contains("/resource/file/upload")) {
                return chain
                    .withConnectTimeout(60, TimeUnit.SECONDS)
                    .withReadTimeout(60, TimeUnit.SECONDS)
                    .withWriteTimeout(60, TimeUnit.SECONDS)
                    .proceed(request)
            } else {
                return chain.proceed(chain.request())
            }
        }
    }

    inner class AccessTokenAuthenticator : Authenticator{
        override fun authenticate(
            route: Route?,
            response: Response
        ): Request? {
            // The marker is present only on a request this authenticator already rebuilt. A second
            // 401 therefore stops here and the 401 is returned as is, which prevents an endless
            // retry loop.
            val hasRetry = response.request.header("X-Token-Refreshed") != null
            if (hasRetry) {
                log.e("token refreshed, but still 401. token:${response.request.header("Authorization")}")
                return null
            }
            log.d("token error received, resp code:${response.code}")
            val mgr = UserCenter.getInstance(BaseApplication.appContext)
            if (mgr.currUser == null) {
                return null
            }
            try {
                // The failed token goes to handle401, or an empty string when the header is
                // absent. The retry sends the access token now held by currUser, and newToken
                // serves only as the success signal.
                val token = response.request.header("Authorization")?.removePrefix("Bearer ")
                val newToken = mgr.tokenRefreshMgr.handle401(token ?: "")
                if (newToken != null) {
                    return response.request.newBuilder()
                        .header("Authorization", "Bearer ${mgr.currUser!!.token.accessToken}")
                        .header("X-Token-Refreshed", "true")
                        .build()
                }
            } catch (e: Exception) {
                // Any failure during refresh gives up, so the caller sees the original 401.
                return null
            }
            return null
        }
    }

    companion object {
        /**
         * Must be set before a repository is constructed to affect the chosen hosts.
         */
        var isSysChinese: Boolean = false // 用于判断是否认为App语言是中文的标志
        /**
         * Read once, when the companion is first used, and reused for the appver header and
         * getAppV.
         */
        val appVer = PackageUtils.getPackageVersionName(BaseApplication.appContext)
        var errorHandler: ((ApiResult<*>) -> Unit)? = null // 定义错误处理函数类型

        /**
         * Packs the first three version parts into two digits each, so "1.2.3" becomes "010203"
         * and then 10203. Fewer than three parts or a non-numeric part yields 0. A part above 99
         * takes more digits, so "1.100.0" gives 110000.
         */
        fun getAppV(): Int {
            return try {
                val vStr = appVer.split('.')
                String.format("%02d%02d%02d", vStr[0].toInt(), vStr[1].toInt(), vStr[2].toInt()).toInt()
            } catch (err: Exception) {
                0
            }
        }

        /**
         * Uses addHeader, so calling this twice on one builder duplicates every header. appArea is
         * sent only when BuildConfig.isNotCN is false.
         */
        fun addDefaultHeader(builder: Request.Builder){
            builder.addHeader("Content-Type", "application/json")
            builder.addHeader("lang", LanguageMgr.currLang)
            builder.addHeader("ostype", "android")
            builder.addHeader("sysver", DeviceUtils.getSDKVersionName())
            builder.addHeader("apiver", "1")
            builder.addHeader("appver", appVer)
            builder.addHeader("uuid", UserCenter.deviceId)
            builder.addHeader("brand", Build.BRAND)
            builder.addHeader("model", Build.MODEL)
            builder.addHeader("timezone", TimeZone.getDefault().id)
            builder.addHeader("country", Locale.getDefault().country)
            if (!BuildConfig.isNotCN) {
                builder.addHeader("appArea", "cn")
            }
        }
    }
}
