/*
 * Fills the feed head from a successful weather response with the place name, weather icon,
 * temperature and local time. The zoom decides whether the weather views are visible. The title is
 * always made visible, even when the place name is null.
 */
package io.cybezo.ui.now.feed

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import com.blankj.utilcode.util.NumberUtils
import io.telnonor.lite.map.data.MapLevel
import io.telnonor.lite.map.data.MapPlaceBean
import io.telnonor.lite.map.data.WeatherBean
import io.telnonor.lite.sinkmodule.databinding.FragmentNowFeedLayoutBinding
import io.telnonor.lite.utils.ex.url
import io.cybezo.core.net.http.ApiResult

internal fun loadPlanetHeadUi(
    zoom: Float,
    mBinding: FragmentNowFeedLayoutBinding,
    mapPlaceBean: MapPlaceBean?,
    result: ApiResult.Success<WeatherBean>,
    feedVM: NowFeedViewModel
) {
    // Above RANK_ZOOM_III the head, temperature, time and icon views are shown; at or below it
    // they are GONE, but their contents are still set.
    if (zoom > MapLevel.RANK_ZOOM_III) {
        mBinding.run {
            temperatureTv.visibility = View.VISIBLE;viewHead.visibility = View.VISIBLE
            timeTv.visibility = View.VISIBLE;iconWond.visibility = View.VISIBLE
        }
    }else{
        mBinding.run {
            temperatureTv.visibility = View.GONE;viewHead.visibility = View.GONE
            timeTv.visibility = View.GONE;iconWond.visibility = View.GONE
        }
    }
    mBinding.run {
        titleView.text = mapPlaceBean?.placeName
        titleView.visibility = View.VISIBLE
        iconWond.url(result.data.weatherIcon)
        iconWond.imageTintList = ColorStateList.valueOf(Color.WHITE)
        // feelsLike is in Kelvin
        temperatureTv.text = "${NumberUtils.format(result.data.feelsLike - 273.15, 1)}°C"
        // timezoneDiff is scaled by 1000, so 3600 becomes 3600000, before getPlaceZoneTime formats
        // it.
        timeTv.text = feedVM.getPlaceZoneTime(result.data.timezoneDiff * 1000L)
    }

}
