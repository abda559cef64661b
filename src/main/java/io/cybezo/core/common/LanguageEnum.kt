/*
 * Maps language names to lowercase codes; traditional Chinese uses "tw" and simplified Chinese
 * uses "zh".
 */
package io.cybezo.core.common

enum class LanguageEnum(var language: String) {
    ENGLISH("en"),
    DEUTSCH("de"),
    FRENCH("fr"),
    SPANISH("es"),
    PORTUGUESE("pt"),
    THAI("th"),
    INDONESIA("id"),
    JAPANESE("ja"),
    KOREAN("ko"),
    RUSSIAN("ru"),
    VIETNAMESE("vi"),
    TRADITIONAL_CHINESE("tw"),
    SIMPLIFIED_CHINESE("zh")
}
