package io.cybezo.ui.mine.position

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import io.cybezo.core.utils.PermissionChecker

/**
 * The permissions the power-mode screens show, as read by the last [init].
 */
object PermissionData {

    /** Activity recognition (granted at install below Android 10). */
    var active = false
        private set

    /** The app may post notifications. */
    var notification = false
        private set

    /** The app is exempt from battery optimizations. */
    var ignoringBattery = false
        private set

    /** The app may start at boot. */
    var boot = false
        private set

    fun init(context: Context) {
        active = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ||
            PermissionChecker.checkSelfPermission(context, arrayOf(Manifest.permission.ACTIVITY_RECOGNITION))
        notification = PermissionChecker.checkNotificationPermission(context)
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        ignoringBattery = powerManager.isIgnoringBatteryOptimizations(context.packageName)
        boot = PermissionChecker.checkSelfPermission(context, arrayOf(Manifest.permission.RECEIVE_BOOT_COMPLETED))
    }

    fun isFullPermission(): Boolean = active && notification && ignoringBattery && boot

    /** Opens the system's settings page of this app, where its permissions are granted. */
    fun openAppPermissions(context: Context) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = Uri.parse("package:" + context.packageName)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }
}
