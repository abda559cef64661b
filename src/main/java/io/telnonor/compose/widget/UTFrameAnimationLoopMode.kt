package io.telnonor.compose.widget

enum class UTFrameAnimationLoopMode {
    /** Plays to the last frame, then stops. */
    ONCE,

    /** Starts again from the first frame after the last one. */
    REPEAT
}
