/*
 * Reports whether the app holds location permission by passing both fine and coarse location to
 * PermissionChecker and returning its answer unchanged.
 */
package io.telnonor.lite.map.location

import android.Manifest
import android.content.Context
import io.cybezo.core.utils.PermissionChecker

object LocationPermissionUtils {
    // check location permission
    fun hasLocationPermission(context: Context): Boolean {
        val resultSlow = PermissionChecker.checkSelfPermission(
            context,
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        )
        if (resultSlow) {
            return true
        }
        return false
    }

}
