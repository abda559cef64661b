/*
 * Opens EditNowTextFragment on a throttled click of the text view, seeded with editView's text.
 */
package io.cybezo.ui.now.takeNow

import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatTextView
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime

class NowEditTextClickListener(val clickedView: View, val time: Long, val editFragment: NowEditFragment) :
    View.OnClickListener {

    override fun onClick(view: View) {
        val nowTime = System.currentTimeMillis()
        // Each accepted click calls start again and sets onTextChang on what it returns. With time
        // 1000, a second tap after 400 ms is ignored.
        if (nowTime - clickedView.getLastClickTime() > time || clickedView is Checkable) {
            clickedView.setLastClickTime(nowTime)
            val text = clickedView as AppCompatTextView

            // The editor starts from the current text, and edits come back through
            // EditTextChangeListener.
            EditNowTextFragment.start(editFragment, editFragment.mBinding.editView.text.toString())
                .onTextChang = EditTextChangeListener(editFragment)
        }
    }
}
