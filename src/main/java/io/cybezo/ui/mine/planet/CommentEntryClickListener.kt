/*
 * Opens the comment screen for the current item when a text view is tapped, and ignores taps that
 * come too soon after the last one. After opening it, the listener runs a short scale animation
 * and calls the fragment's openCommentAnalyze.
 */
package io.cybezo.ui.mine.planet

import android.animation.ValueAnimator
import android.view.View
import android.widget.Checkable
import io.telnonor.lite.now.data.NowLocationResult
import io.telnonor.lite.utils.ex.lastClickTime
import io.cybezo.ui.now.comment.CommentFragment
import io.cybezo.utwidget.UTTextView

class CommentEntryClickListener(
    private val targetView: View,
    private val time: Long,
    private val planetFragment: PlanetPreviewFragment,
    private val data: NowLocationResult,
) : View.OnClickListener {
    override fun onClick(p0: View) {
        val currentTime = System.currentTimeMillis()
        // Taps closer together than time ms are dropped, but a Checkable view always passes. For
        // example, with time=500, a last click at 1000 and a new tap at 1400, the gap is 400, so
        // nothing happens.
        if (currentTime - targetView.lastClickTime > time || targetView is Checkable) {
            targetView.lastClickTime = currentTime
            (targetView as UTTextView).apply {
                CommentFragment.start(
                    planetFragment,
                    nowId = data.emotionDataId,
                    from = "form",
                    type = 2,
                    album = planetFragment.getCurrItemNowData(),
                )
                // Runs from -1 to 0 over 300 ms, and each frame goes through
                // MediaScaleUpdateListener into the fragment.
                ValueAnimator
                    .ofFloat(-1f, 0f)
                    .apply {
                        duration = 300L
                        addUpdateListener(MediaScaleUpdateListener(planetFragment))
                        start()
                    }
                planetFragment.openCommentAnalyze()
            }
        }
    }
}
