/*
 * Opens the card explanation page when the given view is clicked. A click is dropped if it comes
 * within `time` milliseconds of the last accepted click on that view, unless the view is
 * Checkable. An accepted click stamps the view's lastClickTime before navigating.
 */
package io.telnonor.lite.map.treasureHunt.treasureHuntCard

import android.view.View
import android.widget.Checkable

import androidx.appcompat.widget.AppCompatImageView

import io.telnonor.lite.map.treasureHunt.TreasureHuntCardExplainFragment
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.utils.ex.lastClickTime

class ExplainClickListener(
    private val clickedView: View,
    private val time: Long,
    private val fragment: TreasureHuntCardV1Fragment
) : View.OnClickListener {
    override fun onClick(imageView: View) {
        val view: AppCompatImageView
        val refTime = System.currentTimeMillis()
        // With time 800, a click 500 ms after the last accepted one is dropped, and one 900 ms
        // after passes.
        if (refTime - clickedView.lastClickTime > time || clickedView is Checkable) {
            clickedView.lastClickTime = refTime
            view = clickedView as AppCompatImageView
            fragment.navToFrag(TreasureHuntCardExplainFragment())
        }
    }

}
