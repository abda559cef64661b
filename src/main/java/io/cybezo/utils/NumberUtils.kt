/*
 * Formats an integer as a string with thousands commas.
 */
package io.cybezo.utils

object NumberUtils {
    /**
     * 将整数转换成字符串，并且添加千分位
     *
     * @param number 整数
     */
    fun numberInsertComma(number: Int): String {
        val numberStr = number.toString()
        val numberReverse = StringBuilder(numberStr).reverse()
        val numberBuilder = StringBuilder()
        for (i in numberReverse.indices) {
            numberBuilder.append(numberReverse[i])
            // Commas go after every third reversed digit unless it is the last character or the
            // next one is the minus sign: -123456 reverses to 654321-, so the output is -123,456.
            if ((i + 1) % 3 == 0 && i != numberReverse.length - 1 && numberReverse[i + 1] != '-') {
                numberBuilder.append(",")
            }
        }
        return numberBuilder.reverse().toString()
    }
}
