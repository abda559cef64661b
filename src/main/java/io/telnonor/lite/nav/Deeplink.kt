package io.telnonor.lite.nav

/**
 * Router paths of pages opened through ARouter.
 */
enum class Deeplink(val PATH: String) {
    SCAN("/qrscanner/scan")
}
