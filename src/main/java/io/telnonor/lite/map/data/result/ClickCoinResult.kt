/*
 * Click reply holding a nullable success flag and integer reason.
 */
package io.telnonor.lite.map.data.result

data class ClickCoinResult(
    val success: Boolean?,
    val reason: Int?,
)
