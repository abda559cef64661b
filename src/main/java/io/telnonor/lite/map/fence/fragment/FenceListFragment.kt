/*
 * Shows a paged list of place fences and keeps it in step with event-bus messages for fence create
 * or edit, fence delete and place delete. Pages come from FenceViewModel with the last row's id as
 * the cursor, and the page counter decides whether a result replaces the list or is appended.
 * Delete and toggle actions call the view model, and their results are re-posted on the bus so the
 * same observers update the rows. A per-fence cache of user bind ids is filled from each loaded or
 * changed fence and read when toggling.
 */
package io.telnonor.lite.map.fence.fragment

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.dialog.DialogUtils
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.data.place.FenceData
import io.telnonor.lite.map.data.place.FenceUserData
import io.telnonor.lite.map.data.place.PlaceInfo
import io.telnonor.lite.map.fence.adapter.FenceListAdapter
import io.telnonor.lite.map.fence.listener.FenceUserListener
import io.telnonor.lite.map.fence.viewmodel.FenceViewModel
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.FragmentFenceListBinding
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.utils.ex.toast
import io.telnonor.lite.view.TelnonorLoadMoreView
import io.telnonor.lite.view.SucceedTipsView
import io.telnonor.lite.view.ViewLoading
import io.cybezo.utwidget.utils.i18n
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 地点围栏列表
 */
@FragmentProvider(link = ["map/fenceList"])
class FenceListFragment : BaseBindFragment<FragmentFenceListBinding>(), FenceUserListener {
    private val binding by lazy { mBinding }
    /**
     * Scoped to this fragment, so the bind-id cache and list LiveData live as long as the fragment
     * does.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(FenceViewModel::class.java) }
    private val adapter by lazy { FenceListAdapter(this) }

    /**
     * Fallback coordinates for the map page, used for a new fence or for one without placeRes.
     */
    @Param(name = "latlng")
    var latAndLng: LatAndLng? = null

    /**
     * 是否从分享位置的地点管理页面打开
     */
    @Param(name = "param_from_place_manager")
    var isFromPlaceManager: Boolean = false

    /**
     *  是否展示添加成功提示
     */
    @Param(name = "need_show")
    var needShowAnim = false

    /**
     * Passed unchanged to the map page on every navigation.
     */
    @Param(name = "id")
    var userId: Long? = null

    //当前页数
    private var page = 0

    override fun getLayout(): Int {
        return R.layout.fragment_fence_list
    }

    override fun initView() {
        super.initView()
        // The list and load-more listener are set up and observers registered before loadData
        // sends the first request, so the first result reaches a bound adapter.
        initList()
        initData()
        loadData()
        if (needShowAnim) {
            showTips("map_rail_add_success")
        }
    }

    override fun initListener() {
        super.initListener()
        /**
         * KEY_FENCE_STATUS_CHANGE 创建成功以后 | or 编辑开关住以后 触发此方法
         */
        LiveEventBus.get<FenceData>("KEY_FENCE_STATUS_CHANGE")
            .observe(this) { fenceData ->
                //如果请求开关成功就直接的刷新列表 不用重新请求了
                if (fenceData.isBatch) {
                    // Batch events are posted by this fragment's own createFence observer after it
                    // has already replaced the row, so highlight, tip and cache are not touched
                    // here.
                    return@observe
                }
                // Assigned on both branches below, so it is always set before showTips.
                val textId: String
                //重置列表高亮状态
                adapter.data.forEachIndexed { index, data ->
                    if (data.isUserHigh) {
                        data.isUserHigh = false
                        adapter.notifyItemChanged(index)
                    }
                }
                //判断当前数据是否在列表中
                val position = adapter.data.map { it.id }.indexOf(fenceData.id)
                //设置当前高亮
                fenceData.isUserHigh = true
                // An id not in the list counts as a new fence and goes to the top: rows [5,3] with
                // event id 7 become [7,5,3] with an add tip; event id 3 instead replaces row 1
                // with an edit tip.
                if (position == -1) {
                    if (adapter.data.size == 0) {
                        // An empty list means the first page is being rebuilt, so the hint is
                        // posted and the place view is hidden before inserting.
                        page = 0
                        showCurrHint()
                        showFencePlace(false)
                    }
                    adapter.addData(0, fenceData)
                    binding.recyclerView.smoothScrollToPosition(0)
                    textId = "map_rail_add_success"
                } else {
                    adapter.setData(position, fenceData)
                    textId = "map_rail_edit_success"
                }
                showTips(textId)
                //缓存根据id判断当前数据的属于哪个人
                fenceData.id?.let { fenceId ->
                    fenceData.users?.let { users ->
                        viewModel.cacheBindId(fenceId, users)
                    }
                }
            }
        /**
         * 地点管理删除
         */
        LiveEventBus.get<PlaceInfo>("delete_place")
            .observe(this) { placeInfo ->
                if (placeInfo != null) {
                    val placeId = placeInfo.id
                    // Only the first fence whose place matches the deleted place is removed.
                    val data = adapter.data.firstOrNull {
                        it.placeRes?.id == placeId
                    }
                    data?.let {
                        adapter.remove(it)
                    }
                }
            }
        /**
         * 删除围栏
         */
        LiveEventBus.get<Long>("KEY_FENCE_DELETE").observe(this) {
            // A positive id is a deleted fence; zero or below shows the limit toast instead.
            if (it > 0) {
                removeFenceItem(it) {
                    //刷新界面及回显状态
                    if (adapter.data.size == 0) {
                        // After the last row goes, the place view is shown again.
                        showFencePlace()
                    }
                }
            } else {
                toast(i18n("map_rail_location_max_note"))
            }
            // Runs for every posted id, including ids not in the list and non-positive ones.
            viewModel.unBindId(it)
        }
    }

    /**
     * 展示成功提示
     */
    private fun showTips(textId: String) {
        // Nothing is shown if the fragment has no activity or context; the tip is added to the
        // activity's content root.
        activity?.let { activity ->
            val rootView = activity.window.findViewById<View>(android.R.id.content)
            context?.let {
                SucceedTipsView(it).apply {
                    showView(
                        rootView as ViewGroup,
                        i18n("common_saved_toast"),
                        i18n(textId)
                    )
                }
            }
        }
    }

    private fun initData() {
        viewModel.fenceList.observe(this) { fenceList ->
            launch {
                if (fenceList.isNullOrEmpty()) {
                    //如果是第一次请求就直接显示当前是空数据
                    if (page == 0) {
                        // Only an empty first page shows the place view; an empty later page just
                        // ends load-more.
                        showFencePlace()
                    }
                    //没有更多数据
                    adapter.loadMoreModule.loadMoreEnd()
                    return@launch
                }
                // Later pages are appended; page 0 replaces the whole list after the delay and the
                // hint.
                if (page != 0) {
                    adapter.addData(fenceList)
                } else {
                    //第一次加载的话才展示回显 分页的无线滚动无需展示
                    delay(500)
                    showCurrHint()
                    adapter.setNewInstance(fenceList)
                }
                adapter.loadMoreModule.loadMoreComplete()
                fenceList.forEach {
                    //缓存根据id判断当前数据的属于哪个人
                    (it.users ?: arrayListOf()).apply {
                        it.id?.let { fenceId ->
                            viewModel.cacheBindId(fenceId, this)
                        }
                    }
                }
            }
        }

        /**
         * 删除围栏成功
         */
        viewModel.deleteFence.observe(this) {
            // Dismisses the loader shown when the delete was confirmed.
            ViewLoading.dismiss(context)
            // Re-posted so the KEY_FENCE_DELETE observer in initListener removes the row.
            LiveEventBus.get<Long>("KEY_FENCE_DELETE").post(it)
        }
        /**
         * 创建围栏成功
         */
        viewModel.createFence.observe(this) {
            ViewLoading.dismiss(context)
            Analyze.event(
                "focus_location_add_success",
                mutableMapOf(
                    "type" to it.getFencePlaceType(),
                    "from" to autoFrom
                )
            )
            // Replaces the row in place when present; an unknown id leaves the list unchanged
            // here.
            val position = adapter.data.map { it.id }.indexOf(it.id)
            if (position != -1) {
                adapter.setData(position, it)
            }
            // Marked as batch so other observers receive the change while this fragment's own
            // observer skips it.
            it.isBatch = true
            LiveEventBus.get<FenceData>("KEY_FENCE_STATUS_CHANGE").post(it)
        }
        /**
         * Error code
         */
        viewModel.errorCode.observe(this) {
            context?.let { ctx ->
                viewModel.handleErrorCode(ctx, it, this)
            }
        }
    }

    private fun showFencePlace(showPlace: Boolean = true) {
        // Defaults to true, which is what the empty-list paths post.
        LiveEventBus.get<Boolean>("KEY_FENCE_SHOW_PLACE").post(showPlace)
    }

    private fun showCurrHint() {
        LiveEventBus.get<String>("KEY_FENCE_CHANGE_HINT")
            .post(i18n("map_rail_list_added"))
    }

    private fun loadData() {
        // Cursor paging: page 0 sends null, later pages send the last row's id, so rows [9,7,4] on
        // page 1 request getFenceList(4).
        val lastId = if (page == 0) null else adapter.data.last().id
        viewModel.getFenceList(lastId)
    }

    private fun initList() {
        adapter.loadMoreModule.setOnLoadMoreListener {
            // Incremented before loadData so the cursor is taken from the current last row.
            page++
            loadData()
        }
        adapter.loadMoreModule.isAutoLoadMore = true
        // Load-more only fires once the list fills the screen and is scrolled to its end.
        adapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
        adapter.loadMoreModule.loadMoreView = TelnonorLoadMoreView()
        // A row click passes that row's fence, so the limit check in routeChoosePlaceMap does not
        // apply.
        adapter.setOnItemClickListener { _, _, position ->
            val fenceData = adapter.getItem(position)
            /**
             * 详情页/编辑页/新建页
             */
            routeChoosePlaceMap(fenceData)
        }
        adapter.setOnItemChildClickListener { _, view, position ->
            val fenceData = adapter.getItem(position)
            when (view.id) {
                R.id.iv_delete -> {
                    removeFenceTips(fenceData)
                }
                R.id.iv_small_bell -> {
                    changeSwitch(fenceData)
                }
            }
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(binding.recyclerView.context)
        binding.recyclerView.adapter = adapter

        // 如果是从地点管理页面进入则设置empty view
        if (isFromPlaceManager) {
            // The empty view is set only when opened from the place manager.
            adapter.setEmptyView(R.layout.map_layout_place_operate_empty)
        }
    }

    /**
     * 打开地图选点页面
     */
    private fun routeChoosePlaceMap(data: FenceData?) {
        //如果超过最大数量显示tips
        if (data == null && adapter.data.size >= viewModel.listMaxLimit) {
            maxLimitTips(viewModel.listMaxLimit)
            return
        }
        // Starts from the parameter and is replaced by the fence's own place coordinates when it
        // has a place.
        var latAndLng: LatAndLng? = latAndLng
        data?.let {
            val placeRes = it.placeRes
            if (placeRes != null) {
                latAndLng = LatAndLng(placeRes.latitude, placeRes.longitude)
            }
        }
        NavService.mapNav
            .openChoosePlaceFenceMapFragment(data, latAndLng, userId, autoFrom)
    }

    /**
     * 删除Dialog
     */
    private fun removeFenceTips(data: FenceData) {
        // Logged on tap, before the dialog, so it is sent even if the user cancels.
        Analyze.clickBtn(
            "delete_location",
            "",
            mutableMapOf(
                "type" to data.getFencePlaceType()
            )
        )
        context?.let {
            // Confirm shows the loader and requests deletion; the cancel callback does nothing.
            DialogUtils.showDeleteFenceTips(it, this, {
                ViewLoading.show(it)
                //删除围栏
                data.id?.let { fenceId ->
                    viewModel.deleteFenceById(fenceId)
                }
            }, {})
        }
    }

    /**
     * 删除列表指定位置
     */
    private fun removeFenceItem(fenceId: Long, onEnd: () -> Unit) {
        val position = adapter.data.map { it.id }.indexOf(fenceId)
        // onEnd runs only when a row was actually removed.
        if (position != -1) {
            adapter.removeAt(position)
            onEnd()
        }
    }

    /**
     * 超出最大数量 Dialog
     */
    private fun maxLimitTips(limit: Int) {
        context?.let {
            DialogUtils.showFenceMaxLimitTips(it, this, limit)
        }
    }

    /**
     * 地址关联列表 开关
     */
    private fun changeSwitch(data: FenceData) {
        if (data.users.isNullOrEmpty()) {
            // A fence with no users has nothing to toggle, so the map page opens instead.
            routeChoosePlaceMap(data)
        } else {
            // Every user's subData is set to the inverse of the fence's highlighted value:
            // highlighted true turns all of them off.
            val highlightedValue = data.isHighlightedValue()
            val saveUsers = arrayListOf<FenceUserData>()
            data.users?.forEach {
                val item = it.copyFrom()
                // Each item's id comes from the bind-id cache for this fence and user, or null
                // when the fence has no id.
                val bindId = data.id?.let { fenceId ->
                    viewModel.getBindId(fenceId, item.userId)
                }
                item.id = bindId
                item.subData?.forEach {
                    it.enabled = !highlightedValue
                }
                saveUsers.add(item)
            }
            ViewLoading.show(context)
            // Place id falls back to 0 and place type to 2 when placeRes is null; the result
            // arrives through the createFence observer.
            viewModel.createFence(
                data.id,
                data.placeRes?.id ?: 0,
                data.placeRes?.placeType ?: 2,
                data.getDistanceValue(),
                saveUsers
            )
        }
    }

    override fun onItemClickUser(fenceData: FenceData, fenceUserData: FenceUserData) {
        routeChoosePlaceMap(fenceData)
    }

    /**
     * Exposes the current row count to callers outside the fragment.
     */
    fun getAdapterDataSize(): Int {
        return adapter.data.size
    }
}
