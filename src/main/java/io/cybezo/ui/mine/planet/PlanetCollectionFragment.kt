/*
 * Shows a paged, vertical list of the planets a user has joined, fetched with listJoinPlanets,
 * plus a header whose title and transfer button depend on whether that user is the signed-in one.
 * initView reads friendInfo and planetId from the arguments, sets up the header, wires the
 * adapter's load-more, loads the first page and then listens for album updates to reload it. One
 * local ListJoinPlanets holds the gathered list and its pageBreak cursor, and the first load,
 * load-more and refresh all update it before handing it to the adapter. The inner adapter binds
 * each PlanetName to a PlanetContentView whose callbacks open the album or badge screens.
 */
package io.cybezo.ui.mine.planet

import android.view.View
import android.widget.Checkable
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.data.ListJoinPlanets
import io.telnonor.lite.data.PlanetAlbum
import io.telnonor.lite.data.PlanetName
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.FragmentPlanetCollectionBinding
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserCenter
import io.cybezo.core.user.data.FriendInfo
import io.cybezo.net.TelnonorRepo
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs
import kotlinx.coroutines.launch

class PlanetCollectionFragment : BaseBindFragment<FragmentPlanetCollectionBinding>() {

    val planetCollectionAdapter = PlanetCollectionAdapter()
    private var userId: Long = 0L
    /**
     * Planet to scroll to after the first load; 0 means no scroll.
     */
    private var planetId: Int = 0
    /**
     * Decides the title, whether the transfer button can show, and is passed to every
     * PlanetContentView.
     */
    private var isSelf: Boolean = true
    private var friendInfo: FriendInfo = FriendInfo()

    override fun getLayout(): Int {
        return R.layout.fragment_planet_collection
    }

    override fun initView() {
        super.initView()
        val imgBack = mBinding.imgBack
        imgBack.forbidSimulateClick()
        imgBack.setOnClickListener {
            // ignore repeated taps within 800 ms
            val currentTimeMillis = System.currentTimeMillis()
            // A Checkable view skips the throttle; otherwise taps at 1000 ms and 1500 ms differ by
            // 500, so the second is dropped.
            if (currentTimeMillis - imgBack.lastClickTime > 800L || imgBack is Checkable) {
                imgBack.lastClickTime = currentTimeMillis
                finish()
            }
        }
        // The cast throws if the arguments lack friendInfo, so the fragment must be started
        // through open.
        friendInfo = arguments?.getSerializable("friendInfo") as FriendInfo
        userId = friendInfo.userId
        planetId = arguments?.getInt("planetId") ?: 0
        isSelf = UserCenter.getInstance(requireContext()).isSelf(userId)
        if (isSelf) {
            updateSelf()
        } else {
            updateGuest()
        }
        // Shared by the first load, load-more and refresh; pageBreak is the cursor for the next
        // page.
        val planets = ListJoinPlanets()
        mBinding.rvPlanets.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        mBinding.rvPlanets.adapter = planetCollectionAdapter
        planetCollectionAdapter.loadMoreModule.isEnableLoadMore = true
        planetCollectionAdapter.loadMoreModule.isAutoLoadMore = true
        planetCollectionAdapter.loadMoreModule.setOnLoadMoreListener {
            // A null or empty pageBreak means there are no more pages, so paging is ended instead
            // of requesting again.
            if (planets.pageBreak.orEmpty().isNotEmpty()) {
                launch {
                    val res = TelnonorRepo.discoverApi.listJoinPlanets(userId, planets.pageBreak)
                    when (res) {
                        is ApiResult.Success -> {
                            planets.pageBreak = res.data.pageBreak
                            // New items are appended and the whole gathered list is passed to
                            // setList, not just the new page.
                            planets.list.addAll(res.data.list)
                            planetCollectionAdapter.setList(planets.list)
                            planetCollectionAdapter.loadMoreModule.loadMoreComplete()
                        }
                        else -> {
                            // pageBreak is left unchanged on failure, so a retry asks for the same
                            // page.
                            planetCollectionAdapter.loadMoreModule.loadMoreFail()
                        }
                    }
                }
            } else {
                planetCollectionAdapter.loadMoreModule.loadMoreEnd(true)
            }
        }
        launch {
            val res = TelnonorRepo.discoverApi.listJoinPlanets(userId)
            if (res is ApiResult.Success) {
                // Cleared first so a reload does not leave earlier items in the list.
                planets.list.clear()
                planets.pageBreak = res.data.pageBreak
                planets.list.addAll(res.data.list)
                planetCollectionAdapter.setList(planets.list)
                // updateSelf hid the button; it shows only for the user's own list with at least
                // two planets, so one planet keeps it hidden.
                if (isSelf && planets.list.size >= 2) {
                    mBinding.imgTransfer.visibility = View.VISIBLE
                }
                if (planetId > 0) {
                    // Each matching index posts its own scroll 200 ms after setList; with several
                    // matches the last one runs last.
                    planets.list.forEachIndexed { index, planetName ->
                        if (planetName.plantId == planetId) {
                            mBinding.rvPlanets.postDelayed({
                                mBinding.rvPlanets.scrollToPosition(index)
                            }, 200)
                        }
                    }
                }
            }
        }
        // Tied to this fragment's lifecycle; reloads only the first page and resets pageBreak, but
        // leaves the transfer button as it was.
        LiveEventBus.get<Boolean>("key_update_planet_album").observe(this) {
            launch {
                val res = TelnonorRepo.discoverApi.listJoinPlanets(userId)
                if (res is ApiResult.Success) {
                    planets.list.clear()
                    planets.pageBreak = res.data.pageBreak
                    planets.list.addAll(res.data.list)
                    planetCollectionAdapter.setList(planets.list)
                }
            }
        }
    }

    private fun updateSelf() {
        mBinding.tvTitle.setText(i18n("planet_album_my_title"))
        mBinding.imgTransfer.visibility = View.GONE
        val imgTransfer = mBinding.imgTransfer
        imgTransfer.forbidSimulateClick()
        imgTransfer.setOnClickListener {
            // ignore repeated taps within 800 ms
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - imgTransfer.lastClickTime > 800L || imgTransfer is Checkable) {
                imgTransfer.lastClickTime = currentTimeMillis
                navToFrag(PlanetSortFragment())
            }
        }
    }

    private fun updateGuest() {
        // A null showName falls back to an empty name in the title.
        mBinding.tvTitle.setText(i18nArgs("planet_album_others_title", friendInfo.showName() ?: ""))
        mBinding.imgTransfer.visibility = View.GONE
    }

    companion object {
        /**
         * Callers that omit planetId pass 0, which disables the scroll in initView.
         */
        fun open(fragment: BaseFragment, friendInfo: FriendInfo, planetId: Int = 0) {
            fragment.navToFrag(PlanetCollectionFragment()) {
                putSerializable("friendInfo", friendInfo)
                putInt("planetId", planetId)
            }
        }
    }

    /**
     * Inner so convert can read isSelf, userId and friendInfo from the fragment.
     */
    inner class PlanetCollectionAdapter : BaseQuickAdapter<PlanetName, BaseViewHolder>(R.layout.item_planet_collection), LoadMoreModule {
        override fun convert(holder: BaseViewHolder, item: PlanetName) {
            holder.getView<PlanetContentView>(R.id.planetContentView).setData(isSelf, item, {
                PlanetAlbumFragment.open(this@PlanetCollectionFragment, userId, item, it)
                val map = HashMap<String, Any>()
                map["planet_id"] = item.plantId
                // Checked in order, so a starred friend with friendRelation 2 is logged as
                // star_friend, not friend.
                map["friend_type"] = if (UserCenter.getInstance(context).isSelf(userId)) {
                    "self"
                } else if (friendInfo.star) {
                    "star_friend"
                } else if(friendInfo.friendRelation == 2) {
                    "friend"
                } else {
                    "stranger"
                }
                Analyze.event("album_single_enter", map)
            }, {
                // The badge screen gets a new PlanetAlbum filled from this item's completed task,
                // completed count and total.
                PlanetBadgeFragment.open(this@PlanetCollectionFragment, userId, PlanetAlbum().apply {
                    completeTask = item.completedTask
                    completedCount = item.completedCount
                    total = item.total
                }, item.plantId)
            })
        }
    }
}
