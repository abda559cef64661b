/*
 * Outcomes returned by IPlayer.play and states passed to IPlayTask.notifyPlayerState.
 */
package io.telnonor.lite.player.im

enum class PlayerState {
    FILE_NOT_FOUND,
    PREPARE,
    PREPARED,
    ERROR,
    COMPLETION,
    PLAYING
}
