/*
 * Shows a map centred on a passed-in coordinate with a pin fixed at the screen centre, so dragging
 * the map moves the pin; from there the user can open a pin detail panel, view a nearby place,
 * share, navigate to the pin or collect a place. onMapReady places the camera, initData fetches
 * marker data, and only then are the observers registered and the detail panel opened. Camera move
 * callbacks lift the pin and clear the POI label, and idle callbacks drop it and write the new
 * centre into latLng. While isShowNav or isShowPlace is set, camera moves no longer move the pin,
 * and lastLatLng holds the pin position that the camera returns to afterwards.
 */
package io.telnonor.lite.map.pin

import android.location.Location
import android.os.Bundle
import android.os.Parcelable
import android.text.InputFilter
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import androidx.fragment.app.viewModels
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.im.module.model.SelectFiendData
import io.telnonor.lite.map.ICameraPosition
import io.telnonor.lite.map.IMap
import io.telnonor.lite.map.callback.OnCameraChangeCallback
import io.telnonor.lite.map.callback.OnMapReadyCallback
import io.telnonor.lite.map.data.IBaseMarkerData
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.data.MapLevel
import io.telnonor.lite.map.data.MapRouteInfo
import io.telnonor.lite.map.data.MarkerDataNew
import io.telnonor.lite.map.data.place.PlaceInfo
import io.telnonor.lite.map.data.simple.SimpleMarkerInfo
import io.telnonor.lite.map.main.utils.MapHelper
import io.telnonor.lite.map.main.utils.MapOffsetUtil
import io.telnonor.lite.map.main.utils.SingleTouchHelper
import io.telnonor.lite.map.main.viewmodel.MapNaviViewModel
import io.telnonor.lite.map.main.viewmodel.MapViewModel
import io.telnonor.lite.map.pin.viewmodel.IPlacePinDetail
import io.telnonor.lite.map.pin.viewmodel.IPlacePinMap
import io.telnonor.lite.map.pin.viewmodel.PlacePinMapViewModel
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.MapFragmentPlacePinBinding
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.data.FriendSelect
import io.telnonor.lite.nav.ex.checkTopStackFragment
import io.telnonor.lite.nav.ex.findFragment
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.nav.ex.setFragmentResultListener
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.initStatusBarHeight
import io.telnonor.lite.utils.ex.lastClickTime
import io.telnonor.lite.utils.ex.toast
import io.telnonor.lite.view.ViewLoading
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.utils.KeyboardUtils
import io.cybezo.ui.common.EdtPopup
import io.cybezo.utwidget.UTFrameAnimView
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs
import io.cybezo.utwidget.utils.toPX
import kotlinx.coroutines.launch

/**
 * Implements the map-ready, camera-change, pin-map and single-touch callbacks, so it receives all
 * of these events itself rather than through separate listener objects.
 */
@FragmentProvider(link = ["map/placePin"])
class PlacePinMapFragment : BaseBindFragment<MapFragmentPlacePinBinding>(), OnMapReadyCallback,
    OnCameraChangeCallback, IPlacePinMap, SingleTouchHelper.SingleTouchListener {

    /**
     * Optional starting zoom; when null, onMapReady falls back to MapLevel.zoomIII().
     */
    @Param(name = "map_zoom")
    private var zoom: Float? = null

    /**
     * Current pin coordinate; onMapReady does nothing while it is null, and updateCenterLatLng
     * overwrites its lat and lng in place each time the pin is dropped.
     */
    @Param(name = "latlng")
    private var latLng: LatAndLng? = null
    private var mapHelper: MapHelper? = null
    private var singleTouchHelper: SingleTouchHelper? = null
    private val viewModel by viewModels<PlacePinMapViewModel>()
    private val mapViewModel by viewModels<MapViewModel>()
    private val mapNaviViewModel by viewModels<MapNaviViewModel>()
    private val mapOffsetUtil by lazy { MapOffsetUtil() }
    /**
     * Marker id used for navigation and by findMarkerDataByIdType; it is never reassigned here, so
     * only a requested id of -1 matches.
     */
    private var placePinId = -1L
    /**
     * True between naviToPin and clearFocusMarker; while set, updatePinPoi and updateCenterLatLng
     * ignore camera changes.
     */
    private var isShowNav = false
    /**
     * True while a place is shown in focus; it is cleared by the focus-closed observer.
     */
    private var isShowPlace = false
    /**
     * Value copy of latLng taken before leaving pin mode, so the camera can return to where the
     * pin was.
     */
    private val lastLatLng by lazy { LatAndLng(0.0, 0.0) }
    /**
     * Lets the first choosePin completion after opening only clear this flag, with no analytics
     * event and no detail update, because initData already opens the detail.
     */
    private var isFirstIn = true
    private var pinPoi: PlaceInfo? = null
    /**
     * Set once a touch-driven move away from latLng lifts the pin; after that, updateCenterLatLng
     * drops the pin even if the centre lands back on the same coordinate. Nothing in this class
     * resets it.
     */
    private var isChanged = false

    /**
     * Views shifted together by offsetY so the map, marker layers, loading view and pin stay
     * aligned when a panel slides.
     */
    private val offsetListView by lazy {
        ArrayList<View>().apply {
            add(mBinding.mapView)
            add(mBinding.markerWindowLayer)
            add(mBinding.focusMarkerLayer)
            add(mBinding.naviLoading)
            add(mBinding.layoutPin)
        }
    }

    override fun getLayout(): Int {
        return R.layout.map_fragment_place_pin
    }

    /**
     * initMap must run before anything that uses mapHelper or singleTouchHelper, which are both
     * created there.
     */
    override fun initView() {
        super.initView()
        val status = mBinding.layoutPlacePinUi.statusBar
        status.initStatusBarHeight()
        initMap()
        initViewModel()
        Analyze.event("location_pin", mapOf("from" to "map"))
    }

    private fun initViewModel() {
        mapViewModel.init(viewModel, 10)
    }

    private fun initMap() {
        // Routing the ready and camera callbacks to this fragment is what starts onMapReady and
        // the pin tracking; taps on touchView go to SingleTouchHelper, which reports back through
        // onSingleTouch.
        mapHelper = MapHelper(mBinding.mapView, this)
        mapHelper?.mapReadyCallback = this
        mapHelper?.cameraChangeCallback = this
        singleTouchHelper = SingleTouchHelper(mBinding.touchView, this)
    }

    override fun initListener() {
        super.initListener()
        // singleClick drops repeated taps within 800 ms, so a double tap cannot finish or open a
        // screen twice.
        mBinding.layoutPlacePinUi.imgClose.singleClick {
            finish()
        }
        mBinding.imgPin.singleClick {
            openPlacePinDetail()
        }
        // Does nothing until setPinPoi has supplied a POI for the current pin position.
        mBinding.tvPinPoi.singleClick {
            pinPoi?.let { showPlaceInfo(it) }
        }
    }

    /**
     * The pin and title UI are made visible only after the camera is on the coordinate, so the pin
     * never shows over the wrong place.
     */
    override fun onMapReady(map: IMap) {
        latLng?.let { latAndLng ->
            val mapLevel = zoom ?: MapLevel.zoomIII()
            mapHelper?.moveCamera(latAndLng, mapLevel)
            initData(map, latAndLng)
            mBinding.layoutPin.visibleGone(true)
            mBinding.layoutPlacePinUi.root.visibleGone(true)
        }
    }

    private fun initData(map: IMap, latAndLng: LatAndLng) {
        // The Location only carries the coordinate into fetchMarkerData.
        val loc = Location("")
        loc.apply {
            latitude = latAndLng.lat
            longitude = latAndLng.lng
        }
        val mapView = mBinding.mapView
        mapNaviViewModel.preInit()
        val cameraPosition = map.cameraPosition()
        val w = mapView.width
        val h = mapView.height
        val resources = resources
        // The projection is built from the map view's current pixel width and height and the
        // current camera.
        mapViewModel.initMapProjection(cameraPosition, w, h, resources)
        // The observers and the detail panel are set up only inside this callback, after marker
        // data has arrived, so no focus or marker-click events are handled before then.
        mapViewModel.fetchMarkerData(loc, cameraPosition) {
            initDataObserver()
            initMapMoveObserver()
            openPlacePinDetail()
        }
    }

    private fun initDataObserver() {
        // When a focus detail closes and this fragment or a pin detail is on top, the screen
        // returns to pin mode: zoom out, restore the UI, move back to the cached pin and clear
        // isShowPlace.
        LiveEventBus.get<Any>("key_focus_detail_closed").observe(this) {
            checkTopStackFragment { topFragment ->
                if (topFragment == this@PlacePinMapFragment || topFragment is IPlacePinDetail) {
                    mapViewModel.mockZoomOut()
                    showPlacePinMapUI()
                    mapHelper?.moveCamera(lastLatLng)
                    isShowPlace = false
                }
            }
        }
    }

    private fun initMapMoveObserver() {
        mapViewModel.focusMarkerUpdateLiveData.observe(this) { markers ->
            if (markers.isEmpty()) return@observe
            mBinding.focusMarkerLayer.updateFocusAllPosition()
            mapNaviViewModel.updateFocusData(markers)
        }

        // A marker click moves the camera to that marker at the third zoom level.
        mapViewModel.markerClickMapMoveLatLng.observe(this) { markerData ->
            mapHelper?.zoom2ThirdLevel(markerData.latLng)
        }
    }

    /**
     * A move start is handled exactly like a move.
     */
    override fun onCameraMoveStarted(reason: Int, cameraPosition: ICameraPosition) {
        onCameraMove(reason, cameraPosition)
    }

    override fun onCameraMove(reason: Int, cameraPosition: ICameraPosition) {
        singleTouchHelper?.setCurrentZoom(cameraPosition)
        mapViewModel.onCameraMove(reason, cameraPosition)
        updatePinPoi(cameraPosition)
    }

    override fun onCameraIdle(reason: Int, cameraPosition: ICameraPosition) {
        singleTouchHelper?.setCurrentZoom(cameraPosition)
        mapViewModel.onCameraIdle(reason, cameraPosition)
        updateCenterLatLng(cameraPosition)
    }

    /**
     * Lifts the pin as soon as the centre leaves the pin coordinate during a touch-driven move,
     * using exact double comparison. Example: with latLng at 10.0,20.0, a centre of 10.0,20.0
     * returns early, while 10.001,20.0 sets isChanged, lifts the pin, clears pinPoi and hides the
     * label.
     */
    private fun updatePinPoi(cameraPosition: ICameraPosition) {
        if (isShowNav || isShowPlace) return
        val newLat = cameraPosition.centerLatLng().lat
        val newLng = cameraPosition.centerLatLng().lng
        if (singleTouchHelper?.isTouchUp == true) {
            if (newLat == latLng?.lat && newLng == latLng?.lng) return
            isChanged = true
            val imgPin = mBinding.imgPin
            viewModel.liftPin(imgPin)
            pinPoi = null
            val poiView = mBinding.tvPinPoi
            if (poiView.visibility == View.VISIBLE) {
                poiView.visibleGone(false)
            }
        }
    }

    /**
     * Runs when the camera settles. Without a prior change and with the centre still on latLng it
     * does nothing; otherwise choosePin animates the drop, and its callback writes the centre into
     * latLng. Each later drop then logs an event and either opens the detail or tells the open one
     * through onMapMoved.
     */
    private fun updateCenterLatLng(cameraPosition: ICameraPosition) {
        if (isShowNav || isShowPlace) return
        val newLat = cameraPosition.centerLatLng().lat
        val newLng = cameraPosition.centerLatLng().lng
        if (singleTouchHelper?.isTouchUp == true) {
            if (!isChanged) {
                if (newLat == latLng?.lat && newLng == latLng?.lng) return
            }
            val imgPin = mBinding.imgPin
            viewModel.choosePin(imgPin) {
                latLng?.lat = newLat
                latLng?.lng = newLng
                val placePinDetail = findPlacePinDetail()
                if (isFirstIn) {
                    isFirstIn = false
                } else {
                    Analyze.event("location_pin", mapOf("from" to "location_pin"))
                    if (placePinDetail == null) {
                        openPlacePinDetail()
                    } else {
                        placePinDetail.onMapMoved(newLat, newLng)
                    }
                }
            }
        }
    }

    private fun findPlacePinDetail(): IPlacePinDetail? {
        // Returns the first fragment the navigation helper finds that implements IPlacePinDetail,
        // or null.
        return findFragment { it is IPlacePinDetail } as IPlacePinDetail?
    }

    /**
     * A null place hides the label; a non-null one shows it with the place name.
     */
    override fun setPinPoi(placeInfo: PlaceInfo?) {
        this.pinPoi = placeInfo
        if (placeInfo != null) {
            val poiView = mBinding.tvPinPoi
            if (poiView.visibility != View.VISIBLE) {
                poiView.visibleGone(true)
            }
            mBinding.tvPinPoi.text = placeInfo.placeName
        } else {
            val poiView = mBinding.tvPinPoi
            if (poiView.visibility == View.VISIBLE) {
                poiView.visibleGone(false)
            }
        }
    }

    /**
     * Caches the pin first so that closing the place view returns the camera to it, and sets
     * isShowPlace so camera moves during focus leave the pin alone.
     */
    override fun showPlaceInfo(placeInfo: PlaceInfo) {
        launch {
            cachePinLatLng()
            isShowPlace = true
            hidePlacePinMapUI()
            // Relies on PlaceInfo also being an IBaseMarkerData; its coordinate is set before the
            // marker is shown in focus.
            val baseData = placeInfo as IBaseMarkerData
            baseData.initLatLng(placeInfo.latitude, placeInfo.longitude)
            mapViewModel.showPlaceMarkerInFocus(placeInfo, mBinding.focusMarkerLayer)
            openPlaceInfo(placeInfo)
        }
    }

    /**
     * Takes a map snapshot and, only when a file path comes back, registers the result listener
     * before opening the friend picker so the choice is received. The picker allows one selection,
     * and only the first entry of the result list is used.
     */
    override fun sharePin(address: String) {
        mapHelper?.snapshotPath { _, path ->
            ViewLoading.dismiss(context)
            if (path.isNotEmpty()) {
                setFragmentResultListener("FRIEND_SELECT_RESULT") { receiveData ->
                    val result =
                        receiveData.get("FRIEND_SELECT_RESULT_DATA") as? java.util.ArrayList<*>
                    if (result != null && result.isNotEmpty()) {
                        val selectInfo = result.get(0) as SelectFiendData
                        sendMessageDialog(selectInfo, address, path)
                    }
                }
                NavService.commonNav.openFriendSelect(
                    FriendSelect.Builder()
                        .hasAffinity(true)
                        .hasConversation(true)
                        .hasFriend(true)
                        .hasGroup(true)
                        .isShowSoftKeyboard(false)
                        .maxSelectCount(1)
                        .build()
                )
            }
        }
    }

    /**
     * The popup takes an optional single-line message of at most 100 characters. Confirming hides
     * the keyboard and passes the current latLng and the snapshot path as the image to
     * openChatAndShare.
     */
    private fun sendMessageDialog(selectInfo: SelectFiendData, address: String, imgUrl: String) {
        context?.let { cxt ->
            val content = i18nArgs("im_share_popup_title", selectInfo.getName())
            EdtPopup(cxt, this).setTitle(content).setContentHint(i18n("common_add_text_placeholder"))
                .setLeftText(i18n("common_cancel_button")).setRightText(
                    i18n("common_confirm_title")
                ).setLeftClick { popup ->
                    popup.dismiss()
                }.setRightClick { popup ->
                    popup.dismiss()
                    KeyboardUtils.hideKeyboard(popup.edtContent)
                    viewModel.openChatAndShare(
                        selectInfo,
                        address,
                        latLng,
                        imgUrl,
                        popup.getContent()
                    )
                }.apply {
                    this.edtContent.setSingleLine()
                    this.edtContent.filters = arrayOf<InputFilter>(
                        InputFilter.LengthFilter(
                            100
                        )
                    )
                }.showPopupWindow()
        }
    }

    /**
     * Caches the pin and sets isShowNav before opening navigation, so camera moves during
     * navigation leave the pin alone.
     */
    override fun naviToPin() {
        cachePinLatLng()
        isShowNav = true
        NavService.mapNav.openNavi(placePinId, 10, "location_pin", "location_pin")
    }

    /**
     * Copies the values rather than the reference, because latLng is changed in place later.
     */
    private fun cachePinLatLng() {
        latLng?.also {
            lastLatLng.lat = it.lat
            lastLatLng.lng = it.lng
        }
    }

    /**
     * Registers the result listener before opening the near-place chooser, which receives the pin
     * converted by getWgsLatLng.
     */
    override fun addPlacePin() {
        launch {
            setFragmentResultListener("key_result_place_pin") { bundle ->
                dealPlaceCollect(bundle)
            }
            val wgsLatLng = viewModel.getWgsLatLng(latLng)
            NavService.mapNav.openChooseNearPlace(wgsLatLng, "location_pin", false, false, 3)
        }
    }

    /**
     * Closes an open pin detail that is a BaseFragment, then returns early if the bundle holds no
     * PlaceInfo. Places whose type is not 1 show success directly. Type 1 is first collected, and
     * only a result of 1 counts as success; any other result shows the failure toast.
     */
    private fun dealPlaceCollect(bundle: Bundle) {
        val placePinDetail = findPlacePinDetail()
        if (placePinDetail is BaseFragment) {
            placePinDetail.finish()
        }
        val placeInfo = bundle.getParcelable<Parcelable>("place_data") as? PlaceInfo
        placeInfo ?: return
        launch {
            val placeType = placeInfo.placeType
            if (placeType != 1) {
                showCollectPlaceSuccess(placeInfo)
                return@launch
            }
            val collectResult = viewModel.collectPlace(placeInfo)
            if (collectResult == 1) {
                showCollectPlaceSuccess(placeInfo)
            } else {
                i18n("common_operation_failed_toast").toast()
            }
        }
    }

    /**
     * Adds the frame animation at index 0 with MATCH_PARENT size (-1) and hides the pin. When the
     * animation ends, it removes the view, hides the layout and shows the place info.
     */
    private fun showCollectPlaceSuccess(placeInfo: PlaceInfo) {
        val cxt = context ?: return
        val animView = UTFrameAnimView(cxt)

        mBinding.layoutPlacePinUi.layoutAnim.apply {
            visibleGone(true)
            this.addView(animView, 0, ViewGroup.LayoutParams(-1, -1))
        }
        mBinding.layoutPin.visibleGone(false)

        viewModel.collectSuccessAnim(
            mBinding.layoutPlacePinUi.tvSignSuccess,
            animView
        ) {
            val parent = animView.parent
            (parent as? ViewGroup)?.removeView(animView)

            if (mBinding.layoutPlacePinUi.layoutAnim.visibility == View.VISIBLE) {
                mBinding.layoutPlacePinUi.layoutAnim.visibleGone(false)
            }
            showPlaceInfo(placeInfo)
        }
    }

    /**
     * Hides the pin UI, focuses both markers and fits the camera to them. The callback draws a
     * circle when delay is true, or otherwise shows the navigation loading with needDelay set.
     */
    override fun showFocusMarker(mineMarkerData: MarkerDataNew, targetMarkerData: MarkerDataNew) {
        hidePlacePinMapUI()
        mapViewModel.showFocusMarker(
            arrayListOf(
                mineMarkerData,
                targetMarkerData
            ), mBinding.focusMarkerLayer
        )
        mapHelper?.moveCameraBoundByNavi(
            mineMarkerData.latLng,
            targetMarkerData.latLng,
            10,
            true
        ) { delay ->
            if (delay) {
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
        val map = mapHelper?.map
        // Once the road is drawn, the camera is fitted to both ends and the route polyline.
        mapNaviViewModel.showNaviRoad(map, routeInfo) {
            mapHelper?.moveCameraShowRoute(
                mineMarkerData.latLng,
                targetMarkerData.latLng,
                routeInfo.polyline,
                true
            )
        }
    }

    /**
     * Undoes showFocusMarker and naviToPin: restores the pin UI, clears focus using the current
     * camera, removes the navigation overlays, returns to the cached pin and clears isShowNav.
     */
    override fun clearFocusMarker() {
        showPlacePinMapUI()
        mapCameraPositionInvoke { cameraPosition ->
            mapViewModel.clearFocusMarker(cameraPosition)
        }
        mapNaviViewModel.removeMapThings()
        mapHelper?.moveCamera(lastLatLng)
        isShowNav = false
    }

    private fun showPlacePinMapUI() {
        viewModel.showTitleUI(mBinding.layoutPlacePinUi)
        mBinding.layoutPin.visibleGone(true)
    }

    private fun hidePlacePinMapUI() {
        viewModel.hideTitleUI(mBinding.layoutPlacePinUi)
        mBinding.layoutPin.visibleGone(false)
    }

    /**
     * userId is not used; the method always returns the focus layer's zoomed-in user marker.
     */
    override fun findZoomInMarkerByUserId(userId: Long): View? {
        return mBinding.focusMarkerLayer.findZoomInUserMarker()
    }

    override suspend fun findMarkerDataByUserId(userId: Long): MarkerDataNew? {
        return mapViewModel.findUserMarkerData(userId)
    }

    /**
     * Answers only for placePinId, building a pin marker at the WGS coordinate with sizes of 36,
     * 70 and 14 converted by toPX, and passing the current latLng as well.
     */
    override suspend fun findMarkerDataByIdType(markerId: Long, markerType: Int): MarkerDataNew? {
        if (markerId != placePinId) return null
        val wgsLatLng = viewModel.getWgsLatLng(latLng)
        val simpleMarkerInfo = SimpleMarkerInfo(
            placePinId,
            R.drawable.img_pin,
            wgsLatLng.lat,
            wgsLatLng.lng,
            36F.toPX,
            70F.toPX,
            14F.toPX,
        )
        return MarkerDataNew.createSimpleMarkerData(simpleMarkerInfo, latLng)
    }

    /**
     * Opens nothing when there is no coordinate or when a pin detail is already open, which keeps
     * repeated triggers from stacking panels.
     */
    private fun openPlacePinDetail() {
        val curLatLng = latLng ?: return
        if (findPlacePinDetail() != null) return
        NavService.mapNav.openPlacePinDetail(curLatLng)
    }

    /**
     * The second argument is true for places of type 2 or places whose sign is true.
     */
    private fun openPlaceInfo(placeInfo: PlaceInfo) {
        NavService.mapNav.openPlaceInfo(
            placeInfo,
            placeInfo.placeType == 2
                    || placeInfo.sign == true,
            true,
            true,
            true,
            true,
            "location_pin"
        )
    }

    /**
     * Does nothing when either the helper or its camera position is missing.
     */
    private fun mapCameraPositionInvoke(invoke: (ICameraPosition) -> Unit) {
        mapHelper?.cameraPosition?.apply {
            invoke.invoke(this)
        }
    }

    override fun offsetY(offset: Float, isStart: Boolean) {
        mapOffsetUtil.mapMove(offset, isStart, offsetListView)
    }

    override fun onSingleTouch(
        zoom: Float,
        cameraPosition: ICameraPosition?,
        before: Boolean
    ) {
        // Without a camera position the current zoom is kept, or -1 is used if there is none;
        // otherwise the requested zoom is applied.
        val toZoom = if (cameraPosition == null) {
            mapHelper?.cameraPosition?.zoom() ?: -1F
        } else {
            zoom
        }
        mapHelper?.moveCameraZoomTo(toZoom)
    }

    // Shows the view when visible is true, otherwise hides it with GONE; only touches it when the state changes.
    private fun View.visibleGone(visible: Boolean) {
        if (visible) {
            if (visibility != View.VISIBLE) {
                visibility = View.VISIBLE
            }
        } else {
            if (visibility == View.VISIBLE) {
                visibility = View.GONE
            }
        }
    }

    // Ignores clicks that follow the last accepted one within [time] ms.
    private inline fun View.singleClick(time: Long = 800L, crossinline action: () -> Unit) {
        forbidSimulateClick()
        setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Checkable views skip the time check. Example with the default 800: a click at 1000
            // is accepted, one at 1500 is ignored, and one at 1900 is accepted because 900 is
            // greater than 800.
            if (currentTimeMillis - lastClickTime > time || this is Checkable) {
                lastClickTime = currentTimeMillis
                action()
            }
        }
    }
}
