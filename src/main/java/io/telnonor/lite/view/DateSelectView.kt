/*
 * Shows a horizontal, centered strip of selectable days and reports the chosen day with a
 * localized month title. Call init before reading selectDate, since init is what first assigns it.
 * init rebuilds the list from TelnonorDateUtil and marks one day. It then hands the adapter the
 * shared daysList, so later hasEvent changes show up after a notify. The callback fires once
 * during init when the list is non-empty, and again on every item click.
 */
package io.telnonor.lite.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.telnonor.lite.utils.TelnonorDateUtil
import io.cybezo.utwidget.utils.i18n
import kotlin.properties.Delegates

/**
 * hasEvent on each TelnonorDay marks the selected day, so exactly one item in daysList should carry
 * it at a time.
 */
class DateSelectView : BaseView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    enum class UIStyle {
        NORAML,
        MAP,
    }

    lateinit var selectDate: TelnonorDateUtil.TelnonorDay
        private set
    private var recycleView = RecyclerView(context)
    /**
     * Captured once when the view is constructed, so calling init again later still builds the
     * days around that original moment.
     */
    private var nowDate: TelnonorDateUtil.TelnonorDay = TelnonorDateUtil.getNowDay()
    private var maxDay: Int by Delegates.notNull()
    private var daysList: MutableList<TelnonorDateUtil.TelnonorDay> = mutableListOf()

    fun init(
        uiStyle: UIStyle = UIStyle.NORAML,
        maxDay: Int = 30,
        selectDate: TelnonorDateUtil.TelnonorDay = TelnonorDateUtil.getNowDay(),
        selectCallBack: (String, TelnonorDateUtil.TelnonorDay) -> Unit
    ) {
        // The style only chooses the adapter; both adapters receive the same list and click
        // handling below.
        val adapter =
            if (uiStyle == UIStyle.NORAML) DateSelectAdapter()
            else DateSelectMapAdapter()
        daysList.clear()
        removeAllViews()
        this.maxDay = maxDay
        this.selectDate = selectDate
        recycleView.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        recycleView.layoutManager = CenterLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recycleView.adapter = adapter
        addView(recycleView)
        daysList.addAll(TelnonorDateUtil.getDaysByMaxLengthBefore(nowDate, maxDay))
        if (daysList.isNotEmpty()) {
            adapter.setList(daysList)
            // A day matches on yearAndMonth plus day. If the requested date is not in the list,
            // the last entry is marked instead.
            val selectDay = daysList.find { it.yearAndMonth == selectDate.yearAndMonth && it.day == selectDate.day } ?: daysList.last()
            selectDay.hasEvent = true
            recycleView.scrollToPosition(daysList.indexOf(selectDay))
            // Replace the requested date with the list's own instance, so later clicks and callers
            // see the marked object.
            this.selectDate = selectDay
            selectCallBack(getMonth(selectDay.yearAndMonth.month), this.selectDate)
        }

        // Clears hasEvent on every other day before marking the tapped one, which keeps a single
        // selection. A full notifyDataSetChanged is used because the old selection may sit
        // anywhere in the list.
        adapter.setOnItemClickListener { _, _, position ->
            recycleView.smoothScrollToPosition(position)
            daysList.forEachIndexed { index, day ->
                day.hasEvent = index == position
            }
            adapter.notifyDataSetChanged()
            this.selectDate = daysList[position]
            selectCallBack(getMonth(this.selectDate.yearAndMonth.month), this.selectDate)
        }
    }

    /**
     * Maps a 1-based month (1 = January) to its localized title key. Any other value takes the
     * else branch.
     */
    private fun getMonth(month: Int): String {
        return when (month) {
            1 -> i18n("schedule_jan_title")
            2 -> i18n("schedule_feb_title")
            3 -> i18n("schedule_mar_title")
            4 -> i18n("schedule_apr_title")
            5 -> i18n("schedule_may_title")
            6 -> i18n("schedule_jun_title")
            7 -> i18n("schedule_jul_title")
            8 -> i18n("schedule_aug_title")
            9 -> i18n("schedule_sep_title")
            10 -> i18n("schedule_oct_title")
            11 -> i18n("schedule_nov_title")
            12 -> i18n("schedule_dec_title")
            else -> i18n("")
        }
    }
}
