/*
 * Supplies the item animation for a BaseQuickAdapter: it slides the view horizontally through dp
 * keyframes for 700 ms and ends at translationX 0, so the view settles back in place.
 */
package io.cybezo.ui.planet.anim

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.AccelerateInterpolator
import com.chad.library.adapter.base.animation.BaseAnimation
import io.telnonor.lite.ext.dp

class JoinedAnim : BaseAnimation {
    override fun animators(view: View): Array<Animator> {
        val animator= ObjectAnimator.ofFloat(
            view, "translationX",
           20F.dp,  0F, -20F.dp, -30F.dp, -10F.dp, 0F
        ).apply {
            duration = 700
            interpolator = AccelerateInterpolator()
        }
        return arrayOf(animator)
    }

}
