/*
 * Shows, for one plant and the signed-in user, a month calendar marking the days that have
 * check-in records, and lets the user switch plant or month or open a share screen for a marked
 * day. initView reads the plant from the arguments, draws the header and starts the calendar. Each
 * month change calls getPlantClockList, which fetches that month's records, stores them in
 * recordListCache under a plant-and-month key and marks their days through setData. A day tap
 * reads that cache rather than the network, so a day can be opened only after its month has
 * loaded. Switching plant through the picker passes the cached days to clearCalenderEventByPlantId
 * and clearAllEvent, then reloads the current month for the new plant.
 */
package io.cybezo.ui.planet

import android.widget.Checkable
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.google.gson.Gson
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.ext.toTime
import io.telnonor.lite.map.data.MapStyleInfo
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.nav.ex.setFragmentResultListener
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.FragmentPlantLockHistoryBinding
import io.telnonor.lite.utils.TelnonorDateUtil
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.telnonor.lite.view.ViewLoading
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserCenter
import io.cybezo.data.PlantClockRecord
import io.cybezo.net.TelnonorRepo
import io.cybezo.ui.planet.select.SelectPlanetListFragment
import io.cybezo.ui.planet.select.SelectPlanetListener
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18nArgs
import kotlinx.coroutines.launch
import java.util.Calendar

class PlantLockHistoryFragment : BaseBindModalFragment<FragmentPlantLockHistoryBinding>() {

    private val layoutRes: Int = R.layout.fragment_plant_lock_history

    /**
     * Backing value for isShowRainbowView, which starts as true until something sets it.
     */
    private var rainbowShown = true

    override fun getLayout() = layoutRes

    override var isShowRainbowView: Boolean
        get() = rainbowShown
        set(value) {
            rainbowShown = value
        }

    /**
     * Current plant state. initView sets it from the arguments and the plant picker replaces it;
     * the cache keys and the request results are checked against plantId.
     */
    internal var plantId: Long = 0

    /**
     * Always day 1 of the month the calendar shows; it gives getPlantClockList its month and gives
     * the date chooser its starting point.
     */
    internal var selectDate: TelnonorDateUtil.TelnonorDay = TelnonorDateUtil.getNowDay()

    internal var plantName = ""

    internal var plantIcon = ""

    override fun initView() {
        super.initView()
        plantId = requireArguments().getLong(TAG_ID)
        plantName = requireArguments().getString(TAG_NAME).orEmpty()
        plantIcon = requireArguments().getString(TAG_ICON).orEmpty()
        if (plantIcon.isNotEmpty()) {
            Glide.with(requireContext()).load(plantIcon).into(binding.imgPlant)
        } else {
            Glide.with(requireContext()).load(R.mipmap.bg_star).into(binding.imgPlant)
        }
        binding.tvPlanName.text = plantName

        // Names longer than 10 characters are cut. A 12-character name becomes its first 10
        // characters plus "...", and that text goes to both the avatar and the greeting.
        var nickname = UserCenter.getInstance(requireContext())
            .currUser?.profile?.nickname.orEmpty()
        if (nickname.length > 10) {
            nickname = nickname.substring(0, 10) + "..."
        }
        binding.imgHead.showAvatar(
            nickname,
            UserCenter.getInstance(requireContext())
                .currUser?.profile?.imgData?.avatar
        )
        binding.tvCheckHisTxt.text = i18nArgs("check_his_txt", nickname)
        // lineCount is only known after layout, so the style is chosen in a posted block: under 3
        // lines uses H3_Bold, and 3 or more uses H6_Bold.
        binding.tvCheckHisTxt2.post {
            val style = if (binding.tvCheckHisTxt2.lineCount < 3) {
                UTTextView.UTStyle.H3_Bold
            } else {
                UTTextView.UTStyle.H6_Bold
            }
            binding.tvCheckHisTxt2.setStyle(style)
        }
        initCalender()
    }

    override fun initListener() {
        super.initListener()
        binding.rrSelectPlant.forbidSimulateClick()
        binding.rrSelectPlant.setOnClickListener {
            // Simple debounce: a click within 800 ms of the stored lastClickTime is ignored unless
            // the view is Checkable. Accepted clicks update the stored time.
            val latestClickTime = System.currentTimeMillis()
            val lastClickTime = binding.rrSelectPlant.lastClickTime
            if ((latestClickTime - lastClickTime > 800L)
                || (binding.rrSelectPlant is Checkable)
            ) {
                binding.rrSelectPlant.lastClickTime = latestClickTime
                SelectPlanetListFragment.Builder()
                    .setAuthSchool(true)
                    .setNeedAuthSchool(false)
                    .setSelectedIdList(arrayListOf(plantId))
                    .setOnSelectPlanetListener(object : SelectPlanetListener {
                        override fun result(results: ArrayList<MapStyleInfo>) {
                            // Only the first selection is used, and choosing the plant already
                            // shown does nothing.
                            val plantInfo = results[0]
                            if (plantId == plantInfo.plantId) return
                            // This must run before plantId is replaced, because it builds its
                            // cache key prefix from the old id.
                            clearCalenderEventByPlantId(plantId)
                            binding.calendar.clearAllEvent()

                            plantId = plantInfo.plantId
                            plantName = plantInfo.name
                            plantIcon = plantInfo.icon
                            binding.tvPlanName.text = plantName
                            if (plantIcon.isNotEmpty()) {
                                Glide.with(requireContext()).load(plantIcon)
                                    .into(binding.imgPlant)
                            } else {
                                Glide.with(requireContext()).load(R.mipmap.bg_star)
                                    .into(binding.imgPlant)
                            }
                            // The new plant's month is loaded with the loading dialog shown; a
                            // cached month is applied straight away instead.
                            getPlantClockList(true, plantId, selectDate.yearAndMonth)
                        }
                    }).build(this@PlantLockHistoryFragment)
            }
        }
    }

    /**
     * Records per plant and month, keyed "plantId_<id>_date_<year>_<month>" with no zero padding,
     * for example plantId 7 and month 3 give "plantId_7_date_<year>_3". Entries are never removed,
     * so each month loads at most once per plant for the life of this fragment.
     */
    private val recordListCache = mutableMapOf<String, List<PlantClockRecord>>()

    /**
     * 切换植物id的时候，取消这个植物id下的所有年月上面的日期事件
     */
    internal fun clearCalenderEventByPlantId(plantId: Long) {
        // The trailing "_date_" keeps id 1 from matching the keys of id 10.
        val tempPlantId = "plantId_${plantId}_date_"
        val dayList = mutableListOf<TelnonorDateUtil.TelnonorDay>()
        for (key in recordListCache.keys) {
            if (key.startsWith(tempPlantId)) {
                val dayRecordList = recordListCache[key] ?: continue
                for (record in dayRecordList) {
                    // createTime is formatted as yyyy-MM-dd and split, so the three parts are read
                    // as year, month and day.
                    val ymd = record.createTime.toTime("yyyy-MM-dd")
                        .split("-")
                    val mDay = TelnonorDateUtil.TelnonorDay(
                        TelnonorDateUtil.TelnonorYearAndMonth(ymd[0].toInt(), ymd[1].toInt()),
                        ymd[2].toInt()
                    )
                    mDay.hasEvent = true
                    dayList.add(mDay)
                }
            }
        }
        // Passes every cached record day of that plant to the calendar, with hasEvent set to true.
        binding.calendar.notifyByEvent(dayList)
    }

    private fun initCalender() {
        // The callback gets the year and month shown and a nullable day. A null day means the
        // month changed and its records must be loaded; a value means a day was tapped.
        binding.calendar.show(maxYearLength) { reallyRealYear, reallyRealMonth, reallyRealDay ->
            val year = reallyRealYear.toInt()
            val month = reallyRealMonth.toInt()
            selectDate = TelnonorDateUtil.TelnonorDay(
                TelnonorDateUtil.TelnonorYearAndMonth(
                    year,
                    month
                ), 1
            )
            // Month 3 shows as "03-<year>", while month 11 shows as "11-<year>".
            if (month < 10) {
                binding.tvCalendarTime.text = "0$month-$year"
            } else {
                binding.tvCalendarTime.text = "$month-$year"
            }
            if (reallyRealDay != null) {
                val queryKey = "plantId_${plantId}_date_${year}_${month}"
                // If this month was not cached, for example because its request failed, the tap
                // does nothing.
                val dayRecordList = recordListCache[queryKey] ?: return@show
                if (dayRecordList.isNotEmpty()) {
                    for (record in dayRecordList) {
                        val day = record.createTime.toTime("dd")
                            .toInt()
                        if (reallyRealDay.toInt() == day) {
                            // The first record whose day of month matches is sent to the share
                            // screen as Gson JSON, with its animation flag turned off.
                            record.isShowAnimation = false
                            NavService.appNav.openPlanetLockShare(
                                Gson().toJson(record)
                            )
                            break
                        }
                    }
                }
            } else {
                getPlantClockList(false, plantId, selectDate.yearAndMonth)
            }
        }
        binding.tvCalendarTime.forbidSimulateClick()
        binding.tvCalendarTime.setOnClickListener {
            val latestClickTime = System.currentTimeMillis()
            val lastClickTime = binding.tvCalendarTime.lastClickTime
            if ((latestClickTime - lastClickTime > 800L)
                || (binding.tvCalendarTime is Checkable)
            ) {
                binding.tvCalendarTime.lastClickTime = latestClickTime
                // The listener is registered before the chooser opens so the chosen date can reach
                // it. The calendar then scrolls to that date's year and month.
                setFragmentResultListener("result_choose_date") { result ->
                    result.getParcelable<TelnonorDateUtil.TelnonorDay?>("selectDate")
                        ?.let {
                            binding.calendar.scrollToByDate(it.yearAndMonth)
                        }
                }
                NavService.mapNav.openChooseDate(1, maxYearLength, selectDate)
            }
        }
    }

    internal fun getPlantClockList(
        isShowLoading: Boolean = false,
        plantId: Long,
        date: TelnonorDateUtil.TelnonorYearAndMonth
    ) {
        // Name and icon are read before the coroutine starts, so the records are stamped with the
        // plant that was current when the request was made.
        val requestPlantName = this.plantName
        val requestPlantIcon = this.plantIcon
        lifecycleScope.launch {
            val key = "plantId_${plantId}_date_${date.year}_${date.month}"
            val recordList = recordListCache[key]
            if (recordList != null) {
                setData(date, recordList)
                return@launch
            }
            if (isShowLoading) {
                ViewLoading.show(requireContext())
            }

            // Builds the month's bounds in the device time zone, from day 1 at 00:00:00 to the
            // last day (maxDays) at 23:59:59. Calendar.MONTH counts from zero, so month 3 is set
            // as 2.
            val calendar = Calendar.getInstance()
            calendar.set(Calendar.YEAR, date.year)
            calendar.set(Calendar.MONTH, date.month - 1)
            calendar.set(Calendar.DAY_OF_MONTH, 1)//一号
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            val startMillis = calendar.timeInMillis

            calendar.set(Calendar.DAY_OF_MONTH, date.maxDays)//月末
            calendar.set(Calendar.HOUR_OF_DAY, 23)
            calendar.set(Calendar.MINUTE, 59)
            calendar.set(Calendar.SECOND, 59)
            val endMillis = calendar.timeInMillis

            val params = HashMap<String, Any>()
            params["plantId"] = plantId
            params["startTime"] = startMillis
            params["endTime"] = endMillis
            val result = TelnonorRepo.api.getPlantClockRecord(params)
            if (result is ApiResult.Success) {
                val recordList = result.data.list
                for (record in recordList) {
                    // Each record is stamped with the requested plant's name and icon, so the JSON
                    // passed to the share screen carries them.
                    record.plantName = requestPlantName
                    record.icon = requestPlantIcon
                }
                // Results are cached even if the user has switched plant meanwhile, but they are
                // drawn only when the plant is still current.
                recordListCache[key] = recordList
                if (plantId == this@PlantLockHistoryFragment.plantId) {
                    setData(date, recordList)
                }
            }

            // On a failed result nothing is cached, so the next call for that month sends the
            // request again.
            if (isShowLoading) {
                ViewLoading.dismiss(requireContext())
            }
        }
    }

    /**
     * Every record becomes a marked day in the given year and month; its day comes from createTime
     * formatted with the pattern dd.
     */
    internal fun setData(date: TelnonorDateUtil.TelnonorYearAndMonth, it: List<PlantClockRecord>) {
        val dayList = mutableListOf<TelnonorDateUtil.TelnonorDay>()
        for (record in it) {
            val day = TelnonorDateUtil.TelnonorDay(
                date,
                record.createTime.toTime("dd").toInt()
            )
            day.hasEvent = true
            dayList.add(day)
        }
        binding.calendar.notifyByEvent(dayList)
    }

    override val mBaseModalStyle: Int = 4

    companion object {
        private const val TAG_ID = "plant_id"
        private const val TAG_NAME = "plant_name"
        private const val TAG_ICON = "plant_icon"
        const val maxYearLength = 10
        /**
         * Puts the plant id, name and icon into the arguments under the keys that initView reads
         * back.
         */
        fun start(fragment: BaseFragment, plantId: Long, plantName: String, plantIcon: String) {
            fragment.navToFrag(
                PlantLockHistoryFragment(),
            ) {
                putLong(TAG_ID, plantId)
                putString(TAG_NAME, plantName)
                putString(TAG_ICON, plantIcon)
            }
        }
    }


}
