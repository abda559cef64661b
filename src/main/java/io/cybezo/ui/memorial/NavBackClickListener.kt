/*
 * Closes the memorial fragment when the back button is tapped. Repeat taps within the debounce
 * window are ignored unless the view is Checkable.
 */
package io.cybezo.ui.memorial

import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatImageView
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime

/**
 * 返回
 */
class NavBackClickListener(
    private val thisSingleClick: View,
    private val time: Long,
    private val fragment: FriendMemorialFragment
) : View.OnClickListener {

    override fun onClick(v: View) {
        val nowTime = System.currentTimeMillis()
        if (nowTime - thisSingleClick.getLastClickTime() > time || thisSingleClick is Checkable) {

            // Recording the time first makes a second tap within time ms do nothing.
            thisSingleClick.setLastClickTime(nowTime)
            // 做事件操作……
            val v = (thisSingleClick as AppCompatImageView)
            fragment.finish()

        }

    }

}
