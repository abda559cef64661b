/*
 * Loads one user's movement track and footstep records for a chosen day, merges them into drawable
 * segments and forwards drawing and map events to a TrackMarkerManager. initByAllTrack must run
 * first: it sets uid, secInPerPx and the manager, and may start the first load. changeDay and
 * forceRefreshTrackData call loadTrackData, which fetches tracks and footsteps concurrently,
 * processes them off the main path and publishes the result on trackSegmentLiveData. Track points
 * are read from the local database first; only newer points are requested, and the stored sync
 * range is then extended. Map calls forward through the nullable manager, so they do nothing until
 * it exists.
 */
package io.telnonor.lite.map.movetrack.viewmodel

import kotlinx.coroutines.launch
import android.content.Context
import androidx.lifecycle.MutableLiveData
import io.telnonor.lite.db.LocDB
import io.telnonor.lite.map.ICameraPosition
import io.telnonor.lite.map.IMap
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.data.footstep.FootstepInfo
import io.telnonor.lite.map.data.footstep.FootstepSimpleUserInfo
import io.telnonor.lite.map.db.entity.LocalTrackResult
import io.telnonor.lite.map.db.entity.TrackEntity
import io.telnonor.lite.map.db.entity.TrackSyncEntity
import io.telnonor.lite.map.main.utils.MapHelper
import io.telnonor.lite.map.manager.UserLocationManager
import io.telnonor.lite.map.movetrack.data.AllTrackSegmentResult
import io.telnonor.lite.map.movetrack.data.TrackSegmentInfo
import io.telnonor.lite.map.nets.MapRepo
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.utils.TelnonorDateUtil
import io.cybezo.core.net.http.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class AllTrackMapViewModel : BaseTrackMapViewModel() {

    private var trackMarkerManager: TrackMarkerManager? = null // 执行绘制任务并持有对象的管理者
    private var cacheCameraPosition: ICameraPosition? = null // mapFragment不可见时会缓存这个值，可见时会重置

    /**
     * Passed to TrackProcessor and syncFootstepState; it stays 0 until initByAllTrack sets it.
     */
    private var secInPerPx = 0.0f // 每像素对应的秒数

    private var loadTrackJob: Job? = null // 加载轨迹任务回收引用
    val trackSegmentLiveData by lazy { // 数据解析后会在这里传递
        MutableLiveData<AllTrackSegmentResult>()
    }

    fun initByAllTrack(context: Context, uid: Long, secInPerPx: Float, telnonorDay: TelnonorDateUtil.TelnonorDay?) {
        initBase(context, uid)
        this.secInPerPx = secInPerPx
        // Created only once per ViewModel, so a later call keeps the manager and the uid given to
        // its first init.
        if (trackMarkerManager == null) {
            trackMarkerManager = TrackMarkerManager(context).apply {
                init(uid)
            }
        }
        // With a null day nothing loads; the caller must call changeDay later.
        if (telnonorDay != null) {
            changeDay(telnonorDay)
        }
    }

    fun changeDay(day: TelnonorDateUtil.TelnonorDay) {
        // A uid of 0 means no user is set, so no load starts.
        if (this.uid == 0L) {
            return
        }
        val dayStr = getCurrDayStr(day)
        // Example: switching from day A to B and back to B only loads on the first switch, because
        // currDayStr already matches the second time.
        if (dayStr == currDayStr) { // 仍然是这一天，不重新加载
            return
        }

        loadTrackJob?.cancel() // 取消上个job（处理速度较慢，又遇到新的改动导致引发新的加载数据）
        this.currDayStr = dayStr
        loadTrackData()
    }

    fun forceRefreshTrackData() {
        // Reloads even when the day has not changed, because no day comparison is made here.
        loadTrackJob?.cancel()
        loadTrackData()
    }

    private fun loadTrackData() {
        // Both async blocks start before either await, so the database/network track read and the
        // footstep request run concurrently; a cancelled job never reaches the LiveData
        // assignment.
        loadTrackJob = launch { // 后续对数据的处理需要同步执行
            startLoadLiveData.value = true
            val trackResultAsync =
                async { // 后台线程读取轨迹
                    val json = getTrackList()
                    json
                }

            val footstepAsync =
                async { // 出行痕迹
                    val json = getFootstepList()
                    json
                }

            // 解析数据
            val trackData = trackResultAsync.await()
            val footstepList = footstepAsync.await()
            // Observers receive null when the day has neither track points nor footsteps.
            trackSegmentLiveData.value = dealTrackData(trackData, footstepList)
        }
    }

    private suspend fun dealTrackData(
        localTrackResult: LocalTrackResult,
        footstepList: ArrayList<FootstepInfo>
    ): AllTrackSegmentResult? {
        return withContext(Dispatchers.Default) {
            // Sorting by time gives TrackProcessor chronological input regardless of the order the
            // cache or network returned.
            val footsteps = footstepList.sortedBy { it.startTime }
            val trackList = localTrackResult.trackList.sortedBy { it.dataTime }
            if (trackList.isEmpty() && footsteps.isEmpty()) {
                return@withContext null
            }
            // 处理数据
            val trackProcessor = TrackProcessor(secInPerPx)
            // The day start comes from the day string and the timezone reported with the track
            // data.
            val dayTimeStart =
                trackProcessor.getDayStartTime(currDayStr, localTrackResult.timezone)
            val resultEntity = trackProcessor.process(trackList, footsteps, dayTimeStart)
            // These totals are copied from the track result rather than computed from the merged
            // points.
            resultEntity.maxSpeed = localTrackResult.maxSpeed
            resultEntity.moveDistance = localTrackResult.moveDistance
            resultEntity
        }
    }

    /**
     * 出行痕迹
     */
    private suspend fun getFootstepList(): ArrayList<FootstepInfo> {
        return withContext(Dispatchers.Default) {
            val result = arrayListOf<FootstepInfo>()
            // A non-success ApiResult yields an empty list, so a failed footstep request just
            // shows no footsteps.
            val traceResult = MapRepo.api.fetchFootsteps(uid, currDayStr)
            if (traceResult is ApiResult.Success) {
                traceResult.data.forEach {
                    // Each footstep's map coordinate is set from its own latitude and longitude
                    // before use.
                    it.initLatLng(it.latitude, it.longitude)
                    result.add(it)
                }
            }
            result
        }
    }

    /**
     * 轨迹
     */
    private suspend fun getTrackList(): LocalTrackResult {
        return withContext(Dispatchers.IO) {
            // 先读本地缓存
            val trackDao = LocDB.db.getTrackDao()
            val trackSyncInfo = trackDao.selectTrackSyncInfo(uid, currDayStr) // 读取已缓存的同步区间
            val trackList = arrayListOf<TrackEntity>()
            // The cache is read only when both bounds of the synced range are stored; otherwise
            // all points come from the network.
            if (trackSyncInfo != null && trackSyncInfo.minTime != null
                && trackSyncInfo.maxTime != null
            ) {
                val minTime = trackSyncInfo.minTime!!
                val maxTime = trackSyncInfo.maxTime!!
                // Points are selected by the stored time range for this uid, not by the day
                // string.
                val queriedList = trackDao.selectTracksByTime(uid, minTime, maxTime)
                withContext(Dispatchers.Default) {
                    trackList.addAll(queriedList)
                }
            }

            // 请求失败时只返回本地缓存
            val restTracks = getRestTracks(currDayStr, trackSyncInfo)
                ?: return@withContext LocalTrackResult(trackList)
            // The network points are stored before merging, so only newly fetched points are
            // inserted; the merged list then holds cached points followed by new ones, and
            // restTracks is reused to carry the network's other fields.
            cacheTrackInfo(restTracks, trackSyncInfo) // 缓存起来
            withContext(Dispatchers.Default) {
                trackList.addAll(restTracks.trackList)
            }
            restTracks.trackList = trackList
            restTracks
        }
    }

    private suspend fun cacheTrackInfo(
        restTracks: LocalTrackResult,
        trackSyncInfo: TrackSyncEntity?
    ) {
        // Example: cached range 100..500 and new points 520..900 give minTime 100 and maxTime 900;
        // with no cached range, new points 520..900 give 520..900.
        var minTime = trackSyncInfo?.minTime // 时间为空即作为首次请求
        var maxTime = trackSyncInfo?.maxTime

        // 数据库保存请求下来后的数据
        val newTrackList = restTracks.trackList
        if (newTrackList.isNotEmpty()) {
            // first() and last() are taken as the earliest and latest points, so this depends on
            // the network list being in time order.
            if (minTime == null) { // 首次请求会补充进范围
                minTime = newTrackList.first().dataTime
                // Keeps an existing sync row that had no minTime in step with the new lower bound.
                trackSyncInfo?.minTime = minTime
            }

            val dataTime = newTrackList.last().dataTime
            if (maxTime == null) {
                maxTime = dataTime
            } else if (maxTime < dataTime) { // 使用更新的时间值
                maxTime = dataTime
            }
        }
        // A new sync row gets id 0L; an existing row is updated in place with the new completion
        // flag and upper bound.
        val syncInfo = if (trackSyncInfo == null) {
            TrackSyncEntity(
                0L,
                uid,
                currDayStr,
                restTracks.completelyReturn ?: false,
                minTime,
                maxTime
            )
        } else {
            trackSyncInfo.also {
                it.completelyReturn = restTracks.completelyReturn ?: false
                it.maxTime = maxTime
            }
        }
        val trackDao = LocDB.db.getTrackDao()
        // Points are inserted even when the list is empty, and the sync row is written every time.
        trackDao.insertList(newTrackList)
        trackDao.insert(syncInfo)
    }

    // 根据syncInfo二次请求数据起始时间不一样
    private suspend fun getRestTracks(
        currDayStr: String,
        trackSyncInfo: TrackSyncEntity?,
        needTrajectory: Boolean = true
    ): LocalTrackResult? {
        // The request starts from the cached maxTime, so already-cached points before it are not
        // fetched again; without a sync row the start is null.
        val startTime = trackSyncInfo?.maxTime
        val endTime = null
        return getTracks(currDayStr, startTime, endTime, needTrajectory)
    }

    fun loadMapInfo(mapHelper: MapHelper, trackSegmentResult: AllTrackSegmentResult?) {
        // Exceptions while drawing are only printed, so a failed draw leaves the map as it was.
        try {
            trackMarkerManager?.loadMapInfo(mapHelper, trackSegmentResult)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun resetMapInfo() {
        trackMarkerManager?.resetMapInfo()
    }

    fun hideAll() {
        trackMarkerManager?.hideAll()
    }

    fun cacheCameraPosition(cameraPosition: ICameraPosition?) {
        cacheCameraPosition = cameraPosition
    }

    // mapFragment重新可见时恢复所有标记，并移动到缓存的相机位置
    fun reshowAll(mapHelper: MapHelper) {
        // context is set by initBase, so markers are restored only after initialisation.
        if (context != null) { // 曾经初始化过
            trackMarkerManager?.reshowAll() // 恢复所有数据
        }
        // The cached camera position is applied once and then cleared, so later reshows do not
        // move the map.
        cacheCameraPosition?.let {
            mapHelper.moveMap(it.centerLatLng(), it.zoom())
            cacheCameraPosition = null
        }
    }

    // 收到位置更新时移动用户位置
    fun moveUserPosition(latLng: LatAndLng) {
        trackMarkerManager?.moveUserPosition(latLng)
    }

    fun syncFootstepState(map: IMap?, changedSec: Int) {
        trackMarkerManager?.syncFootstepState(map, changedSec, secInPerPx)
    }

    // 轨迹断口被点击
    fun onMapPolylineClicked(polylineId: String): TrackSegmentInfo? {
        return trackMarkerManager?.onMapPolylineClicked(polylineId)
    }

    /**
     * Returns false when the marker is not a known footstep or the user has no locally cached
     * data, otherwise opens the footstep screen with just the clicked item and returns true.
     */
    fun onMapMarkerClicked(markerId: String): Boolean {
        // 进入到足迹详情界面
        val curFootstepInfo = trackMarkerManager?.onMapMarkerClicked(markerId) ?: return false
        // 获取当前用户的本地缓存信息
        val simpleUserInfo = UserLocationManager.get()?.getLocalCacheUserData(uid)
            ?.let {
                FootstepSimpleUserInfo.create(it)
            } ?: return false

        NavService.mapNav.openFootstep(
            position = 0,
            listData = arrayListOf(curFootstepInfo), // 点击的
            data = simpleUserInfo, // 用户信息
            from = "move_track"
        )
        return true
    }

    fun updateFootstep(footstep: FootstepInfo) {
        trackMarkerManager?.updateFootstep(footstep)
    }

    override fun onCleared() {
        super.onCleared()
        // Lets the manager release what it holds when the ViewModel is destroyed.
        trackMarkerManager?.onCleared()
    }
}
