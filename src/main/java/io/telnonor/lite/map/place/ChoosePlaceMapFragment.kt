/*
 * Runs a map screen for picking a place, with a pin at the map centre and a ChoosePlaceFragment
 * child that lists and confirms places. Map camera callbacks go to MapViewModel, which updates the
 * markers, and they also drive the pin: while the child is visible, each camera stop passes the
 * converted centre to the child. When the map is ready, the camera is positioned and marker data
 * is fetched, and only after that fetch finishes does location observation start. Confirming a
 * place can snapshot the map first, then returns a ChoosePlaceResult as a fragment result and
 * finishes the screen.
 */
package io.telnonor.lite.map.place

import android.graphics.Bitmap
import android.location.Location
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import androidx.fragment.app.viewModels
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.ext.dp
import io.telnonor.lite.map.ICameraPosition
import io.telnonor.lite.map.IMap
import io.telnonor.lite.map.callback.OnCameraChangeCallback
import io.telnonor.lite.map.callback.OnMapReadyCallback
import io.telnonor.lite.map.core.MapTypeStore
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.data.MapLevel
import io.telnonor.lite.map.data.place.ChoosePlaceResult
import io.telnonor.lite.map.data.place.IChoosePlace
import io.telnonor.lite.map.data.place.PlaceInfo
import io.telnonor.lite.map.interfaces.GeometryUtils
import io.telnonor.lite.map.interfaces.MapConstVal
import io.telnonor.lite.map.main.utils.MapHelper
import io.telnonor.lite.map.main.utils.SingleTouchHelper
import io.telnonor.lite.map.main.view.marker.MarkerAdapter
import io.telnonor.lite.map.main.view.marker.MarkerWindowLayer
import io.telnonor.lite.map.main.viewmodel.MapLocationAndInfoViewModel
import io.telnonor.lite.map.main.viewmodel.MapViewModel
import io.telnonor.lite.map.place.viewmodel.ChoosePlaceMapViewModel
import io.telnonor.lite.map.utils.MapUtils
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.MapFragmentChoosePlaceMapBinding
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.nav.ex.setFragmentResult
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.initStatusBarHeight
import io.telnonor.lite.utils.ex.lastClickTime
import io.cybezo.core.utils.ScreenUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Open so subclasses can override initMapViewModel, initContentFragment and transImgPin.
 */
@FragmentProvider(link = ["map/choosePlaceMap"])
open class ChoosePlaceMapFragment : BaseBindFragment<MapFragmentChoosePlaceMapBinding>(),
	OnMapReadyCallback, OnCameraChangeCallback,
	SingleTouchHelper.SingleTouchListener, IChoosePlace {
	
	/**
	 * Initial centre; when null, initMap and onMapReady fall back to viewModel.mineLocation.
	 */
	@Param(name = "latlng")
	var latAndLng: LatAndLng? = null
	/**
	 * Passed unchanged to ChoosePlaceFragment.bind.
	 */
	@Param(name = "limitDistance")
	var limitDistance: Boolean = false
	/**
	 * Default value for visibleConfirmBtn in initContentFragment.
	 */
	@Param(name = "needConfirmBtn")
	var needConfirmBtn: Boolean = false
	// 是否需要snapshot
	@Param(name = "needSnapShot")
	var needSnapshot: Boolean = true
	
	private val viewModel: ChoosePlaceMapViewModel by viewModels()
	val mapViewModel: MapViewModel by viewModels()
	private val locationAndInfoViewModel: MapLocationAndInfoViewModel by viewModels()
	/**
	 * Set in onMapReady; its hidden state decides whether camera moves lift the pin or call
	 * transImgPin.
	 */
	var choosePlaceFragment: ChoosePlaceFragment? = null
	var mapHelper: MapHelper? = null
	private var markerAdapter: MarkerAdapter? = null
	
	private var singleTouchHelper: SingleTouchHelper? = null
	
	override fun getLayout(): Int =
		R.layout.map_fragment_choose_place_map
	
	/**
	 * mapHelper is created in initMap, after the marker observers are registered, so the party
	 * circle observer passes a null map if it fires before then.
	 */
	override fun initView() {
		super.initView()
		mBinding.statusBar.initStatusBarHeight()
		initMarkerAdapter()
		initMapViewModel()
		initMap()
		initDragLayout()
	}
	
	private fun initMarkerAdapter() {
		val markAdapter = MarkerAdapter()
		markerAdapter = markAdapter
		mBinding.markerWindowLayer.setAdapter(markAdapter as MarkerWindowLayer.BaseMarkerAdapter)
		initMarkerAdapterObserver()
	}
	
	private fun initMarkerAdapterObserver() {
		mapViewModel.updateListLiveData.observe(this) {
			// ALL_POS repositions every marker from currCollisionList; any other value carries
			// just the changed items.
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
		mapViewModel.partyManager.updateListLiveData.observe(this) {
			mapViewModel.partyManager.drawCircle(mapHelper?.map, it)
		}
	}

	override fun initListener() {
		super.initListener()
		val imgBack = mBinding.imgBack
		imgBack.forbidSimulateClick()
		// Ignore repeated clicks within 800 ms
		imgBack.setOnClickListener {
			val currentTimeMillis = System.currentTimeMillis()
			// A Checkable view skips the throttle. Example: clicks at 1000 and 1500 ms leave a 500
			// ms gap, so the second is dropped; a click at 1900 ms (900 ms gap) goes through.
			if (currentTimeMillis - imgBack.lastClickTime > 800L || imgBack is Checkable) {
				imgBack.lastClickTime = currentTimeMillis
				closeChoosePlaceFragment()
			}
		}
		
		val imgResetLocation = mBinding.imgResetLocation
		imgResetLocation.forbidSimulateClick()
		imgResetLocation.setOnClickListener {
			val currentTimeMillis = System.currentTimeMillis()
			if (currentTimeMillis - imgResetLocation.lastClickTime > 800L || imgResetLocation is Checkable) {
				imgResetLocation.lastClickTime = currentTimeMillis
				val mineLocation = viewModel.mineLocation
				// Does nothing until a location for the user is known.
				if (mineLocation != null) {
					launch {
						mapHelper?.moveMap(MapUtils.getShowLatAndLng(mineLocation.lat, mineLocation.lng))
						// On Baidu, waits 300 ms and then calls onCameraIdle itself with reason 1,
						// using the camera position read at that moment.
						if (MapConstVal.useBaidu) {
							delay(300)
							mapCameraPositionInvoke { onCameraIdle(1, it) }
						}
					}
				}
			}
		}
	}
	
	open fun initMapViewModel() {
		mapViewModel.init(viewModel, 7)
	}
	
	private fun closeChoosePlaceFragment() {
		finish()
	}
	
	private fun initMap() {
		val latLng = latAndLng ?: viewModel.mineLocation
		val mapConfig = MapHelper.MapConfig()
		// Mapbox gets its start position and zoom through the config; other providers are moved in
		// onMapReady instead.
		if (MapConstVal.useMapbox) {
			mapConfig.initLocation = latLng
			mapConfig.initZoom = MapLevel.zoomIII().toDouble()
		}
		mapHelper = MapHelper(mBinding.mapView, this, mapConfig = mapConfig).apply {
			mapReadyCallback = this@ChoosePlaceMapFragment
			cameraChangeCallback = this@ChoosePlaceMapFragment
		}
		// Forwards single touches on touchView to onSingleTouch.
		singleTouchHelper = SingleTouchHelper(mBinding.touchView, this)
	}
	
	open fun initContentFragment(mineLocation: LatAndLng) {
		createChoosePlaceFragment(mineLocation, needConfirmBtn)
	}
	
	fun createChoosePlaceFragment(mineLocation: LatAndLng, visibleConfirmBtn: Boolean) {
		// autoFrom maps "group" to 4, "posts" to 5 and anything else, null included, to 3; a null
		// autoFrom is passed on as "".
		val type = when (autoFrom) {
			"group" -> 4
			"posts" -> 5
			else -> 3
		}
		choosePlaceFragment = ChoosePlaceFragment.bind(
			childFragmentManager,
			R.id.layout_place_content,
			mineLocation,
			type,
			autoFrom ?: "",
			limitDistance,
			visibleConfirmBtn = visibleConfirmBtn
		)
	}
	
	private fun initDragLayout() {
		// Example: if 24f.dp gives 72 on a screen 2400 pixels tall, the percent is 0.03 + 0.54 =
		// 0.57.
		mBinding.guideLineMap.setGuidelinePercent(
			24f.dp / ScreenUtils.screenHeight + 0.54f
		)
		// The map container rises by half of the distance still left to travel. With transMax 400,
		// trans 0 moves it to -200 and trans 400 moves it to 0, while the button and header follow
		// trans directly.
		mBinding.layoutContainer.transCallback = { trans, transMax ->
			mBinding.layoutMapContainer.translationY = -(transMax - trans) / 2
			mBinding.imgResetLocation.translationY = trans
			mBinding.layoutContainerHeader.translationY = trans
		}
	}
	
	override fun onMapReady(map: IMap) {
		val loc = viewModel.mineLocation
		// If there is neither a passed-in point nor a location for the user, no camera move, data
		// load or child fragment happens.
		val latAndLng = latAndLng ?: loc ?: return
		launch {
			if (!MapConstVal.useMapbox) {
				mapHelper?.moveCamera(
					MapUtils.getShowLatAndLng(
						latAndLng.lat, latAndLng.lng
					), MapLevel.zoomIII()
				)
			}
			
			// Runs after the camera move inside the same coroutine, so the projection is built
			// from the moved camera.
			initData(loc)
		}
		// The child is created at once and does not wait for the coroutine.
		initContentFragment(latAndLng)
	}
	
	private fun initData(loc: LatAndLng?) {
		// Without a location for the user, markers are never fetched and location updates never
		// start.
		if (loc == null) return
		val location = Location("").apply {
			latitude = loc.lat
			longitude = loc.lng
		}
		mapCameraPositionInvoke {
			mapViewModel.initMapProjection(
				it,
				mBinding.mapView.width,
				mBinding.mapView.height,
				resources
			)
			// Location observation starts only once fetchMarkerData calls back.
			mapViewModel.fetchMarkerData(location, it) {
				initDataObserver()
			}
		}
	}
	
	private fun initDataObserver() {
		locationAndInfoViewModel.startLocationAndInfo()
		// Each fix updates the stored location and tells mapViewModel, together with the current
		// camera position.
		locationAndInfoViewModel.mineLocationLiveData.observe(this) {
			viewModel.updateMineLocation(it)
			mapCameraPositionInvoke { cp ->
				mapViewModel.mineLocationChanged(it, cp)
			}
		}
	}
	
	override fun onCameraMoveStarted(
		reason: Int, cameraPosition: ICameraPosition
	) {
		onCameraMove(reason, cameraPosition)
	}
	
	override fun onCameraMove(
		reason: Int, cameraPosition: ICameraPosition
	) {
		singleTouchHelper?.setCurrentZoom(cameraPosition)
		mapViewModel.onCameraMove(reason, cameraPosition)
		// Also false when the child is null, in which case transImgPin runs.
		if (choosePlaceFragment?.isHidden == false) {
			viewModel.liftPin(mBinding.imgPin)
		} else {
			transImgPin(cameraPosition)
		}
	}
	
	override fun onCameraIdle(
		reason: Int, cameraPosition: ICameraPosition
	) {
		singleTouchHelper?.setCurrentZoom(cameraPosition)
		mapViewModel.onCameraIdle(reason, cameraPosition)
		if (choosePlaceFragment?.isHidden == false) {
			// The child receives the centre only in choosePin's callback, converted by
			// getShowLatLng.
			viewModel.choosePin(mBinding.imgPin) {
				val showLatLng = getShowLatLng(cameraPosition.centerLatLng())
				choosePlaceFragment?.moveMap(showLatLng)
			}
		} else {
			transImgPin(cameraPosition)
		}
	}
	
	/**
	 * Empty hook for subclasses.
	 */
	open fun transImgPin(cameraPosition: ICameraPosition) {
	
	}
	
	private fun getShowLatLng(loc: LatAndLng): LatAndLng {
		// Centres from providers other than Mapbox are converted with gcj2wgs for the current map
		// type; Mapbox coordinates are returned unchanged.
		return if (!MapConstVal.useMapbox) {
			val (lat, lng) = GeometryUtils.gcj2wgs(
				loc.lat, loc.lng, MapTypeStore.getCurrMapType()
			)
			LatAndLng(lat, lng)
		} else {
			loc
		}
	}
	
	/**
	 * Does nothing when there is no mapHelper or no camera position.
	 */
	fun mapCameraPositionInvoke(block: (ICameraPosition) -> Unit) {
		val cp = mapHelper?.cameraPosition ?: return
		block(cp)
	}
	
	override fun isInitAnimFinish(): Boolean = true
	
	override fun expandContent() {
		mBinding.layoutContainer.smoothExpand()
	}
	
	override fun moveMap(lat: Double, lng: Double) {
		// Keeps the current zoom as the base for zoom2AtLeastThirdLevel.
		mapCameraPositionInvoke {
			launch {
				mapHelper?.zoom2AtLeastThirdLevel(
					MapUtils.getShowLatAndLng(lat, lng),
					it.zoom()
				)
			}
		}
	}
	
	override fun dealConfirmBtn(btnConfirm: View) {
		(btnConfirm.parent as? ViewGroup)?.removeView(btnConfirm)
		mBinding.layoutBtnConfirm.addView(btnConfirm)
	}
	
	override fun confirm(placeInfo: PlaceInfo, locationSource: String) {
		if (!needSnapshot) {
			choosePlace(placeInfo, locationSource)
			return
		}
		// choosePlace is posted to Dispatchers.Main, so it runs on the main thread whatever thread
		// the snapshot callback uses.
		mapHelper?.snapshotPath { bitmap, url ->
			launch(Dispatchers.Main) {
				choosePlace(placeInfo, locationSource, url, bitmap)
			}
		}
	}
	
	fun choosePlace(
		placeInfo: PlaceInfo,
		locationSource: String,
		url: String = "",
		bitmap: Bitmap? = null
	) {
		// The result is set before finish, under request key "result_choose_place" with the
		// parcelable stored at "key_place".
		setFragmentResult(
			Bundle().apply {
				putParcelable(
					"key_place",
					ChoosePlaceResult(placeInfo, bitmap, url, locationSource)
				)
			},
			"result_choose_place"
		)
		closeChoosePlaceFragment()
	}
	
	override fun onSingleTouch(
		zoom: Float, cameraPosition: ICameraPosition?, before: Boolean
	) {
		val cp = cameraPosition ?: mapHelper?.cameraPosition
		// Without a given camera position, fall back to the current zoom
		val targetZoom = if (cameraPosition == null) cp?.zoom() ?: -1f else zoom
		// before simulates a camera move with reason 1 first, so the pin reacts before the zoom
		// starts.
		if (before) cp?.let { onCameraMove(1, it) }
		mapHelper?.moveCameraZoomTo(targetZoom)
		// On Baidu, the idle handling runs straight after the zoom call, using the earlier camera
		// position cp.
		if (MapConstVal.useBaidu) {
			cp?.let { onCameraIdle(1, it) }
		}
	}
	
}
