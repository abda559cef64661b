/*
 * Shows chat-board posts as map markers whose bitmap carries the post text and a capped reply
 * count, and opens the post when tapped. insert queues the creation of the marker under the item's
 * key and binds it with a BBSExtObj snapshot. update moves a marker at once when the stored
 * coordinates differ, but queues the icon redraw when the text or count changes. delete only
 * removes the pending queued job for the key.
 */
package io.telnonor.lite.map.main.viewmodel.mapmarker

import android.graphics.Bitmap
import android.view.LayoutInflater
import io.telnonor.lite.bbs.ChatBoardData
import io.telnonor.lite.map.IMap
import io.telnonor.lite.map.data.interfaces.IMapMarkerData
import io.telnonor.lite.map.manager.UserLocationManager
import io.telnonor.lite.map.model.IUTBaseModel
import io.telnonor.lite.map.model.IUTMarker
import io.telnonor.lite.modules.map.databinding.MapMarkerBbsBinding
import io.telnonor.lite.nav.NavService
import io.cybezo.core.base.BaseApplication
import io.cybezo.utwidget.utils.i18nArgs

class BBSMarkerStrategy(
    private val bitmapLoadUtil: BitmapLoadUtil,
    private val markerLoadUtil: MarkerLoadUtil
) : IMapMarkerStrategy {

    /**
     * Inflated on first use and reused for every render, so each call overwrites the previous
     * text.
     */
    private var binding:MapMarkerBbsBinding?=null
    override fun insert(
        map: IMap, item: IMapMarkerData,
        markerList: ArrayList<IUTBaseModel>, marker2DataMap: HashMap<String, IMapMarkerData>
    ) {
        val model = this
        markerLoadUtil.addMarkerToQueue(item.key()) {
            val chatBoardData = model.getData<ChatBoardData>(item)
            val marker = map.addBitmap(chatBoardData.latLng, model.getMarkerBitmap(chatBoardData.getContentValue(),
                chatBoardData.getReplyCount()), item.markerWeight)
            marker?.let{
                bind(it, chatBoardData, markerList, marker2DataMap, BBSExtObj(chatBoardData.latLng.lat,
                    chatBoardData.latLng.lng, chatBoardData.getContentValue(),chatBoardData.getReplyCount()))
            }
        }
    }

    override fun update(
        map: IMap, item: IMapMarkerData,
        markers: ArrayList<IUTBaseModel>?, marker2DataMap: HashMap<String, IMapMarkerData>
    ) {
        // A null marker list leaves everything unchanged.
        markers ?: return
        val chatBoardData = getData<ChatBoardData>(item)
        // Every marker in the list that carries a BBSExtObj is compared with this item's data.
        markers.forEach {marker->
            if (marker is IUTMarker) {
                val extObj = marker.extraObj
                if (extObj is BBSExtObj) {
                    if (extObj.posChange(chatBoardData.latLng.lat, chatBoardData.latLng.lng)) {
                        extObj.lat = chatBoardData.latLng.lat
                        extObj.lng = chatBoardData.latLng.lng
                        marker.position(chatBoardData.latLng)
                    }
                    if (extObj.bbsChange(
                            chatBoardData.getContentValue(),
                            chatBoardData.getReplyCount()
                        )
                    ) {
                        markerLoadUtil.addMarkerToQueue(item.key()) {
                            val bbsExt = extObj as BBSExtObj
                            // The snapshot is written only when the queued job runs, so until then
                            // bbsChange keeps reporting a difference.
                            bbsExt.bbsContent = chatBoardData.getContentValue()
                            bbsExt.bbsReplyCount = chatBoardData.getReplyCount()
                            marker.icon(getMarkerBitmap(chatBoardData.getContentValue(),chatBoardData.getReplyCount()))
                        }
                    }
                }
            }
        }
    }

    override fun delete(item: IMapMarkerData) {
        markerLoadUtil.removeMarkerInQueue(item.key())
    }

    override fun onMarkerClicked(item: IMapMarkerData) {
        val chatBoardData = getData<ChatBoardData>(item)
        // A negative postId opens the release screen with the data; any other id opens the details
        // screen.
        if (chatBoardData.postId < 0) {
            NavService.nowNav.startReleaseChatBoard(chatBoardData)
        } else {
            // Latitude and longitude fall back to 0.0 when the location manager or its current
            // location is null.
            NavService.nowNav.startChatBoardDetails(chatBoardData.postId,UserLocationManager.get()?.currentLocation?.latitude?:0.0, UserLocationManager.get()?.currentLocation?.longitude?:0.0,chatBoardData,autoFrom = "map")
        }
    }

    private fun getMarkerBitmap(content: String?, replyCount: Int): Bitmap {
        if (binding == null) {
            binding = MapMarkerBbsBinding.inflate(LayoutInflater.from(BaseApplication.appContext))
        }
        binding!!.tvChatBoardTitle.text = content
        // Counts above 99 show as "99+": 150 gives "99+", 7 gives "7".
        val replyString = if (replyCount > 99) "99+" else replyCount.toString()
        // The count string is inserted into the localized "marker_comments" text.
        binding!!.tvChatBoardCommentsCount.text = i18nArgs("marker_comments", replyString)
        val markerView = binding!!.root
        return markerView.view2Icon()
    }
}
