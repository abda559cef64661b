/*
 * Shows a modal with day, hour and minute wheels and, on confirm, hands the chosen moment to a
 * callback. handleData seeds the selection from TelnonorDateUtil.getDateByDelay(startDelay) and
 * fills all three wheels. The current choice lives in shared fields that each wheel listener
 * updates. Day and hour changes go through checkSelect, which rebuilds the hour and minute wheels
 * so nothing earlier than the start moment can be picked on the start day. maxDay and startDelay
 * are read lazily from requireArguments, which start fills before navigation.
 */
package io.cybezo.ui.mine.active.gather

import android.widget.Checkable
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.FragmentChooseTimeBinding
import io.telnonor.lite.utils.TelnonorDateUtil
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.cybezo.core.base.BaseFragment
import io.cybezo.view.wheel.contract.OnWheelChangedListener
import io.cybezo.view.wheel.wheelView.WheelView

/**
 * callBack is invoked only when confirm is pressed while a day is selected; it is passed through
 * the constructor, not the arguments.
 */
class ChooseTimeFragment(var callBack: ((TelnonorDateUtil.TelnonorDayAndMinute) -> Unit)? = null) :
    BaseBindModalFragment<FragmentChooseTimeBinding>() {

    private var selectDate: TelnonorDateUtil.TelnonorDay? = null

    /**
     * Set in handleData; checkSelect reads it, so wheel listeners must not fire before handleData
     * has run.
     */
    private lateinit var startDayDelay: TelnonorDateUtil.TelnonorDayAndMinute

    private val layoutRes: Int
        get() = R.layout.fragment_choose_time

    override val mBaseModalStyle: Int
        get() = 1
    override var isShowRainbowView: Boolean = true

    private val dayStringListStr = arrayListOf<String>()

    private val hourListStr = arrayListOf<String>()
    private val minuteListStr = arrayListOf<String>()

    private var selectHour = -1
    /**
     * The string twins hold the wheel text so a rebuilt wheel can locate the current choice with
     * indexOf.
     */
    private var selectHourStr = "nil"
    private var selectMinute = -1
    private var selectMinuteStr = "nil"
    private val maxDay: Int by lazy {
        requireArguments().getInt(MAX_DAY_LENGTH)
    }
    private val startDelay: Int by lazy {
        requireArguments().getInt(START_DELAY)
    }

    override fun getLayout() = layoutRes

    override fun initListener() {
        super.initListener()
        binding.tvCancel.apply {
            forbidSimulateClick()
            setOnClickListener {
                // ignore repeated clicks within 800 ms
                val currentTimeMillis = System.currentTimeMillis()
                // A Checkable view skips the 800 ms guard entirely.
                if (currentTimeMillis - lastClickTime > 800L || this is Checkable) {
                    lastClickTime = currentTimeMillis
                    finish()
                }
            }
        }
        binding.tvSure.apply {
            forbidSimulateClick()
            setOnClickListener {
                // ignore repeated clicks within 800 ms
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - lastClickTime > 800L || this is Checkable) {
                    lastClickTime = currentTimeMillis
                    // With no selected day nothing is reported, but the modal still closes.
                    selectDate?.let {
                        // Seconds are fixed at 0; year, month and day are copied into newly built
                        // objects.
                        val result = TelnonorDateUtil.TelnonorDayAndMinute(
                            TelnonorDateUtil.TelnonorDay(
                                TelnonorDateUtil.TelnonorYearAndMonth(
                                    it.yearAndMonth.year,
                                    it.yearAndMonth.month
                                ),
                                day = it.day
                            ),
                            selectHour,
                            selectMinute,
                            0
                        )
                        callBack?.invoke(result)
                    }
                    finish()
                }
            }
        }
    }

    override suspend fun handleData() {
        super.handleData()

        // Order matters: the selection fields are set before the lists are built, so setHourList
        // and setMinuteList find them and keep them selected.
        startDayDelay = TelnonorDateUtil.getDateByDelay(startDelay)
        selectDate = startDayDelay.telnonorDay
        selectHour = startDayDelay.hour
        selectMinute = startDayDelay.minute
        selectHourStr = getShowNum(selectHour)
        selectMinuteStr = getShowNum(selectMinute)
        setDayList(startDayDelay.telnonorDay)
        setHourList(selectHour)
        setMinuteList(selectMinute)
    }

    /**
     * Pads single digits, e.g. 7 gives "07" and 15 stays "15", matching the labels the wheels
     * show.
     */
    private fun getShowNum(num: Int): String {
        return if (num < 10) {
            "0$num"
        } else {
            "$num"
        }
    }

    /**
     * 设置日期
     */
    private fun setDayList(nowDate: TelnonorDateUtil.TelnonorDay) {
        dayStringListStr.clear()
        // Labels are month.day without a year, e.g. March 5 gives "03.05"; daysList is captured so
        // a wheel position maps back to its TelnonorDay.
        val daysList = TelnonorDateUtil.getDayByMaxLengthAfter(nowDate, maxDay)
        daysList.forEach {
            val month = getShowNum(it.yearAndMonth.month)
            val day = getShowNum(it.day)
            dayStringListStr.add("$month.$day")
        }
        binding.listDay.setData(dayStringListStr)
        binding.listDay.setOnWheelChangedListener(object : OnWheelChangedListener {
            override fun onWheelScrolled(view: WheelView?, offset: Int) {
            }

            override fun onWheelSelected(view: WheelView?, position: Int) {
                selectDate = daysList[position]
                checkSelect()
            }

            override fun onWheelScrollStateChanged(view: WheelView?, state: Int) {
            }

            override fun onWheelLoopFinished(view: WheelView?) {
            }
        })
    }

    /**
     * 校验选中的是不是小于
     */
    private fun checkSelect() {
        // Example with start 14:35: on the start day hours begin at 14; picking 15 opens minutes
        // from 00, going back to 14 limits them to 35 and later. Any other day offers 0–23 and
        // 0–59.
        selectDate?.let { date ->
            if (date.yearAndMonth.year == startDayDelay.telnonorDay.yearAndMonth.year
                && date.yearAndMonth.month == startDayDelay.telnonorDay.yearAndMonth.month
                && date.day == startDayDelay.telnonorDay.day
            ) {
                setHourList(startDayDelay.hour)
                // setHourList may already have moved selectHour up to the start hour, e.g. 09
                // chosen on another day becomes 14, which then limits minutes to the start minute.
                if (selectHour != startDayDelay.hour) {
                    setMinuteList(0)
                } else {
                    setMinuteList(startDayDelay.minute)
                }
            } else {
                setHourList(0)
                setMinuteList(0)
            }
        }
    }

    /**
     * 设置小时
     */
    private fun setHourList(start: Int) {
        hourListStr.clear()
        val hourValues = arrayListOf<Int>()
        for (i in 0 until 24) {
            // start must be at most 23, since the fallback below reads the first entry.
            if (i >= start) {
                hourValues.add(i)
                hourListStr.add(getShowNum(i))
            }
        }
        // Keeps the current hour if it is still offered; otherwise the first offered hour becomes
        // the selection and the wheel shows index 0.
        var hourIndex = hourListStr.indexOf(selectHourStr)
        if (hourIndex < 0) {
            hourIndex = 0
            selectHour = hourValues[0]
            selectHourStr = hourListStr[0]
        }
        binding.listHour.setData(hourListStr, hourIndex)
        // The listener is replaced on each rebuild so positions index the current hourValues.
        binding.listHour.setOnWheelChangedListener(object : OnWheelChangedListener {
            override fun onWheelScrolled(view: WheelView?, offset: Int) {
            }

            override fun onWheelSelected(view: WheelView?, position: Int) {
                selectHour = hourValues[position]
                selectHourStr = hourListStr[position]
                checkSelect()
            }

            override fun onWheelScrollStateChanged(view: WheelView?, state: Int) {
            }

            override fun onWheelLoopFinished(view: WheelView?) {
            }
        })
    }

    /**
     * 设置分钟
     */
    private fun setMinuteList(start: Int) {
        minuteListStr.clear()
        val minuteValues = arrayListOf<Int>()
        for (i in 0 until 60) {
            if (i >= start) {
                minuteValues.add(i)
                minuteListStr.add(getShowNum(i))
            }
        }
        // Same fallback as for hours: a minute below start is replaced by the first offered
        // minute.
        var minuteIndex = minuteListStr.indexOf(selectMinuteStr)
        if (minuteIndex < 0) {
            minuteIndex = 0
            selectMinute = minuteValues[0]
            selectMinuteStr = minuteListStr[0]
        }
        binding.listMinute.setData(minuteListStr, minuteIndex)
        binding.listMinute.setOnWheelChangedListener(object : OnWheelChangedListener {
            override fun onWheelScrolled(view: WheelView?, offset: Int) {
            }

            // Minute changes skip checkSelect because no other wheel depends on the minute.
            override fun onWheelSelected(view: WheelView?, position: Int) {
                selectMinute = minuteValues[position]
                selectMinuteStr = minuteListStr[position]
            }

            override fun onWheelScrollStateChanged(view: WheelView?, state: Int) {
            }

            override fun onWheelLoopFinished(view: WheelView?) {
            }
        })
    }

    companion object {
        private const val START_DELAY = "ChooseTimeFragmentStartDelay"
        private const val MAX_DAY_LENGTH = "ChooseDateFragmentMaxDayLength"
        /**
         * By default there is no delay and the range is 14 days. Both values travel as fragment
         * arguments under the keys above.
         */
        fun start(
            fragment: BaseFragment,
            startDelay: Int = 0,
            maxDay: Int = 14,
            callBack: ((TelnonorDateUtil.TelnonorDayAndMinute) -> Unit)? = null
        ) {
            fragment.navToFrag(ChooseTimeFragment(callBack)) {
                putInt(START_DELAY, startDelay)
                putInt(MAX_DAY_LENGTH, maxDay)
            }
        }
    }
}
