/*
 * Holds one lazily built IMService client, made from the retrofit instance inherited from
 * MainRepository and created on first access.
 */
package io.telnonor.lite.im.conn

import io.cybezo.core.base.BaseApplication
import io.cybezo.core.net.http.MainRepository

import java.io.File

object UTIMRepo : MainRepository() {
    private const val cacheSize = 1024 * 1024 * 500L

    val api: IMService by lazy {
        retrofit.create(IMService::class.java)
    }

    /**
     * Resolves to a net_cache folder under the app's cache directory; nothing here creates that
     * folder.
     */
    fun getCacheDir(): File {
        return File(BaseApplication.appContext.cacheDir.absolutePath + File.separator + "net_cache")
    }
}
