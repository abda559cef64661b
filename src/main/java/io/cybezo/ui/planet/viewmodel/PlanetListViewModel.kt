package io.cybezo.ui.planet.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.analyze.AnalyzeEventKey
import io.telnonor.lite.base.viewmodel.BaseViewModel
import io.telnonor.lite.map.data.MapStyleInfo
import io.telnonor.lite.map.data.PassSchoolsBean
import io.telnonor.lite.map.data.PlanetCategory
import io.telnonor.lite.map.manager.UserLocationManager
import io.cybezo.core.net.http.ApiResult
import io.cybezo.net.TelnonorRepo
import kotlinx.coroutines.launch

/**
 * Planet lists of the planet screens: categories, the joined list, recommended, by category,
 * campus, school, discover and search lists, and the schools the user passed authentication for.
 * Every list request posts its page's result, or null when the request failed.
 */
class PlanetListViewModel : BaseViewModel() {

    val planetCategoryList = MutableLiveData<ArrayList<PlanetCategory>?>()

    // The getter is renamed on the JVM so it does not clash with getJoinedPlanetList().
    @get:JvmName("joinedPlanetListLiveData")
    val joinedPlanetList = MutableLiveData<ArrayList<MapStyleInfo>?>()

    val schoolPlanetList = MutableLiveData<ArrayList<MapStyleInfo>?>()

    val authSchoolPlanetList = MutableLiveData<ArrayList<MapStyleInfo>?>()

    val discoverPlanetList = MutableLiveData<ArrayList<MapStyleInfo>?>()

    val searchPlanetList = MutableLiveData<ArrayList<MapStyleInfo>?>()

    val authSchoolList = MutableLiveData<ArrayList<PassSchoolsBean>?>()

    private val recommendPlanetList = MutableLiveData<ArrayList<MapStyleInfo>?>()

    private val categoryPlanetList = MutableLiveData<ArrayList<MapStyleInfo>?>()

    private val campusPlanetList = MutableLiveData<ArrayList<MapStyleInfo>?>()

    private val joinedEmpty = MutableLiveData<Boolean>()

    /**
     * Placeholder rows for the joined row of the list header, shown until the first result.
     */
    val skeletonJoinedPlanetList: MutableList<MapStyleInfo>
        get() = skeletonList(SKELETON_JOINED_COUNT)

    fun getRecommendPlanetList(): LiveData<ArrayList<MapStyleInfo>?> = recommendPlanetList

    fun getCategoryPlanetList(): LiveData<ArrayList<MapStyleInfo>?> = categoryPlanetList

    fun getJoinedPlanetList(): LiveData<ArrayList<MapStyleInfo>?> = joinedPlanetList

    fun getCampusPlanetList(): LiveData<ArrayList<MapStyleInfo>?> = campusPlanetList

    /**
     * True when the first page of the joined list came back empty.
     */
    fun getJoinedEmpty(): LiveData<Boolean> = joinedEmpty

    /**
     * Placeholder rows for a planet type list, shown until the first page arrives.
     */
    fun getSkeletonTypePlanetList(): MutableList<MapStyleInfo> = skeletonList(SKELETON_TYPE_COUNT)

    fun loadPlanetCategoryList() {
        launch {
            val result = TelnonorRepo.api.getPlanetCategoryList()
            planetCategoryList.value = if (result is ApiResult.Success) result.data else null
        }
    }

    fun loadJoinedPlanetList(page: Int) {
        launch {
            val result = TelnonorRepo.api.getJoinedPlanetList(page)
            val list = if (result is ApiResult.Success) result.data else null
            if (page == 0 && result is ApiResult.Success) {
                joinedEmpty.value = result.data.isEmpty()
            }
            joinedPlanetList.value = list
        }
    }

    fun loadRecommendPlanetList(page: Int) {
        launch {
            val result = TelnonorRepo.api.getRecommendPlanetList(page)
            recommendPlanetList.value = if (result is ApiResult.Success) result.data else null
        }
    }

    fun loadPlanetListByCategory(page: Int, categoryId: Long) {
        launch {
            val result = TelnonorRepo.api.getPlanetListByCategory(page, categoryId)
            categoryPlanetList.value = if (result is ApiResult.Success) result.data else null
        }
    }

    /**
     * Campus planets near the user's cached location; 0.0/0.0 is sent when none is cached.
     */
    fun loadCampusPlanetList(page: Int) {
        launch {
            val mapInfo = UserLocationManager.get()?.getMineCacheData()
            val result = TelnonorRepo.api.getSchoolRecommendPlanetList(
                mapInfo?.latitude ?: 0.0, mapInfo?.longitude ?: 0.0, page
            )
            campusPlanetList.value = if (result is ApiResult.Success) result.data else null
        }
    }

    fun loadSchoolPlanetList(lat: Double, lon: Double, page: Int) {
        launch {
            val result = TelnonorRepo.api.getSchoolRecommendPlanetList(lat, lon, page)
            schoolPlanetList.value = if (result is ApiResult.Success) result.data else null
        }
    }

    /**
     * School planets the user can take part in through an authenticated school.
     */
    fun loadAuthSchoolPlanetList(page: Int) {
        launch {
            val result = TelnonorRepo.api.plantAuthList(page.toLong())
            authSchoolPlanetList.value = if (result is ApiResult.Success) result.data else null
        }
    }

    fun loadDiscoverPlanetList(page: Int) {
        launch {
            val result = TelnonorRepo.api.getDiscoverPlanetList(page)
            discoverPlanetList.value = if (result is ApiResult.Success) result.data else null
        }
    }

    /**
     * Searches school planets by name.
     */
    fun loadSearchPlanetList(text: String) {
        launch {
            val result = TelnonorRepo.api.searchPlanetList(text, true)
            searchPlanetList.value = if (result is ApiResult.Success) result.data else null
        }
    }

    /**
     * The schools whose authentication the user passed; null when the request failed.
     */
    fun loadAuthPassSchool() {
        launch {
            val result = TelnonorRepo.api.getAuthPassSchool(hashMapOf())
            authSchoolList.value = if (result is ApiResult.Success) result.data.passSchools else null
        }
    }

    fun postEvent(key: String = "key_switch_planet", info: MapStyleInfo) {
        LiveEventBus.get<MapStyleInfo>(key).post(info)
    }

    fun analyzeOpenPage() {
        Analyze.event(AnalyzeEventKey.EVENT_KEY_PLANET_LIST_OPEN)
    }

    fun analyzeExitPlanet() {
        Analyze.event(AnalyzeEventKey.EVENT_KEY_PLANET_QUIT_CLICK)
    }

    fun analyzeClickDescription(plantId: Long) {
        Analyze.event(AnalyzeEventKey.EVENT_KEY_PLANET_INTRO_CLICKED, mapOf("planet_id" to plantId))
    }

    fun analyzeExitPlanetConfirm(confirm: Boolean, plantId: Long) {
        Analyze.event(
            AnalyzeEventKey.EVENT_KEY_PLANET_QUIT_CONFIRM, mapOf(
                "action" to if (confirm) "confirm" else "cancel",
                "planet_id" to plantId
            )
        )
    }

    private fun skeletonList(count: Int): MutableList<MapStyleInfo> {
        val list = ArrayList<MapStyleInfo>()
        repeat(count) {
            list.add(MapStyleInfo(0L, "", "", "", "", "", "").apply { skeleton = true })
        }
        return list
    }

    companion object {
        private const val SKELETON_JOINED_COUNT = 5
        private const val SKELETON_TYPE_COUNT = 6
    }
}
