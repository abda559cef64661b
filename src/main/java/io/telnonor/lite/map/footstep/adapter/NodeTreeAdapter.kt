/*
 * Tree adapter for the place ranking list: PlaceRankRes nodes use view type 1 and NextRankRes
 * nodes use type 2, each drawn by the provider registered in init.
 */
package io.telnonor.lite.map.footstep.adapter

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode

import io.cybezo.data.map.NextRankRes
import io.cybezo.data.map.PlaceRankRes

class NodeTreeAdapter : BaseNodeAdapter() {
    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        return when (data[position]) {
            is PlaceRankRes -> 1
            is NextRankRes -> 2
            else -> -1
        }
    }

    init {
        addNodeProvider(PlaceRankProvider())
        addNodeProvider(NextRankProvider())
    }

    companion object {
        /**
         * Passed as the parent payload on expand or collapse, so PlaceRankProvider only animates
         * its arrow.
         */
        const val EXPAND_COLLAPSE_PAYLOAD = 110
    }
}
