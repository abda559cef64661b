/*
 * Keeps widget state in the default shared preferences through SPStaticUtils. This covers
 * per-widget data as Gson JSON under keys built from the widget id, a pipe-separated index of
 * those keys, the app entry time and flags for the spark widget. Saving and reading widget data
 * are skipped while the stored userId is 0.
 */
package io.telnonor.lite.utils

import com.blankj.utilcode.util.SPStaticUtils
import com.google.gson.Gson
import com.google.gson.GsonBuilder

import io.telnonor.lite.appwidget.AppWidgetData
import io.cybezo.core.log.CTLog

object SPUtils {

    private val gson: Gson = GsonBuilder().create()

    /**
     * Only a stored userId of exactly 0, which is also the default for a missing key, counts as
     * logged out.
     */
    private fun isNotLogin() = SPStaticUtils.getLong("userId") == 0L

    val tag: String
        get() {
            return SPStaticUtils.getString("tag_telnonor_sp")
        }

    private fun saveTag(key: String) {
        val tag = SPStaticUtils.getString("tag_telnonor_sp")
        // Adds the key only if it is absent. On an empty index the split yields one empty entry,
        // so saving "-5" stores "|-5".
        if (null == tag.split("|").find { it == key }) {
            SPStaticUtils.put("tag_telnonor_sp", StringBuffer(tag).append("|").append(key).toString())
        }
    }

    private fun removeTag(key: String) {
        val tag = SPStaticUtils.getString("tag_telnonor_sp")
        // This removes every entry equal to key from the list.
        SPStaticUtils.put("tag_telnonor_sp", tag.split("|").filter { it != key }.joinToString("|"))
    }


    fun saveEnterAppTime(time: Long) {
        SPStaticUtils.put("enter_time_sp", time)
    }

    fun getEnterAppTime(): Long {
        return SPStaticUtils.getLong("enter_time_sp")
    }

    fun getUserId(): Long {
        return SPStaticUtils.getLong("userId")
    }

    /**
     * Widget id 12 gives the key "-12"; the widget's data and its index entry both use this key.
     */
    private fun getKey(appWidgetId: Int): String {
        return "-$appWidgetId"
    }

    fun saveFriendData(appWidgetId: Int, appWidgetData: AppWidgetData) {
        if (isNotLogin()) return
        val value = gson.toJson(appWidgetData)
        val key = getKey(appWidgetId)
        SPStaticUtils.put(key, value)
        saveTag(key)
    }

    fun getFriendData(appWidgetId: Int): AppWidgetData? {
        CTLog.d(" AppWidget getFriendData isNotLogin ${isNotLogin()} ")
        if (isNotLogin()) return null
        val json = SPStaticUtils.getString(getKey(appWidgetId))
        CTLog.d(" AppWidget getFriendData json  ${getKey(appWidgetId)} $json")
        // A missing key reads as an empty string, and Gson returns null for that.
        return gson.fromJson(
            json, AppWidgetData::class.java
        )
    }

    /**
     * Runs without a login check, so data saved earlier is still removed after logout.
     */
    fun removeFriendData(appWidgetId: Int) {
        val key = getKey(appWidgetId)
        SPStaticUtils.remove(key)
        removeTag(key)
    }

    /**
     * Sets both the per-user flag and the global flag. A later setBindSparkWidget(false) clears
     * only the global one.
     */
    fun bindSparkWidgetByUserId(userId: Long) {
        SPStaticUtils.put("spark-${userId}", true)
        setBindSparkWidget(true)
    }

    fun getBindSparkWidgetByUserId(userId: Long): Boolean {
        return SPStaticUtils.getBoolean("spark-${userId}", false)
    }

    fun setBindSparkWidget(bind: Boolean) {
        SPStaticUtils.put("spark-widget", bind)
    }


    fun hasBindSparkWidget(): Boolean {
        return SPStaticUtils.getBoolean("spark-widget", false)
    }

}
