/*
 * Sign-in result holding a success flag, reason code and untyped payload.
 */
package io.telnonor.lite.data

data class TreasureHuntSignIn(
    val success: Boolean,
    val reason: Int,
    val data: Any?,
)
