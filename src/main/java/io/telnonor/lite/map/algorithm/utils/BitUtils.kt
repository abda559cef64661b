/*
 * Builds integer bit masks from 1-based positions: position n gives 2^(n-1), so positions 1 and 3
 * give 5.
 */
package io.telnonor.lite.map.algorithm.utils

import kotlin.math.pow

object BitUtils {
    fun getPowValue(n: Int): Int {
        return 2.0.pow((n - 1).toDouble()).toInt()
    }

    fun getComposePow(vararg array: Int): Int {
        var result = 0
        for (n in array) {
            result += getPowValue(n)
        }
        return result
    }
}
