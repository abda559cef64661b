package io.telnonor.lite.view.tab

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import io.cybezo.core.utils.ext.toPX

/**
 * A row of text tabs over a ViewPager: tapping a tab turns the pager to its page, and the tab of
 * the current page is shown larger and bold, scrolled into view.
 */
class SlidingScaleTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr), ViewPager.OnPageChangeListener {

    private val tabsContainer = LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }
    private var viewPager: ViewPager? = null
    var currentTab = 0
        private set

    /** Width of each tab in pixels; 0 lets a tab wrap its title. */
    private var tabWidthPx = 0f

    fun setTabWidthPX(width: Float) {
        tabWidthPx = width
        for (i in 0 until tabsContainer.childCount) {
            tabsContainer.getChildAt(i).layoutParams.width =
                if (width > 0f) width.toInt() else LinearLayout.LayoutParams.WRAP_CONTENT
        }
        tabsContainer.requestLayout()
    }

    init {
        isFillViewport = true
        isHorizontalScrollBarEnabled = false
        addView(tabsContainer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setViewPager(vp: ViewPager, titles: Array<String>) {
        viewPager?.removeOnPageChangeListener(this)
        viewPager = vp
        vp.addOnPageChangeListener(this)
        tabsContainer.removeAllViews()
        titles.forEachIndexed { index, title ->
            val tab = TextView(context).apply {
                text = title
                gravity = Gravity.CENTER
                setPadding(12f.toPX, 0, 12f.toPX, 0)
                setOnClickListener { vp.currentItem = index }
            }
            tabsContainer.addView(tab, LinearLayout.LayoutParams(
                if (tabWidthPx > 0f) tabWidthPx.toInt() else LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT))
        }
        currentTab = vp.currentItem
        updateTabs()
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        currentTab = position
        updateTabs()
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    private fun updateTabs() {
        for (i in 0 until tabsContainer.childCount) {
            val tab = tabsContainer.getChildAt(i) as TextView
            val selected = i == currentTab
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (selected) 18f else 14f)
            tab.typeface = if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            tab.setTextColor(if (selected) Color.WHITE else Color.parseColor("#99FFFFFF"))
        }
        tabsContainer.getChildAt(currentTab)?.let { tab ->
            post { smoothScrollTo(tab.left - (width - tab.width) / 2, 0) }
        }
    }
}
