/*
 * Shows a modal with a month wheel and a day wheel, both filled from the ScreenDate list passed in
 * as the "date_screen" param, and sends the picked date back to the caller. handleData fills the
 * month wheel and selects its first entry. Each month selection rebuilds the day wheel from that
 * month's days. The three select fields hold the current choice and are read only when the confirm
 * button is pressed. Confirm posts the result and closes the modal; cancel closes it without
 * posting anything.
 */
package io.telnonor.lite.im.userStatus

import android.os.Bundle
import android.widget.Checkable
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.modules.im.R
import io.telnonor.lite.modules.im.databinding.FragmentUserStatusDateScreenBinding
import io.telnonor.lite.nav.IMNavInterface
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.ex.setFragmentResult
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime
import io.cybezo.view.wheel.contract.OnWheelChangedListener
import io.cybezo.view.wheel.wheelView.WheelView

//使用 [UserStatusDateScreenFragment.show] 方法展示
@FragmentProvider(link = ["im/user-status-date-screen"])
class UserStatusDateScreenFragment :
    BaseBindModalFragment<FragmentUserStatusDateScreenBinding>() {
    companion object {

        /**
         * Opens this fragment through the nav service; the list passed here becomes the data
         * field.
         */
        fun show(
            data: ArrayList<IMNavInterface.Companion.ScreenDate>,
        ) {
            NavService.imNav.openUserStatusDateScreenFragment(data)
        }
    }


    /**
     * Must be injected before handleData runs. Month wheel positions index straight into this
     * list, so its order decides what each wheel row means.
     */
    @Param(name = "date_screen")
    lateinit var data: ArrayList<IMNavInterface.Companion.ScreenDate>

    /**
     * The select fields stay null until a month is chosen. If they are still null on confirm,
     * interpolation yields the text "null-null-null".
     */
    var selectDay: String? = null

    var selectMonth: String? = null

    var selectYear: String? = null

    override fun getLayout(): Int = R.layout.fragment_user_status_date_screen

    override var isShowRainbowView: Boolean = true

    override fun initListener() {
        super.initListener()
        val tvCancel = binding.tvCancel
        tvCancel.forbidSimulateClick()
        tvCancel.setOnClickListener {
            // Ignore repeated clicks within 800 ms
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - tvCancel.getLastClickTime() > 800L || tvCancel is Checkable) {
                tvCancel.setLastClickTime(currentTimeMillis)
                closeModalFragment()
            }
        }
        val tvSure = binding.tvSure
        tvSure.forbidSimulateClick()
        tvSure.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Views that are Checkable skip the 800 ms guard and fire on every click.
            if (currentTimeMillis - tvSure.getLastClickTime() > 800L || tvSure is Checkable) {
                tvSure.setLastClickTime(currentTimeMillis)
                setFragmentResult(
                    Bundle().apply {
                        // Values are joined as they stand: year Y, month M and day D give "Y-M-D",
                        // with no padding or validation.
                        putString("date_screen_result", "$selectYear-$selectMonth-$selectDay")
                    }, "date_screen_result",
                )
                closeModalFragment()
            }
        }
    }

    override suspend fun handleData() {
        super.handleData()
        setMonthList()
    }

    private fun setMonthList() {
        val month = arrayListOf<String>()
        data.forEach {
            month.add(it.month)
        }
        // With an empty list the wheels get no data and the selections stay null, but the listener
        // is still attached.
        if (month.isNotEmpty()) {
            binding.listMonth.setData(month, 0)
            selectMonth = month[0]
            selectYear = data[0].year
            selectMonth?.let {
                setDaysList(it)
            }
        }
        binding.listMonth.onWheelChangedListener = object : OnWheelChangedListener {
            override fun onWheelScrolled(view: WheelView?, offset: Int) {
            }

            override fun onWheelSelected(view: WheelView?, position: Int) {
                // This relies on month[i] coming from data[i], since exactly one month is added
                // per entry in list order.
                selectMonth = month[position]
                selectYear = data[position].year
                selectMonth?.let {
                    setDaysList(it)
                }
            }

            override fun onWheelScrollStateChanged(view: WheelView?, status: Int) {
            }

            override fun onWheelLoopFinished(view: WheelView?) {
            }
        }
    }

    private fun setDaysList(selectMonth: String) {
        val days = arrayListOf<String>()
        data.forEach {
            // Matching compares the month text only and ignores the year. Entries that share a
            // month therefore merge: for example, 3 days plus 2 days put 5 rows on the day wheel.
            if (it.month == selectMonth) {
                days.addAll(it.days)
            }
        }
        // When no entry matches, the day wheel is emptied and no day is selected.
        binding.listDay.setData(days, 0)
        selectDay = days.firstOrNull()
        // The listener is replaced on every rebuild so that it reads this call's days list,
        // keeping positions aligned with the rows shown.
        binding.listDay.onWheelChangedListener = object : OnWheelChangedListener {
            override fun onWheelScrolled(view: WheelView?, offset: Int) {
            }

            override fun onWheelSelected(view: WheelView?, position: Int) {
                selectDay = days[position]
            }

            override fun onWheelScrollStateChanged(view: WheelView?, status: Int) {
            }

            override fun onWheelLoopFinished(view: WheelView?) {
            }
        }
    }

    override val mBaseModalStyle: Int
        get() = 1
}
