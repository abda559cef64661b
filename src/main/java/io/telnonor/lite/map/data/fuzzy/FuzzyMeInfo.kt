/*
 * Plain value holder pairing a user id with an Int distance and a Double angel.
 */
package io.telnonor.lite.map.data.fuzzy

data class FuzzyMeInfo(
    val userId: Long,
    val distance: Int,
    val angel: Double
)
