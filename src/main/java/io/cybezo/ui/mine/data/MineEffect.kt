/*
 * Holds the integer ID of the user's chosen move effect.
 */
package io.cybezo.ui.mine.data

data class MineEffect(
    val moveEffectId: Int
)
