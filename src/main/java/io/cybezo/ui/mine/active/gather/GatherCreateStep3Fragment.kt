/*
 * Collects the third step of a gathering form (an end time, a place with coordinates and a planet
 * style) and sends all six values to the shared GatherViewModel through setStep3Input whenever any
 * of them changes. initView binds the views and seeds the end time. If a current location is
 * known, it also resolves that location's address in a coroutine. initListener wires three
 * throttled rows: a time picker, a place map whose answer comes back as the fragment result
 * "result_choose_place", and a planet list. The mutable fields are state shared by every callback;
 * each callback updates its own fields and then resends the whole set.
 */
package io.cybezo.ui.mine.active.gather

import android.view.View
import android.widget.Checkable
import androidx.core.content.ContextCompat
import io.telnonor.lite.base.BaseLayoutFragment
import io.telnonor.lite.ext.toTime
import io.telnonor.lite.map.data.MapStyleInfo
import io.telnonor.lite.map.data.place.ChoosePlaceResult
import io.telnonor.lite.map.manager.UserLocationManager
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.ex.setFragmentResultListener
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.utils.TelnonorDateUtil
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.telnonor.lite.utils.ex.toArrayList
import io.cybezo.ui.planet.select.SelectPlanetListFragment
import io.cybezo.ui.planet.select.SelectPlanetListener
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import kotlinx.coroutines.launch

/**
 * 编辑活动第三页
 * @File GatherCreateStep3Fragment.kt
 */
@Deprecated("群召集-过时")
class GatherCreateStep3Fragment(private var viewModel: GatherViewModel) : BaseLayoutFragment() {
    private val layoutId: Int = R.layout.fragment_gather_create_step3

    lateinit var tvEndTime: UTTextView
    private lateinit var llSelectTime: View
    lateinit var tvPlace: UTTextView
    private lateinit var tvPlantName: UTTextView
    private lateinit var llSelectPlace: View
    private lateinit var llSelectPlanet: View

    /**
     * Current step-3 values. All are null until chosen, except endTime, which initView seeds.
     * setStep3Input always receives every one of them, so a callback that changes one must pass
     * the others unchanged.
     */
    var endTime: Long? = null
    var address: String? = null
    var lon: Double? = null
    var lat: Double? = null
    var planetStyle: MapStyleInfo? = null
    var plantId: Long? = null

    override fun getLayout(): Int {
        return layoutId
    }

    override fun initView() {
        super.initView()
        tvEndTime = findViewById(R.id.tvEndTime)
        llSelectTime = findViewById(R.id.llSelectTime)
        tvPlace = findViewById(R.id.tvPlace)
        tvPlantName = findViewById(R.id.tvPlantName)
        llSelectPlace = findViewById(R.id.llSelectPlace)
        llSelectPlanet = findViewById(R.id.llSelectPlanet)

        // Seconds are fixed at 0, so the stored timestamp is on a whole minute.
        val date = TelnonorDateUtil.getDateByDelay(7)
        endTime = TelnonorDateUtil.getTimestamp(
            date.telnonorDay.yearAndMonth.year,
            date.telnonorDay.yearAndMonth.month,
            date.telnonorDay.day,
            date.hour, date.minute, 0
        )

        tvEndTime.text = endTime?.toTime("MM.dd HH:mm")
        // First push: only endTime is set here, so the view model sees a null place and planet
        // until they are chosen or the location lookup returns.
        viewModel.setStep3Input(planetStyle, address, plantId, endTime, lon, lat)

        // Starts with the placeholder text in the dimmed colour.
        setPlantName(null)

        // 获取位置
        val userLocationManager = UserLocationManager.get()
        // Runs only when a location manager and a current location both exist; otherwise the place
        // stays empty until the user picks one.
        userLocationManager?.currentLocation?.let { location ->
            launch {
                // A null lookup result leaves address and coordinates untouched.
                userLocationManager.locationAddress(
                    location.latitude,
                    location.longitude
                )?.let { bean ->
                    address = bean.address.smallestUnit
                    lat = location.latitude
                    lon = location.longitude
                    tvPlace.text = address
                    viewModel.setStep3Input(planetStyle, address, plantId, endTime, lon, lat)
                }
            }
        }
    }

    /**
     * A null or empty name shows the i18n placeholder in light_60; any other name is shown in
     * light_100.
     */
    private fun setPlantName(planetName: String?) {
        if (planetName.isNullOrEmpty()) {
            tvPlantName.text = i18n("gather_txt_planet")
            tvPlantName.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.light_60
                )
            )
        } else {
            tvPlantName.text = planetName
            tvPlantName.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.light_100
                )
            )
        }
    }

    private fun getShowNum(int: Int): String {
        // Zero-pads single digits for display, e.g. 7 gives "07" and 12 stays "12".
        return if (int < 10) "0$int" else int.toString()
    }

    override fun initListener() {
        super.initListener()
        llSelectTime.forbidSimulateClick()
        llSelectTime.setOnClickListener {
            // ignore repeated clicks within 800 ms
            val currentTimeMillis = System.currentTimeMillis()
            // Ignores clicks within 800 ms of the last accepted one unless the view is Checkable.
            // For example, last accepted at 1000 and a click at 1500 gives 500, which is not over
            // 800, so the click is dropped.
            if (currentTimeMillis - llSelectTime.lastClickTime > 800L || llSelectTime is Checkable) {
                llSelectTime.lastClickTime = currentTimeMillis
                // The callback formats the chosen date for display, e.g. month 3, day 9, 08:05
                // becomes "03.09  08:05", then rebuilds the timestamp from the same fields.
                ChooseTimeFragment.start(this, 1, 14) { date ->
                    val month = getShowNum(date.telnonorDay.yearAndMonth.month)
                    val day = getShowNum(date.telnonorDay.day)
                    val hour = getShowNum(date.hour)
                    val minute = getShowNum(date.minute)
                    tvEndTime.text = "$month.$day  $hour:$minute"
                    endTime = TelnonorDateUtil.getTimestamp(
                        date.telnonorDay.yearAndMonth.year,
                        date.telnonorDay.yearAndMonth.month,
                        date.telnonorDay.day,
                        date.hour, date.minute, 0
                    )
                    viewModel.setStep3Input(planetStyle, address, plantId, endTime, lon, lat)
                }
            }
        }
        llSelectPlace.forbidSimulateClick()
        llSelectPlace.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - llSelectPlace.lastClickTime > 800L || llSelectPlace is Checkable) {
                llSelectPlace.lastClickTime = currentTimeMillis
                // Registered before the map is opened so its result is received. A bundle without
                // "key_place" returns without changing anything.
                setFragmentResultListener("result_choose_place") { bundle ->
                    val result: ChoosePlaceResult =
                        bundle.getParcelable("key_place") ?: return@setFragmentResultListener
                    // The place name is used both as the label and as the address sent to the view
                    // model.
                    tvPlace.text = result.placeInfo.placeName
                    address = result.placeInfo.placeName
                    lon = result.placeInfo.longitude
                    lat = result.placeInfo.latitude
                    viewModel.setStep3Input(planetStyle, address, plantId, endTime, lon, lat)
                }
                NavService.mapNav.openChoosePlaceMap("group", true)
            }
        }

        llSelectPlanet.forbidSimulateClick()
        llSelectPlanet.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - llSelectPlanet.lastClickTime > 800L || llSelectPlanet is Checkable) {
                llSelectPlanet.lastClickTime = currentTimeMillis
                // The preselected id is plantId, or 0L when no planet has been chosen yet, while
                // the selected-style list passed along is empty.
                val selectedList = arrayListOf<MapStyleInfo>()
                SelectPlanetListFragment.Builder()
                    .setSelectedIdList(arrayListOf(plantId ?: 0L))
                    .setSelectedList(selectedList.toArrayList())
                    .setOnSelectPlanetListener(object : SelectPlanetListener {
                        override fun result(result: ArrayList<MapStyleInfo>) {
                            // An empty result keeps the previous planet. Otherwise only the first
                            // element is used, and plantId is taken from that style.
                            if (result.isNotEmpty()) {
                                planetStyle = result[0]

                                setPlantName(planetStyle?.name)
                                plantId = planetStyle?.plantId
                                viewModel.setStep3Input(planetStyle, address, plantId, endTime, lon, lat)
                            }
                        }
                    })
                    .build(this)
            }
        }
    }

    companion object {
        /**
         * The shared view model is passed through the constructor, so every step fragment built
         * this way writes into the same GatherViewModel instance.
         */
        fun newInstance(viewModel: GatherViewModel) = GatherCreateStep3Fragment(viewModel)
    }
}
