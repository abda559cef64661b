package io.telnonor.lite.mine.setting

/**
 * Friend ids grouped by the location mode the user shares with them.
 */
data class GhostList(
    val precise: List<Long>,
    val freeze: List<Long>,
    val fuzzy: List<Long>,
    val notShared: List<Long>
)
