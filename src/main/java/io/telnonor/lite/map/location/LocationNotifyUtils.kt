/*
 * Shows rate-limited power-saving reminder notifications and builds the ongoing location-sharing
 * notification. Each of the three show methods follows the same order: it compares the current
 * time with a timestamp kept in LocModeStorage, saves the new time, builds a notification through
 * genNotification, posts it under actionNotificationId and then posts its type string on
 * LiveEventBus under SHOW_NOTIFY_KEY. getLocationRunningNotify only returns its notification and
 * adds a WorkManager cancel action. All notifications use the single "LocationChannel" channel,
 * and their tap and settings actions open MainActivity through a deep link that carries the type.
 */
package io.telnonor.lite.map.location

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.work.WorkManager
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.map.data.LocModeStorage
import io.cybezo.core.utils.UTBatteryManager
import io.cybezo.utwidget.utils.i18n
import java.util.UUID

object LocationNotifyUtils {

    const val SHOW_NOTIFY_KEY = "io.jaget.lite.show.loc.notification"

    /** 空间服务的常驻通知栏 ID */
    val longRunningNotificationId = 1

    /** 开启动作提示通知栏 ID*/
    val actionNotificationId = 2

    // 获取设置页面的 intent
    private fun getLocModeSettingIntent(context: Context, type: String): PendingIntent {
        val intent = Intent()
        intent.action = "io.telnonor.mainactivity"
        intent.component = ComponentName(context.packageName, "io.cybezo.MainActivity")
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.data = Uri.parse("https://www.deeplink.example/app/power_setting_link?from=power_saving_push&type=${type}")
        return PendingIntent.getActivity(
            context,
            0,
            intent,
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0) or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    fun showMoveNotifyInBatterySaveMode(
        context: Context
    ) {
        // 8小时内不重复提示，电量低于20时不提示
        if (System.currentTimeMillis() - LocModeStorage.lastShowMoveNotifyInBatterySaveMode < 28_800_000L) {
            return
        }

        val currLevel = UTBatteryManager.getPhoneBattery(context)
        if (currLevel < 20) {
            return
        }
        // The timestamp is saved only after both checks pass, so a skip for low battery does not
        // start the 8-hour cooldown.
        LocModeStorage.lastShowMoveNotifyInBatterySaveMode = System.currentTimeMillis()

        // 通知栏提醒
        val noticeManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // The positional false and true are onGoing and autoCancel, so the user can swipe the
        // reminder away and tapping it clears it.
        val moveNotice = genNotification(
            context = context,
            contentTitle = i18n("powersave_set_noti1_title"),
            contentText = i18n("powersave_set_noti1_txt"),
            false,
            true,
            "on_move",
            importance = NotificationManager.IMPORTANCE_MIN,
            visibility = Notification.VISIBILITY_PRIVATE,
            actions = arrayListOf(
                Notification.Action.Builder(
                    android.R.drawable.ic_menu_close_clear_cancel,
                    i18n("common_sidebar_settings"),
                    getLocModeSettingIntent(context, "on_move")
                ).build()
            )
        )
        // All three reminders share this ID, so a newer reminder replaces an older one that is
        // still showing.
        noticeManager.notify(actionNotificationId, moveNotice)
        // Observers of SHOW_NOTIFY_KEY receive the same type string that is sent in the deep link.
        LiveEventBus.get<String>(SHOW_NOTIFY_KEY).post("on_move")
    }

    // 开启行动提示
    fun showChargingInBatterySaveMode(context: Context) {
        val refInterval = 14_400_000L // 4小时
        // 14_400_000 ms is 4 hours. Unlike the move reminder, this one has no battery check.
        if (System.currentTimeMillis() - LocModeStorage.lastShowChargingInBatterySaveMode < refInterval) {
            // 4小时内不重复弹出
            return
        }
        // The time is saved before building or posting, so the cooldown starts even if a later
        // step throws.
        LocModeStorage.lastShowChargingInBatterySaveMode = System.currentTimeMillis()
        val noticeManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        val chargingNotice = genNotification(
            context = context,
            contentTitle = i18n("powersave_set_noti2_title"),
            contentText = i18n("powersave_set_noti2_txt"),
            false,
            true,
            "charging",
            importance = NotificationManager.IMPORTANCE_MIN,
            visibility = Notification.VISIBILITY_PRIVATE,
            actions = arrayListOf(
                Notification.Action.Builder(
                    android.R.drawable.ic_menu_close_clear_cancel,
                    i18n("common_sidebar_settings"),
                    getLocModeSettingIntent(context, "charging")
                ).build()
            )
        )
        noticeManager.notify(actionNotificationId, chargingNotice)
        LiveEventBus.get<String>(SHOW_NOTIFY_KEY).post("charging")
    }

    /**
     *  未移动，切换为普通模式
     */
    fun showSwitchToNormalInHighAccMode(context: Context) {
        val refInterval = 14_400_000L // 4小时
        // This uses its own timestamp, so its 4-hour cooldown is separate from the charging
        // reminder's.
        if (System.currentTimeMillis() - LocModeStorage.lastShowSwitchToNormalInHighAccMode < refInterval) {
            return
        }
        LocModeStorage.lastShowSwitchToNormalInHighAccMode = System.currentTimeMillis()
        val noticeManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notice = genNotification(
            context = context,
            contentTitle = i18n("powersave_set_noti3_title"),
            contentText = i18n("powersave_set_noti3_txt"),
            false,
            true,
            "not_moved",
            importance = NotificationManager.IMPORTANCE_MIN,
            visibility = Notification.VISIBILITY_PRIVATE,
            actions = arrayListOf(
                Notification.Action.Builder(
                    android.R.drawable.ic_menu_close_clear_cancel,
                    i18n("common_sidebar_settings"),
                    getLocModeSettingIntent(context, "not_moved")
                ).build()
            )
        )
        noticeManager.notify(actionNotificationId, notice)
        LiveEventBus.get<String>(SHOW_NOTIFY_KEY).post("not_moved")
    }

    // 【常驻通知栏】获取位置分享服务的通知栏，并包含取消按钮
    fun getLocationRunningNotify(context: Context, cancelIntentId: UUID): Notification {
        val workManager = WorkManager.getInstance(context)
        // The returned PendingIntent cancels the WorkManager work whose ID is cancelIntentId when
        // the user triggers it.
        val intent = workManager.createCancelPendingIntent(cancelIntentId)

        val actions = arrayListOf<Notification.Action>()
        actions.add(
            Notification.Action.Builder(
                android.R.drawable.ic_menu_close_clear_cancel,
                i18n("common_sidebar_settings"),
                getLocModeSettingIntent(context, "location_share")
            ).build()
        )
        actions.add(Notification.Action.Builder(android.R.drawable.ic_delete, i18n("common_cancel_button"), intent).build())

        // onGoing true and autoCancel false keep this notification in place until it is removed in
        // code. It has no title, only the text.
        return genNotification(
            context, null, i18n("powersave_set_noti4_txt"), true, false, "location_share",
            importance = NotificationManager.IMPORTANCE_MIN,
            visibility = Notification.VISIBILITY_PRIVATE,
            actions = actions
        )
    }


    private fun genNotification(
        context: Context,
        contentTitle: String? = null,
        contentText: String? = null,
        onGoing: Boolean = true,
        autoCancel: Boolean = true,
        type: String,
        importance: Int = NotificationManager.IMPORTANCE_DEFAULT,
        visibility: Int = Notification.VISIBILITY_PUBLIC,
        actions: List<Notification.Action>
    ): Notification {
        val locationNoticeManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // One fixed channel ID serves every notification type. The ID is also used as the name the
        // user sees.
        val locationNoticeChannelId = "LocationChannel"
        val channel = NotificationChannel(
            locationNoticeChannelId,
            locationNoticeChannelId,
            NotificationManager.IMPORTANCE_LOW
        )
        channel.setShowBadge(false)
        // Re-registering an existing channel ID does not raise the importance of that channel, so
        // the importance chosen the first time mostly stays.
        channel.importance = importance
        locationNoticeManager.createNotificationChannel(channel)

        val builder = Notification.Builder(context, locationNoticeChannelId).apply {
            setSmallIcon(R.mipmap.ic_launcher)
            setOngoing(onGoing)
            setAutoCancel(autoCancel)
            setContentTitle(contentTitle)
            setContentText(contentText)
            setVisibility(visibility)
            // Tapping the body opens the same settings deep link as the settings action, tagged
            // with this type.
            this.setContentIntent(getLocModeSettingIntent(context, type))
            setColor(ContextCompat.getColor(context, io.cybezo.core.R.color.dark_100))
            actions.forEach {
                addAction(it)
            }
        }
        return builder.build()
    }

}
