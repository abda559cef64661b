/*
 * Shows each "now" item as one picture marker on the map. insert queues work in markerLoadUtil
 * under the item key. That work loads a 30dp icon through bitmapLoadUtil, draws it with the
 * cluster count into a shared layout binding, then reuses a cached marker or adds a new one and
 * binds it with a ClusterExtObj. update moves a marker or redraws its icon when the stored values
 * differ. delete drops the load and the queued work for the key, and a click opens a feed.
 */
package io.telnonor.lite.map.main.viewmodel.mapmarker

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import io.telnonor.lite.ext.getSizeUrl
import io.telnonor.lite.map.IMap
import io.telnonor.lite.map.data.interfaces.IMapMarkerData
import io.telnonor.lite.map.model.IUTBaseModel
import io.telnonor.lite.map.model.IUTMarker
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.MapLayoutMarkerNowBinding
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.now.data.NowLocationResult
import io.cybezo.core.base.BaseApplication
import io.cybezo.core.utils.ext.toPX

class NowMapMarkerStrategy(
    private val bitmapLoadUtil: BitmapLoadUtil,
    private val markerLoadUtil: MarkerLoadUtil
) : IMapMarkerStrategy {
    /**
     * Inflated on the first createNowMarker call and reused after that, so each render overwrites
     * the same views before view2Icon turns them into a bitmap.
     */
    private lateinit var binding: MapLayoutMarkerNowBinding

    /**
     * Pixel size passed to every loadIcon call in this class.
     */
    private val dp30 by lazy {
        30f.toPX
    }

    override fun insert(
        map: IMap,
        item: IMapMarkerData,
        markerList: ArrayList<IUTBaseModel>,
        marker2DataMap: HashMap<String, IMapMarkerData>
    ) {
        // Queued under item.key(), so delete can remove the work before it runs.
        markerLoadUtil.addMarkerToQueue(item.key(), {
            insertNowMarker(item, map, markerList, marker2DataMap)
        })
    }

    private fun insertNowMarker(
        item: IMapMarkerData,
        map: IMap,
        markerList: ArrayList<IUTBaseModel>,
        marker2DataMap: HashMap<String, IMapMarkerData>
    ) {
        // A list that already holds a marker means the item is on the map, so only its first
        // element is refreshed. The same check runs again in the load callback, because the list
        // may fill while the icon loads.
        if (markerList.isNotEmpty()) {
            (markerList[0] as? IUTMarker)?.let {
                update(it, item, marker2DataMap)
            }
            return
        }
        val data = getData<NowLocationResult>(item)
        val url = getUrl(data)
        bitmapLoadUtil.loadIcon(data.key(), url, dp30, true) { bmp ->
            if (markerList.isNotEmpty()) {
                (markerList[0] as? IUTMarker)?.let {
                    update(it, item, marker2DataMap)
                }
                return@loadIcon
            }
            val nowMarkerBmp = createNowMarker(bmp, data)
            // A cached marker for this markerType is moved and given the new icon; otherwise a new
            // bitmap marker is added with the item's weight.
            var marker = markerLoadUtil.getMarkerFromCache(data.markerType)
            val realWeight = item.markerWeight
            try {
                marker = marker?.apply {
                    position(data.latLng)
                    icon(nowMarkerBmp)
                } ?: map.addBitmap(
                    data.latLng,
                    bitmap = nowMarkerBmp,
                    realWeight
                )
                // When the load gave no bitmap, an empty icon is stored instead of the URL, and
                // the update call below is made with the same list.
                val finalUrl = if (bmp == null) "" else url
                marker?.apply {
                    bind(
                        this,
                        data,
                        markerList,
                        marker2DataMap,
                        ClusterExtObj(
                            data.latLng.lat,
                            data.latLng.lng,
                            finalUrl,
                            data.clusterSize
                        )
                    )
                }
                // 网络图请求失败的兜底逻辑
                if (bmp == null) {
                    update(map, item, markerList, marker2DataMap)
                }
            } catch (e: Throwable) {
                // A failure is printed and dropped, so nothing new is bound for the item.
                e.printStackTrace()
            }
        }

    }

    override fun update(
        map: IMap,
        item: IMapMarkerData,
        markers: ArrayList<IUTBaseModel>?,
        marker2DataMap: HashMap<String, IMapMarkerData>
    ) {
        // A null list means there are no markers to refresh.
        if (markers == null) {
            return
        }
        val data = getData<NowLocationResult>(item)
        markers.forEach {
            if (it is IUTMarker) {
                update(it, item, marker2DataMap)
                val obj = it.extraObj
                // Only markers carrying a ClusterExtObj get their position or icon changed here.
                if (obj is ClusterExtObj) {
                    // The stored lat and lng are overwritten along with the marker position, so
                    // the next update compares against the new point.
                    if (obj.posChange(data.latLng.lat, data.latLng.lng)) {
                        obj.lat = data.latLng.lat
                        obj.lng = data.latLng.lng
                        it.position(data.latLng)
                    }
                    val url = getUrl(data)
                    // num and icon are written only inside the load callback, so a load that never
                    // calls back leaves the old values, and a later update queues another load.
                    if (obj.clusterChange(data.clusterSize, url)) {
                        markerLoadUtil.addMarkerToQueue(item.key(), {
                            bitmapLoadUtil.loadIcon(
                                data.key(),
                                url,
                                dp30,
                                callback = { bmp ->
                                    obj.num = data.clusterSize
                                    obj.icon = url
                                    try {
                                        it.icon(
                                            createNowMarker(bmp, data)
                                        )
                                    } catch (e: Throwable) {
                                        e.printStackTrace()
                                    }
                                })
                        })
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
        val data = getData<NowLocationResult>(item)
        // Items from "myworld" open the feed by user id and source; all others open it by post id
        // with coordinates and comments closed.
        if (data.from == "myworld") {
            NavService.nowNav.startNowFeed(data.userId, data.from, data.emotionDataId)
        } else {
            NavService.nowNav.startNowFeed(
                postIds = data.emotionDataId,
                lat = data.latitude,
                lon = data.longitude,
                openComment = false
            )
        }
    }

    /**
     * Cluster views show only when clusterSize > 0. With clusterSize 0, tvNum becomes INVISIBLE
     * and so keeps its space, while vBg1 and vBg2 become GONE. Each visibility is set only when it
     * differs from the current state.
     */
    private fun createNowMarker(bmp: Bitmap?, item: NowLocationResult): Bitmap {
        if (!::binding.isInitialized) {
            binding = MapLayoutMarkerNowBinding.inflate(
                LayoutInflater.from(BaseApplication.appContext)
            )
        }
        val clusterSize = item.clusterSize
        binding.tvNum.text = item.getClusterSizeStr()
        val isCluster = clusterSize > 0
        if (isCluster != (binding.tvNum.visibility == View.VISIBLE)) {
            binding.tvNum.visibility = if (isCluster) View.VISIBLE else View.INVISIBLE
        }
        if (isCluster != (binding.vBg1.visibility == View.VISIBLE)) {
            binding.vBg1.visibility = if (isCluster) View.VISIBLE else View.GONE
        }
        if (isCluster != (binding.vBg2.visibility == View.VISIBLE)) {
            binding.vBg2.visibility = if (isCluster) View.VISIBLE else View.GONE
        }
        if (bmp != null) {
            binding.imgIcon.setImageBitmap(bmp)
        } else {
            // A null bitmap, such as a failed load, shows the bundled placeholder.
            binding.imgIcon.setImageResource(R.drawable.icon_now_place_holder)
        }
        return binding.root.view2Icon()
    }

    /**
     * A video uses its cover image and anything else uses bgImg. Values starting with "http",
     * which covers https, are sized to 98x98, and other values are returned unchanged.
     */
    private fun getUrl(now: NowLocationResult): String {
        var u = if (now.isVideo) now.videoCoverImgUrl else now.bgImg
        if (u.startsWith("http")) {
            u = u.getSizeUrl(98, 98)
        }
        return u
    }
}
