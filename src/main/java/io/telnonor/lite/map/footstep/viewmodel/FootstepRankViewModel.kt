/*
 * Backs the footstep rank panel: it turns view clicks into LiveData events, resolves the map
 * camera centre to a place, then loads rank data for that place's osmId and caches it. init must
 * run first, since it sets the lateinit binding that later title updates use. After that,
 * updateData drives the flow requestPlaceData, then requestRankData, and finally rankData. The
 * place is read from placeData.value throughout. Rank beans are cached by osmId, and at most one
 * request job is tracked at a time.
 */
package io.telnonor.lite.map.footstep.viewmodel

import android.view.View

import androidx.lifecycle.MutableLiveData

import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.viewmodel.BaseViewModel
import io.telnonor.lite.map.ICameraPosition
import io.telnonor.lite.map.data.MapLevel
import io.telnonor.lite.map.data.MapPlaceBean
import io.telnonor.lite.map.manager.UserLocationManager
import io.telnonor.lite.modules.map.databinding.LayoutFootstepRankUiBinding
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.isTouchView
import io.cybezo.core.base.BaseApplication
import io.cybezo.core.log.CTLog
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserCenter
import io.cybezo.core.user.data.User
import io.cybezo.data.map.FootstepRankBean
import io.cybezo.net.TelnonorRepo
import io.cybezo.utwidget.utils.i18n
import kotlinx.coroutines.Job

class FootstepRankViewModel : BaseViewModel() {

    /**
     * A lateinit property, so reading it before init has run throws instead of returning null.
     */
    private lateinit var binding: LayoutFootstepRankUiBinding
    val onCloseClick:MutableLiveData<View> by lazy {
        MutableLiveData()
    }
    val onMapLocationClick:MutableLiveData<View> by lazy {
        MutableLiveData()
    }

    val onRankClick:MutableLiveData<View> by lazy {
        MutableLiveData()
    }
    val onIllustrateClick:MutableLiveData<View> by lazy {
        MutableLiveData()
    }

    var rankData = MutableLiveData<FootstepRankBean>()

    /**
     * Rank beans keyed by osmId, with no eviction in this class. Key 0L is read as a fallback on
     * failure but is only written when a place's osmId is itself 0.
     */
    private val cacheMap = mutableMapOf<Long,FootstepRankBean>()
    val placeData = MutableLiveData<MapPlaceBean>()

    private val log = CTLog("Map_Footstep_Rank_ViewModel：")

    /**
     * Holds the latest rank request so that a newer request, a cache hit or onCleared can cancel
     * it.
     */
    private var requestJob:Job? = null


    private var user:User? = null

        fun  init(binding: LayoutFootstepRankUiBinding){
            this.binding = binding

            val close = binding.closeIv
            close.forbidSimulateClick()
            close.setOnClickListener(SingleClickListener(close) {
                onCloseClick.value = it
            })

            val ctx = binding.mapLocationIv.context
            if (ctx != null) {
                val mapLocation = binding.mapLocationIv
                // The map location button gets a listener only when isTouchView is false;
                // otherwise its clicks never reach onMapLocationClick.
                if (!isTouchView) {
                    mapLocation.forbidSimulateClick()
                    mapLocation.setOnClickListener(SingleClickListener(mapLocation,needDoubleCheck = true,ctx = ctx) {
                        onMapLocationClick.value = it
                    })
                }
            }

            binding.rankView.clickRank {
                onRankClick.value = it
            }

            binding.rankView.clickIllustrate {
                onIllustrateClick.value = it
            }

            user = UserCenter.getInstance(BaseApplication.getAppContext()).currUser
        }



    fun updateData(cameraPosition: ICameraPosition) {
        requestPlaceData(cameraPosition)
    }


    private fun requestPlaceData(cameraPosition: ICameraPosition) {
        launchOnUiTryCatch({
            // If the location manager is absent or finds no place, placeData becomes null and both
            // the title update and the rank request below are skipped.
            placeData.value = UserLocationManager.get()?.getPlaceName(cameraPosition.centerLatLng().lat,cameraPosition.centerLatLng().lng,cameraPosition.zoom())
            placeData.value?.apply {
                placeName?.let {
                    binding.rankView?.setTitle(it)
                }
            }
            placeData.value?.let {
                requestRankData(it.zoom)
            }
        },{
            log.e(" requestPlaceData ex ${it.message} ")
        })
    }


    private fun requestRankData(zoom:Float) {
        // Without an osmId nothing is requested and rankData keeps its previous value.
        if (placeData.value?.osmId == null) {
            log.w(" requestRankData error osmId = null ")
            return
        }
        log.d(" requestRankData osmId ${placeData.value?.osmId} ")
        if (cacheMap[placeData.value?.osmId] == null) {
            // Cancelling first stops an older, slower response from posting rank data for a place
            // the camera has already left.
            requestJob?.cancel()
            requestJob = launchOnUiTryCatch({
                val params = mutableMapOf(
                    "osmId" to "${placeData.value?.osmId}",
                    "level" to "${getLevel(zoom)}",
                    "countryOsmId" to "${placeData.value?.countryOsmId}",
                    "provinceOsmId" to "${placeData.value?.provinceOsmId}",
                    "cityOsmId" to "${placeData.value?.cityOsmId}",
                )
                when (val result = TelnonorRepo.api.requestFootstepRank(params)) {
                    is ApiResult.Success -> {
                        // Records the zoom the data was fetched at, which getCacheDataZoom later
                        // returns for this place.
                        result.data.currentMapZoom = zoom
                        cacheMap[placeData.value?.osmId!!] = result.data
                        rankData.value = cacheMap[placeData.value?.osmId]

                    }
                    else -> {
                        log.e(" requestRankData req requestFootstepRank failure ")
                        // On an error result the panel falls back to the 0L cache entry, if one
                        // exists. Otherwise rankData is left unchanged.
                        cacheMap[0L]?.let {
                            rankData.value = it
                        }
                    }
                }

            },{
                log.e(" requestRankData ex ${it.message} ")
                cacheMap[0L]?.let {
                    rankData.value = it
                }
            })

        } else {
            // On a cache hit any pending request is cancelled so it cannot overwrite the cached
            // value that is posted here.
            requestJob?.cancel()
            rankData.value = cacheMap[placeData.value?.osmId]
        }
    }

    /**
     * The checks run in order and a later match overrides an earlier one, so the result is the
     * last matching level, or 0 when none matches. For example, a zoom passing both the city and
     * district tests gives 4.
     */
    private fun getLevel(zoom: Float): Int {
        var level = 0
        if (MapLevel.isLevelCountry(zoom)) {
            level = 1
        }
        if (MapLevel.isLevelProvince(zoom)) {
            level = 2
        }
        if (MapLevel.isLevelCity(zoom)) {
            level = 3
        }
        if (MapLevel.isLevelDistrict(zoom)) {
            level = 4
        }
        return level
    }

    /**
     * Uses the same override order as getLevel but yields analytics names, defaulting to "world".
     */
    private fun getLevelByAnalyze(zoom: Float): String {
        var level = "world"
        if (MapLevel.isLevelCountry(zoom)) {
            level = "country"
        }
        if (MapLevel.isLevelProvince(zoom)) {
            level = "province"
        }
        if (MapLevel.isLevelCity(zoom)) {
            level = "city"
        }
        if (MapLevel.isLevelDistrict(zoom)) {
            level = "district"
        }
        return level
    }

    fun getCacheDataZoom(): Float {
        // The world view is detected by comparing the place name with the localized world title,
        // and it always uses RANK_ZOOM_I.
        if (placeData.value?.placeName ==  i18n("map_world_title")) {
            return MapLevel.RANK_ZOOM_I
        }
        val data = cacheMap[placeData.value?.osmId]
        return if (data != null) {
            data.currentMapZoom
        } else {
            MapLevel.RANK_ZOOM_I
        }
    }


    /**
     * Returns null until placeData has an osmId whose rank data has loaded successfully.
     */
    fun getRankBeanByOsmId():FootstepRankBean?{
        return cacheMap[placeData.value?.osmId]
    }


    /**
     * The level reported is derived from the zoom passed in, not from the cached data's zoom.
     */
    fun eventEnter(zoom:Float) {
        Analyze.openPage("rank",mapOf("level" to getLevelByAnalyze(zoom)))
    }

    fun eventClickRank(zoom: Float) {
        Analyze.event("rank_detail_clicked",mapOf<String,String>("level" to getLevelByAnalyze(zoom)))
    }

    /**
     * Cancels any in-flight rank request so it cannot post to rankData after the view model is
     * cleared.
     */
    override fun onCleared() {
        requestJob?.cancel()
        super.onCleared()
    }


}
