/*
 * Animator listener that passes each animated float, such as the -1 to 0 run from
 * HeadCommentClickListener, to setChangMediaScale70.
 */
package io.cybezo.ui.now.v110

import android.animation.ValueAnimator

class HeadMediaScaleAnimatorListener(private val fragment: NowPreviewFragmentV110) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        fragment.setChangMediaScale70(animation.animatedValue as Float)
    }

}
