/*
 * Supplies map data for a coin-catch screen: most of the IMapDataProvider fetches return null, an
 * empty list or nothing, and only the coin set by initCoinData becomes a marker. The stored coin
 * also drives three things: drawing its circle, testing the camera center's distance to it
 * (published to inCircleLiveData), and requesting searched areas, which are posted to
 * searchedAreasLiveData and then drawn as circles. initCoinData must run first, because every
 * coin-dependent method returns early while coinData is null. A catch radius is kept separately
 * and converted to a screen radius, which is cached per zoom level.
 */
package io.telnonor.lite.map.treasureHunt.viewmodel

import android.graphics.Color
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.MutableLiveData
import io.telnonor.lite.base.viewmodel.BaseViewModel
import io.telnonor.lite.ext.getDp
import io.telnonor.lite.map.ICameraPosition
import io.telnonor.lite.map.IMap
import io.telnonor.lite.map.IMapView
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.data.MarkerDataNew
import io.telnonor.lite.map.data.PointD
import io.telnonor.lite.map.data.SearchedAreaInfo
import io.telnonor.lite.map.data.SearchedAreaResult
import io.telnonor.lite.map.data.place.FenceData
import io.telnonor.lite.map.data.treasureHunt.CoinData
import io.telnonor.lite.map.data.treasureHunt.VirtualPropData
import io.telnonor.lite.map.footstep.view.layer.FootstepMapLayer
import io.telnonor.lite.map.location.LocationTools
import io.telnonor.lite.map.main.utils.LatLngToPointUtils
import io.telnonor.lite.map.main.utils.MapHelper
import io.telnonor.lite.map.main.viewmodel.IMapDataProvider
import io.telnonor.lite.map.model.IUTCircle
import io.telnonor.lite.map.model.UTCircleOptions
import io.telnonor.lite.map.nets.MapRepo
import io.telnonor.lite.map.place.viewmodel.ChoosePinCase
import io.telnonor.lite.map.utils.MapUtils
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserCenter
import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VirtualCoinCatchMapViewModel : BaseViewModel(), IMapDataProvider {

    /**
     * Holds the coin circle currently drawn so that the next showCoinCircle call removes it first,
     * leaving at most one on the map.
     */
    private var zoomInCircle: IUTCircle?=null
    private var coinData: CoinData? = null
    private val choosePinCase by lazy { ChoosePinCase() }
    val inCircleLiveData by lazy { MutableLiveData<Boolean>() }

    override suspend fun fetchMine(lat: Double, lng: Double, mapType: Int): MarkerDataNew {
        val des=MarkerDataNew.createMineLocationMarkerData(UserCenter.currUid, lat, lng)
        des.mapType=mapType
        return des
    }

    override suspend fun fetchNowInfo(
        lat: Double,
        lng: Double,
        isExplore: Boolean,
        mapType: Int
    ): ArrayList<MarkerDataNew> ? {
        return null
    }

    override suspend fun fetchFriendInfo(mapType: Int): ArrayList<MarkerDataNew> {
        return ArrayList()
    }

    override suspend fun fetchPlaceInfo(
        lat: Double,
        lng: Double,
        isExplore: Boolean,
        mapType: Int
    ): ArrayList<MarkerDataNew>? {
       return null
    }

    override suspend fun fetchUnknownFootstepInfo(
        lat: Double,
        lng: Double,
        mapType: Int
    ): ArrayList<MarkerDataNew> ? {
        return null
    }


    override suspend fun fetchCoinList(): ArrayList<MarkerDataNew> ? {
        // With no coin set, the fetch yields null; otherwise it returns a one-element list holding
        // the coin's marker.
        val coinData = coinData?:return null
        coinData.initLatLng()
        val markerDataNew = MarkerDataNew.createCoinMarker(coinData)
        markerDataNew.setZoomIn()
        markerDataNew.mapType=11
        return arrayListOf(markerDataNew)
    }


    override suspend fun fetchFootstepData(
        lifecycleScope: CoroutineScope,
        mapView: IMapView,
        footstepMapLayer: FootstepMapLayer,
        map: IMap,
        uid: Long?
    ) {
    }

    fun initCoinData(coinData: CoinData?) {
        this.coinData=coinData
    }

    /**
     * 画硬币圆圈
     */
    fun showCoinCircle(mapHelper: MapHelper?) {
        val coinData=coinData?:return
        val fillColor by lazy { Color.parseColor("#333586F7") }
        val strokeColor by lazy { Color.parseColor("#FFFFFE") }
        val strokeWidth by lazy { 2f.getDp() }
        // The old circle is removed even when mapHelper or its map is null, in which case
        // zoomInCircle ends up null.
        zoomInCircle?.remove()
        // A missing coinCircleVo or radius draws the circle with radius 0.0.
        val options = UTCircleOptions(coinData.latLng)
            .radius(coinData.coinCircleVo?.radius?.toDouble()?:0.0)
            .fillColor(fillColor)
            .strokeColor(strokeColor)
            .strokeWidth(strokeWidth)
        zoomInCircle = mapHelper?.map?.addCircle(options)
    }

    fun checkInCircle(cameraPosition: ICameraPosition) {
        val coinData=coinData?:return
        launch {
            val lat=  cameraPosition.centerLatLng()
            // The distance is computed off the main thread, and the arguments are passed longitude
            // first, then latitude.
            val distanceBetween = withContext(Dispatchers.Default) {
                LocationTools.getGreatCircleDistance(
                    lat.lng, lat.lat,
                    coinData.latLng.lng, coinData.latLng.lat
                )
            }
            val coinRadius = coinData.coinCircleVo?.radius?:0
            // The center counts as inside when its distance is within the coin radius plus the
            // catch radius. For example, a coin radius of 50 and a catch radius of 2 give true up
            // to a distance of 52. A missing radius leaves only the catch radius.
            val isInCircle=distanceBetween<=coinRadius+catchCircleRadius
            inCircleLiveData.value=isInCircle
        }
    }
    /**
     * Catch radius in the same units as the coin radius, starting at 2. It is shared by
     * checkInCircle and getCatchCircleRadius.
     */
    private var catchCircleRadius = 2F

    fun changeCatchCircleRadius(radius: Float) {
        // Zeroing the cached screen radius forces the next getCatchCircleRadius call to recompute,
        // even at an unchanged zoom.
        catchRadiusInScreen=0f
        catchCircleRadius = radius
    }
    /**
     * Cached result of getCatchCircleRadius; 0 marks it as not computed.
     */
    private var catchRadiusInScreen = 0f
    private var currZoom = 0f
    /**
     * Shifts the camera center's longitude left and right by the catch radius and converts both
     * points with latLngToPoint. It returns half their x distance: left x 100 and right x 140 give
     * 20. A cache hit checks only the zoom, not the center.
     */
    fun getCatchCircleRadius(cameraPosition: ICameraPosition): Float {
        val nowZoom=cameraPosition.zoom()
        // A computed result of 0 never satisfies this check, so it is recomputed on every call.
        if (nowZoom == currZoom&&catchRadiusInScreen!=0f){
            return catchRadiusInScreen
        }
        currZoom=nowZoom
        val latLng = cameraPosition.centerLatLng()
        val leftLatLng = getLeftLatLng(latLng, catchCircleRadius)
        val rightLatLng = getRightLatLng(latLng, catchCircleRadius)
        val leftPoint = PointD()
        val rightPoint = PointD()
        LatLngToPointUtils.latLngToPoint(11,leftLatLng,leftPoint )
        LatLngToPointUtils.latLngToPoint(11,rightLatLng,rightPoint )
        catchRadiusInScreen=((rightPoint.x - leftPoint.x)/2).toFloat()
        return catchRadiusInScreen
    }

    /**
     * 返回左侧点经纬
     */
    private fun getLeftLatLng(latLng: LatAndLng, radius: Float): LatAndLng {
        // A negated radius moves the point west while keeping the latitude.
        val left = latLng.lng + LocationTools.getMoveLng(latLng.lat, (-radius).toDouble())
        return LatAndLng(latLng.lat, left)
    }

    private fun getRightLatLng(latLng: LatAndLng, radius: Float): LatAndLng {
        val right = latLng.lng + LocationTools.getMoveLng(latLng.lat,radius.toDouble())
        return LatAndLng(latLng.lat, right)
    }

    /**
     * Both pin calls go to choosePinCase, which is released in onCleared.
     */
    fun liftPin(imgPin: AppCompatImageView) {
        choosePinCase.liftPin(imgPin)
    }


    fun choosePin(imgPin: AppCompatImageView, callback:()-> Unit) {
        choosePinCase.choosePin(this,imgPin,callback)
    }
    override fun onCleared() {
        super.onCleared()
        choosePinCase.onCleared()
    }

    val searchedAreasLiveData by lazy { MutableLiveData<List<SearchedAreaInfo>>() }
    fun fetchSearchedAreas() {
        val coinData=coinData?:return
        launch {
            val params = hashMapOf<String, Long>().apply {
                // The request is keyed only by the current coin's coinId.
                put("coinId", coinData.coinId)
            }
            val result = MapRepo.api.fetchSearedAreas(params)
            // Non-success results are dropped, and nothing is posted.
            if (result is ApiResult.Success) {
                val list = (result.data as SearchedAreaResult).data
                // A null list ends the coroutine without posting.
                list?:return@launch
                list.forEach {
                    // Each area's display position is set before posting, so that
                    // addSearchedCircle can draw it; areas whose latLng stays null are later
                    // skipped.
                    it.latLng=MapUtils.getShowLatAndLng(it.markLatitude,it.markLongitude)
                }
                searchedAreasLiveData.postValue(list)
            }
        }
    }
    /**
     * 已探索区域
     */
    private val searchedAreaCircleList by lazy { ArrayList<IUTCircle>() }


    /**
     * Circles are only ever added to the map and the list, so calling this twice with the same
     * areas draws duplicates.
     */
    fun showSearchedAreas(map: IMap?, list: List<SearchedAreaInfo>) {
        list.forEach {
            addSearchedCircle(map,it)
        }
    }


    fun addSearchedCircle(map: IMap?,  info: SearchedAreaInfo?) {
        info?:return
        map?:return
        val latLng=info.latLng?:return
        // The circle radius is half the item diameter, so 30 becomes 15.0.
        val radius=info.itemDiameterInMeters.toDouble()/2
        val strokeColor=0
        val strokeWidth=1f
        // The fill color comes from the area's capsuleId, while the stroke uses color 0 and width
        // 1.
        val fillColor = VirtualPropData.getCircleColorByPropId(info.capsuleId)
        val options = UTCircleOptions(latLng)
            .radius(radius)
            .fillColor(fillColor)
            .strokeWidth(strokeWidth)
            .strokeColor(strokeColor)
        searchedAreaCircleList.add(map.addCircle(options))
    }
}
