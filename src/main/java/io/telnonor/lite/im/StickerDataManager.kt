/*
 * Keeps the sticker list from the network as a JSON string in UTSPStore and reads it back as
 * StickerObj objects. loadStickerListData has to run first to fill the store. Until then
 * getStickerList returns null and getStickerByGroupId returns null.
 */
package io.telnonor.lite.im

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.telnonor.lite.data.sticker.StickerObj
import io.telnonor.lite.data.sticker.StickerObjRet
import io.telnonor.lite.net.CommonRepo
import io.cybezo.core.log.CTLog
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.utils.UTSPStore

object StickerDataManager {

    const val sticker_list_sp_key = "sticker_list_sp_key_v2"

    fun saveStickerList(json: String?) {
        // Null or empty input is stored as an empty string, which getStickerList treats as no
        // cached list.
        UTSPStore.put(sticker_list_sp_key, if (json.isNullOrEmpty()) "" else json)
    }

    fun getStickerList(): MutableList<StickerObj>? {
        val json = UTSPStore.getString(sticker_list_sp_key)
        if (json.isNullOrEmpty()) return null

        return Gson().fromJson<MutableList<StickerObj>>(
            json, object : TypeToken<ArrayList<StickerObj>>() {}.type
        )
    }

    fun getStickerByGroupId(groupId: Int): StickerObj? {
        // Only sticker-type entries count. If several share the group id, the last one wins. A
        // missing group body compares as id 0.
        return getStickerList().orEmpty()
            .filter { it.type == StickerObj.EMOJI_TYPE_STICKER }
            .lastOrNull { item ->
                (item.stickerGroupBody?.id ?: 0L) == groupId.toLong()
            }
    }

    // get sticker list from net
    suspend fun loadStickerListData() {
        val stickerData = CommonRepo.api.stickerList()
        if (stickerData is ApiResult.Success) {
            val json = Gson().toJson(stickerData.data.list)
            // Only a successful result replaces the cache; a failure is logged and leaves the
            // previous list in place.
            saveStickerList(json)
        } else {
            CTLog.e("getStickerData error $stickerData")
        }
    }

    suspend fun getStickerListData(): ApiResult<StickerObjRet> {
        return CommonRepo.api.stickerList()
    }
}
