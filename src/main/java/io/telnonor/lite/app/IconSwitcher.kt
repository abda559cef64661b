/*
 * Toggles which launcher entry point of the app is enabled by turning activity-alias components on
 * and off through PackageManager. A fixed table, filled once on first use of the object, maps
 * integer ids 1 to 12 to component class names. The public switchIcon overloads take ids, look
 * them up in that table, and return false without touching any component when an id is not found.
 * Each toggle passes DONT_KILL_APP so the running process is not stopped by the change. updateHome
 * then starts the home activity in a new task.
 */
package io.telnonor.lite.app

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

object IconSwitcher {
    /**
     * Written only by init with keys 1 to 12, so the key set is fixed once the object exists.
     */
    private val iconMap: HashMap<Int, String> = HashMap()
    private fun enableIcon(context: Context, aliasName: String) {
        context.packageManager.setComponentEnabledSetting(
            ComponentName(context, aliasName),
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
            PackageManager.DONT_KILL_APP
        )
    }

    private fun disableIcon(context: Context, aliasName: String) {
        context.packageManager.setComponentEnabledSetting(
            ComponentName(context, aliasName),
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
            PackageManager.DONT_KILL_APP
        )
    }

    private fun switchIcon(context: Context, enableAlias: String, disableAlias: String) {
        disableIcon(context, disableAlias)
        enableIcon(context, enableAlias)
    }

    /**
     * Returns false and changes nothing if either id is unknown or both ids are equal. Otherwise
     * it disables first and then enables. For ids 5 and 2, alias 2 is disabled and then alias 5 is
     * enabled. The !! below cannot throw because both keys were checked.
     */
    fun switchIcon(context: Context, enableIconId: Int, disableIconId: Int): Boolean {
        return if (iconMap.containsKey(enableIconId)
            && iconMap.containsKey(disableIconId)
            && enableIconId != disableIconId
        ) {
            disableIcon(context, iconMap[disableIconId]!!)
            enableIcon(context, iconMap[enableIconId]!!)
            true
        } else {
            false
        }
    }

    /**
     * Disables every alias in the table, including the target, and then re-enables the target, so
     * exactly one of the twelve ends enabled. For id 3 that is twelve disable calls followed by
     * one enable.
     */
    fun switchIcon(context: Context, enableIconId: Int): Boolean {
        return if (iconMap.containsKey(enableIconId)) {
            for (i in iconMap.keys) {
                disableIcon(context, iconMap[i]!!)
            }
            enableIcon(context, iconMap[enableIconId]!!)
            true
        } else {
            false
        }
    }

    fun updateHome(context: Context) {
        val intent = Intent(Intent.ACTION_MAIN)
        intent.addCategory(Intent.CATEGORY_HOME)
        // NEW_TASK is required by Android when the context passed in is not an Activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    private fun getIconClassName(context: Context, iconId: Int): String {
        return when (iconId) {
            1 -> context.packageName + ".MainActivityAlias1"
            2 -> context.packageName + ".MainActivityAlias2"
            else -> ""
        }
    }

    init {
        iconMap[1] = "io.cybezo.ui.login.LaunchActivityIcon1"
        iconMap[2] = "io.cybezo.ui.login.LaunchActivityIcon2"
        iconMap[3] = "io.cybezo.ui.login.LaunchActivityIcon3"
        iconMap[4] = "io.cybezo.ui.login.LaunchActivityIcon4"
        iconMap[5] = "io.cybezo.ui.login.LaunchActivityIcon5"
        iconMap[6] = "io.cybezo.ui.login.LaunchActivityIcon6"
        iconMap[7] = "io.cybezo.ui.login.LaunchActivityIcon7"
        iconMap[8] = "io.cybezo.ui.login.LaunchActivityIcon8"
        iconMap[9] = "io.cybezo.ui.login.LaunchActivityIcon9"
        iconMap[10] = "io.cybezo.ui.login.LaunchActivityIcon10"
        iconMap[11] = "io.cybezo.ui.login.LaunchActivityIcon11"
        iconMap[12] = "io.cybezo.ui.login.LaunchActivityIcon12"
    }
}
