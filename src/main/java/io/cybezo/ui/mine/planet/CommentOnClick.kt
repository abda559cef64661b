/*
 * Click listener that throttles taps on the target view. An accepted tap opens the comment screen
 * for the given item. It then animates the fragment's media scale from -1 to 0 over 300 ms, and
 * calls the fragment's openCommentAnalyze right after the animation starts.
 */
package io.cybezo.ui.mine.planet

import android.animation.ValueAnimator
import android.view.View
import android.widget.Checkable
import io.telnonor.lite.now.data.NowLocationResult
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime
import io.cybezo.ui.now.comment.CommentFragment

class CommentOnClick(private val target: View, private val time: Long, private val fragment: PlanetPreviewFragment, private val data: NowLocationResult) : View.OnClickListener {
    override fun onClick(v: View?) {
        val curClickTime = System.currentTimeMillis()
        val currentTime = curClickTime - target.getLastClickTime()
        // A tap counts only when more than time ms have passed since the last accepted tap, or
        // when the target is Checkable. For example, with time 500, a tap 300 ms after the last
        // one gives 300 > 500, which is false, so nothing happens.
        if (currentTime > time || target is Checkable) {
            target.setLastClickTime(curClickTime)
            CommentFragment.start(
                fragment,
                data.id.toLong(),
                "form",
                0L,
                true,
                false,
                2,
                data
            )
            // Each animation frame passes the current value, from -1 up to 0, to
            // setChangMediaScale70.
            val valueAnimator = ValueAnimator.ofFloat(-1f, 0f)
            valueAnimator.duration = 300
            // 处理属性动画变化回调
            valueAnimator.addUpdateListener { valueAnimator ->
                fragment.setChangMediaScale70((valueAnimator.animatedValue as Float))
            }
            valueAnimator.start()
            fragment.openCommentAnalyze()
        }
    }
}
