/*
 * Holds a clue's text plus deleted and editable flags, editable by default.
 */
package io.telnonor.lite.map.treasureHunt.data

data class Clue(
    var content: String,
    var isDel: Boolean,
    var isEdit: Boolean = true,
)
