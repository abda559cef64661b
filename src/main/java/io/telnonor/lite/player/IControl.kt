/*
 * Player event callbacks whose default bodies only log the method name at debug level. An
 * implementer overrides just the events it handles, and the rest only write a log line.
 */
package io.telnonor.lite.player

import androidx.media3.common.PlaybackException
import androidx.media3.exoplayer.ExoPlayer

import io.cybezo.core.log.CTLog

interface IControl {

    fun isLoadingSource(isLoading: Boolean) {
        CTLog.d("isLoadingSource")
    }

    fun onIsPlayingChanged(isPlaying: Boolean) {
        CTLog.d("onIsPlayingChanged")
    }

    fun onPrepared() {
        CTLog.d("onPrepared")
    }

    fun onStopped() {
        CTLog.d("onStopped")
    }

    fun onReleased() {
        CTLog.d("onReleased")
    }

    fun shouldContinueLoading() {
        CTLog.d("shouldContinueLoading")
    }

    fun shouldStartPlayback() {
        CTLog.d("shouldStartPlayback")
    }

    fun videoDuration(duration: Long) {
        CTLog.d("videoDuration")
    }

    fun playerError(error: PlaybackException) {
        CTLog.d("playerError")
    }

    fun playerEnd() {
        CTLog.d("playerEnd")
    }

    /**
     * Receives a nullable ExoPlayer; the default ignores it.
     */
    fun transferPlayer(player: ExoPlayer?) {
        CTLog.d("transferPlayer")
    }

    fun playerViewClick() {
        CTLog.d("playerViewClick")
    }
}
