/*
 * Draws a place fence on the map as a filled circle plus an icon marker at its centre, and keeps
 * both in line with changing fence data. Insert queues the drawing under the item's key, and
 * delete cancels it by that same key. Update walks the models already drawn for the item: it
 * resizes or rebuilds the circle and swaps the marker icon when the highlight state flips. A
 * marker click opens the fence place chooser at the fence's place coordinates.
 */
package io.telnonor.lite.map.main.viewmodel.mapmarker

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import io.telnonor.lite.component.utils.BusinessUtils
import io.telnonor.lite.map.IMap
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.data.interfaces.IMapMarkerData
import io.telnonor.lite.map.data.place.FenceData
import io.telnonor.lite.map.interfaces.MapConstVal
import io.telnonor.lite.map.model.IUTBaseModel
import io.telnonor.lite.map.model.IUTCircle
import io.telnonor.lite.map.model.IUTMarker
import io.telnonor.lite.map.model.UTCircleOptions
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.sinkmodule.R
import io.cybezo.core.base.BaseApplication

import java.util.ArrayList
import java.util.HashMap

class FenceMapMarkerStrategy(
    private val bitmapLoadUtil: BitmapLoadUtil,
    private val markerLoadUtil: MarkerLoadUtil
) : IMapMarkerStrategy {

    override fun insert(
        map: IMap,
        item: IMapMarkerData,
        markerList: ArrayList<IUTBaseModel>,
        marker2DataMap: HashMap<String, IMapMarkerData>
    ) {
        val fenceData = getData<FenceData>(item)
        val latLng = fenceData.latLng
        // A fence without a distance gets no circle and no marker, so update later finds nothing
        // to change.
        val radius = fenceData.distance ?: return
        // The drawing runs later through the load queue, keyed by item.key(), so delete can drop
        // it by that key if it has not run yet.
        markerLoadUtil.addMarkerToQueue(item.key()) {
            val options = UTCircleOptions(latLng)
                .radius(radius.toDouble())
                .fillColor(fenceData.fillColor)
                .strokeColor(BusinessUtils.STROKE_COLOR)
                .strokeWidth(BusinessUtils.STROKE_WIDTH)
            // On Baidu the circle is added hidden, and only the marker shows.
            if (MapConstVal.useBaidu) options.visible(false)
            val circle = map.addCircle(options)
            markerList.add(circle)

            val isHighlight = fenceData.isHighlightedValue()
            val addMarker = map.addBitmap(latLng, getFenceIcon(isHighlight), fenceData.markerWeight)
            addMarker?.bind(fenceData, markerList, marker2DataMap, isHighlight)
        }
    }

    override fun update(
        map: IMap,
        item: IMapMarkerData,
        markers: ArrayList<IUTBaseModel>?,
        marker2DataMap: HashMap<String, IMapMarkerData>
    ) {
        if (markers.isNullOrEmpty()) return
        val fenceData = getData<FenceData>(item)
        var removedModel: IUTBaseModel? = null
        var tmpCircle: IUTCircle? = null
        for (model in markers) {
            if (model is IUTCircle) {
                // A missing distance becomes a radius of 0.0 rather than skipping the update.
                val newRadius = fenceData.distance?.toDouble() ?: 0.0
                // Outside CN the circle is updated in place; otherwise it is recreated
                if (MapConstVal.isNotCN()) {
                    // The fill colour is only refreshed together with a radius change, so a
                    // colour-only change leaves this circle as it was.
                    if (!model.isSameRadius(newRadius)) {
                        model.radius(newRadius)
                        model.fillColor(fenceData.fillColor)
                    }
                } else {
                    // In this branch the circle is removed and rebuilt at the fence's current
                    // position, so a moved centre is picked up too.
                    val newLatLng = fenceData.latLng
                    model.remove()
                    val option = UTCircleOptions(newLatLng).radius(newRadius)
                        .fillColor(fenceData.fillColor)
                        .strokeColor(BusinessUtils.STROKE_COLOR)
                        .strokeWidth(BusinessUtils.STROKE_WIDTH)
                    tmpCircle = map.addCircle(option)
                    removedModel = model
                }
            } else if (model is IUTMarker) {
                // Null when extraObj is not a Boolean, which never equals the new value, so the
                // icon gets set.
                val isHighlight = model.extraObj as? Boolean
                val isHighlightNew = fenceData.isHighlightedValue()
                if (isHighlight != isHighlightNew) {
                    model.icon(getFenceIcon(isHighlightNew))
                    model.extraObj = isHighlightNew
                }
            }
        }
        // The list is changed only after the loop, because removing or adding while iterating over
        // it would throw ConcurrentModificationException.
        if (removedModel != null) {
            markers.remove(removedModel)
            tmpCircle?.let { markers.add(it) }
        }
    }

    override fun delete(item: IMapMarkerData) {
        markerLoadUtil.removeMarkerInQueue(item.key())
    }

    override fun onMarkerClicked(item: IMapMarkerData) {
        val fenceData = getData<FenceData>(item)
        // With no placeRes, the chooser opens at 0.0, 0.0.
        NavService.mapNav.openChoosePlaceFenceMapFragment(
            fenceData,
            LatAndLng(fenceData.placeRes?.latitude ?: 0.0, fenceData.placeRes?.longitude ?: 0.0),
            autoFrom = fenceData.from
        )
    }

    private fun getFenceIcon(isHighlight: Boolean): Bitmap =
        if (isHighlight) BitmapFactory.decodeResource(
            BaseApplication.appContext.resources,
            R.drawable.ic_fence_marker_close
        )!!
        else BitmapFactory.decodeResource(
            BaseApplication.appContext.resources,
            R.drawable.ic_fence_marker_close
        )!!
}
