package io.telnonor.lite.map.personal.viewmodel

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import io.cybezo.core.user.UserCenter
import io.telnonor.lite.location.geo.DecodeGeoHash
import io.telnonor.lite.location.geo.GeoDataLoader
import io.telnonor.lite.map.algorithm.cluster.projection.SphericalMercatorProjection
import io.telnonor.lite.map.data.PointD
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The footstep points of one user's world, as world points (0..256 Web Mercator units) for the
 * fog tile overlay. Points come from the user's geohash history; each new batch goes to the
 * listeners. When the user blurs their position to me (fuzzyMeTime > 0), steps after that time
 * are left out. My own manager is kept, so reopening my world shows what was loaded at once.
 */
class FootstepDataManager private constructor(
    private val userId: Long,
    private val fuzzyMeTime: Long
) {

    interface IFootstepDataCallback {
        fun footstepDataCallback(data: ArrayList<PointD>)
    }

    private val listeners = CopyOnWriteArrayList<IFootstepDataCallback>()
    private val geoHashes = HashSet<String>()
    private val points = ArrayList<PointD>()
    private var loadJob: Job? = null

    /**
     * Adds the callback (it first gets what is already loaded) and starts loading in the owner's
     * scope if no load is running.
     */
    fun init(context: Context, owner: LifecycleOwner, callback: IFootstepDataCallback) {
        if (!listeners.contains(callback)) {
            listeners.add(callback)
        }
        val loaded = synchronized(points) { ArrayList(points) }
        if (loaded.isNotEmpty()) {
            callback.footstepDataCallback(loaded)
        }
        if (loadJob?.isActive == true) {
            return
        }
        loadJob = owner.lifecycleScope.launch {
            GeoDataLoader.getGeoLoader(context, userId).geoHashFlow().collect { list ->
                val added = ArrayList<PointD>()
                synchronized(points) {
                    for (geo in list) {
                        if (fuzzyMeTime > 0 && geo.time > fuzzyMeTime) continue
                        if (!geoHashes.add(geo.offsetGeoHash)) continue
                        val p = projection.toPoint(DecodeGeoHash.decode(geo.offsetGeoHash))
                        added.add(PointD(p.x, p.y))
                    }
                    points.addAll(added)
                }
                if (added.isNotEmpty()) {
                    listeners.forEach { it.footstepDataCallback(ArrayList(added)) }
                }
            }
        }
    }

    fun removeListener(callback: IFootstepDataCallback) {
        listeners.remove(callback)
    }

    companion object {
        private const val WORLD_SIZE = 256.0
        private val projection = SphericalMercatorProjection(WORLD_SIZE)
        private var mineManager: FootstepDataManager? = null

        /**
         * The signed-in user's manager; a new one when the account changed.
         */
        @JvmStatic
        fun getMine(): FootstepDataManager {
            val uid = UserCenter.currUid
            val current = mineManager
            if (current != null && current.userId == uid) {
                return current
            }
            return FootstepDataManager(uid, 0L).also { mineManager = it }
        }

        /**
         * Another user's footsteps, cut at fuzzyMeTime (0: not blurred).
         */
        @JvmStatic
        fun get(userId: Long, fuzzyMeTime: Long): FootstepDataManager {
            return FootstepDataManager(userId, fuzzyMeTime)
        }
    }
}
