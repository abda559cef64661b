/*
 * Shows a list of PlanetLabel items in one of two layouts, picked by itemType: a label row with
 * selected or unselected styling, or a trailing "more" entry. Taps on label rows go to onItemClick
 * with the bound item, and taps on the trailing entry go to onMoreClick.
 */
package io.cybezo.ui.takePicture.adapter

import android.view.View

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.utils.ex.singleClick
import io.cybezo.data.PlanetLabel
import io.cybezo.utwidget.UTTextView

class SelectPlanetLabelAdapter :
    BaseMultiItemQuickAdapter<PlanetLabel, BaseViewHolder>(null) {

    init {
        addItemType(1, R.layout.item_select_planet_lable_layout)
        addItemType(-1, R.layout.item_select_planet_lable_last_layout)
    }

    override fun convert(holder: BaseViewHolder, item: PlanetLabel) {
        val type = item.itemType
        // Any type below 1 is treated as the trailing entry, including the -1 registered in init;
        // every other type is a label row.
        if (type < 1) {
            initLastView(holder, item)
        } else {
            initContentView(holder, item)
        }
    }

    private fun initContentView(holder: BaseViewHolder, item: PlanetLabel) {
        holder.getView<View>(R.id.rootView).setBackgroundResource(
            if (item.isSelect) R.drawable.plnet_now_select else R.drawable.plnet_now_un_select
        )
        holder.getView<View>(R.id.bg_view).visibility = if (item.isSelect) View.VISIBLE else View.GONE
        // Falls back to empty text when info or its name is null, so a recycled holder does not
        // keep the previous row's text.
        holder.getView<UTTextView>(R.id.tvView).text = item.info?.name?.toString() ?: ""
        // The listener is set again on every bind, so it captures the item now bound rather than
        // an earlier one.
        holder.itemView.singleClick {
            onItemClick?.invoke(it, item)
        }
    }


    private fun initLastView(holder: BaseViewHolder, item: PlanetLabel) {
        holder.itemView.singleClick {
            onMoreClick?.invoke()
        }
    }

    /**
     * Both callbacks are optional; taps do nothing while they are null.
     */
    var onItemClick: ((View?, PlanetLabel) -> Unit)? = null
    var onMoreClick: (() -> Unit)? = null

    companion object
}
