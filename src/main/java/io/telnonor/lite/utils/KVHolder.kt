/*
 * Holds app-wide flags: isInitBeautyRes is persisted through KVHolderPreference in UTSPStore,
 * while the other two live only in memory for the process lifetime.
 */
package io.telnonor.lite.utils

object KVHolder {
    private const val SP_IS_INIT_BEAUTY_RES = "SP_IS_INIT_BEAUTY_RES"

    var isInitBeautyRes by HolderPreference(SP_IS_INIT_BEAUTY_RES, false)
    var isEnterLaunch = false

    var isRegisterOrLogin = true

    private class HolderPreference<T>(name: String, default: T) :
        KVHolderPreference<T>(name, default)

}
