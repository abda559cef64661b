package io.telnonor.lite.map.discover

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.component.empty.EmptyView
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.module.SessionModule
import io.telnonor.lite.map.data.discover.DiscoverGroupData
import io.telnonor.lite.map.discover.adapter.GroupNewAdapter
import io.telnonor.lite.map.discover.viewmodel.DiscoverViewModel
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.FragmentDiscoverGroupBinding
import io.telnonor.lite.view.TelnonorLoadMoreView
import io.telnonor.lite.view.SRefreshHeader
import io.cybezo.core.log.CTLog
import io.cybezo.core.utils.ext.toPX
import io.cybezo.ui.im.IMGroupChatFragment
import io.cybezo.ui.mine.social.JoinGroupFragment
import kotlinx.coroutines.launch

/**
 * The group tab of the discover page: public groups, paged, with join and open-chat buttons.
 */
class GroupFragment : BaseBindFragment<FragmentDiscoverGroupBinding>() {

    private val binding: FragmentDiscoverGroupBinding by lazy {
        mBinding
    }
    private val viewModel: DiscoverViewModel by lazy {
        ViewModelProvider(this).get(DiscoverViewModel::class.java)
    }

    private val adapter: GroupNewAdapter by lazy {
        GroupNewAdapter()
    }

    private var page = 0
    private var isRefresh = false
    private var size = 20

    private val tabIndex: Int by lazy {
        arguments?.getInt("tab_index") ?: 1
    }

    override fun getLayout(): Int {
        return R.layout.fragment_discover_group
    }

    override fun initView() {
        super.initView()
        initListView()
        initData()
    }

    private fun initData() {
        viewModel.groupList.observe(this) {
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

    private fun loadData() {
        viewModel.loadGroupList(page, size)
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
        adapter.setOnItemClickListener { _, _, position ->
            openJoinGroup(adapter.getItem(position))
        }
        adapter.setOnItemChildClickListener { _, view, position ->
            val item = adapter.getItem(position)
            when (view.id) {
                R.id.iv_message -> openGroup(item)
                R.id.btn_join -> openJoinGroup(item)
            }
        }
        adapter.addFooterView(View(context).apply {
            layoutParams =
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 160f.toPX)
        })
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.isNestedScrollingEnabled = true
        binding.recyclerView.itemAnimator?.changeDuration = 0
    }

    private fun openJoinGroup(item: DiscoverGroupData) {
        JoinGroupFragment.startJoinCircleFragment(
            this,
            item.groupId,
            0L,
            from = "discover"
        )
    }

    private fun openGroup(item: DiscoverGroupData) {
        launch {
            val moduleClass = SessionModule::class
            if (!IMMgr.moduleMap.containsKey(moduleClass)) {
                CTLog.e("GETModule", "no module:$moduleClass")
                throw RuntimeException("no module:$moduleClass reg")
            }
            val module = IMMgr.moduleMap[moduleClass] as SessionModule
            val conv = module.queryGroupConv(
                item.groupId,
                item.groupOwnerId ?: 0L,
                item.groupName ?: "",
                item.getAvatarList(),
            )
            conv?.let {
                IMGroupChatFragment.startGroupChatFragment(it.session.sessionId, "discover")
            }
        }
    }

    override fun initListener() {
        super.initListener()
        // Same join-status event as the place group list: (groupId, status).
        LiveEventBus.get<Pair<*, *>>("key_group_join_status").observe(this) {
            val groupId = it.first as Long
            val status = it.second as Int
            val index = adapter.data.indexOfFirst { g -> g.groupId == groupId }
            if (index != -1) {
                adapter.data[index].joinStatus = when (status) {
                    1 -> DiscoverGroupData.FINISHED
                    2 -> DiscoverGroupData.PENDING
                    else -> DiscoverGroupData.NOT_JOINED
                }
                adapter.notifyItemChanged(index)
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
