/*
 * Picks the country code that decides which per-country link to use. A non-empty country reported
 * by the device wins. Otherwise the app's current language maps to one CountryCode, and NORMAL
 * covers every other language.
 */
package io.cybezo.ui.mine.view.gm

import io.cybezo.core.common.LanguageEnum
import io.cybezo.core.common.LanguageMgr
import io.cybezo.core.utils.DeviceUtils

object CountryUtils {
    fun matchCountry(): String {
        val country = DeviceUtils.getCountry()
        // Any non-empty value is returned as is, even a code that has no CountryCode entry.
        if (country.isNotEmpty()) {
            return country
        }
        val currentLang = LanguageMgr.currLang
        if (currentLang == LanguageEnum.SIMPLIFIED_CHINESE.language) {
            return CountryCode.China.code
        } else if (currentLang == LanguageEnum.TRADITIONAL_CHINESE.language) {
            return CountryCode.Taiwan.code
        } else if (currentLang == LanguageEnum.JAPANESE.language) {
            return CountryCode.Japan.code
        } else if (currentLang == LanguageEnum.INDONESIA.language) {
            return CountryCode.Indonesia.code
        } else if (currentLang == LanguageEnum.VIETNAMESE.language) {
            return CountryCode.Vietnam.code
        }
        return CountryCode.Normal.code
    }
}
