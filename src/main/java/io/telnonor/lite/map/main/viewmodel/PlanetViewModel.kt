/*
 * Loads pages of now entries into nowList, carrying maxTime as a cursor between calls, and logs a
 * feed event for a planet.
 */
package io.telnonor.lite.map.main.viewmodel

import androidx.lifecycle.MutableLiveData
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.viewmodel.BaseViewModel
import io.telnonor.lite.now.data.NowLocationResult
import io.cybezo.core.net.http.ApiResult
import io.cybezo.data.map.PlanetNowBean
import io.cybezo.net.TelnonorRepo

class PlanetViewModel : BaseViewModel() {

	val nowList = MutableLiveData<MutableList<NowLocationResult>>()

	/**
	 * Null before the first load and sent as an empty string then.
	 */
	var maxTime: Long? = null


	fun loadPlanetNowList(plantId: Long, osmId: Long, level: Int) {
		launchOnUiTryCatch {
			val map = mutableMapOf(
				"plantId" to plantId,
				"osmId" to osmId,
				"level" to level,
				"maxTime" to (maxTime ?: ""),
				"size" to 30,
			)
			val response = TelnonorRepo.api.loadPlanetNowList(map)
			if (response is ApiResult.Success<PlanetNowBean>) {
				// The cursor only moves on success. A failure posts null and keeps the old cursor,
				// so a retry asks for the same page.
				maxTime = response.data.maxTime
				// Each page replaces the LiveData value rather than appending to it.
				nowList.postValue(response.data.nowList?.toMutableList())
			} else {
				nowList.postValue(null)
			}
		}
	}


	fun analyzePlanet(plantId: Long) {
		Analyze.event("planet_now_feed", mutableMapOf("id" to plantId))
	}
}
