/*
 * Deletes places and adds or removes bookmarks through suspend calls to MapRepo.api. The given
 * PlaceInfo is updated and posted on LiveEventBus only when the call returns ApiResult.Success. A
 * null place fails at once, with no network call.
 */
package io.telnonor.lite.map.place.viewmodel

import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.map.data.place.PlaceInfo
import io.telnonor.lite.map.nets.MapRepo
import io.cybezo.core.net.http.ApiResult

class PlaceOperateCase {

    companion object {
        /**
         * Status codes returned by the collect methods; the sign tells adding (1) from removal
         * (-1), and 0 covers both null input and API failure.
         */
        const val FAILED_OPERATE = 0

        const val SUCCESS_COLLECT = 1

        const val SUCCESS_CANCEL_COLLECT = -1
    }

    suspend fun deletePlace(placeInfo: PlaceInfo?): PlaceInfo? {
        placeInfo ?: return null
        // place type 1 is deleted through the public sign endpoint
        val repo = if (placeInfo.placeType != 1) {
            MapRepo.api.deletePlace(placeInfo.id)
        } else {
            MapRepo.api.deletePublicSignPlace(placeInfo.id)
        }
        if (repo is ApiResult.Success) {
            // Observers of "delete_place" receive this same instance, and deletePlace returns it
            // too.
            LiveEventBus.get<PlaceInfo>("delete_place").post(placeInfo)
            return placeInfo
        }
        return null
    }

    // 取消收藏
    suspend fun cancelCollect(placeInfo: PlaceInfo?, needNotify: Boolean = true): Int {
        placeInfo ?: return FAILED_OPERATE
        val apiResult = MapRepo.api.cancelCollect(placeInfo.id)
        if (apiResult is ApiResult.Success) {
            // Flags change only after success, so a failed request leaves the object untouched.
            placeInfo.bookmark = false
            // Passing false changes the object but posts no "collect_place_change" event.
            if (needNotify) {
                LiveEventBus.get<PlaceInfo>("collect_place_change").post(placeInfo)
            }
            return SUCCESS_CANCEL_COLLECT
        }
        return FAILED_OPERATE
    }

    // 添加收藏
    suspend fun collectPlace(placeInfo: PlaceInfo?, needNotify: Boolean = true): Int {
        placeInfo ?: return FAILED_OPERATE
        val params = hashMapOf(
            "placeId" to placeInfo.id,
        )
        val apiResult = MapRepo.api.collectPlace(params)
        if (apiResult is ApiResult.Success) {
            placeInfo.bookmark = true
            // The device clock in milliseconds is used here, not a server time.
            placeInfo.bookmarkTime = System.currentTimeMillis()
            if (needNotify) {
                LiveEventBus.get<PlaceInfo>("collect_place_change").post(placeInfo)
            }
            return SUCCESS_COLLECT
        }
        return FAILED_OPERATE
    }
}
