/*
 * Inflates a tab strip and a BannerView into this vertical layout and links the tabs to the
 * banner's ViewPager2 through a TabLayoutMediator. Each setup overload gives the banner its
 * adapter first, then rebuilds the mediator. The mediator builds one custom tab view per page from
 * itemLayout, with a title colored by selection state. The item layout, colors and indicator
 * resource are read only when tabs or the coin-hunt style are built, so set them before setStyle
 * and setup. The mediator follows the window: it is detached when the view leaves and reattached
 * when it returns.
 */
package io.telnonor.lite.component.tab

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.annotation.DrawableRes
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import io.telnonor.lite.component.banner.BannerView
import io.telnonor.lite.component.banner.ViewBannerAdapter
import io.telnonor.lite.modules.common.R
import io.cybezo.core.utils.ext.toPX
import io.cybezo.utwidget.UTTextView

/**
 * Widget tablayout and bannerview
 */
class TabLayoutView<T> @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {
    private val tabLayout: TabLayout
    /**
     * Read each time a tab view is inflated; the coin-hunt style replaces it.
     */
    private var itemLayout = R.layout.tab_textview
    private val bannerView: BannerView<T>
    /**
     * Selected titles are opaque white and unselected ones are partly transparent white, unless
     * the setters change them.
     */
    private var selectedColor = Color.parseColor("#FFFFFFFF")
    private var unSelectedColor = Color.parseColor("#99FFFFFF")
    /**
     * Null until the first setup call; each setup replaces it.
     */
    private var mediator: TabLayoutMediator? = null
    /**
     * Read only by initCoinHuntUI, so it must be set before setStyle(STYLE_COIN_HUNT).
     */
    private var selectedTabIndicatorResId = 0

    companion object {
        const val STYLE_COIN_HUNT = 2
    }

    init {
        // With a root and attachToRoot set to true, inflate returns this view, so the lookups
        // below find the inflated children.
        val v = LayoutInflater.from(context).inflate(R.layout.tab_layout_view, this, true)
        orientation = VERTICAL
        tabLayout = v.findViewById(R.id.common_layout_tab)
        bannerView = v.findViewById(R.id.bannerView)
    }

    /**
     * @param tabs Get the title of TAB
     * @param data Data displayed in BannerView
     * @param bannerAdapter BannerView adapter
     * @param isLoop Whether to loop playback
     * @param isAutoPlay Whether to play automatically
     */
    fun setupWidthBannerView(
        tabs: List<String>,
        data: java.util.ArrayList<T>,
        bannerAdapter: ViewBannerAdapter<T>,
        isLoop: Boolean = false,
        isAutoPlay: Boolean = false
    ) {
        bannerView.apply {
            // The banner gets its adapter before initTabLayout, because TabLayoutMediator.attach
            // needs the ViewPager2 to have an adapter already.
            setData(data, bannerAdapter, isLoop, isAutoPlay)
        }
        initTabLayout(tabs)
    }

    fun setupWidthBannerView(tabs: List<String>, fragmentBannerAdapter: FragmentStateAdapter) {
        bannerView.apply {
            setData(fragmentBannerAdapter)
        }
        initTabLayout(tabs)
    }

    fun getViewPager(): ViewPager2 {
        return bannerView.viewPager
    }

    fun getTabView(position: Int): View? {
        return tabLayout.getTabAt(position)?.customView
    }

    private fun initTabLayout(tabs: List<String>) {
        // Detaching the old mediator keeps two mediators from driving the same tabs when setup is
        // called again.
        mediator?.detach()
        mediator = TabLayoutMediator(
            tabLayout, bannerView.viewPager
        ) { tab, position ->
            context?.run {
                // The colors pair by index with states. The first matching state set wins, so the
                // empty set must come last and acts as the unselected fallback.
                val colors = intArrayOf(selectedColor, unSelectedColor)
                val v = LayoutInflater.from(this).inflate(itemLayout, null, false)

                val title = v.findViewById<UTTextView>(R.id.tv_title)

                val states = arrayOf(
                    intArrayOf(android.R.attr.state_selected), intArrayOf()
                )
                val colorStateList = ColorStateList(states, colors)

                // The tabs list needs at least as many entries as the adapter has pages, or this
                // index fails.
                title.text = tabs[position]
                title.setTextColor(colorStateList)
                tab.customView = v
            }
        }
        // Attaching fills the tab strip right away, one tab per adapter item.
        mediator?.attach()
    }

    fun setTabListener(listener: TabLayout.OnTabSelectedListener) {
        // This adds a listener, so repeated calls stack listeners and do not replace them.
        tabLayout.addOnTabSelectedListener(listener)
    }

    fun setStyle(style: Int) {
        // Only STYLE_COIN_HUNT has an effect; any other value is ignored.
        when (style) {
            STYLE_COIN_HUNT -> {
                initCoinHuntUI()
            }
        }
    }

    // Coin Hunt Home Page TabLayout UI
    private fun initCoinHuntUI() {
        tabLayout.apply {
            val scrollTab = layoutParams as LinearLayout.LayoutParams
            scrollTab.height = 40F.toPX // 40dp
            // The params are assigned back so the new height triggers a layout pass.
            layoutParams = scrollTab
            setPadding(0, 0, 0, 0)
            // Fixed mode with fill gravity splits the strip's width evenly across the tabs.
            tabGravity = TabLayout.GRAVITY_FILL
            tabMode = TabLayout.MODE_FIXED

            val originDrawable = ContextCompat.getDrawable(context, selectedTabIndicatorResId)
            // mutate keeps the changes below from reaching other users of the same drawable
            // resource.
            val mutableDrawable = originDrawable?.mutate()
            if (mutableDrawable != null) {
                // The wrapper ignores tint and color-filter calls, including any that the layer or
                // the TabLayout passes down, so the indicator keeps its own colors.
                val colored = ColorPreservingDrawable(mutableDrawable)
                val layerDrawable = LayerDrawable(arrayOf(colored))
                layerDrawable.setTintList(null)
                // The indicator sits centered at the bottom of the tab, lifted 6dp by the bottom
                // inset.
                layerDrawable.setLayerGravity(0, Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM)
                layerDrawable.setLayerInsetBottom(0, 6F.toPX)
                setSelectedTabIndicator(layerDrawable)
            }
        }
        // This only affects tabs built afterwards, so call setStyle before setup.
        setItemLayout(R.layout.th_tab_textview)
    }

    fun setItemLayout(item: Int) {
        itemLayout = item
    }

    fun setSelectedColor(color: Int) {
        selectedColor = color
    }

    fun setUnSelectedColor(color: Int) {
        unSelectedColor = color
    }

    /**
     * Takes effect only through a later setStyle(STYLE_COIN_HUNT).
     */
    fun setSelectedTabIndicatorResId(selectedTabIndicatorResId: Int) {
        this.selectedTabIndicatorResId = selectedTabIndicatorResId
    }

    fun setSelectedTabIndicator(@DrawableRes resId: Int) {
        tabLayout.setSelectedTabIndicator(resId)
    }

    fun setSelectedTabIndicator(drawable: Drawable) {
        tabLayout.setSelectedTabIndicator(drawable)
    }

    fun setTabHorizontalPadding(padding: Int) {
        // This sets horizontal padding only; vertical padding becomes zero.
        tabLayout.setPadding(padding, 0, padding, 0)
    }

    fun setSpace(topBottomMargin: Int) {
        // Only the banner's top margin changes. The cast needs LinearLayout params.
        val lp = bannerView.layoutParams as LinearLayout.LayoutParams
        lp.topMargin = topBottomMargin
        bannerView.layoutParams = lp
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The attached check is needed because TabLayoutMediator throws if attach is called while
        // it is already attached.
        mediator?.let { if (!it.isAttached) it.attach() }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Detaching unhooks the mediator from the pager; onAttachedToWindow restores the link.
        mediator?.detach()
    }
}
