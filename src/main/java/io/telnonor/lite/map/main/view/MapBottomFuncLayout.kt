/*
 * Hosts the map screen's bottom controls: it inflates its layout into this FrameLayout, places the
 * ad banner and control panels above the navigation bar, and turns button taps into values posted
 * on public MutableLiveData fields that a host observes. Most floating buttons show only when
 * tabIndex is 1 and their config checks pass; showFloatBtn recomputes them and hideFloatBtn clears
 * them. One main-looper Handler schedules both the repeated friends animation and the timed hiding
 * of the nearby filter tip, and all its pending callbacks are dropped on detach. The footstep list
 * reacts to taps only after initMineFootstep has set its adapter, and each tap is forwarded to
 * mineFootstepItemClickCallback.
 */
package io.telnonor.lite.map.main.view

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Shader
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView

import com.gyf.immersionbar.ImmersionBar

import io.telnonor.lite.map.IMap
import io.telnonor.lite.map.data.footstep.FootstepInfo
import io.telnonor.lite.map.data.footstep.FootstepSimpleUserInfo
import io.telnonor.lite.map.data.footstep.SrcInfo
import io.telnonor.lite.map.interfaces.MapConstVal
import io.telnonor.lite.modules.map.databinding.MapLayoutBottomFuncBinding
import io.telnonor.lite.nav.RouterMap
import io.telnonor.lite.utils.ConfigUtil
import io.telnonor.lite.utils.HomeIndexUtils
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.isTouchView
import io.telnonor.lite.utils.ex.setLastClickTime
import io.telnonor.lite.utils.ex.singleItemClickListener
import io.telnonor.lite.utils.ex.vibrate
import io.cybezo.core.utils.UTSPStore
import io.cybezo.core.utils.ext.toPX
import io.cybezo.ui.footsetp.adapter.FootstepAdapter
import io.cybezo.ui.footsetp.utils.FootstepPageAnim
import io.cybezo.ui.footsetp.widget.FootstepLayoutManager
import io.cybezo.ui.footsetp.widget.NewFootstepButton
import io.cybezo.ui.footsetp.widget.StatusHistoryCardView
import io.cybezo.utwidget.UTTextView

import java.util.ArrayList

class MapBottomFuncLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var chatMsgSizeAnim: ValueAnimator? = null
    private var chatMsgShader: Shader? = null

    /**
     * Receives the isClickBtn flag from chooseChatMsg, which is true when the chat button's click
     * listener calls it.
     */
    val onContactClick: MutableLiveData<Boolean> by lazy {
        MutableLiveData()
    }
    val onFriendsClick: MutableLiveData<Boolean> by lazy {
        MutableLiveData()
    }
    val onExploreDoubleClick: MutableLiveData<Boolean> by lazy {
        MutableLiveData()
    }

    private var switchBtnAnim: AnimatorSet? = null

    val onSendNowClick: MutableLiveData<View> by lazy {
        MutableLiveData()
    }

    val onRunningClick: MutableLiveData<View> by lazy {
        MutableLiveData()
    }

    val onFetchCoinFenceClick: MutableLiveData<View> by lazy {
        MutableLiveData()
    }

    val onFootPrintClick: MutableLiveData<View> by lazy {
        MutableLiveData()
    }

    val onFootPrintClick1: MutableLiveData<View> by lazy {
        MutableLiveData()
    }

    val onMapLocationClick: MutableLiveData<View> by lazy {
        MutableLiveData()
    }

    val onExploreClick: MutableLiveData<View> by lazy {
        MutableLiveData()
    }

    val onFilterClick: MutableLiveData<View> by lazy {
        MutableLiveData()
    }

    /**
     * Receives the current tabIndex each time btnMapMain is tapped, which lets observers treat a
     * tap as a re-selection of that tab.
     */
    val onTabReClick: MutableLiveData<Int> by lazy {
        MutableLiveData()
    }

    /**
     * Starts at 1, and only index 1 lets the filter, discover, running and coin-fence buttons
     * show, so every visibility check below compares it to 1.
     */
    var tabIndex = 1
        private set

    private var currMode = 1

    // 是否需要显示筛选
    private var isShowFilter = false

    /** 是否已经显示过附近筛选的tips */
    private var hasShowNearbyFilterTips = false

    /**
     * Assigned in the init block before init() runs, because init() and everything after it read
     * views through it.
     */
    private var binding: MapLayoutBottomFuncBinding

    /**
     * Copied from binding in init(), so they are ready as soon as the constructor returns.
     */
    lateinit var bottomFootStep: View
    lateinit var vFootStepSpot: View
    lateinit var listFootStep: RecyclerView
    lateinit var footprintBnt: NewFootstepButton
    val onMineStatusHistoryClick: MutableLiveData<View> by lazy {
        MutableLiveData()
    }
    /**
     * Receives the tapped position, a copied snapshot of the adapter's data, the user's own info
     * and the SrcInfo that records where the tap started.
     */
    var mineFootstepItemClickCallback: ((Int, ArrayList<FootstepInfo>, /*owner*/FootstepSimpleUserInfo, /*src*/SrcInfo) -> Unit)? =
        null
    /**
     * These pixel sizes are converted from dp lazily and are only used by changeBtnChatMsgSize.
     */
    private val dp56 by lazy {
        56f.toPX
    }
    private val dp64 by lazy {
        64f.toPX
    }
    private val dp16 by lazy {
        16f.toPX
    }
    /**
     * Counts plays across every call to playFriendsAnim and is never reset, so after the first
     * three plays any later call plays once without scheduling another.
     */
    private var playCount: Int = 0 // 播放次数

    private var baiduLogoView: View? = null

    init {
        // Passing this as the parent attaches the inflated layout to this FrameLayout.
        binding = MapLayoutBottomFuncBinding.inflate(LayoutInflater.from(context), this)
        init()
    }

    private fun init() {
        bottomFootStep = binding.bottomFootStep
        vFootStepSpot = binding.vFootStepSpot
        listFootStep = binding.listFootStep
        footprintBnt = binding.footprintBnt
        // Restores the persisted flag that dealFilterTips saves, so the tip never returns once it
        // has been shown.
        hasShowNearbyFilterTips = UTSPStore.getBoolean("key_show_nearby_filter_tips", false)
        initBottomLayoutSize()
        initListener()
    }

    private fun initBottomLayoutSize() {
        val navBarHeight = ImmersionBar.getNavigationBarHeight(context)
        // The banner is 50dp tall when MapConstVal.isNotCN, and 75dp otherwise; its bottom margin
        // equals the navigation bar height, so it sits directly above that bar.
        val adsBannerHeight = if (MapConstVal.isNotCN) 50f.toPX else 75f.toPX
        val layoutBottomAdLayoutParams =
            binding.layoutBottomAds.layoutParams as MarginLayoutParams
        layoutBottomAdLayoutParams.bottomMargin = navBarHeight
        layoutBottomAdLayoutParams.height = adsBannerHeight
        binding.layoutBottomAds.layoutParams = layoutBottomAdLayoutParams
        // Starts in the no-ads layout; a host can call this again with true once an ad is present.
        changeBottomLayoutMargin(false)
    }

    /**
     * changebanner bootom magin hasAds
     */
    fun changeBottomLayoutMargin(hasAds: Boolean = false) {
        val navBarHeight = ImmersionBar.getNavigationBarHeight(context)
        // With ads, the margin is the banner height plus the navigation bar plus 4dp, e.g. 150 +
        // 60 + 8 = 218px at density 2 with a 75dp banner and a 60px bar. Without ads it is the bar
        // plus 16dp, floored at 42dp: 60 + 32 = 92px is kept, but a 0px bar gives 32px, which is
        // raised to 84px.
        val margin = if (hasAds) {
            val adBannerHeight = if (MapConstVal.isNotCN) 50f.toPX else 75f.toPX
            adBannerHeight + navBarHeight + 4f.toPX
        } else {
            val margin = navBarHeight + 16f.toPX
            if (margin < 42f.toPX) 42f.toPX else margin
        }
        val layoutMapBottomFuncParams =
            binding.layoutMapBottomFunc.layoutParams as MarginLayoutParams
        layoutMapBottomFuncParams.bottomMargin = margin
        binding.layoutMapBottomFunc.layoutParams = layoutMapBottomFuncParams

        // The footstep panel gets the same margin so both panels share one baseline.
        val bottomStepParams =
            binding.bottomFootStep.layoutParams as MarginLayoutParams
        bottomStepParams.bottomMargin = margin
        binding.bottomFootStep.layoutParams = bottomStepParams
    }

    /** 防重复点击：[time] 内只响应一次，[checkTouch] 为 true 时触摸检测不通过则不设置监听 */
    private fun <T : View> T.singleClick(
        time: Long = 800L,
        checkTouch: Boolean = true,
        needVibrate: Boolean = true,
        block: (T) -> Unit
    ) {
        // Captured from the outer layout so the vibration inside the listener uses the host's
        // context.
        val vibrateContext: Context? = this@MapBottomFuncLayout.context
        // When the touch check is on and isTouchView is true, no click listener is set on the
        // view at all.
        if (checkTouch && isTouchView) return
        forbidSimulateClick()
        setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Example: with time 800 and the last accepted click at 1000, a tap at 1500 (500 ms
            // later) is ignored and a tap at 1900 (900 ms later) runs. Checkable views skip the
            // wait. The timestamp changes only when a click is accepted.
            if (currentTimeMillis - getLastClickTime() > time || this is Checkable) {
                if (needVibrate) {
                    vibrateContext?.vibrate()
                }
                setLastClickTime(currentTimeMillis)
                block(this)
            }
        }
    }

    private fun initListener() {
       // By default each handler waits 800 ms between taps, runs the touch check and vibrates; the
       // calls below override these defaults where noted.
       binding.btnChatMsg.singleClick { view ->
            chooseChatMsg(isClickBtn = true)
        }
        binding.btnFriends.singleClick { view ->
            chooseFriends(isClickBtn = true)
        }
        binding.imgSendNow.singleClick {
            onSendNowClick.value = it as AppCompatImageView
        }
        binding.imgRunning.singleClick { view ->
            onRunningClick.value = view as AppCompatImageView
        }
        binding.imgFetchCoinFence.singleClick { view ->
            onFetchCoinFenceClick.value = view as AppCompatImageView
        }
        // Skips the touch check, so this button always gets a listener, and it tapes without
        // vibrating.
        binding.imgResetPosition.singleClick(checkTouch = false, needVibrate = false) {
            onMapLocationClick.value = it as AppCompatImageView
        }
        binding.btnMapMain.singleClick(500L) {
            onTabReClick.value = tabIndex
        }
        binding.footprintBnt.singleClick {
            onFootPrintClick1.value = it as NewFootstepButton
        }
        binding.imgDiscover.singleClick {
            onExploreClick.value = it as AppCompatImageView
        }
        // The filter icon and the tip both hide the tip first and then post to onFilterClick, so
        // observers can tell them apart only by the view's type.
        binding.imgFilter.singleClick {
            hideFilterTips()
            onFilterClick.value = it as AppCompatImageView
        }
        binding.layoutMineStatusHistory.singleClick { view ->
            onMineStatusHistoryClick.value = view as StatusHistoryCardView
        }

        binding.tvNearbyFilterTips.singleClick {
            hideFilterTips()
            onFilterClick.value = it as UTTextView
        }
    }



    val bottomAdsLayout: FrameLayout
        get() = binding.layoutBottomAds


    /** 选中消息* */
    private fun chooseChatMsg(isClickBtn: Boolean = true) {
        onContactClick.value = isClickBtn
    }

    /** 选中好友 */
    private fun chooseFriends(isClickBtn: Boolean = true) {
        onFriendsClick.value = isClickBtn
    }

    fun changeMode(mode: Int) {
        currMode = mode
    }

    fun initMineFootstep() {
        // 配置计数
        val maxCount = FootstepLayoutManager.getMaxCount()
        // The grid uses 3 spans when the manager's max count is 5, and 2 spans otherwise.
        val spanCount = if (maxCount == 5) 3 else 2
        listFootStep.layoutManager = FootstepLayoutManager(context, spanCount)
        val adapter = FootstepAdapter()
        listFootStep.adapter = adapter
        adapter.singleItemClickListener { adapter, view, position ->
            if (adapter is FootstepAdapter) {
                // Copies the adapter's data, so the callback gets a snapshot that later adapter
                // changes cannot alter.
                val list = arrayListOf<FootstepInfo>().apply {
                    addAll(adapter.data)
                }
                val owner = list[position]
                val locations = FootstepPageAnim.getViewCenterLocation(view)
                val src = FootstepPageAnim.Builder()
                    .openX(locations[0])
                    .openY(locations[1])
                    .footstepInfo(owner)
                    .openViewType(adapter.getItemViewType(position) + 4)
                    .index(listFootStep.indexOfChild(view))
                    .openFragmentName(
                        RouterMap.getFragmentClz("map/main")?.name ?: ""
                    )
                    .buildSrcInfo()
                // If createSelf yields null, the tap is dropped and the callback is never called.
                val simpleOwner = FootstepSimpleUserInfo.createSelf(context) ?: return@singleItemClickListener
                mineFootstepItemClickCallback?.invoke(position, list, simpleOwner, src)
            }
        }
    }

    /**
     * When zoom is true, the function panel is hidden and the footstep panel shown; when false,
     * the reverse. Each view is written only if its visibility would change.
     */
    fun mineMarkerClicked(zoom: Boolean) {
        isMineMarkerClicked = zoom
        if (zoom == binding.layoutMapBottomFunc.isVisible) {
            binding.layoutMapBottomFunc.isVisible = !zoom
        }
        if (zoom != binding.bottomFootStep.isVisible) {
            binding.bottomFootStep.isVisible = zoom
        }
    }

    private var isMineMarkerZoomIn = false

    private var isMineMarkerClicked = false

    /**
     * Repeated calls with the same state return early. When zoom is true, the reset button becomes
     * INVISIBLE and keeps its layout space; when false, it becomes VISIBLE again, even if
     * hideFloatBtn had made it GONE.
     */
    fun changeMineMarkerState(zoom: Boolean) {
        if (isMineMarkerZoomIn == zoom) return
        isMineMarkerZoomIn = zoom
        if (zoom == binding.imgResetPosition.isVisible) {
            binding.imgResetPosition.isInvisible = zoom
        }
    }

    /**
     * Shared by the friends animation replays and the delayed tip hiding, and cleared in
     * onDetachedFromWindow.
     */
    private var handler: Handler = Handler(Looper.getMainLooper())

    fun playFriendsAnim() {
        // 默认播三次动画
        binding.btnFriends.playAnimation()
        playCount++
        if (playCount < 3) {
            // The next play is posted one second after this one ends: with a 2000 ms animation,
            // replays start at 3000 ms and 6000 ms, giving three plays in total.
            val duration = binding.btnFriends.duration
            handler.postDelayed({
                playFriendsAnim()
            }, duration + 1000)
        }
    }

    /**
     * Example: 150 shows "99+" and 5 shows "5", both with the badge visible and the chat icon
     * hidden; 0 hides the badge and shows the chat icon. A negative count hides both.
     */
    fun setChatMsgNum(count: Int) {
        var num = "$count"
        if (count > 99) {
            num = "99+"
        }

        binding.tvChatMsgNum.text = num

        val setNum = count > 0
        if (setNum != binding.tvChatMsgNum.isVisible) {
            binding.tvChatMsgNum.isVisible = setNum
        }

        val numZero = count == 0
        if (numZero != binding.imgMapChat.isVisible) {
            binding.imgMapChat.isVisible = numZero
        }

        // The change is measured before isSelected is written, because changeBtnChatMsgSize reads
        // the new state, and the button is resized only when selection flips.
        val change = binding.btnChatMsg.isSelected != setNum
        binding.btnChatMsg.isSelected = setNum
        if (change) {
            changeBtnChatMsgSize()
        }
    }

    private fun changeBtnChatMsgSize() {
        val params = binding.btnChatMsg.layoutParams
        val width: Int
        val height: Int
        if (binding.btnChatMsg.isSelected) {
            // When selected, the button grows by 16dp each way, from 56x64dp to 72x80dp.
            width = dp56 + dp16
            height = dp64 + dp16
        } else {
            width = dp56
            height = dp64
        }
        params.width = width
        params.height = height
        binding.btnChatMsg.layoutParams = params
    }

    fun showFilter(isShow: Boolean) {
        isShowFilter = isShow
        // The requested state is kept in isShowFilter so that showFloatBtn can replay it later,
        // but it takes effect only on tab 1. Discover follows the filter icon, yet it toggles
        // INVISIBLE rather than GONE so its layout slot stays.
        val realShow = isShow && tabIndex == 1
        if (realShow != binding.imgFilter.isVisible) {
            binding.imgFilter.isVisible = realShow
        }
        if (realShow != binding.imgDiscover.isVisible) {
            binding.imgDiscover.isInvisible = !realShow
        }
        dealFilterTips(realShow)
    }

    private fun dealFilterTips(needShowFilter: Boolean) {
        // The flag is saved as soon as the tip is shown, so the tip won't show again even if it is
        // closed before the timer runs.
        val realShow = needShowFilter && !hasShowNearbyFilterTips
        if (realShow != binding.tvNearbyFilterTips.isVisible) {
            binding.tvNearbyFilterTips.isVisible = realShow
        }
        if (realShow) {
            UTSPStore.saveObject("key_show_nearby_filter_tips", true)
            hasShowNearbyFilterTips = true
            // Hides the tip after 20 seconds, unless the host view is detached first, which
            // removes this callback.
            handler.postDelayed({
                if (binding.tvNearbyFilterTips.isVisible) {
                    binding.tvNearbyFilterTips.isVisible = false
                }
            }, 20000L)
        }
    }

    internal fun hideFilterTips() {
        if (binding.tvNearbyFilterTips.isVisible) {
            binding.tvNearbyFilterTips.isVisible = false
        }
    }

    /**
     * Discover becomes INVISIBLE so it keeps its space, while the other buttons become GONE.
     */
    fun hideFloatBtn() {
        if (binding.imgResetPosition.isVisible) {
            binding.imgResetPosition.isVisible = false
        }
        if (binding.imgSendNow.isVisible) {
            binding.imgSendNow.isVisible = false
        }
        if (binding.imgRunning.isVisible) {
            binding.imgRunning.isVisible = false
        }
        if (binding.imgFilter.isVisible) {
            binding.imgFilter.isVisible = false
        }
        if (binding.imgFetchCoinFence.isVisible) {
            binding.imgFetchCoinFence.isVisible = false
        }
        if (binding.imgDiscover.isVisible) {
            binding.imgDiscover.isInvisible = true
        }
    }

    /**
     * Reset and send-now are always shown; running, coin fence and filter recheck their own
     * conditions, and the filter uses the last value passed to showFilter.
     */
    fun showFloatBtn() {
        if (binding.imgResetPosition.visibility != View.VISIBLE) {
            binding.imgResetPosition.visibility = View.VISIBLE
        }
        if (binding.imgSendNow.visibility != View.VISIBLE) {
            binding.imgSendNow.visibility = View.VISIBLE
        }
        setShowRunning()
        changeFetchCoinFence()
        showFilter(isShowFilter)
    }

    fun setShowRunning() {
        val show = tabIndex == 1 && ConfigUtil.isShowRunning()
        if (show != binding.imgRunning.isVisible) {
            binding.imgRunning.isVisible = show
        }
    }

    fun changeFetchCoinFence() {
        val ap = ConfigUtil.config?.auth
        // Shown only when the config's auth list exists and contains 4, HomeIndexUtils allows the
        // coin fence and the current tab is 1.
        val show = ap != null && ap.contains(4) && HomeIndexUtils.isShowCoinFence() && tabIndex == 1
        if (show != binding.imgFetchCoinFence.isVisible) {
            binding.imgFetchCoinFence.isVisible = show
        }
    }

    /**
     * baiduLogoView is set before the type check, so the stub inflates at most once and later
     * calls do nothing, including not re-applying map.
     */
    fun setBaiduMapLogo(map: IMap) {
        // 非百度地图不需要logo
        if (!MapConstVal.useBaidu) return
        if (baiduLogoView == null) {
            val view = binding.layoutBaiduLogo.inflate()
            baiduLogoView = view
            if (view !is BaiduLogoLayout) return
            view.setBaiduLogo(map)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Passing null drops every pending callback, including friends replays and the tip
        // timeout, so none of them runs against a detached view.
        handler.removeCallbacksAndMessages(null)
        switchBtnAnim?.cancel()
    }
}
