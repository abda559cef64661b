package io.telnonor.lite.map.discover

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.appwidget.AppWidgetNowFriend
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.component.empty.EmptyView
import io.telnonor.lite.map.discover.adapter.NowAdapter
import io.telnonor.lite.map.discover.viewmodel.DiscoverViewModel
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.FragmentDiscoverNowBinding
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.view.TelnonorLoadMoreView
import io.telnonor.lite.view.SRefreshHeader
import io.cybezo.core.utils.ext.toPX

/**
 * The Now tab of the discover page: recommended Nows in two columns, paged by the last Now shown.
 */
class NowFragment : BaseBindFragment<FragmentDiscoverNowBinding>() {

    private val binding: FragmentDiscoverNowBinding by lazy {
        mBinding
    }
    private val viewModel: DiscoverViewModel by lazy {
        ViewModelProvider(this).get(DiscoverViewModel::class.java)
    }

    private val adapter: NowAdapter by lazy {
        NowAdapter()
    }

    private var page = 0
    private var isRefresh = false
    private var size = 20

    private val tabIndex: Int by lazy {
        arguments?.getInt("tab_index") ?: 0
    }

    override fun getLayout(): Int {
        return R.layout.fragment_discover_now
    }

    override fun initView() {
        super.initView()
        initListView()
        initData()
    }

    private fun initData() {
        viewModel.nowList.observe(this) {
            if (page == 0 && !isRefresh) {
                viewModel.analyzeTabRequest(tabIndex, it?.size ?: 0)
                binding.refreshLayout.setEnableRefresh(true)
            }
            if (isRefresh) {
                isRefresh = false
                binding.refreshLayout.finishRefresh()
            }
            if (!adapter.hasEmptyView()) {
                adapter.setEmptyView(getEmptyView())
            }
            if (!it.isNullOrEmpty()) {
                adapter.loadMoreModule.loadMoreComplete()
                if (adapter.data.isEmpty() || page == 0) {
                    adapter.setNewInstance(it)
                } else {
                    adapter.addData(it)
                }
            } else if (it == null && page > 0) {
                page--
                adapter.loadMoreModule.loadMoreFail()
            } else {
                adapter.loadMoreModule.loadMoreEnd()
                if (page == 0) {
                    adapter.setNewInstance(null)
                }
            }
            if (binding.loadingView.isVisible) {
                binding.loadingView.stop()
                binding.loadingView.isVisible = false
            }
        }
    }

    /**
     * The first page has no limit; later pages start after the last Now in the list.
     */
    private fun loadData() {
        val last = if (page == 0) null else adapter.data.lastOrNull()
        viewModel.loadNowList(page, size, last?.pgEmotion?.id, last?.createTime)
    }

    private fun initListView() {
        binding.refreshLayout.setRefreshHeader(SRefreshHeader(binding.refreshLayout.context))
        binding.refreshLayout.setHeaderHeight(64f)
        binding.refreshLayout.setOnRefreshListener {
            page = 0
            isRefresh = true
            adapter.loadMoreModule.loadMoreComplete()
            loadData()
        }
        binding.refreshLayout.setEnableRefresh(false)
        adapter.loadMoreModule.run {
            setOnLoadMoreListener {
                page++
                loadData()
            }
            isAutoLoadMore = true
            isEnableLoadMoreIfNotFullPage = false
            loadMoreView = TelnonorLoadMoreView()
        }
        adapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.iv_cover) {
                openNow(adapter.getItem(position))
            }
        }
        adapter.addFooterView(View(context).apply {
            layoutParams =
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 160f.toPX)
        })
        binding.recyclerView.layoutManager =
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.isNestedScrollingEnabled = true
        binding.recyclerView.itemAnimator?.changeDuration = 0
    }

    /**
     * Opens the poster's Now feed with this Now on top.
     */
    private fun openNow(item: AppWidgetNowFriend) {
        NavService.nowNav.startNowFeed(item.userId, "discover", item.pgEmotion?.id, item.pgEmotion?.id)
    }

    override fun initListener() {
        super.initListener()
        LiveEventBus.get<Int>("event_main_tab_double_clicked").observe(this) {
            if (it == 0) {
                binding.recyclerView.scrollToPosition(0)
                binding.refreshLayout.autoRefresh()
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
        // Retries only while nothing has loaded yet.
        if (binding.loadingView.isVisible) {
            binding.loadingView.start()
            loadData()
        }
    }

    override fun onPause() {
        super.onPause()
        binding.loadingView.stop()
    }

    override fun onDestroy() {
        if (binding.refreshLayout.refreshHeader is SRefreshHeader) {
            (binding.refreshLayout.refreshHeader as SRefreshHeader).onDestroy()
        }
        super.onDestroy()
    }
}
