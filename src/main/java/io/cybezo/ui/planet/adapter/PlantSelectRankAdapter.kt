package io.cybezo.ui.planet.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.telnonor.lite.sinkmodule.R
import io.cybezo.data.plantrank.OtherRank

/**
 * Rank choices; the selected rank shows the check mark. Tapping a rank selects it alone and
 * reports it to the select callback.
 */
class PlantSelectRankAdapter :
    BaseQuickAdapter<OtherRank, BaseViewHolder>(R.layout.item_plant_slect_rank_layout) {

    private var selectCallBack: ((OtherRank) -> Unit)? = null

    init {
        setOnItemClickListener { _, _, position ->
            val item = getItem(position)
            data.forEach { it.select = it === item }
            notifyDataSetChanged()
            selectCallBack?.invoke(item)
        }
    }

    fun setSelectCallBack(callBack: (OtherRank) -> Unit) {
        selectCallBack = callBack
    }

    override fun convert(holder: BaseViewHolder, item: OtherRank) {
        holder.setText(R.id.tvName, item.rankName)
        holder.getView<View>(R.id.imgSelect).visibility =
            if (item.select) View.VISIBLE else View.INVISIBLE
    }
}
