/*
 * Supplies the Retrofit service for app widget calls, on a client that adds default headers and a
 * bearer token, read from token when each request is sent. On a 401, AccessTokenAuthenticator
 * invokes tokenExpiredCB and retries with the current token, and it gives up once two attempts
 * carry the same header. Failed results from the call adapter are logged and then passed to
 * errorHandler, so callers set token and both callbacks on this shared object.
 */
package io.telnonor.lite.net

import io.cybezo.core.BuildConfig
import io.cybezo.core.base.BaseApplication
import io.cybezo.core.log.CTLog
import io.cybezo.core.net.configs.TrustFactory
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.net.http.ApiResultAdapterFactory
import io.cybezo.core.net.http.MainRepository
import io.cybezo.core.net.http.base.BaseRepository
import okhttp3.Authenticator
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import java.io.IOException
import java.util.concurrent.TimeUnit

object WidgetRepo : BaseRepository() {

    var errorHandler: ((ApiResult<*>) -> Unit)? = null
    var tokenExpiredCB: (() -> Unit)? = null
    var token: String = ""

    /**
     * Built once, on first access, from the base class retrofit; later token changes still apply
     * because the interceptor reads token per request.
     */
    val appWidgetApi: AppWidgetService by lazy {
        retrofit.create(AppWidgetService::class.java)
    }

    override fun getUrl(): String = CommonRepo.getUrl()

    override fun getHttpClient(): OkHttpClient {
            if (token.isNullOrBlank()) // still null while the base class builds its first client
                tokenExpiredCB?.invoke()
            val builder = defaultHttpClient.newBuilder().addInterceptor { chain ->
                val request = chain.request()
                val builder = request.newBuilder()
                MainRepository.addDefaultHeader(builder)
                // Read at send time, so a refreshed token reaches later requests without
                // rebuilding the client.
                builder.addHeader("Authorization", "Bearer $token")
                chain.proceed(builder.build())
            }.authenticator(AccessTokenAuthenticator())
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .protocols(listHttpProtocols)
            builder.sslSocketFactory(
                TrustFactory.getSocketFactory(BaseApplication.appContext),
                TrustFactory.systemDefaultTrustManager()
            )
            if (BuildConfig.Log) {
                val logInterceptor = HttpLoggingInterceptor()
                logInterceptor.level = HttpLoggingInterceptor.Level.BODY
                // keep the bearer token out of the log output
                logInterceptor.redactHeader("Authorization")
                builder.addInterceptor(logInterceptor)
            }
            return builder.build()
        }

    override fun createRetrofit(): Retrofit.Builder {
        // Calls getHttpClient, so tokenExpiredCB may fire here while token is still blank.
        return Retrofit.Builder().baseUrl(getUrl()).client(getHttpClient())
            .addCallAdapterFactory(ApiResultAdapterFactory {
                CTLog.e("AppWidget createRetrofit $it")
                // With no errorHandler set, a failed result is only logged.
                errorHandler?.invoke(it)
            })
            .addConverterFactory(scalarsFactory)
            .addConverterFactory(gsonFactory)
    }

    class AccessTokenAuthenticator : Authenticator {
        /**
         * Returns a retry request with whatever token holds after tokenExpiredCB runs, which
         * refreshes it in the background; a retry that gets a 401 with the same token again
         * fails the call.
         */
        override fun authenticate(route: Route?, response: Response): Request {
            tokenExpiredCB?.invoke()
            // On the first 401, priorResponse is null, so null never equals the Bearer header and
            // the call is retried; for example, Bearer a fails, the callback sets token to b, and
            // the retry sends Bearer b.
            if (response.priorResponse?.request?.header("Authorization") == response.request.header("Authorization"))
                throw IOException("Authorization token was not refreshed")
            return response.request.newBuilder().apply {
                // header replaces the existing Authorization value instead of adding a second one.
                header("Authorization", "Bearer $token")
            }.build()
        }

    }

}
