/*
 * Helpers for the app widget module. Several functions walk the same stored string SPUtils.tag:
 * they split it on "|" into entries, split each entry on "-", parse the second part as a widget id
 * and load that id's saved friend data. Depending on the function, they then broadcast an update,
 * count the entry, collect its provider name or clear its userId. getToken fetches a token and
 * user id through a content provider call and stores them in WidgetRepo and UserCenter. The
 * remaining helpers map battery levels and weather icon codes to drawables, and format
 * temperature, clock time and elapsed-time checks.
 */
package io.telnonor.lite.utils

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import com.blankj.utilcode.util.NumberUtils
import io.telnonor.lite.appwidget.AppWidgetData
import io.telnonor.lite.base.BaseAppWidget
import io.telnonor.lite.modules.appwidget.R
import io.telnonor.lite.net.WidgetRepo
import io.cybezo.core.log.CTLog
import io.cybezo.core.user.UserCenter
import io.cybezo.core.user.UserDataContentProvider
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

object AppWidgetUtils {


    fun updateAppWidget(context: Context) {
        try {
            // For example, "a-3|b-7" yields ids 3 and 7. An entry without "-" fails at split[1],
            // and a non-numeric id fails in parseInt; either exception is caught below and ends
            // the loop, so the later entries are skipped.
            val allFriendInfo = SPUtils.tag
            allFriendInfo?.split("|")?.forEach {
                if (it.isNotBlank()) {
                    val split = it.split("-")
                    val id = Integer.parseInt(split[1])
                    val friendData = SPUtils.getFriendData(id)
                    val providerName = friendData?.providerName
                    // Only ids whose saved friend data has a provider name get a broadcast; the
                    // other ids are skipped without logging.
                    if (providerName != null) {
                        BaseAppWidget.sendUpdateBroadcast(context, id, providerName)
                    }
                }
            }
        } catch (e: Exception) {
            CTLog.e(" AppWidget updateAppWidget error ${e.message} ")
        }
    }

    /**
     * Counts the same entries that updateAppWidget would broadcast to. If an entry fails to parse,
     * it returns the count reached up to that point.
     */
    fun getAppWidgetCount(): Int {
        var count = 0
        try {
            val allFriendInfo = SPUtils.tag
            allFriendInfo?.split("|")?.forEach {
                if (it.isNotBlank()) {
                    val split = it.split("-")
                    val id = Integer.parseInt(split[1])
                    val friendData = SPUtils.getFriendData(id)
                    val providerName = friendData?.providerName
                    if (providerName != null) {
                        count++
                    }
                }
            }
        } catch (e: Exception) {
            CTLog.e(" AppWidget getAppWidgetCount error ${e.message} ")
        }

        return count
    }

    /**
     * Provider names are returned in the order of the stored string, and duplicates are kept. If
     * an entry fails to parse, the names collected before it are still returned.
     */
    fun getAppWidgetProviderName(): ArrayList<String> {
        val list = ArrayList<String>()
        try {
            val allFriendInfo = SPUtils.tag
            allFriendInfo?.split("|")?.forEach {
                if (it.isNotBlank()) {
                    val split = it.split("-")
                    val id = Integer.parseInt(split[1])
                    val friendData = SPUtils.getFriendData(id)
                    val providerName = friendData?.providerName
                    if (providerName != null) {
                        list.add(providerName)
                    }
                }
            }
            return list
        } catch (e: Exception) {
            CTLog.e(" AppWidget getAppWidgetCount error ${e.message} ")
        }

        return list
    }

    fun updateAppWidgetByComponent(context: Context) {
        BaseAppWidget.sendUpdateComponent(context)
    }

    fun clearAppWidget() {
        try {
            val allFriendInfo = SPUtils.tag
            allFriendInfo?.split("|")?.forEach {
                if (it.isNotBlank()) {
                    val split = it.split("-")
                    // Only userId is cleared before the data is saved back; providerName and
                    // startTime stay as they were.
                    val id = Integer.parseInt(split[1])
                    val friendData = SPUtils.getFriendData(id)
                    if (friendData != null) {
                        friendData.userId = null
                        SPUtils.saveFriendData(id, friendData)
                    }
                }
            }
        } catch (e: Exception) {
            CTLog.e(" AppWidget updateAppWidget error ${e.message} ")
        }
    }

    suspend fun getToken(context: Context, force: Boolean = false) {
        try {
            val userContentResolver: ContentResolver = context.contentResolver
            val uri = Uri.parse(UserDataContentProvider.PROVIDER_URI)
            // The call overload that takes an authority needs Android Q (API 29), so earlier
            // versions use the overload that takes the provider URI. Both versions pass the force
            // flag in the extras bundle.
            val bundle = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                userContentResolver.call(
                    UserDataContentProvider.PROVIDER_AUTHORITY,
                    "get_user_token_method",
                    null,
                    Bundle().apply {
                        putBoolean("force", force)
                    }
                )
            } else {
                userContentResolver.call(
                    uri,
                    "get_user_token_method",
                    null,
                    Bundle().apply {
                        putBoolean("force", force)
                    }
                )
            }
            // A null result gives an empty token and uid 0, and these overwrite any earlier
            // values. An exception instead leaves the earlier values unchanged.
            val token = bundle?.getString("user_token_key") ?: ""
            WidgetRepo.token = token
            val id = bundle?.getLong("user_id_key") ?: 0L
            UserCenter.currUid = id
            CTLog.d("AppWidget get user id:$id token:$token")
        } catch (e: Exception) {
            CTLog.d("AppWidget getToken error ${e.message} ")
        }
    }

    /**
     * Each later check overwrites the earlier ones, so the smallest threshold that battery is at
     * or below wins. For example, 55 ends at icon_battery_60, and 5 or any negative value ends at
     * icon_battery_10. Values above 100 keep the initial icon_battery_70.
     */
    fun getBatteryImg(battery: Int): Int {
        var img = R.drawable.icon_battery_70
        if (battery in 91..100) {
            img = R.drawable.icon_battery_100
        }
        if (battery <= 90) {
            img = R.drawable.icon_battery_90
        }
        if (battery <= 80) {
            img = R.drawable.icon_battery_80
        }
        if (battery <= 70) {
            img = R.drawable.icon_battery_70
        }
        if (battery <= 60) {
            img = R.drawable.icon_battery_60
        }
        if (battery <= 50) {
            img = R.drawable.icon_battery_50
        }
        if (battery <= 40) {
            img = R.drawable.icon_battery_40
        }
        if (battery <= 30) {
            img = R.drawable.icon_battery_30
        }
        if (battery <= 20) {
            img = R.drawable.icon_battery_20
        }
        if (battery <= 10) {
            img = R.drawable.icon_battery_10
        }
        return img
    }

    /**
     * Later matches override earlier ones because the check is by substring; "110" contains both
     * "10" and "11" and ends at w11. A name with none of the listed codes falls back to w01.
     */
    fun getWeatherImg(iconName: String): Int {
        var img = R.drawable.w01
        if (iconName.contains("02")) img = R.drawable.w02
        if (iconName.contains("03")) img = R.drawable.w03
        if (iconName.contains("04")) img = R.drawable.w04
        if (iconName.contains("09")) img = R.drawable.w09
        if (iconName.contains("10")) img = R.drawable.w10
        if (iconName.contains("11")) img = R.drawable.w11
        if (iconName.contains("13")) img = R.drawable.w13
        if (iconName.contains("50")) img = R.drawable.w50
        return img
    }

    fun getWeather(feelsLike: Double): String {
        // The input is treated as kelvin. For example, 293.15 becomes 20.0 and is formatted to one
        // decimal place.
        val weather = feelsLike - 273.15
        return NumberUtils.format(weather, 1) + "°C"
    }

    /**
     * diff is in milliseconds and shifts the current instant. The result is shown as hours and
     * minutes in UTC.
     */
    fun getPlaceZoneTime(diff: Long): String {
        val timeZone = TimeZone.getTimeZone("UTC")
        val time = Date().time + diff
        val simpleDateFormat = SimpleDateFormat("HH:mm")
        // Because diff is added before formatting in UTC, the output is the wall-clock time at a
        // UTC offset of diff. For example, 12:00 UTC with diff 3600000 gives "13:00".
        simpleDateFormat.timeZone = timeZone
        return simpleDateFormat.format(time)
    }

    fun isOffline48Hour(): Boolean {
        val enterAppTime: Long = SPUtils.getEnterAppTime()
        // Returns true only when an enter-app time has been recorded (a value above 0) and at
        // least 172,800,000 ms have passed since it; this product fits in an Int.
        return enterAppTime > 0L && System.currentTimeMillis() >= enterAppTime + (48 * 3600 * 1000)
    }

    /**
     * Sets a start time on first use. When data.startTime is 0 and friend data exists, both get
     * the current time and the friend data is persisted. With no friend data, it returns 0 and
     * data.startTime stays 0, so the next call tries again.
     */
    fun getStartTimeValue(data: AppWidgetData): Long {
        return if (data.startTime == 0L) {
            val friendData = SPUtils.getFriendData(data.widgetId)
            if (friendData != null) {
                data.startTime = System.currentTimeMillis();
                friendData.startTime = data.startTime
                SPUtils.saveFriendData(data.widgetId, friendData)
            }
            friendData?.startTime ?: 0
        } else data.startTime
    }
}
