/*
 * Groups three nullable lists: two of Long ids and one of FuzzyMeInfo entries.
 */
package io.telnonor.lite.map.data.fuzzy

data class FuzzyInfo(
    val fuzzyTo: ArrayList<Long>?,
    val fuzzyMe: ArrayList<FuzzyMeInfo>?,
    val freezeTo: ArrayList<Long>?
)
