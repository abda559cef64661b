/*
 * Keeps per-user location-mode settings and reminder times in SharedPreferences named after the
 * current user id. The preferences are looked up again on every access, so after a user change the
 * next read uses that user's file. The mode that locModeSP reports can differ from the stored one
 * while the system is in power-save mode. clear removes all five keys this object writes.
 */
package io.telnonor.lite.map.data

import android.content.Context
import android.content.SharedPreferences

import io.cybezo.core.base.BaseApplication
import io.cybezo.core.user.UserCenter
import io.cybezo.core.utils.PowerManagerCompat

object LocModeStorage {
    val sp: SharedPreferences
        get() = BaseApplication.getAppContext()
            .getSharedPreferences("location_mode_" + UserCenter.currUid, Context.MODE_PRIVATE)

    var locModeSP: LocMode
        get() {
            // A missing key reads as Normal.
            val value = LocMode.getValueOf(sp.getInt("locMode", LocMode.Normal.value))
            // A stored Battery_Save is returned as is. Otherwise, when autoBatterySaveMode is on
            // (true by default) and the system is in power-save, Battery_Save is reported but not
            // written back; e.g. a stored High_Accuracy reads as Battery_Save while power-save
            // lasts.
            return if (value == LocMode.Battery_Save) {
                value
            } else {
                if (autoBatterySaveMode && PowerManagerCompat.isPowerSaveMode(BaseApplication.getAppContext())) {
                    LocMode.Battery_Save
                } else {
                    value
                }
            }
        }
        set(value) = sp.edit().putInt("locMode", value.value).apply()

    var autoBatterySaveMode: Boolean
        get() = sp.getBoolean("autoBatterySave", true)
        set(value) = sp.edit().putBoolean("autoBatterySave", value).apply()

    /**
     * 上次在省电模式下显示移动提醒的时间
     */
    var lastShowMoveNotifyInBatterySaveMode: Long
        get() = sp.getLong("lastShowMoveNotifyInBatterySaveMode", 0L)
        set(value) = sp.edit().putLong("lastShowMoveNotifyInBatterySaveMode", value).apply()

    /**
     * 上次在省电模式下显示充电提醒的时间
     */
    var lastShowChargingInBatterySaveMode: Long
        get() = sp.getLong("lastShowChargingInBatterySaveMode", 0L)
        set(value) = sp.edit().putLong("lastShowChargingInBatterySaveMode", value).apply()

    var lastShowSwitchToNormalInHighAccMode: Long
        get() = sp.getLong("lastShowSwitchToNormalInHighAccMode", 0L)
        set(value) = sp.edit().putLong("lastShowSwitchToNormalInHighAccMode", value).apply()

    fun clear() {
        val editor = sp.edit()
        editor.remove("locMode")
        editor.remove("autoBatterySave")
        editor.remove("lastShowMoveNotifyInBatterySaveMode")
        editor.remove("lastShowChargingInBatterySaveMode")
        editor.remove("lastShowSwitchToNormalInHighAccMode")
        editor.apply()
    }
}
