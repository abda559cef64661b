/*
 * A horizontally paged month calendar: an outer RecyclerView shows one month per page and snaps to
 * it, and each page holds a seven-column grid of days. show() must be called first; it stores the
 * callback, builds the current month as the only page and adds the calendar to this view.
 * preLoadData() then inserts neighbouring months one at a time, only inside a window that ends at
 * the current month and starts the given number of years earlier. The callback gets year, month
 * and a null day when the shown month changes, and a real day when a day is tapped.
 * notifyByEvent() and clearAllEvent() change the event flags and redraw only the pages that
 * changed.
 */
package io.cybezo.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.utils.TelnonorDateUtil
import io.telnonor.lite.view.BaseView
import io.cybezo.core.utils.ext.toPX

/**
 * The bounds below are fixed in init() and checked by preLoadData(), so no page is ever added
 * outside them.
 */
class TelnonorCalendarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : BaseView(context, attrs, defStyle) {
    /**
     * 月历Adapter
     */
    private var viewPagerAdapter = ViewPagerAdapter()

    /**
     * 日历view
     */
    private var recyclerView = RecyclerView(context)

    /**
     * 最大年
     */
    private var maxYear = 0

    /**
     * 最小年
     */
    private var minYear = 0

    /**
     * 最大月
     */
    private var maxMonth = 0

    /**
     * 最小月
     */
    private var minMonth = 0

    /**
     * 需要刷新的position
     */
    private val notifyPosition = mutableSetOf<Int>()

    /**
     * 选中回调
     */
    private var selectCallback: ((Int, Int, Int?) -> Unit)? = null

    init {
        recyclerView.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, 600f.toPX
        )
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        recyclerView.isNestedScrollingEnabled = false
        // Snapping makes a scroll settle on exactly one month, so the first visible position at
        // idle is the shown page.
        PagerSnapHelper().attachToRecyclerView(recyclerView)
        recyclerView.adapter = viewPagerAdapter
    }

    /**
     * maxYear is a number of years back, not a year. With the default 10 and a current year Y and
     * month M, pages run from month M of Y-10 to month M of Y.
     */
    fun show(maxYear: Int = 10, selectCallback: (Int, Int, Int?) -> Unit) {
        this.selectCallback = selectCallback
        init(maxYear)
        // The day-click lambdas read this field when a click happens, so setting it after init()
        // still reaches pages that are already bound.
        viewPagerAdapter.setCallBack(selectCallback)
    }

    /**
     * 初始化
     */
    private fun init(maxYear: Int) {
        val data = TelnonorDateUtil.getNowYearAndMonth()
        this.maxYear = data.year
        this.maxMonth = data.month
        this.minYear = data.year - maxYear
        // The lower bound uses the same month as the upper bound, so the window spans maxYear
        // whole years.
        this.minMonth = data.month
        viewPagerAdapter.addData(data)
        recyclerView.children.firstOrNull { it is RecyclerView }?.let { v ->
            (v as RecyclerView).isNestedScrollingEnabled = false
        }
        addView(recyclerView)

        // A null day means a month was selected rather than a particular day.
        selectCallback?.invoke(data.year, data.month, null)

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Each idle state loads the settled page's neighbours, so the list grows by at
                // most one month on each side per swipe, and then reports that month.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    (this@TelnonorCalendarView.recyclerView.layoutManager as LinearLayoutManager)
                        .findFirstVisibleItemPosition()
                        .let { position ->
                            viewPagerAdapter.data[position].let { data ->
                                preLoadData(data)
                                selectCallback?.invoke(data.year, data.month, null)
                            }
                        }
                }
            }
        })
        // The current month gains a previous month at index 0. Its next month is past the upper
        // bound, so it is not added. The data becomes [previous, current], and the next line
        // scrolls to index 1.
        preLoadData(data)
        recyclerView.scrollToPosition(viewPagerAdapter.data.size - 1)
    }

    /**
     * 预加载数据
     * @param data TelnonorYearAndMonth
     */
    fun preLoadData(data: TelnonorDateUtil.TelnonorYearAndMonth) {
        // hasLast and hasNext record that a neighbour was already generated, so repeated idle
        // events never insert it twice. The flags are set even when the neighbour falls outside
        // the bounds, so that boundary is not checked again.
        if (!data.hasLast) {
            data.last().let {
                it.hasNext = true
                data.hasLast = true
                if (it.year > minYear) {
                    // Inserting at the page's own index places the previous month before it and
                    // shifts the page one slot to the right.
                    viewPagerAdapter.addData(
                        viewPagerAdapter.data.indexOf(data),
                        it
                    )
                } else if (it.year == minYear && it.month >= minMonth) {
                    viewPagerAdapter.addData(
                        viewPagerAdapter.data.indexOf(data),
                        it
                    )
                }
            }
        }

        if (!data.hasNext) {
            data.next().let {
                it.hasLast = true
                data.hasNext = true
                if (it.year < maxYear) {
                    // index + 1 places the next month directly after the page.
                    viewPagerAdapter.addData(
                        viewPagerAdapter.data.indexOf(data) + 1,
                        it
                    )
                } else if (it.year == maxYear && it.month <= maxMonth) {
                    viewPagerAdapter.addData(
                        viewPagerAdapter.data.indexOf(data) + 1,
                        it
                    )
                }
            }
        }
    }

    /**
     * 根据上标记刷新显示
     * @param list List<TelnonorDay>
     */
    fun notifyByEvent(list: List<TelnonorDateUtil.TelnonorDay>) {
        notifyPosition.clear()
        val data = viewPagerAdapter.data
        val size = viewPagerAdapter.data.size
        // For each input day, the loop finds its month among the loaded pages, then finds the
        // matching day number. It copies the flag only if it differs and then moves on to the next
        // input day. Days from months that are not loaded are ignored.
        outer@ for (one in list) {
            for (i in (size - 1) downTo 0) {
                val second = data[i]
                if (second.year == one.yearAndMonth.year
                    && second.month == one.yearAndMonth.month
                ) {
                    for (three in second.sons) {
                        if (three.day == one.day &&
                            three.hasEvent != one.hasEvent
                        ) {
                            three.hasEvent = one.hasEvent
                            // notifyPosition is a set, so a page with several changed days is
                            // refreshed only once.
                            notifyPosition.add(i)
                            continue@outer
                        }
                    }
                }
            }
        }
        notifyPosition.forEach {
            viewPagerAdapter.notifyItemChanged(it)
        }
    }

    /**
     * 清除所有上标记
     */
    fun clearAllEvent() {
        notifyPosition.clear()
        val data = viewPagerAdapter.data
        // Every loaded page is scanned, and only pages where some day actually had an event are
        // redrawn.
        for (i in (viewPagerAdapter.data.size - 1) downTo 0) {
            data[i].sons.forEach {
                if (it.hasEvent) {
                    it.hasEvent = false
                    notifyPosition.add(i)
                }
            }
        }
        notifyPosition.forEach {
            viewPagerAdapter.notifyItemChanged(it)
        }
    }

    /**
     * 跳转到指定时间
     * @param data TelnonorYearAndMonth
     */
    fun scrollToByDate(data: TelnonorDateUtil.TelnonorYearAndMonth) {
        val listData = arrayListOf<TelnonorDateUtil.TelnonorYearAndMonth>()
        listData.add(data)
        // All loaded pages are dropped, and the target month becomes the only page. Its own
        // hasLast and hasNext values decide whether neighbours get added.
        viewPagerAdapter.setList(listData)
        selectCallback?.invoke(data.year, data.month, null)
        preLoadData(data)
        // This is 1 if a previous month was inserted before the target, otherwise 0.
        recyclerView.scrollToPosition(
            viewPagerAdapter.data.indexOf(data)
        )
    }

    private class TelnonorCalendarAdapter : BaseQuickAdapter<TelnonorDateUtil.TelnonorDay, BaseViewHolder>(
        R.layout.item_calendar_day
    ) {
        override fun convert(holder: BaseViewHolder, item: TelnonorDateUtil.TelnonorDay) {
            holder.itemView.apply {
                // A day of -2 marks a padding cell. INVISIBLE hides it but keeps its grid slot, so
                // the real days stay under the right weekday columns.
                val isShow = item.day != -2
                val viewShow = visibility == View.VISIBLE
                if (isShow != viewShow) visibility = if (isShow) View.VISIBLE else View.INVISIBLE
                holder.getView<TextView>(R.id.tvDay).text = item.day.toString()
                if (item.hasEvent) {
                    holder.getView<ImageView>(R.id.img).setImageResource(R.mipmap.icon_telnonor_color)
                } else {
                    holder.getView<ImageView>(R.id.img).setImageResource(R.mipmap.icon_telnonor_gray)
                }
                // hasShow picks the brighter text, about 80% opaque white, over about 40% for
                // other days.
                if (item.hasShow) {
                    holder.getView<TextView>(R.id.tvDay).setTextColor(Color.parseColor("#CCFFFFFF"))
                } else {
                    holder.getView<TextView>(R.id.tvDay).setTextColor(Color.parseColor("#66FFFFFF"))
                }
            }
        }
    }

    private class ViewPagerAdapter : BaseQuickAdapter<
            TelnonorDateUtil.TelnonorYearAndMonth,
            BaseViewHolder>(
        R.layout.view_calendar_layout
    ) {
        /**
         * 回调
         */
        private var selectCallback: ((Int, Int, Int?) -> Unit)? = null

        fun setCallBack(selectCallback: (Int, Int, Int?) -> Unit) {
            this.selectCallback = selectCallback
        }

        /**
         * Each bind builds a fresh seven-column grid and day adapter, so a recycled page never
         * keeps the previous month's days.
         */
        override fun convert(holder: BaseViewHolder, item: TelnonorDateUtil.TelnonorYearAndMonth) {
            holder.getView<RecyclerView>(R.id.recyclerView).apply {
                isNestedScrollingEnabled = false
                layoutManager = GridLayoutManager(this@ViewPagerAdapter.context, 7)
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                )
                val calendarAdapter = TelnonorCalendarAdapter()
                adapter = calendarAdapter
                calendarAdapter.setList(item.sons)
                // The click reports this page's year and month with the tapped cell's day number,
                // taken by position from item.sons.
                calendarAdapter.setOnItemClickListener { _, _, position ->
                    selectCallback?.invoke(
                        item.year, item.month, item.sons[position].day
                    )
                }
            }
        }
    }
}
