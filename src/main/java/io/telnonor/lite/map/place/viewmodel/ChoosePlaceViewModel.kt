/*
 * Drives a place-picking screen: it queries the backend for places near a centre point, publishes
 * a search-started flag and the results through LiveData, and tracks which result row is chosen.
 * Before a place is created, checkPlaceName caches an approved name check, getNameId later
 * consumes it, and createPlace sends the chosen place with that id. Distances are measured from
 * the user's cached location in UserLocationManager, either to filter a place against the
 * configured gather limit or to fill in its distance field. One error dialog is built lazily and
 * dropped when its lifecycle owner is destroyed.
 */
package io.telnonor.lite.map.place.viewmodel

import kotlinx.coroutines.launch
import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.viewmodel.BaseViewModel
import io.telnonor.lite.dialog.ErrorMsgDialog
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.data.place.PlaceInfo
import io.telnonor.lite.map.data.place.PlaceNameCheckResult
import io.telnonor.lite.map.location.LocationTools
import io.telnonor.lite.map.manager.UserLocationManager
import io.telnonor.lite.utils.ConfigUtil
import io.telnonor.lite.view.ViewLoading
import io.cybezo.core.log.CTLog
import io.cybezo.core.net.http.ApiResult
import io.cybezo.net.TelnonorRepo
import io.cybezo.utwidget.utils.i18n

class ChoosePlaceViewModel : BaseViewModel() {

    companion object {
        const val NOT_SELECTED_POSITION = -1

        /** 默认限制距离：5000 **/
        const val DEFAULT_LIMIT_DISTANCE = 5000
    }

    private var errorDialog: ErrorMsgDialog? = null

    /**
     * Holds the last name check that passed; it survives only while the same name is checked
     * again, and getNameId clears it.
     */
    private var placeNameCheck: PlaceNameCheckResult? = null

    /** 搜索所用的中心位置 */
    var searchLatLng: LatAndLng? = null

    /**
     * Picks the endpoint and query: 6 means the pin search with no businessType field, and any
     * other value is sent as businessType.
     */
    private var businessType = 1

    /**
     * 开始搜索时置为 true
     */
    val startSearchLiveData = MutableLiveData<Boolean>()

    /** 搜索结果 */
    val searchListLiveData = MutableLiveData<MutableList<PlaceInfo>>()

    /**
     * Only search sets this, so hasSearch turns false again after search("").
     */
    var searchText: String = ""
        private set

    /**
     * 搜索结果中选定的地点
     * -1: 未选中地点
     * 其他: 已选中地点的位置
     */
    var chosePosition: Int = NOT_SELECTED_POSITION

    fun initType(type: Int) {
        if (businessType != type) {
            businessType = type
        }
    }

    /** @param keyword 搜索关键字
     */
    fun search(keyword: String = "") {
        // Set before the request starts, so hasSearch reflects the latest keyword whatever the
        // request returns.
        searchText = keyword
        realSearch(keyword)
    }

    private fun realSearch(keyword: String) {
        val list = ArrayList<PlaceInfo>()
        // The second lambda publishes the same list, which is still empty unless results were
        // added before the failure, so observers get a list on the error path too.
        launchOnUiTryCatch({
            startSearchLiveData.value = true

            // 业务类型 6 走地点 pin 内搜索
            val isPin = businessType == 6
            // With no centre set, 0.0/0.0 is sent. Example: keyword "cafe" with businessType 1 and
            // no centre sends longitude 0.0, latitude 0.0, businessType 1 and keyword "cafe" to
            // searchPlace. businessType 6 with an empty keyword sends only the two coordinates to
            // searchPlaceInPlacePin.
            val map = hashMapOf<String, Any>(
                "longitude" to (searchLatLng?.lng ?: 0.0),
                "latitude" to (searchLatLng?.lat ?: 0.0),
            )

            if (!isPin) {
                map["businessType"] = businessType
            }
            if (keyword.isNotEmpty()) {
                map["keyword"] = keyword
            }

            val result = if (isPin) {
                TelnonorRepo.api.searchPlaceInPlacePin(map)
            } else {
                TelnonorRepo.api.searchPlace(map)
            }
            // A non-success result leaves the list empty, and the empty list is still posted.
            if (result is ApiResult.Success) {
                list.addAll(result.data)
            }
          // Distances are measured from the user's original cached coordinates, which become
          // 0.0/0.0 when no location is cached.
          val latlng =  getMineOriginalLatLng()
            PlaceInfo.calculatePlaceByDistance(latlng,list)
            searchListLiveData.value = list
        }, {
            searchListLiveData.value = list
        })
    }


    private fun getMineOriginalLatLng(): LatAndLng {
        val mineCacheData = UserLocationManager.get()?.mineCacheData
        return LatAndLng(mineCacheData?.originalLat ?: 0.0, mineCacheData?.originalLng ?: 0.0)
    }

    /**
     * 是否进行过搜索操作
     */
    fun hasSearch() = searchText.isNotEmpty()

    /**
     * 是否可确定
     */
    fun canConfirm() = chosePosition != NOT_SELECTED_POSITION

    /**
     * 校验是否是审核通过名字
     */
    fun checkPlaceName(
        context: Context?, placeName: String,
        checkNameCallback: (canCreate: Boolean) -> Unit
    ) {
        if (context == null) return
        if (placeName.isEmpty()) return
        // A different name discards the cached pass, so the new name is checked against the
        // server.
        if (placeName != placeNameCheck?.name) {
            placeNameCheck = null
        }
        launch {
            var showDialog = false
            // Only a passing result is cached. A rejected name is therefore queried again on every
            // call, and the callback receives false.
            if (placeNameCheck == null) {
                showDialog = true
                ViewLoading.show(context)
                val result = TelnonorRepo.api.checkPlaceName(placeName, "12")
                if (result is ApiResult.Success) {
                    if (result.data.pass) {
                        placeNameCheck = result.data
                    }
                }
            }

            // The loading view is dismissed only when this call showed it.
            if(showDialog) ViewLoading.dismiss(context)

            if (placeNameCheck == null) {
                checkNameCallback.invoke(false)
            } else {
                checkNameCallback.invoke(true)
            }
        }
    }

    fun getNameId(): String {
        val nameId = placeNameCheck?.nameId ?: ""
        // Clearing makes the id single-use: a second call returns "", and the next checkPlaceName
        // queries the server again.
        placeNameCheck = null
        return nameId
    }

    suspend fun createPlace(item: PlaceInfo): PlaceInfo? {
        val query = hashMapOf<String, Any>()
        // A missing name or nameId is sent as "" and a missing categoryId as 0L. Any non-success
        // result returns null.
        query["name"] = item.userPathName ?: ""
        query["nameId"] = item.nameId ?: ""
        query["categoryId"] = item.categoryId ?: 0L
        query["longitude"] = item.longitude
        query["latitude"] = item.latitude

        val result = TelnonorRepo.api.createPlace(query)
        if (result is ApiResult.Success) {
            return result.data
        }
        return null
    }

    fun showRiskDialog(context: Context?, lifecycleOwner: LifecycleOwner) {
        if (context == null) return

        // The dialog is built once per screen and reused until that screen is destroyed.
        if (errorDialog == null) {
            errorDialog = ErrorMsgDialog(context, lifecycleOwner, i18n("rcp_txt_violation_toast"))
            // Clearing the dialog on destroy lets the next call build a new one for the new
            // context and owner. While a dialog exists, later calls reuse it even if they pass a
            // different owner.
            lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    errorDialog = null
                }
            })
        }
        errorDialog?.show()
    }

    fun locationCreateSuccess(from: String, locationSource: String) {
        CTLog.d("ChoosePlaceViewModel", "create place success from is $from,locationSource is $locationSource")
        Analyze.event("location_create_success", mapOf("from" to from))
    }

    fun eventPositionSearch(from: String) {
        Analyze.event("position_search", mapOf("from" to from))
    }

    /**
     * 校验选择的地点是否在允许的最大距离之内
     */
    fun validatePlaceDistance(placeInfo: PlaceInfo, limitDistance:Boolean): Boolean {
        // Returns true with no check when limiting is off. When no location is cached, it returns
        // false.
        return if(limitDistance) {
            val currentLocation = UserLocationManager.get()?.mineCacheData
            if (currentLocation != null) {
                val distance = LocationTools.getGreatCircleDistance(
                    currentLocation.originalLng,
                    currentLocation.originalLat,
                    placeInfo.longitude,
                    placeInfo.latitude
                )

                // The great-circle distance from the user's original coordinates must not exceed
                // the configured gather limit; a distance equal to the limit is allowed.
                distance <= ConfigUtil.getGatherLimit()
            } else {
                false
            }
        } else {
            true
        }
    }

    /**
     * 计算与当前位置的距离
     */
    fun calculateDistance(placeInfo: PlaceInfo) {
        val currentLocation = UserLocationManager.get()?.mineCacheData
        // Unlike search and validation, this uses the cached longitude/latitude rather than the
        // original coordinates. It measures from 0.0/0.0 when nothing is cached.
        val distance = LocationTools.getGreatCircleDistance(
            currentLocation?.longitude ?: 0.0,
            currentLocation?.latitude ?: 0.0,
            placeInfo.longitude,
            placeInfo.latitude
        )
        // The result is written into the passed item; nothing is returned.
        placeInfo.distance = distance
    }
}
