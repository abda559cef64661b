/*
 * Shows a prompt asking about the user's location, and the weather there, in the map title, using
 * a sub-layout that is inflated from the title binding on first use. setState and the show methods
 * all inflate it if needed, while hide does nothing before that. The weather row stays hidden
 * until showAskWeather makes it visible.
 */
package io.telnonor.lite.map.main.view.maptitle

import android.view.View
import io.telnonor.lite.map.data.WeatherBean
import io.telnonor.lite.modules.map.databinding.MapLayoutMapTitleInfoBinding
import io.telnonor.lite.modules.map.databinding.MapLayoutTitleInfoAskWeatherBinding
import io.cybezo.utwidget.utils.i18n

//询问地址和天气的状态
internal class AskWeatherStrategy(
    private val titleBinding: MapLayoutMapTitleInfoBinding
) : IMapTitleStrategy {

    private var binding: MapLayoutTitleInfoAskWeatherBinding? =
        null
    private val isInitBinding: Boolean
        get() = binding != null

    /**
     * Sets binding on the first call, so later calls never inflate again.
     */
    private fun checkAndInitBinding() {
        if (!isInitBinding) {
            binding =
                MapLayoutTitleInfoAskWeatherBinding.bind(titleBinding.vsAskAndWeather.inflate())
        }
    }

    override fun hide() {
        // Returns early so that hiding does not inflate the layout just to hide it.
        if (!isInitBinding) return
        binding?.let {
            if (it.layoutAskAndWeather.visibility == View.VISIBLE) {
                it.layoutAskAndWeather.visibility = View.GONE
            }
        }
    }

    override fun setState() {
        checkAndInitBinding()
        binding?.let {
            if (it.layoutAskAndWeather.visibility != View.VISIBLE) {
                it.layoutAskAndWeather.visibility = View.VISIBLE
            }
        }
    }


    fun showAsk() {
        checkAndInitBinding()
        // Passes the localized map_zoomme_toast text.
        binding?.tvAsk?.start(i18n("map_zoomme_toast"))
    }

    /**
     * 询问当前位置天气
     *
     */
    fun showAskWeather(weather: WeatherBean) {
        checkAndInitBinding()
        binding?.let {
            if (it.layoutAskWeather.visibility != View.VISIBLE) {
                it.layoutAskWeather.visibility = View.VISIBLE
            }
            // Always passes false, where the address strategy passes whether a zoneId was given.
            it.layoutAskWeather.showWeather(weather, false)
        }
    }

    /**
     * 该状态退出无需移除VIEW变化
     */
    override fun onCleared() {
    }
}
