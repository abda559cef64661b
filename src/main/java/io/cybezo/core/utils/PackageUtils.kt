/*
 * Reads the app's own version name from the package manager, returning an empty string when it is
 * null or the lookup throws.
 */
package io.cybezo.core.utils

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager

object PackageUtils {


    fun getPackageVersionName(context: Context): String {
        val pm: PackageManager = context.packageManager
        try {
            val pi: PackageInfo = pm.getPackageInfo(context.packageName, 0)
            return pi.versionName ?: ""
        } catch (e: Exception) {
        }
        return ""
    }
}
