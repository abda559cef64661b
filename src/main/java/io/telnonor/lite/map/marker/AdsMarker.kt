/*
 * Map marker that shows an advertisement image. loadContentView inflates the layout, records the
 * anchor and info views for visibility changes, and wires a throttled click listener. updateUI
 * loads the ad image into both the zoomed-out and the zoomed-in image views. visibleUI then hides
 * the whole marker when needShow fails. It shows either the small icon or the info layout
 * depending on isSmall, and it shows only the image view that matches the zoom state.
 */
package io.telnonor.lite.map.marker

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import io.telnonor.lite.map.data.MapLevel
import io.telnonor.lite.map.data.MarkerDataNew
import io.telnonor.lite.modules.map.databinding.MarkerAdsBinding
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.url

class AdsMarker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseMarkerNew(context, attrs, 0) {
    private lateinit var binding: MarkerAdsBinding
    override fun loadContentView() {
        binding = MarkerAdsBinding.inflate(LayoutInflater.from(context), this, true)
        // getVisibleChangeViews returns this lateinit array, so it must be assigned here before
        // anything reads it.
        views = arrayOf(
            binding.vAnchor,
            binding.layoutAdsInfo
        )
        binding.layoutAdsInfo.let {
            it.forbidSimulateClick()
            it.setOnClickListener(AdsMarkerSingleClickListener(it, 800, this))
        }
    }

    override fun updateUI(markerData: MarkerDataNew) {
        markerData.adsInfo?.let { ad ->
            binding.imgAds.apply {
                // Both image views receive the same URL. visibleUI decides which one is actually
                // displayed.
                url(ad.url, null, null, null, null, null, null, null, true)
            }
            binding.imgAdsZoomIn.apply {
                url(ad.url, null, null, null, null, null, null, null, true)
            }
        }
    }

    override fun visibleUI() {
        super.visibleUI()
        val needShow = needShow()
        applyVisible(this, needShow)

        applyVisible(binding.markerSmallIv, isSmall())

        applyVisible(binding.layoutAdsInfo, !isSmall())

        applyVisible(binding.imgAds, isZoomOut())
        applyVisible(binding.imgAdsZoomIn, isZoomIn())

    }

    private fun needShow(): Boolean {
        // Markers in the focus layer are always shown, whatever their ad data says.
        if (isInFocusMarkerLayer) {
            return true
        }
        // Missing marker data or missing ad info hides the marker.
        val data = currData ?: return false
        val ad = data.adsInfo ?: return false
        val ext = ad.ext
        // If the ad's ext has a valid level, that level is turned into a zoom for the current map
        // type. For example, if the level maps to zoom 15, a map zoom of 14 hides the marker and
        // 15 shows it. Without a valid level, it falls back to isZoomLevelII.
        return if (ext != null && MapLevel.isValidLevel(ext.level)) {
            val mapType = getCurrShowMapType(data.mapType)
            data.mapZoom >= MapLevel.getZoomByLevel(ext.level, mapType)
        } else {
            isZoomLevelII()
        }
    }

    override fun getSmallView() = binding.markerSmallIv

    override fun getVisibleChangeViews() = views

    private lateinit var views: Array<View>
}

// Changes the visibility only when it differs from the wanted state
private fun applyVisible(view: View, visible: Boolean) {
    // A view that is INVISIBLE counts as hidden, so hiding it leaves it INVISIBLE rather than
    // setting it to GONE.
    if (visible != (view.visibility == View.VISIBLE)) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
