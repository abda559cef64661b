/*
 * Shows the treasure hunt card modal, whose main data is fetched again on every resume and on each
 * update-number event. The tabs and ViewPager2 pages are built only once, from the first
 * successful response's purchase switch. Each successful response is pushed into the child pages.
 * The ads view model is resumed or paused with the fragment's lifecycle and whenever this fragment
 * returns to or leaves the top of the activity's fragment list. Listeners and observers added in
 * initView and initListener are removed in onDestroy.
 */
package io.telnonor.lite.map.treasureHunt.treasureHuntCard

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ScreenUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus

import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.base.BaseTelnonorFragment
import io.telnonor.lite.map.treasureHunt.viewmodel.THCardAdsViewModel
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.common.R as RS
import io.telnonor.lite.modules.map.databinding.MapFragmentTreassureHuntCradMainV1LayoutBinding
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.utils.ConfigUtil
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.cybezo.core.net.http.ApiResult
import io.cybezo.data.TreasureHuntCardMainData
import io.cybezo.net.TelnonorRepo
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@FragmentProvider(
    link = ["treasure-hunt-card"]
)
class TreasureHuntCardV1Fragment : BaseBindModalFragment<MapFragmentTreassureHuntCradMainV1LayoutBinding>(), FragmentManager.OnBackStackChangedListener {
    private val adsViewModel: THCardAdsViewModel by viewModels()
    /**
     * Pages in tab order. The same list instance goes to ViewPagerAdapter, so the adapter,
     * loadData and onBackStackChanged all see the same page objects.
     */
    private val fragments = arrayListOf<BaseTelnonorFragment<out ViewDataBinding>>()
    override var isShowClose = false
    /**
     * Last successful main response. It is null until the first load succeeds, and in that case
     * the VIP observer counts cardNum as 0.
     */
    private var data: TreasureHuntCardMainData? = null
    /**
     * Non-null once the pager and tabs are built, which makes initViewPager return early.
     */
    private var mediator: TabLayoutMediator? = null

    private val vipCardObserver = Observer<Int> {
        // Adds the event's value to the loaded card count, for example cardNum 3 and a value of 2
        // show "5  >".
        binding.maxCardNumber.text = "${(data?.cardNum ?: 0) + it}  >"
    }

    /**
     * Any event on this channel reloads the data, which refreshes the count text and the child
     * pages but never rebuilds the pager.
     */
    private val updateNumberObserver = Observer<Any> {
        launch {
            loadData()
        }
    }

    private val onPageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)

            KeyboardUtils.hideSoftInput(requireActivity())

            // Position indexes fragments directly, which lines up because the adapter serves pages
            // from this same list.
            val baseTelnonorFragment = fragments[position]
            if (baseTelnonorFragment is TreasureHuntCardChildFragment) {
                baseTelnonorFragment.analyzeVipWithAuthState()
            }
        }
    }

    /**
     * Filled from the "activityId" route parameter. Without it (null) loadData falls back to the
     * configured activity id.
     */
    @Param(name = "activityId")
    var groupId: Long? = null

    override val mBaseModalStyle: Int
        get() = 4
    override fun getLayout(): Int = R.layout.map_fragment_treassure_hunt_crad_main_v1_layout

    override fun initView() {
        super.initView()
        requireActivity().supportFragmentManager.addOnBackStackChangedListener(this)
    }

    /**
     * A purchaseSwitch of 1 gives two pages, buy then card child. Any other value gives only the
     * child page. Because of the early return, a switch that changes after the first build leaves
     * the pages as they are.
     */
    private fun initViewPager(purchaseSwitch: Int) {
        if (mediator != null) return

        binding.viewPager.registerOnPageChangeCallback(onPageChangeListener)

        var list = arrayListOf<String>()
        if (purchaseSwitch == 1) {
            list = arrayListOf(i18n("treasure_hunting_product_1"), i18n("treasure_hunting_product_2"))
        } else {
            list = arrayListOf(i18n("treasure_hunting_product_2"))
        }

        fragments.clear()
        if (purchaseSwitch == 1) {
            fragments.add(TreasureHuntCardBuyFragment())
            fragments.add(TreasureHuntCardChildFragment())
        } else {
            fragments.add(TreasureHuntCardChildFragment())
        }

        binding.viewPager.setAdapter(ViewPagerAdapter(this, list.size, fragments))
        // The offscreen limit equals the page count, so the pager keeps every page around the
        // current one, not only the adjacent pages.
        binding.viewPager.setOffscreenPageLimit(list.size)
        mediator = TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab: TabLayout.Tab, position: Int ->
            this.context.apply {
                // Without a context the tab is left without a custom view.
                this ?: return@apply
                val tabColorList = this.getColor(RS.color.light_100) to this.getColor(RS.color.light_60)
                val colorList = intArrayOf(tabColorList.first, tabColorList.second)
                val inflate = LayoutInflater.from(this).inflate(R.layout.map_tab_textview, null, false)
                val textView = inflate.findViewById<UTTextView>(R.id.tv_title)
                // Selected tabs match the first state and use light_100. Every other tab falls
                // through to the empty state set and uses light_60.
                val states = arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf())
                val colorStateList = ColorStateList(states, colorList)
                textView.text = list[position]
                textView.setTextColor(colorStateList)
                tab.customView = inflate
            }
        }
        mediator?.attach()


        val windowHeight = ScreenUtils.getScreenHeight()
        // Posted so the tab layout has been measured first. The pager fills the rest of the
        // screen, for example 2400 - 120 tab - 80 status bar = 2200 px.
        binding.tabLayout.post {
            val layoutParams = binding.viewPager.layoutParams as LinearLayout.LayoutParams
            layoutParams.height = windowHeight - binding.tabLayout.height - ImmersionBar.getStatusBarHeight(requireActivity())
            binding.viewPager.setLayoutParams(layoutParams)
        }

    }

    override fun initListener() {
        super.initListener()

        binding.maxCardNumber.forbidSimulateClick()
        binding.maxCardNumber.setOnClickListener(SingleClickListener(binding.maxCardNumber, 800))

        binding.mNestedScrollView.setOnScrollChangeListener(View.OnScrollChangeListener { _, _, _, _, _ ->
            KeyboardUtils.hideSoftInput(requireActivity())
        })

        binding.explainBnt.forbidSimulateClick()
        binding.explainBnt.setOnClickListener(ExplainClickListener(binding.explainBnt, 800, this))

        // observeForever is not tied to the lifecycle, so both observers stay active until
        // onDestroy removes them.
        LiveEventBus.get<Int>("GET_TREASURE_HUNT_CARD_BY_VIP").observeForever(vipCardObserver)

        LiveEventBus.get<Any>("TREASURE_HUNT_CARD_UPDATE_NUMBER").observeForever(updateNumberObserver)
    }

    override fun onDestroy() {
        super.onDestroy()
        requireActivity().supportFragmentManager.removeOnBackStackChangedListener(this)
        LiveEventBus.get<Int>("GET_TREASURE_HUNT_CARD_BY_VIP").removeObserver(vipCardObserver)
        LiveEventBus.get<Any>("TREASURE_HUNT_CARD_UPDATE_NUMBER").removeObserver(updateNumberObserver)

        binding.viewPager.unregisterOnPageChangeCallback(onPageChangeListener)
    }

    override suspend fun handleData() {
        super.handleData()

        // groupId may be null here. The returned choice is reported with the page-open event.
        val pushChoice = adsViewModel.init(binding.layoutCardAds, groupId, this)
        Analyze.openPage("coin_treasure_card", mapOf("choice" to "${pushChoice}"))
    }

    private suspend fun loadData() {
        val result = TelnonorRepo.api.getTreasureHuntMain(groupId ?: ConfigUtil.getTreasureActivityId())
        // Non-success results leave data, pages and texts unchanged.
        if (result is ApiResult.Success) {
            data = result.data
            withContext(Dispatchers.Main) {

                // A missing extData or purchaseSwitch defaults to 1, the two-page layout.
                initViewPager(data?.extData?.purchaseSwitch ?: 1)

                // This overwrites any total the VIP observer has shown with the plain cardNum.
                binding.maxCardNumber.text = "${result.data.cardNum} >"
                fragments.forEach { baseFragment ->

                    if (baseFragment is TreasureHuntCardBuyFragment) {
                        // data was just assigned from the success result, so it is non-null here.
                        baseFragment.updateData(data!!)
                    }

                    if (baseFragment is TreasureHuntCardChildFragment) {
                        baseFragment.updateData(data!!)
                    }
                }
            }
        }
    }

    /**
     * Compares the last fragment in the activity's list with this one by hashCode. When this
     * fragment is on top again, buy pages reload and ads resume. Otherwise ads pause. Any
     * exception, such as requireActivity failing once detached, is printed and ignored.
     */
    override fun onBackStackChanged() {
        try {
            val fragments = requireActivity().supportFragmentManager.fragments
            if (fragments.isNullOrEmpty()) return

            val frgHashCode = fragments[fragments.size - 1].hashCode()
            if (frgHashCode == this@TreasureHuntCardV1Fragment.hashCode()) {
                launch {
                    this@TreasureHuntCardV1Fragment.fragments.forEach { baseFragment ->
                        if (baseFragment is TreasureHuntCardBuyFragment) {
                            baseFragment.loadData()
                        }
                    }

                }

                adsViewModel.onResume()
            } else {
                adsViewModel.onPause()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        // Data reloads on every resume, while ads resume at once without waiting for the load.
        launch {
            loadData()
        }
        adsViewModel.onResume()
    }

    override fun onPause() {
        super.onPause()
        adsViewModel.onPause()
    }

    /**
     * Hands out the existing instances from the shared list instead of creating new ones. count is
     * the tab count chosen in initViewPager, so it must not exceed the list's size.
     */
    class ViewPagerAdapter(fragment: Fragment, val count: Int, val fragments: ArrayList<BaseTelnonorFragment<out ViewDataBinding>>) : FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int {
            return count
        }

        override fun createFragment(position: Int): Fragment {
            return fragments[position] as Fragment
        }
    }
}
