/*
 * Throttles an action per user to once a day by keeping a JSON list of userId and timestamp pairs
 * in KVUser storage. isFrequentlyRequest reads the list and returns true when the user has no
 * entry or the entry is at least a day old. updateData stamps the current time for that user,
 * either updating the entry or appending a new one. Both methods re-read storage on every call, so
 * no state is held between calls apart from the last JSON text.
 */
package io.telnonor.lite.map.main.utils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.telnonor.lite.map.data.FuzzyAccurateLocationBean
import io.telnonor.lite.utils.KVUser

/**
 * 非精准点暴露
 * 关于频繁请求
 */
class FuzzyAccurateLocationUtils {

    /**
     * Overwritten from storage at the start of each method, so it never carries data between
     * calls.
     */
    private var json: String = ""

    private val gson: Gson = Gson()

    fun isFrequentlyRequest(userId: Long): Boolean {
        json = KVUser.getUserAccurateLocation
        if (json.isNullOrBlank()) {
            return true
        } else {
            val arrayList: ArrayList<FuzzyAccurateLocationBean> =
                gson.fromJson(json, object : TypeToken<ArrayList<FuzzyAccurateLocationBean>>() {}.type)
            val fuzzyAccurateLocationBean =
                arrayList.firstOrNull { it.userId == userId } ?: return true

            val timeSpan = System.currentTimeMillis() - fuzzyAccurateLocationBean.time
            // The threshold is 86,400,000 ms, and a gap of exactly one day already returns true.
            return timeSpan >= 1000 * 60 * 60 * 24
        }
    }

    fun updateData(userId: Long) {
        json = KVUser.getUserAccurateLocation
        val currentTime = System.currentTimeMillis()
        if (json.isNullOrBlank()) {
            val arrayList: ArrayList<FuzzyAccurateLocationBean> = arrayListOf(
                FuzzyAccurateLocationBean(userId, currentTime)
            )
            KVUser.getUserAccurateLocation = gson.toJson(arrayList)
        } else {
            val arrayList: ArrayList<FuzzyAccurateLocationBean> =
                gson.fromJson(json, object :  TypeToken<ArrayList<FuzzyAccurateLocationBean>>() {}.type)
            // The assignment inside let evaluates to Unit, which is not null, so the add after ?:
            // runs only when no entry matches. If duplicates exist, only the first match is
            // updated.
            arrayList.firstOrNull { it.userId == userId }?.let {
                it.time = currentTime
            } ?: arrayList.add(FuzzyAccurateLocationBean(userId, currentTime))
            KVUser.getUserAccurateLocation = gson.toJson(arrayList)
        }
    }
}
