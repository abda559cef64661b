/*
 * Keeps IM media in a per-session folder under the DownLoadUtil cache. It forwards each call with
 * a folder built from the session id. Callers use the single lazily created instance.
 */
package io.telnonor.lite.im.utils

import io.cybezo.core.utils.ext.md5
import java.io.File
import kotlin.LazyThreadSafetyMode

class IMAssetsManager private constructor() {

    private val direction = "IM"

    suspend fun getCacheUrlByDown(sessionId: String, url: String): String? {
        return DownLoadUtil.downLoadByUrl(url, getPathBySessionId(sessionId))
    }

    /**
     * Returns the expected cache path only; it neither downloads nor checks that the file exists.
     */
    suspend fun getCacheUrlNoDown(sessionId: String, url: String): String? {
        return DownLoadUtil.getUrl(url, getPathBySessionId(sessionId))
    }

    fun deleteBySession(sessionId: String) {
        DownLoadUtil.deleteCacheByDirection(getPathBySessionId(sessionId))
    }

    fun deleteByUrl(sessionId: String, url: String) {
        DownLoadUtil.deleteCacheItemByUrl(url, getPathBySessionId(sessionId))
    }

    /**
     * "IM" plus the md5 of the id gives one folder per session, so deleteBySession removes all of
     * that session's files together.
     */
    fun getPathBySessionId(sessionId: String): String {
        return direction + File.separator + sessionId.md5()
    }

    companion object {
        /**
         * SYNCHRONIZED ensures concurrent first calls create only one instance.
         */
        val instance: IMAssetsManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            IMAssetsManager()
        }
    }
}
