/*
 * Closes the preview fragment when its view is clicked, throttled by a last-click timestamp stored
 * on the view.
 */
package io.cybezo.ui.im

import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatImageView
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.utils.ex.lastClickTime

internal class FinishOnSingleClick(
    private val view: View,
    private val time: Long,
    private val fragment: IMWhatsUpPreviewFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        // Ignore repeated clicks within [time] ms, except on checkable views
        if ((currentTime - view.lastClickTime > time) or (view is Checkable)) {
            view.lastClickTime = currentTime
            with(view as AppCompatImageView) {
                fragment.finish()
            }
        }
    }
}
