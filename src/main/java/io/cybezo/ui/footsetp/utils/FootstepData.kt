/*
 * Keeps a set of footstep points and turns them into screen-space circles for drawing on a map.
 * dealData decodes each point's geohash off the main thread and appends it to latLngList. It then
 * builds FootstepCircle objects through createCircle and generateCircle and adds them to
 * footstepList on the main dispatcher. A circle's radius is the screen distance between its point
 * and the same point shifted north by a level-dependent distance. On camera moves, either every
 * visible circle is reprojected in place, or only the first circle is reprojected and the change
 * is exposed as transX, transY and scale offsets to apply to all circles.
 */
package io.cybezo.ui.footsetp.utils

import android.content.res.Resources
import io.telnonor.lite.location.geo.DecodeGeoHash
import io.telnonor.lite.map.ICameraPosition
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.data.MapLevel
import io.telnonor.lite.map.data.PointD
import io.telnonor.lite.map.location.LocationTools
import io.telnonor.lite.map.utils.MapProjection
import io.cybezo.data.footstep.FootstepCircle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.sqrt

class FootstepData(private val level: Int, private val mapWidth: Int, private val mapHeight: Int, private val resources: Resources) {

    /**
     * Holds every decoded point, including ones added before circles existed, so a full rebuild in
     * dealData can convert the whole history.
     */
    val latLngList: CopyOnWriteArrayList<FootstepPointData> = CopyOnWriteArrayList()
    /**
     * Mutated only on Dispatchers.Main in dealData; index 0 is the reference circle that the
     * offset and scale logic measures against.
     */
    val footstepList: ArrayList<FootstepCircle> = ArrayList()

    var transX = 0f
    var transY = 0f
    var scale = 1f

    private var mapProjection: MapProjection? = null

    /**
     * A single Date reused by getMonthByTime, so each call overwrites its time before formatting.
     */
    private val timeData: Date by lazy {
        Date()
    }
    private val timeFormat: SimpleDateFormat by lazy {
        SimpleDateFormat("MM_dd", Locale.getDefault()).apply {
            // Formats in UTC, so the MM_dd key for a timestamp is the same whatever the device
            // time zone.
            timeZone = TimeZone.getTimeZone("UTC")
        }
    }

    private var lastZoom = 0f

    /**
     * A null set returns at once, and an empty set returns after the copy, leaving both lists
     * untouched.
     */
    suspend fun dealData(newGeoSet: HashSet<FootstepPointData>?, cameraPosition: ICameraPosition) {
        newGeoSet ?: return
        withContext(Dispatchers.IO) {
            val mapGeoOutsideData = ArrayList<FootstepPointData>()
            newGeoSet.forEach {
                mapGeoOutsideData.add(it)
            }

            if (mapGeoOutsideData.size == 0) return@withContext

            withContext(Dispatchers.Default) {
                mapGeoOutsideData.forEach {
                    it.latLng = DecodeGeoHash.decode(it.hash)
                }
            }

            latLngList.addAll(mapGeoOutsideData)

            // With circles already present, only the new points are converted in the existing
            // circles' frame (isNewAdd). Otherwise the offsets are reset and the whole latLngList
            // is converted at the current camera.
            if (footstepList.size != 0) {
                val list = this@FootstepData.createCircle(mapGeoOutsideData, cameraPosition, true)
                withContext(Dispatchers.Main) {
                    footstepList.addAll(list)
                }
            } else {
                this@FootstepData.resetTransAndScale()
                val list = this@FootstepData.createCircle(latLngList, cameraPosition)
                withContext(Dispatchers.Main) {
                    footstepList.addAll(list)
                }
            }
        }
    }

    /**
     * When isNewAdd is set and a first circle exists, that circle is regenerated for the current
     * camera, so generateCircle can see how far it moved and how much it grew. Points whose latLng
     * is still null are skipped. circlePointResult is scratch space reused by every generateCircle
     * call.
     */
    suspend fun createCircle(list: List<FootstepPointData>, cameraPosition: ICameraPosition, isNewAdd: Boolean = false): ArrayList<FootstepCircle>
        = withContext(Dispatchers.IO) {
        val circles = ArrayList<FootstepCircle>()

        val firstCircle = getFirstCircle()
        var firstRadiusChangeCircle: FootstepCircle? = null
        val circlePointResult = LatAndLng(0.0, 0.0)
        if (isNewAdd && firstCircle != null) {
            firstRadiusChangeCircle = generateCircle(firstCircle.hash, firstCircle.latLng, firstCircle.type,
                firstCircle.time, cameraPosition, false, null, null, circlePointResult)
        }
        list.forEach {
            val latLng = it.latLng ?: return@forEach
            val circle = generateCircle(it.hash, latLng, it.type,
                it.time, cameraPosition, isNewAdd, firstCircle, firstRadiusChangeCircle, circlePointResult)
            circle.dataType =  it.dataType
            circles.add(circle)
        }

        return@withContext circles
    }

    fun getFirstCircle(): FootstepCircle? {
        if (footstepList.size == 0) {
            return null
        }
        return footstepList[0]
    }

    private fun generateCircle(hash: String, info: LatAndLng, type: Int, time: Long, cameraPosition: ICameraPosition,
                               isNewAdd: Boolean = false,
                               firstCircle: FootstepCircle? = null,
                               movedFirstCircle: FootstepCircle? = null,
                               radiusLatLng: LatAndLng): FootstepCircle {
        val lat = info.lat
        val lng = info.lng
        val point = PointD()
        // radiusLatLng is overwritten on each call; only the shifted point's screen position is
        // needed, to measure the radius.
        radiusLatLng.lat = lat + LocationTools.getMoveLat(
            FootstepDataConverter.getRadiusByLevel(level))
        radiusLatLng.lng = lng

        val point1 = PointD()
        val radius = if(cameraPosition.useOriginalConvert()) {
            cameraPosition.convert(info, point)
            cameraPosition.convert(radiusLatLng, point1)
            sqrt((point1.x - point.x).pow(2.0) + (point1.y - point.y).pow(2.0)).toFloat()
        } else {
            val mapProjection = getProjection(cameraPosition)
            mapProjection.getScreenLocation(info, point)
            mapProjection.getScreenLocation(radiusLatLng, point1)
            var r = sqrt((point1.x - point.x).pow(2.0) + (point1.y - point.y).pow(2.0)).toFloat()
            // Maps a new circle back into the frame of the stored circles, so the same
            // transX/transY/scale still applies when drawing. Example: stored first radius 10,
            // regenerated 20 gives scale 2. A stored first x of 100, a moved first x of 200 and a
            // new x of 300 give 100 + (300 - 200) / 2 = 150, and r is halved.
            if (isNewAdd && firstCircle != null && movedFirstCircle != null) {
                val scale = movedFirstCircle.radius / firstCircle.radius

                val p = firstCircle.point
                val rMovePoint = movedFirstCircle.point
                r /= scale
                point.x = p.x + ((point.x - rMovePoint.x) / scale)
                point.y = p.y + ((point.y - rMovePoint.y) / scale)
            }
            r
        }
        // Only type 3 gets an image resource name, taken from the UTC month and day of its time.
        val imgResName = if (type == 3) {
            getResNameByTime(getMonthByTime(time))
        } else {
            null
        }
        return FootstepCircle(hash, info, point, radius, type, time, imgResName)
    }

    /**
     * Dates listed in timeMap use the mapped key, and any other date uses itself. For example,
     * "11_27" gives "ic_footstep_11_25" and "06_01" gives "ic_footstep_06_01".
     */
    private fun getResNameByTime(time: String): String {
        val name = timeMap[time]
        name?.also {
            return RES_PREFIX + it
        }
        return RES_PREFIX + time
    }

    private fun getMonthByTime(time: Long): String {
        timeData.time = time
        return timeFormat.format(timeData)
    }

    /**
     * Shared scratch point, written by changeCircle and by the generateCircle call in
     * onCameraMove.
     */
    private val moveLatLng : LatAndLng by lazy {
        LatAndLng(0.0, 0.0)
    }
    /**
     * Writes the circle's screen point and radius in place and returns the radius. The temporary
     * PointD comes from the pool and is released before returning.
     */
    private fun changeCircle(circle: FootstepCircle, cameraPosition: ICameraPosition): Float {
        val lat = circle.latLng.lat
        val lng = circle.latLng.lng
        moveLatLng.lat = lat + LocationTools.getMoveLat(
            FootstepDataConverter.getRadiusByLevel(level))
        moveLatLng.lng = lng

        val point = PointD.obtain()
        cameraPosition.convert(circle.latLng, circle.point)
        cameraPosition.convert(moveLatLng, point)

        val radius = sqrt((point.x - circle.point.x).pow(2.0) + (point.y - circle.point.y).pow(2.0)).toFloat()

        circle.radius = radius

        PointD.release(point)

        return radius
    }

    /**
     * Builds the projection on first use with the map size and density. Later calls reset the same
     * instance to the camera's current zoom and centre.
     */
    private fun getProjection(cameraPosition: ICameraPosition) : MapProjection {
        val l = cameraPosition.centerLatLng()
        val zoom = cameraPosition.zoom()
        if  (mapProjection == null) {
            mapProjection = MapProjection.Builder()
                .size(mapWidth, mapHeight)
                .zoom(zoom)
                .density(resources)
                .center(l.lat, l.lng)
                .build()
        } else {
            mapProjection?.reset(zoom, l.lat, l.lng)
        }
        return mapProjection!!
    }

    /**
     * Removes every entry with the hash from both lists, so the point is not rebuilt later from
     * latLngList.
     */
    fun removeData(hash: String) {
        latLngList.removeIf { it.hash == hash }
        footstepList.removeIf { it.hash == hash }
    }

    /**
     * Returns true when the circles or offsets changed and a redraw is needed, and false when
     * there are no circles or the movement is negligible.
     */
    fun onCameraMove(cameraPosition: ICameraPosition) : Boolean {

        if (footstepList.size == 0) {
            return false
        }

        val zoom = cameraPosition.zoom()

        if (cameraPosition.useOriginalConvert()) {
            var isFirst = true
            var radius = 0f
            // Each circle's needShow follows whether it is on screen. The radius is computed from
            // the first visible circle (or recomputed while it is 0) and reused for the other
            // visible circles, whose points are reprojected directly.
            footstepList.forEach {
                val inScreen = cameraPosition.inScreen(it.latLng.lat, it.latLng.lng)
                it.needShow = inScreen
                if (inScreen) {
                    if (isFirst || radius == 0f) {
                        radius = this.changeCircle(it, cameraPosition)
                        isFirst = false
                    } else {
                        cameraPosition.convert(it.latLng, it.point)
                        it.radius = radius
                    }

                }
            }
            // The points are now in current screen space, so any earlier offsets must be cleared.
            resetTransAndScale()
            lastZoom = zoom
            return true
        } else {
            val firstCircle = getFirstCircle() ?: return false
            val firstCirclePoint = firstCircle.point
            val circle = generateCircle(firstCircle.hash, firstCircle.latLng, firstCircle.type,
                firstCircle.time, cameraPosition, false, null, null, moveLatLng)
            val circlePoint = circle.point

            val dx = (circlePoint.x - firstCirclePoint.x).toFloat()
            val dy = (circlePoint.y - firstCirclePoint.y).toFloat()

            // At zoom levels at or above zoomIII, a shift under one pixel on both axes since the
            // last update is ignored.
            if (zoom >= MapLevel.zoomIII() && abs(dx - transX) < 1f && abs(dy - transY) < 1f) {
                return false
            }
            transX = dx
            transY = dy

            // Scale changes only on a zoom change. For example, a regenerated radius of 30 against
            // a stored radius of 15 gives scale 2.
            if (lastZoom != zoom) {
                scale = circle.radius / firstCircle.radius
                lastZoom = zoom
            }

            return true
        }
    }

    fun resetTransAndScale() {
        transX = 0f
        transY = 0f
        scale = 1f
    }


    /**
     * Runs the same update as a camera move, and the result is discarded.
     */
    fun onCameraIdle(cameraPosition: ICameraPosition) {
        this.onCameraMove(cameraPosition)
    }

    companion object {

        const val RES_PREFIX = "ic_footstep_"

        /**
         * Keys are the UTC MM_dd strings from getMonthByTime, and values are the date part used in
         * the resource name.
         */
        private val timeMap = HashMap<String, String>().also {
            it["03_14"] = "02_14"
            it["11_26"] = "11_25"
            it["11_27"] = "11_25"
            it["12_25"] = "12_24"
            it["03_13"] = "03_12"
            it["03_15"] = "03_12"
            it["03_16"] = "03_12"
            it["03_17"] = "03_12"
            it["07_21"] = "03_23"
            it["11_06"] = "04_09"
            it["01_06"] = "12_14"
            it["05_23"] = "12_14"
            it["07_14"] = "12_14"
            it["01_12"] = "09_21"
            it["02_17"] = "09_21"
            it["02_22"] = "09_21"
            it["04_04"] = "09_21"
            it["08_08"] = "09_21"
            it["10_29"] = "09_21"
        }
    }
}
