/*
 * Closes the preview fragment when the item close control is tapped, using the same throttle as
 * the other click handlers: repeats within time milliseconds are ignored unless the view is
 * Checkable.
 */
package io.cybezo.ui.now.v110

import android.view.View
import android.widget.Checkable
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.utils.ex.lastClickTime

class ItemCloseClick(
    private val clickedView: View,
    private val time: Long,
    private val fragment: NowPreviewFragmentV110
) : View.OnClickListener {
    override fun onClick(view: View) {
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - clickedView.lastClickTime > time
            || clickedView is Checkable
        ) {
            clickedView.lastClickTime = currentTimeMillis
            fragment.finish()
        }
    }
}
