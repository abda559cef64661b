/*
 * Finds the place at the map camera's center through UserLocationManager, puts its name in the
 * address view and fills a weather layout for it. showWeather runs the flow. It looks the place up
 * twice: once at the camera zoom for the name, and once with needChangeZoom set to get the level
 * and osmId that decide the weather. It then either hides the layout or fetches weather through
 * getWeatherData. That method serves from an in-memory cache keyed by a nonzero osmId and falls
 * back to getWeatherDataByLatLng on a miss.
 */
package io.telnonor.lite.map.main.viewmodel

import android.view.View
import io.telnonor.lite.map.ICameraPosition
import io.telnonor.lite.map.data.MapLevel
import io.telnonor.lite.map.data.MapPlaceBean
import io.telnonor.lite.map.data.WeatherBean
import io.telnonor.lite.map.manager.UserLocationManager
import io.telnonor.lite.view.WeatherLayout
import io.cybezo.core.net.http.ApiResult
import io.cybezo.net.TelnonorRepo
import io.cybezo.utwidget.UTTextView

class MapWeatherCase {

	/**
	 * Private and only written here, so entries live as long as this object and a place keeps its
	 * first fetched weather.
	 */
	private val cacheWeather = mutableMapOf<Long, WeatherBean>()

	/** 展示天气信息 **/
	suspend fun showWeather(
		layoutWeather: WeatherLayout, tvAddress: UTTextView,
		cameraPosition: ICameraPosition,
		hideWeather: Boolean = false, hasZoneId: Boolean = false
	) {
		// 获取地图中心点信息和天气信息
		val place = getScreenCenterMapPlace(cameraPosition)
		val placeName = place?.placeName ?: ""// 地名
		// This lookup's level and osmId drive the weather decision, separate from the name shown
		// above.
		val placeWeather = getScreenCenterMapPlace(cameraPosition, true)
		tvAddress.setText(placeName)
		// The address is set before this check, so hiding weather still updates the name.
		if (hideWeather) {
			// 天气布局隐藏不需要查询天气信息
			if (layoutWeather.visibility == View.VISIBLE) {
				layoutWeather.visibility = View.GONE
			}
			return
		}
		// 天气布局仅L3及以上等级显示
		val level = placeWeather?.level ?: 0
		// A null place counts as level 0. For example, level 2 hides the layout and returns
		// without any network call.
		if (level < 3) {
			if (layoutWeather.visibility == View.VISIBLE) {
				layoutWeather.visibility = View.GONE
			}
			return
		}
		val lat = cameraPosition.centerLatLng().lat
		val lng = cameraPosition.centerLatLng().lng
		val osmId = placeWeather?.osmId
		val weather = getWeatherData(lat, lng, osmId)
		// On a failed fetch the layout keeps its current visibility and old content.
		if (weather != null) {
			if (layoutWeather.visibility != View.VISIBLE) {
				layoutWeather.visibility = View.VISIBLE
			}
			layoutWeather.showWeather(weather, hasZoneId)
		}
	}

	/** 获取当前中心点位地理位置的名称 **/
	suspend fun getScreenCenterMapPlace(
		cameraPosition: ICameraPosition,
		needChangeZoom: Boolean = false
	): MapPlaceBean? {
		// 当前的地图缩放等级
		var currentZoom = cameraPosition.zoom()
		// The zoom is replaced by RANK_ZOOM_IV only when asked and when the zoom exceeds
		// RANK_ZOOM_III.
		if (needChangeZoom && currentZoom > MapLevel.RANK_ZOOM_III) {
			currentZoom = MapLevel.RANK_ZOOM_IV
		}
		// Returns null when no manager is available, which showWeather treats as no name and level
		// 0.
		val placeManager = UserLocationManager.get() ?: return null
		val lat = cameraPosition.centerLatLng().lat
		val lng = cameraPosition.centerLatLng().lng
		return placeManager.getPlaceName(lat, lng, currentZoom, 0, relay = 1)
	}

	/** 获取用户定位的地理位置 **/
	suspend fun getUserWeatherPlace(
		lat: Double, lng: Double,
	): MapPlaceBean? {
		val placeManager = UserLocationManager.get() ?: return null
		return placeManager.getPlaceName(lat, lng, MapLevel.RANK_ZOOM_IV, 0, relay = 1)
	}

	/** 获取天气信息 **/
	suspend fun getWeatherData(
		lat: Double, lng: Double, osmId: Long?
	): WeatherBean? {
		var weatherBean: WeatherBean? = null
		// A null or 0 osmId skips the cache for both read and write, so every such call goes to
		// the network.
		if (osmId != null && osmId != 0L) {
			weatherBean = cacheWeather[osmId]
		}
		if (weatherBean == null) {
			weatherBean = getWeatherDataByLatLng(lat, lng, osmId)
			if (weatherBean != null && osmId != null && osmId != 0L) {
				cacheWeather[osmId] = weatherBean
			}
		}
		// This is stamped on every returned bean, including cache hits, where it equals the key
		// the bean is stored under.
		weatherBean?.tempOsmId = osmId
		return weatherBean
	}

	suspend fun getWeatherDataByLatLng(
		lat: Double,
		lng: Double,
		osmId: Long?
	): WeatherBean? {
		val params = hashMapOf<String, Any>("lat" to lat, "lon" to lng)
		if (osmId != null && osmId != 0L) {
			params["osmId"] = osmId
		}
		val result = TelnonorRepo.api.loadWeatherData(params)
		// Any result that is not Success becomes null.
		return (result as? ApiResult.Success<WeatherBean>)?.data
	}
}
