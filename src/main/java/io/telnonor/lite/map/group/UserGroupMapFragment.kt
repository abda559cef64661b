/*
 * Shows a map for one group, opened through the "map/userGroup" route, and keeps its markers,
 * popups and side pages in sync with location and member data. initView builds the map helper,
 * touch helper and marker adapter. handleData loads the members through UserGroupMapViewModel. Map
 * readiness and member loading are two flags, and whichever finishes last calls moveToBounds.
 * moveToBounds fits the camera and then calls initData, which fetches markers; only after that
 * fetch does initData register the data and map-move observers. Marker clicks go from the marker
 * layers to dealMarkerClick, which uses a numeric click type to pick a handler; clusterUserFg,
 * userDistanceFragment and centerMarkerData hold the open side pages and pending camera targets.
 */
package io.telnonor.lite.map.group

import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.base.BaseSceneFragment
import io.telnonor.lite.component.utils.BusinessUtils
import io.telnonor.lite.map.ICameraPosition
import io.telnonor.lite.map.IMap
import io.telnonor.lite.map.callback.OnCameraChangeCallback
import io.telnonor.lite.map.callback.OnMapReadyCallback
import io.telnonor.lite.map.data.MapLevel
import io.telnonor.lite.map.data.MarkerDataNew
import io.telnonor.lite.map.group.viewmodel.UserGroupMapViewModel
import io.telnonor.lite.map.interfaces.MapConstVal
import io.telnonor.lite.map.main.ClusterUserFragment
import io.telnonor.lite.map.main.UserDistanceFragment
import io.telnonor.lite.map.main.listener.ClusterUserListener
import io.telnonor.lite.map.main.utils.FuzzyAccurateLocationUtils
import io.telnonor.lite.map.main.utils.MapHelper
import io.telnonor.lite.map.main.utils.MapOffsetUtil
import io.telnonor.lite.map.main.utils.SingleTouchHelper
import io.telnonor.lite.map.main.view.marker.MarkerAdapter
import io.telnonor.lite.map.main.viewmodel.GhostViewModel
import io.telnonor.lite.map.main.viewmodel.LocModeMapCircleUtil
import io.telnonor.lite.map.main.viewmodel.MapLocationAndInfoViewModel
import io.telnonor.lite.map.main.viewmodel.MapViewModel
import io.telnonor.lite.map.operate.IMapUserGroup
import io.telnonor.lite.map.utils.MapUtils
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.MapFragmentUserGroupMapBinding
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.pop.SingleButtonPop
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.utils.ex.initStatusBarHeight
import io.telnonor.lite.utils.ex.isTouchView
import io.telnonor.lite.utils.ex.singleClick
import io.telnonor.lite.utils.ex.vibrate
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.user.data.FriendInfo
import io.cybezo.utils.ToolsUtils
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs
import io.cybezo.view.SendAddFriendView
import kotlinx.coroutines.launch

/**
 * Implements IMapUserGroup so other code can look up markers and drive the focus layer here, and
 * passes itself to UserDistanceFragment through setCallback.
 */
@FragmentProvider(link = ["map/userGroup"])
class UserGroupMapFragment : BaseBindFragment<MapFragmentUserGroupMapBinding>(),
    OnMapReadyCallback, OnCameraChangeCallback,
    SingleTouchHelper.SingleTouchListener, IMapUserGroup {

    /**
     * Stays 0 until the router injects "id"; handleData passes it to viewModel.init to load the
     * members.
     */
    @Param(name = "id")
    private var groupId: Long = 0

    /**
     * Handed unchanged to viewModel.findBounds when the camera is first fitted; it may be null.
     */
    @Param(name = "nearUserIds")
    private var nearUserIds: LongArray? = null

    /**
     * The earth animation in initShowAnim is shown and played only when this is true.
     */
    @Param(name = "showAnim")
    private var isShowAnim: Boolean = false

    /**
     * Non-null while a cluster list page opened by clusterUserGroupClicked is live. Each close
     * path sets it back to null, and while it is set a second click on a focused user marker does
     * not open the profile.
     */
    private var clusterUserFg: ClusterUserFragment? = null
    /**
     * Set by showFriendDistance and cleared by closeUserDistanceFragment, which runs on a single
     * touch and on a window touch.
     */
    private var userDistanceFragment: UserDistanceFragment? = null
    /**
     * Null until initMarkerAdapter runs, so the list observers reach it through safe calls.
     */
    private var markerAdapter: MarkerAdapter? = null

    private val viewModel: UserGroupMapViewModel by viewModels()

    /**
     * Internal so code in the same module can reach the shared marker state.
     */
    internal val mapViewModel: MapViewModel by viewModels()

    private val locationAndInfoViewModel: MapLocationAndInfoViewModel by viewModels()

    private val ghostViewModel: GhostViewModel by viewModels()

    /**
     * Asked through isFrequentlyRequest in userMarkerFuzzyClicked which popup to show for a fuzzy
     * marker.
     */
    internal val fuzzyAccurateLocationUtils: FuzzyAccurateLocationUtils by lazy {
        FuzzyAccurateLocationUtils()
    }

    /**
     * Draws and removes the location-mode circle around a zoomed-in user marker, alongside
     * fuzzyUtils.
     */
    private val locModeUtil by lazy { LocModeMapCircleUtil() }
    private val mapOffsetUtil by lazy { MapOffsetUtil() }

    /**
     * Lazy because mBinding must exist before these layers are read; offsetY shifts the map and
     * all overlay layers together, so markers stay aligned with the map.
     */
    private val followMoveViews: List<FrameLayout> by lazy {
        listOf(
            mBinding.mapView,
            mBinding.markerWindowLayer,
            mBinding.focusMarkerLayer,
            mBinding.layoutNoLocation
        )
    }

    override fun getLayout(): Int {
        return R.layout.map_fragment_user_group_map
    }

    override var sceneType: BaseSceneFragment.SceneType = BaseSceneFragment.SceneType.FullScreenAnimate

    /**
     * Order matters only in that the map and touch helpers exist before any listener or data step
     * uses them.
     */
    override fun initView() {
        super.initView()
        initTitleView()
        initMap()
        initMarkerAdapter()
        initShowAnim()
    }

    /**
     * Makes the animation layout visible only if it is not already visible, then plays it.
     */
    private fun initShowAnim() {
        if(!isShowAnim) return
        val layoutEarthAnim = mBinding.layoutUi.layoutEarthAnim
        if (layoutEarthAnim.visibility != View.VISIBLE) {
            layoutEarthAnim.visibility = View.VISIBLE
        }
        layoutEarthAnim.play()
    }

    /**
     * Pads the status bar area and draws the title with an anti-aliased underline.
     */
    private fun initTitleView() {
        mBinding.layoutUi.mStatusBar.initStatusBarHeight()
        mBinding.layoutUi.mapTitleView.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        mBinding.layoutUi.mapTitleView.paint.isAntiAlias = true
    }

    /**
     * On Mapbox the start location and zoom go into the config up front. For a single bounds
     * point, moveToBounds skips its own moveCamera on Mapbox for that reason.
     */
    private fun initMap() {
        val config = MapHelper.MapConfig()
        if (MapConstVal.useMapbox) {
            config.initLocation = viewModel.initLocation
            config.initZoom = MapLevel.zoomIII().toDouble()
        }
        // This fragment receives the ready and camera callbacks, so onMapReady and the camera
        // hooks below run on the helper's map events.
        mapHelper = MapHelper(mBinding.mapView, this, mapConfig = config).apply {
            mapReadyCallback = this@UserGroupMapFragment
            cameraChangeCallback = this@UserGroupMapFragment
        }
        mapViewModel.init(viewModel, 5)
        singleTouchHelper = SingleTouchHelper(mBinding.touchView, this)
        // Reset again in onCameraIdle, so it is false whenever the camera settles.
        isTouchView = false
    }

    /**
     * The focus layer gets a reference to the window layer. Both layers report clicks as (marker,
     * clickType), and each report ends in dealMarkerClick.
     */
    private fun initMarkerAdapter() {
        mBinding.focusMarkerLayer.markerWindowLayer = mBinding.markerWindowLayer
        markerAdapter = MarkerAdapter().also {
            it.markerClickCallback = { markerData, clickType ->
                dealMarkerClick(markerData, clickType)
            }
            mBinding.focusMarkerLayer.markerClickCallback = { markerData, clickType ->
                // A second click on the focused marker opens the profile page
                when (clickType) {
                    // Click type 1 on the focused marker opens the user's own page before the
                    // normal click handling runs.
                    1 -> {
                        NavService.appNav.startMe("map_upal_double_click")
                    }
                    2 -> {
                        // Opens the profile only when no cluster list page is showing;
                        // dealMarkerClick still runs either way.
                        if (clusterUserFg == null) {
                            NavService.userNav.openUserInfo(
                                "map_upal_double_click",
                                markerData.markerId,
                                "",
                                "map_upal_double_click"
                            )
                        }
                    }
                }
                dealMarkerClick(markerData, clickType)
            }
            mBinding.markerWindowLayer.setAdapter(it)
        }
    }

    /**
     * Maps click codes to handlers: 1 own marker, 2 user, 8 fuzzy user, 201 cluster, 101 offline,
     * 102 sleep. Any other code is ignored, so a click with code 5 does nothing.
     */
    private fun dealMarkerClick(markerData: MarkerDataNew, clickType: Int) {
        when (clickType) {
            1 -> mineMarkerClicked(markerData)
            2 -> userMarkerClicked(markerData)
            8 -> userMarkerFuzzyClicked(markerData)
            201 -> clusterUserGroupClicked(markerData)
            101 -> offlineClicked(markerData)
            102 -> sleepClicked(markerData)
        }
    }

    /**
     * Close sends a reason-0 camera move with the current position. Reset calls moveToBounds,
     * which returns at once after the first successful fit.
     */
    override fun initListener() {
        super.initListener()
        initMarkerAdapterObserver()
        mBinding.layoutUi.imgClose.singleClick {
            mapCameraPositionInvoke {
                mapViewModel.onCameraMove(0, it)
            }
        }
        mBinding.layoutUi.imgReset.singleClick {
            moveToBounds()
        }
        mBinding.layoutUi.imgAvatar.singleClick {
            navToMeOrUserFragment()
        }
        initGhostListener()
    }

    /**
     * Acts only when a marker is zoomed in by hand; an auto zoomed-in marker, or none at all,
     * makes the avatar button do nothing.
     */
    private fun navToMeOrUserFragment() {
        mapViewModel.getZoomInMarkerData()?.let {
            if(!it.isAutoZoomIn) {
                if (it.markerType == 2) {
                    // 如果type 是User，那么点击以后跳转到用户详情页面
                    NavService.userNav.openUserInfo(
                        "map_upal_right_cornor", it.markerId, "",
                        "map_upal_right_cornor"
                    )
                } else {
                    // 如果是其他类型，那么点击以后跳转到我的页面
                    NavService.appNav.startMe("map_upal_right_cornor")
                }
            }
        }
    }

    /**
     * An empty or null value from targetIsLowVersion is ignored; any other value fills the
     * "lbs_version_low" text, and the popup's confirm action does nothing.
     */
    private fun initGhostListener() {
        ghostViewModel.targetIsLowVersion.observe(this) {
            if (TextUtils.isEmpty(it)) {
                return@observe
            }
            context?.let { context ->
                val pop = SingleButtonPop(context) {

                }
                pop.setTitle("")
                pop.setContent(
                    i18nArgs("lbs_version_low", it)
                )
                pop.setConfirm(i18n("common_button_ok"))
                pop.showPopupWindow()
            }
        }
        // Forwards the marker refresh request from the ghost logic to the map state.
        ghostViewModel.refreshMarker.observe(this) {
            mapViewModel.refreshWakeUpMarker(it)
        }
    }

    /**
     * Mirrors MapViewModel's diff lists into the adapter. ALL_POS is a sentinel that re-places
     * every item from currCollisionList, and any other value updates only the listed items.
     */
    private fun initMarkerAdapterObserver() {
        mapViewModel.updateListLiveData.observe(this) { updateList ->
            if (updateList == MapViewModel.ALL_POS) {
                markerAdapter?.updateAllPosition(mapViewModel.currCollisionList)
            } else {
                markerAdapter?.updateItems(updateList)
            }
        }
        mapViewModel.insertListLiveData.observe(this) { insertList ->
            markerAdapter?.insertItems(insertList)
        }
        mapViewModel.deleteListLiveData.observe(this) { removeList ->
            markerAdapter?.deleteItems(removeList)
        }
        mapViewModel.partyManager.updateListLiveData.observe(this) {
            // Party circles are drawn on mapHelper?.map, which is null before initMap.
            mapViewModel.partyManager.drawCircle(mapHelper?.map, it)
        }
    }

    /**
     * The completion block marks members as loaded. If the map is already ready it fits the camera
     * now; otherwise onMapReady does it later.
     */
    override suspend fun handleData() {
        super.handleData()
        viewModel.init(this, groupId) {
            isMembersLoaded = true
            if (isMapReady) {
                moveToBounds()
            }
        }
    }

    /**
     * Becomes true only once findBounds returns non-null bounds, so a null result leaves a later
     * call free to try again.
     */
    private var isInitData = false

    /**
     * Computes the bounds in a coroutine. A single point moves the camera to that point at zoom
     * level III, and two points fit the camera between them. Both cases end in initData.
     */
    private fun moveToBounds() {
        if (isInitData) {
            return
        }
        launch {
            val bounds = viewModel.findBounds(nearUserIds)
            if (bounds != null) {
                isInitData = true
                val (south, north) = bounds
                // No north corner means the members give one point, so the camera is centred there
                // instead of fitted.
                if (north == null) {
                    // 地图初始化中心点就是south(lat, lng)
                    if (!MapConstVal.useMapbox) {
                        mapHelper?.moveCamera(
                            MapUtils.getShowLatAndLng(
                                south.lat,
                                south.lng
                            ),
                            MapLevel.zoomIII()
                        )
                    }
                    initData()
                    return@launch
                }
                // 有north(lat, lng)边界
                val callback: (Boolean) -> Unit = {
                    initData()
                }
                mapHelper?.moveCameraBound(
                    MapUtils.getShowLatAndLng(
                        south.lat,
                        south.lng
                    ),
                    MapUtils.getShowLatAndLng(
                        north.lat,
                        north.lng
                    ),
                    callback = callback
                )
            }
        }
    }

    /**
     * Together with isMembersLoaded, this gates moveToBounds until both the map and the member
     * list are available.
     */
    private var isMapReady = false
    private var isMembersLoaded = false

    /**
     * The second half of the handshake with handleData: it fits the camera only if the members
     * have already arrived.
     */
    override fun onMapReady(map: IMap) {
        isMapReady = true
        if (isMembersLoaded) moveToBounds()
    }

    /**
     * Returns silently when the own location is unknown. The projection is set up from the current
     * camera and the map view's size before the fetch, and the observers are registered only in
     * the fetch's completion block, so no update reaches the markers before the first set exists.
     */
    private fun initData() {
        val mineLocation = viewModel.mineLocation ?: return
        mapCameraPositionInvoke { cameraPosition ->
            mapViewModel.initMapProjection(
                cameraPosition, mBinding.mapView.width,
                mBinding.mapView.height, resources
            )
            mapViewModel.fetchMarkerData(mineLocation, cameraPosition) {
                initDataObserver()
                initMapMoveObserver()
            }
        }
    }

    /**
     * Treated the same as an ongoing move.
     */
    override fun onCameraMoveStarted(reason: Int, cameraPosition: ICameraPosition) {
        onCameraMove(reason, cameraPosition)
    }

    /**
     * Every move keeps the touch helper's zoom and the marker state current, but only user-driven
     * moves hide the no-location and ghost views.
     */
    override fun onCameraMove(reason: Int, cameraPosition: ICameraPosition) {
        singleTouchHelper?.setCurrentZoom(cameraPosition)
        mapViewModel.onCameraMove(reason, cameraPosition)
        if (reason == IMap.CAMERA_MOVE_REASON_USER) {
            hideNoLocationView()
            hideGhostView()
        }
    }

    /**
     * After the camera settles, the markers are recalculated, the place name is refreshed and the
     * touch flag is cleared.
     */
    override fun onCameraIdle(reason: Int, cameraPosition: ICameraPosition) {
        singleTouchHelper?.setCurrentZoom(cameraPosition)
        mapViewModel.onCameraIdle(reason, cameraPosition)
        updateSpaceName()
        isTouchView = false
    }

    /**
     * Reads the centre from the current camera position and sends the name request in a coroutine;
     * with no position, nothing is sent.
     */
    private fun updateSpaceName() {
        mapCameraPositionInvoke { cameraPosition ->
            val lat = cameraPosition.centerLatLng().lat
            val lng = cameraPosition.centerLatLng().lng
            launch {
                updateSpaceNameRequest(this@UserGroupMapFragment, lat, lng, cameraPosition)
            }
        }
    }

    /**
     * Own-user streams first, then friend and group streams, all registered once markers exist.
     */
    private fun initDataObserver() {
        initMineInfoObserver()
        initFriendInfoObserver()
    }

    /**
     * Starts location and info updates. Battery changes arrive on the "battery_change" bus as a
     * Float and Boolean pair and are forwarded unchanged.
     */
    private fun initMineInfoObserver() {
        locationAndInfoViewModel.startLocationAndInfo()
        LiveEventBus.get<Pair<Float, Boolean>>("battery_change").observe(this) {
            mapViewModel.updateBattery(it)
        }
        locationAndInfoViewModel.mineLocationLiveData.observe(this) {
            mapCameraPositionInvoke { cameraPosition ->
                mapViewModel.mineLocationChanged(it, cameraPosition)
            }
        }
        locationAndInfoViewModel.remainTimeRecalculateLiveData.observe(this) {
            mapViewModel.updateRemainTime()
        }
        locationAndInfoViewModel.mineAvatarChangeLiveData.observe(this) {
            mapViewModel.updateAvatar(it)
        }
        locationAndInfoViewModel.mineNicknameChangeLiveData.observe(this) {
            mapViewModel.updateNickname(it)
        }
    }

    /**
     * LiveData sources are observed against this fragment's lifecycle, while the callback
     * properties are plain assignments that replace any earlier handler on the same view model.
     */
    private fun initFriendInfoObserver() {
        locationAndInfoViewModel.userLocationLiveData.observe(this) {
            mapCameraPositionInvoke { cameraPosition ->
                mapViewModel.userPathChanged(it, cameraPosition)
            }
        }
        locationAndInfoViewModel.stayIdCallback = { userId, it ->
            mapViewModel.stayIdChanged(userId, it)
        }
        locationAndInfoViewModel.moveEffectCallback = { userId, it ->
            mapViewModel.moveEffectChanged(userId, it)
        }
        locationAndInfoViewModel.positionAllowCallback = { userId, it ->
            mapViewModel.positionAllowChanged(userId, it)
        }
        locationAndInfoViewModel.sleepStateCallback = { userId, it ->
            mapViewModel.sleepStateChanged(userId, it)
        }
        locationAndInfoViewModel.fuzzyMeChangedLiveData.observe(this) {
            mapCameraPositionInvoke { cameraPosition ->
                mapViewModel.fuzzyMeChange(it, cameraPosition)
                mapViewModel.fuzzyUtils.fuzzyChange(it)
                locModeUtil.stateChange(it)
            }
        }
        // A reason-0 move with the extra true flag is sent first. When deleteFriend reports true,
        // every page stacked above this fragment is closed.
        locationAndInfoViewModel.deleteFriendLiveData.observe(this) {
            mapCameraPositionInvoke { cameraPosition ->
                mapViewModel.onCameraMove(0, cameraPosition, true)
                if (mapViewModel.deleteFriend(it, cameraPosition)) {
                    closeAllTopWin()
                }
            }
        }
        locationAndInfoViewModel.userStatusChangeLiveData.observe(this) {
            mapCameraPositionInvoke { cameraPosition ->
                mapViewModel.updateFriendStatus(it, cameraPosition)
            }
        }
        locationAndInfoViewModel.userFreezeStateChangeLiveData.observe(this) {
            mapViewModel.updateFriendFreezeState(it)
        }
        locationAndInfoViewModel.userInfoChangeLiveData.observe(this) {
            mapViewModel.updateFriendInfo(it)
        }
        locationAndInfoViewModel.locModeChangeCallback = { userId, state ->
            mapViewModel.updateLocMode(userId, state)
        }
        locationAndInfoViewModel.runningStateChangeCallback = { userId, state ->
            mapViewModel.updateRunningState(userId, state)
        }
        locationAndInfoViewModel.inAppSwitchStateChangeCallback = { userId, state ->
            mapViewModel.updateInAppSwitchState(userId, state)
        }
        // The star change is passed on as a pair of user id and star.
        LiveEventBus.get<FriendInfo>("update_user_star").observe(this) {
            mapCameraPositionInvoke { cameraPosition ->
                mapViewModel.updateFriendStar(it.userId to it.star, cameraPosition)
            }
        }
        locationAndInfoViewModel.footprintUpdateCallback = { userId, it ->
            mapViewModel.updateFootPrint(userId, it)
        }
        // A remark change is applied to both the user data and the data behind isNow markers.
        LiveEventBus.get<FriendInfo>("update_user_remark").observe(this) {
            mapViewModel.updateRemarkInUser(it)
            mapViewModel.updateRemarkInNow(it)
        }
        // Group membership changes from UserGroupMapViewModel add or remove markers at the current
        // camera.
        viewModel.newMemberAdded.observe(this) {
            mapCameraPositionInvoke { cameraPosition ->
                mapViewModel.addFriend(it, cameraPosition)
            }
        }
        viewModel.memberRemoved.observe(this) {
            mapCameraPositionInvoke { cameraPosition ->
                mapViewModel.deleteFriend(it, cameraPosition)
            }
        }
        // The tag hooks are registered through setters on the group view model, and each one
        // reapplies tags at the current camera.
        viewModel.setClearAllTagLiveData {
            mapCameraPositionInvoke { cameraPosition ->
                mapViewModel.clearAllMemberTag(cameraPosition)
            }
        }
        viewModel.setClearUserTagLiveData { userId ->
            mapCameraPositionInvoke { cameraPosition ->
                mapViewModel.clearUserTag(userId, cameraPosition)
            }
        }
        viewModel.setTagChangedLiveData { tagInfo ->
            mapCameraPositionInvoke { cameraPosition ->
                mapViewModel.userTagChange(tagInfo, cameraPosition)
            }
        }
    }

    /**
     * windowTouch ignores a touch that ToolsUtils.isFastDoubleClick(300) flags as too close to the
     * last one. Otherwise it closes the cluster list, if one is attached, and the distance page.
     */
    private fun initMapMoveObserver() {
        val windowTouch: () -> Unit = {
            if (!ToolsUtils.isFastDoubleClick(300)) {
                clusterUserFg?.let {
                    if (it.isAdded) {
                        it.finish()
                    }
                }
                clusterUserFg = null
                closeUserDistanceFragment()
            }
        }
        mBinding.focusMarkerLayer.windowTouch = windowTouch
        mBinding.markerWindowLayer.windowTouch = windowTouch
        // Centres on the zoomed-in marker and moves both circles to its new position.
        mapViewModel.zoomInMarkerMapMoveLatLng.observe(this) {
            mapHelper?.zoomInMoveMap(it.latLng)
            mapViewModel.fuzzyUtils.updateCircle(mapHelper?.map, it)
            locModeUtil.updateCircle(mapHelper?.map, it)
        }
        // Person, now and single markers zoom to level three when a person marker is not auto
        // zoomed in, and otherwise zoom to at least level three. A cluster that holds own or user
        // data does the reverse, and every other marker only pans the map.
        mapViewModel.markerClickMapMoveLatLng.observe(this) {
            val markerType = it.markerType
            val isPerson = MarkerDataNew.isPerson(markerType)
            if (isPerson || MarkerDataNew.isNow(markerType) || MarkerDataNew.isSingleMarker(
                    markerType
                )
            ) {
                if (isPerson && !it.isAutoZoomIn) {
                    mapHelper?.zoom2ThirdLevel(it.latLng)
                } else {
                    zoom2AtLeastThirdLevel(it)
                }
                return@observe
            }
            if (MarkerDataNew.isClusterMarker(markerType) && (it.mineData != null || it.userData != null)) {
                if (it.isAutoZoomIn) {
                    zoom2AtLeastThirdLevel(it)
                } else {
                    mapHelper?.zoom2ThirdLevel(it.latLng)
                }
                return@observe
            }
            mapHelper?.moveMap(it.latLng)
        }
        mapViewModel.resetClusterMineMarkerMapMoveLatLng.observe(this) {
            zoom2AtLeastThirdLevel(it)
        }
        // An auto zoom-in vibrates and adds circles for type 2 markers but leaves the avatar
        // button alone.
        mapViewModel.autoZoomInMarkerLiveData.observe(this) {
            context?.let { context ->
                context.vibrate(30L)
            }
            if (it.markerType == 2) {
                mapViewModel.fuzzyUtils.addCircle(mapHelper?.map, it)
                locModeUtil.addCircle(mapHelper?.map, it)
            }
        }
        // A null value is skipped. A manual zoom-in on a type 2 marker also shows the avatar
        // button used by navToMeOrUserFragment.
        mapViewModel.zoomInMarkerLiveData.observe(this) {
            if (it == null) {
                return@observe
            }
            context?.let { context ->
                context.vibrate(30L)
            }
            if (it.markerType == 2) {
                visibleAvatar(true)
                mapViewModel.fuzzyUtils.addCircle(mapHelper?.map, it)
                locModeUtil.addCircle(mapHelper?.map, it)
            }
        }
        // Undoes the zoom-in work for type 2 markers: hides the avatar and removes both circles.
        mapViewModel.zoomOutMarkerLiveData.observe(this) {
            if (it.markerType == 2) {
                visibleAvatar(false)
                mapViewModel.fuzzyUtils.removeCircle(it)
                locModeUtil.removeCircle()
            }
        }
    }

    /**
     * Finishes the page only if it is attached, and always drops the reference.
     */
    private fun closeUserDistanceFragment() {
        userDistanceFragment?.let {
            if (it.isAdded) {
                it.finish()
            }
        }
        userDistanceFragment = null
    }

    /**
     * Writes the visibility only when it differs from the requested state, so repeated calls
     * change nothing.
     */
    private fun visibleAvatar(isZoomIn: Boolean) {
        if (isZoomIn != (mBinding.layoutUi.imgAvatar.visibility == View.VISIBLE)) {
            mBinding.layoutUi.imgAvatar.visibility = if (isZoomIn) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    /**
     * Passes the current zoom so the helper can compare it with level three; with no camera
     * position, nothing happens.
     */
    private fun zoom2AtLeastThirdLevel(markerData: MarkerDataNew) {
        mapCameraPositionInvoke { cameraPosition ->
            mapHelper?.zoom2AtLeastThirdLevel(
                markerData.latLng,
                cameraPosition.zoom()
            )
        }
    }

    /**
     * Null until initMap, and every use goes through a safe call, so earlier calls do nothing.
     */
    private var mapHelper: MapHelper? = null
    private var singleTouchHelper: SingleTouchHelper? = null

    /**
     * Focuses the own marker and closes any cluster list through interceptAndFinish with an empty
     * block.
     */
    private fun mineMarkerClicked(markerData: MarkerDataNew) {
        mapViewModel.showSingleMarker(markerData, mBinding.focusMarkerLayer)
        clusterUserFg?.interceptAndFinish {

        }
        clusterUserFg = null
    }

    /**
     * Besides focusing the marker, opens the distance page and shows the no-location view if
     * needed. The ghost view appears only when the marker carries userData.
     */
    private fun userMarkerClicked(markerData: MarkerDataNew) {
        mapViewModel.showSingleMarker(markerData, mBinding.focusMarkerLayer)
        clusterUserFg?.interceptAndFinish {

        }
        clusterUserFg = null
        showFriendDistance(markerData.markerId)
        showNoLocationView(markerData)
        markerData.userData?.let {
            val ghostView = mBinding.ghostView
            ghostViewModel.showGhostView(this, it, ghostView)
        }
    }

    /**
     * When isFrequentlyRequest is true, the popup names the user (from nickname and remark) and
     * its confirm sends userMarkerFuzzyRequest in a coroutine. Otherwise it shows a plain notice
     * whose confirm does nothing.
     */
    private fun userMarkerFuzzyClicked(markerData: MarkerDataNew) {
        val context = context ?: return
        val pop = if (fuzzyAccurateLocationUtils.isFrequentlyRequest(markerData.markerId)) {
            SingleButtonPop(context) {
                launch {
                    userMarkerFuzzyRequest(this@UserGroupMapFragment, markerData)
                }
            }.apply {
                setContent(
                    i18nArgs(
                        "lbs_ghost_blurred_remind",
                        BusinessUtils.getUserName(markerData.userData?.nickname ?: "",
                            markerData.userData?.remark)
                    )
                )
                setConfirm(i18n("lbs_ghost_precise_request"))
            }
        } else {
            SingleButtonPop(context) {

            }.apply {
                setContent(i18n("lbs_precise_request_label"))
                setConfirm(i18n("common_ok_button"))
            }
        }
        pop.setTitle("")
        pop.showPopupWindow()
    }

    /**
     * The same notice popup as the fuzzy click's second branch, exposed for other code in the
     * module.
     */
    internal fun showPreciseRequestPop() {
        val context = context ?: return
        val pop = SingleButtonPop(context) {
        }
        pop.setContent(i18n("lbs_precise_request_label"))
        pop.setConfirm(i18n("common_ok_button"))
        pop.setTitle("")
        pop.showPopupWindow()
    }

    /**
     * Opens nothing if any UserDistanceFragment is already in the activity's fragment manager. A
     * null result from open leaves the field null.
     */
    private fun showFriendDistance(userId: Long) {
        val fragments = activity?.supportFragmentManager?.fragments?.filter {
            it is UserDistanceFragment
        }
        if (!fragments.isNullOrEmpty()) {
            return
        }
        userDistanceFragment = UserDistanceFragment.open(this, userId)?.also {
            it.setCallback(this, this)
        }
    }

    /**
     * Shown only for users whose location is not allowed, with their nickname. It is never hidden
     * here; callers and user-driven camera moves hide it.
     */
    private fun showNoLocationView(markerData: MarkerDataNew) {
        val user = markerData.userData ?: return
        if (!user.allowed) {
            if (mBinding.noLocationView.visibility != View.VISIBLE) {
                mBinding.noLocationView.visibility = View.VISIBLE
            }
            mBinding.noLocationView.setText(user.nickname)
        }
    }

    private fun hideNoLocationView() {
        if (mBinding.noLocationView.visibility == View.VISIBLE) {
            mBinding.noLocationView.visibility = View.GONE
        }
    }

    private fun hideGhostView() {
        if (mBinding.ghostView.visibility == View.VISIBLE) {
            mBinding.ghostView.visibility = View.GONE
        }
    }

    /**
     * Any existing cluster list is finished first. The new page gets the marker's userDataList
     * under "bean" and reports back through the listener below.
     */
    private fun clusterUserGroupClicked(markerData: MarkerDataNew) {
        clusterUserFg?.let {
            it.finish()
            clusterUserFg = null
        }
        clusterUserFg = ClusterUserFragment(object : ClusterUserListener {
            // Switches focus to the chosen member, clearing the old no-location and ghost views
            // before showing the new ones.
            override fun showItemMarker(item: MarkerDataNew) {
                mapViewModel.showSingleMarker(item, mBinding.focusMarkerLayer)
                hideNoLocationView()
                hideGhostView()
                showNoLocationView(item)
                item.userData?.let {
                    val ghostView = mBinding.ghostView
                    ghostViewModel.showGhostView(this@UserGroupMapFragment, it, ghostView)
                }
            }

            // Type 1 goes through the own-marker path and every other type through the user path,
            // both of which close this cluster page.
            override fun againClickMarker(item: MarkerDataNew) {
                if (item.markerType == 1) {
                    mineMarkerClicked(item)
                } else {
                    userMarkerClicked(item)
                }
            }

            // Besides hiding the overlays, sends a reason-0 move with the true flag so the markers
            // are recalculated, and drops the page reference.
            override fun finish() {
                hideNoLocationView()
                hideGhostView()
                mapCameraPositionInvoke {
                    mapViewModel.onCameraMove(0, it, true)
                }
                clusterUserFg = null
            }

        }, 5)
        navToFrag(clusterUserFg!!) {
            putParcelableArrayList("bean", markerData.userDataList)
        }
    }

    /**
     * Shows the offline tips only when the marker has user data and that user is offline.
     */
    private fun offlineClicked(markerData: MarkerDataNew) {
        val user = markerData.userData ?: return
        if (!user.isOffline) {
            return
        }
        val context = context ?: return
        ghostViewModel.showOfflineTips(context, this, user)
    }

    /**
     * Confirming the popup subscribes to the user's sleep status.
     */
    private fun sleepClicked(markerData: MarkerDataNew) {
        val user = markerData.userData ?: return
        context?.let {
            val pop = SingleButtonPop(it) {
                subscribeSleepStatus(user.userId)
            }
            pop.setTitle(i18nArgs("map_sleep_toast", user.nickname))
            pop.setConfirm(i18n("map_sleep_button"))
            pop.showPopupWindow()
        }
    }

    /**
     * The friend view is shown only after the subscribe call returns.
     */
    private fun subscribeSleepStatus(userId: Long) {
        launch {
            mapViewModel.subscribeSleepStatus(userId)
            SendAddFriendView.showFriendView(2)
        }
    }

    /**
     * Filled by the coroutine in onSingleTouch's before phase and used by the next call that finds
     * it set, then cleared.
     */
    private var centerMarkerData: MarkerDataNew? = null
    /**
     * During the before phase the distance page closes, a manual zoom-in is undone with
     * mockZoomOut, and the centre marker is searched in a coroutine. If that marker is already
     * known, the camera centres on it at currentZoom; otherwise it zooms in place. Usually the
     * first call therefore zooms in place and a later call centres.
     */
    override fun onSingleTouch(zoom: Float, cameraPosition: ICameraPosition?, before: Boolean) {
        // With no camera position, the zoom comes from the map helper, or -1f when even that is
        // missing.
        val currentZoom = if (cameraPosition == null) {
            mapHelper?.getCameraPosition()?.zoom() ?: -1f
        } else {
            zoom
        }
        if (before) {
            closeUserDistanceFragment()
            val zoomInMdn = mapViewModel.getZoomInMarkerData()
            if (zoomInMdn != null && !zoomInMdn.isAutoZoomIn) {
                mapViewModel.mockZoomOut()
            }
            launch {
                centerMarkerData = zoomInMdn ?: mapViewModel.findNearestToCenterMarkerBySingleTouch()
            }
        }
        centerMarkerData?.let {
            mapHelper?.moveCamera(it.latLng, currentZoom)
            centerMarkerData = null
        } ?: kotlin.run {
            // 如果centerMarkerData还没计算出来，则默认还是地图自身的缩放，缩放至zoom
            mapHelper?.moveCameraZoomTo(currentZoom)
            // Only on Baidu does this path refresh the place name directly.
            if (MapConstVal.useBaidu) {
                updateSpaceName()
            }
        }
    }

    /**
     * Finishes every BaseFragment listed after this fragment in the activity's fragment manager.
     * Finishing runs in a second loop, after the scan of manager.fragments has ended.
     */
    private fun closeAllTopWin() {
        val manager = requireActivity().supportFragmentManager
        val startedList = arrayListOf<BaseFragment>()
        var beginAdd = false
        for (fragment in manager.fragments) {
            if (fragment == this) {
                beginAdd = true
                continue
            }

            if (beginAdd) {
                (fragment as? BaseFragment)?.let {
                    startedList.add(it)
                }
            }
        }
        for (element in startedList) {
            element.finish()
        }
    }

    /**
     * Runs the block only when the helper and a camera position both exist; otherwise the block is
     * dropped without notice, and every observer that uses it does nothing.
     */
    internal fun mapCameraPositionInvoke(cameraPosition: (ICameraPosition) -> Unit) {
        mapHelper?.getCameraPosition()?.let {
            cameraPosition(it)
        }
    }

    /**
     * The userId argument is not used; the result is whatever zoomed-in user marker the focus
     * layer holds.
     */
    override fun findZoomInMarkerByUserId(userId: Long): View? {
        return mBinding.focusMarkerLayer.findZoomInUserMarker()
    }

    override suspend fun findMarkerDataByUserId(userId: Long): MarkerDataNew? {
        return mapViewModel.findUserMarkerData(userId)
    }

    override suspend fun findMarkerDataByIdType(markerId: Long, markerType: Int): MarkerDataNew? {
        return mapViewModel.findMarkerDataByIdType(markerId, markerType)
    }

    /**
     * Ignores from and takes the same path as a click on a user marker.
     */
    override fun showMarkerByMarkerData(markerData: MarkerDataNew, from: String?) {
        userMarkerClicked(markerData)
    }

    /**
     * Undoes the manual zoom-in, then recalculates the markers with false at the current camera;
     * with no camera position, nothing happens.
     */
    override fun clearShowDistanceMarker() {
        mapCameraPositionInvoke {
            mapViewModel.mockZoomOut()
            launch { mapViewModel.recalculate(false, it) }
        }
    }

    /**
     * Moves the map and every overlay in followMoveViews by the same offset.
     */
    override fun offsetY(offset: Float, isStart: Boolean) {
        mapOffsetUtil.mapMove(offset, isStart, followMoveViews)
    }

}
