package io.telnonor.lite.mine.setting

/**
 * One page of friends in a location mode (precise or frozen).
 */
data class GhostInfo(
    val content: List<GhostUserInfo>
)
