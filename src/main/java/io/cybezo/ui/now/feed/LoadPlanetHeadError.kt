/*
 * Handles a head-loading error by only printing its stack trace.
 */
package io.cybezo.ui.now.feed

internal fun loadPlanetHeadError(e: Throwable) {
    e.printStackTrace()
}
