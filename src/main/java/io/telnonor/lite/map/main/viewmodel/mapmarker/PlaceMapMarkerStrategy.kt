/*
 * Turns place data into map markers. insert queues work under each item's key and picks a renderer
 * by marker type. It then loads the place icon, draws a layout into a bitmap, and either reuses a
 * cached marker or adds a new one. Last, it binds a PlaceExtObj that records the position, icon,
 * cluster size, zoom-in and small state that were drawn. update compares that record with fresh
 * data: it moves the marker when the position differs and redraws the icon only when the drawn
 * state differs. Renderers are made lazily, kept once per marker type, and reuse their own
 * inflated layouts for every marker they draw.
 */
package io.telnonor.lite.map.main.viewmodel.mapmarker

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.core.view.isVisible
import io.telnonor.lite.map.IMap
import io.telnonor.lite.map.data.IBaseMarkerData
import io.telnonor.lite.map.data.MapMarkerType
import io.telnonor.lite.map.data.interfaces.IMapMarkerData
import io.telnonor.lite.map.data.place.PlaceInfo
import io.telnonor.lite.map.model.IUTBaseModel
import io.telnonor.lite.map.model.IUTMarker
import io.telnonor.lite.modules.map.databinding.MapLayoutMarkerPlaceBinding
import io.telnonor.lite.modules.map.databinding.MapLayoutMarkerPlaceSmallBinding
import io.telnonor.lite.modules.map.databinding.MapLayoutMarkerPlaceStickyBinding
import io.telnonor.lite.modules.map.databinding.MapLayoutMarkerPlaceStickyZoomInBinding
import io.telnonor.lite.modules.map.databinding.MapLayoutMarkerPlaceZoomInBinding
import io.telnonor.lite.nav.NavService
import io.cybezo.core.base.BaseApplication
import io.cybezo.core.user.UserCenter
import io.cybezo.core.utils.ext.toPX
import io.cybezo.widget.lib.R

/**
 * bitmapLoadUtil hands back icon bitmaps through callbacks, and markerLoadUtil holds per-key
 * queued work and markers cached by type.
 */
class PlaceMapMarkerStrategy constructor(
    private val bitmapLoadUtil: BitmapLoadUtil, private val markerLoadUtil: MarkerLoadUtil
) : IMapMarkerStrategy {

    /**
     * size is the pixel size asked for when loading the icon, and createPlaceMarker draws the
     * final marker bitmap. bm can be null, so every renderer must also draw without an icon.
     */
    interface IPlaceMarker {
        fun size(item: PlaceInfo): Int
        fun createPlaceMarker(bm: Bitmap?, item: PlaceInfo): Bitmap
        /**
         * insertMarker reads this to decide whether a missing icon is followed by an immediate
         * update.
         */
        fun isSpecial() = false
    }

    /**
     * Default renderer with three layouts. Zoom-in wins over small, and normal is the fallback, so
     * an item that is both zoom-in and small uses the zoom-in layout.
     */
    class MapPlaceMarker : IPlaceMarker {
        private val dp24 by lazy {
            24f.toPX
        }
        private val transparentDrawable by lazy {
            ColorDrawable(Color.TRANSPARENT)
        }
        /**
         * Each binding is inflated on first use and kept. Every marker of this type refills the
         * same views, so each draw must set every field it shows, or values from the previous
         * marker would leak into it.
         */
        private var normalBinding: MapLayoutMarkerPlaceBinding? = null
        private var smallBinding: MapLayoutMarkerPlaceSmallBinding? = null
        private var zoomInBinding: MapLayoutMarkerPlaceZoomInBinding? = null

        override fun size(item: PlaceInfo): Int {
            // The icon request size is 24dp for all three layouts.
            return dp24
        }

        override fun createPlaceMarker(bm: Bitmap?, item: PlaceInfo): Bitmap {
            if (item.isZoomIn) {
                return createZoomInMarker(bm, item)
            } else if (item.isSmall()) {
                return createSmallMarker(item, bm)
            }
            return createNormalMarker(item, bm)
        }

        private fun createZoomInMarker(bm: Bitmap?, item: PlaceInfo): Bitmap {
            if (zoomInBinding == null) {
                zoomInBinding =
                    MapLayoutMarkerPlaceZoomInBinding.inflate(LayoutInflater.from(BaseApplication.appContext))
            }
            if (bm != null) {
                zoomInBinding!!.imgIcon.setImageBitmap(bm)
            } else {
                // Without a bitmap, the icon left in the reused view from the previous marker is
                // cleared with a transparent drawable.
                zoomInBinding!!.imgIcon.setImageDrawable(transparentDrawable)
            }
            zoomInBinding!!.placeTv.text = item.placeName
            // The filled-in root view is turned into the bitmap that becomes the marker icon.
            return zoomInBinding!!.root.view2Icon()
        }

        private fun createNormalMarker(item: PlaceInfo, bm: Bitmap?): Bitmap {
            if (normalBinding == null) {
                normalBinding =
                    MapLayoutMarkerPlaceBinding.inflate(LayoutInflater.from(BaseApplication.appContext))
            }
            val num = item.clusterSize
            normalBinding!!.tvNum.text = item.getClusterSizeStr()
            // The count label shows only for a positive cluster size, so 0 hides it and 5 shows
            // it. Visibility is written only when it differs from the current state.
            if ((num > 0) != (normalBinding!!.tvNum.isVisible)) {
                normalBinding!!.tvNum.isVisible = num > 0
            }
            if (bm != null) {
                normalBinding!!.imgIcon.setImageBitmap(bm)
            } else {
                normalBinding!!.imgIcon.setImageDrawable(transparentDrawable)
            }
            return normalBinding!!.root.view2Icon()
        }

        private fun createSmallMarker(item: PlaceInfo, bm: Bitmap?): Bitmap {
            if (smallBinding == null) {
                smallBinding =
                    MapLayoutMarkerPlaceSmallBinding.inflate(LayoutInflater.from(BaseApplication.appContext))
            }
            val num = item.clusterSize
            smallBinding!!.tvNum.text = item.getClusterSizeStr()
            // Same rule as the normal layout: the count shows only when clusterSize is above 0.
            if ((num > 0) != (smallBinding!!.tvNum.isVisible)) {
                smallBinding!!.tvNum.isVisible = num > 0
            }
            if (bm != null) {
                smallBinding!!.imgIcon.setImageBitmap(bm)
            } else {
                smallBinding!!.imgIcon.setImageDrawable(transparentDrawable)
            }
            return smallBinding!!.root.view2Icon()
        }
    }

    /**
     * Sticky renderer. It asks for a 60dp icon in zoom-in mode and 36dp otherwise, and only the
     * zoom-in layout shows the place name.
     */
    class MapPlaceStickyMarker : IPlaceMarker {
        private val dp36 by lazy {
            36f.toPX
        }
        private val dp60 by lazy {
            60f.toPX
        }
        private val transparentDrawable by lazy {
            ColorDrawable(Color.TRANSPARENT)
        }
        private var normalBinding: MapLayoutMarkerPlaceStickyBinding? = null
        private var zoomInBinding: MapLayoutMarkerPlaceStickyZoomInBinding? = null

        override fun size(item: PlaceInfo): Int {
            return if (item.isZoomIn) {
                dp60
            } else {
                dp36
            }
        }

        override fun createPlaceMarker(bm: Bitmap?, item: PlaceInfo): Bitmap {
            if (item.isZoomIn) {
                return createZoomInMarker(bm, item)
            }
            return createNormalMarker(bm, item)
        }

        private fun createNormalMarker(bm: Bitmap?, item: PlaceInfo): Bitmap {
            if (normalBinding == null) {
                normalBinding =
                    MapLayoutMarkerPlaceStickyBinding.inflate(LayoutInflater.from(BaseApplication.appContext))
            }
            if (bm != null) {
                normalBinding!!.imgIcon.setImageBitmap(bm)
            } else {
                normalBinding!!.imgIcon.setImageDrawable(transparentDrawable)
            }
            return normalBinding!!.root.view2Icon()
        }

        private fun createZoomInMarker(bm: Bitmap?, item: PlaceInfo): Bitmap {
            if (zoomInBinding == null) {
                zoomInBinding =
                    MapLayoutMarkerPlaceStickyZoomInBinding.inflate(LayoutInflater.from(
                        BaseApplication.appContext))
                // The typeface and the 16sp text size are set once, at inflation, because later
                // calls reuse this binding.
                zoomInBinding!!.placeTv.setStrokeTypeface(
                    zoomInBinding!!.placeTv.getResources().getFont(R.font.poppins_semibold),
                    null)
                zoomInBinding!!.placeTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)
            }
            if (bm != null) {
                zoomInBinding!!.imgIcon.setImageBitmap(bm)
            } else {
                zoomInBinding!!.imgIcon.setImageDrawable(transparentDrawable)
            }
            zoomInBinding!!.placeTv.text = item.placeName
            return zoomInBinding!!.root.view2Icon()
        }
    }

    /**
     * Special renderer. It ignores both the loaded icon and the item and always returns the same
     * 28dp ALPHA_8 bitmap. onMarkerClicked ignores this type, and needZoomIn returns false for it.
     */
    class MapPlaceSpecialMarker : IPlaceMarker {
        private val dp28 by lazy {
            28f.toPX
        }
        private val transBitmap by lazy {
            Bitmap.createBitmap(dp28, dp28, Bitmap.Config.ALPHA_8)
        }

        override fun isSpecial(): Boolean {
            return true
        }

        override fun size(item: PlaceInfo): Int {
            return dp28
        }

        override fun createPlaceMarker(bm: Bitmap?, item: PlaceInfo): Bitmap {
            return transBitmap
        }
    }

    /**
     * One renderer per markerType value, shared by all markers of that type.
     */
    private val placeMarkerMap by lazy {
        HashMap<Int, IPlaceMarker>()
    }
    private fun getPlaceMarker(item: IBaseMarkerData): IPlaceMarker {
        val markerType = item.markerType
        var placeMarker = placeMarkerMap[markerType]
        if (placeMarker == null) {
            // Only sticky and special get their own renderers. Any other type value falls back to
            // MapPlaceMarker.
            placeMarker = when (markerType) {
                MapMarkerType.TYPE_PLACE_STICKY -> MapPlaceStickyMarker()
                MapMarkerType.TYPE_PLACE_SPECIAL -> MapPlaceSpecialMarker()
                else -> MapPlaceMarker()
            }
            placeMarkerMap[markerType] = placeMarker
        }
        return placeMarker
    }

    override fun insert(
        map: IMap,
        item: IMapMarkerData,
        markerList: ArrayList<IUTBaseModel>,
        marker2DataMap: HashMap<String, IMapMarkerData>,
    ) {
        // Work is queued under the item key so that delete can drop it through
        // removeMarkerInQueue.
        markerLoadUtil.addMarkerToQueue(item.key()) {
            //加载地点wrapper
            val realItem = getData<PlaceInfo>(item)
            val placeMarker = getPlaceMarker(realItem)
            insertMarker(placeMarker, realItem, map, markerList, marker2DataMap)
        }
    }

    private fun insertMarker(
        placeMarker: IPlaceMarker,
        realItem: PlaceInfo,
        map: IMap,
        markerList: ArrayList<IUTBaseModel>,
        marker2DataMap: HashMap<String, IMapMarkerData>,
    ) {
        // A non-empty list means this item already has a marker. The first entry is refreshed
        // instead of adding a second one.
        if (markerList.isNotEmpty()) {
            val firstMarker = markerList[0] as? IUTMarker
            firstMarker?.let {
                update(it, realItem, marker2DataMap)
            }
            return
        }
        //加载icon
        bitmapLoadUtil.loadIcon(realItem.key(), realItem.icon, placeMarker.size(realItem), true) { bm ->
            if (markerList.isNotEmpty()) {
                // The same check is made again after the icon load, because a marker may have been
                // bound to this list while the icon was loading.
                val firstMarker = markerList[0] as? IUTMarker
                firstMarker?.let {
                    update(it, realItem, marker2DataMap)
                }
                return@loadIcon
            }
            //根据数据从缓存获取marker
            var cacheMarker = markerLoadUtil.getMarkerFromCache(realItem.markerType)
            //构建bitmap
            val placeBitmap = placeMarker.createPlaceMarker(bm, realItem)
            // markerWeight is used as the z-index only when a new marker is added. A cached marker
            // gets only a new position and icon.
            val zIndex = realItem.markerWeight
            try {
                if (cacheMarker == null) {
                    cacheMarker = map.addBitmap(realItem.latLng, placeBitmap, zIndex)
                } else {
                    cacheMarker.position(realItem.latLng)
                    cacheMarker.icon(placeBitmap)
                }
                // An empty icon is recorded when no bitmap came back, so the stored state does not
                // claim the real icon was drawn.
                val icon = if (bm == null) "" else realItem.icon
                cacheMarker?.apply {
                    bind(this,
                        realItem,
                        markerList,
                        marker2DataMap,
                        PlaceExtObj(realItem.latLng.lat,
                            realItem.latLng.lng,
                            icon,
                            realItem.clusterSize,
                            realItem.isZoomIn,
                            realItem.isSmall()))
                }
                // With no bitmap, non-special markers go straight to update. It compares the
                // stored PlaceExtObj with the data and may queue another icon load. Special
                // markers never show the icon, so they skip this.
                if (!placeMarker.isSpecial() && bm == null) {
                    //失败才更新
                    update(map, realItem, markerList, marker2DataMap)
                }
            } catch (e: Throwable) {
                // Failures while adding, moving or binding the marker are printed and swallowed.
                e.printStackTrace()
            }
        }
    }

    override fun update(
        map: IMap,
        item: IMapMarkerData,
        markers: ArrayList<IUTBaseModel>?,
        marker2DataMap: HashMap<String, IMapMarkerData>,
    ) {
        // A null list means the item has no markers to refresh.
        if (markers == null) {
            return
        }
        val data = getData<PlaceInfo>(item)
        for (model in markers) {
            if (model is IUTMarker) {
                update(model, item, marker2DataMap)
                val extObj = model.extraObj
                if (extObj is PlaceExtObj) {
                    // The new coordinates are stored before moving the marker, so the next
                    // comparison starts from them.
                    if (extObj.posChange(data.latLng.lat, data.latLng.lng)) {
                        extObj.lat = data.latLng.lat
                        extObj.lng = data.latLng.lng
                        model.position(data.latLng)
                    }
                    // Only a change in icon, cluster size, zoom-in or small state causes a redraw.
                    // A change of position alone just moves the marker.
                    if (extObj.placeChange(data.icon, data.clusterSize, data.isZoomIn, data.isSmall())) {
                        markerLoadUtil.addMarkerToQueue(data.key()) {
                            // The renderer is chosen from the item's marker type when the queued
                            // job runs.
                            val placeMarker = getPlaceMarker(item)
                            //加载icon
                            bitmapLoadUtil.loadIcon(data.key(),
                                data.icon,
                                placeMarker.size(data)) { bm ->
                                extObj.num = data.clusterSize
                                // The stored state is updated inside the load callback, just
                                // before the redraw, so it matches what is about to be drawn.
                                extObj.icon = data.icon
                                extObj.isZoomIn = data.isZoomIn
                                extObj.isSmall = data.isSmall()
                                try {
                                    // The renderer's reused layout is refilled with this data and
                                    // drawn into a bitmap. Any failure is printed and the old icon
                                    // stays.
                                    val placeBitmap = placeMarker.createPlaceMarker(bm, data)
                                    model.icon(placeBitmap)
                                } catch (e: Throwable) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Drops any pending queued work and the loader state for this key. The marker object itself is
     * not removed here.
     */
    override fun delete(item: IMapMarkerData) {
        markerLoadUtil.removeMarkerInQueue(item.key())
        bitmapLoadUtil.clear(item.key())
    }

    override fun onMarkerClicked(item: IMapMarkerData) {
        val data = getData<PlaceInfo>(item)
        // Special markers have no click action.
        if (data.markerType == MapMarkerType.TYPE_PLACE_SPECIAL) {
            //特殊点
            return
        }
        // Whether the place's user is the current user sets three of the flags passed to
        // openPlaceInfo. The other two are always true.
        val isSelf = data.userId == UserCenter.currUid
        NavService.mapNav.openPlaceInfo(data,
            isSelf,
            true,
            isSelf,
            true,
            isSelf,
            data.from)
    }

    /**
     * Every place type except special reports needing zoom-in.
     */
    override fun needZoomIn(item: IMapMarkerData): Boolean {
        return item.markerType != MapMarkerType.TYPE_PLACE_SPECIAL
    }
}
