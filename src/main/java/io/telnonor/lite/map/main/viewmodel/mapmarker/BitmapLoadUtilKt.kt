/*
 * Helpers for map markers: view2Icon renders a view group offscreen into a bitmap, and bind/update
 * record a marker's data under its id. markerList and marker2DataMap belong to the caller; bind
 * appends to both, while update only replaces the map entry. The top-level bind and update forward
 * to the extension forms; their JvmNames are needed because each has the same JVM signature as its
 * extension.
 */
@file:JvmName("BitmapLoadUtilKt")

package io.telnonor.lite.map.main.viewmodel.mapmarker

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import io.telnonor.lite.map.data.interfaces.IMapMarkerData
import io.telnonor.lite.map.model.IUTBaseModel
import io.telnonor.lite.map.model.IUTMarker

fun ViewGroup.view2Icon(): Bitmap {
    // UNSPECIFIED lets the view choose its own size; a zero measured size makes createBitmap
    // throw.
    val spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    this.measure(spec, spec)
    val measuredWidth = this.measuredWidth
    val measuredHeight = this.measuredHeight
    // Layout must precede draw so that children have positions.
    this.layout(0, 0, measuredWidth, measuredHeight)
    val bitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888)
    // Keeps areas the view does not paint transparent.
    bitmap.eraseColor(Color.TRANSPARENT)
    val canvas = Canvas(bitmap)
    this.draw(canvas)
    return bitmap
}


/**
 * bind marker data
 */
fun IUTMarker.bind(
    data: IMapMarkerData, markerList: ArrayList<IUTBaseModel>,
    marker2DataMap: HashMap<String, IMapMarkerData>, extraObj: Any? = null
) {
    this.extraObj = extraObj
    markerList.add(this)
    // A marker with a null id is still added to markerList but gets no map entry, and a repeated
    // id overwrites the earlier data.
    id?.let {
        marker2DataMap[it] = data
    }
}

/**
 * bind marker data, called with the marker first
 */
@JvmName("bindMarker")
fun bind(
    marker: IUTMarker, data: IMapMarkerData, markerList: ArrayList<IUTBaseModel>,
    marker2DataMap: HashMap<String, IMapMarkerData>, extraObj: Any? = null
) {
    marker.bind(data, markerList, marker2DataMap, extraObj)
}

/**
 * update marker data
 */
fun IUTMarker.update(
    data: IMapMarkerData,
    marker2DataMap: HashMap<String, IMapMarkerData>
) {
    // Does nothing when the id is null.
    id?.let {
        marker2DataMap[it] = data
    }
}

/**
 * update marker data, called with the marker first
 */
@JvmName("updateMarker")
fun update(
    marker: IUTMarker, data: IMapMarkerData,
    marker2DataMap: HashMap<String, IMapMarkerData>
) {
    marker.update(data, marker2DataMap)
}
