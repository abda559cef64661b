/*
 * Shows one of several map title layouts, chosen by an integer state, and hides all the others
 * each time that state changes. Setting state first clears the welcome text, every strategy's
 * views and the connection label, then shows only what the new state needs. Most states hand the
 * work to a strategy object from a map that init fills once, while the welcome and quick-sign
 * states use the welcome text view directly. A main-looper handler times the welcome text and
 * reports its end through hideWelcomeCallback. GPS and IM connection status share the same
 * connection label in the normal states.
 */
package io.telnonor.lite.map.main.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import android.widget.FrameLayout
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.MutableLiveData
import io.telnonor.lite.map.data.MapStyleInfo
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.conn.UTIMRepo
import io.telnonor.lite.map.data.WelcomeString
import io.telnonor.lite.map.main.view.maptitle.LAYOUT_ACTION_ASK_ZONE
import io.telnonor.lite.map.main.view.maptitle.AddressWeatherStrategy
import io.telnonor.lite.map.main.view.maptitle.AskWeatherStrategy
import io.telnonor.lite.map.main.view.maptitle.IMapTitleHandler
import io.telnonor.lite.map.main.view.maptitle.IMapTitleStrategy
import io.telnonor.lite.map.main.view.maptitle.MainNormalStrategy
import io.telnonor.lite.map.main.view.maptitle.PlaceAddressWeatherStrategy
import io.telnonor.lite.map.main.view.maptitle.PlanetNormalStrategy
import io.telnonor.lite.modules.map.databinding.MapLayoutMapTitleInfoBinding
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.isTouchView
import io.telnonor.lite.utils.ex.setLastClickTime
import io.telnonor.lite.utils.ex.vibrate
import io.cybezo.utwidget.UTTextView

/**
 * 地图标题栏：按状态切换欢迎语、地址天气、行星等内容
 */
class MapTitleInfoLayout: FrameLayout {

    /**
     * Filled by init() when the view is built, before any state or strategy code runs.
     */
    lateinit var binding: MapLayoutMapTitleInfoBinding

    /**
     * Called once the welcome text's time is up, or when hideWelcome() cuts it short while the
     * timer is still pending.
     */
    var hideWelcomeCallback: (() -> Unit)? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attr: AttributeSet?) : this(context, attr, 0)

    constructor(context: Context, attr: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attr,
        defStyleAttr
    )

    companion object {

        // Message code for the delayed welcome timeout that showWelcome() posts and the handler
        // acts on.
        internal const val MSG_HIDE_WELCOME = 1001

        /**
         * 无
         * */
        const val STATE_NONE = -1
        /**
         * 欢迎
         * */
        const val STATE_WELCOME = 0
        /**
         * 天气
         * */
        const val STATE_ADDRESS_AND_WEATHER = 4
        /**
         * ask 准备发送
         * ask 天气
         * */
        const val STATE_ASK_AND_WEATHER = 5
        /**
         * ask 地址申诉
         * */
        const val STATE_PLACE_ADDRESS_AND_WEATHER = 6
        /**
         *行星
         * */
        const val STATE_PLANET_NORMAL  = 7
        /**
         *显示推送 hi
         **/
        const val STATE_SHOW_QUICK_SIGN = 8

        /**
         * 正常（连接成功状态）
         * */
        const val STATE_NORMAL = 1
        /**
         * 正常（连接中）
         * */
        const val STATE_NORMAL_CONNECTING = 2
        /**
         * 正常（连接断开）
         * */
        const val STATE_NORMAL_DISCONNECTED = 3

         /**
         * 无GPS定位
         * */
        const val STATE_NO_GPS = 10

        // 隐藏所有ui
        const val STATE_HIDE_ALL = 9
    }

    /**
     * Starts as STATE_NONE, so the first real assignment always passes the same-value check and
     * draws the title.
     */
    private var currState = STATE_NONE

    var state: Int
        get() = currState
        set(value) {
            // Leaving or re-setting the welcome state drops any pending timeout, so the callback
            // cannot fire later for a welcome that is no longer shown.
            if (currState == STATE_WELCOME) {
                handler.removeMessages(MSG_HIDE_WELCOME)
            }
            // Setting the same state again does nothing else, which avoids hiding and redrawing
            // the strategies for no change.
            if (currState == value) return
            currState = value
            showContentByCurrState()
        }

    /**
     * Only stored here; initMain() sets it to STATE_NORMAL.
     */
    var pendingState = STATE_NONE

    /**
     * Keys are the STATE_* values. Only the five states filled in initStateStrategyMap() have an
     * entry, and the getters below return null for any other key.
     */
    private val stateStrategyMap by lazy { HashMap<Int, IMapTitleStrategy>() }

    fun getMainNormalStrategy(): MainNormalStrategy? {
        return stateStrategyMap[STATE_NORMAL] as? MainNormalStrategy
    }

    fun getPlanetNormalStrategy(): PlanetNormalStrategy? {
        return stateStrategyMap[STATE_PLANET_NORMAL] as? PlanetNormalStrategy
    }

    internal fun getAskWeatherStrategy(): AskWeatherStrategy? {
        return stateStrategyMap[STATE_ASK_AND_WEATHER] as? AskWeatherStrategy
    }

    internal fun getAddressWeatherStrategy(): AddressWeatherStrategy? {
        return stateStrategyMap[STATE_ADDRESS_AND_WEATHER] as? AddressWeatherStrategy
    }

    fun getPlaceAddressWeatherStrategy(): PlaceAddressWeatherStrategy? {
        return stateStrategyMap[STATE_PLACE_ADDRESS_AND_WEATHER] as? PlaceAddressWeatherStrategy
    }

    public val onPlaceTitleClick by lazy {
        MutableLiveData<View>()
    }

    public val onPlanetSwitchClick by lazy { MutableLiveData<View>() }

    /** Taps in the title that the page acts on (LAYOUT_ACTION_*). */
    public val onViewAction by lazy { MutableLiveData<Int>() }

    /** The address in the weather title was tapped: the page asks about that zone. */
    fun onAskZoneStatus(context: Context) {
        onViewAction.value = LAYOUT_ACTION_ASK_ZONE
    }

    public val onJoinPlanetClick by lazy { MutableLiveData<View>() }

    public val onRankInfoClick by lazy { MutableLiveData<View>() }

    public val onPlanetMemberClick by lazy { MutableLiveData<View>() }

    /** The planet the title shows, kept for re-showing its info. */
    public val planetInfoData by lazy { MutableLiveData<MapStyleInfo>() }

    /**
     * Runs from the init block, so it works the same whichever constructor is used; the strategies
     * need the inflated binding, so the binding is built first.
     */
    private fun init() {
        binding = MapLayoutMapTitleInfoBinding.inflate(
            LayoutInflater.from(context),
            this
        )

        initStateStrategyMap()
        initView()
    }

    private fun initStateStrategyMap() {
        stateStrategyMap[STATE_PLACE_ADDRESS_AND_WEATHER] = PlaceAddressWeatherStrategy(binding)
        stateStrategyMap[STATE_ADDRESS_AND_WEATHER] = AddressWeatherStrategy(binding, this)
        stateStrategyMap[STATE_ASK_AND_WEATHER] = AskWeatherStrategy(binding)
        stateStrategyMap[STATE_PLANET_NORMAL] = PlanetNormalStrategy(binding, this)
        stateStrategyMap[STATE_NORMAL] = MainNormalStrategy(binding, this)
    }

    private fun initView() {
        // Lets the welcome text shrink to fit its bounds instead of being cut off.
        TextViewCompat.setAutoSizeTextTypeWithDefaults(binding.tvWelcome, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM)
    }

    private fun showContentByCurrState() {
        if (binding.tvWelcome.visibility == View.VISIBLE) {
            binding.tvWelcome.visibility = View.GONE
        }

        // Each strategy hides its own views first, so views from the previous state do not stay on
        // screen.
        stateStrategyMap.keys.forEach {
            stateStrategyMap[it]?.hide()
        }
        if (tvConnectState?.visibility == View.VISIBLE) {
            tvConnectState?.visibility = View.GONE
        }
        // STATE_NONE, STATE_HIDE_ALL and STATE_NO_GPS have no branch here, so these states leave
        // the whole title hidden.
        when (currState) {
            STATE_WELCOME -> {
                if (binding.tvWelcome.visibility != View.VISIBLE) {
                    binding.tvWelcome.visibility = View.VISIBLE
                }
            }
            // All three normal states draw the same main strategy and differ only in what
            // setConnectState() puts in the connection label.
            STATE_NORMAL -> {
                stateStrategyMap[STATE_NORMAL]?.setState()
                setConnectState()
            }
            STATE_NORMAL_CONNECTING -> {
                stateStrategyMap[STATE_NORMAL]?.setState()
                setConnectState()
            }
            STATE_NORMAL_DISCONNECTED -> {
                stateStrategyMap[STATE_NORMAL]?.setState()
                setConnectState()
            }
            STATE_ADDRESS_AND_WEATHER -> {
                // Entering the address and weather state also stops any delayed messages held by
                // strategies that implement IMapTitleHandler. The lambda's handler is a strategy
                // that may be null, not the handler field.
                handler.removeMessages(MSG_HIDE_WELCOME)
                stateStrategyMap.keys.forEach {
                    stateStrategyMap[it].let { handler ->
                        if (handler is IMapTitleHandler) {
                            handler.removeMsg()
                        }
                    }
                }
                stateStrategyMap[currState]?.setState()
            }
            STATE_ASK_AND_WEATHER -> {
                handler.removeMessages(MSG_HIDE_WELCOME)
                stateStrategyMap[currState]?.setState()
            }
            STATE_PLACE_ADDRESS_AND_WEATHER -> {
                handler.removeMessages(MSG_HIDE_WELCOME)
                stateStrategyMap[currState]?.setState()
            }
            STATE_PLANET_NORMAL -> {
                stateStrategyMap[currState]?.setState()
            }
            STATE_SHOW_QUICK_SIGN -> {
                // A quick sign reuses the welcome text view with a text id, and no timeout is
                // posted for it.
                binding.tvWelcome.textId = "location_push_greetings"
                if (binding.tvWelcome.visibility != View.VISIBLE) {
                    binding.tvWelcome.visibility = View.VISIBLE
                }
            }
        }
    }

    private var tvConnectState: UTTextView? = null

    /**
     * Moves the title into the normal state and attaches the page's connection label, which the
     * normal states show or hide.
     */
    fun initMain(tvConnectState: UTTextView) {
        state = STATE_NORMAL
        pendingState = STATE_NORMAL
        this.tvConnectState = tvConnectState

        // 点击连接状态：连接断开时重新连接 IM（800ms 内防重复点击）
        if (!isTouchView) {
            // A tap goes through only if 800 ms have passed since the last accepted tap or the
            // label is Checkable. For example, a tap at 1000 ms after one accepted at 500 ms is
            // ignored. A reconnect starts only when the connecting state reads 0.
            tvConnectState.forbidSimulateClick()
            tvConnectState.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - tvConnectState.getLastClickTime() > 800L || tvConnectState is Checkable) {
                    context?.vibrate()
                    tvConnectState.setLastClickTime(currentTimeMillis)
                    val connectingState = IMMgr.msgHub.connectingState.value
                    if (connectingState == 0) {
                        IMMgr.msgHub.connect(UTIMRepo.getWssUrl())
                    }
                }
            }
        }
    }

    /**
     * 地址展示
     * */
    fun showSmallAddress(address: String) {
        // Both strategies get the address, so it is already in place whichever of the two is shown
        // next.
        getMainNormalStrategy()?.showSmallAddress(address)
        getPlanetNormalStrategy()?.showSmallAddress(address)
    }


    /**
     * 欢迎语
     * */
    fun showWelcome(welcomeString: WelcomeString) {
        // Only sets the text and starts the timer. The text shows only while the state is
        // STATE_WELCOME, and the timer length is showTime in milliseconds.
        binding.tvWelcome.text = welcomeString.content
        handler.sendEmptyMessageDelayed(MSG_HIDE_WELCOME, welcomeString.showTime)
    }

    fun hideWelcome() {
        // The callback fires only if the timeout is still pending, so the timer and this call
        // never both report the same welcome.
        if (handler.hasMessages(MSG_HIDE_WELCOME)) {
            handler.removeMessages(MSG_HIDE_WELCOME)
            hideWelcomeCallback?.invoke()
        }
    }

    /**
     *
     * 连接内容显示
     */
    private fun setConnectState() {
        // In the connecting state the label always shows. In the connected and disconnected states
        // it shows only to warn about missing GPS.
        if(currState == STATE_NORMAL_CONNECTING) {
            if(tvConnectState?.visibility != View.VISIBLE) {
                tvConnectState?.visibility = View.VISIBLE
            }
            setConnectingState()
        } else {
            // 以下为正常状态
            if(!hasGps) {
                if(tvConnectState?.visibility != View.VISIBLE) {
                    tvConnectState?.visibility = View.VISIBLE
                }
                setNoGpsUI()
                return
            }

            if(tvConnectState?.visibility == View.VISIBLE) {
                tvConnectState?.visibility = View.GONE
            }
        }
    }

    /**
     * 连接中状态
     * */
    private fun setConnectingState() {
        tvConnectState?.textId = "common_im_connecting"
    }


    private fun setNoGpsUI() {
        // Logs an analytics event each time the GPS warning is drawn.
        Analyze.event("load_weak_gps_show")
        tvConnectState?.textId = "common_gps_location_inaccurate"
    }

    private var hasGps = true

    /**
     * Acts only when the GPS flag actually changes. For example, two calls in a row with false
     * show the warning once, and the second call returns early.
     */
    fun setHasGps(withGps: Boolean) {

        val lostGps = this.hasGps != withGps
        this.hasGps = withGps

        if(!lostGps) {
            return
        }

        // 如果断网状态 不处理 connectUI
        if (currState != STATE_NORMAL) return

        // The label changes here only in STATE_NORMAL. In the other states the stored flag is read
        // the next time setConnectState() runs.
        if (withGps) {
            if(tvConnectState?.visibility == View.VISIBLE) {
                tvConnectState?.visibility = View.GONE
            }
        } else {
            if(tvConnectState?.visibility != View.VISIBLE) {
                tvConnectState?.visibility = View.VISIBLE
            }
            setNoGpsUI()
        }

    }


    @SuppressLint("HandlerLeak")
    private val handler = object : Handler(Looper.getMainLooper()) {
        // Runs the normal handling first, then tells the page that the welcome has timed out.
        override fun dispatchMessage(msg: Message) {
            super.dispatchMessage(msg)
            when(msg.what) {
                MSG_HIDE_WELCOME -> {
                    hideWelcomeCallback?.invoke()
                }
            }
        }
    }

    public val onTabSwitched by lazy {
        MutableLiveData<Int>()
    }

    /**
     * Placed after the handler and other property initializers, so they are already set when
     * init() runs.
     */
    init {
        init()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clears every pending message and drops the callback, so nothing fires after the view
        // leaves the window. The callback stays null until the page sets it again.
        handler.removeCallbacksAndMessages(null)
        hideWelcomeCallback = null
    }
}
