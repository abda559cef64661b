/*
 * Converts Chinese text to pinyin joined with no separator, lowercased unless isUpper is set,
 * using the default locale; empty input or an empty conversion returns an empty string.
 */
package io.telnonor.lite.utils

import android.text.TextUtils
import com.github.promeg.pinyinhelper.Pinyin
import java.util.Locale

object PinYinUtil {

    fun chineseToPinYin(chinese: String, isUpper: Boolean = false): String {
        if (TextUtils.isEmpty(chinese)) {
            return ""
        }

        val pinyin = Pinyin.toPinyin(chinese, "")
        return if (TextUtils.isEmpty(pinyin)) {
            ""
        } else {
            if (isUpper) {
                pinyin.uppercase(Locale.getDefault())
            } else {
                pinyin.lowercase(Locale.getDefault())
            }
        }
    }
}
