package io.telnonor.lite.mine.setting

/**
 * Users whose app version could not take the new location mode.
 */
data class GhostFail(
    val failVersionUsers: List<Long>
)
