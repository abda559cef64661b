/*
 * Reply wrapping a success flag, integer reason and optional clue content.
 */
package io.telnonor.lite.map.data.result

data class ClueResult(
    val success: Boolean?,
    val reason: Int?,
    val data: ClueContent?
)
