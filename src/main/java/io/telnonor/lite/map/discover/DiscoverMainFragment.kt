/*
 * Hosts a four-tab discover screen in a modal bottom sheet, where a ViewPager2 fed by
 * ViewPagerAdapter is linked to a TabLayout by a TabLayoutMediator that gives each tab a custom
 * title view. Each page selection is posted on the "KEY_TAB_SWITCH" LiveEventBus channel and
 * reported to DiscoverViewModel. The "more" button opens a PublishMenuPop that is created once,
 * and this fragment, as its listener, sends each menu choice to NavService with the source
 * "discover". initView sets up the mediator and page callback, and onDestroy tears them down
 * before it reports the last shown tab.
 */
package io.telnonor.lite.map.discover

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable

import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2

import com.blankj.utilcode.util.ScreenUtils
import com.google.android.material.tabs.TabLayoutMediator
import com.jeremyliao.liveeventbus.LiveEventBus

import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.map.discover.adapter.ViewPagerAdapter
import io.telnonor.lite.map.discover.anim.FloatingActionAnim
import io.telnonor.lite.map.discover.pop.PublishMenuListener
import io.telnonor.lite.map.discover.pop.PublishMenuPop
import io.telnonor.lite.map.discover.viewmodel.DiscoverViewModel
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.common.R as CommonR
import io.telnonor.lite.modules.map.databinding.FragmentDiscoverMainBinding
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.cybezo.core.log.CTLog
import io.cybezo.core.utils.ext.toPX
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n

/**
 * @Desc: Discover main fragment
 */
@FragmentProvider(link = ["discover"])
class DiscoverMainFragment : BaseBindModalFragment<FragmentDiscoverMainBinding>(),
    PublishMenuListener {
    private val log = CTLog("Map_DiscoverMainFragment：")
    /**
     * Scoped to this fragment and created on first access.
     */
    private val viewModel: DiscoverViewModel by lazy {
        ViewModelProvider(this).get(DiscoverViewModel::class.java)
    }

    private var mediator: TabLayoutMediator? = null
    /**
     * Read once, on first use, and only used to place the publish popup.
     */
    private val screenWidth: Int by lazy { ScreenUtils.getScreenWidth() }
    /**
     * Kept in a field so that onDestroy can unregister this same instance.
     */
    private val changeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            LiveEventBus.get<Int>("KEY_TAB_SWITCH").post(position)
            viewModel.analyzeSwitchTab(position)
        }
    }

    override fun getLayout(): Int {
        return R.layout.fragment_discover_main
    }

    /**
     * Always reports true, and any assignment is ignored.
     */
    override var isShowRainbowView: Boolean
        get() = true
        set(value) {
            //Do nothing
        }

    override fun initView() {
        super.initView()
        binding.scrollView.init(binding.tabPager)
        binding.viewMenu.setData("discover")
        viewModel.analyzeEnterDiscoverMain()
        initViewPager()
        initTab()
    }

    private fun initViewPager() {
        val adapter = ViewPagerAdapter(this)
        // With the four titles from initTab, a limit of 4 keeps every page alive once it has been
        // created.
        binding.viewPager.offscreenPageLimit = 4
        binding.viewPager.adapter = adapter
        binding.viewPager.registerOnPageChangeCallback(changeCallback)
    }

    private fun initTab() {
        val mTabTitle = arrayListOf(
            "Now",
            i18n("im_group_title"),
            i18n("common_bbs_title"),
            i18n("now_edit_planet_campus")
        )
        // The lambda indexes mTabTitle by position, so the adapter must not report more than four
        // pages. If context is null, the tab gets no custom view.
        mediator = TabLayoutMediator(
            binding.tabLayout, binding.viewPager
        ) { tab, position ->
            context?.let { nonNullContext ->
                val textAttrs =
                    intArrayOf(
                        nonNullContext.getColor(CommonR.color.light_100),
                        nonNullContext.getColor(CommonR.color.light_60)
                    )
                val view = LayoutInflater.from(nonNullContext)
                    .inflate(CommonR.layout.tab_textview, null, false)
                val textView = view.findViewById<UTTextView>(R.id.tv_title)
                // The first matching state wins: a selected tab gets light_100, and the empty set
                // matches any other state and gives light_60.
                val states = arrayOf(
                    intArrayOf(android.R.attr.state_selected),
                    intArrayOf()
                )
                val colorList = ColorStateList(states, textAttrs)
                textView.text = mTabTitle[position]
                textView.setTextColor(colorList)
                tab.customView = view
            }
        }
        // attach builds the tabs from the adapter and runs the lambda once for each tab.
        mediator?.attach()
    }

    override fun initListener() {
        super.initListener()
        val root = binding.root
        root.forbidSimulateClick()
        // Swallow clicks on the root so they don't pass through to views below
        root.setOnClickListener {
            val curClickTime: Long = System.currentTimeMillis()
            // The click time is stored only if more than 800 ms have passed since the last stored
            // click, or if root is Checkable.
            if ((curClickTime - root.lastClickTime) > 800 || root is Checkable) {
                root.lastClickTime = curClickTime
            }
        }
        val viewMore = binding.viewMore
        viewMore.forbidSimulateClick()
        viewMore.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // 快速点击问题
                val curClickTime: Long = System.currentTimeMillis()
                // Debounce: with a click at 1000 ms and another at 1500 ms, the gap of 500 is at
                // most 800, so the second click returns early. A click at 1900 ms passes.
                // Checkable views are never debounced.
                if ((curClickTime - viewMore.lastClickTime) <= 800 && viewMore !is Checkable) {
                    return
                }
                viewMore.lastClickTime = curClickTime

                val location = IntArray(2) { 0 }
                binding.viewMore.getLocationOnScreen(location)
                // The button's own x is discarded and the popup is right-aligned. If screenWidth
                // is 1080 and the two toPX values are 48 and 411, then x is 621. y is the button's
                // top plus 56f.toPX.
                location[0] = screenWidth - 16f.toPX - 137f.toPX
                location[1] += 56f.toPX
                // The popup is created on the first click and then reused. If context is null, it
                // stays null, nothing is shown, and the next click tries again.
                if (publishPop == null) {
                    publishPop = context?.let { PublishMenuPop(it) }
                    publishPop?.setListener(this@DiscoverMainFragment)
                }
                publishPop?.showPopupWindow(location[0], location[1])
            }
        })
    }

    override fun onBottomViewSlide(slideOffset: Float) {
        super.onBottomViewSlide(slideOffset)
        // Height is recalculated only at the two rest offsets, 0 and 1, not on every intermediate
        // slide step.
        if (slideOffset == 0f || slideOffset == 1f) {
            binding.scrollView.changeHeight(binding.tabPager)
        }
    }

    override fun onDestroy() {
        mediator?.detach()
        binding.viewPager.unregisterOnPageChangeCallback(changeCallback)
        // currentItem is read before super.onDestroy, so the tab reported is the last one shown.
        viewModel.analyzeCloseDiscoverMain(binding.viewPager.currentItem)
        super.onDestroy()
    }

    /**
     * Each menu callback first records the action in the view model, then navigates with the
     * source "discover".
     */
    override fun onClickNow() {
        viewModel.nowPostBtnClick()
        val appNav = NavService.appNav
        appNav.startReleaseNow(0L, "discover")
    }


    override fun onClickGroup() {
        viewModel.analyzeGroupCreate()
        NavService.imNav.openGroupCreateFragment("discover")
    }

    override fun onClickBBS() {
        viewModel.bbsPostBtnClick()
        NavService.appNav.startBBSPost(true, "discover")
    }

    private var publishPop: PublishMenuPop? = null

    override val mBaseModalStyle: Int
        get() = 4

    private var floatingActionAnim: FloatingActionAnim? = null

    /**
     * The animator for ivFloatingAction is built on the first call and reused for later calls.
     */
    private fun startAnim(endX: FloatArray, endA: FloatArray) {
        if (floatingActionAnim == null) {
            floatingActionAnim = FloatingActionAnim(binding.ivFloatingAction)
        }
        floatingActionAnim?.startAnim(endX, endA)
    }

}
