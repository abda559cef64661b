/*
 * Draws a treasure-hunt coin marker that switches between two layouts, inflated only when first
 * needed, according to the coin's state. updateUI shows the "exchanged" layout for ready,
 * waiting-to-throw, exchanged or abandoned coins and the "not exchanged" layout otherwise, hiding
 * whichever other one is visible. The not-exchanged layout is a square sized from a circle radius,
 * inside which six coin images pop up at random points from two CircleHelper instances, driven by
 * two staggered coroutine loops. Changing the radius or destroying the marker stops every cached
 * animation and cancels both loops.
 */
package io.telnonor.lite.map.marker

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.core.view.isVisible
import io.telnonor.lite.map.data.MapType
import io.telnonor.lite.map.data.MarkerDataNew
import io.telnonor.lite.map.data.PointD
import io.telnonor.lite.map.data.treasureHunt.CoinData
import io.telnonor.lite.map.main.utils.LatLngToPointUtils
import io.telnonor.lite.map.main.utils.getCoinBgResId
import io.telnonor.lite.map.main.utils.getCoinResId
import io.telnonor.lite.map.marker.anim.ShadowAvatarAnim
import io.telnonor.lite.map.marker.utils.CircleHelper
import io.telnonor.lite.modules.map.databinding.MarkerCoinBinding
import io.telnonor.lite.modules.map.databinding.MarkerCoinExchangedBinding
import io.telnonor.lite.modules.map.databinding.MarkerCoinNotExchangedBinding
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.singleClick
import io.cybezo.core.utils.ScreenUtils
import io.cybezo.core.utils.ext.getToPX
import io.cybezo.utwidget.utils.getToPx
import io.cybezo.utwidget.utils.i18n
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CoinMarker(
    context: Context, attrs: AttributeSet? = null
) : BaseMarkerNew(context, attrs, 0) {

    /**
     * Inflated in loadContentView, which must run before any update reaches this marker.
     */
    private lateinit var binding: MarkerCoinBinding

    //已抢 markerview
    private var exchangedBinding: MarkerCoinExchangedBinding? = null

    //准备好了但没抢 markerview
    private var notExchangedBinding: MarkerCoinNotExchangedBinding? = null

    /**
     * Returned by getVisibleChangeViews so callers never receive null.
     */
    private val empty by lazy { arrayOf<View>() }
    /**
     * Filled once, when the exchanged layout is first inflated, and stays null until then.
     */
    private var exchangeViews: Array<View>? = null
    private var notExchangeViews: Array<View>? = null

    //外圈半径 ->   屏幕宽的一半 减 40
    private val circleRadius by lazy { ScreenUtils.screenWidth / 2 - 40.getToPx() }

    // 当前外圈半径，外圈半径变化了就应该重置 CircleHelper
    private var currRadius = -1

    // marker宽高Pair
    private val markerSize by lazy {
        // The height (second) is also used to pull the coin circle inward by half a marker, and
        // both halves are used to center each coin image on its point.
        Pair(28F.getToPX(), 34F.getToPX())
    }

    // marker背景容器 circleHelper  生成位置\角度逻辑参照CircleHelper
    private val circleHelper: CircleHelper by lazy {
        // resetCircleSize passes the same three values rebuilt from a new radius, so this helper
        // always matches the current layout size.
        CircleHelper(
            circleRadius - markerSize.second / 2, circleRadius, circleRadius
        ).also { circle ->
            circle.setOffsetValue(10F.getToPX())
        }
    }

    // 每个金币视图对应的动画缓存
    private val shadowAnimMap by lazy {
        // Keyed by view, so each coin image has at most one animation; executeCoinFuzzyAnim stops
        // the previous one before starting a new one.
        HashMap<ImageView, ShadowAvatarAnim>()
    }

    // 第二组金币使用的 circleHelper，间隔为3
    private val circleHelper2: CircleHelper by lazy {
        // Same geometry as circleHelper except for the interval, and drives only images 4 to 6.
        CircleHelper(
            circleRadius - markerSize.second / 2, circleRadius, circleRadius
        ).also { circle ->
            circle.setOffsetValue(10F.getToPX())
            circle.setInterval(3)
        }
    }

    override fun loadContentView() {
        binding = MarkerCoinBinding.inflate(
            LayoutInflater.from(context), this, true
        )
    }

    override fun updateUI(markerData: MarkerDataNew) {
        val coinData = markerData.coinData ?: return
        // This state test must match the one in getVisibleChangeViews, or the views being shown
        // and the views being toggled will differ.
        if (coinData.isReadyCoin() || coinData.isWaitThrow() || coinData.isExchange() || coinData.isAbandon()) {
            //已抢
            updateExchangedUI(coinData)
        } else {
            //准备好了但没抢
            updateNotExchangedUI(coinData)
        }
    }

    override fun updatePosition(data: MarkerDataNew, isMoving: Boolean) {
        // Refreshing the UI on every position update lets the circle radius follow the map's
        // current scale.
        super.updatePosition(data, isMoving)
        updateUI(data)
    }

    private fun updateExchangedUI(coinData: CoinData) {
        if (exchangedBinding == null) {
            exchangedBinding =
                MarkerCoinExchangedBinding.bind(binding.layoutExchanged.inflate()).apply {
                    this@CoinMarker.exchangeViews = arrayOf(root)
                    root.apply {
                        forbidSimulateClick()
                        // Taps on the coin layout are forwarded to the marker's own click
                        // handling.
                        singleClick { this@CoinMarker.performClick() }
                    }
                }
        }

        exchangedBinding!!.also {
            // Visibility is written only when it differs, so repeated updates do not reset views
            // that are already right.
            it.root.takeIf { root -> root.visibility != VISIBLE }?.apply { visibility = VISIBLE }
            notExchangedBinding?.root?.takeIf { root -> root.visibility == VISIBLE }
                ?.apply { visibility = GONE }

            //设置资源图 et.
            it.imgCoin.also { img ->
                img.setImageResource(coinData.getCoinResId())
                img.setBackgroundResource(coinData.getCoinBgResId())
            }

            it.tvCoinValue.text = getCoinShowTxt(coinData)
            // Written only when the current visibility disagrees with hasIntegral; the let turns
            // the flag into VISIBLE or GONE.
            it.ivIntegral.takeIf { img -> img.isVisible != coinData.hasIntegral() }
                ?.let { if (coinData.hasIntegral()) VISIBLE else GONE }?.apply { it.ivIntegral.visibility = this }
        }
    }

    /**
     * Order decides the text: a ready or waiting coin shows its number even if it has integral,
     * abandon comes before integral, and a custom coin shows nothing instead of a money value.
     */
    private fun getCoinShowTxt(coinData: CoinData): String {
        if (coinData.isReadyCoin() || coinData.isWaitThrow()) {
            return coinData.getCoinNumberStr()
        }
        if (coinData.isAbandon()) {
            return i18n("treasure_hunting_cancel_maker")
        }
        if (coinData.hasIntegral()) {
            return coinData.getIntegralValue()
        }
        if (coinData.isCustomCoin()) {
            return ""
        }
        return coinData.getMoneyValue()
    }

    private fun updateNotExchangedUI(coinData: CoinData) {
        if (notExchangedBinding == null) {
            //创建marker
            notExchangedBinding =
                MarkerCoinNotExchangedBinding.bind(binding.layoutNotExchanged.inflate()).apply {
                    this@CoinMarker.notExchangeViews = arrayOf(root)
                }.also {
                    //设置外围宽高  = 外圈半径 *2
                    val layoutParams = it.root.layoutParams
                    // Initial diameter is twice the default radius; resetCircleSize changes it
                    // later.
                    layoutParams.width = circleRadius * 2
                    layoutParams.height = circleRadius * 2
                    it.root.layoutParams = layoutParams

                    // mapType 为 11 时不设置背景点击
                    if (currData?.mapType != MapType.MAP_VIRTUAL_COIN_CATCH) {
                        it.root.apply {
                            forbidSimulateClick()
                            singleClick { this@CoinMarker.performClick() }
                        }
                    }
                }
        }

        notExchangedBinding!!.also {
            //设置未抢状态activity
            it.root.takeIf { root -> root.visibility != VISIBLE }?.apply { visibility = VISIBLE }
            exchangedBinding?.root?.takeIf { root -> root.visibility == VISIBLE }
                ?.apply { visibility = GONE }
            //设置可视范围
            //设置bg\icon加载资源
            setCoinStyle(coinData)
            //左上角 latlng
            val leftLatLng = coinData.getLeftLatLng()
            //右下角 latlng
            val rightLatLng = coinData.getRightLatLng()

            val leftPoint = PointD()
            val rightPoint = PointD()

            // The map type is passed as the zoom level, with 1 when there is no current data.
            val zoom = currData?.mapType ?: 1

            //获取两组对角LatLng换算最小图层的屏幕
            LatLngToPointUtils.latLngToPoint(zoom, leftLatLng, leftPoint)
            LatLngToPointUtils.latLngToPoint(zoom, rightLatLng, rightPoint)

            //半径 = (水平方向) 右下角a -  左上角a 换算为最小zoom的距离 / 2
            var temp = ((rightPoint.x - leftPoint.x) / 2).toInt()
            if (circleRadius > temp) {
                //小于默认半径
                if (currRadius != temp) {
                    //大小改变后 存新值
                    currRadius = temp
                    resetCircleSize(currRadius)
                }
            } else {
                // 大半径 下一个大半径
                if (currRadius == -1 || currRadius >= circleRadius) {
                    //do nothing
                } else {
                    //如果当前半径已经变化过了 需要更改回默认模式
                    currRadius = circleRadius
                    resetCircleSize(currRadius)
                }
            }

            // The null check keeps each update from starting another loop; clearShadowAnim nulls
            // the job so the next update relaunches it.
            if (animJob == null) {
                // Images 1 and 2 start one second apart, then the order 3, 1, 2 repeats, so each
                // image restarts every three seconds.
                animJob = launch {
                    val delayTime = 1000L
                    executeCoinFuzzyAnim(it.imgCoinTemp1, circleHelper)
                    delay(delayTime)
                    executeCoinFuzzyAnim(it.imgCoinTemp2, circleHelper)
                    delay(delayTime)
                    while (true) {
                        executeCoinFuzzyAnim(it.imgCoinTemp3, circleHelper)
                        delay(delayTime)
                        executeCoinFuzzyAnim(it.imgCoinTemp1, circleHelper)
                        delay(delayTime)
                        executeCoinFuzzyAnim(it.imgCoinTemp2, circleHelper)
                        delay(delayTime)
                    }
                }
            }

            if (animJob2 == null) {
                // Same cadence for images 4 to 6, with points drawn from circleHelper2.
                animJob2 = launch {
                    val delayTime = 1000L
                    executeCoinFuzzyAnim(it.imgCoinTemp4, circleHelper2)
                    delay(delayTime)
                    executeCoinFuzzyAnim(it.imgCoinTemp5, circleHelper2)
                    delay(delayTime)
                    while (true) {
                        executeCoinFuzzyAnim(it.imgCoinTemp6, circleHelper2)
                        delay(delayTime)
                        executeCoinFuzzyAnim(it.imgCoinTemp4, circleHelper2)
                        delay(delayTime)
                        executeCoinFuzzyAnim(it.imgCoinTemp5, circleHelper2)
                        delay(delayTime)
                    }
                }
            }
        }
    }

    /**
     * All six images get the same background and coin picture from the current coin data.
     */
    private fun setCoinStyle(coinData: CoinData) {
        val bgResId = coinData.getCoinBgResId()
        val coinResId = coinData.getCoinResId()
        notExchangedBinding!!.also {
            setCoinBgAndResId(it.imgCoinTemp1, bgResId, coinResId)
            setCoinBgAndResId(it.imgCoinTemp2, bgResId, coinResId)
            setCoinBgAndResId(it.imgCoinTemp3, bgResId, coinResId)
            setCoinBgAndResId(it.imgCoinTemp4, bgResId, coinResId)
            setCoinBgAndResId(it.imgCoinTemp5, bgResId, coinResId)
            setCoinBgAndResId(it.imgCoinTemp6, bgResId, coinResId)
        }
    }

    private fun setCoinBgAndResId(view: ImageView, bgResId: Int, coinResId: Int) {
        view.setBackgroundResource(bgResId)
        view.setImageResource(coinResId)
    }

    //重设活动范围半径
    private fun resetCircleSize(currRadius: Int) {
        //改大小
        notExchangedBinding!!.root.also {
            val layoutParams = it.layoutParams
            layoutParams.height = currRadius * 2
            layoutParams.width = currRadius * 2
            it.layoutParams = layoutParams
        }

        // Both helpers are rebuilt for the new radius, and all cached animations and both loops
        // are then cleared, because they were started with points from the old circle.
        circleHelper.reset(
            currRadius - markerSize.second / 2, currRadius, currRadius
        )

        circleHelper2.reset(
            currRadius - markerSize.second / 2, currRadius, currRadius
        )

        //范围变化后需要清空 缓存的所有动画
        clearShadowAnim()
    }

    //开始 元素随机范围 动画
    private fun executeCoinFuzzyAnim(imgCoin: ImageView, circleHelper: CircleHelper) {
        // Stops and drops this image's running animation before placing it again.
        shadowAnimMap.remove(imgCoin)?.stop()

        //随机一个点
        val start = circleHelper.getRandomPoint()
        // Translation moves the image's top-left corner so its center lands on the random point;
        // for a 28 by 34 marker that is 14 left and 17 up.
        imgCoin.translationX = start.x - markerSize.first.toFloat() / 2
        imgCoin.translationY = start.y - markerSize.second.toFloat() / 2

        imgCoin.takeIf { it.visibility != VISIBLE }?.apply { visibility = VISIBLE }
        ShadowAvatarAnim(imgCoin).apply {
            initAnim()
        }.apply {
            // The callback passed to start hides the image again; the next loop step makes it
            // visible at a new point.
            start {
                imgCoin.takeIf { it.visibility == VISIBLE }?.apply { visibility = GONE }
            }
            shadowAnimMap[imgCoin] = this
        }
    }

    override fun visibleUI() {
        super.visibleUI()
        val smallImg = binding.markerSmallIv
        val isSmall = if (isSmall()) VISIBLE else GONE
        // Visibility is written only when it differs from isSmall.
        if (smallImg.isVisible != isSmall()) {
            smallImg.visibility = isSmall
        }
    }

    // 最小化时显示的内容
    override fun getSmallView(): View {
        return binding.markerSmallIv
    }

    // 根据抢币状态返回需要切换显隐的视图
    override fun getVisibleChangeViews(): Array<View> {
        // With no current coin data the not-exchanged views are chosen; with no inflated layout
        // the empty array is returned.
        val views = if (currData?.coinData?.let {
                it.isReadyCoin() || it.isWaitThrow() || it.isExchange() || it.isAbandon()
            } == true) exchangeViews else notExchangeViews
        return if (views.isNullOrEmpty()) empty else views
    }

    /**
     * Left empty, so the marker's pivot is never changed here.
     */
    override fun updatePivot() {
    }

    /**
     * Only exchanged coins use the base offset; every other state is offset by half the marker's
     * height, e.g. 100 for a height of 200.
     */
    override fun getOffsetY(currState: Int): Int {
        return currData?.coinData?.takeIf { it.isExchange() }?.let {
            super.getOffsetY(currState)
        } ?: ((height) / 2)
    }

    /**
     * Both jobs are set in updateNotExchangedUI and cancelled and nulled in clearShadowAnim.
     */
    private var animJob: Job? = null
    private var animJob2: Job? = null

    override fun onDestroy() {
        super.onDestroy()
        // Stops the coin animations and loops together with the base teardown.
        clearShadowAnim()
    }

    private fun clearShadowAnim() {
        // Each cached animation is stopped before the map is cleared, so no animation keeps
        // running without a reference.
        val each = shadowAnimMap.keys.iterator()
        while (each.hasNext()) {
            shadowAnimMap[each.next()]?.stop()
        }
        shadowAnimMap.clear()
        // The jobs are nulled after cancelling so the null checks in updateNotExchangedUI start
        // new loops.
        animJob?.cancel()
        animJob = null

        animJob2?.cancel()
        animJob2 = null
    }
}
