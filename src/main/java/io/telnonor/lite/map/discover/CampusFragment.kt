/*
 * Shows a two-column staggered grid of campus items that DiscoverViewModel loads page by page. The
 * refresh and load-more listeners set page and isRefresh, then call loadData. The campusList
 * observer reads those same fields to decide whether to replace the list, append to it, roll back
 * the page or end paging, so both must be set before each request. Visible items are reported once
 * each, when scrolling stops and 300 ms after the first page arrives. Tapping an item asks the map
 * host to show it, and a tab double-click event with value 0 scrolls to the top and refreshes.
 */
package io.telnonor.lite.map.discover

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.component.empty.EmptyView
import io.telnonor.lite.map.discover.adapter.CampusAdapter
import io.telnonor.lite.map.discover.viewmodel.DiscoverViewModel
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.FragmentDiscoverCampusBinding
import io.telnonor.lite.nav.ex.findMapMain
import io.telnonor.lite.utils.ex.singleItemClickListener
import io.telnonor.lite.view.TelnonorLoadMoreView
import io.telnonor.lite.view.SRefreshHeader
import io.cybezo.core.utils.ext.toPX
import io.cybezo.data.discover.DiscoverCampusData
import io.cybezo.ui.discover.utils.ItemVisibleUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CampusFragment : BaseBindFragment<FragmentDiscoverCampusBinding>() {

    private val binding: FragmentDiscoverCampusBinding by lazy {
        mBinding
    }
    private val viewModel: DiscoverViewModel by lazy {
        ViewModelProvider(this).get(DiscoverViewModel::class.java)
    }

    private val adapter: CampusAdapter by lazy {
        CampusAdapter()
    }

    /**
     * Zero-based index of the last requested page; load more increments it before the request, and
     * a failed later page decrements it again.
     */
    private var page = 0
    private var isRefresh = false
    private var size = 20
    private var currPosition = 0

    /**
     * Falls back to 0 when no argument is given; it is passed to every analytics call below.
     */
    private val tabIndex: Int by lazy {
        arguments?.getInt("tab_index") ?: 0
    }

    override fun getLayout(): Int {
        return R.layout.fragment_discover_campus
    }

    override fun initView() {
        super.initView()
        initListView()
        initData()
    }

    private fun initData() {
        viewModel.campusList.observe(this) {
            // Runs only for the first non-refresh result. It reports the tab request with the item
            // count and turns on pull-to-refresh, which stays disabled until now. After a 300 ms
            // delay so the grid has laid out, it reports the visible items.
            if (page == 0 && !isRefresh) {
                viewModel.analyzeTabRequest(tabIndex, it?.size ?: 0)
                binding.refreshLayout.setEnableRefresh(true)
                launch {
                    delay(300)
                    scrollAnalyze()
                }
            }
            if (isRefresh) {
                // Cleared here so that later pages are not treated as refreshes.
                isRefresh = false
                binding.refreshLayout.finishRefresh()
            }
            if (!adapter.hasEmptyView()) {
                adapter.setEmptyView(getEmptyView())
            }
            if (!it.isNullOrEmpty()) {
                adapter.loadMoreModule.loadMoreComplete()
                // Page 0 replaces the list. A later page is appended, unless the adapter is empty,
                // for example after every item was removed, in which case it replaces.
                if (adapter.data.isEmpty() || page == 0) {
                    adapter.setNewInstance(it)
                } else {
                    adapter.addData(it)
                }

            } else if (it == null && page > 0) {
                // A null result for a later page counts as a failure. A failed page 3 leaves page
                // at 2, so the retry increments it back to 3.
                page--
                adapter.loadMoreModule.loadMoreFail()
            } else {
                // An empty result, or a failed first page, ends paging. On page 0 it also clears
                // the list so the empty view shows.
                adapter.loadMoreModule.loadMoreEnd()
                if (page == 0) {
                    adapter.setNewInstance(null)
                }
            }
            // The first result of any kind stops and hides the initial loading view, which also
            // stops onResume from requesting again.
            if (binding.loadingView.isVisible) {
                binding.loadingView.stop()
                if (binding.loadingView.isVisible) {
                    binding.loadingView.isVisible = false
                }
            }
        }
    }

    /**
     * Sends the current page and size; the result comes back only through the campusList observer.
     */
    private fun loadData() {
        viewModel.loadCampusList(page, size)
    }

    private fun initListView() {
        binding.refreshLayout.setRefreshHeader(SRefreshHeader(binding.refreshLayout.context))
        binding.refreshLayout.setHeaderHeight(64f)
        binding.refreshLayout.setOnRefreshListener {
            // The refresh restarts from page 0. Calling loadMoreComplete lets load more work again
            // if an earlier empty page had ended it.
            page = 0
            isRefresh = true
            adapter.loadMoreModule.loadMoreComplete()
            loadData()
        }
        // Kept off until the first page arrives in the observer.
        binding.refreshLayout.setEnableRefresh(false)
        adapter.loadMoreModule.run {
            setOnLoadMoreListener {
                page++
                loadData()
            }
            isAutoLoadMore = true
            // Load more is not triggered while the first page does not fill the screen.
            isEnableLoadMoreIfNotFullPage = false
            loadMoreView = TelnonorLoadMoreView()
        }
        adapter.singleItemClickListener { adapter, _, position ->
            switchPlanet(adapter.getItem(position) as DiscoverCampusData)
        }
        // A blank footer 160 dp tall, as converted by toPX, leaves space below the last row.
        adapter.addFooterView(View(context).apply {
            layoutParams =
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 160f.toPX)
        })
        val staggeredGridLayoutManager = StaggeredGridLayoutManager(
            2,
            StaggeredGridLayoutManager.VERTICAL
        )
        binding.recyclerView.layoutManager = staggeredGridLayoutManager
        binding.recyclerView.adapter = adapter
        binding.recyclerView.isNestedScrollingEnabled = true
        binding.recyclerView.itemAnimator?.changeDuration = 0

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // State 0 is RecyclerView's idle state, so this runs once per scroll stop rather
                // than on every frame.
                if (newState == 0) {
                    scrollAnalyze()
                    viewModel.bbsListScroll(tabIndex)
                }
            }
        })
    }

    // Reports each item in the visible range once
    private fun scrollAnalyze() {
        val layoutManager = binding.recyclerView.layoutManager as StaggeredGridLayoutManager
        // Element 0 is read as the first visible index and element 1 as the last. For a range of
        // 2..5, items 2 to 5 are each reported only if isSendAnalyze was still false.
        val intArray = ItemVisibleUtils.staggeredGridOutRange(layoutManager)
        adapter.data.forEachIndexed { index, discoverCampusData ->
            val min = intArray[0]
            val max = intArray[1]
            if (index in min..max && min <= index) {
                if (!discoverCampusData.isSendAnalyze) {
                    discoverCampusData.isSendAnalyze = true
                    // A plantId of 0 is reported as an empty string.
                    viewModel.analyzeDiscoverCampusVisible(if (discoverCampusData.plantId == 0L) "" else discoverCampusData.plantId.toString())
                }
            }
        }
    }

    private fun switchPlanet(item: DiscoverCampusData) {
        // Nothing happens when findMapMain returns null. A null result in the callback drops the
        // tapped item from the list.
        findMapMain()?.showMapPlanetById(item.plantId, "discover") {
            if (null == it) {
                removeCampus(item)
            }
        }
    }

    private fun removeCampus(item: DiscoverCampusData) {
        adapter.remove(item)
    }

    override fun initListener() {
        super.initListener()
        LiveEventBus
            .get<Int>("event_main_tab_double_clicked")
            .observe(this) { integer: Int? ->
                if (integer!=null){
                    // Only the value 0 triggers scrolling to the top and an automatic refresh.
                    if (integer ==0){
                        binding.recyclerView.scrollToPosition(0)
                        binding.refreshLayout.autoRefresh()
                    }
                }
            }
    }

    private fun getEmptyView(): View {
        return EmptyView(requireContext()).apply {
            setTitleTextId("discover_content_default")
            setContent("")
            setImgMarginTop(86)
        }
    }

    override fun onResume() {
        super.onResume()
        // The loading view is still visible only while no result has arrived, so each resume
        // before the first result restarts the animation and repeats the request.
        if (binding.loadingView.isVisible) {
            binding.loadingView.start()
            loadData()
        }
    }

    private fun loadingStop(){
        binding.loadingView.stop()
    }

    override fun onPause() {
        super.onPause()
        loadingStop()
    }

    override fun onDestroy() {

        // The header gets its own cleanup call before the fragment finishes destroying.
        if (binding.refreshLayout.refreshHeader is SRefreshHeader) {
            (binding.refreshLayout.refreshHeader as SRefreshHeader).onDestroy()
        }

        super.onDestroy()
    }


}
