/*
 * Binds each TelnonorDay to a calendar cell that shows its day number and a localized weekday
 * label. A day with events gets one style and a day without events another. Every branch sets the
 * colors, the dot and the background explicitly, because holder views are reused across items and
 * nothing from a previously bound day may remain. The first cell gets no leading margin, and every
 * later cell gets a start margin of 8f.toPX.
 */
package io.telnonor.lite.view

import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import io.telnonor.lite.modules.common.R
import io.telnonor.lite.utils.TelnonorDateUtil
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.toPX

/**
 * 日历那个控件的 adapter
 */
class DateSelectAdapter : BaseQuickAdapter<TelnonorDateUtil.TelnonorDay, BaseViewHolder>(R.layout.item_im_daily_report_time_layout) {
    override fun convert(holder: BaseViewHolder, item: TelnonorDateUtil.TelnonorDay) {
        val root = holder.getView<View>(R.id.root)
        val viewCircle = holder.getView<View>(R.id.viewCircle)
        val tvDay = holder.getView<UTTextView>(R.id.tvDay)
        val tvWeek = holder.getView<UTTextView>(R.id.tvWeek)
        // The empty-string prefix turns the day number into text; for example, 7 becomes "7".
        tvDay.setText("" + item.day)
        if (item.hasEvent) { //有数据
            // The isVisible checks only skip setting a visibility that the view already has.
            if (!viewCircle.isVisible) {
                viewCircle.visibility = View.VISIBLE
            }
            tvDay.setTextColor(ContextCompat.getColor(context, io.cybezo.core.R.color.dark_100))
            tvWeek.setTextColor(ContextCompat.getColor(context, io.cybezo.core.R.color.dark_60))
            root.background = ContextCompat.getDrawable(
                context,
                R.drawable.bg_im_daily_report_time_select
            )
        } else { // 没有数据
            tvDay.setTextColor(ContextCompat.getColor(context, io.cybezo.core.R.color.light_100))
            tvWeek.setTextColor(ContextCompat.getColor(context, io.cybezo.core.R.color.light_20))
            if (viewCircle.isVisible) {
                viewCircle.visibility = View.GONE
            }
            root.setBackground(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.bg_im_daily_report_time_normal
                )
            )
        }
        // week 0 maps to Sunday and 1–6 map to Monday–Saturday. Any other value falls through to
        // the empty key.
        val str = when (item.week) {
            1 -> { "common_calendar_mon" }
            2 -> { "common_calendar_tues" }
            3 -> { "common_calendar_wed" }
            4 -> { "common_calendar_thur" }
            5 -> { "common_calendar_fri" }
            6 -> { "common_calendar_sat" }
            0 -> { "common_calendar_sun" }
            else -> {
                ""
            }
        }
        tvWeek.setText(i18n(str))
        // Position 0 is the first cell, so its marginStart is cleared, while all other cells get
        // 8f.toPX and gaps appear only between cells. Both branches write the params back because
        // a recycled root may carry the other margin.
        if (holder.absoluteAdapterPosition == 0) {
            val paddingParam: ViewGroup.MarginLayoutParams = root.layoutParams as ViewGroup.MarginLayoutParams
            paddingParam.marginStart = 0
            root.setLayoutParams(paddingParam)
        } else {
            val paddingParam: ViewGroup.MarginLayoutParams = root.layoutParams as ViewGroup.MarginLayoutParams
            paddingParam.marginStart = 8f.toPX
            root.setLayoutParams(paddingParam)
        }
    }
}
