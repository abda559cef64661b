/*
 * Pools marker holders by type code, so markers leaving the layer can be reused instead of
 * rebuilt. getMarkerHolder takes the most recently returned holder of the item's type, or creates
 * one through the adapter and stamps its type. Either way it then binds the new data. recycler
 * resets holders and files them back under their type.
 */
package io.telnonor.lite.map.main.view.marker

import android.content.Context
import io.telnonor.lite.map.data.MarkerDataNew

class MarkerRecycler {

    private val holderPool = HashMap<Int, ArrayList<MarkerWindowLayer.MarkerHolder>>()

    fun getMarkerHolder(
        parent: MarkerWindowLayer,
        markerData: MarkerDataNew,
        adapter: MarkerWindowLayer.BaseMarkerAdapter
    ): MarkerWindowLayer.MarkerHolder {
        return getMarkerHolder(parent.context, markerData, adapter)
    }

    private fun getMarkerHolder(
        context: Context,
        markerData: MarkerDataNew,
        adapter: MarkerWindowLayer.BaseMarkerAdapter
    ): MarkerWindowLayer.MarkerHolder {

        val type = adapter.getItemType(markerData)

        val markerHolder = holderPool[type]?.let {
            // Last in, first out: the holder pooled most recently is reused first.
            if (it.size > 0) it.removeLast() else null
        }

        val targetHolder = markerHolder ?: adapter.onCreateMarkerHolder(context, type).apply {
            this.type = type
        }

        adapter.onBindMarkerHolder(targetHolder, markerData)

        return targetHolder
    }

    fun recycler(holderList: HashMap<String, MarkerWindowLayer.MarkerHolder>) {
        holderList.keys.forEach {
            holderList[it]?.let { markerHolder ->
                recycler(markerHolder)
            }
        }
        // The caller's map is emptied even of entries that were not pooled.
        holderList.clear()
    }

    fun recycler(markerHolder: MarkerWindowLayer.MarkerHolder): Boolean {
        val type = markerHolder.type

        // Holders whose type is -1 are not pooled, and false tells the caller so.
        if (type == -1) return false

        val havePool = holderPool[type]
        if (havePool == null) {
            val array = ArrayList<MarkerWindowLayer.MarkerHolder>()
            array.add(markerHolder.reset())
            holderPool[type] = array
        } else {
            havePool.add(markerHolder.reset())
        }
        return true
    }
}
