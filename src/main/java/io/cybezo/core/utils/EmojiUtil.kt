package io.cybezo.core.utils

object EmojiUtil {
    fun getCountryFlagEmoji(countryCode: String?): String {
        if (countryCode.isNullOrEmpty()) return ""
        // Shift each letter into the regional indicator symbol range
        val flagBase = 0x1F1E6 - 'A'.code
        val c1 = flagBase + countryCode.codePointAt(0)
        val c2 = flagBase + countryCode.codePointAt(1)
        return String(Character.toChars(c1)) + String(Character.toChars(c2))
    }
}
