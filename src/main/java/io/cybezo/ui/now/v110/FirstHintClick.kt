/*
 * Dismisses the first-view hint overlay after a throttled tap, clearing the stored first-view flag
 * before checkIsFirst runs.
 */
package io.cybezo.ui.now.v110

import android.view.View
import android.widget.Checkable
import io.telnonor.lite.utils.KVUser
import io.telnonor.lite.utils.ex.lastClickTime

class FirstHintClick(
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
            KVUser.isFirstPerViewNow = false
            // Hiding this overlay matters because the page handler only starts video playback
            // while hintRootView is not VISIBLE.
            fragment.mBinding.hintRootView.visibility =
                View.GONE
            fragment.checkIsFirst()
        }
    }
}
