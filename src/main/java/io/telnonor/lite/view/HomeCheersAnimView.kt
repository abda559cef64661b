/*
 * Plays a celebratory overlay: a 15 fps frame animation named home_cheers_anim fills mFrameLayout
 * while two avatar containers pop in with a bouncing scale. The containers then wobble through a
 * short rotation sequence and slide out in opposite directions. The two start overloads differ in
 * whose avatars appear and in timing. The no-argument one shows the current user from KVUser in
 * both slots and delays the pop-in by 200 ms, while the FriendInfo one pops in at once. When the
 * slide-out ends, each container is hidden and its translation reset, leaving the view ready for
 * another start.
 */
package io.telnonor.lite.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.BounceInterpolator
import android.view.animation.RotateAnimation
import android.widget.FrameLayout

import com.blankj.utilcode.util.ThreadUtils

import io.telnonor.lite.modules.common.R
import io.telnonor.lite.utils.AnimListManager
import io.telnonor.lite.utils.KVUser
import io.telnonor.lite.widget.AvatarOnlineImageView
import io.cybezo.core.user.data.FriendInfo
import io.cybezo.utwidget.UTFrameAnimView

class HomeCheersAnimView @JvmOverloads constructor(
    context: Context,
    set: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, set, defStyleAttr) {
    private val rootView: View
    private val mFrameLayout: FrameLayout
    private val avatarImage1: AvatarOnlineImageView
    private val avatarImage2: AvatarOnlineImageView
    /**
     * Hidden in init and made visible only by a start call; each is the target of the scale,
     * rotation and slide animators.
     */
    internal val avatarRoot1: FrameLayout
    internal val avatarRoot2: FrameLayout
    /**
     * Multiplies every delay and duration, so changing it stretches the whole sequence evenly; at
     * 1, all values are plain milliseconds.
     */
    private val timeScale: Long = 1
    init {
        rootView = LayoutInflater.from(context).inflate(R.layout.home_cheers_anim_layout, this)
        mFrameLayout = rootView.findViewById(R.id.mFrameLayout)
        avatarImage1 = rootView.findViewById(R.id.avatarImage1)
        avatarImage2 = rootView.findViewById(R.id.avatarImage2)
        avatarRoot1 = rootView.findViewById(R.id.avatarRoot1)
        avatarRoot2 = rootView.findViewById(R.id.avatarRoot2)
        avatarRoot1.visibility = GONE
        avatarRoot2.visibility = GONE
    }

    fun start() {

        avatarImage1.setData(KVUser.getAvatar(), KVUser.getNikeName(), 17F, false)
        avatarImage2.setData(KVUser.getAvatar(), KVUser.getNikeName(), 17F, false)

        // Clearing first keeps a repeated start from stacking frame-animation views on top of each
        // other.
        mFrameLayout.removeAllViews()
        val animView = UTFrameAnimView(context)
        mFrameLayout.addView(
            animView,
            LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        // The callback hands the removal to ThreadUtils.runOnUiThread, so the views are cleared on
        // the UI thread whichever thread invokes it.
        animView.setFinishCallback {
            ThreadUtils.runOnUiThread {
                mFrameLayout.removeAllViews()
            }
        }
        animView.fps = 15
        animView.setAnimName("home_cheers_anim")
        animView.play(0)

        // At timeScale 1, the pop-in runs 200–700 ms, the wobble starts at 300 ms and overlaps the
        // pop-in, and the slide-out runs 2000–2800 ms. These posted runnables stay queued, so a
        // second start within that span adds its own set on top.
        postDelayed({
            avatarRoot1.visibility = VISIBLE
            avatarRoot2.visibility = VISIBLE
            startAnim()
        }, 200 * timeScale)

        postDelayed({
            startAnim2()
        }, 300 * timeScale)

        postDelayed({
            startAnim3()
        }, 2000 * timeScale)
    }


    fun start(avatar1: FriendInfo, avatar2: FriendInfo) {

        avatarImage1.setData(avatar1.avatar, avatar1.nickname, 17F, false)
        avatarImage2.setData(avatar2.avatar, avatar2.nickname, 17F, false)

        mFrameLayout.removeAllViews()
        val animView = UTFrameAnimView(context)
        mFrameLayout.addView(
            animView,
            LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        animView.setFinishCallback {
            ThreadUtils.runOnUiThread {
                mFrameLayout.removeAllViews()
            }
        }
        animView.fps = 15
        animView.setAnimName("home_cheers_anim")
        animView.play(0)

        // The containers appear immediately here, so the wobble posted at 200 ms begins before the
        // 500 ms pop-in ends.
        avatarRoot1.visibility = VISIBLE
        avatarRoot2.visibility = VISIBLE
        startAnim()

        postDelayed({
            startAnim2()
        }, 200 * timeScale)

        postDelayed({
            startAnim3()
        }, 2000 * timeScale)
    }

    /**
     * Scales both containers from 0.1 to full size over 500 ms with a bounce; all four animators
     * start together and run in parallel.
     */
    private fun startAnim() {
        ObjectAnimator.ofFloat(avatarRoot1, "scaleX", 0.1F, 1F).apply {
            this.duration = 500 * timeScale
            interpolator = BounceInterpolator()
            start()
        }

        ObjectAnimator.ofFloat(avatarRoot1, "scaleY", 0.1F, 1F).apply {
            this.duration = 500 * timeScale
            interpolator = BounceInterpolator()
            start()
        }

        ObjectAnimator.ofFloat(avatarRoot2, "scaleX", 0.1F, 1F).apply {
            this.duration = 500 * timeScale
            interpolator = BounceInterpolator()
            start()
        }

        ObjectAnimator.ofFloat(avatarRoot2, "scaleY", 0.1F, 1F).apply {
            this.duration = 500 * timeScale
            interpolator = BounceInterpolator()
            // Only this last animator carries a listener, and its end handler does nothing but
            // detach the listener.
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator?) {

                }

                override fun onAnimationEnd(animation: Animator?) {
                    this@apply.removeAllListeners()
                }

                override fun onAnimationCancel(animation: Animator?) {

                }

                override fun onAnimationRepeat(animation: Animator?) {

                }

            })
            start()
        }
    }

    /**
     * Each container gets four 100 ms rotations, added in order: 0→20→−15→15→0 degrees for the
     * first, and the mirror image for the second. The four-argument RotateAnimation takes absolute
     * pivot coordinates, so 0,0 turns each container about its own top-left corner.
     */
    private fun startAnim2() {
        AnimListManager(avatarRoot1, null).apply {
            addAnim(RotateAnimation(0F, 20F, 0F, 0F).apply {
                this.duration = 100 * timeScale
            })
            addAnim(RotateAnimation(20F, -15F, 0F, 0F).apply {
                this.duration = 100 * timeScale
            })
            addAnim(RotateAnimation(-15F, 15F, 0F, 0F).apply {
                this.duration = 100 * timeScale
            })
            addAnim(RotateAnimation(15F, 0F, 0F, 0F).apply {
                this.duration = 100 * timeScale
            })
            start()
        }

        AnimListManager(avatarRoot2, null).apply {
            addAnim(RotateAnimation(0F, -20F, 0F, 0F).apply {
                this.duration = 100 * timeScale
            })
            addAnim(RotateAnimation(-20F, 15F, 0F, 0F).apply {
                this.duration = 100 * timeScale
            })
            addAnim(RotateAnimation(15F, -15F, 0F, 0F).apply {
                this.duration = 100 * timeScale
            })
            addAnim(RotateAnimation(-15F, 0F, 0F, 0F).apply {
                this.duration = 100 * timeScale
            })
            start()
        }
    }

    private fun startAnim3() {
        // Animates translationX from its current value to −2000 px, a fixed distance not tied to
        // the view's width. The listener is added after start but before the animation can finish,
        // so it still receives the end event.
        ObjectAnimator.ofFloat(avatarRoot1, "translationX", -2000F).apply {
            this.duration = 800 * timeScale
            start()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator?) {

                }

                // Hiding the container and zeroing translationX restores its starting state, so
                // the next pop-in scales in place rather than off to the side.
                override fun onAnimationEnd(animation: Animator?) {
                    this@apply.removeAllListeners()
                    avatarRoot1.visibility = GONE
                    avatarRoot1.translationX = 0F
                }

                override fun onAnimationCancel(animation: Animator?) {

                }

                override fun onAnimationRepeat(animation: Animator?) {

                }

            })
        }

        // Mirrors the left slide: the second container moves 2000 px to the right and is hidden
        // and reset the same way when it ends.
        ObjectAnimator.ofFloat(avatarRoot2, "translationX", 2000F).apply {
            this.duration = 800 * timeScale
            start()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator?) {

                }

                override fun onAnimationEnd(animation: Animator?) {
                    this@apply.removeAllListeners()
                    avatarRoot2.visibility = GONE
                    avatarRoot2.translationX = 0F
                }

                override fun onAnimationCancel(animation: Animator?) {

                }

                override fun onAnimationRepeat(animation: Animator?) {

                }


            })
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }
}
