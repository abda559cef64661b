package io.telnonor.lite.map.footstep.viewmodel

import io.cybezo.core.net.http.ApiResult
import io.cybezo.data.footstep.FootstepRequest
import io.cybezo.net.TelnonorRepo
import io.cybezo.utwidget.UTFrameAnimView
import io.cybezo.utwidget.utils.i18n
import io.cybezo.view.StrokeTextView
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.analyze.AnalyzeEventKey
import io.telnonor.lite.base.viewmodel.BaseViewModel
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.data.footstep.FootstepInfo
import io.telnonor.lite.map.data.place.PlaceInfo
import io.telnonor.lite.map.manager.UserLocationManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Footstep signing on the map pages.
 */
class FootStepSignViewModel : BaseViewModel() {

    private val signSuccessAnimCase by lazy { SignSuccessAnimCase() }

    /**
     * Plays the sign-success frames and then the text, which tells a newly created place from a
     * place signed again; onFinish runs once the frames are done.
     */
    fun playSignSuccessAnim(
        tvSignSuccess: StrokeTextView,
        animSignSuccess: UTFrameAnimView,
        isNewPlace: Boolean,
        onFinish: () -> Unit
    ) {
        val text = if (isNewPlace) i18n("foot_creat_done") else i18n("foot_creatold_done")
        signSuccessAnimCase.playSignSuccessAnim(this, tvSignSuccess, animSignSuccess, text, onFinish)
    }

    /**
     * The street of the sign location; an empty string when the lookup fails or has no street.
     */
    suspend fun getStreetInfo(latAndLng: LatAndLng): String {
        return withContext(Dispatchers.IO) {
            val address = UserLocationManager.get()?.locationAddress(latAndLng.lat, latAndLng.lng)
            address?.address?.street ?: ""
        }
    }

    /**
     * Binds the special place picked for a lodging place (home, work, school: a place made on the
     * device with a category type) to that lodging place on the server. Null when it fails.
     */
    suspend fun bindSpecialInfo(placeInfo: PlaceInfo, target: PlaceInfo): PlaceInfo? {
        val params = hashMapOf<String, Any>(
            "placeId" to placeInfo.id,
            "name" to (target.userPathName ?: target.placeName ?: ""),
            "nameId" to (target.nameId ?: ""),
            "categoryId" to (target.categoryId ?: 0L),
            "categoryType" to (target.categoryType ?: 0),
            "longitude" to target.longitude,
            "latitude" to target.latitude
        )
        val result = TelnonorRepo.api.updateLodgingPlace(params)
        return if (result is ApiResult.Success) result.data else null
    }

    /**
     * Signs the footstep at [location] on [placeInfo], together with the footsteps of
     * [needSignList] (the unknown stays picked on the batch page) and the tagged friends.
     * [callback] gets the signed footstep, or null when the request fails.
     */
    suspend fun addFootstep(
        location: LatAndLng,
        addressData: Map<String, String>?,
        placeInfo: PlaceInfo,
        place: String?,
        unknownId: Long,
        nameId: String?,
        needSignList: ArrayList<FootstepInfo>?,
        stayId: Long,
        tagUserIds: ArrayList<Long>,
        suckPoiId: Long?,
        suckPlaceType: Int?,
        callback: (FootstepInfo?) -> Unit
    ) {
        val request = FootstepRequest(
            categoryId = placeInfo.categoryId,
            name = place,
            latitude = location.lat,
            longitude = location.lng,
            unknown = unknownId != 0L,
            unknownId = unknownId,
            nearbyUnknownIds = needSignList?.mapNotNull { it.id },
            tagUserIds = tagUserIds,
            placeType = placeInfo.placeType,
            placeId = placeInfo.id,
            nameId = nameId ?: placeInfo.nameId,
            addressData = addressData,
            stayId = stayId,
            suckPlaceType = suckPlaceType,
            suckPoiId = suckPoiId
        )
        val result = TelnonorRepo.api.addFootstep(request)
        if (result is ApiResult.Success) {
            Analyze.event(AnalyzeEventKey.EVENT_KEY_FOOT_MARK_SUCCEED, mapOf(
                "location_sort" to (placeInfo.categoryId ?: "").toString(),
                "location_type" to locationType(placeInfo),
                "tag_friends" to tagUserIds.size.toString()
            ))
            callback(result.data)
        } else {
            callback(null)
        }
    }

    fun onPageOpen(startTime: Long, place: String?, placeInfo: PlaceInfo, targetPlace: PlaceInfo?) {
        val shown = targetPlace ?: placeInfo
        Analyze.event(AnalyzeEventKey.EVENT_KEY_VIEW_FOOT, mapOf(
            "page_name" to "foot_sign",
            "duration_foot" to stayMinutes(startTime).toString(),
            "location_name" to (place ?: ""),
            "location_sort" to (shown.categoryId ?: "").toString(),
            "location_type" to locationType(shown)
        ))
    }

    /**
     * [fromPlaceCard] tells the tap on the place card from the tap on the mark-place button.
     */
    fun analyzeEditPlace(fromPlaceCard: Boolean = true) {
        Analyze.event("foot_edit_place", mapOf(
            "from" to if (fromPlaceCard) "place_card" else "mark_place"
        ))
    }

    fun tagFriends() {
        Analyze.event(AnalyzeEventKey.EVENT_KEY_TAG_FRIENDS, mapOf("from" to "foot_sign"))
    }

    fun onSignClicked(
        startTime: Long,
        place: String?,
        placeInfo: PlaceInfo,
        targetPlace: PlaceInfo?,
        hasTagFriends: Boolean,
        from: String,
        locationSource: String?
    ) {
        val shown = targetPlace ?: placeInfo
        Analyze.event(AnalyzeEventKey.EVENT_KEY_FOOT_MARK, mapOf(
            "duration_foot" to stayMinutes(startTime).toString(),
            "location_name" to (place ?: ""),
            "location_sort" to (shown.categoryId ?: "").toString(),
            "location_type" to locationType(shown),
            "tag_friends" to hasTagFriends.toString(),
            "from" to from,
            "location_source" to (locationSource ?: "")
        ))
    }

    /**
     * Whole minutes from [startTime] to now, at least 1.
     */
    private fun stayMinutes(startTime: Long): Long {
        val duration = (System.currentTimeMillis() - startTime) / 60000
        return if (duration < 1L) 1L else duration
    }

    private fun locationType(placeInfo: PlaceInfo): String {
        return when (placeInfo.placeType) {
            2 -> "private"
            else -> "public"
        }
    }

    override fun onCleared() {
        super.onCleared()
        signSuccessAnimCase.onCleared()
    }
}
