/*
 * Fetches a place ranking from the map API and fills each entry's remark with the contact's remark
 * name before returning the list; a failed call yields null.
 */
package io.telnonor.lite.map.place.viewmodel

import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.module.ContactModule
import io.telnonor.lite.map.data.place.PlaceRankData
import io.telnonor.lite.map.nets.MapRepo
import io.cybezo.core.log.CTLog
import io.cybezo.core.net.http.ApiResult

class PlaceRankCase {

    suspend fun loadPlaceRank(placeId: Long, size: Int): ArrayList<PlaceRankData>? {
        val result = MapRepo.api.getPlaceRank(placeId, size = size)
        if (result is ApiResult.Success) {
            result.data.forEach {
                // Look up the registered contact module; it must have been registered beforehand
                val moduleClass = ContactModule::class
                // This runs once per entry, so an empty result never checks, and a missing module
                // throws a RuntimeException out of this suspend call.
                if (!IMMgr.moduleMap.containsKey(moduleClass)) {
                    CTLog.e("GETModule", "no module:$moduleClass")
                    throw RuntimeException("no module:$moduleClass reg")
                }
                val contactModule = IMMgr.moduleMap[moduleClass] as ContactModule
                // The remark becomes null when no contact exists for that user.
                it.remark = contactModule.getContact(it.userId)?.remarkName
            }
            return result.data
        }
        return null
    }


}
