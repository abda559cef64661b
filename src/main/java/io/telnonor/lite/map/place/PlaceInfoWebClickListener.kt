/*
 * Debounces taps on the web control; an accepted tap reports the location action to the view model
 * and navigates to a new WebViewFragment whose arguments carry the place's path.
 */
package io.telnonor.lite.map.place

import android.view.View
import android.widget.Checkable
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime
import io.cybezo.webview.WebViewFragment

class PlaceInfoWebClickListener(
    private val thisSingleClick: View,
    private val time: Long,
    private val fragment: PlaceInfoFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val currentTimeMillis = System.currentTimeMillis()
        if ((currentTimeMillis - (thisSingleClick.getLastClickTime())) > time || thisSingleClick is Checkable) {
            thisSingleClick.setLastClickTime(currentTimeMillis)
            fragment.viewmodel.onViewLocationAct()
            // A fresh WebViewFragment is created for each accepted tap, with PlaceInfoUrlBundle
            // supplying its "url" argument.
            fragment.navToFrag(WebViewFragment(), PlaceInfoUrlBundle(fragment))
        }
    }
}
