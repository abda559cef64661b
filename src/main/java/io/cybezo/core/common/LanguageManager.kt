/*
 * Builds the list of languages offered to the user and picks one of two fixed lists by a build
 * flag. Each item starts unselected and holds an uppercase code, the uppercase codes that map to
 * it, a title in that language's own script and a subtitle from i18n. LanguageMgr walks this list
 * to match the device language, so the alias lists and the order decide which code gets stored.
 */
package io.cybezo.core.common

import io.cybezo.core.BuildConfig
import io.cybezo.utwidget.utils.i18n

object LanguageManager {

    /**
     * Builds a new list on every call and calls i18n for each subtitle every time.
     */
    fun listOfLanguages(): List<LanguageItem> {
        // When isNotCN is true, seventeen languages are offered; otherwise only English,
        // simplified Chinese and traditional Chinese are offered.
        return if (BuildConfig.isNotCN) {
            // The aliases affect matching: ID also accepts IN, and TW also accepts ZH. This list
            // has no simplified Chinese item, so a device language resolved to zh matches TW. The
            // codes UK, IT, NL, PL and RO have no entry in LanguageEnum.
            listOf(
                LanguageItem(
                    false,
                    "EN",
                    mutableListOf("EN"),
                    "English",
                    i18n("common_english_title")),
                LanguageItem(
                    false,
                    "DE",
                    mutableListOf("DE"),
                    "Deutsch",
                    i18n("common_german_title")),
                LanguageItem(
                    false,
                    "FR",
                    mutableListOf("FR"),
                    "Français",
                    i18n("common_french_title")),
                LanguageItem(
                    false,
                    "ES",
                    mutableListOf("ES"),
                    "Español",
                    i18n("common_spanish_title")),
                LanguageItem(
                    false,
                    "PT",
                    mutableListOf("PT"),
                    "Português",
                    i18n("common_portuguese_title")),
                LanguageItem(
                    false,
                    "TH",
                    mutableListOf("TH"),
                    "ไทย",
                    i18n("common_thai_title")),
                LanguageItem(
                    false,
                    "ID",
                    mutableListOf("ID", "IN"),
                    "Bahasa Indonesia",
                    i18n("common_indonesian_title")),
                LanguageItem(
                    false,
                    "JA",
                    mutableListOf("JA"),
                    "日本語",
                    i18n("common_japanese_title")),
                LanguageItem(
                    false,
                    "KO",
                    mutableListOf("KO"),
                    "한국어",
                    i18n("common_korean_title")),
                LanguageItem(
                    false,
                    "RU",
                    mutableListOf("RU"),
                    "Русский",
                    i18n("common_russian_title")),
                LanguageItem(
                    false,
                    "VI",
                    mutableListOf("VI"),
                    "Tiếng Việt",
                    i18n("common_vietnamese_title")),
                LanguageItem(
                    false,
                    "UK",
                    mutableListOf("UK"),
                    "українська",
                    i18n("common_uk_title")),
                LanguageItem(
                    false,
                    "TW",
                    mutableListOf("TW", "ZH"),
                    "中文（繁體）",
                    i18n("common_traditional_Chinese_title")),
                LanguageItem(
                    false,
                    "IT",
                    mutableListOf("IT"),
                    "Italiano",
                    i18n("common_language_Italy")),
                LanguageItem(
                    false,
                    "NL",
                    mutableListOf("NL"),
                    "Nederlands",
                    i18n("common_language_Holland")),
                LanguageItem(
                    false,
                    "PL",
                    mutableListOf("PL"),
                    "Polski",
                    i18n("common_language_Poland")),
                LanguageItem(
                    false,
                    "RO",
                    mutableListOf("RO"),
                    "Română",
                    i18n("common_language_Romania"))
            )
        } else {
            // Here each alias list holds only its own code, so zh matches ZH and tw matches TW.
            listOf(
                LanguageItem(
                    false,
                    "EN",
                    mutableListOf("EN"),
                    "English",
                    i18n("common_english_title")),
                LanguageItem(
                    false,
                    "ZH",
                    mutableListOf("ZH"),
                    "中文（简体）",
                    i18n("common_chinese_title")),
                LanguageItem(
                    false,
                    "TW",
                    mutableListOf("TW"),
                    "中文（繁體）",
                    i18n("common_traditional_Chinese_title"))
            )
        }
    }
}
