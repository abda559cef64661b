package io.telnonor.lite.ad

/**
 * The lifecycle states an ad moves through, published through ADHolder.state.
 */
enum class ADState {
    LOADING,
    LOADED,
    DISPLAY,
    HIDDEN,
    FAILED,

    /** Outcomes of an open-app ad: shown and closed, failed to show, failed to load. */
    APPOPEN_COMPLETED,
    APPOPEN_FAIL_SHOW,
    APPOPEN_FAIL_LOAD
}
