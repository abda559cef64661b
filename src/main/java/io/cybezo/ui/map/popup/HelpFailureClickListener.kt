/*
 * Debounces a tap that closes the help-failure popup. A tap counts only when more than `time` ms
 * have passed since the view's recorded last click, or when the view is Checkable. With time 800
 * and a last click at 10,000 ms, a tap at 10,500 is ignored and one at 10,900 passes.
 */
package io.cybezo.ui.map.popup

import android.view.View
import android.widget.Checkable
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime

class HelpFailureClickListener(val clickView: View, val time: Long, val popup: HelpFailurePop) : View.OnClickListener {
    override fun onClick(view: View?) {
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - clickView.getLastClickTime() > time || clickView is Checkable) {
            clickView.setLastClickTime(currentTimeMillis)
            popup.dismiss()
        }
    }
}
