/*
 * Shows a place's details in a bottom modal sheet. When the open animation ends, a skeleton plays
 * and PlaceInfoViewModel loads the place. When that result arrives, the skeleton is swapped for
 * the real layout and the rank and Now lists are requested. Each LiveData observer then fills one
 * section (header buttons, fence bell, ad, visiting friends, rank rows, Now grid, groups), all
 * through contentBinding, which exists only after that swap. Clicks either open other screens
 * through NavService or call the view model, whose placeInfo is read as the current place.
 * Event-bus messages keep likes, removed Nows, fence state and group join state in step while the
 * sheet is open.
 */
package io.telnonor.lite.map.place

import android.animation.Animator
import android.content.Context
import android.graphics.Color
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.appwidget.AppWidgetNowFriend
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.dialog.DialogUtils
import io.telnonor.lite.ext.dp
import io.telnonor.lite.im.module.model.SelectFiendData
import io.telnonor.lite.map.data.LatAndLng
import io.cybezo.manager.JumpPageManager
import io.telnonor.lite.map.data.footstep.FootstepInfo
import io.telnonor.lite.map.data.footstep.FootstepSimpleUserInfo
import io.telnonor.lite.map.data.place.FenceData
import io.telnonor.lite.map.data.place.PlaceInfo
import io.telnonor.lite.map.data.place.PlaceRankData
import io.telnonor.lite.map.operate.IMapSnapshot
import io.telnonor.lite.map.place.adapter.PlaceDetailGroupAdapter
import io.telnonor.lite.map.place.adapter.PlaceNowAdapter
import io.telnonor.lite.map.place.adapter.PlaceRankAdapter
import io.telnonor.lite.map.place.adapter.PlaceVisitFriendAdapter
import io.telnonor.lite.map.place.viewmodel.PlaceInfoViewModel
import io.telnonor.lite.map.utils.PlaceUtil
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.MapFragmentPlaceInfoBinding
import io.telnonor.lite.modules.map.databinding.MapLayoutPlaceGroupEmptyBinding
import io.telnonor.lite.modules.map.databinding.MapLayoutPlaceInfoBinding
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.data.FriendSelect
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.nav.ex.setFragmentResultListener
import io.telnonor.lite.now.data.NowLocationResult
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.utils.ConfigUtil
import io.telnonor.lite.utils.ex.executeSkeletonAnim
import io.telnonor.lite.utils.ex.hideSkeleton
import io.telnonor.lite.utils.ex.setRoundRect
import io.telnonor.lite.utils.ex.singleClick
import io.telnonor.lite.utils.ex.singleItemChildClickListener
import io.telnonor.lite.utils.ex.singleItemClickListener
import io.telnonor.lite.utils.ex.toast
import io.telnonor.lite.utils.ex.url
import io.telnonor.lite.view.TelnonorLoadMoreView
import io.telnonor.lite.view.ViewLoading
import io.cybezo.core.user.data.FriendRequestSource
import io.cybezo.core.utils.KeyboardUtils
import io.cybezo.core.utils.MetersUnitUtils
import io.cybezo.core.utils.ext.toPX
import io.cybezo.ui.common.EdtPopup
import io.cybezo.ui.discover.utils.ItemVisibleUtils
import io.cybezo.ui.mine.social.JoinGroupFragment
import io.cybezo.ui.now.v110.NowPreviewFragmentV110
import io.cybezo.ui.now.v110.PreViewType
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs
import io.cybezo.widget.SpaceItemDecoration
import kotlinx.coroutines.launch

@FragmentProvider(link = ["map/placeInfo"])
class PlaceInfoFragment : BaseBindModalFragment<MapFragmentPlaceInfoBinding>() {

    /**
     * Place handed in by the caller and used as the seed for loadPlaceInfo; it is replaced when
     * placeInfoLiveData emits, and the friend and Now click handlers read it to pick the request
     * source key.
     */
    @Param(name = "data")
    var placeInfo: PlaceInfo? = null

    /**
     * Passed to viewmodel.canDelete for the more button; in openSign, a viewer on a place whose
     * placeType is 2 may sign only when this is true.
     */
    @Param(name = "self")
    var isSelf: Boolean = false

    /**
     * Only sets whether the share button is visible.
     */
    @Param(name = "canShare")
    var canShare: Boolean = false

    /**
     * Only sets whether the navigation button is visible.
     */
    @Param(name = "canNav")
    var canNav: Boolean = false

    /**
     * Second input to viewmodel.canDelete, next to isSelf and the place itself.
     */
    @Param(name = "canDeletePub")
    var canDeletePub: Boolean = true

    /**
     * The fence bell shows only when this and ConfigUtil.isShowFence() are both true.
     */
    @Param(name = "canNotify")
    var canNotify: Boolean = true

    /**
     * Kept so it can be cancelled in onDestroyView.
     */
    private var skeletonHideAnim: Animator? = null
    /**
     * Cancelled as soon as place data arrives and again in onDestroyView.
     */
    private var skeletonShowAnim: Animator? = null
    /**
     * Bound inside hideSkeleton's callback, so it exists only after the first place result;
     * onBottomViewSlide checks isInitialized because the sheet can slide before then.
     */
    private lateinit var contentBinding: MapLayoutPlaceInfoBinding
    internal val viewmodel: PlaceInfoViewModel by viewModels()

    /**
     * Map fragment found in onAttach; when none is found it stays null and sharePlace does
     * nothing.
     */
    private var mapSnapshot: IMapSnapshot? = null

    override fun getLayout(): Int {
        return R.layout.map_fragment_place_info
    }

    /**
     * Walks the activity's fragments from last to first, so the most recently added fragment that
     * implements IMapSnapshot is the one chosen.
     */
    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        activity?.run {
            for (i in supportFragmentManager.fragments.size - 1 downTo 0) {
                val childFragment = supportFragmentManager.fragments[i]
                if (childFragment is IMapSnapshot) {
                    mapSnapshot = childFragment
                    break
                }
            }
        }
    }

    override fun initView() {
        super.initView()
        // Makes the backdrop behind the sheet transparent.
        bgView.setBackgroundColor(Color.TRANSPARENT)
    }


    /**
     * Data is requested only after the open animation, so the skeleton animation starts first and
     * loading begins inside the same coroutine.
     */
    override fun openAnimFinish() {
        super.openAnimFinish()
        launch {
            skeletonShowAnim = binding.layoutSkeleton.executeSkeletonAnim()
            loadData()
        }
    }

    private fun loadData() {
        viewmodel.loadPlaceInfo(placeInfo)
    }


    override fun initListener() {
        super.initListener()
        initDataObserver()
    }

    private fun initDataObserver() {
        // Each place result stores the place, stops the skeleton animation and replaces the
        // skeleton with the real layout; the content setup runs in the replacement callback.
        viewmodel.placeInfoLiveData.observe(this) {
            placeInfo = it
            skeletonShowAnim?.cancel()
            skeletonHideAnim =
                binding.layoutSkeleton.hideSkeleton(R.layout.map_layout_place_info) { view ->
                    contentBinding = MapLayoutPlaceInfoBinding.bind(view)
                    // Rank and Now data are requested only here, because their observers write
                    // into contentBinding, which was bound just above.
                    viewmodel.loadPlaceRank()
                    viewmodel.loadNowData()
                    initUI(it!!)
                    initClickListener()
                }
        }
        viewmodel.placeRankLiveData.observe(this) {
            // Reports the page open with the rank count and the source, using an empty string when
            // autoFrom is null.
            viewmodel.onPageOpen(it!!.size, autoFrom ?: "")
            initRankUI(it!!)
        }
        viewmodel.placeNowLiveData.observe(this) {
            initNowUI(it)
        }
        // A like result is located in the adapter by indexOf, which uses equality, and only that
        // row is redrawn.
        viewmodel.placeNowLikeLiveData.observe(this) { data ->
            (contentBinding.listNow.adapter as? PlaceNowAdapter)?.let {
                it.notifyItemChanged(it.data.indexOf(data))
            }
        }
        // Like updates made on other screens are copied into the matching Now item by
        // updateNowInfo.
        LiveEventBus.get<NowLocationResult>("NOW_DATA_INFO_UPDATE").observe(this) {
            updateNowInfo(it!!)
        }
        // A reported Now id removes the matching item from the grid.
        LiveEventBus.get<Long>("NOW_REPORT").observe(this) {
            removeNow(it)
        }
        // The loading dialog is dismissed on every result; a non-null value counts as a successful
        // delete, which is logged with the source and then closes the sheet.
        viewmodel.placeDeleteLiveData.observe(this) {
            ViewLoading.dismiss(context)
            if (it != null) {
                Analyze.event("location_delete_success", mutableMapOf(
                    "type" to "location",
                    "from" to (autoFrom ?: "")
                ))
                closeModalFragment()
            }
        }
        // Result codes: 1 means collected, -1 means collection removed, anything else is a failure
        // toast. For example, -1 while autoFrom is "map_main" only clears the star, but from any
        // other source the sheet also closes.
        viewmodel.placeCollectLiveData.observe(this) {
            ViewLoading.dismiss(context)
            if (it == 1) {
                viewmodel.collectPlaceEvent(true)
                contentBinding.imgCollect.isSelected = true
                i18n("location_collection").toast()
            } else if (it == -1) {
                viewmodel.collectPlaceEvent(false)
                contentBinding.imgCollect.isSelected = false
                i18n("location_collection_cancel").toast()
                if (autoFrom != "map_main") {
                    closeModalFragment()
                }
            } else {
                i18n("common_operation_failed_toast").toast()
            }
        }
        // A fence change is stored on the view model's place and the bell is redrawn; nothing
        // happens while that place is null.
        LiveEventBus.get<FenceData>("KEY_FENCE_STATUS_CHANGE").observe(this) {
            viewmodel.placeInfo?.run {
                fenceRes = it
                setFenceUI(this)
            }
        }
        // A fence deletion clears fenceRes, so setFenceUI shows the bell unselected.
        LiveEventBus.get<Any>("KEY_FENCE_DELETE").observe(this) {
            viewmodel.placeInfo?.run {
                fenceRes = null
                setFenceUI(this)
            }
        }
    }

    /**
     * Only at the two end offsets, 0 and 1, is the scroller height recomputed around the Now
     * section, and only once content exists.
     */
    override fun onBottomViewSlide(slideOffset: Float) {
        super.onBottomViewSlide(slideOffset)
        if (slideOffset == 0f || slideOffset == 1f) {
            if (::contentBinding.isInitialized) {
                contentBinding.layoutScroller.changeHeight(contentBinding.layoutNowInfo)
            }
        }
    }

    /**
     * Fills the header from the place. placeType 1 is treated as public, and only public places
     * get the phone button (when a number exists), the collect button and the group section.
     */
    private fun initUI(placeInfo: PlaceInfo): MapLayoutPlaceInfoBinding {
        // The scroller is tied to the Now section and its list before any Now data arrives, so
        // later height changes have both views to work with.
        contentBinding.layoutScroller.init(contentBinding.layoutNowInfo)
        contentBinding.layoutScroller.setRecyclerView(contentBinding.listNow)
        contentBinding.tvPlaceName.text = placeInfo.placeName
        val userId = placeInfo.userId
        // Visibility of the more (delete) button comes from the view model's rule over isSelf,
        // canDeletePub and the place.
        contentBinding.imgMore.isVisible = viewmodel.canDelete(isSelf, canDeletePub, placeInfo)
        contentBinding.imgShare.isVisible = canShare
        contentBinding.imgNav.isVisible = canNav
        val isPublic = placeInfo.placeType == 1
        contentBinding.imgPhone.isVisible = isPublic && !placeInfo.phone.isNullOrEmpty()
        contentBinding.imgCollect.isVisible = isPublic
        contentBinding.imgCollect.isSelected = placeInfo.bookmark
        // Runs asynchronously; the other sections below are filled without waiting for the street
        // text.
        loadStreetInfo(placeInfo)
        setFenceUI(placeInfo)
        setAdsUI(placeInfo)
        setVisitFriends(placeInfo.friendRank)
        if (isPublic) {
            setGroupUI(placeInfo)
        }
        return contentBinding
    }

    private fun loadStreetInfo(placeInfo: PlaceInfo) {
        launch {
            val street = viewmodel.getStreetInfo(placeInfo)
            // The address line is hidden when the street lookup returns an empty string.
            contentBinding.tvPlaceAddress.isVisible = street.isNotEmpty()
            contentBinding.tvPlaceAddress.text = street
        }
    }

    /**
     * When the bell is visible it is selected only if fenceRes reports isHighlightedValue(); a
     * null fenceRes gives unselected. When the bell is hidden, the sign button's right margin is
     * set to 16 converted to pixels.
     */
    private fun setFenceUI(placeInfo: PlaceInfo): MapLayoutPlaceInfoBinding {
        contentBinding.imgNotify.isVisible = canNotify && ConfigUtil.isShowFence()
        if (contentBinding.imgNotify.isVisible) {
            contentBinding.imgNotify.isSelected =
                placeInfo.fenceRes?.isHighlightedValue() ?: false
        } else {
            val layoutParams =
                contentBinding.btnSign.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.rightMargin = 16f.toPX
            contentBinding.btnSign.layoutParams = layoutParams
        }
        return contentBinding
    }

    /**
     * A poster is used only for public places with a non-empty poster. A text ad is used only when
     * there is no poster, the localized title is non-empty and path is empty. For example, a
     * private place titled "Cafe" with no path gets the text ad, while a public place with a
     * poster gets the image.
     */
    private fun setAdsUI(placeInfo: PlaceInfo): MapLayoutPlaceInfoBinding {
        val isPublic = placeInfo.placeType == 1
        val hasPoster = isPublic && !placeInfo.poster.isNullOrEmpty()
        val title = PlaceUtil.getNameByLanguage(placeInfo.title)
        val canShowTvAds = !hasPoster && title.isNotEmpty() && placeInfo.path.isNullOrEmpty()
        contentBinding.layoutAds.isVisible = hasPoster || canShowTvAds
        contentBinding.imgAds.isVisible = hasPoster
        if (hasPoster) {
            contentBinding.imgAds.url(placeInfo.poster)
            contentBinding.imgAds.setRoundRect(16f.dp)
        }
        if (canShowTvAds) {
            // A visible tvAds is switched to INVISIBLE, which keeps its space, before the text and
            // shader are applied; a hidden one is left as it is.
            if (contentBinding.tvAds.isVisible) {
                contentBinding.tvAds.visibility = View.INVISIBLE
            }
            contentBinding.tvAds.text = title
            viewmodel.setTvAdsShader(contentBinding.tvAds)
        } else {
            if (contentBinding.tvAds.isVisible) {
                contentBinding.tvAds.visibility = View.GONE
            }
        }
        return contentBinding
    }

    /**
     * Does nothing when the fragment is detached or the list is null or empty; otherwise it shows
     * a count label built from the list size and a horizontal friend list.
     */
    private fun setVisitFriends(friendRank: ArrayList<PlaceRankData>?) {
        val context = context ?: return
        if (!friendRank.isNullOrEmpty()) {
            if (!contentBinding.tvVisitFriendsCount.isVisible) {
                contentBinding.tvVisitFriendsCount.isVisible = true
            }
            contentBinding.tvVisitFriendsCount.text =
                i18nArgs("lbs_location_friends_visited", friendRank.size)
            contentBinding.listFriends.isNestedScrollingEnabled = false
            if (!contentBinding.listFriends.isVisible) {
                contentBinding.listFriends.visibility = View.VISIBLE
            }
            contentBinding.listFriends.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL,false)
            contentBinding.listFriends.addItemDecoration(
                SpaceItemDecoration.createHorizontalSpace(24f.toPX)
            )
            val adapter = PlaceVisitFriendAdapter()
            adapter.singleItemClickListener { _, _, position ->
                val userId = adapter.getItem(position).userId
                // Persons' places use the key "PLACE_USER" and all others "PLACE_PUBLIC"; together
                // with the place id this forms the friend-request source for the profile screen.
                val key = if (placeInfo?.isPersonPlace() == true) {
                    "PLACE_USER"
                } else {
                    "PLACE_PUBLIC"
                }
                NavService.userNav.openUserInfo(
                    "public_location",
                    userId,
                    "",
                    "public_location",
                    FriendRequestSource(key, placeInfo?.id)
                )
            }
            adapter.setNewInstance(friendRank)
            contentBinding.listFriends.adapter = adapter
        }
    }

    /**
     * Stops when detached, when the list is empty or when the view model has no place. Rows are
     * inflated straight into listRank instead of a RecyclerView, and PlaceRankAdapter only binds
     * each row through dealData.
     */
    private fun initRankUI(rankList: ArrayList<PlaceRankData>) {
        val context = context ?: return
        if (rankList.isEmpty()) return
        val placeInfo = viewmodel.placeInfo ?: return
        if (!contentBinding.tvRankTips.isVisible) {
            contentBinding.tvRankTips.isVisible = true
        }
        if (!contentBinding.tvRankMore.isVisible) {
            contentBinding.tvRankMore.isVisible = true
        }
        if (!contentBinding.listRank.isVisible) {
            contentBinding.listRank.isVisible = true
        }
        val rankAdapter = PlaceRankAdapter()
        rankList.forEach { data ->
            val view = LayoutInflater.from(context)
                .inflate(R.layout.map_item_place_rank, null)
            // Width -1 and height -2 are MATCH_PARENT and WRAP_CONTENT.
            contentBinding.listRank.addView(view, ViewGroup.LayoutParams(-1, -2))
            val holder = BaseViewHolder(view)
            rankAdapter.dealData(holder, data)
            // Here the key is chosen by placeType 2, not by isPersonPlace() as in the other click
            // handlers.
            val key = if (placeInfo.placeType == 2) {
                "PLACE_USER"
            } else {
                "PLACE_PUBLIC"
            }
            view.singleClick {
                NavService.userNav.openUserInfo(
                    "view_location",
                    data.userId,
                    "",
                    "view_location",
                    FriendRequestSource(key, placeInfo.id)
                )
            }
        }
        // Opens the full ranking for this place id and type.
        contentBinding.tvRankMore.singleClick {
            NavService.mapNav.openPlaceRank(placeInfo.id, placeInfo.placeType)
        }
    }

    /**
     * The first non-empty result creates the adapter, and later results append pages. An empty or
     * null first result shows the empty view. An empty later result ends load-more, and a
     * non-empty one completes it.
     */
    private fun initNowUI(nowList: ArrayList<AppWidgetNowFriend>?): MapLayoutPlaceInfoBinding {
        if (!contentBinding.tvNowTips.isVisible) {
            contentBinding.tvNowTips.isVisible = true
        }
        if (!contentBinding.imgPlaceNowCamera.isVisible) {
            contentBinding.imgPlaceNowCamera.isVisible = true
        }
        contentBinding.imgPlaceNowCamera.singleClick {
            openSendNow()
        }
        // An existing PlaceNowAdapter shows that a page was already shown, so createData is true
        // only on the first result.
        var nowAdapter = contentBinding.listNow.adapter as? PlaceNowAdapter ?: null
        val createData = (nowAdapter == null)
        if (!nowList.isNullOrEmpty()) {
            if (!contentBinding.listNow.isVisible) {
                contentBinding.listNow.isVisible = true
            }
            if (createData) {
                // The height is recomputed before the grid first gets items, so the scroller fits
                // the list.
                contentBinding.layoutScroller.changeHeight(contentBinding.layoutNowInfo)
                // Two columns, laid out vertically.
                contentBinding.listNow.layoutManager = StaggeredGridLayoutManager(2,
                    StaggeredGridLayoutManager.VERTICAL)
                nowAdapter = PlaceNowAdapter()
                addListNowListener(nowAdapter)
                contentBinding.listNow.adapter = nowAdapter
                (contentBinding.listNow.itemAnimator as? SimpleItemAnimator)?.run {
                    supportsChangeAnimations = false
                }
                nowAdapter.setNewInstance(nowList)
            } else {
                nowAdapter?.addData(nowList)
            }
            nowAdapter?.loadMoreModule?.loadMoreComplete()
        } else {
            if (createData) {
                showNowEmptyView()
            } else {
                nowAdapter?.loadMoreModule?.loadMoreEnd(true)
            }
        }
        return contentBinding
    }

    /**
     * Also called when the first Now result is empty; the empty view's button leads to the same
     * send flow as the camera icon.
     */
    private fun showNowEmptyView() {
        if (!contentBinding.layoutNowEmpty.isVisible) {
            contentBinding.layoutNowEmpty.isVisible = true
        }
        contentBinding.layoutNowEmpty.showEmptyView(0) {
            openSendNow()
        }
    }

    /**
     * Always logs the click first. Sending is allowed only when canSignPlace accepts the place;
     * otherwise a tip shows the distance that MetersUnitUtils formats from 200.0.
     */
    internal fun openSendNow() {
        Analyze.clickBtn("location_now", "location_main")
        val placeInfo = viewmodel.placeInfo ?: return
        if (viewmodel.canSignPlace(placeInfo)) {
            NavService.appNav.startReleaseNow(
                0L, "view_location", placeInfo
            )
        } else {
            Analyze.event("distance_warning_pop_up")
            DialogUtils.showCantSendNowTips(
                context,
                this,
                MetersUnitUtils.getShowDistance(200.0)
            )
        }
    }

    /**
     * Load-more calls loadNowData again, and its result returns through placeNowLiveData into
     * initNowUI's append branch. When scrolling comes to rest, scrollAnalyze runs.
     */
    private fun addListNowListener(adapter: PlaceNowAdapter) {
        adapter.loadMoreModule.loadMoreView = TelnonorLoadMoreView()
        adapter.loadMoreModule.setOnLoadMoreListener {
            viewmodel.loadNowData()
        }
        contentBinding.listNow.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (RecyclerView.SCROLL_STATE_IDLE == newState) {
                    scrollAnalyze()
                }
            }
        })
        // Opens a single preview with the item's emotion id, using 0 when the item has no
        // pgEmotion.
        adapter.singleItemClickListener { _, _, position ->
            val data = adapter.getItem(position)
            NowPreviewFragmentV110.preview(
                this,
                PreViewType.SINGLE,
                arrayListOf(
                    data.pgEmotion?.id ?: 0L,
                ),
                form = "view_location"
            )
        }
        adapter.singleItemChildClickListener { _, view, position ->
            val data = adapter.getItem(position)
            when (view.id) {
                R.id.img_like -> {
                    // Only sends the like through the view model; the row is redrawn later by the
                    // placeNowLikeLiveData observer.
                    viewmodel.nowLike(data)
                }

                R.id.layout_user_info -> {
                    // Uses the same key rule as the friend list, with the place id as the request
                    // source.
                    val key = if (placeInfo?.isPersonPlace() == true) {
                        "PLACE_USER"
                    } else {
                        "PLACE_PUBLIC"
                    }
                    NavService.userNav.openUserInfo("view_location",
                        data.userId,
                        "",
                        "view_location",
                        FriendRequestSource(key, placeInfo?.id)
                    )
                }
            }
        }
    }

    /**
     * Called only for public places. The tips and list always show; with groups present, clicks
     * are wired and join updates are followed, and without groups, a create-group empty view is
     * set on the adapter.
     */
    private fun setGroupUI(placeInfo: PlaceInfo) {
        val context = context ?: return
        val groups = placeInfo.groups
        if (!contentBinding.tvGroupTips.isVisible) {
            contentBinding.tvGroupTips.isVisible = true
        }
        contentBinding.listGroups.layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        if (!contentBinding.listGroups.isVisible) {
            contentBinding.listGroups.visibility = View.VISIBLE
        }
        contentBinding.listGroups.isNestedScrollingEnabled = false
        val adapter = PlaceDetailGroupAdapter()
        contentBinding.listGroups.adapter = adapter
        if (!groups.isNullOrEmpty()) {
            contentBinding.listGroups.addItemDecoration(
                SpaceItemDecoration.createHorizontalSpace(8f.toPX)
            )
            // Tapping a group row and its join button both open the same join screen for that
            // group.
            adapter.singleItemClickListener { _, _, position ->
                val data = adapter.getItem(position)
                JoinGroupFragment.startJoinCircleFragment(this,
                    data.groupId,
                    0L,
                    from = "view_location")
            }
            adapter.singleItemChildClickListener { _, view, position ->
                val data = adapter.getItem(position)
                when (view.id) {
                    R.id.img_message -> {
                        viewmodel.openGroupMessage(data)
                    }

                    R.id.tv_group_join -> {
                        JoinGroupFragment.startJoinCircleFragment(this,
                            data.groupId,
                            0L,
                            from = "view_location")
                    }
                }
            }
            adapter.setNewInstance(groups)

            if (!contentBinding.tvGroupMore.isVisible) {
                contentBinding.tvGroupMore.isVisible = true
            }
            contentBinding.tvGroupMore.singleClick {
                // Shows nearby groups by the place's coordinates, not by its id.
                NavService.mapNav.openPlaceGroup(LatAndLng(placeInfo.latitude, placeInfo.longitude))
            }
            // A join-status message carries two numbers, converted to Long and Int for
            // updateGroupState; a return value of -1 leaves the list untouched, and any other
            // value redraws that row.
            LiveEventBus.get<Pair<*, *>>("key_group_join_status").observe(this) { pair ->
                val position = viewmodel.updateGroupState(adapter.data,
                    (pair.first as Number).toLong(),
                    (pair.second as Number).toInt())
                if (position != -1) {
                    adapter.notifyItemChanged(position)
                }
            }
        } else {
            // No groups: the empty layout is set as the adapter's empty view, and its button
            // starts group creation.
            val groupEmptyBinding =
                MapLayoutPlaceGroupEmptyBinding.inflate(LayoutInflater.from(context))
            groupEmptyBinding.btnGroupCreate.singleClick {
                createGroup()
            }
            adapter.setEmptyView(groupEmptyBinding.root)
        }
    }


    /**
     * The click is reported through clickCreateGroup first. When creation is not allowed, a tip
     * shows the distance formatted from 5000.0; otherwise the group-create screen opens with the
     * view model's place.
     */
    private fun createGroup() {
        val context = context ?: return
        viewmodel.clickCreateGroup()
        if (!viewmodel.canCreateGroup()) {
            val distance = MetersUnitUtils.getShowDistance(5000.0)
            DialogUtils.showCantCreateGroupTips(context, this, distance)
        } else {
            NavService.imNav.openGroupCreateFragment(
                "view_location",
                viewmodel.placeInfo
            )
        }
    }

    /**
     * Wires the header, sign and ad buttons; it runs once content is bound, after initUI.
     */
    private fun initClickListener(): MapLayoutPlaceInfoBinding {
        contentBinding.imgMore.singleClick {
            showDeleteTips()
        }
        contentBinding.imgPhone.singleClick {
            // Reports the call action before placing the call.
            viewmodel.onCallNumber()
            viewmodel.call(context)
        }
        contentBinding.imgShare.singleClick {
            sharePlace()
        }
        contentBinding.imgNav.singleClick {
            naviToPlace()
        }
        contentBinding.imgCollect.singleClick {
            showCancelCollectDialog()
        }
        contentBinding.imgNotify.singleClick {
            openFenceManager()
        }
        contentBinding.btnSign.singleClick {
            openSign()
        }
        // The text ad and the poster image lead to the same target page; jumpType falls back to 1
        // when there is no place.
        contentBinding.tvAds.singleClick {
            viewmodel.onViewLocationAct()
            JumpPageManager.handleJumpPageData(
                viewmodel.placeInfo?.targetPage,
                viewmodel.placeInfo?.jumpType ?: 1
            )
        }
        contentBinding.imgAds.singleClick {
            viewmodel.onViewLocationAct()
            JumpPageManager.handleJumpPageData(
                viewmodel.placeInfo?.targetPage,
                viewmodel.placeInfo?.jumpType ?: 1
            )
        }
        return contentBinding
    }

    /**
     * Takes a map snapshot first and continues only when the snapshot URL is non-empty. The result
     * listener is registered before the selector opens, so the pick is caught; only one target can
     * be chosen, and the first entry gets the message dialog.
     */
    internal fun sharePlace() {
        val placeInfo = viewmodel.placeInfo ?: return
        mapSnapshot?.snapshot { _, url ->
            if (!url.isNullOrEmpty()) {
                setFragmentResultListener("FRIEND_SELECT_RESULT") { bundle ->
                    val friendList =
                        bundle.get("FRIEND_SELECT_RESULT_DATA") as? ArrayList<SelectFiendData>
                    if (!friendList.isNullOrEmpty()) {
                        sendMessageDialog(friendList[0], placeInfo, url)
                    }
                }
                val select = FriendSelect.Builder()
                    .hasAffinity(true)
                    .hasConversation(true)
                    .hasFriend(true)
                    .hasGroup(true)
                    .isShowSoftKeyboard(false)
                    .maxSelectCount(1)
                    .build()
                NavService.commonNav.openFriendSelect(select)
            }
        }
    }

    /**
     * Builds a popup titled with the chosen target's name. Input is limited to one line and 100
     * characters; confirm hides the keyboard and hands the typed text, the snapshot path and
     * autoFrom to openChatAndShare.
     */
    private fun sendMessageDialog(
        selectInfo: SelectFiendData, placeInfo: PlaceInfo, path: String
    ) {
        val context = context ?: return
        val title = i18nArgs("im_share_popup_title", selectInfo.getName())
        val dialog = EdtPopup(context, this).setTitle(title)
            .setContentHint(i18n("common_add_text_placeholder"))
            .setLeftText(i18n("common_cancel_button"))
            .setRightText(i18n("common_confirm_title"))
            .setLeftClick {
                it.dismiss()
            }.setRightClick {
                it.dismiss()
                KeyboardUtils.hideKeyboard(it.edtContent)
                viewmodel.openChatAndShare(
                    selectInfo, placeInfo, path, it.getContent(), autoFrom
                )
            }
        dialog.edtContent.setSingleLine()
        dialog.edtContent.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(100))
        dialog.showPopupWindow()
    }

    /**
     * Closes this sheet before opening navigation; the source falls back to "other" when autoFrom
     * is null.
     */
    internal fun naviToPlace() {
        val placeInfo = viewmodel.placeInfo ?: return
        finish()
        NavService.mapNav.openNavi(
            placeInfo.id, 4, placeInfo.eventType, autoFrom ?: "other", placeInfo
        )
    }

    /**
     * Opens the fence editor with the view model's fence data for the place and the place's
     * coordinates.
     */
    internal fun openFenceManager() {
        val placeInfo = viewmodel.placeInfo ?: return
        val res = viewmodel.getFenceData(placeInfo)
        NavService.mapNav.openChoosePlaceFenceMapFragment(
            res,
            LatAndLng(placeInfo.latitude, placeInfo.longitude),
            null,
            "view_location"
        )
    }

    /**
     * There are three outcomes. Another user's place of type 2 shows a cannot-sign tip. A place
     * that canSignPlace accepts opens the footstep screen. Otherwise a tip shows the distance
     * formatted from 200.0.
     */
    internal fun openSign() {
        val placeInfo = viewmodel.placeInfo ?: return
        if (!isSelf && placeInfo.placeType == 2) {
            DialogUtils.showCantSignOtherTips(context, this)
            return
        }
        if (viewmodel.canSignPlace(placeInfo)) {
            // The temporary footstep is built from the sign arguments: stay start time, stay id
            // and location; a missing location becomes 0.0, 0.0.
            val signArgs = viewmodel.getSignArgs()
            val latLng = signArgs.getParcelable<LatAndLng>("data_location")
            val info = FootstepInfo.createTemp(
                signArgs.getLong("data_stay_time_start"),
                latLng?.lat ?: 0.0,
                latLng?.lng ?: 0.0,
                signArgs.getLong("data_stay_id")
            )
            val simpleUserInfo = context?.let {
                FootstepSimpleUserInfo.createSelf(
                    it
                )
            }
            // The footstep screen opens only when a context was available to create the self user
            // info.
            if (simpleUserInfo != null) {
                NavService.mapNav.openFootstep(
                    0,
                    arrayListOf(info),
                    simpleUserInfo,
                    locationSource = "nearby",
                    from = "view_location", placeInfo = placeInfo
                )
            }
        } else {
            DialogUtils.showCantSignTips(
                context,
                this,
                MetersUnitUtils.getShowDistance(200.0)
            )
        }
    }

    /**
     * Deletion has two steps: the tips screen's "result_callback" opens a second confirm dialog,
     * and only that dialog starts the delete, whose outcome arrives in placeDeleteLiveData.
     */
    internal fun showDeleteTips() {
        setFragmentResultListener("result_callback") {
            showDoubleCheckDialog()
        }
        NavService.mapNav.openDeleteTips()
    }

    private fun showDoubleCheckDialog() {
        // Shows the loading dialog before deleting; the delete observer dismisses it.
        DialogUtils.showDoubleCheckDialog(context, this, i18n("common_delete_confirm")) {
            ViewLoading.show(requireContext())
            viewmodel.deletePlace()
        }
    }

    /**
     * An unbookmarked place is collected at once. A bookmarked one first opens a confirm screen,
     * whose "result_callback" starts cancelCollect. Both results reach placeCollectLiveData, which
     * updates the star.
     */
    internal fun showCancelCollectDialog() {
        val placeInfo = viewmodel.placeInfo ?: return
        if (!placeInfo.bookmark) {
            ViewLoading.show(requireContext())
            viewmodel.collectPlace()
            return
        }
        setFragmentResultListener("result_callback") {
            ViewLoading.show(requireContext())
            viewmodel.cancelCollect()
        }
        NavService.mapNav.openCancelCollect()
    }

    /**
     * Matches items by emotion id and copies in the liked flag and the count, converted to Int. If
     * several items match, only the last index is redrawn. For example, a match at index 3 with
     * likedCount 12 sets likeCount to 12 and redraws row 3.
     */
    private fun updateNowInfo(nowInfo: NowLocationResult) {
        val nowAdapter = contentBinding.listNow.adapter as? PlaceNowAdapter ?: return
        var pos = -1
        nowAdapter.data.forEachIndexed { index, appWidgetNowFriend ->
            appWidgetNowFriend.pgEmotion?.let {
                if (it.id == nowInfo.emotionDataId) {
                    it.liked = nowInfo.liked
                    it.likeCount = nowInfo.likedCount.toInt()
                    pos = index
                }
            }
        }
        if (pos != -1) {
            nowAdapter.notifyItemChanged(pos)
        }
    }

    /**
     * Only the first item whose emotion id equals nowId is removed; the pos check stops later
     * matches from replacing it.
     */
    private fun removeNow(nowId: Long?) {
        val nowAdapter = contentBinding.listNow.adapter as? PlaceNowAdapter ?: return
        var pos = -1
        nowAdapter.data.forEachIndexed { index, appWidgetNowFriend ->
            val emotion = appWidgetNowFriend.pgEmotion
            if (pos == -1 && emotion?.id == nowId) {
                pos = index
            }
        }
        if (pos != -1) {
            nowAdapter.removeAt(pos)
        }
    }

    /**
     * 上报滑动有曝光的数据
     */
    private fun scrollAnalyze() {
        // The range from staggeredGridOutRange is treated as inclusive first and last positions.
        // Each item is logged at most once, because isSendAnalyze is set before its "now_location"
        // event.
        val nowAdapter = contentBinding.listNow.adapter as? PlaceNowAdapter ?: return
        val layoutManager = contentBinding.listNow.layoutManager as StaggeredGridLayoutManager
        val visibleRange = ItemVisibleUtils.staggeredGridOutRange(layoutManager)
        nowAdapter.data.forEachIndexed { index, item ->
            if (index in visibleRange[0]..visibleRange[1]) {
                if (!item.isSendAnalyze) {
                    item.isSendAnalyze = true
                    val map = mapOf(
                        "id" to item.pgEmotion?.id
                    )
                    Analyze.event("now_location", map)
                }
            }
        }
    }

    /**
     * Cancels both skeleton animators and tells listeners on "key_focus_detail_closed" that the
     * sheet closed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        skeletonShowAnim?.cancel()
        skeletonHideAnim?.cancel()
        LiveEventBus.get<Any>("key_focus_detail_closed").post(true)
    }

    override val mBaseModalStyle: Int get() {
        return 2
    }
}
