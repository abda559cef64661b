package io.cybezo.ui.mine.view.gm

/**
 * code is the value compared with CountryUtils.matchCountry(); Normal is the fallback.
 */
enum class CountryCode(val code: String) {
    Normal("NORMAL"),
    China("CN"),
    Taiwan("TW"),
    Japan("JP"),
    Indonesia("ID"),
    Vietnam("VN")
}
