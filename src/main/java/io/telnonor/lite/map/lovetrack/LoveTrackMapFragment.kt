/*
 * Shows one partner's map for the user id in loverId: both users' footstep layers, live markers
 * for the current user and that partner, and counters and timestamps about their shared track.
 * initView builds the MapHelper, the view models and the marker adapter. onMapReady moves the
 * camera to the cached own location and runs initData, which sets the map projection, fetches
 * markers, and only in that fetch's callback registers the marker and movement observers. From
 * then on, view-model LiveData and LiveEventBus events drive the marker layers, the map circles
 * and the overlays, and several friend updates are applied only when their user id equals loverId.
 * Marker taps go through dealMarkerClick by numeric type, while clusterUserFg and centerMarkerData
 * carry state between callbacks.
 */
package io.telnonor.lite.map.lovetrack

import android.location.Location
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.component.utils.BusinessUtils
import io.telnonor.lite.im.location.MoveEffect
import io.telnonor.lite.im.location.PositionAllow
import io.telnonor.lite.im.location.PositionState
import io.telnonor.lite.im.location.StayInfo
import io.telnonor.lite.im.module.model.Message
import io.telnonor.lite.map.ICameraPosition
import io.telnonor.lite.map.IMap
import io.telnonor.lite.map.callback.OnCameraChangeCallback
import io.telnonor.lite.map.callback.OnMapReadyCallback
import io.telnonor.lite.map.data.FriendLocationInfoResult
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.data.MapLevel
import io.telnonor.lite.map.data.MapRouteInfo
import io.telnonor.lite.map.data.MarkerDataNew
import io.telnonor.lite.map.data.UserNotWhatsUpUnreadMsg
import io.telnonor.lite.map.data.UserWhatsUpState
import io.telnonor.lite.map.data.WhatsUpState
import io.telnonor.lite.map.interfaces.MapConstVal
import io.telnonor.lite.map.lovetrack.viewmodel.LoveTrackViewModel
import io.telnonor.lite.map.main.ClusterUserFragment
import io.telnonor.lite.map.main.listener.ClusterUserListener
import io.telnonor.lite.map.main.utils.FuzzyAccurateLocationUtils
import io.telnonor.lite.map.main.utils.MapHelper
import io.telnonor.lite.map.main.utils.MapOffsetUtil
import io.telnonor.lite.map.main.utils.SingleTouchHelper
import io.telnonor.lite.map.main.view.marker.MarkerAdapter
import io.telnonor.lite.map.main.viewmodel.EmojiKeyboardViewModel
import io.telnonor.lite.map.main.viewmodel.GhostViewModel
import io.telnonor.lite.map.main.viewmodel.InterPhoneViewModel
import io.telnonor.lite.map.main.viewmodel.LocModeMapCircleUtil
import io.telnonor.lite.map.main.viewmodel.MapLocationAndInfoViewModel
import io.telnonor.lite.map.main.viewmodel.MapMainAnalyzeEvent
import io.telnonor.lite.map.main.viewmodel.MapNaviViewModel
import io.telnonor.lite.map.main.viewmodel.MapViewModel
import io.telnonor.lite.map.manager.UserLocationManager
import io.telnonor.lite.map.operate.IMapLoveTrack
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.MapFragmentLoveTrackBinding
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.nav.ex.finishAllFragmentAbove
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.player.im.AutoPlayScheduler
import io.telnonor.lite.pop.SingleButtonPop
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.utils.ex.initStatusBarHeight
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.singleClick
import io.telnonor.lite.utils.ex.vibrate
import io.cybezo.core.log.CTLog
import io.cybezo.core.user.UserCenter
import io.cybezo.core.user.data.FriendInfo
import io.cybezo.ui.now.v110.NowPreviewFragmentV110
import io.cybezo.ui.now.v110.PreViewType
import io.cybezo.utils.NotificationUtils
import io.cybezo.utils.ToolsUtils
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs
import io.cybezo.view.InteractiveKeyboardLayout
import io.cybezo.view.SendAddFriendView
import kotlinx.coroutines.launch

/**
 * Registered under the router link love_track. The class is its own map-ready, camera, style and
 * single-touch callback, and it implements IMapLoveTrack so navigation code can drive its focus
 * markers and routes.
 */
@FragmentProvider(link = ["love_track"])
class LoveTrackMapFragment : BaseBindFragment<MapFragmentLoveTrackBinding>(),
    OnMapReadyCallback, OnCameraChangeCallback, SingleTouchHelper.SingleTouchListener,
    MapHelper.OnMapStyleChangeCallback, IMapLoveTrack {

    /**
     * Filled by the router from the loverId parameter and 0 until then. It seeds the loading
     * layout and LoveTrackViewModel, and it is the id that friend location, status, freeze, info
     * and footprint events must match to reach mapViewModel.
     */
    @JvmField
    @Param(name = "loverId")
    var loverId = 0L

    /**
     * Each view model is scoped to this fragment through viewModels(). mapViewModel only becomes
     * usable after initViewModel hands it viewModel.
     */
    private val viewModel: LoveTrackViewModel by viewModels()
    private val mapViewModel: MapViewModel by viewModels()
    private val mapNaviViewModel: MapNaviViewModel by viewModels()
    private val emojiKeyboardViewModel: EmojiKeyboardViewModel by viewModels()
    private val ghostViewModel: GhostViewModel by viewModels()
    private val locationAndInfoViewModel: MapLocationAndInfoViewModel by viewModels()
    private val interPhoneViewModel: InterPhoneViewModel by viewModels()
    /**
     * isFrequentlyRequest picks which popup userMarkerFuzzyClicked shows, and updateData records a
     * marker id once a precise location was obtained for it.
     */
    private val fuzzyAccurateLocationUtils by lazy {
        FuzzyAccurateLocationUtils()
    }
    /**
     * Draws the extra circle around a zoomed-in type-2 marker that was not auto zoomed in. It
     * follows the marker's position and is removed when that marker zooms out.
     */
    private val locModeUtil by lazy { LocModeMapCircleUtil() }
    /**
     * Created in initMap. While it is null, camera work is skipped, because every use goes through
     * ?. or mapCameraPositionInvoke.
     */
    private var mapHelper: MapHelper? = null
    private var singleTouchHelper: SingleTouchHelper? = null
    /**
     * Set once in initMarkerAdapter. The list observers in initMarkerAdapterObserver feed it
     * inserts, deletes and position updates.
     */
    private var markerAdapter: MarkerAdapter? = null

    /**
     * Set inside the coroutine launched by the before phase of onSingleTouch. When it is non-null,
     * the camera move in onSingleTouch centres on it, and the field is then reset to null.
     */
    private var centerMarkerData: MarkerDataNew? = null
    /**
     * The cluster list fragment currently on screen, or null. Every path that finishes or replaces
     * it also nulls this field, so a later tap never finishes a fragment that is already gone.
     */
    private var clusterUserFg: ClusterUserFragment? = null

    /**
     * Callbacks from the emoji keyboard layout opened in userMarkerClicked. They keep the
     * keyboard's current friend and the shown marker in step.
     */
    private val emojiKeyboardListener = object : InteractiveKeyboardLayout.InteractiveEvent {
        // When the keyboard is closed by a drag, mockMoveToZoomOut skips re-running onCameraMove,
        // because the camera gesture already triggers it. Views are restored either way.
        override fun onDetachedFromParent(isCloseByMove: Boolean) {
            emojiKeyboardViewModel.changeCurrData(null)
            mockMoveToZoomOut(isCloseByMove)
        }

        // The current data is switched before the coroutine runs, so the view model already
        // reports the new friend while the marker lookup in loadEmojiPage is still suspended.
        override fun pageChange(pageIndex: Int, info: FriendLocationInfoResult) {
            emojiKeyboardViewModel.changeCurrData(info)
            launch {
                loadEmojiPage(info)
            }
        }

        override fun onAttachedToParent() {
        }

        // These views are shifted together with the keyboard so that the map, its marker layers
        // and the footsteps stay aligned.
        override fun followTheMove(): List<View> {
            return listOf(
                mBinding.mapView,
                mBinding.footstepMapLayer,
                mBinding.markerWindowLayer,
                mBinding.focusMarkerLayer,
                mBinding.otherLayout
            )
        }

        // The view that the keyboard layout fades while it moves.
        override fun alphaView(): View = emojiKeyboardViewModel.emojiFootstepLayout

        override fun footstepRender(view: View) {
        }
    }

    /**
     * Created on first use by offsetY and kept for later offsets, so a gesture's start and its
     * later moves go through the same instance.
     */
    private val mapOffsetUtil by lazy {
        MapOffsetUtil()
    }

    override fun getLayout(): Int =
        R.layout.map_fragment_love_track

    /**
     * initMap runs before the map can report ready, so mapHelper already exists by the time
     * onMapReady and the camera callbacks need it.
     */
    override fun initView() {
        super.initView()
        mBinding.layoutUi.statusBar.initStatusBarHeight()
        mBinding.footstepMapLayer.changeType(5)
        // The loading layer stays until footstepDataLoadCompleteLiveData fires, and then it is
        // removed in initListener.
        mBinding.layoutLoading.initData(loverId)
        initMap()
        initViewModel()
        // Links focusMarkerLayer to markerWindowLayer and installs both click routes before any
        // marker data arrives.
        initMarkerAdapter()
        //埋点 打开
        viewModel.openEvent()
    }

    override fun initListener() {
        super.initListener()
        // The adapter list observers are attached here, separately from the observers added later
        // in initDataObserver after the first marker fetch.
        initMarkerAdapterObserver()
        mBinding.layoutUi.imgClose.forbidSimulateClick()
        // forbidSimulateClick is applied before singleClick on each toolbar button. Closing
        // removes every fragment stacked above this one, not this fragment itself.
        mBinding.layoutUi.imgClose.singleClick {
            closeAllTopWin()
        }
        mBinding.layoutUi.imgShare.forbidSimulateClick()
        mBinding.layoutUi.imgShare.singleClick {
            viewModel.showShareLoveTrack()
        }
        mBinding.layoutUi.imgImport.forbidSimulateClick()
        mBinding.layoutUi.imgImport.singleClick {
            viewModel.showImportLoveTrack()
        }
        mBinding.layoutUi.imgNaviUser.forbidSimulateClick()
        mBinding.layoutUi.imgNaviUser.singleClick {
            // Passes whatever marker is currently zoomed in, which may be null. The navi view
            // model decides between navigating and locating.
            mapNaviViewModel.checkNaviOrLoc(mapViewModel.zoomInMarkerData)
        }
        // Fires once footstep data is loaded. It shows the track with autoFrom and only then
        // removes the loading overlay.
        viewModel.footstepDataLoadCompleteLiveData.observe(this) {
            viewModel.showLoveTrackMap(autoFrom)
            mBinding.layoutLoading.remove()
        }
        // Place, city and country counts are written as plain numbers. The two time strings come
        // from the view model, built from commenorateTime and lastUpdateTime.
        viewModel.loveTrackInfoLiveData.observe(this) {
            mBinding.layoutUi.tvPlaceCount.text = it.places.toString()
            mBinding.layoutUi.tvCityCount.text = it.cities.toString()
            mBinding.layoutUi.tvCountryCount.text = it.countries.toString()
            mBinding.layoutUi.tvLoveTrackTime.text = viewModel.getLoveTrackTime(it.commenorateTime)
            mBinding.layoutUi.tvTimeTips.text = viewModel.getUpdateTimeTips(it.lastUpdateTime)
        }
        // A ghost-view refresh is turned into a refresh of the wake-up marker on the map.
        ghostViewModel.refreshMarker.observe(this) {
            mapViewModel.refreshWakeUpMarker(it)
        }
        initInterPhoneListener()
    }

    /**
     * Voice playback start and end, and recording state, come from LiveEventBus and animate the
     * marker in focusMarkerLayer. isAutoPlay only affects the start animation, while the end
     * animation always passes false.
     */
    private fun initInterPhoneListener() {
        LiveEventBus.get<Message>("im_voice_auto_play_state_start").observe(this) {
            CTLog.d("InterPhoneViewModel-> ", "loveTrack play voice start")
            showInterPhoneAnim(it)
        }
        LiveEventBus.get<Message>("im_voice_auto_play_state_end").observe(this) {
            CTLog.d("InterPhoneViewModel-> ", "loveTrack play voice end")
            mapViewModel.interPhonePlayAnim(mBinding.focusMarkerLayer, it, false)
        }
        LiveEventBus.get<Boolean>("key_inter_phone_recording").observe(this) {
            CTLog.d("InterPhoneViewModel-> ", "record voice status:$it")
            mapViewModel.interPhoneRecordAnim(mBinding.focusMarkerLayer, it)
        }

        // A second observer on the same recording key. While recording is true, interceptView is
        // clickable and its touch listener returns true, so every touch is consumed before it
        // reaches the map and marker layers. When recording is false, the listener is removed.
        LiveEventBus.get<Boolean>("key_inter_phone_recording").observe(this) {
            Log.e("xwb", "love KEY_INTER_PHONE_RECORDING $it ")
            if (it) {
                mBinding.interceptView.isClickable = true
                mBinding.interceptView.setOnTouchListener { v, event -> true }
            } else {
                mBinding.interceptView.isClickable = false
                mBinding.interceptView.setOnTouchListener(null)
            }
        }
    }

    /**
     * Also called from userMarkerClicked when a message is already auto-playing, so that a newly
     * shown marker picks up the running animation.
     */
    private fun showInterPhoneAnim(message: Message) {
        val isAutoPlay = UserCenter.autoPlayVoice()
        mapViewModel.interPhonePlayAnim(mBinding.focusMarkerLayer, message, isAutoPlay)
        // Volume is checked only after the animation has started.
        interPhoneViewModel.checkVolume()
    }

    private fun initMap() {
        // The helper wraps mapView. This fragment is registered for map-ready, style-change and
        // camera-change events, so onMapReady, onMapStyleChanged and onCamera* are all called from
        // it.
        mapHelper = MapHelper(mBinding.mapView, this)
        mapHelper?.mapReadyCallback = this
        mapHelper?.mapStyleChangeCallback = this
        mapHelper?.cameraChangeCallback = this
        // Single-touch gestures on touchView are reported to onSingleTouch. Camera callbacks keep
        // its zoom current through setCurrentZoom.
        singleTouchHelper = SingleTouchHelper(mBinding.touchView, this)
    }

    private fun initViewModel() {
        // The lover id goes to LoveTrackViewModel before mapViewModel is initialised with that
        // same view model.
        viewModel.initLoverInfo(loverId)
        mapViewModel.init(viewModel, 9)
        mapNaviViewModel.preInit()
    }

    override fun onMapReady(map: IMap) {
        // With no cached own location, the method stops here. The footstep layer is not bound and
        // initData never runs, so no markers, footsteps or data observers are set up.
        val mineCacheData = UserLocationManager.get()?.mineCacheData ?: return
        val location = Location("")
        location.latitude = mineCacheData.latitude
        location.longitude = mineCacheData.longitude
        // The camera starts on the user's own last known position at the MapLevel.zoomII level.
        // The footstep layer is bound to the map before initData starts loading footsteps into it.
        mapHelper?.moveCamera(LatAndLng(mineCacheData.latitude, mineCacheData.longitude), MapLevel.zoomII())
        mBinding.footstepMapLayer.bindMap(map)
        initData(location)
    }

    /**
     * All work runs only if a camera position exists. With none, nothing is fetched and the
     * observers are never registered.
     */
    private fun initData(location: Location) {
        mapCameraPositionInvoke {
            // The projection uses the map view's current pixel width and height, so it depends on
            // the view already being laid out.
            mapViewModel.initMapProjection(
                it,
                mBinding.mapView.width,
                mBinding.mapView.height,
                resources
            )
            // The marker observers are registered only in this completion callback, so zoom, click
            // and location updates are not observed before the first marker set exists.
            mapViewModel.fetchMarkerData(location, it) {
                initDataObserver()
                initMapMoveObserver()
            }
            // Called right after fetchMarkerData, outside its callback, so footstep loading is not
            // tied to the marker fetch finishing.
            loadFootstepData()
        }
    }

    private fun loadFootstepData() {
        // Footsteps need the live map object, so nothing is requested while the helper has no map.
        val map = mapHelper?.map ?: return
        // The user's own footsteps go through mapViewModel in the fragment's lifecycleScope, and
        // the lover's footsteps go through LoveTrackViewModel. Both draw into the same
        // footstepMapLayer.
        mapViewModel.fetchFootstepData(
            lifecycleScope,
            mBinding.mapView,
            mBinding.footstepMapLayer,
            map,
            null
        )
        viewModel.fetchLoverFootstepData(mBinding.mapView, mBinding.footstepMapLayer, map)
    }

    private fun initMapMoveObserver() {
        initMineInfoObserver()
        initFriendInfoObserver()
    }

    private fun initDataObserver() {
        // Shared by both marker layers for taps on empty space. Taps within 300 ms of the previous
        // one are ignored. A tap closes an open cluster list and restores the zoomed-out state
        // before telling the keyboard view model the map moved.
        val clickAnyPlaceListener: () -> Unit = clickAnyPlace@{
            if (ToolsUtils.isFastDoubleClick(300)) return@clickAnyPlace
            if (clusterUserFg != null && clusterUserFg?.isAdded == true) {
                mockMoveToZoomOut()
                clusterUserFg?.finish()
                clusterUserFg = null
            }
            emojiKeyboardViewModel.onMapMove()
        }
        mBinding.focusMarkerLayer.windowTouch = clickAnyPlaceListener
        mBinding.markerWindowLayer.windowTouch = clickAnyPlaceListener
        // When the zoomed-in marker moves, the map follows it, and both the fuzzy circle and the
        // loc-mode circle are redrawn at its new position.
        mapViewModel.zoomInMarkerMapMoveLatLng.observe(this) {
            mapHelper?.zoomInMoveMap(it.latLng)
            mapViewModel.fuzzyUtils.updateCircle(mapHelper?.map, it)
            locModeUtil.updateCircle(mapHelper?.map, it)
        }
        mapViewModel.markerClickMapMoveLatLng.observe(this) { markerData ->
            when {
                //点击人
                MarkerDataNew.isPerson(markerData.markerType) -> {
                    // A manual tap always goes to the third zoom level. An automatic zoom-in uses
                    // zoom2AtLeastThirdLevel, which also passes the current zoom to the helper.
                    if (!markerData.isAutoZoomIn) {
                        mapHelper?.zoom2ThirdLevel(markerData.latLng)
                    } else {
                        zoom2AtLeastThirdLevel(markerData)
                    }
                }
                //点击聚合中带人的
                MarkerDataNew.isClusterMarker(markerData.markerType) && (markerData.mineData != null || markerData.userData != null) -> {
                    if (markerData.isAutoZoomIn) {
                        zoom2AtLeastThirdLevel(markerData)
                    } else {
                        mapHelper?.zoom2ThirdLevel(markerData.latLng)
                    }
                }
                //其他只移动地图
                else -> mapHelper?.moveMap(markerData.latLng)
            }
        }
        // Automatic zoom-ins vibrate for 30 ms. For type 2, the fuzzy circle is always added, and
        // the loc-mode circle only when isAutoZoomIn is false.
        mapViewModel.autoZoomInMarkerLiveData.observe(this) { markerData ->
            context?.vibrate(30L)
            if (markerData.markerType == 2) {
                mapViewModel.fuzzyUtils.addCircle(mapHelper?.map, markerData)
                if (!markerData.isAutoZoomIn) {
                    locModeUtil.addCircle(mapHelper?.map, markerData)
                }
            }
        }
        // A null emission is ignored, without vibration.
        mapViewModel.zoomInMarkerLiveData.observe(this) { markerData ->
            if (markerData == null) {
                return@observe
            }
            context?.vibrate(30L)
            if (markerData.markerType == 2) {
                // The navigate button appears only for a type-2 marker that was zoomed in by hand.
                // It is hidden again on zoom-out.
                if (!markerData.isAutoZoomIn && !mBinding.layoutUi.imgNaviUser.isVisible) {
                    mBinding.layoutUi.imgNaviUser.isVisible = true
                }
                mapViewModel.fuzzyUtils.addCircle(mapHelper?.map, markerData)
                if(!markerData.isAutoZoomIn){
                    locModeUtil.addCircle(mapHelper?.map, markerData)
                }
            }
        }
        // Type-2 zoom-outs remove both circles and the navigate button. Other types change nothing
        // here.
        mapViewModel.zoomOutMarkerLiveData.observe(this) { markerData ->
            if (markerData.markerType == 2) {
                if (mBinding.layoutUi.imgNaviUser.isVisible) {
                    mBinding.layoutUi.imgNaviUser.isGone = true
                }
                mapViewModel.fuzzyUtils.removeCircle(markerData)
                locModeUtil.removeCircle()
            }
        }
    }

    private fun initMineInfoObserver() {
        // Location updates are started before their LiveData is observed. Each new location is
        // applied only if a camera position exists at that moment.
        locationAndInfoViewModel.startLocationAndInfo()
        locationAndInfoViewModel.mineLocationLiveData.observe(this) { location ->
            mapCameraPositionInvoke {
                mapViewModel.mineLocationChanged(location, it)
            }
        }
        LiveEventBus.get<Pair<Int, Boolean>>("battery_change").observe(this) {
            mapViewModel.updateBattery(it)
        }
        locationAndInfoViewModel.mineAvatarChangeLiveData.observe(this) {
            mapViewModel.updateAvatar(it)
        }
        locationAndInfoViewModel.mineNicknameChangeLiveData.observe(this) {
            mapViewModel.updateNickname(it)
        }
        locationAndInfoViewModel.remainTimeRecalculateLiveData.observe(this) {
            mapViewModel.updateRemainTime()
        }
        LiveEventBus.get<Int>("update_user_effect").observe(this) {
            mapViewModel.updateMineEffect(it)
        }
        // The state always updates the map marker. noShareLocationView is only updated while it is
        // visible, so a hidden view can hold an older state.
        LiveEventBus.get<UserWhatsUpState>("whats_up_state_change").observe(this) {
            mapViewModel.updateWhatsUpState(it)
            if (mBinding.noShareLocationView.isVisible) {
                mBinding.noShareLocationView.changeWhatsUpStatus(it)
            }
        }
        // The unread-message change is handled the same way: the marker is always updated, and
        // noShareLocationView only while it is visible.
        LiveEventBus.get<UserNotWhatsUpUnreadMsg>("not_whats_up_unread_msg_num_change").observe(this) {
            mapViewModel.updateHasNotWhatsUpUnreadMsg(it)
            if (mBinding.noShareLocationView.isVisible) {
                mBinding.noShareLocationView.updateHasNotWhatsUpUnreadMsg(it)
            }
        }
    }

    private fun initFriendInfoObserver() {
        // Path updates for anyone but loverId are dropped, as are updates that arrive before a
        // camera position exists.
        locationAndInfoViewModel.userLocationLiveData.observe(this) { clientUserPath ->
            mapCameraPositionInvoke {
                if (clientUserPath.userId == loverId) {
                    mapViewModel.userPathChanged(clientUserPath, it)
                }
            }
        }
        // These four callbacks are plain property assignments that replace any earlier handler.
        // Unlike the LiveData observers here, they pass every user id through to mapViewModel.
        locationAndInfoViewModel.stayIdCallback = { userId: Long, stayInfo: StayInfo ->
            mapViewModel.stayIdChanged(userId, stayInfo)
        }
        locationAndInfoViewModel.moveEffectCallback = { userId: Long, moveEffect: MoveEffect ->
            mapViewModel.moveEffectChanged(userId, moveEffect)
        }
        locationAndInfoViewModel.positionAllowCallback = { userId: Long, positionAllow: PositionAllow ->
            mapViewModel.positionAllowChanged(userId, positionAllow)
        }
        locationAndInfoViewModel.sleepStateCallback = { userId: Long, sleepState: PositionState ->
            mapViewModel.sleepStateChanged(userId, sleepState)
        }
        // The user's own fuzzy setting updates the markers and both circle helpers together, and
        // only when a camera position is available.
        locationAndInfoViewModel.fuzzyMeChangedLiveData.observe(this) {
            mapCameraPositionInvoke { cameraPosition: ICameraPosition ->
                mapViewModel.fuzzyMeChange(it, cameraPosition)
                mapViewModel.fuzzyUtils.fuzzyChange(it)
                locModeUtil.stateChange(it)
            }
        }
        locationAndInfoViewModel.userStatusChangeLiveData.observe(this) {
            mapCameraPositionInvoke { cameraPosition ->
                if (it.userId == loverId) {
                    mapViewModel.updateFriendStatus(it, cameraPosition)
                }
            }
        }
        // Freeze and info changes do not need the camera. They are filtered to loverId only.
        locationAndInfoViewModel.userFreezeStateChangeLiveData.observe(this) {
            if (it.userId == loverId) {
                mapViewModel.updateFriendFreezeState(it)
            }
        }
        locationAndInfoViewModel.userInfoChangeLiveData.observe(this) { info ->
            if (info.userId == loverId) {
                mapViewModel.updateFriendInfo(info)
            }
        }
        // The callback's userId is converted with toLong before it is compared with loverId and
        // passed on.
        locationAndInfoViewModel.footprintUpdateCallback = { userId, item ->
            if (userId.toLong() == loverId) {
                mapViewModel.updateFootPrint(userId.toLong(), item)
            }
        }
        // A remark change updates both the marker user data and the entries used by the now
        // previews.
        LiveEventBus.get<FriendInfo>("update_user_remark").observe(this) {
            mapViewModel.updateRemarkInUser(it)
            mapViewModel.updateRemarkInNow(it)
        }
    }

    /**
     * Forwards the current camera zoom with the target position. With no camera position, no zoom
     * happens.
     */
    private fun zoom2AtLeastThirdLevel(markerDataNew: MarkerDataNew) {
        mapCameraPositionInvoke {
            mapHelper?.zoom2AtLeastThirdLevel(markerDataNew.latLng, it.zoom())
        }
    }

    private fun initMarkerAdapter() {
        // The focus layer is given the window layer it works with before either one receives
        // clicks.
        mBinding.focusMarkerLayer.markerWindowLayer = mBinding.markerWindowLayer
        val adapter = MarkerAdapter()
        markerAdapter = adapter
        // Taps on ordinary markers go straight to dealMarkerClick, where the second argument is
        // the marker type.
        adapter.markerClickCallback = { markerData, markerType ->
            dealMarkerClick(markerData, markerType)
        }
        mBinding.markerWindowLayer.setAdapter(adapter)

        // Focus-layer taps are checked against the focus markers first. A tap on a focus marker
        // closes overlays and stores the click in mapNaviViewModel. Any other tap falls through to
        // dealMarkerClick. For clickType 2 on a non-focus marker, showUnreadNowList may open a
        // preview, and dealMarkerClick still runs afterwards because its result is not used.
        mBinding.focusMarkerLayer.markerClickCallback = { markerData, clickType ->
            val isReturn = when (clickType) {
                1 -> {
                    mapViewModel.checkIsFocusMarker(markerData)
                }
                2 -> {
                    val checkIsFocusMarker = mapViewModel.checkIsFocusMarker(markerData)
                    if (!checkIsFocusMarker) {
                        showUnreadNowList(markerData)
                    }
                    checkIsFocusMarker
                }
                else -> false
            }
            if (isReturn) {
                closeAllTopWin()
                mapNaviViewModel.setFocusMarkerClickInfo(markerData, clickType)
            } else {
                dealMarkerClick(markerData, clickType)
            }
        }
    }

    private fun initMarkerAdapterObserver() {
        mapViewModel.updateListLiveData.observe(this) {
            // ALL_POS repositions every marker from currCollisionList. Any other value is handed
            // to updateItems as it is.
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
        // An empty focus list is ignored, so focus positions and navi data are only refreshed when
        // focus markers exist.
        mapViewModel.focusMarkerUpdateLiveData.observe(this) {
            if (it.isNotEmpty()) {
                mBinding.focusMarkerLayer.updateFocusAllPosition()
                mapNaviViewModel.updateFocusData(it)
            }
        }
        // Party circles are redrawn on the current map whenever the party list changes.
        mapViewModel.partyManager.updateListLiveData.observe(this) {
            mapViewModel.partyManager.drawCircle(mapHelper?.map, it)
        }
    }

    /**
     * Opens the now list preview only when all checks pass: user data exists, whatsUpState is not
     * UNREAD, hasUnReadImgNow is exactly true (null counts as false), and, with the keyboard
     * closed, the friend does not share location to the user. Example: keyboard closed and
     * shareLocationToMe true, so it returns false with no preview.
     */
    private fun showUnreadNowList(markerData: MarkerDataNew): Boolean {
        val userData = markerData.userData ?: return false

        if (userData.whatsUpState == WhatsUpState.UNREAD) {
            return false
        }

        if (userData.hasUnReadImgNow != true) {
            return false
        }

        if (!isShowEmojiKeyboard()) {
            if (userData.shareLocationToMe) return false
        }

        // Previews only this one user in list mode and tags the source as love_track. Returns true
        // after the preview has been started.
        NowPreviewFragmentV110.preview(
            this, PreViewType.LIST, arrayListOf(userData.userId),
            Pair(0, 0),
            true,
            false,
            false,
            true,
            form = "love_track"
        )
        return true
    }

    private fun isShowEmojiKeyboard(): Boolean = emojiKeyboardViewModel.isShowEmojiKeyboard()

    /**
     * Routes by numeric type: 1 own marker, 2 user, 8 fuzzy user, 201 user cluster, 101 offline,
     * 102 asleep. Any other value does nothing.
     */
    private fun dealMarkerClick(markerData: MarkerDataNew, markerType: Int) {
        when (markerType) {
            1 -> mineMarkerClicked(markerData)
            2 -> userMarkerClicked(markerData)
            8 -> {
                userMarkerFuzzyClicked(markerData)
            }
            201 -> clusterUserGroupClicked(
                markerData
            )
            101 -> offlineClicked(markerData)
            102 -> sleepClicked(markerData)
        }
    }

    /**
     * Showing the user's own marker brings back the track summary and closes any cluster list. The
     * empty block passed to interceptAndFinish adds no extra step.
     */
    private fun mineMarkerClicked(markerData: MarkerDataNew) {
        mapViewModel.showSingleMarker(markerData, mBinding.focusMarkerLayer)
        showLoveTrackDataView()
        clusterUserFg?.interceptAndFinish {
        }
        clusterUserFg = null
    }

    private fun userMarkerClicked(
        markerData: MarkerDataNew,
        isShowEmoji: Boolean = true,
        from: String = "love_track"
    ) {
        // Without user data the id is 0. It is still used for analytics and for the friend-list
        // request below.
        val friendId = markerData.userData?.userId ?: 0L
        MapMainAnalyzeEvent.clickUserMarker(from, friendId, markerData)
        NotificationUtils.checkNotice(this, "popup")
        // Side views are set up in order: the no-location hint when location is not allowed, the
        // track summary hidden, and the ghost view for the friend, before the marker itself is
        // shown.
        showNoLocationView(markerData)
        hideLoveTrackDataView()
        markerData.userData?.let {
            ghostViewModel.showGhostView(this, it, mBinding.ghostView)
        }
        mapViewModel.showSingleMarker(markerData, mBinding.focusMarkerLayer)
        // If a voice message is already auto-playing, its animation is applied again, now on the
        // newly shown marker.
        AutoPlayScheduler.getInstance().getAutoPlayingMessage()?.let {
            showInterPhoneAnim(it)
        }

        // Callers that pass false (keyboard page changes and the cluster list) keep the keyboard
        // and the cluster list as they are. This path closes the cluster list and opens the
        // keyboard.
        if (isShowEmoji) {
            clusterUserFg?.interceptAndFinish {
            }
            clusterUserFg = null
            val currLocation = UserLocationManager.get()?.currentLocation
            emojiKeyboardViewModel.showEmoji(
                this,
                mBinding.root as ConstraintLayout,
                emojiKeyboardListener,
                null,
                currLocation,
                markerData,
                5,
            ) {
                // The friend list request falls back to 0.0 for latitude and longitude when no
                // current location is known.
                mapViewModel.getAllFriendList(
                    friendId,
                    currLocation?.latitude ?: 0.0,
                    currLocation?.longitude ?: 0.0,
                    true
                )
            }
        }
    }

    /**
     * The summary block and the track time are always hidden or shown together, and each is
     * written only when its visibility actually changes.
     */
    private fun hideLoveTrackDataView() {
        if (mBinding.layoutUi.layoutLoveTrackData.isVisible) {
            mBinding.layoutUi.layoutLoveTrackData.isGone = true
        }
        if (mBinding.layoutUi.tvLoveTrackTime.isVisible) {
            mBinding.layoutUi.tvLoveTrackTime.isGone = true
        }
    }

    private fun showLoveTrackDataView() {
        if (!mBinding.layoutUi.layoutLoveTrackData.isVisible) {
            mBinding.layoutUi.layoutLoveTrackData.isVisible = true
        }
        if (!mBinding.layoutUi.tvLoveTrackTime.isVisible) {
            mBinding.layoutUi.tvLoveTrackTime.isVisible = true
        }
    }

    private fun userMarkerFuzzyClicked(markerData: MarkerDataNew) {
        // Without a context, no popup is shown.
        val context = this.context ?: return
        // When isFrequentlyRequest is true, the popup names the friend (nickname, or remark
        // through getUserName) and its button starts a precise-location request in a coroutine.
        // Otherwise the popup only explains precise requests, and its button does nothing.
        val pop = if (fuzzyAccurateLocationUtils.isFrequentlyRequest(markerData.markerId)) {
            SingleButtonPop(context, { launch { userMarkerFuzzyClickedRequest(markerData) } }).apply {
                val friendName = BusinessUtils.getUserName(
                    markerData.userData?.nickname ?: "",
                    markerData.userData?.remark
                )
                setContent(i18nArgs("lbs_ghost_blurred_remind", friendName))
                setConfirm(i18n("lbs_ghost_precise_request"))
            }
        } else {
            SingleButtonPop(context, { }).apply {
                setContent(i18n("lbs_precise_request_label"))
                setConfirm(i18n("common_ok_button"))
            }
        }
        pop.setTitle("")
        pop.showPopupWindow()
    }

    /**
     * Asks for the friend's precise location: with one already at hand the marker shows it at
     * once, else the request popup shows.
     */
    private suspend fun userMarkerFuzzyClickedRequest(markerData: MarkerDataNew) {
        // updateData marks this marker id before the fuzzy-to-precise animation plays on both
        // marker layers.
        if (mapViewModel.getAccurateLocation(markerData)) {
            fuzzyAccurateLocationUtils.updateData(markerData.markerId)
            mapViewModel.fuzzyAnim(markerData, mBinding.focusMarkerLayer, mBinding.markerWindowLayer)
        } else {
            showPreciseRequestPop()
        }
        // The ask_precise analytics event is sent whether or not a precise location was returned.
        Analyze.event(
            "blurred_blurred_location_pop_action",
            mutableMapOf("action" to "ask_precise")
        )
    }

    /**
     * The emoji keyboard turned to [info]'s user: their marker is shown as if tapped, keeping the
     * keyboard open, with their footsteps above it. A user without a marker here changes nothing.
     */
    private suspend fun loadEmojiPage(info: FriendLocationInfoResult) {
        // The lookup suspends, so this runs in the coroutine launched by pageChange.
        val userMdn = mapViewModel.findUserMarkerData(info.userId) ?: return
        userMarkerClicked(userMdn, isShowEmoji = false)
        emojiKeyboardViewModel.fetchFootStep(info)
    }

    /**
     * Shows the same informational popup as the second branch of userMarkerFuzzyClicked. Its
     * confirm button only closes it.
     */
    fun showPreciseRequestPop() {
        val context = this.context ?: return
        val pop = SingleButtonPop(context, { }).apply {
            setContent(i18n("lbs_precise_request_label"))
            setConfirm(i18n("common_ok_button"))
        }
        pop.setTitle("")
        pop.showPopupWindow()
    }

    private fun clusterUserGroupClicked(markerData: MarkerDataNew) {
        // Any existing cluster list is finished first, so clusterUserFg tracks at most the one
        // fragment created below.
        if (clusterUserFg != null) {
            clusterUserFg?.finish()
            clusterUserFg = null
        }
        val fragment = ClusterUserFragment(object : ClusterUserListener {

            override fun showItemMarker(item: MarkerDataNew) {
                hideNoLocationView()
                hideGhostView()
                // b is true only when the friend explicitly does not share location to the user.
                // In that case the list is closed before the marker is shown. Missing user data
                // gives false, and the list stays open.
                val b = item.userData?.shareLocationToMe?.not() ?: false
                if (b) {
                    clusterUserFg?.interceptAndFinish {
                    }
                    clusterUserFg = null
                }
                userMarkerClicked(item, false)
            }

            // A second tap on the same item opens the full view: the user's own marker for type 1,
            // otherwise the friend with the keyboard.
            override fun againClickMarker(item: MarkerDataNew) {
                if (item.markerType == 1) {
                    mineMarkerClicked(item)
                } else {
                    userMarkerClicked(item)
                }
            }

            // Closing the list restores the summary and re-runs onCameraMove with reason 0 and the
            // extra true flag, the same call mockMoveToZoomOut uses. It then clears the reference.
            override fun finish() {
                hideNoLocationView()
                hideGhostView()
                showLoveTrackDataView()
                mapCameraPositionInvoke {
                    mapViewModel.onCameraMove(0, it, true)
                }
                clusterUserFg = null
            }
        })
        clusterUserFg = fragment
        navToFrag(fragment) {
            // The cluster's user list goes to the new fragment under the bean key.
            putParcelableArrayList("bean", markerData.userDataList)
        }
    }

    private fun offlineClicked(markerData: MarkerDataNew) {
        // Only users flagged offline get the tips, and only while a context is available.
        markerData.userData?.takeIf { it.isOffline }?.let { markerInfo ->
            context?.let {
                ghostViewModel.showOfflineTips(it, this, markerInfo)
            }
        }
    }

    /**
     * The popup title carries the user's nickname. Confirming logs the wake-up analytics event and
     * subscribes to that user's sleep status.
     */
    private fun sleepClicked(markerData: MarkerDataNew) {
        markerData.userData?.let {
            val context = context ?: return
            SingleButtonPop(context,
                {
                    MapMainAnalyzeEvent.wakeupNotification()
                    subscribeSleepStatus(it.userId)
                }
            ).apply {
                setTitle(i18nArgs("map_sleep_toast", it.nickname))
                setConfirm(i18n("map_sleep_button"))
            }.showPopupWindow()
        }
    }

    private fun subscribeSleepStatus(userId: Long) {
        // The add-friend view is shown only after the suspend subscription call returns.
        launch {
            mapViewModel.subscribeSleepStatus(userId)
            SendAddFriendView.showFriendView(2)
        }
    }

    override fun onMapStyleChanged() {
        // The footstep layer is only told about style changes when Mapbox is not in use.
        if (!MapConstVal.useMapbox) {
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
     * Every camera change keeps the single-touch zoom current and updates the markers and
     * footsteps. Only moves with IMap.CAMERA_MOVE_REASON_USER also hide the no-location hint.
     */
    override fun onCameraMove(reason: Int, cameraPosition: ICameraPosition) {
        singleTouchHelper?.setCurrentZoom(cameraPosition)
        mapViewModel.onCameraMove(reason, cameraPosition)
        if (reason == IMap.CAMERA_MOVE_REASON_USER) {
            hideNoLocationView()
        }
        mBinding.footstepMapLayer.onCameraMove(cameraPosition)
    }

    /**
     * On idle, the touch helper, the marker view model and the footstep layer all get the final
     * camera position.
     */
    override fun onCameraIdle(reason: Int, cameraPosition: ICameraPosition) {
        singleTouchHelper?.setCurrentZoom(cameraPosition)
        mapViewModel.onCameraIdle(reason, cameraPosition)
        mBinding.footstepMapLayer.onCameraIdle(cameraPosition)
    }

    private fun showNoLocationView(markerData: MarkerDataNew) {
        // The hint appears only for users whose allowed flag is false, and it shows their
        // nickname.
        markerData.userData?.takeIf { !it.allowed }?.let {
            if (!mBinding.noLocationView.isVisible) {
                mBinding.noLocationView.isVisible = true
            }
            mBinding.noLocationView.setText(it.nickname)
        }
    }

    private fun hideNoLocationView() {
        if (mBinding.noLocationView.isVisible && mBinding.noLocationView.isVisible) {
            mBinding.noLocationView.isGone = true
        }
    }

    private fun hideGhostView() {
        if (mBinding.ghostView.isVisible) {
            mBinding.ghostView.isGone = true
        }
    }

    /**
     * Fakes the effect of a camera move so markers return to their zoomed-out layout. When the
     * keyboard was closed by a drag, the real move already does this.
     */
    private fun mockMoveToZoomOut(isCloseByMove: Boolean = false) {
        mapCameraPositionInvoke {
            if (!isCloseByMove) {
                mapViewModel.onCameraMove(0, it, true)
            }
        }
        hideNoLocationView()
        showLoveTrackDataView()
    }

    //展现导航中需要的点
    override fun showFocusMarker(mineMarkerData: MarkerDataNew, targetMarkerData: MarkerDataNew) {
        // Both users' markers become the focus markers, and party circles are hidden. The camera
        // is fitted to both points with 9 passed to moveCameraBoundByNavi. If the fit reports
        // true, a circle is drawn around the user's own marker. Otherwise the navi loading view is
        // shown with a delay.
        mapViewModel.showFocusMarker(
            arrayListOf(mineMarkerData, targetMarkerData),
            mBinding.focusMarkerLayer
        )
        mapViewModel.partyManager.setVisibleCircle(false)
        mapHelper?.moveCameraBoundByNavi(
            mineMarkerData.latLng,
            targetMarkerData.latLng,
            9
        ) {
            if (it) {
                mapNaviViewModel.drawCircle(mapHelper?.map, mineMarkerData)
            } else {
                showNaviLoading(mineMarkerData, targetMarkerData, true)
            }
        }
    }

    override fun showNaviLoading(
        mineMarkerData: MarkerDataNew,
        targetMarkerData: MarkerDataNew,
        needDelay: Boolean
    ) {
        // needDelay is passed straight to the navi view model along with the two markers and the
        // naviLoading view.
        mapNaviViewModel.drawNaviLoading(
            mBinding.naviLoading,
            mineMarkerData,
            targetMarkerData,
            needDelay
        )
    }

    override fun showNaviRoad(
        mineMarkerData: MarkerDataNew,
        targetMarkerData: MarkerDataNew,
        routeInfo: MapRouteInfo
    ) {
        // The camera is fitted to both endpoints and the route polyline only inside the callback
        // given to showNaviRoad.
        mapNaviViewModel.showNaviRoad(mapHelper?.map, routeInfo) {
            mapHelper?.moveCameraShowRoute(
                mineMarkerData.latLng,
                targetMarkerData.latLng,
                routeInfo.polyline
            )
        }
    }

    override fun clearFocusMarker() {
        // Reverses showFocusMarker: focus markers are cleared, navi drawings removed and party
        // circles shown again. dealMarkerClick is then handed to the navi view model, which holds
        // the click info stored in initMarkerAdapter's focus branch.
        mapCameraPositionInvoke {
            mapViewModel.clearFocusMarker(it)
        }
        mapNaviViewModel.removeMapThings()
        mapViewModel.partyManager.setVisibleCircle(true)
        mapNaviViewModel.dealFocusMarkerClickInvoke(this::dealMarkerClick)
    }

    override fun findZoomInMarkerByUserId(userId: Long): View? = mBinding.focusMarkerLayer.findZoomInUserMarker()

    override suspend fun findMarkerDataByUserId(userId: Long):MarkerDataNew? = mapViewModel.findUserMarkerData(userId)

    override suspend fun findMarkerDataByIdType(markerId: Long, markerType: Int): MarkerDataNew? {
        return mapViewModel.findMarkerDataByIdType(markerId, markerType)
    }

    /**
     * Shows the friend with the keyboard open, like a normal tap. The given from value only
     * reaches the analytics call.
     */
    override fun showMarkerByMarkerData(markerData: MarkerDataNew, from: String?) {
        userMarkerClicked(markerData, from = from ?: "")
    }

    /**
     * Runs block with the helper's current camera position. When there is no helper or no
     * position, block is skipped without any notice.
     */
    private inline fun mapCameraPositionInvoke(crossinline block: (ICameraPosition) -> Unit) {
        val cameraPosition = mapHelper?.cameraPosition
        if (cameraPosition != null) {
            block.invoke(cameraPosition)
        }
    }

    override fun onSingleTouch(
        zoom: Float,
        cameraPosition: ICameraPosition?,
        before: Boolean
    ) {
        // The zoom used is the given zoom when a camera position came with the touch. Otherwise it
        // is the map's current zoom, or -1 with no camera. Example: cameraPosition is null and the
        // map is at zoom 14, so 14 is used.
        val useForZoomRadio = if (cameraPosition == null) {
            mapHelper?.cameraPosition?.zoom() ?: -1F
        } else {
            zoom
        }
        // The before phase closes overlays, fakes a zoom-out if the zoomed-in marker was zoomed by
        // hand, and launches a search for the marker to centre on. The later phase tells the
        // keyboard the map moved and hides the no-location hint.
        if (before) {
            closeAllTopWin()
            val zoomInMarkerData = mapViewModel.zoomInMarkerData
            if (zoomInMarkerData != null && !zoomInMarkerData.isAutoZoomIn) {
                mapViewModel.mockZoomOut()
            }
            launch {
                centerMarkerData =
                    zoomInMarkerData ?: mapViewModel.findNearestToCenterMarkerBySingleTouch()
            }
        } else {
            emojiKeyboardViewModel.onMapMove(true)
            hideNoLocationView()
        }
        // With a centre marker, the camera moves to its position at the chosen zoom and the field
        // is cleared. Otherwise the zoom changes around the current centre.
        if (centerMarkerData == null) {
            mapHelper?.moveCameraZoomTo(useForZoomRadio)
        } else {
            mapHelper?.moveCamera(centerMarkerData!!.latLng, useForZoomRadio)
            centerMarkerData = null
        }
    }

    /**
     * Finishes every fragment stacked above this one, such as the cluster list, while this
     * fragment stays open.
     */
    fun closeAllTopWin() {
        //关闭所有弹窗
        finishAllFragmentAbove(this)
    }

    /**
     * Moves the map layers vertically. isStart tells MapOffsetUtil whether a new gesture begins.
     */
    override fun offsetY(offset: Float, isStart: Boolean) {
        mapOffsetUtil.mapMove(offset, isStart, followMoveViews)
    }

    /**
     * Built on first use. The same five layers follow the emoji keyboard, so both offsets move the
     * same views.
     */
    private val followMoveViews: List<View> by lazy {
        listOf(
            mBinding.mapView,
            mBinding.markerWindowLayer,
            mBinding.focusMarkerLayer,
            mBinding.footstepMapLayer,
            mBinding.otherLayout
        )
    }
}
