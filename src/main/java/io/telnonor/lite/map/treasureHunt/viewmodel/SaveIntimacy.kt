/*
 * Saves one relationship type for every selected user id through the map API. On success it logs
 * an analytics event and posts the server data to intimacyData; any other result posts "intimacy-"
 * to errorData. The job runs in viewModelScope, so it is cancelled with the view model.
 */
package io.telnonor.lite.map.treasureHunt.viewmodel

import androidx.lifecycle.viewModelScope
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.map.nets.MapRepo
import io.cybezo.core.net.http.ApiResult
import io.cybezo.ui.mine.intimacy.RelationFragment.ChoiceRelationInfo
import io.cybezo.ui.mine.intimacy.RelationFragment.RelationSaveInfo
import kotlinx.coroutines.launch

fun THViewModel.saveIntimacy(
    relationInfo: ChoiceRelationInfo,
    relationship: Int
) = viewModelScope.launch {
    val relationSave = ArrayList<RelationSaveInfo>()
    // Each id gets its own entry with the same relationship and mutual-check flag, and 0 as the
    // fourth value.
    relationInfo.ids.forEach {
        relationSave.add(
            RelationSaveInfo(
                it,
                relationship,
                relationInfo.checkEachOtherSStatus,
                0
            )
        )
    }
    val body = hashMapOf<String, Any>(
        "intimacies" to relationSave,
        "checkFriendStatus" to relationInfo.checkEachOtherSStatus
    )
    val response = MapRepo.api.saveIntimacyV2(body)
    if (response is ApiResult.Success) {
        val map = hashMapOf<String, Any>()
        var userId = ""
        // Joins the ids with commas and no leading comma, so ids 7 and 9 give "7,9".
        relationInfo.ids.forEachIndexed { index, id ->
            userId = if (index == 0) {
                "$userId$id"
            } else {
                "$userId,$id"
            }
        }
        map["upal_id"] = userId
        // A relationship other than 0, 1 or 2 leaves "type" out of the event map.
        when (relationship) {
            0 -> map["type"] = "couple"
            1 -> map["type"] = "bff"
            2 -> map["type"] = "family"
        }
        map["from"] = "coin_share_guide"
        map["choice"] = if (relationInfo.checkEachOtherSStatus) {
            " yes"
        } else {
            "no"
        }
        Analyze.event("relation_set_apply", map)
        intimacyData.postValue(response.data)
    } else {
        errorData.postValue("intimacy-")
    }
}
