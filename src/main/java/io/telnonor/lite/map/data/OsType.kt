package io.telnonor.lite.map.data

import io.cybezo.utwidget.utils.i18n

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

        /**
         * The text for the state of a device's usage-record switch (usePhoneRecord): on for
         * UsePhoneRecord.Open, off for anything else.
         */
        fun getStatusName(usePhoneRecord: Int): String {
            return if (usePhoneRecord == UsePhoneRecord.Open.value) {
                i18n("status_usage_records_on")
            } else {
                i18n("status_usage_records_off")
            }
        }
    }
}
