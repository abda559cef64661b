package io.telnonor.lite.vip.fragment

import android.view.View
import android.widget.Checkable
import io.telnonor.lite.base.BaseModalFragment
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime

/**
 * Closes the owner's modal on a click of clickedView. Clicks within time milliseconds of the last
 * accepted one are ignored, but Checkable views always pass.
 */
class SingleClickListener constructor(private val clickedView: View, private val time: Long, private val owner: BaseModalFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        val currentClickTime = System.currentTimeMillis()
        if (currentClickTime - clickedView.getLastClickTime() > time || clickedView is Checkable) {
            clickedView.setLastClickTime(currentClickTime)
            owner.closeModalFragment()
        }
    }

}
