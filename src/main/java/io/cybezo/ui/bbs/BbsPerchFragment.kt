/*
 * Shows an animated panel with a Lottie view above a child BbsEditFragment added into
 * editRootView. Tapping the Lottie view plays the animation's last part, fades the panel out and,
 * 100 ms later, shows the editor and hides the panel. When the editor reports onFinish, the panel
 * returns and the intro replays. editChangState receives true when the editor opens and false when
 * it closes. Separately, start() cycles five bitmaps through noiseIm until onDestroy stops it.
 */
package io.cybezo.ui.bbs

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View
import android.widget.Checkable
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseTelnonorFragment
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.FragmentBbsPeerchLayoutBinding
import io.telnonor.lite.utils.ex.chang16_9_with_bar
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.initStatusBarHeight
import io.telnonor.lite.utils.ex.lastClickTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BbsPerchFragment :
    BaseTelnonorFragment<FragmentBbsPeerchLayoutBinding>() {

    /**
     * Built on first use; this one instance is attached by initEditFragment and driven by the tap
     * and onFinish handlers.
     */
    private val mBbsEditFragment by lazy {
        BbsEditFragment().apply {
            isStaticAdd = true
        }
    }

    override fun getLayout(): Int {
        return R.layout.fragment_bbs_peerch_layout
    }

    /**
     * Must be set before initView, which copies it into the editor's autoFrom; both analytics
     * events also send it.
     */
    var from: String = ""

    override fun initView() {
        super.initView()
        mBinding.mbar.initStatusBarHeight()
        mBinding.mLottieAnimationView.chang16_9_with_bar()
        mBinding.noiseIm.chang16_9_with_bar()
        playStartAnim()
        initEditFragment()

        mBbsEditFragment.autoFrom = from
    }

    override fun initListener() {
        super.initListener()
        // Reverses the tap sequence: the panel reappears, the editor is reported closed and the
        // intro restarts.
        mBbsEditFragment.onFinish = {
            mBinding.animRootView.visibility = View.VISIBLE
            editChangState?.invoke(false)
            playStartAnim()
        }

        val lottieView = mBinding.mLottieAnimationView
        lottieView.forbidSimulateClick()
        lottieView.setOnClickListener {
            // ignore repeated clicks within 800 ms
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lottieView.lastClickTime > 800 || lottieView is Checkable) {
                lottieView.lastClickTime = currentTimeMillis
                // Both animators run together for 250 ms, sliding the panel from a 250 px offset
                // to 0 while fading it out.
                val set = AnimatorSet()
                set.duration = 250
                val animator = ObjectAnimator.ofFloat(
                    mBinding.animRootView,
                    "translationY",
                    250f,
                    0f
                )
                val animator1 =
                    ObjectAnimator.ofFloat(mBinding.animRootView, "alpha", 1f, 0f)
                set.play(animator).with(animator1)
                set.start()
                // Dropping the intro listener stops its end callback from restarting the 0.3–0.6
                // loop; repeatCount 0 plays the 0.75–1 segment once.
                mBinding.mLottieAnimationView.removeAllAnimatorListeners()
                mBinding.mLottieAnimationView.repeatCount = 0
                mBinding.mLottieAnimationView.setMinAndMaxProgress(0.75f, 1f)
                mBinding.mLottieAnimationView.addAnimatorListener(object :
                    Animator.AnimatorListener {
                    override fun onAnimationStart(p0: Animator) {

                    }

                    override fun onAnimationEnd(p0: Animator) {

                    }

                    override fun onAnimationCancel(p0: Animator) {

                    }

                    override fun onAnimationRepeat(p0: Animator) {

                    }
                })
                mBinding.mLottieAnimationView.playAnimation()
                // The editor appears while the 250 ms fade is still running, and GONE then removes
                // the panel from layout.
                mBinding.root.postDelayed({
                    mBbsEditFragment.show()
                    mBinding.animRootView.visibility = View.GONE
                    editChangState?.invoke(true)

                }, 100)
            }
        }
        val closeView = mBinding.closeBnt
        closeView.forbidSimulateClick()
        closeView.setOnClickListener {
            // ignore repeated clicks within 800 ms
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - closeView.lastClickTime > 800 || closeView is Checkable) {
                closeView.lastClickTime = currentTimeMillis
                Analyze.event("publish_close_click", mapOf("from" to from))
                finish()
            }
        }
    }

    /**
     * Public and nullable; nothing is reported while it is null.
     */
    var editChangState: ((Boolean) -> Unit)? = null


    private fun initEditFragment() {
        val transaction = childFragmentManager.beginTransaction()
        transaction.add(R.id.editRootView, mBbsEditFragment)
        transaction.commit()
    }

    /**
     * Progress 0 to 0.3 plays once, then the end listener switches to an endless loop over 0.3 to
     * 0.6.
     */
    private fun playStartAnim() {
        val set = AnimatorSet()
        set.duration = 250
        val animator = ObjectAnimator.ofFloat(mBinding.animRootView, "translationY", 0f, 250f)
        val animator1 = ObjectAnimator.ofFloat(
            mBinding.animRootView,
            "alpha",
            0f,
            1f
        )
        set.play(animator).with(animator1)
        set.start()
        mBinding.mLottieAnimationView.repeatCount = 0
        mBinding.mLottieAnimationView.setAnimation("lottie/anim_post_start_anim.json")
        mBinding.mLottieAnimationView.setMinAndMaxProgress(0f, 0.3f)
        mBinding.mLottieAnimationView.removeAllAnimatorListeners()
        mBinding.mLottieAnimationView.addAnimatorListener(object : Animator.AnimatorListener {

            // Listeners are removed first so this callback does not fire again for the looping
            // segment.
            override fun onAnimationEnd(p0: Animator) {
                mBinding.mLottieAnimationView.removeAllAnimatorListeners()
                mBinding.mLottieAnimationView.repeatCount = Int.MAX_VALUE
                mBinding.mLottieAnimationView.setMinAndMaxProgress(0.3f, 0.6f)
                mBinding.mLottieAnimationView.playAnimation()
            }

            override fun onAnimationStart(p0: Animator) {

            }

            override fun onAnimationCancel(p0: Animator) {

            }

            override fun onAnimationRepeat(p0: Animator) {

            }
        })
        mBinding.mLottieAnimationView.playAnimation()
    }

    private var play: Boolean = true
    private var job: Job? = null
    /**
     * Kept as a field, so a second start() call resumes from the frame where the last loop
     * stopped.
     */
    private var index = 0
    fun start() {
        val list = arrayListOf<Bitmap>()
        job = MainScope().launch {
            // Decoding runs on the IO dispatcher; the loop below runs back on MainScope's main
            // dispatcher and updates the view there.
            withContext(Dispatchers.IO) {
                list.add(BitmapFactory.decodeResource(resources, io.telnonor.lite.modules.common.R.mipmap.zaodian1))
                list.add(BitmapFactory.decodeResource(resources, io.telnonor.lite.modules.common.R.mipmap.zaodian2))
                list.add(BitmapFactory.decodeResource(resources, io.telnonor.lite.modules.common.R.mipmap.zaodian3))
                list.add(BitmapFactory.decodeResource(resources, io.telnonor.lite.modules.common.R.mipmap.zaodian4))
                list.add(BitmapFactory.decodeResource(resources, io.telnonor.lite.modules.common.R.mipmap.zaodian5))
            }
            while (play) {
                mBinding.noiseIm.setImageBitmap(list[index])
                // Wraps over 0–4: at 4 the pre-increment gives 5, which exceeds 4, so the next
                // frame shown is bitmap 0.
                if ((++index) > 4) {
                    index = 0
                }
                // Each frame shows for 180 ms, so five frames take 900 ms; cancelling job takes
                // effect here.
                delay(180)
            }
        }
    }

    /**
     * Sends the close button's event name again; job is null if start() never ran, leaving only
     * the flag cleared.
     */
    override fun onDestroy() {
        super.onDestroy()
        Analyze.event("publish_close_click", mapOf("from" to from))
        play = false
        job?.cancel()
    }


}
