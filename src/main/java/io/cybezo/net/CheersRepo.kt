package io.cybezo.net

import io.cybezo.core.net.http.MainRepository

import okhttp3.OkHttpClient

/**
 * Uses the same base URL as TelnonorRepo but builds its own client.
 */
object CheersRepo : MainRepository() {

    val api by lazy {
        // The Retrofit service is created on first access, not at object init.
        retrofit.create(TelnonorService::class.java)
    }

    override fun getUrl(): String {
        return TelnonorRepo.getUrl()
    }

    override fun getHttpClient(): OkHttpClient {
        return buildHttpClient(30)
    }
}
