/*
 * Shows one user's personal-world map, which is either the viewer's own world or another user's,
 * and connects the map, the marker layers, the footstep list, the filters and the navigation
 * overlays. initView builds the MapHelper and the view models, and handleData fetches the user
 * location. Once the map is ready and a location exists, moveToUserLocation moves the camera to
 * zoomII, and initData then builds the projections, fetches markers, loads footsteps, running data
 * and outlines, and attaches the data observers. Marker lists flow from MapViewModel and
 * PersonalWorldViewModel LiveData into MapMarkerManager. Types hidden by a filter or by the place
 * manager are parked in viewModel.cacheData or cacheMarkerData and pushed back when they are shown
 * again. Taps on map markers, window markers and focus markers all end in dealMarkerClick or
 * onMarkerClickCallback, and the camera callbacks keep the markers, outline, footstep layer and
 * title bar in step.
 */
package io.telnonor.lite.map.personal

import android.graphics.Bitmap
import android.graphics.Paint
import android.location.Location
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.base.BaseSceneFragment
import io.telnonor.lite.component.utils.BusinessUtils
import io.telnonor.lite.map.ICameraPosition
import io.telnonor.lite.map.IMap
import io.telnonor.lite.map.UTMapView
import io.telnonor.lite.map.callback.OnCameraChangeCallback
import io.telnonor.lite.map.callback.OnMapReadyCallback
import io.telnonor.lite.map.callback.OnMarkerClickCallback
import io.telnonor.lite.map.data.FriendLocationInfoResult
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.data.MapLevel
import io.telnonor.lite.map.data.MapMarkerType
import io.telnonor.lite.map.data.MapRouteInfo
import io.telnonor.lite.map.data.MapType
import io.telnonor.lite.map.data.MarkerDataNew
import io.telnonor.lite.map.data.PointD
import io.telnonor.lite.map.data.UserNotWhatsUpUnreadMsg
import io.telnonor.lite.map.data.UserWhatsUpState
import io.telnonor.lite.map.data.footstep.FootstepInfo
import io.telnonor.lite.map.data.footstep.FootstepSimpleUserInfo
import io.telnonor.lite.map.data.footstep.LifeFootstepMsgBean
import io.telnonor.lite.map.data.interfaces.IMapMarkerData
import io.telnonor.lite.map.data.place.FenceData
import io.telnonor.lite.map.data.place.PlaceInfo
import io.telnonor.lite.map.footstep.listener.IQuickSign
import io.telnonor.lite.map.footstep.view.FootstepQuickSignLayout
import io.telnonor.lite.map.footstep.viewmodel.FootStepSignViewModel
import io.telnonor.lite.map.interfaces.MapConstVal
import io.telnonor.lite.map.main.utils.FuzzyAccurateLocationUtils
import io.telnonor.lite.map.main.utils.MapHelper
import io.telnonor.lite.map.main.utils.MapOffsetUtil
import io.telnonor.lite.map.main.utils.SingleTouchHelper
import io.telnonor.lite.map.main.view.marker.MarkerAdapter
import io.telnonor.lite.map.main.viewmodel.GhostViewModel
import io.telnonor.lite.map.main.viewmodel.LocModeMapCircleUtil
import io.telnonor.lite.map.main.viewmodel.MapLocationAndInfoViewModel
import io.telnonor.lite.map.main.viewmodel.MapMainAnalyzeEvent
import io.telnonor.lite.map.main.viewmodel.MapNaviViewModel
import io.telnonor.lite.map.main.viewmodel.MapOutlineViewModel
import io.telnonor.lite.map.main.viewmodel.MapViewModel
import io.telnonor.lite.map.main.viewmodel.updateRemarkInNow
import io.telnonor.lite.map.main.viewmodel.updateRemarkInUser
import io.telnonor.lite.map.main.viewmodel.mapmarker.MapMarkerManager
import io.telnonor.lite.map.manager.UserLocationManager
import io.telnonor.lite.map.model.IUTTileOverlay
import io.telnonor.lite.map.operate.IMapMarker
import io.telnonor.lite.map.operate.IMapNavi
import io.telnonor.lite.map.operate.IMapOffset
import io.telnonor.lite.map.operate.IMapSnapshot
import io.telnonor.lite.map.operate.IPlaceManagerProvider
import io.telnonor.lite.map.personal.viewmodel.FootstepDataManager
import io.telnonor.lite.map.personal.viewmodel.PersonalFootstepTileProvider
import io.telnonor.lite.map.personal.viewmodel.PersonalWorldFilterType
import io.telnonor.lite.map.personal.viewmodel.PersonalWorldViewModel
import io.telnonor.lite.map.running.viewmodel.PersonalWorldRunningViewModel
import io.telnonor.lite.map.utils.MapUtils
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.MapFragmentPersonalWorldBinding
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.ex.checkTopStackFragment
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.nav.ex.setFragmentResultListener
import io.telnonor.lite.now.data.NowLocationResult
import io.telnonor.lite.pop.SingleButtonPop
import io.telnonor.lite.pop.TipsPopup
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.user.VisitorUploadManager
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.initStatusBarHeight
import io.telnonor.lite.utils.ex.isTouchView
import io.telnonor.lite.utils.ex.setTouchView
import io.telnonor.lite.utils.ex.singleItemClickListener
import io.telnonor.lite.utils.ex.vibrate
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.user.data.FriendInfo
import io.cybezo.ui.common.AppScoreCheck
import io.cybezo.ui.footsetp.adapter.FootstepAdapter
import io.cybezo.ui.footsetp.utils.FootstepPageAnim
import io.cybezo.ui.footsetp.viewmodel.FootstepInfoViewModel
import io.cybezo.ui.footsetp.widget.FootstepLayoutManager
import io.cybezo.ui.mapnew.util.UnityUtils
import io.cybezo.ui.mine.social.JoinGroupFragment
import io.cybezo.utils.NotificationUtils
import io.cybezo.utils.SoundPoolHelper
import io.cybezo.utwidget.UTFrameAnimView
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs
import io.cybezo.view.SendAddFriendView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.abs

/**
 * The fragment is the callback target for the map (ready, style, camera and marker click), the
 * single-touch helper, the quick-sign layout, the marker, navi, offset, snapshot and place-manager
 * hooks, and the footstep tile data manager. Most of its override methods are called by those
 * collaborators rather than by the fragment itself.
 */
@FragmentProvider(link = ["map/personalWorld"])
class PersonalWorldFragment : BaseBindFragment<MapFragmentPersonalWorldBinding>(), OnMapReadyCallback,
    MapHelper.OnMapStyleChangeCallback, OnCameraChangeCallback, FootstepPageAnim.IPageAnimView,
    SingleTouchHelper.SingleTouchListener, IQuickSign, IMapMarker, IMapNavi, IMapOffset,
    OnMarkerClickCallback, IMapSnapshot, IPlaceManagerProvider, FootstepDataManager.IFootstepDataCallback {

    /**界面地图相关*/
    @Param(name = "param_is_show_place_manager")
    private var showPlaceManager = false

    /**
     * Only read for the user's own world. When it is false, showPersonalWorldPermissionDialog runs
     * announcementAction instead of opening the chooser page.
     */
    @Param(name = "param_is_show_perm")
    private var needShowPermissionDialog = false
    //地图处理相关Kt
    var mapHelper: MapHelper? = null
    /**
     * This is the zoom target picked by onSingleTouch. It is filled in a coroutine when a touch
     * starts, and it is cleared right after the camera has been moved to it.
     */
    private var centerMarkerData: MarkerDataNew? = null
    //地图是否已经准备好
    private var isMapReady = false
    /**
     * 生命周期协程
     */
    private var lifeJob: Job? = null
    //标点列表
    private var markerAdapter: MarkerAdapter? = null
    //屏幕事件分发
    private var singleTouchHelper: SingleTouchHelper? = null
    //音效
    private var soundPoolHelper: SoundPoolHelper? = null
    /**
     * Each view model is obtained through viewModels(), so it is scoped to this fragment instance
     * and is created once per fragment, not once per view.
     */
    internal val mapMarkerManager: MapMarkerManager by viewModels()
    internal val mapViewModel: MapViewModel by viewModels()
    internal val locationAndInfoViewModel: MapLocationAndInfoViewModel by viewModels()
    internal val footstepInfoViewModel: FootstepInfoViewModel by viewModels()
    private val footstepSignViewModelProvider: FootStepSignViewModel by viewModels()
    private val mapOutlineViewModel: MapOutlineViewModel by viewModels()
    private val ghostViewModel: GhostViewModel by viewModels()
    private val mapNaviViewModel: MapNaviViewModel by viewModels()
    private val runningViewModel: PersonalWorldRunningViewModel by viewModels()
    /**
     * Each sound is registered in SoundPoolHelper under the hashCode string of its raw resource
     * id. clusterNowGroupClicked plays a random entry using the same key, so both places must
     * build the key the same way.
     */
    private val audioList = arrayListOf(R.raw.paopao_01, R.raw.paopao_02, R.raw.paopao_03, R.raw.paopao_04)
    private val unityUtils: UnityUtils by lazy {
        UnityUtils()
    }

    /**
     * Used by userMarkerFuzzyClicked to decide whether an accurate-location request for a marker
     * counts as frequent, which changes the text and action of the popup.
     */
    internal val fuzzyAccurateLocationUtils: FuzzyAccurateLocationUtils by lazy {
        FuzzyAccurateLocationUtils()
    }

    override fun getLayout(): Int {
        return R.layout.map_fragment_personal_world
    }

    /**
     * The scene type is declared as a full-screen animated scene for the base scene fragment.
     */
    override var sceneType: BaseSceneFragment.SceneType = BaseSceneFragment.SceneType.FullScreenAnimate

    /**
     * Passed to viewModel.init together with userId. Code here reads the flag back through
     * viewModel.isStranger: strangers get no friend observers and no footstep list fetch.
     */
    @Param(name = "param_is_stranger")
    private var isStranger = false
    /**
     * Its circle is added, updated and removed together with mapViewModel.fuzzyUtils whenever a
     * marker with markerType 2 zooms in, moves or zooms out. It also reacts to fuzzy-location
     * changes.
     */
    private val locModeUtil: LocModeMapCircleUtil by lazy {
        LocModeMapCircleUtil()
    }

    /**
     * Holds the shared page state that almost every method reads: userId, isSelfWorld, isStranger,
     * chooseType, backupChooseType, cacheData and cacheMarkerData.
     */
    internal val viewModel: PersonalWorldViewModel by viewModels()

    /**页面传来的参数*/
    @Param(name = "param_life_footstep_info")
    private var lifeFootstepMsgBean: LifeFootstepMsgBean? = null

    /**
     * Stays null when no "id" argument is passed; that null is passed on as is to viewModel.init
     * and VisitorUploadManager.upload.
     */
    // ========== 基础数据 ==========
    @Param(name = "id")
    private var userId: Long? = null

    /**
     * Only created in non-Baidu mode by loadFootstepData. In Baidu mode it stays null, so the
     * visible, clearCache and remove calls on it do nothing.
     */
    private var tileOverlay: IUTTileOverlay? = null
    /**
     * Collects the footstep points delivered to footstepDataCallback. The overlay cache is cleared
     * after each batch so the tiles are drawn again with the new points.
     */
    private val tileProvider: PersonalFootstepTileProvider by lazy {
        PersonalFootstepTileProvider()
    }
    /**
     * Moves the views in followMoveViews together when offsetY is called.
     */
    private val mapOffsetUtil: MapOffsetUtil by lazy {
        MapOffsetUtil()
    }


    /**
     * viewModel.init runs before initMap, which passes viewModel on to mapViewModel.init. The
     * view-level setup follows, and VisitorUploadManager is told about the visit last.
     */
    override fun initView() {
        super.initView()
        viewModel.init(userId, isStranger)
        mBinding.layoutUi.mStatusBar.initStatusBarHeight()

        // In Baidu mode, footsteps are drawn by footstepMapLayer, which onMapReady binds to the
        // map. Otherwise that layer is hidden, and footsteps come from the tile overlay added in
        // loadFootstepData.
        if (MapConstVal.useBaidu) {
            // Baidu map layer type
            mBinding.footstepMapLayer.changeType(2)
        } else {
            mBinding.footstepMapLayer.showOrHideFootstep(false)
        }

        // layoutQuickSign is lateinit. It must be assigned before any quick-sign call such as
        // showNeedSignInfo, ignoreItem or signSuccess, or Kotlin throws
        // UninitializedPropertyAccessException.
        layoutQuickSign = mBinding.layoutUi.layoutQuickSign
        // initMap shows the loading view. That view is hidden again in initData when needSign is
        // false.
        initMap()
        initAudio()
        initStreetInfo()
        initFootstepList()
        initMarkerAdapter()
        // The page starts with touch-view mode off. onCameraIdle resets it to false after every
        // camera stop.
        setTouchView(false)
        initLifeFootstep()
        VisitorUploadManager.upload(userId, 1)
    }


    /**
     * MapHelper wraps mapView, and this fragment is registered as its ready, style, camera and
     * marker-click listener before the marker view models are initialised with the same helper.
     */
    private fun initMap() {
        showLoadingView()//显示缺省图
        mapHelper = MapHelper(
            mBinding.mapView,
            this
        ).apply {
            mapReadyCallback = this@PersonalWorldFragment //准备监听
        }
        mapHelper?.mapStyleChangeCallback = this
        mapHelper?.cameraChangeCallback = this
        //地图标点点击
        mapHelper?.onMarkerClickCallback = this
        // 初始化点位
        mapViewModel.init(viewModel, 2)
        // The marker manager gets this fragment as its host and the helper as its map access. Its
        // dataCallback is attached later, in initMapMarkerInfoObserver.
        mapMarkerManager.init(context, this, mapHelper, 2)
        // The touch view reports single-finger zoom gestures back to onSingleTouch.
        singleTouchHelper = SingleTouchHelper(mBinding.touchView, this)
        // runningViewModel only gets its context here. Its data is requested later by
        // loadRunningData inside initData.
        runningViewModel.init(context)
    }

    private fun showLoadingView() {
        mBinding.layoutUi.mapLoadingView.show()
    }

    fun hideLoadingView() {
        mBinding.layoutUi.mapLoadingView.hide()
    }

    /**
     * The null check stops a second sound pool from being built. onDestroyView releases the pool
     * and sets it to null, so a recreated view loads the sounds again.
     */
    private fun initAudio() {
        if (soundPoolHelper == null) {
            soundPoolHelper = SoundPoolHelper(audioList.size).apply {
                audioList.forEach {
                    load(context, it.hashCode().toString(), it)
                }
            }
        }
    }

    /**
     * The address title is drawn underlined and anti-aliased because it works as a clickable link
     * that opens RankMapClickListener.
     */
    private fun initStreetInfo() {
        mBinding.layoutUi.mapTitleView.paint.apply {
            flags = Paint.UNDERLINE_TEXT_FLAG
            isAntiAlias = true
        }
    }

    /**
     * Returns without doing anything until locationAndInfoViewModel.currLocation is known.
     * Otherwise it refreshes the places around that location for the current camera.
     */
    private fun updatePlace() {
        val currLocation = locationAndInfoViewModel.currLocation ?: return
        mapCameraPositionInvoke { cameraPosition ->
            mapViewModel.updatePlace(currLocation, cameraPosition)
        }
    }

    /**
     * The footstep panel starts hidden. initFootstepObserver makes it visible when the first
     * footstep list arrives.
     */
    private fun initFootstepList() {
        mBinding.layoutUi.layoutFootstep.takeIf {
            it.visibility == View.VISIBLE
        }?.apply {
            visibility = View.GONE
        }
        // The layout shows 4 head items when FootstepLayoutManager.getMaxCount() is 5, and 3 for
        // any other maximum.
        val headCount = if (FootstepLayoutManager.getMaxCount() == 5) 4 else 3
        val layoutManager = FootstepLayoutManager(requireContext(), headCount)
        mBinding.layoutUi.listFootStep.layoutManager = layoutManager
        FootstepAdapter().also {
            mBinding.layoutUi.listFootStep.adapter = it
            it.singleItemClickListener { adapter, view, position ->
                if (adapter is FootstepAdapter) {
                    // The adapter data is copied into a new list, so the list handed to the
                    // footstep page does not change when the adapter later changes.
                    val footstepList = arrayListOf<FootstepInfo>()
                    footstepList.addAll(adapter.data)

                    val currentItem = footstepList[position]
                    val (openX, openY) = FootstepPageAnim.getViewCenterLocation(view)
                    // openViewType adds 4 to the adapter view type, and getPageAnimView answers
                    // only types 4 to 7. For example, item view type 1 is sent as 5, and the
                    // return animation then looks up the list child at the stored index.
                    val srcInfo = FootstepPageAnim.Builder()
                        .openX(openX)
                        .openY(openY)
                        .footstepInfo(currentItem)
                        .openViewType(adapter.getItemViewType(position) + 4)
                        .index(mBinding.layoutUi.listFootStep.indexOfChild(view))
                        .openFragmentName(this@PersonalWorldFragment::class.java.name)
                        .buildSrcInfo()
                    // In the user's own world, an unknown place opens alone together with the
                    // unknown footsteps near it. An unsigned item opens alone. A signed item opens
                    // the whole list at the tapped position. Other worlds pass the tap to
                    // InitFootstepListTask.
                    if (viewModel.isSelfWorld) {
                        // Without a self user info the tap is dropped and no page is opened.
                        val simpleUserInfo = FootstepSimpleUserInfo.createSelf(requireContext()) ?: return@singleItemClickListener
                        if (currentItem.unknown == true) {
                            // 未知地点
                            NavService.mapNav.openFootstep(
                                position = 0,
                                listData = arrayListOf(currentItem),
                                data = simpleUserInfo,
                                srcInfo = srcInfo,
                                unknownList = footstepInfoViewModel.getNearUnknownFootstepList(
                                    currentItem,
                                    footstepList
                                ),
                                from = "timeline"
                            )
                        } else if (currentItem.sign == false) {
                            // 未打卡
                            NavService.mapNav.openFootstep(
                                position = 0,
                                listData = arrayListOf(currentItem),
                                data = simpleUserInfo,
                                srcInfo = srcInfo,
                                from = "timeline"
                            )
                        } else {
                            // 有打卡足迹，进入足迹详情
                            NavService.mapNav.openFootstep(
                                position = position,
                                listData = footstepList,
                                data = simpleUserInfo,
                                srcInfo = srcInfo,
                                from = "myworld"
                            )
                        }
                    } else {
                        // The non-self path needs a coroutine, so it is launched from the fragment
                        // and runs as a task holding the tapped position, the copied list and the
                        // animation source.
                        launch {
                            InitFootstepListTask(this@PersonalWorldFragment, position, footstepList, srcInfo).run()
                        }
                    }
                }
            }
        }
    }

    /**
     * Two layers share click handling. The window layer sends every click straight to
     * dealMarkerClick. The focus layer first checks whether the click belongs to the focused
     * navigation pair.
     */
    private fun initMarkerAdapter() {
        // The focus layer needs a reference to the window layer.
        mBinding.focusMarkerLayer.markerWindowLayer = mBinding.markerWindowLayer
        val adapter = MarkerAdapter().apply {
            markerClickCallback = { markerData, clickType ->
                dealMarkerClick(markerData, clickType)
            }
        }
        markerAdapter = adapter
        mBinding.markerWindowLayer.setAdapter(adapter)
        // Click type 1 on the focus layer only pans to the marker. Types 2, 4, 6 and 7 on a focus
        // marker close the pages stacked above this one and go to mapNaviViewModel. Everything
        // else goes through dealMarkerClick.
        mBinding.focusMarkerLayer.markerClickCallback = { markerData, clickType ->
            if (clickType == 1) {
                mapHelper?.moveMap(markerData.latLng)
            } else if ((clickType == 2 ||
                    clickType == 4 ||
                    clickType == 6 ||
                    clickType == 7) && mapViewModel.checkIsFocusMarker(markerData)
            ) {
                closeAllTopWin()
                mapNaviViewModel.setFocusMarkerClickInfo(markerData, clickType)
            } else {
                dealMarkerClick(markerData, clickType)
            }
        }
    }

    /**
     * Every click first returns the markers to their normal state. A click type with no branch in
     * the when stops after that reset. For example, 4, 6 and 7 all open a place, and 5 opens an
     * unknown footstep.
     */
    private fun dealMarkerClick(markerData: MarkerDataNew, clickType: Int) {
        mapMarkerManager.onMarkerNormal()
        when (clickType) {
            1 -> mineMarkerClicked(markerData)
            2 -> userMarkerClicked(markerData)
            8 -> userMarkerFuzzyClicked(markerData)
            3 -> nowMarkerClicked(markerData)
            102 -> sleepClicked(markerData)
            4, 6, 7 -> placeMarkerClicked(
                markerData
            )
            5 -> unknownFootstepMarkerClicked(markerData)
            14 -> groupMarkerClicked(markerData)
            103 -> placeMarker3DClickedSetting(markerData)
            108 -> placeMarker3DClickedFence(markerData)
            104 -> placeMarker3DClickedRoute(markerData)
            105 -> placeMarker3DClickedFriendHome(markerData)
            16 -> chatBoardMarkerClicked(markerData)
            202 -> clusterNowGroupClicked(markerData)
            203 -> clusterNowClicked(markerData)
            204 -> clusterUserClicked(markerData)
            205 -> clusterMineClicked(markerData)
        }
    }

    /**
     * Keeps the window-layer adapter in step with mapViewModel. ALL_POS asks for every item to be
     * repositioned from currCollisionList, and any other value carries the changed items.
     */
    private fun initMarkerAdapterObserver() {
        mapViewModel.updateListLiveData.observe(this) {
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
        // An empty focus list is ignored. Otherwise the focus layer repositions its markers and
        // the navi view model gets the new focus data.
        mapViewModel.focusMarkerUpdateLiveData.observe(this) {
            if (it.isNotEmpty()) {
                mBinding.focusMarkerLayer.updateFocusAllPosition()
                mapNaviViewModel.updateFocusData(it)
            }
        }
    }

    /**
     * The location fetch and the map readiness can finish in either order. This callback moves the
     * camera only if the map is already ready. Otherwise onMapReady does the move once the
     * location is there, so the camera is moved once the second of the two completes.
     */
    override suspend fun handleData() {
        super.handleData()
        checkIsFirstInPersonalWorld()
        // When no autoFrom source was passed, the enter event is recorded as coming from the
        // personal center.
        viewModel.eventEnter(autoFrom ?: "personal_center")
        viewModel.fetchUserLocation {
            if (isMapReady) {
                moveToUserLocation()
            }
        }
    }

    /**
     * The permission or announcement flow only runs in the user's own world.
     */
    private fun checkIsFirstInPersonalWorld() {
        if (!viewModel.isSelfWorld) return
        showPersonalWorldPermissionDialog()
    }

    /**
     * This method always leads to one of two outcomes: the announcement action, or the
     * personal-world chooser page opened with an empty string and 1.
     */
    private fun showPersonalWorldPermissionDialog() {
        if (!needShowPermissionDialog) {
            announcementAction()
            return
        }
        NavService.userNav.opePersonalWorldChoseFr("", 1)
    }

    /**
     * When true, initData leaves the loading view on screen instead of hiding it after the camera
     * settles.
     */
    @JvmField
    @Param(name = "param_is_need_sign")
    var needSign: Boolean = false




    /**
     * The ready flag is set first, so a location that arrives later moves the camera directly. The
     * outline view model and, in Baidu mode, the footstep layer are bound to the map before the
     * first camera move.
     */
    override fun onMapReady(map: IMap) {
        isMapReady = true
        if (MapConstVal.useBaidu) {
            mBinding.footstepMapLayer.bindMap(map)
        }
        mapOutlineViewModel.init(map, 2)
        moveToUserLocation()
    }

    /**
     * Does nothing while viewModel.userLocation is null. The Location object is built with an
     * empty provider and exists only to carry the coordinates. This fragment assigns currLocation
     * only here, and only for the user's own world.
     */
    private fun moveToUserLocation() {
        viewModel.userLocation?.let {
            val location = Location("")
            location.latitude = it.latitude
            location.longitude = it.longitude

            if (viewModel.isSelfWorld) {
                locationAndInfoViewModel.currLocation = location
            }

            // The work runs in a coroutine that reads mapHelper again and drops the move if the
            // helper is gone. getMapLocation converts the location before the camera is moved to
            // zoomII.
            launch {
                val helper = mapHelper ?: return@launch
                val latLngII = mapViewModel.getMapLocation(location)
                val zoomLevel = MapLevel.zoomII()
                // initData gets the same location object once the move finishes, and it checks the
                // zoom that was actually reached.
                helper.moveMap(latLngII, zoomLevel) {
                    initData(location)
                }
            }
        }
    }

    //初始化数据
    fun initData(location: Location) {
        // The callback can fire before the camera reaches zoomII. In that case the map is moved
        // again and initData runs again. Loading only happens once the reported zoom is within
        // 0.01 of zoomII, so the projections below are always built at that level.
        mapCameraPositionInvoke { cameraPosition ->
            if (abs(cameraPosition.zoom() - MapLevel.zoomII()) > 0.01f) {
                // 尚未到达目标缩放级别，重新移动后再初始化
                launch {
                    val latLngII = mapViewModel.getMapLocation(location)
                    mapHelper?.moveMap(latLngII, MapLevel.zoomII()) {
                        initData(location)
                    }
                }
            } else {
                // Opening the place manager from a parameter goes through the same openSelfPlace
                // path as a tap on the self-place button. It also hides buttons and markers.
                if (showPlaceManager) {
                    viewModel.isShowPlaceManager = true
                    openSelfPlace("user_card")
                }
                // 不需要签到时，隐藏loading
                if (!needSign) {
                    hideLoadingView()
                }
                //回到中心点，初始化标点
                val map = mBinding.mapView
                // Both projections use the same camera position and the current map view size.
                // They must exist before fetchMarkerData, because the markers are placed with
                // them.
                mapMarkerManager.initMapProjection(
                    cameraPosition,
                    map.width,
                    map.height,
                    resources
                )
                // mapNaviViewModel.preInit runs between the two projection setups, before the
                // markers are fetched.
                mapNaviViewModel.preInit()
                mapViewModel.initMapProjection(
                    cameraPosition,
                    map.width,
                    map.height,
                    resources
                )
                // The data and map-move observers are attached only after the first marker fetch
                // calls back. Their handlers therefore start from a state where the projection and
                // the initial markers already exist.
                mapViewModel.fetchMarkerData(
                    location,
                    cameraPosition
                ) {
                    initDataObserver()
                    initMapMoveObserver()
                }
                //加载当前用户的足迹
                loadFootstepData(map)
                //访客足迹列表
                fetchFootstepList()
                //打卡
                mapOutlineViewModel.fetchArrivedCountry(location, viewModel.userId, viewModel.isSelfWorld)
                loadRunningData()
                updateAddressAndWeatherData()
            }
        }
    }

    /**
     * Requests the running data for the world's user. The result arrives through
     * runningDataLiveData, which initMapMarkerInfoObserver observes.
     */
    private fun loadRunningData() {
        runningViewModel.loadRunningData(viewModel.userId)
    }


    //初始化足迹（两种方式）
    private fun loadFootstepData(map: UTMapView) {
        // There are two sources. Baidu mode has mapViewModel draw into footstepMapLayer. Other
        // modes add a tile overlay that FootstepDataManager fills through footstepDataCallback.
        if (MapConstVal.useBaidu) {
            mapHelper?.map?.let { m ->
                mapViewModel.fetchFootstepData(
                    lifecycleScope, mBinding.mapView, mBinding.footstepMapLayer, m, viewModel.userId
                )
            }
        } else {
            // The overlay is only added when the map exists. Its provider is the same tileProvider
            // that footstepDataCallback adds points to.
            tileOverlay = mapHelper?.map?.addTileOverlay(tileProvider)
            if (viewModel.isSelfWorld) {
                // The own world uses the shared "mine" manager. onDestroyView removes this
                // fragment from that manager's listeners again.
                FootstepDataManager.getMine()
                    .init(map.context, this, this)
            } else {
                // For another user, getFuzzyMeTime is called inside a coroutine, and its result
                // picks the manager instance together with the user id.
                launch {
                    val longValue = viewModel.getFuzzyMeTime(viewModel.userId)
                    FootstepDataManager.get(viewModel.userId, longValue)
                        .init(map.context, this@PersonalWorldFragment, this@PersonalWorldFragment)
                }
            }
        }
    }


    //获取访客足迹数据列表
    private fun fetchFootstepList() {
        // A null id asks for the current user's own footsteps. Strangers fetch nothing, so the
        // footstep panel stays hidden for them.
        if (viewModel.isSelfWorld) {
            footstepInfoViewModel.fetchFriendFootsteps(null)
        } else if (!viewModel.isStranger) {
            // 陌生人访客，不需要获取足迹列表
            footstepInfoViewModel.fetchFriendFootsteps(viewModel.userId)
        }
    }

    //初始化地图监听
    private fun initMapMoveObserver() {
        // Any touch on either marker window layer returns focused markers to normal through the
        // same recoverMapMarker path.
        val function: () -> Unit = {
            recoverMapMarker()
        }
        mBinding.markerWindowLayer.windowTouch = function
        mBinding.focusMarkerLayer.windowTouch = function


        // Auto zoom-in vibrates for 30 ms. For markerType 2 it adds both circles, the fuzzyUtils
        // one and the locModeUtil one, at the marker.
        mapViewModel.autoZoomInMarkerLiveData.observe(this) {
            context?.vibrate(30L)
            if (it.markerType == 2) {
                //在迷雾中浏览 显示迷雾圆
                mapViewModel.fuzzyUtils.addCircle(mapHelper?.map, it)
                locModeUtil.addCircle(mapHelper?.map, it)
            }
        }

        // A null value is skipped without vibrating. Otherwise this handler behaves like the auto
        // zoom-in handler above.
        mapViewModel.zoomInMarkerLiveData.observe(this) {
            //在迷雾中浏览 显示迷雾圆
            if (it == null) {
                return@observe
            }
            context?.vibrate(30L)
            if (it.markerType == 2) {
                mapViewModel.fuzzyUtils.addCircle(mapHelper?.map, it)
                locModeUtil.addCircle(mapHelper?.map, it)
            }
        }

        // Zooming out removes the circles only for markerType 2, so other marker types leave any
        // circle unchanged.
        mapViewModel.zoomOutMarkerLiveData.observe(this) {
            //移除迷雾圆
            if (it.markerType == 2) {
                mapViewModel.fuzzyUtils.removeCircle(it)
                locModeUtil.removeCircle()
            }
        }

        // The map is panned to the zoomed-in marker's new position, and both circles follow it.
        mapViewModel.zoomInMarkerMapMoveLatLng.observe(this) {
            //移动缩放更新迷雾圆
            mapHelper?.zoomInMoveMap(it.latLng)
            mapViewModel.fuzzyUtils.updateCircle(mapHelper?.map, it)
            locModeUtil.updateCircle(mapHelper?.map, it)
        }

        // Persons, nows and single markers zoom to at least the third level. Cluster markers do
        // the same only when they contain mine or user data. Every other marker just pans without
        // changing the zoom.
        mapViewModel.markerClickMapMoveLatLng.observe(this) {
            val type = it.markerType
            if (MarkerDataNew.isPerson(type)
                || MarkerDataNew.isNow(type)
                || MarkerDataNew.isSingleMarker(type)
            ) {
                zoom2AtLeastThirdLevel(it.latLng)
            } else if (MarkerDataNew.isClusterMarker(type)
                && (it.mineData != null || it.userData != null)
            ) {
                //点击聚合点的要判断内部是否有 个人marker 和 人群
                zoom2AtLeastThirdLevel(it.latLng)
            } else {
                mapHelper?.moveMap(it.latLng)
            }
        }
    }

    /**
     * The current zoom is passed along with the target. It is read through
     * mapCameraPositionInvoke, so nothing happens when no camera position is available.
     */
    private fun zoom2AtLeastThirdLevel(latLng: LatAndLng) {
        mapCameraPositionInvoke { cameraPosition ->
            mapHelper?.zoom2AtLeastThirdLevel(latLng,cameraPosition.zoom())
        }
    }

/**
 * 当前页面为个人世界的展示页面。
 */
    private fun initLifeFootstep() {
        // The life-footstep task only runs when a bean was passed in. Its job is kept in lifeJob
        // so that onPause can cancel it.
        lifeFootstepMsgBean?.let {
            lifeJob = lifecycleScope.launch {
                InitLifeFootstepTask(it, this@PersonalWorldFragment).run()
            }
        }
        // jumpShareFootstep reads footstepShareData.value, so sharing does nothing until that
        // value has been set.
        footstepInfoViewModel.getShareFootstep()
    }

    //显示生命足迹 导入第三方 弹框
    fun showLifeFootstepImportDialog(bean: LifeFootstepMsgBean) {
        // The dialog cannot be cancelled. Its only button dismisses it and goes on to the share
        // page with the same bean.
        TipsPopup(requireContext(), this).setCancelable(false).setType(1)
            .setTitle(i18n("lifetime_footprints_name"))
            .setContent(i18nArgs("footprint_upload_notice", bean.addFootStepPoints))
            .setOk(
                i18n("common_button_ok")
            ).hideRainbowView().setOkClick {
                it.dismiss()
                jumpShareFootstep(bean)
            }.showPopupWindow()
    }

    //显示生命足迹 导入第三方 成功通知
    fun showLifeFootstepImportSucceedDialog(bean: LifeFootstepMsgBean) {
        // The success text is filled from the bean's succeed count, city count, percent value and
        // title value, in that order.
        TipsPopup(requireContext(), this).setCancelable(false).setType(1)
            .setTitle(i18n("lifetime_footprints_name"))
            .setContent(
                i18nArgs(
                    "footprint_success_notice",
                    bean.succeedCount,
                    bean.cityCount,
                    bean.percentValue,
                    bean.getTitleValue()
                )
            )
            .setOk(i18n("common_button_ok")).hideRainbowView().setOkClick {
                it.dismiss()
                jumpShareFootstep(bean)
            }.showPopupWindow()
    }

    /**
     * The shared data object is changed in place: its type becomes the bean's type, or 0 when
     * there is no bean. With no share data yet, nothing is opened.
     */
    internal fun jumpShareFootstep(bean: LifeFootstepMsgBean? = null) {
        val shareFootstepMsgBean =
            footstepInfoViewModel.footstepShareData.value
        shareFootstepMsgBean?.type = bean?.type ?: 0
        shareFootstepMsgBean?.apply {
            NavService.mapNav.openSharePersonal(
                shareFootstepMsgBean,
                "from_share_map_personal_world"
            )
        }
    }

    override fun initListener() {
        super.initListener()
        // Each choseStateCallback value starts two separate coroutines, one for the state block
        // and one for the refresh block. Neither waits for the other.
        LiveEventBus.get<Int>("choseStateCallback").observe(this) {
            launch {
                choseStateBlock(it, this@PersonalWorldFragment)
            }
            launch {
                choseStateRefreshBlock(this@PersonalWorldFragment)
            }
        }
        val imgFilter = mBinding.layoutUi.imgFilter
        // These click handlers are attached only when isTouchView is false. imgSelfPlace below
        // is always wired.
        if (!isTouchView) {
            imgFilter.forbidSimulateClick()
            imgFilter.setOnClickListener {
                // Opens the personal world filter page.
                showFilterFragment()
            }
        }
        val imgSelfPlace = mBinding.layoutUi.imgSelfPlace
        imgSelfPlace.forbidSimulateClick()
        imgSelfPlace.setOnClickListener {
            openSelfPlace("myworld")
        }
        // 只有自己的世界才展示分享和地点入口
        val mapShare = mBinding.layoutUi.mapShare
        // Visibility is only written when it differs from the wanted state. The share button and
        // the self-place button are visible only in the user's own world.
        val selfWorld = viewModel.isSelfWorld
        if (selfWorld != (mapShare.visibility == View.VISIBLE)) {
            mapShare.visibility = if (selfWorld) View.VISIBLE else View.GONE
        }
        val selfWorld1 = viewModel.isSelfWorld
        if (selfWorld1 != (imgSelfPlace.visibility == View.VISIBLE)) {
            imgSelfPlace.visibility = if (selfWorld1) View.VISIBLE else View.GONE
        }
        if (!isTouchView) {
            mapShare.forbidSimulateClick()
            // Each of these buttons gets its own listener class, built with the view, 800L, true,
            // the context and this fragment.
            mapShare.setOnClickListener(ShareFootstepClickListener(mapShare, 800L, true, context, this@PersonalWorldFragment))
        }
        val imgClose = mBinding.layoutUi.imgClose
        if (!isTouchView) {
            imgClose.forbidSimulateClick()
            imgClose.setOnClickListener(FinishClickListener(imgClose, 800L, true, context, this@PersonalWorldFragment))
        }
        val mapTitleView = mBinding.layoutUi.mapTitleView
        if (!isTouchView) {
            mapTitleView.forbidSimulateClick()
            mapTitleView.setOnClickListener(RankMapClickListener(mapTitleView, 800L, true, context, this@PersonalWorldFragment))
        }
        val cardStatusHistory = mBinding.layoutUi.cardStatusHistory
        if (!isTouchView) {
            cardStatusHistory.forbidSimulateClick()
            cardStatusHistory.setOnClickListener(UserStatusClickListener(cardStatusHistory, 800L, true, context, this@PersonalWorldFragment))
        }

        // These observers are registered here, before initData, so marker adapter updates and
        // ghost or fence events are handled from the start.
        initMarkerAdapterObserver()
        initGhostListener()
        initPlaceFenceListener()
    }

    /**
     * After the place manager opens, the function buttons are hidden and hideOtherMarker leaves
     * only the place types on the map. closePlaceManager undoes both steps.
     */
    private fun openSelfPlace(from: String = "myworld") {
        NavService.mapNav.openPlaceManager(from)
        hideMapFuncBtn()
        hideOtherMarker()
    }

    /**
     * Looks up the world user's marker in a coroutine and zooms it in. Nothing happens if no
     * marker is found.
     */
    fun focusUser() {
        launch {
            mapViewModel.findUserMarkerData(viewModel.userId)?.let {
                markerZoomIn(it)
            }
        }
    }

    //地理围栏的监听
    private fun initPlaceFenceListener() {
        // A fence change updates the view model's fence data first. A coroutine then updates the
        // fence marker itself.
        LiveEventBus.get<FenceData>("KEY_FENCE_STATUS_CHANGE")
            .observe(this) { fenceData ->
                mapViewModel.updatePlaceFence(fenceData)
                launch {
                    updateFenceMarker(fenceData, this@PersonalWorldFragment)
                }
            }
        // A deleted fence id is removed from the non-cluster fence markers.
        LiveEventBus.get<Long>("KEY_FENCE_DELETE").observe(this) {
            mapMarkerManager.deleteNotClusterDataItem(it, MapMarkerType.TYPE_FENCE)
        }
    }

    /**
     * A popup with the version number appears only for a non-empty version, and only while a
     * context is attached.
     */
    private fun initGhostListener() {
        ghostViewModel.targetIsLowVersion.observe(this) { version ->
            if (!TextUtils.isEmpty(version)) {
                context?.let {
                    SingleButtonPop(it) {}.apply {
                        setTitle("")
                        setContent(i18nArgs("lbs_version_low", version))
                        setConfirm(i18n("common_button_ok"))
                    }.showPopupWindow()
                }
            }
        }
    }

    /**
     * Called once, after the first marker fetch. It wires the own, friend, now, place, footstep,
     * outline and marker-list observers in that order.
     */
    private fun initDataObserver() {
        initMineInfoObserver()
        initFriendInfoObserver()
        initNowInfoObserver()
        initPlaceInfoObserver()
        initFootstepObserver()
        initMapOutlineObserver()
        initMapMarkerInfoObserver()
    }

    private fun initMineInfoObserver() {
        // Location and info updates start for every world. The observers below are attached only
        // for the user's own world.
        locationAndInfoViewModel.startLocationAndInfo()
        if (!viewModel.isSelfWorld) return
        // 监听电量变化
        LiveEventBus.get<Pair<*, *>>("battery_change").observe(this) {
            mapViewModel.updateBattery(it)
        }
        // Every change needs a camera position. When mapCameraPositionInvoke has none, that update
        // is dropped.
        locationAndInfoViewModel.mineLocationLiveData.observe(this) { location ->
            mapCameraPositionInvoke {
                mapViewModel.mineLocationChanged(location, it)
            }
        }
        // whats up 状态变化
        LiveEventBus.get<UserWhatsUpState>(
            "whats_up_state_change"
        ).observe(this) {
            mapViewModel.updateWhatsUpState(it)
        }
        // 未读的 whats up 动态 数量
        LiveEventBus.get<UserNotWhatsUpUnreadMsg>(
            "not_whats_up_unread_msg_num_change"
        ).observe(this) {
            mapViewModel.updateHasNotWhatsUpUnreadMsg(it)
        }
        // 剩余时间重新计算
        locationAndInfoViewModel.remainTimeRecalculateLiveData.observe(this) {
            mapViewModel.updateRemainTime()
        }
        // 更新头像
        locationAndInfoViewModel.mineAvatarChangeLiveData.observe(this) {
            mapViewModel.updateAvatar(it)
        }
        // 更新昵称
        locationAndInfoViewModel.mineNicknameChangeLiveData.observe(this) {
            mapViewModel.updateNickname(it)
        }
    }

    // Now 动态发布消息
    private fun initNowInfoObserver() {
        // A new now is only placed on the map when currLocation is known, using the current
        // camera.
        LiveEventBus.get<NowLocationResult>("release_dynamic_succeed")
            .observe(this) {
                locationAndInfoViewModel.currLocation?.let { latLng ->
                    mapCameraPositionInvoke {
                        mapViewModel.updateNow(latLng, it, true)
                    }
                }
            }

        // 动态删除
        LiveEventBus.get<Long>("DEL_DYNAMIC").observe(this) {
            // Deleting a now runs in a coroutine with the now id taken from the event.
            launch {
                deleteNowInfoMarker(this@PersonalWorldFragment, it)
            }
        }
    }


    private fun initFriendInfoObserver() {
        // Strangers get none of these friend observers or callbacks.
        if (viewModel.isStranger) return
        //更新 用户路径
        locationAndInfoViewModel.userLocationLiveData.observe(this) { userLocation ->
            mapCameraPositionInvoke {
                // Path, status, freeze, info and footprint updates are filtered to the world
                // user's id. The callbacks for stay, move effect, permission, sleep, location
                // mode, running and in-app switch pass any user id through.
                if (userLocation.userId == viewModel.userId) mapViewModel.userPathChanged(userLocation, it)
            }
        }
        // These callbacks are assigned, not added, so each assignment replaces any lambda that was
        // set on locationAndInfoViewModel before.
        locationAndInfoViewModel.stayIdCallback = { userId, locationRemarkInfo ->
            mapViewModel.stayIdChanged(userId, locationRemarkInfo)
        }
        locationAndInfoViewModel.moveEffectCallback = { userId, timestamps ->
            mapViewModel.moveEffectChanged(userId, timestamps)
        }
        locationAndInfoViewModel.positionAllowCallback = { userId, positionAllow ->
            mapViewModel.positionAllowChanged(userId, positionAllow)
        }
        locationAndInfoViewModel.sleepStateCallback = { userId, sleepState ->
            mapViewModel.sleepStateChanged(userId, sleepState)
        }
        //模糊位置的change
        locationAndInfoViewModel.fuzzyMeChangedLiveData.observe(this) { userId ->
            mapCameraPositionInvoke {
                // A fuzzy-location change refreshes the marker first, then the fuzzy circle, then
                // the location-mode circle, all for the same user.
                mapViewModel.fuzzyMeChange(userId, it)
                mapViewModel.fuzzyUtils.fuzzyChange(userId)
                locModeUtil.stateChange(userId)
            }
        }
        locationAndInfoViewModel.userStatusChangeLiveData.observe(this) { userStatus ->
            //更新 地图信息
            mapCameraPositionInvoke {
                if (userStatus.userId == viewModel.userId) mapViewModel.updateFriendStatus(userStatus, it)
            }
        }
        locationAndInfoViewModel.userFreezeStateChangeLiveData.observe(this) { freezeState ->
            if (freezeState.userId == viewModel.userId) mapViewModel.updateFriendFreezeState(freezeState)
        }
        locationAndInfoViewModel.userInfoChangeLiveData.observe(this) { userInfo ->
            userInfo.userId?.takeIf { it == viewModel.userId }?.let {
                mapViewModel.updateFriendInfo(userInfo)
            }
        }
        //足迹更新
        locationAndInfoViewModel.footprintUpdateCallback = { userId, activeText ->
            if (userId == viewModel.userId) {
                mapViewModel.updateFootPrint(userId, activeText)
            }
        }
        //定位模式更新
        locationAndInfoViewModel.locModeChangeCallback = { userId, locMode ->
            mapViewModel.updateLocMode(userId, locMode)
        }
        //跑步定位模式更新
        locationAndInfoViewModel.runningStateChangeCallback = { userId, state ->
            mapViewModel.updateRunningState(userId, state)
        }
        locationAndInfoViewModel.inAppSwitchStateChangeCallback = { userId, state ->
            mapViewModel.updateInAppSwitchState(userId, state)
        }
        //刷新用户名字
        LiveEventBus.get<FriendInfo>("update_user_remark").observe(this) {
            // Both remark updates run one after the other in a single coroutine, first on the user
            // markers and then on the now markers.
            launch {
                mapViewModel.updateRemarkInUser(it)
                mapViewModel.updateRemarkInNow(it)
            }
        }
    }

    private fun initPlaceInfoObserver() {

        //删除 Location
        LiveEventBus.get<PlaceInfo>("delete_place").observe(this) {
            // A place that is still bookmarked keeps its marker and only loses its sign state. A
            // place that is not bookmarked is removed through deletePlaceInfo in a coroutine.
            if (it.bookmark) {
                //更新 地图上的 Location 打卡状态
                mapViewModel.updatePlaceSign(it)
                mapMarkerManager.updatePlaceSign(it.markerId, false)
            } else {
                //删除 地图上的 Location
                launch {
                    deletePlaceInfo(it, this@PersonalWorldFragment)
                }
            }
        }
        //收藏 Location
        LiveEventBus.get<PlaceInfo>("collect_place_change").observe(this) {
            // A signed place updates its sign and bookmark state. An unsigned place that is also
            // not bookmarked is removed from the map and from the marker data. An unsigned place
            // that is still bookmarked is left unchanged.
            if (it.sign == true) {
                //更新 地图上的 Location 打卡状态
                mapViewModel.updatePlaceSign(it)
                mapMarkerManager.updatePlaceBookmark(it)
            } else if (!it.bookmark) {
                //更新 地图上的 Location 收藏状态
                mapCameraPositionInvoke { cameraPosition ->
                    mapViewModel.removePlaceMarker(it, cameraPosition)
                }

                //更新 数据源的 Location 收藏状态
                mapMarkerManager.deleteDataItem(it)
            }
        }
        //更换地址，更换打卡，
        LiveEventBus.get<ArrayList<PlaceInfo>>("change_place").observe(this) {
            // A batch of changed places is passed on to mapViewModel unchanged.
            mapViewModel.placeChange(it)
        }
        //更新Location
        LiveEventBus.get<PlaceInfo>("update_place").observe(this) {
            // Needs a camera position, so the update is dropped while none is available.
            mapCameraPositionInvoke { cameraPosition ->
                mapViewModel.updatePlaceInfo(it, cameraPosition)
            }
        }

        //从focusDetailFrag返回刷新地图Marker
        LiveEventBus.get<Any>("key_focus_detail_closed").observe(this) {
            (this as BaseFragment).checkTopStackFragment(javaClass) { isTopStack ->
                if (isTopStack) recoverMapMarker()
            }
        }
    }

    // region Observer 地图里的足迹布局
    private fun initFootstepObserver() {
        // isEmpty is read before dealFriendFootstep updates the adapter, so it describes the list
        // as it was before this update. The marker side is then updated in its own coroutine.
        footstepInfoViewModel.footStepList.observe(this) {

            mBinding.layoutUi.apply {
                //设定可见
                if (layoutFootstep.visibility != View.VISIBLE) {
                    layoutFootstep.visibility = View.VISIBLE
                }

                //List 否为空
                var isEmpty = true
                listFootStep.adapter?.let { a ->
                    isEmpty = a.itemCount == 0
                }

                //处理 好友足迹数据
                footstepInfoViewModel.dealFriendFootstep(
                    listFootStep, it, isEmpty, layoutFootstep
                )
                //处理地图上的数据
                launch { onFootstepListLoaded(it) }
            }

        }
        //新签到足迹
        LiveEventBus.get<FootstepInfo>("update_footstep_list").observe(this) {
            // A new sign goes through footstepSignSuccess, which updates the list, the markers and
            // the place state.
            footstepSignSuccess(it)
        }
        //删除足迹
        LiveEventBus.get<Long>("delete_footstep").observe(this) {
            // Removes the footstep with this id from the footstep list. deleteFootstep posts this
            // event only after the delete succeeded.
            footstepInfoViewModel.deleteFootstep(mBinding.layoutUi.listFootStep, it)
        }
    }

    /**
     * 签到成功，添加足迹list数据
     *
     * 更新地图中的足迹集群 ；更新 Marker 状态；
     */
    private fun footstepSignSuccess(signResult: FootstepInfo) {
        // Unlike the quick-sign path, a sign made elsewhere is also taken out of the quick-sign
        // list, with isIgnore false so that it is not deleted.
        mBinding.layoutUi.listFootStep.let { listFootstep ->
            //添加新足迹
            footstepInfoViewModel.addAndUpdateFootstep(listFootstep, signResult)
            //更新地图中足迹状态
            mapMarkerManager.deleteNotClusterDataItem(signResult.markerId, signResult.markerType)
            //更新地点签到状态
            checkAndUpdatePlace(signResult)
            //忽略
            if (signResult.isQuickSign != true) {
                ignoreItem(signResult, false)
            }
        }
    }

    /**
     * 更新足迹所在地点的签到状态
     */
    private fun checkAndUpdatePlace(it: FootstepInfo) {
        // Needs both a place id and currLocation. Without either one, the place state is left
        // unchanged.
        it.placeId?.let { placeId ->
            locationAndInfoViewModel.currLocation?.let { currLocation ->
                launch {
                    // If the place is not on the map yet, the places around currLocation are
                    // fetched again. Otherwise the cached PlaceInfo is marked signed, with the
                    // current time.
                    val data = mapMarkerManager.getDataByIdType(placeId, MapMarkerType.TYPE_PLACE)
                    if (data == null) {
                        mapCameraPositionInvoke { cameraPosition ->
                            //地图添加一个 已签到地点
                            mapViewModel.updatePlace(currLocation, cameraPosition)
                        }
                    } else {
                        (data as? PlaceInfo)?.apply {
                            sign = true
                            signTime = System.currentTimeMillis()
                        }
                    }
                }
            }
        }
    }
    // endregion

    // region Observer 地图上的 区域OutLine
    private fun initMapOutlineObserver() {
        // The visited-country outline is only drawn in the user's own world.
        if (!viewModel.isSelfWorld) return
        LiveEventBus.get<List<String>>("key_arrived_country_list")
            .observe(this) {
                mapOutlineViewModel.updateOutline(it)
            }
    }
    // endregion

    private fun initMapMarkerInfoObserver() {
        // The marker manager computes what to insert, update or delete and calls back here, so the
        // drawing always uses the map held by mapHelper at that moment.
        mapMarkerManager.dataCallback = object : MapMarkerManager.DataCallback {
            override fun insertList(list: ArrayList<IMapMarkerData>) {
                mapMarkerManager.insertMarker(mapHelper?.map, list)
            }

            override fun updateList(list: ArrayList<IMapMarkerData>) {
                mapMarkerManager.updateMarker(mapHelper?.map, list)
            }

            override fun deleteList(list: ArrayList<IMapMarkerData>) {
                mapMarkerManager.deleteMarker(list)
            }
        }
        // The numeric keys are the marker data type ids used by MapMarkerManager and the view model's cache
        mapViewModel.allUserListLiveData.observe(this) {
            mapMarkerManager.resetDataList(MapMarkerType.TYPE_USER, it)
        }
        // A chooseType of -1 means no filter has been chosen yet, so places and fences are shown.
        // When the place filter is off, the list is stored in cacheData, and showOrHideMapMarker
        // puts it back when the place bit turns on.
        mapViewModel.fenceListLiveData.observe(this) {
            if (viewModel.chooseType == -1 || PersonalWorldFilterType.hasPlace(viewModel.chooseType)) {
                mapMarkerManager.resetDataList(MapMarkerType.TYPE_FENCE, it)
            } else {
                it?.apply {
                    viewModel.cacheData.put(MapMarkerType.TYPE_FENCE, this)
                }
            }
        }
        viewModel.mapNowListLiveData.observe(this) {
            mapMarkerManager.resetDataList(MapMarkerType.TYPE_NOW, it)
        }
        // When places are filtered out, the list is split into four cached groups: personal and
        // public places for the current zoom, plus the sticky and special ones. Each group is
        // stored under its own marker type.
        viewModel.mapPlaceListLiveData.observe(this) {
            if (viewModel.chooseType == -1 || PersonalWorldFilterType.hasPlace(viewModel.chooseType)) {
                mapMarkerManager.resetPlaceDataList(it)
            } else {
                mapCameraPositionInvoke { cp ->
                    val mapLevel = cp.zoom()
                    viewModel.getPlacePersonal(it, mapLevel)
                        ?.apply {
                            viewModel.cacheData.put(MapMarkerType.TYPE_PLACE, this)
                        }
                    viewModel.getPlacePub(it, mapLevel)
                        ?.apply {
                            viewModel.cacheData.put(MapMarkerType.TYPE_PLACE_NORMAL, this)
                        }
                    viewModel.getPlaceSticky(it)
                        ?.apply {
                            viewModel.cacheData.put(MapMarkerType.TYPE_PLACE_STICKY, this)
                        }
                    viewModel.getPlaceSpecial(it)
                        ?.apply {
                            viewModel.cacheData.put(MapMarkerType.TYPE_PLACE_SPECIAL, this)
                        }
                }
            }
        }
        viewModel.mapGroupListLiveData.observe(this) {
            mapMarkerManager.resetDataList(MapMarkerType.TYPE_GROUP, it)
        }
        viewModel.mapChatBoardListLiveData.observe(this) {
            mapMarkerManager.resetDataList(MapMarkerType.TYPE_CHAT_BOARD, it)

        }
        // When viewModel says running data is not shown, the list is cached instead of drawn, so
        // turning filter key 1 on later brings it back.
        runningViewModel.runningDataLiveData.observe(this) {
            if (viewModel.notShowRunningData()) {
                viewModel.cacheData.put(MapMarkerType.TYPE_RUNNING, it)
            } else {
                mapMarkerManager.resetDataList(MapMarkerType.TYPE_RUNNING, it)
            }
        }
    }

    /**
     * Tapping the own marker zooms it in and loads the mood for its id.
     */
    private fun mineMarkerClicked(markerData: MarkerDataNew) {
        markerZoomIn(markerData)
        viewModel.loadMood(markerData.markerId)
    }

    /**
     * A user tap zooms the marker in, may show the no-location view, loads the mood, shows the
     * ghost view when user data exists, and runs the "popup" notification check.
     */
    private fun userMarkerClicked(markerData: MarkerDataNew) {
        markerZoomIn(markerData)
        showNoLocationView(markerData)
        viewModel.loadMood(markerData.markerId)
        markerData.userData?.let {
            ghostViewModel.showGhostView(this,it,mBinding.ghostView)
        }
        NotificationUtils.checkNotice(this@PersonalWorldFragment, "popup")
    }

    /**
     * The view appears only for users whose location is not allowed, and it shows their nickname.
     */
    private fun showNoLocationView(markerData: MarkerDataNew) {
           markerData.userData?.let { els ->
              if (!els.allowed) {
                  mBinding.noLocationView.takeIf {
                      it.visibility != View.VISIBLE
                  }?.visibility = View.VISIBLE
                  mBinding.noLocationView.setText(els.nickname)
              }
           }
    }

    /**
     * When the request counts as frequent, the popup names the user (nickname, or remark through
     * BusinessUtils) and its button starts userMarkerFuzzyClickedAction. Otherwise the popup only
     * informs, and its button does nothing.
     */
    private fun userMarkerFuzzyClicked(markerData: MarkerDataNew) {
        context?.apply {
            val frequentlyRequest = fuzzyAccurateLocationUtils.isFrequentlyRequest(markerData.markerId)
            SingleButtonPop(this) {
                if (frequentlyRequest) {
                    launch {
                        userMarkerFuzzyClickedAction(this@PersonalWorldFragment, markerData)
                    }
                }
            }.apply {
                if (frequentlyRequest) {
                    setContent(i18nArgs("lbs_ghost_blurred_remind", BusinessUtils.getUserName(markerData.userData?.nickname ?: "", markerData.userData?.remark)))
                    setConfirm(i18n("lbs_ghost_precise_request"))
                } else {
                    setContent(i18n("lbs_precise_request_label"))
                    setConfirm(i18n("common_ok_button"))
                }
                setTitle("")
            }.showPopupWindow()
        }
    }

    /**
     * An information-only popup whose button has no action.
     */
    internal fun showPreciseRequestPop() {
        context?.apply {
            SingleButtonPop(this) {

            }.apply {
                setContent(i18n("lbs_precise_request_label"))
                setConfirm(i18n("common_ok_button"))
                setTitle("")
            }.showPopupWindow()
        }
    }

    private fun nowMarkerClicked(markerData: MarkerDataNew) {
        markerZoomIn(markerData)
        routeFeedNow(markerData)

    }

    /**
     * Lodging places, and places with a positive categoryType, only record an analytics event and
     * stop there. Other places are handed to the marker manager after the zoom-in.
     */
    private fun placeMarkerClicked(markerData: MarkerDataNew) {
        closeAllTopWin()
        markerZoomIn(markerData)
        val placeData = markerData.placeData ?: return
        if(placeData.lodging == true || ((placeData.categoryType ?: 0) > 0)) {
            MapMainAnalyzeEvent.specialPlaceClicked(getFromPage(), placeData.eventType)
            return
        }
        mapMarkerManager.onMarkerClicked(mapHelper?.map, placeData)
    }

    /**
     * A FenceData is built from the place's fenceRes, taking its id, distance and highlighted flag
     * when present, plus the place itself. It is then opened at the place's coordinates.
     */
    private fun placeMarker3DClickedFence(markerData: MarkerDataNew) {
        val placeData = markerData.placeData ?: return
        val fenceData = FenceData()
        placeData.fenceRes?.also { fence ->
            fenceData.id = fence.id
            fenceData.distance = fence.distance
            fenceData.highlighted = fence.highlighted
        }
        fenceData.placeRes = placeData
        NavService.mapNav.openChoosePlaceFenceMapFragment(fenceData,
            LatAndLng(placeData.latitude, placeData.longitude), autoFrom = "myworld")
    }

    /**
     * The elvis return inside the argument means that a marker without place data opens nothing.
     */
    private fun placeMarker3DClickedSetting(markerData: MarkerDataNew) {
        NavService.mapNav.openPlaceInfo3D(markerData.placeData ?: return, "myworld")
    }

    private fun placeMarker3DClickedRoute(markerData: MarkerDataNew) {
        val placeData = markerData.placeData ?: return
        val fromPage = getFromPage()
        NavService.mapNav.openNavi(placeData.id, 4, placeData.eventType, fromPage)
    }

    /**
     * Events and navigation record "myworld" for the own world and "myworld_other" for any other
     * world.
     */
    private fun getFromPage(): String {
        return if (viewModel.isSelfWorld) "myworld" else "myworld_other"
    }

    /**
     * The marker itself is not used. The route always goes to the world user's home, with
     * "location" as the source.
     */
    private fun placeMarker3DClickedFriendHome(markerData: MarkerDataNew) {
        route3DFriendHome("location")
    }

    private fun route3DFriendHome(from: String) {
        context?.also {
            // The world user's nickname is taken from viewModel.userLocation, and an empty string
            // is used when there is none.
            unityUtils.route3DFriendHome(it, viewModel.userId, viewModel.userLocation?.nickname ?: "", from)
        }
    }

    /**
     * Confirming the popup subscribes to the sleeping user's wake-up. Dismissing it does nothing.
     */
    private fun sleepClicked(markerData: MarkerDataNew) {
        val user = markerData.userData ?: return
        context?.also {
            val pop = SingleButtonPop(it) {
                subscribeSleepStatus(user.userId)
            }
            pop.setTitle(i18nArgs("map_sleep_toast", user.nickname))
            pop.setConfirm(i18n("map_sleep_button"))
            pop.showPopupWindow()
        }                //预约提醒
    }

    /**
     * Enables wake-up notification, subscribes to the user's sleep state, then shows the
     * add-friend view with 2, one after the other in one coroutine.
     */
    private fun subscribeSleepStatus(userId: Long) {
        launch {
            viewModel.wakeupNotification()
            viewModel.subscribeSleepStatus(userId)
            SendAddFriendView.showFriendView(2)
        }
    }

    /**
     * The zoom-in happens even when the marker carries no unknown-footstep data. Only the sign
     * page is skipped in that case.
     */
    private fun unknownFootstepMarkerClicked(markerData: MarkerDataNew) {
        markerZoomIn(markerData)
        openFootstepSign(markerData.unknownFootstepData ?: return)
    }


    /**
     * The own world opens the quick-sign flow. Other worlds open the footstep page at the tapped
     * item's index in the list adapter, or at 0 if the id is not in the list. The last match wins.
     */
    private fun openFootstepSign(footstepInfo: FootstepInfo) {
        if (viewModel.isSelfWorld) {
            signUnknownFootstep(footstepInfo)
            return
        }
        launch {
            // Without user info for the world user, the page is not opened.
            val userInfoSimple = FootstepSimpleUserInfo.create(findUserInfo()) ?: return@launch
            val adapter = mBinding.layoutUi.listFootStep.adapter as? FootstepAdapter
            val list = adapter?.data as? ArrayList<FootstepInfo>
            var pos = 0
            list?.forEachIndexed { index, info ->
                if (info.id == footstepInfo.id) {
                    pos = index
                }
            }
            NavService.mapNav.openFootstep(
                position = pos,
                listData = list,
                data = userInfoSimple,
                null,
                from = "myworld"
            )
        }
    }

    /**
     * Only markers with group info record the event and open the join page, with 0L and "marker"
     * as the source.
     */
    private fun groupMarkerClicked(markerData: MarkerDataNew) {
        markerZoomIn(markerData)
        markerData.groupInfo?.let {
            Analyze.event("group_marker_click")
            JoinGroupFragment.startJoinCircleFragment(this@PersonalWorldFragment, it.groupId, 0L, from = "marker")
        }
    }

    /**
     * When the current location is unknown, 0.0 is sent for both coordinates.
     */
    private fun chatBoardMarkerClicked(markerData: MarkerDataNew) {
        markerZoomIn(markerData)
        markerData.chatBoardInfo?.let { chatBoardInfo ->
            val location = UserLocationManager.get()?.currentLocation
            NavService.nowNav.startChatBoardDetails(chatBoardInfo.postId,
                location?.latitude ?: 0.0,
                location?.longitude ?: 0.0, chatBoardInfo,
                autoFrom = "map")

        }
    }

    /**
     * Builds the quick-sign list from the unknown footsteps in the adapter, with the tapped
     * footstep moved to the front. Example: the list [a, b, c] with b tapped becomes [b, a, c].
     */
    private fun signUnknownFootstep(footstepInfo: FootstepInfo) {
        launch {
            val adapter = mBinding.layoutUi.listFootStep.adapter as? FootstepAdapter
            val list = adapter?.data
            val filterList = footstepInfoViewModel.getUnknownFootstepList(list) as ArrayList<FootstepInfo>
            filterList.removeIf { it.id == footstepInfo.id }
            filterList.add(0, footstepInfo)
            showNeedSignInfo(filterList)
        }
    }

    /**
     * Fallback order: the live user marker, then the type-2 entry in cacheMarkerData, then
     * viewModel.userLocation. A marker found without userData also falls through to userLocation.
     */
    suspend fun findUserInfo(): FriendLocationInfoResult? {
        val userId = viewModel.userId
        return (mapViewModel.findUserMarkerData(userId) ?: findMarkerFromCache(userId, 2))?.userData ?: viewModel.userLocation
    }

    /**
     * The same chain as findUserInfo, but using the type-1 cache entry and the mineData field.
     */
    private suspend fun findMineInfo(): FriendLocationInfoResult? {
        val userId = viewModel.userId
        return (mapViewModel.findUserMarkerData(userId) ?: findMarkerFromCache(userId, 1))?.mineData ?: viewModel.userLocation
    }

    /**
     * A now-group cluster opens the feed without zooming in, and plays one of the four sounds at
     * random.
     */
    private fun clusterNowGroupClicked(markerData: MarkerDataNew) {
        routeFeedNow(markerData)
        soundPoolHelper?.play(audioList.random().hashCode().toString(), false)
    }

    private fun clusterNowClicked(markerData: MarkerDataNew) {
        markerZoomIn(markerData)
        routeFeedNow(markerData)
    }

    /**
     * The feed is always opened for the world user. nowId is null when there is no marker or the
     * marker has no now data.
     */
    private fun routeFeedNow(markerData: MarkerDataNew? = null) {
        val emotionDataId = markerData?.nowData?.emotionDataId
        NavService.nowNav.startNowFeed(uid = viewModel.userId, autoFrom = "myworld", nowId = emotionDataId)
    }

    private fun clusterUserClicked(markerData: MarkerDataNew) {
        markerZoomIn(markerData)
    }

    private fun clusterMineClicked(markerData: MarkerDataNew) {
        markerZoomIn(markerData)
    }

    /**
     * Zoom-in runs in mapViewModel with the current camera, and is skipped when no camera position
     * exists.
     */
    private fun markerZoomIn(markerData: MarkerDataNew) {
        mapCameraPositionInvoke {
            mapViewModel.markerZoomIn(markerData, it)
        }
    }

    /**
     * Runs the callback at once, on the calling thread, and only when both the helper and a camera
     * position exist. In every other case the callback is dropped without any notice.
     */
    fun mapCameraPositionInvoke(callback: (cameraPosition: ICameraPosition) -> Unit) {
        mapHelper?.apply {
            getCameraPosition()?.let { callback.invoke(it) }
        }
    }

    /**
     * The result listener is registered again on each open. The filter page returns the total bit
     * set and the key that changed, and both go to choose.
     */
    fun showFilterFragment() {
        setFragmentResultListener("result_personal_world_filter") { result ->
            choose(result.getInt("totalType"), result.getInt("currType"))
        }
        // -1 means no filter has been chosen yet
        if (viewModel.chooseType == -1) {
            // A default filter chosen from the stranger and self-world flags takes the place of -1
            // before the filter page opens, so it always receives a real selection.
            viewModel.chooseType = PersonalWorldFilterType.defaultChoose(viewModel.isStranger, viewModel.isSelfWorld)
        }
        NavService.mapNav.openPersonalWorldFilter(viewModel.isSelfWorld, viewModel.isStranger, viewModel.chooseType)
    }

    private lateinit var layoutQuickSign: FootstepQuickSignLayout



    // Each filter bit toggles its own set of marker types.
    private fun choose(total: Int, key: Int){
        // chooseType is stored before any change is made, so the observers that check it see the
        // new selection.
        viewModel.chooseType = total
        val enable = PersonalWorldFilterType.hasType(total, key)
        when (key) {
            1 -> {
                showOrHideMapMarker(MapMarkerType.TYPE_RUNNING, enable)
            }

            // Key 2 toggles the user markers and the cached avatar markers: cache type 1 in the
            // own world, type 2 in others.
            2 -> {
                showOrHideMapMarker(MapMarkerType.TYPE_USER, enable)
                if(viewModel.isSelfWorld){
                    showOrHideMarker(1, enable)
                }else{
                    showOrHideMarker(2, enable)
                }
            }

            // Key 4 toggles the unknown-footstep markers and the footstep list panel.
            4 -> {
                showOrHideMapMarker(MapMarkerType.TYPE_UNKNOWN_FOOTSTEP, enable)
                if (enable != (mBinding.layoutUi.listFootStep.isVisible)) {
                    mBinding.layoutUi.listFootStep.isVisible = enable
                }
            }

            8 -> {
                showOrHideMapMarker(MapMarkerType.TYPE_CHAT_BOARD, enable)
            }

            // Key 16 toggles cached marker type 4, every place type and fences. In the own world
            // it also shows or hides the self-place button.
            16 -> {
                showOrHideMarker(4, enable)

                showOrHideMapMarker(MapMarkerType.TYPE_PLACE, enable)
                showOrHideMapMarker(MapMarkerType.TYPE_PLACE_NORMAL, enable)
                showOrHideMapMarker(MapMarkerType.TYPE_PLACE_STICKY, enable)
                showOrHideMapMarker(MapMarkerType.TYPE_PLACE_SPECIAL, enable)
                showOrHideMapMarker(MapMarkerType.TYPE_FENCE, enable)

                if (viewModel.isSelfWorld) {
                    if (enable != (mBinding.layoutUi.imgSelfPlace.isVisible)) {
                        mBinding.layoutUi.imgSelfPlace.isVisible = enable
                    }
                }
            }

            32 -> {
                showOrHideMapMarker(MapMarkerType.TYPE_GROUP, enable)
            }

            64 -> {
                showOrHideMapMarker(MapMarkerType.TYPE_NOW, enable)
            }

            // Key 128 toggles the footstep drawing: the Baidu layer or the tile overlay, depending
            // on the map.
            128 -> {
                if (MapConstVal.useBaidu) {
                    mBinding.footstepMapLayer.showOrHideFootstep(enable)
                } else {
                    tileOverlay?.visible(enable)
                }
            }
        }
    }

    /**
     * Showing copies the cacheMarkerData entry into a new list, and hiding passes an empty list.
     * The cache itself is never cleared here. The whole call needs a camera position.
     */
    private fun showOrHideMarker(type: Int, show: Boolean) {
        val mapFragment = this
        mapCameraPositionInvoke {
            launch {
                val markerDataList = if (show) {
                    mapFragment.viewModel.cacheMarkerData[type]?.let { ArrayList(it) }
                } else {
                    null
                }
                mapFragment.mapMarkerManager.resetDataList(type, markerDataList ?: arrayListOf())
            }
        }
    }

    /**
     * Showing removes the parked list from cacheData and redraws it, or passes null when nothing
     * was parked. Hiding saves the current data first, clears the type, and stores the saved data
     * only if the cache slot is empty, so a list parked earlier is kept.
     */
    private fun showOrHideMapMarker(type: Int, show: Boolean) {
        if (show) {
            val list = viewModel.cacheData.remove(type)
            mapMarkerManager.resetDataList(type, list)
        } else {
            launch {
                val markerList = mapMarkerManager.getDataByType(type)
                mapMarkerManager.resetDataList(type, arrayListOf())
                if (viewModel.cacheData[type].isNullOrEmpty()) {
                    viewModel.cacheData[type] = markerList
                }
            }
        }
    }

    /**
     * Looks up a marker by id in the given cacheMarkerData bucket, returning null when the bucket
     * or the id is absent.
     */
    private fun findMarkerFromCache(markerId: Long, type: Int): MarkerDataNew? {
        return viewModel.cacheMarkerData[type]?.find { it.markerId == markerId }
    }

    /**
     * Only the Baidu footstep layer needs to know about a style change.
     */
    override fun onMapStyleChanged() {
        if (MapConstVal.useBaidu) {
            mBinding.footstepMapLayer.mapStyleChanged()
        }
    }

    /**
     * A move start is handled exactly like a move.
     */
    override fun onCameraMoveStarted(reason: Int, cameraPosition: ICameraPosition) {
        onCameraMove(reason, cameraPosition)
    }

    /**
     * A user gesture, or touch-view mode, puts focused markers back to normal. A user gesture also
     * hides the no-location view and the ghost view.
     */
    override fun onCameraMove(reason: Int, cameraPosition: ICameraPosition) {
        singleTouchHelper?.setCurrentZoom(cameraPosition)
        mapViewModel.onCameraMove(reason, cameraPosition)

        val isSelect = reason == IMap.CAMERA_MOVE_REASON_USER
        if (isSelect || isTouchView) {
            recoverMapMarker()
        }
        mapMarkerManager.onCameraMove(cameraPosition)

        if (MapConstVal.useBaidu) {
            mBinding.footstepMapLayer.onCameraMove(cameraPosition)
        }

        if (isSelect) {
            if (mBinding.noLocationView.visibility == View.VISIBLE) {
                mBinding.noLocationView.visibility = View.GONE
            }
            if (mBinding.ghostView.visibility == View.VISIBLE) {
                mBinding.ghostView.visibility = View.GONE
            }
        }
        mapOutlineViewModel.onCameraMove(cameraPosition)
    }

    /**
     * The marker manager is only refreshed once the finger is up, so it does not redraw while a
     * touch is still going on. Title and weather are refreshed on every idle.
     */
    override fun onCameraIdle(reason: Int, cameraPosition: ICameraPosition) {
        singleTouchHelper?.setCurrentZoom(cameraPosition)
        mapViewModel.onCameraIdle(reason, cameraPosition)
        if (singleTouchHelper?.isTouchUp == true) {
            mapMarkerManager.onCameraIdle(cameraPosition)
        }
        mapOutlineViewModel.onCameraIdle(cameraPosition)
        if (MapConstVal.useBaidu) {
            mBinding.footstepMapLayer.onCameraIdle(cameraPosition)
        }
        updateAddressAndWeatherData()

        setTouchView(false)
    }

    private fun updateAddressAndWeatherData() {
        mapCameraPositionInvoke {
            viewModel.showWeatherData(
                mBinding.layoutUi.mapTitleView,
                mBinding.layoutUi.weatherLayout,
                it
            )
        }
    }


    // Finishes every BaseFragment added after this one.
    private fun closeAllTopWin() {
        // Uses the fragment manager's list order. For [A, this, B, C], B and C are finished if
        // they are BaseFragments, and A stays.
        val fragments = requireActivity().supportFragmentManager.fragments
        val finishList = arrayListOf<BaseFragment>()
        var find = false
        fragments.forEach {
            if (it == this) {
                find = true
            } else {
                if (find && it is BaseFragment) {
                    finishList.add(it)
                }
            }
        }
        finishList.forEach {
            it.finish()
        }
    }




    /**
     * Serves the return animation for view types 4 to 7, the range initFootstepList produces by
     * adding 4. It returns the footstep list child at the stored index, and null for any other
     * type.
     */
    override fun getPageAnimView(viewType: Int, index: Int, isSelf: Boolean): View? {
        return when(viewType){
            4, 5, 6, 7 -> {
                val listFootStep = mBinding.layoutUi.listFootStep
                if(listFootStep.childCount >= index){
                    listFootStep.getChildAt(index)
                }else{
                    null
                }
            }
            else -> {
                null
            }
        }
    }

    /**
     * A focused marker is first zoomed out in mapViewModel, then the manager restores every
     * marker.
     */
    private fun recoverMapMarker() {
        if (mapMarkerManager.hasMarkerInFocus()) {
            mapViewModel.mockZoomOut()
        }
        mapMarkerManager.recoverMapMarker()
    }

    /**
     * With no camera position passed in, the zoom is read from the map, or -1 when the map has
     * none.
     */
    override fun onSingleTouch(zoom: Float, cameraPosition: ICameraPosition?, before: Boolean) {
        var currCameraPosition = cameraPosition
        val targetZoom = if (cameraPosition == null) {
            currCameraPosition = mapHelper?.getCameraPosition()
            currCameraPosition?.zoom() ?: -1f
        } else {
            zoom
        }

        // At the start of a touch, a marker that was zoomed in manually is zoomed out, markers are
        // restored, and a coroutine picks the zoom target: the zoomed-in marker, or the marker
        // nearest the centre.
        if (before) {
            val autoZoomInMarker = mapViewModel.getZoomInMarkerData()
            if (autoZoomInMarker != null && !autoZoomInMarker.isAutoZoomIn) {
                mapViewModel.mockZoomOut()
            }
            mapMarkerManager.recoverMapMarker()
            launch {
                val nearestMarkerData = autoZoomInMarker ?: currCameraPosition?.let { mapViewModel.findNearestToCenterMarkerBySingleTouch(it) }
                centerMarkerData = nearestMarkerData
            }
        }

        // Without a target, the zoom changes in place. In non-Baidu mode, reaching MAX_ZOOM or
        // MIN_ZOOM calls onCameraIdle by hand. With a target, the camera moves to it and the
        // target is cleared.
        if (centerMarkerData == null) {
            mapHelper?.moveCameraZoomTo(targetZoom)
            if (MapConstVal.useBaidu) {
                updateAddressAndWeatherData()
            } else {
                if (targetZoom == MapLevel.MAX_ZOOM || targetZoom == MapLevel.MIN_ZOOM) {
                    currCameraPosition?.also { mapMarkerManager.onCameraIdle(it) }
                }
            }
        } else {
            mapHelper?.moveCamera(centerMarkerData!!.latLng, targetZoom)
            centerMarkerData = null
        }
    }


    /**
     * An empty list shows nothing. Otherwise the quick-sign page opens and all markers are hidden
     * until closeQuickSign shows them again.
     */
    internal fun showNeedSignInfo(footsteps: List<FootstepInfo>) {
        if (footsteps.isEmpty()) {
            return
        }
        layoutQuickSign.showQuickSignFragment(this, footsteps)
        mapMarkerManager.hideAllMarkers()
    }


    /**
     * Centring on a footstep runs as a task in a coroutine.
     */
    override fun centerFootstep(footstepInfo: FootstepInfo) {
        launch {
            CenterFootstepTask(footstepInfo, this@PersonalWorldFragment).run()
        }
    }

    /**
     * The data is deleted only when the item is ignored and the layout actually returned it.
     */
    override fun ignoreItem(footstepInfo: FootstepInfo, isIgnore: Boolean) {
        val ignoreFootstepInfo = layoutQuickSign.ignoreItem(this, footstepInfo, isIgnore)
        if (isIgnore && ignoreFootstepInfo != null) {
            deleteFootstep(ignoreFootstepInfo)
        }
    }

    private fun deleteFootstep(ignoreFootstepInfo: FootstepInfo) {
        ignoreFootstepInfo.id?.let { id ->
            launch {
                // 忽略以后直接删除数据
                footstepInfoViewModel.deleteFootstep(id) { deleted ->
                    // The id is posted on "delete_footstep" only once the server has deleted it.
                    if (deleted) LiveEventBus.get<Long>("delete_footstep").post(id)
                }
            }
        }
    }

    /**
     * The quick-sign layout owns this list, so this returns that list itself, not a copy.
     */
    override fun getAllUnknownFootstep(): ArrayList<FootstepInfo> {
        return layoutQuickSign.unknownFootstepList
    }

    /**
     * The animation view is inserted at index 0 at full size and removed when the animation ends,
     * before the callback runs. Without a context, nothing plays and the callback is never called.
     */
    override fun signSuccess(footstepInfo: FootstepInfo, callback: () -> Unit) {
        val context = context ?: return
        val signSuccessAnimView = UTFrameAnimView(context)
        layoutQuickSign.layoutAnim.addView(
            signSuccessAnimView,
            0,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
            )
        )
        footstepSignViewModelProvider.playSignSuccessAnim(
            layoutQuickSign.tvSignSuccess,
            signSuccessAnimView,
            footstepInfo.newPlace ?: false
        ) {
            val parent = signSuccessAnimView.parent
            if (parent is ViewGroup) {
                parent.removeView(signSuccessAnimView)
            }
            callback()
        }
    }

    /**
     * Closes the sign page, zooms out, recalculates markers for the current camera in a coroutine,
     * shows all markers again and pans back to the own location.
     */
    override fun closeQuickSign() {
        layoutQuickSign.closeQuickSign()
        mapCameraPositionInvoke { mapCameraPosition ->
            mapViewModel.mockZoomOut()
            launch { mapViewModel.recalculate(false, mapCameraPosition) }
        }
        mapMarkerManager.reshowAllMarkers(true)
        launch {
            findMineInfo()?.let { mineInfo ->
                mapHelper?.moveMap(
                    MapUtils.getShowLatAndLng(
                        lat = mineInfo.latitude,
                        lng = mineInfo.longitude
                    )
                )
            }
        }
    }

    /**
     * Empty batches are ignored. Otherwise the points are added and the overlay cache is cleared
     * so the tiles are drawn again.
     */
    override fun footstepDataCallback(data: ArrayList<PointD>) {
        if (data.isEmpty()) return
        tileProvider.addPoints(data)
        tileOverlay?.clearCache()
    }

    /**
     * Only the own world was registered with the "mine" manager, so only it unregisters. The
     * overlay is removed, the exit event is sent and the sound pool is released.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (viewModel.isSelfWorld) {
            FootstepDataManager.getMine().removeListener(this)
        }
        tileOverlay?.remove()
        viewModel.eventExit()
        soundPoolHelper?.release()
        soundPoolHelper = null
        AppScoreCheck.checkMyWorld(requireContext())
    }

    /**
     * Only the life-footstep job is cancelled when the fragment pauses.
     */
    override fun onPause() {
        super.onPause()
        lifeJob?.cancel()
    }

    /**
     * The userId parameter is not used. This returns whatever user marker the focus layer has
     * zoomed in.
     */
    override fun findZoomInMarkerByUserId(userId: Long): View? {
        return mBinding.focusMarkerLayer.findZoomInUserMarker()
    }

    override suspend fun findMarkerDataByUserId(userId: Long): MarkerDataNew? {
        return mapViewModel.findUserMarkerData(userId)
    }

    /**
     * Falls back to place data. A PlaceInfo becomes a personal-world place marker, and iconType 1
     * gives markerType 7, which dealMarkerClick sends to placeMarkerClicked.
     */
    override suspend fun findMarkerDataByIdType(markerId: Long, markerType: Int): MarkerDataNew? {
        val findMarkerData = mapViewModel.findMarkerDataByIdType(markerId, markerType)
        if (findMarkerData != null) {
            return findMarkerData
        }
        // 找不到时从地点标记中查找
        return when (val data = mapMarkerManager.getDataByIdType(markerId, MapMarkerType.TYPE_PLACE)) {
            is PlaceInfo -> {
                MarkerDataNew.createPlaceData(data, data.latLng)?.apply {
                    this.mapType = MapType.MAP_PERSONAL_WORLD
                    if (data.iconType == 1) {
                        this.markerType = 7
                    }
                }
            }

            else -> null
        }
    }

    /**
     * Both markers go to the focus layer and the rest are hidden. If fitting the camera to both
     * succeeds, a circle is drawn at the own marker. Otherwise the navi loading view is shown with
     * a delay.
     */
    override fun showFocusMarker(mineMarkerData: MarkerDataNew, targetMarkerData: MarkerDataNew) {
        hideMapTitleInfo()
        mapViewModel.showFocusMarker(arrayListOf(mineMarkerData, targetMarkerData), mBinding.focusMarkerLayer)
        viewModel.isNaving = true

        mapMarkerManager.onMarkerNormal()
        mapMarkerManager.hideAllMarkers()
        // 关闭中心虚线圆
        mapViewModel.partyManager.setVisibleCircle(false)

        mapHelper?.apply {
            moveCameraBoundByNavi(mineMarkerData.latLng, targetMarkerData.latLng, 2) { success ->
                if (success) {
                    mapNaviViewModel.drawCircle(mapHelper?.map, mineMarkerData)
                } else {
                    showNaviLoading(mineMarkerData, targetMarkerData, true)
                }
            }
        }
    }

    // 隐藏地图上标题信息
    private fun hideMapTitleInfo() {
        // Hiding the address row also hides the function buttons.
        val layoutAddressInfo = mBinding.layoutUi.layoutAddressInfo
        if (layoutAddressInfo.visibility == View.VISIBLE) {
            layoutAddressInfo.visibility = View.GONE
        }
        hideMapFuncBtn()
    }

    // 隐藏地图功能按钮
    private fun hideMapFuncBtn() {
        // Hides the filter, share and self-place buttons. showMapFuncBtn brings them back.
        val imgFilter = mBinding.layoutUi.imgFilter
        if (imgFilter.visibility == View.VISIBLE) {
            imgFilter.visibility = View.GONE
        }
        val mapShare = mBinding.layoutUi.mapShare
        if (mapShare.visibility == View.VISIBLE) {
            mapShare.visibility = View.GONE
        }
        val imgSelfPlace = mBinding.layoutUi.imgSelfPlace
        if (imgSelfPlace.visibility == View.VISIBLE) {
            imgSelfPlace.visibility = View.GONE
        }
    }

    /**
     * lazy, so the binding already exists on first use. offsetY shifts these four views together.
     */
    private val followMoveViews: List<View> by lazy {
        listOf<View>(mBinding.mapView, mBinding.markerWindowLayer,
            mBinding.focusMarkerLayer, mBinding.footstepMapLayer)
    }

    /**
     * The address row and the function buttons are shown again when navigation ends.
     */
    private fun showMapTitleInfo() {
        val layoutAddressInfo = mBinding.layoutUi.layoutAddressInfo
        if (layoutAddressInfo.visibility != View.VISIBLE) {
            layoutAddressInfo.visibility = View.VISIBLE
        }
        showMapFuncBtn()
    }

    /**
     * The filter button is always shown. The share and self-place buttons are shown only in the
     * own world, whatever the place filter is set to.
     */
    private fun showMapFuncBtn() {
        val imgFilter = mBinding.layoutUi.imgFilter
        if (imgFilter.visibility != View.VISIBLE) {
            imgFilter.visibility = View.VISIBLE
        }
        val mapShare = mBinding.layoutUi.mapShare
        val selfWorld = viewModel.isSelfWorld
        if (selfWorld != (mapShare.visibility == View.VISIBLE)) {
            mapShare.visibility = if (selfWorld) View.VISIBLE else View.GONE
        }
        val imgSelfPlace = mBinding.layoutUi.imgSelfPlace
        val selfWorldForPlace = viewModel.isSelfWorld
        if (selfWorldForPlace != (imgSelfPlace.visibility == View.VISIBLE)) {
            imgSelfPlace.visibility = if (selfWorldForPlace) View.VISIBLE else View.GONE
        }
    }

    /**
     * Draws the navi loading view between the two markers, with a delay when needDelay is set.
     */
    override fun showNaviLoading(
        mineMarkerData: MarkerDataNew,
        targetMarkerData: MarkerDataNew,
        needDelay: Boolean
    ) {
        mapNaviViewModel.drawNaviLoading(
            mBinding.naviLoading,
            mineMarkerData,
            targetMarkerData,
            needDelay
        )
    }

    /**
     * Once the route has been drawn, the camera fits both endpoints and the route polyline.
     */
    override fun showNaviRoad(
        mineMarkerData: MarkerDataNew,
        targetMarkerData: MarkerDataNew,
        routeInfo: MapRouteInfo
    ) {
        mapNaviViewModel.showNaviRoad(mapHelper?.map, routeInfo) {
            mapHelper?.moveCameraShowRoute(
                mineMarkerData.latLng,
                targetMarkerData.latLng,
                routeInfo.polyline
            )
        }
    }

    /**
     * Undoes showFocusMarker. Any marker and click type that mapNaviViewModel passes back are then
     * dispatched through dealMarkerClick, the same path as a direct tap.
     */
    override fun clearFocusMarker() {
        viewModel.isNaving = false
        showMapTitleInfo()
        mapCameraPositionInvoke { cameraPosition ->
            mapViewModel.clearFocusMarker(cameraPosition)
        }
        mapNaviViewModel.removeMapThings()
        mapMarkerManager.reshowAllMarkers(true)
        mapViewModel.partyManager.setVisibleCircle(true)
        mapNaviViewModel.dealFocusMarkerClickInvoke { markerData, clickValue ->
            val clickType = clickValue
            dealMarkerClick(markerData, clickType)
        }
    }

    /**
     * Passes the offset and the start flag on to mapOffsetUtil for the views in followMoveViews.
     */
    override fun offsetY(offset: Float, isStart: Boolean) {
        mapOffsetUtil.mapMove(offset, isStart, followMoveViews)
    }

    /**
     * Returns false only for unknown marker ids, so the map handles the tap itself. Transparent
     * markers use up the tap and nothing happens. Places are focused, other markers zoom to at
     * least the third level, unknown footsteps open the sign page, and the rest reach the marker
     * manager.
     */
    override fun onMarkerClickCallback(markerId: String, lat: Double, lng: Double): Boolean {
        val markerData = mapMarkerManager.getMarkerData(markerId) ?: return false
        // 判断marker是否可点击
        if (MapMarkerType.isTransparent(markerData.markerType)) {
            return true
        }
        mapMarkerManager.onMarkerNormal()
        // 缩小地图
        mapViewModel.mockZoomOut()
        if (markerData is PlaceInfo) {
            // 如果点击的是地点图标,优先处理
            mapMarkerManager.hideAllMarkers()
            mapViewModel.showPlaceMarkerInFocus(
                markerData,
                mBinding.focusMarkerLayer
            )
        } else {
            zoom2AtLeastThirdLevel(markerData.latLng)
        }
        if (markerData is FootstepInfo && markerData.markerType == MapMarkerType.TYPE_UNKNOWN_FOOTSTEP) {
            openFootstepSign(markerData)
            return true
        }
        mapMarkerManager.onMarkerClicked(mapHelper?.map, markerData)
        return true
    }

    /**
     * Returns the places the marker manager currently holds.
     */
    override suspend fun getPlaceList(): ArrayList<PlaceInfo> {
        return mapMarkerManager.getPlaceData()
    }

    /**
     * No farthest place means nothing is shown. Otherwise the display runs on the main thread.
     */
    override suspend fun showAllPlaceMarker(placeList: MutableList<PlaceInfo>) {
        val farthest = viewModel.findFarthestPlace(placeList)
        farthest?.run {
            withContext(Dispatchers.Main) {
                showAllPlaceMarker(this@PersonalWorldFragment, farthest)
            }
        }
    }

    /**
     * Special places only refresh their info and return. Other places get the full focus treatment
     * with every other marker hidden.
     */
    override fun zoomInPlaceMarker(placeInfo: PlaceInfo) {
        if (placeInfo.markerType == MapMarkerType.TYPE_PLACE_SPECIAL) {
            mapMarkerManager.onMarkerNormal()
            mapCameraPositionInvoke { cameraPosition ->
                mapViewModel.updatePlaceInfo(placeInfo, cameraPosition)
            }
            return
        }
        mapViewModel.mockZoomOut()
        mapMarkerManager.hideAllMarkers()
        mapMarkerManager.onMarkerZoomIn(mapHelper?.map, placeInfo, false)
        mapViewModel.showPlaceMarkerInFocus(
            placeInfo,
            mBinding.focusMarkerLayer
        )
    }

    /**
     * Restores the buttons and the filtered marker types hidden by openSelfPlace.
     */
    override fun closePlaceManager() {
        showMapFuncBtn()
        restoreData()
    }

    /**
     * The current filter is saved in backupChooseType. Each type it included is hidden. chooseType
     * is then set to 16, the value choose uses for the place key, while the manager is open.
     */
    private fun hideOtherMarker() {
        viewModel.isShowPlaceManager = true
        viewModel.backupChooseType = viewModel.chooseType
        mapViewModel.mockZoomOut()
        if (PersonalWorldFilterType.hasAvatar(viewModel.chooseType)) {
            // This hides cache type 1 in every world, while choose picks type 1 or 2 depending on
            // the world.
            showOrHideMarker(1, false)
            showOrHideMapMarker(MapMarkerType.TYPE_USER, false)
        }
        if (PersonalWorldFilterType.hasFootstep(viewModel.chooseType)) {
            mBinding.footstepMapLayer.showOrHideFootstep(false)
            tileOverlay?.visible(false)
        }
        if (PersonalWorldFilterType.hasNow(viewModel.chooseType)) {
            showOrHideMapMarker(MapMarkerType.TYPE_NOW, false)
        }
        if (PersonalWorldFilterType.hasGather(viewModel.chooseType)) {
            showOrHideMapMarker(MapMarkerType.TYPE_GROUP, false)
        }
        if (PersonalWorldFilterType.hasChatBoard(viewModel.chooseType)) {
            showOrHideMapMarker(MapMarkerType.TYPE_CHAT_BOARD, false)
        }
        if (PersonalWorldFilterType.hasRunning(viewModel.chooseType)) {
            showOrHideMapMarker(MapMarkerType.TYPE_RUNNING, false)
        }
        viewModel.chooseType = 16
    }

    /**
     * Reads the restored filter and shows each type it includes. Types that were off before the
     * manager opened stay hidden.
     */
    private fun restoreData() {
        viewModel.isShowPlaceManager = false
        viewModel.chooseType = viewModel.backupChooseType // 恢复隐藏前的点
        if (PersonalWorldFilterType.hasAvatar(viewModel.chooseType)) {
            showOrHideMarker(1, true)
            showOrHideMapMarker(MapMarkerType.TYPE_USER, true)
        }
        if (PersonalWorldFilterType.hasFootstep(viewModel.chooseType)) {
            mBinding.footstepMapLayer.showOrHideFootstep(true)
            if (MapConstVal.useBaidu) {
                // 百度地图下手动触发一次足迹图层的相机空闲回调
                mapCameraPositionInvoke {
                    mBinding.footstepMapLayer.onCameraIdle(it)
                }
            }
            tileOverlay?.visible(true)
        }
        if (PersonalWorldFilterType.hasNow(viewModel.chooseType)) {
            showOrHideMapMarker(MapMarkerType.TYPE_NOW, true)
        }
        if (PersonalWorldFilterType.hasGather(viewModel.chooseType)) {
            showOrHideMapMarker(MapMarkerType.TYPE_GROUP, true)
        }
        if (PersonalWorldFilterType.hasChatBoard(viewModel.chooseType)) {
            showOrHideMapMarker(MapMarkerType.TYPE_CHAT_BOARD, true)
        }
        if (PersonalWorldFilterType.hasRunning(viewModel.chooseType)) {
            showOrHideMapMarker(MapMarkerType.TYPE_RUNNING, true)
        }
    }

    /**
     * Unless a marker is focused, all markers are hidden and the code waits 50 ms before
     * capturing. The markers are then shown again, and only after that is the bitmap and path
     * passed on.
     */
    override fun snapshot(callback: (bitmap: Bitmap?, path: String?) -> Unit) {
        launch {
            if (!mapMarkerManager.hasMarkerInFocus()) {
                mapMarkerManager.hideAllMarkers()
                delay(50)
            }
            mapHelper?.snapshotPath { bitmap, path ->
                if (!mapMarkerManager.hasMarkerInFocus()) {
                    mapMarkerManager.reshowAllMarkers(true)
                }
                callback(bitmap, path)
            }
        }
    }
}
