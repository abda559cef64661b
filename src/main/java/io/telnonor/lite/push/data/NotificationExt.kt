/*
 * Carries the extra fields of a group push notification, keeping the at-mention data as a raw JSON
 * string that is parsed on demand.
 */
package io.telnonor.lite.push.data

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.telnonor.lite.im.module.model.AtUserInfo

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
    val atUserMap: String? = null
) {
    // Parses the JSON in atUserMap; empty map when it is null or empty
    fun getAtUserMap(): HashMap<Long, AtUserInfo> {
        // The anonymous TypeToken subclass keeps the generic key and value types at runtime, so
        // Gson turns the JSON keys into Long values and the entries into AtUserInfo objects.
        val mapType = object : TypeToken<java.util.HashMap<Long, AtUserInfo>>() {}.type
        // A new Gson is built on each call; malformed JSON throws.
        return if (atUserMap.isNullOrEmpty()) HashMap() else Gson().fromJson<HashMap<Long, AtUserInfo>>(atUserMap, mapType)!!
    }
}
