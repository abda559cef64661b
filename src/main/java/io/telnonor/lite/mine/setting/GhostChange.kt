package io.telnonor.lite.mine.setting

/**
 * Posted on "update_ghost_user" when the location mode of some friends changed: mode is the new
 * location mode, userIds the friends it now applies to.
 */
data class GhostChange(
    val mode: Int,
    val userIds: List<Long>
)
