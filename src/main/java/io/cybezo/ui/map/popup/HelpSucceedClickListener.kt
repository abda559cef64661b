/*
 * Debounces a tap that closes the help-success popup. A tap counts only when more than `time` ms
 * have passed since the view's last recorded click, or when the view is Checkable. An exact 800 ms
 * gap fails the strict comparison.
 */
package io.cybezo.ui.map.popup

import android.view.View
import android.widget.Checkable
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime

class HelpSucceedClickListener(val clickView: View, val time: Long, val popup: HelpSucceedPop) : View.OnClickListener {
    override fun onClick(view: View?) {
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - clickView.getLastClickTime() > time || clickView is Checkable) {
            clickView.setLastClickTime(currentTimeMillis)
            popup.dismiss()
        }
    }
}
