/*
 * Shows friend locations as map markers and moves them when a friend's coordinates change. insert
 * queues a job under the item's key that adds a marker at the FriendLocationInfoResult's latLng.
 * That marker uses one shared bitmap, takes the result's markerWeight, and is bound with a
 * LatLngExtObj holding the starting coordinates. update later compares those stored coordinates
 * with the new ones and repositions the markers that differ, and delete removes the queued job by
 * the same key.
 */
package io.telnonor.lite.map.main.viewmodel.mapmarker

import android.graphics.Bitmap

import io.telnonor.lite.map.IMap
import io.telnonor.lite.map.data.FriendLocationInfoResult
import io.telnonor.lite.map.data.interfaces.IMapMarkerData
import io.telnonor.lite.map.model.IUTBaseModel
import io.telnonor.lite.map.model.IUTMarker
import io.cybezo.core.utils.ext.toPX

import java.util.ArrayList
import java.util.HashMap

class UserMapMarkerStrategy(
    private val bitmapLoadUtil: BitmapLoadUtil,
    private val markerLoadUtil: MarkerLoadUtil,
) : IMapMarkerStrategy {

    private val dp48 by lazy { 48f.toPX }
    private val dp55 by lazy { 55f.toPX }
    /**
     * Created lazily once and shared by every user marker. A fresh ALPHA_8 bitmap stores only
     * alpha and starts fully transparent, sized dp48 wide by dp55 high.
     */
    private val bmUser by lazy {
        Bitmap.createBitmap(dp48, dp55, Bitmap.Config.ALPHA_8)
    }

    override fun onMarkerClicked(item: IMapMarkerData) {
        // ignored
    }

    override fun insert(
        map: IMap,
        item: IMapMarkerData,
        markerList: ArrayList<IUTBaseModel>,
        marker2DataMap: HashMap<String, IMapMarkerData>
    ) {
        markerLoadUtil.addMarkerToQueue(key = item.key()) {
            getData<FriendLocationInfoResult>(item).let { m ->
                val marker = map.addBitmap(
                    m.latLng, bmUser,
                    weight = m.markerWeight
                )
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

    override fun update(
        map: IMap,
        item: IMapMarkerData,
        markers: ArrayList<IUTBaseModel>?,
        marker2DataMap: HashMap<String, IMapMarkerData>
    ) {
        // With no marker list there is nothing to move.
        if (markers == null) return

        // Every IUTMarker in markers is checked against this item's position, whatever item it was
        // bound to.
        getData<FriendLocationInfoResult>(item).let { m ->

            markers.forEach { u ->
                if (u is IUTMarker) {
                    val obj = u.extraObj
                    if (obj is LatLngExtObj && obj.posChange(
                            m.latLng.lat,
                            m.latLng.lng
                        )
                    ) {
                        // The stored lat and lng are written before the marker moves, so the next
                        // posChange compares against the position now shown.
                        obj.lat = m.latLng.lat
                        obj.lng = m.latLng.lng
                        u.position(m.latLng)
                    }
                }
            }
        }
    }

    override fun delete(item: IMapMarkerData) {
        markerLoadUtil.removeMarkerInQueue(key = item.key())
    }
}
