/*
 * Maps integer marker type codes to concrete marker views and keeps each bound marker in step with
 * the adapter's state. MarkerRecycler calls onCreateMarkerHolder with the code from getItemType
 * when no pooled holder exists, then calls onBindMarkerHolder on every fetch. updatePosition moves
 * a marker without rebinding it. Clicks from any marker are relayed through the adapter's single
 * markerClickCallback.
 */
package io.telnonor.lite.map.main.view.marker

import android.content.Context
import io.telnonor.lite.map.data.MarkerDataNew
import io.telnonor.lite.map.marker.AdsMarker
import io.telnonor.lite.map.marker.BaseMarkerNew
import io.telnonor.lite.map.marker.ChatBoardMarker
import io.telnonor.lite.map.marker.ClusterNowMarker
import io.telnonor.lite.map.marker.ClusterUserMarker
import io.telnonor.lite.map.marker.CoinMarker
import io.telnonor.lite.map.marker.EventMarker
import io.telnonor.lite.map.marker.GroupMarker
import io.telnonor.lite.map.marker.LocationMarker
import io.telnonor.lite.map.marker.MineMarker
import io.telnonor.lite.map.marker.NowMarker
import io.telnonor.lite.map.marker.Place3DMarker
import io.telnonor.lite.map.marker.PlaceMarker
import io.telnonor.lite.map.marker.PlaceStickersMarker
import io.telnonor.lite.map.marker.PlanetGatherMarker
import io.telnonor.lite.map.marker.PlanetNowMarker
import io.telnonor.lite.map.marker.SimpleMarker
import io.telnonor.lite.map.marker.StrangerMarker
import io.telnonor.lite.map.marker.UnknownFootstepMarker
import io.telnonor.lite.map.marker.UserMarker

class MarkerAdapter : MarkerWindowLayer.BaseMarkerAdapter() {

    override fun onCreateMarkerHolder(context: Context, type: Int): MarkerWindowLayer.MarkerHolder {
        // Codes are not contiguous: 11, 19 to 100 and anything above 102 have no case, while 101
        // and 102 sit apart. An unlisted code yields a holder whose marker is null, and every
        // later call in this adapter skips such a marker through its null-checked calls.
        val bmn: BaseMarkerNew? = when (type) {
            1 -> MineMarker(context)
            2 -> UserMarker(context)
            // 广场快讯
            3 -> NowMarker(context)
            // 广场地点
            4 -> PlaceMarker(context)
            // 广场3D地点
            5 -> Place3DMarker(context)
            //陌生人足迹
            6 -> UnknownFootstepMarker(context)
            // 事件
            7 -> PlaceStickersMarker(context)
            // 好友位置
            8 -> LocationMarker(context)
            // 地点事件
            9 -> EventMarker(context)
            //地点 ， 标注
            10 -> SimpleMarker(context)
            //极简版用户Marker
            101 -> ClusterUserMarker(context)
            //极简版聚合快讯
            102 -> ClusterNowMarker(context)
            // 星球内，重要快讯。
            12 -> PlanetNowMarker(context)
            // 群Marker
            13 -> GroupMarker(context)
            // 聚合转单个
            14 -> PlanetGatherMarker(context)
            // 留言
            15 -> ChatBoardMarker(context)
            // 广告
            16 -> AdsMarker(context)
            //极简版聚合陌生人
            17 -> StrangerMarker(context)
            //胶囊
            18 -> CoinMarker(context)
            else -> null
        }

        return MarkerWindowLayer.MarkerHolder(bmn)
    }

    override fun onBindMarkerHolder(holder: MarkerWindowLayer.MarkerHolder, markerData: MarkerDataNew) {
        // Lifecycle state is set on every bind, including reuse from the pool, before update
        // applies the new data.
        if (isResumed) {
            holder.marker?.onResume()
        } else {
            holder.marker?.onPause()
        }
        holder.marker?.update(markerData)
        // The lambda reads markerClickCallback when a click happens, not when binding, so
        // assigning or replacing the adapter's callback later still reaches markers that are
        // already bound.
        holder.marker?.markerClickCallback = { data, type ->
            markerClickCallback?.invoke(data, type)
        }
    }

    override fun updatePosition(holder: MarkerWindowLayer.MarkerHolder, markerData: MarkerDataNew) {
        holder.marker?.updatePosition(markerData)
    }

    /**
     * Receives the clicked marker's data and the Int that the marker passes along unchanged.
     */
    var markerClickCallback: ((MarkerDataNew, Int) -> Unit)? = null
}
