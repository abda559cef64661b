/*
 * Shows a paged list of nearby groups in a modal and lets the user join a group, open the owner's
 * profile or start creating a group. handleData loads the first page, and each later page is
 * loaded through the adapter's load-more listener. Both paths go through loadNextPageData, which
 * sends the cached location plus the pageBreak cursor and stores the server's next cursor. The
 * companion open() navigates here with a source tag and an optional planet id.
 */
package io.cybezo.ui.im.group

import android.widget.Checkable
import androidx.recyclerview.widget.LinearLayoutManager
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.im.conn.data.resp.GroupRet
import io.telnonor.lite.map.location.LocationManage
import io.telnonor.lite.map.manager.UserLocationManager
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.FragmentGroupListBinding
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime
import io.telnonor.lite.view.TelnonorLoadMoreView
import io.telnonor.lite.view.recycler.RecyclerViewSpacing
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.log.CTLog
import io.cybezo.core.net.http.ApiResult
import io.cybezo.net.TelnonorRepo
import io.cybezo.ui.im.adapter.IMGroupListAdapter
import io.cybezo.ui.mine.social.JoinGroupFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 功能介绍：群组列表
 */
@Deprecated("群召集列表已经过时")
class IMGroupListFragment : BaseBindModalFragment<FragmentGroupListBinding>() {
    private val mAdapter : IMGroupListAdapter by lazy { IMGroupListAdapter() }

    /**
     * Server-issued cursor: while it is null or empty, the request carries coordinates only. It
     * changes only after a successful page that returns a non-empty cursor.
     */
    private var pageBreak : String? = null   //分页符

    /**
     * Read once on first access and then kept, even when it is null. A null location makes every
     * load return early.
     */
    private val currLoc by lazy { LocationManage.getInstance(requireContext()).lastLoc }

    override fun getLayout(): Int = R.layout.fragment_group_list

    override fun initView() {
        super.initView()

        binding.rvGroup.run {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = mAdapter
            addItemDecoration(RecyclerViewSpacing(12f, 16f))
        }

        mAdapter.setEmptyView(R.layout.item_null_event_layout)
        mAdapter.loadMoreModule.loadMoreView = TelnonorLoadMoreView()
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            // Runs the suspending loader in a coroutine, since the load-more callback itself
            // cannot suspend.
            launch {
                loadNextPageData()
            }
        }
    }

    override fun initListener() {
        super.initListener()

        // Casts the clicked row to GroupInfoResult and opens the join screen for its groupId,
        // tagged with the list as the source.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val item = mAdapter.data[position] as GroupRet.GroupInfoResult

            JoinGroupFragment.startJoinCircleFragment(
                this, item.groupId, 0L, false, "banner_group_list"
            )
        }

        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = mAdapter.getItem(position)

            when(view.id) {
                R.id.tvGroupUserName,
                R.id.vUserAvatar -> {//点击用户
                    NavService.userNav.openUserInfo(
                        "banner_group_list", item.ownerId, "", "banner_group_list"
                    )
                }
                R.id.btnGroupCallJoin -> {
                    JoinGroupFragment.startJoinCircleFragment(
                        this, item.groupId, 0L, false, "banner_group_list"
                    )
                }
            }
        }
        val ivGroupCreate = binding.ivGroupCreate
        ivGroupCreate.forbidSimulateClick()
        // 800ms 内的重复点击不处理
        ivGroupCreate.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // For example, a last click at 1000 ms and a new one at 1500 ms gives a 500 ms gap,
            // which is not over 800 ms, so the click is ignored. The Checkable test lets every
            // click through for such views.
            if (currentTimeMillis - ivGroupCreate.getLastClickTime() > 800L || ivGroupCreate is Checkable) {
                ivGroupCreate.setLastClickTime(currentTimeMillis)
                Analyze.event("group_create_click", hashMapOf(KEY_FROM to "banner_group_list"))
                NavService.imNav.openGroupCreateFragment("banner_group_list")
            }
        }
    }

    override suspend fun handleData() {
        super.handleData()

        // Waits 300 ms before requesting the first page.
        delay(300L)

        loadNextPageData()
    }


    private suspend fun loadNextPageData() {
        // Returning here leaves the load-more state unchanged.
        currLoc ?: return

        val locMap = mutableMapOf<String, Any>(
            "longitude" to currLoc!!.longitude,
            "latitude" to currLoc!!.latitude,
        )

        if(!pageBreak.isNullOrEmpty()) {
            locMap["pageBreak"] = pageBreak!!
        }

        val ret = TelnonorRepo.imApi.nearbyGroups(locMap)
        // On failure the cursor is kept, so a retry requests the same page again.
        if (ret !is ApiResult.Success) {
            CTLog.e(ret.toString())
            mAdapter.loadMoreModule.loadMoreFail()
            return
        }

        // An empty cursor means this is the first page, so the event fires once per list with the
        // number of groups received.
        if (pageBreak.isNullOrEmpty()) {
            Analyze.event("group_banner_enter", mapOf("choice" to ret.data.list.size))
        }

        // An empty page stops paging even if a cursor came back with it.
        if(ret.data.list.isEmpty()) {
            mAdapter.loadMoreModule.loadMoreEnd()
            return
        }

        // Sets the locally cached remark for each owner on the first group user, off the main
        // thread. The step is skipped when groupUsers is null.
        withContext(Dispatchers.IO) {
            ret.data.list.forEach {
                val cacheUserData = UserLocationManager.get()?.getLocalCacheUserData(it.ownerId)
                it.groupUsers?.get(0)?.remarkName = cacheUserData?.remark
            }
        }

        withContext(Dispatchers.Main) {
            mAdapter.addData(ret.data.list)

            // A missing next cursor marks the list as ended; otherwise the cursor is saved for the
            // next load-more call.
            if(ret.data.pageBreak.isNullOrEmpty()) {
                mAdapter.loadMoreModule.loadMoreEnd()
            }else {
                pageBreak = ret.data.pageBreak
                mAdapter.loadMoreModule.loadMoreComplete()
            }

        }
    }

    override val mBaseModalStyle: Int
        get() = 4

    companion object {

        private const val KEY_FROM = "from"
        const val EVENT_PLANT_ID_KEY = "io.jaget.event.plant.id"

        /**
         * 附近的团组
         */
        fun open(fragment: BaseFragment,
                 from: String,
                 planetId: Long? = null) {
            // Puts the source tag into the fragment's arguments, and the planet id only when one
            // is given.
            fragment.navToFrag(IMGroupListFragment()) {
                putString(KEY_FROM, from)
                if (planetId != null) {
                    putLong(EVENT_PLANT_ID_KEY, planetId)
                }
            }
        }
    }
}
