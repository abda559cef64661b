package io.telnonor.lite.map.data

/**
 * When I last asked [userId] for their accurate location (ms); stored as JSON in KVUser.
 */
data class FuzzyAccurateLocationBean(
    val userId: Long,
    var time: Long
)
