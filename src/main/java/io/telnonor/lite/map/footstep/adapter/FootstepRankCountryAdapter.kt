/*
 * Binds each ranked place to a list row: a two-digit rank taken from the row's layout position,
 * the name and an exploration percentage, all tinted with the first-place colour when the item is
 * the leader. Leader rows also show the first-place icon.
 */
package io.telnonor.lite.map.footstep.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import io.telnonor.lite.modules.map.R
import io.telnonor.lite.utils.ex.toColor
import io.cybezo.data.map.PlaceRankRes

class FootstepRankCountryAdapter :
    BaseQuickAdapter<PlaceRankRes, BaseViewHolder>(R.layout.adapter_item_footstep_rank_cities) {
    override fun convert(holder: BaseViewHolder, item: PlaceRankRes) {
        // layoutPosition is zero-based, so the first row shows rank 01.
        val position = holder.layoutPosition
        holder.setText(R.id.rank_tv, getNumber(position + 1))
            .setTextColor(
                R.id.rank_tv,
                context.toColor(if (item.leader) R.color.rank_first else R.color.light_100)
            )
            .setText(R.id.name_tv, item.name)
            .setTextColor(
                R.id.name_tv,
                context.toColor(if (item.leader) R.color.rank_first else R.color.light_100)
            )
            .setText(R.id.percent_tv, "${item.explorationValue}%")
            .setTextColor(
                R.id.percent_tv,
                context.toColor(if (item.leader) R.color.rank_first else R.color.light_100)
            )
            .setGone(R.id.first_iv, !item.leader)
            .setGone(R.id.arrow_iv, true)
            .setImageResource(R.id.arrow_iv, if (item.leader) R.drawable.icon_rank_arrow2 else R.drawable.icon_rank_arrow1)
    }

    /**
     * Pads single digits with a zero: 3 gives "03", while 12 gives "12".
     */
    private fun getNumber(position: Int): String {
        return if (position < 10) {
            "0${position}"
        } else {
            "${position}"
        }
    }
}
