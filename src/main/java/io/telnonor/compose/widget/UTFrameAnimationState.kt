package io.telnonor.compose.widget

/**
 * Play state held by UTFrameAnimController.
 */
enum class UTFrameAnimationState {
    PLAYING,
    PAUSED,
    STOPPED
}
