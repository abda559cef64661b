package io.telnonor.lite.map.main.viewmodel

import androidx.lifecycle.MutableLiveData
import io.telnonor.lite.base.viewmodel.BaseViewModel
import io.telnonor.lite.map.data.WeatherBean

/**
 * The weather of a place: [loadWeatherData] fetches it through [MapWeatherCase] and posts it on
 * [weatherData] (null when the fetch fails).
 */
class WeatherViewModel : BaseViewModel() {

    val weatherData = MutableLiveData<WeatherBean?>()

    private val mapWeatherCase by lazy { MapWeatherCase() }

    fun loadWeatherData(osmId: Long, lat: Double, lng: Double) {
        launchOnUiTryCatch({
            weatherData.value = mapWeatherCase.getWeatherData(lat, lng, osmId)
        }, {
            weatherData.value = null
        })
    }
}
