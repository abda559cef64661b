/*
 * Shows a horizontal row of three coin tiers (gold, silver, copper) as cards, each with a looping
 * Lottie coin animation, a title and a flipper that rotates through money strings. setData reads
 * the cached treasure-hunt config and builds one SampleData per tier from the parallel typeList
 * and array entries. The inner adapter sizes each card to a third of the usable width and binds
 * it. Animations start on every bind and are cancelled for laid-out cards when the view leaves the
 * window.
 */
package io.telnonor.lite.map.treasureHunt.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.telnonor.lite.component.flip.FlipData
import io.telnonor.lite.component.flip.FlipListener
import io.telnonor.lite.component.flip.FlipView
import io.telnonor.lite.component.utils.BusinessUtils
import io.telnonor.lite.map.data.treasureHunt.THConfigData
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.utils.ConfigUtil
import io.cybezo.core.log.CTLog
import io.cybezo.core.utils.ext.toPX
import io.cybezo.utwidget.UTTextView

class CoinSampleViewNew @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs, 0) {

    private val log = CTLog("CoinSampleViewNew-> ")
    private val sampleAdapter by lazy { SampleAdapter() }
    /**
     * Resolved on first use and then cached; if it is null at that point, every later setData call
     * returns without showing anything.
     */
    private val coinConfig: THConfigData? by lazy { ConfigUtil.getThConfig() }

    /**
     * Indexed in step with typeList, so position 0 is gold, 1 is silver and 2 is copper; both
     * arrays must keep the same length and order.
     */
    private val array = arrayOf(
        "lottie/anim_coin_gold.json",
        "lottie/anim_coin_silver.json",
        "lottie/anim_coin_copper.json",
    )
    private val typeList = arrayListOf("gold", "silver", "copper")


    init {
        initUI()
    }

    private fun initUI() {
        setBackgroundResource(R.drawable.gradient_th_coin_sample)
        setPadding(8f.toPX, 12f.toPX, 8f.toPX, 16f.toPX)
        isNestedScrollingEnabled = false
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter = sampleAdapter
    }

    //number = null, 使用动态文案；number！=null, 用数字替代动态文案
    //顺序：金银铜
    fun setData(numberList: ArrayList<Int>? = null) {
        // A given numberList must hold at least three entries in gold, silver, copper order,
        // because get(index) is called for indices 0 to 2; a shorter list throws.
        val config = coinConfig ?: return
        val list = arrayListOf<SampleData>()
        typeList.forEachIndexed { index, type ->
            val textArray = arrayListOf<TextData>()
            // Coin text is added before points text, so the flipper shows them in that order; with
            // both flags off a card gets no flip pages. A missing string becomes "--", which later
            // suppresses the points icon.
            if (config.showCoin()) {
                val coinStr = config.getShowMoneyStr(type) ?: "--"
                textArray.add(TextData(coinStr, false))
            }
            if (config.showIntegral()) {
                val integralStr = config.getShowMoneyStr(type, true) ?: "--"
                textArray.add(TextData(integralStr, true))
            }
            list.add(SampleData(type, array[index], textArray, numberList?.get(index)))
        }
        // Replaces the whole list, so each call rebinds all three cards and restarts their
        // animations.
        sampleAdapter.setNewInstance(list)
    }

    fun setNumber(numberList: ArrayList<Int>) {
        setData(numberList)
    }


    data class SampleData(
        val type: String,
        val json: String,
        val textArray: ArrayList<TextData>,
        var number: Int? = null,
    )

    data class TextData(val text: String, val integral: Boolean)

    /**
     * Only items attached at a layout position have a view holder; the null check skips items that
     * are recycled or not laid out.
     */
    private fun cancelLottie() {
        sampleAdapter.data.forEachIndexed { index, sampleData ->
            findViewHolderForLayoutPosition(index)?.itemView?.let {
                val lottieView = it.findViewById<LottieAnimationView>(R.id.lottie_view)
                lottieView?.cancelAnimation()
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelLottie()
    }

    inner class SampleAdapter :
        BaseQuickAdapter<SampleData, BaseViewHolder>(R.layout.item_coin_sample_new) {

        private val screenWidth = ScreenUtils.getScreenWidth()

        override fun convert(holder: BaseViewHolder, item: SampleData) {
            val layoutParams = holder.itemView.layoutParams as LayoutParams
            // Subtracts 72 (converted by toPX) and splits the rest into three equal widths; for
            // example, a 1080 px screen where 72 converts to 216 px gives 288 px per card.
            layoutParams.width = (screenWidth - 72f.toPX) / 3
            holder.itemView.layoutParams = layoutParams

            // A number from setNumber replaces the tier title, so 5 shows "5"; otherwise the coin
            // title for the type is used.
            val showTitle = item.number?.toString() ?: BusinessUtils.getCoinTitle(item.type)
            holder.setText(R.id.tv_title, showTitle)
            initFlip(holder.getView(R.id.text_flip), item)

            val lottieView = holder.getView<LottieAnimationView>(R.id.lottie_view)
            lottieView.apply {
                setAnimation(item.json)
                playAnimation()
            }
        }

        /**
         * Inflates one page per TextData and pairs the page with its data; the text is filled in
         * only when a page is selected, through onSelected.
         */
        private fun initFlip(flipView: FlipView, item: SampleData) {
            val flipDataList: ArrayList<FlipData> = arrayListOf()
            val layoutRes = R.layout.item_coin_sample_new_flip
            item.textArray.forEach {
                val view = LayoutInflater.from(context).inflate(layoutRes, null, false)
                flipDataList.add(FlipData(view, it))
            }
            flipView.setListener(object : FlipListener {
                override fun onItemClick(view: View, position: Int) {

                }

                override fun onSelected(view: View, data: Any?) {
                    val tvMoney = view.findViewById<UTTextView>(R.id.tv_money)
                    val tvShadow = view.findViewById<UTTextView>(R.id.tv_money_shadow)
                    // FlipData.data is untyped, so both checks must pass before the cast; any
                    // other payload leaves the page untouched.
                    if (data is FlipData && data.data is TextData) {
                        val textData = data.data as TextData
                        appendImg(tvMoney, textData)
                        appendImg(tvShadow, textData, isShadow = true)
                    }
                }

                // Rebuilds the view's text from scratch. A real points value gets the points icon
                // first, with a different drawable for the shadow layer, and then the text.
                private fun appendImg(view: UTTextView, item: TextData, isShadow: Boolean = false) {
                    val spanUtils = SpanUtils.with(view)
                    if (item.integral && item.text != "--") {
                        val res =
                            if (isShadow) R.drawable.iv_integral_sample_o else R.drawable.iv_integral_sample_w
                        spanUtils.appendImage(res, SpanUtils.ALIGN_CENTER)
                    }
                    spanUtils.append(item.text)
                    spanUtils.create()
                }
            })
            flipView.startFlipper(flipDataList, 8000)
        }
    }

}
