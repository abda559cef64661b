/*
 * Validates text-field input with regular expressions. Null or empty input always fails, and
 * anything else must match the whole pattern.
 */
package io.cybezo.utils

import java.util.regex.Pattern

object CheckEditFormat {
    /**
     * 验证输入框信息是否符合邮箱格式
     */
    fun checkEditInputIsEmail(emailStr: String?): Boolean {
        var flag = false
        val regex = "[A-Za-z\\d]+([-_.][A-Za-z\\d]+)*@([A-Za-z\\d]+[-.])+[A-Za-z\\d]{2,4}"
        val p = Pattern.compile(regex)
        val m = p.matcher(emailStr.orEmpty())
        if (emailStr?.isNotEmpty() == true) {
            flag = m.matches()
        }
        return flag
    }

    /**
     * 验证输入框信息是否符合数字
     */
    fun checkEditInputIsNumber(emailStr: String?): Boolean {
        var flag = false
        // This pattern would accept an empty string, but the emptiness check below rejects it
        // first.
        val regex = "^[0-9]*$"
        val p = Pattern.compile(regex)
        val m = p.matcher(emailStr.orEmpty())
        if (emailStr?.isNotEmpty() == true) {
            flag = m.matches()
        }
        return flag
    }
}
