/*
 * Builds the place list that the screen observes, from the places an IPlaceManagerProvider
 * returns. loadData measures each place's distance from the user's cached location and keeps
 * bookmarked or signed places depending on the type. It sorts them newest first and posts the
 * result to placeListLiveData. deletePlace and cancelCollect pass single places to
 * PlaceOperateCase and report the outcome through their own LiveData fields. init should run
 * before onResume so that the first load uses the intended type.
 */
package io.telnonor.lite.map.place.viewmodel

import kotlinx.coroutines.launch
import androidx.lifecycle.MutableLiveData
import io.telnonor.lite.base.viewmodel.BaseViewModel
import io.telnonor.lite.map.data.place.PlaceInfo
import io.telnonor.lite.map.location.LocationTools
import io.telnonor.lite.map.manager.UserLocationManager
import io.telnonor.lite.map.operate.IPlaceManagerProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class PlaceOperateViewModel : BaseViewModel() {

    companion object {
        const val TYPE_OPERATE_COLLECT = 0   // 收藏的地点
        const val TYPE_OPERATE_SIGN = 1  // 打卡的地点
    }

    /**
     * Read only when a load filters and sorts; any value other than TYPE_OPERATE_SIGN takes the
     * bookmark path.
     */
    private var type: Int = TYPE_OPERATE_COLLECT //地点列表类型  0：收藏的地点，1：打卡的地点
    /**
     * Makes onResume load only once; later refreshes must call loadData directly.
     */
    private var hasLoadData: Boolean = false

    val placeListLiveData by lazy {
        MutableLiveData<ArrayList<PlaceInfo>>()
    }

    val placeDeleteLiveData by lazy {
        MutableLiveData<PlaceInfo?>()
    }

    val placeCancelCollectLiveData by lazy {
        MutableLiveData<PlaceInfo?>()
    }

    private val placeCase by lazy {
        PlaceOperateCase()
    }


    fun init(type: Int = TYPE_OPERATE_COLLECT) {
        this.type = type
    }

    fun onResume(placeProvider: IPlaceManagerProvider?) {
        if (!hasLoadData) {
            hasLoadData = true
            loadData(placeProvider)
        }
    }

    /**
     * Without needLoopCheck, a null or empty provider result posts an empty list at once.
     */
    fun loadData(placeProvider: IPlaceManagerProvider?, needLoopCheck: Boolean = false) {
        launch {
            var allPlaceList = placeProvider?.getPlaceList()
            if (allPlaceList == null || allPlaceList.isEmpty()) {
                if (needLoopCheck) {

                    // 有可能数据还没有加载到，所以循环获取
                    delay(100L)
                    // Keeps polling every 100 ms until the provider returns a non-empty list, for
                    // at most 50 attempts; a null provider is not polled.
                    var loopCount = 0
                    // With the initial wait, a provider that stays empty costs up to 51 delays of
                    // 100 ms, about 5.1 s, before an empty list is posted.
                    while (placeProvider != null && loopCount++ < 50) {
                        allPlaceList = placeProvider?.getPlaceList()
                        if (allPlaceList != null && allPlaceList.isNotEmpty()) {
                            break
                        }
                        delay(100L)
                    }
                }
            }

            var placeList = ArrayList<PlaceInfo>()

            // If the list is still null, this block is skipped and the empty placeList is posted.
            allPlaceList?.let { list ->
                val myLocation = UserLocationManager.get()?.getMineCacheData()
                // With no cached location, distances are measured from latitude 0.0, longitude
                // 0.0.
                val mLat = myLocation?.originalLat ?: 0.0
                val mLng = myLocation?.originalLng ?: 0.0

                withContext(Dispatchers.IO) {
                    list.forEach {
                        val distance =
                            LocationTools.getGreatCircleDistance(mLng, mLat, it.longitude, it.latitude)
                        // The distance is written onto the provider's own PlaceInfo objects,
                        // including those the filter drops.
                        it.distance = distance

                        // 过滤数据
                        if (type == TYPE_OPERATE_SIGN) {
                            // 打卡的地点
                            if (it.sign == true) {
                                placeList.add(it)
                            }
                        } else {
                            // 收藏的地点
                            if (it.bookmark) {
                                placeList.add(it)
                            }
                        }
                    }

                    // 打卡的地点
                    if (type == TYPE_OPERATE_SIGN) {
                        // 最近打卡时间优先排序，打卡时间相同按距离降序排序
                        placeList.sortWith(
                            compareByDescending<PlaceInfo> { it.signTime }
                                .thenByDescending { it.distance })
                    } else {
                        // 收藏的地点
                        // 最近收藏时间优先排序，收藏时间相同按距离降序排序
                        placeList.sortWith(
                            compareByDescending<PlaceInfo> { it.bookmarkTime }
                                .thenByDescending { it.distance })
                    }

                }


            }

            // A new ArrayList is posted on every load, so observers never receive a list that a
            // later load changes.
            placeListLiveData.setValue(placeList)
        }
    }


    fun deletePlace(placeInfo: PlaceInfo) {
        launch {
            placeDeleteLiveData.setValue(placeCase.deletePlace(placeInfo))
        }
    }

    fun cancelCollect(placeInfo: PlaceInfo) {
        launch {
            val result = placeCase.cancelCollect(placeInfo)
            // Only a result of -1 posts the place itself; any other result posts null.
            if (result == -1) {

                placeCancelCollectLiveData.setValue(placeInfo)
            } else {
                placeCancelCollectLiveData.setValue(null)
            }
        }
    }

}
