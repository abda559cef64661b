/*
 * Adapter that maps each TimeInfo item to one of three minute layouts, chosen by item type 0, 1 or
 * 2. Only items of type 2 get their time text bound into tv_minute_time. Items of type 0 and 1
 * show their layout exactly as inflated.
 */
package io.telnonor.lite.map.movetrack.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.telnonor.lite.map.movetrack.data.TimeInfo
import io.telnonor.lite.modules.map.R

class TimeAdapter:
    BaseMultiItemQuickAdapter<TimeInfo, BaseViewHolder>() {
    init {
        addItemType(0, R.layout.map_item_time_minute_normal);
        addItemType(1, R.layout.map_item_time_minute_five);
        addItemType(2, R.layout.map_item_time_minute_ten)
    }

    override fun convert(holder: BaseViewHolder, item: TimeInfo) {
        when (item.itemType) {
            2 -> holder.setText(
                R.id.tv_minute_time,
                item.time
            )

        }
    }
}
