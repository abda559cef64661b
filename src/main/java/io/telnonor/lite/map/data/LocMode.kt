/*
 * Defines three location modes with their stored int codes. It maps codes to modes and to
 * localized names, sending unknown codes to Normal. It also decides from a phone's reported state
 * whether that phone is not in high-accuracy mode.
 */
package io.telnonor.lite.map.data

import io.cybezo.utwidget.utils.i18n

enum class LocMode(val `value`: Int) {
    Normal(0), High_Accuracy(1), Battery_Save(2);

    companion object {
        fun getInValueOf(value: LocMode): Int {
            return when (value) {
                Normal -> 0
                High_Accuracy -> 1
                Battery_Save -> 2
            }
        }

        /**
         * Any code other than 0, 1 or 2 maps to Normal, e.g. 3 or -1 give Normal.
         */
        fun getValueOf(value: Int): LocMode {
            return when (value) {
                0 -> Normal
                1 -> High_Accuracy
                2 -> Battery_Save
                else -> Normal
            }
        }

        fun getName(value: Int): String {
            return when (value) {
                0 -> i18n("powersave_set_standard")
                1 -> i18n("powersave_set_precision")
                2 -> i18n("powersave_set_save")
                else -> i18n("powersave_set_standard")
            }
        }

        /**
         * 手机端是否不是高精度模式
         */
        fun isNotHighAccuracy(
            osType: String?,
            usePhoneRecord: Int?,
            locMode: Int?
        ): Boolean {
            // Android compares locMode with High_Accuracy's code, and iOS compares usePhoneRecord
            // with UsePhoneRecord.Open; a null value or any other OS counts as not high accuracy.
            return when (OsType.getValueOf(osType)) {
                OsType.Android -> {
                    locMode == null || locMode != High_Accuracy.value
                }

                OsType.IOS -> {
                    usePhoneRecord == null || usePhoneRecord != UsePhoneRecord.Open.value
                }

                else -> {
                    true
                }
            }
        }
    }
}
