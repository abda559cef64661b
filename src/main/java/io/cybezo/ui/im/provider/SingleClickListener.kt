package io.cybezo.ui.im.provider

import android.view.View
import android.widget.Checkable
import io.telnonor.lite.utils.ex.lastClickTime

/**
 * Click listener of the chat items: runs [onClick] at most once within [time] ms, timed on
 * [clickedView]. Checkable views always pass.
 */
class SingleClickListener(
    private val clickedView: View,
    private val time: Long = 800L,
    private val onClick: (View) -> Unit
) : View.OnClickListener {
    override fun onClick(view: View) {
        val now = System.currentTimeMillis()
        if (now - clickedView.lastClickTime > time || clickedView is Checkable) {
            clickedView.lastClickTime = now
            onClick.invoke(view)
        }
    }
}
