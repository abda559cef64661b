/*
 * Shows a looping carousel of covers, each an image or a muted looping video, with dot indicators
 * and a 3-second auto-advance. initBanner pads the list with a copy of the last cover in front and
 * a copy of the first at the end, binds it to a ViewPager2 and starts the timer. The page callback
 * maps pages to dots and restarts the timer after user drags. When the pager settles on a padded
 * page, the callback jumps silently to the matching real page. Each selection releases all videos
 * and, for a type 2 cover, starts that page's player after a short delay. The host should forward
 * pause, resume and destroy so that timers and playback stop.
 */
package io.telnonor.lite.widget

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import io.telnonor.lite.base.BaseBindAdapter
import io.telnonor.lite.data.TreasureHuntCover
import io.telnonor.lite.modules.common.R
import io.telnonor.lite.modules.common.databinding.CommonBannerItemLayoutBinding
import io.telnonor.lite.player.view.ListPlayerView
import io.telnonor.lite.utils.ex.logi
import io.telnonor.lite.utils.ex.url
import io.telnonor.lite.utils.glide.ImageScaleType
import io.telnonor.lite.view.BannerIndicatorView

class CommonBannerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, def: Int = 0
) : FrameLayout(context, attrs, def) {


    /**
     * Looked up lazily, so the first access, made in init, happens only after the layout has been
     * inflated into this view.
     */
    private val viewPager by lazy {
        findViewById<ViewPager2>(R.id.commonBannerViewPage)
    }

    private val indicatorView by lazy {
        findViewById<BannerIndicatorView>(R.id.indicatorView)
    }


    init {
        inflate(context, R.layout.common_banner_layout, this)


        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int, positionOffset: Float, positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)


            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // index holds the adapter position including padding, and both playCurrVideo and
                // the countdown read it.
                index = position


                playCurrVideo()

                val itemCount = viewPager.adapter?.itemCount ?: 0
                var curPosition = 0

                // 去掉首尾补的页，换算成指示器的位置
                if (itemCount > 1 && position >= 1 && position <= itemCount - 2) {
                    // With 3 real covers the adapter holds 5 pages, so page 3 lights dot 2.
                    curPosition = position - 1
                }

                logi("onPageSelected curPosition = $curPosition", "CommonBannerViewonPageSelected")

                indicatorView.changeIndicator(curPosition)
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)

                // A user drag cancels the queued auto-advance, and isScroll records it so the
                // timer restarts only when that drag comes to rest.
                if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                    countDownTimer.removeCallbacksAndMessages(null)
                    isScroll = true
                }


                if (state == ViewPager2.SCROLL_STATE_IDLE && isScroll) {
                    isScroll = false
                    startCountdown()
                }

                logi("onPageScrollStateChanged state = $state", "CommonBannerView")

                val itemCount = viewPager.adapter?.itemCount ?: 0


                // 停在补的尾页时跳回第一张真实页
                if (state == ViewPager2.SCROLL_STATE_IDLE && itemCount > 1) {
                    // Auto-advance lands here too: with 5 pages, moving from 3 to 4 settles on the
                    // padded copy and is reset to page 1, and that reset fires onPageSelected
                    // again.
                    if (viewPager.currentItem == itemCount - 1) {
                        viewPager.setCurrentItem(1, false)
                    }
                }


                // 停在补的首页时跳到最后一张真实页
                if (state == ViewPager2.SCROLL_STATE_IDLE && itemCount > 1) {
                    // Page 0 holds the same cover as page itemCount - 2, so jumping there without
                    // animation keeps the swap invisible.
                    if (viewPager.currentItem == 0) {
                        viewPager.setCurrentItem(itemCount - 2, false)
                    }
                }

            }

        })


    }

    /**
     * True only between the start of a user drag and the next idle state.
     */
    private var isScroll: Boolean = false

    private var index: Int = 0

    /**
     * Bound with an empty list that initBanner fills. Type 1 covers show only the image. Every
     * other type keeps the image visible over a player configured from the shared builder.
     */
    private val adapter by lazy {
        BaseBindAdapter<TreasureHuntCover, CommonBannerItemLayoutBinding>(
            R.layout.common_banner_item_layout, ArrayList()
        ).apply {
            onBind { binding, data ->

                binding.imageViewCover.url(
                    data.imgUrl,
                    scaleType = ImageScaleType.CenterCrop,
                    override = true,
                    overrideSize = Int.MAX_VALUE
                )

                val dataType = data.type

                if (dataType == 1) {
                    binding.imageViewCover.apply {
                        if (!isVisible) {
                            visibility = View.VISIBLE
                        }
                    }
                    binding.playView.apply {
                        if (isVisible) {
                            visibility = View.GONE
                        }
                    }
                } else {
                    binding.imageViewCover.apply {
                        if (!isVisible) {
                            visibility = View.VISIBLE
                        }
                    }
                    binding.playView.apply {
                        if (!isVisible) {
                            visibility = View.VISIBLE
                        }
                    }


                    // The one builder is reused for every bind, so each call overwrites all of
                    // these settings before build applies them to this page's player.
                    gsyVideoOptionBuilder.apply {

                        setIsTouchWiget(false)
                        setUrl(data.videoUrl)
                        setCacheWithPlay(true)
                        setRotateViewAuto(false)
                        setLooping(true)
                        setLockLand(false)
                        setShowFullAnimation(false)
                        setNeedLockFull(false)
                        setVideoAllCallBack(object : GSYSampleCallBack() {
                            override fun onPrepared(url: String?, vararg objects: Any?) {
                                super.onPrepared(url, *objects)
                                //静音
                                GSYVideoManager.instance().isNeedMute = true
                                binding.imageViewCover.apply {
                                    if (isVisible) {
                                        visibility = View.GONE
                                    }

                                }

                            }

                        })
                    }.build(binding.playView as StandardGSYVideoPlayer)

                    binding.playView.currentPlayer
                }
            }
        }
    }

    private val gsyVideoOptionBuilder by lazy {
        GSYVideoOptionBuilder()
    }

    private val playHandler = Handler(Looper.getMainLooper())

    /**
     * True while a delayed start is queued. pause cancels the callback without clearing this flag,
     * so resume can queue the start again.
     */
    private var playPending = false

    private fun playCurrVideo() {
        // Stops whatever any page was playing before the new selection is considered.
        GSYVideoManager.releaseAllVideos()
        playHandler.removeCallbacksAndMessages(null)
        playPending = false
        if (adapter.data.isEmpty()) {
            return
        }
        val cover = adapter.data[index]
        if (cover.type == 2) {
            playPending = true
            playHandler.postDelayed({
                playPending = false
                // ViewPager2 hosts its pages in a RecyclerView as its first child. The holder is
                // found by the padded index, and if that page is not laid out after 200 ms,
                // nothing starts.
                val child = viewPager.getChildAt(0) as RecyclerView
                val viewHolder = child.findViewHolderForLayoutPosition(index)
                logi(" index =$index =======  viewHolder = $viewHolder", "playCurrVideo")
                if (viewHolder != null) {
                    if (cover.type == 2) {
                        val retView = viewHolder.itemView.findViewById<ListPlayerView>(
                            R.id.playView
                        )
                        retView.startPlayLogic()
                    }
                }
            }, 200)

        }

    }

    /**
     * Pads the caller's list in place. With one cover or none there is no padding, no indicator
     * and no auto-advance.
     */
    fun initBanner(data: ArrayList<TreasureHuntCover>) {

        if (data.size <= 1) {
            viewPager.adapter = adapter
            adapter.setList(data)
            indicatorView.apply {
                if (isVisible) {
                    visibility = GONE
                }
            }
            return
        }


        // 首尾各补一页，实现无限循环
        val cover = data.first()
        val last = data.last()

        data.add(0, last)

        data.add(cover)


        viewPager.adapter = adapter

        adapter.setList(data)

        // The dots count real covers only, so 5 pages give 3 dots.
        indicatorView.initIndicatorCount(data.size - 2)

        // Page 1 is the first real cover. Moving there fires onPageSelected, which can start its
        // video.
        viewPager.setCurrentItem(1, false)

        startCountdown()

    }

    private var countDownTimer = Handler(Looper.getMainLooper())

    /**
     * Removes any queued step first, so repeated calls keep a single timer. Every 3000 ms it moves
     * one page forward with animation and reschedules itself. The wrap to 0 applies only if index
     * already sits on the last page.
     */
    private fun startCountdown() {
        countDownTimer.removeCallbacksAndMessages(null)
        if (adapter.data.size == 1) {
            return
        }
        countDownTimer.postDelayed({

            var newIndex = index + 1

            if (newIndex > adapter.data.size - 1) {
                newIndex = 0
            }

            viewPager.setCurrentItem(newIndex, true)

            startCountdown()

        }, 3000)
    }


    /**
     * Stops playback and drops both queued callbacks, and nothing here restarts them.
     */
    fun destroy() {
        GSYVideoManager.releaseAllVideos()
        countDownTimer.removeCallbacksAndMessages(null)
        playHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Leaves playPending unchanged, so resume knows whether a start was cut off.
     */
    fun pause() {
        GSYVideoManager.onPause()
        countDownTimer.removeCallbacksAndMessages(null)
        playHandler.removeCallbacksAndMessages(null)
    }

    fun resume() {
        GSYVideoManager.onResume()
        // playCurrVideo is re-run only when a start was pending. Otherwise the manager's own
        // resume handles the existing player.
        if (playPending) {
            playCurrVideo()
        }
        startCountdown()
    }

}
