/*
 * Fills each item_running_item row with the title, text and unit strings of one RunningCellData;
 * the list starts as null and its data is supplied later.
 */
package io.telnonor.lite.map.running.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import io.telnonor.lite.map.data.running.RunningCellData
import io.telnonor.lite.modules.map.R

class RunningItemAdapter : BaseQuickAdapter<RunningCellData, BaseViewHolder>(
    R.layout.item_running_item, null
) {
    override fun convert(holder: BaseViewHolder, item: RunningCellData) {
        holder.setText(R.id.tv_title, item.title)
            .setText(R.id.tv_text, item.text)
            .setText(R.id.tv_unit, item.unit)
    }
}
