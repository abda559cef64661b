/*
 * Shows a horizontally paged, auto-advancing loop of TreasureHuntBanner images with a page
 * indicator. For two or more items, initBanner adds a copy of the last item at the front and a
 * copy of the first item at the back. Swiping past either end lands on a copy, and the
 * scroll-state callback then swaps it, without animation, for the real page at the other end. A
 * main-thread handler advances one page every 3 seconds; dragging cancels it and returning to idle
 * restarts it. The owner can stop or restart autoplay with pause, resume and destroy, and taps are
 * sent to onclick.
 */
package io.telnonor.lite.widget

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.viewpager2.widget.ViewPager2

import io.telnonor.lite.base.BaseBindAdapter
import io.telnonor.lite.data.TreasureHuntBanner
import io.telnonor.lite.modules.common.R
import io.telnonor.lite.modules.common.databinding.CommonImagerBannerItemLayoutBinding
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.logi
import io.telnonor.lite.utils.ex.singleClick
import io.telnonor.lite.utils.ex.url
import io.telnonor.lite.utils.glide.ImageScaleType
import io.telnonor.lite.view.BannerIndicatorView

class ThImageBannerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val viewPager by lazy { findViewById<ViewPager2>(R.id.viewPage) }
    private val indicatorView by lazy { findViewById<BannerIndicatorView>(R.id.indicatorView) }
    /**
     * The last selected adapter position, including copy positions; startCountdown steps forward
     * from it.
     */
    private var index = 0
    /**
     * The listener reads onclick only when a page is tapped, so setting onclick after initBanner
     * still takes effect; when it is null, taps do nothing.
     */
    var onclick: ((TreasureHuntBanner) -> Unit)? = null

    private val adapter: BaseBindAdapter<TreasureHuntBanner, CommonImagerBannerItemLayoutBinding> by lazy {
        BaseBindAdapter<TreasureHuntBanner, CommonImagerBannerItemLayoutBinding>(R.layout.common_imager_banner_item_layout, arrayListOf()).apply {
            onBind { binding, data ->
                binding.bannerImageView.url(
                    data.imageUrl,
                    scaleType = ImageScaleType.CenterCrop,
                    cornerRadius = 16f,
                )
                binding.root.forbidSimulateClick()
                binding.root.singleClick {
                    onclick?.invoke(data)
                }
            }
        }
    }
    /**
     * playHandler is only cleared in destroy; countDownTimer carries the autoplay posts.
     */
    private val playHandler = Handler(Looper.getMainLooper())
    private var isScroll = false
    private var countDownTimer: Handler = Handler(Looper.getMainLooper())

    init {
        LayoutInflater.from(context).inflate(R.layout.common_image_banner_layout, this)
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                // A user drag cancels pending autoplay and sets isScroll, so only the idle state
                // that ends a drag restarts the timer.
                if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                    countDownTimer.removeCallbacksAndMessages(null)
                    isScroll = true
                }
                if (state == ViewPager2.SCROLL_STATE_IDLE && isScroll) {
                    isScroll = false
                    startCountdown()
                }
                logi("onPageScrollStateChanged state = $state", "CommonBannerView")

                // The first and last pages are copies used for looping; jump to the real page.
                val adapter = viewPager.adapter
                val itemCount = adapter?.itemCount ?: 0
                // With real items A, B, C the adapter holds C, A, B, C, A (count 5): settling on
                // 4, the copy of A, jumps to 1, and settling on 0, the copy of C, jumps to 3.
                if (state == ViewPager2.SCROLL_STATE_IDLE && itemCount > 1 && viewPager.currentItem == itemCount - 1) {
                    viewPager.setCurrentItem(1, false)
                }
                if (state == ViewPager2.SCROLL_STATE_IDLE && itemCount > 1 && viewPager.currentItem == 0) {
                    viewPager.setCurrentItem(itemCount - 2, false)
                }
            }

            override fun onPageScrolled(
                position: Int, positionOffset: Float, positionOffsetPixels: Int,
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                index = position
                val adapter = viewPager.adapter
                var curPosition = 0
                val itemCount = adapter?.itemCount ?: 0
                // Maps the adapter position to a real index: position 2 in C, A, B, C, A gives 1
                // (B), while copy positions 0 and 4 fall back to 0.
                if (itemCount > 1 && position >= 1 && position <= itemCount - 2) {
                    curPosition = position - 1
                }
                logi("onPageSelected curPosition = $curPosition", "CommonBannerView" + "onPageSelected")
                indicatorView.changeIndicator(curPosition)
            }
        })
    }

    /**
     * Clears pending posts on both handlers, so no delayed page change runs after this call.
     */
    fun destroy() {
        countDownTimer.removeCallbacksAndMessages(null)
        playHandler.removeCallbacksAndMessages(null)
    }

    fun pause() {
        countDownTimer.removeCallbacksAndMessages(null)
    }

    /**
     * startCountdown returns early when there is one item or none, so resume then does nothing.
     */
    fun resume() {
        startCountdown()
    }

    fun initBanner(data: ArrayList<TreasureHuntBanner>) {
        // Zero or one item: no padding, no indicator and no autoplay.
        if (data.size <= 1) {
            viewPager.adapter = adapter
            adapter.setList(data)
            if (indicatorView.visibility == View.VISIBLE) {
                indicatorView.visibility = View.GONE
            }
        } else {
            val beginData = data.first()
            val lastData = data.last()
            // The caller's list is changed in place and gains two entries.
            data.add(0, lastData)
            data.add(beginData)
            viewPager.adapter = adapter
            adapter.setList(data)
            // The indicator counts only the real items, which is the size minus the two copies.
            indicatorView.initIndicatorCount(data.size - 2)
            // Starts on the first real item rather than the front copy.
            viewPager.setCurrentItem(1, false)
            startCountdown()
        }
    }

    private fun startCountdown() {
        // Clearing first keeps at most one pending post, so repeated calls from resume and from
        // idle states do not stack timers.
        countDownTimer.removeCallbacksAndMessages(null)
        if (adapter.data.size <= 1) {
            return
        }
        countDownTimer.postDelayed({
            // From the last adapter position it wraps to 0; otherwise it moves one page forward,
            // for example from 1 to 2 with animation, and then schedules itself again.
            val next = if (index + 1 > adapter.data.size - 1) {
                0
            } else {
                index + 1
            }
            viewPager.setCurrentItem(next, true)
            startCountdown()
        }, 3_000)
    }
}
