/*
 * Singleton repository that creates the release API from the shared Retrofit instance on first
 * access and reuses it afterwards.
 */
package io.telnonor.lite.bbs.release

import io.cybezo.core.net.http.MainRepository

object BBSReleaseRepo : MainRepository() {

    val api: BBSReleaseService by lazy {
        retrofit.create(BBSReleaseService::class.java)
    }
}
