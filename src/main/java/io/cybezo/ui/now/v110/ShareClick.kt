/*
 * Opens the share popup for one post after a throttled tap, passing the fixed value 2, a share
 * data provider built from the fragment's context and the post, and the fragment's form value.
 */
package io.cybezo.ui.now.v110

import android.view.View
import android.widget.Checkable
import io.telnonor.lite.now.data.NowLocationResult
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.utils.ex.lastClickTime
import io.cybezo.ui.now.share.NowDetailShareDataProvider

class ShareClick(
    private val clickedView: View,
    private val time: Long,
    private val fragment: NowPreviewFragmentV110,
    private val dataInlined: NowLocationResult
) : View.OnClickListener {

    override fun onClick(view: View) {
        val currentTimeMillis = System.currentTimeMillis()
        // A tap 300 ms after the previous one is ignored when time is 500, unless the view is
        // Checkable.
        if (currentTimeMillis - clickedView.lastClickTime > time
            || clickedView is Checkable
        ) {
            clickedView.lastClickTime = currentTimeMillis
            NavService.shareNav.openShareFragmentPopup(
                2,
                NowDetailShareDataProvider(
                    fragment.requireContext(),
                    dataInlined
                ),
                fragment.form
            )
        }
    }
}
