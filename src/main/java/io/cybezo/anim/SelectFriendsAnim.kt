package io.cybezo.anim

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.OvershootInterpolator
import com.chad.library.adapter.base.animation.BaseAnimation

/**
 * Item animation of the selected-friends row: a newly picked friend pops in, growing from small
 * with a slight overshoot while it fades in.
 */
class SelectFriendsAnim : BaseAnimation {

    override fun animators(view: View): Array<Animator> {
        val interpolator = OvershootInterpolator(2f)
        val scaleX = ObjectAnimator.ofFloat(view, View.SCALE_X, 0.3f, 1f).apply {
            duration = DURATION
            this.interpolator = interpolator
        }
        val scaleY = ObjectAnimator.ofFloat(view, View.SCALE_Y, 0.3f, 1f).apply {
            duration = DURATION
            this.interpolator = interpolator
        }
        val alpha = ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f).apply {
            duration = DURATION
        }
        return arrayOf(scaleX, scaleY, alpha)
    }

    companion object {
        private const val DURATION = 300L
    }
}
