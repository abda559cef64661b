/*
 * Plays a queue of view animations on one target, one after another, and stops them when the
 * owning lifecycle is destroyed. Callers chain addAnim and then call start. Each finished
 * animation removes itself from the list and starts the new head. cancel and ON_DESTROY both clear
 * the queue before cancelling the running animation, so any end callback finds an empty list and
 * starts nothing.
 */
package io.telnonor.lite.utils

import android.view.View
import android.view.animation.Animation
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class AnimListManager(
    private val target: View,
    lifecycleOwner: LifecycleOwner?,
) : LifecycleEventObserver {

    private val animList: ArrayList<Animation>

    init {
        // With a null owner nothing is observed, so only cancel stops the queue.
        lifecycleOwner?.lifecycle?.addObserver(this)
        animList = ArrayList()
    }

    fun addAnim(anim: Animation): AnimListManager {
        animList.add(anim)
        return this
    }

    fun start() {
        startAnim()
    }

    private fun startAnim() {
        if (animList.isEmpty()) {
            return
        }
        val anim = animList.first()
        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                anim.setAnimationListener(null)
                animList.remove(anim)
                startAnim()
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
        target.startAnimation(anim)
    }

    fun cancel() {
        animList.clear()
        target.animation?.cancel()
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            source.lifecycle.removeObserver(this)
            animList.clear()
            target.animation?.cancel()
        }
    }
}
