package io.telnonor.lite.map.data

/**
 * The usePhoneRecord switch of a device's config (1 when on).
 */
enum class UsePhoneRecord(val value: Int) {
    Open(1)
}
