/*
 * Singleton that lazily builds BBSService from the inherited retrofit.
 */
package io.telnonor.lite.net

import io.cybezo.core.net.http.MainRepository

object BBSRepo : MainRepository() {
    val api: BBSService by lazy {
        retrofit.create(BBSService::class.java)
    }
}
