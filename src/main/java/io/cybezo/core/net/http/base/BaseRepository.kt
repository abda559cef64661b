/*
 * Base for repositories that shares one OkHttp client and the converter factories. It builds
 * retrofit from createRetrofit at construction, so a subclass's getUrl, getHttpClient and
 * createRetrofit run before that subclass's own fields are initialized.
 */
package io.cybezo.core.net.http.base

import com.google.gson.GsonBuilder
import io.cybezo.core.BuildConfig
import io.cybezo.core.log.CTLog
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

abstract class BaseRepository  {

    companion object {
        /**
         * Clients derived with newBuilder share this instance's connection pool and dispatcher.
         */
        val defaultHttpClient: OkHttpClient = OkHttpClient()
        val gsonFactory: GsonConverterFactory = GsonConverterFactory.create(GsonBuilder().create())
        val scalarsFactory: ScalarsConverterFactory = ScalarsConverterFactory.create()
        /**
         * OkHttp requires HTTP_1_1 to be in this list.
         */
        val listHttpProtocols = arrayListOf(Protocol.HTTP_1_1, Protocol.HTTP_2)
    }

    /**
     * 日志
     */
    val log = CTLog("Repository")
    /**
     * 初始化Retrofit
     */
    val retrofit : Retrofit = createRetrofit().build()


    /**
     * Called during construction, so it must not rely on subclass instance state.
     */
    abstract fun getUrl(): String
    /**
     * 获取HttpClient, 子类根据需要自定义
     */
    open fun getHttpClient(): OkHttpClient {
        // Adds only body logging when BuildConfig.Log is set, and request and response bodies then
        // appear in logs.
        val client = defaultHttpClient.newBuilder()
        if (BuildConfig.Log) {
            client.addInterceptor(
                HttpLoggingInterceptor()
                    .setLevel(HttpLoggingInterceptor.Level.BODY)
            )
        }
        return client.build()
    }
    /**
     * 供子类自行配置 HttpClient
     * @return Retrofit.Builder
     */
    open fun createRetrofit(): Retrofit.Builder {
        // Unlike MainRepository, no call adapter factory is registered here.
        val retrofitBuilder =
            Retrofit.Builder()
                .baseUrl(getUrl())
                .client(getHttpClient())
                .addConverterFactory(scalarsFactory)
                .addConverterFactory(gsonFactory)
        return retrofitBuilder
    }
}
