/*
 * Binds each daily report device row. Without permission, the name is masked and the new marker
 * hidden. With permission, the row shows the name, or "--" when it is null or empty, and shows the
 * marker only for new items.
 */
package io.telnonor.lite.im.adapter

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import io.telnonor.lite.im.data.DailyReportItem
import io.telnonor.lite.modules.im.R
import io.cybezo.utwidget.UTTextView

class IMDailyReportDeviceAdapter : BaseQuickAdapter<DailyReportItem, BaseViewHolder>(R.layout.view_daily_report_device_layout) {

    override fun convert(holder: BaseViewHolder, item: DailyReportItem) {
        if (!item.hasPermission) {
            holder.getView<UTTextView>(R.id.tvName).text = "*****"
            val img = holder.getView<View>(R.id.img)
            if (img.visibility == View.VISIBLE) {
                img.visibility = View.GONE
            }
        } else {
            if (item.name.isNullOrEmpty()) {
                holder.getView<UTTextView>(R.id.tvName).text = "--"
            } else {
                holder.getView<UTTextView>(R.id.tvName).text = item.name
            }
            val img = holder.getView<View>(R.id.img)
            // Visibility is written only when it differs from item.new, so rows that already match
            // are left untouched.
            if (item.new != (img.visibility == View.VISIBLE)) {
                img.visibility = if (item.new) View.VISIBLE else View.GONE
            }
        }
    }
}
