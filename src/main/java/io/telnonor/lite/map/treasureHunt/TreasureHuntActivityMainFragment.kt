/*
 * Shows the detail screen for a treasure hunt activity. It has a header with coin and card counts,
 * a cover banner, an ads area, a points-competition entry, and a ViewPager2 with up to three list
 * pages: coin ranking, award announcements and super benefits, enabled by the treasure hunt
 * config. handleData loads the cover, ads and competition info. loadData runs from
 * onBackStackChanged when this fragment is last in the activity's fragment list; it binds the main
 * data through bindUI, then fills the award and benefit lists. The loaders fill data, ruleLink,
 * currentSymbol, imgUrl and mCompetitionInfo, which the item binders and click handlers read.
 */
package io.telnonor.lite.map.treasureHunt

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2

import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.TimeUtils
import com.jeremyliao.liveeventbus.LiveEventBus

import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindAdapter
import io.telnonor.lite.base.BaseTelnonorFragment
import io.telnonor.lite.component.banner.ExoVideoBannerView
import io.telnonor.lite.component.utils.BusinessUtils
import io.telnonor.lite.nav.ex.finish
import io.cybezo.core.user.UserCenter
import io.cybezo.manager.JumpPageManager
import io.telnonor.lite.data.CompetitionInfo
import io.telnonor.lite.map.data.treasureHunt.CoinData
import io.telnonor.lite.map.treasureHunt.viewmodel.THActivityAdsViewModel
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.MapFragmentThActivityMainLayoutBinding
import io.telnonor.lite.modules.map.databinding.MapItemThamAwardLayoutBinding
import io.telnonor.lite.modules.map.databinding.MapItemThamBenefitLayoutBinding
import io.telnonor.lite.modules.map.databinding.MapItemThamListLayoutBinding
import io.telnonor.lite.modules.map.databinding.MapViewpagerItemThamLayoutBinding
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.utils.ConfigUtil
import io.telnonor.lite.utils.KVUser
import io.telnonor.lite.utils.ex.logi
import io.telnonor.lite.utils.ex.setTextColors
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.singleClick
import io.telnonor.lite.utils.ex.url
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.utils.StringUtils
import io.cybezo.core.utils.TextViewUtils
import io.cybezo.core.utils.UTSPStore
import io.cybezo.data.CoinRankings
import io.cybezo.data.TreasureHuntActivityMainData
import io.cybezo.data.TreasureHuntActivityMainRequest
import io.cybezo.net.TelnonorRepo
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Reached through the "treasure-hunt-detail" link. It registers as a back stack listener so it can
 * reload and resume ads when it becomes the top fragment again.
 */
@FragmentProvider(link = ["treasure-hunt-detail"])
class TreasureHuntActivityMainFragment : BaseTelnonorFragment<MapFragmentThActivityMainLayoutBinding>(), FragmentManager.OnBackStackChangedListener {
    /**
     * Filled from the "activityId" parameter. The default is -1, not null. Requests turn null into
     * 0, and acquireClick turns null into the configured activity id.
     */
    @Param(name = "activityId")
    var groupId: Long? = -1L

    override fun getLayout(): Int = R.layout.map_fragment_th_activity_main_layout

    private val adsViewModel: THActivityAdsViewModel by viewModels()

    /**
     * Builds the static parts: the pager, its indicator, empty views, the pager height and the
     * config-gated entries. Data arrives later through handleData and loadData.
     */
    override fun initView() {
        super.initView()
        mBinding.viewPager.adapter = viewPagerAdapter
        mBinding.viewPager.setCurrentItem(0)

        // Starts on the first indicator to match page 0, before any onPageSelected callback has
        // run.
        mBinding.viewPagerChangView1.visibilityFast(true)
        mBinding.viewPagerChangView2.visibilityFast(false)
        initHeadView()

        // The "coin_detail_unique" page event is reported once per stored flag. The flag is saved
        // right after reporting, so later openings skip it.
        if (!UTSPStore.getBoolean("coin_detail_unique", false)) {
            // 打开页面事件埋点
            Analyze.openPage("coin_detail_unique")
            UTSPStore.saveObject("coin_detail_unique", true)
        }

        // This registration is what drives loadData through onBackStackChanged. onDestroy removes
        // it.
        requireActivity().supportFragmentManager.addOnBackStackChangedListener(this)

        // The three lists share the same empty layout, each with its own inflated instance. A View
        // can have only one parent.
        adapter.setEmptyView(LayoutInflater.from(requireContext())
            .inflate(R.layout.map_tham_def_layout, null))

        awardAdapter.setEmptyView(LayoutInflater.from(requireContext())
            .inflate(R.layout.map_tham_def_layout, null))


        benefitAdapter.setEmptyView(LayoutInflater.from(requireContext())
            .inflate(R.layout.map_tham_def_layout, null))

        // The pager fills the screen below the title and tab bar. For example, 2000 - 150 - 120 =
        // 1730 px. It runs in post so that the title and tab bar have been measured and their
        // heights are not 0.
        val screenHeight = ScreenUtils.getScreenHeight()
        mBinding.titleView.post {
            val layoutParams = mBinding.viewPager.layoutParams as LinearLayout.LayoutParams
            layoutParams.height = screenHeight - mBinding.titleView.height - mBinding.tabRootView.height
            mBinding.viewPager.layoutParams = layoutParams
        }
        mBinding.mPowerNestedScrollView.changeViewPager(mBinding.viewPager)

        // 更新货币激励和超级福利入口展示

        ConfigUtil.getThConfig()?.let {
            if (it.showRewardAnnouncement()) {
                mBinding.tab2.visibilityFast(true)
            }

            if (it.showSuperBenefits()) {
                mBinding.tab3.visibilityFast(true)
            }

            if (it.showWelfareEntranceSwitch()) {
                mBinding.btnReward.visibilityFast(true)
            }
        }
    }

    override fun initListener() {
        super.initListener()
        // Returns early when the fragment is detached, since the listeners below need the binding
        // and a context.
        if (context == null) return
        // Maps the pager position to an indicator. Position is not a page id, because pages are
        // left out by config flags.
        mBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                fun rewardShow() {
                    mBinding.viewPagerChangView1.visibilityFast(false)
                    mBinding.viewPagerChangView2.visibilityFast(true)
                    mBinding.viewPagerChangView3.visibilityFast(false)
                    mBinding.viewPagerChangBnt1.alpha = 0.6f
                    mBinding.viewPagerChangBnt2.alpha = 1f
                    mBinding.viewPagerChangBnt3.alpha = 0.6f
                    Analyze.event("coin_detail_tab_switch", mapOf("type" to "reward_show"))
                }

                fun superReward() {
                    mBinding.viewPagerChangView1.visibilityFast(false)
                    mBinding.viewPagerChangView2.visibilityFast(false)
                    mBinding.viewPagerChangView3.visibilityFast(true)
                    mBinding.viewPagerChangBnt1.alpha = 0.6f
                    mBinding.viewPagerChangBnt2.alpha = 0.6f
                    mBinding.viewPagerChangBnt3.alpha = 1f
                    Analyze.event("coin_detail_tab_switch", mapOf("type" to "super_reward"))
                }
                // Position 1 is page "2" when reward announcements are on. Otherwise the list is
                // ["1","3"] and position 1 is the benefits page. Position 2 exists only when all
                // three pages are present, so it is always "3".
                when(position) {
                    1 -> {
                        ConfigUtil.getThConfig()?.let {
                            if (it.showRewardAnnouncement()) {
                                rewardShow()
                            } else {
                                superReward()
                            }
                        }
                    }
                    2 -> superReward()
                    else -> {
                        mBinding.viewPagerChangView1.visibilityFast(true)
                        mBinding.viewPagerChangView2.visibilityFast(false)
                        mBinding.viewPagerChangView3.visibilityFast(false)
                        mBinding.viewPagerChangBnt1.alpha = 1f
                        mBinding.viewPagerChangBnt2.alpha = 0.6f
                        mBinding.viewPagerChangBnt3.alpha = 0.6f
                        Analyze.event("coin_detail_tab_switch", mapOf("type" to "coin_rank"))
                    }
                }
            }
        })
        // The tabs pass page ids, not positions, and onTabClick resolves them against the pager's
        // page list.
        mBinding.viewPagerChangBnt1.singleClick {
            onTabClick(1)
        }
        mBinding.viewPagerChangBnt2.singleClick {
            onTabClick(2)
        }
        mBinding.viewPagerChangBnt3.singleClick {
            onTabClick(3)
        }
        mBinding.closeBnt.forbidSimulateClick()
        mBinding.closeBnt.setOnClickListener(FragmentCloseClickListener(mBinding.closeBnt, 800L, this))

        mBinding.mPowerNestedScrollView.setOnScrollChangeListener(View.OnScrollChangeListener { _, _, scrollY, _, _ ->
            val alpha = (255 * (scrollY.toFloat() / 300)).toInt().coerceIn(0, 255)
            mBinding.titleView.setBackgroundColor(Color.argb(alpha, 0, 0, 0))
        })
        mBinding.moreBnt.singleClick {
            moreClick()
        }
        mBinding.acquireBnt.singleClick {
            acquireClick()
        }
        mBinding.conversionBnt.singleClick {
            conversionClick()
        }

        // Completion of the points guide arrives on this bus key. The payload must equal the
        // sendEventKey passed to openTHPointGuide below, so events sent for other screens are
        // ignored.
        LiveEventBus.get<String>("TH_POINT_GUIDE_COMPLETE").observe(this) {
            if (it != "TreasureHuntActivityMainFragment") return@observe
            // Nothing opens when competition info has not loaded. A null id falls back to 0.
            mCompetitionInfo?.let { it1 ->
                NavService.mapNav.openTreasureHuntIntegralMain(it1.id ?: 0L, "")
            }
        }

        // 点击积分游戏
        mBinding.mIntegralGameView.onClick = {
            mCompetitionInfo?.let {
                Analyze.event("coin_point_banner_click", mapOf("id" to (it.id ?: 0L).toString()))

                // 如果是第一次参加竞赛需要，先引导打积分
                if (KVUser.isFirstCompetition) {
                    NavService.mapNav.openTHPointGuide(sendEventKey = "TreasureHuntActivityMainFragment")
                    KVUser.isFirstCompetition = false
                } else {
                    NavService.mapNav.openTreasureHuntIntegralMain(it.id ?: 0L, "")
                }
            }
        }
        mBinding.btnReward.singleClick {
            btnRewardClick()
        }
    }

    private fun initHeadView() {
        // Both header labels get a white-to-yellow vertical gradient.
        TextViewUtils.setTextViewVerticalColorStyles(mBinding.conversionTv, Color.parseColor("#FFFFFF"), Color.parseColor("#FFFD88"))
        TextViewUtils.setTextViewVerticalColorStyles(mBinding.acquireTv, Color.parseColor("#FFFFFF"), Color.parseColor("#FFFD88"))
    }

    /**
     * Sets the coin counts only on the first bind that gets this far. Later bindUI calls with new
     * counts leave the flip view unchanged.
     */
    private fun initSampleFlip(data: ArrayList<Int>) {
        if (isInitSampleFlip) return
        // With a null config, the block is skipped and the flag stays false, so the next bind
        // tries again.
        ConfigUtil.getThConfig()?.apply {
            // When both coins and points are off, the view is hidden and the flag stays false, so
            // every later bind hides it again.
            if (!showCoin() && !showIntegral()) {
                mBinding.sampleFlipView.visibilityFast(false)
                return
            }

            isInitSampleFlip = true
            mBinding.sampleFlipView.setNumber(data)
            mBinding.sampleFlipView.setBackgroundResource(0)
        }
    }

    private var isInitSampleFlip = false

    /**
     * Ranking list. Each item's index and currentSymbol are filled in by bindUI before setList.
     */
    internal val adapter: BaseBindAdapter<CoinRankings, MapItemThamListLayoutBinding> by lazy {
        BaseBindAdapter<CoinRankings, MapItemThamListLayoutBinding>(R.layout.map_item_tham_list_layout, arrayListOf()).apply {
            onBind { itemBinding, item ->
                itemBinding.titleView.tag = item
                // The friend lookup runs in a coroutine so that binding does not wait for it. Name
                // and avatar are filled in when it returns.
                launch {
                    loadCoinRankingDetail(itemBinding, item)
                }

                // Marks the current user's own row.
                itemBinding.isMyicon.visibilityFast(item.userId == KVUser.getUserId())
                itemBinding.numberTv.text = item.index.toString()
                itemBinding.moneyTv.text = item.currentSymbol + StringUtils.formatNumberWithoutCurrency(item.totalAmount.toDouble())
                itemBinding.subtitleView.text = i18n("treasure_hunting_feature_11") + "x" + item.verifyCount
                // Only rank 1 is highlighted. The else branch resets the colour because recycled
                // rows keep the previous colour.
                if (item.index == 1) {
                    itemBinding.numberTv.setTextColor(Color.parseColor("#FBE865"))
                    itemBinding.titleView.setTextColor(Color.parseColor("#FBE865"))
                } else {
                    itemBinding.numberTv.setTextColor(Color.WHITE)
                    itemBinding.titleView.setTextColor(Color.WHITE)
                }
            }
        }
    }

    /**
     * Pages are string ids: "1" is always present, while "2" and "3" depend on config flags. Being
     * lazy, the list is built once, on first access in initView. Later config changes do not add
     * or remove pages.
     */
    private val viewPagerAdapter: BaseBindAdapter<String, MapViewpagerItemThamLayoutBinding> by lazy {
        val list = ArrayList<String>()
        list.add("1")
        ConfigUtil.getThConfig()?.apply {
            if (showRewardAnnouncement()) {
                list.add("2")
            }

            if (showSuperBenefits()) {
                list.add("3")
            }
        }

        BaseBindAdapter<String, MapViewpagerItemThamLayoutBinding>(R.layout.map_viewpager_item_tham_layout, list).apply {
            onBind { itemBinding, item ->
                if(item == "2") {
                    itemBinding.mRecyclerView.adapter = awardAdapter
                    itemBinding.mRecyclerView.layoutManager = LinearLayoutManager(requireContext())
                } else if (item == "3") {
                    itemBinding.mRecyclerView.adapter = benefitAdapter
                    itemBinding.mRecyclerView.layoutManager = LinearLayoutManager(requireContext())
                } else {
                    itemBinding.mRecyclerView.adapter = adapter
                    itemBinding.mRecyclerView.layoutManager = LinearLayoutManager(requireContext())
                }
            }
        }
    }

    /**
     * Footer of the ranking list. footView1 is a separate instance for the award list, because one
     * View cannot be added to two parents.
     */
    private val footView: View by lazy {
        LayoutInflater.from(requireContext()).inflate(R.layout.map_tham_foot_layout, null)
    }

    private val footView1: View by lazy {
        LayoutInflater.from(requireContext()).inflate(R.layout.map_tham_foot_layout, null)
    }

    /**
     * Empty until loadData fetches the rule link. moreClick does nothing while it is empty.
     */
    var ruleLink: String = ""

    /**
     * Written by both the award and benefit loads, so the last successful one wins. Only the award
     * binder reads it.
     */
    private var currentSymbol : String = ""

    /**
     * Award announcement list. The title comes from the coin type: "silver" and "copper" have
     * their own text, and any other type, null included, gets the third text.
     */
    private val awardAdapter: BaseBindAdapter<CoinData, MapItemThamAwardLayoutBinding> by lazy {
        BaseBindAdapter<CoinData, MapItemThamAwardLayoutBinding>(R.layout.map_item_tham_award_layout, arrayListOf()).apply {
            onBind { itemBinding, item ->
                when(item.type) {
                    "silver" -> {
                        itemBinding.titleView.text = i18n("treasure_hunting_coin_9") + "#" + item.coinNo
                    }

                    "copper" -> {
                        itemBinding.titleView.text = i18n("treasure_hunting_coin_10") + "#" + item.coinNo
                    }

                    else -> {
                        itemBinding.titleView.text = i18n("treasure_hunting_coin_8") + "#" + item.coinNo
                    }
                }
                // A null type is passed as an empty string to pick the coin image.
                itemBinding.imageView.setImageResource(BusinessUtils.getCoinImg(item.type ?: ""))
                // Points awards show a solid gold "+amount" with the points icon. All four stops
                // have the same colour, which makes the gradient a flat colour. Cash awards show a
                // four-colour gradient and the amount with currentSymbol.
                if (item.hasIntegral()) {
                    itemBinding.moneyTv.setTextColors(
                        intArrayOf(
                            Color.parseColor("#FFCD28"),
                            Color.parseColor("#FFCD28"),
                            Color.parseColor("#FFCD28"),
                            Color.parseColor("#FFCD28")
                        ),
                        floatArrayOf(0f, 0.25f, 0.5f, 0.75f)
                    )
                    itemBinding.moneyTv.text = "+" + item.amount
                    // The icon changes only when its state differs. Rows are recycled between
                    // points and cash items.
                    if (!itemBinding.integralIcon.isVisible) {
                        itemBinding.integralIcon.visibility = View.VISIBLE
                    }
                } else {
                    if (itemBinding.integralIcon.isVisible) {
                        itemBinding.integralIcon.visibility = View.GONE
                    }
                    itemBinding.moneyTv.setTextColors(
                        intArrayOf(
                            Color.parseColor("#FF19BA"),
                            Color.parseColor("#FF5035"),
                            Color.parseColor("#E3FF12"),
                            Color.parseColor("#66FF00")
                        ),
                        floatArrayOf(0f, 0.25f, 0.5f, 0.75f)
                    )
                    // A null amount shows as 0, formatted after currentSymbol.
                    itemBinding.moneyTv.text = currentSymbol + StringUtils.formatNumberWithoutCurrency((item.amount ?: 0).toDouble())
                }
                // A null verifier time shows the current time, in the format yyyy.MM.dd HH:mm.
                itemBinding.subtitleView.text = i18nArgs("treasure_hunting_coin_25", TimeUtils.millis2String(item.verifierTime ?: System.currentTimeMillis(), "yyyy.MM.dd HH:mm"))

                itemBinding.root.forbidSimulateClick()
                itemBinding.root.setOnClickListener(
                    AwardSingleClickListener(itemBinding.root, 800L, this@TreasureHuntActivityMainFragment, item)
                )
            }
        }
    }

    /**
     * Background image of benefit rows. It is set before benefitAdapter.setList, so rows bound
     * from that list already see it.
     */
    private var imgUrl: String = ""

    /**
     * Super benefit list. It builds titles, images and times like the award list, with a shared
     * background image and no amount.
     */
    private val benefitAdapter: BaseBindAdapter<CoinData, MapItemThamBenefitLayoutBinding> by lazy {
        BaseBindAdapter<CoinData, MapItemThamBenefitLayoutBinding>(R.layout.map_item_tham_benefit_layout, arrayListOf()).apply {
            onBind { itemBinding, item ->
                when(item.type) {
                    "silver" -> {
                        itemBinding.titleView.text = i18n("treasure_hunting_coin_9") + "#" + item.coinNo
                    }

                    "copper" -> {
                        itemBinding.titleView.text = i18n("treasure_hunting_coin_10") + "#" + item.coinNo
                    }

                    else -> {
                        itemBinding.titleView.text = i18n("treasure_hunting_coin_8") + "#" + item.coinNo
                    }
                }
                itemBinding.imageView.setImageResource(BusinessUtils.getCoinImg(item.type ?: ""))
                itemBinding.subtitleView.text = i18nArgs("treasure_hunting_coin_25", TimeUtils.millis2String(item.verifierTime ?: System.currentTimeMillis(), "yyyy.MM.dd HH:mm"))
                itemBinding.ivBg.url(imgUrl,
                    corner = 16F)
                itemBinding.root.forbidSimulateClick()
                itemBinding.root.setOnClickListener(
                    BenefitSingleClickListener(itemBinding.root, 800L, this@TreasureHuntActivityMainFragment, item)
                )
            }
        }
    }


    /**
     * Keeps data so that loadData can later set the award list footer from the same activity
     * status.
     */
    internal fun bindUI(data: TreasureHuntActivityMainData) {
        this.data = data
        // Takes the first entry of each coin type. A missing type counts as 0, and the counts go
        // to the flip view in the order gold, silver, copper.
        val goldCoin = data.coinInfos.firstOrNull { it.type == "gold" }
        val silverCoin = data.coinInfos.firstOrNull { it.type == "silver" }
        val copperCoin = data.coinInfos.firstOrNull { it.type == "copper" }
        // 更新金币 银币 铜币
        mBinding.apply {
            initSampleFlip(arrayListOf(goldCoin?.availableCount ?: 0, silverCoin?.availableCount ?: 0, copperCoin?.availableCount ?: 0))
            numberTv.text = data.userCardCount.toString()
            // The pause banner shows for running status 1 or 2. Status 2 uses the suspend_3 text
            // and status 1 uses suspend_1.
            pauseRootView.visibilityFast(data.activityRunningStatus == 1 || data.activityRunningStatus == 2)
            if (data.activityRunningStatus == 2) {
                pauseTitleView.textId = "treasure_hunting_suspend_3"
            } else {
                pauseTitleView.textId = "treasure_hunting_suspend_1"
            }


            // Ranks are 1-based in server order. For three entries the indices are 1, 2 and 3. The
            // CoinRankings objects are changed in place to carry index and symbol.
            if (data.coinRankings?.isNotEmpty() == true) {
                var indexCoin = 0
                val list = ArrayList<CoinRankings>()
                data.coinRankings?.forEach {
                    it.currentSymbol = data.currentSymbol
                    it.index = indexCoin + 1
                    list.add(it)
                    indexCoin += 1
                }
                adapter.setList(list)
            } else {
                // A null list clears the rows, so the empty view shows.
                adapter.setList(null)
            }

            // The footer text follows activityStatus. Status 1 includes remainingDays. Any other
            // value leaves the previous text.
            when(data.activityStatus) {
                0 -> footView.findViewById<UTTextView>(R.id.textView).text = i18n("treasure_hunting_coin_21")
                1 -> footView.findViewById<UTTextView>(R.id.textView).text = i18nArgs("treasure_hunting_coin_20", data.remainingDays)
                2 -> footView.findViewById<UTTextView>(R.id.textView).text = i18n("treasure_hunting_coin_22")
            }
            // Together with the next check, this keeps at most one footer, present only while
            // coinRemainDaysSwitch is true.
            if (!adapter.hasFooterLayout() && data.coinRemainDaysSwitch) {
                adapter.addFooterView(footView)
            }
            if (adapter.hasFooterLayout() && !data.coinRemainDaysSwitch) {
                adapter.removeAllFooterView()
            }
        }
    }

    private var data: TreasureHuntActivityMainData? = null

    /**
     * Ads are also paused and resumed from onBackStackChanged when another fragment covers this
     * one.
     */
    override fun onPause() {
        super.onPause()
        adsViewModel.onPause()
    }

    override fun onResume() {
        super.onResume()
        adsViewModel.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the registration made in initView. Without it, the activity's manager would keep
        // calling this destroyed fragment.
        requireActivity().supportFragmentManager.removeOnBackStackChangedListener(this)
    }

    override suspend fun handleData() {
        super.handleData()

        // 顶部banner
        val repo = TelnonorRepo.api
        // The cover uses the configured activity id, not groupId. Autoplay starts only on success
        // with a non-null list.
        val coverResult = repo.getTreasureHuntCover(ConfigUtil.getTreasureActivityId())
        if (coverResult is ApiResult.Success) {
            coverResult.data.coverList?.let {
                val arrayList = ArrayList<ExoVideoBannerView.VideoBannerItem>()
                it.forEach { cover ->
                    arrayList.add(ExoVideoBannerView.VideoBannerItem(cover.videoUrlValue(), cover.imgUrlValue()))
                }
                mBinding.banner.setVideoUrls(arrayList)
                mBinding.banner.startAutoPlay()
            }
        }

        // 中间banner
        val adsChoice = adsViewModel.init(mBinding.layoutActivityAds, groupId, this)

        val competitionResult = repo.getCompetitionInfo(ConfigUtil.getTreasureActivityId())
        if (competitionResult is ApiResult.Success) {
            val info = competitionResult.data
            mCompetitionInfo = info
            // The competition info is also stored in ConfigUtil so it can be read outside this
            // fragment.
            ConfigUtil.setThCompetitionInfo(mCompetitionInfo)
            mBinding.integralRootView.visibilityFast((info.title ?: "").isNotEmpty())
            mBinding.mIntegralGameView.setData(info.title ?: "", info.matchEndTime ?: System.currentTimeMillis())
            mBinding.integralRootView.visibilityFast(!info.title.isNullOrBlank())
            // Status is 1 when groupCreditsStatus is null or non-zero, and 0 only when it is
            // exactly 0. For example, null gives 1 and 0 gives 0.
            val isIngegralExtra = if (info.groupCreditsStatus == null || info.groupCreditsStatus != 0) 1 else 0
            // 打开页面事件埋点
            Analyze.openPage("coin_detail", mapOf("status" to isIngegralExtra.toString(), "choice" to adsChoice.toString()))
        } else {
            // Without competition info the points entry stays hidden and the status is reported as
            // "0".
            mBinding.integralRootView.visibilityFast(false)
            // 打开页面事件埋点
            Analyze.openPage("coin_detail", mapOf("status" to "0", "choice" to adsChoice.toString()))
        }
    }

    /**
     * Tab n shows page "n". A page its config flag left out has no tab to click.
     */
    private fun onTabClick(tab: Int) {
        // indexOf gives -1 for a page the config left out, so the click is ignored. For example,
        // with pages ["1","3"], tab 3 goes to position 1.
        val index = viewPagerAdapter.data.indexOf(tab.toString())
        if (index >= 0) {
            mBinding.viewPager.currentItem = index
        }
    }

    /**
     * Opens the activity rules loaded with the award list; nothing happens before it has loaded.
     */
    private fun moreClick() {
        if (ruleLink.isNotEmpty()) {
            JumpPageManager.handleJumpPageData(ruleLink, 0)
        }
    }

    /**
     * The card count sits on this entry, so it leads to the treasure hunt cards of this activity.
     */
    private fun acquireClick() {
        // Only a null groupId falls back to the configured activity id. The default -1 is passed
        // as it is.
        NavService.mapNav.openTreasureHuntCard(groupId ?: ConfigUtil.getTreasureActivityId(), "coin_detail")
    }

    /**
     * Redeems a found coin with its code.
     */
    private fun conversionClick() {
        NavService.mapNav.openTHCashMain("coin_detail")
    }

    /**
     * The welfare entrance opens the gifts the user has won.
     */
    private fun btnRewardClick() {
        NavService.mapNav.openTHMineCoupon("coin_detail")
    }

    /**
     * Shows the ranked user's avatar and name, the remark when the user is a friend with one.
     */
    private suspend fun loadCoinRankingDetail(itemBinding: MapItemThamListLayoutBinding, item: CoinRankings) {
        // Suspends on the friend lookup. By the time it returns, the row may show another item, so
        // the tag check below drops the result.
        val remark = UserCenter.getFriendInfo(item.userId)?.remark
        if (itemBinding.titleView.tag !== item) return
        val name = BusinessUtils.getUserName(item.nickname, remark)
        itemBinding.titleView.text = name
        itemBinding.avatarImage.setData(item.avatar, name)
    }

    private var mCompetitionInfo: CompetitionInfo? = null

    /**
     * Reloads whenever the back stack changes and this fragment is last in the activity manager's
     * list. Otherwise it pauses the ads.
     */
    override fun onBackStackChanged() {
        try {
            // requireActivity throws IllegalStateException when the fragment is detached. The
            // catch turns that into a logged stack trace.
            val fragmentList = requireActivity().supportFragmentManager.fragments
            if (fragmentList.isNotEmpty()) {
                val topFragment = fragmentList[fragmentList.size - 1]
                logi("topFragment = ${topFragment.javaClass.name}", "PostFragment")
                if (topFragment.hashCode() == this.hashCode()) {
                    launch {
                        loadData()
                    }
                    adsViewModel.onResume()
                } else {
                    adsViewModel.onPause()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Loads the main data first and binds it on the main thread. It then fills the rule link,
     * award and benefit lists, and finally the award footer.
     */
    private suspend fun loadData() {
        val repo = TelnonorRepo.api
        val mainResult = repo.getTreasureHuntActivityMain(params = TreasureHuntActivityMainRequest(groupId = groupId ?: 0L))
        if (mainResult is ApiResult.Success) {
            withContext(Dispatchers.Main) {
                bindUI(mainResult.data)
            }
        } else {
            // Keep what is already shown and skip the rest of the refresh
            if (adapter.data.isNotEmpty()) return
            // The zero state shows only when nothing has loaded yet: counts 0, no pause banner, an
            // empty ranking and the status-0 footer text.
            withContext(Dispatchers.Main) {
                mBinding.sampleFlipView.setNumber(arrayListOf(0, 0, 0))
                mBinding.numberTv.text = "0"
                mBinding.pauseRootView.visibilityFast(false)

                adapter.setList(null)
                footView.findViewById<UTTextView>(R.id.textView).text = i18n("treasure_hunting_coin_21")
                if (!adapter.hasFooterLayout()) {
                    adapter.addFooterView(footView)
                }
            }
        }


        // The rule link and awards are fetched only while the award list is empty. Once filled,
        // later refreshes skip them. A failed load sets an empty list, so the next refresh tries
        // again.
        if (awardAdapter.data.isEmpty()) {
            val ruleLinkResult = repo.getTreasureHuntActivityMainRuleLink(id = groupId!!)
            if (ruleLinkResult is ApiResult.Success) {
                ruleLink = ruleLinkResult.data.ruleLink
            }
            ConfigUtil.getThConfig()?.let {
                if (it.showRewardAnnouncement()) {
                    val awardResult = repo.getAwardList(mutableMapOf("groupId" to (groupId ?: 0L)))
                    if (awardResult is ApiResult.Success) {
                        currentSymbol = awardResult.data.currentSymbol
                        awardAdapter.setList(awardResult.data.coinVerifyPassedInfos)
                    } else {
                        awardAdapter.setList(arrayListOf())
                    }
                }
            }
        }

        ConfigUtil.getThConfig()?.let {
            if (it.showSuperBenefits()) {
                // Like the awards, the benefit list is fetched only while it is empty.
                if (benefitAdapter.data.isEmpty()) {
                    val benefitResult = repo.getBenefitList(mutableMapOf("groupId" to (groupId ?: 0L)))
                    if (benefitResult is ApiResult.Success) {
                        currentSymbol = benefitResult.data.currentSymbol
                        imgUrl = benefitResult.data.backImgUrl ?: ""
                        benefitAdapter.setList(benefitResult.data.coinVerifyPassedInfos)
                    } else {
                        benefitAdapter.setList(arrayListOf())
                    }
                }
            }
        }

        // The footer is updated only after bindUI has stored data at least once. The
        // status-to-text mapping repeats the one in bindUI, but applied to the award list with
        // footView1.
        val data = this.data ?: return
        when(data!!.activityStatus) {
            0 -> footView1.findViewById<UTTextView>(R.id.textView).text = i18n("treasure_hunting_coin_21")
            1 -> footView1.findViewById<UTTextView>(R.id.textView).text = i18nArgs("treasure_hunting_coin_20", data!!.remainingDays)
            2 -> footView1.findViewById<UTTextView>(R.id.textView).text = i18n("treasure_hunting_coin_22")
        }
        if (!awardAdapter.hasFooterLayout() && data!!.coinRemainDaysSwitch) {
            awardAdapter.addFooterView(footView1)
        }
        if (awardAdapter.hasFooterLayout() && !data!!.coinRemainDaysSwitch) {
            awardAdapter.removeAllFooterView()
        }
    }
}

// Only touches the visibility when it actually changes
private fun View.visibilityFast(visible: Boolean) {
    // isVisible is false for both INVISIBLE and GONE, so an INVISIBLE view asked to hide stays
    // INVISIBLE. Hiding otherwise uses GONE, so the view takes no layout space.
    if (isVisible != visible) {
        visibility = if (visible) View.VISIBLE else View.GONE
    }
}
