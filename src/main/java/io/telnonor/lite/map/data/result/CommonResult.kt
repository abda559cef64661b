/*
 * Carries a single success flag reported by an operation result.
 */
package io.telnonor.lite.map.data.result

data class CommonResult(
    val success: Boolean,
)
