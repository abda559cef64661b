package io.cybezo.ui.mine.view.gm

/**
 * The countries whose social apps the Me page links to, by ISO 3166 code as the device locale
 * reports it; Normal stands for every other country.
 */
enum class CountryCode(val code: String) {
    China("CN"),
    Taiwan("TW"),
    Japan("JP"),
    Indonesia("ID"),
    Vietnam("VN"),
    Normal("NORMAL")
}
