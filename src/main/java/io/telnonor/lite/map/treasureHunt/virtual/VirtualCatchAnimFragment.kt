/*
 * Plays one of six bundled catch animations, chosen from the result's anim code. It vibrates once
 * when playback passes three seconds, and opens a fail page once playback ends. With no result the
 * screen acts as a guide and reports guide exposure and completion. Polling runs in a coroutine
 * started with playback and cancelled in onDestroyView. Resume and pause drive the player, and the
 * back button is swallowed.
 */
package io.telnonor.lite.map.treasureHunt.virtual

import androidx.activity.addCallback
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.map.data.result.CatchVirtualCoinResult
import io.telnonor.lite.map.treasureHunt.utils.THAnalyzeUtils
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.FragmentVirtualCatchAnimBinding
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.utils.ex.vibrate
import io.cybezo.core.log.CTLog
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Plays the virtual coin catch animation, then opens the result page.
 */
@FragmentProvider(link = ["map/th_virtual_catch_anim"])
class VirtualCatchAnimFragment : BaseBindFragment<FragmentVirtualCatchAnimBinding>() {
    @Param(name = "data")
    var coinResult: CatchVirtualCoinResult? = null
    /**
     * Set only in initView: true when no result was passed.
     */
    private var isGuide: Boolean = false

    override fun getLayout(): Int {
        return R.layout.fragment_virtual_catch_anim
    }

    /**
     * Lazy, so it must first be read after the base class has set mBinding.
     */
    private val binding: FragmentVirtualCatchAnimBinding by lazy { mBinding }
    private val log = CTLog("VirtualCatchAnimFragment-> ");

    override fun initView() {
        super.initView()
        isGuide = coinResult == null
        if (isGuide) {
            // 3-虚拟币抓捕动画引导页面曝光
            THAnalyzeUtils.virtualCatchGuide(3)
        }
        initVideo()
    }

    private fun initVideo() {
        // Posted, so the callback and playback are set up on the view's message queue after
        // initView returns.
        binding.playerView.post {
            binding.playerView.onPlaybackState = { state: Int ->
                if (state == 4) {
                    // 播放结束
                    binding.playerView.release()
                    if (isGuide) {
                        // 4-虚拟币抓捕动画引导播放完成
                        THAnalyzeUtils.virtualCatchGuide(4)
                    }
                    // A missing result or value counts as 0 and leads to the virtual fail page.
                    // For example, a diff of 5 opens the integral page.
                    if ((coinResult?.userRankForecastInfoVO?.diffIntegralValue ?: 0) > 0) {
                        //积分坑位
                        NavService.mapNav.openTHIntegralCatchFail(coinResult, autoFrom)
                    } else {
                        NavService.mapNav.openTHVirtualCatchFail(coinResult, autoFrom)
                    }
                }
            }
            binding.playerView.playVideo(
                "file:///android_asset/video/virtual_catch_anim_${getCatchAnimNum()}.mp4",
                false)

            loopGetPosition()
        }
    }

    /**
     * 播放什么样式的动画
     */
    private fun getCatchAnimNum(): String {
        // A missing result maps to -99999 and falls to "1". Codes 2 and 0 share "5". For example,
        // code 3 yields "4", which plays virtual_catch_anim_4.mp4.
        return when (coinResult?.getAnimCode() ?: -99999) {
             1 -> {
                "6"
            }
             2,0 -> {
                "5"
            }
            3 -> {
                "4"
            }
            4 -> {
                "3"
            }
            5 -> {
                "2"
            }
            else -> {
                "1"
            }
        }
    }

    private var showVibrate: Boolean = false
    private var job: Job? = null
    private fun loopGetPosition() {
        // The loop never exits by itself and polls every 100 ms until the job is cancelled in
        // onDestroyView.
        job = launch {
            delay(100L)
            while (true) {
                val position = binding.playerView.getCurrPosition()
                val bufferedPosition = binding.playerView.getBufferedPosition()
                // The vibration length is the buffered lead. Position 3200 with buffer 4000 gives
                // 800 ms.
                if (position > 3000) {
                    showVibrate(bufferedPosition - position)
                }
                delay(100L)
            }
        }
    }

    private fun showVibrate(diff: Long) {
        // The flag limits vibration to once per fragment instance. A zero or negative lead is
        // skipped and retried on the next poll.
        if (diff > 0 && !showVibrate) {
            context?.vibrate(diff)
            showVibrate = true
        }
    }

    override fun onResume() {
        super.onResume()
        binding.playerView.play()
    }

    override fun onPause() {
        super.onPause()
        binding.playerView.pause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.playerView.release()
        // Cancelling stops the loop from reading the player after the view is destroyed.
        job?.cancel()
        job = null
    }

    override fun initListener() {
        super.initListener()
        // The callback is enabled and does nothing, so back presses are consumed while this
        // fragment is at least started.
        this.activity?.onBackPressedDispatcher?.addCallback(this, true){ return@addCallback }
    }
}
