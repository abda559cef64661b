/*
 * Keeps the current app language code in memory and loads it lazily on first read, either from
 * UTSPStore or, if nothing is stored, from the device language matched against LanguageManager's
 * list. setLanguage updates memory and storage, then sends a local broadcast.
 */
package io.cybezo.core.common

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import io.cybezo.core.base.BaseApplication
import io.cybezo.core.utils.DeviceUtils
import io.cybezo.core.utils.UTSPStore
import java.util.Locale

object LanguageMgr {
    const val SP_LANGUAGE_KEY = "language"
    const val INTENT_LANG_CHANGE = "io.cybezo.broadcast.intent.lang.change"
    var isInit = false
    private var storedLang = "en"

    /**
     * isInit is public, so setting it to false makes the next read reload the language.
     */
    val currLang: String get() {
        if (!isInit) {
            loadCurrLang()
            isInit = true
        }
        return storedLang
    }

    private fun loadCurrLang() {
        val lang = UTSPStore.getString(SP_LANGUAGE_KEY)
        if (!lang.isNullOrEmpty()) {
            storedLang = lang
        }
        else {
            var language = DeviceUtils.getLanguage()
            // Only a default locale equal to zh_CN gives "zh"; every other Chinese locale gives
            // "tw".
            if (language.uppercase() == "ZH") {
                language = if (Locale.getDefault() == Locale.SIMPLIFIED_CHINESE) "zh" else "tw"
            }
            // The loop keeps the last match, not the first; for example, a device language "in"
            // matches the ID item and stores "id".
            for (item in LanguageManager.listOfLanguages()) {
                if (item.language.contains(language.uppercase())) {
                    storedLang = item.code.lowercase()
                }
            }
            if (storedLang.isEmpty()) {
                storedLang = "en"
            }
        }
    }

    fun setLanguage(lang: String) {
        storedLang = lang
        UTSPStore.saveObject(SP_LANGUAGE_KEY, lang)
        LocalBroadcastManager.getInstance(BaseApplication.appContext)
            .sendBroadcast(Intent(INTENT_LANG_CHANGE))
    }
}
