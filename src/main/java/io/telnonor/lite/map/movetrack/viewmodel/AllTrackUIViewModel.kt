/*
 * Drives the all-day move-track panel: it inflates a stub layout once, builds a horizontal minute
 * timeline and a day selector, and passes scroll offsets to a TrackOffsetFactor whose results come
 * back as LiveData for map position and step count. initUI must succeed before showPath, resetUI
 * or any scrolling, since those read the binding. Later initUI calls only re-show the views and
 * signal readiness again. showPath loads a segment result's time-point cache and first offset and
 * scrolls to its minute, while resetUI clears both.
 */
package io.telnonor.lite.map.movetrack.viewmodel

import kotlinx.coroutines.launch
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub

import androidx.core.view.isVisible
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import io.telnonor.lite.base.viewmodel.BaseViewModel
import io.telnonor.lite.ext.getDp
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.movetrack.adapter.TimeAdapter
import io.telnonor.lite.map.movetrack.data.AllTrackSegmentResult
import io.telnonor.lite.map.movetrack.data.TimeDataFactor
import io.telnonor.lite.modules.map.databinding.MapLayoutMoveTrackAllBinding
import io.telnonor.lite.utils.TelnonorDateUtil
import io.telnonor.lite.utils.ex.getStatusBarHeight
import io.telnonor.lite.view.DateSelectView
import io.cybezo.core.utils.ScreenUtils
import io.cybezo.core.utils.ext.getToPX
import io.cybezo.widget.SpaceItemDecoration

class AllTrackUIViewModel : BaseViewModel() {

    /**
     * Set to true once the minute list has non-empty data, and again each time initUI re-shows a
     * layout that is already built.
     */
    val baseInfoLoadFinishLiveData: MutableLiveData<Boolean> by lazy {
        MutableLiveData()
    }

    var telnonorDay: TelnonorDateUtil.TelnonorDay? = null

    val dayChangedLiveData: MutableLiveData<TelnonorDateUtil.TelnonorDay> by lazy {
        MutableLiveData()
    }

    private lateinit var binding: MapLayoutMoveTrackAllBinding

    private val timeAdapter by lazy {
        TimeAdapter()
    }

    /**
     * Width one minute takes up on the timeline; secInPerPx and totalLength are derived from it.
     */
    private val itemAndSpaceWidth by lazy {
        getDp(5f)
    }

    /**
     * Seconds that one unit of scroll offset stands for; stays 0 until loadTimeData receives
     * non-empty data.
     */
    var secInPerPx: Float = 0f

    private val trackOffsetFactor by lazy {
        TrackOffsetFactor(viewModelScope)
    }

    val syncPositionLiveData: MutableLiveData<LatAndLng> by lazy {
        MutableLiveData()
    }

    val syncFootstepLiveData: MutableLiveData<Int> by lazy {
        MutableLiveData()
    }

    fun setCurrDay(telnonorDay: TelnonorDateUtil.TelnonorDay? = null) {
        this.telnonorDay = telnonorDay
    }

    fun initUI(viewStub: ViewStub?, viewShadow: View) {
        // The binding doubles as the first-run flag. If the stub is null, the method returns
        // before assigning it, so a later call can try again.
        if (!::binding.isInitialized) {
            binding = MapLayoutMoveTrackAllBinding.bind(
                viewStub?.inflate() ?: return
            )
            initTimeList()
            initDateSelector(viewShadow)
            loadTimeData()
            startProcessOffset()
        } else {
            if (!viewShadow.isVisible) {
                viewShadow.isVisible = true
            }
            if (!binding.root.isVisible) {
                binding.root.isVisible = true
            }
            baseInfoLoadFinishLiveData.value = true
        }
    }

    private fun initTimeList() {
        val gap = 4F.getToPX()
        // Pads the list so that the first item can sit mid-screen. For example, on a 1080-wide
        // screen where 32F converts to 96 and 4F to 12, start is 492 and end is 480.
        val start = (ScreenUtils.getScreenWidth() - 32F.getToPX()) / 2
        val end = start - gap
        binding.listTime.let {
            it.setPadding(start, 0, end, 0)
            it.layoutManager =
                LinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false)
            it.addItemDecoration(SpaceItemDecoration.createHorizontalSpace(gap))
            it.adapter = timeAdapter
            it.addOnScrollListener(scrollListener)
        }
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // The long line accumulates dx into its own offset, which syncTimeAndPosition reads
            // right after.
            binding.viewLongLine.changeOffset(dx)
            val layout = recyclerView.layoutManager as LinearLayoutManager
            val fv = layout.findFirstVisibleItemPosition()

            binding.tvCurrTime.text = timeAdapter.data[fv].time
            syncTimeAndPosition()
        }
    }

    private var totalLength = 0F
    private fun syncTimeAndPosition() {
        val offset = binding.viewLongLine.offset
        trackOffsetFactor.produceOffset(offset)
    }

    private fun initDateSelector(viewShadow: View) {
        if (!viewShadow.isVisible) {
            viewShadow.isVisible = true
        }
        val lp = viewShadow.layoutParams as ViewGroup.LayoutParams
        // The shadow height is 138 converted units plus the status bar height, with the bar
        // counted only when a context exists.
        lp.height = 138F.getToPX() + if (viewShadow.context != null) {
            getStatusBarHeight(viewShadow.context)
        } else 0
        viewShadow.layoutParams = lp
        // Falls back to today when setCurrDay was never called or was given null.
        val telnonorDay = this.telnonorDay ?: TelnonorDateUtil.getNowDay()
        binding.layoutDaySelector.init(
            DateSelectView.UIStyle.MAP,
            selectDate = telnonorDay
        ) { monthTitle, telnonorDay ->
            binding.tvMonth.text = monthTitle
            // Each day picked in the selector is stored and published to observers.
            this.telnonorDay = telnonorDay
            dayChangedLiveData.value = telnonorDay
        }
    }

    private fun loadTimeData() {
        launch {
            val data = TimeDataFactor.genOneDayTime()
            timeAdapter.setNewInstance(data)
            if (data.isNotEmpty()) {
                binding.tvCurrTime.text = data.first().time
                // n time items leave n-1 steps, so 1440 items would give 1439 widths.
                totalLength = (data.size - 1) * itemAndSpaceWidth
                // each time item stands for one minute
                secInPerPx = 60 / itemAndSpaceWidth
                // For example, a width of 10 gives 6 seconds per unit of offset.
                trackOffsetFactor.setSecInPerPx(secInPerPx)
                baseInfoLoadFinishLiveData.value = true
            }
        }
    }

    private fun startProcessOffset() {
        launch {
            trackOffsetFactor.currentOffset.collect {
                // Null offsets are dropped, so observers only receive real positions.
                if (it != null) {
                    syncPositionLiveData.value = it
                }
            }
        }
        trackOffsetFactor.setOffsetProcessor {
            // The processor's value is truncated to Int for the step count.
            syncFootstepLiveData.value = it.toInt()
        }
    }

    private var timePointCache: HashMap<Int, LatAndLng>? = null
    fun showPath(result: AllTrackSegmentResult?) {
        // The timeline is restored to full opacity even when result is null; resetUI dims it to
        // 0.3.
        binding.layoutTime.alpha = 1f
        if (result == null) return
        timePointCache = result.timePointCache
        trackOffsetFactor.setTimePointCache(timePointCache)
        val firstTime = result.firstSecTime ?: 0
        val offset = result.firstOffset ?: 0
        // Converts the first second to a list position. For example, 3725 s gives minute 62, and
        // missing values fall back to 0, the first item.
        val minute = (firstTime / 60)
        binding.viewLongLine.resetPath(result.path, offset)
        trackOffsetFactor.setLastOffset(offset)
        (binding.listTime.layoutManager as? LinearLayoutManager)?.scrollToPosition(minute)
    }

    fun resetUI() {
        binding.layoutTime.alpha = .3f
        (binding.listTime.layoutManager as? LinearLayoutManager)?.scrollToPosition(0)
        binding.viewLongLine.resetPath(null)
        timePointCache = null
        trackOffsetFactor.reset()
    }

    fun hideAll(viewShadow: View) {
        if (viewShadow.isVisible) {
            viewShadow.isVisible = false
        }
        // The shadow is hidden even when the layout was never inflated.
        if (!::binding.isInitialized) return
        binding.root.let {
            if (it.isVisible) {
                it.isVisible = false
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Passes clearing on to the offset factor, which was built on viewModelScope.
        trackOffsetFactor.onCleared()
    }

}
