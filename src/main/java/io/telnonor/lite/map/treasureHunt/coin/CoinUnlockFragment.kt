/*
 * Shows the detail screen for one treasure-hunt coin and handles its shrink and clue actions.
 * initView first registers observers on THViewModel LiveData in initData, then draws from the
 * routed coinData. Shrink, clue and detail requests go to the view model, and their results come
 * back through those observers, which update coinData and redraw through initUI. Named
 * LiveEventBus channels carry views, data and events to and from other screens. A coroutine
 * started by loopHot refreshes the heat badge until onDestroy cancels it.
 */
package io.telnonor.lite.map.treasureHunt.coin

import android.text.format.DateUtils
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.viewModels
import com.blankj.utilcode.constant.TimeConstants
import com.blankj.utilcode.util.TimeUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.component.utils.BusinessUtils
import io.telnonor.lite.map.data.treasureHunt.CoinData
import io.telnonor.lite.map.data.treasureHunt.THConfigData
import io.telnonor.lite.map.footstep.view.marquee.Announce
import io.telnonor.lite.map.footstep.view.marquee.MarqueeTextViewClickListener
import io.telnonor.lite.map.main.viewmodel.CoinAdViewModel
import io.telnonor.lite.map.treasureHunt.pop.CluePop
import io.telnonor.lite.map.treasureHunt.utils.THAnalyzeUtils
import io.telnonor.lite.map.treasureHunt.utils.THHotCache
import io.telnonor.lite.map.treasureHunt.view.ClueHintView
import io.telnonor.lite.map.treasureHunt.view.ClueView
import io.telnonor.lite.map.treasureHunt.viewmodel.THViewModel
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.FragmentCoinUnlockBinding
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.utils.ConfigUtil
import io.telnonor.lite.utils.ex.toast
import io.telnonor.lite.view.ViewLoading
import io.cybezo.core.user.UserCenter
import io.cybezo.core.utils.MetersUnitUtils
import io.cybezo.manager.JumpPageManager
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@FragmentProvider(link = ["map/th_coin_unlock"])
open class CoinUnlockFragment : BaseBindFragment<FragmentCoinUnlockBinding>() {

    @Param(name = "data")
    var coinData: CoinData? = null

    @Param(name = "id")
    var coinId: Long? = null

    /**
     * Set when a shrink succeeds and consumed by the next coinData update, which copies it onto
     * the refreshed CoinData and then clears it.
     */
    private var shrinkSuccess = false

    val binding: FragmentCoinUnlockBinding by lazy { mBinding }

    protected val viewModel: THViewModel by viewModels()

    private val adViewModel: CoinAdViewModel by viewModels()

    /**
     * Read once per fragment instance; later config changes are not picked up.
     */
    private val thConfig: THConfigData? by lazy { ConfigUtil.getThConfig() }

    private var cluePop: CluePop? = null

    private var clueView: ClueView? = null

    private var clueHintView: ClueHintView? = null

    /**
     * The isInit flags keep the flip views and integral tabs from being set up again on every
     * initUI call, since initUI runs after each detail refresh.
     */
    private var isInitRangeFlip = false

    private var isInitSampleFlip = false

    private var isInitIntegralRule = false

    /**
     * Set from the "th_coin_cash_40009" bus event; when true, onDestroy does not post the
     * unlock-destroy event.
     */
    private var isCash40009 = false

    override fun getLayout(): Int {
        return R.layout.fragment_coin_unlock
    }

    override fun initView() {
        super.initView()
        // Observers are registered before the first initUI, so responses to the requests made
        // below are not missed.
        initData()
        coinData?.let {
            initUI()
            viewModel.getMarquee(it.coinId)
            adViewModel.checkShowCoinAd(binding.layoutCoinAds, this)
            // The 200 ms delay gives checkShowCoinAd time to fill showCoinAd, so the analytics
            // event can carry the ad id, or 0 when no ad is set.
            launch {
                delay(200)
                val showLink = adViewModel.showCoinAd.value?.id ?: 0L
                val type = if (it.isVirtualCoin()) "virtual_coin" else "real_coin"
                val showType = if (it.isPreRelease()) "preorder" else "available"
                THAnalyzeUtils.showCoinInfo(it.coinId, autoFrom, showType, type, showLink)
            }
        }
        loopHot()
        initClue()
    }

    /**
     * Builds the clue view, puts it in collected or uncollected state from whether the coin
     * already has a clue, and hands it to the host through the bus.
     */
    private fun initClue() {
        getClueView()?.let { clueView ->
            coinData?.let {
                clueView.setIsVirtualCoin(it.isVirtualCoin())
                if (it.getClueValue().isBlank()) {
                    clueView.resetMarquee()
                } else {
                    clueView.changeStatus()
                    clueView.resetMarquee(true)
                }
            }
            this.clueView = clueView
            LiveEventBus.get<ClueView>("th_coin_clue_view").post(clueView)
        }
    }

    open fun initData() {
        // Plain error codes from the view model; "card-6" (not enough cards) also opens the card
        // page, and "card-12" logs a not-in-circle shrink.
        viewModel.errorData.observe(this, { error ->
            ViewLoading.dismiss(context)
            when (error) {
                "card-6" -> {
                    toast(i18n("treasure_hunting_shrinking_2"))
                    routeCardDetails()
                }
                "card-7" -> {
                    toast(i18n("treasure_hunting_shrinking_4"))
                }
                "card-9" -> {
                    toast(i18n("treasure_hunting_shrinking_3"))
                }
                "card-12" -> {
                    THAnalyzeUtils.shrinkNotInCircle()
                    toast(i18n("treasure_hunting_toast_1"))
                }
                else -> {
                    toast(i18n("common_connection_failed_toast"))
                }
            }
        })
        // Keyed errors that may carry a payload; unlike errorData, the card codes here also log a
        // failed shrink result.
        viewModel.errorMapData.observe(this, {
            ViewLoading.dismiss(context)
            when (it.key) {
                "card-6" -> {
                    toast(i18n("treasure_hunting_shrinking_2"))
                    coinData?.let { data ->
                        THAnalyzeUtils.shrinkResult(data, "treasure_card_not_enought")
                    }
                    routeCardDetails()
                }
                "card-7" -> {
                    toast(i18n("treasure_hunting_shrinking_4"))
                    coinData?.let { data ->
                        THAnalyzeUtils.shrinkResult(data)
                    }
                }
                "card-9" -> {
                    toast(i18n("treasure_hunting_shrinking_3"))
                    coinData?.let { data ->
                        THAnalyzeUtils.shrinkResult(data)
                    }
                }
                "clue-0" -> {
                    routeMember()
                }
                "clue-1" -> {
                    toast(i18n("treasure_hunting_clue_9"))
                }
                "clue-8" -> {
                    toast(i18n("treasure_hunting_clue_6"))
                }
                "clue-11" -> {
                    // For "clue-11" the payload is a distance in meters, for example 1500 shown
                    // through getShowDistance; a non-Int payload falls back to 0.
                    val distance = (it.content as? Int) ?: 0
                    toast(i18nArgs("treasure_hunting_clue_12", MetersUnitUtils.getShowDistance(distance.toDouble())))
                }
                else -> {
                    toast(i18n("common_connection_failed_toast"))
                }
            }
        })
        // Replaces the whole coinData with the fetched value; the one-shot shrinkSuccess flag
        // rides along so listeners on "th_coin_data" can tell a post-shrink refresh.
        viewModel.coinData.observe(this, {
            ViewLoading.dismiss(context)
            coinData = it
            it?.shrinkSuccess = shrinkSuccess
            LiveEventBus.get<CoinData>("th_coin_data").post(it)
            initUI()
            shrinkSuccess = false
        })
        // A successful shrink only toasts and logs here; the new circle comes from reloading the
        // coin detail, which ends in the coinData observer above.
        viewModel.shrinkData.observe(this, {
            ViewLoading.dismiss(context)
            if (it) {
                shrinkSuccess = true
                toast(i18n("treasure_hunting_shrinking_1"))
                coinData?.let { data ->
                    THAnalyzeUtils.shrinkResult(data, "succeed")
                }
                loadData()
            }
        })
        // Writes the granted clue and its number into the current coinData, opens a coupon if one
        // came with it, then refreshes the clue views.
        viewModel.clueData.observe(this, { data ->
            ViewLoading.dismiss(context)
            toast(i18n("treasure_hunting_clue_5"))
            data?.let {
                it.clue?.let { item ->
                    coinData?.setClueValue(item)
                }
                it.clueNo?.let { item ->
                    val value = item.toInt()
                    coinData?.setClueNoValue(value)
                }
                it.prizeInfoVo?.let { coupon ->
                    NavService.mapNav.openTHCoupon(coupon, from = "coin_clue")
                }
            }
            showClue()
        })
        // The marquee lines are the config content from coinData followed by any fetched strings;
        // nothing is shown if coinData is still null.
        viewModel.marqueeData.observe(this, {
            coinData?.let { data ->
                val contents = data.getConfigContent()
                it?.let { list ->
                    list.forEach { string ->
                        contents.add(string)
                    }
                }
                initMarquee(contents)
            }
        })
    }

    /**
     * Uses the routed coinId parameter, not coinData.coinId, so nothing reloads when only "data"
     * was passed.
     */
    private fun loadData() {
        coinId?.let {
            viewModel.getCoinDetail(it)
        }
    }

    /**
     * Safe to call repeatedly: one-time parts are guarded by the isInit flags, and the rest is
     * redrawn from the current coinData.
     */
    open fun initUI() {
        coinData?.let {
            binding.run {
                val icon = if (it.isVirtualCoin()) {
                    io.telnonor.lite.modules.common.R.drawable.icon_virtual_coin
                } else {
                    io.telnonor.lite.modules.common.R.drawable.icon_real_coin
                }
                ivCover.setImageResource(icon)
                tvCoinNum.text = BusinessUtils.getCoinTitleAndNum(it)
                tvCoinNum.text = i18nArgs("treasure_hunting_coin_1", " #${it.getCoinNumberValue()}")
                viewCard.setData(it.getCardCountStr())
                initHotUI()
                coinCircleView.setData(it)
                initRangeFlip()
                initSampleFlip()
                initActivityTime()
                showClue()
                initIntegralRule()
            }
        }
    }

    /**
     * When the config shows neither coins nor integral the view is hidden and the flag stays
     * false, so the check runs again on the next initUI; a null config also leaves it unset.
     */
    private fun initRangeFlip() {
        if (isInitRangeFlip) {
            return
        }
        thConfig?.let {
            if (!it.showCoin() && !it.showIntegral()) {
                if (binding.rangeFlipView.visibility == View.VISIBLE) {
                    binding.rangeFlipView.visibility = View.GONE
                }
                return
            }
            isInitRangeFlip = true
            binding.rangeFlipView.setData()
        }
    }

    /**
     * Same gating as initRangeFlip: both sample views are hidden, and only a shown setup is marked
     * done.
     */
    private fun initSampleFlip() {
        if (isInitSampleFlip) {
            return
        }
        thConfig?.let {
            if (!it.showCoin() && !it.showIntegral()) {
                if (binding.tvSampleLabel.visibility == View.VISIBLE) {
                    binding.tvSampleLabel.visibility = View.GONE
                }
                if (binding.sampleViewNew.visibility == View.VISIBLE) {
                    binding.sampleViewNew.visibility = View.GONE
                }
                return
            }
            isInitSampleFlip = true
            binding.sampleViewNew.setData()
        }
    }

    private fun initMarquee(contents: ArrayList<String>) {
        val announces = ArrayList<Announce>()
        contents.forEach {
            announces.add(Announce(it))
        }
        binding.tvMarquee.setListener(object : MarqueeTextViewClickListener {
            override fun onClick(view: View, position: Int) {

            }
        })
        // Rotates the announcements with an 8000 ms interval.
        binding.tvMarquee.startFlipper(announces, 8000)
    }

    /**
     * Shows either a not-started text, an ended text or the remaining days, and syncs visibility
     * with the config only when it differs.
     */
    private fun initActivityTime() {
        val config = thConfig ?: return
        val showCountDown = config.showCountDown()
        if (showCountDown != (binding.tvActivityTime.visibility == View.VISIBLE)) {
            binding.tvActivityTime.visibility = if (showCountDown) View.VISIBLE else View.GONE
        }
        val time = System.currentTimeMillis()
        if (config.getStartTimeValue() >= time) {
            binding.tvActivityTime.text = i18n("treasure_hunting_coin_21")
            return
        }
        if (config.getEndTimeValue() <= time) {
            binding.tvActivityTime.text = i18n("treasure_hunting_coin_22")
            return
        }
        // getTimeSpan gives whole days between end and now, rounded down, and the +1 counts the
        // partial day; 36 hours left gives 1 + 1 = 2 days.
        val day = TimeUtils.getTimeSpan(config.getEndTimeValue(), time, TimeConstants.DAY) + 1
        binding.tvActivityTime.text = i18nArgs("treasure_hunting_coin_20", day)
    }

    override fun initListener() {
        super.initListener()
        binding.coinCircleView.clickDescribe = {
            thConfig?.circleInstrLink?.let {
                JumpPageManager.handleJumpPageData(it, 0)
            }
        }
        // When the circle countdown finishes, the coin detail is reloaded to pick up the new
        // state.
        binding.coinCircleView.countDownEnd = {
            loadData()
        }
        binding.coinProtocolView.clickRule = {
            thConfig?.ruleLink?.let {
                JumpPageManager.handleJumpPageData(it, 0)
            }
        }
        binding.coinProtocolView.clickSafe = {
            thConfig?.safeInstrLink?.let {
                JumpPageManager.handleJumpPageData(it, 0)
            }
        }
        LiveEventBus.get<Boolean>("th_cash_finish").observe(this, {
            finish()
        })
        // Adds the cards granted through VIP to the local count and redraws only the card view,
        // with no reload.
        LiveEventBus.get<Int>("GET_TREASURE_HUNT_CARD_BY_VIP").observe(this, {
            coinData?.let { info ->
                val count = info.getCardCountValue()
                info.userCardNum = count + it
                binding.viewCard.setData(info.getCardCountStr())
            }
        })
        LiveEventBus.get<Boolean>("th_coin_cash_40009").observe(this, {
            isCash40009 = it
        })
        // Each event adds to the bottom spacer's height, so repeated events add up; the cast
        // requires the spacer's parent to be a LinearLayoutCompat.
        LiveEventBus.get<Int>("th_pre_view_height").observe(this, {
            binding.bottomView.run {
                (layoutParams as LinearLayoutCompat.LayoutParams).run {
                    height += it
                    layoutParams = this
                }
            }
        })

    }

    fun clickFind() {
        NavService.mapNav.openTHCashMain(autoFrom)
    }

    /**
     * Checks two local rejections before calling the server: the circle is already at its
     * smallest, or there are fewer cards than the level needs. Only if both pass does it show
     * loading and request the shrink.
     */
    fun clickShrink() {
        coinData?.let {
            THAnalyzeUtils.clickShrinkBtn(it)
            if (it.isLeastCircleValue()) {
                toast(i18n("treasure_hunting_shrinking_3"))
                THAnalyzeUtils.shrinkResult(it)
                return
            }
            if (it.getCardCountValue() < it.levelNeedCardValue()) {
                toast(i18n("treasure_hunting_shrinking_2"))
                THAnalyzeUtils.shrinkResult(it, "treasure_card_not_enought")
                routeCardDetails()
                return
            }
            ViewLoading.show(context)
            viewModel.shrinkCircle(it.coinId)
        }
    }

    fun routeCardDetails() {
        val activityId = ConfigUtil.getTreasureActivityId()
        NavService.mapNav.openTreasureHuntCard(activityId, autoFrom)
    }

    /**
     * Returns null when the fragment has no context, in which case initClue does nothing.
     */
    private fun getClueView(): ClueView? {
        return context?.let {
            ClueView(it).apply {
                click = {
                    this@CoinUnlockFragment.coinData?.let { info ->
                        THAnalyzeUtils.clickClue(info)
                    }
                    this@CoinUnlockFragment.clickClue()
                }
            }
        }
    }

    /**
     * With no clue yet, the pop-up is built once and reused, and the tips-shown event is logged
     * only when it is built; with a clue already collected, only a toast is shown.
     */
    private fun clickClue() {
        val data = coinData ?: return
        if (data.getClueValue().isBlank()) {
            if (cluePop == null) {
                cluePop = context?.let {
                    THAnalyzeUtils.showClueTips(data.coinId)
                    CluePop(it) {
                        THAnalyzeUtils.clickClueTipsBtn(data.coinId)
                        handleMemberClue()
                    }
                }
            }
            cluePop?.showPopupWindow()
            return
        }
        toast(i18n("treasure_hunting_clue_9"))
    }

    /**
     * Members request the clue directly, using the routed coinId; non-members are sent to the VIP
     * introduction.
     */
    private fun handleMemberClue() {
        context?.let {
            if (UserCenter.getInstance(it).isMember()) {
                coinId?.let { id ->
                    ViewLoading.show(context)
                    viewModel.getClueByMember(id)
                }
            } else {
                routeMember()
            }
        }
    }

    private fun routeMember() {
        NavService.vipNav.openVipIntroduction("coin_clue", "")
    }

    /**
     * Does nothing until the coin has a clue. After that it updates the clue view each time but
     * creates and posts the hint view only once.
     */
    private fun showClue() {
        coinData?.let {
            if (it.getClueValue().isBlank()) {
                return
            }
            clueView?.changeStatus()
            clueView?.resetMarquee(true)
            if (clueHintView != null) {
                return
            }
            context?.let { ctx ->
                clueHintView = ClueHintView(ctx)
                LiveEventBus.get<ClueHintView>("th_coin_clue_hint_view").post(clueHintView)
                clueHintView?.setHint(it)
            }

        }
    }

    private var hotJob: Job? = null

    // Refreshes the heat display every three minutes
    private fun loopHot() {
        hotJob = launch {
            while (true) {
                // The first refresh comes three minutes in; the first draw is done by initUI.
                delay(DateUtils.MINUTE_IN_MILLIS * 3)
                initHotUI()
            }
        }
    }

    /**
     * Text color, icon and background all come from the cached heat value for this coin.
     */
    private fun initHotUI() {
        coinData?.let {
            binding.apply {
                val heat = THHotCache.getCacheHot(it.coinId)
                tvFire.text = "$heat"
                tvFire.setTextColor(BusinessUtils.getCoinTextColor(heat))
                val drawable = BusinessUtils.getCoinHotDrawable(heat)
                tvFire.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                tvFire.setBackgroundResource(BusinessUtils.getCoinHotBg(heat))
            }
        }
    }

    private fun initIntegralRule() {
        val data = coinData ?: return
        if (isInitIntegralRule) {
            return
        }
        // Unlike the flip views, the flag is set before the config check, so a hidden tab bar is
        // decided only once.
        isInitIntegralRule = true
        thConfig?.let { config ->
            if (!config.showCoin() && !config.showIntegral()) {
                if (binding.tabLayout.visibility == View.VISIBLE) {
                    binding.tabLayout.visibility = View.GONE
                }
                return
            }
            binding.tabLayout.setData(data)
        }
    }

    override fun onDestroy() {
        coinId?.let {
            // Other listeners learn that this coin screen closed, unless a cash 40009 event marked
            // it.
            if (!isCash40009) {
                LiveEventBus.get<Long>("th_coin_unlock_destroy").post(it)
            }
        }
        super.onDestroy()
        // Cancels the endless heat loop so it stops touching the binding after the fragment is
        // gone.
        hotJob?.cancel()
        hotJob = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Tells listeners the detail screen closed each time the view is torn down.
        LiveEventBus.get<Boolean>("key_focus_detail_closed").post(true)
    }
}
