/*
 * Holds phone storage sizes and load progress; the defaults mean loading, with every size zero.
 */
package io.telnonor.lite.mine

data class StorageData(
    val phoneTotal: Long = 0L,
    val phoneUsage: Long = 0L,
    val tempCacheSize: Long = 0L,
    val chatHistorySize: Long = 0L,
    val otherDataSize: Long = 0L,
    val isLoading: Boolean = true,
    val loadingPercent: Int = 0
)
