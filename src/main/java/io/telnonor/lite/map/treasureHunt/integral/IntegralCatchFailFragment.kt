/*
 * Shows the result screen for a failed catch: a title, an optional distance hint, a points-gap
 * banner and a paged ranking view. initView fills the title and banner first, then builds the
 * tabs. A team tab is put in front of the single total tab when a next team rank exists, and this
 * happens before the adapter is first touched, because the adapter sizes its fragment array from
 * the tab count. The adapter records each rank fragment it creates, so the guide can read their
 * views through the listener methods. On every resume, after a short delay, any guide or
 * catch-animation fragment is removed from the activity.
 */
package io.telnonor.lite.map.treasureHunt.integral

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.blankj.utilcode.util.FragmentUtils
import com.google.android.material.tabs.TabLayout
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.ext.dp
import io.telnonor.lite.map.data.result.CatchVirtualCoinResult
import io.telnonor.lite.map.treasureHunt.cash.expected.ExpectedTotalRankFragment
import io.telnonor.lite.map.treasureHunt.guide.THVirtualGuideNewFragment
import io.telnonor.lite.map.treasureHunt.integral.guide.PointsResultBitmapListener
import io.telnonor.lite.map.treasureHunt.integral.utils.THIntegralRankGuideUtil
import io.telnonor.lite.map.treasureHunt.utils.THAnalyzeUtils
import io.telnonor.lite.map.treasureHunt.virtual.VirtualCatchAnimFragment
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.FragmentIntegralCatchFailBinding
import io.telnonor.lite.nav.RouterMap
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.utils.KVUser
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.setRoundRect
import io.telnonor.lite.utils.ex.singleClick
import io.cybezo.core.log.CTLog
import io.cybezo.core.utils.ext.toPX
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@FragmentProvider(link = ["map/th_integral_catch_fail"])
class IntegralCatchFailFragment : BaseBindFragment<FragmentIntegralCatchFailBinding>(),
    PointsResultBitmapListener {

    @Param(name = "data")
    var coinResult: CatchVirtualCoinResult? = null

    private val binding by lazy { mBinding }
    private val bannerAdapter by lazy { BannerAdapter() }
    private val guideUtil by lazy { THIntegralRankGuideUtil() }
    private val log = CTLog("IntegralCatchFailFragment -> ")

    /**
     * Holds one title, or two once the team tab is inserted at index 0; the size decides which
     * pager position holds which ranking.
     */
    private val tabs = arrayListOf(
        i18n("treasure_hunting_point_ranking_title2")
    )

    override fun getLayout() = R.layout.fragment_integral_catch_fail

    override fun initView() {
        super.initView()
        initTitle()
        initGiveAwayLayout()
        initTabLayout()
        // Reports true to analytics only when the forecast has a next team rank, which is also the
        // case where a second tab is added.
        THAnalyzeUtils.openIntegralCashFailed(coinResult?.userRankForecastInfoVO?.teamRankNext != null)
    }

    private fun initTitle() = binding.apply {
        tvTitle.text = coinResult?.getShowCatchHint() ?: i18n("treasure_hunting_virtual_19")
        // Hidden when the limit is null or blank; the next line then formats with an empty string.
        tvRange.isVisible = !coinResult?.getCatchDistanceLimit().isNullOrBlank()
        tvRange.text = i18nArgs("treasure_hunting_tip_text", coinResult?.getCatchDistanceLimit()?:"")

    }

    private fun initGiveAwayLayout() = binding.layoutGiveaway.apply {
        coinResult?.userRankForecastInfoVO?.let { bean ->
            this.setRoundRect(16f.dp)
            // Shown only for a positive gap, for example 5, and hidden for 0 or less, though the
            // text below is set either way.
            isVisible = bean.diffIntegralValue > 0
            bean.currentSymbol = coinResult?.currentSymbol
            binding.tvIntegral.text = bean.diffIntegral
        }
    }

    private fun initTabLayout() = binding.tabLayout.apply {
        setTabListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Tab switches are reported only when both the team and total tabs exist.
                if (tabs.size == 2) THAnalyzeUtils.switchIntegralCashExpectedTab(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        setSelectedTabIndicatorResId(R.drawable.ic_line_th_tab)
        setStyle(2)
        setSpace(16f.toPX)
        // Inserting at 0 moves the total ranking from position 0 to position 1.
        coinResult?.userRankForecastInfoVO?.let { bean ->
            if (bean.teamRankNext != null) tabs.add(0, i18n("treasure_hunting_point_ranking_title1"))
        }

        setupWidthBannerView(tabs, bannerAdapter)
        // showGuide may start a guide as a side effect. Only when no guide starts does the pager
        // jump to the total tab, and only if the user's rank goes up, the team's does not, and two
        // tabs exist.
        if (!showGuide()) coinResult?.userRankForecastInfoVO?.let { bean ->

            if (bean.isUpRank && !bean.isTeamUpRank && tabs.size > 1) binding.tabLayout.getViewPager().currentItem =
                1
        }
    }

    /**
     * Returns true when a guide coroutine was launched. It needs a positive gap and a ViewGroup
     * root. With one tab, the points guide runs only when neither guide flag is set. With two
     * tabs, the all-points guide runs unless the all-rank flag is set.
     */
    private fun showGuide(): Boolean {
        if ((coinResult?.userRankForecastInfoVO?.diffIntegralValue ?: 0) <= 0) return false
        val rootView = mFlRootView as? ViewGroup ?: return false
        if (tabs.size == 1) {
            if (!KVUser.isShowTHAllRankGuide && !KVUser.isShowTHRankGuide) {
                launch { guideUtil.showPointsGuide(rootView, this@IntegralCatchFailFragment) }
            } else return false
        } else {
            if (KVUser.isShowTHAllRankGuide) return false
            launch { guideUtil.showAllPointsGuide(rootView, this@IntegralCatchFailFragment) }
        }
        return true
    }

    /**
     * Reads position 0, which is the team ranking when two tabs exist. It gives null if that page
     * is not created yet or is not a rank fragment.
     */
    override suspend fun getTeamRankInfo(): View? = bannerAdapter.getFragmentAtPosition(0)?.run {
        if (this is ExpectedTotalRankFragment) currRank else null
    }

    /**
     * With two tabs the total ranking sits at position 1; with one tab it sits at 0.
     */
    override suspend fun getTotalRankInfo(): View? = if (tabs.size > 1) {
        bannerAdapter.getFragmentAtPosition(1)?.run {
            if (this is ExpectedTotalRankFragment) currRank else null
        }
    } else {
        bannerAdapter.getFragmentAtPosition(0)?.run {
            if (this is ExpectedTotalRankFragment) currRank else null
        }
    }

    override suspend fun getAllRankTextInfo(): View? = bannerAdapter.getFragmentAtPosition(0)?.run {
        if (this is ExpectedTotalRankFragment) viewAllRank else null
    }

    override fun initListener() {
        super.initListener()
        binding.root.apply {
            forbidSimulateClick()
            // Consume clicks on the root so they don't reach the views underneath
            singleClick(800L) {}
        }
    }

    /**
     * Each resume schedules the removal again, 100 ms later, inside the fragment's coroutine
     * scope.
     */
    override fun onResume() {
        super.onResume()
        launch {
            delay(100)
            removeFragment()
        }

    }

    /**
     * Does nothing without an activity, and any exception during lookup or removal is swallowed.
     */
    private fun removeFragment(){
        activity?.run {
            try {
                val fm: FragmentManager = this.supportFragmentManager
                log.d(" isStateSaved : ${fm.isStateSaved}")
                FragmentUtils.findFragment(
                    fm,
                    THVirtualGuideNewFragment::class.java
                )?.run {
                    FragmentUtils.remove(this)
                }
                FragmentUtils.findFragment(fm, VirtualCatchAnimFragment::class.java)?.run {
                    FragmentUtils.remove(this)
                }
            } catch (e: Exception) {
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        guideUtil.onDestroy()
    }

    private inner class BannerAdapter : FragmentStateAdapter(this@IntegralCatchFailFragment) {
        /**
         * Sized once from the tab count at the moment the adapter is created.
         */
        private val fragments = arrayOfNulls<Fragment>(tabs.size)
        override fun getItemCount(): Int = tabs.size
        override fun createFragment(position: Int): Fragment {
            val fragment = RouterMap.getFragment("map/integral_cash_expected_value_rank") {
                // With two tabs, position 0 gets the next team rank data and position 1 gets the
                // user forecast. With one tab, position 0 gets the forecast.
                val rankData = if (tabs.size == 2 && position == 0)
                    coinResult?.userRankForecastInfoVO?.teamRankNext else coinResult?.userRankForecastInfoVO
                rankData?.currentSymbol = coinResult?.currentSymbol
                putParcelable("data", rankData)
                putParcelable("target_data", coinResult?.prizeInfoVo)
                putString("autoFrom", "coin_catch_fail")
            } ?: Fragment()
            // The latest instance created for each position is kept; the rank lookups below
            // read from this array.
            fragments[position] = fragment
            return fragment
        }

        /**
         * Returns null for a position whose page has not been created yet.
         */
        fun getFragmentAtPosition(position: Int) = fragments[position]
    }
}
