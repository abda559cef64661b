/*
 * Places advertisement markers on the map, loads each ad's image into them and routes taps to the
 * ad's target page. insert queues the creation of a marker that starts with a transparent
 * placeholder. The job is keyed by the item, binds the marker with an IconExtObj snapshot and then
 * runs update at once. update moves a marker whose stored coordinates differ. When the URL differs
 * from the snapshot, it clears the cached bitmap and queues a reload of the icon. delete drops
 * both the cached bitmap and any pending queued job for the key.
 */
package io.telnonor.lite.map.main.viewmodel.mapmarker

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import io.telnonor.lite.map.IMap
import io.telnonor.lite.map.data.MarkerAdsInfo
import io.telnonor.lite.map.data.interfaces.IMapMarkerData
import io.telnonor.lite.map.main.viewmodel.MapMainAnalyzeEvent
import io.telnonor.lite.map.model.IUTBaseModel
import io.telnonor.lite.map.model.IUTMarker
import io.telnonor.lite.modules.map.databinding.MapMarkerAdsBinding
import io.cybezo.core.base.BaseApplication
import io.cybezo.core.utils.ext.toPX
import io.cybezo.manager.JumpPageManager

class AdsMarkerStrategy(
    private val bitmapLoadUtil: BitmapLoadUtil,
    private val markerLoadUtil: MarkerLoadUtil
) : IMapMarkerStrategy {

    /**
     * Target size passed to loadIcon; 80 and 40 are converted with toPX.
     */
    private val width = 80f.toPX
    private val height = 40f.toPX
    /**
     * One layout is inflated on first use and reused for every marker, so each render overwrites
     * the previous image.
     */
    private var binding:MapMarkerAdsBinding?=null
    private val transparentDrawable by lazy {
        ColorDrawable(Color.TRANSPARENT)
    }

    override fun insert(
        map: IMap, item: IMapMarkerData,
        markerList: ArrayList<IUTBaseModel>, marker2DataMap: HashMap<String, IMapMarkerData>
    ) {
        val model = this
        // The snapshot's icon starts empty, so the update call below compares it with the real URL
        // and starts the image load.
        markerLoadUtil.addMarkerToQueue(item.key()) {
            val ads = model.getData<MarkerAdsInfo>(item)
            val marker = map.addBitmap(ads.latLng, model.getMarkerBitmap(null), item.markerWeight)
            marker?.let{
                bind(it, ads, markerList, marker2DataMap, IconExtObj(ads.latLng.lat, ads.latLng.lng, ""))
            }
            model.update(map,item, markerList, marker2DataMap)
        }
    }

    override fun update(
        map: IMap, item: IMapMarkerData,
        markers: ArrayList<IUTBaseModel>?, marker2DataMap: HashMap<String, IMapMarkerData>
    ) {
        markers ?: return
        val ads = getData<MarkerAdsInfo>(item)
        // Every marker in the list that carries an IconExtObj is checked against this item's
        // position and URL.
        markers.forEach {marker->
            if (marker is IUTMarker) {
                val extraInfo = marker.extraObj
                if (extraInfo is IconExtObj) {
                    if (extraInfo.posChange(ads.latLng.lat, ads.latLng.lng)) {
                        extraInfo.lat = ads.latLng.lat
                        extraInfo.lng = ads.latLng.lng
                        marker.position(ads.latLng)
                    }
                    var url = getUrl(ads)
                    if (extraInfo.iconChange(url)) {
                        // The stale bitmap and any queued job for this item are dropped before the
                        // new load is queued.
                        bitmapLoadUtil.clear(ads.key())
                        markerLoadUtil.removeMarkerInQueue(item.key())
                        val markerInQueue = {
                            bitmapLoadUtil.loadIcon(ads.key(), url, width, height) {bitmap ->
                                extraInfo.icon = url
                                marker.icon(getMarkerBitmap(bitmap))
                            }
                        }
                        markerLoadUtil.addMarkerToQueue(item.key()) {
                            markerInQueue()
                        }
                    }
                }
            }
        }
    }

    override fun delete(item: IMapMarkerData) {
        bitmapLoadUtil.clear(item.key())
        markerLoadUtil.removeMarkerInQueue(item.key())
    }

    override fun onMarkerClicked(item: IMapMarkerData) {
        val ads = getData<MarkerAdsInfo>(item)
        MapMainAnalyzeEvent.adsMarkerClicked(ads)
        JumpPageManager.handleJumpPageData(ads.jumpPage,ads.jumpType)
    }



    private fun getMarkerBitmap(bm: Bitmap?): Bitmap {
        if (binding == null) {
            binding = MapMarkerAdsBinding.inflate(LayoutInflater.from(BaseApplication.appContext))
        }
        if (bm != null) {
            binding!!.imgAds.setImageBitmap(bm)
        } else {
            binding!!.imgAds.setImageDrawable(transparentDrawable)
        }
        val markerView = binding!!.root
        return markerView.view2Icon()
    }

    private fun getUrl(ads: MarkerAdsInfo): String {
        return ads.url
    }


}
