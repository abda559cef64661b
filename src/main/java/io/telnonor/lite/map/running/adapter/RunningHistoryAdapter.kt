/*
 * Binds a mixed list of running records and date headers to two row layouts, picking the layout
 * per item from its item type, and mixes in load-more paging support. convert dispatches on
 * itemType and casts each item to the matching concrete type before filling its views. Record rows
 * show the start date, the distance and the total time, while header rows show only a date string.
 */
package io.telnonor.lite.map.running.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import io.telnonor.lite.component.kxt.getTimeStr
import io.telnonor.lite.component.utils.BusinessUtils
import io.telnonor.lite.map.data.running.RunningData
import io.telnonor.lite.map.data.running.RunningDateData
import io.telnonor.lite.map.data.running.RunningMultiItemEntity
import io.telnonor.lite.modules.map.R
import io.cybezo.core.utils.MetersUnitUtils

class RunningHistoryAdapter :
    BaseMultiItemQuickAdapter<RunningMultiItemEntity, BaseViewHolder>(null),
    LoadMoreModule {

    init {
        // 0: running record, 1: date header
        addItemType(0, R.layout.item_running_history)
        addItemType(1, R.layout.item_running_date)
    }

    override fun convert(holder: BaseViewHolder, item: RunningMultiItemEntity) {
        // The casts rely on type 0 items being RunningData and type 1 items being RunningDateData,
        // since a mismatch throws ClassCastException; any other type binds nothing.
        when (item.itemType) {
            0 -> {
                initRunningUI(holder, item as RunningData)
            }

            1 -> {
                initDateUI(holder, item as RunningDateData)
            }
        }
    }

    private fun initRunningUI(holder: BaseViewHolder, item: RunningData) {
        // distanceValue is divided by 1000.0, so it is read as metres, e.g. 5230 is passed as 5.23
        // with 2 as the second argument; the iv_line divider is hidden only on the row at layout
        // position 0.
        holder.setText(
            R.id.tv_date,
            BusinessUtils.getTimeMD(item.startTimeValue)
        ).setText(
            R.id.tv_distance,
            MetersUnitUtils.getKilometer(item.distanceValue / 1000.0, 2)
        ).setText(
            R.id.tv_time,
            item.totalTimeValue.getTimeStr(true)
        ).setVisible(R.id.iv_line, holder.layoutPosition != 0)
    }

    private fun initDateUI(holder: BaseViewHolder, item: RunningDateData) {
        holder.setText(R.id.tv_date, item.date)
    }
}
