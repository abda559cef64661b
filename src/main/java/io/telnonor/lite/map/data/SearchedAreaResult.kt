package io.telnonor.lite.map.data

/**
 * The areas already searched for one coin, as the server returns them.
 */
data class SearchedAreaResult(
    val data: List<SearchedAreaInfo>? = null
)
