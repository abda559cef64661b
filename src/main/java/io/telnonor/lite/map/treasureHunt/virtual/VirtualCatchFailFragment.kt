/*
 * Shows the result of a failed virtual coin catch: it plays a bundled fail video, sets a hint
 * title and an optional distance-limit line, and shows a giveaway panel when the passed result has
 * forecast info. On each resume it restarts playback and then, after a short delay, removes the
 * guide and catch-animation fragments from the activity's fragment manager. Playback is paused on
 * pause and released when the view is destroyed. The button closes this screen and opens the
 * coupon page if the result carries prize info.
 */
package io.telnonor.lite.map.treasureHunt.virtual

import android.widget.Checkable
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.blankj.utilcode.util.FragmentUtils
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.map.data.result.CatchVirtualCoinResult
import io.telnonor.lite.map.treasureHunt.guide.THVirtualGuideNewFragment
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.FragmentThVirtualCatchFailBinding
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime
import io.cybezo.core.log.CTLog
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@FragmentProvider(link = ["map/th_virtual_catch_fail"])
class VirtualCatchFailFragment : BaseBindFragment<FragmentThVirtualCatchFailBinding>() {

    /**
     * Filled by the router from the "data" parameter. When it is null the default title is used,
     * the range line is hidden, and the giveaway panel and coupon navigation are skipped.
     */
    @Param(name = "data")
    var coinResult: CatchVirtualCoinResult? = null

    private val binding by lazy { mBinding }
    private val log = CTLog("VirtualCatchFailFragment -> ")

    override fun getLayout() = R.layout.fragment_th_virtual_catch_fail

    override fun initView() {
        super.initView()
        initVideo()
        initTitle()
        initGiveAwayLayout()
    }

    private fun initGiveAwayLayout() {
        // The panel is made visible only when forecast info exists. The result's current symbol is
        // copied onto that info before it is bound.
        val info = coinResult?.userRankForecastInfoVO
        info?.let {
            binding.layoutGiveaway.run {
                isGone = false
                info.currentSymbol = coinResult?.currentSymbol
                setData(info)
            }
        }
    }

    private fun initTitle() {
        // Falls back to the localized default hint when there is no result or the result yields no
        // hint.
        binding.tvTitle.text = coinResult?.getShowCatchHint() ?: "treasure_hunting_virtual_19".i18n()
        binding.tvRange.run {
            val text = coinResult?.getCatchDistanceLimit()
            // The line is hidden when the distance limit is null or blank. Its text is still set,
            // with an empty argument in the null case.
            isGone = text.isNullOrBlank()
            binding.tvRange.text =
                "treasure_hunting_tip_text".i18nArgs(coinResult?.getCatchDistanceLimit() ?: "")
        }
    }

    private fun initVideo() {
        binding.playerView.let {
            // Posting defers the listener setup and playback start to a later pass of the main
            // thread's message queue.
            it.post {
                it.onPlaybackState = { state ->
                    // 3: playback ready
                    if (state == 3 && binding.ivCover.isVisible) {
                        // The cover stays over the player until the first ready state. Later ready
                        // states find it already hidden and do nothing.
                        binding.ivCover.isGone = true
                    }
                }
                val url = "file:///android_asset/video/virtual_fail.mp4"
                it.playVideo(url, true)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        binding.playerView.pause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.playerView.release()
    }

    override fun onResume() {
        super.onResume()
        binding.playerView.play()
        // Removal is scheduled on every resume. Repeats are harmless because each lookup result is
        // null-checked before removal.
        launch {
            delay(100)
            removeFragment()
        }
    }

    /**
     * 一并关闭，直接移除两个fragment
     */
    private fun removeFragment() {
        activity?.run {
            supportFragmentManager.apply {
                // Any exception from lookup or removal is swallowed, which leaves the remaining
                // fragments in place.
                try {
                    log.d(" isStateSaved : $isStateSaved")
                    val guideFragment =
                        FragmentUtils.findFragment(this, THVirtualGuideNewFragment::class.java)
                    guideFragment?.let {
                        FragmentUtils.remove(it)
                    }

                    val animFragment =
                        FragmentUtils.findFragment(this, VirtualCatchAnimFragment::class.java)
                    animFragment?.let {
                        FragmentUtils.remove(it)
                    }
                } catch (e: Exception) {
                    // ignored
                }
            }
        }
    }

    override fun initListener() {
        super.initListener()
        binding.root.run {
            // The root's listener only stamps the click time, but a click listener makes the root
            // clickable, so taps on empty areas are consumed here.
            forbidSimulateClick()
            setOnClickListener {
                // ignore repeated clicks within 800 ms
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - getLastClickTime() > 800L || this is Checkable) {
                    setLastClickTime(currentTimeMillis)
                    // do nothing
                }
            }
        }
        binding.btn.run {
            forbidSimulateClick()
            setOnClickListener {
                // ignore repeated clicks within 800 ms
                val currentTimeMillis = System.currentTimeMillis()
                // For example, if the last accepted click was at 1,000 ms, a tap at 1,500 ms is
                // dropped and a tap at 1,900 ms passes. Checkable views always pass.
                if (currentTimeMillis - getLastClickTime() > 800L || this is Checkable) {
                    setLastClickTime(currentTimeMillis)
                    // This screen finishes before the coupon page opens. Without prize info the
                    // button only closes the screen.
                    finish()
                    coinResult?.prizeInfoVo?.let {
                        NavService.mapNav.openTHCoupon(it, from = "coin_catch_fail")
                    }
                }
            }
        }
    }
}
