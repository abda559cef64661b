/*
 * Shows the current user's running history as a paged list in a modal with a transparent
 * background. initView attaches the adapter, registers the observer and then requests page 0. Each
 * result from the view model is merged into the adapter after a short delay. The first result also
 * sets the empty view, toggles the summary header, reports an analytics flag and draws the total
 * distance. The page counter is shared: the load-more listener increments it, loadData sends it,
 * and the observer reads it to choose between replacing and appending.
 */
package io.telnonor.lite.map.running.fragment

import android.graphics.Color
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.component.empty.EmptyView
import io.telnonor.lite.component.kxt.SpanData
import io.telnonor.lite.component.kxt.spanColor
import io.telnonor.lite.map.data.running.RunningData
import io.telnonor.lite.map.data.running.RunningMultiItemEntity
import io.telnonor.lite.map.running.adapter.RunningHistoryAdapter
import io.telnonor.lite.map.running.utils.RunningAnalyzeUtils
import io.telnonor.lite.map.running.viewmodel.RunningViewModel
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.FragmentRunningHistoryBinding
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.singleClick
import io.telnonor.lite.view.TelnonorLoadMoreView
import io.cybezo.core.user.UserCenter
import io.cybezo.core.utils.MetersUnitUtils
import io.cybezo.utwidget.utils.i18n
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * <pre>
 *     desc: 跑步历史页面
 * </pre>
 */
@FragmentProvider(link = ["map/running_history"])
class RunningHistoryFragment : BaseBindModalFragment<FragmentRunningHistoryBinding>() {
    /**
     * Zero-based page index; loadData sends it with size, so each request asks for page number
     * page of size records.
     */
    var page = 0
    override fun getLayout(): Int {
        return R.layout.fragment_running_history
    }

    val viewModel by lazy {
        ViewModelProvider(this).get(RunningViewModel::class.java)
    }
    private var isFirstLoad = true
    private var size = 20
    val adapter by lazy { RunningHistoryAdapter() }
    /**
     * Order matters: the adapter is attached before the observer is registered, and the observer
     * exists before the first request is sent.
     */
    override fun initView() {
        super.initView()
        bgView.setBackgroundColor(Color.TRANSPARENT)
        initList()
        initData()
        loadData()
        binding.tvUnit.text = MetersUnitUtils.getKilometerUnit()
        // Starts the header hidden; the first data emission decides whether to show it.
        if (binding.topLayout.visibility == View.VISIBLE) {
            binding.topLayout.visibility = View.GONE
        }

    }

    override fun onResume() {
        super.onResume()
    }

    private fun initData() {
        viewModel.getRunningHistory().observe(this) {
            var timeDelay = 0L
            val runningList = it?.runningData
            // Only the first emission waits 300 ms, sets the empty view when there are no records,
            // and updates the header and total.
            if (isFirstLoad) {
                timeDelay = 300L
                isFirstLoad = false
                if (runningList.isNullOrEmpty() && !adapter.hasEmptyView()) {
                    getEmptyView()?.let {
                        adapter.setEmptyView(it)
                    }
                }
                binding.topLayout.let { vp ->
                    val hide = runningList.isNullOrEmpty()
                    // Writes visibility only when it differs, e.g. hide = true while the header is
                    // VISIBLE sets it to GONE.
                    if (!hide != (vp.visibility == View.VISIBLE)) {
                        vp.visibility = if (hide) View.GONE else View.VISIBLE
                    }
                    // Reports 1 when records exist, otherwise 0.
                    RunningAnalyzeUtils.openRunningHistory(if (!hide) 1 else 0)
                }

                it?.let {
                    // The total is divided by 1000 and formatted to two places by
                    // getKilometerValue, then drawn with a two-colour span.
                    val totalMeter = it.totalDistanceValue
                    val spanData = SpanData(
                        MetersUnitUtils.getKilometerValue(
                            totalMeter / 1000,
                            2
                        ), intArrayOf(
                            Color.parseColor("#A3F17B"),
                            Color.parseColor("#4DCBFF")
                        )
                    )
                    binding.tvTotal.spanColor(
                        arrayListOf(
                            spanData
                        )
                    )
                }
            }
            launch {
                delay(timeDelay)
                // An empty page ends paging; on page 0 the adapter is also cleared so the empty
                // view appears.
                if (runningList.isNullOrEmpty()) {
                    adapter.loadMoreModule.loadMoreEnd()
                    if (page == 0) {
                        adapter.setNewInstance(null)
                    }
                } else {
                    adapter.loadMoreModule.loadMoreComplete()
                    // buildMultiData receives the existing adapter items as well as the new
                    // records.
                    val list = viewModel.buildMultiData(adapter.data, runningList)
                    // The list is replaced for the first page or an empty adapter; later pages are
                    // appended.
                    if (adapter.data.isEmpty() || page == 0) {
                        adapter.setNewInstance(list)
                    } else {
                        adapter.addData(list)
                    }
                }
            }
        }

    }

    private fun loadData() {
        viewModel.getRunningHistory(page, size)
    }


    private fun initList() {
        adapter.loadMoreModule.let {
            it.setOnLoadMoreListener {
                // The page advances before the request, so the observer sees the new page number
                // when the result arrives.
                page++
                loadData()
            }
            it.isAutoLoadMore = true
            // Load-more is not triggered while the first page does not fill the screen.
            it.isEnableLoadMoreIfNotFullPage = false
            it.loadMoreView = TelnonorLoadMoreView()
        }

        adapter.setOnItemClickListener { adapter, _, position ->
            val data = adapter.getItem(position)
            if (data is RunningMultiItemEntity) {
                // Only items of type 0 are treated as RunningData; they open the detail view for
                // the current user with the "run_record" source tag.
                if (data.itemType == 0) {
                    val runningData = data as RunningData
                    NavService.mapNav.openRunningDetail(
                        runningData.runningId, UserCenter.currUid, "run_record"
                    )
                }
            }
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(binding.recyclerView.context)
        binding.recyclerView.adapter = adapter


    }

    /**
     * Returns null when the fragment has no context, in which case the observer sets no empty
     * view.
     */
    private fun getEmptyView(): View? {
        context?.let {
            val emptyView = EmptyView(it).apply {
                setImgMarginTop(200)
                setTitle(i18n("run_map_data_null"))
            }
            return emptyView
        }
        return null
    }

    override fun initListener() {
        super.initListener()
        with(binding.topLayout) {
            this.forbidSimulateClick()
            // The header gets a single-click handler with an empty body.
            this.singleClick {
            }
        }
    }

    override val mBaseModalStyle: Int get() {
        return 4
    }


}
