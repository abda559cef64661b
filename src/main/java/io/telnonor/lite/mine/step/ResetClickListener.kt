package io.telnonor.lite.mine.step

import android.view.View
import android.widget.Checkable
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime

/**
 * The steps page's reset button, shown while the list is pinned: taken at most once per `time` ms
 * (always for a Checkable view); scrolls the page back to the top, unpinning the list.
 */
class ResetClickListener(
    private val thisSingleClick: View,
    private val time: Long,
    private val fragment: StepsMainFragment
) : View.OnClickListener {

    override fun onClick(v: View) {
        val currentClickTime = System.currentTimeMillis()
        if (currentClickTime - thisSingleClick.getLastClickTime() > time || thisSingleClick is Checkable) {
            thisSingleClick.setLastClickTime(currentClickTime)
            fragment.mBinding.stickyNestedScrollView.smoothScrollTo(0, 0)
        }
    }
}
