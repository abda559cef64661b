/*
 * Draws a run's route on an IMap: a start bitmap, one polyline per Running1KMData segment colored
 * by that segment's speed, and an end bitmap. showTrack also widens a min and a max LatAndLng in
 * place over the start point, every drawn point and the end point, and returns them as a
 * two-element list. showTrackInPersonalWorld skips the start marker and the bounds, and returns
 * the drawn polylines plus the end marker instead. context is used only to decode marker drawables
 * and is dropped by onCleared.
 */
package io.telnonor.lite.map.running.viewmodel

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import io.telnonor.lite.ext.getDp
import io.telnonor.lite.map.IMap
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.data.running.Running1KMData
import io.telnonor.lite.map.data.running.RunningPointInfo
import io.telnonor.lite.map.data.running.RunningTrackInfo
import io.telnonor.lite.map.interfaces.MapConstVal
import io.telnonor.lite.map.model.IUTBaseModel
import io.telnonor.lite.map.model.IUTPolyline
import io.telnonor.lite.map.model.UTPolylineOptions
import io.telnonor.lite.modules.map.R

class RunningTrackCase(
    var context: Context?
) {
    private val lineWidth by lazy {
        getDp(6f)
    }

    /**
     * Offset passed to addBitmap for the start marker unless MapConstVal.isNotCN holds, in which
     * case getMarkerOffset uses a fixed 0.5f.
     */
    private val startMarkerOffset by lazy {
        getDp(8f)
    }

    private val colorGreen by lazy {
        Color.parseColor("#04DC1A")
    }

    private val colorYellow by lazy {
        Color.parseColor("#FFBB10")
    }

    private val colorRed by lazy {
        Color.parseColor("#FF5D27")
    }

    /**
     * Returns [min, max], holding the smallest and largest lat and lng seen. Without start
     * coordinates the bounds begin at (90, 180) and (-90, -180), so the first real point replaces
     * them; if no point has coordinates those values are returned unchanged.
     */
    fun showTrack(
        map: IMap,
        trackInfo: List<RunningTrackInfo>
    ): ArrayList<LatAndLng> {
        val firstTrack = trackInfo.firstOrNull()
        val startPoint = firstTrack?.startPoint
        addStartPoint(map, startPoint)
        val startPointLatLng = startPoint?.showLatLng
        val minLatLng = LatAndLng(startPointLatLng?.lat ?: 90.0, startPointLatLng?.lng ?: 180.0)
        val maxLatLng =
            LatAndLng(startPointLatLng?.lat ?: -90.0, startPointLatLng?.lng ?: -180.0)
        for (track in trackInfo) {
            addTracks(map, track.running1KMList, minLatLng, maxLatLng)
        }
        val endPoint = trackInfo.lastOrNull()?.endPoint
        addEndPoint(map, endPoint)
        // The end position is folded in after the segments, so the bounds reach it even when the
        // last segment has no usable points.
        endPoint?.showLatLng?.let {
            dealMaxMinLatLng(minLatLng, maxLatLng, it.lat, it.lng)
        }
        return arrayListOf(minLatLng, maxLatLng)
    }

    /**
     * No start marker and no bounds here; the result lists every polyline that was added, followed
     * by the end marker if one was drawn.
     */
    fun showTrackInPersonalWorld(
        map: IMap,
        trackInfo: List<RunningTrackInfo>
    ): ArrayList<IUTBaseModel> {
        val result = ArrayList<IUTBaseModel>()
        for (track in trackInfo) {
            // A track whose running1KMList is null makes addTracks return null, and that track is
            // skipped.
            result.addAll(addTracks(map, track.running1KMList) ?: continue)
        }
        val endPoint = trackInfo.lastOrNull()?.endPoint
        addEndPoint(map, endPoint)?.let {
            result.add(it)
        }
        return result
    }

    private fun addStartPoint(
        map: IMap,
        point: RunningPointInfo?
    ) {
        val latLng = point?.showLatLng ?: return
        val marker = map.addBitmap(
            latLng,
            BitmapFactory.decodeResource(context?.resources, R.drawable.map_ic_running_detail_start),
            1,
            getMarkerOffset()
        )
        if (MapConstVal.useBaidu) {
            marker?.visible(true)
        }
    }

    private fun addEndPoint(
        map: IMap,
        point: RunningPointInfo?
    ): IUTBaseModel? {
        // Returns null and draws nothing when there is no end point or it lacks showLatLng; unlike
        // the start marker, no offset argument is passed.
        val latLng = point?.showLatLng ?: return null
        val marker = map.addBitmap(
            latLng,
            BitmapFactory.decodeResource(context?.resources, R.drawable.map_ic_running_detail_end),
            1
        )
        if (MapConstVal.useBaidu) {
            marker?.visible(true)
        }
        return marker
    }

    private fun getMarkerOffset(): Float {
        return if (MapConstVal.isNotCN) {
            0.5f
        } else {
            startMarkerOffset
        }
    }

    /**
     * Each segment with at least one coordinate becomes its own polyline; points without
     * showLatLng are dropped, and a segment left empty adds nothing. Bounds are updated only when
     * both minLatLng and maxLatLng are given. Returns null only for a null list.
     */
    private fun addTracks(
        map: IMap,
        running1KMList: List<Running1KMData>?,
        minLatLng: LatAndLng? = null,
        maxLatLng: LatAndLng? = null
    ): ArrayList<IUTPolyline>? {
        val result = ArrayList<IUTPolyline>()
        running1KMList ?: return null
        for (running1KM in running1KMList) {
            val runningPoints = running1KM.runningPoints
            if (runningPoints.isNullOrEmpty()) {
                continue
            }

            val latLngList = ArrayList<LatAndLng>()
            for (point in runningPoints) {
                val latLng = point.showLatLng
                if (latLng != null) {
                    //拿到所有点里面的 最大最小的经度和纬度
                    if (minLatLng != null && maxLatLng != null) {
                        dealMaxMinLatLng(minLatLng, maxLatLng, latLng.lat, latLng.lng)
                    }
                    latLngList.add(latLng)
                }
            }

            if (latLngList.isNotEmpty()) {
                result.add(addTrack(map, latLngList, running1KM.speed))
            }
        }
        return result
    }

    /**
     * Mutates both objects in place. Example: min (30, 120) and max (31, 121) with point (29.5,
     * 121.5) become min (29.5, 120) and max (31, 121.5).
     */
    private fun dealMaxMinLatLng(
        minLatLng: LatAndLng,
        maxLatLng: LatAndLng,
        eachLat: Double,
        eachLng: Double
    ) {
        if (minLatLng.lat > eachLat) {
            minLatLng.lat = eachLat
        }
        if (minLatLng.lng > eachLng) {
            minLatLng.lng = eachLng
        }
        if (maxLatLng.lat < eachLat) {
            maxLatLng.lat = eachLat
        }
        if (maxLatLng.lng < eachLng) {
            maxLatLng.lng = eachLng
        }
    }

    private fun addTrack(
        map: IMap,
        latLngList: ArrayList<LatAndLng>,
        speed: Double?
    ): IUTPolyline {
        return map.addPolyline(
            UTPolylineOptions(latLngList)
                .width(lineWidth)
                .cap(0)
                .color(getLineColorBySpeed(speed))
        )
    }

    /**
     * A null speed gives colorGreen. Otherwise speed / 60 picks the color: 300 gives 5.0, so
     * colorRed; 420 gives 7.0, so colorYellow; 600 gives 10.0, so colorGreen.
     */
    private fun getLineColorBySpeed(speed: Double?): Int {
        speed ?: return colorGreen
        val minuteSpeed = speed / 60
        return if (minuteSpeed <= 5.5) {
            colorRed
        } else if (minuteSpeed <= 8) {
            colorYellow
        } else {
            colorGreen
        }
    }

    /**
     * Drops the Context; any marker decoded after this call is given null resources.
     */
    fun onCleared() {
        context = null
    }
}
