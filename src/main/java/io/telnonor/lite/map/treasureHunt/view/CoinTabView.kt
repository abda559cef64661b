/*
 * Hosts a tab layout bound to a banner of rule pages, with one page for coins and one for points.
 * setData reads the treasure-hunt config and builds matching lists of tab names and BannerItem
 * entries, which the tab layout pairs by position. The inner adapter reports each page bind to
 * analytics and switches that page's rule view to the points or virtual-coin layout.
 */
package io.telnonor.lite.map.treasureHunt.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import io.telnonor.lite.component.banner.ViewBannerAdapter
import io.telnonor.lite.component.holder.BaseViewHolder
import io.telnonor.lite.map.data.treasureHunt.CoinData
import io.telnonor.lite.map.data.treasureHunt.THConfigData
import io.telnonor.lite.map.treasureHunt.utils.THAnalyzeUtils
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.ViewCoinTabBinding
import io.telnonor.lite.utils.ConfigUtil
import io.cybezo.core.log.CTLog
import io.cybezo.utwidget.utils.i18n

class CoinTabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs, 0) {
    private val log = CTLog("CoinTabView-> ")
    private var binding = ViewCoinTabBinding.inflate(LayoutInflater.from(context), this)

    init {
        initUI()
    }

    private fun initUI() {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    data class BannerItem(
        var isIntegral: Boolean = false,
        var isVirtual: Boolean = false,
        var config: THConfigData? = null
    )

    //BannerItem：外部数据源
    private inner class TabAdapter(layoutId: Int) : ViewBannerAdapter<BannerItem>(layoutId) {
        /**
         * Runs on every bind, so the tab-switch event fires each time a page is bound. A coin item
         * that is not virtual leaves the rule view in its default state.
         */
        override fun convert(holder: BaseViewHolder, item: BannerItem) {
            val from = if (item.isIntegral) "point_tab" else "coin_tab"
            THAnalyzeUtils.coinTabSwitch(from)
            val ruleView = holder.getView<CoinRuleView>(R.id.rule_view)
            if (item.isIntegral) {
                ruleView.updateIntegralUI()
            } else if (item.isVirtual) {
                ruleView.updateVirtualUI()
            }
        }
    }

    /**
     * Names and items are added in pairs so their indices stay aligned, with coin before points.
     * If the config is null nothing is set; with both flags off, empty lists are passed.
     */
    fun setData(item: CoinData) {
        val configData = ConfigUtil.getThConfig()
        if (configData != null) {
            val nameList = arrayListOf<String>()
            val dataList = arrayListOf<BannerItem>()
            if (configData.showCoin()) {
                nameList.add(i18n("points_hunting_tips1"))
                dataList.add(BannerItem(isVirtual = item.isVirtualCoin()))
            }
            if (configData.showIntegral()) {
                nameList.add(i18n("points_hunting_tips2"))
                dataList.add(BannerItem(isIntegral = true))
            }
            binding.tabLayout.setupWidthBannerView(nameList, dataList, TabAdapter(R.layout.item_coin_tab))
        }

    }

}
