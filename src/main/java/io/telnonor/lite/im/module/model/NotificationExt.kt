/*
 * Holds the extension fields of a notification as an immutable data class, keeping the mention map
 * as a JSON string that atUserMap_2 decodes again on every read.
 */
package io.telnonor.lite.im.module.model

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.HashMap

data class NotificationExt(
    val customeKey: String,
    val challengeId: String,
    val groupInfoId: String,
    val videoId: String,
    val groupId: Long,
    val groupName: String,
    val nickname: String,
    val senderId: Long? = null,
    val ownerId: Long,
    val sessionType: Int? = null,
    val contentType: Int,
    val atUserMap: String? = null,
) {
    // Parses the JSON in atUserMap; an empty map when it is null or empty
    val atUserMap_2: HashMap<Long, AtUserInfo>
        get() {
            // The anonymous TypeToken subclass keeps the generic arguments, so Gson builds Long
            // keys and AtUserInfo values.
            val mapType = object : TypeToken<HashMap<Long, AtUserInfo>>() {}.type
            return if (atUserMap.isNullOrEmpty()) HashMap()
            else Gson().fromJson<HashMap<Long, AtUserInfo>>(atUserMap, mapType)!!
        }
}
