package io.telnonor.lite.finapp

/**
 * apiName is the event string that FinLinkApi registers and matches in invoke.
 */
enum class ApiName(val apiName: String) {
    OpenPage("telnonorOpenPage"),
    OpenShare("telnonorOpenShare"),
    LoadAD("telnonorLoadAD"),
    ShowAD("telnonorShowAD"),
    ADUsable("telnonorADUsable")
}
