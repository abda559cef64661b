/*
 * Closes the treasure hunt fragment on tap. A per-view lastClickTime means repeated taps within
 * time ms call finish only once.
 */
package io.telnonor.lite.map.treasureHunt

import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatImageView
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.utils.ex.lastClickTime

class FragmentCloseClickListener(
    private val target: View,
    private val time: Long,
    private val fragment: TreasureHuntActivityMainFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        // Checkable targets bypass the debounce.
        if (now - target.lastClickTime > time || target is Checkable) {
            target.lastClickTime = now
            target as AppCompatImageView
            fragment.finish()
        }
    }
}
