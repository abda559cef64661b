/*
 * Keeps a private mutable list of MoveEffect and exposes it as read-only.
 */
package io.telnonor.lite.resource.effect

class EffectData {
    private val moveEffectList = mutableListOf<MoveEffect>()
    fun getMoveEffectList(): List<MoveEffect> = moveEffectList
}
