/*
 * Shows the points ranking screen for one competition. handleData fetches the competition by id,
 * then rebuilds the tabs, the ViewPager2 pages, the cover banner, the rule panel and the bottom
 * bar from the result, and finally asks the view model for avatar images. tabList and fragmentList
 * are shared state: the adapter, tab analytics and the RankBitmapListener guide callbacks all
 * index into them. When the avatar images arrive, the banner is replaced by a PhysicsUtils-driven
 * body layout. A countdown bus event reruns the whole load, and a rank-loaded event starts the
 * guide when hasGuide is set.
 */
package io.telnonor.lite.map.treasureHunt.integral

import android.graphics.Color
import android.view.View
import android.view.ViewGroup

import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.blankj.utilcode.util.ScreenUtils
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus

import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.ext.toInt
import io.telnonor.lite.base.BaseTelnonorFragment
import io.telnonor.lite.data.CompetitionInfo
import io.telnonor.lite.data.TreasureHuntCover
import io.telnonor.lite.map.data.treasureHunt.VirtualImageData
import io.telnonor.lite.map.treasureHunt.TreasureHuntTools
import io.telnonor.lite.map.treasureHunt.integral.guide.RankBitmapListener
import io.telnonor.lite.map.treasureHunt.integral.utils.PhysicsUtils
import io.telnonor.lite.map.treasureHunt.integral.utils.THIntegralRankGuideUtil
import io.telnonor.lite.map.treasureHunt.viewmodel.THViewModel
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.MapFragmentThIntegralMainLayoutBinding
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.utils.ex.singleClick
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.utils.ext.toPX
import io.cybezo.net.TelnonorRepo
import io.cybezo.utwidget.utils.i18n

import kotlinx.coroutines.launch

@FragmentProvider(link = ["treasure-hunt-integral-main"])
open class TreasureHuntIntegralMainFragment : BaseTelnonorFragment<MapFragmentThIntegralMainLayoutBinding>(),
    TabLayout.OnTabSelectedListener, RankBitmapListener {

    /**
     * 判断是否需要展示引导
     */
    @Param(name = "param_has_guide")
    var hasGuide = false

    /**
     * 比赛id
     */
    @Param(name = "treasure-hunt-integral-main-id-key")
    var id: Long? = -1

    /**
     * 比赛信息
     */
    var mCompetitionInfo: CompetitionInfo? = null

    private val guideUtil: THIntegralRankGuideUtil by lazy { THIntegralRankGuideUtil() }

    override fun getLayout(): Int = R.layout.map_fragment_th_integral_main_layout

    /**
     * Kept index-aligned with fragmentList, so tab i shows fragmentList[i]; every insert goes into
     * both lists at the same position.
     */
    protected val tabList by lazy { ArrayList<String>() }
    protected val fragmentList by lazy { ArrayList<BaseFragment>() }

    /**
     * Scoped to this fragment, so thViewModel.virtualImage lives as long as this screen.
     */
    private val thViewModel by lazy { ViewModelProvider(this)[THViewModel::class.java] }

    override fun initView() {
        super.initView()
        initPagerHeight()
        initTabView()
        // initPhysicsLayout dereferences physicsUtils with !!, so this assignment must happen
        // before any virtualImage value is observed.
        physicsUtils = PhysicsUtils(mBinding.bodyContainer)
    }

    private fun initPagerHeight() {
        val screenHeight = ScreenUtils.getScreenHeight()
        // Posting waits until titleView has been laid out; before that its height reads 0.
        // Example: screen 2400px and title 160px give a tab layout height of 2240px.
        mBinding.titleView.post {
            mBinding.tabLayout.updateLayoutParams<ViewGroup.LayoutParams> {
                height = screenHeight - mBinding.titleView.height
            }
        }

    }

    private fun initTabView() {
        mBinding.apply {
            mPowerNestedScrollView.changeViewPager(tabLayout.getViewPager())
            tabLayout.setTabListener(this@TreasureHuntIntegralMainFragment)
            tabLayout.setSelectedTabIndicatorResId(R.drawable.ic_line_th_tab)
            tabLayout.setStyle(2)
            tabLayout.setTabHorizontalPadding(12F.toPX)
        }
    }

    override fun initListener() {
        super.initListener()

        mBinding.mPowerNestedScrollView.setOnScrollChangeListener(View.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            val process = scrollY.toFloat() / 300
            val alpha = (process * 255).toInt().coerceIn(0, 255)
            mBinding.titleView.setBackgroundColor(Color.argb(alpha, 0, 0, 0))
        })

        thViewModel.virtualImage.observe(this, Observer {
            initPhysicsLayout(it)
        })

        //倒计时
        LiveEventBus.get<String>("TH_INTEGRAL_TIME_COUNT_DOWN").observe(this) {
            // Each countdown tick reruns the full load; initViewPagerWithData clears the lists
            // first, so the tabs are rebuilt rather than duplicated.
            launch {
                handleData()
            }
        }

        mBinding.closeBnt.singleClick {
            finish()
        }
        mBinding.moreBnt.singleClick {
            mCompetitionInfo?.ruleUrl?.let { NavService.commonNav.openWebView(it, true) }
            Analyze.event("coin_point_list_ptm_click")
        }
        mBinding.layoutRuleClose.singleClick {
            mBinding.ruleRootView.visibility = View.GONE
        }
        LiveEventBus.get<Boolean>("key_withdraw_card_success").observe(this) {
            // Only the cached copy is marked as withdrawn; nothing is refetched here.
            mCompetitionInfo?.selfAward?.apply {
                withdrawUserCardState = 1
            }
        }
        LiveEventBus.get<Boolean>("key_rank_info_loaded").observe(this) {
            // The team guide takes priority over the total-rank guide. If neither ranking tab
            // exists, no guide is shown.
            if (hasGuide) {
                launch {
                    val teamRankingListFragment =
                        fragmentList.firstOrNull { it is TeamRankingListFragment }
                    if (teamRankingListFragment != null) {
                        guideUtil.showAllRankGuide(this@TreasureHuntIntegralMainFragment,
                            mBinding.layoutRoot,
                            this@TreasureHuntIntegralMainFragment)
                    } else {
                        val rankingListFragment =
                            fragmentList.firstOrNull { it is RankingListFragment }
                        if (rankingListFragment != null) {
                            guideUtil.showRankGuide(this@TreasureHuntIntegralMainFragment,
                                mBinding.layoutRoot,
                                this@TreasureHuntIntegralMainFragment)
                        }
                    }
                }
            }
        }
    }

    override suspend fun handleData() {
        super.handleData()
        // id!! throws if id is null; the default of -1 is passed to the API unchanged.
        val res = TelnonorRepo.api.getCompetitionInfoById(id!!)
        // On failure, mCompetitionInfo keeps any earlier value, so the block below can still
        // request images for a previously loaded competition.
        if (res is ApiResult.Success) {
            mCompetitionInfo = res.data
            initViewPagerWithData()
        }
        mCompetitionInfo?.id?.let { competitionId ->
            thViewModel.getVirtualImage(competitionId)
        }
    }

    private fun initViewPagerWithData() {
        val competitionInfo = mCompetitionInfo ?: return
        tabList.clear()
        fragmentList.clear()
        initTabData(competitionInfo)
        mBinding.tabLayout.setupWidthBannerView(tabList,
            ViewPagerAdapter(this, fragmentList))
        // Keeps every page alive off screen. tabList always holds at least the history tab, so the
        // limit is never 0.
        mBinding.tabLayout.getViewPager().offscreenPageLimit = tabList.size
        val picUrl = competitionInfo.picUrl ?: ""
        // The banner gets a single cover built from picUrl, with an empty string when picUrl is
        // null.
        mBinding.banner.initBanner(
            arrayListOf(
                TreasureHuntCover(1,
                    picUrl,
                    "",
                    1000),
            )
        )
        initBottomOperate(competitionInfo)
    }

    //初始化TAB数据
    protected open fun initTabData(competitionInfo: CompetitionInfo) {
        // The history tab is added first, but it ends up last once addRankTabs inserts tabs at
        // index 0.
        tabList.add(i18n("points_hunting_home_his"))
        fragmentList.add(RankingHistoryFragment())
        // 积分状态为 2 或 0 时只显示历史记录
        if (!(competitionInfo.groupCreditsStatus == 2 || competitionInfo.groupCreditsStatus == 0)) {
            //添加rank
            addRankTabs(competitionInfo)
            // The rule panel and the more button are shown only when ranking tabs exist.
            setRuleInfo(competitionInfo)
        }
    }

    protected open fun setRuleInfo(competitionInfo: CompetitionInfo) {
        mBinding.activityRule.text = competitionInfo.ruleDescription
        // Visibility is changed only when it differs from the target value.
        if (mBinding.moreBnt.visibility != View.VISIBLE) {
            mBinding.moreBnt.visibility = View.VISIBLE
        }
        if (mBinding.ruleRootView.visibility != View.VISIBLE) {
            mBinding.ruleRootView.visibility = View.VISIBLE
        }
    }

    protected fun addRankTabs(competitionInfo: CompetitionInfo) {
        // Both inserts go to index 0, so the resulting order is [team, total, history] when teamId
        // is set and [total, history] when it is not.
        tabList.add(0, i18n("treasure_hunting_point_ranking_title2"))
        fragmentList.add(0,
            RankingListFragment().apply {
                this.competitionInfo = competitionInfo
            })
        competitionInfo.teamId?.let {
            tabList.add(0, i18n("treasure_hunting_point_ranking_title1"))
            fragmentList.add(0,
                TeamRankingListFragment().apply {
                    this.competitionInfo = competitionInfo
                })
        }
        // Within this class, the page-open event fires only from here, so a history-only screen
        // sends no page event unless a subclass overrides this.
        openPageEvent()
    }

    protected open fun openPageEvent() {
        // Builds three comma-joined toInt flags in the order team tab, total tab, history tab.
        // TeamRankingListFragment is excluded explicitly from the total check, so a team page is
        // never counted as the total list.
        val status =
            "${fragmentList.any { it is TeamRankingListFragment }.toInt()},${fragmentList.any { it is RankingListFragment && it !is TeamRankingListFragment }.toInt()},${fragmentList.any { it is RankingHistoryFragment }.toInt()}"
        Analyze.openPage("coin_point_list",
            mapOf("id" to mCompetitionInfo?.id.toString(),
                "status" to status))
    }

    protected open fun initBottomOperate(competitionInfo: CompetitionInfo) {
        // Returns early when the fragment has no context, for example when it is detached.
        val context = context ?: return
        val navigationBarHeight =
            ImmersionBar.getNavigationBarHeight(context) + 4f.toPX
        mBinding.layoutBottomOperate.setPadding(0, 0, 0, navigationBarHeight)
        TreasureHuntTools.initCompetitionBottomView(this, mBinding, competitionInfo, "")
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        val position = tab.position
        // The tab position indexes fragmentList directly. TeamRankingListFragment must be matched
        // before RankingListFragment, and any other page, such as history, falls through to
        // "history_list".
        val status = when (fragmentList[position]) {
            is TeamRankingListFragment -> {
                "group_list"
            }

            is RankingListFragment -> {
                "total_list"
            }

            else -> {
                "history_list"
            }
        }
        Analyze.event("coin_point_list_tab_switch", mapOf("type" to status))
    }

    /**
     * Unselect and reselect are required by the listener interface and do nothing here.
     */
    override fun onTabUnselected(tab: TabLayout.Tab) {

    }

    override fun onTabReselected(tab: TabLayout.Tab) {

    }


    /**
     * Returns the pre-built fragment instances rather than creating new ones, so createFragment
     * hands back the same object for a given position.
     */
    class ViewPagerAdapter(
        fragment: Fragment,
        val fragmentList: List<BaseFragment>,
    ) : FragmentStateAdapter(fragment) {

        override fun getItemCount(): Int {
            return fragmentList.size
        }

        override fun createFragment(position: Int): Fragment {
            return fragmentList[position]
        }
    }

    /**物理引擎**/
    private var physicsUtils: PhysicsUtils? = null

    /**
     * Builds one image entry per template cover, using "" for a null cover, then appends
     * nonTemplateCount blank entries. Example: 2 templates and nonTemplateCount 3 give 5 entries,
     * the last 3 empty.
     */
    private fun initPhysicsLayout(virtualImageData: VirtualImageData?) {
        virtualImageData ?: return
        val templateDescVOList = virtualImageData.templateDescVOList
        val nonTemplateCount = virtualImageData.nonTemplateCount
        // Nothing is drawn, and the banner stays visible, when there are no templates and
        // nonTemplateCount is null.
        if (templateDescVOList.isNullOrEmpty() && nonTemplateCount == null) {
            return
        }
        val imageList = arrayListOf<String>()
        if (!templateDescVOList.isNullOrEmpty()) {
            templateDescVOList.forEach {
                val cover = it.cover ?: ""
                imageList.add(cover)
            }
        }
        val nonCount = nonTemplateCount ?: 0
        if (nonCount > 0) {
            repeat(nonCount) {
                imageList.add("")
            }
        }
        initPhysicsLayout(imageList)
    }

    /**
     * Swaps the banner for the physics body layout, then hands the list to physicsUtils.
     */
    private fun initPhysicsLayout(imageList: java.util.ArrayList<String>) {
        if (mBinding.banner.visibility == View.VISIBLE) {
            mBinding.banner.visibility = View.GONE
        }
        if (mBinding.bodyLayout.visibility != View.VISIBLE) {
            mBinding.bodyLayout.visibility = View.VISIBLE
        }
        physicsUtils!!.setRadius(64F.toPX)
        physicsUtils!!.insertData(imageList)
    }

    override fun onLifecycleOwnerResume() {
        super.onLifecycleOwnerResume()
        // Forwards resume and pause to physicsUtils, which is null-safe here in case initView has
        // not run yet.
        physicsUtils?.onLifecycleOwnerResume()
    }

    override fun onLifecycleOwnerPause() {
        super.onLifecycleOwnerPause()
        physicsUtils?.onLifecycleOwnerPause()
    }

    /**
     * Called by the guide to find the view to highlight; it returns null when no team tab exists.
     */
    override suspend fun getTeamRankAwardPoolInfo(): View? {
        val teamRankingListFragment =
            fragmentList.firstOrNull { it is TeamRankingListFragment } ?: return null
        // The type check is repeated so that the value is smart-cast to TeamRankingListFragment.
        return if (teamRankingListFragment is TeamRankingListFragment) {
            teamRankingListFragment.getRankAwardPoolInfo()
        } else {
            null
        }
    }

    override suspend fun getTeamRankInfo(): View? {
        val teamRankingListFragment =
            fragmentList.firstOrNull { it is TeamRankingListFragment } ?: return null
        return if (teamRankingListFragment is TeamRankingListFragment) {
            teamRankingListFragment.getRankInfo()
        } else {
            null
        }
    }

    /**
     * Switches pages without animation; it does nothing when there is no total tab.
     */
    override fun switchToTotalRankTab() {
        val index = findTotalTabIndex()
        if (index == -1) return
        mBinding.tabLayout.getViewPager().setCurrentItem(index, false)
    }

    private fun findTotalTabIndex(): Int {
        // Returns -1 when there is no total tab; team pages are excluded from the match.
        return fragmentList.indexOfFirst { it is RankingListFragment && it !is TeamRankingListFragment }
    }

    override suspend fun getTotalRankTabInfo(): View? {
        val index = findTotalTabIndex()
        if (index == -1) return null
        // Returns the tab header view at the same index as the total page, which relies on the two
        // lists staying aligned.
        return mBinding.tabLayout.getTabView(index)
    }

    /**
     * Returns null when no total tab exists; otherwise it delegates to that page's award pool
     * view.
     */
    override suspend fun getTotalRankAwardPoolInfo(): View? {
        val rankingListFragment =
            fragmentList.firstOrNull { it is RankingListFragment && it !is TeamRankingListFragment }
                ?: return null
        return if (rankingListFragment is RankingListFragment) {
            rankingListFragment.getRankAwardPoolInfo()
        } else {
            null
        }
    }
}
