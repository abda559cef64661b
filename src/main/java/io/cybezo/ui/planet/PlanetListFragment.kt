/*
 * Shows planet categories as swipeable pages with matching tabs, in a full-screen view reached
 * through the "planet-list" link. On first resume it adds a header child fragment, registers an
 * observer and asks the view model for the category list. When that list arrives, it builds a
 * ViewPager2 adapter with one PlanetTypeListFragment per category, plus a TabLayoutMediator that
 * names each tab after its category. The close button finishes the fragment behind a repeat-click
 * time guard. Destroy detaches the mediator, unregisters the page callback and switches the status
 * bar back to dark font.
 */
package io.cybezo.ui.planet

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Checkable
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.FragmentUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.gyf.immersionbar.ImmersionBar
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.map.data.PlanetCategory
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.nav.ex.navToFragWithAnimate
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.FragmentPlanetListBinding
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.cybezo.core.base.BaseFragment
import io.cybezo.ui.planet.viewmodel.PlanetListViewModel
import io.cybezo.utwidget.UTTextView

@FragmentProvider(link = ["planet-list"])
class PlanetListFragment:BaseBindFragment<FragmentPlanetListBinding>() {
    /**
     * Lazy caches whatever mBinding holds on first access, so it must not be read before the base
     * class has set mBinding.
     */
    private val binding by lazy { mBinding }
    /**
     * One page per category: the page count follows the list size, and each page receives its
     * category id as a Bundle argument.
     */
    class ViewPagerAdapter( // 创建 ViewPagerAdapter 适配器
        fragment: Fragment,
        private val categoryList: ArrayList<PlanetCategory>,
    ) : FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int {
            return categoryList.size
        }

        /**
         * FragmentStateAdapter calls this when a page is needed. For example, position 2 yields a
         * new fragment whose arguments hold categoryList[2].id. Positions index the list directly,
         * so it must not shrink while this adapter is attached.
         */
        override fun createFragment(position: Int): Fragment {
            val fragment: Fragment = PlanetTypeListFragment()
            val arguments = Bundle()
            arguments.putLong("key_category_id", categoryList[position].id)
            fragment.arguments = arguments
            return fragment
        }
    }

    private val viewModel:PlanetListViewModel by lazy {
        ViewModelProvider(this).get(PlanetListViewModel::class.java)
    }

    /**
     * Guards the one-time setup in onResume, so returning to this fragment does not re-add the
     * header or register the observer again.
     */
    private var isFirst = true

    override fun getLayout() = R.layout.fragment_planet_list
    override fun initView() {
        super.initView()
        ImmersionBar.with(this)
            .transparentStatusBar()
            .transparentNavigationBar()
            .statusBarDarkFont(false).fullScreen(true)
            .init()
    }

    override fun onResume() {
        super.onResume()
        if (isFirst){
            binding.scrollView.init(binding.tabPager)
            viewModel.analyzeOpenPage()
            initFragment()
            // initData runs before loadData, so the observer is already in place when the category
            // list is requested.
            initData()
            loadData()
            isFirst = false
        }
    }

    private fun initFragment(){
        FragmentUtils.add(childFragmentManager, PlanetListHeaderFragment(),R.id.frame_planet_list_header)
    }
    private fun initData(){
        // Each non-null emission replaces the pager adapter and rebuilds the tabs. Null emissions
        // are ignored.
        viewModel.planetCategoryList.observe(this) { categoryList->
            categoryList?.apply {
               initViewPager(this)
            }
        }
    }

    private fun loadData(){
        viewModel.loadPlanetCategoryList()
    }

    private fun initViewPager(aList: ArrayList<PlanetCategory>){
        binding.viewPager.adapter = ViewPagerAdapter(this,aList)
        binding.viewPager.registerOnPageChangeCallback(changeCallback)
        initTab(aList)
    }

    /**
     * Kept so that onDestroy can detach the tabs from the pager.
     */
    private var mediator: TabLayoutMediator? = null
    private fun initTab(aList: ArrayList<PlanetCategory>){
        val tabs = ArrayList<String>()
        aList.forEach { tabs.add(it.name)}
        // attach() calls this block once per page. If context is null, that tab gets no custom
        // view.
        mediator = TabLayoutMediator( // 建立联系，使得 TabLayout 和 viewPager2 联动
            binding.tabLayout, binding.viewPager
        ) { tab: TabLayout.Tab, position: Int ->
            context?.apply {
                val colors = intArrayOf(getColor(R.color.light_100), getColor(R.color.light_60))
                val customView = LayoutInflater.from(this)
                    .inflate(R.layout.tab_textview_planet, null, false)
                val textView = customView.findViewById<UTTextView>(R.id.tv_title)
                // Entries are matched in order: a selected tab takes light_100, and every other
                // state falls through to the empty set and takes light_60.
                val states = arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf())
                val colorStateList = ColorStateList(states, colors)
                textView.text = tabs[position]
                textView.setTextColor(colorStateList)
                tab.customView = customView
            }
        }.apply {
            attach()
        }
    }

    private val changeCallback = object : ViewPager2.OnPageChangeCallback(){
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
        }
    }

    override fun initListener() {
        super.initListener()
        val ivClose = binding.ivClose
        ivClose.forbidSimulateClick()
        // Ignore repeated clicks within 800 ms
        ivClose.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // A Checkable view skips the time check. Otherwise, a click at 1000 ms followed by one
            // at 1500 ms gives a 500 ms gap, so the second click is ignored.
            if (currentTimeMillis - ivClose.lastClickTime > 800L || ivClose is Checkable) {
                ivClose.lastClickTime = currentTimeMillis
                finish()
            }
        }
        val rlTitle = binding.rlTitle
        rlTitle.forbidSimulateClick()
        rlTitle.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - rlTitle.lastClickTime > 800L || rlTitle is Checkable) {
                rlTitle.lastClickTime = currentTimeMillis
            }
        }
    }
    /**
     * Teardown mirrors setup: detach the mediator and unregister the callback before the base
     * class runs its own destruction.
     */
    override fun onDestroy() {
        mediator?.detach()
        binding.viewPager.unregisterOnPageChangeCallback(changeCallback)
        super.onDestroy()
        // Runs after super.onDestroy and resets the status bar to dark font, reversing the light
        // font that initView set.
        ImmersionBar.with(this).transparentStatusBar().transparentNavigationBar().statusBarDarkFont(true).fullScreen(true).init()
    }
    companion object{
        /**
         * Navigates from the given fragment to a new instance of this screen with an animated
         * transition.
         */
        fun open(fragment: BaseFragment){
            fragment.navToFragWithAnimate(PlanetListFragment())
        }
    }
}
