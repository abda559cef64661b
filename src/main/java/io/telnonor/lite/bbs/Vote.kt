/*
 * Holds a single item name as an immutable value with value equality.
 */
package io.telnonor.lite.bbs

data class Vote(
    val itemName: String
)
