/*
 * Shows a coin reward animation: a bundled video plays while the money and hint labels slide up
 * and fade in, then slide back out. When the video ends, the fragment finishes itself and opens
 * the cash info screen for the coin. `initView` sets the label text and calls `initVideo`, which
 * defers playback and the entry animations until the player view has run a posted task. The hint's
 * entry animation schedules the exit through `hideTxtAnim`. `set1` and `set2` hold the latest
 * running animator sets so `onDestroyView` can cancel them.
 */
package io.telnonor.lite.map.treasureHunt.cash

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.util.TypedValue
import android.view.View
import com.blankj.utilcode.util.FragmentUtils
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.ext.dp
import io.telnonor.lite.map.data.treasureHunt.CoinData
import io.telnonor.lite.map.treasureHunt.virtual.VirtualCatchAnimFragment
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.FragmentCashAnimBinding
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 描述　动画
 */
@FragmentProvider(link = ["map/th_cash_anim"])
class CashAnimFragment : BaseBindFragment<FragmentCashAnimBinding>() {


    /**
     * Filled by the router from the "data" parameter. If it is null, the label reads "+ null" and
     * no info screen opens when playback ends.
     */
    @Param(name = "data")
    var coinData: CoinData? = null

    private val binding by lazy {
        mBinding
    }

    override fun getLayout() = R.layout.fragment_cash_anim

    override fun initView() {
        super.initView()
        binding.tvMoney.text =
            "+ ${coinData?.getMoneyValue()}"
        binding.tvMoney.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42.0f)
        initVideo()
    }

    private fun initVideo() {
        val playerView = binding.playerView

        playerView.post {
            playerView.onPlaybackState = {
                // 4: playback ended
                if (it == 4) {
                    finish()
                    // Without coin data the screen still closes, but nothing is opened.
                    coinData?.let { data ->
                        NavService.mapNav.openTHCashInfo(data.coinId,autoFrom)
                    }
                }
            }
            playerView.playVideo("file:///android_asset/video/coin_compressed.mp4", false)
            set1 = showTxtAnim(binding.tvMoney)
            // Starting the hint 50 ms after the money label staggers their entry.
            launch {
                delay(50)
                // The hint's end callback starts the exit sequence, so both labels stay on screen
                // for the whole entry plus the 2000 ms wait.
                set2 = showTxtAnim(binding.tvHint) {
                    hideTxtAnim()
                }
            }
        }
    }

    private var set1: AnimatorSet? = null
    private var set2: AnimatorSet? = null

    /**
     * The exit runs in reverse order of entry: the hint leaves first, then the money label 50 ms
     * later. Each new set replaces the stored one, so `onDestroyView` cancels the most recent
     * sets.
     */
    private fun hideTxtAnim() {
        launch {
            delay(2000)
            set2 = showTxtAnim(binding.tvHint, false)
            delay(50)
            set1 = showTxtAnim(binding.tvMoney, false)
        }
    }

    /**
     * With `start = true`, the view moves from 30dp below its place up to 0 while alpha goes from
     * 0 to 1. With `false`, both ranges are reversed. The move and the fade run together for 400
     * ms. After an exit the view stays VISIBLE, only at alpha 0.
     */
    private fun showTxtAnim(view: View, start: Boolean = true, onEnd: (() -> Unit)? = null): AnimatorSet {
        if (view.visibility != View.VISIBLE) {
            view.visibility = View.VISIBLE
        }
        val set = AnimatorSet()
        var float = floatArrayOf(30f.dp, 0f)
        var float2 = floatArrayOf(0f, 1f)
        if (!start) {
            float = floatArrayOf(0f, 30f.dp)
            float2 = floatArrayOf(1f, 0f)
        }
        val objectAnimator1 = ObjectAnimator.ofFloat(view, "translationY", *float)
        val objectAnimator2 = ObjectAnimator.ofFloat(view, "alpha", *float2)
        set.play(objectAnimator1).with(objectAnimator2)
        set.duration = 400
        set.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(p0: Animator) {
            }

            override fun onAnimationEnd(p0: Animator) {
                onEnd?.invoke()
            }

            override fun onAnimationCancel(p0: Animator) {
            }

            override fun onAnimationStart(p0: Animator) {
            }

        })
        set.start()
        return set
    }

    /**
     * Runs on every resume. After 100 ms, any `VirtualCatchAnimFragment` found in the activity is
     * removed; errors are ignored.
     */
    override fun onResume() {
        super.onResume()
        launch {
            delay(100)
            removeFragment()
        }
    }

    private fun removeFragment() {
        activity?.let { activity ->
            try {
                val manager = activity.supportFragmentManager
                val fragment = FragmentUtils.findFragment(manager, VirtualCatchAnimFragment::class.java)
                if (fragment != null) {
                    FragmentUtils.remove(fragment)
                }
            } catch (e: Exception) {
            }
        }
    }

    override fun initListener() {
        super.initListener()
    }

    /**
     * Releases the player and cancels the stored animator sets before dropping them.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding.playerView.release()
        set1?.cancel()
        set1 = null
        set2?.cancel()
        set2 = null
    }

}
