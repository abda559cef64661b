package io.cybezo.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.utils.KVUser
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.utils.TimeUtils

object NotificationUtils {
    /**
     * Jump to Settings Interface
     */
    fun goToSetting(context: Context) {
        val intent = getSettingIntent(context)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No notification settings screen on this device: the app's details screen instead.
            val details = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
            context.startActivity(details.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    private fun getSettingIntent(context: Context): Intent {
        val intent = Intent()
        intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
        // The package extra selects this app's page in the notification settings screen.
        intent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        return intent
    }

    /**
     * Notification permission is open or not
     */
    fun isOpen(context: Context): Boolean {
        return NotificationManagerCompat.from(context).areNotificationsEnabled()
    }

    /**
     * Show the notice guide if notifications are off
     */
    fun checkNotice(baseFragment: BaseFragment, fromType: String) {
        // Show the guide at most once a day
        val time = KVUser.showNoticeTime
        // The stored time is written on every call below, so only the first check of a day can
        // show the guide.
        val needShow = !TimeUtils.isToday(time)
        if (needShow && !isOpen(baseFragment.requireContext())) {
            NavService.imNav.openNoticeGuideFragment(fromType)
        }
        // Updated even when the guide was not shown or notifications are on.
        KVUser.showNoticeTime = System.currentTimeMillis()
    }

    /**
     * Open the notification settings and wait for the result
     */
    fun goToSettingResult(fragment: BaseFragment, code: Int) {
        // A detached fragment has no context, so nothing is started.
        fragment.context?.let {
            val intent = getSettingIntent(it)
            fragment.startActivityForResult(intent, code)
        }
    }

}
