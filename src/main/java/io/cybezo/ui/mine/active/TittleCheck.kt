/*
 * Pairs a string result with an integer code, defaulting to empty and zero.
 */
package io.cybezo.ui.mine.active

data class TittleCheck(
    val result: String = "",
    val code: Int = 0,
)
