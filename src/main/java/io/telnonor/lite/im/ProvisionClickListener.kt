package io.telnonor.lite.im

import android.view.View
import android.widget.Checkable
import androidx.fragment.app.FragmentActivity
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.utils.ex.lastClickTime
import io.cybezo.net.TelnonorRepo
import io.cybezo.webview.WebViewFragment

/**
 * The sticker purchase page's privacy line: opens the privacy policy page.
 */
class ProvisionClickListener(private val clickView: View) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Ignore repeated clicks within 800 ms, except on checkable views
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - clickView.lastClickTime > 800L || clickView is Checkable) {
            clickView.lastClickTime = currentTimeMillis
            navToFrag(clickView.context as FragmentActivity, WebViewFragment()) {
                putString("url", TelnonorRepo.getHtmlUrl() + "/privacy")
                putBoolean("autoTitle", true)
            }
        }
    }
}
