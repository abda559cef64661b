/*
 * Hides the avatar view when its shrink animation ends; only an uncancelled run then flips the
 * owner's avatarImageIndex and restarts the avatar animation, so the avatars alternate in a loop.
 */
package io.cybezo.ui.im.view

import android.animation.Animator
import android.view.View

internal class ShrinkAvatarAnimationListener(private val view: View,private val owner:IMChatUserStatusView) : Animator.AnimatorListener {

    private var cancelled = false

    override fun onAnimationStart(animator: Animator) {
        cancelled = false
    }

    override fun onAnimationEnd(animator: Animator) {

        view.visibility = View.GONE

        // Android calls onAnimationEnd after onAnimationCancel, so this flag stops a cancelled run
        // from swapping avatars.
        if (cancelled) {
            cancelled = false
            return
        }

        owner.avatarImageIndex = if(owner.avatarImageIndex == 0) 1 else 0

        owner.showAvatarAnimation()
    }

    override fun onAnimationCancel(animator: Animator) {
        cancelled = true
    }

    override fun onAnimationRepeat(animator: Animator) {

    }

}
