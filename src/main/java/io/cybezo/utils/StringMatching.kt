/*
 * Keyword search helpers for lists and strings. The list `matching` extension keeps items that
 * pass `matching` and moves items that also pass `matchingFirst` to the front. It then appends
 * items that pass `matchingEnd` and are not yet in the result. The String extensions compare
 * case-insensitively against the raw text or its `PinYinUtil.chineseToPinYin` form.
 */
package io.cybezo.utils

import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun <T> List<T>.matching(
    keyword: String,
    matchingFirst: (T, String) -> Boolean,
    matching: (T, String) -> Boolean,
    matchingEnd: (T, String) -> Boolean
): List<T> = withContext(Dispatchers.IO) {
    val list = ArrayList<T>()
    forEach {
        if (matching(it, keyword)) {
            if (matchingFirst(it, keyword)) {
                // Each prefix hit is inserted at index 0, so prefix hits come out in reverse of
                // their list order.
                list.add(0, it)
            } else {
                list.add(it)
            }
        }
    }
    this@matching.forEach {
        if (matchingEnd(it, keyword)) {
            // indexOf uses equals, so an item already added by the first pass is not appended
            // again.
            val index = list.indexOf(it)
            if (index == -1) {
                list.add(it)
            }
        }
    }
    return@withContext list
}

/**
 *从首字符到尾字符，逐个字符匹配内容，只要每个字符都可以在内容中匹配到即可
 */
private fun String.matchStringByIndexOf(keyword: String): Boolean {
    // Checks that the keyword's characters occur in order, not necessarily next to each other. For
    // "HelloWorld" and "hwd", the text shrinks to "elloWorld" and then "orld", and all 3
    // characters are found. "dh" fails because nothing is left after d. An empty keyword returns
    // true.
    var string = this
    var count = 0
    keyword.forEach {
        if (string.uppercase(Locale.getDefault()).indexOf(it.uppercase(Locale.getDefault())) != -1) {
            string = string.removeChat(it)
            count++
        }
    }
    println("$count 个字符匹配")
    return count == keyword.length
}


/**
 * 从首字符开始匹配关键字
 */
fun String.matchingFirst(keyword: String): Boolean {
    // Returns true when the keyword is a prefix of either the text or its pinyin form.
    if (this.uppercase(Locale.getDefault()).indexOf(keyword.uppercase(Locale.getDefault())) != 0) {
        if (PinYinUtil.chineseToPinYin(this)
                .uppercase(Locale.getDefault()).indexOf(keyword.uppercase(Locale.getDefault())) != 0
        ) {
            return false
        }
    }
    return true
}


/**
 * 在内容中匹配关键字，@param[keyword]只要在内容中有匹配的内容就返回true
 */
fun String.matching(keyword: String): Boolean {
    // Returns true when the keyword appears anywhere in either the text or its pinyin form.
    if (this.uppercase(Locale.getDefault()).indexOf(keyword.uppercase(Locale.getDefault())) == -1) {
        if (PinYinUtil.chineseToPinYin(this)
                .uppercase(Locale.getDefault()).indexOf(keyword.uppercase(Locale.getDefault())) == -1
        ) {
            return false
        }
    }
    return true
}


fun String.matchingEnd(keyword: String): Boolean {
    return this.matchStringByIndexOf(keyword)
}

private fun String.removeChat(char: Char): String {
    // Keeps the text after the first case-insensitive occurrence of char. Callers only pass chars
    // already found, so the index is never -1.
    return this.substring(
        this.uppercase(Locale.getDefault()).indexOf(char.uppercase(Locale.getDefault())) + 1
    )
}
