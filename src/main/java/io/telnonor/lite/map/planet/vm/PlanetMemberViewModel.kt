/*
 * Loads one planet's details and a paged list of its members, and exposes them through LiveData.
 * loadData fetches the planet info and the first member page concurrently, publishes the info,
 * then publishes the members with the user's own entry first when the planet is joined.
 * loadMoreMember reuses the planet stored by loadData and advances the shared page counter, so it
 * does nothing until loadData has produced a planet. The location and the self entry are each
 * resolved once and cached, and changeStudentInfo edits both the planet's join info and the cached
 * self entry.
 */
package io.telnonor.lite.map.planet.vm

import android.content.Context
import android.location.Location
import androidx.lifecycle.MutableLiveData
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.viewmodel.BaseViewModel
import io.telnonor.lite.map.data.JoinInfo
import io.telnonor.lite.map.data.MapStyleInfo
import io.telnonor.lite.map.data.planet.PlanetMemberInfo
import io.telnonor.lite.map.data.planet.PlanetMemberResult
import io.telnonor.lite.map.location.LocationTools
import io.telnonor.lite.map.manager.UserLocationManager
import io.telnonor.lite.map.utils.AtlasTitleStore
import io.cybezo.core.net.http.ApiResult
import io.cybezo.net.TelnonorRepo
import kotlinx.coroutines.launch
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class PlanetMemberViewModel : BaseViewModel(){

    val planetInfoLiveData: MutableLiveData<MapStyleInfo> by lazy {
        MutableLiveData<MapStyleInfo>()
    }

    val memberListLiveData: MutableLiveData<List<PlanetMemberInfo>> by lazy {
        MutableLiveData<List<PlanetMemberInfo>>()
    }

    val hasMoreLiveData: MutableLiveData<Boolean> by lazy{
        MutableLiveData<Boolean>()
    }

    private var currLocation: Location? = null
    private var planetInfo: MapStyleInfo? = null
    private var selfInfo: PlanetMemberInfo? = null
    private var currPage: Int = 0

    fun loadData(context: Context?, plantId: Long) {
        launch {
            val planetInfoDeferred: Deferred<MapStyleInfo?> = async {
                loadPlanetInfo(plantId)
            }
            val memberDeferred: Deferred<ArrayList<PlanetMemberInfo>> = async {
                // The page is reset inside the async block before loadPlanetMember reads it, so a
                // reload always starts at page 0.
                currPage = 0
                loadPlanetMember(plantId)
            }
            // The info is awaited first because the self-entry check below needs joined and
            // getSelfInfo needs planetInfo stored.
            planetInfo = planetInfoDeferred.await()
            planetInfo?.let { info->
                planetInfoLiveData.value = info
            }

            val memberList = memberDeferred.await()
            if (planetInfo?.joined == true) {
                // getSelfInfo returns null while planetInfo is null, so a failed info request also
                // leaves the self entry out.
                getSelfInfo(context)?.let { self ->
                    memberList.add(0, self)
                }
            }
            memberListLiveData.value = memberList
        }
    }

    private suspend fun loadPlanetInfo(planetId: Long): MapStyleInfo? {
        when (val result = TelnonorRepo.api.getPlanetInfoById(planetId, true)) {
            is ApiResult.Success -> {
                val data = result.data
                if (data.joined){//手动增加自己这一部分数据
                    // This keeps the count in step with the list, which gets the self entry
                    // prepended in loadData when joined; a server count of 10 becomes 11.
                    data.joinCount++
                }
                return data
            }
            else -> {}
        }
        return null
    }

    private suspend fun loadPlanetMember(planetId: Long): ArrayList<PlanetMemberInfo> {
        val result = getPlanetMemberList(planetId)
        val memberList = ArrayList<PlanetMemberInfo>()
        when (result) {
            is ApiResult.Success -> {
                val data = result.data
                val list = data.users
                memberList.addAll(dealData(list))
                // A failed request sets hasMore to false, which stops further paging.
                hasMoreLiveData.value = data.goOn
            }else ->{
                hasMoreLiveData.value = false
            }
        }
        return memberList
    }

    fun loadMoreMember() {
        val planetInfoT = planetInfo
        if (planetInfoT != null) {
            val plantId = planetInfoT.plantId
            launch {
                // The page advances before the request, so the first call here fetches page 1
                // after loadData's page 0.
                currPage++
                when (val result = getPlanetMemberList(plantId)) {
                    is ApiResult.Success -> {
                        val data = result.data
                        val list = dealData(data.users)
                        // Only this page's members are posted, not the accumulated list.
                        memberListLiveData.value = list
                        hasMoreLiveData.value = data.goOn
                    }else ->{
                        memberListLiveData.value = emptyList()
                        hasMoreLiveData.value = false
                    }
                }
            }
        }
    }

    private suspend fun dealData(list: List<PlanetMemberInfo>): List<PlanetMemberInfo>{
        // Each item is mutated in place on the IO dispatcher and the same list is returned.
        return withContext(Dispatchers.IO){
            val currLocation = getLocation()
            // Without a location, distance is left null.
            val lat: Double = currLocation?.latitude ?: 0.0
            val lon: Double = currLocation?.longitude ?: 0.0
            list.forEach {
                it.distance = if (it.noLocation() || currLocation == null){
                    null
                }else {
                     // Both points are passed longitude first, then latitude; the member's
                     // coordinates are force-unwrapped only when noLocation() is false.
                     LocationTools.getGreatCircleDistance(lon, lat, it.lon!!, it.lat!!)
                }
                // isStar is true only if a manager exists, it holds cached data for this user and
                // that data marks a star friend; otherwise false.
                it.isStar = UserLocationManager.get()?.getLocalCacheUserData(it.userId)?.isStarFriend == true
            }
            list
        }
    }

    private suspend fun getPlanetMemberList(planetId: Long): ApiResult<PlanetMemberResult>{
        val currLocation = getLocation()
        // Without a location, 0.0, 0.0 is sent as the position.
        return TelnonorRepo.api.getPlanetMemberList(planetId, currPage,
            currLocation?.latitude ?: 0.0, currLocation?.longitude ?: 0.0)
    }

    private fun getLocation(): Location?{
        // Once a location is found it is kept for the ViewModel's lifetime; a null result is
        // retried on the next call.
        if (currLocation == null){
            currLocation = UserLocationManager.get()?.currentLocation
        }
        return currLocation
    }

    fun getSelfInfo(context: Context?): PlanetMemberInfo? {
        // The entry is built once; while planetInfo is null it stays null so a later call can
        // build it.
        if (selfInfo == null){
            val planetInfoT = planetInfo
            if (planetInfoT != null){
                val plantId = planetInfoT.plantId
                val studentInfo = planetInfoT.joinInfo?.getStudentInfo()
                val title = AtlasTitleStore.get().get(plantId)
                selfInfo = PlanetMemberInfo.createSelf(context, title,
                    studentInfo, planetInfoT.passSchool)
            }
        }
        return selfInfo
    }

    fun changeStudentInfo(entryYear: String?, majorClass: String?): String? {
        // The join info is created if missing, otherwise edited in place; nothing happens to it
        // when planetInfo is null.
        if (planetInfo?.joinInfo == null) {
            planetInfo?.joinInfo = JoinInfo(entryYear, majorClass)
        } else {
            planetInfo?.joinInfo?.entryYear = entryYear
            planetInfo?.joinInfo?.majorClass = majorClass
        }

        val studentInfo = planetInfo?.joinInfo?.getStudentInfo()
        // Updating the cached self entry changes the object already placed at the head of the
        // member list.
        selfInfo?.studentInfo = studentInfo
        return studentInfo
    }



    /**
     * Returns the index of the first entry marked isSelf, or -1 if none is.
     */
    fun findSelfPos(list: List<PlanetMemberInfo>): Int{
        list.forEachIndexed { index, planetMemberInfo ->
            if (planetMemberInfo.isSelf) return index
        }
        return -1
    }

    fun enter(planetInfo: MapStyleInfo, from: String){
        // Records the entry source and whether the planet is joined.
        Analyze.event("planet_member_list_enter", mapOf("from" to from, "choice" to planetInfo.joined))
    }

    fun inviteClick(count: Int){
        Analyze.event("planet_member_list_invite", mapOf("choice" to count))
    }
    
    fun studentInfoClick(studentInfo: String?){
        studentInfo?.let {
            if (it.isNotEmpty()){
            }else{
            }
        }
    }
}
