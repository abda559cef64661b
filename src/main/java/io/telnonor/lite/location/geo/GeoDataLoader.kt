package io.telnonor.lite.location.geo

import android.content.Context
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.msghub.db.geo.GeoEntity
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * The geohash cells a user has been to (their footprint on the map), read from the local
 * history of that user. One loader per user.
 */
class GeoDataLoader private constructor(
    private val context: Context,
    val uid: Long
) {
    companion object {
        private val loaders = ConcurrentHashMap<Long, GeoDataLoader>()

        fun getGeoLoader(context: Context, uid: Long): GeoDataLoader {
            return loaders.getOrPut(uid) { GeoDataLoader(context.applicationContext, uid) }
        }
    }

    /** The stored cells of this user, oldest first. */
    suspend fun getLocalGeoHash(): List<GeoEntity> {
        return IMMgr.db.geoDao().getGeoByUid(uid)?.filterNotNull() ?: emptyList()
    }

    /** Emits the stored cells of this user. */
    fun geoHashFlow(): Flow<List<GeoEntity>> = flow {
        emit(getLocalGeoHash())
    }.flowOn(Dispatchers.IO)
}
