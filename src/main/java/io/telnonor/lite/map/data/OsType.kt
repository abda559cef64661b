package io.telnonor.lite.map.data

/**
 * The operating system a device reports (osType).
 */
enum class OsType(val value: String) {
    Android("android"), IOS("ios");

    companion object {
        /**
         * Case is ignored; null or an unknown name gives null.
         */
        fun getValueOf(osType: String?): OsType? {
            return values().firstOrNull { it.value.equals(osType, ignoreCase = true) }
        }
    }
}
