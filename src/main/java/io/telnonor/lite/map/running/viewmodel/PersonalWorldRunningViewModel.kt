/*
 * Loads a user's running records for display. It first fetches the list of running ids from
 * MapRepo. Any id whose record loads from RunningTrackDataCase with a first point is used as is,
 * and the other ids are requested from the network in batches. Local and network records get the
 * start position and uid set, are merged into one list and published through runningDataLiveData.
 * Only the network records are then passed to save. init must run before loading, or
 * runningTrackDataCase stays null, every id goes to the network and nothing is saved.
 */
package io.telnonor.lite.map.running.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import io.telnonor.lite.base.viewmodel.BaseViewModel
import io.telnonor.lite.map.data.running.RunningData
import io.telnonor.lite.map.manager.UserLocationManager
import io.telnonor.lite.map.nets.MapRepo
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserCenter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.launch

class PersonalWorldRunningViewModel : BaseViewModel() {

    private var runningTrackDataCase: RunningTrackDataCase? = null
    val runningDataLiveData by lazy {
        MutableLiveData<ArrayList<RunningData>>()
    }

    fun init(context: Context?) {
        this.runningTrackDataCase = RunningTrackDataCase(context)
    }

    fun loadRunningData(uid: Long) {
        // For a uid other than the current user, loading goes ahead only when cached user data
        // exists and needLoadRunningData returns true; a null cache entry also stops it.
        if (uid != UserCenter.currUid) {
            val local = UserLocationManager.get()?.getLocalCacheUserData(uid)
            if (local?.needLoadRunningData() != true) return
        }
        launch {
            val result = MapRepo.api.fetchRunningIds(uid)
            // A failed id request ends the load without touching the LiveData.
            if (result !is ApiResult.Success) return@launch
            val runningIdResult = result.data.data
            val runningDataList = ArrayList<RunningData>()
            val noCacheRunningIds = checkLocalRunningData(uid, runningIdResult, runningDataList)
            val netRunningList = batchFetchNetRunningData(uid, noCacheRunningIds)
            runningDataList.addAll(netRunningList)
            // The list holds local records first, in id order, then network records in batch
            // order.
            runningDataLiveData.value = runningDataList
            dealCacheData(netRunningList)
        }
    }

    private fun dealCacheData(netRunningList: ArrayList<RunningData>) {
        launch {
            runningTrackDataCase?.save(netRunningList)
        }
    }

    private suspend fun checkLocalRunningData(
        uid: Long,
        runningIds: List<Long>,
        runningList: ArrayList<RunningData>
    ): ArrayList<Long> {
        return withContext(Dispatchers.IO) {
            val netRunningIds = ArrayList<Long>()
            runningIds.forEach {
                // Runs on IO; a record counts as cached only if it loads and its first point has a
                // showLatLng, otherwise its id is refetched.
                val runningData = runningTrackDataCase?.load(it)
                val startLatLng = runningData?.firstPoint()?.showLatLng
                if (runningData != null && startLatLng != null) {
                    runningData.latLng = startLatLng
                    runningData.uid = uid
                    runningList.add(runningData)
                } else {
                    netRunningIds.add(it)
                }
            }
            return@withContext netRunningIds
        }
    }

    // Requests the ids in comma-separated batches of up to 10
    private suspend fun batchFetchNetRunningData(
        uid: Long,
        noCacheRunningIds: ArrayList<Long>
    ): ArrayList<RunningData> {
        val netRunningList = ArrayList<RunningData>()
        val netRequestIds = StringBuilder()
        var count = 0
        noCacheRunningIds.forEach {
            if (count < 10) {
                netRequestIds.append(it).append(",")
                count++
            } else {
                // With 23 ids, the 11th id sends ids 1 to 10 after the trailing comma is dropped,
                // then starts a new batch with count 1. The 21st id sends the second batch, and
                // ids 21 to 23 are sent after the loop.
                var length = netRequestIds.length
                if (length > 1) {
                    netRequestIds.deleteCharAt(--length)
                }
                val batchNetIds = netRequestIds.toString()
                fetchNetRunningData(uid, batchNetIds, netRunningList)
                netRequestIds.clear()
                netRequestIds.append(it).append(",")
                count = 1
            }
        }
        val length = netRequestIds.length
        // An empty id list leaves the builder empty, so no request is made.
        if (length <= 1) return netRunningList
        netRequestIds.deleteCharAt(length - 1)
        val batchNetIds = netRequestIds.toString()
        fetchNetRunningData(uid, batchNetIds, netRunningList)
        return netRunningList
    }

    private suspend fun fetchNetRunningData(
        uid: Long,
        ids: String,
        runningList: ArrayList<RunningData>
    ) {
        val netRunningData = MapRepo.api.fetchRunningDataByIds(uid, ids)
        if (netRunningData !is ApiResult.Success) return
        netRunningData.data.data.forEach {
            // dealLatLng runs before firstPoint is read, and records with no first-point position
            // are dropped.
            it.dealLatLng()
            val startLatLng = it.firstPoint()?.showLatLng
            if (startLatLng != null) {
                it.latLng = startLatLng
                it.uid = uid
                runningList.add(it)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        runningTrackDataCase?.onCleared()
    }

}
