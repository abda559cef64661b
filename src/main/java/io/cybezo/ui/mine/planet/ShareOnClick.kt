/*
 * Throttled click listener that opens the share popup for one item through NavService. It passes a
 * NowDetailShareDataProvider built from the fragment's context and the item, along with the
 * fragment's autoFrom value.
 */
package io.cybezo.ui.mine.planet

import android.view.View
import android.widget.Checkable
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.now.data.NowLocationResult
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime
import io.cybezo.ui.now.share.NowDetailShareDataProvider

class ShareOnClick(private val target: View, private val time: Long, private val fragment: PlanetPreviewFragment, private val data: NowLocationResult) : View.OnClickListener {
    override fun onClick(v: View?) {
        val curClickTime = System.currentTimeMillis()
        val currentTime = curClickTime - target.getLastClickTime()
        // For example, with time 500, a second tap 200 ms after the last gives 200 > 500, which is
        // false, so the tap is dropped unless the target is Checkable.
        if (currentTime > time || target is Checkable) {
            target.setLastClickTime(curClickTime)
            NavService.shareNav.openShareFragmentPopup( 2, NowDetailShareDataProvider(fragment.requireContext(), data), fragment.autoFrom)
        }
    }
}
