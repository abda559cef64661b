/*
 * Animates a photo-capture flow on the views it is given. `startTakePhotoAnim` slides `backView`
 * 1000 px left and fades `animView` to half opacity over one second. `onPhotoComplete` reverses
 * both and makes `releaseDynamicView` visible when the fade ends. Each call cancels and clears
 * `animList` first, so only the latest pair runs. The object observes the owner's lifecycle and on
 * `ON_DESTROY` strips listeners, cancels all animators, clears both lists and unregisters itself.
 */
package io.cybezo.ui.now

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import androidx.core.animation.addListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class NowCameraAnimTools : Animator.AnimatorListener, LifecycleEventObserver {
    /**
     * Holds only the current take or complete pair and is rebuilt on each of those calls.
     */
    private val animList = arrayListOf<Animator>()
    /**
     * Collects the `showView` fades; nothing removes them until `ON_DESTROY`, so the list grows
     * with each `showView` call.
     */
    private val animListIndependent = arrayListOf<Animator>()

    fun startTakePhotoAnim(
        lifecycleOwner: LifecycleOwner,
        backView: View,
        cameraView: View,
        animView: View
    ) {
        // Called on every start; adding the same observer again to a lifecycle is ignored, so it
        // stays registered once.
        lifecycleOwner.lifecycle.addObserver(this)

        animList.forEach { it.cancel() }
        animList.clear()

        ObjectAnimator.ofFloat(backView, "translationX", 0f, -1000f).apply {
            duration = 1000
            addListener(this@NowCameraAnimTools)
            animList.add(this)
        }

        // Alpha is zeroed before the view becomes visible, so it does not appear fully opaque for
        // a frame.
        animView.alpha = 0f
        animView.visibility = View.VISIBLE

        ObjectAnimator.ofFloat(animView, "alpha", 0f, .5f).apply {
            duration = 1000
            addListener(this@NowCameraAnimTools)
            animList.add(this)
        }
        startAnim()
    }

    private fun startAnim() {
        animList.forEach {
            it.start()
        }
    }

    fun onPhotoComplete(backView: View, animView: View, releaseDynamicView: View) {

        // Stops the running pair so it cannot fight the reverse animation over the same
        // properties.
        animList.forEach { it.cancel() }
        animList.clear()

        // Always starts from -1000, so if the slide was cut short, `backView` jumps to -1000
        // before returning to 0.
        ObjectAnimator.ofFloat(backView, "translationX", -1000f, 0f).apply {
            duration = 1000
            addListener(this@NowCameraAnimTools)
            animList.add(this)
        }

        ObjectAnimator.ofFloat(animView, "alpha", .5f, 0f).apply {
            duration = 1000
            addListener(this@NowCameraAnimTools)
            // Reveals `releaseDynamicView` only after the fade-out finishes.
            addListener(onEnd = {
                releaseDynamicView.visibility = View.VISIBLE
            })
            animList.add(this)
        }

        startAnim()
    }

    fun showView(view: View) {
        view.alpha = 0f
        view.visibility = View.VISIBLE

        // Not tied to this class's listener, so the animator keeps its listeners until
        // `ON_DESTROY`.
        ObjectAnimator.ofFloat(view, "alpha", 0f, 1f).apply {
            duration = 1000
            animListIndependent.add(this)
        }.start()
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            // Listeners are removed before `cancel`, so callbacks such as the `releaseDynamicView`
            // reveal cannot touch views on a destroyed screen.
            animList.forEach {
                it.removeAllListeners()
                it.cancel()
            }
            animListIndependent.forEach {
                it.removeAllListeners()
                it.cancel()
            }
            animList.clear()
            animListIndependent.clear()
            // Unregistering lets a later `startTakePhotoAnim` register again with a new owner.
            source.lifecycle.removeObserver(this)
        }
    }

    override fun onAnimationStart(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {
        // Drops listener references once an animator finishes, which keeps the view-capturing
        // lambdas from being held.
        animation.removeAllListeners()
    }

    override fun onAnimationCancel(animation: Animator) {
        animation.removeAllListeners()
    }

    override fun onAnimationRepeat(animation: Animator) {

    }

    fun onAllPhotoComplete(cameraView: View) {
        // `GONE` removes `cameraView` from layout immediately, with no animation.
        cameraView.visibility = View.GONE
    }
}
