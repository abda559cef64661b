package io.cybezo.ui.im.provider

import android.view.View
import android.widget.Checkable
import io.telnonor.lite.utils.ex.lastClickTime

/**
 * Takes taps on the SOS card's body so they do not reach the row behind it; only the click time
 * is kept.
 */
class SosRootClickListener(
    private val targetView: View,
    private val time: Long
) : View.OnClickListener {
    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - targetView.lastClickTime > time || targetView is Checkable) {
            targetView.lastClickTime = currentTime
        }
    }
}
