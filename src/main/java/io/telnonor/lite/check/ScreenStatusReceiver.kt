package io.telnonor.lite.check

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.util.Log

import androidx.work.impl.utils.ForceStopRunnable

import com.google.gson.Gson

import io.telnonor.lite.net.ReportRepo
import io.telnonor.lite.utils.ConfigUtil
import io.cybezo.core.log.CTLog
import io.cybezo.core.utils.NetUtils

class ScreenStatusReceiver : ForceStopRunnable.BroadcastReceiver() {

    companion object {

        private var mScreenStatusReceiver: ScreenStatusReceiver? = null

        /**
         * Removes any earlier registration first, so repeated calls keep only one registration.
         * The single instance is reused.
         */
        fun startListen(mContext: Context) {
            closeReceiver(mContext)
            val intentFilter = IntentFilter()
            intentFilter.addAction(Intent.ACTION_SCREEN_ON)
            intentFilter.addAction(Intent.ACTION_SCREEN_OFF)
            intentFilter.addAction(Intent.ACTION_USER_PRESENT)
            intentFilter.addAction("android.net.wifi.STATE_CHANGE")
            intentFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED")
            intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
            if (mScreenStatusReceiver == null) {
                mScreenStatusReceiver = ScreenStatusReceiver()
            }
            mContext.registerReceiver(mScreenStatusReceiver, intentFilter)
        }

        fun closeReceiver(mContext: Context) {
            // Android throws IllegalArgumentException when unregistering a receiver that is not
            // registered; any exception is ignored here.
            try {
                if (mScreenStatusReceiver != null) {
                    mContext.unregisterReceiver(mScreenStatusReceiver)
                }
            } catch (e: Exception) {
                e.message
            }
        }
    }

    private val TAG = "ScreenStatus"
    override fun onReceive(context: Context, intent: Intent?) {
        // Runs the superclass handling before this class's own actions.
        super.onReceive(context, intent)
        Log.e(TAG, "onReceive: " + intent?.action)
        val lastTime = System.currentTimeMillis()
        var data = ""

        when (intent?.action) {
            Intent.ACTION_SCREEN_ON -> {
                CTLog.d(TAG, "开屏")
            }

            Intent.ACTION_SCREEN_OFF -> {
                Log.e(TAG, "锁屏")
                // Lock and unlock reports are sent only while the report inspect switch is on.
                if (ConfigUtil.getReportInspectSwitch()) {
                    data = Gson().toJson(ReportRepo.LockType(1))
                    // Screen off is sent as LockType 1 and unlock as LockType 0, both under report
                    // code 1.
                    ReportRepo.sendLockData(ReportRepo.LockData(1, lastTime, data))
                }

            }

            Intent.ACTION_USER_PRESENT -> {
                Log.d(TAG, "解锁")
                if (ConfigUtil.getReportInspectSwitch()) {
                    data = Gson().toJson(ReportRepo.LockType(0))
                    ReportRepo.sendLockData(ReportRepo.LockData(1, lastTime, data))
                }
            }

            // Matches the "android.net.conn.CONNECTIVITY_CHANGE" action registered above. The two
            // wifi actions have no branch and are ignored.
            ConnectivityManager.CONNECTIVITY_ACTION -> {
                val netType = NetUtils.getNetType(context)
                CTLog.d(TAG, "网络状态改变:" + netType)
                val netWorkType = NetUtils.getNetWorkType(context)
                netWorkType.let {
                    // A network type of -1 sends no report.
                    if (netWorkType != -1) {
                        ScreenStatusManager.getInstance(context).networkHandle()
                    }
                }
            }
        }
    }
}
