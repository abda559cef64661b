/*
 * Supplies the markers for a map where a single place is picked with a pin. The only marker it
 * returns is one for the current user at the coordinates passed in; friends come back empty and
 * the other categories return null or do nothing. It keeps the user's own location, filled in from
 * the location cache on first read and then updated from platform Location fixes. The pin lift and
 * choose actions are handed to ChoosePinCase, which is also cleaned up when this ViewModel is
 * cleared.
 */
package io.telnonor.lite.map.place.viewmodel

import android.location.Location
import androidx.appcompat.widget.AppCompatImageView
import io.telnonor.lite.base.viewmodel.BaseViewModel
import io.telnonor.lite.map.IMap
import io.telnonor.lite.map.IMapView
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.data.MarkerDataNew
import io.telnonor.lite.map.footstep.view.layer.FootstepMapLayer
import io.telnonor.lite.map.main.viewmodel.IMapDataProvider
import io.telnonor.lite.map.manager.UserLocationManager
import io.cybezo.core.user.UserCenter
import kotlinx.coroutines.CoroutineScope

class ChoosePlaceMapViewModel : BaseViewModel(),
    IMapDataProvider {

    private val choosePinCase: ChoosePinCase by lazy { ChoosePinCase() }

    /**
     * Reading this fills it from the cached own data when it is null. If the cache is empty it
     * stays null and is tried again on the next read.
     */
    var mineLocation: LatAndLng? = null
        private set
        get() {
            if (field == null) {
                field = UserLocationManager.get()?.mineCacheData?.let {
                    LatAndLng(it.originalLat, it.originalLng)
                }
            }

            return field
        }


    override suspend fun fetchMine(
        lat: Double,
        lng: Double,
        mapType: Int
    ): MarkerDataNew? {
        // Built from the lat and lng passed in plus the current uid, not from the location cache.
        val data = MarkerDataNew.createMineLocationMarkerData(UserCenter.currUid, lat, lng)
        data.mapType = mapType
        return data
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

    override fun onCleared() {
        super.onCleared()
        // Since choosePinCase is lazy, this line creates it if no pin call has been made yet.
        choosePinCase.onCleared()
    }

    fun updateMineLocation(location: Location) {
        // The null check reads through the getter, so the cache may fill the value first. The
        // existing object is then updated in place, which keeps any reference already handed out
        // pointing at the new coordinates.
        if (mineLocation == null) {
            mineLocation = LatAndLng(location.latitude, location.longitude)
        } else {
            mineLocation?.lat = location.latitude
            mineLocation?.lng = location.longitude
        }
    }

    fun liftPin(imgPin: AppCompatImageView) = choosePinCase.liftPin(imgPin)

    /**
     * Passes this ViewModel to the case along with the image and the callback.
     */
    fun choosePin(imgPin: AppCompatImageView, callback: () -> Unit) =
        choosePinCase.choosePin(this, imgPin, callback)

}
