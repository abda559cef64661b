/*
 * Chooses the config host from build environment, build region and system language. It builds an
 * OkHttp client that adds locale and device headers to each request it sends and keeps a disk
 * cache. It exposes ConfigService for the manifest, config files and country boundary data, and
 * getCdnUrl and getOCatLink pick other hosts from the same build settings.
 */
package io.telnonor.lite.net

import com.google.gson.JsonObject

import io.telnonor.lite.common.data.CountryBoundaries
import io.cybezo.core.BuildConfig
import io.cybezo.core.base.BaseApplication
import io.cybezo.core.common.LanguageMgr
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.net.http.MainRepository
import io.cybezo.core.user.UserCenter
import io.cybezo.core.utils.DeviceUtils

import java.io.File
import java.util.concurrent.TimeUnit

import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.http.GET
import retrofit2.http.Path

/**
 * @Description 配置文件接口仓库代码
 */
object ConfigRepo : MainRepository() {
    //私有域名
    private const val LINK_OCAT_BETA = "https://ocat-beta.cdn.example"//beta地址
    private const val LINK_OCAT_TEST = "https://ocat-test.cdn.example"//test地址
    private const val LINK_OCAT_PROD = "https://ocat-prod.cdn.example"//prod地址
    const val ipUrl = "https://cip.app-global.example"//ip地址

    val api: ConfigService by lazy {
        retrofit.create(ConfigService::class.java)
    }


    /**
     * A telnonor.server system property, when set, overrides every build setting. Otherwise PROD
     * uses the global host only when the build is not CN and the system language is not Chinese,
     * and the CN host in all other cases. Every other environment chooses by system language
     * alone.
     */
    override fun getUrl(): String {
        System.getProperty("telnonor.server")?.let { return it }
        return when (BuildConfig.evnName) {
            "PROD" -> {
                if (BuildConfig.isNotCN && !isSysChinese) {
                    "https://cdn.lite.app-global.example"
                } else {
                    "https://config.app-cn.example"
                }
            }

            else -> {
                if (isSysChinese) {
                    "https://cdn.beta.app-cn.example"
                } else {
                    "https://cdn.portal.example"
                }
            }
        }
    }

    /**
     * BETA chooses by build region only and ignores system language. PROD and any unlisted
     * environment also require a non-Chinese system language for the global host.
     */
    fun getCdnUrl(): String {
        return when (BuildConfig.evnName) {
            "DEV" -> {
                "https://cdn.dev.portal.example"
            }

            "BETA" -> {
                if (BuildConfig.isNotCN) {
                    "https://cdn.portal.example"
                } else {
                    "https://cdn.beta.app-cn.example"
                }
            }

            "TEST" -> {
                "https://cdn.test.portal.example"
            }

            else -> {
                if (BuildConfig.isNotCN && !isSysChinese) {
                    "https://cdn.lite.app-global.example"
                } else {
                    "https://cdn.app-cn.example"
                }
            }
        }
    }


    /**
     * DEV, TEST and any unlisted environment all fall through to the test link.
     */
    fun getOCatLink(): String {
        return when (BuildConfig.evnName) {
            "BETA" -> {
                LINK_OCAT_BETA
            }

            "PROD" -> {
                LINK_OCAT_PROD
            }

            else -> {
                LINK_OCAT_TEST
            }
        }
    }


    /**
     * 1024 × 1024 × 500 = 524,288,000 bytes (500 MiB), the size limit handed to the OkHttp Cache.
     */
    private const val cacheSize = 1024 * 1024 * 500L

    /**
     * Recomputed from the application cache directory on each read rather than stored.
     */
    val cacheDir: File
        get() = File(BaseApplication.getAppContext().cacheDir.absolutePath + File.separator + "net_cache")


    /**
     * The directory is created first so the Cache has a place to write. newBuilder shares the base
     * client's connection pool and dispatcher. callTimeout limits the whole call to 30 seconds,
     * and readTimeout limits each socket read to 30 seconds.
     */
    override fun getHttpClient(): OkHttpClient {
        cacheDir.mkdirs()
        val okHttpClientBuilder = defaultHttpClient.newBuilder()
            .addInterceptor(object : Interceptor {
                override fun intercept(chain: Interceptor.Chain): Response {
                    val request: Request = chain.request()
                    val builder = request.newBuilder()
                        .addHeader("Content-Type", "application/json")
                        .addHeader("lang", LanguageMgr.currLang)
                        .addHeader("ostype", "android")
                        .addHeader("sysver", DeviceUtils.getSDKVersionName())
                        .addHeader("apiver", "1")
                        .addHeader("appver", MainRepository.appVer)
                        .addHeader("uuid", UserCenter.deviceId)

                    // appArea is added only for CN builds, so requests from other builds carry no
                    // area header.
                    if (!BuildConfig.isNotCN) {
                        builder.addHeader("appArea", "cn")
                    }

                    val build = builder.build()
                    return chain.proceed(build)
                }
            })
            .callTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .protocols(listHttpProtocols)
            .cache(Cache(cacheDir, cacheSize))
        // The logger is added after the header interceptor, so logged requests already carry the
        // added headers. BODY logs full bodies.
        if (BuildConfig.Log) {
            okHttpClientBuilder.addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
        }
        return okHttpClientBuilder.build()
    }


    /**
     * getLangFromUrl and getConfigFromUrl use the same path template and differ only in how the
     * body is decoded. Retrofit percent-encodes the file value, so a slash in the name is sent as
     * %2F.
     */
    interface ConfigService {
        /**
         * 获取配置文件清单，里面包含各种配置文件版本哈希，用于判断配置文件是否需要更新
         */
        @GET("/config/manifest.json")
        suspend fun getConfigManifest(): ApiResult<JsonObject>

        /**
         * 根据清单中的配置文件名称，动态获取
         * @param file 配置文件名称
         */
        @GET("/config/{file}")
        suspend fun getLangFromUrl(@Path("file") file: String): ApiResult<Map<String, String>>

        /**
         * 根据清单中的配置文件名称，动态获取
         * @param file 配置文件名称
         */
        @GET("/config/{file}")
        suspend fun getConfigFromUrl(@Path("file") file: String): ApiResult<JsonObject>

        /**
         * 获取行政区数据
         */
        @GET("/countries/{code}.json")
        suspend fun getBoundariesByCountry(@Path("code") code: String): ApiResult<CountryBoundaries>
    }


}
