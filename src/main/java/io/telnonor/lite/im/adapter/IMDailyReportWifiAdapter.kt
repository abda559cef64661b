/*
 * Binds daily report Wi-Fi rows like the device list, except that names stay masked unless Wi-Fi
 * name display is switched on. setIsShowWifiName changes that switch and rebinds every row.
 * Without permission or with names hidden, a row shows asterisks and no new marker.
 */
package io.telnonor.lite.im.adapter

import android.view.View
import android.view.ViewGroup

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import io.telnonor.lite.im.data.DailyReportItem
import io.telnonor.lite.modules.im.R
import io.cybezo.core.utils.ext.toPX
import io.cybezo.utwidget.UTTextView

class IMDailyReportWifiAdapter : BaseQuickAdapter<DailyReportItem, BaseViewHolder>(R.layout.view_daily_report_wifi_layout) {

    /**
     * Off by default, so names stay masked until setIsShowWifiName(true) is called.
     */
    private var isShowWifiName = false
    internal var hasNewWifi = false


    override fun convert(holder: BaseViewHolder, item: DailyReportItem) {
        if (!item.hasPermission) {
            holder.getView<UTTextView>(R.id.tvName).text = "*****"
            val img = holder.getView<View>(R.id.img)
            if (img.visibility == View.VISIBLE) {
                img.visibility = View.GONE
            }
            if (img.visibility == View.VISIBLE) {
                img.visibility = View.GONE
            }
        } else {
            if (isShowWifiName) {
                // A null or empty name shows "--" and hides the new marker even when the item is
                // new.
                if (item.name.isNullOrEmpty()) {
                    holder.getView<UTTextView>(R.id.tvName).text = "--"
                    val img = holder.getView<View>(R.id.img)
                    if (img.visibility == View.VISIBLE) {
                        img.visibility = View.GONE
                    }
                } else {
                    holder.getView<UTTextView>(R.id.tvName).text = item.name
                    val img = holder.getView<View>(R.id.img)
                    // The marker follows item.new and is written only when its current visibility
                    // differs.
                    if (item.new != (img.visibility == View.VISIBLE)) {
                        img.visibility = if (item.new) View.VISIBLE else View.GONE
                    }
                }
            } else {
                val img = holder.getView<View>(R.id.img)
                val mLayoutParams = img.layoutParams as ViewGroup.MarginLayoutParams
                // In the hidden-name branch, the marker's top margin becomes the pixel value toPX
                // gives for 1.
                mLayoutParams.topMargin = 1F.toPX
                img.layoutParams = mLayoutParams

                holder.getView<UTTextView>(R.id.tvName).text = "*****"
                if (img.visibility == View.VISIBLE) {
                    img.visibility = View.GONE
                }
            }
        }
    }

    fun setIsShowWifiName(isShowWifiName: Boolean) {
        this.isShowWifiName = isShowWifiName
        // Every row's text depends on this flag, so all rows are rebound.
        notifyDataSetChanged()
    }

    fun setHasNewWifi(hasNewWifi: Boolean) {
        this.hasNewWifi = hasNewWifi
    }
}
