/*
 * A horizontal list of three cards for gold, silver and copper. Each card has a Lottie animation,
 * a title and an amount drawn twice, once as text and once as its shadow. On creation the cards
 * show amounts from the global config, or "--" when no config exists. setConfigDTO, or setData
 * carrying a FlipData, rebuilds them with a given config, a points flag and optional numbers.
 * SampleAdapter sizes each card to one third of the screen width minus 72dp.
 */
package io.telnonor.lite.map.treasureHunt.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.telnonor.lite.component.flip.FlipData
import io.telnonor.lite.component.utils.BusinessUtils
import io.telnonor.lite.map.data.treasureHunt.THConfigData
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.utils.ConfigUtil
import io.cybezo.core.utils.ext.toPX
import io.cybezo.utwidget.UTTextView

class CoinSampleView : RecyclerView {
    private val sampleAdapter by lazy {
        SampleAdapter()
    }
    /**
     * The animation paths line up by index with typeList, so reordering either array mismatches an
     * animation and its type.
     */
    private val array =
        arrayOf("lottie/anim_coin_gold.json", "lottie/anim_coin_silver.json", "lottie/anim_coin_copper.json")
    private val typeList = arrayListOf("gold", "silver", "copper") // 金 银 铜

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        initUI()
    }

    private fun initUI() {
        layoutParams = ViewGroup.LayoutParams(-1, -1)
        setPadding(8f.toPX, 12f.toPX, 8f.toPX, 16f.toPX)
        // Nested scrolling is turned off for this list.
        isNestedScrollingEnabled = false
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        adapter = sampleAdapter

        initNormal()
    }

    /**
     * Runs once during construction. With a null config, every amount becomes "--".
     */
    private fun initNormal() {
        val list = arrayListOf<SampleData>()
        val thConfig = ConfigUtil.getThConfig()
        typeList.forEachIndexed { index, s ->
            val json = array[index]
            val money = thConfig?.getShowMoneyStr(s) ?: "--"
            val data = SampleData(s, json, money)
            list.add(data)
        }
        sampleAdapter.setNewInstance(list)
    }

    /**
     * numberList is read by type position, so a non-null list must hold at least three entries. A
     * null list leaves number null, and each title then falls back to the coin title.
     */
    fun setConfigDTO(config: THConfigData, isIntegral: Boolean = false, numberList: ArrayList<Int>? = null) {
        val list = arrayListOf<SampleData>()
        typeList.forEachIndexed { index, s ->
            val json = array[index]
            val data = SampleData(s, json, config.getShowMoneyStr(s, isIntegral), isIntegral, numberList?.get(index))
            list.add(data)
        }
        sampleAdapter.setNewInstance(list)
    }

    /**
     * The FlipData flag becomes isIntegral and its list becomes numberList. Any other input leaves
     * the cards unchanged.
     */
    fun setData(data: Any?) {
        (data as? FlipData)?.let { f ->
            (f.data as? THConfigData)?.let { configDTO ->
                setConfigDTO(configDTO, f.flag, f.list)
            }
        }
    }

    /**
     * Only positions that currently have a laid-out holder get their animation cancelled.
     * Positions with no holder yield null and are skipped.
     */
    private fun cancelLottie() {
        sampleAdapter.data.forEachIndexed { index, _ ->
            val holder = findViewHolderForLayoutPosition(index)
            holder?.itemView?.findViewById<LottieAnimationView>(R.id.lottie_view)?.cancelAnimation()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    data class SampleData(
        val type: String,
        val json: String,
        val money: String,
        val integral: Boolean = false,
        val number: Int? = null,
    )

    inner class SampleAdapter : BaseQuickAdapter<SampleData, BaseViewHolder>(R.layout.item_coin_sample) {
        /**
         * The screen width is read once, when the adapter is created.
         */
        private val screenWidth = ScreenUtils.getScreenWidth()

        override fun convert(holder: BaseViewHolder, item: SampleData) {
            val params = holder.itemView.layoutParams as LayoutParams
            // For example, with a 1080 px screen and 72dp equal to 216 px, each card is (1080 -
            // 216) / 3 = 288 px wide.
            params.width = (screenWidth - 72f.toPX) / 3
            holder.itemView.layoutParams = params

            // The title shows the number when one is present. Otherwise it shows the coin title
            // for the card's type.
            holder.setText(
                R.id.tv_title, item.number?.toString() ?: BusinessUtils.getCoinTitle(item.type)
            )
            appendImg(holder.getView(R.id.tv_money), item)
            appendImg(holder.getView(R.id.tv_money_shadow), item)
            holder.getView<LottieAnimationView>(R.id.lottie_view).apply {
                // The animation is loaded from its asset path and restarted every time the card is
                // bound.
                setAnimation(item.json)
                playAnimation()
            }
        }

        /**
         * The points icon is appended only for points cards whose amount is not the "--"
         * placeholder. create() applies the built text to the view.
         */
        private fun appendImg(view: UTTextView, item: SampleData) {
            val span = SpanUtils.with(view).append(item.money)
            if (item.integral && item.money != "--") {
                span.appendImage(R.drawable.iv_integral_sample, 2)
            }
            span.create()
        }
    }
}
