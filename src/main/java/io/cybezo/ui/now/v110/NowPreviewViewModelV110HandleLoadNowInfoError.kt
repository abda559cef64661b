package io.cybezo.ui.now.v110

/**
 * Handles error when loading now info fails.
 */
internal fun handleLoadNowInfoError(e: Throwable) {
    // Only prints the stack trace. Nothing is rethrown or shown to the user.
    e.printStackTrace()
}
