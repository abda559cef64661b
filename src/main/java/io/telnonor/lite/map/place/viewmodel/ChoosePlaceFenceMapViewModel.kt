/*
 * Supplies the markers for a map where a place fence is chosen. It shows the current user's own
 * cached marker plus one marker for each tracked user id that has cached location data; the other
 * categories return null or do nothing. The tracked id list is built by initData from the fence's
 * users plus one optional extra user, or replaced outright by setUserIdList. fetchFriendInfo reads
 * that list against the location cache, so one of those setters must run first for friends to
 * appear.
 */
package io.telnonor.lite.map.place.viewmodel

import io.telnonor.lite.base.viewmodel.BaseViewModel
import io.telnonor.lite.map.IMap
import io.telnonor.lite.map.IMapView
import io.telnonor.lite.map.data.MarkerDataNew
import io.telnonor.lite.map.data.place.FenceData
import io.telnonor.lite.map.footstep.view.layer.FootstepMapLayer
import io.telnonor.lite.map.main.viewmodel.IMapDataProvider
import io.telnonor.lite.map.manager.UserLocationManager
import io.cybezo.core.user.UserCenter
import kotlinx.coroutines.CoroutineScope

class ChoosePlaceFenceMapViewModel : BaseViewModel(),
    IMapDataProvider {

    private val userIdList: ArrayList<Long> by lazy { ArrayList() }


    /**
     * The lat and lng arguments are ignored; the result is null when the location manager or its
     * cached own data is missing.
     */
    override suspend fun fetchMine(
        lat: Double,
        lng: Double,
        mapType: Int
    ): MarkerDataNew? = UserLocationManager.get()?.mineCacheData?.let {
        val data = MarkerDataNew.createMineMarkerData(it)
        data.mapType = mapType
        data
    }

    override suspend fun fetchNowInfo(
        lat: Double,
        lng: Double,
        isExplore: Boolean,
        mapType: Int
    ): ArrayList<MarkerDataNew>? {
        return null
    }

    override suspend fun fetchPlaceInfo(
        lat: Double,
        lng: Double,
        isExplore: Boolean,
        mapType: Int
    ): ArrayList<MarkerDataNew>? = null

    override suspend fun fetchFriendInfo(mapType: Int): ArrayList<MarkerDataNew> {
        val result = ArrayList<MarkerDataNew>()
        // Markers come out in the same order as userIdList, with the given mapType stamped on
        // each.
        userIdList.forEach {
            // Users without cached location data are skipped
            val userData = UserLocationManager.get()?.getLocalCacheUserData(it) ?: return@forEach
            result.add(MarkerDataNew.createUserData(userData).apply { this.mapType = mapType })
        }

        return result
    }

    override suspend fun fetchUnknownFootstepInfo(
        lat: Double,
        lng: Double,
        mapType: Int
    ): ArrayList<MarkerDataNew>? {
        return null
    }

    override suspend fun fetchFootstepData(
        lifecycleScope: CoroutineScope,
        mapView: IMapView,
        footstepMapLayer: FootstepMapLayer,
        map: IMap,
        uid: Long?
    ) {

    }

    /**
     * Appends to userIdList without clearing it first, so a repeated call adds the same ids again.
     */
    fun initData(fenceData: FenceData?, userId: Long?) {
        var isExist = false
        fenceData?.let {
            it.users?.forEach {
                // Example: fence users 5 and 7 with userId 7 gives list [5, 7] and isExist true,
                // so nothing more is added; with userId 9 (not the current user) the list becomes
                // [5, 7, 9].
                if (userId != null && it.userId == userId) {
                    isExist = true
                }
                userIdList.add(it.userId)
            }
        }

        // The extra user is added only when given, not already among the fence users, and not the
        // signed-in user.
        if (!isExist && userId != null && userId != UserCenter.currUid) {
            userIdList.add(userId)
        }
    }


    /**
     * Replaces the whole list; passing null leaves it empty.
     */
    fun setUserIdList(userIdList: List<Long>?) {
        this.userIdList.clear()
        userIdList?.let {
            this.userIdList.addAll(
                it
            )
        }
    }

}
