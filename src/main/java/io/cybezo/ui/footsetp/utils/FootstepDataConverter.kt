/*
 * Turns geohash strings or geo entities into per-level sets of footstep points and passes them to
 * per-level FootstepData holders. For each of levels 1 to 9, getHashByLevel cuts a hash to a
 * prefix, and the prefix gets shorter as the level number falls. initFootstepDataMap must fill the
 * holder map first, because dealData and removeData only act on levels that have a holder.
 * zoom2Level turns a camera zoom into a level, and getRadiusByLevel turns a level into a radius.
 */
package io.cybezo.ui.footsetp.utils

import io.telnonor.lite.im.msghub.db.geo.GeoEntity
import io.telnonor.lite.map.IMap
import io.telnonor.lite.map.IMapView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

object FootstepDataConverter {



    private const val LEVEL_1 = 1
    private const val LEVEL_2 = 2
    private const val LEVEL_3 = 3
    private const val LEVEL_4 = 4
    private const val LEVEL_5 = 5
    private const val LEVEL_6 = 6
    private const val LEVEL_7 = 7
    private const val LEVEL_8 = 8
    private const val LEVEL_9 = 9

    /**
     * The radii get smaller as the level number rises, so level 1 has the widest radius and level
     * 9 the narrowest.
     */
    private const val RADIUS_1 = 174771.2
    private const val RADIUS_2 = 65539.20000000001
    private const val RADIUS_3 = 21846.4
    private const val RADIUS_4 = 11000.0
    private const val RADIUS_5 = 3457.8
    private const val RADIUS_6 = 1800.0
    private const val RADIUS_7 = 682.0
    private const val RADIUS_8 = 300.0
    private const val RADIUS_9 = 110.0

    private const val MIN_LEVEL = LEVEL_1
    private const val MAX_LEVEL = LEVEL_9



    /**
     * Each entity adds one point to every level from 1 to 9, using that level's prefix of
     * offsetGeoHash along with the entity's type and time. The work runs on the IO dispatcher. An
     * offsetGeoHash shorter than six characters makes substring throw.
     */
    suspend fun divideGeoSetByLevel(
        geoHashList: List<GeoEntity>,
        dataType: Int = 0
    ): HashMap<Int, HashSet<FootstepPointData>> {
        return withContext(Dispatchers.IO){
            val result = HashMap<Int, HashSet<FootstepPointData>>()
            for (geoHash in geoHashList){
                val userType = geoHash.type
                val geoHashTag = geoHash.offsetGeoHash
                val time = geoHash.time
                for (i in LEVEL_1..MAX_LEVEL){
                    addHashToLevel(result, i, getHashByLevel(geoHashTag, i), userType, time, dataType)
                }
            }
            return@withContext result
        }
    }

    /**
     * Works the same way as divideGeoSetByLevel for plain hash strings, but every point gets type
     * 0, time 0 and the default dataType of 0.
     */
    suspend fun divideGeoHashSetByLevel(
        geoHashList: List<String>
    ): HashMap<Int, HashSet<FootstepPointData>> {
        return withContext(Dispatchers.IO){
            val result = HashMap<Int, HashSet<FootstepPointData>>()
            for (geoHash in geoHashList){
                for (i in LEVEL_1..MAX_LEVEL){
                    addHashToLevel(result, i, getHashByLevel(geoHash, i), 0, 0L)
                }
            }
            return@withContext result
        }
    }

    /**
     * Reads the camera position once, so every level's job uses the same position. Then it starts
     * one async job per level key, all concurrent in lifecycleScope.
     */
    suspend fun dealData(
        lifecycleScope: CoroutineScope,
        map: IMap,
        geoSetLevels: HashMap<Int, HashSet<FootstepPointData>>,
        footstepDataMap: HashMap<Int, FootstepData>
    ){
        val currentPosition = map.cameraPosition()
        val resultMap = HashMap<Int, Deferred<Unit>>()
        for (level in geoSetLevels.keys){
            resultMap[level] = lifecycleScope.async {
                // A level with no FootstepData holder ends its job without doing anything.
                val footstepData = footstepDataMap[level] ?: return@async
                footstepData.dealData(geoSetLevels[level], currentPosition)
            }
        }
        // Returns only after every job has finished, and await rethrows any exception from a job.
        for (level in resultMap.keys){
            resultMap[level]?.await()
        }
    }

    fun removeData(
        footstepDataMap: HashMap<Int, FootstepData>,
        geoHashList: List<String>
    ) {
        for (geoHash in geoHashList){
            // Goes over the levels present in footstepDataMap, not over all nine levels, and
            // removes the prefix that matches each one.
            for (i in footstepDataMap.keys){
                val geo = getHashByLevel(geoHash, i)
                footstepDataMap[i]?.removeData(geo)
            }
        }
    }

    private fun addHashToLevel(
        data: HashMap<Int, HashSet<FootstepPointData>>,
        level: Int,
        hash: String,
        userType: Int,
        time: Long,
        dataType: Int = 0
    ) {
        var hashSet = data[level]
        // Creates a level's set the first time a point arrives for that level.
        if (hashSet == null){
            hashSet = HashSet()
            data[level] = hashSet
        }
        hashSet.add(
            FootstepPointData(
                hash = hash,
                type = userType,
                dataType = dataType,
                time = time
            )
        )
    }

    private fun getHashByLevel(
        hash: String,
        level: Int
    ):String{
        // Levels 1 to 3 keep 4 characters, levels 4 and 5 keep 5, and levels 6 and 7 keep 6. Level
        // 8, level 9 and any other value keep the whole hash. For example, "wx4g0ec1" at level 5
        // becomes "wx4g0".
        return when(level){
            LEVEL_1 -> {
                hash.substring(0, 4)
            }
            LEVEL_2 -> {
                hash.substring(0, 4)
            }
            LEVEL_3 -> {
                hash.substring(0, 4)
            }
            LEVEL_4 -> {
                hash.substring(0, 5)
            }
            LEVEL_5 -> {
                hash.substring(0, 5)
            }
            LEVEL_6 -> {
                hash.substring(0, 6)
            }
            LEVEL_7 -> {
                hash.substring(0, 6)
            }
            else -> {
                hash
            }
        }
    }

    fun initFootstepDataMap(map: IMapView, footstepDataMap: HashMap<Int, FootstepData>){
        for (i in LEVEL_1..MAX_LEVEL){
            // Replaces every entry for levels 1 to 9 with a new holder sized to the map view's
            // current width and height.
            footstepDataMap[i] = FootstepData(i, map.width(), map.height(), map.resources())
        }
    }

    fun zoom2Level(zoom: Float): Int {
        val levels = floatArrayOf(
            0.0f, 3.0f, 4.5f, 6.0f, 7.5f, 9.0f,
            10.5f, 12.0f, 13.5f
        )
        // The zoom bands are half-open. Any zoom below 3.0 (down to 0) gives level 1, and after
        // that each band is 1.5 wide. For example, zoom 8.0 falls in [7.5, 9.0) and gives level 5.
        // A zoom of 13.5 or more, a negative zoom, or NaN matches no band, so it falls through to
        // 9.
        return when {
            zoom >= levels[0] && zoom < levels[1] -> 1
            zoom >= levels[1] && zoom < levels[2] -> 2
            zoom >= levels[2] && zoom < levels[3] -> 3
            zoom >= levels[3] && zoom < levels[4] -> 4
            zoom >= levels[4] && zoom < levels[5] -> 5
            zoom >= levels[5] && zoom < levels[6] -> 6
            zoom >= levels[6] && zoom < levels[7] -> 7
            zoom >= levels[7] && zoom < levels[8] -> 8
            else -> 9
        }
    }

    fun getRadiusByLevel(level: Int): Double{
        // Level 9, and any level outside 1 to 8, gets RADIUS_9.
        return when(level){
            1 -> RADIUS_1
            2 -> RADIUS_2
            3 -> RADIUS_3
            4 -> RADIUS_4
            5 -> RADIUS_5
            6 -> RADIUS_6
            7 -> RADIUS_7
            8 -> RADIUS_8
            else -> RADIUS_9
        }
    }

}
