/*
 * Holds a checked text result and the id of its strategy.
 */
package io.cybezo.data

data class CheckString(
    val text: String,// check后的结果
    val strategyId: String
)
