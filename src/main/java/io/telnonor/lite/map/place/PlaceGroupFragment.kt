/*
 * Shows a paged list of groups near a given coordinate in a modal fragment. The first page loads
 * once the opening animation finishes, and later pages load when the list's load-more module asks.
 * Each request sends longitude and latitude, plus the id of the last item received once a page has
 * arrived; lastId carries that id between calls. Tapping a row or its join button opens the join
 * screen, while the message icon looks up the group conversation through the IM session module and
 * opens the chat. A bus event carrying a group id and a status rewrites that row's join status and
 * redraws only that row.
 */
package io.telnonor.lite.map.place

import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.module.SessionModule
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.data.discover.DiscoverGroupData
import io.telnonor.lite.map.nets.MapRepo
import io.telnonor.lite.map.place.adapter.PlaceGroupAdapter
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.MapFragmentPlaceGroupBinding
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.view.TelnonorLoadMoreView
import io.cybezo.core.log.CTLog
import io.cybezo.core.net.http.ApiResult
import io.cybezo.ui.im.IMGroupChatFragment
import io.cybezo.ui.mine.social.JoinGroupFragment
import kotlinx.coroutines.launch

@FragmentProvider(link = ["map/placeGroup"])
class PlaceGroupFragment : BaseBindModalFragment<MapFragmentPlaceGroupBinding>() {

    /**
     * Paging cursor. It stays null until a non-empty page arrives, then holds the id of that
     * page's last item for the next request.
     */
    private var lastId: Long? = null

    @Param(name = "latlng")
    private var latLng: LatAndLng? = null

    override fun getLayout(): Int =
        R.layout.map_fragment_place_group

    private val adapter by lazy {
        PlaceGroupAdapter()
    }

    override var isShowRainbowView: Boolean = true

    override val mBaseModalStyle: Int
        get() = 4

    override fun initView() {
        super.initView()
        Analyze.openPage("group_list")
        binding.listGroup.layoutManager = LinearLayoutManager(context)
        binding.listGroup.adapter = adapter
        val moreModule: BaseLoadMoreModule = adapter.loadMoreModule
        moreModule.isAutoLoadMore = true
        // With this off, a first page too short to fill the screen does not trigger another load
        // by itself.
        moreModule.isEnableLoadMoreIfNotFullPage = false
        moreModule.loadMoreView = TelnonorLoadMoreView()
    }

    override fun openAnimFinish() {
        super.openAnimFinish()
        loadData()
    }


    private fun loadData() {
        // Without a coordinate no request is made and the load-more state is left as it was.
        val latLng = latLng ?: return
        launch {
            val params = hashMapOf<String, Any>(
                "lon" to latLng.lng,
                "lat" to latLng.lat,
            )
            lastId?.let {
                params["lastId"] = it
            }
            val result = MapRepo.api.getPlaceGroups(params)
            var hasMore = false
            if (result is ApiResult.Success) {
                val data = result.data
                adapter.addData(data)
                // A null or empty page counts as the end of the list. For example, a page of 20
                // items sets lastId to the 20th item's id and keeps paging open, while a page of 0
                // items ends it.
                hasMore = !data.isNullOrEmpty()
                if (hasMore) {
                    //更新最后一次的id
                    val last = data.last()
                    lastId = last.id
                }
            } else {
                // On failure hasMore stays false, so paging is ended below, and rows already
                // loaded are kept.
                adapter.setEmptyView(R.layout.map_layout_place_operate_empty)
            }
            //这里无论是否到底了或者错误的都尝试结束
            if (hasMore) {
                adapter.loadMoreModule.loadMoreComplete()
            } else {
                adapter.loadMoreModule.loadMoreEnd()
            }
        }
    }

    override fun initListener() {
        super.initListener()
        adapter.loadMoreModule.setOnLoadMoreListener {
            loadData()
        }
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            openJoinGroup(item)
        }
        adapter.setOnItemChildClickListener { _, view, position ->
            val item = adapter.getItem(position)
            when (view.id) {
                R.id.iv_message -> {
                    openGroup(item)
                }
                R.id.btn_join -> {
                    openJoinGroup(item)
                }
            }
        }

        LiveEventBus.get<Pair<*, *>>("key_group_join_status").observe(this) {
            // The payload is read as a group id and a status code.
            val statusPair = it as Pair<Long, Int>
            val index = updateGroupState(adapter.data, statusPair.first, statusPair.second)
            // -1 means the group is not among the loaded rows, so nothing is redrawn.
            if (index != -1) {
                adapter.notifyItemChanged(index)
            }
        }
    }

    private fun openJoinGroup(item: DiscoverGroupData) {
        JoinGroupFragment.startJoinCircleFragment(
            this,
            item.groupId,
            0L,
            from = "place_group"
        )
    }

    private fun openGroup(item: DiscoverGroupData) {
        launch {
            val moduleClass = SessionModule::class
            // If no session module is registered, the coroutine logs and throws instead of opening
            // a chat.
            if (!IMMgr.moduleMap.containsKey(moduleClass)) {
                CTLog.e("GETModule", "no module:$moduleClass")
                throw RuntimeException("no module:$moduleClass reg")
            }
            val module = IMMgr.moduleMap[moduleClass] as SessionModule
            val conv = module.queryGroupConv(
                item.groupId,
                item.groupOwnerId ?: 0L,
                item.groupOwnerName ?: "",
                item.getAvatarList(),
            )
            // When no conversation comes back, nothing is opened.
            conv?.let {
                IMGroupChatFragment.startGroupChatFragment(
                    it.session.sessionId, "place_group"
                )
            }
        }
    }

    // Updates the join status of the matching group and returns its index, or -1 if not found
    fun updateGroupState(list: List<DiscoverGroupData>, groupId: Long, status: Int): Int {
        for (i in list.indices) {
            val item = list[i]
            if (item.groupId == groupId) {
                // Maps the event status to the stored joinStatus: 1 stays 1, 2 becomes 0, and any
                // other value becomes 2. For example, an event (42, 2) sets group 42's joinStatus
                // to 0.
                item.joinStatus = when (status) {
                    1 -> {
                        1
                    }
                    2 -> {
                        0
                    }
                    else -> {
                        2
                    }
                }
                // Only the first row with this groupId is changed; any later duplicate keeps its
                // old status.
                return i
            }
        }
        return -1
    }
}
