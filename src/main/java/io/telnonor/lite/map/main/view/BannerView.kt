package io.telnonor.lite.map.main.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.viewpager.widget.ViewPager
import io.cybezo.data.config.MainEntranceBean
import io.cybezo.manager.JumpPageManager

/**
 * Endless image banner of the map page: a ViewPager over BannerAdapter, whose pages open their
 * entrance's target page when clicked. With autoPlay it turns to the next page at a fixed interval
 * while resumed.
 */
class BannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val viewPager = ViewPager(context)
    private var adapter: BannerAdapter? = null
    private val handler = Handler(Looper.getMainLooper())
    private var autoPlay = false
    private var resumed = true

    private val playTask = object : Runnable {
        override fun run() {
            viewPager.currentItem = viewPager.currentItem + 1
            handler.postDelayed(this, PLAY_INTERVAL)
        }
    }

    init {
        addView(viewPager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setData(list: List<MainEntranceBean>, autoPlay: Boolean = false) {
        this.autoPlay = autoPlay
        val current = adapter
        if (current == null) {
            adapter = BannerAdapter(context, list) {
                JumpPageManager.handleJumpPageData(it.targetPage, it.jumpType)
            }
            viewPager.adapter = adapter
        } else {
            current.updateData(list)
        }
        // Starts in the middle of the endless range on a page showing the first item.
        if (list.isNotEmpty()) {
            val middle = Int.MAX_VALUE / 2
            viewPager.setCurrentItem(middle - middle % list.size, false)
        }
        stopPlay()
        if (resumed) startPlay()
    }

    /** Whether the last setData gave any entries. */
    fun hasData(): Boolean = adapter?.list?.isNotEmpty() == true

    fun onResume() {
        resumed = true
        startPlay()
    }

    fun onPause() {
        resumed = false
        stopPlay()
    }

    private fun startPlay() {
        // A single item has nothing to turn to.
        if (autoPlay && (adapter?.list?.size ?: 0) > 1) {
            handler.removeCallbacks(playTask)
            handler.postDelayed(playTask, PLAY_INTERVAL)
        }
    }

    private fun stopPlay() {
        handler.removeCallbacks(playTask)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopPlay()
    }

    companion object {
        private const val PLAY_INTERVAL = 3000L
    }
}
