package io.telnonor.lite.map.main.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import io.telnonor.lite.base.viewmodel.BaseViewModel
import io.telnonor.lite.map.data.MarkerDataNew
import io.telnonor.lite.map.location.LocationTools
import io.telnonor.lite.map.manager.UserLocationManager
import io.telnonor.lite.map.operate.IMapMarker
import io.telnonor.lite.map.operate.IMapNavi
import io.cybezo.core.user.UserCenter
import kotlinx.coroutines.launch

/**
 * The distance card of one friend or nearby stranger: finds my marker and theirs on the map,
 * shows both in focus, and reports the distance between us and the address of their position.
 */
class UserDistanceViewModel : BaseViewModel() {

    /** Distance in meters from me to the target. */
    val distanceLiveData = MutableLiveData<Double>()

    var targetMarkerData: MarkerDataNew? = null
        private set
    var mineMarkerData: MarkerDataNew? = null
        private set

    private var userId: Long = 0L
    private var isStranger = false
    private var mapMarkerCallback: IMapMarker? = null

    fun init(userId: Long?, isStranger: Boolean, mapMarkerCallback: IMapMarker?) {
        this.userId = userId ?: 0L
        this.isStranger = isStranger
        this.mapMarkerCallback = mapMarkerCallback
    }

    /** Looks both markers up, focuses them on the map and posts the distance. */
    fun findFocusMarkerDataList(context: Context?) {
        val callback = mapMarkerCallback ?: return
        launch {
            val mine = callback.findMarkerDataByUserId(UserCenter.currUid) ?: return@launch
            val target = if (isStranger) {
                callback.findMarkerDataByIdType(userId, MarkerDataNew.TYPE_STRANGER)
            } else {
                callback.findMarkerDataByUserId(userId)
            } ?: return@launch
            mineMarkerData = mine
            targetMarkerData = target
            (callback as? IMapNavi)?.showFocusMarker(mine, target)
            distanceLiveData.value = LocationTools.getGreatCircleDistance(
                mine.latLng.lng, mine.latLng.lat, target.latLng.lng, target.latLng.lat
            )
        }
    }

    /** The address at the target's position, or "" when it cannot be found. */
    suspend fun getAddressInfo(): String {
        val target = targetMarkerData ?: return ""
        val lat = target.userData?.originalLat ?: target.latLng.lat
        val lng = target.userData?.originalLng ?: target.latLng.lng
        val bean = UserLocationManager.get()?.locationAddress(lat, lng) ?: return ""
        return bean.address.formattedAddress
    }
}
