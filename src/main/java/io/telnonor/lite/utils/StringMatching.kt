/*
 * Filters and ranks items by a keyword, matching each item's text directly or through the string
 * returned by PinYinUtil.chineseToPinYin. The generic List.matching takes the three tests as
 * lambdas, and the String extensions below supply them. Prefix and substring tests compare
 * uppercased text. matchingEnd instead accepts the keyword's characters scattered in order.
 */
package io.telnonor.lite.utils

import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs on Dispatchers.IO. Items are tested with matchingEnd only after all matching items are
 * placed, so the ordered-character fallback never outranks a substring hit.
 */
suspend fun <T> List<T>.matching(
    keyword: String,
    matchingFirst: (T, String) -> Boolean,
    matching: (T, String) -> Boolean,
    matchingEnd: (T, String) -> Boolean,
): List<T> = withContext(Dispatchers.IO) {
    val contactList = mutableListOf<T>()
    forEach {
        if (matching(it, keyword)) {
            if (matchingFirst(it, keyword)) {
                // Inserting at 0 puts prefix hits ahead of the others but reverses their source
                // order: prefix hits A then B come out as B, A.
                contactList.add(0, it)
            } else {
                contactList.add(it)
            }
        }
    }
    forEach {
        // indexOf uses equals, so an item already added in the first pass is not repeated here.
        if (matchingEnd(it, keyword) && contactList.indexOf(it) == -1) {
            contactList.add(it)
        }
    }
    return@withContext contactList
}

/**
 * 按照在字符串中前后顺序的匹配
 */
private fun String.matchStringByIndexOf(keyword: String): Boolean {
    // Each found character cuts mStr past its first occurrence, so the next character must appear
    // later in the string.
    var mStr = this
    var level = 0 //别匹配到的字符个数
    keyword.forEach {
        if (mStr.uppercase(Locale.getDefault())
                .indexOf(it.uppercase(Locale.getDefault()), ignoreCase = false) != -1
        ) {
            // Safe to call here because the check above found the character, so the index passed
            // to substring is at least 0.
            mStr = mStr.removeChat(c = it)
            level++
        }
    }
    //关键词完全匹配上成功的条件是 匹配个数和关键词的字符个数一样多
    println("$level 个字符匹配")
    // Example: "ZHANGSAN" with "zs": Z at 0 leaves "HANGSAN", S at 4 leaves "AN", so level 2
    // equals length 2 and the result is true.
    return level == keyword.length
}


/**
 * 第一个字符匹配的判断
 */
fun String.matchingFirst(keyword: String): Boolean {
    var result = true
    // An empty keyword is found at index 0, so it counts as a prefix of any string.
    if (uppercase(Locale.getDefault()).indexOf(
            keyword.uppercase(Locale.getDefault()),
            ignoreCase = false
        ) != 0
    ) {
        result = PinYinUtil.chineseToPinYin(this)
            .uppercase(Locale.getDefault()).indexOf(
                keyword.uppercase(Locale.getDefault()),
                ignoreCase = false
            ) == 0
    }
    return result
}

/**
 * 第一个字符匹配的判断，仅限汉字
 */
fun String.matchingFirstHasNoPinYin(keyword: String): Boolean {
    var result = true
    if (uppercase(Locale.getDefault()).indexOf(
            keyword.uppercase(Locale.getDefault()),
            ignoreCase = false
        ) != 0
    ) {
        result = false
    }
    return result
}

/**
 * 模糊匹配
 * 汉字匹配或者拼音匹配
 */
fun String.matching(keyword: String): Boolean {
    var result = true
    // An empty keyword is found at index 0 rather than -1, so every string matches it.
    if (uppercase(Locale.getDefault()).indexOf(
            keyword.uppercase(Locale.getDefault()),
            ignoreCase = false
        ) == -1
    ) {
        result = PinYinUtil.chineseToPinYin(this)
            .uppercase(Locale.getDefault()).indexOf(
                keyword.uppercase(Locale.getDefault()),
                ignoreCase = false
            ) != -1
    }
    return result
}

/**
 * 模糊匹配，仅限汉字
 */
fun String.matchingHasNoPinYin(keyword: String): Boolean {
    var result = true
    if (uppercase(Locale.getDefault()).indexOf(
            keyword.uppercase(Locale.getDefault()),
            ignoreCase = false
        ) == -1
    ) {
        result = false
    }
    return result
}


/**
 * 关键词按字符顺序匹配
 */
fun String.matchingEnd(keyword: String): Boolean {
    return matchStringByIndexOf(keyword)
}


/**
 * 将关键字前面的字符删除掉
 */
private fun String.removeChat(c: Char): String =
    substring(uppercase(Locale.getDefault()).indexOf(c.uppercase(Locale.getDefault()), ignoreCase = false) + 1)
