package io.telnonor.lite.im

import android.view.View
import android.widget.Checkable
import io.telnonor.lite.map.treasureHunt.view.Badge
import io.telnonor.lite.utils.ex.lastClickTime

/**
 * The sticker purchase page's "contact us": opens the support entry for paid sticker unlocks.
 */
class ContactUsClickListener(private val clickView: View) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Ignore repeated clicks within 800 ms, except on checkable views
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - clickView.lastClickTime > 800L || clickView is Checkable) {
            clickView.lastClickTime = currentTimeMillis
            Badge.to(clickView.context).open("paid_sticker_unlock")
        }
    }
}
