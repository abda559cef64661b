/*
 * Pairs the compound and global plus-code strings for a place.
 */
package io.telnonor.lite.location

data class PlusCode(
    val compound_code: String,
    val global_code: String
)
