/*
 * Resolves the current language from LanguageMgr and falls back to English when it is empty.
 * joinLanguage returns that language as is. joinLanguageKey prefixes "like" to the result of
 * StringUtils.toUpperCaseFirstOne on it.
 */
package io.cybezo.utils

import android.text.TextUtils
import io.cybezo.core.common.LanguageEnum
import io.cybezo.core.common.LanguageMgr
import io.cybezo.core.utils.StringUtils

object CompatCodeUtils {

    fun joinLanguageKey() : String{
        var currLang = LanguageMgr.currLang
        if (TextUtils.isEmpty(currLang)) {
            currLang = LanguageEnum.ENGLISH.language
        }
        return "like" + StringUtils.toUpperCaseFirstOne(currLang)
    }

    fun joinLanguage() : String{
        var currLang = LanguageMgr.currLang
        if (TextUtils.isEmpty(currLang)) {
            currLang = LanguageEnum.ENGLISH.language
        }
        return currLang
    }

}
