/*
 * Shows one user's footsteps one at a time on a map that the user cannot drag directly, with the
 * detail panel for the selected footstep hosted as a child fragment. The passed list is reversed
 * into items. The position is mapped to the same entry. Each selection moves the camera and,
 * through initContent, swaps in a "home" or "sign" child page, then refreshes the visitor summary.
 * Shared state is items, currPos, the openStatus gate and the unknown-marker list. LiveEventBus
 * events and fragment results from child pages can switch, replace, delete or close entries.
 * Closing either finishes directly or first plays the entry transition in reverse through
 * pageAnim.
 */
package io.telnonor.lite.map.footstep.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.FragmentUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.base.activity.BaseTelnonorActivity
import io.telnonor.lite.dialog.DialogUtils
import io.telnonor.lite.ext.dp
import io.telnonor.lite.im.IMEmojiReceive
import io.telnonor.lite.im.ShowEmojiStatus
import io.telnonor.lite.map.ICameraPosition
import io.telnonor.lite.map.IMap
import io.telnonor.lite.map.callback.OnCameraChangeCallback
import io.telnonor.lite.map.callback.OnMapReadyCallback
import io.telnonor.lite.map.data.FriendLocationInfoResult
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.data.MapLevel
import io.telnonor.lite.map.data.MarkerDataNew
import io.telnonor.lite.map.data.footstep.FootstepInfo
import io.telnonor.lite.map.data.footstep.FootstepSimpleUserInfo
import io.telnonor.lite.map.data.footstep.SrcInfo
import io.telnonor.lite.map.data.place.PlaceInfo
import io.telnonor.lite.map.footstep.viewmodel.FootstepViewModel
import io.telnonor.lite.map.interfaces.MapConstVal
import io.telnonor.lite.map.main.manager.FuzzyUtils
import io.telnonor.lite.map.main.utils.MapHelper
import io.telnonor.lite.map.main.utils.SingleTouchHelper
import io.telnonor.lite.map.main.view.marker.MarkerAdapter
import io.telnonor.lite.map.manager.UserLocationManager
import io.telnonor.lite.map.place.viewmodel.PlaceInfo3DViewModel
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.FragmentFootstepBinding
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.RouterMap
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.nav.ex.setFragmentResultListener
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.utils.KVUser
import io.telnonor.lite.utils.ex.getStatusBarHeight
import io.telnonor.lite.utils.ex.setRoundRect
import io.telnonor.lite.utils.ex.singleClick
import io.telnonor.lite.view.ViewLoading
import io.cybezo.core.log.CTLog
import io.cybezo.core.user.UserCenter
import io.cybezo.core.utils.ext.toPX
import io.cybezo.ui.footsetp.utils.FootstepPageAnim
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Routed under "map/footstep"; the same instance serves as map-ready, camera-change, single-touch
 * and activity back-stack listener, and each of those is registered inside initMap or initView.
 */
@FragmentProvider(link = ["map/footstep"])
class FootstepFragment : BaseBindFragment<FragmentFootstepBinding>(), OnMapReadyCallback,
    FragmentManager.OnBackStackChangedListener, SingleTouchHelper.SingleTouchListener,
    OnCameraChangeCallback {

    private val log = CTLog("FootstepFragment-> ")

    /**
     * Not read here; it is only forwarded unchanged as "location_source" to the sign child page.
     */
    @Param(name = "location_source")
    var locationSource: String? = null

    /**
     * 从 unknown 跳转
     */
    @Param(name = "sign_from")
    var isFromUnknown: Boolean = true

    /**
     * Required argument: every entry in items gets this user, and its isSelf flag decides the
     * sign-or-home choice, the bottom bar, sharing and whether visitor info is loaded at all.
     */
    @Param(name = "data")
    lateinit var simpleUser: FootstepSimpleUserInfo

    /**
     * When present it takes precedence over each item's own latestPublicPlaceInfo for the sign
     * page.
     */
    @Param(name = "place_data")
    var placeInfo: PlaceInfo? = null

    /**
     * Must hold at least one footstep, because reverseItemsAndPos calls items.last() right after
     * copying it.
     */
    @Param(name = "list_data")
    var listData: ArrayList<FootstepInfo>? = null

    /**
     * 显示 Unknown 数据
     */
    @Param(name = "unknown_list")
    var unknownFootstepList: ArrayList<FootstepInfo>? = null

    /**
     * Arrives as an index into listData and is rewritten as the matching index into the reversed
     * items, e.g. with 5 entries position 1 becomes 5 - 1 - 1 = 3.
     */
    @Param(name = "position")
    var currPos: Int = 0

    private val placeInfoViewModule by lazy {
        ViewModelProvider(this)[PlaceInfo3DViewModel::class.java]
    }

    /**
     * Scoped to this fragment; its manager draws the focus markers and it caches child pages by
     * footstep id so switching back reuses them.
     */
    internal val viewModel by lazy {
        ViewModelProvider(this)[FootstepViewModel::class.java]
    }

    internal val binding by lazy {
        mBinding
    }

    internal val fuzzyUtils by lazy {
        FuzzyUtils()
    }

    /**
     * Reversed working copy of listData; deletions remove from it and the footstep_show_and_hide
     * event replaces the entry at currPos in place.
     */
    internal var items = ArrayList<FootstepInfo>()

    /**
     * Set only in onMapReady; until then moveMapToCurr does nothing, so selections made earlier
     * only update the indicator.
     */
    private var isMapReady = false

    private var singleTouchHelper: SingleTouchHelper? = null
    internal var mapHelper: MapHelper? = null

    private var streetInfo: String? = null

    override fun getLayout(): Int {
        return R.layout.fragment_footstep
    }

    /**
     * Items must be filled first, since initPager and initMap both read items[currPos]; the window
     * layer is attached before bindLayer so the manager works on a fully wired layer.
     */
    override fun initView() {
        super.initView()
        reverseItemsAndPos()
        initPager()
        initMap()
        binding.focusMarkerLayer.markerWindowLayer = binding.markerWindowLayer
        viewModel.manager.bindLayer(binding.focusMarkerLayer)
        requireActivity().supportFragmentManager.addOnBackStackChangedListener(this)
        initBottomOperate()
    }

    private fun reverseItemsAndPos() {
        items.addAll(listData.orEmpty().reversed())
        items.forEach {
            it.simpleUser = simpleUser
        }
        // Mirrors the index into the reversed list; an out-of-range incoming position gives a
        // negative value, which is clamped to 0 below.
        currPos = items.size - 1 - currPos
        if (currPos < 0) {
            currPos = 0
        }
        val last = items.last()
        // After reversing, the last entry is treated as the ongoing footstep when its endTime is
        // missing or 0; any other entry keeps the flag it came with.
        last.isNowFootstep = if (last.endTime != null) last.endTime == 0L else true
    }

    /**
     * The map is not ready yet, so selectPos here only sets the indicator. The top margin grows by
     * the status-bar height on every call, so this runs once per view.
     */
    private fun initPager() {
        selectPos(currPos)
        val params = binding.layoutIndicator.layoutParams
        if (params is ViewGroup.MarginLayoutParams) {
            params.topMargin += requireContext().getStatusBarHeight()
        }
        binding.layoutIndicator.setItemCount(items.size, currPos)
        checkAndHideIndicator()
    }

    /**
     * Wraps around: with 3 items, moving left from 0 selects 2. A single item ignores the request.
     */
    private fun toLeft() {
        if (items.size == 1) return
        val newPos = currPos - 1
        selectPos(if (newPos < 0) items.size - 1 else newPos)
    }

    /**
     * Wraps around: with 3 items, moving right from 2 selects 0.
     */
    private fun toRight() {
        if (items.size == 1) return
        val newPos = currPos + 1
        selectPos(if (newPos > items.size - 1) 0 else newPos)
    }

    /**
     * Does no bounds check; every caller passes an index already inside items. Moving the map also
     * triggers initContent for the new entry.
     */
    private fun selectPos(pos: Int) {
        currPos = pos
        binding.layoutIndicator.setItemCount(items.size, currPos)
        moveMapToCurr()
    }

    override fun initListener() {
        super.initListener()

        binding.layoutSwitch.setToLeftCallback {
            toLeft()
        }

        binding.layoutSwitch.setToRightCallback {
            toRight()
        }

        binding.imgFootstepMore.singleClick {
            showDeleteDialog()
        }

        binding.imgFootstepShare.singleClick {
            showShare()
        }

        binding.layoutFriendFootstep.singleClick {
            showDeleteDialog()
        }

        // Tied to viewLifecycleOwner, so the callback goes away with the view. It is always
        // enabled and so consumes every back press while the view exists, but it acts only in a
        // BaseTelnonorActivity.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    val context = mRootView.context
                    if (context is BaseTelnonorActivity) {
                        val fragments = context.supportFragmentManager.fragments

                        if (fragments.size > 0) {
                            // Only when this fragment is the activity's last fragment does back
                            // play the closing animation; otherwise the page is finished directly.
                            val frag = fragments[fragments.size - 1]
                            if (frag == this@FootstepFragment) {
                                closePage()
                            } else {
                                //正常关闭
                                finish()
                            }
                        }
                    }
                }

            }
        )

        binding.layoutVisitUser.singleClick {
            openVisitUserFragment()
        }

        // Any payload is treated as "now a member", so visitor names and avatars are redrawn
        // without re-querying membership.
        LiveEventBus.get<Boolean>("refresh_member_info").observe(this) {
            setVisitInfo(true)
        }

        LiveEventBus.get<Boolean>("footstep_switch_tab").observe(this) { isToLeft ->
            if (isToLeft) {
                toLeft()
            } else {
                toRight()
            }
        }

        // Only flags matching entries; what is on screen is left unchanged until that entry's page
        // is built again.
        LiveEventBus.get<PlaceInfo>("delete_place").observe(this) { placeInfo ->
            items.forEach {
                if (it.placeId == placeInfo.id) {
                    it.placeIsInvalid = true
                }
            }
        }

        LiveEventBus.get<Boolean>("footstep_close_page").observe(this) {
            closePage()
        }

        LiveEventBus.get<Boolean>("footstep_zoom_out_marker").observe(this) {
            binding.focusMarkerLayer.zoomOutMarker()
        }

        // Runs at most once: the list is assigned before its markers are generated, so later
        // events, including ones arriving while generation is still running, return early.
        LiveEventBus.get<Boolean>("footstep_insert_items").observe(this) {
            if (unknownMarkerDataList != null) return@observe
            val unknownFootstepList = unknownFootstepList ?: return@observe
            val result = arrayListOf<MarkerDataNew>()
            unknownMarkerDataList = result
            mapCameraPositionInvoke { cameraPosition ->
                launch {
                    // The adapter receives the same list object kept in unknownMarkerDataList, so
                    // fragment-result positions index both alike.
                    result.addAll(genFootstepMarkerDataList(unknownFootstepList, cameraPosition))
                    binding.markerWindowLayer.getAdapter()?.updateItems(result)
                }
            }
        }

        // Only the previously zoomed marker and the new one are sent to the adapter. E.g. after
        // position 2 then 5, marker 2 is zoomed out, marker 5 zoomed in, and the map moves to
        // marker 5. Repeating the same position does nothing.
        setFragmentResultListener("key_unknown_position") {
            val position = it.getInt("result_unknown_position")
            val markerList = unknownMarkerDataList
            if (markerList.isNullOrEmpty()) return@setFragmentResultListener
            if (lastZoomInUnknownFootstepPos == position) {
                return@setFragmentResultListener
            }
            val dataList = arrayListOf<MarkerDataNew>()
            if (lastZoomInUnknownFootstepPos != -1) {
                val oldMarker = markerList[lastZoomInUnknownFootstepPos]
                oldMarker.setZoomOut()
                dataList.add(oldMarker)
            }
            lastZoomInUnknownFootstepPos = position
            //单独处理 zoomIn 的marker
            val newMarker = markerList[position]
            newMarker.setZoomIn()
            dataList.add(newMarker)

            mapHelper?.moveMap(newMarker.latLng, -1f, 300)
            binding.markerWindowLayer.getAdapter()?.updateItems(dataList)
        }

        // Clearing the zoomed index means the next selection zooms nothing out, since every marker
        // is expected to be reset by the update event and reshow.
        setFragmentResultListener("key_view_slide") {
            lastZoomInUnknownFootstepPos = -1

            LiveEventBus.get<Boolean>("footstep_update_items").post(true)

            viewModel.manager.reshow()
        }


        setFragmentResultListener("key_show_marker") {
            it.getParcelableArrayList<MarkerDataNew>("result_friend_list")?.apply {
                showMarker(this)
            }
        }

        setFragmentResultListener("key_update_marker") {
            viewModel.manager.userMarkerData.value?.apply {
                viewModel.manager.updateMarker(this)
            }
        }

        // Uses the parameterless createUserLocation, which applies the isFromUnknown end-time rule
        // instead of the view model's rule.
        setFragmentResultListener("key_show_sign_marker") { bundle ->
            bundle.getParcelableArrayList<MarkerDataNew>("result_friend_list")?.apply {
                showSignMarker(this)
            }
        }

        setFragmentResultListener("key_street_info") {
            streetInfo = it.getString("result_street_info")
        }

        // The cached page for this id is dropped first, so initContent builds a fresh child page
        // from the new data instead of reusing the old one.
        LiveEventBus.get<FootstepInfo>("footstep_show_and_hide").observe(this) {
            it.id?.let { id ->
                viewModel.removeCachePage(id)
            }
            it.simpleUser = simpleUser
            items[currPos] = it
            initContent(it)
        }
    }

    /**
     * -1 means no unknown-footstep marker is currently zoomed in.
     */
    private var lastZoomInUnknownFootstepPos = -1

    /**
     * Does nothing if the map has no camera position yet; marker building runs in a coroutine
     * because createUserLocation suspends.
     */
    private fun showSignMarker(friendsList: ArrayList<MarkerDataNew>) {
        mapCameraPositionInvoke { cameraPosition ->
            launch {
                val userLocation = createUserLocation()
                viewModel.manager.showMarker(userLocation, friendsList, cameraPosition)
            }
        }
    }

    /**
     * The user's own marker is placed at the display location of the current entry, which for a
     * friend's ongoing fuzzy footstep may be the cached live location.
     */
    private fun showMarker(friendsList: ArrayList<MarkerDataNew>) {
        mapCameraPositionInvoke { cameraPosition ->
            launch {
                val currItem = items[currPos]
                val userLocation = createUserLocation(currItem, getShowLatLng(currItem))
                viewModel.manager.showMarker(userLocation, friendsList, cameraPosition)
            }
        }
    }

    /**
     * Builds on the IO dispatcher; every marker is stamped with the zoom of the given camera
     * position and keeps the order of the input list.
     */
    internal suspend fun genFootstepMarkerDataList(
        list: ArrayList<FootstepInfo>,
        cameraPosition: ICameraPosition
    ): ArrayList<MarkerDataNew> {
        return withContext(Dispatchers.IO) {
            val markerDataList = arrayListOf<MarkerDataNew>()
            list.forEach {
                val marker = MarkerDataNew.createUnknownFootstepData(it)
                marker.mapZoom = cameraPosition.zoom()
                markerDataList.add(marker)
            }
            markerDataList
        }
    }

    /**
     * The entry is read before switching threads. End time: only when coming from unknown, a
     * non-zero value (or null) is kept and 0 becomes null; otherwise it is always null. E.g.
     * endTime 0 yields null. A missing start time falls back to one second before now.
     */
    internal suspend fun createUserLocation(): FriendLocationInfoResult {
        val currItem = this.items[currPos]
        return withContext(Dispatchers.IO) {
            val endTime = if (isFromUnknown) {
                if (currItem.endTime == null || currItem.endTime != 0L) currItem.endTime
                else null
            } else null

            val startTime = currItem.startTime ?: getDefaultStartTime()
            val loc = LatAndLng(
                currItem.latitude,
                currItem.longitude
            )
            FriendLocationInfoResult.createBySelf(requireContext(), startTime, loc, endTime, 999L)
        }
    }

    /**
     * End time comes from the view model and depends on whether the entry is the ongoing footstep;
     * the self or friend factory is chosen by simpleUser.isSelf.
     */
    internal suspend fun createUserLocation(
        footstep: FootstepInfo,
        showLatLng: LatAndLng
    ): FriendLocationInfoResult {
        val endTime = viewModel.getShowEndTime(footstep, footstep.isNowFootstep)
        return withContext(Dispatchers.IO) {
            if (simpleUser.isSelf) {
                FriendLocationInfoResult.createBySelf(
                    requireContext(),
                    footstep.startTime ?: getDefaultStartTime(),
                    showLatLng,
                    endTime
                )
            } else {
                FriendLocationInfoResult.createByUser(
                    simpleUser,
                    footstep.startTime ?: getDefaultStartTime(),
                    showLatLng,
                    endTime
                )
            }
        }
    }

    /**
     * One second before the current wall-clock time, in milliseconds.
     */
    internal fun getDefaultStartTime() = System.currentTimeMillis() - 1000

    /**
     * Only hides; the indicator is never shown again, which fits because the item count can only
     * shrink here.
     */
    private fun checkAndHideIndicator() {
        if (items.size == 1) {
            binding.layoutIndicator.visibility = View.GONE
        }
    }

    /**
     * Called after a removal. Deleting index 0 of 3 keeps position 0, which now shows the former
     * second entry; selectPos then redraws the indicator and content.
     */
    private fun adjustPos() {
        //更新pos
        if (currPos > items.size - 1) {
            currPos = items.size - 1
        }
        selectPos(currPos)
    }

    /**
     * The current entry is captured before the coroutine starts. Initial camera settings are
     * filled only for Mapbox. The touch guide plays once per user: the flag is stored before the
     * animation, and the guide starts one second in and is released two seconds later.
     */
    private fun initMap() {
        val currItem = items[currPos]
        launch {
            val mapConfig = MapHelper.MapConfig()
            if (MapConstVal.useMapbox) {
                mapConfig.initLocation = getShowLatLng(currItem)
                mapConfig.initZoom = MapLevel.zoomIII().toDouble()
                mapConfig.isGlobal = false
                mapConfig.minZoom = 1F
            }
            mapHelper = MapHelper(binding.mapView, this@FootstepFragment, mapConfig = mapConfig)
            mapHelper?.mapReadyCallback = this@FootstepFragment
            mapHelper?.cameraChangeCallback = this@FootstepFragment
            singleTouchHelper = SingleTouchHelper(binding.touchView, this@FootstepFragment)

            delay(1000)
            if (KVUser.isFootStepHomeGuide) return@launch

            KVUser.isFootStepHomeGuide = true

            singleTouchHelper?.defaultTime = 20L
            singleTouchHelper?.guideTouch()
            delay(2000)
            singleTouchHelper?.guideTouch(false)
        }
    }

    /**
     * Gestures are turned off so that touches reach SingleTouchHelper on the overlay view instead.
     * The adapter and projection are set before moveMapToCurr performs the move skipped while the
     * map was loading.
     */
    override fun onMapReady(map: IMap) {
        this.isMapReady = true

        map.uiSettings().setAllGesturesEnabled(false)

        binding.markerWindowLayer.setAdapter(
            MarkerAdapter()
        )

        mapCameraPositionInvoke {
            viewModel.manager.initMapProjection(
                it,
                binding.mapView.width,
                binding.mapView.height,
                resources
            )
        }

        moveMapToCurr()
    }

    /**
     * Captures the entry before launching, so the camera and content match the position selected
     * at call time.
     */
    private fun moveMapToCurr() {
        if (!isMapReady) return
        val currItem = items[currPos]
        launch {
            val showLatLng = getShowLatLng(currItem)
            mapHelper?.moveCamera(
                showLatLng,
                MapLevel.zoomIII()
            )
            initContent(currItem)
        }
    }

    /**
     * Counts initContent calls. The first call is ignored, so content appears only once both the
     * view setup (onViewCreated or its transition end) and the first map move have asked for it,
     * in whichever order.
     */
    private var openStatus: Int = 0

    /**
     * Own footsteps that are unknown or explicitly unsigned get the sign page; every other case,
     * including any friend footstep, gets the home page. The visitor summary is refreshed
     * afterwards.
     */
    private fun initContent(currItem: FootstepInfo) {
        openStatus++
        if (openStatus < 2) return
        if (simpleUser.isSelf && (currItem.unknown == true || currItem.sign == false)) {
            initSign(currItem)
        } else {
            initHome(currItem)
        }
        setVisitInfo()
    }

    /**
     * More and share are shown here and hidden on the sign page; a cached page for this id is
     * reused before routing a new one.
     */
    private fun initHome(currItem: FootstepInfo) {
        if (binding.llVisit.visibility != View.VISIBLE) {
            binding.llVisit.visibility = View.VISIBLE
        }
        if (binding.imgFootstepMore.visibility != View.VISIBLE) {
            binding.imgFootstepMore.visibility = View.VISIBLE
        }
        if (binding.imgFootstepShare.visibility != View.VISIBLE) {
            binding.imgFootstepShare.visibility = View.VISIBLE
        }
        val fragment = (currItem.id?.let { viewModel.getCachePage(it) })
            ?: RouterMap.getFragment("map/footstep_home") {
                putParcelable("data", currItem)
            }
        switchFragment(currItem, fragment)
    }

    /**
     * Place data falls back from the passed placeInfo to the item's latest public place, then to
     * one built from the item.
     */
    private fun initSign(currItem: FootstepInfo) {
        if (binding.llVisit.visibility != View.VISIBLE) {
            binding.llVisit.visibility = View.VISIBLE
        }
        if (binding.imgFootstepMore.visibility == View.VISIBLE) {
            binding.imgFootstepMore.visibility = View.GONE
        }
        if (binding.imgFootstepShare.visibility == View.VISIBLE) {
            binding.imgFootstepShare.visibility = View.GONE
        }

        //详细信息
        val place = placeInfo
            ?: currItem.latestPublicPlaceInfo ?: PlaceInfo.create(currItem)
        val fragment =
            (currItem.id?.let { viewModel.getCachePage(it) }) ?: RouterMap.getFragment(
                "map/footstep_sign"
            ) {
                putParcelable("data", currItem)
                putParcelable("place_data", place)
                putBoolean("sign_from", isFromUnknown)
                putParcelableArrayList("unknown_list", unknownFootstepList)
                putString("location_source", locationSource)
            }
        switchFragment(currItem, fragment)
    }

    /**
     * Only pages of footsteps with an id are cached, so entries without an id get a new page on
     * every visit; a null fragment leaves the container unchanged.
     */
    private fun switchFragment(currItem: FootstepInfo, fragment: Fragment?) {
        currItem.id?.let {
            if (fragment != null) {
                viewModel.cachePage(it, fragment)
            }
        }
        fragment?.let {
            FragmentUtils.replace(childFragmentManager, it, R.id.frame_container)
        }
    }

    /**
     * The location is computed on the calling thread; the IO switch only returns the already
     * computed value.
     */
    private suspend fun getShowLatLng(currItem: FootstepInfo): LatAndLng {
        val userLocation = getUserLocation(currItem)
        return withContext(Dispatchers.IO) {
            userLocation
        }
    }


    /**
     * For a friend's ongoing fuzzy footstep the locally cached location of that user is preferred,
     * falling back to the footstep coordinates; every other case uses the footstep coordinates
     * directly.
     */
    internal fun getUserLocation(currItem: FootstepInfo): LatAndLng {
        var showLatLng: LatAndLng
        if (!simpleUser.isSelf && currItem.isNowFootstep && currItem.isFuzzy) {
            val userId = simpleUser.id
            val localCacheUserData = UserLocationManager.get()?.getLocalCacheUserData(userId)
            showLatLng =
                if (localCacheUserData == null) {
                    LatAndLng(
                        currItem.latitude,
                        currItem.longitude
                    )
                } else {
                    LatAndLng(
                        localCacheUserData.latitude,
                        localCacheUserData.longitude,
                    )
                }
        } else {
            showLatLng = LatAndLng(
                currItem.latitude,
                currItem.longitude
            )
        }
        return showLatLng
    }

    private var pageAnim: FootstepPageAnim? = null

    /**
     * "target_data" describes where the entry transition starts. Without it, content is requested
     * at once; with it, content, indicator and child container fade in only when the animation
     * ends.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val data = arguments?.getParcelable<SrcInfo>("target_data")
        binding.layoutMapContainer.setRoundRect(24f.dp)
        //无转场动画则直接显示内容
        if (data == null) {
            binding.layoutIndicator.alpha = 1f
            initContent(items[currPos])
            return
        }

        pageAnim = FootstepPageAnim.Builder()
            .fromSrcInfo(data)
            .root(mRootView as ViewGroup)
            .destView(binding.layoutMapContainer)
            .mapView(binding.mapView)
            .isSelf(simpleUser.isSelf)
            .alphaView(binding.layoutCorner)
            .alphaView(binding.layoutMoreInfo)
            .alphaView(binding.vShadow)
            .onAnimEnd {
                binding.layoutCorner.bringToFront()
                initContent(items[currPos])
                binding.layoutIndicator.animate()
                    .alpha(1f).setDuration(50).start()
                binding.frameContainer.animate()
                    .alpha(1f).setDuration(200).start()
            }
            .build()
        pageAnim?.start(binding.vShadow.id)
    }

    /**
     * Silently skips the callback when there is no map helper or camera position yet.
     */
    private fun mapCameraPositionInvoke(callback: (cameraPosition: ICameraPosition) -> Unit) {
        val cameraPosition = mapHelper?.cameraPosition ?: return
        callback.invoke(cameraPosition)
    }

    /**
     * While this page is the top back-stack entry, emoji replies are held at WAIT; onDestroyView
     * switches them back ON.
     */
    override fun onBackStackChanged() {
        val fragmentManager = requireActivity().supportFragmentManager
        if (fragmentManager.backStackEntryCount > 0) {
            val name = fragmentManager.getBackStackEntryAt(
                fragmentManager
                    .backStackEntryCount - 1
            ).name
            if (name == FootstepFragment::class.java.name) {
                IMEmojiReceive.updateShowEmojiReceiveStatus(ShowEmojiStatus.WAIT)
            }
        }
    }

    /**
     * Null until footstep_insert_items first fires; afterwards it is the adapter's list for the
     * unknown footsteps, in unknownFootstepList order.
     */
    private var unknownMarkerDataList: ArrayList<MarkerDataNew>? = null

    /**
     * The map view is detached from its container, and emoji replies are switched back on. The
     * back-stack listener is removed only while still attached, since requireActivity would throw
     * otherwise.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        pageAnim?.showItem()
        pageAnim = null
        binding.layoutMapContainer.removeView(binding.mapView)
        IMEmojiReceive.updateShowEmojiReceiveStatus(ShowEmojiStatus.ON)

        if (context != null) {
            val manager = requireActivity().supportFragmentManager
            manager.removeOnBackStackChangedListener(this)
        }
    }

    override fun onResume() {
        super.onResume()
        //不显示表情回复
        IMEmojiReceive.updateShowEmojiReceiveStatus(ShowEmojiStatus.WAIT)
    }

    override fun onCameraMoveStarted(reason: Int, cameraPosition: ICameraPosition) {
        onCameraMove(reason, cameraPosition)
    }

    /**
     * Every camera step copies the new zoom into the user's marker and redraws it, so the marker
     * scales along with the map.
     */
    override fun onCameraMove(reason: Int, cameraPosition: ICameraPosition) {
        singleTouchHelper?.setCurrentZoom(cameraPosition)

        viewModel.manager.userMarkerData.value?.apply {
            mapZoom = cameraPosition.zoom()
            viewModel.manager.updateMarkerUI(this)
        }
    }

    override fun onCameraIdle(reason: Int, cameraPosition: ICameraPosition) {
        singleTouchHelper?.setCurrentZoom(cameraPosition)
    }

    /**
     * Without a camera position the scale argument is ignored and the current zoom is kept, or -1f
     * when no camera position is available.
     */
    override fun onSingleTouch(scale: Float, cameraPosition: ICameraPosition?, down: Boolean) {
        var zoom = scale
        if (cameraPosition == null) {
            zoom = mapHelper?.cameraPosition?.zoom() ?: -1f
        }
        mapHelper?.moveCameraZoomTo(zoom)
    }

    /**
     * Acts only when this is the activity's last fragment. With a transition, a new end handler is
     * set before rollback, so the reverse animation ends by popping the activity back stack.
     */
    private fun closePage() {
        //只针对最后一个生效
        val fragmentManager = requireActivity().supportFragmentManager
        if (this != fragmentManager.fragments.last()) {
            return
        }
        //没有动画则直接关闭
        val pageAnim = pageAnim
        if (pageAnim == null) {
            finish()
            return
        }
        pageAnim.onAnimEnd = {
            val anim = this.pageAnim
            anim?.showItem()
            val context = mRootView.context
            if (context is FragmentActivity) {
                context.supportFragmentManager.popBackStack()
            }
        }
        this.pageAnim?.rollback()
    }

    /**
     * Own footsteps show the owner's bar; a friend's show the message bar with a placeholder
     * naming the friend.
     */
    private fun initBottomOperate() {
        val self = simpleUser.isSelf
        binding.layoutMineFootstep.visibility = if (self) View.VISIBLE else View.GONE
        binding.layoutFriendFootstep.visibility = if (self) View.GONE else View.VISIBLE
        if (!self) {
            binding.layoutFriendFootstep.text = i18nArgs(
                "common_message_send_placeholder",
                simpleUser.showName
            )
        }
    }

    /**
     * Only the owner sees visitors. isVip, when given, overrides the membership lookup. An entry
     * with id null or 0 skips the request and shows the empty state. Members see names and
     * avatars; non-members see a placeholder picture chosen by visitor count.
     */
    private fun setVisitInfo(isVip: Boolean? = null) {
        val context = context ?: return
        if (!simpleUser.isSelf) {
            return
        }
        launch {
            val currItem = items[currPos]
            val visitList = if (currItem.id == null || currItem.id == 0L) null
            else viewModel.getVisitInfo(simpleUser.id, currItem.id!!)

            val size = visitList?.size ?: 0
            val isEmpty = visitList == null || visitList.isEmpty()
            if (!isEmpty) {
                val isVipRealTime =
                    isVip ?: UserCenter.getInstance(requireContext()).isMember()
                // Visibility is written only when it differs from the current state, here and in
                // the checks below.
                if (isVipRealTime != (binding.tvVisitName.visibility == View.VISIBLE)) {
                    binding.tvVisitName.visibility =
                        if (isVipRealTime) View.VISIBLE else View.GONE
                }
                binding.tvVisitCount.text = i18nArgs("view_footmark_friend_number", size)

                val drawableRight = ContextCompat.getDrawable(
                    context,
                    io.telnonor.lite.sinkmodule.R.drawable.ic_visit_arrow_right
                )

                drawableRight?.setBounds(
                    0, 0, drawableRight.intrinsicWidth,
                    drawableRight.intrinsicHeight
                )

                binding.tvVisitCount.setCompoundDrawables(
                    null, null, drawableRight, null
                )
                // The arrow layout uses no top margin; the empty state below sets 8 instead.
                val params = binding.tvVisitCount.layoutParams as ViewGroup.MarginLayoutParams
                params.topMargin = 0
                binding.tvVisitCount.layoutParams = params

                if (binding.layoutVisitAvatar.visibility != View.VISIBLE) {
                    binding.layoutVisitAvatar.visibility = View.VISIBLE
                }
                if (isVipRealTime) {
                    //是会员
                    binding.tvVisitName.text = viewModel.getVisitNames()
                    if (binding.imgVisitNotVipAvatar.visibility == View.VISIBLE)
                        binding.imgVisitNotVipAvatar.visibility = View.GONE

                    val avatarList = viewModel.getVisitAvatarList()
                    if (avatarList != null) {
                        // Two or more avatars use the group view; exactly one uses the single
                        // view; an empty list leaves both as they were.
                        if (avatarList.size > 1) {
                            if (binding.imgVisitAvatarGroup.visibility != View.VISIBLE) {
                                binding.imgVisitAvatarGroup.visibility = View.VISIBLE
                            }
                            if (binding.imgVisitAvatarSingle.visibility == View.VISIBLE) {
                                binding.imgVisitAvatarSingle.visibility = View.GONE
                            }
                            binding.imgVisitAvatarGroup.setGroupAvatarStrokeWidth(1.5f)
                            binding.imgVisitAvatarGroup.setAvatarStrokeColor(Color.WHITE)
                            binding.imgVisitAvatarGroup.setGroupAvatarRound(8f)
                            binding.imgVisitAvatarGroup.setMembersAvatarRound(8f)
                            binding.imgVisitAvatarGroup.setGroupPadding(0)
                            binding.imgVisitAvatarGroup.setGroupAvatarSize(40)
                            binding.imgVisitAvatarGroup.setNameTextSize(5f)
                            binding.imgVisitAvatarGroup.showGroupAvatar(avatarList)
                        } else if (avatarList.size == 1) {
                            val avatar = avatarList[0]
                            if (binding.imgVisitAvatarGroup.visibility == View.VISIBLE) {
                                binding.imgVisitAvatarGroup.visibility = View.GONE
                            }
                            if (binding.imgVisitAvatarSingle.visibility != View.VISIBLE) {
                                binding.imgVisitAvatarSingle.visibility = View.VISIBLE
                            }
                            binding.imgVisitAvatarSingle.setBorderColor(Color.WHITE)
                            binding.imgVisitAvatarSingle.setData(
                                avatar.avatar, avatar.nickname, 8f
                            )
                            binding.imgVisitAvatarSingle.setBorderWidth(1f.dp)
                        }
                    }
                } else {
                    //不是会员
                    if (binding.imgVisitAvatarGroup.visibility == View.VISIBLE) {
                        binding.imgVisitAvatarGroup.visibility = View.GONE
                    }
                    if (binding.imgVisitAvatarSingle.visibility == View.VISIBLE) {
                        binding.imgVisitAvatarSingle.visibility = View.GONE
                    }
                    if (binding.imgVisitNotVipAvatar.visibility != View.VISIBLE)
                        binding.imgVisitNotVipAvatar.visibility = View.VISIBLE
                    binding.imgVisitNotVipAvatar.setImageResource(
                        if (size > 1) io.telnonor.lite.sinkmodule.R.drawable.ic_visitor_not_vip_avatar_group
                        else io.telnonor.lite.sinkmodule.R.drawable.ic_visitor_not_vip_avatar_single
                    )
                }
            } else {
                if (binding.layoutVisitAvatar.visibility == View.VISIBLE) {
                    binding.layoutVisitAvatar.visibility = View.GONE
                }
                if (binding.tvVisitName.visibility == View.VISIBLE) {
                    binding.tvVisitName.visibility = View.GONE
                }
                binding.tvVisitCount.text = i18n("view_footmark_friend_empty")
                binding.tvVisitCount.setCompoundDrawables(
                    null, null, null, null
                )
                val params = binding.tvVisitCount.layoutParams as ViewGroup.MarginLayoutParams
                params.topMargin = 8f.toPX
                binding.tvVisitCount.layoutParams = params
            }
            // Reported for both filled and empty results, with size 0 for the empty case and false
            // when sign is unknown.
            viewModel.showVisitEvent(
                simpleUser.id, autoFrom.orEmpty(), size, currItem.sign ?: false
            )
        }
    }

    /**
     * The listener is registered before the tips page opens, so its result leads to a second
     * confirmation dialog and only that confirmation deletes.
     */
    private fun showDeleteDialog() {
        setFragmentResultListener("result_callback") {
            DialogUtils.showDoubleCheckDialog(
                context, this,
                i18n("foot_delete_confirm"),
            ) {
               deleteFootstep()
            }
        }
        NavService.mapNav.openDeleteTips()
    }

    /**
     * Deleting the only footstep closes the page. Otherwise the item is removed and the position
     * clamped, e.g. with 3 items, deleting index 2 leaves the position at 1. A failed delete, or
     * a footstep without an id, only hides the loading overlay and keeps the item.
     */
    private fun deleteFootstep() {
        ViewLoading.show(requireContext())
        val currItem = items[currPos]
        currItem.id?.let { id ->
            viewModel.deleteFootstep(id) { deleted ->
                ViewLoading.dismiss(context)
                // Returns from the delete callback only; a failed delete leaves items and position
                // unchanged.
                if (!deleted) return@deleteFootstep
                // Other screens are told the id before this page changes or closes.
                LiveEventBus.get<Long>("delete_footstep").post(id)
                if (items.size == 1) {
                    finish()
                } else {
                    // After removal the indicator may be hidden and adjustPos re-selects, which
                    // moves the map and rebuilds the content for the new current entry.
                    items.removeAt(currPos)
                    //更新指示器
                    checkAndHideIndicator()
                    //更新指示器位置
                    adjustPos()
                }
            }
        } ?: ViewLoading.dismiss(context)
    }

    /**
     * Only the owner can share; the raw footstep coordinates are used, not the fuzzy-adjusted
     * display location.
     */
    private fun showShare() {
        if (!simpleUser.isSelf) return
        val item = items[currPos]
        viewModel.onShareClicked(item, simpleUser.id, autoFrom.orEmpty())
        NavService.mapNav.openShareLocation(
            LatAndLng(item.latitude, item.longitude),
            "from_share_map_main"
        )
    }

    /**
     * Does nothing when the view model has no visitor list; the list is copied into a new
     * ArrayList for navigation.
     */
    internal fun openVisitUserFragment() {
        val visitUsers = viewModel.visitUsers
        if (visitUsers.isNullOrEmpty()) return
        NavService.appNav.openFootstepVisitUser(ArrayList(visitUsers))
    }


}
