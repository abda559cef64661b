/*
 * Shows a paged list of convener groups near the user's last known location and lets the user open
 * a publisher's profile or start creating a gather. After a short delay, handleData requests the
 * first page, and the adapter's load-more module requests each later page through
 * loadNextPageData, which shares the page counter and cached location. Before the results reach
 * the adapter on the main thread, each result's publisher is marked starred from a local user
 * cache. A cancel broadcast removes the matching group from the list, and the companion open
 * method packs the arguments that initView reads back.
 */
package io.cybezo.ui.event

import android.location.Location
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseModalFragment
import io.telnonor.lite.im.conn.data.resp.ConvenerGroup
import io.telnonor.lite.im.conn.data.resp.RetConvenerGroupList
import io.telnonor.lite.map.location.LocationManage
import io.telnonor.lite.map.manager.UserLocationManager
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.pop.TipsPopup
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.utils.ex.setItemExposeListener
import io.telnonor.lite.utils.ex.singleClick
import io.telnonor.lite.view.TelnonorLoadMoreView
import io.telnonor.lite.view.ViewLoading
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.log.CTLog
import io.cybezo.core.net.http.ApiResult
import io.cybezo.net.TelnonorRepo
import io.cybezo.ui.event.adapter.ConvenerGroupListAdapter
import io.cybezo.ui.mine.active.gather.GatherCreateFragment
import io.cybezo.utwidget.utils.i18n
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Group 群参加
 * */
@Deprecated("群召集-过时")
class EventListFragment : BaseModalFragment() {

    private val log = CTLog("EventListFragment")

    private val ivPublishEvent by lazy { findViewById<View>(R.id.iv_event_to_publish) }
    private val ivMyEvent by lazy { findViewById<View>(R.id.iv_my_event) }

    private val rv by lazy { findViewById<RecyclerView>(R.id.rv_event) }
    private val adapter by lazy { ConvenerGroupListAdapter() }
    override fun getLayout(): Int {
        return R.layout.fragment_eventlist
    }

    private var eventId:Long? = null
    private var plantId:Long?=null
    private var from:String = ""
    override fun initView() {
        super.initView()
        // Bundle.getLong returns 0 for a missing key, so these fields are null only when there are
        // no arguments at all, not when open skipped a null id.
        eventId = arguments?.getLong(EVENT_ID_KEY)
        plantId = arguments?.getLong(EVENT_PLANT_ID_KEY)
        from = arguments?.getString(kEY_FROM) ?: ""

        rv.layoutManager = LinearLayoutManager(requireContext())
        rv.adapter = adapter
        // The empty layout is shown whenever the adapter holds no items, including before the
        // first page arrives.
        adapter.setEmptyView(R.layout.item_null_event_layout)

        adapter.loadMoreModule.loadMoreView = TelnonorLoadMoreView()
        // The load-more module calls this when the list is scrolled to its end, and each call
        // fetches whatever page the counter currently holds.
        adapter.loadMoreModule.setOnLoadMoreListener {
            launch {
                loadNextPageData()
            }
        }

        // Only logs each position's visibility change; nothing else reacts to exposure.
        rv.setItemExposeListener{
                visible, position ->
            log.d("item:$position  visible:$visible")
        }
    }

    override suspend fun handleData() {
        super.handleData()
        // Waits 300 ms, then loads page 1 through the same path that load-more uses.
        delay(300)
        loadNextPageData()
    }

    /**
     * Starts at 1 and advances only after a non-empty page has been added, so a failed or empty
     * request leaves it unchanged and the next attempt asks for the same page.
     */
    private var page = 1

    // last known location, resolved once on first use
    private val currLoc: Location? by lazy { LocationManage.getInstance(requireContext()).lastLoc }

    /**
     * Builds the query from the cached coordinates and the page counter, then ends paging on an
     * empty list, reports failure on any non-success result, or annotates and appends the page.
     */
    private suspend fun loadNextPageData(){
        // The location is read lazily once, so if it is null on first use it stays null and no
        // request is ever made.
        val curLoc = currLoc ?: return
        val params = mutableMapOf<String, Any>()
        params["lon"] = curLoc.longitude
        params["lat"] = curLoc.latitude;
        params["operType"] = 0
        params["page"] = page
        val repo = TelnonorRepo.convenerGroup.convenerList(params)
        // Any non-success result marks this load as failed, which lets the module retry the same
        // page.
        if (repo !is ApiResult.Success){
            adapter.loadMoreModule.loadMoreFail()
            return
        }
        if (repo.data.data.isEmpty()){
            adapter.loadMoreModule.loadMoreEnd()
            return
        }

        // Sets the flag to true only when the cached entry for the publisher has star equal to 1;
        // a missing manager or entry gives false.
        withContext(Dispatchers.IO){
            repo.data.data.forEach {
                val local = UserLocationManager.get()?.getLocalCacheUserData(it.pubUser.userId)
                it.pubUser.start = local?.star == 1
            }
        }
        // Adapter updates and the page increment run together on the main thread.
        withContext(Dispatchers.Main){
            adapter.addData(repo.data.data)
            page++
            adapter.loadMoreModule.loadMoreComplete()
        }
    }

    override fun initListener() {
        super.initListener()
        adapter.setOnItemClickListener { adapter1, view, position ->
            val data = adapter.data[position]
        }

        adapter.setOnItemChildClickListener { adapter1, view, position ->
            val data:RetConvenerGroupList = adapter.getItem(position)

            when(view.id){
                R.id.tvUserName, R.id.ivAvatar ->{
                    // Both the name and the avatar open the publisher's profile with the same
                    // source tag.
                    NavService.userNav.openUserInfo("events_list", data.pubUser.userId, "", "events_list")
                }

                else -> {
                    R.id.btnGroupCallJoin
                }
            }
        }

        // Removes only the first item whose convener id matches the cancelled group; indexOfFirst
        // gives -1 when none matches, which the range check skips.
        LiveEventBus.get<ConvenerGroup>("KEY_CONVENER_CANCEL").observe(this) {
            val index =  adapter.data.indexOfFirst {item-> item.convener.id == it.id }
            if (index in 0 until adapter.data.size){
                adapter.removeAt(index)
            }
        }

        ivPublishEvent.singleClick {
            openGather()
        }

    }

    @Deprecated("there is no gather anymore")
    private fun openGather() {
        // Hides the loading view whether or not the call succeeds, then opens the creation sheet
        // when status is 0 and shows a limit popup for any other status; a failed call shows
        // nothing.
        Analyze.event("gather_click_create")

        launch {
            ViewLoading.show(context)
            val ret = TelnonorRepo.eventApi.eventStatus(1)
            ViewLoading.dismiss(context)

            if (ret is ApiResult.Success) {
                if (ret.data.status == 0) {
                    GatherCreateFragment.show(this@EventListFragment)
                } else {
                    TipsPopup(requireContext(), viewLifecycleOwner).setCancelable(true)
                        .setType(1)
                        .hideTitle()
                        .setContent(i18n("gather_pubilc_limit"))
                        .setOk(i18n("common_ok_button"))
                        .setOkClick {
                            it.dismiss()
                        }.showPopupWindow()
                }
            }
        }
    }

    @Deprecated("there is no active anymore")
    private fun openActive() {
        // Same flow as openGather, but eventStatus is called without an argument and the popup
        // uses the event limit text.
        Analyze.event("events_click_create")
        launch {
            ViewLoading.show(context)
            val ret = TelnonorRepo.eventApi.eventStatus()
            ViewLoading.dismiss(context)
            if (ret is ApiResult.Success) {
                if (ret.data.status == 0) {
                    GatherCreateFragment.show(this@EventListFragment)
                } else {
                    TipsPopup(requireContext(), viewLifecycleOwner).setCancelable(true)
                        .setType(1)
                        .hideTitle()
                        .setContent(i18n("event_pubilc_limit"))
                        .setOk(i18n("common_ok_button"))
                        .setOkClick {
                            it.dismiss()
                        }.showPopupWindow()
                }
            }
        }
    }

    companion object {
        private const val kEY_FROM = "from"
        const val FROM_MAP_MARKER = "map_marker"
        const val FROM_MY_WORLD ="myworld"

        const val FROM_MAP_BANNER = "map_banner"
        const val FROM_PLANET_BANNER = "planet_banner"
        const val FROM_PLANET_MARKER = "planet_marker"
        const val EVENT_ID_KEY = "io.telnonor.event.id"
        const val EVENT_PLANT_ID_KEY:String="io.jaget.event.plant.id" //星球Id

        /**
         * Always stores from, but stores eventId and planetId only when they are non-null.
         */
        fun open(fragment: BaseFragment,from:String, eventId: Long? = null, planetId:Long?=null) {
            fragment.navToFrag(EventListFragment()) {
               eventId?.apply {
                   putLong(EVENT_ID_KEY, this)

               }
               this.putString(kEY_FROM, from)
                planetId?.apply {
                    putLong(EVENT_PLANT_ID_KEY, this)
                }
            }
        }

    }
}
