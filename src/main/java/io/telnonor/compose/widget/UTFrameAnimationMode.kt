package io.telnonor.compose.widget

/**
 * How UTFrameAnim loads the frames of an assets animation.
 */
enum class UTFrameAnimationMode {
    /** All frames are decoded before the first one is shown. */
    PRELOAD_ALL,

    /** One frame is shown while the next one is decoded. */
    DOUBLE_BUFFER
}
