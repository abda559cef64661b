package io.telnonor.lite.media.select

import android.view.View
import android.widget.Checkable
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.utils.ex.lastClickTime

/**
 * The picker's select button: hands the selection to the listener and closes the picker.
 */
class SelectBntClickListener(
    private val singleClickInterval: Long,
    private val fragment: CommonMediaSelectFragment,
) : View.OnClickListener {
    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - v.lastClickTime <= singleClickInterval && v !is Checkable) return
        v.lastClickTime = currentTime

        // The picker closes first, so a page the listener opens is not the one the close pops.
        fragment.finish()
        fragment.mMediaSelectListener?.onResult(ArrayList(fragment.selectedMedia))
    }
}
