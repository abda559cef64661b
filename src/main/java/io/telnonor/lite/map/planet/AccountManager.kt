package io.telnonor.lite.map.planet

import io.cybezo.core.BuildConfig
import io.cybezo.core.net.http.MainRepository

/**
 * The account's service mode as the planet pages see it.
 */
object AccountManager {
    /**
     * The account is served by the global hosts: a build for outside China with the app not in
     * Chinese, the same choice MainRepository makes for its host.
     */
    val isGlobalMode: Boolean
        get() = BuildConfig.isNotCN && !MainRepository.isSysChinese
}
