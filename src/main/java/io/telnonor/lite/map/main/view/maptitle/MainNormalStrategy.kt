/*
 * Drives the normal main-map title bar: two tabs, a small underlined address line and a weather
 * box, inflated lazily from a stub in titleBinding the first time setState, changeSelectTab,
 * setReviewOrTeenState or showChangeTabAnim runs. Which tab means friends depends on
 * homeIsFriends, read at construction and refreshed in changeSelectTab, and the labels and index
 * helpers all translate through it. A tab tap goes through switchTab, which debounces, may post a
 * permission request instead, then slides a shared background between the tabs and reports the new
 * index through layoutMapTitle.onTabSwitched. onCleared cancels the stored animation and any
 * queued handler posts.
 */
package io.telnonor.lite.map.main.view.maptitle

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.map.data.MapPlaceBean
import io.telnonor.lite.map.data.WeatherBean
import io.telnonor.lite.map.main.view.MapTitleInfoLayout
import io.telnonor.lite.modules.map.databinding.MapLayoutMapTitleInfoBinding
import io.telnonor.lite.modules.map.databinding.MapLayoutTitleInfoMainNormalBinding
import io.telnonor.lite.utils.HomeIndexUtils
import io.telnonor.lite.utils.PermissionHelper
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.isTouchView
import io.telnonor.lite.utils.ex.vibrate
import io.cybezo.utwidget.UTFrameAnimView
import io.cybezo.utwidget.utils.getToPX

class MainNormalStrategy(
    private val titleBinding: MapLayoutMapTitleInfoBinding,
    val layoutMapTitle: MapTitleInfoLayout,
) : IMapTitleStrategy {

    /**
     * Null until checkAndInitBinding inflates the stub; the content setters use ?.run and do
     * nothing before that, while the state methods force inflation first.
     */
    private var binding: MapLayoutTitleInfoMainNormalBinding? = null

    /**
     * True makes tab 0 the friends tab and tab 1 the other one; false swaps them.
     */
    private var homeIsFriends = true

    /**
     * Main-looper handler whose pending posts onCleared removes.
     */
    private val handler = Handler(Looper.getMainLooper())

    init {
        homeIsFriends = HomeIndexUtils.homeIsFriends()
    }

    private fun isInitBinding() = binding != null

    private fun checkAndInitBinding() {
        if (isInitBinding()) return
        // The stub can be inflated only once, so isInitBinding must guard every path that reaches
        // this line.
        binding = MapLayoutTitleInfoMainNormalBinding.bind(titleBinding.vsMainNormal.inflate())
        // Matches the default tabIndex of TAB_INDEX_0.
        binding!!.tvNormalTab0.isSelected = true
        // Runs now that binding is set; changeTabText returns early before inflation.
        changeTabText()
        binding!!.tvNormalAddressSmall.paint.apply {
            // Assigning flags replaces all paint flags with underline alone, which is why
            // anti-aliasing is switched back on afterwards.
            flags = Paint.UNDERLINE_TEXT_FLAG
            isAntiAlias = true
        }
        initListener()
    }

    /* 修改弹窗上方的文言信息，只在弹窗已经初始化的情况下调用 */
    fun changeTabText() {
        if (!isInitBinding()) return
        binding!!.run {
            /** 切換文字內容
             *  要根據主頁來決定跳動弹窗的文案
             *  UPal好友首页  换头部文案 左边“好友” 右边“探索”
             *  探索页  换头部文案 右边边“好友” 左边“探索”
             */
            val ctx = binding!!.root.context
            // With homeIsFriends true tab 0 gets "common_upal_title"; with false the two ids trade
            // places.
            if (homeIsFriends) {
                //好友：左-好友，右-发现
                tvNormalTab0.textId = "common_upal_title"
                tvNormalTab1.textId = "common_sidebar_explore"
            }else{
                //探索：左-发现，右-好友
                tvNormalTab0.textId = "common_sidebar_explore"
                tvNormalTab1.textId = "common_upal_title"
            }
        }
    }

    private fun initListener() {
        binding!!.run {
            val mContext = root.context
            tvNormalTab0.setOnClickListener {
                switchTab(TAB_INDEX_0)
            }
            tvNormalTab1.setOnClickListener {
                switchTab(TAB_INDEX_1)
            }

            val vClick = tvNormalAddressSmall
            // The address only gets a click handler when isTouchView is false; otherwise no
            // listener is set here.
            if (!isTouchView) {
                vClick.forbidSimulateClick()
                // Taps go through SingleClickListener with 800L and publish
                // LAYOUT_ACTION_CLICK_GPS on layoutMapTitle.onViewAction for the owning layout to
                // handle.
                vClick.setOnClickListener(
                    SingleClickListener(
                        vClick, 800L, true,
                        context = mContext
                    ) {
                        layoutMapTitle.onViewAction.value = LAYOUT_ACTION_CLICK_GPS
                    }
                )
            }
        }
    }

    /**
     * Only hides the container; the binding stays, so setState can show it again without
     * inflating, and before inflation this does nothing.
     */
    override fun hide() {
        if (!isInitBinding()) return
        binding!!.run {
            if (layoutNormalAndState.visibility == View.VISIBLE) {
                layoutNormalAndState.visibility = View.GONE
            }
        }
    }

    /**
     * Forces inflation, then shows the container and address; the visibility checks skip redundant
     * assignments.
     */
    override fun setState() {
        checkAndInitBinding()
        binding!!.run {
            if (layoutNormalAndState.visibility != View.VISIBLE) {
                layoutNormalAndState.visibility = View.VISIBLE
            }
            if (tvNormalAddressSmall.visibility != View.VISIBLE) {
                tvNormalAddressSmall.visibility = View.VISIBLE
            }
        }
    }

    override fun onCleared() {
        // The null token removes every queued post, including the pending hide of the frame
        // animation view.
        tabSwitchAnim?.cancel()
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Applies only when isReviewModeOrTeen returns true: the info row is hidden and the address is
     * enlarged and lifted toward the top edge.
     */
    fun setReviewOrTeenState() {
        checkAndInitBinding()
        if (PermissionHelper.isReviewModeOrTeen()) {
            if (binding!!.layoutNormalInfo.visibility == View.VISIBLE) {
                binding!!.layoutNormalInfo.visibility = View.GONE
            }
            binding!!.tvNormalAddressSmall.textSize = 42F
            binding!!.tvNormalAddressSmall.setPadding(0, 0, 0, 0)
            binding!!.layoutNormalAndState.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                this.topMargin = -13f.getToPX()
            }
            // 由于没有位置信息，需要适当调整位置（贴近顶边）：
            // (1)调整标题信息的topMargin置为-13(上移13dp)
            // (2)textSize设置为42
        }
    }

    //判断当前tab索引：0左，1右
    private var tabIndex = TAB_INDEX_0

    //记录最后一次切换tab时间，避免频繁切换
    private var lastSwitchTabTime = 0L
    //tab切换动画
    private var tabSwitchAnim: AnimatorSet? = null

    //根据当前主页同步tab选中状态和索引
    fun changeSelectTab(){
        checkAndInitBinding()
        hideNearbyLoading()
        // Read with the old homeIsFriends so the same logical tab survives a home change: old flag
        // true and tabIndex 0 gives isFriend true, and a new flag false then yields tabIndex 1.
        var isFriend = isFriendsTab()
        homeIsFriends = HomeIndexUtils.homeIsFriends()
        tabIndex = if (homeIsFriends){
            if (isFriend) TAB_INDEX_0 else TAB_INDEX_1
        }else{
            if (isFriend) TAB_INDEX_1 else TAB_INDEX_0
        }

        // Only the text selection is synced here; the sliding background and the per-tab
        // backgrounds are not moved.
        binding!!.apply {
            if (homeIsFriends){
                tvNormalTab0.isSelected = isFriend
                tvNormalTab1.isSelected = !isFriend
            }else{
                tvNormalTab0.isSelected = !isFriend
                tvNormalTab1.isSelected = isFriend
            }
        }
    }

    //在tab0上播放礼花帧动画
    fun showChangeTabAnim(frameAnimView: UTFrameAnimView) {
        checkAndInitBinding()
        //水平居中于tab0，垂直居中于layoutNormalInfo（加上标题布局的topMargin）
        val offsetHeight = binding!!.layoutNormalInfo.height
        // Falls back to 0 when the title's params are not margin params.
        val lp = (this.layoutMapTitle.layoutParams as? ViewGroup.MarginLayoutParams)
        val mapTitleLayoutTopMargin = lp?.topMargin ?: 0
        (frameAnimView.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // Centers the view over tab 0, e.g. tab width 200 and view width 100 give marginStart
            // 50; topMargin with offsetHeight 80, view height 60 and title margin 10 is 10 + 10 =
            // 20.
            marginStart = (binding!!.tvNormalTab0.width - frameAnimView.width) / 2


            topMargin = mapTitleLayoutTopMargin +
                    (offsetHeight - frameAnimView.height) / 2
            frameAnimView.layoutParams = this
        }
        frameAnimView.stop()
        frameAnimView.fps = 15
        frameAnimView.setAnimName("lihua", true)
        frameAnimView.setFinishCallback {
            // Posting through the main-looper handler runs the hide on the main thread and lets
            // onCleared drop it if still pending.
            handler.post {
                if (frameAnimView.visibility == View.VISIBLE) {
                    frameAnimView.visibility = View.GONE
                }
            }
        }
        if (frameAnimView.visibility != View.VISIBLE) {
            frameAnimView.visibility = View.VISIBLE
        }
        frameAnimView.play(0)
    }

    private fun switchTab(
        index: Int,
        isForce: Boolean = false,
    ) {
        // Returns without doing anything if the root has no context.
        val ctx = binding!!.root.context ?: return
        //防止地图高频运行或切换
        val firstIn = System.currentTimeMillis()
        // Unforced taps on the current tab, or within SWITCH_TAB_TIME_INTERVAL of the last switch,
        // are ignored.
        if (!isForce) {
            if (tabIndex == index) return
            if (firstIn - lastSwitchTabTime <= SWITCH_TAB_TIME_INTERVAL) return
        }
        ctx.vibrate()
        // The timestamp is stored before the permission check, so a blocked attempt also starts
        // the 2000 ms window.
        lastSwitchTabTime = firstIn
        // When that check is true, true is posted to "key_cn_perm_req" and tabIndex, selection and
        // background stay unchanged.
        if (PermissionHelper.isCNAndNoPerm(ctx)) {
            LiveEventBus.get<Boolean>("key_cn_perm_req").post(true)
            return
        }
        tabIndex = index
        // Widths in pixels of the two static tab backgrounds; the sliding bgNormalAnim travels and
        // resizes between them.
        val left = binding!!.bgNormalTab0.width
        val right = binding!!.bgNormalTab1.width
        binding!!.bgNormalAnim.layoutParams = binding!!.bgNormalAnim.layoutParams.apply {
            height = binding!!.bgNormalTab0.height
        }
        var start = 0f
        var end = 0f
        var startValue = left
        var endValue = right
        // Example with left 120 and right 100: going to tab 1 slides translationX 0 to 120 and
        // width 120 to 100; going to tab 0 reverses both.
        if (index == TAB_INDEX_1) {
            // 点了右边tab
            if (!homeIsFriends) {
                hideNearbyLoading()
            }
            end = left.toFloat()
            startValue = left
            endValue = right
        } else {
            start = left.toFloat()
            if (homeIsFriends) {
                hideNearbyLoading()
            }
            startValue = right
            endValue = left
        }
        val tvLocationAnimX = ObjectAnimator.ofFloat(
            binding!!.bgNormalAnim, View.TRANSLATION_X, start, end
        )
        // Width is driven through layout params on each frame, skipped when already equal to avoid
        // a needless relayout.
        val tvLocationAnimW = ValueAnimator.ofInt(startValue, endValue).apply {
            addUpdateListener {
                val valueA = it.animatedValue as Int
                if (valueA != binding!!.bgNormalAnim.width) {
                    binding!!.bgNormalAnim.layoutParams = binding!!.bgNormalAnim.layoutParams.apply {
                        width = valueA
                    }
                }

                // tabIndex is already the target, so every frame selects the target text while
                // both static backgrounds stay hidden behind the moving one.
                val isSelectTab0 = tabIndex == 0

                if (binding!!.bgNormalTab0.isVisible)
                    binding!!.bgNormalTab0.visibility = View.INVISIBLE

                if (binding!!.bgNormalTab1.isVisible)
                    binding!!.bgNormalTab1.visibility = View.INVISIBLE

                // 左右切换实际切换Tab的时候 也会控制颜色
                binding!!.tvNormalTab0.isSelected = isSelectTab0

                binding!!.tvNormalTab1.isSelected = !isSelectTab0
            }
        }
        // At the end the static background of the selected tab replaces the moving one and the
        // index is published, so observers hear of the switch only after the 200 ms animation.
        tvLocationAnimW.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // 动画结束后只显示选中tab的背景
                val isSelectTab0 = tabIndex == TAB_INDEX_0

                // 是否显示背景
                val showTabOneBg = isSelectTab0

                if (showTabOneBg != binding!!.bgNormalTab0.isVisible)
                    binding!!.bgNormalTab0.visibility = if (showTabOneBg) View.VISIBLE else View.INVISIBLE

                if (showTabOneBg == binding!!.bgNormalTab1.isVisible)
                    binding!!.bgNormalTab1.visibility = if (showTabOneBg) View.INVISIBLE else View.VISIBLE

                this@MainNormalStrategy.layoutMapTitle.onTabSwitched.value = tabIndex
            }
        })
        // Both animators run together over 200 ms; the set is stored so onCleared can cancel it.
        tabSwitchAnim = AnimatorSet().apply {
            duration = 200
            interpolator = AccelerateDecelerateInterpolator()
            playTogether(tvLocationAnimX, tvLocationAnimW)
        }
        tabSwitchAnim?.start()
    }

    /**
     * Forcing skips the same-index and interval checks but still vibrates, stamps the time and can
     * stop at the permission check; forcing the current index replays a zero-distance slide.
     */
    fun switch2FriendsTab(){
        //切换后的index
        val index = getFriendsTabIndex()
        switchTab(index, true)
    }

    fun switch2Tab0() {
        switchTab(TAB_INDEX_0, true)
    }

    //当前选中的tab是否为好友tab
    fun isFriendsTab(): Boolean {
        // homeIsFriends true: friends is index 0; false: index 1.
        if (homeIsFriends){
            return tabIndex == TAB_INDEX_0
        }
        return tabIndex == TAB_INDEX_1
    }
    private fun getFriendsTabIndex(): Int {
        if (homeIsFriends){
            return TAB_INDEX_0
        }
        return TAB_INDEX_1
    }
    /**
     * Always the opposite index to getFriendsTabIndex.
     */
    fun getNearbyIndex(): Int {
        if (homeIsFriends){
            return TAB_INDEX_1
        }
        return TAB_INDEX_0
    }

    fun showSmallAddress(address: String) {
        // The planet map's title shows the planet's strategy only: this one is never inflated there.
        binding?.run {
            tvNormalAddressSmall.text = address
        }
    }

    fun showSmallWeather(weather: WeatherBean, mapPlaceBean: MapPlaceBean?) {
        // Does nothing before inflation.
        binding?.run {
            //天气框
            val showWeather = (mapPlaceBean?.level ?: 0) >= 3
            if (showWeather != layoutNormalWeather.isVisible) {
                layoutNormalWeather.visibility = if (showWeather) View.VISIBLE else View.GONE
            }
            layoutNormalWeather.showWeather(weather, false)
        }
    }

    fun hideWeather() {
        binding?.run {
            //天气框
            if (layoutNormalWeather.visibility == View.VISIBLE) {
                layoutNormalWeather.visibility = View.GONE
            }
        }
    }

    fun showNearbyLoading() {
    }

    fun hideNearbyLoading() {
    }

    companion object {
        const val TAB_INDEX_0 = 0
        const val TAB_INDEX_1 = 1

        /**
         * Milliseconds, compared with the difference of System.currentTimeMillis readings in
         * switchTab.
         */
        const val SWITCH_TAB_TIME_INTERVAL = 2000
    }
}
