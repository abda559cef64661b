/*
 * Creates and caches one marker strategy per marker type, giving every strategy the same bitmap
 * loader and the same MarkerLoadUtil, so they share one paced draw queue and one pool of reusable
 * markers. Call init with a lifecycle owner first, so the queue starts draining and is torn down
 * with that lifecycle. After that, getStrategy serves strategies on demand, cacheMarker returns
 * markers to the shared pool and onCleared empties it.
 */
package io.telnonor.lite.map.main.viewmodel.mapmarker

import androidx.lifecycle.LifecycleOwner
import io.telnonor.lite.map.data.MapMarkerType
import io.telnonor.lite.map.model.IUTBaseModel
import io.telnonor.lite.map.model.IUTMarker

class MapMarkerStrategyFactory {

    /**
     * Values may be null: an unknown type stores null, and because the lookup treats null as
     * missing, that type re-runs the when and gets null on every call.
     */
    private val strategyMap: HashMap<Int, IMapMarkerStrategy?> by lazy {
        HashMap()
    }

    private val bitmapLoadUtil: BitmapLoadUtil by lazy {
        BitmapLoadUtil()
    }

    private val markerLoadUtil: MarkerLoadUtil by lazy {
        MarkerLoadUtil()
    }


    fun init(lifecycleOwner: LifecycleOwner) {
        markerLoadUtil.init(lifecycleOwner)
    }

    fun getStrategy(type: Int): IMapMarkerStrategy? {
        return strategyMap[type] ?: when (type) {
            MapMarkerType.TYPE_USER -> {
                UserMapMarkerStrategy(bitmapLoadUtil, markerLoadUtil)
            }
            MapMarkerType.TYPE_FENCE -> {
                FenceMapMarkerStrategy(bitmapLoadUtil, markerLoadUtil)
            }
            MapMarkerType.TYPE_NOW -> {
                NowMapMarkerStrategy(bitmapLoadUtil, markerLoadUtil)
            }
            // All four place types build a PlaceMapMarkerStrategy, but each type key gets its own
            // cached instance.
            MapMarkerType.TYPE_PLACE,
            MapMarkerType.TYPE_PLACE_NORMAL,
            MapMarkerType.TYPE_PLACE_STICKY,
            MapMarkerType.TYPE_PLACE_SPECIAL -> {
                PlaceMapMarkerStrategy(bitmapLoadUtil,markerLoadUtil)
            }
            MapMarkerType.TYPE_ADS -> {
                AdsMarkerStrategy(bitmapLoadUtil, markerLoadUtil)
            }
            MapMarkerType.TYPE_GROUP -> {
                GroupMarkerStrategy(bitmapLoadUtil, markerLoadUtil)
            }
            MapMarkerType.TYPE_CHAT_BOARD -> {
                BBSMarkerStrategy(bitmapLoadUtil, markerLoadUtil)
            }
            MapMarkerType.TYPE_UNKNOWN_FOOTSTEP -> {
                UnknownMarkerStrategy(bitmapLoadUtil, markerLoadUtil)
            }
            // Coin and running strategies get only the marker loader, not the bitmap loader.
            MapMarkerType.TYPE_COIN -> {
                CoinMapMarkerStrategy(markerLoadUtil)
            }
            MapMarkerType.TYPE_RUNNING -> {
                RunningMapMarkerStrategy(markerLoadUtil)
            }
            else ->
                null
        }.also {
            strategyMap[type] = it
        }
    }

    /**
     * Only IUTMarker instances are pooled for reuse; other models are ignored.
     */
    fun cacheMarker(type: Int, marker: IUTBaseModel) {
        if (marker is IUTMarker) {
            markerLoadUtil.cacheMarker(type, marker)
        }
    }

    /**
     * Empties only the marker pool; MarkerLoadUtil clears the pending draw queue itself when the
     * lifecycle is destroyed.
     */
    fun onCleared(){
        markerLoadUtil.clearCache()
    }
}
