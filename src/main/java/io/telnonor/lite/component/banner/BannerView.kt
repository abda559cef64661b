/*
 * Wraps a horizontal ViewPager2 in a banner that can auto-advance, loop, and show neighbouring
 * pages beside the centred one. setData installs the adapter, optionally pads the inner
 * RecyclerView so side pages peek in, jumps to a middle position of a looping adapter, and starts
 * the timer. A main-thread Handler moves one page ahead on each tick, and touches on the inner
 * RecyclerView pause and resume it. One page-change callback, registered on the first setData and
 * dropped in release, turns scroll events into BannerCallback notifications. It maps positions to
 * items through ViewBannerAdapter.getItem.
 */
package io.telnonor.lite.component.banner

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import io.telnonor.lite.modules.common.R

class BannerView<T> @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(
    context, attrs, defStyleAttr
) {

    private val TAG = "BannerView-> "

    private var currBannerCallback: BannerCallback<T>? = null
    private var isAutoPlay = false
    /**
     * Delay in milliseconds between automatic page advances.
     */
    private var autoPlayInterval = 3000L
    private var autoPlayHandler: Handler? = null
    /**
     * True while autoPlayRunnable is queued on the handler, so startAutoPlay does not post it
     * twice.
     */
    private var isPost = false
    /**
     * Keeps pageChangeCallback from being registered more than once across repeated setData calls;
     * release clears it.
     */
    private var registerCallback = false
    private var showMulti = false

    private var vpWidth = 0
    private var itemPadding = 0

    val viewPager: ViewPager2

    init {
        LayoutInflater.from(context).inflate(R.layout.banner_view, this, true)
        viewPager = findViewById(R.id.view_pager)
        viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        // The first child of ViewPager2 is its internal RecyclerView. Pressing it pauses
        // auto-play, and lifting or cancelling the touch resumes it.
        val recycler = viewPager.getChildAt(0) as RecyclerView
        recycler.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    stopAutoPlay()
                }

                MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                    startAutoPlay()
                }
            }
            // Returning false leaves the event unconsumed, so the pager still handles the swipe.
            false
        }
    }

    fun setOffscreenPageLimit(value: Int) {
        // Negative values fall back to the ViewPager2 default limit.
        val limit = if (value < 0) {
            ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT
        } else {
            value
        }
        viewPager.offscreenPageLimit = limit
    }

    fun setUserEnabled(value: Boolean) {
        viewPager.isUserInputEnabled = value
    }

    fun setChildNestedScrollingEnabled(value: Boolean) {
        val recycler = viewPager.getChildAt(0) as RecyclerView
        recycler.isNestedScrollingEnabled = value
    }

    fun setBannerCallback(callback: BannerCallback<T>) {
        this.currBannerCallback = callback
    }

    fun getItemView(position: Int): View? {
        val recycler = viewPager.getChildAt(0) as RecyclerView
        val viewHolder = recycler.findViewHolderForAdapterPosition(position)
        return viewHolder?.itemView
    }

    fun getCurrItem() = viewPager.currentItem

    fun setCurrItem(index: Int) {
        viewPager.currentItem = index
    }

    fun setData(fragmentBannerAdapter: FragmentStateAdapter) {
        viewPager.adapter = fragmentBannerAdapter
    }

    fun setData(
        data: ArrayList<T>,
        bannerAdapter: ViewBannerAdapter<T>,
        isLoop: Boolean = false,
        isAutoPlay: Boolean = false,
        isMulti: Boolean = false,
        transformer: ViewPager2.PageTransformer? = null,
        offsetPos: Int = 0
    ) {
        this.isAutoPlay = isAutoPlay
        // Multi-page mode needs at least two items; with one item it stays off even if requested.
        showMulti = isMulti && data.size > 1

        val recycler = viewPager.getChildAt(0) as RecyclerView
        if (showMulti) {
            viewPager.apply {
                // Width is only known after layout, hence the post. A third of the width on each
                // side leaves the middle third for the current page, e.g. 1080 px gives 360 px of
                // padding. Turning off clipToPadding lets the neighbouring pages draw inside that
                // padding.
                post {
                    vpWidth = width
                    itemPadding = vpWidth / 3
                    recycler.setPadding(itemPadding, 0, itemPadding, 0)
                    recycler.clipToPadding = false
                }
            }
        }

        transformer?.let {
            viewPager.setPageTransformer(it)
        }

        viewPager.adapter = bannerAdapter
        bannerAdapter.setNewData(data, isLoop)

        // Clearing any queued tick before starting makes the interval count from this call.
        stopAutoPlay()
        startAutoPlay()

        if (!registerCallback) {
            registerCallback = true
            viewPager.registerOnPageChangeCallback(pageChangeCallback)
        }


        if (showMulti) {
            // Start near the middle of the looped range, aligned to the first item, then shifted by offsetPos
            val center = (Integer.MAX_VALUE / 2) - (Integer.MAX_VALUE / 2) % data.size + offsetPos
            // For the center above with 5 items, 1073741823 minus its remainder 3 gives
            // 1073741820, which is list index 0. Each attached child posts a non-animated jump to
            // that position. Once the child at center attaches, the selected item is reported and
            // the listener removes itself, so the sequence runs once per setData.
            recycler.addOnChildAttachStateChangeListener(object :
                RecyclerView.OnChildAttachStateChangeListener {
                override fun onChildViewAttachedToWindow(view: View) {
                    val position = recycler.getChildAdapterPosition(view)
                    view.post {
                        viewPager.setCurrentItem(center, false)
                    }
                    if (position == center) {
                        view.post {
                            judgeSelected(center)
                        }
                        recycler.removeOnChildAttachStateChangeListener(this)
                    }
                }

                override fun onChildViewDetachedFromWindow(view: View) {

                }
            })
        }
    }

    /**
     * Reports the item at a pager position, but only for ViewBannerAdapter pages, whose getItem
     * folds the position into the list by modulo.
     */
    internal fun judgeSelected(position: Int) {
        val adapter = viewPager.adapter
        if (adapter is ViewBannerAdapter<*>) {
            currBannerCallback?.onCenterSelected(position, adapter.getItem(position) as T)
        }
    }

    /**
     * Does nothing unless setData enabled auto-play and no tick is already queued. The handler is
     * created lazily on the main looper.
     */
    private fun startAutoPlay() {
        if (!isAutoPlay) return
        if (isPost) return
        stopAutoPlay()
        if (autoPlayHandler == null) {
            autoPlayHandler = Handler(Looper.getMainLooper())
        }
        isPost = true
        autoPlayHandler?.postDelayed(autoPlayRunnable, autoPlayInterval)
    }

    private fun stopAutoPlay() {
        if (!isPost) return
        isPost = false
        autoPlayHandler?.removeCallbacks(autoPlayRunnable)
    }

    /**
     * Stops the timer and unregisters the page callback; callbacks resume only when a later
     * setData registers again. It also runs whenever the view is detached.
     */
    fun release() {
        stopAutoPlay()
        autoPlayHandler = null
        viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        registerCallback = false
    }

    override fun onDetachedFromWindow() {
        release()
        super.onDetachedFromWindow()
    }

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {

        private var currState = 0

        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            // The state is stored first so onPageSelected and onPageScrolled can tell whether a
            // scroll is in progress. When a scroll settles with more than one page, the centred
            // item is reported.
            currState = state
            val adapter = viewPager.adapter
            val size = adapter?.itemCount ?: 0
            if (state == ViewPager2.SCROLL_STATE_IDLE && size > 1) {
                judgeSelected(viewPager.currentItem)
            }
        }

        override fun onPageSelected(position: Int) {
            // Selections are forwarded only when the last reported scroll state was idle.
            // Selections that happen during a drag or settle are left to the idle report above.
            if (currState == ViewPager2.SCROLL_STATE_IDLE) {
                currBannerCallback?.onPageSelected(position)
            }
        }

        override fun onPageScrolled(
            position: Int, positionOffset: Float, positionOffsetPixels: Int
        ) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            if (currState == ViewPager2.SCROLL_STATE_IDLE) return

            // While scrolling, each position within two pages of the current one that exists in
            // the adapter gets onScroll; e.g. current item 1 yields positions 0 through 3.
            val currPos = viewPager.currentItem
            ((currPos - 2)..(currPos + 2)).forEach {
                if (it in 0 until (viewPager.adapter!!.itemCount)) {
                    currBannerCallback?.onScroll(it, 0)
                }
            }
        }

    }

    private val autoPlayRunnable = object : Runnable {
        override fun run() {
            // Advances one page with animation and re-queues itself, so pages keep turning until
            // stopAutoPlay removes the runnable.
            viewPager.currentItem = viewPager.currentItem + 1
            autoPlayHandler?.postDelayed(this, autoPlayInterval)
        }
    }
}
