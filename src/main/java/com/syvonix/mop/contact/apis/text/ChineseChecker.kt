/*
 * Reports whether any character falls in U+4E00–U+9FA5; find() stops at the first match, and any
 * exception yields false.
 */
package com.syvonix.mop.contact.apis.text

import java.util.regex.Pattern

fun String.containsChinese(): Boolean {
    return try {
        val regex = "[\u4e00-\u9FA5]" // 汉字范围
        val pattern = Pattern.compile(regex)
        val matcher = pattern.matcher(this)
        matcher.find()
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }
}
