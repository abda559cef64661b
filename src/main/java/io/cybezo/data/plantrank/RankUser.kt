/*
 * Ranked user entry; every field except avatar can be reassigned.
 */
package io.cybezo.data.plantrank

data class RankUser(
    var idx: Int,
    var userId: Long,
    var nikeName: String,
    var score: Long,
    val avatar: String,
)
