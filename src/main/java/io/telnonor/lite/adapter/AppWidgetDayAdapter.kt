/*
 * Binds AppWidgetDayData into item_app_widget_day rows: the title comes from getNameValue(true),
 * and the shared check-on or check-off icon follows checked.
 */
package io.telnonor.lite.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.telnonor.lite.appwidget.AppWidgetDayData
import io.telnonor.lite.modules.appwidget.R

class AppWidgetDayAdapter :
    BaseQuickAdapter<AppWidgetDayData, BaseViewHolder>(R.layout.item_app_widget_day) {

    override fun convert(holder: BaseViewHolder, item: AppWidgetDayData) {
        holder.setText(R.id.tv_title, item.getNameValue(true))
            .setImageResource(R.id.iv_check, if (item.checked) io.telnonor.lite.modules.common.R.drawable.icon_app_widget_check_on else io.telnonor.lite.modules.common.R.drawable.icon_app_widget_check_off)
    }
}
