/*
 * Places footstep items on the map as markers drawn from an inflated layout. insert queues a load
 * job under the item's key through markerLoadUtil. When that job runs, it reads the FootstepInfo,
 * adds a bitmap marker at its latLng and binds the marker with a LatLngExtObj holding the same
 * coordinates. delete passes that same key to removeMarkerInQueue, while clicks and updates do
 * nothing.
 */
package io.telnonor.lite.map.main.viewmodel.mapmarker

import android.graphics.Bitmap
import android.view.LayoutInflater

import io.telnonor.lite.map.IMap
import io.telnonor.lite.map.data.footstep.FootstepInfo
import io.telnonor.lite.map.data.interfaces.IMapMarkerData
import io.telnonor.lite.map.model.IUTBaseModel
import io.telnonor.lite.map.model.IUTMarker
import io.telnonor.lite.modules.map.databinding.MapMarkerUnknowBinding
import io.cybezo.core.base.BaseApplication

import java.util.ArrayList
import java.util.HashMap

class UnknownMarkerStrategy(
    private val bitmapLoadUtil: BitmapLoadUtil,
    private val markerLoadUtil: MarkerLoadUtil,
) : IMapMarkerStrategy {

    /**
     * Null until the first getMarkerBitmap call, then reused so the layout is inflated only once
     * per strategy instance.
     */
    private var binding: MapMarkerUnknowBinding? = null

    override fun onMarkerClicked(item: IMapMarkerData) {

    }

    override fun insert(
        map: IMap,
        item: IMapMarkerData,
        markerList: ArrayList<IUTBaseModel>,
        marker2DataMap: HashMap<String, IMapMarkerData>,
    ) {
        // The marker is created inside the queued job rather than right away, and the job is keyed
        // by item.key() so delete can address it with the same key.
        markerLoadUtil.addMarkerToQueue(key = item.key()) {
            getData<FootstepInfo>(item).let { m ->
                val marker: IUTMarker? = map.addBitmap(
                    m.latLng, getMarkerBitmap(),
                    weight = item.markerWeight
                )
                // addBitmap can yield null, and in that case bind is skipped.
                if (marker != null) {
                    bind(
                        marker,
                        m,
                        markerList,
                        marker2DataMap,
                        LatLngExtObj(m.latLng.lat, m.latLng.lng),
                    )
                }
            }
        }
    }

    override fun delete(item: IMapMarkerData) {
        markerLoadUtil.removeMarkerInQueue(key = item.key())
    }

    // 获取未知地址的bitmap
    private fun getMarkerBitmap(): Bitmap {
        // Inflates the layout against the application context only when no binding is stored yet,
        // and keeps the result in binding.
        val b = binding ?: MapMarkerUnknowBinding
            .inflate(LayoutInflater.from(BaseApplication.appContext))
            .also { binding = it }
        return b.root.view2Icon()
    }

    /**
     * Empty, so a footstep marker keeps its original position after insert.
     */
    override fun update(
        map: IMap,
        item: IMapMarkerData,
        markers: ArrayList<IUTBaseModel>?,
        marker2DataMap: HashMap<String, IMapMarkerData>,
    ) {
    }
}
