/*
 * Finishes the edit fragment when the close view is clicked, dropping repeat clicks that come
 * within time milliseconds of the last accepted click.
 */
package io.cybezo.ui.now.takeNow

import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatImageView
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime

class NowEditCloseClickListener(val clickedView: View, val time: Long, val editFragment: NowEditFragment) :
    View.OnClickListener {

    override fun onClick(view: View) {
        val nowTime = System.currentTimeMillis()
        // With time 500, a click 300 ms after the last accepted one is dropped, while Checkable
        // views always pass.
        if (nowTime - clickedView.getLastClickTime() > time || clickedView is Checkable) {
            clickedView.setLastClickTime(nowTime)
            val closeEdit = clickedView as AppCompatImageView
            editFragment.finish()
        }
    }
}
