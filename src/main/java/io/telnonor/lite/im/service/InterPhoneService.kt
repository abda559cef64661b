/*
 * Runs a foreground service that tracks whether the walkie-talkie voice mode is on and whether a
 * Bluetooth headset is connected, shows both in an ongoing custom notification, and posts status
 * snapshots to the UI over LiveEventBus. onCreate reads the saved on/off flag, posts a first
 * status, builds the notification and enters the foreground, then subscribes to three bus keys, a
 * volume and interruption-filter receiver, and headset callbacks from AudioConnectUtils. Mode and
 * headset changes redraw the notification through showBluetoothStatus, and most also post the
 * shared, mutable mInterPhoneStatusEventInfo. Tapping the notification button re-enters
 * onStartCommand to toggle the mode; entering Do Not Disturb turns it off and leaving it restores
 * the earlier state.
 */
package io.telnonor.lite.im.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.app.UiModeManager
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ServiceInfo
import android.media.AudioManager
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.util.Log
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer

import com.jeremyliao.liveeventbus.LiveEventBus

import io.telnonor.lite.data.InterPhoneStatusEventInfo
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.module.ContactModule
import io.telnonor.lite.im.module.model.Session
import io.telnonor.lite.im.voice.IMInterPhoneFloatingWindowManager
import io.telnonor.lite.map.data.FriendLocationInfoResult
import io.telnonor.lite.modules.im.R
import io.telnonor.lite.utils.AudioConnectUtils
import io.cybezo.core.BuildConfig
import io.cybezo.core.base.BaseApplication
import io.cybezo.core.log.CTLog
import io.cybezo.core.user.UserCenter
import io.cybezo.core.utils.ext.isServiceRunning
import io.cybezo.utwidget.utils.i18n

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Implements AudioConnectDevicesListener so the AudioConnectUtils created in onCreate can call
 * connectedBluetooth and disConnectedBluetooth on this service.
 */
class InterPhoneService : Service(),AudioConnectUtils.AudioConnectDevicesListener {
    /**
     * Used both for the builder and for the channel created in showNotification; the two must
     * match or the notification has no channel.
     */
    private val CHANNEL_ID_DAILY = "channel_id_daily"
    /**
     * Used as the notification id for startForeground and for every later notify, so each update
     * replaces the same notification.
     */
    private val CHANNEL_ID = 2
    private var mBuilder: NotificationCompat.Builder? = null
    private var mNotificationManager: NotificationManager? = null
    private var mRemoteViews: RemoteViews? = null
    /**
     * Set when Do Not Disturb turns on, to remember whether the mode was on before being forced
     * off. It is cleared once that state is restored or when the user toggles from the
     * notification, so a manual choice made during Do Not Disturb is not overridden when it ends.
     */
    private var isDoNotDisturbModeClose = false

    /**
     * 是否打开对讲机
     */
    private var isOpen = false
    /**
     * Created and initialised at the end of onCreate and released in onDestroy.
     */
    private var audioUtils: AudioConnectUtils? = null
    /**
     * 获取对讲机打开状态或蓝牙配对状态，记录对讲机前后的变化
     */
    private var mInterPhoneStatusEventInfo: InterPhoneStatusEventInfo =
        InterPhoneStatusEventInfo(
            0,
            0,
            InterPhoneStatusEventInfo.InterPhoneStatusType.BLUETOOTH,
            0
        )

    companion object {
        // Carried by the notification button's PendingIntent; onStartCommand toggles only when the
        // intent has this action.
        const val INTER_PHONE_SERVICE_ACTION = "io.telnonor.lite.interphone.service.action"
        // Platform broadcast actions matched by mBlueBroadcastReceiver.
        const val VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION"
        const val INTERRUPTION_FILTER_CHANGED = "android.app.action.INTERRUPTION_FILTER_CHANGED"

        // Starts the service in the foreground only when it is not already running, which obliges
        // it to call startForeground soon after; onCreate does this through showNotification. Any
        // exception is logged and swallowed, so callers never see a failure.
        fun startService(context: Context) {
            try {
                // The string must equal this class's fully qualified name; moving or renaming the
                // class makes the check miss.
                if (!context.isServiceRunning("io.telnonor.lite.im.service.InterPhoneService")) {
                    context.startForegroundService(Intent(context, InterPhoneService::class.java))
                } else {
                    CTLog.e("InterPhoneService  running ")
                }
            } catch (e:Exception){
                e.printStackTrace()
                CTLog.e("InterPhoneService start exception "+e.message)
            }
        }

        // stopService leads to onDestroy, which unregisters the receiver and the bus observers.
        fun closeService(context: Context) {
            try {
                if (context.isServiceRunning("io.telnonor.lite.im.service.InterPhoneService")) {
                    context.stopService(Intent(context, InterPhoneService::class.java))
                }
            } catch (e:Exception){
                e.printStackTrace()
                CTLog.e("InterPhoneService close exception "+e.message)
            }

        }
    }

    override fun onCreate() {
        super.onCreate()
        // isOpen must be read before the first status post and before the notification is drawn,
        // because both read it.
        isOpen=UserCenter.autoPlayVoice()
        mInterPhoneStatusEventInfo.fromStatus = if (isOpen) 1 else 0
        val bluetoothStatus = getBluetoothStatus()
        Log.d("====", " autoPlayVoice: $bluetoothStatus  res: $isOpen ")
        // BLUETOOTH when a headset is found, otherwise PUT_OUTSIDE; uploadStatus makes the same
        // choice.
        val type = if (bluetoothStatus) InterPhoneStatusEventInfo.InterPhoneStatusType.BLUETOOTH else InterPhoneStatusEventInfo.InterPhoneStatusType.PUT_OUTSIDE

        sendInterPhoneStatus(type)
        
        // Calls startForeground, which must happen shortly after startForegroundService.
        showNotification()
        initEvent()
        audioUtils= AudioConnectUtils()
        audioUtils?.init(this,this)
    }

    /**
     * Receives on/off from the UI, saves it and redraws the notification. It writes status
     * directly and does not call sendInterPhoneStatus, so no event goes back to the UI and
     * fromStatus is left as it was.
     */
    private val mUiObserver = Observer<Boolean> {
        isOpen = it
        UserCenter.setAutoPlayVoice(isOpen)
        mInterPhoneStatusEventInfo.status = if (isOpen) 1 else 0
        showBluetoothStatus(getBluetoothStatus())
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // String?.equals is null-safe, so a null intent or action, as in a sticky restart, skips
        // the toggle.
        if (intent?.action.equals(INTER_PHONE_SERVICE_ACTION)) {
            // Passes the opposite of the current state: when isOpen is true, uploadStatus(false)
            // turns the mode off.
            uploadStatus(!isOpen)
                isDoNotDisturbModeClose=false
        }
        // START_STICKY lets the system recreate the service after it is killed; onCreate then
        // restores the saved flag.
        return START_STICKY
    }

    private fun uploadStatus(isPlay: Boolean) {
        // Each call launches in a new main-thread scope; it saves the flag, updates isOpen,
        // redraws the notification, then posts a status whose type comes from a fresh headset
        // scan.
        MainScope().launch {
            UserCenter.setAutoPlayVoice(isPlay)
            isOpen=isPlay
            val res = getBluetoothStatus()
            showBluetoothStatus(res)
            val type = if (res) InterPhoneStatusEventInfo.InterPhoneStatusType.BLUETOOTH else InterPhoneStatusEventInfo.InterPhoneStatusType.PUT_OUTSIDE
            sendInterPhoneStatus(type)
        }
    }

    /**
     * Redraws the notification when the permission-granted event arrives, so it reflects the
     * current state.
     */
    private val mNotifyObserver: Observer<Boolean> = Observer {
        showBluetoothStatus(getBluetoothStatus())
    }

    /**
     * 判断是否与蓝牙耳机连接
     */
    internal fun getBluetoothStatus(): Boolean {
        // Stays false when the device has no Bluetooth adapter, without querying audio devices at
        // all.
        var isBluetoothHeadsetConnected = false
        val adapter = BluetoothAdapter.getDefaultAdapter()

        if (adapter != null) {
            val audio =
                getSystemService(Service.AUDIO_SERVICE) as AudioManager
            // Device types 8 (Bluetooth A2DP) and 26 (BLE headset) count as a connected headset
            val audioDevices =
                audio.getDevices(AudioManager.GET_DEVICES_ALL) //获取输入和输出设备
            // Scans both input and output devices; the first match ends the loop.
            for (audioDeviceInfo in audioDevices) {
                if (audioDeviceInfo.type == 8 || audioDeviceInfo.type == 26) {
                    isBluetoothHeadsetConnected = true
                    break
                }
            }
        }
        return isBluetoothHeadsetConnected
    }

    override fun onBind(intent: Intent?): IBinder {
        // Each bind returns a new binder exposing this same service instance.
        return InterPhoneBinder()
    }

    internal fun showBluetoothStatus(isBluetoothHeadsetConnected: Boolean) {
        // Updates the RemoteViews from the current isOpen and the given headset flag.
        showInterPhoneStatus(isOpen, isBluetoothHeadsetConnected)
        // Before showNotification has run, mBuilder is null and only the views are changed.
        if (mBuilder != null) {
            mNotificationManager?.notify(CHANNEL_ID, mBuilder!!.build())
        }
    }

    private fun showNotification() {
        mRemoteViews = RemoteViews(packageName, R.layout.view_inter_phone_notice)
        showInterPhoneStatus(isOpen, getBluetoothStatus())

        val actionIntent = Intent(this@InterPhoneService, InterPhoneService::class.java)
        actionIntent.action = INTER_PHONE_SERVICE_ACTION
        // Request code 1 with FLAG_CANCEL_CURRENT replaces any earlier pending intent;
        // FLAG_IMMUTABLE keeps the sender from changing the intent.
        val pendingActionService: PendingIntent = PendingIntent.getService(
            this@InterPhoneService,
            1,
            actionIntent,
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // Night mode picks the light text colour and night icons; BuildConfig.isNotCN then picks
        // one of two icon sets in either theme.
        if (getSystemDarModeEnabled()) {
            mRemoteViews?.setTextColor(
                R.id.tvNoticeMessage,
                ContextCompat.getColor(this, io.cybezo.core.R.color.light_60)
            )
            if (BuildConfig.isNotCN) {
                mRemoteViews?.setImageViewResource(R.id.iv_app_name, R.mipmap.ic_inter_phone_notice_night_icon)
            } else {
                mRemoteViews?.setImageViewResource(R.id.iv_app_name, R.mipmap.ic_inter_phone_notice_night_icon_cn)
            }
        } else {
            mRemoteViews?.setTextColor(
                R.id.tvNoticeMessage, ContextCompat.getColor(
                    this, io.cybezo.core.R.color.dark_60
                )
            )
            if (BuildConfig.isNotCN) {
                mRemoteViews?.setImageViewResource(R.id.iv_app_name, R.mipmap.ic_inter_phone_notice_icon)
            } else {
                mRemoteViews?.setImageViewResource(R.id.iv_app_name, R.mipmap.ic_inter_phone_notice_icon_cn)
            }
        }
        // A tap on ivAction delivers INTER_PHONE_SERVICE_ACTION to onStartCommand.
        mRemoteViews?.setOnClickPendingIntent(R.id.ivAction, pendingActionService)
        // Kept in a field so showBluetoothStatus can re-notify later.
        mNotificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // setOnlyAlertOnce stops each later notify from alerting again; the same RemoteViews
            // serve the collapsed and expanded layouts.
            mBuilder = NotificationCompat.Builder(
                this,
                CHANNEL_ID_DAILY
            )
                .setOnlyAlertOnce(true)
                .setSmallIcon(io.telnonor.lite.sinkmodule.R.mipmap.ic_notification_launcher)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setOngoing(true)
                .setCustomContentView(mRemoteViews!!)
                .setCustomBigContentView(mRemoteViews!!)
                .setContent(mRemoteViews!!)
                .setColor(ContextCompat.getColor(this, io.cybezo.core.R.color.dark_100))
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setPriority(NotificationManager.IMPORTANCE_HIGH)
                .setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
            mBuilder?.setChannelId(CHANNEL_ID_DAILY)
            // Creating a channel whose id already exists does not reset its importance, so doing
            // it on every start keeps the user's settings.
            val notificationChannel = NotificationChannel(
                CHANNEL_ID_DAILY,
                "inter_phone",
                NotificationManager.IMPORTANCE_HIGH
            )
            notificationChannel.description = "inter_phone"
            mNotificationManager?.createNotificationChannel(notificationChannel)
            // On R and later the foreground type comes from the manifest; if starting fails, any
            // foreground notification is removed and the error is logged instead of thrown.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                try {
                    startForeground(
                        CHANNEL_ID,
                        mBuilder!!.build(),
                        ServiceInfo.FOREGROUND_SERVICE_TYPE_MANIFEST
                    )
                    CTLog.e("InterPhoneService showNotification  ")
                } catch (e: Exception) {
                    stopForeground(true)
                    CTLog.e("InterPhoneService showNotification  exception "+e.message)
                }
            }else{
                // Below R there is no try, so a failure here propagates out of onCreate.
                startForeground(CHANNEL_ID, mBuilder!!.build())
            }
    }

    private fun initEvent() {
        // observeForever is used because a service has no lifecycle owner; each observer must be
        // removed in onDestroy to avoid leaking the service.
        LiveEventBus.get<Boolean>("key_inter_phone_status_event_info_to_service").observeForever(mUiObserver)
        LiveEventBus.get<Boolean>("notification_permission_granted").observeForever(mNotifyObserver)
        LiveEventBus.get<Pair<Boolean, Pair<Session?, FriendLocationInfoResult?>?>>("KEY_FLOATING_DATA")
            .observeForever(mFloatingObserver)
        // Registered last, after all three observers.
        startListen(this)

    }

    /**
     * A true flag with a payload shows the floating window and a false flag hides it; a true flag
     * with a null payload does nothing.
     */
    private val mFloatingObserver: Observer<Pair<Boolean, Pair<Session?, FriendLocationInfoResult?>?>> =
        Observer { data ->
            //显示 隐藏悬浮窗
            if (data.first) {
                if (data.second != null) {
                    val session = data.second?.first
                    val locationInfo = data.second?.second

                    // If ContactModule is missing from IMMgr.moduleMap, this logs and throws a
                    // RuntimeException inside the coroutine.
                    MainScope().launch {
                        val moduleClass = ContactModule::class
                        if (!IMMgr.moduleMap.containsKey(moduleClass)) {
                            CTLog.e("GETModule", "no module:$moduleClass")
                            throw RuntimeException("no module:$moduleClass reg")
                        }
                        val contactModule = IMMgr.moduleMap[moduleClass] as ContactModule
                        val result = contactModule.getAllByDB(true)
                        // The window is shown only when getAllByDB(true) returns at least one
                        // entry.
                        if (result.size>0){
                            //悬浮窗
                            IMInterPhoneFloatingWindowManager.getInstance(BaseApplication.appContext).setData(session,locationInfo)
                            IMInterPhoneFloatingWindowManager.getInstance(BaseApplication.appContext).showFloatingWindow()
                        }
                    }
                }

            }else{
                IMInterPhoneFloatingWindowManager.getInstance(BaseApplication.appContext)
                    .hideFloatingWindow()
            }
        }

    /**
     * Three icon states: on with a headset, on without one, and off whatever the headset state;
     * the text follows isOpen alone.
     */
    private fun showInterPhoneStatus(isOpen: Boolean, isConnected: Boolean) {
        if (isOpen) {
        if (isConnected) {
                mRemoteViews?.setImageViewResource(R.id.ivAction, R.mipmap.ic_inter_phone_notification_open_blue)
            } else {
                mRemoteViews?.setImageViewResource(R.id.ivAction, R.mipmap.ic_inter_phone_notification_open_other)
            }
            mRemoteViews?.setTextViewText(R.id.tvNoticeMessage, "im_talkie_activity_on".i18n())
        } else {
            mRemoteViews?.setImageViewResource(R.id.ivAction, R.mipmap.ic_inter_phone_notification_close)
            mRemoteViews?.setTextViewText(R.id.tvNoticeMessage, "im_talkie_activity_off".i18n())
        }
    }

    /**
     * Lets bound clients call the service's internal methods directly.
     */
    inner class InterPhoneBinder : Binder() {
        val interPhoneService: InterPhoneService
            get() = this@InterPhoneService
    }

    internal fun sendInterPhoneStatus(type: InterPhoneStatusEventInfo.InterPhoneStatusType) {
        // Moves the previous status into fromStatus before writing the new one, so the UI sees the
        // change: turning on to off gives fromStatus 1 and status 0.
        mInterPhoneStatusEventInfo.fromStatus = mInterPhoneStatusEventInfo.status
        mInterPhoneStatusEventInfo.status =
            if (isOpen) 1 else 0
        mInterPhoneStatusEventInfo.type = type
        // Media-stream volume; see getSystemVolume.
        mInterPhoneStatusEventInfo.volume = getSystemVolume()
        LiveEventBus.get<InterPhoneStatusEventInfo>("key_inter_phone_status_event_info_to_ui")
            .post(mInterPhoneStatusEventInfo)
    }


    private fun getSystemVolume(): Int {
        val mAudioManager = getSystemService(AUDIO_SERVICE) as? AudioManager
        // Returns 0 when no AudioManager is available.
        return if (mAudioManager == null) 0 else mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
    }

    private fun getSystemDarModeEnabled(): Boolean {
        // False below Q whatever the setting; only MODE_NIGHT_YES counts as dark.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && (getSystemService(
            UI_MODE_SERVICE
        ) as UiModeManager).nightMode == UiModeManager.MODE_NIGHT_YES
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the receiver and removes every bus observer so none holds this service after
        // it stops.
        closeReceiver(this)
        LiveEventBus.get<Boolean>("key_inter_phone_status_event_info_to_service").removeObserver(mUiObserver)
        LiveEventBus.get<Boolean>("notification_permission_granted").removeObserver(mNotifyObserver)
        LiveEventBus.get<Pair<Boolean, Pair<Session?, FriendLocationInfoResult?>?>>("KEY_FLOATING_DATA")
            .removeObserver(mFloatingObserver)
        audioUtils?.onDestroy()
    }


    override fun connectedBluetooth() {
        // Uses the state from the callback rather than scanning devices again.
        showBluetoothStatus(true)
        sendInterPhoneStatus(InterPhoneStatusEventInfo.InterPhoneStatusType.BLUETOOTH)
    }

    override fun disConnectedBluetooth() {
        showBluetoothStatus(false)
        sendInterPhoneStatus(InterPhoneStatusEventInfo.InterPhoneStatusType.PUT_OUTSIDE)
    }

    // 注册监听模块
    private fun startListen(mContext: Context) {
        // Unregistering first means a repeat call does not register the receiver twice.
        closeReceiver(mContext)
        val intentFilter = IntentFilter() //实例化过滤器并设置要过滤的广播
        intentFilter.addAction(VOLUME_CHANGED_ACTION) //设置音量变化监听
        intentFilter.addAction(INTERRUPTION_FILTER_CHANGED) //设置免打扰等模式变化监听
        mContext.registerReceiver(mBlueBroadcastReceiver, intentFilter) //注册广播接收者
    }

    /**
     * 关闭广播监听器 receiver
     */
    private fun closeReceiver(mContext: Context) {
        try {
            // Throws when the receiver is not registered, for example on the first startListen;
            // the exception is swallowed.
            mContext.unregisterReceiver(mBlueBroadcastReceiver)
        } catch (e: java.lang.Exception) {
            e.message
        }
    }

    private val mBlueBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            CTLog.d(" InterPhoneCC ${intent?.action} ")
            when (intent?.action) {
                VOLUME_CHANGED_ACTION -> {
                    // Only reposts the status with the current volume; the notification is not
                    // redrawn.
                    sendInterPhoneStatus(InterPhoneStatusEventInfo.InterPhoneStatusType.VOLUME_CHANG)
                }
                INTERRUPTION_FILTER_CHANGED -> {
                    val nm = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                    val currentInterruptionFilter = nm.currentInterruptionFilter
                    // Only PRIORITY and NONE count as Do Not Disturb being on; other filters take
                    // the else branch.
                    if (currentInterruptionFilter == NotificationManager.INTERRUPTION_FILTER_PRIORITY
                        || currentInterruptionFilter == NotificationManager.INTERRUPTION_FILTER_NONE
                    ) {
                        CTLog.d("勿扰模式开启===")
                        // Example: mode on, Do Not Disturb starts, so the flag becomes true and
                        // the mode is turned off; when it ends the mode comes back on and the flag
                        // clears. If the mode was already off, nothing is restored.
                        isDoNotDisturbModeClose=isOpen
                        uploadStatus(false)
                    } else {
                        CTLog.d("勿扰模式关闭==")
                        if (isDoNotDisturbModeClose){
                            uploadStatus(true)
                            isDoNotDisturbModeClose=false
                        }
                    }
                }
            }
        }
    }
}
