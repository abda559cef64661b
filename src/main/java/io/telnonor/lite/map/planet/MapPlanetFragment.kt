/*
 * Shows one planet on an interactive map: a MapHelper drives the map view, two marker layers are
 * fed by MapViewModel, and the title and bottom bars are driven by the other view models. initView
 * sets up the planet state and the map config; onMapReady moves the camera to the start point and
 * calls initData, which fetches markers, then installs observers, while reloadData loads the
 * planet's places, atlas title and heatmap. Each camera idle asks MapPlanetViewModel for region
 * Nows, and its results go through replaceNowList, which also keeps a just-posted Now on the map.
 * Planet switches, joins, quits and refreshes arrive as companion calls or LiveEventBus keys and
 * end in changeMapStyle or refreshPlanetInfo. Almost all map work goes through
 * mapCameraPositionInvoke, so it is skipped while no camera position exists.
 */
package io.telnonor.lite.map.planet

import android.graphics.Color
import android.view.View
import androidx.fragment.app.viewModels
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.map.ICameraPosition
import io.telnonor.lite.map.IMap
import io.telnonor.lite.map.callback.OnCameraChangeCallback
import io.telnonor.lite.map.callback.OnMapReadyCallback
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.data.MapLevel
import io.telnonor.lite.map.data.MapStyleInfo
import io.telnonor.lite.map.data.MarkerDataNew
import io.telnonor.lite.map.data.UserNotWhatsUpUnreadMsg
import io.telnonor.lite.map.data.UserWhatsUpState
import io.telnonor.lite.map.data.planet.JoinPlanetData
import io.telnonor.lite.map.main.ClusterNowFragment
import io.telnonor.lite.map.main.UserDistanceFragment
import io.telnonor.lite.map.main.utils.MapHelper
import io.telnonor.lite.map.main.utils.SingleTouchHelper
import io.telnonor.lite.map.main.view.MapTitleInfoLayout
import io.telnonor.lite.map.main.view.marker.MarkerAdapter
import io.telnonor.lite.map.main.viewmodel.MapLocationAndInfoViewModel
import io.telnonor.lite.map.main.viewmodel.MapMainAnalyzeEvent
import io.telnonor.lite.map.main.viewmodel.MapViewModel
import io.telnonor.lite.map.location.LocationTools
import io.telnonor.lite.map.manager.UserLocationManager
import io.telnonor.lite.map.operate.IMapPlanet
import io.telnonor.lite.map.planet.vm.MapPlanetBottomViewModel
import io.telnonor.lite.map.planet.vm.MapPlanetViewModel
import io.telnonor.lite.map.planet.vm.MapTitleInfoViewModel
import io.telnonor.lite.map.planet.vm.PlanetInfoViewModel
import io.telnonor.lite.map.utils.AtlasTitleStore
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.MapFragmentPlanetBinding
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.nav.ex.navToFragWithAnimate
import io.telnonor.lite.now.data.NowLocationResult
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.utils.PlanetManager
import io.telnonor.lite.utils.ex.initStatusBarHeight
import io.telnonor.lite.utils.ex.isTouchView
import io.telnonor.lite.utils.ex.singleClick
import io.telnonor.lite.utils.ex.vibrate
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.user.data.FriendRequestSource
import io.cybezo.data.PlanetRegionDataResult
import io.cybezo.data.PlantClockRecord
import io.cybezo.ui.dialog.LoadingPop
import io.cybezo.ui.now.feed.NowFeedFragment
import io.cybezo.ui.now.uoload.NowUploadCallBack
import io.cybezo.ui.now.uoload.NowUploadManager
import io.cybezo.ui.now.uoload.UpLoadNowFragment
import io.cybezo.ui.planet.PlanetListFragment
import io.cybezo.ui.planet.PlanetLocationPermissionFragment
import io.cybezo.ui.planet.PlantLockHistoryFragment
import io.cybezo.ui.planet.PlantRankFragment
import io.cybezo.utils.ToolsUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Serves as MapHelper's ready and camera callback, as the SingleTouchHelper listener for
 * touchView, and as the IMapPlanet that outside code queries for readiness and markers.
 */
class MapPlanetFragment : BaseBindFragment<MapFragmentPlanetBinding>(), OnMapReadyCallback,
    OnCameraChangeCallback, SingleTouchHelper.SingleTouchListener, IMapPlanet {

    /**
     * Entry points for other screens: show opens a new instance, and the other helpers find the
     * running instance in the activity and act on it.
     */
    companion object {
        const val FROM_POST_NOW = "post_now"
        const val FROM_VIEW_NOW = "view_now"
        const val FROM_PLANET_CHANGE = "planet_list_new"
        const val FROM_ORIGIN_PLANET = "planet"

        fun show(
            fragment: BaseFragment,
            mapStyle: MapStyleInfo,
            from: String,
            nowData: NowLocationResult? = null
        ) {
            fragment.navToFragWithAnimate(MapPlanetFragment()) {
                // nowInfo is only put when given, so postNowData stays null and initMap falls back
                // to the school or current location.
                if (nowData != null) {
                    putParcelable("nowInfo", nowData)
                }
                putParcelable("planetInfo", mapStyle)
                putString("autoFrom", from)
            }
        }

        /**
         * Does nothing when no MapPlanetFragment is found in the activity.
         */
        fun changeMapStyle(
            fragment: BaseFragment,
            mapStyleInfo: MapStyleInfo,
            from:String = FROM_PLANET_CHANGE
        ){
            getMapPlanetFragment(fragment)?.let {
                it.changeMapStyle(mapStyleInfo,from)
            }
        }

        /**
         * Once the style is loaded (or at once if the planet id is unchanged), centers on the user
         * when nowData is null, otherwise adds and focuses the given Now.
         */
        fun focusNowOrSelfAndChangeMapStyle(
            fragment: BaseFragment,
            mapStyleInfo:MapStyleInfo,
            from:String,
            nowData: NowLocationResult?=null
        ){
            getMapPlanetFragment(fragment)?.let { planetFragment ->
                planetFragment.changeMapStyle(mapStyleInfo, from, true) {
                    if (nowData == null){
                        planetFragment.resetSelfLocation()
                    }else{
                        // Stored before showPostNowMarker so every replaceNowList call keeps
                        // appending this Now until clearPostNowData nulls it.
                        planetFragment.postNowData = nowData
                        planetFragment.showPostNowMarker(nowData)
                    }
                }
            }
        }

        /**
         * Only the activity's top-level supportFragmentManager fragments are scanned, and the
         * first match wins; with no activity the result is null.
         */
        fun getMapPlanetFragment(fragment: BaseFragment):MapPlanetFragment?{
            fragment.activity?.let {
                for (f in it.supportFragmentManager.fragments){
                    if (f is MapPlanetFragment){
                        return f
                    }
                }
            }
            return null
        }

    }

    //星球的信息
    @Param(name = "planetInfo")
    lateinit var planetInfo: MapStyleInfo

    //地图弹窗列表
    private var markerAdapter: MarkerAdapter? = null

    /**
     * Created in initMap; while it is null, mapCameraPositionInvoke skips every callback.
     */
    private var mapHelper: MapHelper? = null
    /**
     * Its initLocation and initZoom are read once in onMapReady to place the camera.
     */
    private var mapConfig: MapHelper.MapConfig? = null

    /**
     * Assigned in initView before initPlanet, because initPlanetView and all title view model
     * calls use it.
     */
    private lateinit var mapTitleInfoLayout: MapTitleInfoLayout

    /**
     * Wired to touchView in initMap; the camera callbacks keep its zoom up to date.
     */
    private var singleTouchHelper: SingleTouchHelper? = null

    /**
     * All six view models are scoped to this fragment, so they are discarded with it.
     */
    private val viewModel: MapPlanetViewModel by viewModels()
    private val mapViewModel: MapViewModel by viewModels()
    private val locationAndInfoViewModel: MapLocationAndInfoViewModel by viewModels()
    private val planetInfoViewModel: PlanetInfoViewModel by viewModels()
    private val mapTitleInfoViewModel: MapTitleInfoViewModel by viewModels()
    private val mapBottomViewModel: MapPlanetBottomViewModel by viewModels()

    /**
     * When either marker layer reports a window touch, it is finished (if added) and set to null.
     */
    private var clusterNowFg: ClusterNowFragment? = null

    /**
     * Set by showFriendDistance and finished and cleared by closeUserDistanceFragment.
     */
    private var userDistanceFragment: UserDistanceFragment? = null

    /**
     * Becomes true in onMapReady and is reported by planetMapIsReady.
     */
    private var mapReady = false

    /**
     * Set in the before phase of a single touch and consumed (then nulled) by a later
     * onSingleTouch call that moves the camera to it.
     */
    private var centerMarkerData: MarkerDataNew? = null

    /**
     * Created on first use and reused afterwards; see showLoadingPop.
     */
    private var loadingPop: LoadingPop? = null


    //自定义发送，跳地图首页显示
    @Param(name = "nowInfo")
    private var postNowData: NowLocationResult? = null

    /**
     * Registered in initListener and removed in onDestroyView, so upload progress only reaches
     * this map while its view exists.
     */
    private val mNowUploadCallBack = object :NowUploadCallBack{
        override fun onProgress(progress: Float) {
            // progress is a fraction; 0.42 becomes 42. A value of 1 is not forwarded, since
            // onComplete handles the end.
            if (progress < 1f){
                mapViewModel.refreshLocalNowProgress((progress * 100).toInt())
            }
        }

        override fun onError(e: Exception, msg: Int) {
            // Resets the local progress to 0 with the error flag set to true.
            mapViewModel.refreshLocalNowProgress(0,true)
        }

        override fun onComplete(nowData: NowLocationResult?) {
            mapCameraPositionInvoke {
                // A zoomed-in marker with id -1 is the same id that nowMarkerClicked sends to
                // UpLoadNowFragment; in that case the finished Now is added and focused, otherwise
                // it is only added.
                val shouldShowMarker =
                    mapViewModel.zoomInMarkerData?.markerId == -1L
                if (nowData != null) {
                    if (shouldShowMarker) {
                        showPostNowMarker(nowData)
                    } else {
                        mapViewModel.addNow(nowData, it)
                    }
                } else {
                    // With no Now returned, progress is forced to 100 and the region Now list is
                    // reloaded with the force flag true.
                    mapViewModel.refreshLocalNowProgress(100, false)
                    viewModel.checkAndLoadRegionNowList(it, true)
                }
            }
        }

        override fun onStart(nowData: NowLocationResult) {

        }
    }

    /**
     * Holds the running heatmap load; reloadData cancels it before starting the next one, so only
     * one runs at a time.
     */
    private var heatmapJob: Job? = null

    override fun getLayout() = R.layout.map_fragment_planet

    /**
     * Order matters: mapTitleInfoLayout must be assigned before initPlanet, and initPlanet runs
     * before initMap because initMap reads the planet's school flag and style.
     */
    override fun initView() {
        super.initView()

        mBinding.layoutUi.statusBar.initStatusBarHeight()

        mapTitleInfoLayout = mBinding.layoutUi.layoutPlanetTitleInfo
        mapTitleInfoViewModel.initMineAvatar(mBinding.layoutUi.mapMine)

        initPlanet()
        initMap()
    }

    /**
     * The first call creates the popup; later calls restart its animation on the existing one
     * before showing it again.
     */
    private fun showLoadingPop(){
        if (loadingPop==null){
            loadingPop = LoadingPop(requireContext(),this)
        }else{
            loadingPop?.initLoadingAnim()
        }
        loadingPop?.showPopupWindow()
    }

    /**
     * Dismisses only a popup that exists and is showing, so it can be called freely after style
     * loads, after the marker fetch and on destroy.
     */
    private fun dismissLoadingPop(){
        if (loadingPop!=null && loadingPop!!.isShowing){
            loadingPop?.dismiss()
        }
    }

    /**
     * Sends the enter event with autoFrom, or an empty string when it is absent, then builds the
     * title views.
     */
    private fun initPlanet(){
        viewModel.init(planetInfo.isSchoolPlanet())
        viewModel.currPlanetInfo = planetInfo
        viewModel.eventEnter(
            planetId = planetInfo.plantId,
            from = autoFrom ?: "",
            schoolId = planetInfo.schoolId
        )
        initPlanetView()
    }

    /**
     * Fills the title from the current planetInfo at once, then refines it with the detailed info,
     * which may instead finish the fragment.
     */
    private fun initPlanetView() {
        mapTitleInfoLayout.state = 7
        mapTitleInfoLayout.pendingState = 7

        planetInfoViewModel.init(mapTitleInfoLayout, planetInfo)
        launch {
            getDetailPlanetInfo(planetInfo.plantId)?.let {
                planetInfoViewModel.changePlanetInfo(mapTitleInfoLayout, it)
                changeClockInState(it)
            }
        }
    }

    /**
     * A non-null result replaces planetInfo, so later reads use the fresh copy. A null result
     * finishes the fragment and returns null, which refreshPlanetInfo ignores.
     */
    private suspend fun getDetailPlanetInfo(planetId: Long): MapStyleInfo? {
        return planetInfoViewModel.checkPlanetStatusAndCallback(planetId, context, this)
            ?.also {
                planetInfo = it
            } ?: run {
            finish()
            null
        }
    }

    /**
     * Switches the map to another planet. The same plantId only runs the callback: no exit or
     * enter event, no style change and no reload.
     */
    private fun changeMapStyle(
        planetInfo: MapStyleInfo,
        from: String = FROM_PLANET_CHANGE,
        isInit: Boolean = false,
        mapStyleLoadedCallback: (() -> Unit)? = null
    ) {
        if (this.planetInfo.plantId == planetInfo.plantId) {
            mapStyleLoadedCallback?.invoke()
            return
        }

        // The exit event for the current planet is sent before the enter event for the new one.
        viewModel.eventExit()

        viewModel.eventEnter(
            planetId = planetInfo.plantId,
            from = from,
            schoolId = planetInfo.schoolId
        )

        // Assigned before the style change, so initPlanetView and reloadData in the callback read
        // the new planet.
        this.planetInfo = planetInfo

        viewModel.isSchoolPlanet = planetInfo.isSchoolPlanet()

        showLoadingPop()
        // Everything that follows, including dismissing the loading popup and the caller's
        // callback, only runs from the style-loaded callback of mapHelper.
        mapHelper?.changeMapStyle(planetInfo.mapBoxStyle) {
            initPlanetView()
            reloadData(isInit)
            mapStyleLoadedCallback?.invoke()
            dismissLoadingPop()
        }
    }

    private fun initMap() {

        mapConfig = MapHelper.MapConfig().also {
            //如果有发送的实时Now,则展示
            postNowData?.completeTask = getCurrAtlasTitle()
            // A posted Now opens at zoomII; with none, a school planet opens at zoomIII and any
            // other planet at zoomII.
            it.initZoom = if (postNowData != null) {
                MapLevel.zoomII()
            } else {
                if (planetInfo.isSchoolPlanet())
                    MapLevel.zoomIII()
                else
                    MapLevel.zoomII()
            }.toDouble()
            it.maxZoom = 19f
            // May be null; onMapReady then leaves the camera where the map put it.
            it.initLocation = getInitLocation(planetInfo.isSchoolPlanet())
            it.customStyle = planetInfo.mapBoxStyle
        }
        // Both callbacks are attached right after construction, before any map event can be
        // handled here.
        mapHelper = MapHelper(mBinding.mapView, this, mapConfig = mapConfig)
        mapHelper!!.apply {
            mapReadyCallback = this@MapPlanetFragment
            cameraChangeCallback = this@MapPlanetFragment
        }

        mapViewModel.init(viewModel, 6)
        mapTitleInfoViewModel.init(6)

        // Taps on touchView reach onSingleTouch.
        singleTouchHelper = SingleTouchHelper(mBinding.touchView, this)
    }

    /**
     * Priority is the posted Now's coordinates, then the school location for school planets, then
     * the user's current location; null when none is known.
     */
    private fun getInitLocation(isSchoolPlanet: Boolean): LatAndLng? {
        return if (postNowData != null) {
            LatAndLng(lat = postNowData!!.latitude, lng = postNowData!!.longitude)
        } else if (isSchoolPlanet) {
            viewModel.getSchoolLatLng()
        } else {
            UserLocationManager.get()?.currentLocation?.let {
                LatAndLng(lat = it.latitude, lng = it.longitude)
            }
        }
    }

    /**
     * Links the window layer to the focus layer, and sends clicks from both layers through
     * dealMarkerClick.
     */
    private fun initMarkerAdapter() {
        mBinding.focusMarkerLayer.markerWindowLayer = mBinding.markerWindowLayer

        markerAdapter = MarkerAdapter().also { adapter ->
            adapter.markerClickCallback = { markerData, markerOperType ->
                dealMarkerClick(markerData, markerOperType)
            }
            mBinding.markerWindowLayer.setAdapter(adapter)
        }

        // On the focus layer, type 1 also opens the own profile and type 2 opens user info with
        // markerId as the user id and a friend source tagged with this planet's id; both then fall
        // through to dealMarkerClick.
        mBinding.focusMarkerLayer.markerClickCallback = { mdn, operType ->
            if (operType == 1) {
                NavService.appNav.startMe("map_upal_double_click")
            } else if (operType == 2) {
                NavService.userNav.openUserInfo(
                    "map_upal_double_click",
                    mdn.markerId,
                    "",
                    "map_upal_double_click",
                    FriendRequestSource("PLANET", planetInfo.plantId)
                )
            }
            dealMarkerClick(mdn, operType)
        }
    }

    override fun initListener() {
        super.initListener()
        // initMarkerAdapter must run before initMarkerAdapterObserver, since the observers write
        // into markerAdapter and skip updates while it is null.
        initMarkerAdapter()
        initMarkerAdapterObserver()
        initMapTitleListener()
        initMapTitleDataObserver()
        initPlanetInfoChangeListener()

        // Read once, so every click lambda below shares the context that existed when listeners
        // were set up.
        val context = context

        mBinding.layoutUi.imgClose.singleClick {
            finish()
        }

        // The reset button runs the clock-in flow, not a camera reset.
        mBinding.layoutUi.imgMapReset.singleClick(context = context) {
            clockIn()
        }

        // In global mode a dialog is shown; otherwise the release screen opens only when
        // isRegionIn holds, else a bottom toast is shown.
        mBinding.layoutUi.btnSendNow.singleClick(context = context) {
            if (context != null) {
                if (AccountManager.isGlobalMode)
                    GlobalModeDialog.showCommonGlobalModePop(context, this)
                else{
                    if (isRegionIn){
                        NavService.appNav.startReleaseNow(
                            from = FROM_ORIGIN_PLANET,
                            planetId = planetInfo.plantId
                        )
                    }else{
                        UIToast.showToast("Only send life in the region you locate", UIToastShowType.BOTTOM)
                    }
                }
            }
        }

        //监听上传Now的状态
        NowUploadManager.addCallBack(mNowUploadCallBack)

        // Picks one of three zoom bands. At region zoom the region Now list is reloaded without
        // force. At Now zoom the high-level data replaces the list only on entering that band,
        // which showNowState 1 records. At other zooms the list is cleared, though replaceNowList
        // still keeps a posted Now.
        viewModel.highLevelDataLiveData.observe(this) {
            mapCameraPositionInvoke { cameraPosition ->
                val zoom = cameraPosition.zoom()
                if (MapPlanetViewModel.isShowRegionNowZoom(zoom)) {
                    viewModel.checkAndLoadRegionNowList(cameraPosition, false)
                } else if (MapPlanetViewModel.isShowNow(zoom)) {
                    if (viewModel.showNowState != 1) {
                        viewModel.showNowState = 1
                        replaceNowList(it, cameraPosition)
                    }
                } else {
                    viewModel.showNowState = 2
                    replaceNowList(null, cameraPosition)
                }
            }
        }
        // A value of 1 opens the location permission page; other values are ignored.
        viewModel.schoolPlanetAuthLiveData.observe(this) {
            if (it == 1) {
                PlanetLocationPermissionFragment.open(this)
            }
        }
        // Places are replaced relative to the current camera, so nothing happens before the map
        // has a camera position.
        viewModel.planetPlaceLiveData.observe(this) { placeList ->
            mapCameraPositionInvoke {
                mapViewModel.replacePlace(placeList, it)
            }
        }

        // Broadcasts (planetId, completed) on key_atlas_title_status for other screens, then
        // refreshes the own marker with the same flag.
        viewModel.atlasTitleResult.observe(this) {
            val complete = it.completedTask
            LiveEventBus.get<Pair<Long, Boolean>>("key_atlas_title_status")
                .post(Pair(viewModel.planetId, complete))
            mapCameraPositionInvoke {
                mapViewModel.refreshMarkerAboutMe(complete, it)
            }
        }

        // Only an event for the planet shown here reloads its atlas title.
        LiveEventBus.get<Long>("key_atlas_title_complete").observe(this) {
            if (it != null && it == viewModel.planetId) {
                viewModel.loadAtlasTitle(it)
            }
        }

        // Applies a region result and, when the result asks for it, focuses the posted Now;
        // focusPostNowMarker ignores a null postNowData.
        viewModel.replaceListLiveData.observe(this){
            replaceNowList(it.result, it.cameraPosition)
            if (it.needFocusPostNow){
                focusPostNowMarker(postNowData)
            }
        }
    }

    /**
     * These title observers use viewLifecycleOwner, so they stop with the view rather than with
     * the fragment.
     */
    private fun initMapTitleListener() {
        mapTitleInfoLayout.onPlaceTitleClick.observe(viewLifecycleOwner) {
            MapMainAnalyzeEvent.clickPlace()
            // Without a known current location the click does nothing; otherwise the rank map
            // opens at the screen center and current zoom, with the user's position.
            val currLocation = UserLocationManager.get()?.currentLocation
            if (currLocation != null) {
                mapCameraPositionInvoke {
                    val latLng = it.centerLatLng()
                    NavService.mapNav.openRankMap(
                        latLng = LatAndLng(
                            lat = latLng.lat,
                            lng = latLng.lng
                        ),
                        mineLatLng = LatAndLng(
                            lat = currLocation.latitude,
                            lng = currLocation.longitude
                        ), zoomLevel = it.zoom()
                    )
                }
            }
        }
        mapTitleInfoLayout.onPlanetSwitchClick.observe(viewLifecycleOwner) {
            planetInfoViewModel.planetSwitchClicked(mapTitleInfoLayout.context)
            MapMainAnalyzeEvent.analyzePlanetSwitchClick()
            PlanetListFragment.open(this)
        }
        // joinPlanet returns at once when the view model has no planet info.
        mapTitleInfoLayout.onJoinPlanetClick.observe(viewLifecycleOwner) {
            joinPlanet(planetInfoViewModel.planetInfo)
        }

        mapTitleInfoLayout.onRankInfoClick.observe(viewLifecycleOwner) {
            planetInfoViewModel.planetInfo?.let { planetInfo ->
                PlantRankFragment.start(
                    this@MapPlanetFragment,
                    planetInfo.plantId,
                    "planet"
                )
            }
        }

        // With no planet info, the clicked view is hidden instead of opening the member list.
        mapTitleInfoLayout.onPlanetMemberClick.observe(viewLifecycleOwner) {
            val planetInfo = planetInfoViewModel.planetInfo
            if (planetInfo == null){
                if (it.visibility == View.VISIBLE){
                    it.visibility = View.GONE
                }
            }else{
                NavService.mapNav.openPlanetMember(planetInfo, "left_corner")
            }
        }

        mBinding.layoutUi.mapUser.singleClick(context = context) {
            UserListFragment.open(this)
        }

        mBinding.layoutUi.mapMine.singleClick(context = context) {
            NavService.appNav.startMe("planet_map")
        }
        mBinding.layoutUi.mapShare.singleClick(context = context) {
            openMapShare()
        }
    }

    /**
     * Opens sharing at the cached own position; nothing happens when no cache exists.
     */
    private fun openMapShare() {
        UserLocationManager.get()?.mineCacheData?.let {
            NavService.mapNav.openShareLocation(
                LatAndLng(lat = it.latitude, lng = it.longitude),
                "from_share_map_main"
            )
        }
    }

    private fun initMapTitleDataObserver() {
        // first goes to the dialog; second set to true selects the "check" wording and anything
        // else selects "join planet".
        planetInfoViewModel.joinAuthErrorStatusLiveData.observe(this) {
            if (it != null) {
                val operDesc = if (it.second == true) "check" else "join planet"
                planetInfoViewModel.showSchoolPlanetAuthErrorDialog(context, it.first, operDesc)
            }
        }
        // Fetches the current planet again; the fetch may finish the fragment if no info comes
        // back.
        LiveEventBus.get<Any>("KEY_REFRESH_PLANET_INPUT").observe(this) {
            launch {
                refreshPlanetInfo(getDetailPlanetInfo(planetInfo.plantId))
            }
        }
        // Applies only to the planet shown here. joined and joinCount are copied into the held
        // object, and the location is uploaded only when joined flipped, for example false to true
        // after a join elsewhere.
        LiveEventBus.get<MapStyleInfo>("key_refresh_planet_info").observe(this) {
            planetInfoViewModel.planetInfo?.let { currPlanetInfo ->
                if (it.plantId == currPlanetInfo.plantId) {
                    val needUploadLocation =
                        (currPlanetInfo.joined != it.joined)
                    currPlanetInfo.joined = it.joined
                    currPlanetInfo.joinCount = it.joinCount
                    planetInfoViewModel.changePlanetInfo(mapTitleInfoLayout, currPlanetInfo)
                    if (needUploadLocation) {
                        uploadLocation(currPlanetInfo)
                    }
                }
            }
        }
    }

    private fun initPlanetInfoChangeListener() {
        LiveEventBus.get<Long>("key_planet_quit").observe(this) {
            onPlanetQuit(it)
        }
        LiveEventBus.get<JoinPlanetData>("key_planet_join").observe(this) {
            onPlanetJoined(it)
        }
        // Uses the planet id from the event, and getDetailPlanetInfo stores the result as
        // planetInfo.
        LiveEventBus.get<Long>("key_student_auth_submit").observe(this) {
            launch {
                refreshPlanetInfo(getDetailPlanetInfo(it))
            }
        }
    }

    /**
     * Null input is ignored. joined is compared before changePlanetInfo runs; when the view model
     * has no planet yet, sameJoined is false and the location is uploaded.
     */
    internal fun refreshPlanetInfo(planetInfo: MapStyleInfo?) {
        planetInfo?.let {
            val sameJoined = (planetInfoViewModel.planetInfo?.joined == planetInfo.joined)
            planetInfoViewModel.changePlanetInfo(mapTitleInfoLayout, it)
            if (!sameJoined) {
                uploadLocation(it)
            }
        }
    }

    /**
     * A join of the shown planet updates the UI through joinSuccess; needChangePlanet then
     * switches the map, which is a no-op when the id is unchanged.
     */
    private fun onPlanetJoined(joinData: JoinPlanetData) {
        val planetInfo = joinData.planetInfo
        if (planetInfo.plantId == planetInfoViewModel.planetInfo?.plantId) {
            joinSuccess()
        }
        if (joinData.needChangePlanet) {
            changeMapStyle(planetInfo, joinData.from)
        }
    }

    /**
     * Acts only on the shown planet. Posting KEY_REFRESH_PLANET_DATA also reaches this fragment's
     * own observer, which refreshes the atlas flag and the region data.
     */
    private fun onPlanetQuit(planetId: Long) {
        planetInfoViewModel.planetInfo?.let {
            if (planetId == it.plantId) {
                planetInfoViewModel.joinOrQuitPlanet(mapTitleInfoLayout, false, it)
                planetInfoViewModel.receiveExistPlanet(mapTitleInfoLayout)
                changeClockInState(it)
                LiveEventBus.get<Boolean>("KEY_REFRESH_PLANET_DATA")
                    .post(true)
            }
        }
    }

    /**
     * Returns early without planet info; otherwise updates the title, clock-in button and
     * location, then asks the listeners to refresh.
     */
    private fun joinSuccess() {
        val planetInfo = planetInfoViewModel.planetInfo ?: return
        planetInfoViewModel.receiveJoinPlanet(mapTitleInfoLayout)
        planetInfoViewModel.joinOrQuitPlanet(mapTitleInfoLayout, true, planetInfo)
        changeClockInState(planetInfo)
        uploadLocation(planetInfo)
        LiveEventBus.get<Boolean>("KEY_REFRESH_PLANET_DATA")
            .post(true)
    }

    /**
     * from defaults to "icon", needChangePlanet is always true here, and the optional callback
     * runs when PlanetManager calls back.
     */
    private fun joinPlanet(
        planetInfo: MapStyleInfo?,
        from: String? = null,
        callback: (() -> Unit)? = null
    ) {
        if (planetInfo == null) return
        launch {
            PlanetManager.get().joinPlanet(
                fragment = this@MapPlanetFragment,
                planetInfo = planetInfo,
                from = from ?: "icon",
                needChangePlanet = true,
                callback = {
                    callback?.invoke()
                }
            )
        }
    }

    private fun initMarkerAdapterObserver() {
        mapViewModel.updateListLiveData.observe(this) {
            // The ALL_POS value repositions every marker from currCollisionList; any other value
            // updates only the listed items.
            if (it == MapViewModel.ALL_POS) {
                markerAdapter?.updateAllPosition(mapViewModel.currCollisionList)
            } else {
                markerAdapter?.updateItems(it)
            }
        }
        mapViewModel.insertListLiveData.observe(this) {
            markerAdapter?.insertItems(it)
        }
        mapViewModel.deleteListLiveData.observe(this) {
            markerAdapter?.deleteItems(it)
        }
    }

    /**
     * Routes by operation type as the values stand; types 4, 6 and 7 share the place handler, and
     * unlisted types are ignored.
     */
    private fun dealMarkerClick(markerData: MarkerDataNew, markerOperType: Int) {
        when (markerOperType) {
            1 -> {
                mineMarkerClicked(markerData)
            }

            2 -> {
                userMarkerClicked(markerData)
            }

            12 -> {
                nowMarkerClicked(markerData)
            }

            15 -> {
                gatherMarkerClicked(markerData)
            }

            4,
            6,
            7 -> {
                placeMarkerClicked(markerData)
            }

            //学校成员点击
            107 -> {
                place3DMarkerSchoolMemberClick(markerData)
            }

            202 -> {
                clusterNowGroupClicked(markerData)
            }
        }
    }

    private fun mineMarkerClicked(
        markerData: MarkerDataNew
    ) {
        mapViewModel.showSingleMarker(markerData, mBinding.focusMarkerLayer)
    }

    private fun userMarkerClicked(markerData: MarkerDataNew) {
        mapViewModel.showSingleMarker(markerData, mBinding.focusMarkerLayer)
        showFriendDistance(markerData.markerId)
    }

    /**
     * Only one UserDistanceFragment may exist in the activity; if one is already there, no new one
     * is opened.
     */
    private fun showFriendDistance(userId: Long) {
        if (activity?.supportFragmentManager?.fragments?.filterIsInstance<UserDistanceFragment>()
                ?.isNotEmpty() == true
        ) return

        userDistanceFragment =
            UserDistanceFragment.open(this@MapPlanetFragment, userId, false).also {
                it?.setCallback(this@MapPlanetFragment, this@MapPlanetFragment)
            }
    }

    /**
     * Zooms the marker in first. The id -1 opens UpLoadNowFragment; any other id opens the planet
     * Now feed at the current zoom.
     */
    private fun nowMarkerClicked(markerData: MarkerDataNew) {
        MapMainAnalyzeEvent.clickNowMarker()
        mapCameraPositionInvoke { cameraPosition ->
            mapViewModel.markerZoomIn(markerData, cameraPosition)
            if (markerData.markerId == -1L) {
                navToFrag(UpLoadNowFragment())
            } else {
                NowFeedFragment.startForPlanet(
                    this@MapPlanetFragment,
                    markerData,
                    planetInfo.plantId,
                    cameraPosition.zoom(), "planet"
                )
            }
        }
    }

    /**
     * 显示群聚的信息
     */
    private fun gatherMarkerClicked(markerData: MarkerDataNew) {
        // The zoom-in happens even when planetGatherInfo is null; only the analytics event needs
        // it.
        mapCameraPositionInvoke {
            mapViewModel.markerZoomIn(markerData, it)
        }
        markerData.planetGatherInfo ?: return
        Analyze.event("group_marker_click")
    }

    private fun clusterNowGroupClicked(markerData: MarkerDataNew) {
        MapMainAnalyzeEvent.clickNowMarker()
        val planetId = planetInfo.plantId
        mapCameraPositionInvoke {
            // Opens the feed only when the marker carries Now marker data.
            markerData.nowMarkerData?.let { nowMdns ->
                NowFeedFragment.startForPlanet(
                    this@MapPlanetFragment,
                    nowMdns,
                    planetId,
                    it.zoom(), "planet"
                )
            }
        }
    }

    private fun placeMarkerClicked(markerData: MarkerDataNew) {
        mapCameraPositionInvoke {
            mapViewModel.markerZoomIn(markerData, it)
        }
        val info = markerData.placeData ?: return
        // Lodging places or those with categoryType above 0 only log an analytics event; a null
        // categoryType counts as 0, so such a place opens its info page.
        if (info.lodging == true || (info.categoryType ?: 0) > 0) {
            MapMainAnalyzeEvent.specialPlaceClicked("other", info.eventType)
        } else {
            NavService.mapNav.openPlaceInfo(info)
        }
    }

    /**
     * 学校3D动态模型点击打开星球成员列表
     */
    private fun place3DMarkerSchoolMemberClick(markerData: MarkerDataNew) {
        // Uses PlanetManager's current planet rather than this fragment's planetInfo; nothing
        // happens when it has none.
        PlanetManager.get().getCurrPlanetInfo()?.let {
            NavService.mapNav.openPlanetMember(planetInfo = it, "school_location")
        }
    }

    private fun reloadData(
        isInit: Boolean = false,
        postNowData: NowLocationResult? = null
    ) {
        // Captured once so every load below uses the same planet even if planetInfo is replaced
        // while they run.
        val planetInfo = planetInfo
        uploadLocation(planetInfo)
        viewModel.currPlanetInfo = planetInfo
        viewModel.fetchOnlineCount(planetInfo.plantId)
        viewModel.checkIsNeedShowLocationPermission(planetInfo)
        viewModel.loadPlanetPlace(planetInfo)
        viewModel.loadAtlasTitle(planetInfo.plantId)
        // Clears the high-level data and sets showNowState to 2, so the next entry into the Now
        // zoom band replaces the list again.
        viewModel.setHighLevelDataList(null)
        //星球切换的时候，显示低层级并加载Now数据
        viewModel.showNowState = 2
        // Both the view model's heatmap job and the local one are cancelled before a new load
        // starts.
        viewModel.cancelHeatmapJob()
        heatmapJob?.cancel()
        heatmapJob = launch {
            viewModel.getNowHeatmapData(planetInfo.plantId)
        }
        // On the first load, initData's marker fetch callback does the school focus instead, so
        // nothing below runs.
        if (isInit) return
        checkAndFocusSchoolPlace()

        //如果不需要发送中Now，就不走下面逻辑
        if (postNowData == null) {
            return
        }
        // Only reached after a style change that carries a posted Now; resetAction runs before the
        // new Now list job is set.
        mapCameraPositionInvoke { cameraPosition ->
            val zoom = cameraPosition.zoom()

            viewModel.resetAction()
            //去做补充的Now数据
            viewModel.setNowListJob(launch {
                // At region zoom the forced region reload brings the posted Now in through
                // replaceNowList; otherwise the list is cleared (keeping the posted Now) and that
                // Now is focused.
                if (MapPlanetViewModel.isShowRegionNowZoom(zoom)) {
                    viewModel.checkAndLoadRegionNowList(cameraPosition, true)
                } else {
                    replaceNowList(null, cameraPosition)
                    focusPostNowMarker(postNowData)
                }
            })
        }
    }

    private fun uploadLocation(planetInfo: MapStyleInfo) {
        viewModel.uploadLocation(planetInfo)
    }

    /**
     * Removes the circle of any zoomed-in marker, passing true, then forces a region Now reload at
     * the current camera.
     */
    private fun refreshData() {
        mapCameraPositionInvoke { cameraPosition ->
            mapViewModel.zoomInMarkerData?.let {
                mapViewModel.fuzzyUtils.removeCircle(it, true)
            }
            viewModel.checkAndLoadRegionNowList(cameraPosition, true)
        }
    }

    /**
     * Public so the companion can recenter on the user after a style change.
     */
    fun resetSelfLocation() {
        mapCameraPositionInvoke {
            mapViewModel.resetMarkerWithMine(it)
        }
    }

    /**
     * Marks the map ready, starts the center address lookup, and moves the camera only when both
     * initLocation and initZoom are set, before initData reads the camera.
     */
    override fun onMapReady(map: IMap) {
        mapReady = true
        loadScreenCenterAddress(map.cameraPosition())

        mRootView.setBackgroundColor(Color.BLACK)

        mapConfig?.initLocation?.let {
            mapConfig?.initZoom?.let { initZoom ->
                mapHelper?.moveCamera(it, initZoom.toFloat())
            }
        }

        initData()
    }

    private fun loadScreenCenterAddress(cameraPosition: ICameraPosition) {
        mapTitleInfoViewModel.loadScreenCenterAddress(mapTitleInfoLayout, cameraPosition)
    }

    private fun initData() {
        // The projection is set from the map view's size before markers are fetched, because the
        // marker positions depend on it.
        mapCameraPositionInvoke { cameraPosition ->
            val mapView = mBinding.mapView
            val mineLocation = viewModel.getMineLocation()

            mapViewModel.initMapProjection(
                cameraPosition,
                mapView.width,
                mapView.height,
                resources
            )

            // Observers are installed only after the fetch completes, so location, avatar and Now
            // events that arrive earlier are not observed here.
            mapViewModel.fetchMarkerData(
                mineLocation,
                cameraPosition,
            ) {

                // 数据加载完成后初始化数据 Observer
                initDataObserver()

                initMapMoveObserver()

                //如果不是实时Now地图模式
                if (postNowData == null) {
                    //如果当前星球是学校星球，需要把地址位置中心显示在地图中心
                    checkAndFocusSchoolPlace()
                }

                dismissLoadingPop()
            }

            // Starts right after the fetch is requested, without waiting for it; with isInit true
            // it stops before the posted-Now branch.
            reloadData(true, postNowData)
        }
    }

    /**
     * Updates the school flag in the marker view model against the current camera; replaceNowList
     * calls it before every data swap.
     */
    private fun changeSchoolPlanet(cameraPosition: ICameraPosition) {
        mapViewModel.changeSchoolPlanet(planetInfo.isSchoolPlanet(), cameraPosition)
    }

    /**
     * For school planets, waits 50 ms, then checks every 50 ms for a type 5 marker whose id is the
     * planet id, moves there at zoomIII, and zooms that marker in. The loop ends only when the
     * marker is found.
     */
    private fun checkAndFocusSchoolPlace() {
        zoomOutLastMarker()
        if (planetInfo.isSchoolPlanet()) {
            launch {
                delay(50)
                var target: MarkerDataNew?
                while (true) {
                    target = mapViewModel.findMarkerDataByIdType(planetInfo.plantId, 5)
                    if (target != null) {
                        break
                    }
                    delay(50)
                }
                target?.let { userData ->
                    mapCameraPositionInvoke {
                        mapHelper?.moveMap(userData.latLng, MapLevel.zoomIII(), 16) {
                            mapViewModel.markerZoomIn(userData, it)
                        }
                    }
                }
            }
        }
    }

    /**
     * Zooms out any marker that is still zoomed in, so the school focus starts from a plain map.
     */
    private fun zoomOutLastMarker() {
        if (mapViewModel.zoomInMarkerData != null) {
            mapViewModel.mockZoomOut()
        }
    }

    /**
     * 显示用户刚刚发送的Now
     */
    private fun showPostNowMarker(nowInfo: NowLocationResult?) {
        // Marks the Now with the atlas title state, adds it at the current camera, then waits for
        // its marker to appear before focusing.
        nowInfo ?: return
        nowInfo.completeTask = getCurrAtlasTitle()
        mapCameraPositionInvoke {
            mapViewModel.addNow(nowInfo, it)

            focusPostNowMarker(nowInfo)
        }
    }

    /**
     * Reads the stored completion flag for the planet id held by the view model.
     */
    private fun getCurrAtlasTitle(): Boolean {
        return AtlasTitleStore.get().get(viewModel.planetId)
    }

    /**
     * The 1 s delay keeps postNowData set long enough for replaceNowList calls made during the
     * focus to still include it.
     */
    private suspend fun clearPostNowData() {
        delay(1000)
        postNowData = null
    }

    /**
     *  聚焦我刚刚发表的Now，等到它的Marker出现后再显示
     */
    internal fun focusPostNowMarker(
        nowData: NowLocationResult?
    ){
        if (nowData != null) {
            launch {
                delay(50)
                var target: MarkerDataNew?
                while (true) {
                    target = mapViewModel.findMarkerInCollision(nowData.emotionDataId, 12)
                    if (target != null) {
                        break
                    }
                    delay(50)
                }
                mapCameraPositionInvoke {
                    mapViewModel.showNowMarker(nowData, it, null)
                }
                clearPostNowData()
            }
        }
    }

    /**
     * 初始化 Position、Status、Battery的 Observer
     */
    private fun initDataObserver() {
        // Called once from the marker fetch callback in initData.
        initMineInfoObserver()
        initNowInfoObserver()
    }

    private fun initMineInfoObserver() {
        // Position、Status、Battery的 Observer
        locationAndInfoViewModel.startLocationAndInfo()
        locationAndInfoViewModel.mineLocationLiveData.observe(this) {
            mapCameraPositionInvoke { cameraPosition ->
                mapViewModel.mineLocationChanged(it, cameraPosition)
            }
        }
        // The pair is passed through unchanged.
        LiveEventBus.get<Pair<Int, Boolean>>("battery_change").observe(this) {
            mapViewModel.updateBattery(it)
        }
        //头像变更
        locationAndInfoViewModel.mineAvatarChangeLiveData.observe(this) {
            mapViewModel.updateAvatar(it)

            // Both avatar and nickname changes redraw the own avatar button.
            mapTitleInfoViewModel.changeAvatar(mBinding.layoutUi.mapMine)
        }
        locationAndInfoViewModel.mineNicknameChangeLiveData.observe(this) {
            mapViewModel.updateNickname(it)
            mapTitleInfoViewModel.changeAvatar(mBinding.layoutUi.mapMine)
        }
        locationAndInfoViewModel.remainTimeRecalculateLiveData.observe(this) {
            mapViewModel.updateRemainTime()
        }

        LiveEventBus.get<Int>("update_user_effect").observe(this) {
            mapViewModel.updateMineEffect(it)
        }

        //监听当前用户WU状态变化
        LiveEventBus.get<UserWhatsUpState>("whats_up_state_change").observe(this) {
            mapViewModel.updateWhatsUpState(it)
        }
        LiveEventBus.get<UserNotWhatsUpUnreadMsg>("not_whats_up_unread_msg_num_change").observe(this) {
            mapViewModel.updateHasNotWhatsUpUnreadMsg(it)
        }

        // The marker is redrawn only when the stored atlas flag differs from the view model's
        // copy; the region data is refreshed on every event.
        LiveEventBus.get<Boolean>("KEY_REFRESH_PLANET_DATA").observe(this) {
            //处理一下图文是否完成的字
            val currCompleteState = getCurrAtlasTitle()
            if (viewModel.atlasTitleComplete != currCompleteState) {
                viewModel.atlasTitleComplete = currCompleteState
                mapCameraPositionInvoke {
                    mapViewModel.refreshMarkerAboutMe(currCompleteState, it)
                }
            }
            refreshData()
        }
    }

    private fun initNowInfoObserver() {
        LiveEventBus.get<Long>("DEL_DYNAMIC").observe(this) { nowId ->
            mapCameraPositionInvoke {
                mapViewModel.deleteNow(nowId, it)
            }
        }

        // Unlike the other bus observers here, this one is tied to the view lifecycle.
        LiveEventBus.get<Long>("ack_now").observe(viewLifecycleOwner) {
            mapViewModel.updateNowReadState(it)
        }

        // The unread-Now callback is a single assignable property, so setting it again replaces
        // the previous handler.
        locationAndInfoViewModel.unreadNowStateCallback = {
            mapViewModel.updateNowReadState(it)
        }
    }

    /**
     * 初始化 地图移动的 Observer
     */
    private fun initMapMoveObserver() {
        // Both layers handle a window touch the same way: touches within 300 ms of the last are
        // ignored; otherwise the cluster fragment and the distance fragment are closed.
        mBinding.focusMarkerLayer.windowTouch = windowTouch@{
            if (ToolsUtils.isFastDoubleClick(300)){
                return@windowTouch
            }
            if (clusterNowFg != null && clusterNowFg!!.isAdded) {
                clusterNowFg?.finish()
            }
            clusterNowFg = null

            closeUserDistanceFragment()
        }
        mBinding.markerWindowLayer.windowTouch = windowTouch@{
            if (ToolsUtils.isFastDoubleClick(300)){
                return@windowTouch
            }
            if (clusterNowFg != null && clusterNowFg!!.isAdded) {
                clusterNowFg?.finish()
            }
            clusterNowFg = null

            closeUserDistanceFragment()
        }

        //收到地图移动，点击了详情界面的跳转
        mapViewModel.zoomInMarkerMapMoveLatLng.observe(this) {
            // Moves the map when a detail screen asks to go to a zoomed-in marker.
            mapHelper?.zoomInMoveMap(it.latLng)
        }

        //视图点击了某个Marker后的地图移动
        mapViewModel.markerClickMapMoveLatLng.observe(this) {
            // A manual click on a person marker zooms to the third level. An automatic zoom-in
            // zooms only to at least that level, keeping a deeper zoom. Other markers are only
            // panned to.
            if (MarkerDataNew.isPerson(it.markerType)) {
                if (!it.isAutoZoomIn) {
                    mapHelper?.zoom2ThirdLevel(it.latLng, "mapbox")
                } else {
                    zoom2AtLeastThirdLevel(it)
                }
            } else {
                mapHelper?.moveMap(it.latLng)
            }
        }

        // Vibrates for 30 ms; only types 1 and 2 have handlers, and the others are ignored.
        mapViewModel.autoZoomInMarkerLiveData.observe(this) {
            context?.vibrate(30L)
            when (it.markerType) {
                1 -> {
                    mineMarkerZoomIn(it)
                }

                2 -> {
                    userMarkerZoomIn(it)
                }

                else -> {}
            }
        }

        //某个Marker放大
        mapViewModel.zoomInMarkerLiveData.observe(this) {
            // A null value means nothing is zoomed in and is skipped without vibrating.
            if (it == null) return@observe

            context?.vibrate(30L)

            when (it.markerType) {
                1 -> {
                    mineMarkerZoomIn(it)
                }

                2 -> {
                    userMarkerZoomIn(it)
                }

                else -> {}
            }
        }

        //某个Marker缩小
        mapViewModel.zoomOutMarkerLiveData.observe(this) {
            // Undoes the zoom-in views for types 1 and 2; other types need nothing.
            when (it.markerType) {
                1 -> {
                    mineMarkerZoomOut(it)
                }

                2 -> {
                    userMarkerZoomOut(it)
                }

                else -> {}
            }
        }
    }

    private fun zoom2AtLeastThirdLevel(markerData: MarkerDataNew) {
        mapCameraPositionInvoke {
            // Passes the current zoom so the helper can keep it when it is already deeper.
            mapHelper?.zoom2AtLeastThirdLevel(markerData.latLng, it.zoom(), "mapbox")
        }
    }

    private fun mineMarkerZoomIn(markerData: MarkerDataNew) {
        // The title and bottom bar change only for manual zoom-ins; the button state changes in
        // both cases.
        if (!markerData.isAutoZoomIn) {
            mapCameraPositionInvoke {
                mapTitleInfoViewModel.mineMarkerClicked(
                    layoutTitleInfo = mapTitleInfoLayout,
                    cameraPosition = it
                )
            }
            mapTitleInfoViewModel.planetMineMarkerClick(mBinding.layoutUi)
        }
        mineMarkerZoom()
    }

    private fun mineMarkerZoomOut(markerData: MarkerDataNew) {
        mapTitleInfoViewModel.planetMarkerZoomOut(mBinding.layoutUi)
        mapCameraPositionInvoke {
            mapTitleInfoViewModel.zoomOut(mapTitleInfoLayout, it)
        }
        mineMarkerZoom(false)
    }

    /**
     * Hides the sign tips, sets the button state, then checks the clock notice against the state
     * just set.
     */
    private fun mineMarkerZoom(zoom: Boolean = true) {
        mapBottomViewModel.hideSignTips(mBinding.layoutUi.rootClockNoticeView)
        mapBottomViewModel.changeMineMarkerState(mBinding.layoutUi.imgMapReset, zoom)
        checkMineMarkerState()
    }

    private fun checkMineMarkerState() {
        val isMineMarkerZoomIn = mapBottomViewModel.isMineMarkerZoomIn
        val planetId = planetInfoViewModel.planetInfo?.plantId
        // The clock notice pop is only checked when the own marker is zoomed in, the planet is
        // known and the user has joined it.
        if (isMineMarkerZoomIn && planetId != null && planetInfoViewModel.planetInfo!!.joined) {
            mapBottomViewModel.checkAndShowClockNoticePop(
                planetId,
                mBinding.layoutUi.rootClockNoticeView,
                mBinding.layoutUi.imgClockNotice9,
                mBinding.layoutUi.layoutClockRootView
            )
        }
    }

    private fun userMarkerZoomIn(markerData: MarkerDataNew) {
        // The circle is added before the user data check, so a marker without userData still gets
        // it but leaves the title untouched.
        mapViewModel.fuzzyUtils.addCircle(mapHelper?.map, markerData, true)
        if (!markerData.isAutoZoomIn) {
            val userInfo = markerData.userData ?: return
            mapTitleInfoViewModel.userMarkerClicked(
                layoutTitleInfo = mapTitleInfoLayout,
                user = userInfo
            )
            mapTitleInfoViewModel.planetUserMarkerClick(mBinding.layoutUi)
        }
    }

    /**
     * Restores the title at the current camera, resets the bottom bar, and removes the circle
     * added in userMarkerZoomIn.
     */
    private fun userMarkerZoomOut(markerData: MarkerDataNew) {
        mapCameraPositionInvoke {
            mapTitleInfoViewModel.zoomOut(mapTitleInfoLayout, it)
        }
        mapTitleInfoViewModel.planetMarkerZoomOut(mBinding.layoutUi)
        mapViewModel.fuzzyUtils.removeCircle(markerData)
    }

    /**
     * Status -1 offers joining, 1 opens the clock history, and 2 shares the record; other statuses
     * do nothing.
     */
    internal fun clockIn() {
        planetInfoViewModel.checkPlantClock(
            viewLifecycleOwner,
            context
        ) { status, record ->
            if (status == -1) {
                showNotJoinPlanetTips()
            } else if (status == 1) {
                showPlanetLockHistory()
            } else if (status == 2) {
                sharePlanetLock(record)
            }
        }
    }

    private fun showNotJoinPlanetTips() {
        // After a join started from this prompt, the planet is fetched again and the title
        // refreshed.
        planetInfoViewModel.showPlanetNotJoinTips(context, viewLifecycleOwner) {
            joinPlanet(planetInfoViewModel.planetInfo, "others") {
                launch {
                    refreshPlanetInfo(getDetailPlanetInfo(planetInfo.plantId))
                }
            }
        }
    }

    /**
     * Updates the clock-in button before opening the history for the view model's planet; nothing
     * happens without planet info.
     */
    private fun showPlanetLockHistory() {
        planetInfoViewModel.planetInfo?.let {
            changeClockInState(it)
            PlantLockHistoryFragment.start(
                this,
                it.plantId,
                it.name,
                it.icon
            )
        }
    }

    private fun sharePlanetLock(clockRecord: PlantClockRecord?) {
        clockRecord?.let {
            changeClockInState(planetInfoViewModel.planetInfo)
            // The flag is set before serializing, so the shared JSON carries isShowAnimation true.
            it.isShowAnimation = true
            NavService.appNav.openPlanetLockShare(Gson().toJson(clockRecord))
        }
    }

    private fun changeClockInState(planetInfo: MapStyleInfo?) {
        // Sets the clock-in state from the planet and redraws the reset button image to match it.
        planetInfo ?: return
        mapBottomViewModel.setClockInState(planetInfo)
        mapBottomViewModel.changeButtonImage(mBinding.layoutUi.imgMapReset)
    }

    override fun onCameraMoveStarted(reason: Int, cameraPosition: ICameraPosition) {
        // The start of a move is handled like any other move step.
        onCameraMove(reason, cameraPosition)
    }

    override fun onCameraMove(reason: Int, cameraPosition: ICameraPosition) {
        singleTouchHelper?.setCurrentZoom(cameraPosition)
        mapViewModel.onCameraMove(reason, cameraPosition)
    }

    /**
     * On idle: updates the touch zoom, settles the markers, refreshes the center address, asks for
     * region Nows with the default force flag, and clears isTouchView.
     */
    override fun onCameraIdle(reason: Int, cameraPosition: ICameraPosition) {
        singleTouchHelper?.setCurrentZoom(cameraPosition)
        mapViewModel.onCameraIdle(reason, cameraPosition)
        loadScreenCenterAddress(cameraPosition)
        viewModel.checkAndLoadRegionNowList(cameraPosition)
        isTouchView = false
    }

    //替换地图上的列表
    internal fun replaceNowList(
        regionData: PlanetRegionDataResult?,
        cameraPosition: ICameraPosition
    ) {
        // While postNowData is set, the posted Now is always drawn. With no region data, an empty
        // result is built just to hold it. With region data, the Now is appended to a copy of
        // its nowList.
        var result = regionData
        val needAddPostNow = (postNowData != null)
        if (needAddPostNow && regionData == null) {
            result = PlanetRegionDataResult(
                showUserList = ArrayList(),
                nowList = ArrayList(),
                conveners = null
            )
        }
        //如果有发布的实时Now,就提前添加到列表中统一显示
        var nowList = result?.nowList
        if (needAddPostNow && postNowData != null) {
            nowList = nowList?.let { ArrayList<NowLocationResult>(it) }?.apply { add(postNowData!!) }
        }
        // The school flag is refreshed before the marker data is swapped.
        changeSchoolPlanet(cameraPosition)
        // With no region data and no posted Now, both lists are null.
        mapViewModel.replacePlanetData(nowList, result?.showUserList, cameraPosition)
    }

    override fun onSingleTouch(
        currentZoom: Float,
        cameraPosition: ICameraPosition?,
        before: Boolean
    ) {
        // Without a camera position the zoom is read from the map, or becomes -1f when there is
        // none.
        var zoom = currentZoom
        if (cameraPosition == null) {
            val currCameraPosition = mapHelper?.getCameraPosition()
            zoom = when (mapHelper != null && currCameraPosition != null) {
                true -> {
                    currCameraPosition.zoom()
                }

                false -> {
                    -1f
                }
            }
        }

        // In the before phase, the distance view is closed and a manual zoom-in is undone, and the
        // marker to center on is looked up in a coroutine.
        if (before) {
            closeUserDistanceFragment()

            val markerData = mapViewModel.zoomInMarkerData
            if (markerData != null && !markerData.isAutoZoomIn) {
                mapViewModel.mockZoomOut()
            }

            launch {
                // Since this assignment runs in a coroutine, the check below in the same call can
                // still see the earlier value; a later call then uses the found marker.
                centerMarkerData = markerData ?: mapViewModel.findNearestToCenterMarkerBySingleTouch()
            }
        }

        // Without a target only the zoom changes; with one the camera moves onto it and the target
        // is cleared so it is used once.
        if (centerMarkerData == null) {
            mapHelper?.moveCameraZoomTo(zoom)
        } else {
            mapHelper?.moveCamera(centerMarkerData!!.latLng, zoom)
            centerMarkerData = null
        }
    }

    /**
     * Finishes the distance fragment if it is still added and always drops the reference.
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
     * My position lies in the region in view, the circle through the view's corners whose Nows
     * this page loads, so a Now I send from here shows up here.
     */
    private val isRegionIn: Boolean
        get() {
            // No known location or no camera position counts as outside.
            val location = UserLocationManager.get()?.currentLocation ?: return false
            val cameraPosition = mapHelper?.getCameraPosition() ?: return false
            val center = cameraPosition.centerLatLng()
            // The radius is the center-to-north-east-corner distance: with that at 2000 and the
            // user 1500 from the center, the result is true.
            val corner = cameraPosition.getNorthEastLatLng()
            val distance = LocationTools.getGreatCircleDistance(center.lng, center.lat, corner.lng, corner.lat)
            return LocationTools.getGreatCircleDistance(center.lng, center.lat, location.longitude, location.latitude) <= distance
        }

    /**
     * Runs the callback synchronously with the current camera position, or skips it silently when
     * there is none.
     */
    private fun mapCameraPositionInvoke(callback: (cameraPosition: ICameraPosition) -> Unit) {
        mapHelper?.getCameraPosition()?.let { callback.invoke(it) }
    }

    override fun planetMapIsReady(): Boolean {
        return mapReady
    }

    override fun findZoomInMarkerByUserId(userId: Long): View? {
        return mBinding.focusMarkerLayer.findZoomInUserMarker()
    }

    /**
     * Looks up a marker of type 2 with the user's id.
     */
    override suspend fun findMarkerDataByUserId(userId: Long): MarkerDataNew? {
        return mapViewModel.findMarkerDataByIdType(userId, 2)
    }

    override suspend fun findMarkerDataByIdType(markerId: Long, markerType: Int): MarkerDataNew? {
        return mapViewModel.findMarkerDataByIdType(markerId, markerType)
    }

    /**
     * Zooms out whatever marker is currently zoomed in.
     */
    override fun clearShowDistanceMarker() {
        mapViewModel.mockZoomOut()
    }

    override fun onResume() {
        super.onResume()
        // A null planet from the resume check finishes the fragment; otherwise the title and
        // location are refreshed.
        planetInfoViewModel.onResume(context, viewLifecycleOwner) {
            if (it != null) {
                refreshPlanetInfo(it)
            } else {
                finish()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        planetInfoViewModel.onPause()
    }

    /**
     * Clears the saved planet and the planet-related user properties, unregisters the upload
     * callback, and closes the loading popup.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        PlanetManager.get().savePlanet(null)
        context?.let {
            planetInfoViewModel.changeUserPropertiesAboutPlanet(it, null)
        }
        NowUploadManager.removeCallBack(mNowUploadCallBack)

        dismissLoadingPop()
    }
}
