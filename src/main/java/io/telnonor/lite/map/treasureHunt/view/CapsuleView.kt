/*
 * Makes an image bob up and down by setting translationY from a looping ValueAnimator that runs
 * from 0 to 26 and back, using a GravityInterpolator. startAnim resumes a paused animator or
 * starts an idle one. cancel only raises a flag, so the motion stops at the next frame whose value
 * truncates to 0. Detaching cancels the animator and puts the image back in place.
 */
package io.telnonor.lite.map.treasureHunt.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import io.telnonor.lite.map.treasureHunt.interpolator.GravityInterpolator

class CapsuleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs, 0) {
    private val animator by lazy {
        ValueAnimator.ofFloat(0f, 26f)
    }
    private var isRestore = false

    val callback = ValueAnimator.AnimatorUpdateListener {
        val scrollX = it.animatedValue as Float
        // Float-to-Int truncation means any value below 1 counts as 0, so the stop lands near the
        // resting position. Pausing rather than ending lets startAnim resume later.
        if (isRestore && scrollX.toInt() == 0) {
            animator.pause()
            translationY = 0f
            isRestore = false
        } else {
            translationY = scrollX
        }
    }

    init {
        initUI()
    }

    private fun initUI() {
        animator.duration = 700
        // -1 is ValueAnimator.INFINITE; REVERSE makes each odd cycle run back toward 0.
        animator.repeatCount = -1
        animator.repeatMode = ValueAnimator.REVERSE
        animator.interpolator = GravityInterpolator()
        animator.addUpdateListener(callback)
    }

    private fun release() {
        animator.cancel()
        animator.removeAllListeners()
    }

    fun startAnim() {
        isRestore = false
        if (animator.isPaused) {
            animator.resume()
        } else if (!animator.isRunning) {
            animator.start()
        }
    }

    fun cancel() {
        isRestore = true
    }

    override fun onDetachedFromWindow() {
        release()
        translationY = 0f
        super.onDetachedFromWindow()
    }
}
