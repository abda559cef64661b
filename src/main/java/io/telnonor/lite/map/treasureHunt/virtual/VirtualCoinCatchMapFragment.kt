/*
 * Shows a map screen for catching one coin: the camera is fitted to the coin's area, markers are
 * drawn in an overlay layer, and an overlay circle shows the catch radius of the selected prop.
 * When the map is ready, the camera moves to the coin first. Only after that move finishes are the
 * projection, markers, searched areas, the prop panel and the one-time guide set up. Camera
 * callbacks feed MapViewModel, resize the circle and the scale bar, and handle the pin.
 * LiveEventBus keys carry new coin data, prop choice, card refresh and the finished signal between
 * this screen and the prop screens.
 */
package io.telnonor.lite.map.treasureHunt.virtual

import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider

import com.jeremyliao.liveeventbus.LiveEventBus

import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.map.ICameraPosition
import io.telnonor.lite.map.IMap
import io.telnonor.lite.map.callback.OnCameraChangeCallback
import io.telnonor.lite.map.callback.OnMapReadyCallback
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.data.MapLevel
import io.telnonor.lite.map.data.SearchedAreaInfo
import io.telnonor.lite.map.data.treasureHunt.CoinData
import io.telnonor.lite.map.data.treasureHunt.VirtualPropData
import io.telnonor.lite.map.interfaces.MapConstVal
import io.telnonor.lite.map.main.utils.MapHelper
import io.telnonor.lite.map.main.utils.MapOffsetUtil
import io.telnonor.lite.map.main.utils.SingleTouchHelper
import io.telnonor.lite.map.main.view.marker.MarkerAdapter
import io.telnonor.lite.map.main.viewmodel.MapLocationAndInfoViewModel
import io.telnonor.lite.map.main.viewmodel.MapViewModel
import io.telnonor.lite.map.manager.UserLocationManager
import io.telnonor.lite.map.operate.IVirtualCoinCatch
import io.telnonor.lite.map.treasureHunt.utils.THRouteUtils
import io.telnonor.lite.map.treasureHunt.viewmodel.VirtualCoinCatchMapViewModel
import io.telnonor.lite.map.treasureHunt.virtual.prop.GiftPropViewModel
import io.telnonor.lite.map.treasureHunt.virtual.prop.VirtualCatchPropFragment
import io.telnonor.lite.map.treasureHunt.virtual.prop.VirtualPropViewModel
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.MapFragmentVirtualCoinCatchMapBinding
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.utils.ConfigUtil
import io.telnonor.lite.utils.KVUser
import io.telnonor.lite.utils.ex.initStatusBarHeight
import io.telnonor.lite.utils.ex.singleClick
import io.cybezo.core.base.BaseFragment

import kotlinx.coroutines.launch

/**
 * Reached through the route link, which fills coinData from the "data" parameter. As
 * IVirtualCoinCatch it exposes the current center and lets callers shift the map layers
 * vertically.
 */
@FragmentProvider(link = ["map/virtual_coin_catch"])
class VirtualCoinCatchMapFragment : BaseBindFragment<MapFragmentVirtualCoinCatchMapBinding>(),
    OnMapReadyCallback, OnCameraChangeCallback, SingleTouchHelper.SingleTouchListener,
    IVirtualCoinCatch {

    /**
     * May be null. In that case onMapReady and resetPosition return early, so no camera move or
     * data load happens. Each "th_coin_data" event replaces it.
     */
    @Param(name = "data")
    var coinData: CoinData? = null

    /**
     * Scoped to this fragment through ViewModelProvider(this). giftPropViewModel, by contrast, is
     * activity-scoped and shared with other fragments of the same activity.
     */
    private val viewModel:VirtualCoinCatchMapViewModel by lazy {
        ViewModelProvider(this).get(VirtualCoinCatchMapViewModel::class.java)
    }
    private val mapViewModel: MapViewModel by lazy {
        ViewModelProvider(this).get(MapViewModel::class.java)
    }
    private val uiViewModel:VirtualPropViewModel by lazy {
      ViewModelProvider(this).get(VirtualPropViewModel::class.java)
    }
    private val giftPropViewModel: GiftPropViewModel by activityViewModels()

    private val locationAndInfoViewModel: MapLocationAndInfoViewModel by lazy {
        ViewModelProvider(this).get(MapLocationAndInfoViewModel::class.java)
    }

    private val mapOffsetUtil: MapOffsetUtil by lazy {
        MapOffsetUtil()
    }

    /**
     * These three layers move together in offsetY, so the markers and the pin stay aligned with
     * the map.
     */
    private val offsetListView: List<ViewGroup> by lazy {
        listOf(
            mBinding.mapView, mBinding.markerWindowLayer,
            mBinding.layoutUi.layoutPin
        )
    }

    /**
     * Moved through bottomTopOf with the same offset that shifts the map layers.
     */
    private val bottomTopOfListView: List<View> by lazy {
        listOf(mBinding.layoutUi.imgReset, mBinding.layoutUi.layoutMapScale)
    }

    /**
     * Created in initView. The callbacks use safe calls because these may still be null.
     */
    private var mapHelper: MapHelper? = null
    private var markerAdapter: MarkerAdapter? = null
    private var singleTouchHelper: SingleTouchHelper? = null

    override fun getLayout(): Int {
        return R.layout.map_fragment_virtual_coin_catch_map
    }

    /**
     * The order matters. initMap creates mapHelper and sets its callbacks before anything else,
     * and initViewModel hands coinData to the view model. The click-catch flag is reset to false
     * here and becomes true only when initUI's callback fires.
     */
    override fun initView() {
        super.initView()
        val statusBar = mBinding.layoutUi.statusBar
        statusBar.initStatusBarHeight()
        initMap()
        initViewModel()
        initMarkerAdapter()
        giftPropViewModel.setClickCatchStatus(false)
    }

    private fun initMarkerAdapter() {
        markerAdapter = MarkerAdapter()
        mBinding.markerWindowLayer.setAdapter(markerAdapter!!)
    }

    private fun initMap() {
        mapHelper = MapHelper(mBinding.mapView, this)
        mapHelper!!.mapReadyCallback = this
        mapHelper!!.cameraChangeCallback = this
        // Single touches on touchView come back through onSingleTouch.
        singleTouchHelper = SingleTouchHelper(mBinding.touchView, this)
    }

    private fun initViewModel() {
        viewModel.initCoinData(coinData)
        mapViewModel.init(viewModel,11)
        // The lambda runs from inside initUI and sets the shared click-catch status to true.
        uiViewModel.initUI(mBinding){
            giftPropViewModel.setClickCatchStatus(true)
        }
    }

    override fun initListener() {
        super.initListener()
        initMarkerAdapterObserver()
        mBinding.layoutUi.imgClose.singleClick {
            finish()
        }
        mBinding.layoutUi.tvPropName.singleClick {
            openPropFragment(true)
        }
        mBinding.layoutUi.imgMapSetting.singleClick {
            NavService.mapNav.openMapSetting(1)
        }
        mBinding.layoutUi.imgReset.singleClick {
            resetPosition()
        }
        // A true value means the center is inside the coin circle, so the out-of-range hint is
        // shown only on false.
        viewModel.inCircleLiveData.observe(this) {
            uiViewModel.showOutHint(mBinding, !it)
        }
        // Any post on this key closes the screen, whatever the payload.
        LiveEventBus.get<Any>("th_catch_finished").observe(this) { data ->
            finish()
        }
        initCoinListener()
        initPropListener()
    }

    private fun resetPosition(){
        coinData ?: return
        moveMapToCoinCenter(coinData!!)
    }

    private fun initPropListener(){
        // On a prop choice, the UI is updated and the catch radius is set to half the prop's
        // diameter, e.g. 200 m gives 100 m. The circle color follows the prop id. The circle is
        // then resized from the current camera at once, instead of waiting for the next camera
        // move.
        LiveEventBus.get<VirtualPropData>("th_virtual_prop").observe(this) { data ->
            uiViewModel.updateVirtualProp(mBinding,data,giftPropViewModel)
            viewModel.changeCatchCircleRadius(data.itemDiameterInMeters/2f)
            mBinding.layoutUi.circleView.changeColor(VirtualPropData.getCircleColorByPropId(data.id))
            mapHelper?.let {
                it.getCameraPosition()?.let { p ->
                    changeRadius(p)
                }
            }
        }

        // Acts only when the current prop has isShowRecordTips. It then adds a searched circle,
        // built from that prop, at the current camera center.
        LiveEventBus.get<Any>("th_refresh_card").observe(this) {
            uiViewModel.getCurrPropData()?.let {
                if (it.isShowRecordTips){
                    mapHelper?.let { helper->
                        helper.getCameraPosition()?.let { p ->
                            viewModel.addSearchedCircle(helper.map,SearchedAreaInfo.createByProp(it,p.centerLatLng())) }
                    }
                }
            }
        }

        // Calls chooseDefaultProp with needRequest false, so an empty config here never triggers
        // another config load.
        uiViewModel.virtualPropList.observe(this){
           chooseDefaultProp(false)
        }

        LiveEventBus.get<Any>("th_card_not_buy").observe(this){
            giftPropViewModel.checkSendProp()
        }
    }

    private fun initCoinListener() {
        // Each new coin replaces coinData and reinitializes the view model. Its coordinates are
        // computed, the coin circle is redrawn and the coin list is refreshed for the current
        // camera, all in that order inside one coroutine.
        LiveEventBus.get<CoinData>("th_coin_data").observe(this) { data ->
            launch {
                coinData = data
                viewModel.initCoinData(coinData)
                coinData?.initLatLng()
                viewModel.showCoinCircle(mapHelper)
                mapHelper?.let {
                    it.getCameraPosition()?.let { p ->
                        mapViewModel.updateCoinList(p)
                    }
                }
            }
        }
    }

    private fun initMarkerAdapterObserver() {
        // ALL_POS repositions every marker from currCollisionList; any other value is passed to
        // updateItems.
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
    }


    override fun onMapReady(map: IMap) {
        // Copied to a local so the coroutine uses the coin as it was at this moment, even if an
        // event replaces coinData later.
        val coinData = this.coinData ?: return
        launch {
            // the coin's coordinates must be ready before the camera is moved to it
            coinData.initLatLng()
            // initData runs only after the camera move completes, so the projection and marker
            // fetch use the coin's area.
            moveMapToCoinCenter(coinData) {
                initData()
            }
        }
    }

    private fun moveMapToCoinCenter(coinData: CoinData, callback: (() -> Unit)? = null) {
        // A missing circle or radius counts as 0.
        val radius = coinData.coinCircleVo?.radius?:0
        // On Baidu with a radius under 50, e.g. 30, the map centers on the coin at MAX_ZOOM. For a
        // radius of 80, or on any other provider, the camera fits the bounds between the left and
        // right coordinates. The callback runs in both branches.
        if (MapConstVal.useBaidu && radius < 50){
            mapHelper?.moveMap(coinData.latLng, MapLevel.MAX_ZOOM) {
                callback?.invoke()
            }
        }else{
            mapHelper?.moveCameraBound(coinData.getLeftLatLng(), coinData.getRightLatLng()){ _ ->
                callback?.invoke()
            }
        }
    }

    private fun initData() {
        // If there is no location or no camera position, the whole setup stops, including the prop
        // panel and the guide.
        val currentLocation = UserLocationManager.get()?.getCurrentLocation() ?: return
        val cameraPosition = mapHelper?.getCameraPosition() ?: return
        // The projection uses the map view's current size and is set before markers are fetched.
        mapViewModel.initMapProjection(
            cameraPosition,
            mBinding.mapView.width,
            mBinding.mapView.height,
            resources
        )
        // The observers, the coin circle and the searched areas are set up only once the marker
        // data has arrived.
        mapViewModel.fetchMarkerData(currentLocation, cameraPosition) {
            initDataObserver()
            viewModel.showCoinCircle(mapHelper)
            viewModel.fetchSearchedAreas()
        }

        openPropFragment()

        // The guide opens once. The flag is stored right after opening, so later visits skip it.
        if (!KVUser.showVirtualGuideNew){
            NavService.mapNav.openTHVirtualGuideNew(autoFrom)
            KVUser.showVirtualGuideNew = true
        }
    }

    private fun initDataObserver() {
        locationAndInfoViewModel.startLocationAndInfo()
        // Location updates are applied against the current camera and dropped while there is none.
        locationAndInfoViewModel.mineLocationLiveData.observe(this) { location ->
            //显示当前自己的位置
            mapHelper?.getCameraPosition()?.let { cameraPosition ->
                mapViewModel.mineLocationChanged(location, cameraPosition)
            }
        }
        //已寻宝区域
        viewModel.searchedAreasLiveData.observe(this){
            // The map may be null here and is passed on as it is.
            val map = mapHelper?.map
            viewModel.showSearchedAreas(map,it)
        }
    }

    /**
     * With showVirtualProp set, the activity's fragments are scanned from the top, and the prop
     * screen opens only if no VirtualCatchPropFragment is already there. Otherwise, an automatic
     * open picks the default prop, while a click does nothing.
     */
    fun openPropFragment(isClickOpen:Boolean = false){
        if (THRouteUtils.showVirtualProp){
            activity?.let{
                for (fragment in it.supportFragmentManager.fragments.reversed()){
                    if (fragment is BaseFragment && fragment is VirtualCatchPropFragment){
                        return
                    }
                }
            }
            NavService.mapNav.openTHVirtualCatchProp(coinData,uiViewModel.getCurrPropData(), autoFrom)
        }else {
            if (!isClickOpen){
                chooseDefaultProp()
            }
        }
    }

    /**
     * Posting the first configured prop on "th_virtual_prop" reaches the observer in
     * initPropListener. With no config and needRequest set, the config is loaded instead.
     */
    private fun chooseDefaultProp(needRequest:Boolean = true){
        val virtualProps = ConfigUtil.getThConfig()?.virtualCoinItems
        if (!virtualProps.isNullOrEmpty()){
            LiveEventBus.get<VirtualPropData>("th_virtual_prop").post(virtualProps.first())
        }else if(needRequest){
            uiViewModel.loadTHConfig()
        }
    }

    /**
     * A move start is handled exactly like a move.
     */
    override fun onCameraMoveStarted(reason: Int, cameraPosition: ICameraPosition) {
        onCameraMove(reason,cameraPosition)
    }

    override fun onCameraMove(reason: Int, cameraPosition: ICameraPosition) {
        singleTouchHelper?.setCurrentZoom(cameraPosition)
        mapViewModel.onCameraMove(reason,cameraPosition)
        changeRadius(cameraPosition)
        // The pin is lifted only for user-caused moves; at idle it is chosen only for user-caused
        // moves as well.
        if (reason == IMap.CAMERA_MOVE_REASON_USER) {
            viewModel.liftPin(mBinding.layoutUi.imgPin)
        }
        calculateScale(cameraPosition)
    }

    override fun onCameraIdle(reason: Int, cameraPosition: ICameraPosition) {
        singleTouchHelper?.setCurrentZoom(cameraPosition)
        mapViewModel.onCameraIdle(reason,cameraPosition)
        // The in-circle check runs only when singleTouchHelper reports the touch released.
        singleTouchHelper?.let {
            if (it.isTouchUp){
                viewModel.checkInCircle(cameraPosition)
            }
        }
        changeRadius(cameraPosition)
        // The stored center is what centerLatLng returns.
        uiViewModel.updateCenterLatLng(cameraPosition)
        if (reason == IMap.CAMERA_MOVE_REASON_USER) {
            viewModel.choosePin(mBinding.layoutUi.imgPin) {}
        }
        calculateScale(cameraPosition)
    }

    private fun calculateScale(cameraPosition: ICameraPosition) {
        mBinding.layoutUi.layoutMapScale.calculateScale(cameraPosition)
    }

    private fun changeRadius(cameraPosition: ICameraPosition){
        mBinding.layoutUi.circleView.changeRadius(
            viewModel.getCatchCircleRadius(cameraPosition)
        )
    }

    override fun onSingleTouch(zoom: Float, cameraPosition: ICameraPosition?, before: Boolean) {
        // Without a given position, the current camera's zoom is used, or -1 when there is no
        // camera either. Without mapHelper, nothing moves.
        var p:ICameraPosition? = cameraPosition
        var p_zoom:Float = zoom
        if (p == null){
            p = mapHelper?.getCameraPosition()
            p_zoom = p?.zoom() ?: -1f
        }
        mapHelper?.moveCameraZoomTo(p_zoom)
    }

    override val centerLatLng: LatAndLng
        get() = uiViewModel.getCenterLatLng()

    /**
     * The same offset and isStart are applied to both view lists.
     */
    override fun offsetY(offset: Float, isStart: Boolean) {
        mapOffsetUtil.mapMove(offset, isStart, offsetListView)
        mapOffsetUtil.bottomTopOf(offset, isStart, bottomTopOfListView)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after the view is gone so the shared gift view model can check the click-catch
        // status set by this screen.
        giftPropViewModel.checkClickCatchStatus()
    }
}
