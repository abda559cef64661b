/*
 * Converts Chinese text to one pinyin string in lower or upper case, returning an empty string for
 * empty input or empty output.
 */
package io.cybezo.utils

import android.text.TextUtils
import com.github.promeg.pinyinhelper.Pinyin
import java.util.Locale

object PinYinUtil {
    fun chineseToPinYin(chinese: String, isUpper: Boolean = false): String {
        if (TextUtils.isEmpty(chinese)) {
            return ""
        }
        // The empty separator joins the syllables with nothing between them.
        val pinYin = Pinyin.toPinyin(chinese, "")

        if (TextUtils.isEmpty(pinYin)) {
            return ""
        }

        return if (isUpper) pinYin.uppercase(Locale.getDefault()) else pinYin.lowercase(Locale.getDefault())
    }
}
