/*
 * Waits 1.5 s, then runs the score sign check if an activity is attached.
 */
package io.telnonor.lite.map.main

import io.cybezo.ui.common.AppScoreCheck
import kotlinx.coroutines.delay

suspend fun MapMainFragment.shareObserverDelay() {
    delay(1500)
    activity?.run {
        AppScoreCheck.checkSign(this)
    }
}
