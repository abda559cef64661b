/*
 * Draws a running record as track lines plus one start marker. insert queues work under the item
 * key that adds the lines from RunningTrackCase, then a marker with the bundled start drawable,
 * reusing a cached marker when one exists. update does nothing, delete removes the queued work,
 * and a click opens the running detail.
 */
package io.telnonor.lite.map.main.viewmodel.mapmarker

import android.graphics.BitmapFactory
import io.telnonor.lite.map.IMap
import io.telnonor.lite.map.data.interfaces.IMapMarkerData
import io.telnonor.lite.map.data.running.RunningData
import io.telnonor.lite.map.model.IUTBaseModel
import io.telnonor.lite.map.running.viewmodel.RunningTrackCase
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.nav.NavService
import io.cybezo.core.base.BaseApplication

class RunningMapMarkerStrategy(
    private val markerLoadUtil: MarkerLoadUtil,
) : IMapMarkerStrategy {
    /**
     * Built on first use with the app context and shared by every insert.
     */
    private val runningTrackCase by lazy {
        RunningTrackCase(BaseApplication.appContext)
    }

    override fun insert(
        map: IMap,
        item: IMapMarkerData,
        markerList: ArrayList<IUTBaseModel>,
        marker2DataMap: HashMap<String, IMapMarkerData>
    ) {
        markerLoadUtil.addMarkerToQueue(item.key(), {
            // A non-empty list means the record is already drawn, so nothing is added twice.
            if (markerList.isNotEmpty()) return@addMarkerToQueue
            val realItem = getData<RunningData>(item)
            addLine(map, realItem, markerList)
            addRunningMarker(map, realItem, markerList, marker2DataMap)
        })
    }

    private fun addLine(
        map: IMap,
        realItem: RunningData,
        markerList: ArrayList<IUTBaseModel>
    ) {
        // With no track infos no lines are drawn, but the marker is still added.
        val trackInfos = realItem.trackInfos ?: return
        markerList.addAll(runningTrackCase.showTrackInPersonalWorld(map, trackInfos))
    }

    private fun addRunningMarker(
        map: IMap,
        realItem: RunningData,
        markerList: ArrayList<IUTBaseModel>,
        marker2DataMap: HashMap<String, IMapMarkerData>
    ) {
        try {
            var marker = markerLoadUtil.getMarkerFromCache(realItem.markerType)
            val realWeight = realItem.markerWeight
            // The drawable is decoded again on each call.
            val bmp =
                BitmapFactory.decodeResource(
                    BaseApplication.appContext.resources,
                    R.drawable.map_ic_running_detail_start
                )
            marker = marker?.apply {
                position(realItem.latLng)
                icon(bmp)
            } ?: map.addBitmap(
                realItem.latLng,
                bitmap = bmp,
                realWeight
            )
            // Bound with a LatLngExtObj that holds only the coordinates, with no icon or count.
            marker?.apply {
                bind(
                    this, realItem, markerList, marker2DataMap, LatLngExtObj(
                        realItem.latLng.lat,
                        realItem.latLng.lng
                    )
                )
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Left empty, so the lines and marker of a running item stay as first drawn.
     */
    override fun update(
        map: IMap,
        item: IMapMarkerData,
        markers: ArrayList<IUTBaseModel>?,
        marker2DataMap: HashMap<String, IMapMarkerData>
    ) {
    }

    override fun delete(item: IMapMarkerData) {
        markerLoadUtil.removeMarkerInQueue(item.key())
    }

    override fun onMarkerClicked(item: IMapMarkerData) {
        val data = getData<RunningData>(item)
        // The source is "myworld" for the user's own run and "myworld_other" otherwise.
        NavService.mapNav.openRunningDetail(
            data.runningId, data.uid,
            if (data.isSelf()) "myworld" else "myworld_other"
        )
    }
}
