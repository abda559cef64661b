package io.cybezo.ui.now.takeNow

import io.telnonor.lite.utils.ex.toast

/**
 * Short toasts of the now editor.
 */
object UTCoreToast {
    fun showToast(text: String) {
        text.toast()
    }
}
