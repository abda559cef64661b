/*
 * Renders a child row of the place ranking tree, showing a place name and exploration percentage
 * in the first-place colour for the leader and in light_80 otherwise.
 */
package io.telnonor.lite.map.footstep.adapter

import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import io.telnonor.lite.modules.map.R
import io.telnonor.lite.utils.ex.toColor
import io.cybezo.data.map.NextRankRes

class NextRankProvider :
    BaseNodeProvider() {
    /**
     * Must match the type NodeTreeAdapter.getItemType returns for NextRankRes.
     */
    override val itemViewType: Int
        get() = 2

    override val layoutId: Int
        get() = R.layout.adapter_item_footstep_rank_next

    override fun convert(holder: BaseViewHolder, data: BaseNode) {
        // The cast throws if a node of another class reaches this provider.
        val item = (data as NextRankRes)
        holder.setText(R.id.place_tv, item.name)
            .setTextColor(
                R.id.place_tv,
                context.toColor(if (item.leader) R.color.rank_first else R.color.light_80)
            )
            .setText(R.id.percent_tv, "${item.explorationValue}%")
            .setTextColor(
                R.id.percent_tv,
                context.toColor(if (item.leader) R.color.rank_first else R.color.light_80)
            )
    }
}
