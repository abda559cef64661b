/*
 * Singleton exposing an IMApiService built lazily from the inherited Retrofit instance.
 */
package io.telnonor.lite.im.net

import io.cybezo.core.net.http.MainRepository

object IMRepo : MainRepository() {

    val api: IMApiService by lazy { retrofit.create(IMApiService::class.java) }
}
