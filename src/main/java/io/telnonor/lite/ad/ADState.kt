package io.telnonor.lite.ad

/**
 * The lifecycle states an ad moves through, published through ADHolder.state.
 */
enum class ADState {
    LOADING,
    LOADED,
    DISPLAY,
    HIDDEN,
    FAILED
}
