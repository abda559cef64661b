/*
 * Opens the widget tutorial in a web view after a debounced tap on the tutorial icon. The click is
 * logged with the fragment's source first.
 */
package io.cybezo.ui.memorial

import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatImageView
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime
import io.cybezo.webview.WebViewFragment

/**
 * 跳转教程
 */
class TutorialClickListener(
    private val thisSingleClick: View,
    private val time: Long,
    private val fragment: FriendMemorialFragment
) : View.OnClickListener {

    override fun onClick(v: View) {
        val nowTime = System.currentTimeMillis()
        if (nowTime - thisSingleClick.getLastClickTime() > time || thisSingleClick is Checkable) {

            // Stamping the click time before navigating blocks a duplicate WebViewFragment from a
            // quick second tap.
            thisSingleClick.setLastClickTime(nowTime)

            // 做事件操作……
            val v = (thisSingleClick as AppCompatImageView)

            Analyze.event(
                "widget_tutorial_click", mapOf(
                    "from" to fragment.autoFrom,
                )
            )
            // A new WebViewFragment is created for each accepted tap, and its setup goes through
            // applyTutorialArgs in the navToFrag block.
            fragment.navToFrag(WebViewFragment()) {
                applyTutorialArgs()
            }

        }

    }

}
