package io.cybezo.ui.mine.planet

import android.view.View
import android.widget.Checkable
import io.telnonor.lite.utils.ex.lastClickTime

/**
 * The title of a previewed album item (the album's tag name, or "@" + the poster's name). It opens
 * nothing: it only takes the tap, so the tap does not reach the media's gesture view below it.
 */
internal fun userNameClickListener(
    clickedView: View,
    time: Long
) = View.OnClickListener {
    val currentTimeMillis = System.currentTimeMillis()
    if (currentTimeMillis - clickedView.lastClickTime > time || clickedView is Checkable) {
        clickedView.lastClickTime = currentTimeMillis
    }
}
