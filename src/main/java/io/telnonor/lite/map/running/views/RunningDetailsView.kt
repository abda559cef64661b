/*
 * Shows the details of one run: a distance header with date and address, plus a two-column grid of
 * metric cells supplied through RunningItemAdapter. Construction inflates the binding, sets up the
 * empty view, fills the grid from a zero-valued placeholder and configures the drag layout.
 * setData is the entry point: it hides the skeleton, then either shows the empty view for null or
 * fills the header and rebuilds the grid through setList, keeping the item for getData. Taps on
 * back, share, location and the empty view's button go out through nullable callbacks, and drag
 * offsets move the location button and are passed on to transYCallback.
 */
package io.telnonor.lite.map.running.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.NumberUtils
import io.telnonor.lite.component.kxt.getSpeed
import io.telnonor.lite.component.kxt.getTimeStr
import io.telnonor.lite.component.kxt.millis2String
import io.telnonor.lite.ext.dp
import io.telnonor.lite.map.data.running.RunningCellData
import io.telnonor.lite.map.data.running.RunningData
import io.telnonor.lite.map.running.adapter.RunningItemAdapter
import io.telnonor.lite.modules.map.databinding.ViewRunningDetailsBinding
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime
import io.cybezo.core.utils.MetersUnitUtils
import io.cybezo.utwidget.utils.i18n

class RunningDetailsView : ConstraintLayout {

    /**
     * Lazy, but first read in initList during construction; every later setList call replaces its
     * whole contents.
     */
    private val adapter by lazy { RunningItemAdapter() }

    /**
     * Property initializers run before the secondary constructor body, so binding exists when
     * initUI runs; passing this as parent attaches the inflated views to this layout.
     */
    private val binding = ViewRunningDetailsBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Only this constructor calls initUI; the one-argument form delegates here, so both paths
     * initialize once, with a default style of 0.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        initUI()
    }

    constructor(context: Context) : this(context, null)

    /**
     * initList reads the lazy adapter and fills the grid before the click listeners are attached.
     */
    private fun initUI() {
        initEmpty()
        initList()
        initDragLayout()

        // Each button ignores repeated clicks within 800 ms
        binding.ivBack.forbidSimulateClick()
        binding.ivBack.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            // Example: accepted clicks at 1000 ms and 1500 ms differ by 500, which is not over
            // 800, so the second is dropped; a click at 1900 ms passes and becomes the new
            // reference time, while a Checkable view is never throttled.
            if (currentTime - it.getLastClickTime() > 800 || it is Checkable) {
                it.setLastClickTime(currentTime)
                // When no callback has been assigned, the safe call makes the tap do nothing
                // beyond updating the timestamp.
                onClickBack?.invoke()
            }
        }
        binding.ivShare.forbidSimulateClick()
        binding.ivShare.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            if (currentTime - it.getLastClickTime() > 800 || it is Checkable) {
                it.setLastClickTime(currentTime)
                onClickShare?.invoke()
            }
        }
        binding.ivLocation.forbidSimulateClick()
        binding.ivLocation.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            if (currentTime - it.getLastClickTime() > 800 || it is Checkable) {
                it.setLastClickTime(currentTime)
                onClickLocation?.invoke()
            }
        }
    }

    //////////////////////////////////////////////////////////////////////////////////////////////

    var onClickBack: (() -> Unit)? = null
    var onClickShare: (() -> Unit)? = null
    /**
     * Fired by the empty view's button, which initEmpty configures as a reload button.
     */
    var onClickLoading: (() -> Unit)? = null
    var onClickLocation: (() -> Unit)? = null
    /**
     * Receives the same offset and percent that dragLayout reports, after ivLocation has already
     * been shifted by that offset.
     */
    var transYCallback: ((offsetY: Float, percent: Float) -> Unit)? = null

    //////////////////////////////////////////////////////////////////////////////////////////////

    private var currItem: RunningData? = null

    //////////////////////////////////////////////////////////////////////////////////////////////


    private fun initEmpty() {
        binding.emptyView.apply {
            setImgMarginTop(34)
            setTitle(i18n("common_loading_failed_toast"))
            setContent(i18n("common_loading_failed_txt"))
            setBtnText(i18n("common_reload_button"))
            // The lambda reads onClickLoading when the tap happens, so a callback assigned after
            // construction still takes effect.
            onBtnClick = { onClickLoading?.invoke() }
        }
    }

    private fun initList() {
        binding.recyclerView.apply {
            layoutManager = GridLayoutManager(context, 2)
            adapter = this@RunningDetailsView.adapter
        }

        // Zero-valued placeholder so the grid shows its five cells with zero values before real
        // data arrives.
        setList(
            RunningData(
                runningId = 1,

                startOsmName = "",
                startTime = System.currentTimeMillis(),
                endTime = System.currentTimeMillis(),

                distance = 0.0,

                totalTime = 0,
                avgPace = 0.0,
                avgStepLength = 0.0,
                calories = 0.0,
                avgStep = 0.0
            )
        )
    }


    fun setData(item: RunningData?) {
        currItem = item
        binding.skeletonLayout.run {
            // INVISIBLE rather than GONE, so the skeleton keeps its layout space after being
            // hidden.
            if (visibility == View.VISIBLE) visibility = View.INVISIBLE
        }

        // For null only the empty view changes; contentLayout and the grid keep whatever they last
        // showed.
        if (item == null) {
            binding.emptyView.run {
                if (visibility != View.VISIBLE) visibility = View.VISIBLE
            }
            return
        }

        // 设置数据
        binding.emptyView.run {
            if (visibility == View.VISIBLE) visibility = View.GONE
        }
        binding.contentLayout.run {
            if (visibility != View.VISIBLE) visibility = View.VISIBLE
        }
        // Made visible here, but the isSelf check below decides its final state.
        binding.ivShare.run {
            if (visibility != View.VISIBLE) visibility = View.VISIBLE
        }


        // The value is divided by 1000 before formatting with 2 as the second argument; for
        // example a distanceValue of 5230 is passed as 5.23.
        binding.tvDistance.text =
            MetersUnitUtils.getKilometerValue(item.distanceValue / 1000, 2)
        binding.tvUnit.text = MetersUnitUtils.getKilometerUnit()
        // Day-level pattern yyyy.MM.dd, so the time of day is not shown.
        binding.tvDate.text = item.startTimeValue.millis2String("yyyy.MM.dd")
        binding.tvAddress.text = item.getAddress()
        binding.ivShare.run {
            val show = item.isSelf()
            // Visibility is written only when it differs from the wanted state, here and in the
            // other visibility checks above.
            if (show != (visibility == View.VISIBLE)) {
                visibility =
                    if (show) View.VISIBLE else View.GONE
            }
        }
        setList(item)
    }

    fun getData(): RunningData? {
        return currItem
    }


    /**
     * Builds five cells in fixed order from total time, average pace, average step length, average
     * steps and calories, then swaps them into the adapter in one call.
     */
    private fun setList(item: RunningData) {
        val list = ArrayList<RunningCellData>()

        list.add(
            RunningCellData(
                title = i18n("run_map_data_detail_data1"),
                text = item.totalTimeValue.getTimeStr(true),
                unit = "",
            )
        )

        // Pace goes through getTimeByKm and then getSpeed for display, and its cell's unit is a
        // slash followed by the kilometer unit.
        val speed = MetersUnitUtils.getTimeByKm(item.getAvgPaceValue()).getSpeed()

        list.add(
            RunningCellData(
                title = i18n("run_map_data_detail_data2"),
                text = speed,
                unit = "/${MetersUnitUtils.getKilometerUnit()}",
            )
        )
        // Step length is converted with getMetersValue and formatted by NumberUtils with 2
        // fraction digits.
        list.add(
            RunningCellData(
                title = i18n("run_map_data_detail_data3"),
                text = NumberUtils.format(
                    MetersUnitUtils.getMetersValue(item.getAvgStepLengthValue()),
                    2
                ),
                unit = MetersUnitUtils.getMetersUnit(),
            )
        )

        list.add(
            RunningCellData(
                title = i18n("run_map_data_detail_data4"),
                text = item.getAvgStepValue(),
                unit = i18n("run_map_data6"),
            )
        )
        list.add(
            RunningCellData(
                title = i18n("run_map_data_detail_data5"),
                text = item.getCaloriesValue(),
                unit = "kcal",
            )
        )

        // setNewInstance replaces the list instead of appending, so repeated setData calls never
        // duplicate cells.
        adapter.setNewInstance(list)
    }

    private fun initDragLayout() {
        binding.dragLayout.apply {
            transCallback = { offsetY, percent ->
                binding.ivLocation.translationY = offsetY
                transYCallback?.invoke(offsetY, percent)
            }
            binding.dragLayout.apply {
                // Deferred with post so the drag layout has been measured; before layout its
                // height would read as 0.
                post {
                    val defaultEdgeSize = binding.dragLayout.height.toFloat()
                    // Passes the measured height as a float, 140 dp converted to pixels, and two
                    // false flags.
                    resetConfig(
                        defaultEdgeSize,
                        140f.dp,
                        false,
                        false
                    )
                }
            }
        }
    }
}
