/*
 * Loads part of a user's movement track together with its start and end footsteps, merges them
 * into a PartTrackResult and draws it on a map. initByPartTrack must run first, because it sets
 * the base context and uid and creates the footstep marker helper. setCacheFootstep can then
 * supply footsteps and track points so that loads reuse them instead of fetching. loadPartTrack
 * runs the track load and the footstep load at the same time and posts the merged result to
 * partTrackResultLiveData; the caller passes that result to loadMapInfo, and resetMapInfo clears
 * what was drawn. The same uid is also used to send or recall a status permission request, with
 * outcomes reported through toasts or two LiveData flags.
 */
package io.telnonor.lite.map.movetrack.viewmodel

import kotlinx.coroutines.launch
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color

import androidx.lifecycle.MutableLiveData

import io.telnonor.lite.ext.getDp
import io.telnonor.lite.map.IMap
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.data.footstep.FootstepInfo
import io.telnonor.lite.map.db.entity.LocalTrackResult
import io.telnonor.lite.map.db.entity.TrackEntity
import io.telnonor.lite.map.main.utils.MapHelper
import io.telnonor.lite.map.main.viewmodel.mapmarker.BitmapLoadUtil
import io.telnonor.lite.map.model.IUTMarker
import io.telnonor.lite.map.model.IUTPolyline
import io.telnonor.lite.map.model.UTPolylineOptions
import io.telnonor.lite.map.movetrack.data.PartTrackResult
import io.telnonor.lite.map.nets.MapRepo
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.utils.TelnonorDateUtil
import io.telnonor.lite.utils.ex.toast
import io.cybezo.core.net.http.ApiResult
import io.cybezo.utwidget.utils.i18n

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

/**
 * Uses uid, context, currDayStr, startLoadLiveData and getTracks from BaseTrackMapViewModel; the
 * map objects kept below are what resetMapInfo and onCleared later hide, remove or drop.
 */
class PartTrackMapViewModel : BaseTrackMapViewModel() {

    /**
     * Width is computed once through getDp on first use, so every polyline drawn by this instance
     * shares it.
     */
    private val lineWidth: Float by lazy {
        getDp(8f)
    }
    private val colorLine: Int by lazy {
        Color.parseColor("#4EE9CA")
    }
    private var startTrackMarker: IUTMarker? = null
    private var endTrackMarker: IUTMarker? = null
    private var polyline: IUTPolyline? = null
    /**
     * Stays null until initByPartTrack runs, so the safe calls below silently skip footstep
     * markers before init.
     */
    private var mapFootstepMarkerCase: MapFootstepMarkerCase? = null
    private var startFootstep: FootstepInfo? = null
    private var endFootstep: FootstepInfo? = null
    /**
     * When non-null, getTrackList asks getTracks not to load and uses this list in place of the
     * fetched track points.
     */
    private var cacheTracks: ArrayList<TrackEntity>? = null

    var isFromMoreTrack: Boolean = false
    val partTrackResultLiveData: MutableLiveData<PartTrackResult> by lazy { MutableLiveData() }

    val showSelfOpenLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData() }
    val showRecallUserStatusLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData() }

    fun initByPartTrack(context: Context?, uid: Long) {
        initBase(context, uid)
        mapFootstepMarkerCase = MapFootstepMarkerCase(context, BitmapLoadUtil())
    }

    /**
     * The cached footsteps are returned by getFootstepById only when both requested ids match
     * their ids.
     */
    fun setCacheFootstep(
        startFootstep: FootstepInfo?, endFootstep: FootstepInfo?,
        tracks: ArrayList<TrackEntity>
    ) {
        this.startFootstep = startFootstep
        this.endFootstep = endFootstep
        this.cacheTracks = tracks
    }

    fun loadPartTrack(
        currDay: TelnonorDateUtil.TelnonorDay?,
        startTime: Long?,
        endTime: Long?,
        startFootstepId: Long?,
        endFootstepId: Long?,
    ) {
        // Set before launching because getTrackList reads currDayStr inside the coroutine.
        currDayStr = getCurrDayStr(currDay)
        launch {
            startLoadLiveData.value = true
            // Both loads start before either is awaited, so the track and footstep requests
            // overlap; dealTrackData runs only after both finish.
            val trackJob = async {
                getTrackList(startTime, endTime)
            }
            val footstepJob = async {
                getFootstepById(startFootstepId, endFootstepId)
            }
            val trackResult = trackJob.await()
            val footstepList = footstepJob.await()
            val partTrackResult = dealTrackData(trackResult, footstepList)
            partTrackResultLiveData.value = partTrackResult
        }
    }

    /**
     * Builds the point list and the earliest and latest dataTime in one pass; for times 300, 100,
     * 200 the loop gives startTime 100 and endTime 300.
     */
    private fun dealTrackData(
        trackResult: LocalTrackResult,
        footstepList: Pair<FootstepInfo?, FootstepInfo?>,
    ): PartTrackResult {
        val startFootstep = footstepList.first
        val endFootstep = footstepList.second
        val dataList: ArrayList<TrackEntity> = trackResult.trackList
        val list: ArrayList<LatAndLng> = ArrayList()
        var startTime: Long? = null
        var endTime: Long? = null
        //轨迹数据当且仅当存在某个点为模糊点时，则认为该段轨迹不可信
        val trackIsFake = startFootstep?.isFuzzy == true
                || endFootstep?.isFuzzy == true
        // When either footstep is fuzzy the loop is skipped, so the list stays empty and both
        // times stay null.
        if (!trackIsFake) {
            for (data in dataList) {
                list.add(LatAndLng(data.showLat, data.showLng))
                val dataTime = data.dataTime
                if (startTime == null || startTime > dataTime) {
                    startTime = dataTime
                }
                if (endTime == null || endTime < dataTime) {
                    endTime = dataTime
                }
            }
        }
        val result = PartTrackResult(list)
        result.code = trackResult.code
        // A code already set by trackResult is kept; 10001 is assigned only when there was none.
        // For example, a fuzzy start footstep with no error code yields an empty list, code 10001
        // and no footsteps, speed, distance or times.
        if (result.code == null && trackIsFake) {
            //模糊点存在，则置无轨迹点标识
            result.code = 10001
        }
        if (result.code == null) {
            result.startFootstep = startFootstep
            result.endFootstep = endFootstep
            result.maxSpeed = trackResult.maxSpeed
            result.moveDistance = trackResult.moveDistance
            result.startTime = startTime
            result.endTime = endTime
        }
        return result
    }

    /**
     * 请求足迹详情
     */
    private suspend fun getFootstepById(
        startFootstepId: Long?,
        endFootstepId: Long?,
    ): Pair<FootstepInfo?, FootstepInfo?> {
        //两个参数都为空时直接返回空
        if (startFootstepId == null && endFootstepId == null) {
            return null to null
        }
        //如果缓存的详情数据和参数一致，则直接返回
        if (startFootstepId == startFootstep?.id && endFootstepId == endFootstep?.id) {
            return startFootstep to endFootstep
        }
        //切换到IO线程进行接口请求
        val pair: Pair<FootstepInfo?, FootstepInfo?> =
            withContext(Dispatchers.IO) {
                var startFootstep: FootstepInfo? = null
                var endFootstep: FootstepInfo? = null
                // Ids are joined as a comma list: both ids 5 and 7 give "5,7", only the start
                // gives "5", only the end gives ",7".
                val ids = StringBuilder()
                if (startFootstepId != null) {
                    ids.append(startFootstepId)
                }
                if (endFootstepId != null) {
                    ids.append(",$endFootstepId")
                }
                //遍历获取到的结果，按id匹配开始和结束数据
                val ret = MapRepo.api.fetchFootstepByIds(uid, ids.toString())
                if (ret is ApiResult.Success) {
                    //获取成功
                    val data = ret.data
                    for (footstep in data) {
                        //初始化LatAndLng
                        footstep.initLatLng(footstep.latitude, footstep.longitude)
                        // Because of continue, an item that matches the start id is never checked
                        // against the end id, and the early-exit check is skipped for that item.
                        if (startFootstepId == footstep.id) {
                            //当前Item的id和开始数据id一致，则直接赋值
                            startFootstep = footstep
                            continue
                        }
                        if (endFootstepId == footstep.id) {
                            //当前Item的id和结束数据id一致，则直接赋值
                            endFootstep = footstep
                        }
                        // If the result is not a Success, nothing is matched and both footsteps
                        // come back null.
                        if (startFootstep != null && endFootstep != null) {
                            //开始和结束数据都获取到，则跳出Footstep数组遍历
                            break
                        }
                    }

                }
                return@withContext startFootstep to endFootstep
            }
        return pair
    }

    /**
     * Loads track points only when no cache was set through setCacheFootstep; otherwise getTracks
     * is still called but with loadTrack false.
     */
    private suspend fun getTrackList(startTime: Long?, endTime: Long?): LocalTrackResult {
        var loadTrack = false
        if (cacheTracks == null) {
            //没有数据需要加载轨迹数据
            loadTrack = true
        }
        val trackResult = getTracks(
            currDayStr,
            startTime,
            endTime,
            loadTrack
        )
        // A null result from getTracks is replaced by a result that wraps the cached or empty
        // list. A non-null result without reloading keeps its own other fields but has its
        // trackList replaced by the cache.
        val trackList: java.util.ArrayList<TrackEntity> = cacheTracks ?: ArrayList()
        var resultData = trackResult
        if (resultData == null) {
            resultData = LocalTrackResult(trackList)
        } else {
            if (!loadTrack) {
                //有数据，不需要重新加载轨迹数据，则直接用已有缓存数据进行处理
                resultData.trackList = trackList
            }
        }
        return resultData
    }

    /**
     * Nothing is drawn when the map is null. moveMap appends the footstep positions to
     * result.tracks itself, so it runs after addTrackLine and addFootstep, which read the list
     * first.
     */
    fun loadMapInfo(mapHelper: MapHelper, result: PartTrackResult) {
        val tracks = result.tracks
        val map = mapHelper.map ?: return
        //添加轨迹线
        addTrackLine(tracks, map)
        //添加marker
        addFootstep(
            map,
            result.startFootstep,
            result.endFootstep,
            tracks.firstOrNull(),
            tracks.lastOrNull()
        )
        //移动地图
        moveMap(
            tracks, result.startFootstep?.latLng,
            result.endFootstep?.latLng, mapHelper
        )
    }

    private fun addTrackLine(tracks: List<LatAndLng>, map: IMap) {
        if (tracks.isEmpty()) {
            return
        }
        val polylineOption = UTPolylineOptions(tracks).cap(1)
            .width(lineWidth).color(colorLine)
        polyline = map.addPolyline(polylineOption)
    }

    /**
     * A footstep marker is used when a footstep exists; otherwise a plain start or end marker is
     * placed on the first or last track point, and none is placed when tracks is empty.
     */
    private fun addFootstep(
        map: IMap,
        startFootstep: FootstepInfo?,
        endFootstep: FootstepInfo?,
        startTrackLatLng: LatAndLng?,
        endTrackLatLng: LatAndLng?,
    ) {
        //添加开始点Marker
        if (startFootstep != null) {
            mapFootstepMarkerCase?.addFootstep(map, startFootstep)
        } else {
            startTrackMarker = addTrackMarker(map, startTrackMarker, startTrackLatLng, true)
        }
        //添加结束点Marker
        if (endFootstep != null) {
            mapFootstepMarkerCase?.addFootstep(map, endFootstep)
        } else {
            endTrackMarker = addTrackMarker(map, endTrackMarker, endTrackLatLng, false)
        }
    }

    private fun addTrackMarker(
        map: IMap,
        trackMarker: IUTMarker?,
        startTrackLatLng: LatAndLng?,
        isStart: Boolean,
    ): IUTMarker? {
        if (startTrackLatLng == null) {
            return null
        }
        // An existing marker is shown again and moved rather than re-added, because resetMapInfo
        // only hides these markers.
        var marker: IUTMarker? = trackMarker//如果marker 没添加过;
        if (null == marker) {
            val resId =
                if (isStart) R.drawable.map_ic_part_track_start else R.drawable.map_ic_part_track_end
            // The drawable is decoded on each first add; later calls reuse the marker and skip
            // decoding.
            val bitmap: Bitmap = BitmapFactory.decodeResource(context?.resources, resId)
            marker = map.addBitmap(
                startTrackLatLng, bitmap, 1
            )
        } else {
            marker.visible(true)
            marker.position(startTrackLatLng)
        }
        return marker
    }

    /**
     * 移动地图到可见范围
     */
    private fun moveMap(
        tracks: ArrayList<LatAndLng>, firstTrack: LatAndLng?, endTrack: LatAndLng?,
        mapHelper: MapHelper,
    ) {
        if (firstTrack != null) {
            tracks.add(firstTrack)
        }
        if (endTrack != null) {
            tracks.add(endTrack)
        }
        // The bounds cover every track point plus the footstep positions, so footsteps that fall
        // outside the line stay in view.
        mapHelper.moveBounds(tracks)
    }

    /**
     * 重置地图中的marker和轨迹线
     */
    fun resetMapInfo() {
        // The polyline is removed and dropped so the next addTrackLine creates a new one. Track
        // markers are only hidden so addTrackMarker can reuse them, and footstep markers are
        // cleared by the helper.
        polyline?.remove()
        polyline = null
        startTrackMarker?.visible(false)
        endTrackMarker?.visible(false)
        mapFootstepMarkerCase?.clearFootstep()
    }

    fun hideAll() {
        resetMapInfo()
    }

    /**
     * 请求好友授权状态权限
     */
    fun sendUserStatusPermissionRequest() {
        // Sends the current uid as the friend whose status permission is requested.
        launch {
            val body = hashMapOf<String, Any?>(
                "friendUserId" to uid
            )
            when (val ret = MapRepo.api.sendUserStatusPermissionRequest(body)) {
                is ApiResult.Success -> {
                    val data = ret.data
                    // Per the comments below, id -1 marks a newly sent request; any other id means
                    // one was already pending.
                    if (data.id == -1L) {
                        //发送申请成功
                        toast(i18n("vip_apply_send"))
                    } else {
                        //已发送过申请
                        toast(i18n("vip_apply_send_repeat"))
                    }
                }

                is ApiResult.ApiError -> {
                    //接口错误
                    when (ret.code) {
                        // Most error codes just show a toast, but 10012 and 10007 set LiveData
                        // flags so an observer can ask the user to turn their own status on or to
                        // recall the pending request.
                        15106 -> {
                            //已非好友
                            toast(i18n("common_unfriend_toast"))
                        }

                        10012 -> {
                            //自己未开启状态，则提示开启
                            showSelfOpenLiveData.value = true
                        }

                        10006 -> {
                            //对方未打开状态，无法申请
                            toast(i18n("status_apply_others_off"))
                        }

                        10007 -> {
                            //已存在申请，提示撤回
                            showRecallUserStatusLiveData.value = true
                        }

                        10014 -> {
                            toast(i18n("common_operationFailed_toast"))
                        }

                        else -> {
                            toast(i18n("common_operation_failed_toast"))
                        }
                    }
                }

                else -> {
                    toast(i18n("common_operation_failed_toast"))
                }
            }
        }
    }

    /**
     * 撤回状态权限申请
     */
    fun recallUserStatus() {
        launch {
            //好友id
            val body = hashMapOf<String, Any?>(
                "friendId" to uid
            )
            // A successful recall gives no feedback here; only a result that is not a Success
            // shows a toast.
            when (val ret = MapRepo.api.recallUserStatusPermissionRequest(body)) {
                is ApiResult.Success -> {

                }

                else -> {
                    toast(i18n("common_operation_failed_toast"))
                }
            }
        }
    }

    /**
     * Drops the marker references and lets the footstep helper release its own resources when the
     * ViewModel is destroyed.
     */
    override fun onCleared() {
        super.onCleared()
        startTrackMarker = null
        endTrackMarker = null
        mapFootstepMarkerCase?.onCleared()
    }
}
