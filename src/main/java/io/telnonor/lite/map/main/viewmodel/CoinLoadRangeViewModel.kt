/*
 * Loads treasure-hunt coins around the map camera, or for the whole activity, and publishes them
 * as map markers and a coin list through two LiveData streams. It does this only after
 * configLoaded is set and while the treasure config is both open and shown; otherwise it posts an
 * empty result. loadFromNet runs the main coin query and two side lists, abandoned and wait-throw,
 * at the same time, then merges them into one coin list and one marker list. The two side lists
 * each keep a 60-second cache, and a Firebase user property follows whether any coins are shown.
 */
package io.telnonor.lite.map.main.viewmodel

import kotlinx.coroutines.launch
import androidx.lifecycle.MutableLiveData
import com.google.firebase.analytics.FirebaseAnalytics
import io.telnonor.lite.map.ICameraPosition
import io.telnonor.lite.map.data.MarkerDataNew
import io.telnonor.lite.map.data.treasureHunt.CoinData
import io.telnonor.lite.map.nets.MapRepo
import io.telnonor.lite.utils.ConfigUtil
import io.telnonor.lite.utils.HomeIndexUtils
import io.telnonor.lite.utils.TelnonorDateUtil
import io.cybezo.core.base.BaseApplication
import io.cybezo.core.net.http.ApiResult
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.async

class CoinLoadRangeViewModel : LoadRangeViewModel() {

    /**
     * Receives null, not an empty list, when nothing should be drawn, so observers must handle
     * null.
     */
    val markerListLiveData by lazy { MutableLiveData<ArrayList<MarkerDataNew>>() }
    val mapCoinListLiveData by lazy { MutableLiveData<ArrayList<CoinData>>() }

    private var loadDataJob: Job? = null

    /**
     * Both early exits post a null marker list and an empty coin list, and set coin_show to "no",
     * so the map clears its coins.
     */
    override suspend fun loadData(requestInfo: RequestInfo) {
        if (!configLoaded) {
            setCoinShowProperties(null)
            callbackData()
            return
        }
        if (!ConfigUtil.isOpenTreasure() || !ConfigUtil.isShowTreasure()) {
            // In this class these caches are only set to null, which happens only here when the
            // treasure config is off.
            cacheCoinList = null
            cacheCoinMarkerList = null
            setCoinShowProperties(null)
            callbackData()
            return
        }
        loadFromNet(requestInfo)
    }

    /**
     * Returns before the parent range check, so camera moves start no request until config is
     * loaded and the treasure is open and shown.
     */
    override fun checkAndLoadRangeList(cameraPosition: ICameraPosition, force: Boolean) {
        if (!configLoaded) return
        if (!ConfigUtil.isOpenTreasure() || !ConfigUtil.isShowTreasure()) {
            return
        }
        super.checkAndLoadRangeList(cameraPosition, force)
    }

    /**
     * Suspends the caller until the launched job finishes, and finally always resumes it with
     * true. ATOMIC start makes the job begin running even if it is cancelled first, so the finally
     * block runs and the caller is never left suspended.
     */
    suspend fun loadFromNet(requestInfo: RequestInfo): Boolean = suspendCoroutine {
        loadDataJob = launch(start = CoroutineStart.ATOMIC) {
            try {
                val latLng = requestInfo.requestLatLng
                var markerList: ArrayList<MarkerDataNew>? = arrayListOf()
                val coinList = arrayListOf<CoinData>()
                // 有位置时按位置周围请求，否则按活动分组请求
                val param = if (latLng != null) {
                    hashMapOf(
                        "type" to "3",
                        "groupId" to ConfigUtil.getTreasureActivityId().toString(),
                        "latitude" to latLng.lat.toString(),
                        "longitude" to latLng.lng.toString(),
                        "radius" to requestInfo.requestDistance.toString()
                    )
                } else {
                    hashMapOf(
                        "type" to "1",
                        "groupId" to ConfigUtil.getTreasureActivityId().toString()
                    )
                }
                // Elvis binds tighter than &&, so this reads (auth contains 4, else false) &&
                // isShowReadyCoin().
                val isShowReadyCoin = ConfigUtil.config?.auth?.contains(4) ?: false
                        && HomeIndexUtils.isShowReadyCoin()
                param["hideVerified"] = HomeIndexUtils.isHideVerified().toString()
                param["showReadyCoin"] = isShowReadyCoin.toString()
                HomeIndexUtils.getCoinFilterValue().takeIf {
                    it != -1
                }?.apply {
                    param["showCoinType"] = this.toString()
                }

                // The three requests run in parallel, and the awaits below only fix the order in
                // which results are merged.
                val deferred1 = async { MapRepo.api.getCoinList(param) }
                val deferred2 = async { getAbandonCoinList() }
                val deferred3 = async { getWaitThrowCoinList() }

                var isOK1 = false
                val coinResult = deferred1.await()
                if (coinResult is ApiResult.Success) {
                    isOK1 = true
                    coinResult.data.forEach {
                        // 过滤 ready 且已兑换的硬币
                        if (!it.isReadyCoin() || !it.isExchange()) {
                            it.initLatLng()
                            coinList.add(it)
                            markerList?.add(MarkerDataNew.createCoinMarker(it))
                        }
                    }
                } else {
                    restoreRequestInfo()
                }

                var isOK2 = false
                // The takeIf lambda always returns true, so this block runs whenever the list is
                // non-null. Only then is isOK2 set, and the list's coins are tagged ABANDON.
                deferred2.await()?.takeIf { list ->
                    list.forEach {
                        it.throwState = "ABANDON"
                        it.initLatLng()
                    }
                    isOK2 = true
                    coinList.addAll(list)
                    markerList?.addAll(list.map { MarkerDataNew.createCoinMarker(it) })
                    true
                }

                var isOK3 = false
                deferred3.await()?.takeIf { list ->
                    list.forEach {
                        it.throwState = "WAIT_THROW"
                        it.initLatLng()
                    }
                    isOK3 = true
                    coinList.addAll(list)
                    markerList?.addAll(list.map { MarkerDataNew.createCoinMarker(it) })
                    true
                }

                // 都失败
                if (!isOK1 && !isOK2 && !isOK3)  {
                    markerList = null
                }
                // 活动关闭或不展示时不返回标记
                if (!ConfigUtil.isOpenTreasure() || !ConfigUtil.isShowTreasure()) {
                    markerList = null
                }
                if (markerList == null) {
                    setCoinShowProperties(null)
                } else {
                    setCoinShowProperties(coinList)
                }
                // The coin list is posted even when markerList is null, so the coin LiveData can
                // carry coins while no markers are shown.
                callbackData(markerList, coinList)

            } finally {
                it.resume(true)
            }
        }
    }

    private var lastRequestTime = 0L
    private var cacheAbandonCoinList: ArrayList<CoinData>? = null
    /**
     * Refetches only when there is no cache or 60 s have passed. For example, with a fetch at 0 s,
     * a call at 30 s gets the cache and a call at 61 s refetches. A failed fetch keeps the old
     * cache and restarts the 60 s window. If no cache exists yet, the next call tries again.
     */
    suspend fun getAbandonCoinList(): ArrayList<CoinData>? {
        val nowTime = System.currentTimeMillis()
        if (cacheAbandonCoinList != null && nowTime - lastRequestTime <= 60000) {
            return cacheAbandonCoinList
        }
        lastRequestTime = nowTime
        MapRepo.api.getAbandonCoinList(ConfigUtil.getTreasureActivityId()).takeIf {
            it is ApiResult.Success
        }?.run {
            cacheAbandonCoinList = (this as ApiResult.Success).data
        }
        return cacheAbandonCoinList
    }

    private var lastWaitThrowRequestTime = 0L
    private var cacheWaitThrowCoinList: ArrayList<CoinData>? = null
    suspend fun getWaitThrowCoinList(): ArrayList<CoinData>? {
        // Returns null when this list is switched off, and the caller then treats it as a failed
        // source.
        if (!HomeIndexUtils.isShowWaitThrowCoin()) return null

        val nowTime = System.currentTimeMillis()
        if (cacheWaitThrowCoinList != null && nowTime - lastWaitThrowRequestTime <= 60000) {
            return cacheWaitThrowCoinList
        }
        lastWaitThrowRequestTime = nowTime

        // 计算筛选的开始时间以及结束时间
        val startTimeTemp = HomeIndexUtils.getWaitThrowCoinFilterStart()
        val startTime = if (startTimeTemp == 0L) TelnonorDateUtil.getTimestamp(TelnonorDateUtil.getNowDay())
            else startTimeTemp

        val endTimeTemp = HomeIndexUtils.getWaitThrowCoinFilterEnd()
        // A chosen end date is pushed forward by one day in milliseconds so that the whole end day
        // is included. Without a filter, the range runs from today to tomorrow.
        val endTime = if (endTimeTemp == 0L) TelnonorDateUtil.getTimestamp(TelnonorDateUtil.getTomorrowDay())
            else (endTimeTemp + 86400 * 1000) // 加上一天

        val reviewState = HomeIndexUtils.getWaitThrowCoinFilterValue() // 筛选状态
        val param = hashMapOf<String, Any>(
            "startTime" to startTime,
            "endTime" to endTime,
            "reviewState" to reviewState
        )
        MapRepo.api.getWaitThrowCoinList(param).takeIf {
            it is ApiResult.Success
        }?.run {
            val list = (this as ApiResult.Success).data
            // An empty response leaves result null, so the cache stays null and the next call
            // fetches again.
            cacheWaitThrowCoinList = list?.run {
                var result: ArrayList<CoinData>? = null
                list.forEach {
                    if (result == null) {
                        result = arrayListOf()
                    }
                    result?.add(it.createCoinData())
                }
                result
            }
        }
        return cacheWaitThrowCoinList
    }

    // 清除待丢币缓存
    fun clearWaitThrowCache() {
        cacheWaitThrowCoinList = null
        lastWaitThrowRequestTime = 0L
    }

    private var isCoinShow: Boolean? = null
    /**
     * isCoinShow starts as null, so the first call always sends the property. After that it is
     * sent only when the yes/no state flips.
     */
    fun setCoinShowProperties(coinList: List<CoinData>?) {
        val tempCoinShow = !coinList.isNullOrEmpty()
        if (isCoinShow != tempCoinShow) {
            isCoinShow = tempCoinShow
            FirebaseAnalytics.getInstance(BaseApplication.appContext)
                .setUserProperty("coin_show", if (tempCoinShow) "yes" else "no")
        }
    }

    // 主动取消尚未完成的请求
    override fun cancelLoad() {
        super.cancelLoad()
        loadDataJob?.cancel()
    }

    internal fun callbackData(
        markerList: ArrayList<MarkerDataNew>? = null,
        coinList: ArrayList<CoinData> = arrayListOf()
    ) {
        // postValue allows calls from background coroutines. Two quick posts may merge, so
        // observers see only the latest value.
        markerListLiveData.postValue(markerList)
        mapCoinListLiveData.postValue(coinList)
    }

    /**
     * Nothing in this class sets this to true. Until something else does, every load posts an
     * empty result.
     */
    var configLoaded = false
    var cacheCoinList: ArrayList<CoinData>? = null
    var cacheCoinMarkerList: ArrayList<MarkerDataNew>? = null
}
