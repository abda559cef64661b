/*
 * Draws a place marker on the map. loadContentView inflates the layout and records the icon and
 * point views for the base class. updateUI decides from the zoom whether the whole marker is
 * visible, then fills in the label text, font and icon from the place data. visibleUI then sizes
 * the icon and switches it, the small icon, the point and the label on or off according to the
 * zoom state the base marker reports.
 */
package io.telnonor.lite.map.marker

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import io.telnonor.lite.map.data.MapLevel
import io.telnonor.lite.map.data.MarkerDataNew
import io.telnonor.lite.map.utils.PlaceUtil
import io.telnonor.lite.modules.map.databinding.MarkerPlaceStickersBinding
import io.telnonor.lite.utils.ex.singleClick
import io.telnonor.lite.utils.ex.url
import io.cybezo.core.log.CTLog
import io.cybezo.core.utils.ext.toPX
import io.cybezo.widget.lib.R

class PlaceStickersMarker : BaseMarkerNew {
    private val TAG = "PlaceStickersMarker"

    private lateinit var binding: MarkerPlaceStickersBinding

    /**
     * Built once in loadContentView and returned by getVisibleChangeViews, so every call hands the
     * base class the same array.
     */
    private lateinit var views: Array<View>

    private val log = CTLog("Map_PlaceStickersMarker\uff1a")

    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs, 0)

    override fun loadContentView() {
        binding = MarkerPlaceStickersBinding.inflate(LayoutInflater.from(context), this, true)
        views = arrayOf(binding.placeIv, binding.pointView)
        binding.placeIv.singleClick { SL.e(TAG, "placeIv SingleClick!") }
    }

    override fun updateUI(markerData: MarkerDataNew) {
        val visibilityState = needShow(markerData)
        // Visibility is only assigned when it changes. GONE rather than INVISIBLE means a hidden
        // marker takes no layout space.
        if (visibilityState != (visibility == View.VISIBLE)) {
            visibility = if (visibilityState) View.VISIBLE else View.GONE
        }

        val placeData = markerData.placeData
        if (placeData != null) {
            // Place type 1 gets its label from PlaceUtil's language-based name. Every other type
            // uses the user path name.
            val placeName = if (placeData.placeType == 1) {
                PlaceUtil.getNameByLanguage(placeData.name)
            } else {
                placeData.userPathName
            }
            // The name is padded with one space on each side, so "Park" becomes " Park ".
            binding.placeTv.text = " $placeName "

            // The font and the 16sp size are applied again on every update, not once at inflation.
            val fontType = resources.getFont(R.font.poppins_semibold)
            binding.placeTv.setStrokeTypeface(fontType, null)
            binding.placeTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)

            binding.placeIv.url(url = placeData.icon, isLogo = true)
        }
    }

    // Hidden when the current map zoom is below the zoom required by the place's show tier
    private fun needShow(markerData: MarkerDataNew): Boolean {
        // A marker in the focus layer ignores its zoom tier and is always shown.
        if (isInFocusMarkerLayer) {
            return true
        }
        // Missing place data, a place type other than 1, or a show tier that is null or fails
        // isValidLevel all leave the marker shown.
        val placeData = markerData.placeData ?: return true
        val showTier = placeData.showTier
        if (placeData.placeType == 1
            && showTier != null
            && MapLevel.isValidLevel(showTier)
        ) {
            val mapZoom = markerData.mapZoom
            val mapType = getCurrShowMapType(markerData.mapType)
            val zoomByLevel = MapLevel.getZoomByLevel(showTier, mapType)
            // For example, if the tier maps to zoom 12 for the current map type, zoom 11 hides the
            // marker, while 12 and above show it.
            return mapZoom >= zoomByLevel
        }
        return true
    }

    override fun visibleUI() {
        super.visibleUI()

        // The small icon appears only in the small state, and placeIv only outside it.
        val smallState = isSmall()
        if (binding.markerSmallIv.isVisible != smallState) {
            binding.markerSmallIv.isVisible = smallState
        }

        // The icon edge is 60 when zoomed in and 36 otherwise, converted with toPX. Reassigning
        // layoutParams makes the view take the new size.
        val size = (if (isZoomIn()) 60F else 36F).toPX
        val layoutParams = binding.placeIv.layoutParams
        layoutParams.width = size
        layoutParams.height = size
        binding.placeIv.layoutParams = layoutParams
        val nonSmallState = !isSmall()
        if (binding.placeIv.isVisible != nonSmallState) {
            binding.placeIv.isVisible = nonSmallState
        }

        val pointViewState = isZoomOut()
        if (binding.pointView.isVisible != pointViewState) {
            binding.pointView.isVisible = pointViewState
        }

        val tvState = isZoomIn()
        if (binding.placeTv.isVisible != tvState) {
            binding.placeTv.isVisible = tvState
        }
    }

    override fun getSmallView(): View {
        return binding.markerSmallIv
    }

    override fun getVisibleChangeViews(): Array<View> {
        return views
    }

    /**
     * The offset is 4 (converted with toPX) in the focus layer or when currState is 2, and 0 in
     * every other case.
     */
    override fun getOffsetY(currState: Int): Int {
        if (isInFocusMarkerLayer) {
            return 4F.toPX
        }
        return if (currState == 2) {
            4F.toPX
        } else 0
    }
}
