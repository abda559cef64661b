/*
 * Throttled click listener that finishes the preview fragment. A tap counts only when more than
 * time ms have passed since the last accepted tap on the target, or when the target is Checkable.
 */
package io.cybezo.ui.mine.planet

import android.view.View
import android.widget.Checkable
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime

class FinishOnClick(private val target: View, private val time: Long, private val fragment: PlanetPreviewFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val curClickTime = System.currentTimeMillis()
        val currentTime = curClickTime - target.getLastClickTime()
        if (currentTime > time || target is Checkable) {
            target.setLastClickTime(curClickTime)
            fragment.finish()
        }
    }
}
