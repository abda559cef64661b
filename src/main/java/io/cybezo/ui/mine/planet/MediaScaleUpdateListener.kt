/*
 * Forwards each animated float frame, from -1 to 0, to the fragment's setChangMediaScale70.
 */
package io.cybezo.ui.mine.planet

import android.animation.ValueAnimator

class MediaScaleUpdateListener(private val fragment: PlanetPreviewFragment) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        fragment.setChangMediaScale70(animation.animatedValue as Float)
    }
}
