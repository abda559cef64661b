/*
 * Holds the play state in Compose state, starting as PAUSED; DoubleBufferFrameManager reads
 * playState on every loop pass and calls stop() when a ONCE animation ends.
 */
package io.telnonor.compose.widget

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class UTFrameAnimController {
    private val _playState: MutableState<UTFrameAnimationState> = mutableStateOf(UTFrameAnimationState.PAUSED)

    val playState: UTFrameAnimationState
        get() = _playState.value

    fun play() {
        _playState.value = UTFrameAnimationState.PLAYING
    }

    fun pause() {
        _playState.value = UTFrameAnimationState.PAUSED
    }

    fun stop() {
        _playState.value = UTFrameAnimationState.STOPPED
    }
}
