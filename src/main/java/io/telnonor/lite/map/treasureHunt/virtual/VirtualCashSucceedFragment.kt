/*
 * Shows the success screen after a virtual coin is caught. initView fills the text from coinData
 * and starts one of the bundled asset videos. For amount coins, a polling job watches the playback
 * position and slides in the money row and hint once. When playback reaches its end state, the
 * fragment finishes itself and opens a follow-up screen chosen by coin type. Resume removes the
 * underlying VirtualCatchAnimFragment, and onDestroyView releases the player and cancels the
 * animators and polling job.
 */
package io.telnonor.lite.map.treasureHunt.virtual

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.util.TypedValue
import android.view.View

import androidx.core.view.isVisible

import com.blankj.utilcode.util.FragmentUtils

import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.component.utils.BusinessUtils
import io.telnonor.lite.ext.getDp
import io.telnonor.lite.map.data.treasureHunt.CoinData
import io.telnonor.lite.map.data.treasureHunt.CouponData
import io.telnonor.lite.map.treasureHunt.utils.THAnalyzeUtils
import io.telnonor.lite.map.treasureHunt.viewmodel.VirtualCoinResultResManager
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.FragmentVirtualCashSucceedBinding
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.cybezo.core.log.CTLog

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * coinData and couponData are filled from the route params named "data" and "target_data".
 */
@FragmentProvider(link = ["map/th_virtual_cash_succeed"])
class VirtualCashSucceedFragment : BaseBindFragment<FragmentVirtualCashSucceedBinding>() {

    /**
     * When coinData is null, initUI and initVideo both return early, leaving the layout defaults
     * and no video.
     */
    @Param(name = "data")
    var coinData: CoinData? = null

    /**
     * Never read here except to pass it on to the coin-result and coupon screens.
     */
    @Param(name = "target_data")
    var couponData: CouponData? = null
        private set

    /**
     * Lazy, so the first read caches whatever mBinding holds then; it must not be read before the
     * base class has set mBinding.
     */
    private val binding: FragmentVirtualCashSucceedBinding by lazy {
        mBinding
    }

    private val log = CTLog("VirtualCashSucceedFragment-> ")

    override fun getLayout(): Int = R.layout.fragment_virtual_cash_succeed

    override fun initView() {
        super.initView()
        // The analytics event fires only when coinData is present, before any UI setup.
        coinData?.apply {
            THAnalyzeUtils.virtualCatchSucceed(this)
        }
        initUI()
        initVideo()
    }

    private fun initUI() {
        val data = coinData ?: return
        binding.apply {
            // Integral coins hide the money row and hint. Other coins show "+ " plus the money
            // value, e.g. a value of 1.5 gives "+ 1.5".
            if (data.hasIntegral()) {
                if (llMoney.isVisible) {
                    llMoney.isVisible = false
                }
                if (binding.tvHint.isVisible) {
                    binding.tvHint.isVisible = false
                }
            } else {
                tvMoney.text = "+ ${data.getMoneyValue()}"
            }
            tvMoney.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42F)
            // The content text needs a Context, so while the fragment is detached, tvContent keeps
            // its previous text.
            context?.apply {
                tvContent.text = BusinessUtils.getVirtualCatchSucceedText(this, data.getMoneyValue())
                log.d(tvContent.text.toString())
            }
        }
    }

    /**
     * set1 animates llMoney and set2 animates tvHint; both are kept so onDestroyView can cancel
     * them.
     */
    private var set1: AnimatorSet? = null
    private var set2: AnimatorSet? = null

    private var job: Job? = null

    /**
     * Makes sure the polling loop starts the reveal animation only once.
     */
    private var isShowAnim = false

    private fun initVideo() {
        val data = coinData ?: return
        // Posted so the listener and video are set on the player view after it is attached and
        // laid out.
        binding.playerView.post {
            binding.playerView.apply {
                // playback state 4: video ended
                onPlaybackState = {
                    if (it == 4) {
                        // The fragment closes before opening the next screen. The branch order
                        // matches the video choice: integral first, then custom, and any other
                        // coin opens cash info by coinId.
                        finish()
                        if (data.hasIntegral()) {
                            NavService.mapNav.openVirtualCoinSuccessResult(data, couponData, autoFrom)
                        } else if (data.isCustomCoin()) {
                            NavService.mapNav.openTHCoupon(couponData, 1, "coin_catch_success")
                        } else {
                            NavService.mapNav.openTHCashInfo(data.coinId, autoFrom)
                        }

                    }
                }
                // Integral and custom coins share one clip. Integral coins also call
                // VirtualCoinResultResManager.loadRes before playback starts.
                val video = if (data.hasIntegral()) {
                    VirtualCoinResultResManager.loadRes(activity, data)
                    "file:///android_asset/video/virtual_catch_anim_6.mp4"
                } else if (data.isCustomCoin()) {
                    "file:///android_asset/video/virtual_catch_anim_6.mp4"
                } else {
                    "file:///android_asset/video/virtual_catch_succeed.mp4"
                }
                playVideo(video, false)


                // Only amount coins get the timed text reveal; other coins keep llMoney and tvHint
                // as initUI left them.
                data.takeIf { it.isAmountCoin() }?.apply {
                    loopGetPosition()
                }
            }
        }
    }

    /**
     * Waits 100, then checks every 100. The loop has no exit of its own and stops only when job is
     * cancelled, as onDestroyView does.
     */
    private fun loopGetPosition() {
        job = launch {
            delay(100)
            while (true) {
                val duration = binding.playerView.getCurrPosition()
                // Example: a position reading of 2900 with isShowAnim false runs showAnim; later
                // ticks skip it because the flag is now set.
                if (!isShowAnim && duration > 2800) {
                    showAnim()
                }
                delay(100)
            }

        }
    }


    private fun showAnim() {
        // The flag is set first so the next polling tick cannot start a second reveal. The hint
        // follows the money row 50 later for a staggered entrance.
        isShowAnim = true
        set1 = showTxtAnim(binding.llMoney)
        launch {
            delay(50)
            set2 = showTxtAnim(binding.tvHint)
        }
    }

    /**
     * Reverses the reveal after 2000: the hint hides first, then the money row 50 later, replacing
     * the stored set1 and set2.
     */
    private fun hideTxtAnim() {
        launch {
            delay(2000)
            set2 = showTxtAnim(binding.tvHint, false)
            delay(50)
            set1 = showTxtAnim(binding.llMoney, false)
        }
    }

    /**
     * Makes the view visible first so the animation can be seen. With show true it slides up from
     * 30dp below while fading in; with show false it slides down and fades out. Both animators run
     * together for 400.
     */
    private fun showTxtAnim(view: View, show: Boolean = true, action: (() -> Unit)? = null): AnimatorSet {
        if (!view.isVisible) {
            view.isVisible = true
        }
        val set = AnimatorSet()
        val animator1 = if (show) {
            ObjectAnimator.ofFloat(view, "translationY", 30F.getDp(), 0F)
        } else {
            ObjectAnimator.ofFloat(view, "translationY", 0F, 30f.getDp())
        }
        val animator11 = if (show) {
            ObjectAnimator.ofFloat(view, "alpha", 0F, 1.0F)
        } else {
            ObjectAnimator.ofFloat(view, "alpha", 1F, 0F)
        }
        set.play(animator1).with(animator11)
        set.duration = 400
        set.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                // Android also calls onAnimationEnd after a cancel, so action would run when
                // onDestroyView cancels the set.
                action?.invoke()
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }

        })

        set.start()
        return set

    }

    /**
     * Each resume schedules the removal 100 later, so the catch-animation fragment beneath is
     * dropped once this screen is showing.
     */
    override fun onResume() {
        super.onResume()
        launch {
            delay(100)
            removeFragment()
        }
    }

    private fun removeFragment() {
        // Returns when not attached to an activity. Exceptions from finding or removing the
        // fragment are ignored.
        val fm = activity?.supportFragmentManager ?: return
        try {
            FragmentUtils.findFragment(fm, VirtualCatchAnimFragment::class.java)?.apply {
                FragmentUtils.remove(this)
            }
        } catch (e: Exception) {

        }
    }


    override fun initListener() {
        super.initListener()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the player, animators and polling loop so none of them keep working on the
        // destroyed view.
        binding.playerView.release()
        set1?.cancel()
        set1 = null
        set2?.cancel()
        set2 = null
        job?.cancel()
    }


}
