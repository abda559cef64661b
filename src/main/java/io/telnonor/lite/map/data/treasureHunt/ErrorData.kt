/*
 * Pairs an error key, empty by default, with content of any type.
 */
package io.telnonor.lite.map.data.treasureHunt

data class ErrorData(
    val key: String = "",
    val content:Any? = null
)
