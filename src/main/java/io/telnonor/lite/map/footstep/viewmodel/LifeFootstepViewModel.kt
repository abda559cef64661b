package io.telnonor.lite.map.footstep.viewmodel

import android.content.ContentUris
import android.content.Context
import android.os.Build
import android.provider.MediaStore
import androidx.exifinterface.media.ExifInterface
import androidx.lifecycle.MutableLiveData
import io.cybezo.core.base.BaseApplication
import io.cybezo.core.net.http.ApiResult
import io.cybezo.net.TelnonorRepo
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.viewmodel.BaseViewModel
import io.telnonor.lite.map.data.footstep.LifeFootstepBean
import io.telnonor.lite.map.data.footstep.MediaBean
import io.telnonor.lite.map.footstep.life.LifeFootstepMapFragment
import io.telnonor.lite.map.footstep.utils.SpUtils
import io.telnonor.lite.map.utils.MapUtils
import io.telnonor.lite.view.ViewLoading
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Life footprint import: reads where the photos on the device were taken, uploads those points,
 * polls the server's analysis of them into countries and cities, and saves the cities the user
 * keeps (to the life footprint, or to the love track when opened from it).
 */
class LifeFootstepViewModel : BaseViewModel() {

    /** A request failed; the page tells the user and closes. */
    val requestError = MutableLiveData<Boolean>()

    /** The countries found so far; skeleton rows until the analysis is done. */
    val lifeFootstepData = MutableLiveData<List<LifeFootstepBean>>()

    /** The analysis is over: true when it found places, false when it found none. */
    val analysisResult = MutableLiveData<Boolean>()

    /** The number of points saved. */
    val saveCount = MutableLiveData<Int?>()

    /** The key the server gave the uploaded points, to poll the analysis with. */
    val uploadKey = MutableLiveData<String?>()

    /** The pending import was cancelled on the server. */
    val cancelData = MutableLiveData<Boolean>()

    /** Geohashes of the checked points, one per point, as the map shows them. */
    val geoHashList = ArrayList<String>()

    /** Geohash of each point, by the point's key. */
    private val pointGeoHash = HashMap<String, String>()

    /**
     * Shows skeleton rows until the analysis gives the real ones.
     */
    fun init() {
        geoHashList.clear()
        pointGeoHash.clear()
        lifeFootstepData.value = List(SKELETON_COUNT) { LifeFootstepBean() }
    }

    /**
     * Reads the photos' places and upload them; a device without located photos ends the
     * analysis with no result.
     */
    fun loadMediaPicture() {
        launch {
            val list = withContext(Dispatchers.IO) {
                try {
                    queryMedia(BaseApplication.appContext)
                } catch (e: Exception) {
                    e.printStackTrace()
                    arrayListOf()
                }
            }
            if (list.isEmpty()) {
                analysisResult.value = false
                return@launch
            }
            val result = TelnonorRepo.api.uploadLifeFootstep(list)
            if (result is ApiResult.Success) {
                uploadKey.value = result.data.result
            } else {
                requestError.value = true
            }
        }
    }

    /**
     * Polls the analysis of [key] until it is complete, then shows its countries; the stored key
     * is cleared once the analysis is over.
     */
    fun getLifeFootstep(key: String, sp: SpUtils) {
        launch {
            while (true) {
                val result = TelnonorRepo.api.getLifeFootstep(key)
                if (result !is ApiResult.Success) {
                    requestError.value = true
                    return@launch
                }
                val progress = result.data
                if (progress.progress >= FULL_PROGRESS) {
                    sp.saveLoopKey("")
                    showResult(progress.data)
                    return@launch
                }
                delay(LOOP_INTERVAL)
            }
        }
    }

    private suspend fun showResult(data: List<LifeFootstepBean>) {
        val list = data.filter { bean -> bean.cities?.any { !it.points.isNullOrEmpty() } == true }
        list.forEach { it.isSkeleton = false }
        geoHashList.clear()
        pointGeoHash.clear()
        list.forEach { bean ->
            bean.cities?.forEach { city ->
                city.points?.forEach { point ->
                    val hash = geoHashOf(point)
                    pointGeoHash[point.key] = hash
                    if (bean.isChecked && city.isChecked) {
                        geoHashList.add(hash)
                    }
                }
            }
        }
        analysisResult.value = list.isNotEmpty()
        lifeFootstepData.value = list
    }

    fun cancelLifeFootstep(key: String) {
        launch {
            val params = hashMapOf("parseId" to key)
            val result = TelnonorRepo.api.cancelLifeFootstep(params)
            cancelData.value = result is ApiResult.Success
        }
    }

    /**
     * Shows the points of [keys] on the map again.
     */
    fun addGeoHash(keys: List<String>, mapFragment: LifeFootstepMapFragment) {
        keys.forEach { key ->
            pointGeoHash[key]?.let { geoHashList.add(it) }
        }
        mapFragment.showData(geoHashList)
    }

    /**
     * Takes the points of [keys] off the map.
     */
    fun removeGeoHash(keys: List<String>, mapFragment: LifeFootstepMapFragment) {
        keys.forEach { key ->
            pointGeoHash[key]?.let { geoHashList.remove(it) }
        }
        mapFragment.showData(geoHashList)
    }

    /**
     * Saves the points of the checked cities.
     */
    fun saveLifeFootstepData(context: Context, list: ArrayList<LifeFootstepBean>, isFromLoveTrack: Boolean) {
        val points = ArrayList<MediaBean>()
        list.forEach { bean ->
            bean.cities?.forEach { city ->
                if (city.isChecked) {
                    city.points?.let { points.addAll(it) }
                }
            }
        }
        launch {
            ViewLoading.show(context)
            val result = if (isFromLoveTrack) {
                TelnonorRepo.api.saveLifeLoveTrackFootstep(points)
            } else {
                TelnonorRepo.api.saveLifeFootstep(points)
            }
            ViewLoading.dismiss(context)
            if (result is ApiResult.Success) {
                saveCount.value = points.size
            } else {
                requestError.value = true
            }
        }
    }

    fun analyzeClick(action: String, from: String?) {
        Analyze.event("lifetime_footprint_action", mapOf(
            "action" to action,
            "from" to from.orEmpty()
        ))
    }

    fun showEmptyEvent() {
        Analyze.event("lifetime_footprint_empty")
    }

    fun importTrackEvent() {
        Analyze.event("love_track_upload_action", mapOf(
            "action" to "nothing_to_import",
            "from" to "love_track_upload"
        ))
    }

    /**
     * The photos that carry the place they were taken at, with the time they were taken.
     */
    private fun queryMedia(context: Context): ArrayList<MediaBean> {
        val list = ArrayList<MediaBean>()
        val resolver = context.contentResolver
        val projection = arrayOf(
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DATE_TAKEN,
            MediaStore.Images.Media.DATE_ADDED
        )
        resolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            projection,
            null,
            null,
            MediaStore.Images.Media.DATE_TAKEN + " DESC"
        )?.use { cursor ->
            val idIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
            val takenIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_TAKEN)
            val addedIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_ADDED)
            while (cursor.moveToNext()) {
                var uri = ContentUris.withAppendedId(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    cursor.getLong(idIndex)
                )
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    uri = MediaStore.setRequireOriginal(uri)
                }
                val latLong = try {
                    resolver.openInputStream(uri)?.use { ExifInterface(it).latLong }
                } catch (e: Exception) {
                    null
                } ?: continue
                // DATE_ADDED is in seconds, DATE_TAKEN in milliseconds.
                val time = cursor.getLong(takenIndex).takeIf { it > 0 }
                    ?: (cursor.getLong(addedIndex) * 1000)
                list.add(MediaBean(time, latLong[0], latLong[1]))
            }
        }
        return list
    }

    /**
     * The geohash of the point where the map shows it.
     */
    private suspend fun geoHashOf(point: MediaBean): String {
        val show = MapUtils.getShowLatAndLng(point.latitude, point.longitude)
        return encodeGeoHash(show.lat, show.lng, GEO_HASH_LENGTH)
    }

    private fun encodeGeoHash(latitude: Double, longitude: Double, length: Int): String {
        var latMin = -90.0
        var latMax = 90.0
        var lngMin = -180.0
        var lngMax = 180.0
        val hash = StringBuilder()
        var isLng = true
        var bit = 0
        var ch = 0
        while (hash.length < length) {
            if (isLng) {
                val mid = (lngMin + lngMax) / 2
                if (longitude >= mid) {
                    ch = ch or (1 shl (4 - bit))
                    lngMin = mid
                } else {
                    lngMax = mid
                }
            } else {
                val mid = (latMin + latMax) / 2
                if (latitude >= mid) {
                    ch = ch or (1 shl (4 - bit))
                    latMin = mid
                } else {
                    latMax = mid
                }
            }
            isLng = !isLng
            if (bit < 4) {
                bit++
            } else {
                hash.append(BASE32[ch])
                bit = 0
                ch = 0
            }
        }
        return hash.toString()
    }

    companion object {
        private const val SKELETON_COUNT = 3
        private const val FULL_PROGRESS = 100
        private const val LOOP_INTERVAL = 3000L
        private const val GEO_HASH_LENGTH = 7
        private const val BASE32 = "0123456789bcdefghjkmnpqrstuvwxyz"
    }
}
