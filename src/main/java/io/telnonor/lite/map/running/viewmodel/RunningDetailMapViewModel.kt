/*
 * Loads one running record's details for a map screen and publishes them through
 * runningDataLiveData, reading the local store first and the network only when that yields
 * nothing. init must run first: it sets the uid and creates both case helpers, and without it the
 * local lookup and caching are silently skipped. Network results get dealLatLng applied and are
 * saved locally. onCleared releases both helpers.
 */
package io.telnonor.lite.map.running.viewmodel

import kotlinx.coroutines.launch
import android.content.Context
import androidx.lifecycle.MutableLiveData
import io.telnonor.lite.base.viewmodel.BaseViewModel
import io.telnonor.lite.map.IMap
import io.telnonor.lite.map.data.CasingData
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.data.running.RunningData
import io.telnonor.lite.map.data.running.RunningTrackInfo
import io.telnonor.lite.map.nets.MapRepo
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserCenter

class RunningDetailMapViewModel : BaseViewModel() {

    private var uid: Long? = null

    private var runningTrackCase: RunningTrackCase? = null
    private var runningTrackDataCase: RunningTrackDataCase? = null

    val runningDataLiveData: MutableLiveData<RunningData> by lazy { MutableLiveData<RunningData>() }

    fun init(context: Context?, uid: Long?) {
        this.uid = uid

        runningTrackCase = RunningTrackCase(context)
        runningTrackDataCase = RunningTrackDataCase(context)
    }

    fun fetchRunningData(runningId: Long) {
        launch {
            // A null local result, or no data case yet, falls through to the network; if that also
            // fails, the LiveData receives null.
            val runningData = getLocalRunningData(runningId)?.let {
                it
            } ?: getNetRunningData(runningId)

            runningDataLiveData.value = runningData
        }
    }

    private suspend fun getNetRunningData(runningId: Long): RunningData? {
        // A null uid from init falls back to the current user's uid.
        val uid = this.uid ?: UserCenter.currUid
        val retRes = MapRepo.api.getRunningDetails(runningId, uid)
        if (retRes !is ApiResult.Success) {
            return null
        }

        val runningData = (retRes.data as CasingData<RunningData>).data
        runningData.dealLatLng()

        cacheData(runningData)

        return runningData
    }

    private fun cacheData(runningData: RunningData) {
        // Saving runs in its own coroutine, so the fetched data is returned without waiting for
        // the save.
        launch {
            runningTrackDataCase?.save(runningData)
        }
    }

    private suspend fun getLocalRunningData(runningId: Long): RunningData? {
        return runningTrackDataCase?.load(runningId)
    }

    /**
     * Returns null if the map is missing, there are no track infos, or the first one has no
     * running1KMList. Otherwise it returns whatever showTrack produces for all track infos.
     */
    fun showRunningTrack(map: IMap?, runningData: RunningData?): ArrayList<LatAndLng>? {
        var points: ArrayList<LatAndLng>? = null

        if (map == null) return points

        val trackInfos: List<RunningTrackInfo>? = runningData?.trackInfos
        if (trackInfos.isNullOrEmpty()) {
            return points
        }

        val runningTrackInfo = trackInfos.firstOrNull()
        if (runningTrackInfo?.running1KMList.isNullOrEmpty()) {
            return points
        }

        points = runningTrackCase?.showTrack(map, trackInfos)

        return points
    }

    override fun onCleared() {
        super.onCleared()

        runningTrackCase?.onCleared()
        runningTrackDataCase?.onCleared()
    }
}
