package io.telnonor.lite.map.footstep.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import io.telnonor.lite.modules.map.R

/**
 * Row for one country name in the world footstep list.
 */
class WorldCountryAdapter :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.adapter_item_world_country) {

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.name_tv, item)
    }
}
