/*
 * Draws one map marker per FootstepInfo, and can enlarge one of them to follow a timeline
 * position. addFootstep and changeFootstepMarker both call getFootstepBitmap, which chooses a
 * fuzzy, unknown-place or loaded icon. getFootstepMarker then renders a layout holding that icon
 * and a time label into the marker bitmap. If no bitmap is available yet but an icon name is
 * known, a second loadIcon call redraws the marker when the icon arrives. The marker list, the two
 * cached bindings, the gradient shader and bigFootstepMarker are shared across calls, and
 * dayStartTime must be set before syncFootstepState has any effect.
 */
package io.telnonor.lite.map.movetrack.viewmodel

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.view.LayoutInflater
import android.widget.TextView
import io.telnonor.lite.map.IMap
import io.telnonor.lite.map.data.footstep.FootstepInfo
import io.telnonor.lite.map.interfaces.MapConstVal
import io.telnonor.lite.map.main.viewmodel.mapmarker.BitmapLoadUtil
import io.telnonor.lite.map.main.viewmodel.mapmarker.view2Icon
import io.telnonor.lite.map.model.IUTMarker
import io.telnonor.lite.modules.map.databinding.MapMarkerFootstepBinding
import io.telnonor.lite.modules.map.databinding.MapMarkerFootstepZoominBinding
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.utils.ex.whiteTint
import io.cybezo.core.utils.TimeUtils
import io.cybezo.core.utils.ext.toPX
import io.cybezo.utwidget.utils.i18n

class MapFootstepMarkerCase(
    private val context: Context? = null,
    private val bitmapLoadUtil: BitmapLoadUtil
) {

    private val footstepIconSize by lazy { 24f.toPX }
    /**
     * Holds the markers created by addFootstep, each carrying its FootstepInfo in extraObj;
     * lookups by footstep id, clicks and visibility changes all scan this list in insertion order.
     */
    private val footstepMarkers = arrayListOf<IUTMarker>()
    /**
     * Inflated on first use and reused, so every render rewrites the same views before converting
     * them to a bitmap.
     */
    private var footstepBinding: MapMarkerFootstepBinding?=null
    private var footstepZoomInBinding: MapMarkerFootstepZoominBinding?=null
    /**
     * Built once, from the text width measured the first time a stay note is drawn, and then
     * shared by both layouts.
     */
    private var shader : Shader ?= null
    /**
     * The one marker currently drawn with the zoom-in layout, or null when none is enlarged.
     */
    private var bigFootstepMarker: IUTMarker? = null
    /**
     * Start of the timeline day in epoch milliseconds; syncFootstepState returns early while this
     * is null.
     */
    var dayStartTime: Long?=null

    fun addFootstep(map: IMap, footstep: FootstepInfo) {
        // The callback may run later, after an icon load completes, so the marker is added only at
        // that point.
        getFootstepBitmap(footstep) { bitmap: Bitmap?, fromEmoji: Boolean, icon: String? ->
            val footstepMarker = map.addBitmap(
                footstep.latLng, getFootstepMarker(footstep, bitmap, fromEmoji), 1
            )
            if (footstepMarker != null) {
                if (MapConstVal.useBaidu) {
                    footstepMarker.visible(true)
                }
                footstepMarker.extraObj = footstep
                footstepMarkers.add(footstepMarker)
                // The first load produced no bitmap, but an icon name exists, so the retry
                // replaces the icon only if it returns a non-null bitmap.
                if (bitmap == null && icon != null) {
                    bitmapLoadUtil.loadIcon(
                        footstep.key(),
                        icon,
                        footstepIconSize
                    ) {
                        if (it != null) {
                            footstepMarker.icon(getFootstepMarker(footstep, it, fromEmoji))
                        }
                    }
                }
            }
        }
    }

    /**
     * Stores the new info on the first marker whose footstep id matches and redraws it, keeping
     * its enlarged state; nothing happens when no marker matches.
     */
    fun updateFootstep(footstep: FootstepInfo) {
        for (marker in footstepMarkers) {
            val bindFootprint = marker.extraObj as? FootstepInfo
            if (bindFootprint != null && bindFootprint.id == footstep.id) {
                marker.extraObj = footstep
                changeFootstepMarker(marker, footstep, marker == bigFootstepMarker)
                break
            }
        }
    }

    /**
     * second counts seconds from dayStartTime; secInPerPx is the number of timeline seconds
     * covered by one pixel.
     */
    fun syncFootstepState(map : IMap?,second : Int,secInPerPx: Float) {
        if(map == null) return
        val dayStartTime = dayStartTime?:return
        val tickTime = (dayStartTime + second * 1000)
        // secInPerPx is truncated to whole seconds before scaling, so 2.7 gives a 2000 ms
        // tolerance and any value below 1 gives 0.
        var addSecond = secInPerPx.toLong() * 1000
        // The first matching marker wins. For example, a stay from 10:00:00 to 10:30:00 with a 60
        // s tolerance matches ticks from 09:59:00 to 10:31:00. A missing start counts as 0, and a
        // missing end leaves the window open.
        var showFootstep = footstepMarkers.firstOrNull {footstep->
            val footstepInfo = footstep.extraObj as? FootstepInfo ?: return@firstOrNull false
            //合并规则  停留时间结束时间 （或者未来时间无限大） 加上规划的时间位置偏差 +
            //显示规则 时间轴同步到停留时间并且加上规划的时间位置偏差 +
            val startTime = footstepInfo.startTime ?: 0
            val endTime = footstepInfo.endTime?.plus(addSecond) ?: Long.MAX_VALUE
            return@firstOrNull startTime-addSecond<=tickTime&&tickTime<=endTime
        }
        if (showFootstep == null && bigFootstepMarker == null) {
            return
        }
        // The right marker is already enlarged, so no redraw is needed; this also covers the case
        // where both are null.
        if (showFootstep == bigFootstepMarker) {
            return
        }
        // The previous marker is shrunk first, so at most one marker stays enlarged.
        bigFootstepMarker?.let {
            changeFootstepMarker(it, it.extraObj as? FootstepInfo, false)
            bigFootstepMarker = null
        }
        // changeFootstepMarker records this marker as bigFootstepMarker.
        showFootstep?.let {
            changeFootstepMarker(it, it.extraObj as? FootstepInfo, true)
        }
    }

    private fun changeFootstepMarker(
        footstepMarker: IUTMarker, footstep: FootstepInfo?, isBig: Boolean
    ) {
        if(footstep == null) return
        if (isBig) {
            bigFootstepMarker = footstepMarker
        }
        // Calls clear on the footstep's key before loading again, the same call clearFootstep
        // makes when markers are removed.
        bitmapLoadUtil.clear(footstep.key())
        getFootstepBitmap(footstep) { bitmap, fromEmoji, icon ->
            footstepMarker.icon(getFootstepMarker(footstep, bitmap, fromEmoji, isBig))
            if (bitmap == null && icon != null) {
                bitmapLoadUtil.loadIcon(
                    footstep.key(),
                    icon,
                    footstepIconSize
                ) {
                    if (it != null) {
                        footstepMarker.icon(getFootstepMarker(footstep, it, fromEmoji, isBig))
                    }
                }
            }
        }
    }

    /**
     * Callers pass getFootstepBitmap's second callback value as isWhiteTint: true for the fuzzy
     * icon, otherwise the discoloration flag of the chosen icon.
     */
    private fun getFootstepMarker(
        footstepInfo: FootstepInfo?, bitmap: Bitmap?, isWhiteTint: Boolean, isBig: Boolean = false
    ): Bitmap {
        if (isBig) {
            return getBigFootstepMarker(footstepInfo, bitmap, isWhiteTint)
        }
        if (footstepBinding == null) {
            footstepBinding = MapMarkerFootstepBinding.inflate(LayoutInflater.from(context!!))
        }
        val binding = footstepBinding!!

        setFootstepTime(footstepInfo, binding.tvFootstepStartTime)
        binding.imgFootStepIcon.setImageBitmap(bitmap)
        binding.imgFootStepIcon.whiteTint(isWhiteTint)
        return binding.root.view2Icon()
    }

    /**
     * Mirrors the small marker but uses the zoom-in layout and its own cached binding.
     */
    private fun getBigFootstepMarker(
        footstepInfo: FootstepInfo?, bitmap: Bitmap?, isWhiteTint: Boolean
    ): Bitmap {
        if (footstepZoomInBinding == null) {
            footstepZoomInBinding =
                MapMarkerFootstepZoominBinding.inflate(LayoutInflater.from(context!!))
        }
        val binding = footstepZoomInBinding!!
        setFootstepTime(footstepInfo, binding.tvFootstepStartTime)
        binding.imgFootStepIcon.setImageBitmap(bitmap)
        binding.imgFootStepIcon.whiteTint(isWhiteTint)
        return binding.root.view2Icon()
    }

    /**
     * An ended stay shows its start time as HH:mm in plain paint. An ongoing stay (no endTime) or
     * a null info shows the localized note with a horizontal gradient.
     */
    private fun setFootstepTime(footstepInfo: FootstepInfo?, tvText: TextView) {
        if (footstepInfo?.endTime != null) {
            // The TextView is reused, so the gradient left by an earlier ongoing-stay render must
            // be removed.
            tvText.paint.shader = null
            tvText.text = TimeUtils.FormatTick(footstepInfo.startTime ?: 0, "HH:mm")
        } else {
            val text = i18n("common_location_stay_note3")
            tvText.text = text
            if (shader == null) {
                val startColorInt = Color.parseColor("#55D1E5")
                val endColorInt = Color.parseColor("#B199F5")
                val textWidth = tvText.paint.measureText(text)
                shader = LinearGradient(
                    0f, 0f, textWidth, 0f,
                    startColorInt, endColorInt, Shader.TileMode.CLAMP
                )
            }
            tvText.paint.shader = shader
        }
    }

    /**
     * The callback receives the bitmap, the tint flag and the icon name that a retry should load;
     * that name is null when no retry applies.
     */
    private fun getFootstepBitmap(
        footstepInfo: FootstepInfo, callback: (Bitmap?, Boolean, String?) -> Unit
    ) {
        if (context == null) {
            callback(null, false, null)
            return
        }
        // Fuzzy footsteps take priority: a local drawable, tinted, and no icon name, so callers do
        // not retry.
        if (footstepInfo.isFuzzy) {
            val bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.icon_fuzzy_white)
            callback(bitmap, true, null)
            return
        }
        val latestPublicPlaceInfo = footstepInfo.latestPublicPlaceInfo
        // Unknown or icon-less footsteps without a public-place fallback get the local
        // unknown-place drawable, untinted.
        if ((footstepInfo.unknown == true || footstepInfo.icon.isNullOrEmpty()) && latestPublicPlaceInfo==null) {
            val bitmap = BitmapFactory.decodeResource(
                context.resources, R.drawable.ic_unknown_place_type_white
            )
            callback(bitmap, false, null)
            return
        }
        var isWhiteTint = false
        var showIcon : String?=null
        // Otherwise an unknown or icon-less footstep borrows the icon and discoloration of its
        // latest public place.
        if ((footstepInfo.unknown == true || footstepInfo.icon.isNullOrEmpty()) && latestPublicPlaceInfo!=null) {
            isWhiteTint = latestPublicPlaceInfo.discoloration
            showIcon = latestPublicPlaceInfo.icon
        } else {
            isWhiteTint = getShowIconDisColoration(footstepInfo)
            showIcon = getShowIcon(footstepInfo)
        }
        // A null icon name is sent as an empty string, but the callback passes showIcon unchanged,
        // so callers retry only when a name existed.
        bitmapLoadUtil.loadIcon(
            footstepInfo.key(),
            showIcon ?: "",
            footstepIconSize, true
        ) {
            callback(it, isWhiteTint, showIcon)
        }
    }

    /**
     * Lodging footsteps prefer suckPoiPlaceIcon and fall back to their own icon.
     */
    private fun getShowIcon(footstepInfo: FootstepInfo): String? {
        return if (footstepInfo.lodging == true) {
            footstepInfo.suckPoiPlaceIcon ?: footstepInfo.icon
        } else {
            footstepInfo.icon
        }
    }

    /**
     * Lodging footsteps prefer suckPoiPlaceDiscoloration and fall back to their own discoloration
     * flag.
     */
    private fun getShowIconDisColoration(footstepInfo: FootstepInfo): Boolean {
        return if (footstepInfo.lodging == true) {
            footstepInfo.suckPoiPlaceDiscoloration ?: footstepInfo.discoloration
        } else {
            footstepInfo.discoloration
        }
    }

    /**
     * Returns null when the clicked marker id belongs to no footstep marker.
     */
    fun onMapMarkerClicked(markerId: String): FootstepInfo? {
        val marker = footstepMarkers.firstOrNull {
            it.id == markerId
        }
        return marker?.extraObj as? FootstepInfo
    }

    fun showOrHide(show: Boolean) {
        footstepMarkers.forEach {
            it.visible(show)
        }
    }

    /**
     * For each marker: clears its icon key, detaches its info, and removes it from the map; the
     * list is then emptied.
     */
    fun clearFootstep() {
        footstepMarkers.forEach {
            val bindFootprint = it.extraObj as? FootstepInfo
            if (bindFootprint != null) {
                bitmapLoadUtil.clear(bindFootprint.key())
            }
            it.extraObj = null
            it.remove()
        }
        footstepMarkers.clear()
    }

    fun onCleared() {
        clearFootstep()
    }
}
