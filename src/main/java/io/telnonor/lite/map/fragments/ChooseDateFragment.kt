/*
 * Shows a modal date picker with year, month and day wheels that never go past endDate, and
 * returns the chosen date to the caller. handleData copies selectDate into the selectYear,
 * selectMonth and selectDay fields and then builds the wheels in a chain: years, then months for
 * the chosen year, then days for the chosen month. Each wheel's listener updates its field and
 * rebuilds the wheels below it, so the three fields always match what the wheels show. The sure
 * button packs those fields into a TelnonorDay under "selectDate", sends it as the
 * "result_choose_date" fragment result and closes the modal.
 */
package io.telnonor.lite.map.fragments

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle
import android.view.View
import android.widget.Checkable
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.ext.sp
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.MapFragmentChooseDateBinding
import io.telnonor.lite.nav.ex.setFragmentResult
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.utils.TelnonorDateUtil
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.cybezo.core.utils.ext.toPX
import io.cybezo.view.wheel.contract.OnWheelChangedListener
import io.cybezo.view.wheel.wheelView.WheelView

@FragmentProvider(link = ["map/chooseDate"])
class ChooseDateFragment : BaseBindModalFragment<MapFragmentChooseDateBinding>() {

    @Param(name = "title")
    var title: String? = null

    @Param(name = "maxYearLength")
    private val maxYearLength = 50  // 结束年之前可选的年数

    /**
     * 1 shows year and month, 2 shows year only, and 3 shows year, month and day; any other value
     * gets no style and no month list.
     */
    @Param(name = "showType")
    var showType = 1

    @Param(name = "selectDate")
    lateinit var selectDate: TelnonorDateUtil.TelnonorDay

    @Param(name = "endDate")
    lateinit var endDate: TelnonorDateUtil.TelnonorDay

    /**
     * The working selection: seeded from selectDate in handleData, changed by the wheel listeners,
     * and read by the sure button.
     */
    var selectYear: Int = 0
    var selectMonth: Int = 0
    var selectDay: Int = 0

    override fun getLayout(): Int = R.layout.map_fragment_choose_date

    override var isShowRainbowView: Boolean = true

    override val mBaseModalStyle: Int
        get() = 1

    /**
     * Empty listener methods, so the anonymous listeners below only need to override
     * onWheelSelected.
     */
    private abstract class OnWheelSelected : OnWheelChangedListener {
        override fun onWheelLoopFinished(view: WheelView?) {}
        override fun onWheelScrollStateChanged(view: WheelView?, state: Int) {}
        override fun onWheelScrolled(view: WheelView?, offset: Int) {}
        override fun onWheelSelected(view: WheelView?, position: Int) {}

    }

    override fun initView() {
        super.initView()
        title?.run {
            binding.tvDateTitle.text = this
        }

    }

    override fun initListener() {
        super.initListener()
        val tvCancel: View = binding.tvCancel
        tvCancel.forbidSimulateClick()
        // 800ms 内的重复点击忽略
        tvCancel.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // lastClickTime is stored on the view itself, so a tap counts only if more than 800 ms
            // have passed since the last accepted tap, unless the view is Checkable.
            if (currentTimeMillis - tvCancel.lastClickTime > 800L || tvCancel is Checkable) {
                tvCancel.lastClickTime = currentTimeMillis
                closeModalFragment()
            }
        }

        val tvSure: View = binding.tvSure
        tvSure.forbidSimulateClick()
        tvSure.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - tvSure.lastClickTime > 800L || tvSure is Checkable) {
                tvSure.lastClickTime = currentTimeMillis
                // Builds the result from the working fields, not from selectDate, so it reflects
                // the last wheel positions.
                setFragmentResult(
                    Bundle().apply {
                        putParcelable(
                            "selectDate",
                            TelnonorDateUtil.TelnonorDay(
                                TelnonorDateUtil.TelnonorYearAndMonth(selectYear, selectMonth),
                                selectDay
                            )
                        )
                    },
                    "result_choose_date"
                )
                closeModalFragment()
            }
        }
    }

    private val yearsList = ArrayList<String>()
    private val monthList = ArrayList<String>()
    private val daysList = ArrayList<String>()


    override suspend fun handleData() {
        super.handleData()
        selectYear = selectDate.yearAndMonth.year
        selectMonth = selectDate.yearAndMonth.month
        selectDay = selectDate.day
        setYearList()
    }

    private fun setYearList() {
        yearsList.clear()
        // The range is inclusive, so the default of 50 gives 51 entries, for example 1974..2024
        // when endDate falls in 2024.
        for (year in endDate.yearAndMonth.year - maxYearLength..endDate.yearAndMonth.year) {
            yearsList.add("" + year)
        }

        binding.listYear.setData(
            yearsList,
            yearsList.indexOf("" + selectYear)
        )

        // All three styles show the year wheel, but the month wheel is only filled here for types
        // 1 and 3.
        when (showType) {
            1 -> {
                setChooseYearAndMonthStyle()
                setMonthList(selectYear)
            }
            2 -> {
                setChooseYearStyle()
            }
            3 -> {
                setChooseDayStyle()
                setMonthList(selectYear)
            }
        }

        // In every showType, moving the year rebuilds the month list, and through it the day list,
        // so out-of-range months and days are clamped for the new year.
        binding.listYear.setOnWheelChangedListener(object : OnWheelSelected() {
            override fun onWheelSelected(view: WheelView?, position: Int) {
                selectYear = yearsList[position].toInt()
                setMonthList(selectYear)
            }
        })
    }

    private fun setChooseYearAndMonthStyle() {
        if (binding.listDay.visibility == View.VISIBLE) {
            binding.listDay.visibility = View.GONE
        }
        if (binding.listYear.visibility != View.VISIBLE) {
            binding.listYear.visibility = View.VISIBLE
        }
        if (binding.listMonth.visibility != View.VISIBLE) {
            binding.listMonth.visibility = View.VISIBLE
        }
        binding.listYear.setTextAlign(2)
        binding.listMonth.setTextAlign(1)
        // Padding goes on the inner sides so the two visible wheels sit closer together.
        binding.listYear.setPadding(0, 0, 20f.toPX, 0)
        binding.listMonth.setPadding(20f.toPX, 0, 0, 0)
        binding.listDay.setPadding(0, 0, 0, 0)

        // The shader runs vertically from 0 to the text size, so the two-color gradient spans one
        // line of text; CLAMP repeats the end colors beyond that height.
        binding.tvSure.paint.shader = LinearGradient(
            0f, 0f, 0f, binding.tvSure.paint.textSize,
            Color.parseColor("#4EE9CA"), Color.parseColor("#A989FF"), Shader.TileMode.CLAMP
        )
    }


    private fun setChooseDayStyle() {
        binding.listYear.setTextAlign(2)
        binding.listMonth.setTextAlign(0)
        binding.listDay.setTextAlign(1)
        binding.listDay.visibility = View.VISIBLE
        binding.listYear.visibility = View.VISIBLE
        if (binding.listMonth.visibility != View.VISIBLE) {
            binding.listMonth.visibility = View.VISIBLE
        }
        // In day style the outer wheels get the padding on their outer sides instead.
        binding.listYear.setPadding(20f.toPX, 0, 0, 0)
        binding.listMonth.setPadding(0, 0, 0, 0)
        binding.listDay.setPadding(0, 0, 20f.toPX, 0)

        binding.tvSure.paint.shader = LinearGradient(
            0f, 0f, 0f, binding.tvSure.paint.textSize,
            Color.parseColor("#4EE9CA"), Color.parseColor("#A989FF"), Shader.TileMode.CLAMP
        )
    }

    private fun setChooseYearStyle() {
        binding.listYear.setTextAlign(0)
        binding.listYear.setTextSize(15f.sp)
        binding.listYear.setSelectedTextSize(17f.sp)
        binding.listYear.setTextColor(resources.getColor(R.color.light_60))
        if (binding.listDay.visibility == View.VISIBLE) {
            binding.listDay.visibility = View.GONE
        }
        if (binding.listYear.visibility != View.VISIBLE) {
            binding.listYear.visibility = View.VISIBLE
        }
        if (binding.listMonth.visibility == View.VISIBLE) {
            binding.listMonth.visibility = View.GONE
        }
        binding.listYear.setPadding(0, 0, 0, 0)

        binding.tvSure.paint.shader = LinearGradient(
            0f, 0f, 0f, binding.tvSure.paint.textSize,
            Color.parseColor("#4EE9CA"), Color.parseColor("#A989FF"), Shader.TileMode.CLAMP
        )
    }

    private fun setMonthList(year: Int) {
        monthList.clear()

        // 开始月
        val startMonth = 1

        // The end year is tested before the first year, so when both are the same year the
        // end-year branch wins.
        when (year) {
            // 尾年
            endDate.yearAndMonth.year -> {
                for (month in startMonth..endDate.yearAndMonth.month) {
                    monthList.add("" + month)
                }
            }
            // 头年
            yearsList[0].toInt() -> {
                // The first year starts at endDate's month, so the whole span covers maxYearLength
                // full years. For example, with endDate 2024-06 and the default 50, 1974 offers
                // months 6..12.
                for (month in endDate.yearAndMonth.month..12) {
                    monthList.add("" + month)
                }
            }
            else -> {
                for (month in startMonth..12) {
                    monthList.add("" + month)
                }
            }
        }
        // If the previous month is not in the new list, the wheel falls back to the last entry.
        // For example, month 9 in end year 2024 with endDate month 6 lands on 6.
        val index = monthList.indexOf("" + selectMonth)

        binding.listMonth.setData(
            monthList,
            if (index == -1) monthList.size - 1 else index
        )


        // Reads back the wheel's position after setData so selectMonth holds the clamped value
        // before the day list is built from it.
        selectMonth = monthList[binding.listMonth.getCurrentPosition()].toInt()

        // The listener is replaced on every rebuild, so it always indexes the current monthList.
        binding.listMonth.setOnWheelChangedListener(object : OnWheelSelected() {
            override fun onWheelSelected(view: WheelView?, position: Int) {
                selectMonth = monthList[position].toInt()
                setDayList(selectYear, selectMonth)
            }
        })

        // Runs even in year-only style when reached from the year listener, keeping selectDay
        // consistent with the new month.
        setDayList(selectYear, selectMonth)
    }

    /**
     * These parameters shadow the fields of the same names. Callers pass the fields themselves, so
     * the values match.
     */
    private fun setDayList(selectYear: Int, selectMoth: Int) {
        daysList.clear()

        // 开始日
        val startDay = 1

        val myTelnonorYearAndMonth = TelnonorDateUtil.TelnonorYearAndMonth(selectYear, selectMoth)
        // Only endDate's own year and month are cut off at endDate.day. Every other month offers
        // all of its maxDays.
        if (myTelnonorYearAndMonth.year == endDate.yearAndMonth.year &&
            myTelnonorYearAndMonth.month == endDate.yearAndMonth.month
        ) {
            for (day in startDay..endDate.day) {
                daysList.add("" + day)
            }
        } else {
            for (day in startDay..myTelnonorYearAndMonth.maxDays) {
                daysList.add("" + day)
            }
        }
        // A day missing from a shorter month falls back to the last entry. For example, day 31 in
        // a 30-day month becomes 30.
        val index = daysList.indexOf("" + selectDay)
        binding.listDay.setData(
            daysList,
            if (index == -1) daysList.size - 1 else index
        )

        // As with months, this syncs the field to the wheel after a fallback so the result never
        // holds a day the wheel does not show.
        selectDay = daysList[binding.listDay.getCurrentPosition()].toInt()

        // The day wheel is the end of the chain, so its listener only updates selectDay.
        binding.listDay.setOnWheelChangedListener(object : OnWheelSelected() {
            override fun onWheelSelected(view: WheelView?, position: Int) {
                selectDay = daysList[position].toInt()
            }
        })
    }


}
