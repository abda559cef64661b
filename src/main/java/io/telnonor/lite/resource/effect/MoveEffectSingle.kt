/*
 * Minimal move effect: a numeric id with effect and audio files.
 */
package io.telnonor.lite.resource.effect

data class MoveEffectSingle(
    val id: Int = 0,
    val effectFile: String = "",
    val audioFile: String = ""
)
