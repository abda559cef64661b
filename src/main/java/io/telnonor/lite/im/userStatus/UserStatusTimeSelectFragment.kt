/*
 * Shows a modal with hour and minute wheels and returns the chosen times as a fragment result. The
 * launch parameters supply a picker type and two default timestamps. initView pads those defaults
 * into two-digit strings, wires the buttons and calls setTitle, which sets button visibility for
 * the current step and rebuilds both wheels. The wheels write into the start or end strings
 * depending on step, so the sleep type edits the start time on step one and the end time on step
 * two, while the plain type stays on step one. Confirming converts the four strings to integers
 * and posts them before closing.
 */
package io.telnonor.lite.im.userStatus

import android.view.View
import android.widget.Checkable
import android.os.Bundle
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.ext.getHourAndMinutes
import io.telnonor.lite.modules.im.R
import io.telnonor.lite.modules.im.databinding.FragmentUserStatusTimeSelectBinding
import io.telnonor.lite.nav.IMNavInterface
import io.telnonor.lite.nav.ex.setFragmentResult
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime
import io.telnonor.lite.utils.ex.toast
import io.cybezo.utwidget.utils.i18n
import io.cybezo.view.wheel.contract.OnWheelChangedListener
import io.cybezo.view.wheel.wheelView.WheelView

@FragmentProvider(link = ["im/user-status-time_select"])
class UserStatusTimeSelectFragment : BaseBindModalFragment<FragmentUserStatusTimeSelectBinding>() {

    @Param(name = "select_time_type")
    @JvmField
    var selectTimeType = 0 // 0:普通的时间选择器; 1:睡眠状态的时间选择器

    @Param(name = "startTime")
    @JvmField
    var defaultStartTime: Long = 0

    @Param(name = "endTime")
    @JvmField
    var defaultEndTime: Long = 0

    override fun getLayout(): Int = R.layout.fragment_user_status_time_select
    override var isShowRainbowView: Boolean = true

    override var isShowClose: Boolean = false

    override val mBaseModalStyle: Int = 1

    /**
     * Both lists are refilled on every setTitle call and back the wheels, so a position from a
     * wheel callback maps straight to a two-digit string.
     */
    private val hourList = mutableListOf<String>()
    private val minutesList = mutableListOf<String>()
    var selectHourStart = "00"
    var selectMinuteStart = "00"
    var selectHourEnd = "00"
    var selectMinuteEnd = "00"
    var step1 = 1
    var step2 = 2
    /**
     * Only the next and back buttons change step, and setTitle shows them only for type 1, so the
     * plain picker never leaves step1.
     */
    var step = step1

    /**
     * Null or empty input yields 0; otherwise the string is parsed, so "07" gives 7 and a
     * non-numeric value throws NumberFormatException.
     */
    fun getTimeToInt(time: String?): Int {
        time ?: return 0
        return if (time.isNotEmpty()) {
            time.toInt()
        } else 0
    }

    private fun formatDefaultTime() {
        val pairStart = getHourAndMinutes(defaultStartTime)
        val pairEnd = getHourAndMinutes(defaultEndTime)
        // Values below 10 get a leading zero so they match wheel entries, e.g. hour 7 becomes
        // "07"; the end fields are formatted even for the plain picker, which returns them
        // unchanged.
        selectHourStart = if (pairStart.first.toInt() < 10) "0" + pairStart.first else "" + pairStart.first
        selectMinuteStart = if (pairStart.second.toInt() < 10) "0" + pairStart.second else "" + pairStart.second
        selectHourEnd = if (pairEnd.first.toInt() < 10) "0" + pairEnd.first else "" + pairEnd.first
        selectMinuteEnd = if (pairEnd.second.toInt() < 10) "0" + pairEnd.second else "" + pairEnd.second
    }

    override fun initView() {
        super.initView()
        formatDefaultTime()
        setTitle()
        binding.tvCancel.forbidSimulateClick()
        binding.tvCancel.setOnClickListener {
            val now = System.currentTimeMillis()
            // A click less than 800 ms after the last accepted click on this view is ignored,
            // except on Checkable views, which always pass.
            if (now - it.getLastClickTime() > 800 || it is Checkable) {
                it.setLastClickTime(now)
                closeModalFragment()
            }
        }
        binding.tvSure.forbidSimulateClick()
        binding.tvSure.setOnClickListener {
            val now = System.currentTimeMillis()
            if (now - it.getLastClickTime() > 800 || it is Checkable) {
                it.setLastClickTime(now)
                // the plain picker needs a duration of at least 20 minutes
                if (selectTimeType == 0) {
                    // Only the start hour and minute feed this check: 00:15 gives 15, shows the
                    // toast and keeps the modal open, while 01:00 gives 60 and passes.
                    val selectTime = getTimeToInt(selectHourStart) * 60 + getTimeToInt(selectMinuteStart)
                    if (selectTime < 20) {
                        i18n("status_limit_20").toast()
                        return@setOnClickListener
                    }
                }
                val bundle = Bundle()
                val selectTime = IMNavInterface.Companion.SelectTime(getTimeToInt(selectHourStart), getTimeToInt(selectMinuteStart), getTimeToInt(selectHourEnd), getTimeToInt(selectMinuteEnd))
                bundle.putSerializable("date_screen_result", selectTime)
                // The same key names the bundle entry and the result, so the receiver must read
                // the SelectTime back from date_screen_result.
                setFragmentResult(bundle, "date_screen_result")
                closeModalFragment()
            }
        }

        binding.imgNext.forbidSimulateClick()
        binding.imgNext.setOnClickListener {
            val now = System.currentTimeMillis()
            if (now - it.getLastClickTime() > 800 || it is Checkable) {
                it.setLastClickTime(now)
                // Changing step must be followed by setTitle so the buttons and wheels reload for
                // the end time.
                step = step2
                setTitle()
            }
        }

        binding.imgBack.forbidSimulateClick()
        binding.imgBack.setOnClickListener {
            val now = System.currentTimeMillis()
            if (now - it.getLastClickTime() > 800 || it is Checkable) {
                it.setLastClickTime(now)
                step = step1
                setTitle()
            }
        }
    }

    private fun View.show() {
        if (visibility != View.VISIBLE) {
            visibility = View.VISIBLE
        }
    }

    private fun View.gone() {
        // Only a VISIBLE view is hidden, so an INVISIBLE view stays INVISIBLE rather than becoming
        // GONE.
        if (visibility == View.VISIBLE) {
            visibility = View.GONE
        }
    }

    fun setTitle() {
        if (selectTimeType == 1) {
            binding.tvDateTitle.show()
            // Step one offers cancel and next, step two offers confirm and back; any other step
            // value falls to a title-less layout with both cancel and confirm.
            if (step == step1) {
                binding.tvDateTitle.text = i18n("status_sleeping_start_time")
                binding.tvCancel.show()
                binding.tvSure.gone()
                binding.imgNext.show()
                binding.imgBack.gone()
            } else if (step == step2) {
                binding.tvDateTitle.text = i18n("status_sleeping_end_time")
                binding.tvCancel.gone()
                binding.tvSure.show()
                binding.imgNext.gone()
                binding.imgBack.show()
            } else {
                binding.tvDateTitle.text = ""
                binding.tvDateTitle.gone()
                binding.tvCancel.show()
                binding.tvSure.show()
                binding.imgNext.gone()
                binding.imgBack.gone()
            }
        } else {
            binding.tvCancel.show()
            binding.tvSure.show()
            binding.imgNext.gone()
            binding.imgBack.gone()
            binding.tvDateTitle.text = ""
            binding.tvDateTitle.gone()
        }

        // Rebuilding the wheels here loads the start or end value for the current step and
        // registers new listeners that write to the matching fields.
        initHour()
        initMinutes()
    }

    private fun initHour() {
        hourList.clear()
        for (i in 0 until 24) {
            if (i < 10) {
                hourList.add("0$i")
            } else hourList.add(i.toString())
        }
        var selectTem = if (step == step1) {
            selectHourStart
        } else {
            selectHourEnd
        }
        // A value missing from the list, such as an unpadded "7", resets to "00" and is written
        // back so the field matches what the wheel shows.
        if (!hourList.contains(selectTem)) {
            selectTem = hourList[0]
        }

        // This else writes the end field for any step other than step1, whereas the listener below
        // writes end fields only when step equals step2.
        if (step == step1) {
            selectHourStart = selectTem
        } else {
            selectHourEnd = selectTem
        }

        binding.listHour.setData(hourList, hourList.indexOf(selectTem))
        binding.listHour.setOnWheelChangedListener(object : OnWheelChangedListener{
            override fun onWheelLoopFinished(view: WheelView?) {
            }

            override fun onWheelScrollStateChanged(view: WheelView?, state: Int) {
            }

            override fun onWheelScrolled(view: WheelView?, offset: Int) {
            }

            override fun onWheelSelected(view: WheelView?, position: Int) {
                if (step == step1) {
                    selectHourStart = hourList[position]
                } else if (step == step2) {
                    selectHourEnd = hourList[position]
                }
            }

        })
    }

    private fun initMinutes() {
        minutesList.clear()
        for (i in 0 until 60) {
            if (i < 10) {
                minutesList.add("0$i")
            } else minutesList.add(i.toString())
        }

        var selectTem = if (step == step1) {
            selectMinuteStart
        } else {
            selectMinuteEnd
        }
        if (!minutesList.contains(selectTem)) {
            selectTem = minutesList[0]
        }
        if (step == step1) {
            selectMinuteStart = selectTem
        } else {
            selectMinuteEnd = selectTem
        }

        // After the fallback above selectTem is always in the list, so indexOf never returns -1
        // here.
        binding.listMinutes.setData(minutesList, minutesList.indexOf(selectTem))
        binding.listMinutes.setOnWheelChangedListener(object : OnWheelChangedListener{
            override fun onWheelLoopFinished(view: WheelView?) {
            }

            override fun onWheelScrollStateChanged(view: WheelView?, state: Int) {
            }

            override fun onWheelScrolled(view: WheelView?, offset: Int) {
            }

            override fun onWheelSelected(view: WheelView?, position: Int) {
                // Each selection overwrites the start minute on step one or the end minute on step
                // two; with the plain picker only the start minute changes.
                if (step == step1) {
                    selectMinuteStart = minutesList[position]
                } else if (step == step2) {
                    selectMinuteEnd = minutesList[position]
                }
            }
        })
    }
}
