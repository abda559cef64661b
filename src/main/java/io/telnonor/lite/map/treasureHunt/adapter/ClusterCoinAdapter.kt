/*
 * Binds each coin in a cluster list to a status-dependent icon and its number text, forcing every
 * item to a fifth of the screen width.
 */
package io.telnonor.lite.map.treasureHunt.adapter

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.telnonor.lite.map.data.treasureHunt.CoinData
import io.telnonor.lite.modules.map.R
import io.cybezo.core.utils.ScreenUtils

class ClusterCoinAdapter : BaseQuickAdapter<CoinData, BaseViewHolder>(R.layout.item_cluster_coin) {
    override fun convert(holder: BaseViewHolder, item: CoinData) {
        // Assumes the item view sits in a RecyclerView; the width is reassigned on each bind so
        // recycled views stay uniform.
        val itemParams = holder.itemView.layoutParams as RecyclerView.LayoutParams
        itemParams.width = width
        holder.itemView.layoutParams = itemParams
        holder.setImageResource(
            R.id.coverIv,
            getCoinResId(item)
        ).setText(R.id.titleTv, item.getCoinNumberStr())
    }


    // Five items fit across the screen
    private val width = ScreenUtils.getScreenWidth() / 5

    /**
     * Checks run in priority order: ready or waiting to throw, then abandoned, then exchanged
     * coins by type string, then virtual coins (pre-release or not), else default. A coin that is
     * both abandoned and ready therefore shows the ready icon, and an unknown exchange type falls
     * back to default.
     */
    private fun getCoinResId(item: CoinData): Int {
        if (item.isReadyCoin() || item.isWaitThrow()) {
            return R.drawable.icon_coin_ready_60
        }
        if (item.isAbandon()) {
            return R.drawable.icon_coin_abandon_60
        }
        return if (item.isExchange()) {
            when (item.getCoinTypeValue()) {
                "copper" -> R.drawable.icon_coin_copper_60
                "silver" -> R.drawable.icon_coin_silver_60
                "gold" -> R.drawable.icon_coin_gold_60
                else -> R.drawable.icon_coin_default_60
            }
        } else {
            if (item.isVirtualCoin()) {
                if (item.isPreRelease()) {
                    R.drawable.icon_coin_virtual_prerelease_60
                } else {
                    R.drawable.icon_coin_virtual_60
                }
            } else {
                R.drawable.icon_coin_default_60
            }
        }
    }
}
