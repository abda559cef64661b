/*
 * Shows an action popup anchored to the preview's image view when it is clicked, and asks the
 * fragment to check permissions when the popup reports a click event. Clicks are throttled by a
 * timestamp kept on the view itself.
 */
package io.cybezo.ui.im

import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatImageView
import io.telnonor.lite.utils.ex.lastClickTime
import io.cybezo.ui.im.pop.WhatsUpPreviewActionPop

internal class ActionPopOnSingleClick(
    private val view: View,
    private val time: Long,
    private val fragment: IMWhatsUpPreviewFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        // Ignore repeated clicks within [time] ms, except on checkable views
        if ((currentTime - view.lastClickTime > time) or (view is Checkable)) {
            view.lastClickTime = currentTime
            // The view must be an AppCompatImageView, or this cast throws.
            with(view as AppCompatImageView) {
                WhatsUpPreviewActionPop(context, view).also {
                    it.showPopupWindow(view)
                }.onClickEvent = {
                    fragment.checkPermissions()
                }
            }
        }
    }
}
