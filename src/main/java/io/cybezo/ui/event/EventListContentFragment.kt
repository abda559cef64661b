/*
 * Shows a paged list of convener groups for one list type, fetched around the device's last known
 * location. getInstance stores type and from in the arguments, and initView reads them back before
 * setting up the RecyclerView and adapter. handleData loads the first page, and the adapter's
 * load-more callback loads each later page through loadNextPageData, which appends rows and
 * advances page. Clicks open the user profile or the group detail, and a cancel message on the
 * event bus removes the matching group from the list.
 */
package io.cybezo.ui.event

import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.base.BaseLayoutFragment
import io.telnonor.lite.im.conn.data.resp.ConvenerGroup
import io.telnonor.lite.im.conn.data.resp.RetConvenerGroupList
import io.telnonor.lite.map.location.LocationManage
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.view.TelnonorLoadMoreView
import io.cybezo.core.net.http.ApiResult
import io.cybezo.net.TelnonorRepo
import io.cybezo.ui.event.adapter.ConvenerGroupListAdapter
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import io.cybezo.widget.BottomCloseItemDecoration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EventListContentFragment : BaseLayoutFragment() {
    companion object {
        //我想去的
        const val TYPE_I_WANT_TO_GO = 1

        //我发布的
        const val TYPE_I_POSTED = 2

        fun getInstance(type: Int, from: String): EventListContentFragment {
            val fragment = EventListContentFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            bundle.putString("from", from)
            fragment.arguments = bundle
            return fragment
        }
    }
    private var from=""
    private val rv: RecyclerView by lazy { findViewById(R.id.rv_event) }
    private var type=1

    internal val adapter: ConvenerGroupListAdapter by lazy { ConvenerGroupListAdapter() }
    internal var page = 1
    /**
     * Read once on first use; if no last location exists, loadNextPageData never sends a request.
     */
    private val currLoc: Location? by lazy {
        LocationManage.getInstance(requireContext()).getLastLoc()
    }

    override fun getLayout(): Int {
        return R.layout.content_my_eventlist
    }

    override fun initView() {
        super.initView()
        from=arguments?.getString("from")?:""
        // With no arguments, type becomes 0, which matches neither TYPE_I_WANT_TO_GO nor
        // TYPE_I_POSTED, and it is sent as operType.
        type=arguments?.getInt("type",0)?:0
        val dividerItemDecoration = BottomCloseItemDecoration()
        rv.addItemDecoration(dividerItemDecoration)
        rv.layoutManager = LinearLayoutManager(requireContext())
        adapter.setEmptyView(R.layout.item_null_event_layout)
        adapter.loadMoreModule.loadMoreView = TelnonorLoadMoreView()
        rv.adapter = adapter
        // The listener starts a coroutine because loadNextPageData suspends on the network call.
        adapter.loadMoreModule.setOnLoadMoreListener {
            launch { loadNextPageData() }
        }
        initEmptyView()
    }

    private fun initEmptyView() {
        val emptyView = LayoutInflater.from(context).inflate(
            R.layout.layout_im_empty,
            rv, false
        )

        // This call comes after the one in initView, so this inflated layout replaces
        // item_null_event_layout as the empty view.
        adapter.setEmptyView(emptyView)
        emptyView.findViewById<View>(R.id.empty_tv_title).visibility = View.GONE
        emptyView.findViewById<View>(R.id.empty_tv_title).visibility = View.GONE
        emptyView.findViewById<UTTextView>(R.id.empty_tv_subtitle).text = i18n("no_date_event")
        emptyView.findViewById<UTTextView>(R.id.empty_tv_subtitle)
            .setTextColor(context?.let { AppCompatResources.getColorStateList(it, R.color.light_100) })
        emptyView.findViewById<View>(R.id.empty_btn_action).visibility = View.GONE
    }

    override fun initListener() {
        super.initListener()
        adapter.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as RetConvenerGroupList
            when (view.id) {
                R.id.tvUserName, R.id.ivAvatar -> {
                    NavService.userNav
                        .openUserInfo("events_list", item.pubUser.userId, "", "events_list")
                }
                R.id.btnGroupCallJoin -> {
                    // This call passes 0L as a third argument; the row click below passes only the
                    // id and from.
                    ConvenerGroupDetailFragment.start(item.convener.id, from, 0L)
                }
            }
        }

        adapter.setOnItemClickListener { adapter,view, position ->
            val item=adapter.data[position]as RetConvenerGroupList
            ConvenerGroupDetailFragment.start(item.convener.id, from)
        }
        // The observer is bound to this fragment as lifecycle owner, so events arrive only while
        // it is active.
        LiveEventBus.get<ConvenerGroup>("KEY_CONVENER_CANCEL").observe(this) { group->
            val index = adapter.data.indexOfFirst { item ->  item.convener.id==group.id}
            if (index >= 0 && index < adapter.data.size) {
                adapter.removeAt(index)
            }
        }
    }

    override suspend fun handleData() {
        super.handleData()
       loadNextPageData()
    }

    internal suspend fun loadNextPageData() {
        // Uses the cached location, so every page is queried around the same point.
        val lastLoc = currLoc ?: return
        val params = mutableMapOf<String, Any>("lon" to lastLoc.longitude, "lat" to lastLoc.latitude,
            "operType" to type,"page" to page)
        val result = TelnonorRepo.convenerGroup.convenerList(params)
        when (result) {
            is ApiResult.Success -> {
                val data = result.data.data
                // An empty page ends load-more and leaves page unchanged.
                if (data.isNotEmpty()) {
                    // The adapter is changed on the main thread, and page is advanced there too.
                    // For example, after page 1 loads, the next request asks for page 2.
                    withContext(Dispatchers.Main) {
                        adapter.addData(data)
                        page++
                        adapter.loadMoreModule.loadMoreComplete()
                    }
                } else {
                    adapter.loadMoreModule.loadMoreEnd()
                }
            }
            else -> {
                // Any result other than Success marks the load as failed and keeps page unchanged,
                // so a retry asks for the same page again.
                adapter.loadMoreModule.loadMoreFail()
            }
        }
    }
}
