/*
 * Binds each notice row by loading its item's res string into the row image through the load
 * extension, and the item class holds only that string.
 */
package io.telnonor.lite.im.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import io.telnonor.lite.modules.im.R
import io.cybezo.core.utils.ext.load

class IMDailyReportNoticeAdapter : BaseQuickAdapter<IMDailyReportNoticeAdapter.DailyReportNoticeBen, BaseViewHolder>(R.layout.item_im_daily_report_notice_layout) {

    override fun convert(holder: BaseViewHolder, item: DailyReportNoticeBen) {
        holder.getView<ImageView>(R.id.img).load(item.res)
    }

    data class DailyReportNoticeBen(var res: String)
}
