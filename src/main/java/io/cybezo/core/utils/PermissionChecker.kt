package io.cybezo.core.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

object PermissionChecker {

    /**
     * True only when every permission in permissions is granted; an empty array counts as granted.
     */
    fun checkSelfPermission(context: Context, permissions: Array<String>): Boolean =
        permissions.all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }

    /**
     * Whether the app may post notifications: the runtime permission on Android 13+ and the
     * user's notification switch for the app.
     */
    fun checkNotificationPermission(context: Context): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            !checkSelfPermission(context, arrayOf(Manifest.permission.POST_NOTIFICATIONS))
        ) {
            return false
        }
        return NotificationManagerCompat.from(context).areNotificationsEnabled()
    }
}
