/*
 * Shows the result of a cash-exchange review: a coin title, the cash amount, and a ViewPager of
 * one or two ranking tabs built from reviewData. When creditsRank.teamRankNext exists, a team tab
 * is put before the personal tab, and the tab count then decides which page each rank lookup
 * reads. A points guide can be shown over the screen, and THIntegralRankGuideUtil gets the views
 * it points at through the three suspend listener methods, which take them from the adapter's
 * stored page fragments. When the fragment is destroyed, the guide is torn down and a coupon, if
 * one was passed in, is opened.
 */
package io.telnonor.lite.map.treasureHunt.cash.expected

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.component.utils.BusinessUtils
import io.telnonor.lite.map.data.result.CashReviewResult
import io.telnonor.lite.map.data.result.CreditsRank
import io.telnonor.lite.map.data.treasureHunt.CouponData
import io.telnonor.lite.map.treasureHunt.integral.guide.PointsResultBitmapListener
import io.telnonor.lite.map.treasureHunt.integral.utils.THIntegralRankGuideUtil
import io.telnonor.lite.map.treasureHunt.utils.THAnalyzeUtils
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.FragmentCashIntegralExpectedValueBinding
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.RouterMap
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.utils.KVUser
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.singleClick
import io.cybezo.core.log.CTLog
import io.cybezo.core.utils.ext.getToPX
import io.cybezo.utwidget.utils.i18n
import kotlinx.coroutines.launch

@FragmentProvider(link = ["map/integral_cash_expected_value"])
class IntegralCashExpectedValueFragment : BaseBindFragment<FragmentCashIntegralExpectedValueBinding>(),
    PointsResultBitmapListener {

    /**
     * Everything shown on screen comes from this; when it is null, initUI draws nothing and only
     * the personal tab is built.
     */
    @Param(name = "data")
    var reviewData: CashReviewResult? = null  // 兑换流程审核返回的数据

    /**
     * Only a value of true lets showGuide start a guide.
     */
    @Param(name = "type")
    var succeedType: Boolean? = null
        private set

    /**
     * Passed to every rank page and opened once the fragment is destroyed.
     */
    @Param(name = "target_data")
    var couponData: CouponData? = null // 优惠券 需要继续跳转优惠券
        private set


    private val binding: FragmentCashIntegralExpectedValueBinding by lazy { mBinding }

    private val guideUtil: THIntegralRankGuideUtil by lazy { THIntegralRankGuideUtil() }

    private val log = CTLog("IntegralCashExpectedValueFragment -> ")

    /**
     * Lazy, so its fragments array is sized from tabs.size on first use; that use is
     * setupWidthBannerView, which runs after the optional team tab is added, so the array holds
     * one slot per tab.
     */
    private val bannerAdapter: BannerAdapter by lazy { BannerAdapter() }

    /**
     * Starts with only the personal title; initTabLayout may insert the team title at index 0,
     * giving one or two tabs.
     */
    private val tabs: ArrayList<String> = arrayListOf(i18n("treasure_hunting_point_ranking_title2"))

    override fun getLayout(): Int {
        return R.layout.fragment_cash_integral_expected_value
    }

    override fun initView() {
        super.initView()
        initUI()
        initTabLayout()
        // The analytics flag is true only when team ranking data exists, the same test that adds
        // the second tab.
        THAnalyzeUtils.openIntegralCashExpected(reviewData?.creditsRank?.teamRankNext != null)
    }

    private fun initUI() {
        val data = reviewData ?: return
        binding.tvCoin.text = BusinessUtils.getCoinTitleAndNum(data)
        binding.cashAmountView.setData(data, true)
    }

    private fun initTabLayout() {
        val tabLayout = binding.tabLayout
        tabLayout.setTabListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Tab switches are reported only when there are two tabs to switch between.
                if (tabs.size == 2) {
                    THAnalyzeUtils.switchIntegralCashExpectedTab(tab.position)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

        })
        tabLayout.setSelectedTabIndicatorResId(R.drawable.ic_line_th_tab)
        tabLayout.setStyle(2)
        tabLayout.setSpace(16f.getToPX())
        //判断是否有全网排名
        reviewData?.let {
            if (it.creditsRank?.teamRankNext != null) {
                tabs.add(0, i18n("treasure_hunting_point_ranking_title1"))
            }
        }
        tabLayout.setupWidthBannerView(tabs, bannerAdapter)
        // Keeps every page alive so the guide lookups can find each stored page fragment.
        binding.tabLayout.getViewPager().offscreenPageLimit = tabs.size
        //如果展示红点引导，则不展示升级引导
        if (showGuide()) return
        reviewData?.let {
            // For example, isUpRank true, isTeamUpRank false and two tabs opens page 1, the
            // personal ranking.
            if (it.creditsRank?.isUpRank == true && it.creditsRank?.isTeamUpRank == false && tabs.size > 1) {
                binding.tabLayout.getViewPager().currentItem = 1
            }
        }
    }

    /**
     * Returns true only when a guide coroutine was launched; with one tab, either stored flag
     * suppresses it, and with two tabs only isShowTHAllRankGuide does.
     */
    private fun showGuide(): Boolean {
        if (succeedType != true) {
            return false
        }
        if (tabs.size == 1) {
            //只有个人排名的 只需要展示个人的红点引导 如果有全网的，直接不展示回收红点
            if (KVUser.isShowTHAllRankGuide || KVUser.isShowTHRankGuide) {
                return false
            }
            launch {
                guideUtil.showPointsGuide(binding.layoutRoot, this@IntegralCashExpectedValueFragment)
            }
            return true
        }
        // 有全网才需要加载
        if (!KVUser.isShowTHAllRankGuide) {
            launch {
                guideUtil.showAllPointsGuide(binding.layoutRoot, this@IntegralCashExpectedValueFragment)
            }
            return true
        }
        return false
    }

    override fun initListener() {
        super.initListener()
        binding.ivWenhao.forbidSimulateClick()
        binding.ivWenhao.singleClick(800L) {
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        guideUtil.onDestroy()
        couponData?.let { // 有优惠券 继续跳转
            NavService.mapNav.openTHCoupon(it, from = "coin_catch_success")
        }
    }

    /**
     * With two tabs, position 0 is the team page; with one tab it is the personal page.
     */
    override suspend fun getTeamRankInfo(): View? {
        val fragment = bannerAdapter.getFragmentAtPosition(0) ?: return null
        return if (fragment is ExpectedTotalRankFragment) {
            fragment.currRank
        } else {
            null
        }
    }

    override suspend fun getTotalRankInfo(): View? {
        // The personal page sits at index 0 with one tab and at index 1 with two.
        val fragment = when (tabs.size) {
            1 -> bannerAdapter.getFragmentAtPosition(0) ?: return null
            else -> bannerAdapter.getFragmentAtPosition(1) ?: return null
        }
        return if (fragment is ExpectedTotalRankFragment) {
            fragment.currRank
        } else {
            null
        }
    }

    override suspend fun getAllRankTextInfo(): View? {
        val fragment = bannerAdapter.getFragmentAtPosition(0) ?: return null
        return if (fragment is ExpectedTotalRankFragment) {
            fragment.viewAllRank
        } else {
            null
        }
    }


    private inner class BannerAdapter : FragmentStateAdapter(this@IntegralCashExpectedValueFragment) {
        /**
         * Sized once from tabs.size; the entries stay null until createFragment runs for that
         * position.
         */
        private val fragments: Array<Fragment?> = arrayOfNulls<Fragment?>(tabs.size)
        override fun getItemCount(): Int {
            return tabs.size
        }

        override fun createFragment(position: Int): Fragment {
            val fragment = RouterMap.getFragment(
                "map/integral_cash_expected_value_rank"
            ) {
                // 获取位置0 的时候 需要判断 有2个table 而且位置为0 就是全网，也就是team的数据
                val data: CreditsRank? = if (tabs.size == 2 && position == 0) {
                    // The team data comes from the nested teamRankNext object, and every other
                    // page uses the top-level creditsRank.
                    reviewData?.creditsRank?.teamRankNext
                } else {
                    reviewData?.creditsRank
                }
                //赋值当前系统的货币符号
                data?.currentSymbol = reviewData?.currentSymbol
                putParcelable("data", data)
                putParcelable("target_data", couponData)
                putString("autoFrom", "coin_catch_success")
            } ?: Fragment()

            // Keeps the first fragment recorded for each position; a later call for the same
            // position does not replace it.
            fragments[position] = fragments[position] ?: fragment
            return fragment
        }

        /**
         * Returns null for a page that has not been created yet; the guide listener methods then
         * return null.
         */
        fun getFragmentAtPosition(position: Int): Fragment? {
            return fragments[position]
        }
    }
}
