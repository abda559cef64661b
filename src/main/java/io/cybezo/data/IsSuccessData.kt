/*
 * Wraps a single success flag, which is false when not supplied.
 */
package io.cybezo.data

data class IsSuccessData(
    val success: Boolean = false
)
