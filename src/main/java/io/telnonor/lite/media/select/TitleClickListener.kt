package io.telnonor.lite.media.select

import android.view.View
import android.widget.Checkable
import androidx.core.view.isVisible
import io.telnonor.lite.utils.ex.lastClickTime

/**
 * A tap on the picker's title opens the album list (the arrow turns over), or folds it away when
 * open. The now picker has no album list.
 */
class TitleClickListener(
    private val singleClickInterval: Long,
    private val fragment: CommonMediaSelectFragment,
) : View.OnClickListener {
    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - v.lastClickTime <= singleClickInterval && v !is Checkable) return
        v.lastClickTime = currentTime

        if (fragment.isNow) return
        if (fragment.binding.gatherListView.isVisible) {
            fragment.rotationYAnimator1.start()
        } else {
            fragment.binding.gatherListView.isVisible = true
            fragment.rotationYAnimator.start()
        }
    }
}
