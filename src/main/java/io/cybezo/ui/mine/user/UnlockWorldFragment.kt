/*
 * Plays a looping earth video, scales it and the entry text in once the first frame renders, and
 * leaves for the unlock foot screen after a fixed delay. The delayed exit runs on a main-thread
 * Handler that onDestroyView clears.
 */
package io.cybezo.ui.mine.user

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.media3.common.Player
import androidx.media3.ui.AspectRatioFrameLayout
import io.telnonor.lite.base.BaseTelnonorFragment
import io.telnonor.lite.ext.dp
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.FragmentUnlockWorldBinding
import io.cybezo.utwidget.utils.i18n

class UnlockWorldFragment : BaseTelnonorFragment<FragmentUnlockWorldBinding>() {

    private val handler = Handler(Looper.getMainLooper())

    override fun getLayout(): Int {
        return R.layout.fragment_unlock_world
    }

    companion object {

        private const val EARTH = "asset:///video/telnonor_world.mp4"
        private const val rate = 1.6f

    }

    override fun initView() {
        super.initView()
        mBinding.tvEnter.text = "world_locked_txt".i18n()
        // Kept transparent until the animation starts; with a null player neither repeat mode nor
        // the listener is set, so the reveal never runs.
        mBinding.videoEarth.alpha = 0f
        mBinding.videoEarth.player?.repeatMode = Player.REPEAT_MODE_ALL
        mBinding.videoEarth.player?.addListener(object : Player.Listener {
            override fun onRenderedFirstFrame() {
                earthAnim()
            }
        })
        mBinding.videoEarth.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT

        mBinding.videoEarth.play(
            EARTH
        )

        // This 1600 ms timer starts here, not at the first frame, so a slow video start shortens
        // the reveal before finish and navigation run.
        handler.postDelayed({
            finish()
            NavService.userNav.openUnlockFootFr("")
        }, 1600)
    }

    private fun earthAnim() {
        mBinding.videoEarth.translationY = 160f.dp

        // All five animators start together; the video scales over 200 ms and the text over 100
        // ms, so the text is full size halfway through.
        val anim1 = ObjectAnimator.ofFloat(mBinding.videoEarth, View.SCALE_X, 0F, 1F)
        anim1.duration = 200
        val anim2 = ObjectAnimator.ofFloat(mBinding.videoEarth, View.SCALE_Y, 0F, 1F)
        anim2.duration = 200
        val anim3 = ObjectAnimator.ofFloat(mBinding.rootView, View.ALPHA, 1F, 1F)
        anim3.duration = 200
        val anim4 = ObjectAnimator.ofFloat(mBinding.tvEnter, View.SCALE_X, 0F, 1F)
        anim4.duration = 100

        val anim5 = ObjectAnimator.ofFloat(mBinding.tvEnter, View.SCALE_Y, 0F, 1F)
        anim5.duration = 100
        val animSet = AnimatorSet()
        animSet.playTogether(anim1, anim2, anim3, anim4, anim5)
        animSet.addListener(object : Animator.AnimatorListener {
            // Both become visible only as their scale starts from 0, so neither flashes at full
            // size first.
            override fun onAnimationStart(p0: Animator) {
                mBinding.tvEnter.visibility = View.VISIBLE
                mBinding.videoEarth.alpha = 1f
            }

            override fun onAnimationEnd(p0: Animator) {
            }

            override fun onAnimationCancel(p0: Animator) {

            }

            override fun onAnimationRepeat(p0: Animator) {

            }
        })
        animSet.start()

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removing the pending callback stops finish and navigation from running after the view is
        // gone.
        handler.removeCallbacksAndMessages(null)
    }

}
